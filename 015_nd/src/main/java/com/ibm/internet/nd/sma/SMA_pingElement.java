package com.ibm.internet.nd.sma;

import java.io.Serializable;

/** One reachability check asked of an agent: the target to ping, the agent's own address and the result. */
public class SMA_pingElement implements Serializable
{
    private String _sTargetAddr;
    private int _iServerAddr;
    private boolean _bReachable;

    public SMA_pingElement(String sTargetAddr)
    {
        _sTargetAddr = sTargetAddr;
    }

    public String getTargetAddr() { return _sTargetAddr; }
    public int getServerAddr() { return _iServerAddr; }
    public void setServerAddr(int iAddr) { _iServerAddr = iAddr; }
    public boolean isReachable() { return _bReachable; }
    public void setReachable(boolean b) { _bReachable = b; }
}
