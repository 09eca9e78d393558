/*
 * Holds the fault detail member until the fault object is ready. setMember records the index and
 * value, setInstance supplies the SOAPFaultInfo, and initialize copies the detail onto it only
 * when the recorded index is 0.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class FileAccess_DeleteTemporaryDirectory_Fault_SOAPBuilder implements SOAPInstanceBuilder {

    private SOAPFaultInfo instance = null;

    private Object detail;

    /**
     * Stays -1 until setMember runs, so initialize leaves the fault unchanged when no member was
     * recorded.
     */
    private int index = -1;

    private static final int MIMB_AGENT_FAULT_EXCEPTION_INDEX = 0;

    public int memberGateType(int memberIndex) {
        return 18;
    }
    public void construct() {
    }

    public void setMember(int index, Object value) {
        this.index = index;
        this.detail = value;
    }

    public void initialize() {
        switch (index) {
            case MIMB_AGENT_FAULT_EXCEPTION_INDEX :
                instance.setDetail(detail);
                break;
            default :
                break;
        }
    }

    public void setInstance(Object instance) {
        this.instance = (SOAPFaultInfo)instance;
    }

    public Object getInstance() {
        return instance;
    }
}
