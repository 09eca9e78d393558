/*
 * Reads and writes a StartMimbResponse as one literal element whose two values, mimbProcessId and
 * logFileHandle, travel as unqualified attributes rather than child elements. Both attributes are
 * required in each direction: reading throws when either is absent, and writing throws when either
 * getter returns null. All data goes out through doSerializeAttributes while doSerialize writes no
 * content, and reading expects the element to close right after its start tag. initialize does
 * nothing because no nested serializer is needed.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.XMLReaderUtil;

import javax.xml.namespace.QName;

public class StartMimbResponse_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    
    /**
     * Both attribute names use the empty namespace, so they match only unprefixed attributes on
     * the element.
     */
    private final static javax.xml.namespace.QName ns1_mimbProcessId_QNAME = new QName("", "mimbProcessId");
    private final static javax.xml.namespace.QName ns1_logFileHandle_QNAME = new QName("", "logFileHandle");
    
    public StartMimbResponse_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }
    
    public StartMimbResponse_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }
    
    public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) throws Exception {
    }
    
    public Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader,
        com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws Exception {
        MITI.sf.client.gen.StartMimbResponse instance = 
            new MITI.sf.client.gen.StartMimbResponse();
        Object member = null;
        
        // deserialize attribute mimbProcessId
        java.lang.String attrValue;
        // Attributes are taken from the current start tag before the reader advances, since after
        // nextElementContent the reader no longer sits on this element's start tag.
        com.sun.xml.rpc.streaming.Attributes atts = reader.getAttributes();
        attrValue = atts.getValue(ns1_mimbProcessId_QNAME);
        if (attrValue != null) {
            // The value passes through the xsd:string encoder before being stored, the same
            // encoder the write side uses.
            member =
                (java.lang.String)(XSDStringEncoder.getInstance().stringToObject(attrValue,
                reader));
            instance.setMimbProcessId((java.lang.String)member);
        } else
            throw new com.sun.xml.rpc.encoding.DeserializationException(
                "literal.missingRequiredAttribute", new Object[] {ns1_mimbProcessId_QNAME});
        // deserialize attribute logFileHandle
        attrValue = atts.getValue(ns1_logFileHandle_QNAME);
        if (attrValue != null) {
            member =
                (java.lang.String)(XSDStringEncoder.getInstance().stringToObject(attrValue,
                reader));
            instance.setLogFileHandle((java.lang.String)member);
        } else
            throw new com.sun.xml.rpc.encoding.DeserializationException(
                "literal.missingRequiredAttribute", new Object[] {ns1_logFileHandle_QNAME});
        // The element must have no child content: the next event has to be its end tag, otherwise
        // verifyReaderState throws.
        reader.nextElementContent();
        XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        
        return instance;
    }
    
    public void doSerializeAttributes(Object obj,
        com.sun.xml.rpc.streaming.XMLWriter writer,
        com.sun.xml.rpc.encoding.SOAPSerializationContext context)  throws Exception {
        MITI.sf.client.gen.StartMimbResponse instance = (MITI.sf.client.gen.StartMimbResponse)obj;
        
        Object member;
        // serialize attribute mimbProcessId
        if (instance.getMimbProcessId() != null) {
            member = instance.getMimbProcessId();
            java.lang.String attrValue = 
                (java.lang.String)(XSDStringEncoder.getInstance().objectToString(member, 
                    writer));
            writer.writeAttribute(ns1_mimbProcessId_QNAME, attrValue);
        } else
            throw new com.sun.xml.rpc.encoding.DeserializationException(
                "literal.requiredAttributeConstraint", new Object[] {ns1_mimbProcessId_QNAME});
        // serialize attribute logFileHandle
        if (instance.getLogFileHandle() != null) {
            member = instance.getLogFileHandle();
            java.lang.String attrValue = 
                (java.lang.String)(XSDStringEncoder.getInstance().objectToString(member, 
                    writer));
            writer.writeAttribute(ns1_logFileHandle_QNAME, attrValue);
        } else
            throw new com.sun.xml.rpc.encoding.DeserializationException(
                "literal.requiredAttributeConstraint", new Object[] {ns1_logFileHandle_QNAME});
    }
    
    public void doSerialize(Object obj,
        com.sun.xml.rpc.streaming.XMLWriter writer,
        com.sun.xml.rpc.encoding.SOAPSerializationContext context)  throws Exception {
        // Only casts; both values were already written as attributes, so the element gets no child
        // content.
        MITI.sf.client.gen.StartMimbResponse instance = (MITI.sf.client.gen.StartMimbResponse)obj;
        
    }
}
