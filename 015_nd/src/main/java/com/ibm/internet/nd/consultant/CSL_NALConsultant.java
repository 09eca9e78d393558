package com.ibm.internet.nd.consultant;

import com.ibm.internet.nd.common.CMN_XMLMissingAttributeException;
import com.ibm.internet.nd.common.CMN_XMLUtilities;
import com.ibm.internet.nd.rmi.RMI_Consultant;
import com.ibm.internet.nd.rmi.RMI_NALConsultant;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_BaseServer;

/**
 * Consultant for a NAL load balancer; its address and SNMP communities are read from the
 * CSL_AccessNAL it was built with.
 */
public class CSL_NALConsultant extends CSL_Consultant
{
  // constructor
  public CSL_NALConsultant(CSL_NewLBDataNAL data)
  {
    super(
      data._sLoadBalancerId,
      new CSL_AccessNAL(data));
  }

  // access methods
  public String getIpAddress()
  {
    return ((CSL_AccessNAL) _myLoadBalancer).getAddress();
  }

  public String getReadCommunity()
  {
    return ((CSL_AccessNAL) _myLoadBalancer).getReadCommunity();
  }

  public String getWriteCommunity()
  {
    return ((CSL_AccessNAL) _myLoadBalancer).getWriteCommunity();
  }

  public RMI_ResponseVector addTargetSet(CSL_TargetSetData data)
  {
    RMI_ResponseVector response = new RMI_ResponseVector();
    CSL_NALTargetSet targetSet = null;

    // The load balancer's id for the set is registered first, so a duplicate fails before the
    // switch is queried.
    response.addVector(addLBTargetSetId(data.getLBTargetSetId()));
    if (!response.containsError())
    {
      // ask the load balancer to add a service with the given data
      targetSet = (CSL_NALTargetSet) getLoadBalancer().getTargetSetFromLB(data, response);
      // A null result means the switch did not return the service; the id registered above stays
      // registered.
      if (targetSet != null)
      {
        response.addVector(putTargetSet(targetSet));
        SRV_BaseServer.updateGUI(targetSet.getUpdateObject(0));

        // check the group metric and reports an error if the group metric
        // is not roundRobin. This is because the NAL switch does not support
        // groups with multiple servers unless groups are round robin, and
        // CC does not support single server groups.
        if (!targetSet.getGroupMetric().equals("roundRobin"))
        {
          // The set stays added; the non-round-robin case is reported as an error.
          response.addError("NAL_SERVICE_ADD_SERVER_SELECT_NOT_ROUNDROBIN", targetSet.getGroupMetric());
        }
        ((CSL_AccessNAL) getLoadBalancer()).serverHealthCheckOff(targetSet);   // to turn off health checks
      }
    }

    return response;
  }

  // add specified CSL_TargetSet via XML
  public RMI_ResponseVector addTargetSet(org.w3c.dom.Element targetSetElement)
  {
    RMI_ResponseVector response = new RMI_ResponseVector();
    String serviceId = null;
    int serviceIPAddr = 0;
    int servicePortNum = 0;
    String attrName = "vsid";

    try
    {
      serviceId = CMN_XMLUtilities.getRequiredAttribute(targetSetElement, "ID");
      // A non-numeric vsid or vport throws NumberFormatException, which is reported as an error.
      serviceIPAddr = Integer.parseInt(CMN_XMLUtilities.getRequiredAttribute(targetSetElement, "vsid"));
      attrName = "vport";
      servicePortNum = Integer.parseInt(CMN_XMLUtilities.getRequiredAttribute(targetSetElement, "vport"));

      response.addVector(addTargetSet(new CSL_NALTargetSetData(serviceId, serviceIPAddr, servicePortNum)));
    }
    catch (CMN_XMLMissingAttributeException e)
    {
      response.addError("XML_REQUIRED_ATTRIBUTE_NOT_FOUND", e.getElement().getTagName(), e.getAttributeName());
    }
    catch (NumberFormatException e)
    {
      response.addError("XML_REQUIRED_ATTRIBUTE_NOT_FOUND", targetSetElement.getTagName(), attrName);
    }

    return response;
  }

  public RMI_Consultant getUpdateObject(int action)
  {
    RMI_Consultant update = super.getUpdateObject(action);

    // set the fields from this class
    ((RMI_NALConsultant)update).sLoadBalancerIp = getIpAddress();
    ((RMI_NALConsultant)update).sLoadBalancerRCommunity = getReadCommunity();
    ((RMI_NALConsultant)update).sLoadBalancerWCommunity = getWriteCommunity();

    return update;
  }

  public RMI_Consultant createRMIConsultant(int action)
  {
    return new RMI_NALConsultant(action);
  }
}
