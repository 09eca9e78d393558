package com.ibm.internet.nd.snmpmgr;

import java.io.Serializable;

/**
 * One variable binding: an OID and its value. oidBERlength and varBERlength cache the encoded
 * lengths that SMG_SnmpAsn1 works out (0 until then).
 */
public class SMG_SnmpVarBind implements Serializable {
  public SMG_OID oid;
  public Serializable variable;
  public int oidBERlength = 0;
  public int varBERlength = 0;

  /**
   * A binding whose value is NULL, as requests carry it.
   */
  public SMG_SnmpVarBind(SMG_OID oid) {
    this(oid, SMG_SnmpMetaPDU.nullInstance);
  }

  public SMG_SnmpVarBind(SMG_OID oid, Serializable variable) {
    this.oid = oid;
    this.variable = variable;
  }

  public SMG_SnmpVarBind(SMG_SnmpVarBind other) {
    this.oid = new SMG_OID(other.oid);
    this.variable = other.variable;
    this.oidBERlength = other.oidBERlength;
    this.varBERlength = other.varBERlength;
  }

  public SMG_OID getOID() {
    return oid;
  }

  public SMG_OID get_oid() {
    return oid;
  }

  public Serializable getVar() {
    return variable;
  }

  public boolean equals(Object o) {
    if (!(o instanceof SMG_SnmpVarBind)) {
      return false;
    }
    SMG_SnmpVarBind vb = (SMG_SnmpVarBind)o;
    return oid.equals(vb.oid) && (variable == null ? vb.variable == null : variable.equals(vb.variable));
  }

  public int hashCode() {
    return oid.hashCode();
  }

  public String toString() {
    return oid + " = " + variable;
  }
}
