package MITI.sf.client.gen;

/**
 * Request bean that carries the suffix for a new temporary file and the handle of the directory
 * that will hold it.
 */
public class GenerateTemporaryFileRequest {
    protected java.lang.String fileNameSuffix;
    protected java.lang.String parentDirectoryHandle;

    /**
     * The no-argument constructor is used by the deserializer, which then fills fields through the
     * setters.
     */
    public GenerateTemporaryFileRequest() {
    }

    /**
     * Both values may be null. The serializer then leaves out the matching attribute.
     */
    public GenerateTemporaryFileRequest(
           java.lang.String fileNameSuffix,
           java.lang.String parentDirectoryHandle) {
           this.fileNameSuffix = fileNameSuffix;
           this.parentDirectoryHandle = parentDirectoryHandle;
    }


    /**
     * Gets the fileNameSuffix value for this GenerateTemporaryFileRequest.
     * 
     * @return fileNameSuffix
     */
    public java.lang.String getFileNameSuffix() {
        return fileNameSuffix;
    }


    /**
     * Sets the fileNameSuffix value for this GenerateTemporaryFileRequest.
     * 
     * @param fileNameSuffix
     */
    public void setFileNameSuffix(java.lang.String fileNameSuffix) {
        this.fileNameSuffix = fileNameSuffix;
    }


    /**
     * Gets the parentDirectoryHandle value for this GenerateTemporaryFileRequest.
     * 
     * @return parentDirectoryHandle
     */
    public java.lang.String getParentDirectoryHandle() {
        return parentDirectoryHandle;
    }


    /**
     * Sets the parentDirectoryHandle value for this GenerateTemporaryFileRequest.
     * 
     * @param parentDirectoryHandle
     */
    public void setParentDirectoryHandle(java.lang.String parentDirectoryHandle) {
        this.parentDirectoryHandle = parentDirectoryHandle;
    }

}
