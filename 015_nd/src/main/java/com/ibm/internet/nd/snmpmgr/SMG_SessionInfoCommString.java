package com.ibm.internet.nd.snmpmgr;

/**
 * Community-based security: the read community goes with GET and GETNEXT, the write ("set")
 * community with SET. Each name is kept both as a String and as the octets sent, in step.
 */
public class SMG_SessionInfoCommString extends SMG_SessionInfo {
  public String getCommunityName;
  public SMG_OctetString getCommunityNameOctet;
  public String setCommunityName;
  public SMG_OctetString setCommunityNameOctet;

  public SMG_SessionInfoCommString(String getComm, String setComm) {
    set_getCommunityName(getComm);
    set_setCommunityName(setComm);
  }

  public SMG_SessionInfoCommString(SMG_OctetString getComm, SMG_OctetString setComm) {
    set_getCommunityName(getComm);
    set_setCommunityName(setComm);
  }

  public String get_getCommunityName() {
    return getCommunityName;
  }

  public SMG_OctetString get_getCommunityNameOctet() {
    return getCommunityNameOctet;
  }

  public String get_setCommunityName() {
    return setCommunityName;
  }

  public SMG_OctetString get_setCommunityNameOctet() {
    return setCommunityNameOctet;
  }

  public void set_getCommunityName(String name) {
    getCommunityName = name;
    getCommunityNameOctet = new SMG_OctetString(name);
  }

  public void set_getCommunityName(SMG_OctetString name) {
    getCommunityNameOctet = new SMG_OctetString(name);
    getCommunityName = name.toDisplayString();
  }

  public void set_setCommunityName(String name) {
    setCommunityName = name;
    setCommunityNameOctet = new SMG_OctetString(name);
  }

  public void set_setCommunityName(SMG_OctetString name) {
    setCommunityNameOctet = new SMG_OctetString(name);
    setCommunityName = name.toDisplayString();
  }
}
