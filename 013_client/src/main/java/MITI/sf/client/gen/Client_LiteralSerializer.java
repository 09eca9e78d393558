/*
 * Converts a Client bean to and from a literal XML element whose only child is an optional
 * Parameters string. initialize must run first, because it fetches the string serializer from the
 * registry, and both doSerialize and doDeserialize call through that serializer. Until then the
 * field is null. doSerialize writes the child only when parameters is non-null, and doDeserialize
 * reads it only if it is the first child. So a Client with null parameters becomes an element with
 * no children and comes back with parameters never set.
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

/** 
 * Serializer for Client used in literal mode.
 *
 */

public class Client_LiteralSerializer
    extends LiteralObjectSerializerBase
    implements Initializable
{
    // private data members
    private final static QName parametersQName =
        new QName("http://metaintegration.net/MIMB/setup/5", "Parameters");

    private final static QName stringTypeQName =
        SchemaConstants.QNAME_TYPE_STRING;

    private CombinedSerializer stringSerializer;

    public Client_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public Client_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * The lookup keys are the empty encoding style, String.class and the XML Schema string type.
     * The result is cast to CombinedSerializer, so a registry entry of another kind fails here
     * with ClassCastException.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        stringSerializer = (CombinedSerializer)
            registry.getSerializer("", java.lang.String.class,
                                   stringTypeQName);
    }


    public Object doDeserialize(XMLReader reader,
                                                SOAPDeserializationContext context)
        throws Exception
    {
        Client instance =
            new Client();
        Object member = null;
        QName elementName;

        // Moves past the wrapper's start tag to its first child or, for an empty wrapper, straight
        // to its end tag, where the check below passes with an empty Client.
        reader.nextElementContent();
        elementName = reader.getName();
        if (reader.getState() == XMLReader.START &&
            elementName.equals(parametersQName)) {
            member = stringSerializer.deserialize(parametersQName,
                                                  reader,
                                                  context);
            // A Parameters element that is present but deserializes to null is rejected, so this
            // path only ever sets a non-null value.
            if (member == null) {
                throw new DeserializationException(
                    "literal.unexpectedNull");
            }
            instance.setParameters(
                (java.lang.String)member);
            reader.nextElementContent();
        }
        
        // Any second child, or a first child other than Parameters, leaves the reader off the end
        // tag and makes this check fail. For example, a wrapper holding only an unknown element
        // fails here rather than being skipped.
        XMLReaderUtil.verifyReaderState(reader, 
            XMLReader.END);
        return instance;
    }

    public void doSerializeAttributes(
        Object obj,
        XMLWriter writer,
        SOAPSerializationContext context)
        throws Exception
    {
        // The cast throws ClassCastException for a non-Client object; no attributes are written.
        Client instance = (Client)obj;
    }

    public void doSerialize(
        Object obj,
        XMLWriter writer,
        SOAPSerializationContext context)
        throws Exception
    {
        Client instance = (Client)obj;
                    if (instance.getParameters() != null) {
            stringSerializer.serialize(instance.getParameters(),
                                       parametersQName,
                                       null,
                                       writer,
                                       context);
        }
    }


	/**
	 * Resolves a class by name and turns a missing class into NoClassDefFoundError, keeping the
	 * ClassNotFoundException as its cause.
	 */
	static Class class$(String x0) {
		Class result = null;
		try {
			result = Class.forName(x0);
		} catch (ClassNotFoundException x1) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
		}
		return result;
	}

	static Class class$java$lang$String;
}
