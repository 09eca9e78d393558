package com.ibm.internet.nd.advisors;

import com.ibm.internet.nd.common.CMNByteArrayWrapper;
import com.ibm.internet.nd.server.SRV_ConfigServer;

public class
ADV_tls
extends ADV_Base
implements ADV_MethodInterface,ADV_AdvisorVersionInterface
{
    static final String		ADV_SSL_NAME		= "Tls";
    static final int		ADV_SSL_DEF_ADV_ON_PORT	= 443;
    static final int		ADV_SSL_DEF_INTERVAL	= 7;

    /**
     * TLS record holding a ClientHello; the record length (109) and the handshake length (105)
     * must be updated together if bytes are added or removed.
     */
    public static final byte abClientHello[] = {

 22,           //CONTENT TYPE 22 (0x16), i.e. HANDSHAKE
  3,           //VERSIONS LISTED IN TWO BYTES: MAJOR
  1,           // MINOR

(byte) 0,           // LENGTH OF ENSUING DATA : EXCLUDE THIS ELEM
(byte) 109,

  1,           // ClientHello ; code
  0,           // following 3-bytes specify length of this data
  0,           //  big endian style
(byte) 105, 

  3,            // this ClientHello message claims to be in this version of TLS
  3,            //  i.e, TLS 1.2

 // The following 32 bytes are the client random.
(byte) 71, (byte) 229, (byte) 96, (byte)121,
(byte) 37, (byte) 51, (byte) 30, (byte)167,
(byte) 236,(byte) 133, (byte)136, (byte) 82,
(byte) 189,(byte) 119, (byte) 159,(byte) 215,
(byte) 0,(byte) 59, (byte) 43,(byte) 166,
(byte)115, (byte) 140, (byte) 113, (byte) 178,
(byte)185, (byte) 208,(byte) 101, (byte)156,
(byte)169, (byte) 69, (byte)13,(byte)183,

(byte)0, // session ID length

(byte)0, // cipher list length
(byte)66, // 33 cipher suites
(byte)0xc0, (byte)0x2b,
(byte)0xc0, (byte)0x2c, 
(byte)0xc0, (byte)0x2f,
(byte)0xc0, (byte)0x30, 
(byte)0x0, (byte) 0x9e,
(byte)0x0, (byte) 0x9f,
(byte)0xc0, (byte) 0x9,
(byte)0xc0, (byte) 0xa,
(byte)0xc0, (byte) 0x13,
(byte)0xc0, (byte) 0x14,
(byte)0x0, (byte) 0x33,
(byte)0x0, (byte) 0x39,
(byte)0x0, (byte) 0x32,
(byte)0x0, (byte) 0x38,
(byte)0xc0, (byte) 0x7,
(byte)0xc0, (byte) 0x11,
(byte)0x0, (byte) 0x9c,
(byte)0x0, (byte) 0x9d,
(byte)0x0, (byte) 0x2f,
(byte)0x0, (byte) 0x35,
(byte)0x0, (byte) 0x5,
(byte)0x0, (byte) 0x4,
    
(byte)0x0, (byte) 0x5,
(byte)0x0, (byte) 0xa,
(byte)0x0, (byte) 0x9, 

(byte)0x0, (byte) 0x64,
(byte)0x0, (byte) 0x62,
(byte)0x0, (byte) 0x3,
(byte)0x0, (byte) 0x6,
(byte)0x0, (byte) 0x13,
(byte)0x0, (byte) 0x12,
(byte)0x0, (byte) 0x63,
(byte)0x0, (byte) 0xff,
(byte)0x1, // compression methods length
(byte)0x0  // null compression

    };
    
    public
    ADV_tls()
    {
	super(ADV_SSL_NAME," Version: 08.05.05.10 - 07/11/2016-17:30:52-CDT",ADV_SSL_DEF_ADV_ON_PORT,ADV_SSL_DEF_INTERVAL,"",false);
	setAdvisor(this);
    }
    
    public void
    ADV_AdvisorInitialize()
    {
	
    }
    
    /**
     * Any reply to the hello, including an alert, counts as success; only send or receive errors
     * give -1.
     */
    public int
    getLoad(int fd, ADV_Thread context)
   {
     int rc=-1; /* Default to failure. */

      /* Use the socket this advisor thread has open. */
      fd = context.getAdvisorSocket();
      /* Send a TLS client hello; any reply counts as success. */

      CMNByteArrayWrapper wrap =
      new CMNByteArrayWrapper(abClientHello);

      // send client hello
      rc = SRV_ConfigServer.socketapi.sendBytes(fd,wrap);
      if (0 <= rc)
      {
         StringBuffer ReceivedData = new StringBuffer("");
         rc = context.receive(ReceivedData);
         if (0 <= rc)
         {
            rc = 0;
         }
         else
         {
            rc = -1;
         }
      }
      else /* Send client-hello-packet failed. */
      {
         rc=-1;
      }

     return rc; // rc = -1 if error, 0 on success

   }
    
    
}
