package MITI.sf.client.gen;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote configuration interface of the MIMB agent.
 *
 */
public interface Configuration extends Remote {
    /**
     * Returns the configuration directory for the given configuration.
     *
     * @return returns java.lang.String The configuration directory.
     * @throws MimbAgentFault_Exception
     */
    public String getConfigurationDirectory(
            String config) throws MimbAgentFault_Exception, RemoteException;

    /**
     * Returns the setup options for the given configuration.
     *
     * @return returns MITI.sf.client.gen.SetupType The setup options.
     * @throws MimbAgentFault_Exception
     */
    public SetupType getConfigurationOptions(String config) throws MimbAgentFault_Exception, RemoteException;
}
