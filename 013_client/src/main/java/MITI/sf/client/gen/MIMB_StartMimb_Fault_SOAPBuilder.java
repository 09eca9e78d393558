/*
 * Builds a SOAP fault from a deserialized detail value: setMember records which detail member
 * arrived and its value, setInstance supplies the SOAPFaultInfo, and initialize then copies the
 * value into that fault's detail.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class MIMB_StartMimb_Fault_SOAPBuilder implements SOAPInstanceBuilder {

    private SOAPFaultInfo instance = null;

    private Object detail;

    private int index = -1;

    public MIMB_StartMimb_Fault_SOAPBuilder() { }

    public int memberGateType(int index) {
        return 18;
    }

    public void construct() {
    }

    private static final int MITI_SF_CLIENT_GEN_MIMBERRORRESPONSE_INDEX =  0;

    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX =  1;

    /**
     * Only the most recent call is kept, because a later call overwrites both the index and the
     * value.
     */
    public void setMember(int index, Object value) {
        this.index = index;
        this.detail = value;
    }

    /**
     * Relies on setInstance having been called first; an index other than 0 or 1, including the
     * initial -1, leaves the fault untouched.
     */
    public void initialize() {
        switch (index)  {
        case MITI_SF_CLIENT_GEN_MIMBERRORRESPONSE_INDEX:
            instance.setDetail(detail);
            break;
        case MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX:
            instance.setDetail(detail);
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
