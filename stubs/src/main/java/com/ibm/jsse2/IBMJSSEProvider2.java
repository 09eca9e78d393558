// Stand-in for the IBM JSSE2 security provider (not served on Maven Central). It offers only what the
// load balancer's advisors look up: the "IbmX509" trust manager factory, backed by the JDK's PKIX one.
package com.ibm.jsse2;

import java.security.KeyStore;
import java.security.Provider;

import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.TrustManagerFactorySpi;

public class IBMJSSEProvider2 extends Provider {

  public IBMJSSEProvider2() {
    super("IBMJSSE2", "1.0", "IBM JSSE2 provider (stand-in)");
    put("TrustManagerFactory.IbmX509", X509TrustManagerFactory.class.getName());
  }

  /** The IbmX509 trust manager factory: the JDK's default (PKIX) factory under the IBM name. */
  public static final class X509TrustManagerFactory extends TrustManagerFactorySpi {
    private final TrustManagerFactory oDefault;

    public X509TrustManagerFactory() throws Exception {
      oDefault = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    }

    protected void engineInit(KeyStore ks) throws java.security.KeyStoreException {
      oDefault.init(ks);
    }

    protected void engineInit(ManagerFactoryParameters spec)
      throws java.security.InvalidAlgorithmParameterException {
      oDefault.init(spec);
    }

    protected TrustManager[] engineGetTrustManagers() {
      return oDefault.getTrustManagers();
    }
  }
}
