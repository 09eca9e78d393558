/*
 * Fills in a SOAP fault record while a fault is being read. The caller passes the fault object
 * through setInstance, hands over the decoded detail with setMember, and then calls initialize.
 * initialize copies the detail onto the fault only when the member index is 0.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class License_PortType_GetOemLicenseToken_Fault_SOAPBuilder implements com.sun.xml.rpc.encoding.SOAPInstanceBuilder {
    public License_PortType_GetOemLicenseToken_Fault_SOAPBuilder() {
    }
    public int memberGateType(int index) {
        switch (index) {
            default:
                return 18;
        }
    }
    public void construct() {
    }
    private void _setMember(int index, java.lang.Object detail) {
        this.index = index;
        this.detail = detail;
    }
    public void setMember(int index, java.lang.Object detail) {
        _setMember(index ,detail);
    }
    public void initialize() {
        {
            switch (index) {
            default:
                _initialize();
            }
        }
    }
    public void setInstance(java.lang.Object o) {
        instance = (SOAPFaultInfo) o;
    }
    public java.lang.Object getInstance() {
        return instance;
    }
    /**
     * setInstance must run before this when index is 0, because the cast and the setDetail call
     * act on instance.
     */
    private void _initialize() {
        switch (index) {
        case MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX:
            ((SOAPFaultInfo)instance).setDetail(detail);
            break;
        default:
        }
    }
    private SOAPFaultInfo instance = null;
    private java.lang.Object detail;
    /**
     * Starts at -1, so calling initialize before setMember leaves the fault untouched.
     */
    private int index = -1;
    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 0;
}
