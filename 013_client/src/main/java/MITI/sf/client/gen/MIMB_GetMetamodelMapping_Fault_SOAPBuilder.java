/*
 * Places the decoded detail of a metamodel-mapping fault into a SOAPFaultInfo. setInstance must
 * supply the container before initialize. initialize copies the value last given to setMember into
 * the detail, for slot 0 (MimbAgentFault_Exception) or slot 1 (MimbErrorResponse) only.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class MIMB_GetMetamodelMapping_Fault_SOAPBuilder
    implements SOAPInstanceBuilder
{
    private SOAPFaultInfo instance = null;
    private int index = -1;
    private Object detail;

    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 0;
    private static final int MITI_SF_CLIENT_GEN_MIMBERRORRESPONSE_INDEX = 1;

    public int memberGateType(int slotIndex) {
        return 18;
    }


    public void construct() {
    }

    /**
     * Each call replaces the stored slot and value, so only the last one takes effect.
     */
    public void setMember(int slotIndex, Object memberValue) {
        index = slotIndex;
        detail = memberValue;
    }

    public void initialize() {
        switch (index) {
            case MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX:
                instance.setDetail(detail);
                break;
            case MITI_SF_CLIENT_GEN_MIMBERRORRESPONSE_INDEX:
                instance.setDetail(detail);
                break;
            // Any other slot, including -1 when no member was set, leaves the fault's detail as it
            // was.
            default:
                break;
        }
    }


    public void setInstance(Object obj)
    {
        instance = (SOAPFaultInfo)obj;
    }

    public Object getInstance() {
        return instance;
    }

}
