/*
 * Collects the decoded detail object of a SOAP fault and stores it in the SOAPFaultInfo passed to
 * setInstance; setInstance must come before initialize, which writes into that instance.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class Log_CreateLogFile_Fault_SOAPBuilder
    implements SOAPInstanceBuilder {
  
  private SOAPFaultInfo instance = null;
  
  public Log_CreateLogFile_Fault_SOAPBuilder() {
  }
  
  /**
   * Returns the same value for every member index.
   */
  @Override
  public int memberGateType(final int memberIndex) {
    return 18;
  }
  
  private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 0;
  
  @Override
  public void construct() {
  }
  
  private Object detail;
  
  private int index = -1;
  
  /**
   * Only the last call is kept; initialize copies the detail only when that index is 0, so if
   * setMember never ran the fault info is left unchanged.
   */
  @Override
  public void setMember(final int index, final Object member) {
    this.index = index;
    this.detail = member;
  }
  
  @Override
  public void initialize() {
    switch (index) {
      case MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX:
        instance.setDetail(detail);
        break;
    }
  }
  
  @Override
  public void setInstance(final Object instance) {
    this.instance = (SOAPFaultInfo) instance;
  }
  
  @Override
  public Object getInstance() {
    return instance;
  }
}
