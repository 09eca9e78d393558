/*
 * Mutable bean holding one string, the file handle, constructible empty so the serializer can
 * populate it through the setter.
 */
package MITI.sf.client.gen;

public class DeleteTemporaryFileRequest {
    protected String fileHandle;
    
    public DeleteTemporaryFileRequest() {
    }
    
    public DeleteTemporaryFileRequest(String fileHandle) {
        this.fileHandle = fileHandle;
    }
    
    public String getFileHandle() {
        return fileHandle;
    }
    
    public void setFileHandle(String fileHandle) {
        this.fileHandle = fileHandle;
    }
    
}
