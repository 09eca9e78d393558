/*
 * Converts a RunMimbExtendedRequest to and from literal XML for the JAX-RPC runtime. initialize
 * must run first. It looks up the nested serializers for the bridge run configuration,
 * transformation and subset types in the type-mapping registry and keeps them in instance fields
 * that both directions use. Reading takes up to four attributes from the start tag, then a
 * required Import child and optional Transform, Subset and Export children in that fixed order,
 * and ends at the closing tag. Writing mirrors this: doSerializeAttributes emits the non-null
 * attributes, and doSerialize emits Import followed by whichever optional children are non-null.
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

public class RunMimbExtendedRequest_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    /**
     * Shorthand constructor that delegates with encodeType set to false.
     */
    public RunMimbExtendedRequest_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }
    
    public RunMimbExtendedRequest_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }
    
    /**
     * Fetches one nested serializer per child type from the registry, keyed by an empty encoding
     * style, the Java Class and the XML type name. Import and Export share the
     * BridgeRunConfigurationType serializer, so only three lookups are needed for four children.
     * Until this runs, the three serializer fields are null, and deserializing or serializing any
     * child throws NullPointerException.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        // When the static Class cache is still null, the assignment inside the argument loads the
        // class by name and stores it in the same call. Later calls, from any instance, take the
        // else branch and reuse the cached Class.
        if(MITI.sf.client.gen.RunMimbExtendedRequest_LiteralSerializer.class$MITI$sf$client$gen$BridgeRunConfigurationType == null) {
            ns2_myBridgeRunConfigurationType_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", (RunMimbExtendedRequest_LiteralSerializer.class$MITI$sf$client$gen$BridgeRunConfigurationType = RunMimbExtendedRequest_LiteralSerializer.class$("MITI.sf.client.gen.BridgeRunConfigurationType")), ns2_BridgeRunConfigurationType_TYPE_QNAME);
        } else {
            ns2_myBridgeRunConfigurationType_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", RunMimbExtendedRequest_LiteralSerializer.class$MITI$sf$client$gen$BridgeRunConfigurationType, ns2_BridgeRunConfigurationType_TYPE_QNAME);
        }
        if(MITI.sf.client.gen.RunMimbExtendedRequest_LiteralSerializer.class$MITI$sf$client$gen$MIMBTransformationType == null) {
            ns5_myMIMBTransformationType_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", (RunMimbExtendedRequest_LiteralSerializer.class$MITI$sf$client$gen$MIMBTransformationType = RunMimbExtendedRequest_LiteralSerializer.class$("MITI.sf.client.gen.MIMBTransformationType")), ns5_MIMBTransformationType_TYPE_QNAME);
        } else {
            ns5_myMIMBTransformationType_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", RunMimbExtendedRequest_LiteralSerializer.class$MITI$sf$client$gen$MIMBTransformationType, ns5_MIMBTransformationType_TYPE_QNAME);
        }
        if(MITI.sf.client.gen.RunMimbExtendedRequest_LiteralSerializer.class$MITI$sf$client$gen$Subset == null) {
            ns5_mySubset_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", (RunMimbExtendedRequest_LiteralSerializer.class$MITI$sf$client$gen$Subset = RunMimbExtendedRequest_LiteralSerializer.class$("MITI.sf.client.gen.Subset")), ns5_Subset_TYPE_QNAME);
        } else {
            ns5_mySubset_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", RunMimbExtendedRequest_LiteralSerializer.class$MITI$sf$client$gen$Subset, ns5_Subset_TYPE_QNAME);
        }
    }
    
    /**
     * Expects the reader on the start tag of the request element, because the attributes are read
     * from that tag before the reader moves. An attribute that is absent leaves its field null.
     * Each child is decoded by its nested serializer, and the reader is then advanced so that
     * elementName always names the next unread element or the closing tag.
     */
    public Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws Exception {
        MITI.sf.client.gen.RunMimbExtendedRequest instance = new MITI.sf.client.gen.RunMimbExtendedRequest();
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
            // validationLevel goes through ValidationLevelType_Encoder instead of the string
            // encoder, so the attribute text becomes a ValidationLevelType value.
            instance.setValidationLevel((MITI.sf.client.gen.ValidationLevelType)(MITI.sf.client.gen.ValidationLevelType)ValidationLevelType_Encoder.getInstance().stringToObject(attrValueString, reader));
        }
        attrValueString = attrs.getValue(ns1_language_QNAME);
        if(attrValueString != null) {
            instance.setLanguage((java.lang.String)(java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().stringToObject(attrValueString, reader));
        }
        attrValueString = attrs.getValue(ns1_commandLineFile_QNAME);
        if(attrValueString != null) {
            instance.setCommandLineFile((java.lang.String)(java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().stringToObject(attrValueString, reader));
        }
        // Moves from the element's start tag to its first child element, or to its end tag if it
        // has no children.
        reader.nextElementContent();
        elementName = reader.getName();
        // Import is mandatory. If the element has no children, the reader is at END and
        // expectedElementName is thrown. If a different child comes first, unexpectedElementName
        // reports the expected name and the actual one.
        if(reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START) {
            if(elementName.equals(ns5_Import_QNAME)) {
                value = ns2_myBridgeRunConfigurationType_LiteralSerializer.deserialize(ns5_Import_QNAME, reader, context);
                // A null result from the nested serializer, for example from a nil element, is
                // rejected because Import may not be null.
                if(value == null) throw new DeserializationException("literal.unexpectedNull");
                instance.set_import((BridgeRunConfigurationType) value);
                reader.nextElementContent();
                elementName = reader.getName();
            } else {
                throw new DeserializationException("literal.unexpectedElementName", new Object[] {ns5_Import_QNAME, reader.getName()});
            }
        } else {
            throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
        }
        // The optional children are checked once each, in the order Transform, Subset, Export, and
        // any of them may be skipped. Example: Import then Export matches here only at the Export
        // check. Import, Export, Subset leaves Subset unread, so the final state check fails.
        if(reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(ns5_Transform_QNAME)) {
            value = ns5_myMIMBTransformationType_LiteralSerializer.deserialize(ns5_Transform_QNAME, reader, context);
            if(value == null) throw new DeserializationException("literal.unexpectedNull");
            instance.setTransform((MIMBTransformationType) value);
            reader.nextElementContent();
            elementName = reader.getName();
        }
        if(reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(ns5_Subset_QNAME)) {
            value = ns5_mySubset_LiteralSerializer.deserialize(ns5_Subset_QNAME, reader, context);
            if(value == null) throw new DeserializationException("literal.unexpectedNull");
            instance.setSubset((Subset) value);
            reader.nextElementContent();
            elementName = reader.getName();
        }
        if(reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(ns5_Export_QNAME)) {
            value = ns2_myBridgeRunConfigurationType_LiteralSerializer.deserialize(ns5_Export_QNAME, reader, context);
            if(value == null) throw new DeserializationException("literal.unexpectedNull");
            instance.setExport((BridgeRunConfigurationType) value);
            reader.nextElementContent();
            elementName = reader.getName();
        }
        // Requires the reader to be at the closing tag. An unknown element, a repeated element or
        // an element out of order leaves the reader at START, and this check fails.
        XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return (Object) instance;
    }
    
    /**
     * Writes each attribute only when its field is non-null, so a null field produces no attribute
     * at all rather than an empty one.
     */
    public void doSerializeAttributes(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        RunMimbExtendedRequest instance = (RunMimbExtendedRequest) obj;
        if(instance.getUserIdentity() != null) {
            writer.writeAttribute(ns1_userIdentity_QNAME, (String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString(instance.getUserIdentity(), writer));
        }
        if(instance.getValidationLevel() != null) {
            writer.writeAttribute(ns1_validationLevel_QNAME, (String)ValidationLevelType_Encoder.getInstance().objectToString(instance.getValidationLevel(), writer));
        }
        if(instance.getLanguage() != null) {
            writer.writeAttribute(ns1_language_QNAME, (String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString(instance.getLanguage(), writer));
        }
        if(instance.getCommandLineFile() != null) {
            writer.writeAttribute(ns1_commandLineFile_QNAME, (String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString(instance.getCommandLineFile(), writer));
        }
    }
    
    /**
     * Writes the child elements in the same order that doDeserialize reads them, so the output can
     * be read back.
     */
    public void doSerialize(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        RunMimbExtendedRequest instance = (RunMimbExtendedRequest) obj;
        // Import is required on the wire. A null value throws before any child element is written.
        if(instance.get_import() == null) throw new SerializationException("literal.unexpectedNull");
        ns2_myBridgeRunConfigurationType_LiteralSerializer.serialize(instance.get_import(), ns5_Import_QNAME, null, writer, context);
        // Transform, Subset and Export are skipped when null, which matches the optional checks on
        // the reading side.
        if(instance.getTransform() != null) {
            ns5_myMIMBTransformationType_LiteralSerializer.serialize(instance.getTransform(), ns5_Transform_QNAME, null, writer, context);
        }
        if(instance.getSubset() != null) {
            ns5_mySubset_LiteralSerializer.serialize(instance.getSubset(), ns5_Subset_QNAME, null, writer, context);
        }
        if(instance.getExport() != null) {
            ns2_myBridgeRunConfigurationType_LiteralSerializer.serialize(instance.getExport(), ns5_Export_QNAME, null, writer, context);
        }
    }
    
    /**
     * The attribute names have an empty namespace, so they are unqualified, while the child
     * elements use the extended namespace.
     */
    private static final javax.xml.namespace.QName ns1_userIdentity_QNAME = new QName("", "userIdentity");
    private static final javax.xml.namespace.QName ns1_validationLevel_QNAME = new QName("", "validationLevel");
    private static final javax.xml.namespace.QName ns1_language_QNAME = new QName("", "language");
    private static final javax.xml.namespace.QName ns1_commandLineFile_QNAME = new QName("", "commandLineFile");
    /**
     * The Import and Export element names are in the extended namespace, but their type name below
     * lies in the base namespace. That type name is used only for the registry lookup in
     * initialize.
     */
    private static final javax.xml.namespace.QName ns5_Import_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "Import");
    private static final javax.xml.namespace.QName ns2_BridgeRunConfigurationType_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "BridgeRunConfigurationType");
    /**
     * Shared by Import and Export. It is set only by initialize.
     */
    private CombinedSerializer ns2_myBridgeRunConfigurationType_LiteralSerializer;
    private static final javax.xml.namespace.QName ns5_Transform_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "Transform");
    private static final javax.xml.namespace.QName ns5_MIMBTransformationType_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "MIMBTransformationType");
    private CombinedSerializer ns5_myMIMBTransformationType_LiteralSerializer;
    private static final javax.xml.namespace.QName ns5_Subset_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "Subset");
    /**
     * The local name and namespace are the same as in the Subset element name above. This constant
     * names the schema type used for the registry lookup, while the other names the element on the
     * wire.
     */
    private static final javax.xml.namespace.QName ns5_Subset_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "Subset");
    private CombinedSerializer ns5_mySubset_LiteralSerializer;
    private static final javax.xml.namespace.QName ns5_Export_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "Export");
    
    /**
     * Loads a class by its fully qualified name. A missing class becomes an unchecked
     * NoClassDefFoundError that keeps the ClassNotFoundException as its cause, so initialize needs
     * no extra catch.
     */
    static Class class$(java.lang.String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
    /**
     * Static caches of the nested Class objects, shared by all instances of this serializer and
     * filled lazily by initialize.
     */
    static Class class$MITI$sf$client$gen$BridgeRunConfigurationType;
    static Class class$MITI$sf$client$gen$MIMBTransformationType;
    static Class class$MITI$sf$client$gen$Subset;
}
