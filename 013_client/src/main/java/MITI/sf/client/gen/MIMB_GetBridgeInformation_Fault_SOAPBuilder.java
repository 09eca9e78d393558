/*
 * Places the decoded detail of a bridge-information fault into a SOAPFaultInfo. setInstance must
 * supply the fault container before initialize runs. setMember records the slot and value, and
 * initialize copies the value into the fault's detail only for slot 0 or 1.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class MIMB_GetBridgeInformation_Fault_SOAPBuilder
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
     * Each call overwrites the previous slot and value, so only the last member set reaches
     * initialize.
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
            // Any other slot, including the initial -1 when setMember never ran, leaves the
            // fault's detail untouched.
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
