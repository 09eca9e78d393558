/*
 * Reads and writes MimbAgentFault_Exception as a literal XML element. The message goes in a
 * required "errorMessage" attribute, followed by a required StackTraceLines child and an optional
 * CauseException child, both in the namespace held by the QName constants. The child elements are
 * delegated to serializers fetched from the type mapping registry in initialize, so initialize
 * must run before any serialize or deserialize call. Fields are gathered into locals and the
 * exception is built only at the end, because it has no setters.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.SerializationException;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class MimbAgentFault_Exception_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {

    private static final QName ns1_errorMessage_QNAME = new QName("", "errorMessage");
    private static final QName ns4_StackTraceLines_QNAME =
        new QName("http://metaintegration.net/integration/common/5", "StackTraceLines");
    private static final QName ns4_StackTraceLines_TYPE_QNAME =
        new QName("http://metaintegration.net/integration/common/5", "StackTraceLines");
    /**
     * Null until initialize runs, so using this serializer earlier fails with
     * NullPointerException.
     */
    private CombinedSerializer ns4_myStackTraceLines_LiteralSerializer;
    private static final QName ns4_CauseException_QNAME =
        new QName("http://metaintegration.net/integration/common/5", "CauseException");
    private static final QName ns4_MimbAgentFault_TYPE_QNAME =
        new QName("http://metaintegration.net/integration/common/5", "MimbAgentFault");
    private CombinedSerializer ns4_myMimbAgentFault_Type_LiteralSerializer;

    public MimbAgentFault_Exception_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public MimbAgentFault_Exception_LiteralSerializer(QName type, String encodingStyle,
        boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * Looks up the child serializers by Java class and XML type. The Class objects are loaded once
     * and cached in static fields shared by all instances of this serializer.
     */
    public void initialize(InternalTypeMappingRegistry registry)
        throws Exception {
        ns4_myStackTraceLines_LiteralSerializer =
            (CombinedSerializer) registry.getSerializer("",
                ((stackTraceLinesClass == null)
                ? (stackTraceLinesClass = classForName("MITI.sf.client.gen.StackTraceLines"))
                : stackTraceLinesClass), ns4_StackTraceLines_TYPE_QNAME);

        ns4_myMimbAgentFault_Type_LiteralSerializer =
            (CombinedSerializer) registry.getSerializer("",
                ((mimbAgentFaultTypeClass == null)
                ? (mimbAgentFaultTypeClass = classForName("MITI.sf.client.gen.MimbAgentFault_Type"))
                : mimbAgentFaultTypeClass), ns4_MimbAgentFault_TYPE_QNAME);
    }

    /**
     * Cache for classForName results. Null means the class has not been loaded yet.
     */
    static Class mimbAgentFaultTypeClass;

    static Class stackTraceLinesClass;

    public Object doDeserialize(XMLReader reader,
        SOAPDeserializationContext context)
        throws Exception {
        MimbAgentFault_Exception dser = null;
        String common_dser = null;
        StackTraceLines myStackTraceLines_dser = null;
        MimbAgentFault_Type causeException_dser = null;
        Attributes attrs = reader.getAttributes();
        String attrStr;
        attrStr = attrs.getValue(ns1_errorMessage_QNAME);

        if (attrStr == null) {
            throw new DeserializationException("literal.missingRequiredAttribute",
                new Object[] { ns1_errorMessage_QNAME });
        }

        // Decoding happens before the reader moves past the start tag, while the attributes still
        // belong to this element.
        common_dser = (String) XSDStringEncoder.getInstance().stringToObject(attrStr, reader);

        reader.nextElementContent();

        QName firstElement = reader.getName();

        // State 1 means the reader is on a child start tag. An element with no children reaches
        // the expectedElementName error at the end of this method instead.
        if (reader.getState() == 1) {
            // StackTraceLines must come first. A first child with any other name, including
            // CauseException, is rejected as unexpectedElementName.
            if (firstElement.equals(ns4_StackTraceLines_QNAME)) {
                myStackTraceLines_dser =
                    (StackTraceLines) ns4_myStackTraceLines_LiteralSerializer.deserialize(ns4_StackTraceLines_QNAME,
                        reader, context);

                if (myStackTraceLines_dser == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }

                reader.nextElementContent();

                QName secondElement = reader.getName();

                // The cause is optional: if the next item is the end tag or a differently named
                // element, the cause stays null and the end-tag check below decides. For example,
                // a fault with errorMessage "boom" and only a StackTraceLines child yields an
                // exception whose getCauseException returns null.
                if ((reader.getState() == 1) && secondElement.equals(ns4_CauseException_QNAME)) {
                    causeException_dser =
                        (MimbAgentFault_Type) ns4_myMimbAgentFault_Type_LiteralSerializer.deserialize(ns4_CauseException_QNAME,
                            reader, context);

                    if (causeException_dser == null) {
                        throw new DeserializationException("literal.unexpectedNull");
                    }

                    reader.nextElementContent();
                }

                dser =
                    new MimbAgentFault_Exception((String) common_dser,
                        (StackTraceLines) myStackTraceLines_dser,
                        (MimbAgentFault_Type) causeException_dser);
                // Requires the end tag after at most the two known children, so any extra element
                // makes deserialization fail.
                XMLReaderUtil.verifyReaderState(reader, 2);

                return (MimbAgentFault_Exception) dser;
            } else {
                throw new DeserializationException("literal.unexpectedElementName",
                    new Object[] {
                        ns4_StackTraceLines_QNAME, reader.getName()
                    });
            }
        }

        throw new DeserializationException("literal.expectedElementName",
            reader.getName().toString());
    }

    /**
     * Writes only the message, and a null message is refused because the reader treats the
     * attribute as required.
     */
    public void doSerializeAttributes(Object obj, XMLWriter writer,
        SOAPSerializationContext context)
        throws Exception {
        MimbAgentFault_Exception instance = (MimbAgentFault_Exception) obj;

        if (instance.getErrorMessage() != null) {
            writer.writeAttribute(ns1_errorMessage_QNAME,
                XSDStringEncoder.getInstance().objectToString(instance.getErrorMessage(), writer));
        } else {
            throw new DeserializationException("literal.requiredAttributeConstraint",
                new Object[] { ns1_errorMessage_QNAME });
        }
    }

    /**
     * Children are written in the order the reader expects, StackTraceLines then CauseException.
     * The trace lines are mandatory and the cause is omitted when null.
     */
    public void doSerialize(Object obj, XMLWriter writer,
        SOAPSerializationContext context)
        throws Exception {
        MimbAgentFault_Exception instance = (MimbAgentFault_Exception) obj;

        if (instance.getStackTraceLines() == null) {
            throw new SerializationException("literal.unexpectedNull");
        }

        ns4_myStackTraceLines_LiteralSerializer.serialize(instance.getStackTraceLines(),
            ns4_StackTraceLines_QNAME, null, writer, context);

        if (instance.getCauseException() != null) {
            ns4_myMimbAgentFault_Type_LiteralSerializer.serialize(instance.getCauseException(),
                ns4_CauseException_QNAME, null, writer, context);
        }
    }

    /**
     * A missing generated class is turned into NoClassDefFoundError, with the
     * ClassNotFoundException kept as its cause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
        }
    }
}
