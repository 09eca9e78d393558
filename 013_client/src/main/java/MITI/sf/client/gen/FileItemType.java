/*
 * Describes one entry of a file listing, and through fileItem the entries beneath it, so a whole
 * tree is built by nesting instances. The array is held by reference: the constructor and
 * setFileItem keep the caller's array and getFileItem hands the same array back, so later changes
 * to it show through.
 */
package MITI.sf.client.gen;

/**
 * Bean of one file or directory entry; a directory may list its own entries as nested FileItem elements.
 */
public class FileItemType {
    protected String fileHandle;
    protected String filePath;
    /**
     * The getter is named isIsDirectory because, under JavaBeans naming, a boolean getter isX maps
     * to property x, so this pair keeps the property name isDirectory.
     */
    protected boolean isDirectory;
    protected String name;
    /**
     * Stays null until it is set, so code walking the tree must handle a null array as well as an
     * empty one.
     */
    protected MITI.sf.client.gen.FileItemType[] fileItem;
    
    public FileItemType() {
    }
    
    public FileItemType(String fileHandle, String filePath, boolean isDirectory, String name, MITI.sf.client.gen.FileItemType[] fileItem) {
        this.fileHandle = fileHandle;
        this.filePath = filePath;
        this.isDirectory = isDirectory;
        this.name = name;
        this.fileItem = fileItem;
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
    
    public boolean isIsDirectory() {
        return isDirectory;
    }
    
    public void setIsDirectory(boolean isDirectory) {
        this.isDirectory = isDirectory;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public MITI.sf.client.gen.FileItemType[] getFileItem() {
        return fileItem;
    }
    
    public void setFileItem(MITI.sf.client.gen.FileItemType[] fileItem) {
        this.fileItem = fileItem;
    }
    
}
