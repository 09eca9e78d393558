/*
 * Converts License_Type objects to and from literal XML with up to three child elements, Mode, Key
 * and Server, in that order. initialize must run before either direction: it fetches the
 * registry's string serializer, which is used for both Mode and Key, and the Server serializer.
 * Deserialization fills a new License_Type from whichever children are present. Serialization
 * writes only the non-null properties, so a property left null is absent from the XML.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

public class License_Type_LiteralSerializer
    extends LiteralObjectSerializerBase
    implements Initializable
{
    private static final QName MODE_QNAME =
        new QName("http://metaintegration.net/MIMB/setup/5", "Mode");
    private static final QName STRING_TYPE_QNAME =
        SchemaConstants.QNAME_TYPE_STRING;
    private CombinedSerializer stringSerializer;

    private static final QName KEY_QNAME =
        new QName("http://metaintegration.net/MIMB/setup/5", "Key");
    private static final QName SERVER_QNAME =
        new QName("http://metaintegration.net/MIMB/setup/5", "Server");
    /**
     * Same namespace and local name as SERVER_QNAME: one names the element, and this one names its
     * schema type for the registry lookup.
     */
    private static final QName SERVER_TYPE_QNAME =
        new QName("http://metaintegration.net/MIMB/setup/5", "Server");
    private CombinedSerializer serverSerializer;

    public License_Type_LiteralSerializer(QName type, String encodingStyle) {
        // Delegates with encodeType set to false.
        this(type, encodingStyle, false);
    }

    public License_Type_LiteralSerializer(
        QName type, String encodingStyle, boolean encodeType)
    {
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * Each class is looked up once and cached in a static field; an unknown class fails with
     * NoClassDefFoundError from loadClass.
     */
    public void initialize(InternalTypeMappingRegistry registry)
        throws Exception
    {
        stringSerializer = 
          (CombinedSerializer)registry.getSerializer(
          "",
          stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
          STRING_TYPE_QNAME);
        serverSerializer = 
          (CombinedSerializer)registry.getSerializer(
          "",
          serverClass == null ? (serverClass = loadClass("MITI.sf.client.gen.Server")) : serverClass,
          SERVER_TYPE_QNAME);
    }

    /**
     * Each child is optional but must appear in the fixed order. For example, Key followed by Mode
     * reads Key, then finds Mode where the end tag is expected, and the final state check throws.
     */
    public Object doDeserialize(
            XMLReader reader, SOAPDeserializationContext context)
        throws Exception
    {
        License_Type instance = new License_Type();
        Object member = null;

        // Deserialize the mode sub-element.
        reader.nextElementContent();
        // The name is fetched first but is compared only when the reader sits on a start tag.
        QName elementName = reader.getName();
        if (reader.getState() == XMLReader.START &&
            elementName.equals(MODE_QNAME)) {
            member = stringSerializer.deserialize(
                MODE_QNAME, reader, context);
            // A child element that deserializes to null is rejected instead of leaving the
            // property null.
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setMode((java.lang.String)member);
            // Advances past the Mode element so the next check sees the following sibling or the
            // parent's end tag.
            reader.nextElementContent();
        }

        // Deserialize the key sub-element.
        elementName = reader.getName();
        if (reader.getState() == XMLReader.START &&
            elementName.equals(KEY_QNAME)) {
            member = stringSerializer.deserialize(
                KEY_QNAME, reader, context);
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setKey((java.lang.String)member);
            reader.nextElementContent();
        }

        // Deserialize the server sub-element.
        elementName = reader.getName();
        if (reader.getState() == XMLReader.START &&
            elementName.equals(SERVER_QNAME)) {
            member = serverSerializer.deserialize(
                SERVER_QNAME, reader, context);
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setServer((Server)member);
            reader.nextElementContent();
        }

        // Anything left after the three optional children, such as an unknown or repeated element,
        // makes this check throw.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return instance;
    }

    /**
     * License_Type has no XML attributes, so nothing is written here.
     */
    public void doSerializeAttributes(
            Object instance, XMLWriter writer, SOAPSerializationContext context)
        throws Exception
    {
        License_Type instanceType = (License_Type)instance;
    }

    /**
     * Writes the children in the same Mode, Key, Server order that doDeserialize requires.
     */
    public void doSerialize(
            Object instance, XMLWriter writer, SOAPSerializationContext context)
        throws Exception
    {
        License_Type instanceType = (License_Type)instance;

        // Serialize the mode sub-element.
        if (instanceType.getMode() != null) {
            stringSerializer.serialize(instanceType.getMode(),
                MODE_QNAME, null, writer, context);
        }

        // Serialize the key sub-element.
        if (instanceType.getKey() != null) {
            stringSerializer.serialize(instanceType.getKey(),
                KEY_QNAME, null, writer, context);
        }

        // Serialize the server sub-element.
        if (instanceType.getServer() != null) {
            serverSerializer.serialize(instanceType.getServer(),
                SERVER_QNAME, null, writer, context);
        }
    }
    /**
     * Lazily filled caches for the classes passed to the registry lookups in initialize.
     */
    static Class stringClass;
    static Class serverClass;

    static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
