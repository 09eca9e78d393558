package com.ibm.internet.nd.consultant;

import com.ibm.internet.nd.rmi.RMI_CCOTargetSet;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.rmi.RMI_TargetSet;
import com.ibm.internet.nd.server.SRV_BaseServer;
import com.ibm.internet.nd.snmp.SNM_Utils;

import java.net.UnknownHostException;
import java.util.Enumeration;

/**
 * Target set for a CCO load balancer, keyed on the load balancer by the owner and content names
 * rather than by address and port.
 */
public class CSL_CCOTargetSet extends CSL_TargetSet implements CSL_CCOTargetSetMBean
{

  public static int getDefaultWeightBound()
  {
    return CCO_WEIGHTBOUND_DEFAULT;
  }

  public CSL_CCOTargetSet(CSL_Consultant myConsultant, CSL_TargetSetData data)
  {
    super(myConsultant, data);
    _sOwnerName = 
      ((CSL_CCOTargetSetData) data).sOwner;
    _sContentName =
      ((CSL_CCOTargetSetData) data).sContent;

    // build index information; reformat as String
    _sOwnerOidString = SNM_Utils.stringToOidString(_sOwnerName);
    _sContentOidString = SNM_Utils.stringToOidString(_sContentName);

    // set the initial weightbound for this type
    _iWeightBound = getDefaultWeightBound();
  }

  public void setTargetSetVIP(String virtualIP)
  {
    _sVirtualIP = virtualIP;
  }

  public RMI_TargetSet getUpdateObject(int action)
  {
    RMI_TargetSet update = super.getUpdateObject(action);
    ((RMI_CCOTargetSet)update).sOwnerName = getOwner();
    ((RMI_CCOTargetSet)update).sContentName = getContent();
    ((RMI_CCOTargetSet)update).sVirtualIP = _sVirtualIP;
    return update;
  }

  public RMI_TargetSet createRMITargetSet(int action)
  {
    return new RMI_CCOTargetSet(action);
  }

  public String getOwner()
  {
    return _sOwnerName;
  }
  public String getContent()
  {
    return _sContentName;
  }
  public String getLBTargetSetId()
  {
    return new String(
      _sOwnerName + ":" + _sContentName);
  }

  /**
   * Weightbound cannot be changed for this type; every call returns a KEYS_INVALID_COMPONENT error
   * and leaves the value at its default.
   */
  public RMI_ResponseVector setWeightBound(String weightBound)
  {
    RMI_ResponseVector vec = new RMI_ResponseVector();
    vec.addError("KEYS_INVALID_COMPONENT", "weightbound");
    return vec;
  }

  public String getOwnerOidString()
  {
    return _sOwnerOidString;
  }

  public String getContentOidString()
  {
    return _sContentOidString;
  }

  public String toString()
  {
    return
      "\nOwnerName.......... " + _sOwnerName +
      "\nContentName........ " + _sContentName + super.toString();
  }

  public org.w3c.dom.Element saveToXML(org.w3c.dom.Document factory)
  {
    org.w3c.dom.Element e = super.saveToXML(factory);
    e.setAttribute("ownername", _sOwnerName);
    e.setAttribute("contentname", _sContentName);
    // Weightbound is fixed for this type, so it is kept out of the saved XML.
    e.removeAttribute("weightbound");
    return e;
  }

  // Load from XML: This loads all of the *non-default saveable* object's attributes
  // *in place* from the given XML element
  //  ---- this *should not be called from the CSL_TargetSet constructor*
  // the resulting vector holds resulting messages (successes, warnings, errors)
  public RMI_ResponseVector loadAttributesFromXML(org.w3c.dom.Element element)
  {
    RMI_ResponseVector response = super.loadAttributesFromXML(element);
    // A missing attribute is not reported; the DOM getAttribute returns an empty string in that
    // case, and the OID strings built in the constructor are not rebuilt here.
    _sOwnerName = element.getAttribute("ownername");
    _sContentName = element.getAttribute("contentname");

    return response;
  }

  public RMI_ResponseVector addTarget(CSL_CCONewTargetData data)
  {
    RMI_ResponseVector vec = new RMI_ResponseVector();
    try
    {
      CSL_Target target = new CSL_CCOTarget(
        this,
        data);
      vec.addVector(putTarget(target));
    }
    catch(UnknownHostException e)
    {
      // An unresolvable address only adds an error, and the target is not stored.
      vec.addError("INVALID_ADDRESS", data._oTargetIpAddress.toString());
    }
    return vec;
  }

  public RMI_ResponseVector addTarget(CSL_Target target)
  {
    RMI_ResponseVector vec = new RMI_ResponseVector();
    vec.addVector(putTarget(target));
    return vec;
  }

  // synchronize this target set with the targets currently defined on the load balancer
  RMI_ResponseVector doRefreshWork()
  {
    RMI_ResponseVector response = new RMI_ResponseVector();
    RMI_ResponseVector ccoTargetResponse = new RMI_ResponseVector();
    // Fetches a fresh copy of this set from the load balancer, which is used only for comparison;
    // errors from the fetch land in response, and the target loops run only when it holds none.
    CSL_TargetSet tSetFromLB =
      ((CSL_AccessCCO) _myLoadBalancer).getTargetSetFromLB(
        new CSL_CCOTargetSetData(
          getTargetSetId(),
          _sOwnerName,
          _sContentName),
        response);
    if (!response.containsError())
    {
      // refresh targets that exist on both lists, add targets that exist only on lb, remove targets that exist only in consultant list
      // getUpdateObject if the target is added or deleted from the target set
      for (Enumeration e = tSetFromLB.getTargetsEnum(); e.hasMoreElements(); )
      {
        // refresh targets that exist on both lists or add targets that exist only on lb
        CSL_Target t = ((CSL_Target) e.nextElement());
        if (containsTarget(t))
        {
          CSL_Target myTarget = getTarget(t.getTargetId());
          response.addVector(((CSL_CCOTarget) myTarget).refresh(t));
          // The consultant's target is swapped for the load balancer's copy, so the stored object
          // after the refresh is t, not myTarget.
          response.addVector(removeTarget(myTarget));
          response.addVector(addTarget(t));
          // the refreshed target may have changed target attributes, so we getUpdateObject the change in target state
          SRV_BaseServer.updateGUI(t.getUpdateObject(2));
        }
        else
        {
          // New targets are rebuilt from their id, address, port and OID index so they belong to
          // this set rather than to the temporary set from the load balancer.
          ccoTargetResponse.addVector(
            addTarget(
              new CSL_CCONewTargetData(
                t.getTargetId(),
                t.getIpAddress(),
                t.getPort(),
                (((CSL_CCOTarget) t).getOidIndex()))));
          SRV_BaseServer.updateGUI(
            getTarget(t.getTargetId()).getUpdateObject(0));
        }
      }

        // remove targets that exist only in consultant list
        for (Enumeration myTargets = getTargetsEnum(); myTargets.hasMoreElements(); )
        {
          CSL_Target ownTarget = (CSL_Target) myTargets.nextElement();
          if (!tSetFromLB.containsTarget(ownTarget))
          {
            ccoTargetResponse.addVector(removeTarget(ownTarget));
            SRV_BaseServer.updateGUI(ownTarget.getUpdateObject(1));
          }
        }
      // Errors of refreshing the existing targets are returned too, so the refresh is reported
      // as failed.
      if (response.containsError())
        ccoTargetResponse.addVector(response);
      // Both outcomes are recorded with addSuccess, so a failed refresh is reported as a message
      // and not as an error.
      if (!ccoTargetResponse.containsError())
        ccoTargetResponse.addSuccess("CCOTARGETSET_REFRESH_SUCCESS", getTargetSetId(), ((CSL_AccessCCO) _myLoadBalancer).getAddress());
      else
        ccoTargetResponse.addSuccess("CCOTARGETSET_REFRESH_FAILURE", getTargetSetId(), ((CSL_AccessCCO) _myLoadBalancer).getAddress());
    }
    if (logLevel(5))
      log("Refresh: " + response.toString());
    // The caller receives the per-target results and the refresh errors; fetch errors in
    // response are only logged at level 5.
    return ccoTargetResponse;
  }

  public RMI_ResponseVector getReportBaseInfo()
  {
    RMI_ResponseVector response = new RMI_ResponseVector();
    response.addInfo(
      SRV_BaseServer.getServer().getComponentId() + "TARGETSET_REPORT_INFO_BASE",
      _myConsultant.getConsultantId() + ":" + _sTargetSetId,
      _sOwnerName,
      _sContentName,
      _sVirtualIP,
      String.valueOf(_iWeightBound));

    return response;
  }

/*----------------------------------------------------------------------------
 member variables
----------------------------------------------------------------------------*/
  private String _sOwnerName;
  private String _sContentName;
  private String _sVirtualIP;
  private String _sOwnerOidString;
  private String _sContentOidString;
  private static final int CCO_WEIGHTBOUND_DEFAULT = 10;
}
