/*
 * Plain bean pairing a file handle with a file path, both strings set through the constructor or
 * the setters. The getters return them unchanged, and neither value is checked.
 */
package MITI.sf.client.gen;

/**
 * Response bean holding the handle and path of the created log file.
 */
public class CreateLogFileResponse {
    protected String fileHandle;
    protected String filePath;
    
    public CreateLogFileResponse() {
    }
    
    /**
     * The handle comes first, then the path.
     */
    public CreateLogFileResponse(String fileHandle, String filePath) {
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
