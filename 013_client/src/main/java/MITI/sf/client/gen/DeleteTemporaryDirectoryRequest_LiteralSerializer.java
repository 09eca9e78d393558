/*
 * Reads and writes a DeleteTemporaryDirectoryRequest as an XML element that carries only a
 * required, unqualified fileHandle attribute. On reading, the attribute is taken from the start
 * tag and converted with the xsd:string encoder, and the element must then end at once. On
 * writing, the attribute is emitted and nothing else. Missing input in either direction raises
 * DeserializationException, naming fileHandle.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class DeleteTemporaryDirectoryRequest_LiteralSerializer
    extends LiteralObjectSerializerBase
    implements Initializable
{
    
    /**
     * Built with an empty namespace URI, so lookup and output both use the bare name fileHandle.
     */
    private final static QName ns1_fileHandle_QNAME = new QName("", "fileHandle");
    
    public DeleteTemporaryDirectoryRequest_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }
    
    public DeleteTemporaryDirectoryRequest_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }
    
    /**
     * Has no work to do, because the attribute goes through the XSDStringEncoder singleton rather
     * than a serializer from the registry.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
    }
    
    public Object doDeserialize(XMLReader reader,
        SOAPDeserializationContext context)
        throws Exception
    {
        DeleteTemporaryDirectoryRequest instance = new DeleteTemporaryDirectoryRequest();
        Object member = null;
        
        Attributes attrs_;
        String anyAttrValue_;
        Object attrValue;
        
        
        attrs_ = reader.getAttributes();
        attrValue = null;
        anyAttrValue_ = attrs_.getValue(ns1_fileHandle_QNAME);
        if (anyAttrValue_ != null) {
            attrValue = XSDStringEncoder.getInstance().stringToObject(anyAttrValue_, reader);
            instance.setFileHandle( (java.lang.String) attrValue);
            // Steps past the start tag. With no child content allowed, the reader is expected to
            // be on the end tag, which the check below enforces.
            reader.nextElementContent();
        }
        else {
            throw new DeserializationException("literal.missingRequiredAttribute", new Object [] {ns1_fileHandle_QNAME});
        }
        
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        
        return instance;
    }
    
    public void doSerializeAttributes(Object instance,
        XMLWriter writer,
        SOAPSerializationContext context)
        throws Exception
    {
        DeleteTemporaryDirectoryRequest instance_ = ((DeleteTemporaryDirectoryRequest)instance);
        // Refuses a null handle, so nothing is written that the reader would later reject for a
        // missing attribute.
        if (instance_.getFileHandle() != null) {
            writer.writeAttribute(ns1_fileHandle_QNAME, XSDStringEncoder.getInstance().objectToString(instance_.getFileHandle(), writer));
        }
        else {
            throw new DeserializationException("literal.requiredAttributeConstraint", new Object [] {ns1_fileHandle_QNAME});
        }
        
    }
    
    public void doSerialize(Object instance,
        XMLWriter writer,
        SOAPSerializationContext context)
        throws Exception
    {
        // No body is written: the handle already left as an attribute, and the element is meant to
        // be empty.
        DeleteTemporaryDirectoryRequest instance_ = ((DeleteTemporaryDirectoryRequest)instance);
    }
    
}
