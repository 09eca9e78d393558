/*
 * Client proxy for a SOAP port with two document-literal operations: one returns a configuration
 * directory path and the other returns a SetupType of options. Each public operation stores an
 * opcode in the request, wraps a request bean as the body block and sends it to the endpoint
 * address property. While the reply is parsed, the two read hooks read that opcode back to choose
 * the response or fault decoder. The literal serializer fields stay null until _initialize fills
 * them from the type mapping registry, so it has to run before any call. Failures reach the caller
 * as MimbAgentFault_Exception, RemoteException or an unchecked exception.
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

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.HandlerChain;

public class Configuration_Stub extends StubBase implements Configuration {

    /**
     * Every operation passes the handler chain given here to _start.
     */
    public Configuration_Stub(HandlerChain handlerChain) {
        super(handlerChain);
        // Each operation reads this property again through _getProperty when it is called, so
        // changing it after construction redirects only the calls made afterwards.
        _setProperty("javax.xml.rpc.service.endpoint.address", "REPLACE_WITH_ACTUAL_URL");
    }

    /**
     * Sends a GetConfigurationDirectoryRequest carrying dummy and returns only the confDirPath of
     * the decoded GetConfigurationDirectoryResponse.
     */
    public String getConfigurationDirectory(String dummy) throws MimbAgentFault_Exception, RemoteException {
        try {
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            // The opcode has to be set before _send, because _readFirstBodyElement and
            // _readBodyFaultElement read it back from this request to choose a decoder.
            _request.setOperationCode(GetConfigurationDirectory_OPCODE);
            GetConfigurationDirectoryRequest _myGetConfigurationDirectoryRequest = new GetConfigurationDirectoryRequest();
            _myGetConfigurationDirectoryRequest.setDummy(dummy);
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns8_GetConfigurationDirectory_GetConfigurationDirectoryRequest_QNAME);
            _bodyBlock.setValue(_myGetConfigurationDirectoryRequest);
            _bodyBlock.setSerializer(ns8_myGetConfigurationDirectoryRequest_LiteralSerializer);
            _request.setBody(_bodyBlock);
            // Every operation in this stub sends an empty SOAPAction value.
            _state.getMessageContext().setProperty("http.soap.action", "");
            _send((String)_getProperty("javax.xml.rpc.service.endpoint.address"), _state);
            InternalSOAPMessage _response = _state.getResponse();
            Object _myReturnValue = null;
            SOAPBlockInfo _responseBlock = _response.getBody();
            _myReturnValue = (java.lang.Object) _responseBlock.getValue();
            // If the decoder left a SOAPDeserializationState in the block instead of a finished
            // object, getInstance returns the object built from it.
            if (_myReturnValue instanceof SOAPDeserializationState)
                _myReturnValue = ((SOAPDeserializationState) _myReturnValue).getInstance();
            GetConfigurationDirectoryResponse _myReturnValue1 = (GetConfigurationDirectoryResponse) _myReturnValue;
            return _myReturnValue1.getConfDirPath();
        }
        catch (MimbAgentFault_Exception ex) {
            // The declared fault is rethrown unchanged here, so the generic Exception catch below
            // does not wrap it in a RemoteException.
            throw ex;
        }
        catch (RemoteException ex) {
            if (ex.detail instanceof HeaderFaultException) {
                HeaderFaultException headerFaultException = (HeaderFaultException) ex.detail;
                SOAPHeaderBlockInfo headerDeserializationState = (SOAPHeaderBlockInfo) headerFaultException.getObject();
                Object headerDeserializationState1 = headerDeserializationState.getValue();
            }
            throw ex;
        }
        catch (JAXRPCException ex) {
            // The unchecked JAXRPCException is turned into the checked RemoteException, with the
            // original kept as the cause.
            throw new RemoteException(ex.getMessage(), ex);
        }
        catch (Exception ex) {
            // Runtime exceptions pass through as they are, and any other checked exception is
            // wrapped with its message and cause.
            if (ex instanceof RuntimeException) throw (RuntimeException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Same flow as getConfigurationDirectory, except that the decoded body is itself the SetupType
     * and is returned without unwrapping.
     */
    public SetupType getConfigurationOptions(String dummy) throws MimbAgentFault_Exception, RemoteException {
        try {
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(GetConfigurationOptions_OPCODE);
            GetConfigurationOptionsRequest _myGetConfigurationOptionsRequest = new GetConfigurationOptionsRequest();
            _myGetConfigurationOptionsRequest.setDummy(dummy);
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns8_GetConfigurationOptions_GetConfigurationOptionsRequest_QNAME);
            _bodyBlock.setValue(_myGetConfigurationOptionsRequest);
            _bodyBlock.setSerializer(ns8_myGetConfigurationOptionsRequest_LiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "");
            _send((String)_getProperty("javax.xml.rpc.service.endpoint.address"), _state);
            InternalSOAPMessage _response = _state.getResponse();
            Object _myReturnValue = null;
            SOAPBlockInfo _responseBlock = _response.getBody();
            _myReturnValue = (java.lang.Object) _responseBlock.getValue();
            if (_myReturnValue instanceof SOAPDeserializationState)
                _myReturnValue = ((SOAPDeserializationState) _myReturnValue).getInstance();
            SetupType _myReturnValue1 = (SetupType) _myReturnValue;
            return _myReturnValue1;
        }
        catch (MimbAgentFault_Exception ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            if (ex.detail instanceof HeaderFaultException) {
                HeaderFaultException headerFaultException = (HeaderFaultException) ex.detail;
                SOAPHeaderBlockInfo headerDeserializationState = (SOAPHeaderBlockInfo) headerFaultException.getObject();
                Object headerDeserializationState1 = headerDeserializationState.getValue();
            }
            throw ex;
        }
        catch (JAXRPCException ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
        catch (Exception ex) {
            if (ex instanceof RuntimeException) throw (RuntimeException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Called while the reply body is read. It chooses the decoder from the opcode the calling
     * operation stored. An opcode other than 0 or 1 ends in a SenderException that carries the
     * number.
     */
    protected void _readFirstBodyElement(XMLReader _reader, SOAPDeserializationContext _context, StreamingSenderState _state) throws Exception {
        int _opcode = _state.getRequest().getOperationCode();
        switch (_opcode) {
            case GetConfigurationDirectory_OPCODE:
                _deserialize_GetConfigurationDirectory(_reader, _context, _state);
                break;
            case GetConfigurationOptions_OPCODE:
                _deserialize_GetConfigurationOptions(_reader, _context, _state);
                break;
            default:
                throw new SenderException("sender.response.unrecognizedOperation", Integer.toString(_opcode));
        }
    }

    private void _deserialize_GetConfigurationDirectory(XMLReader _reader, SOAPDeserializationContext _context, StreamingSenderState _state) throws Exception {
        Object _myResponse = null;
        // The response element is decoded into a GetConfigurationDirectoryResponse bean, which
        // getConfigurationDirectory then unwraps.
        _myResponse = ns8_myGetConfigurationDirectoryResponse_LiteralSerializer.deserialize(ns8_GetConfigurationDirectory_GetConfigurationDirectoryResponse_QNAME, _reader, _context);
        SOAPBlockInfo _responseBlock = new SOAPBlockInfo(ns8_GetConfigurationDirectory_GetConfigurationDirectoryResponse_QNAME);
        _responseBlock.setValue(_myResponse);
        // The decoded value is stored as the response body, where the calling operation picks it
        // up once _send returns.
        _state.getResponse().setBody(_responseBlock);
    }

    private void _deserialize_GetConfigurationOptions(XMLReader _reader, SOAPDeserializationContext _context, StreamingSenderState _state) throws Exception {
        Object _myResponse = null;
        // The SetupType serializer is applied under the response element name, so the element's
        // content maps directly onto a SetupType without a wrapper bean.
        _myResponse = ns9_mySetupType_LiteralSerializer.deserialize(ns8_GetConfigurationOptions_GetConfigurationOptionsResponse_QNAME, _reader, _context);
        SOAPBlockInfo _responseBlock = new SOAPBlockInfo(ns8_GetConfigurationOptions_GetConfigurationOptionsResponse_QNAME);
        _responseBlock.setValue(_myResponse);
        _state.getResponse().setBody(_responseBlock);
    }

    /**
     * Decodes a fault detail with the fault serializer that belongs to the current operation.
     * Opcodes that neither operation uses fall back to the base class handling.
     */
    protected Object _readBodyFaultElement(XMLReader _reader, SOAPDeserializationContext _context, StreamingSenderState _state) throws Exception {
        int _opcode = _state.getRequest().getOperationCode();
        Object _myFault = null;
        switch (_opcode) {
            case GetConfigurationDirectory_OPCODE:
                _myFault = myConfiguration_GetConfigurationDirectory_Fault_SOAPSerializer.deserialize(null, _reader, _context);
                break;
            case GetConfigurationOptions_OPCODE:
                _myFault = myConfiguration_GetConfigurationOptions_Fault_SOAPSerializer.deserialize(null, _reader, _context);
                break;
            default:
                return super._readBodyFaultElement(_reader, _context, _state);
        }
        return _myFault;
    }

    /**
     * The default envelope encoding style is null and the implicit one is empty, while
     * _getEncodingStyle reports the SOAP encoding URI. The stub refuses any change to these
     * values.
     */
    protected String _getDefaultEnvelopeEncodingStyle() {
        return null;
    }

    public String _getImplicitEnvelopeEncodingStyle() {
        return "";
    }

    public String _getEncodingStyle() {
        return "http://schemas.xmlsoap.org/soap/encoding/";
    }

    public void _setEncodingStyle(String encodingStyle) {
        throw new UnsupportedOperationException("cannot set encoding style");
    }

    /**
     * Alternating prefix and URI pairs: ns0 maps to the common namespace, ns1 to config and ns2 to
     * setup.
     */
    protected String[] _getNamespaceDeclarations() {
        return myNamespace_declarations;
    }

    /**
     * Returns an empty array, so the stub claims no SOAP header as understood.
     */
    public QName[] _getUnderstoodHeaders() {
        return understoodHeaderNames;
    }

    /**
     * Looks up the literal serializers by Java class and XML type, using the empty encoding style,
     * and initializes both fault serializers against the same registry. Any operation run before
     * this would hand a null serializer to its body block.
     */
    public void _initialize(InternalTypeMappingRegistry registry) throws Exception {
        super._initialize(registry);
        // Each Class is loaded on first use and cached in a static field, so later stubs reuse it.
        // No GetConfigurationOptionsResponse serializer is looked up, because that reply is
        // decoded with the SetupType serializer.
        ns8_myGetConfigurationOptionsRequest_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", (getConfigurationOptionsRequestClass == null) ? (getConfigurationOptionsRequestClass = MITI.sf.client.gen.Configuration_Stub.loadClass("MITI.sf.client.gen.GetConfigurationOptionsRequest")) : getConfigurationOptionsRequestClass, ns8_GetConfigurationOptionsRequest_TYPE_QNAME);
        ns8_myGetConfigurationDirectoryRequest_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", (getConfigurationDirectoryRequestClass == null) ? (getConfigurationDirectoryRequestClass = MITI.sf.client.gen.Configuration_Stub.loadClass("MITI.sf.client.gen.GetConfigurationDirectoryRequest")) : getConfigurationDirectoryRequestClass, ns8_GetConfigurationDirectoryRequest_TYPE_QNAME);
        ns9_mySetupType_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", (setupTypeClass == null) ? (setupTypeClass = MITI.sf.client.gen.Configuration_Stub.loadClass("MITI.sf.client.gen.SetupType")) : setupTypeClass, ns9_SetupType_TYPE_QNAME);
        ns8_myGetConfigurationDirectoryResponse_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", (getConfigurationDirectoryResponseClass == null) ? (getConfigurationDirectoryResponseClass = MITI.sf.client.gen.Configuration_Stub.loadClass("MITI.sf.client.gen.GetConfigurationDirectoryResponse")) : getConfigurationDirectoryResponseClass, ns8_GetConfigurationDirectoryResponse_TYPE_QNAME);
        ((com.sun.xml.rpc.encoding.Initializable)myConfiguration_GetConfigurationDirectory_Fault_SOAPSerializer).initialize(registry);
        ((com.sun.xml.rpc.encoding.Initializable)myConfiguration_GetConfigurationOptions_Fault_SOAPSerializer).initialize(registry);
    }

    /**
     * A missing class becomes a NoClassDefFoundError that keeps the ClassNotFoundException as its
     * cause.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }

    private static final QName _portName = new QName("http://new.webservice.namespace", "configuration");
    /**
     * The opcode pairs each request with its decoders in the two read hooks. Values 0 and 1 must
     * stay distinct.
     */
    private static final int GetConfigurationDirectory_OPCODE = 0;
    private static final int GetConfigurationOptions_OPCODE = 1;
    /**
     * Each fault serializer is created per stub instance, but it is not ready until _initialize
     * calls initialize on it.
     */
    private final CombinedSerializer myConfiguration_GetConfigurationDirectory_Fault_SOAPSerializer = new ReferenceableSerializerImpl(false, (new Configuration_GetConfigurationDirectory_Fault_SOAPSerializer(true, false)));
    private final CombinedSerializer myConfiguration_GetConfigurationOptions_Fault_SOAPSerializer = new ReferenceableSerializerImpl(false, (new Configuration_GetConfigurationOptions_Fault_SOAPSerializer(true, false)));
    /**
     * The body element name and the schema type name share the same namespace and local part, but
     * they are kept as separate constants because one names the element and the other is the
     * registry lookup key.
     */
    private static final QName ns8_GetConfigurationDirectory_GetConfigurationDirectoryRequest_QNAME = new QName("http://metaintegration.net/integration/config/5", "GetConfigurationDirectoryRequest");
    private static final QName ns8_GetConfigurationDirectoryRequest_TYPE_QNAME = new QName("http://metaintegration.net/integration/config/5", "GetConfigurationDirectoryRequest");
    private com.sun.xml.rpc.encoding.CombinedSerializer ns8_myGetConfigurationDirectoryRequest_LiteralSerializer;
    private static final QName ns8_GetConfigurationDirectory_GetConfigurationDirectoryResponse_QNAME = new QName("http://metaintegration.net/integration/config/5", "GetConfigurationDirectoryResponse");
    private static final QName ns8_GetConfigurationDirectoryResponse_TYPE_QNAME = new QName("http://metaintegration.net/integration/config/5", "GetConfigurationDirectoryResponse");
    private com.sun.xml.rpc.encoding.CombinedSerializer ns8_myGetConfigurationDirectoryResponse_LiteralSerializer;
    private static final QName ns8_GetConfigurationOptions_GetConfigurationOptionsRequest_QNAME = new QName("http://metaintegration.net/integration/config/5", "GetConfigurationOptionsRequest");
    private static final QName ns8_GetConfigurationOptionsRequest_TYPE_QNAME = new QName("http://metaintegration.net/integration/config/5", "GetConfigurationOptionsRequest");
    private com.sun.xml.rpc.encoding.CombinedSerializer ns8_myGetConfigurationOptionsRequest_LiteralSerializer;
    private static final QName ns8_GetConfigurationOptions_GetConfigurationOptionsResponse_QNAME = new QName("http://metaintegration.net/integration/config/5", "GetConfigurationOptionsResponse");
    private static final QName ns9_SetupType_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "SetupType");
    private com.sun.xml.rpc.encoding.CombinedSerializer ns9_mySetupType_LiteralSerializer;
    private static final String[] myNamespace_declarations = new String[]{"ns0","http://metaintegration.net/integration/common/5","ns1","http://metaintegration.net/integration/config/5","ns2","http://metaintegration.net/MIMB/setup/5"};
    private static final QName[] understoodHeaderNames = new QName[]{}
    ;
    /**
     * Static caches shared by all stub instances and filled lazily by _initialize.
     */
    static Class getConfigurationOptionsRequestClass;
    static Class getConfigurationDirectoryRequestClass;
    static Class setupTypeClass;
    static Class getConfigurationDirectoryResponseClass;
}
