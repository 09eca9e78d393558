/*
 * Reads and writes a MIMBTransformationType as literal XML: a required type attribute converted
 * through TransformType_Encoder, followed by a run of repeated Parameter child elements, each
 * handled by the serializer registered for BridgeParameterType. initialize must run before either
 * direction, because it is the only place that fills the nested serializer field. On reading, the
 * attribute is decoded first, then the children are collected into an array. On writing,
 * doSerializeAttributes emits the attribute and doSerialize emits the children.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class MIMBTransformationType_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    private static final javax.xml.namespace.QName ns1_type_QNAME = new QName("", "type");
    private static final javax.xml.namespace.QName ns5_Parameter_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "Parameter");
    private static final javax.xml.namespace.QName ns2_BridgeParameterType_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "BridgeParameterType");
    /**
     * Nested serializer for each Parameter element; null until initialize runs, and used by both
     * doDeserialize and doSerialize.
     */
    private CombinedSerializer ns2_myBridgeParameterType_LiteralSerializer;
    /**
     * Cache for the BridgeParameterType Class object, filled the first time initialize runs and
     * reused afterwards.
     */
    static Class class$MITI$sf$client$gen$BridgeParameterType;

    public MIMBTransformationType_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle) {
        // Defaults encodeType to false.
        this(type, encodingStyle, false);
    }

    public MIMBTransformationType_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        // Resolves the BridgeParameterType class once, storing it in the static cache, then asks
        // the registry for the serializer bound to that class and the BridgeParameterType XML
        // type.
        ns2_myBridgeParameterType_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", class$MITI$sf$client$gen$BridgeParameterType == null ? (class$MITI$sf$client$gen$BridgeParameterType = class$("MITI.sf.client.gen.BridgeParameterType")) : class$MITI$sf$client$gen$BridgeParameterType, ns2_BridgeParameterType_TYPE_QNAME);
    }

    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        MIMBTransformationType instance = new MIMBTransformationType();
        Object member = null;
        Attributes attrs = reader.getAttributes();
        javax.xml.namespace.QName attrQName = null;
        // The type attribute is required: when it is absent, deserialization fails here before any
        // child element is read.
        String attrValue = attrs.getValue(ns1_type_QNAME);
        if (attrValue != null) {
            instance.setType((TransformType)TransformType_Encoder.getInstance().stringToObject(attrValue, reader));
        } else {
            throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {ns1_type_QNAME});
        }
        // Moves past the start tag so the reader stands on the first child, if any.
        reader.nextElementContent();
        javax.xml.namespace.QName elementName = reader.getName();
        // A list is built only when the first child is a Parameter element; otherwise the
        // parameter array is set to length zero, so a read instance never carries a null array.
        if (reader.getState() == 1 && elementName.equals(ns5_Parameter_QNAME)) {
            List values = new ArrayList();
            do {
                elementName = reader.getName();
                // The loop ends at the first position that is not a Parameter element in the
                // expected state. For example, three Parameter children followed by the closing
                // tag yield an array of length 3.
                if (reader.getState() != 1) break;
                if (!elementName.equals(ns5_Parameter_QNAME)) break;
                member = this.ns2_myBridgeParameterType_LiteralSerializer.deserialize(ns5_Parameter_QNAME, reader, context);
                // A Parameter that decodes to null aborts the whole read instead of leaving a null
                // slot in the array.
                if (member == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                values.add(member);
                // Advancing after each member lets the next iteration test the following sibling.
                reader.nextElementContent();
            } while (true);
            instance.setParameter((BridgeParameterType[])values.toArray(new BridgeParameterType[values.size()]));
        } else {
            instance.setParameter(new BridgeParameterType[0]);
        }
        // Any element after the Parameter run is not consumed here; verifyReaderState checks the
        // reader's state before the instance is returned.
        XMLReaderUtil.verifyReaderState(reader, 2);
        return instance;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        MIMBTransformationType instance = (MIMBTransformationType)obj;
        // A null type stops serialization, so no element is written without its type attribute.
        if (instance.getType() != null) {
            writer.writeAttribute(ns1_type_QNAME, TransformType_Encoder.getInstance().objectToString(instance.getType(), writer));
        } else {
            throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {ns1_type_QNAME});
        }
    }

    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        MIMBTransformationType instance = (MIMBTransformationType)obj;
        // A null parameter array writes no children, which reads back as an empty array. Otherwise
        // each entry is written as a Parameter element in array order.
        if (instance.getParameter() != null) {
            for (int i = 0; i < instance.getParameter().length; ++i) {
                Object member = instance.getParameter()[i];
                this.ns2_myBridgeParameterType_LiteralSerializer.serialize(member, ns5_Parameter_QNAME, null, writer, context);
            }
        }
    }

    /**
     * Loads a class by name, rethrowing ClassNotFoundException as NoClassDefFoundError with the
     * original exception kept as its cause.
     */
    static Class class$(String x0) {
        try {
            return Class.forName(x0);
        }
        catch (ClassNotFoundException x1) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
        }
    }
}
