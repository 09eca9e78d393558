/*
 * Holds a bridge list response: the direction, specification flag, userIdentity and language
 * fields inherited from BridgeListType, plus an array of BridgeType entries.
 */
package MITI.sf.client.gen;

public class GetBridgeListResponse
  extends BridgeListType
{
  /**
   * Null unless set; after deserialization it is never null, only possibly empty.
   */
  protected BridgeType[] bridge;
  
  public GetBridgeListResponse() {}
  
  public GetBridgeListResponse(DirectionType direction, boolean specification, String userIdentity, String language, BridgeType[] bridge)
  {
    this.direction = direction;
    this.specification = specification; this.userIdentity = userIdentity;this.language = language;this.bridge = bridge;
  }
  

  public BridgeType[] getBridge() { return this.bridge;
  }
  
  public void setBridge(BridgeType[] bridge) { this.bridge = bridge;
  }
}
