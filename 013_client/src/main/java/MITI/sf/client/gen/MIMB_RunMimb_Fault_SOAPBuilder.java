/*
 * Holds the detail of a SOAP fault for the run operation until it can be attached. setMember
 * stores the last index and object, and setInstance gives the SOAPFaultInfo to fill. initialize
 * then sets the detail for index 0 (agent fault) or 1 (error response).
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class MIMB_RunMimb_Fault_SOAPBuilder implements SOAPInstanceBuilder {

    private SOAPFaultInfo instance;
    private Object detail;
    private int index;
    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 0;
    private static final int MITI_SF_CLIENT_GEN_MIMBERRORRESPONSE_INDEX = 1;

    public MIMB_RunMimb_Fault_SOAPBuilder() {
        instance = null;
        index = -1;
    }

    public int memberGateType(int member) {
        return 18;
    }

    public void construct() {
    }

    public void setMember(int memberIndex, Object memberDetail) {
        index = memberIndex;
        detail = memberDetail;
    }

    /**
     * Both indexes copy the detail identically. The initial -1, or any other index, changes
     * nothing. A known index requires setInstance to have been called first.
     */
    public void initialize() {
        switch(index) {
        case 0: 
            instance.setDetail(detail);
            break;

        case 1: 
            instance.setDetail(detail);
            break;
        }
    }

    public void setInstance(Object faultInfo) {
        instance = (SOAPFaultInfo)faultInfo;
    }

    public Object getInstance() {
        return instance;
    }
}
