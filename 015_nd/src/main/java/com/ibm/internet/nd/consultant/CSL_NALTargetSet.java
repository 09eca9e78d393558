package com.ibm.internet.nd.consultant;

import com.ibm.internet.nd.common.CMN_XMLMissingAttributeException;
import com.ibm.internet.nd.common.CMN_XMLUtilities;
import com.ibm.internet.nd.rmi.RMI_NALTargetSet;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.rmi.RMI_TargetSet;
import com.ibm.internet.nd.server.SRV_BaseServer;

import java.util.Enumeration;
import java.util.Objects;
import java.util.Vector;

/**
 * Target set for a NAL switch service, identified on the switch by virtual server id and virtual
 * port.
 */
public class CSL_NALTargetSet extends CSL_TargetSet
{

  public static int getDefaultWeightBound()
  {
    return CSL_NAL_WEIGHTBOUND_DEFAULT;
  }

  /**
   * Looks up its consultant through the server by consultantId, so that load balancer must already
   * be registered.
   */
  public CSL_NALTargetSet(String consultantId, String targetSetId, int virtualServerId,
    int virtualPortNum)
  {
    super(
      SRV_BaseServer.getServer().getLoadBalancer(consultantId).getConsultant(),
      new CSL_TargetSetData(targetSetId));
    _iWeightBound = getDefaultWeightBound();
    this.virtualServerId = virtualServerId;
    this.virtualPortNum = virtualPortNum;
  }

  public CSL_NALTargetSet(
    String consultantId,
    String targetSetId,
    int virtualServerId,
    int virtualPortNum,
    String virtualServerIPAddr,
    int realPortNum,
    int igroupId,
    String sGroupMetric)
  {

    super(
      SRV_BaseServer.getServer().getLoadBalancer(consultantId).getConsultant(),
      new CSL_TargetSetData(targetSetId));
    _iWeightBound = getDefaultWeightBound();
    this.virtualServerId = virtualServerId;
    this.virtualPortNum = virtualPortNum;
    this.virtualServerIPAddr = virtualServerIPAddr;
    this.realPortNum = realPortNum;
    this.igroupId = igroupId;
    this.sGroupMetric = sGroupMetric;
  }


  /** convenient way to get the nal loadbalancer (instead of casting from _myLoadBalancer);
    * @return the CSL_AccessNAL to which this service belongs.
    */
  public CSL_AccessNAL getLoadBalancer()
  {
    return (CSL_AccessNAL) _myLoadBalancer;
  }

  public int getVirtualServerId()
  {
    return virtualServerId;
  }

  public int getVirtualPortNum()
  {
    return virtualPortNum;
  }

  public int getRealPortNum()
  {
    return realPortNum;
  }

  public CSL_NALTargetSet setRealPortNum(int realPortNum)
  {
    this.realPortNum = realPortNum;
    return this;
  }

  public String getVirtualServerIPAddr()
  {
    return virtualServerIPAddr;
  }

  public CSL_NALTargetSet setVirtualServerIPAddr(String virtualServerIPAddr)
  {
    this.virtualServerIPAddr = virtualServerIPAddr;
    return this;
  }

  public int getGroupId()
  {
    return igroupId;
  }

  public CSL_NALTargetSet setGroupId(int igroupId)
  {
    this.igroupId = igroupId;
    return this;
  }

  public String getGroupMetric()
  {
    return sGroupMetric;
  }

  public CSL_NALTargetSet setGroupMetric(String sGroupMetric)
  {
    this.sGroupMetric = sGroupMetric;
    return this;
  }

  // Set the target set's weightbound -- NOT ALLOWED FOR NAL
  public RMI_ResponseVector setWeightBound(String weightBound)
  {
    RMI_ResponseVector vec = new RMI_ResponseVector();
    vec.addError("KEYS_INVALID_COMPONENT", "weightbound");
    return vec;
  }

  /*----------------------------------------------------------------------------
  refreshTargetSet
  ----------------------------------------------------------------------------*/
  RMI_ResponseVector doRefreshWork()
  {
    RMI_ResponseVector response = new RMI_ResponseVector();
    RMI_ResponseVector lbResponse = new RMI_ResponseVector();
    CSL_NALTargetSet tSetFromLB =
      (CSL_NALTargetSet) _myLoadBalancer.getTargetSetFromLB(
        new CSL_NALTargetSetData(
          _sTargetSetId,
          virtualServerId,
          virtualPortNum),
        lbResponse);

    // On a failed fetch nothing local changes and the fetch errors are returned as they are.
    if (lbResponse.containsError())
    {
      response = lbResponse;
    }
    else
    {
      // first refresh Service Attributes
      {
        if (!switchAttributesEqual(tSetFromLB))
        {
          setSwitchAttributes(tSetFromLB);
          response.addSuccess("NAL_SERVICE_REFRESH_SERVICE_REFRESHED", getTargetSetId());

          // check the group metric and reports an error if the group metric
          // is not roundRobin. This is because the NAL switch does not support
          // groups with multiple servers unless groups are round robin, and
          // CC does not support single server groups.
          if (!getGroupMetric().equals("roundRobin"))
          {
            response.addError("NAL_SERVICE_ADD_SERVER_SELECT_NOT_ROUNDROBIN", getGroupMetric());
          }
        }
      }

      // vector for all servers that are not in the consultant but on LB
      Vector newServerVector = new Vector();

      // traverse all the servers and update the ones that are different
      // add all the servers that are not in the consultant, but in LB
      {

        for (Enumeration e = tSetFromLB.getTargetsEnum();
          e.hasMoreElements(); )
        {
          CSL_NALTarget t = ((CSL_NALTarget) e.nextElement());
          CSL_NALTarget myTarget = (CSL_NALTarget) getTarget(t.getTargetId());

          if (myTarget == null)
          {
            newServerVector.addElement(t);
          }
          else
          {
            // Only switch attributes are compared; when they differ, the new object inherits the
            // local non-switch settings and then replaces the local target.
            if (!t.switchAttributesEqual(myTarget))
            {
              // some of the server info has been changed
              // set all the values that can be changed from the new server
              t.setNonSwitchAttributes(myTarget);
              response.addSuccess("NAL_SERVICE_REFRESH_SERVER_REFRESHED", t.getTargetId());

              // update the server in the consultant
              removeTarget(myTarget);
              putTarget(t);
              SRV_BaseServer.updateGUI(t.getUpdateObject(2));
            }
          }
        }
      }

      // remove all the servers that are not in the LB but in consultant
      {
        // Servers missing on the switch are removed; the GUI is told before removal so the update
        // object reflects the target while it is still held.
        for (Enumeration e = getTargetsEnum(); e.hasMoreElements(); )
        {
          CSL_NALTarget t = ((CSL_NALTarget)e.nextElement());
          if (((CSL_NALTarget) tSetFromLB.getTarget(t.getTargetId())) == null)
          {
            SRV_BaseServer.updateGUI(t.getUpdateObject(1));
            response.addVector(removeTarget(t));
          }
        }
      }

      // add servers in the LB but not in consultant
      {
        // Health checks are turned off for all new servers in one call before any is stored.
        if (!newServerVector.isEmpty())
	{

          ((CSL_AccessNAL)_myLoadBalancer).serverHealthCheckOff(newServerVector);  // to turn off health checks

	  // add servers to CC one by one
          Enumeration en = newServerVector.elements();
          while (en.hasMoreElements())
          {
            CSL_NALTarget t = (CSL_NALTarget)en.nextElement();
            // Each new server is taken out of the temporary switch set before it is put into this
            // one.
            tSetFromLB.removeTarget(t);
            response.addVector(putTarget(t));
            SRV_BaseServer.updateGUI(t.getUpdateObject(0));
          }
        }
      }
    }

    // Repeats the check above; lbResponse cannot gain errors after the fetch, so this only matches
    // the early branch.
    if (lbResponse.containsError())
    {
      response = lbResponse;
    }
    return response;
  }

  // override the super class method
  public String toString()
  {
    return
      super.toString() +
      "\nServer Id.......... " + String.valueOf(virtualServerId) +
      "\nVirtual Port Number " + String.valueOf(virtualPortNum) +
      "\nVirtual IP Address.." + virtualServerIPAddr +
      "\nReal Port Number...." + String.valueOf(realPortNum) +
      "\nGroup Id............" + String.valueOf(igroupId) +
      "\nGroup Metric........" + sGroupMetric +
      "\n";
  }

  /** Save this target set to an XML element and return it.
   *
   * @param factory create the new element from this factory. Required
   * because an element cannot be inserted if it was created by another
   * factory
   * @return the newly-created XML Element.
   */
  public org.w3c.dom.Element saveToXML(org.w3c.dom.Document factory)
  {
    org.w3c.dom.Element e = super.saveToXML(factory);
    e.setAttribute("vsid", String.valueOf(virtualServerId));
    e.setAttribute("vport", String.valueOf(virtualPortNum));
    // Weightbound is fixed for NAL, so it is not written to XML.
    e.removeAttribute("weightbound");
    return e;
  }

  /** Load this object's *attributes* from the given XML element.
   * The following attributes must be present or an error will be reported:
   * "vsid", "vport".
   *
   * @param element the Element to read attribute values from.
   *
   * @return a vector of success/info/warning/error messages describing what
   * happened with this call.
   */
  public RMI_ResponseVector loadAttributesFromXML(org.w3c.dom.Element element)
  {
    RMI_ResponseVector response = super.loadAttributesFromXML(element);
    if (!response.containsError())
    {
      String attrName = "vsid";
      try
      {
        // A non-numeric value is reported as an error; if vport is missing or not a number, vsid
        // has already been changed.
        virtualServerId = Integer.parseInt(CMN_XMLUtilities.getRequiredAttribute(
          element,
          "vsid"));
        attrName = "vport";
        virtualPortNum = Integer.parseInt(CMN_XMLUtilities.getRequiredAttribute(
          element,
          "vport"));
      }
      catch (CMN_XMLMissingAttributeException e)
      {
        response.addError(
          "XML_REQUIRED_ATTRIBUTE_NOT_FOUND",
          e.getElement().getTagName(),
          e.getAttributeName());
      }
      catch (NumberFormatException e)
      {
        response.addError("XML_REQUIRED_ATTRIBUTE_NOT_FOUND", element.getTagName(), attrName);
      }
    }
    return response;
  }

  public RMI_TargetSet getUpdateObject(int action)
  {
    RMI_TargetSet update = super.getUpdateObject(action);

    // set the fields from this class
    ((RMI_NALTargetSet)update).iVirtualServerId = virtualServerId;
    ((RMI_NALTargetSet)update).iVirtualPortNum = virtualPortNum;
    ((RMI_NALTargetSet)update).sVirtualServerIPAddr = virtualServerIPAddr;
    ((RMI_NALTargetSet)update).iGroupId = igroupId;
    ((RMI_NALTargetSet)update).sGroupMetric = sGroupMetric;

    return update;
  }

  public RMI_TargetSet createRMITargetSet(int action)
  {
    return new RMI_NALTargetSet(action);
  }

  // get the load balancer id of this target set
  public String getLBTargetSetId()
  {
    // For example, service 5 on port 80 gives "5:80".
    return new String(String.valueOf(virtualServerId) + ":" + String.valueOf(virtualPortNum));
  }

  // set the target set switch attributes
  public CSL_NALTargetSet setSwitchAttributes(CSL_NALTargetSet ts)
  {
    setRealPortNum(ts.getRealPortNum());
    setVirtualServerIPAddr(ts.getVirtualServerIPAddr());
    setGroupId(ts.getGroupId());
    setGroupMetric(ts.getGroupMetric());
    return this;
  }

  // check if the switch attributes are equal
  public boolean switchAttributesEqual(CSL_NALTargetSet ts)
  {
    if (realPortNum != ts.getRealPortNum())
    {
      return false;
    }
    // Objects.equals lets a null address or metric compare equal to null without an exception.
    if (!Objects.equals(virtualServerIPAddr, ts.getVirtualServerIPAddr()))
    {
      return false;
    }
    if (igroupId != ts.getGroupId())
    {
      return false;
    }
    if (!Objects.equals(sGroupMetric, ts.getGroupMetric()))
    {
      return false;
    }

    return true;
  }

  // report the base information of this NAL target set
  public RMI_ResponseVector getReportBaseInfo()
  {
    RMI_ResponseVector response = new RMI_ResponseVector();

    response.addInfo(
      SRV_BaseServer.getServer().getComponentId() + "TARGETSET_REPORT_INFO_BASE",
      _myConsultant.getConsultantId() + ":" + _sTargetSetId,
      String.valueOf(virtualServerId),
      virtualServerIPAddr,
      String.valueOf(virtualPortNum),
      String.valueOf(igroupId),
      sGroupMetric,
      String.valueOf(_iWeightBound));

    return response;
  }

/*----------------------------------------------------------------------------
 member variables
----------------------------------------------------------------------------*/
  private static final int CSL_NAL_WEIGHTBOUND_DEFAULT = 48;
  private int virtualServerId;   // NAL Service ID
  private int virtualPortNum;    // NAL Service Virtual Port Number
  private String virtualServerIPAddr;      // Virtual Servers IP Address
  private int realPortNum;       // NAL Service Real Port Number
  private int igroupId;          // NAL Service Group ID
  private String sGroupMetric;   // NAL Service Group Metric
  private int iGroupBackupServer;
  private int iGroupBackupGroup;
}
