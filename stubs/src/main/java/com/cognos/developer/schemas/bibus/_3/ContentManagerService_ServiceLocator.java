/* Stand-in for the Cognos version 8 (bibus._3) SDK type of the same name, over stubs.cognos.ContentStore. */
package com.cognos.developer.schemas.bibus._3;

import java.io.IOException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

import stubs.cognos.ContentStore;

public class ContentManagerService_ServiceLocator
{
	/**
	 * Opens the content store the URL names (a file: URL to a content-store XML file).
	 */
	public ContentManagerService_Port getcontentManagerService(URL portAddress) throws ServiceException
	{
		try
		{
			return new ContentManagerService_PortStub(ContentStore.open(portAddress));
		}
		catch (IOException e)
		{
			throw new ServiceException(e.getMessage(), e);
		}
	}
}
