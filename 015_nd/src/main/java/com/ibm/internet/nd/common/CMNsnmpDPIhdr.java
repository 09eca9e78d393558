// Stand-in for the native DPI library's parsed packet header (see CMNsnmpDPIinterface.pDPIpacket).
package com.ibm.internet.nd.common;

/** The fields of a parsed DPI packet that the sub-agent reads; hdr_p is the packet's handle. */
public class CMNsnmpDPIhdr {
  public long hdr_p;
  public int packetType;
  public byte resp_errorCode;
  public String get_groupID = "";
  public String get_instance = "";
  public String getNext_groupID = "";
  public String getNext_instance = "";
  /** Group and instance of a GETNEXT as one dotted object id. */
  public String getNext_oid = "";
  public int ureg_reasonCode;
  public String ureg_groupID = "";
  public int close_reasonCode;
}
