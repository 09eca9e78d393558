/*
 * Encodes and decodes a SOAP fault detail whose one recognised entry is a MimbAgentException
 * element carrying a MimbAgentFault_Exception. initialize has to run first: it resolves the class,
 * gets the matching serializer from the registry and keeps its innermost serializer. When reading,
 * a matching first entry is decoded and returned and any trailing entries are skipped; any other
 * first entry goes to the inherited two-argument deserializeDetail. When writing, the object is
 * nested in a detail element under the configured encoding style.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.ArraySerializerBase;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.encoding.SOAPFaultInfoSerializer;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.SerializationException;
import com.sun.xml.rpc.encoding.soap.SOAPConstants;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class FileAccess_GenerateTemporaryDirectory_Fault_SOAPSerializer extends SOAPFaultInfoSerializer {

    /**
     * Name of the one detail entry this class reads and writes.
     */
    private static final QName MIMB_AGENT_EXCEPTION_QNAME = new QName(
        "http://metaintegration.net/integration/common/5",
        "MimbAgentException");
    /**
     * XML type that, with the class, selects the entry's serializer in the registry.
     */
    private static final QName MIMB_AGENT_FAULT_TYPE_QNAME = new QName(
        "http://metaintegration.net/integration/common/5",
        "MimbAgentFault");

    private CombinedSerializer mimbAgentFaultExceptionSerializer;
    private CombinedSerializer innermostSerializer;

    private static final int MIMB_AGENT_FAULT_EXCEPTION_INDEX = 0;

    public FileAccess_GenerateTemporaryDirectory_Fault_SOAPSerializer(boolean encodeType,
        boolean isNullable) {
        super(encodeType, isNullable);
    }

    public void initialize(InternalTypeMappingRegistry registry)
        throws Exception {
        super.initialize(registry);
        // Class loading happens once, and the result is cached in the static field for all later
        // initialize calls on any instance.
        mimbAgentFaultExceptionSerializer =
            (CombinedSerializer)registry.getSerializer("",
            (mimbAgentFaultExceptionClass == null) ?
                (mimbAgentFaultExceptionClass =
                    MITI.sf.client.gen.FileAccess_GenerateTemporaryDirectory_Fault_SOAPSerializer.
                        loadClass(
                        "MITI.sf.client.gen.MimbAgentFault_Exception")) :
                mimbAgentFaultExceptionClass,
            MIMB_AGENT_FAULT_TYPE_QNAME);
        // Written output goes through this unwrapped serializer, while reading uses the outer one.
        innermostSerializer =
            mimbAgentFaultExceptionSerializer.getInnermostSerializer();
    }

    protected Object deserializeDetail(
        SOAPDeserializationState state,
        XMLReader in,
        SOAPDeserializationContext context,
        SOAPFaultInfo fault) throws Exception {

        Object mimbAgentFaultException_ = null;
        boolean familyElement = false;

        // Advances into the detail; an END state means the detail has no entries.
        in.nextElementContent();
        if (in.getState() == XMLReader.END)
            return deserializeDetail(in, context);
        XMLReaderUtil.verifyReaderState(in, XMLReader.START);

        QName detailEntry = in.getName();
        QName elementType = getType(in);

        if (detailEntry.equals(MIMB_AGENT_EXCEPTION_QNAME)) {
            // The entry is decoded when it has no xsi type, the serializer's XML type, or the
            // SOAP-encoded array type with an array serializer; a MimbAgentException element
            // lacking a type attribute, for example, is accepted.
            if (elementType == null ||
                elementType.equals(mimbAgentFaultExceptionSerializer.getXmlType()) ||
                (mimbAgentFaultExceptionSerializer instanceof ArraySerializerBase &&
                elementType.equals(SOAPConstants.QNAME_ENCODING_ARRAY))) {
                mimbAgentFaultException_ = mimbAgentFaultExceptionSerializer.
                    deserialize(MIMB_AGENT_EXCEPTION_QNAME, in, context);
                familyElement = true;

                // Any further entries are skipped, and the reader must then be on the detail end
                // tag or verifyReaderState throws.
                in.nextElementContent();
                skipRemainingDetailEntries(in);
                XMLReaderUtil.verifyReaderState(in, XMLReader.END);
                return familyElement ?
                    mimbAgentFaultException_ : state;
            }
        }
        return deserializeDetail(in, context);
    }

    protected void serializeDetail(
        Object instance,
        XMLWriter out,
        SOAPSerializationContext context)
        throws Exception {

        // Throwing before startElement keeps partial detail output from being written.
        if (instance == null) {
            throw new SerializationException("soap.unexpectedNull");
        }

        out.startElement(DETAIL_QNAME);
        boolean pushedEncodingStyle = false;

        // Popped below only if this push returned true, so the style stack stays balanced.
        if (encodingStyle != null) {
            pushedEncodingStyle = context.pushEncodingStyle(encodingStyle, out);
        }

        // A non-matching instance type yields an empty detail element.
        if (instance instanceof MimbAgentFault_Exception) {
            innermostSerializer.serialize(
                instance,
                MIMB_AGENT_EXCEPTION_QNAME,
                null,
                out,
                context);
        }

        out.endElement();

        if (pushedEncodingStyle) {
            context.popEncodingStyle();
        }
    }

    static Class mimbAgentFaultExceptionClass;

    /**
     * Surfaces a ClassNotFoundException as a NoClassDefFoundError with the original exception as
     * its cause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }


}
