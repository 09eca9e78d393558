/*
 * Chooses between two serializers for values typed as ElementMappingType: the one registered for
 * MappingSpecificationClass and a directly created ElementMappingType_LiteralSerializer. On
 * reading, the choice follows the element's xsi:type; on writing, it follows the object's runtime
 * class. initialize must run before either direction, because both delegate fields are null until
 * then.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InterfaceSerializerBase;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.SerializerCallback;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class ElementMappingType_InterfaceSOAPSerializer extends InterfaceSerializerBase implements Initializable {

    private static final javax.xml.namespace.QName MAPPING_SPECIFICATION_CLASS_TYPE_QNAME = 
            new QName("http://metaintegration.net/MIMB/Integration/5",
            "MappingSpecificationClass");
    private CombinedSerializer mappingSpecificationClassSerializer;
    private CombinedSerializer elementMappingTypeSerializer;

    public ElementMappingType_InterfaceSOAPSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, encodeType, true, encodingStyle);
    }

    public void initialize(InternalTypeMappingRegistry registry)  throws Exception {
        // Fetched from the registry by class and by the MappingSpecificationClass XML type name.
        mappingSpecificationClassSerializer = 
                (CombinedSerializer)registry.getSerializer("",
                        ((mappingSpecificationClassType==null)?
                        (mappingSpecificationClassType=_class$("MITI.sf.client.gen.MappingSpecificationClass")):
                        mappingSpecificationClassType), MAPPING_SPECIFICATION_CLASS_TYPE_QNAME);
        // Unwraps to the innermost serializer so that getXmlType and the direct calls below reach
        // that type's own serializer.
        mappingSpecificationClassSerializer = 
                (CombinedSerializer)mappingSpecificationClassSerializer.getInnermostSerializer();
        QName ELEMENT_MAPPING_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5",
                "ElementMappingType");
        // Built directly rather than looked up, with an empty encoding style and encodeType false,
        // and then initialized with the same registry.
        elementMappingTypeSerializer = (CombinedSerializer)((new ElementMappingType_LiteralSerializer(ELEMENT_MAPPING_TYPE_QNAME,
                "", false)));
        elementMappingTypeSerializer = 
                (CombinedSerializer)elementMappingTypeSerializer.getInnermostSerializer();
        if (elementMappingTypeSerializer instanceof Initializable) {
            ((Initializable)elementMappingTypeSerializer).initialize(registry);
        }
    }

    public Object doDeserialize(QName elementName, XMLReader reader,
        SOAPDeserializationContext context) throws Exception {
        // Reads the xsi:type of the current element, which may be null.
        QName currentXsiType = getType(reader);
        // Cases: xsi:type MappingSpecificationClass uses that serializer; no xsi:type or the
        // ElementMappingType type uses the literal serializer; any other value, such as ns:Other,
        // throws soap.unexpectedElementType.
        if ((currentXsiType != null)&&currentXsiType.equals(mappingSpecificationClassSerializer.getXmlType())) {
            return mappingSpecificationClassSerializer.deserialize(elementName, reader, context);
        } else if ((currentXsiType != null)&&!currentXsiType.equals(elementMappingTypeSerializer.getXmlType())) {
            throw new DeserializationException("soap.unexpectedElementType", new java.lang.Object[] {"", currentXsiType.toString()});
        }
        return elementMappingTypeSerializer.deserialize(elementName, reader, context);
    }

    public void doSerializeInstance(Object obj, QName elementName,
        SerializerCallback callback, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        // Any object that is not an ElementMappingType fails here with a ClassCastException before
        // dispatch.
        ElementMappingType instance = (ElementMappingType)obj;
        // Dispatches on the runtime class and ignores any declared type.
        if (obj instanceof MappingSpecificationClass) {
            mappingSpecificationClassSerializer.serialize(obj, elementName, callback, writer, context);
        } else {
            elementMappingTypeSerializer.serialize(obj, elementName, callback, writer, context);
        }
    }
    /**
     * Caches the Class object that initialize loads through _class$.
     */
    static Class mappingSpecificationClassType;
    static Class _class$(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException exception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
        }
    }
}
