/*
 * Converts a RunMimbType to and from literal XML in the base namespace. initialize must run first,
 * because it fetches the one BridgeRunConfigurationType serializer that both the Import and Export
 * children use. Reading takes up to three attributes from the start tag, then requires exactly
 * Import followed by Export, then the closing tag. Writing emits the non-null attributes and then
 * both children, each of which must be non-null.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SerializationException;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReaderUtil;

import javax.xml.namespace.QName;

public class RunMimbType_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    public RunMimbType_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }
    
    public RunMimbType_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }
    
    /**
     * Loads the BridgeRunConfigurationType Class once into the static cache and fetches its
     * serializer by an empty encoding style and type name. Until this runs, the serializer field
     * is null, and reading or writing a child throws NullPointerException.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        if(MITI.sf.client.gen.RunMimbType_LiteralSerializer.class$MITI$sf$client$gen$BridgeRunConfigurationType == null) {
            ns2_myBridgeRunConfigurationType_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", (RunMimbType_LiteralSerializer.class$MITI$sf$client$gen$BridgeRunConfigurationType = RunMimbType_LiteralSerializer.class$("MITI.sf.client.gen.BridgeRunConfigurationType")), ns2_BridgeRunConfigurationType_TYPE_QNAME);
        } else {
            ns2_myBridgeRunConfigurationType_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", RunMimbType_LiteralSerializer.class$MITI$sf$client$gen$BridgeRunConfigurationType, ns2_BridgeRunConfigurationType_TYPE_QNAME);
        }
    }
    
    /**
     * Reads the attributes from the start tag before moving the reader. An absent attribute leaves
     * its field null. After each child, the reader is advanced so that elementName names the next
     * element or the closing tag.
     */
    public Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws Exception {
        MITI.sf.client.gen.RunMimbType instance = new MITI.sf.client.gen.RunMimbType();
        Object member = null;
        QName elementName;
        Object value;
        com.sun.xml.rpc.streaming.Attributes attrs = reader.getAttributes();
        String attrValueString = null;
        attrValueString = attrs.getValue(ns1_userIdentity_QNAME);
        if(attrValueString != null) {
            instance.setUserIdentity((java.lang.String)(java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().stringToObject(attrValueString, reader));
        }
        attrValueString = attrs.getValue(ns1_validationLevel_QNAME);
        if(attrValueString != null) {
            // validationLevel is converted by ValidationLevelType_Encoder, and the two string
            // attributes by the XSD string encoder.
            instance.setValidationLevel((MITI.sf.client.gen.ValidationLevelType)(MITI.sf.client.gen.ValidationLevelType)ValidationLevelType_Encoder.getInstance().stringToObject(attrValueString, reader));
        }
        attrValueString = attrs.getValue(ns1_language_QNAME);
        if(attrValueString != null) {
            instance.setLanguage((java.lang.String)(java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().stringToObject(attrValueString, reader));
        }
        // Moves from the start tag to the first child element, or to the end tag if there are no
        // children.
        reader.nextElementContent();
        elementName = reader.getName();
        // Import must come first. An empty element throws expectedElementName, and another child
        // first throws unexpectedElementName with the expected and actual names.
        if(reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START) {
            if(elementName.equals(ns2_Import_QNAME)) {
                value = ns2_myBridgeRunConfigurationType_LiteralSerializer.deserialize(ns2_Import_QNAME, reader, context);
                // A null result, for example from a nil Import, is rejected because the field is
                // required.
                if(value == null) throw new DeserializationException("literal.unexpectedNull");
                instance.set_import((BridgeRunConfigurationType) value);
                reader.nextElementContent();
                elementName = reader.getName();
            } else {
                throw new DeserializationException("literal.unexpectedElementName", new Object[] {ns2_Import_QNAME, reader.getName()});
            }
        } else {
            throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
        }
        // Unlike the optional children of the extended request, Export is mandatory here. If
        // Import is the last child, the reader is at END and expectedElementName is thrown. Any
        // other element in second place throws unexpectedElementName.
        if(reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START) {
            if(elementName.equals(ns2_Export_QNAME)) {
                value = ns2_myBridgeRunConfigurationType_LiteralSerializer.deserialize(ns2_Export_QNAME, reader, context);
                if(value == null) throw new DeserializationException("literal.unexpectedNull");
                instance.setExport((BridgeRunConfigurationType) value);
                reader.nextElementContent();
                elementName = reader.getName();
            } else {
                throw new DeserializationException("literal.unexpectedElementName", new Object[] {ns2_Export_QNAME, reader.getName()});
            }
        } else {
            throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
        }
        // Requires the closing tag right after Export, so a third child of any kind fails here.
        XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return (Object) instance;
    }
    
    /**
     * Writes each attribute only when its field is non-null, so a null field produces no
     * attribute.
     */
    public void doSerializeAttributes(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        RunMimbType instance = (RunMimbType) obj;
        if(instance.getUserIdentity() != null) {
            writer.writeAttribute(ns1_userIdentity_QNAME, (String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString(instance.getUserIdentity(), writer));
        }
        if(instance.getValidationLevel() != null) {
            writer.writeAttribute(ns1_validationLevel_QNAME, (String)ValidationLevelType_Encoder.getInstance().objectToString(instance.getValidationLevel(), writer));
        }
        if(instance.getLanguage() != null) {
            writer.writeAttribute(ns1_language_QNAME, (String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString(instance.getLanguage(), writer));
        }
    }
    
    /**
     * Writes Import and then Export, the only order that doDeserialize accepts.
     */
    public void doSerialize(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        RunMimbType instance = (RunMimbType) obj;
        // Both children are required. If _import is set but export is null, the Import element has
        // already been written when the exception for Export is thrown.
        if(instance.get_import() == null) throw new SerializationException("literal.unexpectedNull");
        ns2_myBridgeRunConfigurationType_LiteralSerializer.serialize(instance.get_import(), ns2_Import_QNAME, null, writer, context);
        if(instance.getExport() == null) throw new SerializationException("literal.unexpectedNull");
        ns2_myBridgeRunConfigurationType_LiteralSerializer.serialize(instance.getExport(), ns2_Export_QNAME, null, writer, context);
    }
    
    /**
     * The attribute names are unqualified (empty namespace), while both child element names use
     * the base namespace.
     */
    private static final javax.xml.namespace.QName ns1_userIdentity_QNAME = new QName("", "userIdentity");
    private static final javax.xml.namespace.QName ns1_validationLevel_QNAME = new QName("", "validationLevel");
    private static final javax.xml.namespace.QName ns1_language_QNAME = new QName("", "language");
    private static final javax.xml.namespace.QName ns2_Import_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "Import");
    /**
     * This is the schema type name used for the registry lookup, not an element name on the wire.
     */
    private static final javax.xml.namespace.QName ns2_BridgeRunConfigurationType_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "BridgeRunConfigurationType");
    private CombinedSerializer ns2_myBridgeRunConfigurationType_LiteralSerializer;
    private static final javax.xml.namespace.QName ns2_Export_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "Export");
    
    /**
     * Loads a class by name. A missing class is rethrown as a NoClassDefFoundError that keeps the
     * original exception as its cause.
     */
    static Class class$(java.lang.String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
    /**
     * Static cache of the BridgeRunConfigurationType Class, shared by all instances and filled the
     * first time initialize runs.
     */
    static Class class$MITI$sf$client$gen$BridgeRunConfigurationType;
}
