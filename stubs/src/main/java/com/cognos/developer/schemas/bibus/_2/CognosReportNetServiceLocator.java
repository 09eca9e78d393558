/* Stand-in for the Cognos ReportNet (bibus._2) SDK type of the same name, over stubs.cognos.ContentStore. */
package com.cognos.developer.schemas.bibus._2;

import java.io.IOException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

import stubs.cognos.ContentStore;

public class CognosReportNetServiceLocator
{
	/**
	 * Opens the content store the URL names (a file: URL to a content-store XML file).
	 */
	public CognosReportNetPortType getCognosReportNetPort(URL portAddress) throws ServiceException
	{
		try
		{
			return new CognosReportNetBindingStub(ContentStore.open(portAddress));
		}
		catch (IOException e)
		{
			throw new ServiceException(e.getMessage(), e);
		}
	}
}
