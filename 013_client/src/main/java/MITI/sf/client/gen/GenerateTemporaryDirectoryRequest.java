/*
 * Request that carries one optional parent directory handle. It is set by the constructor or the
 * setter, and it is null after the no-argument constructor.
 */
package MITI.sf.client.gen;

public class GenerateTemporaryDirectoryRequest {
    
    protected String parentDirectoryHandle;
    
    public GenerateTemporaryDirectoryRequest() {}
    
    public GenerateTemporaryDirectoryRequest(String parentDirectoryHandle) {
        this.parentDirectoryHandle = parentDirectoryHandle;
    }
    
    public String getParentDirectoryHandle() {
        return parentDirectoryHandle;
    }
    
    public void setParentDirectoryHandle(String parentDirectoryHandle) {
        this.parentDirectoryHandle = parentDirectoryHandle;
    }
    
}
