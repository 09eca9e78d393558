/*
 * Plain bean of the supported tool's description: version, methodology and the product's name,
 * version, company and web address. Fields are set either through the all-fields constructor or
 * one by one through setters, and each getter returns the stored value unchanged.
 */
package MITI.sf.client.gen;

/**
 * Bean describing the tool a bridge supports; every field may be null and none is checked.
 */
public class BridgeSpecificationType {
    protected String version;
    protected String methodology;
    protected String productName;
    protected String productVersion;
    protected String productCompany;
    /**
     * A java.net.URI rather than a String, so a caller must build a URI object to set it.
     */
    protected java.net.URI productWeb;
    
    public BridgeSpecificationType() {
    }
    
    /**
     * Takes the values in field declaration order, with productWeb last.
     */
    public BridgeSpecificationType(String version, String methodology, String productName, String productVersion, String productCompany, java.net.URI productWeb) {
        this.version = version;
        this.methodology = methodology;
        this.productName = productName;
        this.productVersion = productVersion;
        this.productCompany = productCompany;
        this.productWeb = productWeb;
    }
    
    public String getVersion() {
        return version;
    }
    
    public void setVersion(String version) {
        this.version = version;
    }
    
    public String getMethodology() {
        return methodology;
    }
    
    public void setMethodology(String methodology) {
        this.methodology = methodology;
    }
    
    public String getProductName() {
        return productName;
    }
    
    public void setProductName(String productName) {
        this.productName = productName;
    }
    
    public String getProductVersion() {
        return productVersion;
    }
    
    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }
    
    public String getProductCompany() {
        return productCompany;
    }
    
    public void setProductCompany(String productCompany) {
        this.productCompany = productCompany;
    }
    
    public java.net.URI getProductWeb() {
        return productWeb;
    }
    
    public void setProductWeb(java.net.URI productWeb) {
        this.productWeb = productWeb;
    }
    
}
