/*
 * Remote interface of the license service client: a version query that takes the major and minor
 * version types, plus calls that get a token challenge, get a token for a challenge and verify a
 * token, each keyed by an OEM alias string. Every method declares MimbAgentFault_Exception and
 * RemoteException.
 */
package MITI.sf.client.gen;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface License_PortType extends Remote {

	public GetVersionResponse getVersion(CurrentMajorVersionType major,
			CurrentMinorVersionType minor) throws MimbAgentFault_Exception,
			RemoteException;

	public String getOemLicenseTokenChallenge(String oemAlias)
			throws MimbAgentFault_Exception, RemoteException;

	public String getOemLicenseToken(String oemAlias,
			String challenge)
			throws MimbAgentFault_Exception, RemoteException;

	public String verifyOemLicenseToken(String oemAlias,
			String token) throws MimbAgentFault_Exception,
			RemoteException;
}
