/*
 * Probes a back-end server by sending an HTTP HEAD request over an SSL connection and timing the
 * exchange; the elapsed milliseconds are returned as the load, and -1 is returned on any failure.
 * ADV_AdvisorInitialize must run first: it replaces the IbmX509 trust manager factory, builds the
 * shared SSLContext and creates the socket cache. Each getLoad call resolves its target into a new
 * URLParms through getServerInfo. getLoadSsl then either reuses an SslSocketWrapper from a
 * Hashtable keyed by cluster, port and server or opens a new one. talkToServer sends the request
 * and scans the reply. Socket creation runs on a helper thread, so a hung connect or handshake is
 * cut off after a timeout.
 */
package com.ibm.internet.nd.advisors;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.common.CMN_intWrapper;
import com.ibm.internet.nd.server.SRV_ConfigServer;
import com.ibm.jsse2.IBMJSSEProvider2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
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

//******************************************************************************
//** Program Name: ADV_https
//**
//** Title:        IntraNetwork Dispatcher, Advisor for HTTPS.
//**
//** Description:  https - A SNItch "addon" that provides measurements of round
//**               trip communication time with an HTTPS server.
//**
//**               It implements the SNITCH extended advisor interface,
//**               ADV_AdvisorVersionInterface.
//**
//**               The advisor opens an HTTPS connection to the server and
//**               sends an HTTP HEAD request.  If the server responds with the
//**               expected response string, the round trip time is reported
//**               as the load.  If the response string is not found, or if a
//**               socket error occurs, -1 is reported.
//**
//**               The advisor functions as follows at advisor initialization:
//**
//**               - Add the IBM JSSE provider and remove its IbmX509
//**                 TrustManagerFactory.
//**               - Install ADV_httpsTMProvider.
//**               - Load an empty in-memory keystore and initialize our
//**                 IbmX509 trust manager factory with it.
//**               - Initialize the class's SSLContext object (_oSslContext).
//**                 The advisor retrieves the value of the system property
//**                 "lb.https.protocol" and attempts to use it as the ssl
//**                 version to be used in the SSLContext.getInstance call.
//**                 If that fails, it tries TLSv1.2, TLSv1.1, TLSv1 and
//**                 SSLv3 in that order.
//**
//**               The advisor functions as follows when getLoad is called:
//**
//**               - Get the requested server info from the SNItch Config Server
//**               - Check for a cached SSL socket for the server.
//**               - If there is no reusable cached socket, open a new SSL
//**                 socket for messaging.
//**               - Call talkToServer().
//******************************************************************************

	//**************************************************************************
	//**
	//** Notes on the cached SSL connection...
	//**
	//** The SSL connection to each server is cached and re-used.  The cached
	//** socket is thrown out and a new SSL session negotiated when the
	//** advisor's maximum number of exchanges (65432) is reached, when the
	//** server's Keep-Alive max is used up, or when the server did not send a
	//** Keep-Alive header.
	//**
	//**************************************************************************


public class ADV_https
extends ADV_Base implements ADV_MethodInterface, ADV_AdvisorVersionInterface
{
	//**************************************************************************
	//** Class constants
	//**************************************************************************

	    static final String ADV_HTTPS_NAME="Https";
	/**
	 * Default port passed to the base class; URLParms also starts with it until getServerInfo sets
	 * the real port.
	 */
	static final int ADV_HTTPS_DEF_ADV_ON_PORT=443;
	/**
	 * Default advising interval passed to the base class; getKeepAliveInfo compares getInterval()
	 * against the server's keep-alive timeout.
	 */
	static final int ADV_HTTPS_DEF_INTERVAL=7;

	static final int iADV_HTTPS_MAX_EXCHANGES = 65432;
	/**
	 * getServerInfo joins these pieces in the order PART_1, CONNECTION_CLOSE, PART_3, HOST, then a
	 * space and the server ID, then PART_2. PART_2 ends with CR LF, and talkToServer sends the
	 * whole request with println, whose line separator ends the header block.
	 */
	static final String sADV_HTTPS_DEF_REQUEST_PART_1 = "HEAD / HTTP/1.1";
	/**
	 * Added to a configured request only when that request has no Connection header of its own,
	 * matched ignoring case.
	 */
	static final String sADV_HTTPS_DEF_REQUEST_CONNECTION_CLOSE ="\r\nConnection: close";
	static final String sADV_HTTPS_DEF_REQUEST_PART_3 = "\r\nUser-Agent: IBM_Load_Balancer_Https_Advisor";
	static final String sADV_HTTPS_DEF_REQUEST_HOST = "\r\nHost:";
	static final String sADV_HTTPS_DEF_REQUEST_PART_2 = "\r\nAccept: image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, image/png, */*\r\n" +
            "Accept-Encoding: gzip\r\n" +
            "Accept-Language: en\r\n" +
            "Accept-Charset: iso-8859-1,*,utf-8\r\n";
	/**
	 * Used when the server's configured response is empty; talkToServer looks for it as a
	 * case-insensitive substring of each reply line.
	 */
	static final String sADV_HTTPS_RESPONSE_DEFAULT="";

	//**************************************************************************
	//** Instance variables
	//**************************************************************************

	// Class instance variables
	SSLContext         _oSslContext;
	/**
	 * Maps the key cluster:port:server to the SslSocketWrapper for that target. It stays null
	 * until ADV_AdvisorInitialize runs, so getLoad depends on initialization having happened
	 * first.
	 */
	Hashtable          _htSslSocketWrappers = null;
	/**
	 * Copied from iADV_HTTPS_MAX_EXCHANGES at init; getLoadSsl drops a cached socket once its
	 * count of matched exchanges reaches this value.
	 */
	private int        _iAdvisorMaxExchanges;


	//**************************************************************************
	//** Constructors and initializers
	//**************************************************************************

	public ADV_https()
	{
		// Passes the advisor name, default port, default interval and default response to the base
		// class.
		super(ADV_HTTPS_NAME,
			  " Version: 08.05.05.10 - 07/11/2016-17:30:52-CDT",
			  ADV_HTTPS_DEF_ADV_ON_PORT,
			  ADV_HTTPS_DEF_INTERVAL,
			  sADV_HTTPS_RESPONSE_DEFAULT,
			  true);
		setAdvisor(this);
	}


	/**
	 * Runs once before any getLoad and builds the trust setup and _oSslContext from which every
	 * new socket is made. Failures in the provider, keystore or factory steps reach the outer
	 * catch, which marks the advisor uninitialized. A failure while getting or initializing the
	 * SSLContext is only logged.
	 */
	public void ADV_AdvisorInitialize()
	{
		int              iLoglevelSaved;
		Object           o;
		TrustManagerFactory tmf = null;
		KeyStore kstore;
		Provider         provider;
		int              i;
		boolean          bJsseFound = false;
		String           sProtocol;


		// Override the logLevel.
		iLoglevelSaved = getLogLevel();
		// Raises the log level to 5 for the init trace; the saved level is restored where the
		// method reaches its end.
		setLogLevel(5);

		sop("init(): Entry.");

		_iAdvisorMaxExchanges = iADV_HTTPS_MAX_EXCHANGES;

		// Initialize the SslSocketWrapper table.
		_htSslSocketWrappers = new Hashtable();

		// Stop the base class from opening the socket.
		suppressBaseOpeningSocket();

		// Disable Connect In Between.
		setCIBC(false);

		// Log the currently loaded providers.
		logProviders();

		try
		{
			// Ensure that we have our IBM JSSE provider added.  Add ours.
			Security.addProvider(new IBMJSSEProvider2());
			sop("init(): added IBM JSSE provider.\n");

			// Remove JSSE's X509 TrustManagerFactory and log what happened.
			Provider [] aProvider = Security.getProviders();

			sop("init(): " + aProvider.length + " Provider(s): ");
			// Removes the TrustManagerFactory.IbmX509 entry from every installed provider whose
			// name contains JSSE, so those providers no longer offer that factory. A provider
			// without the entry only logs an error, and the scan continues.
			for (i=0; i<aProvider.length; i++)
			{
				provider = aProvider[i];
				sop("init(): oProvider=" + provider.getName());

				if (-1 != provider.getName().indexOf("JSSE"))
				{
					sop("init(): Found JSSE provider.");
					bJsseFound = true;

					o = provider.remove("TrustManagerFactory.IbmX509");
					if (null == o)
					{
						sop("init(): ERROR.  Could not remove X509 trust manager factory from IBM JSSE provider.");
					}

					sop("init(): removed object o=" + o);
				}
			}
			// With no JSSE-named provider at all, the method stops here without building
			// _oSslContext or restoring the log level.
			if (! bJsseFound)
			{
				sop("init(): ERROR.  Could not find X509 trust manager factory in IBM JSSE provider.");
				return;
			}

			sop("init(): done.");

			// Install our custom SSL TrustManagerFactory and log what happened.
			ADV_httpsTMProvider.install();
			sop("init(): added " + "ADV_httpsTMProvider.\n");
			logProviders();

			// Load the keystore.  We do this in memory (i.e., you pass in null
			// as the InputStream).
			kstore = KeyStore.getInstance("jks");
			// Loading with a null stream creates an empty keystore, so tmf.init below receives a
			// keystore with no entries.
			kstore.load(null, "bozo".toCharArray());
			sop("init(): loaded KeyStore.");
			logKeyStore(kstore);


			// Instantiate our custom X509 TrustManagerFactory.
			sop("init(): Getting our X509 TrustManagerFactory.");
			// Requests IbmX509 from the provider registered under this exact name. If no such
			// provider is registered, getInstance throws NoSuchProviderException, which the outer
			// catch handles by marking the advisor uninitialized.
			tmf = TrustManagerFactory.getInstance("IbmX509", "com.ibm.internet.nd.advisors.ADV_httpsTMProvider");

			if (null == tmf)
			{
				sop("init(): ERROR. Could not instantiate our X509 trust manager factory.");
				return;
			}

			tmf.init(kstore);
			sop("init(): Initialized tmf with keystore.");
			logTMF(tmf);

			// Init the SSL Context.
			sop("init(): Getting instance of SSL Context.");
			// A value in lb.https.protocol is tried first. If it names an unknown protocol, the
			// error is logged, _oSslContext stays null, and the fixed fallback chain below runs
			// instead.
			sProtocol = System.getProperty("lb.https.protocol");
			if (null != sProtocol)
			{
				try {
				    _oSslContext = SSLContext.getInstance(sProtocol);
				}
				catch (NoSuchAlgorithmException e)
				{
				    sop("init(): ERROR. Unsupported algorithm: " + sProtocol);
				}
			}

			try {
				if (null == _oSslContext)
				{
					try {
					    _oSslContext = SSLContext.getInstance("TLSv1.2");
					}
					catch (NoSuchAlgorithmException e1)
					{
						try {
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
								} catch (NoSuchAlgorithmException e4) {
									// Reached only when none of the four fallback protocols is
									// available; the method returns with _oSslContext still null.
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
				logSslContext(_oSslContext);

				sop("init(): Initialing SSL Context.");
				// Supplies no key managers and a null SecureRandom, so the context offers no
				// client certificate and uses the default random source. Only the trust managers
				// from the factory built above are given.
				_oSslContext.init(null, tmf.getTrustManagers(), null);

				logSslContext(_oSslContext);
				sop(" ");
			}
			catch (Exception e)
			{
				// Exceptions from getting or initializing the context stop here, so
				// setUnInitialized is not called and the success message is still logged.
				sop("init() : exception e:" + e);
			}

			sop("init(): Exit success.");

		}
		catch (Exception e)
		{
			// Any other failure in the provider, keystore or factory steps marks the advisor
			// uninitialized.
			setUnInitialized();
			sop("init(): Exit error. e=" + e);
		}

		setLogLevel(iLoglevelSaved);
		return;
	}


	//**************************************************************************
	//** Local logging methods
	//**************************************************************************

	void sop(String sMsg)
	{
		// All advisor tracing goes out at level 5 with an HTTPS prefix.
		LOGMSG(5, "HTTPS: ", sMsg);
	}

	void logEyecatcher()
	{
		sop("--------------------------------------------------------------------------------");
	}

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
	 * Logs the keystore's type, provider, alias count and alias names. Exceptions from size() or
	 * aliases() are swallowed, so logging cannot abort initialization.
	 */
	void logKeyStore(KeyStore oKeyStore)
	{
		Enumeration     e;
		String          sAlias;
		int             iNumElements;

		Security.getProviders();

		sop("logKeyStore(): Entry.  oKeyStore=" + oKeyStore);
		sop("  getType()=" + oKeyStore.getType());
		sop("  getProvider()=" + oKeyStore.getProvider());

		try
		{
			iNumElements = oKeyStore.size();
			sop("  size()=" + iNumElements + " (number of aliases)");

			if (0 < iNumElements)
			{
				e = oKeyStore.aliases();

				while (e.hasMoreElements())
				{
					sAlias = (String) e.nextElement();
					sop("    " + sAlias);
				}
			}
		}
		catch (Exception e1)
		{
		}

		sop("logKeyStore(): Exit.");
		sop(" ");
	}

	void logTMF(TrustManagerFactory tmf)
	{
		int             i;
		TrustManager [] atm;


		sop("logTMF(): Entry.  tmf=" + tmf);
		sop("  getAlgorigthm()=" + tmf.getAlgorithm());
		sop("  getProvider()=" + tmf.getProvider());

		atm = tmf.getTrustManagers();
		sop("  " + atm.length + " Trust Managers:");
		for (i=0; i<atm.length; i++)
		{
			sop("    TrustManager[" + i + "]=" + atm[i]);
		}

		sop("logTMF(): Exit.");
		sop(" ");
		return;
	}

	/**
	 * Logs each provider's identity, then splits the string form of its entry set on whitespace
	 * and prints only the tokens that contain TrustManagerFactory. Called before and after the
	 * changes in init, this shows which trust manager factory entries were removed and added.
	 */
	void logProviders()
	{
		int i;
		Provider []     aProvider;
		Provider        oProvider;
		StringTokenizer st;
		String          sProviders;
		String          sProvider;



		aProvider = Security.getProviders();
	    sop("logProviders(): Entry.  " + aProvider.length + " Provider(s):");
		for (i=0;i<aProvider.length;i++)
		{
			oProvider = aProvider[i];
			sop("  aProvider[" + i + "]:");
			sop("    getInfo()=" + oProvider.getInfo());
			sop("    getName()=" + oProvider.getName());
			sop("    getVersion()=" + oProvider.getVersion());
			sop("    toString()=" + oProvider);

			sProviders = oProvider.entrySet().toString();
			st = new StringTokenizer(sProviders);
			sop("    TrustManagerFactories:");
			while (st.hasMoreTokens())
			{
				sProvider = st.nextToken();

				if (-1 != sProvider.indexOf("TrustManagerFactory"))
				{
					sop("      " + sProvider);
				}
			}
		}
		sop("logProviders(): Exit.");
		sop(" ");
		return;
	}


	void logSslSocketWrapperTable()
	{
		Enumeration    e;
		String         sSslServerID;
		SslSocketWrapper oSslSocketWrapper;

		sop("logSslSocketWrapperTable():");
		e = _htSslSocketWrappers.keys();

		if (e.hasMoreElements())
		{
			sop("  Socket table has elements:");
			while (e.hasMoreElements())
			{
				sSslServerID = (String) e.nextElement();
				sop("    " + sSslServerID);

				oSslSocketWrapper = (SslSocketWrapper) _htSslSocketWrappers.get(sSslServerID);
				sop("    " + oSslSocketWrapper);
			}
		}
		else
		{
			sop("  No elements in socket table.");
		}
		sop("logSslSocketWrapperTable(): Exit.");
		sop(" ");
		return;
	}


	//**************************************************************************
	//** Inner classes
	//**************************************************************************

	class SslSocketWrapper implements Runnable
	{
		//**********************************************************************
		//** Local instance variables
		//**********************************************************************
		private SSLSocket       oSslSocket = null;
		/**
		 * Each wrapper owns one SSL connection to one target, together with its reader, writer and
		 * exchange counters. getLoadSsl keeps it in _htSslSocketWrappers between calls so the
		 * handshake is not repeated.
		 */
		private BufferedReader  brIn = null;
		private PrintWriter     pwOut = null;
		/**
		 * Counts only replies that matched the expected response; getLoadSsl compares it with
		 * _iAdvisorMaxExchanges.
		 */
		private int             iNumExchanges = 0;
		/**
		 * Starts at 65432 and is overwritten with the latest Keep-Alive max value; it is not
		 * counted down here. talkToServer sets it to 0 when a reply has no Keep-Alive header, and
		 * getLoadSsl reuses the socket only while it is above 0.
		 */
		private int             iServerMaxExchanges = iADV_HTTPS_MAX_EXCHANGES;
		/**
		 * createSocket sets this under the wrapper's lock when the helper thread outlives the
		 * timeout. run checks it under the same lock, so a socket that arrives too late is closed
		 * instead of stored.
		 */
		private boolean         bAborted = false;

		/**
		 * Milliseconds that createSocket waits for the helper thread to connect and handshake.
		 */
		private int             iTimeout;
		private String          sServerAddress;
		private int             iPort;
		private SSLSocketFactory oSslFactory;

		//**********************************************************************
		//** Methods
		//**********************************************************************
		//
		//**********************************************************************
		//** Constructor
		//**********************************************************************
		public
		SslSocketWrapper()
		{
			// Reads the connect timeout from java.adv.https.createSocket.timeout. A missing or
			// unparsable value gives 5000 ms, and any value outside 500 to 90000 ms is also
			// replaced with 5000; for example, 100 and 120000 both become 5000.
			String sParm;

			// Initialize the Class
			sParm = System.getProperty("java.adv.https.createSocket.timeout");
			if (null != sParm)
			{
				try
				{
					iTimeout = Integer.parseInt(sParm);
				}
				catch (Exception e)
				{
					iTimeout = 5000;
				}
			}
			else
			{
				iTimeout = 5000;
			}

			if ((500 > iTimeout) || (90000 < iTimeout))
			{
				sop("Invalid Timeout value specified: " + iTimeout + "; Using Default: 5000");
				iTimeout = 5000;
			}

			sop("createSocket Timeout: " + iTimeout);
			return;
		}


		//**********************************************************************
		//** Getters and setters
		//**********************************************************************
		public SSLSocket
		getSslSocket()
		{
			return oSslSocket;
		}

		public BufferedReader
		getBrIn()
		{
			return brIn;
		}

		public PrintWriter
		getPwOut()
		{
			return pwOut;
		}

		public int
		getNumExchanges()
		{
			return iNumExchanges;
		}

		public int
		getServerMaxExchanges()
		{
			return iServerMaxExchanges;
		}



		public void
		setSslSocket(SSLSocket oSslSocket)
		{
			this.oSslSocket = oSslSocket;
			return;
		}

		public void
		setBrIn(BufferedReader brIn)
		{
			this.brIn = brIn;
			return;
		}

		public void
		setPwOut(PrintWriter pwOut)
		{
			this.pwOut = pwOut;
			return;
		}

		public void
		incNumExchanges()
		{
			iNumExchanges++;
			return;
		}

		public void
		setServerMaxExchanges(int iServerMaxExchanges)
		{
			this.iServerMaxExchanges = iServerMaxExchanges;
			return;
		}

		//**********************************************************************
		//** createSocket -- Public
		//**********************************************************************
		public boolean
		createSocket(SSLSocketFactory  oSslFactory,
					 String            sServerAddress,
			         int               iPort)
		{
			// Connects and handshakes on a separate thread through run and waits at most iTimeout
			// ms. It returns true only when the thread finished in time, a socket exists and both
			// streams were created.
			boolean         b = true;
			// Local flag set to 1 on timeout; it is separate from the iTimeout field.
			int             iTimeOut = 0;
			Thread          t;


			// Save off what we need to open the socket.
			this.sServerAddress = sServerAddress;
			// run reads these three fields, so they must be set before the thread is started.
			this.iPort = iPort;
			this.oSslFactory = oSslFactory;


			// Start the thread and wait for the createSocket or the Timeout.
			t = new Thread(this);
			t.start();
			try
			{
				// join returns when the thread ends or after iTimeout ms, whichever comes first;
				// isAlive then shows which happened.
				t.join(iTimeout);
			}
			catch(Exception e)
			{
				sop("createSocket(): Thread join Exception: " + e);
			}


			// Deal with a probable timeout.
			if (t.isAlive())
			{
				sop("createSocket(): Aborting Socket Creation");
				// The lock makes the abort flag and the socket check atomic with respect to run.
				// Either run has already stored a socket, which is shut down and closed here
				// (possibly mid-handshake), or run will later see bAborted and close its own
				// socket.
				synchronized (this)
				{
					bAborted = true;
					if (null != oSslSocket)
					{
						try
						{
							oSslSocket.shutdownInput();
							oSslSocket.close();
						}
						catch (Exception e1)
						{
						}

						oSslSocket = null;
					}
				}
				sop("createSocket(): Done Aborting");
				iTimeOut = 1;
				b = false;
			}


			// Reached when the thread finished in time. A null socket here means run caught an
			// exception and cleared the field.
			if ((null != oSslSocket) && (0 == iTimeOut))
			{
				sop("createSocket(): New SSL connection established.");

				// Set up the streams.
				try
				{
					setBrIn(new BufferedReader(new InputStreamReader(oSslSocket.getInputStream())));
					// Autoflush on the writer makes each println in talkToServer go out at once.
					setPwOut(new PrintWriter(oSslSocket.getOutputStream(), true));
				}
				catch (Exception e)
				{
					sop("createSocket(): Exception setting up SSLSocket: " + e);

					if (null != oSslSocket)
					{
						try
						{
							oSslSocket.close();
						}
						catch(Exception e2)
						{
						}
						oSslSocket = null;
					}
					b = false;
				}
			}
			else
			{
				b = false;
				sop("createSocket(): Error connecting");
				if (0 != iTimeOut)
				{
					sop("createSocket(): Timeout.");
				}
			}

			return b;

		} // End method


		public void
		run()
		{
			// Body of the helper thread. The factory opens the TCP connection, and the socket is
			// stored under the lock before startHandshake, so a timeout during the handshake can
			// still close it from createSocket.
			try
			{
				// Create the TCP socket connection, negotiate the SSL.
				SSLSocket oSocket = (SSLSocket) oSslFactory.createSocket(sServerAddress, iPort);
				synchronized (this)
				{
					if (bAborted)
					{
						oSocket.close();
						return;
					}
					oSslSocket = oSocket;
				}
				// Enables every protocol the socket supports, not only its default set, before the
				// handshake starts.
				oSocket.setEnabledProtocols(oSocket.getSupportedProtocols());
				oSocket.startHandshake();
			}
			catch (Exception e)
			{
				sop("createSocket(): Exception: " + e);
				// On failure the field is cleared, so createSocket sees a null socket and reports
				// an error.
				if (null != oSslSocket)
				{
					try
					{
						oSslSocket.close();
					}
					catch(Exception e2)
					{
					}
					oSslSocket = null;
				}
			}

			return;

		} // End method



		//**********************************************************************
		//** assimilate -- Public
		//**********************************************************************
		public void
		assimilate(SslSocketWrapper oFrom)
		{
			this.oSslSocket = oFrom.oSslSocket;
			this.brIn = oFrom.brIn;
			this.pwOut = oFrom.pwOut;
			this.iNumExchanges = oFrom.iNumExchanges;
			this.iServerMaxExchanges = oFrom.iServerMaxExchanges;

			return;

		} // End method


		//**********************************************************************
		//** toString -- Public
		//**********************************************************************
		public String
		toString()
		{
			return "SslSocketWrapper:\n"                                   +
			       "  oSslSocket          = " + oSslSocket                  + "\n" +
			       "  brIn                = " + brIn                       + "\n" +
			       "  pwOut               = " + pwOut                      + "\n" +
			       "  iNumExchanges       = " + iNumExchanges              + "\n" +
			       "  iServerMaxExchanges = " + iServerMaxExchanges        + "\n";
		} // End method
	}





	/**
	 * Holds the target for one getLoad call. getServerInfo fills it, and getLoadSsl and
	 * talkToServer read it. A new instance is made for each call, so nothing in it carries over
	 * between calls.
	 */
	class URLParms
	{
		//**********************************************************************
		//** Local instance variables
		//**********************************************************************
		private String sClusterAddress   = "";
		private int    iPort             = ADV_HTTPS_DEF_ADV_ON_PORT;
		private String sServerID         = "";
		private String sServerAddress    = "";
		private String sAdvisorRequest   = "";
		private String sAdvisorResponse  = "";
		/**
		 * Cache key for _htSslSocketWrappers, in the form cluster:port:server.
		 */
		private String sSslServerID      = "";


		//**********************************************************************
		//** Methods
		//**********************************************************************
		//
		//**********************************************************************
		//** Constructor
		//**********************************************************************
		public
		URLParms()
		{
			// Initialize the Class
			return;
		}


		//**********************************************************************
		//** Getters
		//**********************************************************************
		public String
		getClusterAddress()
		{
			return sClusterAddress;
		}

		public int
		getPort()
		{
			return iPort;
		}

		public String
		getServerID()
		{
			return sServerID;
		}

		public String
		getServerAddress()
		{
			return sServerAddress;
		}

		public String
		getAdvisorRequest()
		{
			return sAdvisorRequest;
		}

		public String
		getAdvisorResponse()
		{
			return sAdvisorResponse;
		}

		public String
		getSslServerID()
		{
			return sSslServerID;
		}


		//**********************************************************************
		//** Setters
		//**********************************************************************
		public void
		setClusterAddress(String sClusterAddress)
		{
			this.sClusterAddress = sClusterAddress;
			return;
		}

		public void
		setPort(int iPort)
		{
			this.iPort = iPort;
			return;
		}

		public void
		setServerID(String sServerID)
		{
			this.sServerID = sServerID;
			return;
		}

		public void
		setServerAddress(String sServerAddress)
		{
			this.sServerAddress = sServerAddress;
			return;
		}

		public void
		setAdvisorRequest(String sAdvisorRequest)
		{
			this.sAdvisorRequest = sAdvisorRequest;
			return;
		}


		public void
		setAdvisorResponse(String sAdvisorResponse)
		{
			this.sAdvisorResponse = sAdvisorResponse;
			return;
		}

		public void
		setSslServerID(String sSslServerID)
		{
			this.sSslServerID = sSslServerID;
			return;
		}


		//**********************************************************************
		//** toString
		//**********************************************************************
		public String
		toString()
		{
			return "URLParms:\n"                                                     +
			       "  sClusterAddress   = >>>" + sClusterAddress  + "<<<" + "\n" +
			       "  iPort             = >>>" + iPort            + "<<<" + "\n" +
			       "  sServerID         = >>>" + sServerID        + "<<<" + "\n" +
				   "  sServerAddress    = >>>" + sServerAddress   + "<<<" + "\n" +
			       "  sAdvisorRequest   = >>>" + sAdvisorRequest  + "<<<" + "\n" +
			       "  sAdvisorResponse  = >>>" + sAdvisorResponse + "<<<" + "\n" +
			       "  sSslServerID      = >>>" + sSslServerID     + "<<<";
		}

	}



	//**************************************************************************
	//** Advisor methods
	//**************************************************************************

	//**************************************************************************
	//** Start of getServerInfo
	//**************************************************************************

	int
	getServerInfo(ADV_Thread oAdvThrd,
				  URLParms   oUrlParms)
	{
		// Fills oUrlParms from the advisor thread's current target and returns 0, or -1 when the
		// cluster, port or server is not in the executor's configuration. When modeSSR() is true,
		// the lookup is skipped and the default request with a Host header of the server ID is
		// always used.
		int           iRc = -1;
		CMNCluster    oCluster;
		CMNPort       oPort;
		CMNServer     oServer;
		StringBuffer sb;
		int iptrn = -1;



		oUrlParms.setClusterAddress(oAdvThrd.getCurrentCluster());
		oUrlParms.setPort(Integer.valueOf(oAdvThrd.getCurrentPort()));
		oUrlParms.setServerID(oAdvThrd.getCurrentServer());
		oUrlParms.setServerAddress(oAdvThrd.getCurrentServerAddress());
		oUrlParms.setSslServerID((oUrlParms.getClusterAddress() +
								  ":" +
								  oUrlParms.getPort() +
								  ":" +
								  oUrlParms.getServerID()));

		sop("getServerInfo(): Advising on " + oUrlParms.getSslServerID());

	    if (SRV_ConfigServer.modeSSR() == true) {
			oUrlParms.setAdvisorRequest(ADV_https.sADV_HTTPS_DEF_REQUEST_PART_1 +
						ADV_https.sADV_HTTPS_DEF_REQUEST_CONNECTION_CLOSE +
						ADV_https.sADV_HTTPS_DEF_REQUEST_PART_3 +
						ADV_https.sADV_HTTPS_DEF_REQUEST_HOST +
						" " +
						oUrlParms.sServerID +
						ADV_https.sADV_HTTPS_DEF_REQUEST_PART_2);
			oUrlParms.setAdvisorResponse(ADV_https.sADV_HTTPS_RESPONSE_DEFAULT);
			iRc = 0;
			sop("getServerInfo(): Success. ");
		} else {
			oCluster = SRV_ConfigServer.TheExecutor.SelectCluster(oUrlParms.getClusterAddress());
			if (null != oCluster)
			{
				oPort = oCluster.SelectPort(oAdvThrd.getCurrentPort());
				if (null != oPort)
				{
					oServer = oPort.SelectServer(oUrlParms.getServerID());
					if (null != oServer) 
					{
						// Connections go to the server listener's map port, not to the cluster
						// port.
						oUrlParms.setPort(oServer.getListener().getMapPort());
						sop("Port listener for "+oUrlParms.getServerID()+" was: " + oServer.getListener().getMapPort());
						// Any configured request other than exactly HEAD / HTTP/1.0 is used as the
						// start of the request; that exact value is replaced by the built-in
						// HTTP/1.1 default.
						if (!oServer.getAdvisorRequest().equals("HEAD / HTTP/1.0")) {
							sb = new StringBuffer(oServer.getAdvisorRequest());
							iptrn = sb.toString().indexOf("\\r\\n");

							// Turn literal "\r\n" sequences into real line breaks.
							while (iptrn != -1)
							{
								// Each pass replaces the four characters backslash, r, backslash,
								// n with a real CR LF. A configured HEAD /a HTTP/1.1\r\nHost: x
								// written with literal backslashes therefore becomes two header
								// lines.
								sb = sb.replace(iptrn,iptrn+4,"\r\n");
								iptrn = sb.toString().indexOf("\\r\\n");
							}

							// The header checks run on a lowercased copy, so Connection: and HOST:
							// in any case are both found. A configured Host header stops the one
							// built from the server ID from being added.
							String check = sb.toString().toLowerCase();
							if (!check.contains("connection:")) {
								sb.append(ADV_https.sADV_HTTPS_DEF_REQUEST_CONNECTION_CLOSE);
							}
							if (check.contains("host:")) {
								oUrlParms.setAdvisorRequest(sb +
								ADV_https.sADV_HTTPS_DEF_REQUEST_PART_3 +
								ADV_https.sADV_HTTPS_DEF_REQUEST_PART_2);
							} else {
							oUrlParms.setAdvisorRequest(sb +
								ADV_https.sADV_HTTPS_DEF_REQUEST_PART_3 +
								ADV_https.sADV_HTTPS_DEF_REQUEST_HOST +
								" " +
								oUrlParms.sServerID +
								ADV_https.sADV_HTTPS_DEF_REQUEST_PART_2);
							}
						} else {
							oUrlParms.setAdvisorRequest(ADV_https.sADV_HTTPS_DEF_REQUEST_PART_1 +
								ADV_https.sADV_HTTPS_DEF_REQUEST_CONNECTION_CLOSE +
								ADV_https.sADV_HTTPS_DEF_REQUEST_PART_3 +
								ADV_https.sADV_HTTPS_DEF_REQUEST_HOST +
								" " +
								oUrlParms.sServerID +
								ADV_https.sADV_HTTPS_DEF_REQUEST_PART_2);
						}
						// An empty configured response falls back to the default response.
						if (!oServer.getAdvisorResponse().equals(""))
						{
							oUrlParms.setAdvisorResponse(oServer.getAdvisorResponse());
						}
						else
						{
							oUrlParms.setAdvisorResponse(ADV_https.sADV_HTTPS_RESPONSE_DEFAULT);
						}
						iRc = 0;
						sop("getServerInfo(): Success. ");
					}
					else
					{
						sop("getServerInfo(): Error: Server not found.  " + oUrlParms.getServerID());
					}
				}
				else
				{
					sop("getServerInfo(): Error: Port not found.  " + oAdvThrd.getCurrentPort());
				}
			}
			else
			{
				sop("getServerInfo(): Error: Cluster not found.  " + oUrlParms.getClusterAddress());
			}
		}
		return iRc;
	}



	//**************************************************************************
	//** Start of getKeyValueInt
	//**************************************************************************

	int
	getKeyValueInt(String        sSource,
		           String        sKey,
		           CMN_intWrapper oInt)
	{
		// Finds key= in the lowercased source, takes the next whitespace-separated token, cuts it
		// at the first comma and parses it into oInt, so the key must be given in lowercase.
		// Returns 0 on success, and -1 when the key is absent, nothing follows it or the token is
		// not an integer. Example: Keep-Alive: timeout=5, max=100 with key timeout gives token 5,
		// which is cut to 5; with key max it gives 100.
		int             iRc = -1;
		int             iKeyBegin;
		StringTokenizer st;
		String          s;
		int             iCommaIndex;

		iKeyBegin = sSource.toLowerCase().indexOf(sKey + "=");
		if (-1 != iKeyBegin)
		{
			s = sSource.substring(iKeyBegin + sKey.length() + 1);

			st = new StringTokenizer(s);

			if (st.hasMoreTokens())
			{
				s = st.nextToken();
				iCommaIndex =  s.indexOf(",");
				if (-1 != iCommaIndex)
				{
					s = s.substring(0, iCommaIndex);
				}

				try
				{
					oInt.setValue(Integer.valueOf(s));
					iRc = 0;
				}
				catch(Exception e)
				{
				}
			}
		}
		return iRc;
	}



	//**************************************************************************
	//** Start of getKeepAliveInfo
	//**************************************************************************

	void
	getKeepAliveInfo(SslSocketWrapper oOldWrapper,
			         String           sLine)
	{
		// A parsed max replaces the wrapper's server limit, and values of 2 or less are logged. A
		// timeout shorter than the advisor interval is only logged and does not change reuse.
		String          sMax   = "max";
		String          sTimeout = "timeout";
		CMN_intWrapper   oMax = new CMN_intWrapper();
		CMN_intWrapper   oTimeout = new CMN_intWrapper();

		if (0 == getKeyValueInt(sLine, sMax, oMax))
		{
			oOldWrapper.setServerMaxExchanges(oMax.getValue());
			if (2 >= oMax.getValue())
			{
				sop("getKeepAliveInfo(): Note: server max exchanges=" + oMax.getValue());
			}
		}

		if (0 == getKeyValueInt(sLine, sTimeout, oTimeout))
		{
			if (getInterval() > oTimeout.getValue())
			{
				sop("getKeepAliveInfo(): Note: timeouts: advisor=" + getInterval() +
					", server=" + oTimeout.getValue());
			}
		}

		return;
	}



	//**************************************************************************
	//** Start of talkToServer
	//**************************************************************************


	int
	talkToServer(SslSocketWrapper oOldWrapper,
		         URLParms           oUrlParms)
	{
		// Sends the request on an open wrapper and reads lines until one contains the expected
		// response, ignoring case, or the stream ends. Returns 0 on a match, -2 when no line
		// matched, -3 on a read timeout, and -1 on a send error or any other exception. getLoadSsl
		// decides from these codes whether to keep the socket.
		int     iRc = 0;
		int iMatch = 0;
		String  sBuffer = "";
		boolean bFoundKeepAlive = false;



		sop("talkToServer(): Entry. oUrlParms=" + oUrlParms);

		sop("talkToServer(): Entry.");

		try
		{
			sop("talkToServer(): Sending.");
			// PrintWriter does not throw on I/O errors, so checkError right after the send is the
			// only way a failure shows.
			oOldWrapper.getPwOut().println(oUrlParms.getAdvisorRequest());

			// Find out how the send went.
			if (oOldWrapper.getPwOut().checkError())
			{
				sop("talkToServer(): ERROR: *** error sending ***");
				return -1;
			}
			sop("talkToServer(): Sent ok.");


			// Read the response.
			sop("talkToServer(): Reading.");
			// Uses the base class receive timeout; a line that does not arrive in time throws
			// SocketTimeoutException, which is mapped to -3.
			oOldWrapper.getSslSocket().setSoTimeout(getTimeoutReceiveMs());
			while (sBuffer != null)
			{
				sBuffer = oOldWrapper.getBrIn().readLine();
				sop("talkToServer(): Received >>>" + sBuffer + "<<<");
			  
				if (null != sBuffer)
				{
					// Keep-Alive headers seen before the matching line update the wrapper's server
					// limit.
					if (-1 != sBuffer.indexOf("Keep-Alive:"))
					{
						getKeepAliveInfo(oOldWrapper, sBuffer);
						bFoundKeepAlive = true;
					}

					// The expected response may appear anywhere in any line; match ignoring case.
					if (-1 != sBuffer.toLowerCase().indexOf(oUrlParms.getAdvisorResponse().toLowerCase()))
					{
						sop("talkToServer(): Received expected response.\n" +
							"  sBuffer=" + sBuffer + "\n" +
							"  sAdvisorResponse=" + oUrlParms.getAdvisorResponse());
						iMatch = 1;
						// Only matched replies count toward the advisor's exchange limit.
						oOldWrapper.incNumExchanges();
						sop("talkToServer(): numExchanges=" + oOldWrapper.getNumExchanges());
						break;
					}
				}
			}

			// We flush the input stream to make this connection re-usable.
			try
			{
				// Drains the rest of the reply with a 10 ms read timeout so the next request on
				// this socket does not read leftovers, and still parses any Keep-Alive header that
				// follows the matching line. The loop ends only by exception: a timeout when
				// nothing is pending, or a NullPointerException from indexOf once readLine returns
				// null at end of stream.
				oOldWrapper.getSslSocket().setSoTimeout(10); // This read will throw exception on timeout.
				try
				{
					while (true)
					{
						sBuffer = oOldWrapper.getBrIn().readLine(); // Throw away all the goodies we didn't look at.
						sop("talkToServer(): Flushing >>>" + sBuffer + "<<<");
						if (-1 != sBuffer.indexOf("Keep-Alive:"))
						{
							getKeepAliveInfo(oOldWrapper, sBuffer);
							bFoundKeepAlive = true;
						}
					}
				}
				catch(Exception e)
				{
					// This is OK, just means there was nothing more to read.
					sop("talkToServer(): Nothing left to flush.");
				}
			}
			catch (Exception e)
			{
				// This is OK, just means that the server closed the socket.
				sop("talkToServer(): Socket closed by server.");
			}

		}   // end try
		catch (SocketTimeoutException ste)
		{
			// A timeout while waiting for the reply gets its own code so getLoadSsl closes and
			// drops this socket without retrying on a new one.
			sop("talkToServer(): Socket Timeout Exception " + ste);
			return -3;
		}
		catch (Exception e)
		{
			sop("talkToServer(): Exception " + e);
			return -1;
		}

		// A reply that ended without a matching line gives -2, even though the exchange itself
		// completed.
		if (0 == iMatch)
		{
			sop("talkToServer(): ERROR 3: *** Did not receive expected response string. ***\n" +
				"  sAdvisorResponse=" + oUrlParms.getAdvisorResponse());
			iRc = -2;
		}

		// With no Keep-Alive header in the reply, the server limit becomes 0, so the next
		// getLoadSsl discards this socket and opens a new one.
		if (! bFoundKeepAlive)
		{
			sop("talkToServer(): Note: Did not receive Keep-Alive from server.");

			// Forces the cached socket to be closed.
			oOldWrapper.setServerMaxExchanges(0);
		}

		sop("talkToServer(): Exit.  iRc=" + iRc);
		return iRc;
	}




	//**************************************************************************
	//** Start of getLoadSsl
	//**************************************************************************

	int
	getLoadSsl(SSLContext oSslContext,
		       URLParms   oUrlParms)
	{
		// Returns 0 when a cached or new socket got the expected reply, otherwise a non-zero code.
		// iRc stays -1 when there is no usable cached socket or when the cached exchange failed
		// with -1, and only that value leads to opening a new connection. A -2 or -3 on the cached
		// socket returns -1 at once with no new attempt.
		int            iRc = -1;
		SslSocketWrapper   oOldWrapper;
		SslSocketWrapper   oNewWrapper;


		sop("getLoadSsl(): Entry.");

		// See if we have this SSL connection in our cache.
		if (_htSslSocketWrappers.containsKey(oUrlParms.getSslServerID()))
		{
			// Reuse needs fewer than 65432 matched exchanges and a server limit above 0. For
			// example, a wrapper whose last Keep-Alive said max=0, or which saw no Keep-Alive,
			// goes to the close branch.
			oOldWrapper = (SslSocketWrapper) _htSslSocketWrappers.get(oUrlParms.getSslServerID());
			sop("getSslSocket(): Found open SSL connection in our table.");

			// This the maximum number of information messages we'll send before we
			// throw out the cached socket.
			if ((_iAdvisorMaxExchanges > oOldWrapper.getNumExchanges()) &&
				(0 < oOldWrapper.getServerMaxExchanges()))
			{
				iRc = talkToServer(oOldWrapper, oUrlParms);
				if (-3 == iRc)
				{
					sop("getLoadSsl(): Explicitly closing socket");
					if (null != oOldWrapper.getSslSocket())
					{
						try
						{
							oOldWrapper.getSslSocket().close();
						}
						catch (Exception e)
						{
						}
					}

					_htSslSocketWrappers.remove(oUrlParms.getSslServerID());

					sop("getLoadSsl(): Closed socket");
					return -1;
				}
				else if (-2 == iRc)
				{
					// A wrong response on a working socket leaves the socket cached for the next
					// call.
					return -1;
				}
				else if (-1 == iRc)
				{
					try
					{
						oOldWrapper.getSslSocket().close();
					}
					catch (Exception e)
					{
					}
					// After a send or I/O error the socket is closed and dropped. iRc is still -1,
					// so the code below tries once more on a fresh connection within the same
					// call.
					_htSslSocketWrappers.remove(oUrlParms.getSslServerID());
				}
			}
			else
			{
				// Reached when a limit is used up: the socket is closed and dropped, and iRc stays
				// -1, so a new connection is opened below.
				if (_iAdvisorMaxExchanges <= oOldWrapper.getNumExchanges())
				{
					sop("getSslSocket(): Closing SSL connection.  Max number of advisor exchanges exceeded.");
				}
				if (0 >= oOldWrapper.getServerMaxExchanges())
				{
					sop("getSslSocket(): Closing SSL connection.  Max number of server exchanges exceeded.");
				}

				// Close the old socket here.
				if (null != oOldWrapper.getSslSocket())
				{
					try
					{
						oOldWrapper.getSslSocket().close();
					}
					catch (Exception e)
					{
					}
				}

				// Drop the connection from our cached table of SSL connections.
				_htSslSocketWrappers.remove(oUrlParms.getSslServerID());
			}
		}
		else
		{
			sop("getSslSocket(): Did not find an open SSL connection in our table.");
		}


		//
		// If we fall through here, then we did not find a reusable, unexpired
		// socket.  Create a new socket.
		//
		if (-1 == iRc)
		{
			// Each new wrapper reads its connect timeout from the system property when it is
			// constructed.
			oNewWrapper = new SslSocketWrapper();
			sop("getSslSocket(): Opening a new SSL connection.");

			try
			{
				if (false == oNewWrapper.createSocket(oSslContext.getSocketFactory(), oUrlParms.getServerAddress(), oUrlParms.getPort()))
					return -1;
				// The wrapper is cached before its first exchange, so later calls find it under
				// the same key.
				_htSslSocketWrappers.put(oUrlParms.getSslServerID(), oNewWrapper);
				iRc = talkToServer(oNewWrapper, oUrlParms);
			}
			catch(Exception e)
			{
				sop("getSslSocket(): Exception " + e);
				// An exception while creating or using the new socket removes its wrapper from the
				// cache.
				_htSslSocketWrappers.remove(oUrlParms.getSslServerID());
				return -1;
			}
		}

		sop("getLoadSsl(): Exit.  iRc=" + iRc);
		return iRc;
	}





	//
	//**************************************************************************
	//** Start of getLoad
	//**************************************************************************
	//
	public int
	getLoad(int      iAdvisorIndex,
			ADV_Thread oAdvThrd)
	{
		// Entry point called from the advisor thread. Returns -1 when server info cannot be
		// resolved or getLoadSsl returns any non-zero code. Otherwise it returns the wall time of
		// getLoadSsl in milliseconds, which includes connect and handshake when a new socket had
		// to be opened, plus any retry. For example, a reused socket that answers in 12 ms gives a
		// load of 12.
		URLParms    oUrlParms;              // Resolved host, port, server id
		long        lStartTime;
		long        lTimeElapsed;
		int         iLoad;


		oUrlParms = new URLParms();
		sop("getLoad(): Entry.");


		// Get the info we need about this server's configuration from the CS.
		if (0 != getServerInfo(oAdvThrd, oUrlParms))
				return -1;

		// Measurement starts here.
		lStartTime = System.currentTimeMillis();
		if (0 != getLoadSsl(_oSslContext, oUrlParms))
				return -1;
		lTimeElapsed = System.currentTimeMillis() - lStartTime;
		sop("getLoad(): Success.  lTimeElapsed=" + lTimeElapsed + "ms");

		// Send back the load and return.
		iLoad = (int) lTimeElapsed;
		// The long difference is narrowed to int to form the load value.
		sop("getLoad(): Exit.  Success.  Returning iLoad=" + iLoad);
		return iLoad;
	}
}
