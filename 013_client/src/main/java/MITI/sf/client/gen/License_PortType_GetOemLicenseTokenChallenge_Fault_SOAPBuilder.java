/*
 * Assembles the SOAPFaultInfo for the getOemLicenseTokenChallenge fault while reading. setInstance
 * supplies the fault object and setMember records the detail together with its index. initialize
 * then copies the detail into the fault only when that index is 0.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class License_PortType_GetOemLicenseTokenChallenge_Fault_SOAPBuilder
		implements SOAPInstanceBuilder {
	private SOAPFaultInfo instance = null;

	private Object detail;

	private int index = -1;

	private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 0;

	public int memberGateType(int ind) {
		return 18;
	}

	public void construct() {
	}

	public void setMember(int ind, java.lang.Object member) {
		index = ind;
		detail = member;
	}

	/**
	 * If setMember was never called, index stays -1 and the fault's detail is left as it was.
	 */
	public void initialize() {
		switch (index) {
		case MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX:
			instance.setDetail(detail);
			break;
		}
	}

	public void setInstance(Object inst) {
		this.instance = (SOAPFaultInfo)inst;
	}

	public Object getInstance() {
		return this.instance;
	}
}
