/*
 * Converts a BridgeType to and from a literal XML element with two required attributes,
 * bridgeIdentifier and direction, followed by zero or more DisplayName children and then an
 * optional Specification child, in that order. initialize must run first, because it fetches from
 * the registry the two nested serializers that handle those children. Reading walks the reader
 * forward once: it collects the DisplayName run, accepts at most one Specification, and requires
 * the end tag next. Writing puts the attributes out in doSerializeAttributes and the children in
 * doSerialize, in the same order the reader expects.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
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

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public
class BridgeType_LiteralSerializer
extends LiteralObjectSerializerBase
implements Initializable {
    private static final QName ns1_bridgeIdentifier_QNAME = new QName("", "bridgeIdentifier");
    private static final QName ns1_direction_QNAME = new QName("", "direction");
    /**
     * The element name and the type name share the local name DisplayName; the first matches
     * children in the stream, and the second selects the serializer from the registry.
     */
    private static final QName ns2_DisplayName_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "DisplayName");
    private static final QName ns2_DisplayName_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "DisplayName");
    private CombinedSerializer ns2_myDisplayName_LiteralSerializer;
    private static final QName ns2_Specification_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "Specification");
    private static final QName ns2_BridgeSpecificationType_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "BridgeSpecificationType");
    private CombinedSerializer ns2_myBridgeSpecificationType_LiteralSerializer;
    /**
     * Class caches shared by all instances, filled on the first initialize call.
     */
    static Class displayNameClass;
    static Class bridgeSpecificationTypeClass;


    public
    BridgeType_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }
    public
    BridgeType_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }
public void initialize(InternalTypeMappingRegistry registry) throws Exception {
    // Both lookups must succeed before doDeserialize or doSerialize is called, since each nested
    // field is used without a null check.
    ns2_myDisplayName_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", ((displayNameClass == null) ? (displayNameClass = loadClass("MITI.sf.client.gen.DisplayName")) : displayNameClass), ns2_DisplayName_TYPE_QNAME);
    ns2_myBridgeSpecificationType_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", ((bridgeSpecificationTypeClass == null) ? (bridgeSpecificationTypeClass = loadClass("MITI.sf.client.gen.BridgeSpecificationType")) : bridgeSpecificationTypeClass), ns2_BridgeSpecificationType_TYPE_QNAME);
}
    public
    Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        BridgeType instance = new BridgeType();
        Object value = null;
        QName elementName = null;
        Attributes attributes = reader.getAttributes();
        Object attr = null;
        String attrStr = attributes.getValue(ns1_bridgeIdentifier_QNAME);
        if ( attrStr != null ) {
            instance.setBridgeIdentifier((String)XSDStringEncoder.getInstance().stringToObject(attrStr, reader));
            String attrStr0 = attributes.getValue(ns1_direction_QNAME);
            if ( attrStr0 != null ) {
                // direction is converted by DirectionType_Encoder rather than by a plain string
                // encoder, so the attribute text must be a value that encoder accepts.
                instance.setDirection((DirectionType)DirectionType_Encoder.getInstance().stringToObject(attrStr0, reader));
                // Moves to the first child start tag or, when there are no children, to the end
                // tag.
                reader.nextElementContent();
                elementName = reader.getName();
                if ( reader.getState() == XMLReader.START &&
                     elementName.equals(ns2_DisplayName_QNAME)) {
                    List tmp_displayName = new ArrayList();
                    while (true) {
                        elementName = reader.getName();
                        if ( reader.getState() != XMLReader.START ||
                             !elementName.equals(ns2_DisplayName_QNAME)) {
                            break;
                        }
                        value = ns2_myDisplayName_LiteralSerializer.deserialize(ns2_DisplayName_QNAME, reader, context);
                        if ( value == null ) {
                            throw new DeserializationException("literal.unexpectedNull");
                        }
                        tmp_displayName.add(value);
                        reader.nextElementContent();
                    }
                    // When no DisplayName child is present, this setter is not called and
                    // displayName stays at the value the no-argument constructor leaves.
                    instance.setDisplayName(
                        (DisplayName[])tmp_displayName.toArray(new DisplayName[tmp_displayName.size()]));
                }
                else if (reader.getState() != XMLReader.END &&
                         !(reader.getState() == XMLReader.START && elementName.equals(ns2_Specification_QNAME))) {
                    throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
                }
                // The name is read again because the DisplayName loop may have moved the reader on
                // to a Specification sibling.
                elementName = reader.getName();
                if ( reader.getState() == XMLReader.START &&
                     elementName.equals(ns2_Specification_QNAME)) {
                    // Only one Specification is read; a second Specification, or a DisplayName
                    // after it, is left on a START state and fails the END check below.
                    value = ns2_myBridgeSpecificationType_LiteralSerializer.deserialize(ns2_Specification_QNAME, reader, context);
                    if ( value == null ) {
                        throw new DeserializationException("literal.unexpectedNull");
                    }
                    instance.setSpecification((BridgeSpecificationType)value);
                    reader.nextElementContent();
                }
                // The reader must now be on this element's end tag, which enforces the
                // DisplayName-then-Specification order and rules out any other trailing child.
                XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
                return (Object)instance;
            }
            throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {ns1_direction_QNAME});
        }
        throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {ns1_bridgeIdentifier_QNAME});
    }
    public
    void doSerializeAttributes(Object obj_, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        BridgeType instance = (BridgeType)obj_;
        // Both attributes are required; a null bridgeIdentifier throws before anything is written,
        // and a null direction throws after bridgeIdentifier is already written.
        if ( instance.getBridgeIdentifier() != null ) {
            writer.writeAttribute(ns1_bridgeIdentifier_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getBridgeIdentifier(), writer));
            if ( instance.getDirection() != null ) {
                writer.writeAttribute(ns1_direction_QNAME, DirectionType_Encoder.getInstance().objectToString(instance.getDirection(), writer));
                return;
            }
            throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {ns1_direction_QNAME});
        }
        throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {ns1_bridgeIdentifier_QNAME});
    }
    public
    void doSerialize(Object obj_, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        BridgeType instance = (BridgeType)obj_;
        // Children are written in the order doDeserialize reads them, DisplayName entries first,
        // so the output reads back cleanly.
        if ( instance.getDisplayName() != null ) {
            for (int i_=0; i_<instance.getDisplayName().length; ++i_) {
                ns2_myDisplayName_LiteralSerializer.serialize(instance.getDisplayName()[i_], ns2_DisplayName_QNAME, null, writer, context);
            }
        }
        // A null specification writes no Specification element, which matches the optional case
        // when reading.
        if ( instance.getSpecification() != null ) {
            ns2_myBridgeSpecificationType_LiteralSerializer.serialize(instance.getSpecification(), ns2_Specification_QNAME, null, writer, context);
        }
    }

    // Resolves a class by name, turning a missing class into NoClassDefFoundError
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class surfaces as an Error carrying the ClassNotFoundException as its
            // cause, which aborts initialize.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
