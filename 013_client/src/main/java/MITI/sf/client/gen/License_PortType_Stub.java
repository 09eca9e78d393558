/*
 * Client stub that turns four calls on License_PortType into literal SOAP requests and unpacks
 * their replies, built on the JAX-RPC StubBase. Each public operation stores its operation code in
 * the request, wraps a request bean in a body block with its element QName and serializer, sets
 * the SOAP action and sends the message to the address held in the endpoint property. When the
 * reply is read, the base class calls back _readFirstBodyElement or _readBodyFaultElement, which
 * pick the response or fault serializer by that stored code and leave the result in the response
 * body. The request and response serializer fields are set only by _initialize, so it must run
 * before any operation is called.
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
import javax.xml.rpc.handler.HandlerChain;

/**
 * Client-Stub für den Lizenz-Port.
 */
public class License_PortType_Stub 
    extends StubBase 
    implements License_PortType
{

    /**
     * Passes the handler chain to StubBase, which runs it around every call this stub makes, then
     * sets the endpoint address property that each operation reads again at send time.
     */
    public License_PortType_Stub(HandlerChain handlerChain) {
        super(handlerChain);
        // Every operation fetches this property anew when it calls _send, so changing it with
        // _setProperty after construction redirects all later calls without rebuilding the stub.
        _setProperty("javax.xml.rpc.service.endpoint.address", "REPLACE_WITH_ACTUAL_URL");
    }                                  


    /**
     * Sends the partner token in a GetOemLicenseTokenChallengeRequest and returns the challenge
     * field of the reply; the other three operations follow the same build, send, unwrap and
     * exception steps.
     */
    public java.lang.String getOemLicenseTokenChallenge(java.lang.String oemPartnerToken) 
        throws RemoteException,
               MimbAgentFault_Exception
    {
        
        try {
            // The operation code is stored in the request so that the response and fault
            // callbacks, which only see the sender state, can tell which reply type to expect.
            int _opcode = GetOemLicenseTokenChallenge_OPCODE;
            // _start creates a fresh per-call state with its own request and response messages, so
            // separate calls share no message objects.
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(_opcode);
            GetOemLicenseTokenChallengeRequest _myGetOemLicenseTokenChallengeRequest = new GetOemLicenseTokenChallengeRequest();
            _myGetOemLicenseTokenChallengeRequest.setOemPartnerToken(oemPartnerToken);
            // The body block carries the request element QName; the literal serializer set next
            // writes the bean under that name.
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns12_GetOemLicenseTokenChallenge_GetOemLicenseTokenChallengeRequest_QNAME);
            _bodyBlock.setValue(_myGetOemLicenseTokenChallengeRequest);
            // This field stays null until _initialize has run, so calling an operation on an
            // uninitialized stub has no serializer for the body.
            _bodyBlock.setSerializer(ns12_myGetOemLicenseTokenChallengeRequest_LiteralSerializer);
            _request.setBody(_bodyBlock);
            // An empty SOAP action is sent for this operation; getVersion sends a non-empty one
            // instead.
            _state.getMessageContext().setProperty("http.soap.action", "");
            
            // _send writes the request, and reading the reply fills the response body through
            // _readFirstBodyElement before it returns; a SOAP fault surfaces as an exception
            // instead.
            _send(((String) _getProperty("javax.xml.rpc.service.endpoint.address")), _state);
            java.lang.Object _responseStruct = null;
            // The value here was placed by _deserialize_GetOemLicenseTokenChallenge, so it is
            // either the finished response bean or a deserialization state holding it.
            Object _myGetOemLicenseTokenChallengeResponseobj = _state.getResponse().getBody().getValue();
            GetOemLicenseTokenChallengeResponse _myGetOemLicenseTokenChallengeResponse;
            // When the deserializer handed back a state object rather than the finished bean,
            // getInstance yields the built bean; otherwise the value is already the bean and is
            // cast directly.
            if (_myGetOemLicenseTokenChallengeResponseobj instanceof SOAPDeserializationState) {
                _myGetOemLicenseTokenChallengeResponse = (GetOemLicenseTokenChallengeResponse) ((SOAPDeserializationState) _myGetOemLicenseTokenChallengeResponseobj).getInstance();
            } else {
                _myGetOemLicenseTokenChallengeResponse = (GetOemLicenseTokenChallengeResponse) _myGetOemLicenseTokenChallengeResponseobj;
            }
            return _myGetOemLicenseTokenChallengeResponse.getChallenge();
        } catch (MimbAgentFault_Exception e) {
            // The declared service fault is caught first and rethrown unchanged, so the later
            // catch blocks never wrap it into a RemoteException.
            throw e;
        } catch (RemoteException e) {
            // A header fault carries its header block as the detail; its value is read before the
            // same RemoteException is rethrown to the caller.
            if (e.detail instanceof HeaderFaultException) {
                SOAPHeaderBlockInfo headerInfo = (SOAPHeaderBlockInfo) ((HeaderFaultException) e.detail).getObject();
                headerInfo.getValue();
            }
            throw e;
        } catch (javax.xml.rpc.JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (Exception e) {
            // Any other unchecked exception passes through as it is, while any remaining checked
            // exception is wrapped in a RemoteException, matching the two checked types this
            // method declares.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new RemoteException(e.getMessage(), e);
        }
    }

    /**
     * Sends both the partner token and the temporary license token in one
     * VerifyOemLicenseTokenRequest, then unwraps the reply exactly as getOemLicenseTokenChallenge
     * does.
     */
    public java.lang.String verifyOemLicenseToken(java.lang.String oemPartnerToken, java.lang.String temporaryLicenseToken) throws RemoteException, MimbAgentFault_Exception {
        try {
            int _opcode = VerifyOemLicenseToken_OPCODE;
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(_opcode);
            VerifyOemLicenseTokenRequest _myVerifyOemLicenseTokenRequest = new VerifyOemLicenseTokenRequest();
            _myVerifyOemLicenseTokenRequest.setOemPartnerToken(oemPartnerToken);
            _myVerifyOemLicenseTokenRequest.setTemporaryLicenseToken(temporaryLicenseToken);
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns12_VerifyOemLicenseToken_VerifyOemLicenseTokenRequest_QNAME);
            _bodyBlock.setValue(_myVerifyOemLicenseTokenRequest);
            _bodyBlock.setSerializer(ns12_myVerifyOemLicenseTokenRequest_LiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "");
            
            _send(((String) _getProperty("javax.xml.rpc.service.endpoint.address")), _state);
            java.lang.Object _responseStruct = null;
            Object _myVerifyOemLicenseTokenResponseobj = _state.getResponse().getBody().getValue();
            VerifyOemLicenseTokenResponse _myVerifyOemLicenseTokenResponse;
            if (_myVerifyOemLicenseTokenResponseobj instanceof SOAPDeserializationState) {
                _myVerifyOemLicenseTokenResponse = (VerifyOemLicenseTokenResponse) ((SOAPDeserializationState) _myVerifyOemLicenseTokenResponseobj).getInstance();
            } else {
                _myVerifyOemLicenseTokenResponse = (VerifyOemLicenseTokenResponse) _myVerifyOemLicenseTokenResponseobj;
            }
            // The returned string is the oemPartnerToken field of the verify response bean, not
            // the temporary token that was sent.
            return _myVerifyOemLicenseTokenResponse.getOemPartnerToken();
        } catch (MimbAgentFault_Exception e) {
            throw e;
        } catch (RemoteException e) {
            if (e.detail instanceof HeaderFaultException) {
                SOAPHeaderBlockInfo headerInfo = (SOAPHeaderBlockInfo) ((HeaderFaultException) e.detail).getObject();
                headerInfo.getValue();
            }
            throw e;
        } catch (javax.xml.rpc.JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new RemoteException(e.getMessage(), e);
        }
    }

    /**
     * Sends the partner token together with the caller's answer to the challenge and returns the
     * temporaryLicenseToken field of the reply.
     */
    public java.lang.String getOemLicenseToken(java.lang.String oemPartnerToken, java.lang.String challengeResponse) throws RemoteException, MimbAgentFault_Exception {
        try {
            int _opcode = GetOemLicenseToken_OPCODE;
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(_opcode);
            GetOemLicenseTokenRequest _GetOemLicenseTokenRequest = new GetOemLicenseTokenRequest();
            _GetOemLicenseTokenRequest.setOemPartnerToken(oemPartnerToken);
            _GetOemLicenseTokenRequest.setChallengeResponse(challengeResponse);
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns12_GetOemLicenseToken_GetOemLicenseTokenRequest_QNAME);
            _bodyBlock.setValue(_GetOemLicenseTokenRequest);
            _bodyBlock.setSerializer(ns12_myGetOemLicenseTokenRequest_LiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "");
            
            _send(((String) _getProperty("javax.xml.rpc.service.endpoint.address")), _state);
            java.lang.Object _responseStruct = null;
            Object _GetOemLicenseTokenResponseobj = _state.getResponse().getBody().getValue();
            GetOemLicenseTokenResponse _GetOemLicenseTokenResponse;
            if (_GetOemLicenseTokenResponseobj instanceof SOAPDeserializationState) {
                _GetOemLicenseTokenResponse = (GetOemLicenseTokenResponse) ((SOAPDeserializationState) _GetOemLicenseTokenResponseobj).getInstance();
            } else {
                _GetOemLicenseTokenResponse = (GetOemLicenseTokenResponse) _GetOemLicenseTokenResponseobj;
            }
            // The reply bean was stored in the response body by _deserialize_GetOemLicenseToken
            // during _send.
            return _GetOemLicenseTokenResponse.getTemporaryLicenseToken();
        } catch (MimbAgentFault_Exception e) {
            throw e;
        } catch (RemoteException e) {
            if (e.detail instanceof HeaderFaultException) {
                SOAPHeaderBlockInfo headerInfo = (SOAPHeaderBlockInfo) ((HeaderFaultException) e.detail).getObject();
                headerInfo.getValue();
            }
            throw e;
        } catch (javax.xml.rpc.JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new RemoteException(e.getMessage(), e);
        }
    }

    /**
     * Sends the major and minor version values and returns the whole GetVersionResponse bean
     * instead of a single field from it.
     */
    public GetVersionResponse getVersion(CurrentMajorVersionType major, CurrentMinorVersionType minor) throws RemoteException, MimbAgentFault_Exception {
        try {
            int _opcode = GetVersion_OPCODE;
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(_opcode);
            GetVersionRequest _GetVersionRequest = new GetVersionRequest();
            _GetVersionRequest.setMajor(major);
            _GetVersionRequest.setMinor(minor);
            
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns12_GetVersion_GetVersionRequest_QNAME);
            _bodyBlock.setValue(_GetVersionRequest);
            _bodyBlock.setSerializer(ns12_myGetVersionRequest_LiteralSerializer);
            _request.setBody(_bodyBlock);
            // Only this operation sets a non-empty SOAP action; the three token operations send an
            // empty one.
            _state.getMessageContext().setProperty("http.soap.action", "urn:#GetVersion");
            _send(((String) _getProperty("javax.xml.rpc.service.endpoint.address")), _state);
            java.lang.Object _responseStruct = null;
            Object _GetVersionResponseobj = _state.getResponse().getBody().getValue();
            GetVersionResponse _GetVersionResponse;
            if (_GetVersionResponseobj instanceof SOAPDeserializationState) {
                _GetVersionResponse = (GetVersionResponse) ((SOAPDeserializationState) _GetVersionResponseobj).getInstance();
            } else {
                _GetVersionResponse = (GetVersionResponse) _GetVersionResponseobj;
            }
            // The bean is returned as deserialized, so the caller reads whichever of its fields it
            // needs.
            return _GetVersionResponse;
        } catch (MimbAgentFault_Exception e) {
            throw e;
        } catch (RemoteException e) {
            if (e.detail instanceof HeaderFaultException) {
                SOAPHeaderBlockInfo headerInfo = (SOAPHeaderBlockInfo) ((HeaderFaultException) e.detail).getObject();
                headerInfo.getValue();
            }
            throw e;
        } catch (javax.xml.rpc.JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new RemoteException(e.getMessage(), e);
        }
    }


    /**
     * Callback used while the reply is read: it dispatches on the operation code stored in the
     * request by the calling method, so each call decodes only its own response element.
     */
    protected void _readFirstBodyElement(
        XMLReader reader, SOAPDeserializationContext deserializationContext, 
        StreamingSenderState _state)
        throws Exception {
        // The code comes from the request, not from the reply, so a reply element that does not
        // match the operation fails inside that operation's serializer rather than being decoded
        // as another type.
        int _opcode = _state.getRequest().getOperationCode();
        switch (_opcode) {
            case GetOemLicenseTokenChallenge_OPCODE:
                _deserialize_GetOemLicenseTokenChallenge(reader, deserializationContext, _state);
                break;
            case VerifyOemLicenseToken_OPCODE:
                _deserialize_VerifyOemLicenseToken(reader, deserializationContext, _state);
                break;
            case GetOemLicenseToken_OPCODE:
                _deserialize_GetOemLicenseToken(reader, deserializationContext, _state);
                break;
            case GetVersion_OPCODE:
                _deserialize_GetVersion(reader, deserializationContext, _state);
                break;
            // Any code outside 0 to 3 fails with its number as the message argument; for example
            // code 7 yields a SenderException carrying "7".
            default:
                throw new SenderException("sender.response.unrecognizedOperation", Integer.toString(_opcode));
        }
    }

    /**
     * Reads the challenge response element with its literal serializer and stores the result,
     * possibly an unfinished deserialization state, as the response body that
     * getOemLicenseTokenChallenge reads after _send.
     */
    private void _deserialize_GetOemLicenseTokenChallenge(
        XMLReader reader, SOAPDeserializationContext deserializationContext, 
        StreamingSenderState _state)
        throws Exception {
        java.lang.Object _myGetOemLicenseTokenChallengeResponse = 
            ns12_myGetOemLicenseTokenChallengeResponse_LiteralSerializer.deserialize(
                ns12_GetOemLicenseTokenChallenge_GetOemLicenseTokenChallengeResponse_QNAME, reader, deserializationContext);
        // The stored block gets the response element QName but no serializer, since it is only
        // read back as a value and never written out again.
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns12_GetOemLicenseTokenChallenge_GetOemLicenseTokenChallengeResponse_QNAME);
        _bodyBlock.setValue(_myGetOemLicenseTokenChallengeResponse);
        _state.getResponse().setBody(_bodyBlock);
    }

    /**
     * Same decoding for the verify reply; the body it sets is the one read by
     * verifyOemLicenseToken.
     */
    private void _deserialize_VerifyOemLicenseToken(
        XMLReader reader, SOAPDeserializationContext deserializationContext, 
        StreamingSenderState _state)
        throws Exception {
        java.lang.Object _myVerifyOemLicenseTokenResponse = 
            ns12_myVerifyOemLicenseTokenResponse_LiteralSerializer.deserialize(
                ns12_VerifyOemLicenseToken_VerifyOemLicenseTokenResponse_QNAME, reader, deserializationContext);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns12_VerifyOemLicenseToken_VerifyOemLicenseTokenResponse_QNAME);
        _bodyBlock.setValue(_myVerifyOemLicenseTokenResponse);
        _state.getResponse().setBody(_bodyBlock);
    }

    /**
     * Same decoding for the token reply; the body it sets is the one read by getOemLicenseToken.
     */
    private void _deserialize_GetOemLicenseToken(
        XMLReader reader, SOAPDeserializationContext deserializationContext, 
        StreamingSenderState _state)
        throws Exception {
        java.lang.Object _myGetOemLicenseTokenResponse = 
            ns12_myGetOemLicenseTokenResponse_LiteralSerializer.deserialize(
                ns12_GetOemLicenseToken_GetOemLicenseTokenResponse_QNAME, reader, deserializationContext);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns12_GetOemLicenseToken_GetOemLicenseTokenResponse_QNAME);
        _bodyBlock.setValue(_myGetOemLicenseTokenResponse);
        _state.getResponse().setBody(_bodyBlock);
    }

    /**
     * Same decoding for the version reply; getVersion returns the stored bean itself.
     */
    private void _deserialize_GetVersion(
        XMLReader reader, SOAPDeserializationContext deserializationContext, 
        StreamingSenderState _state)
        throws Exception {
        java.lang.Object _myGetVersionResponse = 
            ns12_myGetVersionResponse_LiteralSerializer.deserialize(
                ns12_GetVersion_GetVersionResponse_QNAME, reader, deserializationContext);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns12_GetVersion_GetVersionResponse_QNAME);
        _bodyBlock.setValue(_myGetVersionResponse);
        _state.getResponse().setBody(_bodyBlock);
    }


    /**
     * Callback for a SOAP fault in the reply body: it picks the fault serializer of the current
     * operation by the stored operation code and returns the decoded fault object.
     */
    protected Object _readBodyFaultElement(
        XMLReader reader, SOAPDeserializationContext deserializationContext, 
        StreamingSenderState state)
        throws Exception {

        Object exception = null;
        
        switch (state.getRequest().getOperationCode()) {
        
        case GetOemLicenseTokenChallenge_OPCODE:
            // No element name is passed, so the fault serializer reads whatever fault element the
            // reader is positioned on.
            exception = myLicense_PortType_GetOemLicenseTokenChallenge_Fault_SOAPSerializer.deserialize(null, reader, deserializationContext);
            break;
        case VerifyOemLicenseToken_OPCODE:
            exception = myLicense_PortType_VerifyOemLicenseToken_Fault_SOAPSerializer.deserialize(null, reader, deserializationContext);
            break;
        case GetOemLicenseToken_OPCODE:
            exception = myLicense_PortType_GetOemLicenseToken_Fault_SOAPSerializer.deserialize(null, reader, deserializationContext);
            break;
        case GetVersion_OPCODE:
            exception = myLicense_PortType_GetVersion_Fault_SOAPSerializer.deserialize(null, reader, deserializationContext);
            break;
        // Codes outside the four operations fall back to the base class handling instead of
        // raising an error here.
        default:
            return super._readBodyFaultElement(reader, deserializationContext, state);
        }
        
        return exception;
        
    }
    
    
    
    /**
     * No default envelope encoding style is given to the base class.
     */
    protected String _getDefaultEnvelopeEncodingStyle() {
        return null;
    }
    /**
     * The implicit envelope encoding style is always the empty string.
     */
    public String _getImplicitEnvelopeEncodingStyle() {
        return "";
    }
    /**
     * A fixed value is reported; it cannot be changed, because _setEncodingStyle below always
     * throws.
     */
    public String _getEncodingStyle() {
        return "http://schemas.xmlsoap.org/soap/encoding/";
    }
    /**
     * Every call fails with UnsupportedOperationException, whatever argument is passed.
     */
    public void _setEncodingStyle(String encodingStyle) {
        throw new UnsupportedOperationException("cannot set encoding style");
    }

    /**
     * The four codes are distinct constants 0 to 3 used as case labels in both callbacks; a new
     * operation needs a new unique code added to both switches.
     */
    private static final int GetOemLicenseTokenChallenge_OPCODE = 0;
    private static final int VerifyOemLicenseToken_OPCODE = 1;
    private static final int GetOemLicenseToken_OPCODE = 2;
    private static final int GetVersion_OPCODE = 3;
    /**
     * Each fault serializer wraps an operation-specific SOAP fault serializer in a
     * ReferenceableSerializerImpl; they are created per stub instance and must be initialized with
     * the registry in _initialize before use.
     */
    private final CombinedSerializer myLicense_PortType_GetOemLicenseTokenChallenge_Fault_SOAPSerializer = 
        new ReferenceableSerializerImpl(false,
            new License_PortType_GetOemLicenseTokenChallenge_Fault_SOAPSerializer(true, false));
    private final CombinedSerializer myLicense_PortType_VerifyOemLicenseToken_Fault_SOAPSerializer = 
        new ReferenceableSerializerImpl(false,
            new License_PortType_VerifyOemLicenseToken_Fault_SOAPSerializer(true, false));
    private final CombinedSerializer myLicense_PortType_GetOemLicenseToken_Fault_SOAPSerializer = 
        new ReferenceableSerializerImpl(false,
            new License_PortType_GetOemLicenseToken_Fault_SOAPSerializer(true, false));
    private final CombinedSerializer myLicense_PortType_GetVersion_Fault_SOAPSerializer = 
        new ReferenceableSerializerImpl(false,
            new License_PortType_GetVersion_Fault_SOAPSerializer(true, false));
    

    /**
     * Element names of the request and response bodies; each operation pairs an element QName used
     * in the message with a TYPE QName used to look up its serializer.
     */
    private static final QName ns12_GetOemLicenseTokenChallenge_GetOemLicenseTokenChallengeRequest_QNAME = 
        new QName("http://metaintegration.net/integration/license/5", "GetOemLicenseTokenChallengeRequest");
    /**
     * Used only in _initialize as the type key for the registry lookup; it has the same namespace
     * and local name as the element QName above.
     */
    private static final QName ns12_GetOemLicenseTokenChallengeRequest_TYPE_QNAME = 
        new QName("http://metaintegration.net/integration/license/5", "GetOemLicenseTokenChallengeRequest");
    /**
     * Non-final and null until _initialize assigns it from the registry; the same holds for every
     * other literal serializer field below.
     */
    private CombinedSerializer ns12_myGetOemLicenseTokenChallengeRequest_LiteralSerializer;
    private static final QName ns12_GetOemLicenseTokenChallenge_GetOemLicenseTokenChallengeResponse_QNAME = 
        new QName("http://metaintegration.net/integration/license/5", "GetOemLicenseTokenChallengeResponse");
    private static final QName ns12_GetOemLicenseTokenChallengeResponse_TYPE_QNAME = 
        new QName("http://metaintegration.net/integration/license/5", "GetOemLicenseTokenChallengeResponse");
    private CombinedSerializer ns12_myGetOemLicenseTokenChallengeResponse_LiteralSerializer;
    private static final QName ns12_VerifyOemLicenseToken_VerifyOemLicenseTokenRequest_QNAME = 
        new QName("http://metaintegration.net/integration/license/5", "VerifyOemLicenseTokenRequest");
    private static final QName ns12_VerifyOemLicenseTokenRequest_TYPE_QNAME = 
        new QName("http://metaintegration.net/integration/license/5", "VerifyOemLicenseTokenRequest");
    private CombinedSerializer ns12_myVerifyOemLicenseTokenRequest_LiteralSerializer;
    private static final QName ns12_VerifyOemLicenseToken_VerifyOemLicenseTokenResponse_QNAME = 
        new QName("http://metaintegration.net/integration/license/5", "VerifyOemLicenseTokenResponse");
    private static final QName ns12_VerifyOemLicenseTokenResponse_TYPE_QNAME = 
        new QName("http://metaintegration.net/integration/license/5", "VerifyOemLicenseTokenResponse");
    private CombinedSerializer ns12_myVerifyOemLicenseTokenResponse_LiteralSerializer;
    private static final QName ns12_GetOemLicenseToken_GetOemLicenseTokenRequest_QNAME = 
        new QName("http://metaintegration.net/integration/license/5", "GetOemLicenseTokenRequest");
    private static final QName ns12_GetOemLicenseTokenRequest_TYPE_QNAME = 
        new QName("http://metaintegration.net/integration/license/5", "GetOemLicenseTokenRequest");
    private CombinedSerializer ns12_myGetOemLicenseTokenRequest_LiteralSerializer;
    private static final QName ns12_GetOemLicenseToken_GetOemLicenseTokenResponse_QNAME = 
        new QName("http://metaintegration.net/integration/license/5", "GetOemLicenseTokenResponse");
    private static final QName ns12_GetOemLicenseTokenResponse_TYPE_QNAME = 
        new QName("http://metaintegration.net/integration/license/5", "GetOemLicenseTokenResponse");
    private CombinedSerializer ns12_myGetOemLicenseTokenResponse_LiteralSerializer;
    private static final QName ns12_GetVersion_GetVersionRequest_QNAME = 
        new QName("http://metaintegration.net/integration/license/5", "GetVersionRequest");
    private static final QName ns12_GetVersionRequest_TYPE_QNAME = 
        new QName("http://metaintegration.net/integration/license/5", "GetVersionRequest");
    private CombinedSerializer ns12_myGetVersionRequest_LiteralSerializer;
    private static final QName ns12_GetVersion_GetVersionResponse_QNAME = 
        new QName("http://metaintegration.net/integration/license/5", "GetVersionResponse");
    private static final QName ns12_GetVersionResponse_TYPE_QNAME = 
        new QName("http://metaintegration.net/integration/license/5", "GetVersionResponse");
    private CombinedSerializer ns12_myGetVersionResponse_LiteralSerializer;

    /**
     * Fills all eight literal serializers from the type mapping registry and then initializes the
     * four fault serializers with the same registry; super._initialize runs first so the base
     * class is set up before these lookups.
     */
    public void _initialize(
        InternalTypeMappingRegistry registry) throws Exception {
        super._initialize(registry);
        // Each lookup passes the bean class and its TYPE QName; the class is loaded by name the
        // first time and cached in a static field, so later stub instances reuse it.
        ns12_myGetOemLicenseTokenChallengeRequest_LiteralSerializer = 
            (CombinedSerializer)registry.getSerializer("", 
            classGetOemLicenseTokenChallengeRequest == null ? classGetOemLicenseTokenChallengeRequest = _loadClass("MITI.sf.client.gen.GetOemLicenseTokenChallengeRequest") : classGetOemLicenseTokenChallengeRequest, 
            ns12_GetOemLicenseTokenChallengeRequest_TYPE_QNAME);
        ns12_myGetVersionResponse_LiteralSerializer = 
            (CombinedSerializer)registry.getSerializer("", 
            classGetVersionResponse == null ? classGetVersionResponse = _loadClass("MITI.sf.client.gen.GetVersionResponse") : classGetVersionResponse, 
            ns12_GetVersionResponse_TYPE_QNAME);
        ns12_myVerifyOemLicenseTokenRequest_LiteralSerializer = 
            (CombinedSerializer)registry.getSerializer("", 
            classVerifyOemLicenseTokenRequest == null ? classVerifyOemLicenseTokenRequest = _loadClass("MITI.sf.client.gen.VerifyOemLicenseTokenRequest") : classVerifyOemLicenseTokenRequest, 
            ns12_VerifyOemLicenseTokenRequest_TYPE_QNAME);
        ns12_myGetOemLicenseTokenChallengeResponse_LiteralSerializer = 
            (CombinedSerializer)registry.getSerializer("", 
            classGetOemLicenseTokenChallengeResponse == null ? classGetOemLicenseTokenChallengeResponse = _loadClass("MITI.sf.client.gen.GetOemLicenseTokenChallengeResponse") : classGetOemLicenseTokenChallengeResponse, 
            ns12_GetOemLicenseTokenChallengeResponse_TYPE_QNAME);
        ns12_myGetVersionRequest_LiteralSerializer = 
            (CombinedSerializer)registry.getSerializer("", 
            classGetVersionRequest == null ? classGetVersionRequest = _loadClass("MITI.sf.client.gen.GetVersionRequest") : classGetVersionRequest, 
            ns12_GetVersionRequest_TYPE_QNAME);
        ns12_myVerifyOemLicenseTokenResponse_LiteralSerializer = 
            (CombinedSerializer)registry.getSerializer("", 
            classVerifyOemLicenseTokenResponse == null ? classVerifyOemLicenseTokenResponse = _loadClass("MITI.sf.client.gen.VerifyOemLicenseTokenResponse") : classVerifyOemLicenseTokenResponse, 
            ns12_VerifyOemLicenseTokenResponse_TYPE_QNAME);
        ns12_myGetOemLicenseTokenRequest_LiteralSerializer = 
            (CombinedSerializer)registry.getSerializer("", 
            classGetOemLicenseTokenRequest == null ? classGetOemLicenseTokenRequest = _loadClass("MITI.sf.client.gen.GetOemLicenseTokenRequest") : classGetOemLicenseTokenRequest, 
            ns12_GetOemLicenseTokenRequest_TYPE_QNAME);
        // After this last lookup the four fault serializers are initialized, which is needed
        // before _readBodyFaultElement can decode any fault.
        ns12_myGetOemLicenseTokenResponse_LiteralSerializer = 
            (CombinedSerializer)registry.getSerializer("", 
            classGetOemLicenseTokenResponse == null ? classGetOemLicenseTokenResponse = _loadClass("MITI.sf.client.gen.GetOemLicenseTokenResponse") : classGetOemLicenseTokenResponse, 
            ns12_GetOemLicenseTokenResponse_TYPE_QNAME);
        
        ((Initializable)myLicense_PortType_GetOemLicenseTokenChallenge_Fault_SOAPSerializer).initialize(registry);
        ((Initializable)myLicense_PortType_VerifyOemLicenseToken_Fault_SOAPSerializer).initialize(registry);
        ((Initializable)myLicense_PortType_GetOemLicenseToken_Fault_SOAPSerializer).initialize(registry);
        ((Initializable)myLicense_PortType_GetVersion_Fault_SOAPSerializer).initialize(registry);
    }

    // Lädt eine Klasse per Name; ein fehlender Typ wird als NoClassDefFoundError gemeldet.
    static Class _loadClass(String className) {
        // Class.forName uses the class loader of this stub class to find the bean class by its
        // full name.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // initCause keeps the ClassNotFoundException as the cause, so the error still shows
            // which lookup failed.
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }

    /**
     * Flat array of pairs: each even index is a namespace prefix and the next index its namespace
     * URI, giving two prefixes in total.
     */
    private static final String[] myNamespace_declarations = new String[] {
        "ns0", "http://metaintegration.net/integration/common/5",
        "ns1", "http://metaintegration.net/integration/license/5"
    };
    /**
     * Hands the base class the prefix and URI pairs, returning the shared static array itself.
     */
    protected String[] _getNamespaceDeclarations() {
        return myNamespace_declarations;
    }
    /**
     * The stub declares no understood SOAP headers, since the array it returns is empty.
     */
    public javax.xml.namespace.QName[] _getUnderstoodHeaders() {
        return understoodHeaderNames;
    }
    private static final javax.xml.namespace.QName[] understoodHeaderNames = new javax.xml.namespace.QName[] { };

    private static final QName _portName = new QName("http://new.webservice.namespace", "license");
    /**
     * Class caches filled lazily by the conditional expressions in _initialize; each stays null
     * until the first stub instance initializes.
     */
    static Class classGetOemLicenseTokenChallengeRequest;
    static Class classGetVersionResponse;
    static Class classVerifyOemLicenseTokenRequest;
    static Class classGetOemLicenseTokenChallengeResponse;
    static Class classGetVersionRequest;
    static Class classVerifyOemLicenseTokenResponse;
    static Class classGetOemLicenseTokenRequest;
    static Class classGetOemLicenseTokenResponse;
}
