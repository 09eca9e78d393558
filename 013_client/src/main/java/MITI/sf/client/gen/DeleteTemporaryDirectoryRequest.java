/*
 * Mutable bean carrying a single string, the file handle, with an empty constructor so the
 * serializer can build it and set the handle afterward.
 */
package MITI.sf.client.gen;

public class DeleteTemporaryDirectoryRequest {
    protected String fileHandle;
    
    public DeleteTemporaryDirectoryRequest() {
    }
    
    public DeleteTemporaryDirectoryRequest(String fileHandle) {
        this.fileHandle = fileHandle;
    }
    
    public String getFileHandle() {
        return fileHandle;
    }
    
    public void setFileHandle(String fileHandle) {
        this.fileHandle = fileHandle;
    }
    
}
