/* Stand-in for the Cognos ReportNet (bibus._2) SDK type of the same name, over stubs.cognos.ContentStore. */
package com.cognos.developer.schemas.bibus._2;

public interface CognosReportNetPortType extends java.rmi.Remote
{
	Object logon(String credentials, String[] roles) throws java.rmi.RemoteException;

	BaseClass[] query(String search, PropEnum[] properties, Sort[] sortBy, QueryOptions options)
		throws java.rmi.RemoteException;
}
