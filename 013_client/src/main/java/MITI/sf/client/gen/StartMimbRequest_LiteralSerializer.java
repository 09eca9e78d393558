/*
 * Reads and writes a StartMimbRequest as a literal XML element whose only content is one required
 * RunMimbRequest child. That child's body is handled by a nested serializer for RunMimbType, which
 * initialize fetches from the type mapping registry. initialize must therefore run before
 * doDeserialize or doSerialize, since both use that field. Reading expects exactly one child and
 * then the closing tag, and writing refuses a null child, so neither direction accepts a request
 * without its RunMimbRequest.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReaderUtil;

public class StartMimbRequest_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    
    private final static javax.xml.namespace.QName ns2_RunMimbRequest_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/MIMB/Integration/5", "RunMimbRequest");
    private final static javax.xml.namespace.QName ns2_RunMimbType_TYPE_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/MIMB/Integration/5", "RunMimbType");
    
    /**
     * Null until initialize runs; after that it is shared by the reading and writing paths for the
     * single child element.
     */
    private com.sun.xml.rpc.encoding.CombinedSerializer ns2_myRunMimbType_LiteralSerializer;
    
    public StartMimbRequest_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }
    
    public StartMimbRequest_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }
    
    public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) throws Exception {
        ns2_myRunMimbType_LiteralSerializer = 
          (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("",
            MITI.sf.client.gen.RunMimbType.class,
            ns2_RunMimbType_TYPE_QNAME);
    }
    
    public Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader,
        com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws Exception {
        MITI.sf.client.gen.StartMimbRequest instance = 
            new MITI.sf.client.gen.StartMimbRequest();
        Object member = null;
        
        // Moves from the outer start tag to the first child; anything other than a start tag here,
        // such as the end tag of an empty request, fails with expectedElementName.
        reader.nextElementContent();
        javax.xml.namespace.QName elementName = reader.getName();
        if (reader.getState() != com.sun.xml.rpc.streaming.XMLReader.START)
            throw new com.sun.xml.rpc.encoding.DeserializationException(
                    "literal.expectedElementName", reader.getName().toString());
        // deserialize instance member
        if (elementName.equals(ns2_RunMimbRequest_QNAME)) {
            // The nested serializer consumes the whole RunMimbRequest subtree, leaving the reader
            // on that child's end tag.
            Object tmp = ns2_myRunMimbType_LiteralSerializer.deserialize(ns2_RunMimbRequest_QNAME, reader, context);
            member = tmp;
            // A null from the nested serializer is refused rather than stored, so every
            // deserialized request carries a RunMimbRequest.
            if (member == null)
                throw new com.sun.xml.rpc.encoding.DeserializationException("literal.unexpectedNull");
            instance.setRunMimbRequest((MITI.sf.client.gen.RunMimbType)member);
        } else
            throw new com.sun.xml.rpc.encoding.DeserializationException(
                    "literal.unexpectedElementName", 
                    new Object [] { ns2_RunMimbRequest_QNAME, reader.getName()});
        // After the single child the next event must be the outer end tag; a second child of any
        // name makes verifyReaderState throw.
        reader.nextElementContent();
        XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        
        return instance;
    }
    
    public void doSerializeAttributes(Object obj,
        com.sun.xml.rpc.streaming.XMLWriter writer,
        com.sun.xml.rpc.encoding.SOAPSerializationContext context)  throws Exception {
        // Only casts; a request carries no attributes, so nothing is written here.
        MITI.sf.client.gen.StartMimbRequest instance = (MITI.sf.client.gen.StartMimbRequest)obj;
        
    }
    
    public void doSerialize(Object obj,
        com.sun.xml.rpc.streaming.XMLWriter writer,
        com.sun.xml.rpc.encoding.SOAPSerializationContext context)  throws Exception {
        MITI.sf.client.gen.StartMimbRequest instance = (MITI.sf.client.gen.StartMimbRequest)obj;
        
        // Writing a request with no RunMimbRequest throws instead of emitting an empty element,
        // matching the read side, which also rejects a missing child.
        if (instance.getRunMimbRequest() == null) {
            throw new com.sun.xml.rpc.encoding.SerializationException("literal.unexpectedNull");
        }
        ns2_myRunMimbType_LiteralSerializer.serialize(instance.getRunMimbRequest(), ns2_RunMimbRequest_QNAME, null, writer, context);
    }
}
