package MITI.bridges.cognos.repository.rn.Import;

import MITI.MIRException;
import MITI.bridges.cognos.repository.common.CognosDriver;
import MITI.bridges.cognos.repository.common.CognosRepositoryImport;
import MITI.util.Message;

import com.cognos.developer.schemas.bibus._2.CognosReportNetPortType;
import com.cognos.developer.schemas.bibus._2.CognosReportNetServiceLocator;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

/**
 * Import of Cognos repository
 */
public class MIRCognosRnRepositoryImport extends CognosRepositoryImport
{
    /**
     * Returns a driver for the dispatcher. Logon happens only when namespaceID is non-empty;
     * otherwise the session stays anonymous.
     */
    protected CognosDriver cognosConnect(String dispatcherURIPath, String namespaceID, String username, String password) throws MIRException
    {
        Message msg;
        CognosReportNetServiceLocator server = new CognosReportNetServiceLocator();
    
        // Connect to the dispatcher and get the port object we'll be calling
        msg = messages.getMessage(MSG_CONNECTING, dispatcherURIPath, (byte)1);
        log.addMessage(msg);
        CognosReportNetPortType  port;
        try {
            // A malformed URL or a failure to build the service is logged at level 4 and rethrown
            // as MIRException, so callers only need to handle MIRException.
            port = server.getCognosReportNetPort(new URL(dispatcherURIPath));
        }
        catch (MalformedURLException malformedUrl)
        {
            msg = messages.getMessage(ERR_MALFORMED_URL, (byte)4);
            log.addMessage(msg);
            throw new MIRException(msg);
        }
        catch (ServiceException se)
        {
           msg = messages.getMessage(ERR_SERVICE_EXCEPTION, se.getMessage(), (byte)4);
           log.addMessage(msg);
           throw new MIRException(msg);
        }
        msg = messages.getMessage(MSG_PORT_INITIALIZED, (byte)1);
        log.addMessage(msg);
        
        // logon to the repository if namespace has been provided
        if (namespaceID == null || namespaceID.compareTo("") == 0) {
            // no namespace, so connecting anonymously
            msg = messages.getMessage(MSG_CONNECTING_AS_ANONYMOUS, (byte)0);
            log.addMessage(msg);
        }
        else {
            // Null credentials become empty strings, so escapeXml, which would throw on null,
            // always gets a value.
            if (username == null) {
                username = "";
            }
            
            if (password == null) {
                password = "";
            }
                
            // userid and password may be null, and thats allowed.
            // as long as the namespace is passed in, then a logon is performed
            StringBuffer credentials =  new StringBuffer();
            credentials.append("<credential>");
            credentials.append("<namespace>");
            // Every value is escaped before it goes into the XML, so a password containing
            // characters like < or & cannot break the credential document. For example, a&b
            // becomes a&amp;b.
            credentials.append(escapeXml(namespaceID));
            credentials.append("</namespace>");
            credentials.append("<username>");
            credentials.append(escapeXml(username));
            credentials.append("</username>");
            credentials.append("<password>");
            credentials.append(escapeXml(password));
            credentials.append("</password>");
            credentials.append("</credential>");
            String credentialXML = credentials.toString();
            // Only the namespace and username are logged; the password is never written to the
            // log.
            msg = messages.getMessage( MSG_LOGGING_IN, namespaceID, username, (byte)1);
            log.addMessage(msg);
            try {
                // the credentials are passed as XML, so an empty array is passed for the remaining parameter
                port.logon(credentialXML, new String[0]);
            }
            catch (RemoteException se)
            {
               // A logon failure ends the connection attempt; no driver is returned for a session
               // that is not logged on.
               msg = messages.getMessage(ERR_LOGON_FAILED, se.getMessage(), (byte)4);
               log.addMessage(msg);
               throw new MIRException(msg);
            }
            msg = messages.getMessage(MSG_LOGON_SUCCESSFUL, (byte)1);
            log.addMessage(msg);
        }

        return new CognosRnDriver(port);
    }

    // escapes XML special characters so values can be embedded in the credential XML
    private static String escapeXml(String value)
    {
        // The value must not be null. The buffer starts at the input length and grows when
        // entities make the output longer.
        StringBuffer escaped = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&apos;"); break;
                // All other characters, including control characters, are copied through
                // unchanged.
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    @Override
    protected String getReportBridgeId()
    {
        return "CognosRnReportStudio";
    }

    @Override
    protected String getModelBridgeId()
    {
        return "CognosRnFrameworkManager1";
    }

}
