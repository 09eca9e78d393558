/*
 * Places the decoded detail of a bridge-list fault into a SOAPFaultInfo, with slot 0 for
 * MimbErrorResponse and slot 1 for MimbAgentFault_Exception. setInstance must supply the container
 * before initialize, which copies the recorded detail only for those two slots.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class MIMB_GetBridgeList_Fault_SOAPBuilder
    implements SOAPInstanceBuilder
{
    private SOAPFaultInfo instance = null;
    private int index = -1;
    private Object detail;

    private static final int MITI_SF_CLIENT_GEN_MIMBERRORRESPONSE_INDEX = 0;
    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 1;

    public int memberGateType(int slotIndex) {
        return 18;
    }


    public void construct() {
    }

    /**
     * Later calls replace earlier ones, so initialize sees only the last slot and value.
     */
    public void setMember(int slotIndex, Object memberValue) {
        index = slotIndex;
        detail = memberValue;
    }

    public void initialize() {
        switch (index) {
            case MITI_SF_CLIENT_GEN_MIMBERRORRESPONSE_INDEX:
                instance.setDetail(detail);
                break;
            case MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX:
                instance.setDetail(detail);
                break;
            // An unknown slot, or -1 when setMember never ran, leaves the detail unset.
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
