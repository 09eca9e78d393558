package MITI.sf.client.gen;

/**
 * Request bean holding one optional file handle, carried as the XML attribute "fileHandle".
 */
public class GetDirectoryContentRequest {
    protected java.lang.String fileHandle;

    public GetDirectoryContentRequest() {
    }

    /**
     * Stores the handle as given; null is allowed and means the attribute is left out.
     */
    public GetDirectoryContentRequest(
           java.lang.String fileHandle) {
           this.fileHandle = fileHandle;
    }


    /**
     * Gets the fileHandle value for this GetDirectoryContentRequest.
     * 
     * @return fileHandle
     */
    public java.lang.String getFileHandle() {
        return fileHandle;
    }


    /**
     * Sets the fileHandle value for this GetDirectoryContentRequest.
     * 
     * @param fileHandle
     */
    public void setFileHandle(java.lang.String fileHandle) {
        this.fileHandle = fileHandle;
    }

}
