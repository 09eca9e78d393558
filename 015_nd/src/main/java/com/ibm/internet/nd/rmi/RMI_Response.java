package com.ibm.internet.nd.rmi;

import java.io.Serializable;

import com.ibm.internet.nd.nls.NLS_Server;

/**
 * One message of a command's response: its kind, the key of its text in the message catalogue and the
 * arguments put in the text ({0}, {1}, ...). An argument may itself be a response (its text is put in).
 */
public class RMI_Response implements Serializable {
  public static final int ERROR = 0;
  public static final int INFO = 1;
  public static final int SUCCESS = 2;
  public static final int DEBUG = 3;

  public int iType;
  public String sKey;
  public Object[] aArgs;

  public RMI_Response(String sKey) {
    this(INFO, sKey);
  }

  public RMI_Response(int iType, String sKey, Object... aArgs) {
    this.iType = iType;
    this.sKey = sKey;
    this.aArgs = null == aArgs ? new Object[0] : aArgs;
  }

  public boolean isError() {
    return ERROR == iType;
  }

  /** @return the message: the catalogue text of the key with the arguments in place. */
  public String toString() {
    String s = NLS_Server.get(sKey);
    for (int i = 0; i < aArgs.length; i++) {
      s = s.replace("{" + i + "}", String.valueOf(aArgs[i]));
    }
    return s;
  }
}
