package com.ibm.internet.nd.advisors;

import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;

import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactorySpi;
import javax.net.ssl.X509TrustManager;

/**
 * The advisors' security provider, named as its class. Its "IbmX509" trust manager factory gives a trust
 * manager that accepts every certificate: an advisor measures a server's answer, it does not authenticate it.
 */
public class ADV_httpsTMProvider extends Provider {

  public ADV_httpsTMProvider() {
    super(ADV_httpsTMProvider.class.getName(), "1.0", "Advisor trust manager provider");
    put("TrustManagerFactory.IbmX509", TrustAllFactory.class.getName());
  }

  /** Adds the provider to the security providers (once). */
  public static synchronized void install() {
    if (null == Security.getProvider(ADV_httpsTMProvider.class.getName())) {
      Security.addProvider(new ADV_httpsTMProvider());
    }
  }

  public static final class TrustAllFactory extends TrustManagerFactorySpi {
    protected void engineInit(KeyStore ks) {
    }

    protected void engineInit(ManagerFactoryParameters spec) {
    }

    protected TrustManager[] engineGetTrustManagers() {
      return new TrustManager[] {new TrustAll()};
    }
  }

  static final class TrustAll implements X509TrustManager {
    public void checkClientTrusted(X509Certificate[] chain, String sAuthType) {
    }

    public void checkServerTrusted(X509Certificate[] chain, String sAuthType) {
    }

    public X509Certificate[] getAcceptedIssuers() {
      return new X509Certificate[0];
    }
  }
}
