package com.ibm.internet.nd.sma;

/** Thread that refreshes the agent's cached metrics by running their scripts every few seconds. */
public class SMA_RunMetrics extends Thread
{
    /** Time between two runs of the scripts (ms). */
    public static final long SMA_RUN_INTERVAL = 5000;
    /** A metric nobody asked for within this time (ms) is dropped from the cache. */
    public static final long SMA_MAX_CACHE_TIME = 60000;

    public SMA_RunMetrics()
    {
        super("SMA_RunMetrics");
        setDaemon(true);
    }

    public void run()
    {
        while (SMA_Agent.simonSez)
        {
            try
            {
                Thread.sleep(SMA_RUN_INTERVAL);
                SMA_Agent.runScript(SMA_MAX_CACHE_TIME);
            } catch (InterruptedException e)
            {
                return;
            } catch (Exception e)
            {
                SMA_Agent._oLog.write(0, "SMA_RunMetrics: " + e + "\n");
            }
        }
    }
}
