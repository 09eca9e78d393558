/*
 * Holds the detail of a SOAP fault for the extended run operation until it can be attached.
 * setMember keeps the last index and object passed in, and setInstance supplies the target
 * SOAPFaultInfo. initialize then copies the detail when the index is 0 or 1.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class MIMB_RunMimbExtended_Fault_SOAPBuilder implements SOAPInstanceBuilder {

    private SOAPFaultInfo instance;
    private Object detail;
    private int index;
    private static final int MITI_SF_CLIENT_GEN_MIMBERRORRESPONSE_INDEX = 0;
    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 1;

    public MIMB_RunMimbExtended_Fault_SOAPBuilder() {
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
     * Both known indexes set the detail the same way. Any other index, including the starting -1,
     * leaves the fault info untouched. For a known index, setInstance must come first.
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
