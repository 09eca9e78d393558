package MITI.sf.client.gen;

/**
 * Response bean holding the size of the temporary file after the append.
 */
public class AppendTemporaryFileResponse {
    protected int fileSize;
    
    public AppendTemporaryFileResponse() {
    }
    
    public AppendTemporaryFileResponse(int fileSize) {
        this.fileSize = fileSize;
    }
    
    public int getFileSize() {
        return fileSize;
    }
    
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
    
}
