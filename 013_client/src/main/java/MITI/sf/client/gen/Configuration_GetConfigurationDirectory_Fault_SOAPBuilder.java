/*
 * Assembles the detail of a SOAP fault for the configuration-directory call. setInstance hands
 * over the SOAPFaultInfo, setMember passes in the deserialized detail, and initialize copies that
 * detail into the fault. setInstance must come before initialize, or the copy hits a null
 * instance.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class Configuration_GetConfigurationDirectory_Fault_SOAPBuilder
    implements SOAPInstanceBuilder
{
    private SOAPFaultInfo instance = null;
    private Object detail;
    private int index = -1;

    private final static int MIMB_AGENT_FAULT_EXCEPTION_INDEX = 0;

    public Configuration_GetConfigurationDirectory_Fault_SOAPBuilder() {
    }

    public int memberGateType(int memberIndex) {
        switch (memberIndex) {
            default:
                // gates initialization and requires completion
                return 18;
        }
    }

    public void construct() {
    }

    /**
     * Keeps only the most recent index and value; a later call overwrites an earlier one.
     */
    public void setMember(int index, Object value) {
        this.index = index;
        detail = value;
    }

    public void initialize() {
        // Only index 0 copies the detail; with the initial -1 or any other index the fault is left
        // unchanged.
        switch (index) {
        case MIMB_AGENT_FAULT_EXCEPTION_INDEX:
            instance.setDetail(detail);
            break;
        }
    }

    public void setInstance(Object obj) {
        this.instance = (SOAPFaultInfo)obj;
    }

    public Object getInstance() {
        return instance;
    }

}
