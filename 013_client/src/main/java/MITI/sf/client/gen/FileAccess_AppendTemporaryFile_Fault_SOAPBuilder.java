/*
 * Builds the detail of a SOAPFaultInfo during deserialization. setInstance supplies the target
 * fault, setMember records an index and a value, and initialize copies the value into the fault's
 * detail only when that index is 0.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class FileAccess_AppendTemporaryFile_Fault_SOAPBuilder implements SOAPInstanceBuilder {

    /**
    * <p> Temporary working value. </p>
    */
    private SOAPFaultInfo instance = null;
    /**
    * <p> Temporary working value. </p>
    */
    private Object detail;
    /**
    * <p> Temporary working value. </p>
    */
    private int index = -1;
    /**
    * <p> Constants defining indexes. </p>
    */
    private static final int MIMB_AGENT_FAULT_EXCEPTION_INDEX = 0;

    public FileAccess_AppendTemporaryFile_Fault_SOAPBuilder() {

    }

    /**
     * Returns the same gate type for every member index.
     */
    public int memberGateType(int index) {
        return 18;
    }

    public void construct() {

    }

    public void setMember(int index, Object member) {
        // Each call overwrites the previous one, so only the last member recorded reaches
        // initialize.
        this.index = index;
        this.detail = member;
    }

    /**
     * Needs setInstance to have been called first, or index 0 hits a null instance; for any other
     * index, including the initial -1, the detail stays unset.
     */
    public void initialize() {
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
