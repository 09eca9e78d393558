/*
 * Client stub for the FileBrowse interface, which has the single operation getDirectoryContent. A
 * call wraps the file handle in a GetDirectoryContentRequest body block, tags the request with an
 * operation code and sends it to the endpoint address property. The reply body is then read
 * through _readFirstBodyElement or, for a fault, through _readBodyFaultElement. Both dispatch on
 * that stored code, to the response serializer or to the fault serializer. Every serializer these
 * steps use is set up in _initialize, which must run before the first call. The encoding style is
 * fixed and cannot be changed.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.ReferenceableSerializerImpl;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.streaming.XMLReader;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.HandlerChain;

public class FileBrowse_Stub extends com.sun.xml.rpc.client.StubBase
  implements MITI.sf.client.gen.FileBrowse {

  /**
   * Stub constructor.
   */
  public FileBrowse_Stub(HandlerChain handlerChain) {
    super(handlerChain);
    // _send reads this property on every call, so setting the same key again later redirects all
    // later requests.
    _setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, "REPLACE_WITH_ACTUAL_URL");
  }

  /**
   * This method represents the SEI method filebrowse:GetDirectoryContent {http://metaintegration.net/integration/filebrowse/5}GetDirectoryContent.
   */
  public FileItemType[] getDirectoryContent(String fileHandle)
    throws MITI.sf.client.gen.MimbAgentFault_Exception,
    java.rmi.RemoteException {
    try {
      // _start takes the handler chain and creates this call's state, which holds both the request
      // and the response message.
      com.sun.xml.rpc.client.StreamingSenderState _state =
        (com.sun.xml.rpc.client.StreamingSenderState)
        _start(_handlerChain);

      com.sun.xml.rpc.soap.message.InternalSOAPMessage _request = _state.getRequest();
      // The reply-reading methods switch on this code to choose a decoder; 0 is the only code
      // defined.
      _request.setOperationCode(GetDirectoryContent_OPCODE);

      // set the Message Type
      GetDirectoryContentRequest _messagePart0 = new GetDirectoryContentRequest();
      _messagePart0.setFileHandle(fileHandle);
      // The body block pairs the root element name with the value and the literal serializer that
      // writes it; that serializer stays null until _initialize runs.
      com.sun.xml.rpc.soap.message.SOAPBlockInfo bodyBlock = new com.sun.xml.rpc.soap.message.SOAPBlockInfo(ns11_GetDirectoryContent_GetDirectoryContentRequest_QNAME);
      bodyBlock.setValue(_messagePart0);
      bodyBlock.setSerializer(ns11_myGetDirectoryContentRequest_LiteralSerializer);
      _request.setBody(bodyBlock);

      // Sends an empty SOAPAction value.
      _state.getMessageContext().setProperty("http.soap.action", "");
      _send((String) _getProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY),
        _state);

      GetDirectoryContentResponse _response = null;
      // _deserialize_GetDirectoryContent placed this value; it can arrive either bare or wrapped
      // in a SOAPDeserializationState, and both branches yield the response object.
      Object _responseObj = _state.getResponse().getBody().getValue();
      if (_responseObj instanceof com.sun.xml.rpc.encoding.SOAPDeserializationState) {
        _response = (GetDirectoryContentResponse)((com.sun.xml.rpc.encoding.SOAPDeserializationState)_responseObj).getInstance();
      } else {
        _response = (GetDirectoryContentResponse)_responseObj;
      }

      return _response.getFileItem();

    } catch (MITI.sf.client.gen.MimbAgentFault_Exception e) {
      // The declared service fault is rethrown unchanged, so callers can catch it by its own type.
      throw e;
    } catch (java.rmi.RemoteException e) {
      Object detail = e.detail;
      if (detail instanceof com.sun.xml.rpc.util.HeaderFaultException) {
        com.sun.xml.rpc.soap.message.SOAPHeaderBlockInfo headerInfo = (com.sun.xml.rpc.soap.message.SOAPHeaderBlockInfo) ((com.sun.xml.rpc.util.HeaderFaultException) detail).getObject();
        Object headerFaultObj = headerInfo.getValue();
      } 
      // Remote exceptions, header faults included, reach the caller unchanged.
      throw e;
    } catch (javax.xml.rpc.JAXRPCException e) {
      // JAX-RPC runtime errors become RemoteException with the original as cause, to match the
      // method's throws clause.
      throw new java.rmi.RemoteException(e.getMessage(), e);
    } catch (Exception e) {
      // Unchecked exceptions propagate as they are; any other checked exception is wrapped in
      // RemoteException.
      if (e instanceof RuntimeException) {
        throw (RuntimeException)e;
      } else {
        throw new java.rmi.RemoteException(e.getMessage(), e);
      }
    }
  }

  protected void _readFirstBodyElement(
    XMLReader bodyreader,
    SOAPDeserializationContext context,
    com.sun.xml.rpc.client.StreamingSenderState _state)
    throws Exception {
    // The code was stored on the request by getDirectoryContent; any other value raises
    // SenderException with the code as text.
    int opcode = _state.getRequest().getOperationCode();
    switch (opcode) {
    case GetDirectoryContent_OPCODE:
      _deserialize_GetDirectoryContent(bodyreader, context, _state);
      break;
    default:
      throw new com.sun.xml.rpc.client.SenderException("sender.response.unrecognizedOperation", Integer.toString(opcode));
    }
  }

  private void _deserialize_GetDirectoryContent(
    XMLReader bodyreader,
    SOAPDeserializationContext context,
    com.sun.xml.rpc.client.StreamingSenderState _state)
    throws Exception {
    Object _myReturnValue = null;
    // Reads the response element and stores it as the response body block, which
    // getDirectoryContent then reads back.
    _myReturnValue = ns11_myGetDirectoryContentResponse_LiteralSerializer.deserialize(ns11_GetDirectoryContent_GetDirectoryContentResponse_QNAME, bodyreader, context);
    com.sun.xml.rpc.soap.message.SOAPBlockInfo bodyBlock = new com.sun.xml.rpc.soap.message.SOAPBlockInfo(ns11_GetDirectoryContent_GetDirectoryContentResponse_QNAME);
    bodyBlock.setValue(_myReturnValue);
    _state.getResponse().setBody(bodyBlock);
  }

  protected Object _readBodyFaultElement(
    XMLReader bodyreader,
    SOAPDeserializationContext context,
    com.sun.xml.rpc.client.StreamingSenderState _state)
    throws Exception {
    switch (_state.getRequest().getOperationCode()) {
    case GetDirectoryContent_OPCODE:
      // Faults for this operation go through the fault serializer, which returns the decoded
      // MimbAgentFault exception when the detail holds one; all other codes go to the base class.
      return myFileBrowse_GetDirectoryContent_Fault_SOAPSerializer.deserialize(null, bodyreader, context);
    default:
      return super._readBodyFaultElement(bodyreader, context, _state);
    }
  }

  protected String _getDefaultEnvelopeEncodingStyle() {
    // No default envelope encoding style, and an empty implicit one.
    return null;
  }

  public String _getImplicitEnvelopeEncodingStyle() {
    return "";
  }

  public String _getEncodingStyle() {
    return "http://schemas.xmlsoap.org/soap/encoding/";
  }

  public void _setEncodingStyle(String encodingStyle) {
    // The encoding style is fixed; every attempt to set it throws.
    throw new UnsupportedOperationException("cannot set encoding style");
  }

  protected String[] _getNamespaceDeclarations() {
    // Alternates prefix and namespace: ns0 is the common namespace and ns1 is the filebrowse
    // namespace.
    return myNamespace_declarations;
  }

  public QName[] _getUnderstoodHeaders() {
    // An empty array, so the stub claims to understand no SOAP headers.
    return understoodHeaderNames;
  }

  /**
   * Must run before any call: it fills both body serializer fields and initializes the fault
   * serializer against the same registry.
   */
  public void _initialize(InternalTypeMappingRegistry registry) throws Exception {
    super._initialize(registry);
    ns11_myGetDirectoryContentRequest_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", MITI.sf.client.gen.GetDirectoryContentRequest.class, ns11_GetDirectoryContentRequest_TYPE_QNAME);
    ns11_myGetDirectoryContentResponse_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", MITI.sf.client.gen.GetDirectoryContentResponse.class, ns11_GetDirectoryContentResponse_TYPE_QNAME);
    ((Initializable) myFileBrowse_GetDirectoryContent_Fault_SOAPSerializer).initialize(registry);
  }

  // private fields
  private final static QName _portName = new QName("http://new.webservice.namespace", "filebrowse");
  private final static int GetDirectoryContent_OPCODE = 0;
  /**
   * Built eagerly with encodeType true and isNullable false, but it has no usable serializers
   * until _initialize calls its initialize.
   */
  private final CombinedSerializer myFileBrowse_GetDirectoryContent_Fault_SOAPSerializer =
         new ReferenceableSerializerImpl(false,
             new MITI.sf.client.gen.FileBrowse_GetDirectoryContent_Fault_SOAPSerializer(true, false));
  /**
   * The element name and the type name below are equal QNames.
   */
  private static final QName ns11_GetDirectoryContent_GetDirectoryContentRequest_QNAME = new QName("http://metaintegration.net/integration/filebrowse/5", "GetDirectoryContentRequest");
  private static final QName ns11_GetDirectoryContentRequest_TYPE_QNAME = new QName("http://metaintegration.net/integration/filebrowse/5", "GetDirectoryContentRequest");
  private CombinedSerializer ns11_myGetDirectoryContentRequest_LiteralSerializer;
  private static final QName ns11_GetDirectoryContent_GetDirectoryContentResponse_QNAME = new QName("http://metaintegration.net/integration/filebrowse/5", "GetDirectoryContentResponse");
  private static final QName ns11_GetDirectoryContentResponse_TYPE_QNAME = new QName("http://metaintegration.net/integration/filebrowse/5", "GetDirectoryContentResponse");
  private CombinedSerializer ns11_myGetDirectoryContentResponse_LiteralSerializer;
  private static final String[] myNamespace_declarations = {"ns0","http://metaintegration.net/integration/common/5","ns1","http://metaintegration.net/integration/filebrowse/5",};
  private static final QName[] understoodHeaderNames = new QName[] {};
}
