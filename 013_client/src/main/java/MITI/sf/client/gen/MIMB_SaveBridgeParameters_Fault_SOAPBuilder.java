/*
 * Collects one parsed fault detail together with its member index, and copies that detail into the
 * SOAPFaultInfo given to setInstance when initialize runs.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class MIMB_SaveBridgeParameters_Fault_SOAPBuilder implements SOAPInstanceBuilder {
    private SOAPFaultInfo instance = null;
    private Object detail;
    private int index = -1;
    
    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 0;
    private static final int MITI_SF_CLIENT_GEN_MIMBERRORRESPONSE_INDEX = 1;

	public int memberGateType(int state) {
		return 18;
	}

	public void construct() {
	}

	public void setMember(int index, Object newInstance) {
		this.index = index;
		detail = newInstance;
	}

	/**
	 * Only index 0 or 1 stores the detail; with the starting index of -1, nothing is set.
	 * setInstance must be called first, because instance starts as null.
	 */
	public void initialize() {
        switch (index) {
            case MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX:
                instance.setDetail(detail);
                break;
            case MITI_SF_CLIENT_GEN_MIMBERRORRESPONSE_INDEX:
                instance.setDetail(detail);
                break;
        }
	}

	public void setInstance(Object instanceParam) {
		instance = (SOAPFaultInfo)instanceParam;
	}

	public Object getInstance() {
		return instance;
	}	
}
