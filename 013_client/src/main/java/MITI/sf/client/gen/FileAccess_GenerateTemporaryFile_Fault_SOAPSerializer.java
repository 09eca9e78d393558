/*
 * Reads and writes the detail part of this operation's SOAP fault, whose one known entry is a
 * MimbAgentFault_Exception in a MimbAgentException element. initialize must run first: it fetches
 * the registered serializer for that exception. deserializeDetail reads with that serializer, and
 * serializeDetail writes with its innermost form. A detail that does not match is left to the base
 * class.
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

public class FileAccess_GenerateTemporaryFile_Fault_SOAPSerializer extends SOAPFaultInfoSerializer {

    public FileAccess_GenerateTemporaryFile_Fault_SOAPSerializer(boolean encodeType, boolean isNullable) {
        super(encodeType, isNullable);
    }

    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        super.initialize(registry);
        // Looks up the serializer under an empty encoding and the MimbAgentFault XML type. The
        // class is loaded once into the static cache and reused after that.
        mimbAgentFaultExceptionSerializer = (CombinedSerializer) registry.getSerializer("",
                mimbAgentFaultExceptionClass == null
                        ? (mimbAgentFaultExceptionClass = loadClass("MITI.sf.client.gen.MimbAgentFault_Exception"))
                        : mimbAgentFaultExceptionClass,
                MIMB_AGENT_FAULT_TYPE_QNAME);

        // serializeDetail writes through this innermost serializer, not through the combined one.
        mimbAgentFaultExceptionInnermostSerializer = mimbAgentFaultExceptionSerializer.getInnermostSerializer();
    }

    protected Object deserializeDetail(SOAPDeserializationState state, XMLReader reader,
            SOAPDeserializationContext context, SOAPFaultInfo fault) throws Exception {

        Object entry = null;
        Object head = null;
        Object mit_ = null;
        Object next = null;

        boolean multiRef = true;

        // Steps from the detail start tag to its first child. An empty detail leaves the reader on
        // its end tag, so the base class builds the result.
        reader.nextElementContent();
        if (reader.getState() == XMLReader.END) {
            return deserializeDetail(reader, context);
        }

        XMLReaderUtil.verifyReaderState(reader, XMLReader.START);
        QName fieldName = reader.getName();

        QName fieldType = getType(reader);

        if (fieldName.equals(MIMB_AGENT_EXCEPTION_QNAME)) {
            // For example, a MimbAgentException child with no declared type passes because
            // fieldType is null. A child typed as the serializer's XML type also passes. A
            // SOAP-encoded array type passes only when the registered serializer is an array
            // serializer.
            if (fieldType == null || fieldType.equals(mimbAgentFaultExceptionSerializer.getXmlType())
                    || mimbAgentFaultExceptionSerializer instanceof ArraySerializerBase
                            && fieldType.equals(SOAPConstants.QNAME_ENCODING_ARRAY)) {

                // use serializer registered for MITI.sf.client.gen.MimbAgentFault_Exception for mimbAgentFaultException
                Object value = mimbAgentFaultExceptionSerializer.deserialize(MIMB_AGENT_EXCEPTION_QNAME, reader,
                        context);

                // Moves past the entry and skips further detail children, so the reader sits on
                // the detail end tag that the check below requires.
                reader.nextElementContent();
                // Handle any remaining multi-ref elements or unknown detail items.
                skipRemainingDetailEntries(reader);

                // at the end of all the multi-ref elements.
                XMLReaderUtil.verifyReaderState(reader, XMLReader.END);

                return multiRef ? value : state;
            }
        }

        // A wrong element name or type is read by the base class instead.
        return deserializeDetail(reader, context);
    }

    protected void serializeDetail(Object instance, XMLWriter writer, SOAPSerializationContext context)
            throws Exception {

        // A null detail fails with the soap.unexpectedNull message key, and nothing is written.
        if (instance == null) {
            throw new SerializationException("soap.unexpectedNull");
        }
        writer.startElement(DETAIL_QNAME);
        boolean pushed = false;
        // pushed records whether the push took effect, so the pop below runs only to match it.
        if (encodingStyle != null) {
            pushed = context.pushEncodingStyle(encodingStyle, writer);
        }
        // Any object that is not a MimbAgentFault_Exception leaves the detail element empty.
        if (instance instanceof MimbAgentFault_Exception) {
            mimbAgentFaultExceptionInnermostSerializer.serialize(instance, MIMB_AGENT_EXCEPTION_QNAME, null, writer,
                    context);
        }

        writer.endElement();
        // The pop comes after the element closes, so the style covers the whole detail.
        if (pushed) {
            context.popEncodingStyle();
        }
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an unchecked NoClassDefFoundError that keeps the original
            // exception as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    // fields
    private CombinedSerializer mimbAgentFaultExceptionSerializer;
    private CombinedSerializer mimbAgentFaultExceptionInnermostSerializer;

    // type 'exception MITI.sf.client.gen.MimbAgentFault_Exception'
    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 0;
    private static final QName MIMB_AGENT_EXCEPTION_QNAME = new QName("http://metaintegration.net/integration/common/5",
            "MimbAgentException");

    private static final QName MIMB_AGENT_FAULT_TYPE_QNAME = new QName(
            "http://metaintegration.net/integration/common/5", "MimbAgentFault");

    /**
     * Shared by all instances and filled on the first initialize.
     */
    static Class mimbAgentFaultExceptionClass;
}
