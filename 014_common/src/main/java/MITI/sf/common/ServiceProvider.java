package MITI.sf.common;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPException;

/**
 * ServiceProvider is the interface which is implemented by SOAP
 * service providers.
 */
public interface ServiceProvider
{
   /**
    * Return name of service provider
    */
   public String getName();

   /**
    * Initialize service provider
    */
   public void init(ServiceProviderEnvironment env) throws InitializationException;

   /**
    * Finalize service provider
    */
   public void deinit();

   /**
    * Execute SOAP service called
    */
   public void executeServiceCall(SOAPBody request, SOAPBody response,
      String sessionID) throws ServiceFaultException, SOAPException;
}
