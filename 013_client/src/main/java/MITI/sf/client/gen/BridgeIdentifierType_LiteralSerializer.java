/*
 * Reads and writes BridgeIdentifierType as an empty literal XML element carrying two required,
 * unqualified attributes: bridgeIdentifier as an xsd:string and direction as a DirectionType.
 * doDeserialize fills a new instance from the start tag's attributes and then demands the end tag.
 * doSerializeAttributes writes the same two attributes, and doSerialize adds no content, so the
 * element gets no children.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;

public class BridgeIdentifierType_LiteralSerializer extends LiteralObjectSerializerBase implements com.sun.xml.rpc.encoding.Initializable  {
    public BridgeIdentifierType_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle) { 
        this(type, encodingStyle, false);
    }
    /**
     * encodeType defaults to false through the shorter constructor, and both constructors end in
     * the base constructor with the given type and encoding style.
     */
    public BridgeIdentifierType_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) { 
        super(type, true, encodingStyle, encodeType);
    }
    public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) throws Exception { 
    }
    private static final javax.xml.namespace.QName BRIDGE_IDENTIFIER_QNAME = new javax.xml.namespace.QName("", "bridgeIdentifier");
    private static final javax.xml.namespace.QName DIRECTION_QNAME = new javax.xml.namespace.QName("", "direction");
    public java.lang.Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws Exception {

        BridgeIdentifierType instance = new BridgeIdentifierType();
        java.lang.Object member = null;
        com.sun.xml.rpc.streaming.Attributes attrs = reader.getAttributes();
        java.lang.Object attrValue = null;
        
        // A missing bridgeIdentifier aborts with a DeserializationException naming the attribute's
        // QName, and no instance is returned.
        String attrString = attrs.getValue(BRIDGE_IDENTIFIER_QNAME);
        if (attrString != null) {
            attrValue = XSDStringEncoder.getInstance().stringToObject(attrString, reader);
            instance.setBridgeIdentifier((java.lang.String)attrValue);
        } else {throw new com.sun.xml.rpc.encoding.DeserializationException("literal.missingRequiredAttribute", new java.lang.Object[] {BRIDGE_IDENTIFIER_QNAME});}
        
        attrString = attrs.getValue(DIRECTION_QNAME);
        if (attrString != null) {
            // The direction text is converted by DirectionType_Encoder. As with bridgeIdentifier,
            // its absence is an error rather than a null field.
            attrValue = DirectionType_Encoder.getInstance().stringToObject(attrString, reader);
            instance.setDirection((MITI.sf.client.gen.DirectionType)attrValue);
        } else {throw new com.sun.xml.rpc.encoding.DeserializationException("literal.missingRequiredAttribute", new java.lang.Object[] {DIRECTION_QNAME});}
        
        
        // Skipping to the next element-level event must reach this element's end tag, so any child
        // element makes the following check throw.
        reader.nextElementContent();
        com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return instance;
    }
    public void doSerializeAttributes(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        BridgeIdentifierType instance = (BridgeIdentifierType)obj;

        java.lang.Object attrValue = null;
        
        
        // Serialization enforces the same rule as reading: a null bridgeIdentifier throws before
        // anything is written for it.
        if (instance.getBridgeIdentifier() != null) {
            attrValue = instance.getBridgeIdentifier();
            writer.writeAttribute(BRIDGE_IDENTIFIER_QNAME, XSDStringEncoder.getInstance().objectToString(attrValue, writer));
        } else {throw new com.sun.xml.rpc.encoding.DeserializationException("literal.requiredAttributeConstraint", new java.lang.Object[] {BRIDGE_IDENTIFIER_QNAME});}
        
        // A null direction also throws, even after bridgeIdentifier has already been written to
        // the start tag.
        if (instance.getDirection() != null) {
            attrValue = instance.getDirection();
            writer.writeAttribute(DIRECTION_QNAME, DirectionType_Encoder.getInstance().objectToString(attrValue, writer));
        } else {throw new com.sun.xml.rpc.encoding.DeserializationException("literal.requiredAttributeConstraint", new java.lang.Object[] {DIRECTION_QNAME});}
        
    }
    public void doSerialize(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        BridgeIdentifierType instance = (BridgeIdentifierType)obj;
    }
}
