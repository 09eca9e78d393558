/*
 * Plain data holder for a bridge run configuration: a bridge identifier and display name, a user
 * identity, a flag that disables logging, and an array of BridgeParameterType entries.
 */
package MITI.sf.client.gen;

public class BridgeRunConfigurationType
{
  protected String bridgeIdentifier;
  protected String userIdentity;
  protected String bridgeDisplayName;
  /**
   * Defaults to false when the no-argument constructor is used.
   */
  protected boolean disableLog;
  protected BridgeParameterType[] bridgeParameter;
  
  public BridgeRunConfigurationType() {}
  
  /**
   * Stores the array reference as given, without copying, so later changes to the caller's array
   * show through getBridgeParameter.
   */
  public BridgeRunConfigurationType(String bridgeIdentifier, String userIdentity, String bridgeDisplayName, boolean disableLog, BridgeParameterType[] bridgeParameter)
  {
    this.bridgeIdentifier = bridgeIdentifier;
    this.userIdentity = userIdentity;
    this.bridgeDisplayName = bridgeDisplayName;
    this.disableLog = disableLog;
    this.bridgeParameter = bridgeParameter;
  }
  
  public String getBridgeIdentifier() {
    return this.bridgeIdentifier;
  }
  
  public void setBridgeIdentifier(String bridgeIdentifier) {
    this.bridgeIdentifier = bridgeIdentifier;
  }
  
  public String getUserIdentity() {
    return this.userIdentity;
  }
  
  public void setUserIdentity(String userIdentity) {
    this.userIdentity = userIdentity;
  }
  
  public String getBridgeDisplayName() {
    return this.bridgeDisplayName;
  }
  
  public void setBridgeDisplayName(String bridgeDisplayName) {
    this.bridgeDisplayName = bridgeDisplayName;
  }
  
  public boolean isDisableLog() {
    return this.disableLog;
  }
  
  public void setDisableLog(boolean disableLog) {
    this.disableLog = disableLog;
  }
  
  public BridgeParameterType[] getBridgeParameter() {
    return this.bridgeParameter;
  }
  
  public void setBridgeParameter(BridgeParameterType[] bridgeParameter) {
    this.bridgeParameter = bridgeParameter;
  }
}
