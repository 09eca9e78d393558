/*
 * Logs on to a Cognos Content Manager service and hands back a Cognos8Driver that wraps the
 * authenticated port for the shared import code. The service URL is turned into a port through the
 * Axis service locator. A biBusHeader carrying the CAM logon action and session form fields is
 * then attached to the port's stub, and success is logged. A malformed URL or a failed service
 * lookup is logged and rethrown as MIRException. Fixed bridge ids for reports and models are also
 * supplied.
 */
package MITI.bridges.cognos.repository._8.Import;

import MITI.MIRException;
import MITI.bridges.cognos.repository.common.CognosDriver;
import MITI.bridges.cognos.repository.common.CognosRepositoryImport;
import MITI.util.Message;

import com.cognos.developer.schemas.bibus._3.BiBusHeader;
import com.cognos.developer.schemas.bibus._3.CAM;
import com.cognos.developer.schemas.bibus._3.ContentManagerService_Port;
import com.cognos.developer.schemas.bibus._3.ContentManagerService_ServiceLocator;
import com.cognos.developer.schemas.bibus._3.FormFieldVar;
import com.cognos.developer.schemas.bibus._3.FormatEnum;
import com.cognos.developer.schemas.bibus._3.HdrSession;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Stub;

/**
 * Bridge object for Cognos8.x series
 */
public class MIRCognos8RepositoryImport extends CognosRepositoryImport
{
	/**
	 * This is where we specify the import driver for Cognos8.x
	 */
	protected CognosDriver cognosConnect(String serviceUrl, String namespace, String username, String password) throws MIRException
	{
		try
		{
			URL url = new URL(serviceUrl);
			ContentManagerService_ServiceLocator locator = new ContentManagerService_ServiceLocator();
			ContentManagerService_Port port = locator.getcontentManagerService(url); 
			
			CAM cam = new CAM();
			HdrSession session = new HdrSession();
			
			// logonAs is the default action and is replaced by logon further down when no username
			// is given.
			cam.setAction("logonAs");
			 
			// A null or empty username selects anonymous logon, and then namespace and password
			// are not sent at all.
			if (username != null && username.length() > 0)
			{
				// Three named form fields carry namespace, username and password, in that order,
				// into the session header.
				FormFieldVar camVars[] = new FormFieldVar[3];
				
				camVars[0] = new FormFieldVar();
				camVars[0].setName("CAMNamespace");
				camVars[0].setValue(namespace);
				camVars[0].setFormat(FormatEnum.not_encrypted);
	
				camVars[1] = new FormFieldVar();
				camVars[1].setName("CAMUsername");
				camVars[1].setValue(username);
				camVars[1].setFormat(FormatEnum.not_encrypted);
				
				camVars[2] = new FormFieldVar();
				camVars[2].setName("CAMPassword");
				camVars[2].setValue(password);
				camVars[2].setFormat(FormatEnum.not_encrypted);
				
				session.setFormFieldVars(camVars);
			}
			else
			{
				Message message = messages.getMessage(MSG_CONNECTING_AS_ANONYMOUS, (byte) 0);
				log.addMessage(message);
				// The anonymous path sends no form fields, so the session header stays empty.
				cam.setAction("logon");			
			}
				
			// The header is attached to the Axis stub, so each call made through this port carries
			// the logon action and credentials.
			BiBusHeader header = new BiBusHeader();
			header.setCAM(cam);
			header.setHdrSession(session);
			 			
			((Stub) port).setHeader("", "biBusHeader", header);
			 			
			Message message = messages.getMessage(CognosRepositoryImport.MSG_LOGON_SUCCESSFUL, (byte) 1);
			log.addMessage(message);
			
			// this object is protocol-independent of Cognos and is passed around in the bridge
			return new Cognos8Driver(port);
		}	
		
		catch (MalformedURLException e)
		{
			// The exception text is carried into the logged message, and the same message becomes
			// the MIRException.
			Message message = messages.getMessage(ERR_LOGON_FAILED, e.getMessage(), (byte) 4);				
			log.addMessage(message);
			throw new MIRException(message);			
		}
		catch (ServiceException e)
		{
			Message message = messages.getMessage(ERR_LOGON_FAILED, e.getMessage(), (byte) 4);				
			log.addMessage(message);
			throw new MIRException(message);			
		}
	}

	/**
	 * Bridge id used for report content.
	 */
	protected String getReportBridgeId()
	{
		return "CognosRnReportStudio";
	}
	
	/**
	 * Bridge id used for model content.
	 */
	protected String getModelBridgeId()
	{
		return "CognosRnFrameworkManager2";
	}
}
