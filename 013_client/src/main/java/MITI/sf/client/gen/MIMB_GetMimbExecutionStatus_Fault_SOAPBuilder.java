/*
 * Holds the detail of a SOAP fault for the execution-status operation until it can be attached.
 * setMember records an index and an object, and setInstance supplies the SOAPFaultInfo. initialize
 * then copies the detail onto that SOAPFaultInfo, but only when the recorded index is 0.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class MIMB_GetMimbExecutionStatus_Fault_SOAPBuilder implements SOAPInstanceBuilder {

    private SOAPFaultInfo instance;
    private Object detail;
    private int index;
    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 0;

    public MIMB_GetMimbExecutionStatus_Fault_SOAPBuilder() {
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
     * setInstance must be called before this when the index is 0, because instance starts out
     * null.
     */
    public void initialize() {
        switch(index) {
        case 0: 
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
