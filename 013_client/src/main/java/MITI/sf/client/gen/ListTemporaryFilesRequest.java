/*
 * Plain bean carrying the single file handle string of the temporary file listing request; it
 * stays null unless set through the constructor or the setter.
 */
package MITI.sf.client.gen;

public class ListTemporaryFilesRequest {

    protected String fileHandle;

    public ListTemporaryFilesRequest() {
    }

    public ListTemporaryFilesRequest(String fileHandle) {
        this.fileHandle = fileHandle;
    }

    public String getFileHandle() {
        return fileHandle;
    }

    public void setFileHandle(String value) {
        this.fileHandle = value;
    }

}
