/*
 * Holds a save-bridge-parameters request made of a direction, a bridge identifier, a user identity
 * and an array of bridge parameters, each with a plain getter and setter and no argument checks.
 */
package MITI.sf.client.gen;

public class SaveBridgeParametersRequestType
{
  protected DirectionType direction;
  protected String bridgeIdentifier;
  protected String userIdentity;
  /**
   * Held by reference, so changing the elements of an array that was passed in or returned changes
   * this request. It is null unless set; the literal serializer sets a zero-length array when no
   * parameters arrive.
   */
  protected BridgeParameterType[] bridgeParameter;
  
  public SaveBridgeParametersRequestType() {}
  
  public SaveBridgeParametersRequestType(DirectionType direction, String bridgeIdentifier, String userIdentity, BridgeParameterType[] bridgeParameter)
  {
    this.direction = direction;
    this.bridgeIdentifier = bridgeIdentifier;
    this.userIdentity = userIdentity;
    this.bridgeParameter = bridgeParameter;
  }
  
  public DirectionType getDirection()
  {
    return direction;
  }
  
  public void setDirection(DirectionType direction)
  {
    this.direction = direction;
  }
  
  public String getBridgeIdentifier()
  {
    return bridgeIdentifier;
  }
  
  public void setBridgeIdentifier(String bridgeIdentifier)
  {
    this.bridgeIdentifier = bridgeIdentifier;
  }
  
  public String getUserIdentity()
  {
    return userIdentity;
  }
  
  public void setUserIdentity(String userIdentity)
  {
    this.userIdentity = userIdentity;
  }
  
  public BridgeParameterType[] getBridgeParameter()
  {
    return bridgeParameter;
  }
  
  public void setBridgeParameter(BridgeParameterType[] bridgeParameter)
  {
    this.bridgeParameter = bridgeParameter;
  }
}
