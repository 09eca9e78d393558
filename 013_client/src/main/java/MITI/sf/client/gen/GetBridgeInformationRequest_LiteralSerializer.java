/*
 * Turns a GetBridgeInformationRequest into a literal XML element and back, using five attributes
 * and no child content. bridgeIdentifier and direction are required, while userIdentity, language
 * and bridgeDisplayName are optional. Reading checks the required pair in nested order, then picks
 * up whichever optional attributes exist, and finally demands the element's end tag. Writing
 * follows the same nesting and emits non-null optional fields only after both required ones. Four
 * of the values use the XSD string encoder, and direction alone goes through DirectionType_Encoder
 * to become a DirectionType.
 */
package MITI.sf.client.gen;

public class GetBridgeInformationRequest_LiteralSerializer
   extends com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase
   implements com.sun.xml.rpc.encoding.Initializable {
    
    /**
     * Attribute names used by both reading and writing; keeping them in one place keeps the two
     * directions consistent.
     */
    private static final javax.xml.namespace.QName ns1_bridgeIdentifier_QNAME = new javax.xml.namespace.QName("", "bridgeIdentifier");
    private static final javax.xml.namespace.QName ns1_direction_QNAME = new javax.xml.namespace.QName("", "direction");
    private static final javax.xml.namespace.QName ns1_userIdentity_QNAME = new javax.xml.namespace.QName("", "userIdentity");
    private static final javax.xml.namespace.QName ns1_language_QNAME = new javax.xml.namespace.QName("", "language");
    private static final javax.xml.namespace.QName ns1_bridgeDisplayName_QNAME = new javax.xml.namespace.QName("", "bridgeDisplayName");

    /**
     * Passes false for encodeType to the full constructor.
     */
    public GetBridgeInformationRequest_LiteralSerializer(
        javax.xml.namespace.QName type, 
        java.lang.String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public GetBridgeInformationRequest_LiteralSerializer(
        javax.xml.namespace.QName type, 
        java.lang.String encodingStyle, 
        boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * Empty: both encoders used here are fetched as singletons inside the methods, so nothing is
     * taken from the registry.
     */
    public void initialize(
        com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) 
        throws java.lang.Exception {
    }

    public java.lang.Object doDeserialize(
        com.sun.xml.rpc.streaming.XMLReader reader, 
        com.sun.xml.rpc.encoding.SOAPDeserializationContext context) 
        throws java.lang.Exception {
        MITI.sf.client.gen.GetBridgeInformationRequest instance = new MITI.sf.client.gen.GetBridgeInformationRequest();
        java.lang.Object member = null;
        com.sun.xml.rpc.streaming.Attributes attrs = reader.getAttributes();
        java.lang.String stringValue = null;
        
        // bridgeIdentifier is the outermost check, so an element missing it is rejected naming
        // bridgeIdentifier whatever else it carries.
        if ((stringValue = attrs.getValue(ns1_bridgeIdentifier_QNAME)) != null) {
            instance.setBridgeIdentifier (
                (java.lang.String) com.sun.xml.
                rpc.encoding.simpletype.XSDStringEncoder.getInstance().
                stringToObject(stringValue, reader));
            // The attribute text is turned into a DirectionType by DirectionType_Encoder. This is
            // the only non-string field in the request.
            if ((stringValue = attrs.getValue(ns1_direction_QNAME)) != null) {
                instance.setDirection (
                    (MITI.sf.client.gen.DirectionType) MITI.
                    sf.client.gen.DirectionType_Encoder.getInstance().
                    stringToObject(stringValue, reader));
                // The three optional attributes are examined only after both required ones were
                // found, and each one independently. For example, an element with
                // bridgeIdentifier, direction and language but no userIdentity yields a null
                // userIdentity and null bridgeDisplayName, with the other three fields set.
                if ((stringValue = attrs.getValue(ns1_userIdentity_QNAME)) != null) {
                    instance.setUserIdentity (
                        (java.lang.String) com.sun.xml.
                        rpc.encoding.simpletype.XSDStringEncoder.getInstance().
                        stringToObject(stringValue, reader));
                }
                if ((stringValue = attrs.getValue(ns1_language_QNAME)) != null) {
                    instance.setLanguage (
                        (java.lang.String) com.sun.xml.
                        rpc.encoding.simpletype.XSDStringEncoder.getInstance().
                        stringToObject(stringValue, reader));
                }
                if ((stringValue = attrs.getValue(ns1_bridgeDisplayName_QNAME)) != null) {
                    instance.setBridgeDisplayName (
                        (java.lang.String) com.sun.xml.
                        rpc.encoding.simpletype.XSDStringEncoder.getInstance().
                        stringToObject(stringValue, reader));
                }
            } else {
                
                // Reached when bridgeIdentifier was present and already set on the instance but
                // direction is absent; the exception names direction.
                throw new com.sun.xml.rpc.encoding.DeserializationException(
                    "literal.missingRequiredAttribute", 
                    new java.lang.Object[] {ns1_direction_QNAME});
            }
        } else {
            
            throw new com.sun.xml.rpc.encoding.DeserializationException(
                "literal.missingRequiredAttribute", 
                new java.lang.Object[] {ns1_bridgeIdentifier_QNAME});
        }
        
        // Steps to the next event and requires this element's end tag, so any child element is an
        // error.
        reader.nextElementContent();
        com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(
            reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return instance;
    }

    public void doSerializeAttributes(
        java.lang.Object obj, 
        com.sun.xml.rpc.streaming.XMLWriter writer, 
        com.sun.xml.rpc.encoding.SOAPSerializationContext context) 
        throws java.lang.Exception {
        MITI.sf.client.gen.GetBridgeInformationRequest instance = (MITI.sf.client.gen.GetBridgeInformationRequest)obj;
        
        // Attributes are written in the order bridgeIdentifier, direction, userIdentity, language,
        // bridgeDisplayName. A null bridgeIdentifier throws before anything is written.
        if (instance.getBridgeIdentifier() != null) {
            writer.writeAttribute(ns1_bridgeIdentifier_QNAME,
                com.sun.xml.rpc.encoding.simpletype.
                XSDStringEncoder.getInstance().
                objectToString(instance.getBridgeIdentifier(), writer));
            // A null direction throws after bridgeIdentifier was already written.
            if (instance.getDirection() != null) {
                writer.writeAttribute(ns1_direction_QNAME,
                    MITI.sf.client.gen.DirectionType_Encoder.getInstance().
                    objectToString(instance.getDirection(), writer));
                // Optional fields that are null are omitted, matching how reading leaves absent
                // attributes null.
                if (instance.getUserIdentity() != null) {
                    writer.writeAttribute(ns1_userIdentity_QNAME,
                        com.sun.xml.rpc.encoding.simpletype.
                        XSDStringEncoder.getInstance().
                        objectToString(instance.getUserIdentity(), writer));
                }
                if (instance.getLanguage() != null) {
                    writer.writeAttribute(ns1_language_QNAME,
                        com.sun.xml.rpc.encoding.simpletype.
                        XSDStringEncoder.getInstance().
                        objectToString(instance.getLanguage(), writer));
                }
                if (instance.getBridgeDisplayName() != null) {
                    writer.writeAttribute(ns1_bridgeDisplayName_QNAME,
                        com.sun.xml.rpc.encoding.simpletype.
                        XSDStringEncoder.getInstance().
                        objectToString(instance.getBridgeDisplayName(), writer));
                }
            } else {
                
                throw new com.sun.xml.rpc.encoding.DeserializationException(
                    "literal.requiredAttributeConstraint", 
                    new java.lang.Object[] {ns1_direction_QNAME});
            }
        } else {
            
            throw new com.sun.xml.rpc.encoding.DeserializationException(
                "literal.requiredAttributeConstraint", 
                new java.lang.Object[] {ns1_bridgeIdentifier_QNAME});
        }
    }

    /**
     * Writes no content because every field of the request was already written as an attribute.
     */
    public void doSerialize(
        java.lang.Object obj, 
        com.sun.xml.rpc.streaming.XMLWriter writer, 
        com.sun.xml.rpc.encoding.SOAPSerializationContext context) 
        throws java.lang.Exception {
        MITI.sf.client.gen.GetBridgeInformationRequest instance = (MITI.sf.client.gen.GetBridgeInformationRequest)obj;
        
    }
}
