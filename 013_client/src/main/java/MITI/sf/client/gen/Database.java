/*
 * Holds the three values needed to open a database connection as plain mutable fields. Both
 * constructors and the setters store what they are given without any check, so any of them may be
 * null. A Repository carries one of these as its optional database.
 */
package MITI.sf.client.gen;

/**
 * Plain bean of a database connection: data source name and login.
 */
public class Database {
    /**
     * Each getter returns exactly the reference last set. The password is kept as an ordinary
     * String, like the other two fields.
     */
    protected String dataSourceName;
    protected String loginUser;
    protected String loginPassword;
    
    public Database() {
    }
    
    public Database(String dataSourceName, String loginUser, String loginPassword) {
        this.dataSourceName = dataSourceName;
        this.loginUser = loginUser;
        this.loginPassword = loginPassword;
    }
    
    public String getDataSourceName() {
        return dataSourceName;
    }
    
    public void setDataSourceName(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }
    
    public String getLoginUser() {
        return loginUser;
    }
    
    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }
    
    public String getLoginPassword() {
        return loginPassword;
    }
    
    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }
    
}
