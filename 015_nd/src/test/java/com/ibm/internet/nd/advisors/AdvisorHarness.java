package com.ibm.internet.nd.advisors;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.function.BiConsumer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNExecutor;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.common.CMNSocketInterface;
import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_KernelInterface;
import com.ibm.internet.nd.common.CMN_OpenSocketThread;
import com.ibm.internet.nd.manager.MGR_HostTable;
import com.ibm.internet.nd.manager.MGR_Manager;
import com.ibm.internet.nd.manager.MGR_MetricTable;
import com.ibm.internet.nd.server.SRV_ConfigServer;

/**
 * Sets up the server's shared objects as the server does (dispatcher mode, loopback executor) and drives an
 * advisor's ADV_Thread against a small server on 127.0.0.1, as the advisor loop does for one server.
 */
final class AdvisorHarness {
  static final String LOOPBACK = "127.0.0.1";

  static synchronized void setUpServer() throws Exception {
    if (null == SRV_ConfigServer.api) {
      SRV_ConfigServer.sLogDir = Files.createTempDirectory("ndlogs").toString() + java.io.File.separator;
      SRV_ConfigServer.api = new CMN_KernelInterface();
      SRV_ConfigServer.socketapi = new CMNSocketInterface();
      SRV_ConfigServer.TheExecutor = new CMNExecutor();
      SRV_ConfigServer.TheHostTable = new MGR_HostTable();
      MGR_Manager.TheMetricTable = new MGR_MetricTable();
    }
  }

  /** Initializes the advisor for *:port as the advisor table does, with short timeouts. */
  static <T extends ADV_Base> T init(T adv, int iPort) throws Exception {
    setUpServer();
    adv.ADV_BaseInitialize("*", iPort, "", "");
    adv.setTimeoutConnectMs(3000);
    adv.setTimeoutReceiveMs(1500);
    return adv;
  }

  /** A thread of the advisor set up for the server 127.0.0.1 on the port, with a started socket thread. */
  static ADV_Thread thread(ADV_Base adv, int iPort, boolean bReplaceLoad) {
    ADV_Thread th = new ADV_Thread();
    th.ADV_ThreadInitialize(adv, (ADV_MethodInterface) adv, LOOPBACK, iPort, LOOPBACK,
      new CMN_IpAddr(LOOPBACK).valueOf(), 0, adv.getInterval(), false, true, bReplaceLoad,
      new CMN_IpAddr(LOOPBACK).valueOf(), startedSocketThread(), null, adv.getTimeoutConnectMs(), adv.getTimeoutReceiveMs(), 0, 0);
    return th;
  }

  static CMN_OpenSocketThread startedSocketThread() {
    CMN_OpenSocketThread st = new CMN_OpenSocketThread();
    st.start();
    return st;
  }

  /** One advise cycle on the server: connect, the advisor's getLoad, close. @return the load recorded. */
  static int cycle(ADV_Base adv, int iPort, boolean bReplaceLoad) {
    ADV_Thread th = thread(adv, iPort, bReplaceLoad);
    th.doRunRun();
    th.closeSocket();
    return th.getLoad();
  }

  /** The advisor's own answer for the server (before the thread turns a negative code into -1). */
  static int advisorCode(ADV_Base adv, int iPort) {
    int[] aRaw = {Integer.MIN_VALUE};
    ADV_MethodInterface recorder = new ADV_MethodInterface() {
      public void ADV_AdvisorInitialize() {
      }

      public int getLoad(int iConnectTime, ADV_Thread caller) {
        return aRaw[0] = ((ADV_MethodInterface) adv).getLoad(iConnectTime, caller);
      }
    };
    ADV_Thread th = thread(adv, iPort, false);
    th.ADV_ThreadInitialize(adv, recorder, LOOPBACK, iPort, LOOPBACK, new CMN_IpAddr(LOOPBACK).valueOf(), 0,
      adv.getInterval(), false, true, false, new CMN_IpAddr(LOOPBACK).valueOf(), startedSocketThread(), null,
      adv.getTimeoutConnectMs(), adv.getTimeoutReceiveMs(), 0, 0);
    th.doRunRun();
    th.closeSocket();
    return aRaw[0];
  }

  /** Configures the server 127.0.0.1 on the port of the cluster 127.0.0.1 in the executor. */
  static CMNServer configure(int iPort) throws Exception {
    setUpServer();
    CMNCluster c = SRV_ConfigServer.TheExecutor.SelectCluster(LOOPBACK);
    if (null == c) {
      c = new CMNCluster(LOOPBACK, new CMN_IpAddr(LOOPBACK));
      SRV_ConfigServer.TheExecutor.ClusterTable.put(LOOPBACK, c);
    }
    return c.addPort(iPort).addServer(LOOPBACK, LOOPBACK);
  }

  /** A key store (PKCS12, password "changeit") with a self-signed key for localhost, made by keytool. */
  static synchronized SSLContext serverSslContext() throws Exception {
    if (null == oServerSsl) {
      Path p = Files.createTempDirectory("ndks").resolve("server.p12");
      Process k = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
        "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname",
        "CN=localhost", "-storetype", "PKCS12", "-keystore", p.toString(), "-storepass", "changeit")
        .redirectErrorStream(true).start();
      k.getInputStream().readAllBytes();
      k.waitFor();
      KeyStore ks = KeyStore.getInstance("PKCS12");
      try (InputStream in = Files.newInputStream(p)) {
        ks.load(in, "changeit".toCharArray());
      }
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(ks, "changeit".toCharArray());
      oServerSsl = SSLContext.getInstance("TLS");
      oServerSsl.init(kmf.getKeyManagers(), null, null);
    }
    return oServerSsl;
  }

  private static SSLContext oServerSsl;

  /** The advisors enable every protocol they support, so their hello comes in the SSLv2 format. */
  static final String[] SERVER_PROTOCOLS = {"SSLv2Hello", "TLSv1.2", "TLSv1.3"};

  /** An HTTP (or HTTPS) server on 127.0.0.1 answering every request with the status and body. */
  static HttpServer httpServer(boolean bSecure, String sPath, int iStatus, String sBody) throws Exception {
    InetSocketAddress a = new InetSocketAddress(LOOPBACK, 0);
    HttpServer server = bSecure ? HttpsServer.create(a, 10) : HttpServer.create(a, 10);
    if (bSecure) {
      ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(serverSslContext()) {
        public void configure(HttpsParameters p) {
          p.setProtocols(SERVER_PROTOCOLS);
        }
      });
    }
    server.createContext(sPath, x -> {
      x.getRequestBody().readAllBytes();
      byte[] ba = sBody.getBytes("ISO-8859-1");
      boolean bHead = "HEAD".equals(x.getRequestMethod());
      x.sendResponseHeaders(iStatus, bHead ? -1 : ba.length);
      if (!bHead) {
        x.getResponseBody().write(ba);
      }
      x.close();
    });
    server.start();
    return server;
  }

  /** @return a port on 127.0.0.1 where nothing listens. */
  static int freePort() throws Exception {
    try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName(LOOPBACK))) {
      return s.getLocalPort();
    }
  }

  /** A TCP server on 127.0.0.1 that runs the conversation for each connection. */
  static final class TcpServer implements AutoCloseable {
    final ServerSocket oSocket;

    TcpServer(BiConsumer<InputStream, OutputStream> conversation) throws Exception {
      this(false, conversation);
    }

    /** A TCP server, or a TLS server when bSecure (its handshake starts on accept). */
    TcpServer(boolean bSecure, BiConsumer<InputStream, OutputStream> conversation) throws Exception {
      oSocket = bSecure
        ? serverSslContext().getServerSocketFactory().createServerSocket(0, 10, InetAddress.getByName(LOOPBACK))
        : new ServerSocket(0, 10, InetAddress.getByName(LOOPBACK));
      if (bSecure) {
        ((SSLServerSocket) oSocket).setEnabledProtocols(SERVER_PROTOCOLS);
      }
      Thread t = new Thread(() -> {
        while (!oSocket.isClosed()) {
          try (Socket s = oSocket.accept()) {
            s.setSoTimeout(3000);
            conversation.accept(s.getInputStream(), s.getOutputStream());
            s.getOutputStream().flush();
          }
          catch (Exception e) {
            // next connection
          }
        }
      });
      t.setDaemon(true);
      t.start();
    }

    int port() {
      return oSocket.getLocalPort();
    }

    public void close() throws Exception {
      oSocket.close();
    }
  }

  /** Reads up to the end of a line (or of the stream). */
  static String readLine(InputStream in) {
    StringBuilder sb = new StringBuilder();
    try {
      for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
        sb.append((char) c);
      }
    }
    catch (Exception e) {
      // timed out
    }
    return sb.toString();
  }

  static void write(OutputStream out, String s) {
    try {
      out.write(s.getBytes("ISO-8859-1"));
      out.flush();
    }
    catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private AdvisorHarness() {
  }
}
