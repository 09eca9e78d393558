/*
 * Points to a repository by a directory string and, optionally, a Database holding the data source
 * and login. Either field may be null. The Database object is kept by reference, so changing it
 * through one holder changes it for all holders.
 */
package MITI.sf.client.gen;

/**
 * Plain bean of the repository setup: a directory and an optional database.
 */
public class Repository {
    protected String directory;
    protected MITI.sf.client.gen.Database database;
    
    public Repository() {
    }
    
    public Repository(String directory, MITI.sf.client.gen.Database database) {
        this.directory = directory;
        this.database = database;
    }
    
    public String getDirectory() {
        return directory;
    }
    
    public void setDirectory(String directory) {
        this.directory = directory;
    }
    
    public MITI.sf.client.gen.Database getDatabase() {
        return database;
    }
    
    public void setDatabase(MITI.sf.client.gen.Database database) {
        this.database = database;
    }
    
}
