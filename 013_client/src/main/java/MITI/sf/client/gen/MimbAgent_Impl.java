/*
 * Client-side service object for six named ports, each backed by its own generated stub. The
 * constructor gives BasicService the service QName, the six port QNames and a type registry built
 * by MimbAgent_SerializerRegistry. Each getter builds a handler chain from the handler registry
 * entry for its port, creates a stub on that chain and initializes it from the inherited internal
 * type registry. The two getPort overloads route a request to one of those getters and leave
 * unmatched requests to BasicService. Every call builds a new chain and a new stub, so two calls
 * never return the same stub object.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.client.HandlerChainImpl;
import com.sun.xml.rpc.client.ServiceExceptionImpl;
import com.sun.xml.rpc.util.exception.LocalizableExceptionAdapter;

import javax.xml.rpc.JAXRPCException;

public class MimbAgent_Impl
   extends com.sun.xml.rpc.client.BasicService
   implements MimbAgent {

   /**
    * Each port QName is paired with the interface its getter returns, and getPort matches on these
    * pairs.
    */
   private static final javax.xml.namespace.QName serviceName = new javax.xml.namespace.QName("http://new.webservice.namespace", "MimbAgent");
   private static final javax.xml.namespace.QName ns1_mimb_QNAME = new javax.xml.namespace.QName("http://new.webservice.namespace", "mimb");
   private static final java.lang.Class MIMB_PortClass = MITI.sf.client.gen.MIMB.class;
   private static final javax.xml.namespace.QName ns1_log_QNAME = new javax.xml.namespace.QName("http://new.webservice.namespace", "log");
   private static final java.lang.Class log_PortClass = MITI.sf.client.gen.Log.class;
   private static final javax.xml.namespace.QName ns1_configuration_QNAME = new javax.xml.namespace.QName("http://new.webservice.namespace", "configuration");
   private static final java.lang.Class configuration_PortClass = MITI.sf.client.gen.Configuration.class;
   private static final javax.xml.namespace.QName ns1_fileaccess_QNAME = new javax.xml.namespace.QName("http://new.webservice.namespace", "fileaccess");
   private static final java.lang.Class fileAccess_PortClass = MITI.sf.client.gen.FileAccess.class;
   private static final javax.xml.namespace.QName ns1_filebrowse_QNAME = new javax.xml.namespace.QName("http://new.webservice.namespace", "filebrowse");
   private static final java.lang.Class fileBrowse_PortClass = MITI.sf.client.gen.FileBrowse.class;
   private static final javax.xml.namespace.QName ns1_license_QNAME = new javax.xml.namespace.QName("http://new.webservice.namespace", "license");
   private static final java.lang.Class license_PortType_PortClass = MITI.sf.client.gen.License_PortType.class;

   public MimbAgent_Impl() {
      // A new type registry is built for each service instance; the order of the port array does
      // not affect the getPort matching below.
      super(serviceName, new javax.xml.namespace.QName[]{ns1_mimb_QNAME, ns1_log_QNAME, ns1_configuration_QNAME, ns1_fileaccess_QNAME, ns1_filebrowse_QNAME, ns1_license_QNAME}, (new MimbAgent_SerializerRegistry()).getRegistry());
   }

   /**
    * Both the port name and the interface must match. For example, the log QName with MIMB.class
    * fails both the mimb test and the log test and falls through to BasicService.getPort.
    */
   public java.rmi.Remote getPort(javax.xml.namespace.QName portName, java.lang.Class serviceDefInterface) throws javax.xml.rpc.ServiceException {
      try {
         if(portName.equals(ns1_mimb_QNAME) && serviceDefInterface.equals(MIMB_PortClass)) {
            return this.getMimb();
         }

         if(portName.equals(ns1_log_QNAME) && serviceDefInterface.equals(log_PortClass)) {
            return this.getLog();
         }

         if(portName.equals(ns1_configuration_QNAME) && serviceDefInterface.equals(configuration_PortClass)) {
            return this.getConfiguration();
         }

         if(portName.equals(ns1_fileaccess_QNAME) && serviceDefInterface.equals(fileAccess_PortClass)) {
            return this.getFileaccess();
         }

         if(portName.equals(ns1_filebrowse_QNAME) && serviceDefInterface.equals(fileBrowse_PortClass)) {
            return this.getFilebrowse();
         }

         if(portName.equals(ns1_license_QNAME) && serviceDefInterface.equals(license_PortType_PortClass)) {
            return this.getLicense();
         }
      } catch (java.lang.Exception e) {
         // Any failure while building a stub, including a JAXRPCException passed on by a getter,
         // is wrapped as a ServiceException, the only checked exception getPort declares.
         throw new ServiceExceptionImpl(new LocalizableExceptionAdapter(e));
      }

      // Name and interface pairs not listed above are left to BasicService.
      return super.getPort(portName, serviceDefInterface);
   }

   /**
    * Matches on the interface alone; because the six interfaces are different classes, at most one
    * branch applies, and that branch fixes the port.
    */
   public java.rmi.Remote getPort(java.lang.Class serviceDefInterface) throws javax.xml.rpc.ServiceException {
      try {
         if(serviceDefInterface.equals(MIMB_PortClass)) {
            return this.getMimb();
         }

         if(serviceDefInterface.equals(log_PortClass)) {
            return this.getLog();
         }

         if(serviceDefInterface.equals(configuration_PortClass)) {
            return this.getConfiguration();
         }

         if(serviceDefInterface.equals(fileAccess_PortClass)) {
            return this.getFileaccess();
         }

         if(serviceDefInterface.equals(fileBrowse_PortClass)) {
            return this.getFilebrowse();
         }

         if(serviceDefInterface.equals(license_PortType_PortClass)) {
            return this.getLicense();
         }
      } catch (java.lang.Exception e) {
         throw new ServiceExceptionImpl(new LocalizableExceptionAdapter(e));
      }

      return super.getPort(serviceDefInterface);
   }

   /**
    * Builds a new stub for the mimb port in three steps: a handler chain from the registry entry
    * for that port, an empty role list, then _initialize with the inherited type registry.
    */
   public MIMB getMimb() {
      // An empty array, not null, is given to setRoles.
      java.lang.String[] roles = new java.lang.String[0];
      HandlerChainImpl handlerChain = new HandlerChainImpl(this.getHandlerRegistry().getHandlerChain(ns1_mimb_QNAME));
      handlerChain.setRoles(roles);
      MIMB_Stub stub = new MIMB_Stub(handlerChain);

      try {
         // The stub is returned only after _initialize succeeds. A JAXRPCException passes through
         // unchanged; any other exception is wrapped with its message and cause, so the method
         // needs no throws clause.
         stub._initialize(super.internalTypeRegistry);
         return stub;
      } catch (javax.xml.rpc.JAXRPCException e) {
         throw e;
      } catch (java.lang.Exception e) {
         throw new JAXRPCException(e.getMessage(), e);
      }
   }

   /**
    * Same steps as getMimb, keyed by the log port QName and returning a Log_Stub.
    */
   public Log getLog() {
      java.lang.String[] roles = new java.lang.String[0];
      HandlerChainImpl handlerChain = new HandlerChainImpl(this.getHandlerRegistry().getHandlerChain(ns1_log_QNAME));
      handlerChain.setRoles(roles);
      Log_Stub stub = new Log_Stub(handlerChain);

      try {
         stub._initialize(super.internalTypeRegistry);
         return stub;
      } catch (javax.xml.rpc.JAXRPCException e) {
         throw e;
      } catch (java.lang.Exception e) {
         throw new JAXRPCException(e.getMessage(), e);
      }
   }

   /**
    * Same steps as getMimb, keyed by the configuration port QName.
    */
   public Configuration getConfiguration() {
      java.lang.String[] roles = new java.lang.String[0];
      HandlerChainImpl handlerChain = new HandlerChainImpl(this.getHandlerRegistry().getHandlerChain(ns1_configuration_QNAME));
      handlerChain.setRoles(roles);
      Configuration_Stub stub = new Configuration_Stub(handlerChain);

      try {
         stub._initialize(super.internalTypeRegistry);
         return stub;
      } catch (javax.xml.rpc.JAXRPCException e) {
         throw e;
      } catch (java.lang.Exception e) {
         throw new JAXRPCException(e.getMessage(), e);
      }
   }

   /**
    * Same steps as getMimb, keyed by the fileaccess port QName.
    */
   public FileAccess getFileaccess() {
      java.lang.String[] roles = new java.lang.String[0];
      HandlerChainImpl handlerChain = new HandlerChainImpl(this.getHandlerRegistry().getHandlerChain(ns1_fileaccess_QNAME));
      handlerChain.setRoles(roles);
      FileAccess_Stub stub = new FileAccess_Stub(handlerChain);

      try {
         stub._initialize(super.internalTypeRegistry);
         return stub;
      } catch (javax.xml.rpc.JAXRPCException e) {
         throw e;
      } catch (java.lang.Exception e) {
         throw new JAXRPCException(e.getMessage(), e);
      }
   }

   /**
    * Same steps as getMimb, keyed by the filebrowse port QName.
    */
   public FileBrowse getFilebrowse() {
      java.lang.String[] roles = new java.lang.String[0];
      HandlerChainImpl handlerChain = new HandlerChainImpl(this.getHandlerRegistry().getHandlerChain(ns1_filebrowse_QNAME));
      handlerChain.setRoles(roles);
      FileBrowse_Stub stub = new FileBrowse_Stub(handlerChain);

      try {
         stub._initialize(super.internalTypeRegistry);
         return stub;
      } catch (javax.xml.rpc.JAXRPCException e) {
         throw e;
      } catch (java.lang.Exception e) {
         throw new JAXRPCException(e.getMessage(), e);
      }
   }

   /**
    * Same steps as getMimb, keyed by the license port QName.
    */
   public License_PortType getLicense() {
      java.lang.String[] roles = new java.lang.String[0];
      HandlerChainImpl handlerChain = new HandlerChainImpl(this.getHandlerRegistry().getHandlerChain(ns1_license_QNAME));
      handlerChain.setRoles(roles);
      License_PortType_Stub stub = new License_PortType_Stub(handlerChain);

      try {
         stub._initialize(super.internalTypeRegistry);
         return stub;
      } catch (javax.xml.rpc.JAXRPCException e) {
         throw e;
      } catch (java.lang.Exception e) {
         throw new JAXRPCException(e.getMessage(), e);
      }
   }
}
