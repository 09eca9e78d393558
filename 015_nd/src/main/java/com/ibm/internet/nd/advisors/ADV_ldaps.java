/*
 * Measures an LDAP server over SSL: each probe sends a fixed LDAP bind request, waits for a reply
 * line, and returns the elapsed milliseconds as the load, or -1 on failure. ADV_AdvisorInitialize
 * must run first, because it builds the shared SSLContext, registers a replacement X509 trust
 * manager factory and creates the connection table. getLoad calls getLoadSsl, which keeps one
 * SslSocketWrapper per cluster:port:server key in _htSslSocketWrappers and reuses it or reopens
 * it. Each new connection is made on a worker thread so that a hung connect or handshake is
 * abandoned after a bounded wait; talkToServer then carries out the request and reply exchange.
 */
package com.ibm.internet.nd.advisors;

import com.ibm.jsse2.IBMJSSEProvider2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
* Used to receive a response from an SSL LDAP Server.
*
* This  is the "ADV_ldaps" method class.  
* It provides the method that the base advisor thread calls to retrieve the load value from the server.
*
**/

public class ADV_ldaps 
       extends ADV_Base 
       implements ADV_MethodInterface, ADV_AdvisorVersionInterface 
{

   /**
   * The Name of this advisor
   */
   final static String ADV_LDAPS_NAME="LDAPS"; 
   
   /**
   * The port this advisor connects to when no port is specified in the configuration statement
   */
   final static int ADV_LDAPS_DEF_ADV_ON_PORT=636;
   
   /**
   * The default amount of time the advisor waits between querying a server
   * and starting the next query.  This time is the default advisorinterval. 
   * The default value is 30 seconds.
   */
   final static int ADV_LDAPS_DEF_INTERVAL=30;

   /**
    * Advisor-side cap on exchanges over one cached connection; getLoadSsl closes a connection once
    * its exchange count reaches this value. ADV_AdvisorInitialize sets it to
    * iADV_LDAPS_MAX_EXCHANGES.
    */
   private int _iAdvisorMaxExchanges;
   
   /**
    * Starting cap for both the advisor limit and each wrapper's server limit; connections are
    * retired by these comparisons in getLoadSsl.
    */
   final static int iADV_LDAPS_MAX_EXCHANGES = 65432;

   /**
   * Advisor Constructor
   */
   public ADV_ldaps()
   {
      // Registers the advisor name, the default port 636, the 30-second interval, an empty request
      // string and false for the base's final flag.
      super (ADV_LDAPS_NAME, 
             " Version: 08.05.05.10 - 07/11/2016-17:30:52-CDT", // version
             ADV_LDAPS_DEF_ADV_ON_PORT, // default port
             ADV_LDAPS_DEF_INTERVAL, // default interval
             "", // default request
             false // default not secure
      );
      setAdvisor(this);
   }
   
   /**
    * Every diagnostic in this class goes through here at log level 5 with an "LDAPS: " prefix, so
    * none of it shows at lower levels unless the level is raised, as ADV_AdvisorInitialize does
    * for itself.
    */
   void sop(String s)
   {
     LOGMSG(5, "LDAPS: " , s);
   }

   void logEyecatcher()
   {
      sop("--------------------------------------------------------------------------------");
   }

   /**
    * Logs the protocol and provider of a context; initialization calls it both before and after
    * SSLContext.init.
    */
   void logSslContext(SSLContext oSslContext)
   {
      Security.getProviders();
      sop("logSslContext(): Entry.  oSslContext=" + oSslContext);
      sop("  getProtocol()=" + oSslContext.getProtocol());
      sop("  getProvider()=" + oSslContext.getProvider());

      sop("logSslContext(): Exit.");
      sop(" ");
   }

   /**
    * Logs the key store's type, provider and aliases. Any exception from size() or aliases(), such
    * as on a store that was never loaded, is swallowed so that logging cannot break
    * initialization.
    */
   void logKeyStore(KeyStore oKeyStore)
   {
      Security.getProviders();
      sop("logKeyStore(): Entry.  oKeyStore=" + oKeyStore);
      sop("  getType()=" + oKeyStore.getType());
      sop("  getProvider()=" + oKeyStore.getProvider());
      try
      {
         int    iSize   = oKeyStore.size();
         sop("  size()=" + iSize + " (number of aliases)");
         if (0 < iSize)
         {
            Enumeration oEnumerateAliases = oKeyStore.aliases();
            while (oEnumerateAliases.hasMoreElements())
            {
               String sAlias = (String) oEnumerateAliases.nextElement();
               sop("    " + sAlias);
            }
         }
      }
      catch (Exception e)
      {
         // no-op
      }
      sop("logKeyStore(): Exit.");
      sop(" ");
   }

   /**
    * Lists each trust manager the factory produces, which shows whether the replacement factory
    * took effect.
    */
   void logTMF(TrustManagerFactory oTmf)
   {
      sop("logTMF(): Entry.  tmf=" + oTmf);
      sop("  getAlgorigthm()=" + oTmf.getAlgorithm());
      sop("  getProvider()=" + oTmf.getProvider());
      TrustManager aTms[] = oTmf.getTrustManagers();
      sop("  " + aTms.length + " Trust Managers:");
      for (int i=0; i<aTms.length; i++)
      {
         sop("    TrustManager[" + i + "]=" + aTms[i]);
      }
      sop("logTMF(): Exit.");
      sop(" ");
   }

   /**
    * Prints every registered security provider, once before and once after the trust manager swap
    * in ADV_AdvisorInitialize, so the two lists can be compared.
    */
   void logProviders()
   {
      Provider oProvider = null;
      Provider aProviders[] = Security.getProviders();
      sop("logProviders(): Entry.  " + aProviders.length + " Provider(s):");
      for (int i=0; i<aProviders.length; i++)
      {
         oProvider = aProviders[i];
         sop("  aProvider[" + i + "]:");
         sop("    getInfo()=" + oProvider.getInfo());
         sop("    getName()=" + oProvider.getName());
         sop("    getVersion()=" + oProvider.getVersion());
         sop("    toString()=" + oProvider);
         // The provider's entry set is printed as one string and split on whitespace; only tokens
         // that contain "TrustManagerFactory" are shown, which picks out the trust manager
         // algorithms each provider registers.
         StringTokenizer oStToken = new StringTokenizer(oProvider.entrySet().toString());
         sop("    TrustManagerFactories:");
         while (oStToken.hasMoreTokens())
         {
            String sToken = oStToken.nextToken();
            if (-1 != sToken.indexOf("TrustManagerFactory"))
            {
               sop("      " + sToken);
            }
         }
      }
      sop("logProviders(): Exit.");
      sop(" ");
   }

   /**
    * Dumps each key and wrapper in the connection table, using SslSocketWrapper.toString for the
    * state.
    */
   void logSslSocketWrapperTable()
   {
      sop("logSslSocketWrapperTable():");
      SslSocketWrapper oSw    = null; 
      Enumeration oEnumerateKeys = _htSslSocketWrappers.keys();
      if (oEnumerateKeys.hasMoreElements())
      {
         sop("  Socket table has elements:");
         while (oEnumerateKeys.hasMoreElements())
         {
            String sKey = (String) oEnumerateKeys.nextElement();
            sop("    " + sKey);
            oSw = (SslSocketWrapper) _htSslSocketWrappers.get(sKey);
            sop("    " + oSw);
         }
      }
      else
      {
         sop("  No elements in socket table.");
      }
      sop("logSslSocketWrapperTable(): Exit.");
      sop(" ");
   }

   /*
    *   SslSocketWrapper
    *
    *   There is one SslSocketWrapper per cluster, port and server.
    *   There is a list of SslSocketWrappers in _htSslSocketWrappers.
    *
    */
   class SslSocketWrapper
      implements Runnable
   {
      /**
       * Published by the worker thread in run() and cleared by createSocket on abort or failure;
       * both sides check it or assign it inside synchronized(this).
       */
      private SSLSocket        oSslSocket         = null;
      private BufferedReader brIn               = null;
      private OutputStream pwOut               = null;
      private int             iNumExchanges      = 0;
      /**
       * getLoadSsl treats zero or below as "server will not take another exchange" and closes the
       * connection; talkToServer sets it to 0 after each completed exchange.
       */
      private int             iServerMaxExchanges= iADV_LDAPS_MAX_EXCHANGES;
      private int             iTimeout;   // number of milliseconds to wait for SSL
                                          // creation via createSocket
      private String          sServerAddress;
      private int             iPort;
      private SSLSocketFactory oSslFactory;
      /**
       * Set under the wrapper's lock when createSocket gives up waiting; run() reads it under the
       * same lock so that a socket which arrives late is closed instead of published.
       */
      private boolean         bAborted           = false;

      /**
       * Reads the connect timeout from the java.adv.https.createSocket.timeout system property. A
       * missing or unparsable value gives 5000 ms, and any result outside 500 to 90000 ms is also
       * replaced by 5000. For example "100" becomes 5000, "abc" becomes 5000 and "20000" stays
       * 20000.
       */
      public SslSocketWrapper(String sServerAddress, int iPort)
      {
        String tmpString = null;
        this.sServerAddress = sServerAddress;
        this.iPort = iPort;

        tmpString = System.getProperty("java.adv.https.createSocket.timeout");

        if(tmpString != null) { 
          try {
              iTimeout =  Integer.parseInt(tmpString);
          } catch(Exception e) {
              iTimeout = 5000;
          }
        } else { 
          iTimeout = 5000;
        }
      
        if (iTimeout < 500 || iTimeout > 90000) { 
            sop("Invalid Timeout value specified: " + iTimeout + "; Using Default: " + 5000);
            iTimeout = 5000;
        }
        sop("createSocket Timeout: " + iTimeout);
      }  // constructor

      public SSLSocket getSslSocket()
      {
        return oSslSocket;
      }

      public BufferedReader getBrIn()
      {
        return brIn;
      }

      public OutputStream getPwOut()
      {
        return pwOut;
      }

      public int getNumExchanges() 
      {
        return iNumExchanges;
      }

      public int getServerMaxExchanges() 
      {
        return iServerMaxExchanges;
      }

      public void setSslSocket(SSLSocket oSslSocket)
      {
        this.oSslSocket = oSslSocket;
      }

      public void setBrIn(BufferedReader brIn)
      {
        this.brIn = brIn;
      }

      public void setPwOut(OutputStream pwOut)
      {
        this.pwOut = pwOut;
      }

      public void incNumExchanges()
      {
        iNumExchanges++;
      }

      public void setServerMaxExchanges(int iServerMaxExchanges)
      {
        this.iServerMaxExchanges = iServerMaxExchanges;
      }

      /**
       * Opens the SSL connection on a separate thread that runs run(), waits up to iTimeout ms for
       * it, and then wraps the socket's streams. It returns true only if the thread finished in
       * time, a socket was published, and both streams were obtained.
       */
      public boolean createSocket(SSLSocketFactory oSslFactory,
                                 String sServerAddress, int iPort) {
        boolean cleanupThread;
        boolean results = true;

        this.sServerAddress = sServerAddress;
        this.iPort = iPort;
        this.oSslFactory = oSslFactory;

        cleanupThread = false;
        // The wrapper itself is the Runnable, so the worker sees the factory, address and port
        // stored just above; they must be assigned before start().
        Thread createThread = new Thread(this);
        createThread.start();
        try {
           // Waits at most iTimeout ms, which is 5000 by default. The worker may still be blocked
           // in connect or in the handshake afterwards, which the isAlive check below handles.
           createThread.join(iTimeout);
        } catch (Exception e) {
           sop("createSocket(): Thread join Exception: " + e);
        }

        // A live worker means the timeout expired. The abort flag and the closing of any socket
        // that was already published happen under the lock that run() also takes, so exactly one
        // side closes the socket and it is never left in oSslSocket.
        if (createThread.isAlive()) {
           sop("createSocket(): Aborting Socket Creation");
           synchronized (this) {
           bAborted = true;
           if (null != oSslSocket) {
              try {
                 oSslSocket.shutdownInput();
                 oSslSocket.close();
              } catch (Exception e) {
              }
              oSslSocket = null;
           }
           }
           sop("createSocket(): Done Aborting");
           cleanupThread = true;
           results = false;
        }

        // This branch is reached only when the worker ended in time and left a socket. run() nulls
        // oSslSocket if connect or handshake threw, so a failed handshake also ends in the error
        // branch.
        if ((oSslSocket  != null) && (cleanupThread == false)) { 
           sop("createSocket(): New SSL connection established.");
           try {
              // The reader is built over the raw socket input so that talkToServer can use
              // readLine, and the raw output stream is kept so it can write the request byte
              // arrays unchanged.
              setBrIn(new BufferedReader(new InputStreamReader(oSslSocket
                             .getInputStream())));
              setPwOut(oSslSocket.getOutputStream());
           } catch (Exception e) {
              sop("createSocket(): Exception setting up SSLSocket: " + e);
              if (null != oSslSocket) {
                 try {
                    oSslSocket.close();
                 } catch (Exception e2) {
                 }
                 oSslSocket = null;
              }
              results = false;
           }
        } else {
           results = false;
           sop("createSocket(): Error connecting");
           if (cleanupThread == true) {
              sop("createSocket(): Timeout.");
           }
        }
        return results;
      }

      /**
       * Worker body: creates the socket, publishes it unless createSocket has already aborted,
       * then runs the handshake outside the lock. Holding the lock during the handshake would
       * block the aborting side.
       */
      public void run() {
        try {
           SSLSocket oNewSocket = (SSLSocket) oSslFactory.createSocket(
                                                sServerAddress, iPort);
           // The abort check and the publish happen under one lock, so a timeout in createSocket
           // either sees this socket and closes it, or is seen here and the socket is closed at
           // once.
           synchronized (this) {
              if (bAborted) {
                 oNewSocket.close();
                 return;
              }
              oSslSocket = oNewSocket;
           }
           // The handshake runs explicitly so that certificate or protocol failures show up during
           // connection setup, within the timeout, rather than on the first write in talkToServer.
           oNewSocket.startHandshake();
        } catch (Exception e) {
           // Any failure during connect or handshake closes and clears the published socket, which
           // createSocket then reports as a failed connection.
           sop("createSocket(): Exception: "+ e);
           if (null != oSslSocket) {
              try {
                 oSslSocket.close();
              } catch (Exception e2) {
              }
              oSslSocket = null;
           }
        }
      }

      /**
       * Copies the connection, the streams and both exchange counters from another wrapper, so
       * this one takes over that wrapper's open connection. The address, port, timeout and abort
       * flag are left as they are.
       */
      public void assimilate(SslSocketWrapper oSslSocketWrapper)
      {
        oSslSocket          = oSslSocketWrapper.oSslSocket;
        brIn                = oSslSocketWrapper.brIn;
        pwOut               = oSslSocketWrapper.pwOut;
        iNumExchanges       = oSslSocketWrapper.iNumExchanges;
        iServerMaxExchanges = oSslSocketWrapper.iServerMaxExchanges;
      }

      public String toString()
      {
        // Multi-line dump of the connection state, used by logSslSocketWrapperTable.
        return("SslSocketWrapper:\n" +
               "  oSslSocket          = " + oSslSocket          + "\n" +
               "  brIn                = " + brIn                + "\n" +
               "  pwOut               = " + pwOut               + "\n" +
               "  iNumExchanges       = " + iNumExchanges       + "\n" +
               "  iServerMaxExchanges = " + iServerMaxExchanges + "\n"
              );
      }

   } // end of class SslSocketWrapper


      /**
       * Fixed request that talkToServer writes as the probe; bAbandonReq and bUnbindRequest follow
       * it once a reply arrives, and bBindResponse is declared but no code shown here reads it.
       */
      private static final byte bBindRequest[] = 
   {
              0x30, 0x29, 0x02, 0x01, 0x01, 0x60, 0x07, 0x02,
              0x01, 0x03, 0x04, 0x00, (byte) 0x80, 0x00, (byte) 0xa0, 0x1b, 0x30, 0x19,
              0x04, 0x17, 0x32, 0x2e, 0x31, 0x36, 0x2e, 0x38, 0x34, 0x30, 0x2e, 0x31,
              0x2e, 0x31, 0x31, 0x33, 0x37, 0x33, 0x30, 0x2e, 0x33, 0x2e, 0x34, 0x2e,
              0x32
   };

   /*
    * The bBindRequest above is a DER encode version of the following:
    * 
    *  LDAPMessage ::= SEQUENCE {
    *                  messageID       MessageID, (1)
    *                  protocolOp      CHOICE {
    *                  bindRequest     BindRequest,
    * BindRequest ::= [APPLICATION 0] SEQUENCE {
    *      version                 INTEGER (1 ..  127), (3)
    *      name                    LDAPDN, (null)
    *      authentication          AuthenticationChoice) [Simple] (null password)
    *    controls  : [0] 
    *      0xA0
    *         0x30 0x19
    *            0x04
    *            0x17
    *            "2.16.840.1.113730.3.4.2"
   */

   private static final byte bBindResponse[] =
   {
              0x30, 0x0c, 0x02, 0x01, 0x01, 0x61, 0x07, 0x0a, 0x01, 0x00, 0x04, 0x00,
              0x40, 0x00
   };

   /*
    * The bBindResponse above is a DER encode version of the following:
    * 
    *  LDAPMessage ::= SEQUENCE {
    *                  messageID       MessageID,
    *                  protocolOp      CHOICE {
    *                     bindResponse BindResponse,
    * BindResponse ::= [APPLICATION 1] SEQUENCE {
    *                   }
    */

                                             // SEQ TAG    LEN
                                             // messageId int 3
                                             // abandonrequest tag, len 1, abandoned messageId 2
   private static final byte bAbandonReq[] = {0x30, 0x23, 0x02,0x01, 0x03
                                             ,0x50,0x01,0x02
                                             // controls...
                                             ,(byte)0xa0, 0x1b
                                             ,0x30, 0x19, 0x04, 0x17, 0x32, 0x2e, 0x31, 0x36, 0x2e, 0x38, 0x34, 0x30, 0x2e, 0x31,
                                             0x2e, 0x31, 0x31, 0x33, 0x37, 0x33,
                                             0x30, 0x2e, 0x33, 0x2e, 0x34, 0x2e, 0x32
                                             };

   /*
    *  LDAPMessage ::= SEQUENCE {
    *                  messageID       MessageID,
    *                  protocolOp      CHOICE {
    *                     unbindRequest  UnBindRequest,
    * UnBindRequest ::= [APPLICATION 2] NULL
    */
                                             // SEQ TAG    LEN
                                             // messageId int 4
   private static final byte bUnbindRequest[] = {0x30, 0x22, 0x02, 0x01, 0x04
                                                 ,0x42,0x00
                                             // controls...
                                                 ,(byte)0xa0, 0x1b
                                                 ,0x30, 0x19, 0x04, 0x17, 0x32, 0x2e, 0x31, 0x36, 0x2e, 0x38, 0x34, 0x30, 0x2e, 0x31,
                                             0x2e, 0x31, 0x31, 0x33, 0x37, 0x33,
                                             0x30, 0x2e, 0x33, 0x2e, 0x34, 0x2e, 0x32
                                                 };

    /**
     * Created once in ADV_AdvisorInitialize and passed to getLoadSsl on every probe; it stays null
     * if initialization returns early.
     */
    SSLContext _oSslContext;
    /**
     * Maps "cluster:port:server" to that server's SslSocketWrapper; getLoadSsl is the only method
     * that adds or removes entries.
     */
    Hashtable  _htSslSocketWrappers;
    
    /**
     * Runs one exchange on an open wrapper. It returns 0 when a reply line arrived, -1 on end of
     * stream or an I/O error, and -3 when the read timed out. getLoadSsl treats -3 by closing the
     * socket and dropping the table entry.
     */
    int talkToServer(SslSocketWrapper oSslSocketWrapper)
    {
      int iRc          = 0;
      boolean bKeepAlive    = false;

      sop("talkToServer(): Entry.");

      try
      {
        sop("talkToServer(): Sending.");
        // The request goes out as raw bytes through the unbuffered output stream, so no character
        // encoding is applied.
        oSslSocketWrapper.getPwOut().write(bBindRequest);
        sop("talkToServer(): Sent ok.");
        // read response
        sop("talkToServer(): Reading.");
        // Bounds the wait for the reply by the base advisor's receive timeout; expiry raises
        // SocketTimeoutException, which maps to -3 below.
        oSslSocketWrapper.getSslSocket().setSoTimeout(getTimeoutReceiveMs());
        // readLine returns once it meets a line terminator or the end of the stream, so a binary
        // reply counts as received as soon as either occurs; null means the server closed the
        // connection.
        String readline = oSslSocketWrapper.getBrIn().readLine();
        sop("talkToServer(): Received >>>" + readline + "<<<");
        if (null != readline) {
            LOGMSG(5, "ADV_ldaps: ", "Valid Response\n ");
            // After a reply, the abandon and unbind byte arrays are sent before the input is
            // drained.
            oSslSocketWrapper.getPwOut().write(bAbandonReq);
            oSslSocketWrapper.getPwOut().write(bUnbindRequest);
        } else {
            return ( -1 );
        }
        // flush whatever is left in the input buffer
        try {
            // A 10 ms timeout turns the drain loop into a short poll; the timeout exception that
            // ends it is caught by the inner handler, so it never reaches the -3 handler below.
            oSslSocketWrapper.getSslSocket().setSoTimeout(10);  // 10 is the temp smallest time
            try {
               // Keeps reading until end of stream or until the 10 ms read timeout throws; both
               // outcomes are treated as "nothing left", so leftover bytes are discarded.
               do {
                  readline = oSslSocketWrapper.getBrIn().readLine();
                  sop("talkToServer(): Flushing >>>" + readline + "<<<");
               } while (null != readline);
               sop("talkToServer(): Nothing left to flush.");
            } catch (Exception e) {
               sop("talkToServer(): Nothing left to flush.");
            }

        } catch (Exception e) { // exception setting timeout
            sop("talkToServer(): Socket closed by server.");
        }
      }
      catch (SocketTimeoutException e)
      {
        sop("talkToServer(): Socket Timeout Exception " + e);
        return (-3);
      }
      catch (Exception e)
      {
        sop("talkToServer(): Exception " + e);
        return ( -1 );
      }

      // bKeepAlive is never set to true here, so each completed exchange sets the server limit to
      // 0. The next getLoadSsl call for the same key therefore closes this connection and opens a
      // new one.
      if (false == bKeepAlive )
      {
         sop("talkToServer(): Note: Did not receive Keep-Alive from server.");
         oSslSocketWrapper.setServerMaxExchanges(0);
      }

      sop("talkToServer(): Exit.  iRc=" + iRc);

      return (iRc);
    }

    /** 
    * Sends an LDAP bind request to the current server of the given thread over
    * an SSL connection, reusing a cached connection when allowed.
    *
    * @param oSslContext SSL context used to create new connections
    * @param oThread     advisor thread identifying the cluster, port and server
    * @return 0 on success, -1 on error
    *
    */
    int getLoadSsl(
                  SSLContext  oSslContext ,
                  ADV_Thread  oThread )
    {
      // iRc starts at -1 so that the "no cached entry" path and the "limits reached" path both
      // fall through to opening a new connection below.
      SslSocketWrapper oSslSocketWrapper =  null;
      int iRc =  -1;
      String      sWrapperKey = oThread.getCurrentCluster() + ":"
                              + oThread.getCurrentPort()    + ":"
                              + oThread.getCurrentServer()  ;

      sop("getLoadSsl(): Entry. " + sWrapperKey);

      if (_htSslSocketWrappers.containsKey(sWrapperKey))
      {
         oSslSocketWrapper = (SslSocketWrapper)  _htSslSocketWrappers.get(sWrapperKey);
         sop("getSslSocket(): Found open SSL connection in our table.");
         // A cached connection is retired when either limit is reached, for example 65432
         // exchanges against a cap of 65432, or a server limit of 0 as left by talkToServer.
         if (  _iAdvisorMaxExchanges <= oSslSocketWrapper.getNumExchanges()
               || 0 >= oSslSocketWrapper.getServerMaxExchanges()
            )
         {
            if (_iAdvisorMaxExchanges <= oSslSocketWrapper.getNumExchanges())
            {
               sop("getSslSocket(): Closing SSL connection.  Max number of advisor exchanges exceeded.");
            }
            if (0 >= oSslSocketWrapper.getServerMaxExchanges())
            {
               sop("getSslSocket(): Closing SSL connection.  Max number of server exchanges exceeded.");
            }
            // explicitly close the socket
            if (null != oSslSocketWrapper.getSslSocket())
            {
               try
               {
                  oSslSocketWrapper.getSslSocket().close();
               }
               catch (Exception e)
               {
                  // no-op
               }
            }
            // remove entry from table
            _htSslSocketWrappers.remove(sWrapperKey);
         }
         else
         {
            // Reuses the cached connection; iRc becomes 0, -1 or -3 from talkToServer.
            iRc = talkToServer(oSslSocketWrapper);   // on a read timeout
                                                     // the socket is closed
            if (-3 == iRc)
             {
              sop("getLoadSsl(): Explicitly closing socket");
              if (null != oSslSocketWrapper.getSslSocket())
                {
                  try
                  {
                     oSslSocketWrapper.getSslSocket().close();
                  }
                  catch (Exception e)
                  {
                     // no-op
                  }
                }

             // On a read timeout the entry is dropped and -1 is returned at once, without trying a
             // fresh connection during this probe.
             _htSslSocketWrappers.remove(sWrapperKey);
             sop("getLoadSsl(): Closed socket");
             iRc = -1;
             return (iRc);
             }
            // On -1 the old socket is closed but its entry stays in the table; the fresh wrapper
            // created below replaces it under the same key through put.
            if (-1 == iRc && null != oSslSocketWrapper.getSslSocket())
            {
               try
               {
                  oSslSocketWrapper.getSslSocket().close();
               }
               catch (Exception e)
               {
                  // no-op
               }
            }
         }
      }
      else
      {
         sop("getSslSocket(): Did not find an open SSL connection in our table.");
      }
      // Reached when there was no entry, the entry was retired, or reuse returned -1; a fresh
      // connection is then opened and used once.
      if (-1 == iRc) 
      {
        // Integer.valueOf boxes the port and it is unboxed again to the int parameter.
        oSslSocketWrapper =  new SslSocketWrapper(oThread.getCurrentServerAddress(),
                                                  Integer.valueOf(oThread.getCurrentPort()));
        sop("getSslSocket(): Opening a new SSL connection.");
        try
        {
          // A connection that fails or times out returns -1 before the wrapper is stored, so only
          // wrappers with an open socket and streams are added to the table.
          if (false == oSslSocketWrapper.createSocket(oSslContext.getSocketFactory(),
                                                      oThread.getCurrentServer(),
                                                      Integer.valueOf(oThread.getCurrentPort())  )
             )
             
          {
          return ( -1 );
          }
          // The wrapper is stored before the exchange, so a later probe can reuse this connection;
          // if talkToServer returns -1 or -3 it remains in the table, and the next call reuses it
          // or replaces it.
          _htSslSocketWrappers.put(sWrapperKey, oSslSocketWrapper);

          iRc = talkToServer(oSslSocketWrapper);
        }
        catch (Exception e)
        {
           sop("getSslSocket(): Exception " + e);
           // Any exception here, including a null SSL context when initialization did not finish,
           // removes the entry for this key and returns -1.
           _htSslSocketWrappers.remove(sWrapperKey);
           return ( -1 );
        }
      }
      sop("getLoadSsl(): Exit.  iRc=" + iRc);
      
      return (iRc);
    }

    /** 
    * Initializes this advisor and its SSL context 
    */
    public void ADV_AdvisorInitialize()
    {
       KeyStore          oKeyStore = null;
       TrustManagerFactory oTmf  = null;
       String             sProtocol = null;
       boolean            bFoundJsse = false;
       // Saves the caller's log level so that it can be put back after initialization logs at
       // level 5.
       int                iLevel    = getLogLevel();

       setLogLevel(5);

       sop("init(): Entry.");
       // Resets the exchange cap and starts with an empty connection table, so connections left
       // from an earlier initialization are no longer reachable.
       this._iAdvisorMaxExchanges =  iADV_LDAPS_MAX_EXCHANGES ;
       _htSslSocketWrappers = new Hashtable();

       suppressBaseOpeningSocket();
       setCIBC(false);

       logProviders();

       try
       {
          // Add the IBM JSSE provider
          Security.addProvider(new IBMJSSEProvider2());
          sop("init(): added IBM JSSE provider.\n");

          // Remove the IbmX509 Trust Manager Factory
          Provider oProvider  = null;
          Provider aProviders[] = Security.getProviders();
          sop("init(): " + aProviders.length + " Provider(s): ");
          for (int i=0; i<aProviders.length; i++)
          {
             // for each provider, look for JSSE ones
             oProvider = aProviders[i];
             sop("init(): oProvider="  + oProvider.getName());
             // Any provider whose name contains "JSSE" loses its "TrustManagerFactory.IbmX509"
             // entry, so that only the replacement factory installed below answers for that
             // algorithm name.
             if (-1 != oProvider.getName().indexOf("JSSE"))
             {
                sop("init(): Found JSSE provider.");
                bFoundJsse = true;
                Object oObject = oProvider.remove("TrustManagerFactory.IbmX509");
                if (null == oObject)
                {
                   sop("init(): ERROR.  Could not remove X509 trust manager factory from IBM JSSE provider.");
                }
                sop("init(): removed object o=" + oObject);
             }
          }
          // Without a JSSE provider the method returns before creating the SSL context, and
          // getLoadSsl then fails each new connection with -1.
          if (false == bFoundJsse)
          {
             sop("init(): ERROR.  Could not find X509 trust manager factory in IBM JSSE provider.");
             return;
          }
          else
          {
             sop("init(): done.");
             // Add our trust manager provider
             ADV_httpsTMProvider.install();
             sop("init(): added ADV_httpsTMProvider.\n");
             logProviders();

             // Loading with a null stream creates an empty key store, which only serves as the
             // argument to TrustManagerFactory.init.
             oKeyStore = KeyStore.getInstance("jks");
             oKeyStore.load(null, "bozo".toCharArray());
             sop("init(): loaded KeyStore.");
             logKeyStore(oKeyStore);

             sop("init(): Getting our X509 TrustManagerFactory.");
             // The factory is requested by algorithm name from the provider registered under the
             // given name; an unknown provider or algorithm throws and lands in the outer catch.
             oTmf = TrustManagerFactory.getInstance("IbmX509",
                                              "com.ibm.internet.nd.advisors.ADV_httpsTMProvider");
             if (null == oTmf)
             {
                sop("init(): ERROR. Could not instantiate our X509 trust manager factory.");
                return;
             }
             else
             {
                oTmf.init(oKeyStore);
                sop("init(): Initialized tmf with keystore.");
                logTMF(oTmf);
                sop("init(): Getting instance of SSL Context.");
               // The lb.ldaps.protocol system property can force a protocol; an unsupported value
               // is logged and the default chain below is used instead.
               sProtocol = System.getProperty("lb.ldaps.protocol");
                if (null != sProtocol)
                {
                   try
                   {
                      _oSslContext = SSLContext.getInstance(sProtocol);
                   }
                   catch ( NoSuchAlgorithmException e )
                   {
                      sop("init(): ERROR. Unsupported algorithm: " + sProtocol);
                   }
                }
                try
                {
                   // Tries TLSv1.2, then TLSv1.1, then TLSv1, then SSLv3, keeping the first the
                   // platform supports; if none is supported, initialization returns without a
                   // context.
                   if (null == _oSslContext)
                   {
                      try
                      {
                        _oSslContext = SSLContext.getInstance("TLSv1.2");
                      }
                      catch ( NoSuchAlgorithmException e )
                      {
                         try
                         {
                            _oSslContext = SSLContext.getInstance("TLSv1.1");
                         }
                         catch (NoSuchAlgorithmException e2)
                       {
                        try {
                            _oSslContext = SSLContext.getInstance("TLSv1");
                         }
                         catch (NoSuchAlgorithmException e3)
                            {
                               try {
                                 _oSslContext = SSLContext.getInstance("SSLv3");
                               }
                               catch (NoSuchAlgorithmException e4)
                               {
                                 sop("init(): ERROR. No supported algoirthms");
                                 return;
                               }
                            }
                          
                      }
                     
                    }
                  }

                   if (null == _oSslContext)
                   {
                      sop("init(): ERROR. Could not get new SSL Context object.");
                      return;
                   }
                   else
                   {
                      logSslContext(_oSslContext);
                      sop("init(): Initialing SSL Context.");
                      // Null key managers means no client certificate is offered; the trust
                      // managers come from the replacement factory, and the null random source
                      // lets the platform choose one.
                      _oSslContext.init(null,
                                       oTmf. getTrustManagers(),
                                       null
                                      );
                      logSslContext(_oSslContext);
                      sop(" ");
                   }
                 }
                 catch ( Exception e )
                 {
                   sop("init() : exception e:" + e);
                   // Rethrows to the outer handler, which marks the advisor as uninitialized.
                   throw e;
                 }
                 sop("init(): Exit success.");
             }
          }
       }
       catch (Exception e)
       {
         // Any failure in the setup marks the advisor as uninitialized through the base class.
         setUnInitialized();
         sop("init(): Exit error. e=" + e);
       }
       
       // Restores the log level saved on entry.
       setLogLevel(iLevel);
       
    }

    /**
     * Called by the base advisor thread for each probe. The load is the wall-clock time of a whole
     * getLoadSsl call in milliseconds, which can include opening a new connection. For example, a
     * start at 1000 ms and an end at 1042 ms returns 42, and any nonzero result from getLoadSsl
     * returns -1.
     */
    public int getLoad(int XFRQueryType, ADV_Thread oThread)
     {
          int iTemp =  0;

          sop("getLoad(): Entry.");

          // measure time to get server load value

          long  lTimeStart =  System.currentTimeMillis();
          iTemp = getLoadSsl(_oSslContext, oThread);
          if (0 != iTemp)
          {
            return(-1);
          }

          // The elapsed time is taken only after success; a failed probe returns -1 instead of a
          // time.
          long  lTimeElapsed  =  System.currentTimeMillis() - lTimeStart;
          sop("getLoad(): Success.  lTimeElapsed=" + lTimeElapsed + "ms");

          // return measured time as server load value (connection time)

          int iRc = (int)lTimeElapsed; // Note: if lTimeElapsed is less than a millisecond,
                                  //       iRc will be zero.
          sop("getLoad(): Exit.  Success.  Returning iLoad=" + iRc );

        return(iRc);
    }

}   // end ADV_ldaps advisor class
