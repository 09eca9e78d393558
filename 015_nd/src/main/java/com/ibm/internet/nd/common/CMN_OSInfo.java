/*
 * Reads os.name and os.version once into a lazily created singleton and answers platform questions
 * by prefix matching on the name. A missing property gives an empty string, for which every is*
 * test returns false.
 */
package com.ibm.internet.nd.common;

/** The operating system the load balancer runs on. */
public class CMN_OSInfo {
  private static CMN_OSInfo _oInstance;
  private final String _sOS = System.getProperty("os.name", "");
  private final String _sVersion = System.getProperty("os.version", "");

  /**
   * Synchronized so that concurrent first callers share one instance.
   */
  public static synchronized CMN_OSInfo getInstance() {
    if (null == _oInstance) {
      _oInstance = new CMN_OSInfo();
    }
    return _oInstance;
  }

  public String getOS() {
    return _sOS;
  }

  public String getOSVersion() {
    return _sVersion;
  }

  public boolean isAIX() {
    return _sOS.startsWith("AIX");
  }

  public boolean isHPUX() {
    return _sOS.startsWith("HP-UX");
  }

  public boolean isLinux() {
    return _sOS.startsWith("Linux");
  }

  public boolean isSolaris() {
    // Either name counts as Solaris.
    return _sOS.startsWith("SunOS") || _sOS.startsWith("Solaris");
  }

  public boolean isWindows() {
    return _sOS.startsWith("Windows");
  }
}
