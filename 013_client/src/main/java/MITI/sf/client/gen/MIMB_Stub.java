/*
 * Client stub that turns each of nine Java calls into one SOAP request and reply exchange, built
 * on the JAX-RPC runtime's StubBase. Every public operation follows the same path: it takes fresh
 * sender state, records a numeric operation code on the request, attaches the OEMLicenseToken as a
 * header block, and wraps its arguments in a request bean with the matching body serializer. It
 * then sends to the address held in the endpoint property. While the reply is read,
 * _readHeaderElement, _readFirstBodyElement and _readBodyFaultElement are called back, and the
 * latter two choose the response or fault deserializer by that same operation code. The static
 * block sets every element and type QName at class load, but the instance serializer fields stay
 * null until _initialize(registry) has run, so that call must come before any operation.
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
import com.sun.xml.rpc.soap.streaming.SOAPProtocolViolationException;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.util.HeaderFaultException;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.HandlerChain;
import javax.xml.soap.SOAPElement;

/**
 * Implements MIMB by reusing StubBase's send, handler-chain and property handling. Apart from that
 * inherited state, each instance holds only its serializers, and the shown code assigns them only
 * in the field initializers and in _initialize.
 */
public class MIMB_Stub
extends StubBase
implements MIMB {
    /**
     * Port QName in the same namespace as the MimbErrorResponse and MimbAgentException header
     * element names, which differs from the four namespaces bound in namespaceDeclarations.
     */
    private static final QName _portName = new QName("http://new.webservice.namespace", "mimb");
    /**
     * Operation codes 0 to 8, one per public method. Each method passes the same number as a
     * literal to setOperationCode, and both switch statements below branch on those literals, so
     * renumbering an operation means changing the method, _readFirstBodyElement and
     * _readBodyFaultElement together.
     */
    private static final int SaveBridgeParameters_OPCODE = 0;
    private static final int GetBridgeList_OPCODE = 1;
    private static final int GetBridgeInformation_OPCODE = 2;
    /**
     * Code 3 and code 8 (RunMimb) both expect a RunMimbResponse reply and both return only its
     * log.
     */
    private static final int RunMimbExtended_OPCODE = 3;
    private static final int GetMimbExecutionStatus_OPCODE = 4;
    private static final int GetMetamodelMapping_OPCODE = 5;
    /**
     * Codes 6 and 7 both expect a StartMimbResponse reply and share one response serializer.
     */
    private static final int StartMimb_OPCODE = 6;
    private static final int StartMimbExtended_OPCODE = 7;
    private static final int RunMimb_OPCODE = 8;
    /**
     * One fault deserializer per operation, picked in _readBodyFaultElement by operation code.
     * Each is created with the stub but only becomes usable once _initialize has passed the
     * registry to its initialize method.
     */
    private final CombinedSerializer saveBridgeParametersFaultSoapSerializer = new ReferenceableSerializerImpl(false, new MIMB_SaveBridgeParameters_Fault_SOAPSerializer(true, false));
    private final CombinedSerializer getBridgeListFaultSoapSerializer = new ReferenceableSerializerImpl(false, new MIMB_GetBridgeList_Fault_SOAPSerializer(true, false));
    private final CombinedSerializer getBridgeInformationFaultSoapSerializer = new ReferenceableSerializerImpl(false, new MIMB_GetBridgeInformation_Fault_SOAPSerializer(true, false));
    private final CombinedSerializer runMimbExtendedFaultSoapSerializer = new ReferenceableSerializerImpl(false, new MIMB_RunMimbExtended_Fault_SOAPSerializer(true, false));
    private final CombinedSerializer getMimbExecutionStatusFaultSoapSerializer = new ReferenceableSerializerImpl(false, new MIMB_GetMimbExecutionStatus_Fault_SOAPSerializer(true, false));
    private final CombinedSerializer getMetamodelMappingFaultSoapSerializer = new ReferenceableSerializerImpl(false, new MIMB_GetMetamodelMapping_Fault_SOAPSerializer(true, false));
    private final CombinedSerializer startMimbFaultSoapSerializer = new ReferenceableSerializerImpl(false, new MIMB_StartMimb_Fault_SOAPSerializer(true, false));
    private final CombinedSerializer startMimbExtendedFaultSoapSerializer = new ReferenceableSerializerImpl(false, new MIMB_StartMimbExtended_Fault_SOAPSerializer(true, false));
    private final CombinedSerializer runMimbFaultSoapSerializer = new ReferenceableSerializerImpl(false, new MIMB_RunMimb_Fault_SOAPSerializer(true, false));

    /**
     * Hands the handler chain to StubBase; every operation passes this._handlerChain to _start, so
     * the same chain applies to all nine calls made through one instance.
     */
    public MIMB_Stub(HandlerChain handlerChain) {
        super(handlerChain);
        // Each operation reads this property again just before sending, so setting a new value
        // under the same key with _setProperty redirects every later call on this instance; the
        // stub has no other source for the address.
        this._setProperty("javax.xml.rpc.service.endpoint.address", "REPLACE_WITH_ACTUAL_URL");
    }

    /**
     * Returns the reply as an untyped SOAPElement, because its body is read by the anyType
     * serializer in _deserialize_SaveBridgeParameters. The four request fields go into a
     * SaveBridgeParametersRequestType bean, and the license token goes into a header rather than
     * the body.
     */
    public SOAPElement saveBridgeParameters(DirectionType direction, String bridgeIdentifier, String userIdentity, BridgeParameterType[] bridgeParameter, OEMLicenseToken oemLicenseToken) throws MimbAgentFault_Exception, MimbErrorResponse, RemoteException {
        try {
            SOAPElement body;
            // Per-call state: it holds the request assembled below and, once _send returns, the
            // parsed reply whose body is read a few lines later.
            StreamingSenderState _state = this._start(this._handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            // Code 0 is what case 0 in _readFirstBodyElement and _readBodyFaultElement matches,
            // selecting the anyType body reader and saveBridgeParametersFaultSoapSerializer for
            // this call's reply.
            _request.setOperationCode(0);
            // Header block with no actor and mustUnderstand false; it is added whatever the token
            // value is, including null, and is written by oemLicenseTokenLiteralSerializer, which
            // is null until _initialize runs.
            SOAPHeaderBlockInfo oemLicenseToken_header_BlockInfo = new SOAPHeaderBlockInfo(saveBridgeParametersOEMLicenseTokenQName, null, false);
            oemLicenseToken_header_BlockInfo.setValue(oemLicenseToken);
            oemLicenseToken_header_BlockInfo.setSerializer(oemLicenseTokenLiteralSerializer);
            _request.add(oemLicenseToken_header_BlockInfo);
            // Arguments are passed to the bean one setter per field without checks here, so nulls
            // and an empty bridgeParameter array reach the serializer unchanged.
            SaveBridgeParametersRequestType _myRequest = new SaveBridgeParametersRequestType();
            _myRequest.setDirection(direction);
            _myRequest.setBridgeIdentifier(bridgeIdentifier);
            _myRequest.setUserIdentity(userIdentity);
            _myRequest.setBridgeParameter(bridgeParameter);
            SOAPBlockInfo _bodyBlock;
            // The body element is named SaveBridgeParametersRequest, while the serializer was
            // looked up by the type SaveBridgeParametersRequestType; the element name and the type
            // name are kept separately and both matter on the wire.
            _bodyBlock = new SOAPBlockInfo(saveBridgeParametersRequestQName);
            _bodyBlock.setValue(_myRequest);
            _bodyBlock.setSerializer(saveBridgeParametersRequestTypeLiteralSerializer);
            _request.setBody(_bodyBlock);
            // All nine operations set this property to an empty string, so the action carries
            // nothing that tells the operations apart; only the body element does.
            _state.getMessageContext().setProperty("http.soap.action", "");
            // Blocks until the reply has been read; the header, body and fault reading methods
            // further down run inside this call, using the operation code stored on the request.
            this._send((String)this._getProperty("javax.xml.rpc.service.endpoint.address"), _state);
            Object _responseObj = null;
            // Body value stored by _deserialize_SaveBridgeParameters during _send.
            _responseObj = _state.getResponse().getBody().getValue();
            // The deserializer may leave a SOAPDeserializationState in place of the finished
            // object; in that case getInstance supplies the object, otherwise the body value is
            // the object itself.
            if (_responseObj instanceof SOAPDeserializationState) {
                body = (SOAPElement)((SOAPDeserializationState)_responseObj).getInstance();
                SOAPElement soapElement = body;
                return soapElement;
            }
            // Direct case: a body value that is not a SOAPElement fails this cast with
            // ClassCastException, which the last catch clause rethrows as a runtime exception.
            body = (SOAPElement)_responseObj;
            SOAPElement soapElement = body;
            return soapElement;
        }
        catch (MimbAgentFault_Exception ex) {
            // The declared service faults pass through unchanged, so callers can catch them by
            // type instead of digging through a wrapped RemoteException.
            throw ex;
        }
        catch (MimbErrorResponse ex) {
            throw ex;
        }
        catch (RemoteException remoteException) {
            SOAPHeaderBlockInfo _hi;
            // When the remote exception's detail is a HeaderFaultException, the offending header
            // block is taken out of it and its value read; the same RemoteException is then thrown
            // in every case.
            if (((Object)remoteException.detail) instanceof HeaderFaultException) {
                _hi = (SOAPHeaderBlockInfo)((HeaderFaultException)((Object)remoteException.detail)).getObject();
                _hi.getValue();
            }
            throw remoteException;
        }
        catch (JAXRPCException ex) {
            // JAXRPCException is unchecked, so without this clause it would reach the
            // RuntimeException branch below and escape unwrapped; here it becomes a
            // RemoteException keeping its message and the original as cause.
            throw new RemoteException(ex.getMessage(), ex);
        }
        catch (Exception ex) {
            // Runtime exceptions, such as a failed cast of the reply, propagate as they are; any
            // remaining checked exception is wrapped in a RemoteException with its message, so
            // callers only ever see the declared checked types.
            if (ex instanceof RuntimeException) {
                throw (RuntimeException)ex;
            }
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Sends a BridgeListType bean built from direction, the specification flag, user identity and
     * language, and returns the typed GetBridgeListResponse bean as received, without unwrapping
     * any field.
     */
    public GetBridgeListResponse getBridgeList(DirectionType direction, boolean specification, String userIdentity, String language, OEMLicenseToken oemLicenseToken) throws MimbErrorResponse, MimbAgentFault_Exception, RemoteException {
        try {
            GetBridgeListResponse body;
            StreamingSenderState _state = this._start(this._handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            // Code 1 routes the reply body to _deserialize_GetBridgeList and a fault body to
            // getBridgeListFaultSoapSerializer.
            _request.setOperationCode(1);
            // Uses oemLicenseTokenQName rather than a per-operation name; every per-operation
            // token QName in the static block has the same namespace and local part, so the header
            // element written is the same as in the other operations.
            SOAPHeaderBlockInfo oemLicenseToken_header_BlockInfo = new SOAPHeaderBlockInfo(oemLicenseTokenQName, null, false);
            oemLicenseToken_header_BlockInfo.setValue(oemLicenseToken);
            oemLicenseToken_header_BlockInfo.setSerializer(oemLicenseTokenLiteralSerializer);
            _request.add(oemLicenseToken_header_BlockInfo);
            BridgeListType _myRequest = new BridgeListType();
            _myRequest.setDirection(direction);
            _myRequest.setSpecification(specification);
            _myRequest.setUserIdentity(userIdentity);
            _myRequest.setLanguage(language);
            SOAPBlockInfo _bodyBlock;
            _bodyBlock = new SOAPBlockInfo(getBridgeListRequestQName);
            _bodyBlock.setValue(_myRequest);
            // The GetBridgeListRequest element is written by the serializer fetched for the
            // BridgeListType class and type QName in _initialize; a null serializer here means
            // _initialize was not called.
            _bodyBlock.setSerializer(bridgeListTypeInterfaceSoapSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "");
            this._send((String)this._getProperty("javax.xml.rpc.service.endpoint.address"), _state);
            Object _responseObj = null;
            _responseObj = _state.getResponse().getBody().getValue();
            // Same two-way unwrapping as every operation; both branches end in a cast to
            // GetBridgeListResponse.
            if (_responseObj instanceof SOAPDeserializationState) {
                body = (GetBridgeListResponse)((SOAPDeserializationState)_responseObj).getInstance();
                GetBridgeListResponse getBridgeListResponse = body;
                return getBridgeListResponse;
            }
            body = (GetBridgeListResponse)_responseObj;
            GetBridgeListResponse getBridgeListResponse = body;
            return getBridgeListResponse;
        }
        catch (MimbAgentFault_Exception ex) {
            throw ex;
        }
        catch (MimbErrorResponse ex) {
            throw ex;
        }
        catch (RemoteException remoteException) {
            SOAPHeaderBlockInfo _hi;
            if (((Object)remoteException.detail) instanceof HeaderFaultException) {
                _hi = (SOAPHeaderBlockInfo)((HeaderFaultException)((Object)remoteException.detail)).getObject();
                _hi.getValue();
            }
            // Rethrown as the same object, so its detail and any header-fault content stay
            // available to the caller.
            throw remoteException;
        }
        catch (JAXRPCException ex) {
            // Wrapping keeps the JAXRPCException reachable through getCause while matching the
            // method's RemoteException contract.
            throw new RemoteException(ex.getMessage(), ex);
        }
        catch (Exception ex) {
            if (ex instanceof RuntimeException) {
                throw (RuntimeException)ex;
            }
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Packs the five request fields into a GetBridgeInformationRequest bean, whose element name
     * and type name share the local part GetBridgeInformationRequest, and returns the typed reply
     * bean unchanged.
     */
    public GetBridgeInformationResponse getBridgeInformation(String bridgeIdentifier, DirectionType direction, String userIdentity, String language, String bridgeDisplayName, OEMLicenseToken oemLicenseToken) throws MimbAgentFault_Exception, MimbErrorResponse, RemoteException {
        try {
            GetBridgeInformationResponse body;
            StreamingSenderState _state = this._start(this._handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            // Code 2 selects _deserialize_GetBridgeInformation for the reply and
            // getBridgeInformationFaultSoapSerializer for a fault.
            _request.setOperationCode(2);
            // The token header uses the per-operation QName, which equals oemLicenseTokenQName in
            // value, so _readHeaderElement recognizes an echoed token whichever name was used to
            // write it.
            SOAPHeaderBlockInfo oemLicenseToken_header_BlockInfo = new SOAPHeaderBlockInfo(getBridgeInformationOEMLicenseTokenQName, null, false);
            oemLicenseToken_header_BlockInfo.setValue(oemLicenseToken);
            oemLicenseToken_header_BlockInfo.setSerializer(oemLicenseTokenLiteralSerializer);
            _request.add(oemLicenseToken_header_BlockInfo);
            GetBridgeInformationRequest _myRequest = new GetBridgeInformationRequest();
            _myRequest.setBridgeIdentifier(bridgeIdentifier);
            _myRequest.setDirection(direction);
            _myRequest.setUserIdentity(userIdentity);
            _myRequest.setLanguage(language);
            // bridgeDisplayName is sent as one more bean field next to bridgeIdentifier; no check
            // ties the two together on the client.
            _myRequest.setBridgeDisplayName(bridgeDisplayName);
            SOAPBlockInfo _bodyBlock;
            _bodyBlock = new SOAPBlockInfo(getBridgeInformationRequestQName);
            _bodyBlock.setValue(_myRequest);
            // Must be the serializer for the GetBridgeInformationRequest type; pairing a different
            // serializer with this element would write another bean's layout under this name.
            _bodyBlock.setSerializer(getBridgeInformationRequestLiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "");
            this._send((String)this._getProperty("javax.xml.rpc.service.endpoint.address"), _state);
            Object _responseObj = null;
            // Reply body placed there by _deserialize_GetBridgeInformation through
            // getBridgeInformationResponseLiteralSerializer.
            _responseObj = _state.getResponse().getBody().getValue();
            if (_responseObj instanceof SOAPDeserializationState) {
                body = (GetBridgeInformationResponse)((SOAPDeserializationState)_responseObj).getInstance();
                GetBridgeInformationResponse getBridgeInformationResponse = body;
                return getBridgeInformationResponse;
            }
            body = (GetBridgeInformationResponse)_responseObj;
            GetBridgeInformationResponse getBridgeInformationResponse = body;
            return getBridgeInformationResponse;
        }
        catch (MimbAgentFault_Exception ex) {
            throw ex;
        }
        catch (MimbErrorResponse ex) {
            throw ex;
        }
        catch (RemoteException remoteException) {
            SOAPHeaderBlockInfo _hi;
            if (((Object)remoteException.detail) instanceof HeaderFaultException) {
                _hi = (SOAPHeaderBlockInfo)((HeaderFaultException)((Object)remoteException.detail)).getObject();
                _hi.getValue();
            }
            // Rethrown unchanged after the header-fault check, as in every operation.
            throw remoteException;
        }
        catch (JAXRPCException ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
        catch (Exception ex) {
            if (ex instanceof RuntimeException) {
                throw (RuntimeException)ex;
            }
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Blocking call that sends a RunMimbExtendedRequest built from eight fields and returns only
     * the LogType from the RunMimbResponse reply; any other content of that reply is not handed
     * back to the caller.
     */
    public LogType runMimbExtended(String userIdentity, ValidationLevelType validationLevel, String language, String commandLineFile, BridgeRunConfigurationType _import, MIMBTransformationType transform, Subset subset, BridgeRunConfigurationType export, OEMLicenseToken oemLicenseToken) throws MimbErrorResponse, MimbAgentFault_Exception, RemoteException {
        try {
            RunMimbResponse body;
            StreamingSenderState _state = this._start(this._handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            // Code 3 makes _readFirstBodyElement call _deserialize_RunMimbExtended, which uses the
            // same response serializer as runMimb.
            _request.setOperationCode(3);
            SOAPHeaderBlockInfo oemLicenseToken_header_BlockInfo = new SOAPHeaderBlockInfo(runMimbExtendedOEMLicenseTokenQName, null, false);
            oemLicenseToken_header_BlockInfo.setValue(oemLicenseToken);
            oemLicenseToken_header_BlockInfo.setSerializer(oemLicenseTokenLiteralSerializer);
            _request.add(oemLicenseToken_header_BlockInfo);
            // Unlike startMimbExtended, which receives a ready-made RunMimbExtendedRequest, this
            // method builds the bean itself from loose arguments.
            RunMimbExtendedRequest _myRequest = new RunMimbExtendedRequest();
            _myRequest.setUserIdentity(userIdentity);
            _myRequest.setValidationLevel(validationLevel);
            _myRequest.setLanguage(language);
            _myRequest.setCommandLineFile(commandLineFile);
            _myRequest.set_import(_import);
            _myRequest.setTransform(transform);
            _myRequest.setSubset(subset);
            _myRequest.setExport(export);
            SOAPBlockInfo _bodyBlock;
            // The only request element in the namespace bound to prefix ns2; its reply element,
            // however, lies in the ns1 namespace.
            _bodyBlock = new SOAPBlockInfo(runMimbExtendedRequestQName);
            _bodyBlock.setValue(_myRequest);
            // Serializer fetched in _initialize for the RunMimbExtendedRequest class and type.
            _bodyBlock.setSerializer(runMimbExtendedRequestLiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "");
            this._send((String)this._getProperty("javax.xml.rpc.service.endpoint.address"), _state);
            Object _responseObj = null;
            _responseObj = _state.getResponse().getBody().getValue();
            if (_responseObj instanceof SOAPDeserializationState) {
                body = (RunMimbResponse)((SOAPDeserializationState)_responseObj).getInstance();
                RunMimbResponse runMimbResponse = body;
                // getLog is called on the deferred instance; if that instance is null the
                // NullPointerException passes through the RuntimeException branch unwrapped.
                return runMimbResponse.getLog();
            }
            body = (RunMimbResponse)_responseObj;
            RunMimbResponse runMimbResponse = body;
            // Direct case returns the same field, so both branches give the caller a LogType and
            // never the RunMimbResponse itself.
            return runMimbResponse.getLog();
        }
        catch (MimbAgentFault_Exception ex) {
            throw ex;
        }
        catch (MimbErrorResponse ex) {
            throw ex;
        }
        catch (RemoteException remoteException) {
            SOAPHeaderBlockInfo _hi;
            if (((Object)remoteException.detail) instanceof HeaderFaultException) {
                _hi = (SOAPHeaderBlockInfo)((HeaderFaultException)((Object)remoteException.detail)).getObject();
                _hi.getValue();
            }
            throw remoteException;
        }
        catch (JAXRPCException ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
        catch (Exception ex) {
            if (ex instanceof RuntimeException) {
                throw (RuntimeException)ex;
            }
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Sends a process id with maxLogLines and waitForSecondsIfRunning exactly as given; nothing
     * here checks their range, so zero or negative values reach the server unchanged. Only
     * MimbAgentFault_Exception is declared as a service fault, so the catch chain below has one
     * branch fewer than the other operations.
     */
    public GetMimbExecutionStatusResponse getMimbExecutionStatus(String mimbProcessId, int maxLogLines, int waitForSecondsIfRunning, OEMLicenseToken oemLicenseToken) throws MimbAgentFault_Exception, RemoteException {
        try {
            GetMimbExecutionStatusResponse body;
            StreamingSenderState _state = this._start(this._handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            // Code 4 routes the reply to _deserialize_GetMimbExecutionStatus and faults to
            // getMimbExecutionStatusFaultSoapSerializer.
            _request.setOperationCode(4);
            SOAPHeaderBlockInfo oemLicenseToken_header_BlockInfo = new SOAPHeaderBlockInfo(getMimbExecutionStatusOEMLicenseTokenQName, null, false);
            oemLicenseToken_header_BlockInfo.setValue(oemLicenseToken);
            oemLicenseToken_header_BlockInfo.setSerializer(oemLicenseTokenLiteralSerializer);
            _request.add(oemLicenseToken_header_BlockInfo);
            GetMimbExecutionStatusRequest _myRequest = new GetMimbExecutionStatusRequest();
            _myRequest.setMimbProcessId(mimbProcessId);
            // Primitive ints, so both limits always go into the bean; there is no way to leave
            // them unset from this method.
            _myRequest.setMaxLogLines(maxLogLines);
            _myRequest.setWaitForSecondsIfRunning(waitForSecondsIfRunning);
            SOAPBlockInfo _bodyBlock;
            // Request and reply elements for this operation lie in the namespace bound to prefix
            // ns3.
            _bodyBlock = new SOAPBlockInfo(getMimbExecutionStatusRequestQName);
            _bodyBlock.setValue(_myRequest);
            _bodyBlock.setSerializer(getMimbExecutionStatusRequestLiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "");
            this._send((String)this._getProperty("javax.xml.rpc.service.endpoint.address"), _state);
            Object _responseObj = null;
            _responseObj = _state.getResponse().getBody().getValue();
            if (_responseObj instanceof SOAPDeserializationState) {
                body = (GetMimbExecutionStatusResponse)((SOAPDeserializationState)_responseObj).getInstance();
                GetMimbExecutionStatusResponse getMimbExecutionStatusResponse = body;
                return getMimbExecutionStatusResponse;
            }
            body = (GetMimbExecutionStatusResponse)_responseObj;
            GetMimbExecutionStatusResponse getMimbExecutionStatusResponse = body;
            return getMimbExecutionStatusResponse;
        }
        catch (MimbAgentFault_Exception ex) {
            // The single service fault this method declares is rethrown unchanged.
            throw ex;
        }
        catch (RemoteException remoteException) {
            SOAPHeaderBlockInfo _hi;
            if (((Object)remoteException.detail) instanceof HeaderFaultException) {
                _hi = (SOAPHeaderBlockInfo)((HeaderFaultException)((Object)remoteException.detail)).getObject();
                _hi.getValue();
            }
            throw remoteException;
        }
        catch (JAXRPCException ex) {
            // Same wrapping of the unchecked JAXRPCException as the other operations.
            throw new RemoteException(ex.getMessage(), ex);
        }
        catch (Exception ex) {
            // Any other checked exception is wrapped below, since this method's throws clause
            // lists only MimbAgentFault_Exception and RemoteException.
            if (ex instanceof RuntimeException) {
                throw (RuntimeException)ex;
            }
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Sends import and export bridge identifiers, mapping type, language and the saveAsTextFile
     * string in a GetMetamodelMappingRequest bean and returns the typed
     * GetMetamodelMappingResponse bean.
     */
    public GetMetamodelMappingResponse getMetamodelMapping(String importBridgeIdentifier, String exportBridgeIdentifier, MappingTypeType mappingType, String language, String saveAsTextFile, OEMLicenseToken oemLicenseToken) throws MimbAgentFault_Exception, MimbErrorResponse, RemoteException {
        try {
            GetMetamodelMappingResponse body;
            StreamingSenderState _state = this._start(this._handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            // Code 5 pairs this call with _deserialize_GetMetamodelMapping and
            // getMetamodelMappingFaultSoapSerializer.
            _request.setOperationCode(5);
            SOAPHeaderBlockInfo oemLicenseToken_header_BlockInfo = new SOAPHeaderBlockInfo(getMetamodelMappingOEMLicenseTokenQName, null, false);
            oemLicenseToken_header_BlockInfo.setValue(oemLicenseToken);
            oemLicenseToken_header_BlockInfo.setSerializer(oemLicenseTokenLiteralSerializer);
            _request.add(oemLicenseToken_header_BlockInfo);
            GetMetamodelMappingRequest _myRequest = new GetMetamodelMappingRequest();
            _myRequest.setImportBridgeIdentifier(importBridgeIdentifier);
            _myRequest.setExportBridgeIdentifier(exportBridgeIdentifier);
            _myRequest.setMappingType(mappingType);
            _myRequest.setLanguage(language);
            // The file name is only a bean field; this client does not touch the file system with
            // it.
            _myRequest.setSaveAsTextFile(saveAsTextFile);
            SOAPBlockInfo _bodyBlock;
            _bodyBlock = new SOAPBlockInfo(getMetamodelMappingRequestQName);
            _bodyBlock.setValue(_myRequest);
            // Serializer resolved in _initialize for GetMetamodelMappingRequest; element and type
            // QNames share that local part.
            _bodyBlock.setSerializer(getMetamodelMappingRequestLiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "");
            this._send((String)this._getProperty("javax.xml.rpc.service.endpoint.address"), _state);
            Object _responseObj = null;
            // Reply stored by _deserialize_GetMetamodelMapping using
            // getMetamodelMappingResponseLiteralSerializer.
            _responseObj = _state.getResponse().getBody().getValue();
            if (_responseObj instanceof SOAPDeserializationState) {
                body = (GetMetamodelMappingResponse)((SOAPDeserializationState)_responseObj).getInstance();
                GetMetamodelMappingResponse getMetamodelMappingResponse = body;
                return getMetamodelMappingResponse;
            }
            body = (GetMetamodelMappingResponse)_responseObj;
            GetMetamodelMappingResponse getMetamodelMappingResponse = body;
            return getMetamodelMappingResponse;
        }
        catch (MimbAgentFault_Exception ex) {
            throw ex;
        }
        catch (MimbErrorResponse ex) {
            throw ex;
        }
        catch (RemoteException remoteException) {
            SOAPHeaderBlockInfo _hi;
            if (((Object)remoteException.detail) instanceof HeaderFaultException) {
                _hi = (SOAPHeaderBlockInfo)((HeaderFaultException)((Object)remoteException.detail)).getObject();
                _hi.getValue();
            }
            throw remoteException;
        }
        catch (JAXRPCException ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
        catch (Exception ex) {
            if (ex instanceof RuntimeException) {
                throw (RuntimeException)ex;
            }
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Takes a whole RunMimbType bean instead of loose arguments, wraps it one level deeper in
     * StartMimbRequest, and returns the StartMimbResponse reply as received.
     */
    public StartMimbResponse startMimb(RunMimbType runMimbRequest, OEMLicenseToken oemLicenseToken) throws MimbErrorResponse, MimbAgentFault_Exception, RemoteException {
        try {
            StartMimbResponse body;
            StreamingSenderState _state = this._start(this._handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            // Code 6 selects _deserialize_StartMimb and startMimbFaultSoapSerializer.
            _request.setOperationCode(6);
            SOAPHeaderBlockInfo oemLicenseToken_header_BlockInfo = new SOAPHeaderBlockInfo(startMimbOEMLicenseTokenQName, null, false);
            oemLicenseToken_header_BlockInfo.setValue(oemLicenseToken);
            oemLicenseToken_header_BlockInfo.setSerializer(oemLicenseTokenLiteralSerializer);
            _request.add(oemLicenseToken_header_BlockInfo);
            StartMimbRequest _myRequest = new StartMimbRequest();
            // The caller's bean goes in as given; a null runMimbRequest is set without any check.
            _myRequest.setRunMimbRequest(runMimbRequest);
            SOAPBlockInfo _bodyBlock;
            _bodyBlock = new SOAPBlockInfo(startMimbRequestQName);
            _bodyBlock.setValue(_myRequest);
            // Request serializer resolved for the StartMimbRequest class and type in the ns3
            // namespace.
            _bodyBlock.setSerializer(startMimbRequestLiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "");
            this._send((String)this._getProperty("javax.xml.rpc.service.endpoint.address"), _state);
            Object _responseObj = null;
            _responseObj = _state.getResponse().getBody().getValue();
            if (_responseObj instanceof SOAPDeserializationState) {
                body = (StartMimbResponse)((SOAPDeserializationState)_responseObj).getInstance();
                StartMimbResponse startMimbResponse = body;
                return startMimbResponse;
            }
            body = (StartMimbResponse)_responseObj;
            StartMimbResponse startMimbResponse = body;
            return startMimbResponse;
        }
        catch (MimbAgentFault_Exception ex) {
            throw ex;
        }
        catch (MimbErrorResponse ex) {
            throw ex;
        }
        catch (RemoteException remoteException) {
            SOAPHeaderBlockInfo _hi;
            if (((Object)remoteException.detail) instanceof HeaderFaultException) {
                _hi = (SOAPHeaderBlockInfo)((HeaderFaultException)((Object)remoteException.detail)).getObject();
                _hi.getValue();
            }
            throw remoteException;
        }
        catch (JAXRPCException ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
        catch (Exception ex) {
            if (ex instanceof RuntimeException) {
                throw (RuntimeException)ex;
            }
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Same steps as startMimb, but wraps a RunMimbExtendedRequest in StartMimbExtendedRequest;
     * both start operations return StartMimbResponse read by the same serializer.
     */
    public StartMimbResponse startMimbExtended(RunMimbExtendedRequest runMimbExtendedRequest, OEMLicenseToken oemLicenseToken) throws MimbErrorResponse, MimbAgentFault_Exception, RemoteException {
        try {
            StartMimbResponse body;
            StreamingSenderState _state = this._start(this._handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            // Code 7 selects _deserialize_StartMimbExtended and
            // startMimbExtendedFaultSoapSerializer.
            _request.setOperationCode(7);
            SOAPHeaderBlockInfo oemLicenseToken_header_BlockInfo = new SOAPHeaderBlockInfo(startMimbExtendedOEMLicenseTokenQName, null, false);
            oemLicenseToken_header_BlockInfo.setValue(oemLicenseToken);
            oemLicenseToken_header_BlockInfo.setSerializer(oemLicenseTokenLiteralSerializer);
            _request.add(oemLicenseToken_header_BlockInfo);
            StartMimbExtendedRequest _myRequest = new StartMimbExtendedRequest();
            // Carries the same bean type that runMimbExtended builds internally, here supplied
            // complete by the caller.
            _myRequest.setRunMimbExtendedRequest(runMimbExtendedRequest);
            SOAPBlockInfo _bodyBlock;
            _bodyBlock = new SOAPBlockInfo(startMimbExtendedRequestQName);
            _bodyBlock.setValue(_myRequest);
            // Serializer resolved for the StartMimbExtendedRequest class and type in the ns3
            // namespace.
            _bodyBlock.setSerializer(startMimbExtendedRequestLiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "");
            this._send((String)this._getProperty("javax.xml.rpc.service.endpoint.address"), _state);
            Object _responseObj = null;
            _responseObj = _state.getResponse().getBody().getValue();
            if (_responseObj instanceof SOAPDeserializationState) {
                body = (StartMimbResponse)((SOAPDeserializationState)_responseObj).getInstance();
                StartMimbResponse startMimbResponse = body;
                return startMimbResponse;
            }
            body = (StartMimbResponse)_responseObj;
            StartMimbResponse startMimbResponse = body;
            return startMimbResponse;
        }
        catch (MimbAgentFault_Exception ex) {
            throw ex;
        }
        catch (MimbErrorResponse ex) {
            throw ex;
        }
        catch (RemoteException remoteException) {
            SOAPHeaderBlockInfo _hi;
            if (((Object)remoteException.detail) instanceof HeaderFaultException) {
                _hi = (SOAPHeaderBlockInfo)((HeaderFaultException)((Object)remoteException.detail)).getObject();
                _hi.getValue();
            }
            throw remoteException;
        }
        catch (JAXRPCException ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
        catch (Exception ex) {
            if (ex instanceof RuntimeException) {
                throw (RuntimeException)ex;
            }
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Blocking run built from loose arguments into a RunMimbType bean under the RunMimbRequest
     * element; like runMimbExtended it returns only getLog() of the RunMimbResponse reply.
     */
    public LogType runMimb(String userIdentity, ValidationLevelType validationLevel, String language, BridgeRunConfigurationType _import, BridgeRunConfigurationType export, OEMLicenseToken oemLicenseToken) throws MimbAgentFault_Exception, MimbErrorResponse, RemoteException {
        try {
            RunMimbResponse body;
            StreamingSenderState _state = this._start(this._handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            // Code 8 selects _deserialize_RunMimb and runMimbFaultSoapSerializer; it is the
            // highest code the switch statements know.
            _request.setOperationCode(8);
            SOAPHeaderBlockInfo oemLicenseToken_header_BlockInfo = new SOAPHeaderBlockInfo(runMimbOEMLicenseTokenQName, null, false);
            oemLicenseToken_header_BlockInfo.setValue(oemLicenseToken);
            oemLicenseToken_header_BlockInfo.setSerializer(oemLicenseTokenLiteralSerializer);
            _request.add(oemLicenseToken_header_BlockInfo);
            RunMimbType _myRequest = new RunMimbType();
            _myRequest.setUserIdentity(userIdentity);
            _myRequest.setValidationLevel(validationLevel);
            _myRequest.setLanguage(language);
            _myRequest.set_import(_import);
            _myRequest.setExport(export);
            SOAPBlockInfo _bodyBlock;
            // The element name RunMimbRequest differs from the type name RunMimbType that the
            // serializer below was looked up by.
            _bodyBlock = new SOAPBlockInfo(runMimbRequestQName);
            _bodyBlock.setValue(_myRequest);
            _bodyBlock.setSerializer(runMimbTypeLiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "");
            this._send((String)this._getProperty("javax.xml.rpc.service.endpoint.address"), _state);
            Object _responseObj = null;
            _responseObj = _state.getResponse().getBody().getValue();
            if (_responseObj instanceof SOAPDeserializationState) {
                body = (RunMimbResponse)((SOAPDeserializationState)_responseObj).getInstance();
                RunMimbResponse runMimbResponse = body;
                // Unwrapping here means the log is the only part of the reply a caller of runMimb
                // can see.
                return runMimbResponse.getLog();
            }
            body = (RunMimbResponse)_responseObj;
            RunMimbResponse runMimbResponse = body;
            return runMimbResponse.getLog();
        }
        catch (MimbAgentFault_Exception ex) {
            throw ex;
        }
        catch (MimbErrorResponse ex) {
            throw ex;
        }
        catch (RemoteException remoteException) {
            SOAPHeaderBlockInfo _hi;
            if (((Object)remoteException.detail) instanceof HeaderFaultException) {
                _hi = (SOAPHeaderBlockInfo)((HeaderFaultException)((Object)remoteException.detail)).getObject();
                _hi.getValue();
            }
            throw remoteException;
        }
        catch (JAXRPCException ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
        catch (Exception ex) {
            if (ex instanceof RuntimeException) {
                throw (RuntimeException)ex;
            }
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Called while the reply body is read. The reply stream alone does not say which operation was
     * sent, so the code stored on the request in the shared state decides. Example:
     * getMimbExecutionStatus stored 4, so case 4 parses a GetMimbExecutionStatusResponse and sets
     * it as the reply body, which that method reads right after _send.
     */
    protected void _readFirstBodyElement(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState _state) throws Exception {
        int _opCode = _state.getRequest().getOperationCode();
        switch (_opCode) {
            case 0: {
                this._deserialize_SaveBridgeParameters(bodyReader, deserializationContext, _state);
                break;
            }
            case 1: {
                this._deserialize_GetBridgeList(bodyReader, deserializationContext, _state);
                break;
            }
            case 2: {
                this._deserialize_GetBridgeInformation(bodyReader, deserializationContext, _state);
                break;
            }
            case 3: {
                this._deserialize_RunMimbExtended(bodyReader, deserializationContext, _state);
                break;
            }
            case 4: {
                this._deserialize_GetMimbExecutionStatus(bodyReader, deserializationContext, _state);
                break;
            }
            case 5: {
                this._deserialize_GetMetamodelMapping(bodyReader, deserializationContext, _state);
                break;
            }
            case 6: {
                this._deserialize_StartMimb(bodyReader, deserializationContext, _state);
                break;
            }
            case 7: {
                this._deserialize_StartMimbExtended(bodyReader, deserializationContext, _state);
                break;
            }
            case 8: {
                this._deserialize_RunMimb(bodyReader, deserializationContext, _state);
                break;
            }
            // Any other code fails with SenderException carrying the code as text; for example 9
            // becomes "9".
            default: {
                throw new SenderException("sender.response.unrecognizedOperation", Integer.toString(_opCode));
            }
        }
    }

    /**
     * Compares each reply header block's QName with three known names; a match is read and added
     * to the reply's headers and true is returned. Because every per-operation token QName equals
     * oemLicenseTokenQName, an echoed OEMLicenseToken header is recognized whichever operation
     * ran.
     */
    protected boolean _readHeaderElement(SOAPHeaderBlockInfo headerBlockInfo, XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState _state) throws Exception {
        if (headerBlockInfo.getName().equals(oemLicenseTokenQName)) {
            this._deserialize_ns1_OEMLicenseToken(headerBlockInfo, bodyReader, deserializationContext, _state);
            return true;
        }
        if (headerBlockInfo.getName().equals(mimbAgentExceptionQName)) {
            this._deserialize_ns5_MimbAgentException(headerBlockInfo, bodyReader, deserializationContext, _state);
            return true;
        }
        if (headerBlockInfo.getName().equals(mimbErrorResponseQName)) {
            this._deserialize_ns5_MimbErrorResponse(headerBlockInfo, bodyReader, deserializationContext, _state);
            return true;
        }
        // Unknown headers are consumed whole, so the reader moves on to the next element, and
        // false reports that the block was not handled.
        bodyReader.skipElement();
        return false;
    }

    /**
     * Reads a MimbErrorResponse header block with mimbErrorResponseLiteralSerializer, whose type
     * QName lies in the ns1 namespace while the element name uses the port namespace.
     */
    private void _deserialize_ns5_MimbErrorResponse(SOAPHeaderBlockInfo headerBlockInfo, XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState _state) throws Exception {
        QName _name = bodyReader.getName();
        // Checks the reader's current element name a second time; a mismatch throws
        // SOAPProtocolViolationException naming the local part that was found.
        if (_name.equals(mimbErrorResponseQName)) {
            // The cast makes a wrongly typed result fail here with ClassCastException instead of
            // later.
            Object header_HandlerObj = (MimbErrorResponse)this.mimbErrorResponseLiteralSerializer.deserialize(mimbErrorResponseQName, bodyReader, deserializationContext);
            headerBlockInfo.setValue(header_HandlerObj);
            // Added to the reply's header list, not set as the body; the public methods in this
            // stub read only the body.
            _state.getResponse().add(headerBlockInfo);
            return;
        }
        throw new SOAPProtocolViolationException("soap.unexpectedHeaderBlock", _name.getLocalPart());
    }

    /**
     * Same steps as the error-response reader, for the MimbAgentException element, deserialized as
     * MimbAgentFault_Exception with a type QName in the ns0 namespace.
     */
    private void _deserialize_ns5_MimbAgentException(SOAPHeaderBlockInfo headerBlockInfo, XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState _state) throws Exception {
        QName _name = bodyReader.getName();
        if (_name.equals(mimbAgentExceptionQName)) {
            Object header_HandlerObj = (MimbAgentFault_Exception)this.mimbAgentFaultExceptionLiteralSerializer.deserialize(mimbAgentExceptionQName, bodyReader, deserializationContext);
            headerBlockInfo.setValue(header_HandlerObj);
            _state.getResponse().add(headerBlockInfo);
            return;
        }
        throw new SOAPProtocolViolationException("soap.unexpectedHeaderBlock", _name.getLocalPart());
    }

    /**
     * Reads an echoed token with the same serializer that wrote the request header, then keeps it
     * among the reply's headers.
     */
    private void _deserialize_ns1_OEMLicenseToken(SOAPHeaderBlockInfo headerBlockInfo, XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState _state) throws Exception {
        QName _name = bodyReader.getName();
        if (_name.equals(oemLicenseTokenQName)) {
            Object header_HandlerObj = (OEMLicenseToken)this.oemLicenseTokenLiteralSerializer.deserialize(oemLicenseTokenQName, bodyReader, deserializationContext);
            headerBlockInfo.setValue(header_HandlerObj);
            _state.getResponse().add(headerBlockInfo);
            return;
        }
        throw new SOAPProtocolViolationException("soap.unexpectedHeaderBlock", _name.getLocalPart());
    }

    /**
     * Reads the reply with the anyType serializer resolved for SOAPElement, which is why
     * saveBridgeParameters returns raw XML; the result becomes the reply body under the
     * SaveBridgeParametersResponse name.
     */
    private void _deserialize_SaveBridgeParameters(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState _state) throws Exception {
        Object myResponse = this.anyTypeLiteralSerializer.deserialize(saveBridgeParametersResponseQName, bodyReader, deserializationContext);
        SOAPBlockInfo responseBlock = new SOAPBlockInfo(saveBridgeParametersResponseQName);
        responseBlock.setValue(myResponse);
        // setBody replaces any earlier body value, so the public method sees exactly what was read
        // here.
        _state.getResponse().setBody(responseBlock);
    }

    /**
     * Parses GetBridgeListResponse with the serializer resolved for that class and type; element
     * and type names are equal in value.
     */
    private void _deserialize_GetBridgeList(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState _state) throws Exception {
        Object myResponse = this.getBridgeListResponseLiteralSerializer.deserialize(getBridgeListResponseQName, bodyReader, deserializationContext);
        SOAPBlockInfo responseBlock = new SOAPBlockInfo(getBridgeListResponseQName);
        responseBlock.setValue(myResponse);
        _state.getResponse().setBody(responseBlock);
    }

    /**
     * Same pattern for GetBridgeInformationResponse; the element name passed to deserialize is
     * also the name kept on the body block.
     */
    private void _deserialize_GetBridgeInformation(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState _state) throws Exception {
        Object myResponse = this.getBridgeInformationResponseLiteralSerializer.deserialize(getBridgeInformationResponseQName, bodyReader, deserializationContext);
        SOAPBlockInfo responseBlock = new SOAPBlockInfo(getBridgeInformationResponseQName);
        responseBlock.setValue(myResponse);
        _state.getResponse().setBody(responseBlock);
    }

    /**
     * runMimbExtendedRunMimbResponseQName has the same namespace and local part as
     * runMimbRunMimbResponseQName, so both run operations expect one reply element and share
     * runMimbResponseLiteralSerializer.
     */
    private void _deserialize_RunMimbExtended(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState _state) throws Exception {
        Object myResponse = this.runMimbResponseLiteralSerializer.deserialize(runMimbExtendedRunMimbResponseQName, bodyReader, deserializationContext);
        SOAPBlockInfo responseBlock = new SOAPBlockInfo(runMimbExtendedRunMimbResponseQName);
        responseBlock.setValue(myResponse);
        _state.getResponse().setBody(responseBlock);
    }

    /**
     * Parses the status reply in the ns3 namespace and stores it as the body that
     * getMimbExecutionStatus unwraps.
     */
    private void _deserialize_GetMimbExecutionStatus(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState _state) throws Exception {
        Object myResponse = this.getMimbExecutionStatusResponseLiteralSerializer.deserialize(getMimbExecutionStatusResponseQName, bodyReader, deserializationContext);
        SOAPBlockInfo responseBlock = new SOAPBlockInfo(getMimbExecutionStatusResponseQName);
        responseBlock.setValue(myResponse);
        _state.getResponse().setBody(responseBlock);
    }

    /**
     * Parses GetMetamodelMappingResponse and stores it as the reply body.
     */
    private void _deserialize_GetMetamodelMapping(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState _state) throws Exception {
        Object myResponse = this.getMetamodelMappingResponseLiteralSerializer.deserialize(getMetamodelMappingResponseQName, bodyReader, deserializationContext);
        SOAPBlockInfo responseBlock = new SOAPBlockInfo(getMetamodelMappingResponseQName);
        responseBlock.setValue(myResponse);
        _state.getResponse().setBody(responseBlock);
    }

    /**
     * Parses StartMimbResponse with startMimbResponseLiteralSerializer;
     * _deserialize_StartMimbExtended uses this same serializer.
     */
    private void _deserialize_StartMimb(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState _state) throws Exception {
        Object myResponse = this.startMimbResponseLiteralSerializer.deserialize(startMimbResponseQName, bodyReader, deserializationContext);
        SOAPBlockInfo responseBlock = new SOAPBlockInfo(startMimbResponseQName);
        responseBlock.setValue(myResponse);
        _state.getResponse().setBody(responseBlock);
    }

    /**
     * startMimbExtendedStartMimbResponseQName equals startMimbResponseQName in value, so both
     * start operations accept the same reply element.
     */
    private void _deserialize_StartMimbExtended(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState _state) throws Exception {
        Object myResponse = this.startMimbResponseLiteralSerializer.deserialize(startMimbExtendedStartMimbResponseQName, bodyReader, deserializationContext);
        SOAPBlockInfo responseBlock = new SOAPBlockInfo(startMimbExtendedStartMimbResponseQName);
        responseBlock.setValue(myResponse);
        _state.getResponse().setBody(responseBlock);
    }

    /**
     * Shares the serializer with _deserialize_RunMimbExtended; the reply is reduced to its log
     * only in runMimb itself.
     */
    private void _deserialize_RunMimb(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState _state) throws Exception {
        Object myResponse = this.runMimbResponseLiteralSerializer.deserialize(runMimbRunMimbResponseQName, bodyReader, deserializationContext);
        SOAPBlockInfo responseBlock = new SOAPBlockInfo(runMimbRunMimbResponseQName);
        responseBlock.setValue(myResponse);
        _state.getResponse().setBody(responseBlock);
    }

    /**
     * Picks the fault deserializer by the operation code stored on the request, passing null as
     * the element name, and returns whatever object that serializer builds. Codes 0 to 8 each have
     * their own serializer; any other code defers to StubBase.
     */
    protected Object _readBodyFaultElement(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState _state) throws Exception {
        Object obj = null;
        switch (_state.getRequest().getOperationCode()) {
            case 0: {
                obj = this.saveBridgeParametersFaultSoapSerializer.deserialize(null, bodyReader, deserializationContext);
                break;
            }
            case 1: {
                obj = this.getBridgeListFaultSoapSerializer.deserialize(null, bodyReader, deserializationContext);
                break;
            }
            case 2: {
                obj = this.getBridgeInformationFaultSoapSerializer.deserialize(null, bodyReader, deserializationContext);
                break;
            }
            case 3: {
                obj = this.runMimbExtendedFaultSoapSerializer.deserialize(null, bodyReader, deserializationContext);
                break;
            }
            case 4: {
                obj = this.getMimbExecutionStatusFaultSoapSerializer.deserialize(null, bodyReader, deserializationContext);
                break;
            }
            case 5: {
                obj = this.getMetamodelMappingFaultSoapSerializer.deserialize(null, bodyReader, deserializationContext);
                break;
            }
            case 6: {
                obj = this.startMimbFaultSoapSerializer.deserialize(null, bodyReader, deserializationContext);
                break;
            }
            case 7: {
                obj = this.startMimbExtendedFaultSoapSerializer.deserialize(null, bodyReader, deserializationContext);
                break;
            }
            case 8: {
                obj = this.runMimbFaultSoapSerializer.deserialize(null, bodyReader, deserializationContext);
                break;
            }
            // Falls back to StubBase's own fault reading for codes outside 0 to 8.
            default: {
                obj = super._readBodyFaultElement(bodyReader, deserializationContext, _state);
            }
        }
        return obj;
    }

    /**
     * Returns null, so this stub supplies no default envelope encoding style.
     */
    protected String _getDefaultEnvelopeEncodingStyle() {
        return null;
    }

    /**
     * Returns an empty string as the implicit envelope encoding style.
     */
    public String _getImplicitEnvelopeEncodingStyle() {
        return "";
    }

    /**
     * Reports the SOAP 1.1 encoding namespace string; the value cannot change, because
     * _setEncodingStyle refuses every call.
     */
    public String _getEncodingStyle() {
        return "http://schemas.xmlsoap.org/soap/encoding/";
    }

    /**
     * Throws on every call, so an instance's encoding style stays fixed.
     */
    public void _setEncodingStyle(String string) {
        throw new UnsupportedOperationException("cannot set encoding style");
    }

    /**
     * Returns the shared static array of alternating prefixes and namespaces: 8 strings give 4
     * pairs, ns0 to ns3. It is the array itself, not a copy, so writing into it would change the
     * declarations for every instance.
     */
    protected String[] _getNamespaceDeclarations() {
        return namespaceDeclarations;
    }

    /**
     * Returns the shared zero-length array, so this stub names no header as understood.
     */
    public QName[] _getUnderstoodHeaders() {
        return understoodHeaderNames;
    }

    /**
     * Must run once before any operation. It first lets StubBase initialize from the registry,
     * then looks up each serializer by encoding style "", Java class and XML type QName, and
     * finally initializes the nine fault serializers created with the instance. Until it has run,
     * every serializer field read by the operations is null.
     */
    public void _initialize(InternalTypeMappingRegistry registry) throws Exception {
        super._initialize(registry);
        // Each Class is resolved once through classForName and cached in a static field, so later
        // _initialize calls on any instance reuse it; a class that cannot be found surfaces as
        // NoClassDefFoundError.
        this.runMimbExtendedRequestLiteralSerializer = (CombinedSerializer)registry.getSerializer("", runMimbExtendedRequestClass == null ? (runMimbExtendedRequestClass = MIMB_Stub.classForName("MITI.sf.client.gen.RunMimbExtendedRequest")) : runMimbExtendedRequestClass, runMimbExtendedRequestTypeQName);
        // Serializer for the BridgeListType bean that getBridgeList writes as its body.
        this.bridgeListTypeInterfaceSoapSerializer = (CombinedSerializer)registry.getSerializer("", bridgeListTypeClass == null ? (bridgeListTypeClass = MIMB_Stub.classForName("MITI.sf.client.gen.BridgeListType")) : bridgeListTypeClass, bridgeListTypeTypeQName);
        // One token serializer serves all nine operations, both for writing the request header and
        // for reading an echoed one.
        this.oemLicenseTokenLiteralSerializer = (CombinedSerializer)registry.getSerializer("", oemLicenseTokenClass == null ? (oemLicenseTokenClass = MIMB_Stub.classForName("MITI.sf.client.gen.OEMLicenseToken")) : oemLicenseTokenClass, oemLicenseTokenTypeQName);
        this.getBridgeInformationResponseLiteralSerializer = (CombinedSerializer)registry.getSerializer("", getBridgeInformationResponseClass == null ? (getBridgeInformationResponseClass = MIMB_Stub.classForName("MITI.sf.client.gen.GetBridgeInformationResponse")) : getBridgeInformationResponseClass, getBridgeInformationResponseTypeQName);
        this.getMimbExecutionStatusResponseLiteralSerializer = (CombinedSerializer)registry.getSerializer("", getMimbExecutionStatusResponseClass == null ? (getMimbExecutionStatusResponseClass = MIMB_Stub.classForName("MITI.sf.client.gen.GetMimbExecutionStatusResponse")) : getMimbExecutionStatusResponseClass, getMimbExecutionStatusResponseTypeQName);
        this.startMimbResponseLiteralSerializer = (CombinedSerializer)registry.getSerializer("", startMimbResponseClass == null ? (startMimbResponseClass = MIMB_Stub.classForName("MITI.sf.client.gen.StartMimbResponse")) : startMimbResponseClass, startMimbResponseTypeQName);
        this.startMimbExtendedRequestLiteralSerializer = (CombinedSerializer)registry.getSerializer("", startMimbExtendedRequestClass == null ? (startMimbExtendedRequestClass = MIMB_Stub.classForName("MITI.sf.client.gen.StartMimbExtendedRequest")) : startMimbExtendedRequestClass, startMimbExtendedRequestTypeQName);
        this.getMetamodelMappingResponseLiteralSerializer = (CombinedSerializer)registry.getSerializer("", getMetamodelMappingResponseClass == null ? (getMetamodelMappingResponseClass = MIMB_Stub.classForName("MITI.sf.client.gen.GetMetamodelMappingResponse")) : getMetamodelMappingResponseClass, getMetamodelMappingResponseTypeQName);
        this.getMetamodelMappingRequestLiteralSerializer = (CombinedSerializer)registry.getSerializer("", getMetamodelMappingRequestClass == null ? (getMetamodelMappingRequestClass = MIMB_Stub.classForName("MITI.sf.client.gen.GetMetamodelMappingRequest")) : getMetamodelMappingRequestClass, getMetamodelMappingRequestTypeQName);
        this.startMimbRequestLiteralSerializer = (CombinedSerializer)registry.getSerializer("", startMimbRequestClass == null ? (startMimbRequestClass = MIMB_Stub.classForName("MITI.sf.client.gen.StartMimbRequest")) : startMimbRequestClass, startMimbRequestTypeQName);
        this.getBridgeListResponseLiteralSerializer = (CombinedSerializer)registry.getSerializer("", getBridgeListResponseClass == null ? (getBridgeListResponseClass = MIMB_Stub.classForName("MITI.sf.client.gen.GetBridgeListResponse")) : getBridgeListResponseClass, getBridgeListResponseTypeQName);
        // SOAPElement paired with the schema anyType QName; this is the serializer that lets
        // saveBridgeParameters return raw XML.
        this.anyTypeLiteralSerializer = (CombinedSerializer)registry.getSerializer("", soapElementClass == null ? (soapElementClass = MIMB_Stub.classForName("javax.xml.soap.SOAPElement")) : soapElementClass, anyTypeTypeQName);
        // Shared by runMimb and runMimbExtended, because both replies are RunMimbResponse
        // elements.
        this.runMimbResponseLiteralSerializer = (CombinedSerializer)registry.getSerializer("", runMimbResponseClass == null ? (runMimbResponseClass = MIMB_Stub.classForName("MITI.sf.client.gen.RunMimbResponse")) : runMimbResponseClass, runMimbResponseTypeQName);
        this.getMimbExecutionStatusRequestLiteralSerializer = (CombinedSerializer)registry.getSerializer("", getMimbExecutionStatusRequestClass == null ? (getMimbExecutionStatusRequestClass = MIMB_Stub.classForName("MITI.sf.client.gen.GetMimbExecutionStatusRequest")) : getMimbExecutionStatusRequestClass, getMimbExecutionStatusRequestTypeQName);
        this.getBridgeInformationRequestLiteralSerializer = (CombinedSerializer)registry.getSerializer("", getBridgeInformationRequestClass == null ? (getBridgeInformationRequestClass = MIMB_Stub.classForName("MITI.sf.client.gen.GetBridgeInformationRequest")) : getBridgeInformationRequestClass, getBridgeInformationRequestTypeQName);
        this.saveBridgeParametersRequestTypeLiteralSerializer = (CombinedSerializer)registry.getSerializer("", saveBridgeParametersRequestTypeClass == null ? (saveBridgeParametersRequestTypeClass = MIMB_Stub.classForName("MITI.sf.client.gen.SaveBridgeParametersRequestType")) : saveBridgeParametersRequestTypeClass, saveBridgeParametersRequestTypeTypeQName);
        this.runMimbTypeLiteralSerializer = (CombinedSerializer)registry.getSerializer("", runMimbTypeClass == null ? (runMimbTypeClass = MIMB_Stub.classForName("MITI.sf.client.gen.RunMimbType")) : runMimbTypeClass, runMimbTypeTypeQName);
        // The two exception types are named by class literal, so they need neither a name lookup
        // nor a cached Class field.
        this.mimbErrorResponseLiteralSerializer = (CombinedSerializer)registry.getSerializer("", MimbErrorResponse.class, mimbErrorResponseTypeQName);
        this.mimbAgentFaultExceptionLiteralSerializer = (CombinedSerializer)registry.getSerializer("", MimbAgentFault_Exception.class, mimbAgentFaultTypeQName);
        ((Initializable)this.saveBridgeParametersFaultSoapSerializer).initialize(registry);
        ((Initializable)this.getBridgeListFaultSoapSerializer).initialize(registry);
        ((Initializable)this.getBridgeInformationFaultSoapSerializer).initialize(registry);
        ((Initializable)this.runMimbExtendedFaultSoapSerializer).initialize(registry);
        ((Initializable)this.getMimbExecutionStatusFaultSoapSerializer).initialize(registry);
        ((Initializable)this.getMetamodelMappingFaultSoapSerializer).initialize(registry);
        ((Initializable)this.startMimbFaultSoapSerializer).initialize(registry);
        ((Initializable)this.startMimbExtendedFaultSoapSerializer).initialize(registry);
        ((Initializable)this.runMimbFaultSoapSerializer).initialize(registry);
    }

    /**
     * Loads a class by name through Class.forName, which uses this class's loader, and turns
     * ClassNotFoundException into NoClassDefFoundError with the original as cause, so _initialize
     * fails with an Error rather than a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            // initCause returns Throwable, hence the cast back to NoClassDefFoundError before
            // throwing.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
        }
    }

    /**
     * Serializer fields are assigned only in _initialize; the static QNames beside them are
     * element names (ending QName) or schema type names (ending TypeQName), all set in the static
     * block.
     */
    private CombinedSerializer mimbErrorResponseLiteralSerializer;
    /**
     * Element names in the port namespace, used by _readHeaderElement and the two fault-header
     * readers to recognize fault headers.
     */
    private static final QName mimbErrorResponseQName;
    private static final QName mimbErrorResponseTypeQName;
    private CombinedSerializer mimbAgentFaultExceptionLiteralSerializer;
    private static final QName mimbAgentExceptionQName;
    private static final QName mimbAgentFaultTypeQName;
    /**
     * Shared by all nine operations, both to write the request token header and to read a returned
     * one.
     */
    private CombinedSerializer oemLicenseTokenLiteralSerializer;
    private static final QName oemLicenseTokenQName;
    private static final QName oemLicenseTokenTypeQName;
    /**
     * Per-operation token header names; each has the same namespace and local part as
     * oemLicenseTokenQName, so equals treats them all as one name.
     */
    private static final QName saveBridgeParametersOEMLicenseTokenQName;
    private static final QName saveBridgeParametersRequestQName;
    private CombinedSerializer saveBridgeParametersRequestTypeLiteralSerializer;
    private static final QName saveBridgeParametersRequestTypeTypeQName;
    private static final QName saveBridgeParametersResponseQName;
    /**
     * anyType serializer for SOAPElement; the only response serializer not tied to a generated
     * bean.
     */
    private CombinedSerializer anyTypeLiteralSerializer;
    private static final QName anyTypeTypeQName;
    private static final QName getBridgeListOEMLicenseTokenQName;
    private static final QName getBridgeListRequestQName;
    private static final QName bridgeListTypeTypeQName;
    /**
     * Fetched in _initialize like the literal serializers, with encoding style "" and the
     * BridgeListType class and type.
     */
    private CombinedSerializer bridgeListTypeInterfaceSoapSerializer;
    private static final QName getBridgeListResponseQName;
    private static final QName getBridgeListResponseTypeQName;
    private CombinedSerializer getBridgeListResponseLiteralSerializer;
    private static final QName getBridgeInformationOEMLicenseTokenQName;
    private static final QName getBridgeInformationRequestQName;
    private static final QName getBridgeInformationRequestTypeQName;
    private CombinedSerializer getBridgeInformationRequestLiteralSerializer;
    private static final QName getBridgeInformationResponseQName;
    private static final QName getBridgeInformationResponseTypeQName;
    private CombinedSerializer getBridgeInformationResponseLiteralSerializer;
    private static final QName runMimbExtendedOEMLicenseTokenQName;
    private static final QName runMimbExtendedRequestQName;
    private static final QName runMimbExtendedRequestTypeQName;
    private CombinedSerializer runMimbExtendedRequestLiteralSerializer;
    /**
     * Same value as runMimbRunMimbResponseQName; both run operations read RunMimbResponse with
     * runMimbResponseLiteralSerializer.
     */
    private static final QName runMimbExtendedRunMimbResponseQName;
    private static final QName runMimbResponseTypeQName;
    /**
     * Read by both run operations' body readers; assigned once in _initialize.
     */
    private CombinedSerializer runMimbResponseLiteralSerializer;
    private static final QName getMimbExecutionStatusOEMLicenseTokenQName;
    private static final QName getMimbExecutionStatusRequestQName;
    private static final QName getMimbExecutionStatusRequestTypeQName;
    private CombinedSerializer getMimbExecutionStatusRequestLiteralSerializer;
    private static final QName getMimbExecutionStatusResponseQName;
    private static final QName getMimbExecutionStatusResponseTypeQName;
    private CombinedSerializer getMimbExecutionStatusResponseLiteralSerializer;
    private static final QName getMetamodelMappingOEMLicenseTokenQName;
    private static final QName getMetamodelMappingRequestQName;
    private static final QName getMetamodelMappingRequestTypeQName;
    private CombinedSerializer getMetamodelMappingRequestLiteralSerializer;
    private static final QName getMetamodelMappingResponseQName;
    private static final QName getMetamodelMappingResponseTypeQName;
    private CombinedSerializer getMetamodelMappingResponseLiteralSerializer;
    private static final QName startMimbOEMLicenseTokenQName;
    private static final QName startMimbRequestQName;
    private static final QName startMimbRequestTypeQName;
    private CombinedSerializer startMimbRequestLiteralSerializer;
    private static final QName startMimbResponseQName;
    private static final QName startMimbResponseTypeQName;
    /**
     * Read by both start operations' body readers; assigned once in _initialize.
     */
    private CombinedSerializer startMimbResponseLiteralSerializer;
    private static final QName startMimbExtendedOEMLicenseTokenQName;
    private static final QName startMimbExtendedRequestQName;
    private static final QName startMimbExtendedRequestTypeQName;
    private CombinedSerializer startMimbExtendedRequestLiteralSerializer;
    /**
     * Same value as startMimbResponseQName, so the two start operations expect one reply element.
     */
    private static final QName startMimbExtendedStartMimbResponseQName;
    private static final QName runMimbOEMLicenseTokenQName;
    private static final QName runMimbRequestQName;
    private static final QName runMimbTypeTypeQName;
    private CombinedSerializer runMimbTypeLiteralSerializer;
    private static final QName runMimbRunMimbResponseQName;
    /**
     * Even indexes hold prefixes and odd indexes hold the matching namespace, in the order ns0,
     * ns1, ns2, ns3.
     */
    private static final String[] namespaceDeclarations;
    /**
     * Zero-length array returned by _getUnderstoodHeaders.
     */
    private static final QName[] understoodHeaderNames;
    /**
     * Class caches filled on first use by _initialize through classForName; each stays null until
     * its first lookup.
     */
    static Class runMimbExtendedRequestClass;
    static Class bridgeListTypeClass;
    static Class oemLicenseTokenClass;
    static Class getBridgeInformationResponseClass;
    static Class getMimbExecutionStatusResponseClass;
    static Class startMimbResponseClass;
    static Class startMimbExtendedRequestClass;
    static Class getMetamodelMappingResponseClass;
    static Class getMetamodelMappingRequestClass;
    static Class startMimbRequestClass;
    static Class getBridgeListResponseClass;
    /**
     * Caches the SOAPElement class paired with the anyType QName.
     */
    static Class soapElementClass;
    static Class runMimbResponseClass;
    static Class getMimbExecutionStatusRequestClass;
    static Class getBridgeInformationRequestClass;
    static Class saveBridgeParametersRequestTypeClass;
    static Class runMimbTypeClass;

    static {
        // Runs at class load, before any instance exists, so every QName is set before the
        // constructor or _initialize can read it.
        mimbErrorResponseQName = new QName("http://new.webservice.namespace", "MimbErrorResponse");
        // The error element sits in the port namespace, while its type lies in the ns1 namespace;
        // the serializer lookup uses the type and header matching uses the element.
        mimbErrorResponseTypeQName = new QName("http://metaintegration.net/MIMB/Integration/5", "MimbErrorResponse");
        mimbAgentExceptionQName = new QName("http://new.webservice.namespace", "MimbAgentException");
        // The agent fault's type lies in the ns0 namespace, while its header element lies in the
        // port namespace.
        mimbAgentFaultTypeQName = new QName("http://metaintegration.net/integration/common/5", "MimbAgentFault");
        // Element and type QNames for the token are equal in value: ns0 namespace, local part
        // OEMLicenseToken.
        oemLicenseTokenQName = new QName("http://metaintegration.net/integration/common/5", "OEMLicenseToken");
        oemLicenseTokenTypeQName = new QName("http://metaintegration.net/integration/common/5", "OEMLicenseToken");
        saveBridgeParametersOEMLicenseTokenQName = new QName("http://metaintegration.net/integration/common/5", "OEMLicenseToken");
        saveBridgeParametersRequestQName = new QName("http://metaintegration.net/MIMB/Integration/5", "SaveBridgeParametersRequest");
        saveBridgeParametersRequestTypeTypeQName = new QName("http://metaintegration.net/MIMB/Integration/5", "SaveBridgeParametersRequestType");
        saveBridgeParametersResponseQName = new QName("http://metaintegration.net/MIMB/Integration/5", "SaveBridgeParametersResponse");
        // The schema ur-type (anyType) from SchemaConstants, paired with SOAPElement in
        // _initialize.
        anyTypeTypeQName = SchemaConstants.QNAME_TYPE_URTYPE;
        getBridgeListOEMLicenseTokenQName = new QName("http://metaintegration.net/integration/common/5", "OEMLicenseToken");
        getBridgeListRequestQName = new QName("http://metaintegration.net/MIMB/Integration/5", "GetBridgeListRequest");
        bridgeListTypeTypeQName = new QName("http://metaintegration.net/MIMB/Integration/5", "BridgeListType");
        getBridgeListResponseQName = new QName("http://metaintegration.net/MIMB/Integration/5", "GetBridgeListResponse");
        getBridgeListResponseTypeQName = new QName("http://metaintegration.net/MIMB/Integration/5", "GetBridgeListResponse");
        getBridgeInformationOEMLicenseTokenQName = new QName("http://metaintegration.net/integration/common/5", "OEMLicenseToken");
        getBridgeInformationRequestQName = new QName("http://metaintegration.net/MIMB/Integration/5", "GetBridgeInformationRequest");
        getBridgeInformationRequestTypeQName = new QName("http://metaintegration.net/MIMB/Integration/5", "GetBridgeInformationRequest");
        getBridgeInformationResponseQName = new QName("http://metaintegration.net/MIMB/Integration/5", "GetBridgeInformationResponse");
        getBridgeInformationResponseTypeQName = new QName("http://metaintegration.net/MIMB/Integration/5", "GetBridgeInformationResponse");
        runMimbExtendedOEMLicenseTokenQName = new QName("http://metaintegration.net/integration/common/5", "OEMLicenseToken");
        // The only request element and type in the ns2 namespace; the matching reply in the next
        // lines lies in ns1.
        runMimbExtendedRequestQName = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "RunMimbExtendedRequest");
        runMimbExtendedRequestTypeQName = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "RunMimbExtendedRequest");
        runMimbExtendedRunMimbResponseQName = new QName("http://metaintegration.net/MIMB/Integration/5", "RunMimbResponse");
        runMimbResponseTypeQName = new QName("http://metaintegration.net/MIMB/Integration/5", "RunMimbResponse");
        getMimbExecutionStatusOEMLicenseTokenQName = new QName("http://metaintegration.net/integration/common/5", "OEMLicenseToken");
        // The status, start and start-extended elements all use the ns3 namespace; the remaining
        // operations use ns1, apart from the runMimbExtended request in ns2.
        getMimbExecutionStatusRequestQName = new QName("http://metaintegration.net/integration/mimb/5", "GetMimbExecutionStatusRequest");
        getMimbExecutionStatusRequestTypeQName = new QName("http://metaintegration.net/integration/mimb/5", "GetMimbExecutionStatusRequest");
        getMimbExecutionStatusResponseQName = new QName("http://metaintegration.net/integration/mimb/5", "GetMimbExecutionStatusResponse");
        getMimbExecutionStatusResponseTypeQName = new QName("http://metaintegration.net/integration/mimb/5", "GetMimbExecutionStatusResponse");
        getMetamodelMappingOEMLicenseTokenQName = new QName("http://metaintegration.net/integration/common/5", "OEMLicenseToken");
        getMetamodelMappingRequestQName = new QName("http://metaintegration.net/MIMB/Integration/5", "GetMetamodelMappingRequest");
        getMetamodelMappingRequestTypeQName = new QName("http://metaintegration.net/MIMB/Integration/5", "GetMetamodelMappingRequest");
        getMetamodelMappingResponseQName = new QName("http://metaintegration.net/MIMB/Integration/5", "GetMetamodelMappingResponse");
        getMetamodelMappingResponseTypeQName = new QName("http://metaintegration.net/MIMB/Integration/5", "GetMetamodelMappingResponse");
        startMimbOEMLicenseTokenQName = new QName("http://metaintegration.net/integration/common/5", "OEMLicenseToken");
        startMimbRequestQName = new QName("http://metaintegration.net/integration/mimb/5", "StartMimbRequest");
        startMimbRequestTypeQName = new QName("http://metaintegration.net/integration/mimb/5", "StartMimbRequest");
        startMimbResponseQName = new QName("http://metaintegration.net/integration/mimb/5", "StartMimbResponse");
        startMimbResponseTypeQName = new QName("http://metaintegration.net/integration/mimb/5", "StartMimbResponse");
        startMimbExtendedOEMLicenseTokenQName = new QName("http://metaintegration.net/integration/common/5", "OEMLicenseToken");
        startMimbExtendedRequestQName = new QName("http://metaintegration.net/integration/mimb/5", "StartMimbExtendedRequest");
        startMimbExtendedRequestTypeQName = new QName("http://metaintegration.net/integration/mimb/5", "StartMimbExtendedRequest");
        startMimbExtendedStartMimbResponseQName = new QName("http://metaintegration.net/integration/mimb/5", "StartMimbResponse");
        runMimbOEMLicenseTokenQName = new QName("http://metaintegration.net/integration/common/5", "OEMLicenseToken");
        // RunMimbRequest is written with the RunMimbType type, the same split between element name
        // and type name seen for saveBridgeParameters and getBridgeList.
        runMimbRequestQName = new QName("http://metaintegration.net/MIMB/Integration/5", "RunMimbRequest");
        runMimbTypeTypeQName = new QName("http://metaintegration.net/MIMB/Integration/5", "RunMimbType");
        runMimbRunMimbResponseQName = new QName("http://metaintegration.net/MIMB/Integration/5", "RunMimbResponse");
        // Four prefix bindings, ns0 to ns3, returned by _getNamespaceDeclarations; the port
        // namespace used by the fault header elements is not among them.
        namespaceDeclarations = new String[]{"ns0", "http://metaintegration.net/integration/common/5", "ns1", "http://metaintegration.net/MIMB/Integration/5", "ns2", "http://metaintegration.net/MIMB/IntegrationEx/5", "ns3", "http://metaintegration.net/integration/mimb/5"};
        // Zero-length: _getUnderstoodHeaders reports no header names.
        understoodHeaderNames = new QName[0];
    }
}
