/*
 * Sends reachability results back to whoever registered last. setCallback and terminator change
 * the callback host and port under the object's lock. doPing copies them under that lock but pings
 * and sends outside it, so a slow ping does not block setCallback. After terminator, doPing
 * returns at once.
 */
package com.ibm.internet.nd.sma;

import com.ibm.internet.nd.common.CMN_IpAddr;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * Pings the targets asked by AgentDoPing and reports each result to the registered callback as one UDP
 * datagram "agentAddr targetAddr 1|0" (1 = reachable).
 */
public class SMA_PingAgent
{
    public static final int SMA_PING_TIMEOUT = 2000;

    private String _sCallbackHost;
    private int _iCallbackPort;
    private boolean _bStopped;

    public synchronized void setCallback(String hostAddr, int portAddr)
    {
        _sCallbackHost = hostAddr;
        _iCallbackPort = portAddr;
    }

    public void doPing(SMA_pingElement lPing) throws Exception
    {
        if (_bStopped)
            return;
        // The target is resolved by name, and the result is stored in the element even when no
        // callback is set.
        lPing.setReachable(InetAddress.getByName(lPing.getTargetAddr()).isReachable(SMA_PING_TIMEOUT));
        String sHost;
        int iPort;
        synchronized (this)
        {
            sHost = _sCallbackHost;
            iPort = _iCallbackPort;
        }
        // With no callback registered, or after terminator, nothing is sent.
        if (null == sHost)
            return;
        // The message is ASCII: the agent address text, the target as given, and 1 or 0, separated
        // by single spaces.
        byte[] ba = (new CMN_IpAddr(lPing.getServerAddr()).toString() + " " + lPing.getTargetAddr() + " "
                + (lPing.isReachable() ? 1 : 0)).getBytes(StandardCharsets.US_ASCII);
        try (DatagramSocket s = new DatagramSocket())
        {
            s.send(new DatagramPacket(ba, ba.length, InetAddress.getByName(sHost), iPort));
        }
    }

    public synchronized void terminator()
    {
        _bStopped = true;
        _sCallbackHost = null;
    }
}
