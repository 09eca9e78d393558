/*
 * Mutable bean holding one string, the file handle, with a no-argument constructor so the
 * serializer can create it and fill it through the setter.
 */
package MITI.sf.client.gen;

public class DeleteLogFileRequest {
    protected String fileHandle;
    
    public DeleteLogFileRequest() {
    }
    
    public DeleteLogFileRequest(String fileHandle) {
        this.fileHandle = fileHandle;
    }
    
    public String getFileHandle() {
        return fileHandle;
    }
    
    public void setFileHandle(String fileHandle) {
        this.fileHandle = fileHandle;
    }
    
}
