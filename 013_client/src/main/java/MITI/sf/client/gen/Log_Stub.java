/*
 * Client proxy for a three-operation log service over SOAP, built on the JAX-RPC runtime's
 * StubBase. Each public call packs its arguments into a request bean, puts it in a body block with
 * a literal serializer, stamps the message with an operation code and sends it. While reading the
 * reply, the base class calls back into _readFirstBodyElement or _readBodyFaultElement, which
 * switch on that same code to choose the matching deserializer. The request and response
 * serializers are looked up in _initialize and stay null until it has run. The fault serializers
 * are built in the constructor but are only initialized there as well.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.client.SenderException;
import com.sun.xml.rpc.client.StreamingSenderState;
import com.sun.xml.rpc.client.StubBase;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.ReferenceableSerializerImpl;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.soap.message.InternalSOAPMessage;
import com.sun.xml.rpc.soap.message.SOAPBlockInfo;
import com.sun.xml.rpc.soap.message.SOAPHeaderBlockInfo;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.util.HeaderFaultException;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.HandlerChain;
import javax.xml.soap.SOAPElement;

public class Log_Stub extends StubBase implements Log {
   private static final javax.xml.namespace.QName _portName = new javax.xml.namespace.QName("http://new.webservice.namespace", "log");
   /**
    * Operation codes that link each call to its response and fault readers. The call methods and
    * both switches use the literal numbers 0, 1 and 2 that match these constants, so any
    * renumbering has to be made in all of those places.
    */
   private static final int GetLogLines_OPCODE = 0;
   private static final int DeleteLogFile_OPCODE = 1;
   private static final int CreateLogFile_OPCODE = 2;
   /**
    * One fault serializer per operation, chosen by operation code in _readBodyFaultElement. They
    * are created in the constructor and bound to the registry in _initialize.
    */
   private final CombinedSerializer myLog_GetLogLines_Fault_SOAPSerializer;
   private final CombinedSerializer myLog_DeleteLogFile_Fault_SOAPSerializer;
   private final CombinedSerializer myLog_CreateLogFile_Fault_SOAPSerializer;
   private static final javax.xml.namespace.QName ns7_GetLogLines_GetLogLinesRequest_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/log/5", "GetLogLinesRequest");
   private static final javax.xml.namespace.QName ns7_GetLogLinesRequest_TYPE_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/log/5", "GetLogLinesRequest");
   /**
    * The non-final serializer fields are assigned only in _initialize. Each is fetched by Java
    * class and schema type from the registry.
    */
   private CombinedSerializer ns7_myGetLogLinesRequest_LiteralSerializer;
   private static final javax.xml.namespace.QName ns7_GetLogLines_GetLogLinesResponse_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/log/5", "GetLogLinesResponse");
   private static final javax.xml.namespace.QName ns1_LogType_TYPE_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/common/5", "LogType");
   private CombinedSerializer ns1_myLogType_LiteralSerializer;
   private static final javax.xml.namespace.QName ns7_DeleteLogFile_DeleteLogFileRequest_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/log/5", "DeleteLogFileRequest");
   private static final javax.xml.namespace.QName ns7_DeleteLogFileRequest_TYPE_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/log/5", "DeleteLogFileRequest");
   private CombinedSerializer ns7_myDeleteLogFileRequest_LiteralSerializer;
   private static final javax.xml.namespace.QName ns7_DeleteLogFile_DeleteLogFileResponse_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/log/5", "DeleteLogFileResponse");
   /**
    * Set in the static block to the schema ur-type name. It is used to look up a serializer for
    * SOAPElement, so the deleteLogFile reply comes back as an untyped XML element.
    */
   private static final javax.xml.namespace.QName ns6_anyType_TYPE_QNAME;
   private CombinedSerializer ns6_ns6_anyType_TYPE_QNAME_Serializer;
   private static final javax.xml.namespace.QName ns7_CreateLogFile_CreateLogFileRequest_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/log/5", "CreateLogFileRequest");
   private static final javax.xml.namespace.QName ns7_CreateLogFileRequest_TYPE_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/log/5", "CreateLogFileRequest");
   private CombinedSerializer ns7_myCreateLogFileRequest_LiteralSerializer;
   private static final javax.xml.namespace.QName ns7_CreateLogFile_CreateLogFileResponse_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/log/5", "CreateLogFileResponse");
   private static final javax.xml.namespace.QName ns7_CreateLogFileResponse_TYPE_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/log/5", "CreateLogFileResponse");
   private CombinedSerializer ns7_myCreateLogFileResponse_LiteralSerializer;
   /**
    * Alternating prefix and namespace pairs: even indexes hold prefixes and the following odd
    * index holds their URI. Here ns0 is the common namespace and ns1 is the log namespace, which
    * differ from the ns1/ns7 prefixes in the field names.
    */
   private static final String[] myNamespace_declarations = new String[]{"ns0", "http://metaintegration.net/integration/common/5", "ns1", "http://metaintegration.net/integration/log/5"};
   /**
    * Filled in the static block with an empty array, so the stub declares no SOAP header as
    * understood.
    */
   private static final javax.xml.namespace.QName[] understoodHeaderNames;
   /**
    * Class objects cached on first use by _initialize through classForName. Later initializations
    * reuse them instead of loading the class again.
    */
   static Class logTypeClass;
   static Class getLogLinesRequestClass;
   static Class soapElementClass;
   static Class createLogFileRequestClass;
   static Class createLogFileResponseClass;
   static Class deleteLogFileRequestClass;

   /**
    * Hands the handler chain to StubBase, which each call later passes to _start. It then wraps
    * each operation's fault serializer in a ReferenceableSerializerImpl.
    */
   public Log_Stub(HandlerChain chain) {
      super(chain);
      this.myLog_GetLogLines_Fault_SOAPSerializer = new ReferenceableSerializerImpl(false, new Log_GetLogLines_Fault_SOAPSerializer(true, false));
      this.myLog_DeleteLogFile_Fault_SOAPSerializer = new ReferenceableSerializerImpl(false, new Log_DeleteLogFile_Fault_SOAPSerializer(true, false));
      this.myLog_CreateLogFile_Fault_SOAPSerializer = new ReferenceableSerializerImpl(false, new Log_CreateLogFile_Fault_SOAPSerializer(true, false));
      // Each call reads this property again at send time, so setting the endpoint address after
      // construction redirects later calls.
      this._setProperty("javax.xml.rpc.service.endpoint.address", "REPLACE_WITH_ACTUAL_URL");
   }

   /**
    * Sends startLine and maxLines exactly as given, with no range check. It returns the LogType
    * read by _deserialize_GetLogLines.
    */
   public LogType getLogLines(String fileHandle, int startLine, int maxLines) throws MimbAgentFault_Exception, RemoteException {
      try {
         StreamingSenderState state = this._start(this._handlerChain);
         InternalSOAPMessage request = state.getRequest();
         // This must be set before _send, because the response and fault readers switch on it.
         // Code 0 selects the LogType reader.
         request.setOperationCode(0);
         GetLogLinesRequest requestObject = new GetLogLinesRequest();
         requestObject.setFileHandle(fileHandle);
         requestObject.setStartLine(startLine);
         requestObject.setMaxLines(maxLines);
         SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns7_GetLogLines_GetLogLinesRequest_QNAME);
         bodyBlock.setValue(requestObject);
         bodyBlock.setSerializer(this.ns7_myGetLogLinesRequest_LiteralSerializer);
         request.setBody(bodyBlock);
         // Sends an empty SOAPAction for every operation, so the server can only tell them apart
         // by the body element name.
         state.getMessageContext().setProperty("http.soap.action", "");
         this._send((String)this._getProperty("javax.xml.rpc.service.endpoint.address"), state);
         Object unused = null;
         // The body was placed here by the matching _deserialize method. Its value is either the
         // finished object or a SOAPDeserializationState holder, whose getInstance yields the
         // object; both are cast to the declared return type.
         Object responseValue = state.getResponse().getBody().getValue();
         LogType result;
         if (responseValue instanceof SOAPDeserializationState) {
            result = (LogType)((SOAPDeserializationState)responseValue).getInstance();
         } else {
            result = (LogType)responseValue;
         }

         return result;
      } catch (MimbAgentFault_Exception e) {
         throw e;
      } catch (RemoteException e) {
         if (e.detail instanceof HeaderFaultException) {
            ((SOAPHeaderBlockInfo)((HeaderFaultException)e.detail).getObject()).getValue();
         }

         throw e;
      } catch (JAXRPCException e) {
         throw new RemoteException(e.getMessage(), e);
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new RemoteException(e.getMessage(), e);
         }
      }
   }

   /**
    * The reply is read with the anyType serializer, so the caller gets the raw response element
    * rather than a typed bean.
    */
   public SOAPElement deleteLogFile(String fileHandle) throws MimbAgentFault_Exception, RemoteException {
      try {
         StreamingSenderState state = this._start(this._handlerChain);
         InternalSOAPMessage request = state.getRequest();
         // Code 1 makes the response reader use the SOAPElement serializer and the fault reader
         // use the DeleteLogFile fault serializer.
         request.setOperationCode(1);
         DeleteLogFileRequest requestObject = new DeleteLogFileRequest();
         requestObject.setFileHandle(fileHandle);
         SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns7_DeleteLogFile_DeleteLogFileRequest_QNAME);
         bodyBlock.setValue(requestObject);
         bodyBlock.setSerializer(this.ns7_myDeleteLogFileRequest_LiteralSerializer);
         request.setBody(bodyBlock);
         state.getMessageContext().setProperty("http.soap.action", "");
         this._send((String)this._getProperty("javax.xml.rpc.service.endpoint.address"), state);
         Object unused = null;
         Object responseValue = state.getResponse().getBody().getValue();
         SOAPElement result;
         if (responseValue instanceof SOAPDeserializationState) {
            result = (SOAPElement)((SOAPDeserializationState)responseValue).getInstance();
         } else {
            result = (SOAPElement)responseValue;
         }

         return result;
      } catch (MimbAgentFault_Exception e) {
         throw e;
      } catch (RemoteException e) {
         if (e.detail instanceof HeaderFaultException) {
            ((SOAPHeaderBlockInfo)((HeaderFaultException)e.detail).getObject()).getValue();
         }

         throw e;
      } catch (JAXRPCException e) {
         throw new RemoteException(e.getMessage(), e);
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new RemoteException(e.getMessage(), e);
         }
      }
   }

   /**
    * Sends only the prefix and returns the typed CreateLogFileResponse bean.
    */
   public CreateLogFileResponse createLogFile(String prefix) throws MimbAgentFault_Exception, RemoteException {
      try {
         StreamingSenderState state = this._start(this._handlerChain);
         InternalSOAPMessage request = state.getRequest();
         // Code 2 selects the CreateLogFileResponse serializer and the CreateLogFile fault
         // serializer.
         request.setOperationCode(2);
         CreateLogFileRequest requestObject = new CreateLogFileRequest();
         requestObject.setPrefix(prefix);
         SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns7_CreateLogFile_CreateLogFileRequest_QNAME);
         bodyBlock.setValue(requestObject);
         bodyBlock.setSerializer(this.ns7_myCreateLogFileRequest_LiteralSerializer);
         request.setBody(bodyBlock);
         state.getMessageContext().setProperty("http.soap.action", "");
         this._send((String)this._getProperty("javax.xml.rpc.service.endpoint.address"), state);
         Object unused = null;
         Object responseValue = state.getResponse().getBody().getValue();
         CreateLogFileResponse result;
         if (responseValue instanceof SOAPDeserializationState) {
            result = (CreateLogFileResponse)((SOAPDeserializationState)responseValue).getInstance();
         } else {
            result = (CreateLogFileResponse)responseValue;
         }

         return result;
      } catch (MimbAgentFault_Exception e) {
         throw e;
      } catch (RemoteException e) {
         if (e.detail instanceof HeaderFaultException) {
            ((SOAPHeaderBlockInfo)((HeaderFaultException)e.detail).getObject()).getValue();
         }

         throw e;
      } catch (JAXRPCException e) {
         throw new RemoteException(e.getMessage(), e);
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new RemoteException(e.getMessage(), e);
         }
      }
   }

   /**
    * Callback from StubBase for the first element of a reply body. It reads the operation code
    * stored on the request to pick the deserializer. For example, a request left with code 3
    * raises a SenderException keyed "sender.response.unrecognizedOperation" with the argument "3".
    */
   protected void _readFirstBodyElement(XMLReader reader, SOAPDeserializationContext context, StreamingSenderState state) throws Exception {
      int operationCode = state.getRequest().getOperationCode();
      switch(operationCode) {
      case 0:
         this._deserialize_GetLogLines(reader, context, state);
         break;
      case 1:
         this._deserialize_DeleteLogFile(reader, context, state);
         break;
      case 2:
         this._deserialize_CreateLogFile(reader, context, state);
         break;
      default:
         throw new SenderException("sender.response.unrecognizedOperation", Integer.toString(operationCode));
      }

   }

   /**
    * Reads the body element under the GetLogLinesResponse name with the LogType serializer. It
    * stores the result as the response body, where getLogLines reads it back.
    */
   private void _deserialize_GetLogLines(XMLReader reader, SOAPDeserializationContext context, StreamingSenderState state) throws Exception {
      Object result = this.ns1_myLogType_LiteralSerializer.deserialize(ns7_GetLogLines_GetLogLinesResponse_QNAME, reader, context);
      SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns7_GetLogLines_GetLogLinesResponse_QNAME);
      bodyBlock.setValue(result);
      state.getResponse().setBody(bodyBlock);
   }

   /**
    * Uses the SOAPElement/anyType serializer, so the DeleteLogFileResponse element is kept as
    * generic XML.
    */
   private void _deserialize_DeleteLogFile(XMLReader reader, SOAPDeserializationContext context, StreamingSenderState state) throws Exception {
      Object result = this.ns6_ns6_anyType_TYPE_QNAME_Serializer.deserialize(ns7_DeleteLogFile_DeleteLogFileResponse_QNAME, reader, context);
      SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns7_DeleteLogFile_DeleteLogFileResponse_QNAME);
      bodyBlock.setValue(result);
      state.getResponse().setBody(bodyBlock);
   }

   /**
    * Deserializes with the CreateLogFileResponse serializer and stores the result for
    * createLogFile to read.
    */
   private void _deserialize_CreateLogFile(XMLReader reader, SOAPDeserializationContext context, StreamingSenderState state) throws Exception {
      Object result = this.ns7_myCreateLogFileResponse_LiteralSerializer.deserialize(ns7_CreateLogFile_CreateLogFileResponse_QNAME, reader, context);
      SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns7_CreateLogFile_CreateLogFileResponse_QNAME);
      bodyBlock.setValue(result);
      state.getResponse().setBody(bodyBlock);
   }

   /**
    * Reads a SOAP fault detail with the serializer for the current operation. A null name is
    * passed, so the serializer reads whatever element it is positioned on. Unknown codes fall back
    * to StubBase's handling.
    */
   protected Object _readBodyFaultElement(XMLReader reader, SOAPDeserializationContext context, StreamingSenderState state) throws Exception {
      Object unused = null;
      Object fault = null;
      switch(state.getRequest().getOperationCode()) {
      case 0:
         fault = this.myLog_GetLogLines_Fault_SOAPSerializer.deserialize((javax.xml.namespace.QName)null, reader, context);
         break;
      case 1:
         fault = this.myLog_DeleteLogFile_Fault_SOAPSerializer.deserialize((javax.xml.namespace.QName)null, reader, context);
         break;
      case 2:
         fault = this.myLog_CreateLogFile_Fault_SOAPSerializer.deserialize((javax.xml.namespace.QName)null, reader, context);
         break;
      default:
         return super._readBodyFaultElement(reader, context, state);
      }

      return fault;
   }

   /**
    * Reports no default envelope encoding style and an empty implicit one.
    */
   protected String _getDefaultEnvelopeEncodingStyle() {
      return null;
   }

   public String _getImplicitEnvelopeEncodingStyle() {
      return "";
   }

   /**
    * Always reports the standard SOAP encoding URI, while _setEncodingStyle rejects every change
    * with UnsupportedOperationException.
    */
   public String _getEncodingStyle() {
      return "http://schemas.xmlsoap.org/soap/encoding/";
   }

   public void _setEncodingStyle(String encodingStyle) {
      throw new UnsupportedOperationException("cannot set encoding style");
   }

   /**
    * Returns the shared static array itself, which the runtime uses to declare namespace prefixes.
    */
   protected String[] _getNamespaceDeclarations() {
      return myNamespace_declarations;
   }

   public QName[] _getUnderstoodHeaders() {
      return understoodHeaderNames;
   }

   /**
    * Calls the base initialization first, then fetches the six body serializers with an empty
    * encoding string, each keyed by Java class and schema type. Finally it binds the three fault
    * serializers to the same registry. Calls made before this completes would find null
    * serializers.
    */
   public void _initialize(InternalTypeMappingRegistry registry) throws Exception {
      super._initialize(registry);
      // The ternary loads the class only when the static cache is null, storing it for later
      // stubs.
      this.ns1_myLogType_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", logTypeClass == null ? (logTypeClass = classForName("MITI.sf.client.gen.LogType")) : logTypeClass, ns1_LogType_TYPE_QNAME);
      this.ns7_myGetLogLinesRequest_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", getLogLinesRequestClass == null ? (getLogLinesRequestClass = classForName("MITI.sf.client.gen.GetLogLinesRequest")) : getLogLinesRequestClass, ns7_GetLogLinesRequest_TYPE_QNAME);
      this.ns6_ns6_anyType_TYPE_QNAME_Serializer = (CombinedSerializer)registry.getSerializer("", soapElementClass == null ? (soapElementClass = classForName("javax.xml.soap.SOAPElement")) : soapElementClass, ns6_anyType_TYPE_QNAME);
      this.ns7_myCreateLogFileRequest_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", createLogFileRequestClass == null ? (createLogFileRequestClass = classForName("MITI.sf.client.gen.CreateLogFileRequest")) : createLogFileRequestClass, ns7_CreateLogFileRequest_TYPE_QNAME);
      this.ns7_myCreateLogFileResponse_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", createLogFileResponseClass == null ? (createLogFileResponseClass = classForName("MITI.sf.client.gen.CreateLogFileResponse")) : createLogFileResponseClass, ns7_CreateLogFileResponse_TYPE_QNAME);
      this.ns7_myDeleteLogFileRequest_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", deleteLogFileRequestClass == null ? (deleteLogFileRequestClass = classForName("MITI.sf.client.gen.DeleteLogFileRequest")) : deleteLogFileRequestClass, ns7_DeleteLogFileRequest_TYPE_QNAME);
      ((Initializable)this.myLog_GetLogLines_Fault_SOAPSerializer).initialize(registry);
      ((Initializable)this.myLog_DeleteLogFile_Fault_SOAPSerializer).initialize(registry);
      ((Initializable)this.myLog_CreateLogFile_Fault_SOAPSerializer).initialize(registry);
   }

   /**
    * Turns a missing class into an unchecked NoClassDefFoundError that carries the original
    * exception as its cause. This lets it be used inside field assignments in _initialize.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
      }
   }

   static {
      // Runs once when the class loads, before any instance can reach _initialize or
      // _getUnderstoodHeaders.
      ns6_anyType_TYPE_QNAME = SchemaConstants.QNAME_TYPE_URTYPE;
      understoodHeaderNames = new javax.xml.namespace.QName[0];
   }
}
