package com.ibm.internet.nd.proxy.imap;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.proxy.PXY_Connection;
import com.ibm.internet.nd.proxy.PXY_Manager;
import com.ibm.internet.nd.proxy.PXY_Proxy;

/**
 * The IMAP proxy: greets the client and, once its LOGIN command names the user, chooses the user's server
 * (the user is the affinity key, so a mailbox stays on one server), passes the command on and relays.
 */
public class IMAP_Proxy extends PXY_Proxy {

  public IMAP_Proxy(String sCluster, int iPort, PXY_Manager oManager, CMN_Log oLog) {
    super(sCluster, iPort, oManager, oLog);
  }

  public String getProtocol() {
    return IMAP;
  }

  public PXY_Connection makePXYConnection(Socket cltSocket, CMN_Log oOutLog) {
    return new PXY_Connection(cltSocket);
  }

  public PXY_Connection makePXYConnection(DatagramPacket packet, CMN_Log oOutLog) {
    return null;
  }

  public boolean handleState(PXY_Connection c) {
    try {
      if (STATE_CONSTRUCTED == c.getState()) {
        c.writeClient("* OK IMAP proxy ready\r\n");
        c.setState(-1); // greeted, waiting for the login command
      }
      String sLine = c.readClientLine();
      if (null == sLine) {
        return false;
      }
      String[] aCmd = sLine.trim().split("\\s+");
      if (aCmd.length > 1 && aCmd[1].equalsIgnoreCase("LOGOUT")) {
        c.writeClient("* BYE\r\n" + aCmd[0] + " OK LOGOUT completed\r\n");
        return false;
      }
      if (aCmd.length < 3 || !aCmd[1].equalsIgnoreCase("LOGIN")) {
        c.writeClient(aCmd[0] + " BAD LOGIN first\r\n");
        return true;
      }
      String sUser = aCmd[2].replace("\"", "");
      String sServer = chooseServer(sUser);
      oLog.write(2, "IMAP_Proxy: user " + sUser + " to " + sServer + "\n");
      if (null == sServer) {
        c.writeClient(aCmd[0] + " NO no server\r\n");
        return false;
      }
      c.connectServer(sServer, getServerPort(sServer), true);
      c.relay((sLine + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
    }
    catch (IOException e) {
      oLog.write(1, "IMAP_Proxy: " + e + "\n");
    }
    return false;
  }
}
