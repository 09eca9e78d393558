/*
 * Bean holding the FileItemType array of a temporary file listing; the constructor, setter and
 * getter share the array reference without copying it.
 */
package MITI.sf.client.gen;

public class ListTemporaryFilesResponse {

    protected FileItemType[] fileItem;

    public ListTemporaryFilesResponse() {
    }

    public ListTemporaryFilesResponse(
        FileItemType[] fileItem) {

        this.fileItem = fileItem;
    }

    public FileItemType[] getFileItem() {
        return this.fileItem;
    }

    public void setFileItem(FileItemType[] fileItem) {
        this.fileItem = fileItem;
    }
}
