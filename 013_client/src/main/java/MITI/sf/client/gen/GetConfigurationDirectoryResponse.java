/*
 * Holds the configuration directory path that its literal serializer exchanges as a required
 * confDirPath attribute.
 */
package MITI.sf.client.gen;

public class GetConfigurationDirectoryResponse {
  protected String confDirPath;
  
  public GetConfigurationDirectoryResponse() {}
  
  public GetConfigurationDirectoryResponse(String confDirPath) { this.confDirPath = confDirPath; }
  
  public String getConfDirPath() {
    return this.confDirPath;
  }
  
  public void setConfDirPath(String confDirPath) { this.confDirPath = confDirPath;
  }
}
