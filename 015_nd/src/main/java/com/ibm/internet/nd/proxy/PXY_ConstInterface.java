package com.ibm.internet.nd.proxy;

import com.ibm.internet.nd.server.SRV_ServerVersionInterface;

/**
 * Constants shared by the proxy manager and the proxies; classes implementing this interface use
 * them unqualified.
 */
public interface PXY_ConstInterface extends SRV_ServerVersionInterface
{
  /**
   * Name of the proxy log file.
   */
  public static final String PXY_LOGFILE_NAME            = "proxy.log";

  /**
   * Size of the proxy log file in bytes (currently 10MB).
   */
  public static final int    PXY_LOGFILE_SIZE            = 10000000;

  /**
   * Default log level for the proxy log file (currently level 1).
   */
  public static final int    PXY_LOG_LEVEL               = 1;

  /**
   * Product name
   */
  static final String        PRODUCT_NAME                = "Network Dispatcher";

  /**
   * Proxy version, the version text up to its " - " separator.
   */
  public static final String PXY_VERSION                 = " Version: 08.05.05.10 - 07/11/2016-17:30:48-CDT".substring(0," Version: 08.05.05.10 - 07/11/2016-17:30:48-CDT".indexOf(" - "));

  /**
   * Prefix to the advisor load value returned to the subagent.
   */
  public static final String PXY_ADV_LOAD_PREFIX         = "load=[";

  /**
   * Suffix to the advisor load value returned to the subagent.
   */
  public static final String PXY_ADV_LOAD_SUFFIX         = "]";

  /**
   * Default size of a socket's incoming connection request queue, or
   * backlog.
   */
  public static final int    SOCKET_LISTEN_BACKLOG       = 16;

  /**
   * HTTP protocol identifier.
   */
  public static final String HTTP                        = "HTTP";

  /**
   * Secure HTTP protocol identifier.
   */
  public static final String HTTPS                       = "HTTPS";

  /**
   * HTTP/HTTPS composite key.
   */
  public static final String HTTP_HTTPS                  = "HTTP/HTTPS";

  /**
   * POP3 protocol identifier.
   */
  public static final String POP3                        = "POP3";

  /**
   * IMAP protocol identifier.
   */
  public static final String IMAP                        = "IMAP";

  /**
   * DNS protocol identifier.
   */
  public static final String DNS                         = "DNS";

  /**
   * HTTP proxy location in bit map.
   */
  public static final int    HTTP_INT                    = 0x01;

  /**
   * POP3 proxy location in bit map.
   */
  public static final int    POP3_INT                    = 0x02;

  /**
   * IMAP proxy location in bit map.
   */
  public static final int    IMAP_INT                    = 0x03;

  /**
   * Fully qualified name of HTTP proxy.
   */
  public static final String HTTP_CLASS                  = "com.ibm.internet.nd.proxy.http.HTTP_Proxy";

  /**
   * Fully qualified name of POP3 proxy.
   */
  public static final String POP3_CLASS                  = "com.ibm.internet.nd.proxy.pop3.POP3_Proxy";

  /**
   * Fully qualified name of IMAP proxy.
   */
  public static final String IMAP_CLASS                  = "com.ibm.internet.nd.proxy.imap.IMAP_Proxy";

  /**
   * Separator used to build an affinity key from its parts. For example,
   * for HTTP, the affinity key may be ClientIPaddress,uriStem.  
   */
  public static final String AFFINITY_KEY_SEPARATOR      = ",";

  /**
   * Interval in msec between client and server socket garbage collection
   * cycles.
   */
  public static final int    PXY_GARBAGE_COLLECTION_INTERVAL        = 3600000;

  /**
   * Number of msec the listener thread sleeps between attempts to extract
   * client socket connection requests.
   */
  public static final long    LISTENER_THREAD_SLEEP_TIME            = 5000;

  /**
   * Fraction of the client sockets vector that must be in the collected
   * state before a collect and close request is issued. A value of one
   * equals 100%. A value of 0.1 equals 10%.
   */
  public static final double SOCKET_RESTART_PERCENT          = 0.1;


  /**
   * Default number of worker threads. 
   */
  public static final int DEFAULT_WORKER_THREAD_CNT              = 20;

  /**
   * The number of loops that a worker thread makes before checking for
   * supervisor or external state change signals.
   */
  public final static int    DEFAULT_PARALLEL_FACTOR             =  60;

  /**
   * Threshold compared against queue state to decide when a thread sleeps; its unit and the
   * comparison are set by the code that reads it.
   */
  public static final long   QUEUE_SLEEP_THRESHOLD = 15;

  /**
   * Step size used when backing off; the code that reads it decides what is backed off.
   */
  public static final int   BACKOFF_AMOUNT = 1;

  /**
   * Count of successful accesses used as a threshold by the code that reads it.
   */
  public static final int    SUCCESSFUL_ACCESS_THRESHOLD         = 100;

  /**
   * Number of msec that the supervisor sleeps.
   */
  public static final long   SUPERVISOR_SLEEP_TIME       = 7000;

  /**
   * The number of msec that a thread may block on output before it is
   * restarted.
   */
  public static final int    THREAD_BLOCKED_TIME                  = 10000; // 10seconds

  /**
   * The initial number of pairs of client and server sockets used by a
   * proxy.
   */
  public final static int    DEFAULT_SOCKET_VCTR_SIZE= 1000;

  /**
   * Amount by which the client/server socket pairs vector capacity is
   * increased when a new pair is added and there is no additional space
   * in the vector.
   */
  public final static int    DEFAULT_SOCKET_VCTR_CAPACITY_INC = 1000;

  /**
   * Time (msec) that a host/port record is kept.
   */
  public static final long   HOST_REC_KEEP_TIME                  = 7200000; //120 minutes

  /**
   * Maximum amount of time that a worker thread will go to sleep if it
   * finds nothing to do.
   */
  public static final int MAX_WORKER_THREAD_SLEEP                = 200;

  /**
   * Minimum amount of time that a worker thread will go to sleep if it
   * finds nothing to do.
   */
  public static final int MIN_WORKER_THREAD_SLEEP                = 10;

  /**
   * Amount of time that a worker thread will go to sleep if it
   * finds nothing to do.
   */
  public static final int NO_WORK_SLEEP_TIME                = 10;

  /**
   * Factor by which the delay is increased when no work is found.
   */
  public static final int WORKER_NO_WORK_DELAY_FACTOR            = 2;

  /**
   * The amount of time in msec that worker threads block on read/receive
   * operations. It is currently set to .1 seconds.
   */
  public static final int SOCKET_TIMEOUT                         = 100;

  /**
   * Disables/enables Nagle's algorithm on client sockets. Setting this value
   * to true disables the algorithm and data is transmitted as it becomes
   * available.
   */
  public static final boolean SOCKET_TCP_NO_DELAY_CLIENT         = true;

  /**
   * Disables/enables Nagle's algorithm on server sockets. Setting this value
   * to true disables the algorithm and data is transmitted as it becomes
   * available.
   */
  public static final boolean SOCKET_TCP_NO_DELAY_SERVER         = true;

  /**
   * The amount of time in seconds that a client socket may be inaccessible
   * before it is closed.
   */
  public static final int PXY_CONNECTION_STALE_TIMEOUT        = 60;

  /**
   * One of the valid numeric states.
   */
  public static final int STATE_CONSTRUCTED                   = 0;

  /**
   * One of the valid numeric states.
   */
  public static final int STATE_NEEDS_CLOSING                 = 1;

  /**
   * Initial size of the header buffers for data from the client.
   */
  public static final int BUFF_SIZE_FROM_CLIENT               = 128;

  /**
   * Initial size of the header buffers for data from the server.
   */
  public static final int BUFF_SIZE_FROM_SERVER               = 1024;

  /**
   * Default buffer size.
   */
  public static final int DEFAULT_BUFF_SIZE                   = 128;

  /**
   * Timeout (msec) for logon to Lightweight Directory Access Protocol
   * (LDAP) server.
   */
  public static final int ATTEMPT_LOGON_TIMEOUT               = 15000;

  /**
   * Constant whose value is its own name, so the name can be used as a lookup key.
   */
  public static final String LB_PXY_C2S_SE_IGNORE_STRING      = "LB_PXY_C2S_SE_IGNORE_STRING";

  /**
   * Constant whose value is its own name, so the name can be used as a lookup key.
   */
  public static final String LB_PXY_LT_SE_IGNORE_STRING      = "LB_PXY_LT_SE_IGNORE_STRING";
}
