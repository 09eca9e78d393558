/*
 * Returns the handle and path of a newly made temporary file as two independent strings. The
 * fields have the same shape as the directory response but live in a separate type, and each stays
 * null until it is set.
 */
package MITI.sf.client.gen;

/**
 * Response bean holding the handle and path of the generated temporary file.
 */
public class GenerateTemporaryFileResponse {
    protected String fileHandle;
    protected String filePath;
    
    public GenerateTemporaryFileResponse() {
    }
    
    public GenerateTemporaryFileResponse(String fileHandle, String filePath) {
        this.fileHandle = fileHandle;
        this.filePath = filePath;
    }
    
    public String getFileHandle() {
        return fileHandle;
    }
    
    public void setFileHandle(String fileHandle) {
        this.fileHandle = fileHandle;
    }
    
    public String getFilePath() {
        return filePath;
    }
    
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    
}
