package com.ibm.internet.nd.sma;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

/** What a metric collector calls on a metric server agent over RMI (bound as SMA_Agent.SMA_RMI_NAME). */
public interface SMA_AgentInterface extends Remote
{
    /** Metric name to CMN_MetricData; each value is set to the cached load, -1 when none is known yet. */
    Hashtable AgentGetMetrics(Hashtable lReqMetrics) throws RemoteException;

    void AgentDoPing(SMA_pingElement lPing) throws Exception, RemoteException;

    void AgentStop() throws RemoteException;

    void addCallback(String hostAddr, int portAddr) throws RemoteException;
}
