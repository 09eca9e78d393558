package MITI.sf.client.gen;

/**
 * Response bean listing directory entries as a FileItemType array, one per FileItem child element.
 */
public class GetDirectoryContentResponse {
    protected MITI.sf.client.gen.FileItemType[] fileItem;

    public GetDirectoryContentResponse() {
    }

    /**
     * The array is stored by reference, not copied.
     */
    public GetDirectoryContentResponse(
           MITI.sf.client.gen.FileItemType[] fileItem) {
           this.fileItem = fileItem;
    }


    /**
     * Gets the fileItem value for this GetDirectoryContentResponse.
     * 
     * @return fileItem
     */
    public MITI.sf.client.gen.FileItemType[] getFileItem() {
        return fileItem;
    }


    /**
     * Sets the fileItem value for this GetDirectoryContentResponse.
     * 
     * @param fileItem
     */
    public void setFileItem(MITI.sf.client.gen.FileItemType[] fileItem) {
        this.fileItem = fileItem;
    }

}
