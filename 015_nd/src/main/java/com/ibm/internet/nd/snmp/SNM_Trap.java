/*
 * Builds an SNMP trap from an OID suffix, a trap number, a value type and a value, then sends it
 * at once from the constructor. Sending happens only while the subagent thread is running and
 * reports a DPI connection. The value is converted into a DPI set value and wrapped in a varbind
 * named under 1.3.6.1.4.1.2.6.144., which goes into an enterprise-specific trap packet. toString
 * formats the same stored fields for the log.
 */
package com.ibm.internet.nd.snmp;

import com.ibm.internet.nd.common.CMN_OSInfo;
import com.ibm.internet.nd.common.CMNsnmpDPIinterface;
import com.ibm.internet.nd.common.CMNsnmpDPIsetValue;
import com.ibm.internet.nd.server.SRV_ConfigServer;

/**
 * This class represents an SNMP trap OID, which can be provided a value,
 * and then sent.
 *
 */
 public class SNM_Trap 
     implements SNM_SaInterface
 {
    /**
     * Suffix that mkDPIset joins after the enterprise prefix to form the varbind name.
     */
    private Oid restOfOid;
    private int iTrapNum;
    private int iType;
    private Object objValue;
      
   //------------------------------------------------------------------------------ 
   // Builds the trap and sends it to the agent through DPI when connected.
   //------------------------------------------------------------------------------ 
   public SNM_Trap(Oid iOid, int iTrapNumArg, int iTypeArg, Object objArg)
   {                  
      // clone the passed oid, appended later onto the base OID 1.3.6.1.4.1.2.6.144.
      restOfOid = new Oid(iOid);
      iTrapNum = iTrapNumArg;
      iType = iTypeArg;
      objValue = objArg;

      // The text is built before the connection checks, but it is logged only at the end of a send
      // attempt.
      String szMsg = toString();

      if (SRV_ConfigServer.bSatRunning)
      {
         if (SRV_ConfigServer.sat.getDpiConnected())  // dont bother if we arent connected
         {
            CMNsnmpDPIinterface dpi = new CMNsnmpDPIinterface();
            CMNsnmpDPIsetValue dpisv = new CMNsnmpDPIsetValue();
         
            long varBind_p = 0;
            int  oid_len = 0;
            int  rc = 0;
         
            // The result object only carries type and value, so objToValue can fill dpisv
            // according to the type.
            SNM_Result result = new SNM_Result();
            result.setType(iType);
            result.setObjValue(objValue);
         
            SNM_SaDPI.objToValue(dpisv, result);
         
            varBind_p = dpi.mkDPIset(varBind_p,
                                     "1.3.6.1.4.1.2.6.144.",
                                     restOfOid.asString(),
                                     iType,
                                     dpisv);
            // A zero handle means the varbind was not built; this is only logged, and the trap is
            // still built with it.
            if (varBind_p == 0)
            {
               SNM_SaThread.LOGMSG(0, "SNM: ", 
                                            "SNM_Trap, mkDPIset error, varBind_p=" + varBind_p);
            }
         
            long packet_p = dpi.mkDPItrap(6,      // enterprise specific trap
                                          iTrapNum, 
                                          varBind_p,
                                          "1.3.6.1.4.1.2.6.144");
            // A zero packet handle is logged only on non-Windows systems.
            if ( (packet_p == 0) && (!CMN_OSInfo.getInstance().isWindows()) )
            {
               SNM_SaThread.LOGMSG(0, "SNM: ", "SNM_Trap," +
                                   "mkDPITrap error, packet_p=" + packet_p);
            }
         
            // make sure the DPI connection still exists before sending
            if (SRV_ConfigServer.bSatRunning && 
                (SRV_ConfigServer.sat.getSaDpi() != null) )
            {
               // If the connection has gone, rc stays 0, so no send error is logged below.
               rc = dpi.DPIsendPacketToAgent(SRV_ConfigServer.sat.getSaDpi().getHandle(), 
                                             packet_p, 
                                             dpi.DPIpacketLen(packet_p));
            }
            // The packet is freed whether or not it was sent.
            dpi.freePacket(packet_p); 
         
            if (rc < 0)
            {
               SNM_SaThread.LOGMSG(0, "SNM: ", "SNM_Trap,"+
                                       "DPIsendPacketToAgent error, rc="+rc);
            }   

            SNM_SaThread.saLog.write(1, szMsg);
         }  // end if iDpiConnected

      }  // end if SRV_ConfigServer.bSatRunning
      
   }  // end constructor

   //------------------------------------------------------------------------------ 
   public String toString()
   {
      String szHeader = new String("SNM_Trap:\n");
      String szOid = new String("Oid   =" + restOfOid.asString() + "\n");
      String szNum = new String("number=" + iTrapNum + "\n");           
      // The type is shown both as its number and as the name from SNM_Utils.typeToString.
      String szType = new String("type  =" + iType + "=" +
                                 SNM_Utils.typeToString(iType) + "\n");
      String szValue = new String("value =" + objValue + "\n");
     
      return szHeader + szOid + szNum + szType + szValue;
   }

}  // end class SNM_Trap
