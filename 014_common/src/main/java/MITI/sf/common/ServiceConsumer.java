package MITI.sf.common;

import MITI.sf.common.util.Util;

import java.util.HashMap;
import java.util.Iterator;

import javax.xml.soap.Detail;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

/**
 *
 * Provides a way for easier consuming a SOAP service.
 */
public class ServiceConsumer
{
   public static final String PROTOCOL_HTTP = "HTTP://";
   public static final String PROTOCOL_HTTPS = "HTTPS://";
   public static final String PROTOCOL_MEMORY = "MEMORY://";

   /** Map with (Name, ServiceProvider Instance) pairs. All in-memory
      provider are registered here.  */
   private HashMap providers = new HashMap();

   private static ServiceConsumer instance = null;

   private static SOAPConnectionFactory connectionFactory;

   /**
    * Invokes a remote SOAP service hosted by a ServiceProvider.
    * The call can be made directly over HTTP (SOAP connection)
    * or a local SOAP like call can be made if the serviceURL
    * starts with 'MEMORY://'. The format for serviceURL will be
    * 'MEMORY://fully-qualified-name'.
    *
    * If the response contains a SOAP fault, a ServiceFaultException
    * will be thrown.
    */
   public SOAPMessage callService(String serviceURL, SOAPMessage request,
      String sessionID) throws ServiceFaultException, SOAPException
   {
      SOAPMessage response = null;
      String baseLogString = null;

      // Detect serviceProtocol by serviceURL [HTTP, HTTPS, MEMORY]
      String upperCaseURL = serviceURL.toUpperCase();
      // The URL is upper-cased only for the prefix test; the original string is what is passed on,
      // so host and path case are kept.
      if (upperCaseURL.indexOf(PROTOCOL_HTTP) == 0)
      {
         // call via HTTP
         response = callServiceViaHttp(serviceURL, request);
      }
      else if (upperCaseURL.indexOf(PROTOCOL_HTTPS) == 0)
      {
         // call via HTTPS
         response = callServiceViaHttp(serviceURL, request);
      }
      else
      {
         if (upperCaseURL.indexOf(PROTOCOL_MEMORY) == 0)
         {
            // Whatever follows the prefix is used as the provider key, in its original case; it
            // must match the provider's fully qualified class name exactly.
            String serviceName = serviceURL.substring(PROTOCOL_MEMORY.length());

            // call service directly
            response = callServiceViaMemory(serviceName, request,
               sessionID);
         } // if direct
         else
            throw new IllegalArgumentException(
               "Unknown URL protocol: " + serviceURL);
      } // if ( service call protocol detected )

      // Both HTTP and in-memory responses are checked the same way, so an in-memory provider
      // reports errors by adding a fault to the response body.
      SOAPFault fault = response.getSOAPBody().getFault();
      if ( fault != null )
      {
         // throw a service fault exception
         throw processFaultException(fault.getFaultString(), fault );
      }

      // return the response
      return response;
   }

   /** Builds a ServiceFaultException from a fault element, including stack trace lines and nested causes */
   private ServiceFaultException processFaultException(String message, SOAPElement elm)
      throws SOAPException
   {
      // init fault exception
      ServiceFaultException ex = new ServiceFaultException(
         message );

      // the fault's data lies in the first entry of its detail
      if ( elm instanceof SOAPFault )
      {
         Detail detail = ((SOAPFault) elm).getDetail();
         Iterator entries = detail == null ? null : detail.getDetailEntries();
         if ( entries == null || !entries.hasNext() ) return ex;
         elm = (SOAPElement) entries.next();
      }

      // set stack trace
      SOAPElement stackTrace = Util.getFirstSoapElement(
         elm, ServiceFaultException.ELM_STACK_TRACE, null, null );
      if ( stackTrace != null )
      {
         Iterator iter = stackTrace.getChildElements(Util.createName(
            ServiceFaultException.ELM_STACK_TRACE_LINE, Util.COMMON_NS_PREFIX, Util.COMMON_NS_URL) );
         while ( iter.hasNext() )
         {
            SOAPElement domElm = (SOAPElement) iter.next();
            ex.appendStackTraceLine( domElm.getValue() );
         } // while
      } // if

      // if a cause exception exists
      SOAPElement domElm = Util.getFirstSoapElement(
         elm, ServiceFaultException.ELM_CAUSE, null, null );
      if ( domElm != null )
      {
         // process cause exception
         ex.initCause( processFaultException(
            domElm.getAttributeValue(Util.getSoapFactory().createName(
               ServiceFaultException.ATTR_ERROR_MESSAGE )), domElm ) );
      }

      return ex;
   }

   /**
    * init must have been called first, otherwise every caller gets an IllegalStateException.
    */
   public static final ServiceConsumer getInstance()
   {
      if (instance == null) throw new IllegalStateException(
         "ServiceConsumer is not initialized");
      return instance;
   }

   /**
    * Also creates the shared connection factory; a later init replaces both the instance and the
    * factory.
    */
   protected static void init(ServiceConsumer customInstance)
   {
      instance = customInstance;
      try
      {
         connectionFactory = SOAPConnectionFactory.newInstance();
      }
      catch (SOAPException ex)
      {
         throw new IllegalStateException(ex.getMessage());
      }
   }

   public static void init()
   {
      init(new ServiceConsumer());
   }

   protected SOAPMessage callServiceViaHttp(String serviceURL, SOAPMessage request)
      throws ServiceFaultException, SOAPException
   {
      // A fresh connection is opened per call and closed even if call throws.
      SOAPConnection con = connectionFactory.createConnection();
      try
      {
         return con.call(request, serviceURL);
      }
      finally
      {
         con.close();
      }
   }

   /**
    * To register a SOAP service provider so that it can be accessed via callService(String,SOAPMessage,String).
    * If a service provider is registered successfully, then it can be invoked via callService by specifying
    * its fully qualified class name, with a MEMORY:// prefix.
    *
    * @param provider the ServiceProvider instance
    * @see #callService(String,javax.xml.soap.SOAPMessage,String)
    */
   public synchronized void registerInMemoryServiceProvider(ServiceProvider provider)
   {
      // Registering another instance of the same class replaces the earlier one.
      String providerName = provider.getClass().getName();

      providers.put(providerName, provider);
   }

   /**
    * Tries to invoke the service directly, by searching the providers
    * map for an instance with the specified 'providerName'.
    */
   private SOAPMessage callServiceViaMemory(String providerName, SOAPMessage request, String sessionID)
      throws ServiceFaultException, SOAPException
   {
      // The map is read under the lock used for registration; an unknown name is rejected.
      ServiceProvider provider;
      synchronized (this)
      {
         provider = (ServiceProvider) providers.get(providerName);
      }
      if (provider == null)
         throw new IllegalArgumentException(
            "No in-memory service provider registered: " + providerName);

      // prepare a SOAP message for the reply
      SOAPMessage soapResponse = Util.getMessageFactory().createMessage();
      // call the service directly
      provider.executeServiceCall(
         request.getSOAPBody(), soapResponse.getSOAPBody(), sessionID);
      return soapResponse;
   }
} // ServiceConsumer
