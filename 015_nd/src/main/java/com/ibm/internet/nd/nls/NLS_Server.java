package com.ibm.internet.nd.nls;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The server's message catalogue (NLS_Server.properties beside this class): the text of each message key,
 * with {0}, {1}, ... for the arguments.
 */
public class NLS_Server {
  private static final ResourceBundle _oBundle = ResourceBundle.getBundle("com.ibm.internet.nd.nls.NLS_Server");

  /** @return the text of the key, or the key itself when the catalogue has none (a literal text). */
  public static String get(String sKey) {
    try {
      return _oBundle.getString(sKey);
    }
    catch (MissingResourceException e) {
      return sKey;
    }
  }
}
