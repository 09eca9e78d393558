/*
 * Adds target sets to the consultant of a CCO switch, either from target set data or from an XML
 * element. The data path first reserves the set's switch name (owner:content), then reads its
 * services from the switch, stores the set and tells the GUI. The XML path builds that data from
 * the required attributes ID, ownername and contentname and passes it on. Every step gathers its
 * errors and successes in one response vector.
 */
package com.ibm.internet.nd.consultant;

import com.ibm.internet.nd.common.CMN_XMLMissingAttributeException;
import com.ibm.internet.nd.common.CMN_XMLUtilities;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.rmi.RMI_Update;
import com.ibm.internet.nd.server.SRV_BaseServer;

/**
 * The consultant of a CCO switch. Its target sets are the owner/content rules of the switch; adding one reads
 * its services (the targets) from the switch, as CSL_NALConsultant does for a NAL service.
 */
public class CSL_CCOConsultant extends CSL_Consultant {
  public CSL_CCOConsultant(CSL_NewLBDataCCO data) {
    super(data._sLoadBalancerId, new CSL_AccessCCO(data));
  }

  public RMI_ResponseVector addTargetSet(CSL_TargetSetData data) {
    RMI_ResponseVector response = new RMI_ResponseVector();
    // An error here, such as for a name already taken, skips the switch read entirely.
    response.addVector(addLBTargetSetId(data.getLBTargetSetId()));
    if (!response.containsError()) {
      // On failure this returns null and has already put its error into response.
      CSL_TargetSet targetSet = getLoadBalancer().getTargetSetFromLB(data, response);
      if (targetSet != null) {
        response.addVector(putTargetSet(targetSet));
        if (!response.containsError()) {
          response.addSuccess(SRV_BaseServer.getComponentId() + "CONSULTANT_ADD_TARGETSET_SUCCESS", getConsultantId(),
                              targetSet.getTargetSetId());
          SRV_BaseServer.updateGUI(targetSet.getUpdateObject(RMI_Update.ADD));
        }
      }
      else {
        // Gives back the name reserved above, since no target set now holds it.
        removeLBTargetSetId(data.getLBTargetSetId());
      }
    }
    return response;
  }

  public RMI_ResponseVector addTargetSet(org.w3c.dom.Element targetSetElement) {
    RMI_ResponseVector response = new RMI_ResponseVector();
    try {
      response.addVector(addTargetSet(new CSL_CCOTargetSetData(
        CMN_XMLUtilities.getRequiredAttribute(targetSetElement, "ID"),
        CMN_XMLUtilities.getRequiredAttribute(targetSetElement, "ownername"),
        CMN_XMLUtilities.getRequiredAttribute(targetSetElement, "contentname"))));
    }
    catch (CMN_XMLMissingAttributeException e) {
      // A missing attribute stops before any switch access; the error names the element's tag and
      // the attribute.
      response.addError("XML_REQUIRED_ATTRIBUTE_NOT_FOUND", e.getElement().getTagName(), e.getAttributeName());
    }
    return response;
  }
}
