/*
 * Holds a SOAP fault object and sets its detail. setMember records an index and a value, and
 * initialize then copies that value onto the fault as its detail when the index is 0. setInstance
 * must run before initialize for the detail to reach the fault.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class FileAccess_GenerateTemporaryFile_Fault_SOAPBuilder implements SOAPInstanceBuilder {
    // implements SOAPInstanceBuilder

    private SOAPFaultInfo instance = null;

    public FileAccess_GenerateTemporaryFile_Fault_SOAPBuilder() {
    }

    public int memberGateType(int member) {
        return 18;
    }

    public void construct() {
    }

    /**
     * Only stores the pair. Nothing reaches the fault until initialize runs.
     */
    public void setMember(int index, Object value) {
        this.index = index;
        this.detail = value;
    }

    public void initialize() {
        // Only index 0 writes the detail. The default of -1, left when setMember was never called,
        // or any other index leaves the fault unchanged.
        switch (index) {
        case MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX:
            instance.setDetail(detail);
            break;
        }
    }

    /**
     * The cast throws ClassCastException for anything that is not a SOAPFaultInfo.
     */
    public void setInstance(Object o) {
        this.instance = (SOAPFaultInfo) o;
    }

    public Object getInstance() {
        return instance;
    }

    private Object detail;
    private int index = -1;

    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 0;
}
