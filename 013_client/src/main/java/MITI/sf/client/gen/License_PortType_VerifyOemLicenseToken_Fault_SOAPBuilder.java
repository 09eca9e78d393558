/*
 * Fills in a SOAPFaultInfo supplied through setInstance: setMember records a value and its index,
 * and initialize copies that value into the fault detail.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class License_PortType_VerifyOemLicenseToken_Fault_SOAPBuilder implements SOAPInstanceBuilder {

    public int memberGateType(int param_index) {
        return 18;
    }

    public void setMember(int index, Object value) {
        this.index = index;
        this.detail = value;
    }

    public void construct() {
    }

    public void initialize() {

        // Only index 0 sets the detail; the initial -1, left when setMember is never called,
        // changes nothing.
        switch (index) {
            case EXCEPTION_INDEX: // 0
                instance.setDetail(detail);
                break;
        }
    }

    public void setInstance(Object obj) {
        instance = (SOAPFaultInfo) obj;
    }

    public Object getInstance() {
        return instance;
    }

    private SOAPFaultInfo instance = null;
    private Object detail;
    private int index = -1;

    private static final int EXCEPTION_INDEX = 0;

}
