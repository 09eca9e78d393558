/*
 * Client-side proxy that turns seven temporary file and directory operations into SOAP request
 * messages and reads the replies back as typed objects. Each public operation tags its request
 * with an integer opcode, wraps a request bean in a body block with its element name and literal
 * serializer, and sends it to the address held in the endpoint property. While the reply is
 * parsed, the base class calls back into _readFirstBodyElement or _readBodyFaultElement, which
 * switch on that same opcode to pick the matching deserializer. The serializer fields are filled
 * only by _initialize, so it must run before any call.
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

/**
 * Every operation follows the same pattern: start state, set opcode, wrap bean, send, unwrap the
 * stored reply. They differ only in opcode, request bean, element name, serializer and how much of
 * the reply is returned. Adding or changing an operation means keeping four places in step: the
 * public method, both opcode switches, and the serializer lookup in _initialize.
 */
public class FileAccess_Stub extends StubBase implements FileAccess {
    
    /**
     * Qualified name of the port, in a namespace separate from the one used for the message
     * elements and types declared further down.
     */
    private static final QName _portName = new QName("http://new.webservice.namespace", "fileaccess");

    /**
     * The handler chain goes to the base class, and each operation later passes it to _start. The
     * endpoint address stored here is the value every operation reads through _getProperty at send
     * time. Setting ENDPOINT_ADDRESS_PROPERTY again before a call changes where that call and all
     * later ones are sent.
     */
    public FileAccess_Stub(HandlerChain handlerChain) {
        super(handlerChain);
	_setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, "REPLACE_WITH_ACTUAL_URL");
    }
    
    /**
     * Sends the handle, offset, block size and encoding together in one
     * GetTemporaryFileContentRequest. It returns the whole deserialized reply object rather than a
     * single field of it, so callers read every reply field themselves.
     */
    public GetTemporaryFileContentType getTemporaryFileContent(String fileHandle, int fileOffset, int dataBlockSize, DataEncodingType dataEncoding) throws MimbAgentFault_Exception, java.rmi.RemoteException {
        try {	
            // Each call gets its own state object from _start. The request written below and the
            // response read after _send both come from this object, not from fields of the stub.
            StreamingSenderState _state = _start(_handlerChain);

            InternalSOAPMessage _request = _state.getRequest();
            // The opcode stored here is what _readFirstBodyElement and _readBodyFaultElement
            // switch on when the reply is parsed, so it must be this operation's constant. Here
            // the value 0 selects _deserialize_GetTemporaryFileContent for a normal reply and the
            // GetTemporaryFileContent fault serializer for a fault.
            _request.setOperationCode(GetTemporaryFileContent_OPCODE);
            
            GetTemporaryFileContentRequest  request = new GetTemporaryFileContentRequest();
            request.setFileHandle(fileHandle);
            request.setFileOffset(fileOffset);
            request.setDataBlockSize(dataBlockSize);
            request.setDataEncoding(dataEncoding);
            // The body block pairs the request bean with the element name and the literal
            // serializer that will write it. That serializer is null until _initialize has looked
            // it up under the type name with the same local part.
            SOAPBlockInfo requestInfo = new SOAPBlockInfo(ns10_GetTemporaryFileContent_GetTemporaryFileContentRequest_QNAME);
            requestInfo.setValue(request);
            requestInfo.setSerializer(ns10_myGetTemporaryFileContentRequest_LiteralSerializer);
            _request.setBody(requestInfo);

            // An empty SOAP action value is set for this operation on this call's own message
            // context, so it does not carry over between calls.
            _state.getMessageContext().setProperty("http.soap.action", "");
            // _send writes the request to whatever address the endpoint property holds at this
            // moment. The code below expects the reply to have been stored as the response body of
            // this same state object by the time _send returns.
            _send((String) _getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);

            GetTemporaryFileContentType _result = null;
            Object _resp_obj = _state.getResponse().getBody().getValue();
            
	    // The stored body value can be a SOAPDeserializationState instead of a finished object. In
	    // that case getInstance yields the object that state built, so the cast below works on the
	    // bean and not on the wrapper.
	    if (_resp_obj instanceof SOAPDeserializationState) {
		SOAPDeserializationState _state_1 = (SOAPDeserializationState) _resp_obj;
		_resp_obj = _state_1.getInstance();
	    }			
	    
	    // A reply value of another type fails this cast with a ClassCastException. Because that is
	    // a RuntimeException, the last catch rethrows it unchanged instead of wrapping it.
	    _result = (MITI.sf.client.gen.GetTemporaryFileContentType) _resp_obj;
            
	    return _result;
        } catch (MimbAgentFault_Exception ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            if (ex.detail instanceof HeaderFaultException) {
                SOAPHeaderBlockInfo headerInfo = (SOAPHeaderBlockInfo) (((HeaderFaultException) ex.detail).getObject());
                Object fault = headerInfo.getValue();
            }
            throw ex;
        } catch (JAXRPCException ex) {
            throw new java.rmi.RemoteException(ex.getMessage(), ex);
        } catch (Exception ex) {
	    if (ex instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException)ex;
            } else {
                throw new java.rmi.RemoteException(ex.getMessage(), ex);
            }
        }
    }
    
    /**
     * Sends the handle, encoding and text in an AppendTemporaryFileType bean. Unlike the other
     * operations, it returns only the file size field of the reply as an int. Opcode 1 routes the
     * reply to _deserialize_AppendTemporaryFile.
     */
    public int appendTemporaryFile(String fileHandle, DataEncodingType dataEncoding, String value) throws MimbAgentFault_Exception, java.rmi.RemoteException {
        try {	
            StreamingSenderState _state = _start(_handlerChain);

            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(AppendTemporaryFile_OPCODE);
            
            AppendTemporaryFileType request = new AppendTemporaryFileType();
            request.setFileHandle(fileHandle);
            request.setDataEncoding(dataEncoding);
            request.set_value(value);
            // The body element is named AppendTemporaryFileRequest, but its serializer is the one
            // looked up for type AppendTemporaryFileType. This is the only request whose element
            // name and type name differ. The other six requests use the same local name for both.
            SOAPBlockInfo requestInfo = new SOAPBlockInfo(ns10_AppendTemporaryFile_AppendTemporaryFileRequest_QNAME);
            requestInfo.setValue(request);
            requestInfo.setSerializer(ns10_myAppendTemporaryFileType_LiteralSerializer);
            _request.setBody(requestInfo);

            _state.getMessageContext().setProperty("http.soap.action", "");
            _send((String) _getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);

            AppendTemporaryFileResponse _result = null;
            Object _resp_obj = _state.getResponse().getBody().getValue();
            
	    if (_resp_obj instanceof SOAPDeserializationState) {
		SOAPDeserializationState _state_1 = (SOAPDeserializationState) _resp_obj;
		_resp_obj = _state_1.getInstance();
	    }			
	    
	    // If the stored reply value is null, this cast also yields null. The getFileSize call
	    // below then throws a NullPointerException, which leaves through the final catch without
	    // being wrapped.
	    _result = (MITI.sf.client.gen.AppendTemporaryFileResponse) _resp_obj;
            
	    // Only the size is returned. Any other content of AppendTemporaryFileResponse is dropped
	    // at this point, so callers can't reach it through this method.
	    return _result.getFileSize();
        } catch (MimbAgentFault_Exception ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            if (ex.detail instanceof HeaderFaultException) {
                SOAPHeaderBlockInfo headerInfo = (SOAPHeaderBlockInfo) (((HeaderFaultException) ex.detail).getObject());
                Object fault = headerInfo.getValue();
            }
            throw ex;
        } catch (JAXRPCException ex) {
            throw new java.rmi.RemoteException(ex.getMessage(), ex);
        } catch (Exception ex) {
	    if (ex instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException)ex;
            } else {
                throw new java.rmi.RemoteException(ex.getMessage(), ex);
            }
        }
    }
    
    /**
     * Sends a single handle in a ListTemporaryFilesRequest. Opcode 2 routes the reply to
     * _deserialize_ListTemporaryFiles. The method then returns the FileItemType array held by the
     * ListTemporaryFilesResponse rather than the response object.
     */
    public FileItemType[] listTemporaryFiles(String fileHandle) throws MimbAgentFault_Exception, java.rmi.RemoteException {
        try {	
            StreamingSenderState _state = _start(_handlerChain);

            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(ListTemporaryFiles_OPCODE);
            
            ListTemporaryFilesRequest  request = new ListTemporaryFilesRequest();
            request.setFileHandle(fileHandle);
            SOAPBlockInfo requestInfo = new SOAPBlockInfo(ns10_ListTemporaryFiles_ListTemporaryFilesRequest_QNAME);
            requestInfo.setValue(request);
            requestInfo.setSerializer(ns10_myListTemporaryFilesRequest_LiteralSerializer);
            _request.setBody(requestInfo);

            _state.getMessageContext().setProperty("http.soap.action", "");
            _send((String) _getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);

            ListTemporaryFilesResponse _result = null;
            Object _resp_obj = _state.getResponse().getBody().getValue();
            
	    if (_resp_obj instanceof SOAPDeserializationState) {
		SOAPDeserializationState _state_1 = (SOAPDeserializationState) _resp_obj;
		_resp_obj = _state_1.getInstance();
	    }			
	    
	    _result = (MITI.sf.client.gen.ListTemporaryFilesResponse) _resp_obj;
            
	    // The array is handed back exactly as the response bean holds it. The surrounding
	    // ListTemporaryFilesResponse object is never returned to the caller.
	    return _result.getFileItem();
        } catch (MimbAgentFault_Exception ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            if (ex.detail instanceof HeaderFaultException) {
                SOAPHeaderBlockInfo headerInfo = (SOAPHeaderBlockInfo) (((HeaderFaultException) ex.detail).getObject());
                Object fault = headerInfo.getValue();
            }
            throw ex;
        } catch (JAXRPCException ex) {
            throw new java.rmi.RemoteException(ex.getMessage(), ex);
        } catch (Exception ex) {
	    if (ex instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException)ex;
            } else {
                throw new java.rmi.RemoteException(ex.getMessage(), ex);
            }
        }
    }
    
    /**
     * Sends only the parent directory handle and returns the full
     * GenerateTemporaryDirectoryResponse bean. Opcode 3 selects its deserializer and its fault
     * serializer.
     */
    public GenerateTemporaryDirectoryResponse generateTemporaryDirectory(String parentDirectoryHandle) throws MimbAgentFault_Exception, java.rmi.RemoteException {
        try {	
            StreamingSenderState _state = _start(_handlerChain);

            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(GenerateTemporaryDirectory_OPCODE);
            
            GenerateTemporaryDirectoryRequest  request = new GenerateTemporaryDirectoryRequest();
            request.setParentDirectoryHandle(parentDirectoryHandle);
            SOAPBlockInfo requestInfo = new SOAPBlockInfo(ns10_GenerateTemporaryDirectory_GenerateTemporaryDirectoryRequest_QNAME);
            requestInfo.setValue(request);
            requestInfo.setSerializer(ns10_myGenerateTemporaryDirectoryRequest_LiteralSerializer);
            _request.setBody(requestInfo);

            _state.getMessageContext().setProperty("http.soap.action", "");
            _send((String) _getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);

            GenerateTemporaryDirectoryResponse _result = null;
            Object _resp_obj = _state.getResponse().getBody().getValue();
            
	    if (_resp_obj instanceof SOAPDeserializationState) {
		SOAPDeserializationState _state_1 = (SOAPDeserializationState) _resp_obj;
		_resp_obj = _state_1.getInstance();
	    }			
	    
	    _result = (MITI.sf.client.gen.GenerateTemporaryDirectoryResponse) _resp_obj;
            
	    return _result;
        } catch (MimbAgentFault_Exception ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            if (ex.detail instanceof HeaderFaultException) {
                SOAPHeaderBlockInfo headerInfo = (SOAPHeaderBlockInfo) (((HeaderFaultException) ex.detail).getObject());
                Object fault = headerInfo.getValue();
            }
            throw ex;
        } catch (JAXRPCException ex) {
            throw new java.rmi.RemoteException(ex.getMessage(), ex);
        } catch (Exception ex) {
	    if (ex instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException)ex;
            } else {
                throw new java.rmi.RemoteException(ex.getMessage(), ex);
            }
        }
    }
    
    /**
     * Sends a handle and returns the reply as an untyped SOAPElement instead of a bean. That is
     * because _deserialize_DeleteTemporaryDirectory reads the reply with the anyType serializer.
     * Opcode 4 routes the reply there.
     */
    public SOAPElement deleteTemporaryDirectory(String fileHandle) throws MimbAgentFault_Exception, java.rmi.RemoteException {
        try {	
            StreamingSenderState _state = _start(_handlerChain);

            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(DeleteTemporaryDirectory_OPCODE);
            
            DeleteTemporaryDirectoryRequest  request = new DeleteTemporaryDirectoryRequest();
            request.setFileHandle(fileHandle);
            SOAPBlockInfo requestInfo = new SOAPBlockInfo(ns10_DeleteTemporaryDirectory_DeleteTemporaryDirectoryRequest_QNAME);
            requestInfo.setValue(request);
            requestInfo.setSerializer(ns10_myDeleteTemporaryDirectoryRequest_LiteralSerializer);
            _request.setBody(requestInfo);

            _state.getMessageContext().setProperty("http.soap.action", "");
            _send((String) _getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);

            SOAPElement _result = null;
            Object _resp_obj = _state.getResponse().getBody().getValue();
            
	    if (_resp_obj instanceof SOAPDeserializationState) {
		SOAPDeserializationState _state_1 = (SOAPDeserializationState) _resp_obj;
		_resp_obj = _state_1.getInstance();
	    }			
	    
	    // The cast target is the standard SOAPElement interface. This matches the soapElementClass
	    // that the anyType serializer was looked up for in _initialize.
	    _result = (javax.xml.soap.SOAPElement) _resp_obj;
            
	    return _result;
        } catch (MimbAgentFault_Exception ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            if (ex.detail instanceof HeaderFaultException) {
                SOAPHeaderBlockInfo headerInfo = (SOAPHeaderBlockInfo) (((HeaderFaultException) ex.detail).getObject());
                Object fault = headerInfo.getValue();
            }
            throw ex;
        } catch (JAXRPCException ex) {
            throw new java.rmi.RemoteException(ex.getMessage(), ex);
        } catch (Exception ex) {
	    if (ex instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException)ex;
            } else {
                throw new java.rmi.RemoteException(ex.getMessage(), ex);
            }
        }
    }
    
    /**
     * Sends a file name suffix and a parent directory handle in one GenerateTemporaryFileRequest.
     * It returns the whole GenerateTemporaryFileResponse bean, and opcode 5 selects its
     * deserializer.
     */
    public GenerateTemporaryFileResponse generateTemporaryFile(String fileNameSuffix, String parentDirectoryHandle) throws MimbAgentFault_Exception, java.rmi.RemoteException {
        try {	
            StreamingSenderState _state = _start(_handlerChain);

            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(GenerateTemporaryFile_OPCODE);
            
            GenerateTemporaryFileRequest  request = new GenerateTemporaryFileRequest();
            request.setFileNameSuffix(fileNameSuffix);
            request.setParentDirectoryHandle(parentDirectoryHandle);
            SOAPBlockInfo requestInfo = new SOAPBlockInfo(ns10_GenerateTemporaryFile_GenerateTemporaryFileRequest_QNAME);
            requestInfo.setValue(request);
            requestInfo.setSerializer(ns10_myGenerateTemporaryFileRequest_LiteralSerializer);
            _request.setBody(requestInfo);

            _state.getMessageContext().setProperty("http.soap.action", "");
            _send((String) _getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);

            GenerateTemporaryFileResponse _result = null;
            Object _resp_obj = _state.getResponse().getBody().getValue();
            
	    if (_resp_obj instanceof SOAPDeserializationState) {
		SOAPDeserializationState _state_1 = (SOAPDeserializationState) _resp_obj;
		_resp_obj = _state_1.getInstance();
	    }			
	    
	    _result = (MITI.sf.client.gen.GenerateTemporaryFileResponse) _resp_obj;
            
	    return _result;
        } catch (MimbAgentFault_Exception ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            if (ex.detail instanceof HeaderFaultException) {
                SOAPHeaderBlockInfo headerInfo = (SOAPHeaderBlockInfo) (((HeaderFaultException) ex.detail).getObject());
                Object fault = headerInfo.getValue();
            }
            throw ex;
        } catch (JAXRPCException ex) {
            throw new java.rmi.RemoteException(ex.getMessage(), ex);
        } catch (Exception ex) {
	    if (ex instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException)ex;
            } else {
                throw new java.rmi.RemoteException(ex.getMessage(), ex);
            }
        }
    }
    
    /**
     * Like deleteTemporaryDirectory, this gets its reply back untyped as a SOAPElement through the
     * shared anyType serializer. Opcode 6 tells the two delete replies apart in the switches.
     */
    public SOAPElement deleteTemporaryFile(String fileHandle) throws MimbAgentFault_Exception, java.rmi.RemoteException {
        try {	
            StreamingSenderState _state = _start(_handlerChain);

            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(DeleteTemporaryFile_OPCODE);
            
            DeleteTemporaryFileRequest  request = new DeleteTemporaryFileRequest();
            request.setFileHandle(fileHandle);
            SOAPBlockInfo requestInfo = new SOAPBlockInfo(ns10_DeleteTemporaryFile_DeleteTemporaryFileRequest_QNAME);
            requestInfo.setValue(request);
            requestInfo.setSerializer(ns10_myDeleteTemporaryFileRequest_LiteralSerializer);
            _request.setBody(requestInfo);

            _state.getMessageContext().setProperty("http.soap.action", "");
            _send((String) _getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);

            SOAPElement _result = null;
            Object _resp_obj = _state.getResponse().getBody().getValue();
            
	    if (_resp_obj instanceof SOAPDeserializationState) {
		SOAPDeserializationState _state_1 = (SOAPDeserializationState) _resp_obj;
		_resp_obj = _state_1.getInstance();
	    }			
	    
	    _result = (javax.xml.soap.SOAPElement) _resp_obj;
            
	    return _result;
        } catch (MimbAgentFault_Exception ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            if (ex.detail instanceof HeaderFaultException) {
                SOAPHeaderBlockInfo headerInfo = (SOAPHeaderBlockInfo) (((HeaderFaultException) ex.detail).getObject());
                Object fault = headerInfo.getValue();
            }
            throw ex;
        } catch (JAXRPCException ex) {
            throw new java.rmi.RemoteException(ex.getMessage(), ex);
        } catch (Exception ex) {
	    if (ex instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException)ex;
            } else {
                throw new java.rmi.RemoteException(ex.getMessage(), ex);
            }
        }
    }
    
    /**
     * Callback used while a normal reply is parsed. It reads back the opcode that the calling
     * operation put on its own request, so the reader needs no other record of which operation is
     * in flight. For example, after deleteTemporaryFile sets opcode 6, this method dispatches to
     * _deserialize_DeleteTemporaryFile, which stores a SOAPElement that deleteTemporaryFile then
     * returns.
     */
    protected void _readFirstBodyElement(XMLReader bodyReader, 
        SOAPDeserializationContext context, StreamingSenderState _state)
        throws Exception {
        int opcode = _state.getRequest().getOperationCode();
        
	switch(opcode) {
        
        case GetTemporaryFileContent_OPCODE:
            _deserialize_GetTemporaryFileContent(bodyReader, context, _state);
            break;
        
        case AppendTemporaryFile_OPCODE:
            _deserialize_AppendTemporaryFile(bodyReader, context, _state);
            break;
        
        case ListTemporaryFiles_OPCODE:
            _deserialize_ListTemporaryFiles(bodyReader, context, _state);
            break;
        
        case GenerateTemporaryDirectory_OPCODE:
            _deserialize_GenerateTemporaryDirectory(bodyReader, context, _state);
            break;
        
        case DeleteTemporaryDirectory_OPCODE:
            _deserialize_DeleteTemporaryDirectory(bodyReader, context, _state);
            break;
        
        case GenerateTemporaryFile_OPCODE:
            _deserialize_GenerateTemporaryFile(bodyReader, context, _state);
            break;
        
        case DeleteTemporaryFile_OPCODE:
            _deserialize_DeleteTemporaryFile(bodyReader, context, _state);
            break;
        
        // An opcode that matches no case fails with a SenderException that carries the number as a
        // decimal string. Such an opcode would come from a request set up without one of the seven
        // constants.
        default:
            throw new SenderException("sender.response.unrecognizedOperation", 
                java.lang.Integer.toString(opcode));
        }
    }
    
    /**
     * Reads the reply element with the serializer for type GetTemporaryFileContentType. The result
     * is stored as the response body under the GetTemporaryFileContentResponse element name, and
     * getTemporaryFileContent takes it from there after _send returns.
     */
    private void _deserialize_GetTemporaryFileContent(XMLReader bodyReader, 
        SOAPDeserializationContext context, StreamingSenderState _state)
        throws Exception {
        Object _result = ns10_myGetTemporaryFileContentType_LiteralSerializer.deserialize(ns10_GetTemporaryFileContent_GetTemporaryFileContentResponse_QNAME, 
            bodyReader, context);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns10_GetTemporaryFileContent_GetTemporaryFileContentResponse_QNAME);
        _bodyBlock.setValue(_result);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Here the reply element and its type share the name AppendTemporaryFileResponse. The stored
     * bean is the one whose file size appendTemporaryFile returns.
     */
    private void _deserialize_AppendTemporaryFile(XMLReader bodyReader, 
        SOAPDeserializationContext context, StreamingSenderState _state)
        throws Exception {
        Object _result = ns10_myAppendTemporaryFileResponse_LiteralSerializer.deserialize(ns10_AppendTemporaryFile_AppendTemporaryFileResponse_QNAME, 
            bodyReader, context);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns10_AppendTemporaryFile_AppendTemporaryFileResponse_QNAME);
        _bodyBlock.setValue(_result);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Stores the ListTemporaryFilesResponse bean, from which listTemporaryFiles extracts and
     * returns only the item array.
     */
    private void _deserialize_ListTemporaryFiles(XMLReader bodyReader, 
        SOAPDeserializationContext context, StreamingSenderState _state)
        throws Exception {
        Object _result = ns10_myListTemporaryFilesResponse_LiteralSerializer.deserialize(ns10_ListTemporaryFiles_ListTemporaryFilesResponse_QNAME, 
            bodyReader, context);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns10_ListTemporaryFiles_ListTemporaryFilesResponse_QNAME);
        _bodyBlock.setValue(_result);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Stores the GenerateTemporaryDirectoryResponse bean, which generateTemporaryDirectory returns
     * whole once the value has been unwrapped from any deserialization state.
     */
    private void _deserialize_GenerateTemporaryDirectory(XMLReader bodyReader, 
        SOAPDeserializationContext context, StreamingSenderState _state)
        throws Exception {
        Object _result = ns10_myGenerateTemporaryDirectoryResponse_LiteralSerializer.deserialize(ns10_GenerateTemporaryDirectory_GenerateTemporaryDirectoryResponse_QNAME, 
            bodyReader, context);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns10_GenerateTemporaryDirectory_GenerateTemporaryDirectoryResponse_QNAME);
        _bodyBlock.setValue(_result);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Uses the anyType serializer, which yields a SOAPElement rather than a bean. The same
     * serializer instance also serves _deserialize_DeleteTemporaryFile, and only the element name
     * passed in differs.
     */
    private void _deserialize_DeleteTemporaryDirectory(XMLReader bodyReader, 
        SOAPDeserializationContext context, StreamingSenderState _state)
        throws Exception {
        Object _result = ns6_ns6_anyType_TYPE_QNAME_Serializer.deserialize(ns10_DeleteTemporaryDirectory_DeleteTemporaryDirectoryResponse_QNAME, 
            bodyReader, context);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns10_DeleteTemporaryDirectory_DeleteTemporaryDirectoryResponse_QNAME);
        _bodyBlock.setValue(_result);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Stores the GenerateTemporaryFileResponse bean, read under the element and type names that
     * share that local part.
     */
    private void _deserialize_GenerateTemporaryFile(XMLReader bodyReader, 
        SOAPDeserializationContext context, StreamingSenderState _state)
        throws Exception {
        Object _result = ns10_myGenerateTemporaryFileResponse_LiteralSerializer.deserialize(ns10_GenerateTemporaryFile_GenerateTemporaryFileResponse_QNAME, 
            bodyReader, context);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns10_GenerateTemporaryFile_GenerateTemporaryFileResponse_QNAME);
        _bodyBlock.setValue(_result);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Reads the reply with the same anyType serializer as the directory delete, but under the
     * DeleteTemporaryFileResponse element name.
     */
    private void _deserialize_DeleteTemporaryFile(XMLReader bodyReader, 
        SOAPDeserializationContext context, StreamingSenderState _state)
        throws Exception {
        Object _result = ns6_ns6_anyType_TYPE_QNAME_Serializer.deserialize(ns10_DeleteTemporaryFile_DeleteTemporaryFileResponse_QNAME, 
            bodyReader, context);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns10_DeleteTemporaryFile_DeleteTemporaryFileResponse_QNAME);
        _bodyBlock.setValue(_result);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Decodes the detail of a fault reply. It chooses the operation-specific fault serializer by
     * the same opcode as the normal reply path. A null element name is passed, so the serializer
     * is given no expected element name. The decoded detail object is returned to the caller in
     * the base class.
     */
    protected Object _readBodyFaultElement(XMLReader bodyReader, 
        SOAPDeserializationContext context, StreamingSenderState _state)
        throws Exception {
        Object detail = null;
        
        int opcode = _state.getRequest().getOperationCode();
        
	switch(opcode) {
        
        case GetTemporaryFileContent_OPCODE:
            detail = myFileAccess_GetTemporaryFileContent_Fault_SOAPSerializer.deserialize(null, bodyReader, context);
            break;
        
        case AppendTemporaryFile_OPCODE:
            detail = myFileAccess_AppendTemporaryFile_Fault_SOAPSerializer.deserialize(null, bodyReader, context);
            break;
        
        case ListTemporaryFiles_OPCODE:
            detail = myFileAccess_ListTemporaryFiles_Fault_SOAPSerializer.deserialize(null, bodyReader, context);
            break;
        
        case GenerateTemporaryDirectory_OPCODE:
            detail = myFileAccess_GenerateTemporaryDirectory_Fault_SOAPSerializer.deserialize(null, bodyReader, context);
            break;
        
        case DeleteTemporaryDirectory_OPCODE:
            detail = myFileAccess_DeleteTemporaryDirectory_Fault_SOAPSerializer.deserialize(null, bodyReader, context);
            break;
        
        case GenerateTemporaryFile_OPCODE:
            detail = myFileAccess_GenerateTemporaryFile_Fault_SOAPSerializer.deserialize(null, bodyReader, context);
            break;
        
        case DeleteTemporaryFile_OPCODE:
            detail = myFileAccess_DeleteTemporaryFile_Fault_SOAPSerializer.deserialize(null, bodyReader, context);
            break;
        
        // An opcode with no case falls back to the base implementation here. The body reader above
        // throws a SenderException in the same situation instead.
        default:
            return super._readBodyFaultElement(bodyReader, context, _state);
        }

        return detail;
    }
    
    protected String _getDefaultEnvelopeEncodingStyle() {
        return null;
    }
    
    public String _getImplicitEnvelopeEncodingStyle() {
        return "";
    }

    /**
     * Reports the SOAP encoding namespace as the stub's encoding style. Since this returns a
     * constant and _setEncodingStyle refuses changes, the value is the same for the stub's whole
     * lifetime.
     */
    public String _getEncodingStyle() {
        return "http://schemas.xmlsoap.org/soap/encoding/";
    }
    
    /**
     * Any attempt to change the style fails with an UnsupportedOperationException, so the constant
     * from _getEncodingStyle stays the only value.
     */
    public void _setEncodingStyle(String encodingStyle) {
    	// we don't support this!
        throw new UnsupportedOperationException("cannot set encoding style");
    }

    /**
     * The same static array is returned on every call and by every instance, so its entries are
     * shared by all stubs of this class.
     */
    protected String[] _getNamespaceDeclarations() {
        return myNamespace_declarations;
    }
    
    /**
     * Returns the empty static array, so this stub lists no SOAP headers as understood.
     */
    public QName[] _getUnderstoodHeaders() {
        return understoodHeaderNames;
    }
    
    /**
     * Resolves each literal serializer field from the registry and initializes the seven fault
     * serializers against it. The base class's own registration runs first through
     * super._initialize. Until this method runs, every lookup field below is null, and each
     * operation passes that field to setSerializer.
     */
    public void _initialize(InternalTypeMappingRegistry registry) throws Exception {
        super._initialize(registry);
        
        // Each lookup passes an empty encoding style, the bean class and the schema type name. The
        // class comes from its static cache field or, the first time, is loaded through
        // classForName and stored in that field for later stubs.
        ns10_myGetTemporaryFileContentType_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", (getTemporaryFileContentTypeClass != null) ? getTemporaryFileContentTypeClass : (getTemporaryFileContentTypeClass = MITI.sf.client.gen.FileAccess_Stub.classForName("MITI.sf.client.gen.GetTemporaryFileContentType")), ns10_GetTemporaryFileContentType_TYPE_QNAME);
        ns10_myGenerateTemporaryDirectoryResponse_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", (generateTemporaryDirectoryResponseClass != null) ? generateTemporaryDirectoryResponseClass : (generateTemporaryDirectoryResponseClass = MITI.sf.client.gen.FileAccess_Stub.classForName("MITI.sf.client.gen.GenerateTemporaryDirectoryResponse")), ns10_GenerateTemporaryDirectoryResponse_TYPE_QNAME);
        ns10_myGetTemporaryFileContentRequest_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", (getTemporaryFileContentRequestClass != null) ? getTemporaryFileContentRequestClass : (getTemporaryFileContentRequestClass = MITI.sf.client.gen.FileAccess_Stub.classForName("MITI.sf.client.gen.GetTemporaryFileContentRequest")), ns10_GetTemporaryFileContentRequest_TYPE_QNAME);
        ns10_myGenerateTemporaryFileResponse_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", (generateTemporaryFileResponseClass != null) ? generateTemporaryFileResponseClass : (generateTemporaryFileResponseClass = MITI.sf.client.gen.FileAccess_Stub.classForName("MITI.sf.client.gen.GenerateTemporaryFileResponse")), ns10_GenerateTemporaryFileResponse_TYPE_QNAME);
        ns10_myDeleteTemporaryFileRequest_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", (deleteTemporaryFileRequestClass != null) ? deleteTemporaryFileRequestClass : (deleteTemporaryFileRequestClass = MITI.sf.client.gen.FileAccess_Stub.classForName("MITI.sf.client.gen.DeleteTemporaryFileRequest")), ns10_DeleteTemporaryFileRequest_TYPE_QNAME);
        ns10_myDeleteTemporaryDirectoryRequest_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", (deleteTemporaryDirectoryRequestClass != null) ? deleteTemporaryDirectoryRequestClass : (deleteTemporaryDirectoryRequestClass = MITI.sf.client.gen.FileAccess_Stub.classForName("MITI.sf.client.gen.DeleteTemporaryDirectoryRequest")), ns10_DeleteTemporaryDirectoryRequest_TYPE_QNAME);
        ns10_myGenerateTemporaryFileRequest_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", (generateTemporaryFileRequestClass != null) ? generateTemporaryFileRequestClass : (generateTemporaryFileRequestClass = MITI.sf.client.gen.FileAccess_Stub.classForName("MITI.sf.client.gen.GenerateTemporaryFileRequest")), ns10_GenerateTemporaryFileRequest_TYPE_QNAME);
        ns10_myAppendTemporaryFileResponse_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", (appendTemporaryFileResponseClass != null) ? appendTemporaryFileResponseClass : (appendTemporaryFileResponseClass = MITI.sf.client.gen.FileAccess_Stub.classForName("MITI.sf.client.gen.AppendTemporaryFileResponse")), ns10_AppendTemporaryFileResponse_TYPE_QNAME);
        ns10_myListTemporaryFilesResponse_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", (listTemporaryFilesResponseClass != null) ? listTemporaryFilesResponseClass : (listTemporaryFilesResponseClass = MITI.sf.client.gen.FileAccess_Stub.classForName("MITI.sf.client.gen.ListTemporaryFilesResponse")), ns10_ListTemporaryFilesResponse_TYPE_QNAME);
        ns10_myListTemporaryFilesRequest_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", (listTemporaryFilesRequestClass != null) ? listTemporaryFilesRequestClass : (listTemporaryFilesRequestClass = MITI.sf.client.gen.FileAccess_Stub.classForName("MITI.sf.client.gen.ListTemporaryFilesRequest")), ns10_ListTemporaryFilesRequest_TYPE_QNAME);
        ns10_myAppendTemporaryFileType_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", (appendTemporaryFileTypeClass != null) ? appendTemporaryFileTypeClass : (appendTemporaryFileTypeClass = MITI.sf.client.gen.FileAccess_Stub.classForName("MITI.sf.client.gen.AppendTemporaryFileType")), ns10_AppendTemporaryFileType_TYPE_QNAME);
        ns10_myGenerateTemporaryDirectoryRequest_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", (generateTemporaryDirectoryRequestClass != null) ? generateTemporaryDirectoryRequestClass : (generateTemporaryDirectoryRequestClass = MITI.sf.client.gen.FileAccess_Stub.classForName("MITI.sf.client.gen.GenerateTemporaryDirectoryRequest")), ns10_GenerateTemporaryDirectoryRequest_TYPE_QNAME);
        // The anyType serializer is looked up for SOAPElement and the schema ur-type name. It is
        // the only serializer used for both delete replies.
        ns6_ns6_anyType_TYPE_QNAME_Serializer = (CombinedSerializer) registry.getSerializer("", (soapElementClass != null) ? soapElementClass : (soapElementClass = MITI.sf.client.gen.FileAccess_Stub.classForName("javax.xml.soap.SOAPElement")), ns6_anyType_TYPE_QNAME);
        ((Initializable)(myFileAccess_GetTemporaryFileContent_Fault_SOAPSerializer)).initialize(registry);
        ((Initializable)(myFileAccess_AppendTemporaryFile_Fault_SOAPSerializer)).initialize(registry);
        ((Initializable)(myFileAccess_ListTemporaryFiles_Fault_SOAPSerializer)).initialize(registry);
        ((Initializable)(myFileAccess_GenerateTemporaryDirectory_Fault_SOAPSerializer)).initialize(registry);
        ((Initializable)(myFileAccess_DeleteTemporaryDirectory_Fault_SOAPSerializer)).initialize(registry);
        ((Initializable)(myFileAccess_GenerateTemporaryFile_Fault_SOAPSerializer)).initialize(registry);
        ((Initializable)(myFileAccess_DeleteTemporaryFile_Fault_SOAPSerializer)).initialize(registry);
        
    }
    
    /**
     * Fault serializers are per-instance final fields created with the stub. Each wraps an
     * operation-specific serializer in ReferenceableSerializerImpl and has to be initialized with
     * the registry in _initialize before _readBodyFaultElement uses it.
     */
    private final CombinedSerializer myFileAccess_GetTemporaryFileContent_Fault_SOAPSerializer = new ReferenceableSerializerImpl(false, new FileAccess_GetTemporaryFileContent_Fault_SOAPSerializer(true, false));
    
    private final CombinedSerializer myFileAccess_AppendTemporaryFile_Fault_SOAPSerializer = new ReferenceableSerializerImpl(false, new FileAccess_AppendTemporaryFile_Fault_SOAPSerializer(true, false));
    
    private final CombinedSerializer myFileAccess_ListTemporaryFiles_Fault_SOAPSerializer = new ReferenceableSerializerImpl(false, new FileAccess_ListTemporaryFiles_Fault_SOAPSerializer(true, false));
    
    private final CombinedSerializer myFileAccess_GenerateTemporaryDirectory_Fault_SOAPSerializer = new ReferenceableSerializerImpl(false, new FileAccess_GenerateTemporaryDirectory_Fault_SOAPSerializer(true, false));
    
    private final CombinedSerializer myFileAccess_DeleteTemporaryDirectory_Fault_SOAPSerializer = new ReferenceableSerializerImpl(false, new FileAccess_DeleteTemporaryDirectory_Fault_SOAPSerializer(true, false));
    
    private final CombinedSerializer myFileAccess_GenerateTemporaryFile_Fault_SOAPSerializer = new ReferenceableSerializerImpl(false, new FileAccess_GenerateTemporaryFile_Fault_SOAPSerializer(true, false));
    
    private final CombinedSerializer myFileAccess_DeleteTemporaryFile_Fault_SOAPSerializer = new ReferenceableSerializerImpl(false, new FileAccess_DeleteTemporaryFile_Fault_SOAPSerializer(true, false));
    
    /**
     * Opcodes link each outgoing request to its reply decoders. The public method stores the
     * constant on the request, and both switch statements match on it. So the seven values must
     * stay distinct and be changed together in all three places.
     */
    private static final int GetTemporaryFileContent_OPCODE = 0;
    private static final int AppendTemporaryFile_OPCODE = 1;
    private static final int ListTemporaryFiles_OPCODE = 2;
    private static final int GenerateTemporaryDirectory_OPCODE = 3;
    private static final int DeleteTemporaryDirectory_OPCODE = 4;
    private static final int GenerateTemporaryFile_OPCODE = 5;
    private static final int DeleteTemporaryFile_OPCODE = 6;
    /**
     * Element name of the request body. It uses the namespace that myNamespace_declarations binds
     * to the prefix ns1, as do all element and type names below except the ur-type.
     */
    private static final QName ns10_GetTemporaryFileContent_GetTemporaryFileContentRequest_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "GetTemporaryFileContentRequest");
    /**
     * Type name used only for the serializer lookup in _initialize. The element name above is what
     * labels the body block that is sent.
     */
    private static final QName ns10_GetTemporaryFileContentRequest_TYPE_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "GetTemporaryFileContentRequest");
    /**
     * Stays null until _initialize assigns it from the registry. getTemporaryFileContent reads it
     * on every call.
     */
    private CombinedSerializer ns10_myGetTemporaryFileContentRequest_LiteralSerializer;
    private static final QName ns10_GetTemporaryFileContent_GetTemporaryFileContentResponse_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "GetTemporaryFileContentResponse");
    /**
     * The reply element is GetTemporaryFileContentResponse, but it is read with the serializer for
     * type GetTemporaryFileContentType. This is why that type, and not the response name, is what
     * getTemporaryFileContent returns.
     */
    private static final QName ns10_GetTemporaryFileContentType_TYPE_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "GetTemporaryFileContentType");
    private CombinedSerializer ns10_myGetTemporaryFileContentType_LiteralSerializer;
    private static final QName ns10_AppendTemporaryFile_AppendTemporaryFileRequest_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "AppendTemporaryFileRequest");
    private static final QName ns10_AppendTemporaryFileType_TYPE_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "AppendTemporaryFileType");
    private CombinedSerializer ns10_myAppendTemporaryFileType_LiteralSerializer;
    private static final QName ns10_AppendTemporaryFile_AppendTemporaryFileResponse_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "AppendTemporaryFileResponse");
    private static final QName ns10_AppendTemporaryFileResponse_TYPE_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "AppendTemporaryFileResponse");
    private CombinedSerializer ns10_myAppendTemporaryFileResponse_LiteralSerializer;
    private static final QName ns10_ListTemporaryFiles_ListTemporaryFilesRequest_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "ListTemporaryFilesRequest");
    private static final QName ns10_ListTemporaryFilesRequest_TYPE_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "ListTemporaryFilesRequest");
    private CombinedSerializer ns10_myListTemporaryFilesRequest_LiteralSerializer;
    private static final QName ns10_ListTemporaryFiles_ListTemporaryFilesResponse_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "ListTemporaryFilesResponse");
    private static final QName ns10_ListTemporaryFilesResponse_TYPE_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "ListTemporaryFilesResponse");
    private CombinedSerializer ns10_myListTemporaryFilesResponse_LiteralSerializer;
    private static final QName ns10_GenerateTemporaryDirectory_GenerateTemporaryDirectoryRequest_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "GenerateTemporaryDirectoryRequest");
    private static final QName ns10_GenerateTemporaryDirectoryRequest_TYPE_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "GenerateTemporaryDirectoryRequest");
    private CombinedSerializer ns10_myGenerateTemporaryDirectoryRequest_LiteralSerializer;
    private static final QName ns10_GenerateTemporaryDirectory_GenerateTemporaryDirectoryResponse_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "GenerateTemporaryDirectoryResponse");
    private static final QName ns10_GenerateTemporaryDirectoryResponse_TYPE_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "GenerateTemporaryDirectoryResponse");
    private CombinedSerializer ns10_myGenerateTemporaryDirectoryResponse_LiteralSerializer;
    private static final QName ns10_DeleteTemporaryDirectory_DeleteTemporaryDirectoryRequest_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "DeleteTemporaryDirectoryRequest");
    private static final QName ns10_DeleteTemporaryDirectoryRequest_TYPE_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "DeleteTemporaryDirectoryRequest");
    private CombinedSerializer ns10_myDeleteTemporaryDirectoryRequest_LiteralSerializer;
    private static final QName ns10_DeleteTemporaryDirectory_DeleteTemporaryDirectoryResponse_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "DeleteTemporaryDirectoryResponse");
    /**
     * The delete operations have no typed response. Their reply element names are paired with this
     * ur-type name, the root anyType of XML Schema.
     */
    private static final QName ns6_anyType_TYPE_QNAME = SchemaConstants.QNAME_TYPE_URTYPE;
    /**
     * One serializer shared by both delete replies, assigned in _initialize for the SOAPElement
     * class.
     */
    private CombinedSerializer ns6_ns6_anyType_TYPE_QNAME_Serializer;
    private static final QName ns10_GenerateTemporaryFile_GenerateTemporaryFileRequest_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "GenerateTemporaryFileRequest");
    private static final QName ns10_GenerateTemporaryFileRequest_TYPE_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "GenerateTemporaryFileRequest");
    private CombinedSerializer ns10_myGenerateTemporaryFileRequest_LiteralSerializer;
    private static final QName ns10_GenerateTemporaryFile_GenerateTemporaryFileResponse_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "GenerateTemporaryFileResponse");
    private static final QName ns10_GenerateTemporaryFileResponse_TYPE_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "GenerateTemporaryFileResponse");
    private CombinedSerializer ns10_myGenerateTemporaryFileResponse_LiteralSerializer;
    private static final QName ns10_DeleteTemporaryFile_DeleteTemporaryFileRequest_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "DeleteTemporaryFileRequest");
    private static final QName ns10_DeleteTemporaryFileRequest_TYPE_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "DeleteTemporaryFileRequest");
    private CombinedSerializer ns10_myDeleteTemporaryFileRequest_LiteralSerializer;
    /**
     * Read by the same anyType serializer as the directory delete reply. Only this element name
     * tells the two apart in the stored body block.
     */
    private static final QName ns10_DeleteTemporaryFile_DeleteTemporaryFileResponse_QNAME = new QName("http://metaintegration.net/integration/fileaccess/5", "DeleteTemporaryFileResponse");
    /**
     * Entries alternate between prefix and namespace URI, giving two pairs: ns0 and ns1. The array
     * length must stay even, with each prefix directly before its URI.
     */
    private static final String[] myNamespace_declarations = new String[] {
        "ns0", "http://metaintegration.net/integration/common/5",
        "ns1", "http://metaintegration.net/integration/fileaccess/5"
    };
    private static final QName[] understoodHeaderNames = new QName[] {
        
    };
    /**
     * Class cache used by _initialize. Each field starts null and is set the first time a lookup
     * needs that class. Because the fields are static, later stubs of this class reuse the loaded
     * class.
     */
    static Class getTemporaryFileContentTypeClass;
    static Class generateTemporaryDirectoryResponseClass;
    static Class getTemporaryFileContentRequestClass;
    static Class generateTemporaryFileResponseClass;
    static Class deleteTemporaryFileRequestClass;
    static Class deleteTemporaryDirectoryRequestClass;
    static Class generateTemporaryFileRequestClass;
    static Class appendTemporaryFileResponseClass;
    static Class listTemporaryFilesResponseClass;
    static Class listTemporaryFilesRequestClass;
    static Class appendTemporaryFileTypeClass;
    static Class generateTemporaryDirectoryRequestClass;
    static Class soapElementClass;
    
    /**
     * Loads a class by name. A missing class becomes a NoClassDefFoundError, an Error that keeps
     * the ClassNotFoundException as its cause. A failed lookup in _initialize therefore surfaces
     * as an unchecked error rather than a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
}
