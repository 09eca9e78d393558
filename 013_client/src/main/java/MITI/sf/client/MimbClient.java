/*
 * Gives callers SOAP stubs for a MimbAgent's configuration, file access, file browse, log, MIMB
 * and license services, either at a given URL or at a local agent started on demand. Local clients
 * share one static MimbAgentMonitor and a count under SYNC_OBJECT: the first one starts the agent
 * and waits for it, later ones only increment the count, and deinit stops the agent when the count
 * reaches zero. init points every stub at a sub-path of the base URL and checks the connection
 * with a license version call.
 */
package MITI.sf.client;

import MITI.sf.client.gen.Configuration;
import MITI.sf.client.gen.CurrentMajorVersionType;
import MITI.sf.client.gen.CurrentMinorVersionType;
import MITI.sf.client.gen.FileAccess;
import MITI.sf.client.gen.FileBrowse;
import MITI.sf.client.gen.License_PortType;
import MITI.sf.client.gen.Log;
import MITI.sf.client.gen.MIMB;
import MITI.sf.client.gen.MimbAgent;
import MITI.sf.client.gen.MimbAgentFault_Exception;
import MITI.sf.client.gen.MimbAgent_Impl;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.xml.sax.SAXException;

public class MimbClient {
    private String mimbUrl = null;
    private MimbAgent mimbAgent = null;
    /**
     * Shared by all local clients; assigned only after startLocalMimbAgent and
     * waitForMimbAgentStart both return, so a failed start leaves it null for the next attempt.
     */
    private static MimbAgentMonitor mimbAgentMonitor = null;
    private static final Object SYNC_OBJECT = new Object();
    /**
     * True only for clients built by the local constructor; deinit does nothing when it is false.
     */
    private boolean isLocalMimb = false;
    /**
     * Number of local clients not yet released by deinit; reaching zero stops the shared agent.
     */
    private static int countLocalMimbAgents = 0;
    private Configuration configuration = null;
    private FileAccess fileAccess = null;
    private FileBrowse fileBrowse = null;
    private Log log = null;
    private MIMB mimb = null;
    private License_PortType license = null;
    
    public MimbClient(String mimbUrl) 
        throws 
            ServiceException,
            RemoteException,
            MimbAgentFault_Exception
    {
        // Remote mode: nothing is started and deinit returns at once.
        this.mimbUrl = mimbUrl;
        this.init();
    }
    
    public MimbClient(String binDir, String configDir, Logger log)
        throws
            IOException,
            ServiceException,
            ParserConfigurationException,
            SAXException,
            MimbAgentFault_Exception
    {
        // The whole start, including the wait of up to 20 seconds, runs under the lock, so
        // concurrent local constructors wait and then reuse the same agent.
        synchronized (MimbClient.SYNC_OBJECT) {
            if (MimbClient.mimbAgentMonitor == null) {
                MimbAgentMonitor monitor = new MimbAgentMonitor();
                monitor.startLocalMimbAgent(binDir, configDir, log);
                monitor.waitForMimbAgentStart();
                MimbClient.mimbAgentMonitor = monitor;
            }
            MimbClient.countLocalMimbAgents++;
            this.isLocalMimb = true;
        }
        // If init throws, deinit undoes the count increment and stops the agent when this was its
        // only client; an IOException from that stop is swallowed so the init exception is the one
        // thrown.
        boolean initialized = false;
        try {
            this.mimbUrl = MimbClient.mimbAgentMonitor.getLocalMimbAgentUrl();
            this.init();
            initialized = true;
        } finally {
            if (!initialized) {
                try {
                    this.deinit();
                } catch (IOException e) {
                    // keep the exception that made init fail
                }
            }
        }
    }
    
    public void deinit()
        throws
            IOException
    {
        if (!this.isLocalMimb) {
            return;
        }
        synchronized (MimbClient.SYNC_OBJECT) {
            // Throws IllegalStateException when nothing is left to release; the count is shared,
            // so each call decrements it whichever local client makes it.
            if (MimbClient.countLocalMimbAgents == 0 || MimbClient.mimbAgentMonitor == null) {
                throw new IllegalStateException("MimbAgent was not started.");
            }
            MimbClient.countLocalMimbAgents--;
            if (MimbClient.countLocalMimbAgents == 0) {
                MimbClient.mimbAgentMonitor.stopLocalMimbAgent();
                MimbClient.mimbAgentMonitor = null;
            }
        }
    }
    
   private void init()
        throws
            ServiceException,
            RemoteException,
            MimbAgentFault_Exception
    {
        this.mimbAgent = new MimbAgent_Impl();
        this.configuration = this.mimbAgent.getConfiguration();
        ((com.sun.xml.rpc.client.StubBase) this.configuration)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, this.mimbUrl + "/configuration");

        this.fileAccess = this.mimbAgent.getFileaccess();
        ((com.sun.xml.rpc.client.StubBase) this.fileAccess)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, this.mimbUrl + "/fileaccess");
        
        this.fileBrowse = this.mimbAgent.getFilebrowse();
        ((com.sun.xml.rpc.client.StubBase) this.fileBrowse)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, this.mimbUrl + "/filebrowse");
        
        this.log = this.mimbAgent.getLog();
        ((com.sun.xml.rpc.client.StubBase) this.log)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, this.mimbUrl + "/log");
        
        this.mimb = this.mimbAgent.getMimb();
        ((com.sun.xml.rpc.client.StubBase) this.mimb)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, this.mimbUrl + "/mimb");
        
        this.license = this.mimbAgent.getLicense();
        ((com.sun.xml.rpc.client.StubBase) this.license)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, this.mimbUrl + "/license");
        // This version call contacts the agent, so an unreachable or failing agent makes init, and
        // with it the constructor, throw.
        this.license.getVersion(CurrentMajorVersionType.value1, CurrentMinorVersionType.value1); // test the connection
    }

    /**
     * Each getter returns the stub built by init and makes no remote call itself.
     */
    public Configuration getConfiguration()
        throws
            ServiceException
    {
        return this.configuration;
    }
    
    public FileAccess getFileaccess()
        throws
            ServiceException
    {
        return this.fileAccess;
    }
    
    public FileBrowse getFilebrowse()
        throws
            ServiceException
    {
        return this.fileBrowse;
    }
    
    public Log getLog()
        throws
            ServiceException
    {
        return this.log;
    }

    public MIMB getMimb()
        throws
            ServiceException
    {
        return this.mimb;
    }
    
    public License_PortType getLicense()
        throws
            ServiceException
    {
        return this.license;
    }
}
