/*
 * Maps a Repository to XML with two optional, namespace-qualified children in fixed order:
 * Directory, a string, then Database, a Database object. initialize must run before any read or
 * write, because it fetches from the registry the two delegate serializers that both directions
 * call; until then both fields are null. doSerialize writes non-null members in the same order
 * doDeserialize expects them, so its output can be read back. Absent elements leave the properties
 * null.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;

import javax.xml.namespace.QName;

public class Repository_LiteralSerializer extends LiteralObjectSerializerBase implements com.sun.xml.rpc.encoding.Initializable {

    private static final QName ns1_Directory_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Directory");
    private static final QName directory_SERIALIZER_TYPE_QNAME = com.sun.xml.rpc.wsdl.document.schema.SchemaConstants.QNAME_TYPE_STRING;
    /**
     * Like directory_Serializer, this is filled only by initialize.
     */
    private CombinedSerializer directory_Serializer;
    private static final QName ns1_Database_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Database");
    private static final QName database_SERIALIZER_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Database");
    private CombinedSerializer database_Serializer;

    /**
     * Constructor with QNames
     * @param type qualified name of the type
     * @param encodingStyle encoding style
     */
    public Repository_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    /**
     * Constructor with QNames
     * @param type qualified name of the type
     * @param encodingStyle encoding style
     * @param encodeType whether or not to encode type
     */
    public Repository_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * Initialize
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        directory_Serializer = (CombinedSerializer)registry.getSerializer("", String.class, directory_SERIALIZER_TYPE_QNAME);
        database_Serializer = (CombinedSerializer)registry.getSerializer("", Database.class, database_SERIALIZER_TYPE_QNAME);
    }

    /**
     * Deserialize the element
     * @param context deserialization context
     * @param reader XML reader
     * @throws Exception if there's a serialization exception
     */
    public Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws java.lang.Exception {
        Repository instance = new Repository();
        Object member = null;
        Object value = null;
        // Advances to the first child element or to the end tag of the enclosing element.
        reader.nextElementContent();
        QName elementName = reader.getName();
        if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(ns1_Directory_QNAME)) {
            member = directory_Serializer.deserialize(ns1_Directory_QNAME, reader, context);
            // A child that decodes to null is rejected rather than stored as a null property.
            if (member == null) {
                throw new com.sun.xml.rpc.encoding.DeserializationException("literal.unexpectedNull");
            }
            instance.setDirectory((java.lang.String)member);
            reader.nextElementContent();
        }
        // The name is read again because the reader may have moved past Directory; if Directory
        // was absent, this is the same element tested above.
        elementName = reader.getName();
        // Database is accepted only after Directory. For <Database/> followed by <Directory/>, the
        // first test skips, Database is read, and the later Directory makes the end-tag check
        // fail.
        if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(ns1_Database_QNAME)) {
            member = database_Serializer.deserialize(ns1_Database_QNAME, reader, context);
            if (member == null) {
                throw new com.sun.xml.rpc.encoding.DeserializationException("literal.unexpectedNull");
            }
            instance.setDatabase((MITI.sf.client.gen.Database)member);
            reader.nextElementContent();
        }
        // Any unexpected, repeated or out-of-order child leaves the reader away from the end tag,
        // which this check rejects.
        com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return instance;
    }

    /**
     * Serialize the attributes
     */
    public void doSerializeAttributes(Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        Repository instance = (Repository)obj;
    }

    /**
     * Serialize the body
     */
    public void doSerialize(Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        Repository instance = (Repository)obj;
        // Null members are skipped, mirroring the optional reads, and writing Directory first
        // keeps the order that doDeserialize relies on.
        if (instance.getDirectory() != null) {
            directory_Serializer.serialize(instance.getDirectory(), ns1_Directory_QNAME, null, writer, context);
        }
        if (instance.getDatabase() != null) {
            database_Serializer.serialize(instance.getDatabase(), ns1_Database_QNAME, null, writer, context);
        }
    }

}
