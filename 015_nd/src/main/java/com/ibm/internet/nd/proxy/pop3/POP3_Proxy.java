package com.ibm.internet.nd.proxy.pop3;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.proxy.PXY_Connection;
import com.ibm.internet.nd.proxy.PXY_Manager;
import com.ibm.internet.nd.proxy.PXY_Proxy;

/**
 * The POP3 proxy: greets the client and, once its USER command names the user, chooses the user's server
 * (the user is the affinity key, so a mailbox stays on one server), passes the command on and relays.
 */
public class POP3_Proxy extends PXY_Proxy {

  public POP3_Proxy(String sCluster, int iPort, PXY_Manager oManager, CMN_Log oLog) {
    super(sCluster, iPort, oManager, oLog);
  }

  public String getProtocol() {
    return POP3;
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
        c.writeClient("+OK POP3 proxy ready\r\n");
        c.setState(-1); // greeted, waiting for the login command
      }
      String sLine = c.readClientLine();
      if (null == sLine) {
        return false;
      }
      String[] aCmd = sLine.trim().split("\\s+");
      if (aCmd[0].equalsIgnoreCase("QUIT")) {
        c.writeClient("+OK\r\n");
        return false;
      }
      if (!aCmd[0].equalsIgnoreCase("USER") || aCmd.length < 2) {
        c.writeClient("-ERR USER first\r\n");
        return true;
      }
      String sServer = chooseServer(aCmd[1]);
      oLog.write(2, "POP3_Proxy: user " + aCmd[1] + " to " + sServer + "\n");
      if (null == sServer) {
        c.writeClient("-ERR no server\r\n");
        return false;
      }
      c.connectServer(sServer, getServerPort(sServer), true);
      c.relay((sLine + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
    }
    catch (IOException e) {
      oLog.write(1, "POP3_Proxy: " + e + "\n");
    }
    return false;
  }
}
