package com.ibm.internet.nd.dns.nameserver;

/** A name-server answer prepared for a site name: the name and the address answered. */
public class DNS_Message {
  private final String _sName;
  private String _sAnswer;

  public DNS_Message(String sName) {
    _sName = sName;
  }

  public String getName() { return _sName; }
  public String getAnswer() { return _sAnswer; }
  public void setAnswer(String s) { _sAnswer = s; }
}
