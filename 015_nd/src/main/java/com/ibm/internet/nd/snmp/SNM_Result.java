package com.ibm.internet.nd.snmp;

/**
 * The answer of the sub-agent to one get or getNext: the object's Oid, its DPI type code (SNM_Utils.typeToString)
 * and value, the SNMP code (the type when found, else 15 noSuchObject, 16 noSuchInstance, 17 endOfMibView) and
 * the sub-agent's own code (0 found, 1 not found, 2 no live value, -1 "not in this table, try the next one").
 */
public class SNM_Result {
  private Oid oid;
  private Object objValue;
  private int iType;
  private int iSnmpRc;
  private int iSubAgntRc;

  public SNM_Result() {
    reset();
  }

  public void reset() {
    oid = new Oid();
    objValue = null;
    iType = 4;
    iSnmpRc = 0;
    iSubAgntRc = 0;
  }

  public Oid getOid() { return oid; }
  public void setOid(Oid o) { oid = o; }
  public Object getObjValue() { return objValue; }
  public int getType() { return iType; }
  public void setType(int i) { iType = i; }
  public int getSnmpRc() { return iSnmpRc; }
  public void setSnmpRc(int i) { iSnmpRc = i; }
  public int getSubAgntRc() { return iSubAgntRc; }
  public void setSubAgntRc(int i) { iSubAgntRc = i; }

  public void setObjValue(Object o) { objValue = o; }

  public String asString() {
    return "oid=" + oid.asString() + " type=" + iType + "(" + SNM_Utils.typeToString(iType) + ") value=" + objValue
      + " snmpRc=" + iSnmpRc + " subAgntRc=" + iSubAgntRc;
  }
}
