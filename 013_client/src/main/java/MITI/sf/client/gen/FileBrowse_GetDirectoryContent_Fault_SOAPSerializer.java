/*
 * Reads and writes the SOAP fault detail for the GetDirectoryContent operation. initialize must
 * run first: it fetches the MimbAgentFault_Exception serializer from the registry and keeps both
 * that serializer and its innermost serializer. deserializeDetail uses the outer serializer to
 * read a MimbAgentException entry and hands any other detail to the base class's generic reader.
 * serializeDetail writes a detail element that wraps such an exception, using the innermost
 * serializer.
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

/*
 * Fault info serializer implementation for method
 * FileBrowse:GetDirectoryContent.
 */
public class FileBrowse_GetDirectoryContent_Fault_SOAPSerializer extends SOAPFaultInfoSerializer {
    /**
     * Element name of the exception entry inside the detail; serializeDetail writes it and
     * deserializeDetail matches on it.
     */
    private static final QName ns2_MimbAgentException_QNAME = new QName("http://metaintegration.net/integration/common/5", "MimbAgentException");
    private static final QName ns2_MimbAgentFault_TYPE_QNAME = new QName("http://metaintegration.net/integration/common/5", "MimbAgentFault");
    /**
     * Stays null until initialize runs, so neither detail method may be called before then.
     */
    private CombinedSerializer ns2_myMimbAgentFault_Exception_LiteralSerializer;
    /**
     * Innermost serializer behind the field above; serializeDetail calls it directly.
     */
    private CombinedSerializer ns2_myMimbAgentFault_Exception_LiteralSerializer_Serializer;
    // constant for MimbAgentFault_Exception.class
    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 0;

    /**
     * The stub builds this with encodeType true and isNullable false.
     */
    public FileBrowse_GetDirectoryContent_Fault_SOAPSerializer(boolean encodeType, boolean isNullable) {
        super(encodeType, isNullable);
    }

    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        super.initialize(registry);
        // The lookup uses an empty encoding style and the fault's schema type name.
        ns2_myMimbAgentFault_Exception_LiteralSerializer = (CombinedSerializer)registry.
            getSerializer("", MITI.sf.client.gen.MimbAgentFault_Exception.class, ns2_MimbAgentFault_TYPE_QNAME);
        ns2_myMimbAgentFault_Exception_LiteralSerializer_Serializer = ns2_myMimbAgentFault_Exception_LiteralSerializer.getInnermostSerializer();
    }

    protected Object deserializeDetail(SOAPDeserializationState state, 
                                       XMLReader reader, 
                                       SOAPDeserializationContext context,
                                       SOAPFaultInfo soapFaultInfo) throws Exception {
        Object value = null;
        Object mimbagentfaultException = null;
        Object exception = null;    
        boolean lastResult = true;

        // Steps into the detail's content; landing straight on an end tag means an empty detail,
        // which the base class's reader handles.
        reader.nextElementContent();
        int state2 = reader.getState();
        if (state2 == XMLReader.END) {
            return deserializeDetail(reader, context);
        }
        // From here the reader must sit on a start tag, or verification throws.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.START);
        QName elemName = reader.getName();
        QName elemType = getType(reader);
        // An entry is decoded here only if it is named MimbAgentException and its type is absent,
        // equals the serializer's type, or is a SOAP-encoded array for an array serializer; every
        // other case falls through to the generic reader below.
        if (elemName.equals(ns2_MimbAgentException_QNAME)) {
            if (elemType == null ||
                elemType.equals(ns2_myMimbAgentFault_Exception_LiteralSerializer.getXmlType()) ||
                (ns2_myMimbAgentFault_Exception_LiteralSerializer instanceof ArraySerializerBase &&
                 elemType.equals(SOAPConstants.QNAME_ENCODING_ARRAY))) {
                Object result = 
                    ns2_myMimbAgentFault_Exception_LiteralSerializer.deserialize(
                        ns2_MimbAgentException_QNAME,
                        reader, 
                        context);
                // Moves past the exception element and skips any further entries, so the reader
                // ends on the detail's end tag, which is then checked.
                reader.nextElementContent();
                skipRemainingDetailEntries(reader);
                XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
                // lastResult is set to true above and never changes, so the deserialized exception
                // is what gets returned.
                value = (lastResult ? result : state);
                return value;
            }
        }
        return deserializeDetail(reader, context);

    }

    /**
     * A null fault is rejected before anything is written; an object that is not a
     * MimbAgentFault_Exception still produces an empty detail element.
     */
    protected void serializeDetail(Object object, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        if (object == null)
            throw new SerializationException("soap.unexpectedNull");
        boolean typeChosen = false;
        writer.startElement(DETAIL_QNAME);
        if (encodingStyle != null) {
            // The return value records whether a style was pushed, so the pop after endElement
            // happens only when a push happened.
            typeChosen = context.pushEncodingStyle(encodingStyle, writer);
        }
        // find the correct type to use
        if (object instanceof MITI.sf.client.gen.MimbAgentFault_Exception) {
            ns2_myMimbAgentFault_Exception_LiteralSerializer_Serializer.serialize(object, ns2_MimbAgentException_QNAME, null, writer, context);
        }
        writer.endElement();
        if (typeChosen)
            context.popEncodingStyle();
    }
}
