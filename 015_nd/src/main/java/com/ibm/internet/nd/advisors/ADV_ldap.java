package com.ibm.internet.nd.advisors;

import com.ibm.internet.nd.common.CMNByteArrayWrapper;
import com.ibm.internet.nd.server.SRV_ConfigServer;

/** 
 * Class used for LDAP advisor processing 
 */
public class ADV_ldap extends ADV_Base implements ADV_MethodInterface, ADV_AdvisorVersionInterface
{
        /** Advisor name for LDAP advisor */
        static final String ADV_LDAP_NAME              = "LDAP";

        /** Advisor on port for LDAP advisor */
        static final int    ADV_LDAP_DEF_ADV_ON_PORT   = 389;

        /** Advisor default interval for LDAP advisor */
        static final int    ADV_LDAP_DEF_INTERVAL      = 30;

        /** Fixed advisor constant byte array for LDAP*/
        private static final byte bBindRequest[] =
        {
          0x30, 0x29,   /* ASN.1 Encoding */
          0x02, 0x01, 0x01,   /* Message ID 1 */
          0x60, 0x07,   /* Bind Request */
          0x02, 0x01, 0x03,   /* LDAP Version 3 */
          0x04, 0x00,   /* Bind Name: Empty */
          (byte)0x80, 0x00,   /* No Authentication */
          /* Server OID List - Begin */
          (byte)0xA0, 0x1B,   /* List OID */
          0x30, 0x19,   /* OID ASN.1 encoding */
          0x04, 0x17,   /* 23 character string */
          '2', '.', '1', '6', '.', '8', '4', '0', '.', '1', '.', '1', '1',
          '3', '7', '3', '0', '.', '3', '.', '4', '.', '2'   /* via OID */
          /* Server OID List - End */
        };
        /**
         * The expected bind reply is turned into a string but never compared with what is
         * received.
         */
        private static final byte bBindResponse[] =
        {
          0x30, 0x0C,   /* ASN.1 Encoding */
          0x02, 0x01, 0x01,   /* Message ID 1 */
          0x61, 0x07,   /* Bind Response */
          0x0A, 0x01, 0x00,   /* Success */
          0x04, 0x00,   /* Matched DN: Empty */
          0x40, 0x00   /* No Error Message */
        };
        private static final byte bAbandonReq[] =
        {
          0x30, 0x23,   /* ASN.1 Encoding */
          0x02, 0x01, 0x03,   /* Message ID 3 */
          0x50, 0x01, 0x02,   /* Abandon Request message on Message ID 2 */
          /* Server OID List - Begin */
          (byte)0xA0, 0x1B,   /* List OID */
          0x30, 0x19,   /* OID ASN.1 encoding */
          0x04, 0x17,   /* 23 character string */
          '2', '.', '1', '6', '.', '8', '4', '0', '.', '1', '.', '1', '1',
          '3', '7', '3', '0', '.', '3', '.', '4', '.', '2'   /* via OID */
          /* Server OID List - End */
        };
        private static final byte bUnbindRequest[] =
        {
          0x30, 0x22,   /* ASN.1 Encoding */
          0x02, 0x01, 0x04,   /* Message ID 4 */
          0x42, 0x00,   /* Unbind Request */
          /* Server OID List - Begin */
          (byte)0xA0, 0x1B,   /* List OID */
          0x30, 0x19,   /* OID ASN.1 encoding */
          0x04, 0x17,   /* 23 character string */
          '2', '.', '1', '6', '.', '8', '4', '0', '.', '1', '.', '1', '1',
          '3', '7', '3', '0', '.', '3', '.', '4', '.', '2'   /* via OID */
          /* Server OID List - End */
        };


        /**
         * Constructor method
         */
        public ADV_ldap() {
                super(ADV_LDAP_NAME,
                        VERSION,
                        ADV_LDAP_DEF_ADV_ON_PORT,
                        ADV_LDAP_DEF_INTERVAL,
                        "",
                        false);
                setAdvisor(this);
        }

        /**
         * This method is called after the member variable have had their defaults
         * set and any advisor specific member variables had default values set.
         * Any user overrides on the variables will already have happened or not.
         */
        public void ADV_AdvisorInitialize() {
        }

        /** This method is called after a connection has been established.
         * @param  iPortNumber int
         * @param  oThread     ADV_Thread
         * @return int
         */

        public int getLoad( int iPortNumber, ADV_Thread oThread) {
             int iLoad = -1;

             /* Bind OK flag :  OK = 1 */
             int bBindOk = 1;

             String DNCompare = "";
             String MsgCompare = "";

             int iRc=0, iSockid;
             if(bBindOk != 0) {
               /* Convert arrays to byte array wrappers for transmission */
               CMNByteArrayWrapper bawBindRequest = 
                                            new CMNByteArrayWrapper(bBindRequest);
               CMNByteArrayWrapper bawAbandonReq = 
                                            new CMNByteArrayWrapper(bAbandonReq);
               CMNByteArrayWrapper bawUnbindRequest = 
                                            new CMNByteArrayWrapper(bUnbindRequest);

               String sBindResponse = new String(bBindResponse);
               iSockid = oThread.getAdvisorSocket();
               // The bind request goes out as raw bytes on the advisor socket; a negative result
               // leaves the load at -1.
               iRc = SRV_ConfigServer.socketapi.sendBytes(iSockid,bawBindRequest);
               if(iRc >= 0)
               {
                 LOGMSG(5,"ADV_ldap: ","Send Successful\n");
                 StringBuffer sbSocketData = new StringBuffer("");
                 iRc = oThread.receive(sbSocketData);
                 if(iRc >= 0)
                 {
                    LOGMSG(5,"ADV_ldap: ","Valid Response\n ");
                    // Any reply to the bind counts as load 0; its bytes are not checked against a
                    // success code.
                    iLoad = 0;
                    // Abandon and unbind are sent after a reply to close the session; their
                    // results are ignored.
                    SRV_ConfigServer.socketapi.sendBytes(iSockid,bawAbandonReq);
                    SRV_ConfigServer.socketapi.sendBytes(iSockid,bawUnbindRequest);
                 }
               }
             }
             return iLoad;
        }
}
