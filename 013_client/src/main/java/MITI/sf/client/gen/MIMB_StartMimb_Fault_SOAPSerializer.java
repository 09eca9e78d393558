/*
 * Reads and writes the detail part of the StartMimb SOAP fault, which can hold either a
 * MimbAgentFault_Exception or a MimbErrorResponse. initialize must run before either direction is
 * used, because it fetches from the registry the literal serializers that both deserializeDetail
 * and serializeDetail call. Reading picks the serializer by the first detail entry's element name
 * and type, and writing picks it by the Java class of the value.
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

public class MIMB_StartMimb_Fault_SOAPSerializer extends SOAPFaultInfoSerializer {

    private static final QName ns1_MimbErrorResponse_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "MimbErrorResponse");

    private static final QName ns1_MimbErrorResponse_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "MimbErrorResponse");

    /**
     * Used when reading, and to check the incoming xsi type against its XML type.
     */
    private CombinedSerializer ns1_myMimbErrorResponse_LiteralSerializer;

    /**
     * The innermost serializer of the one above, used only when writing.
     */
    private CombinedSerializer ns1_myMimbErrorResponse_LiteralSerializer_Serializer;

    private static final QName ns2_MimbAgentException_QNAME = new QName("http://metaintegration.net/integration/common/5", "MimbAgentException");

    private static final QName ns2_MimbAgentFault_TYPE_QNAME = new QName("http://metaintegration.net/integration/common/5", "MimbAgentFault");

    private CombinedSerializer ns2_myMimbAgentFault_Exception_LiteralSerializer;

    private CombinedSerializer ns2_myMimbAgentFault_Exception_LiteralSerializer_Serializer;

    private static final int MITI_SF_CLIENT_GEN_MIMBERRORRESPONSE_INDEX =  0;

    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX =  1;

    public MIMB_StartMimb_Fault_SOAPSerializer(boolean encodeType, boolean isNullable) {
        super(encodeType, isNullable);
    }

    /**
     * The registry lookups are keyed by Java class and XML type, and each result is unwrapped to
     * its innermost serializer for writing.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        super.initialize(registry);
        // Type: MimbErrorResponse
        ns1_myMimbErrorResponse_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", MITI.sf.client.gen.MimbErrorResponse.class, ns1_MimbErrorResponse_TYPE_QNAME);
        ns1_myMimbErrorResponse_LiteralSerializer_Serializer = ns1_myMimbErrorResponse_LiteralSerializer.getInnermostSerializer();
        // Type: MITI.sf.client.gen.MimbAgentFault_Exception
        ns2_myMimbAgentFault_Exception_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", MITI.sf.client.gen.MimbAgentFault_Exception.class, ns2_MimbAgentFault_TYPE_QNAME);
        ns2_myMimbAgentFault_Exception_LiteralSerializer_Serializer = ns2_myMimbAgentFault_Exception_LiteralSerializer.getInnermostSerializer();
    }

    /**
     * Handles only the first detail entry it recognizes; an empty detail, or a first entry that
     * matches neither element name, goes to the base class's two-argument deserializeDetail.
     */
    protected Object deserializeDetail(SOAPDeserializationState state, XMLReader reader, SOAPDeserializationContext context, SOAPFaultInfo fInfo) throws Exception {
        SOAPDeserializationState currentState = null;
        boolean shouldContinueParsing = true;
        Object objectVal = null, detailVal  = null;
        Object member_0 = null;
        Object member_1 = null;

        // Moves into the detail element's content, so an END state here means the detail has no
        // entries.
        reader.nextElementContent();
        if (reader.getState() == XMLReader.END) {
            return deserializeDetail(reader, context);
        }

        XMLReaderUtil.verifyReaderState(reader, XMLReader.START);
        QName elementName = reader.getName();
        QName elementType = getType(reader);
        // Accepts the entry when it carries no xsi type, a type equal to the serializer's XML
        // type, or the SOAP-encoding array type if that serializer is array based;
        // MimbAgentException is tried before MimbErrorResponse.
        if (elementName.equals(ns2_MimbAgentException_QNAME) &&
                (elementType == null ||
                     elementType.equals(ns2_myMimbAgentFault_Exception_LiteralSerializer.getXmlType()) ||
                     (ns2_myMimbAgentFault_Exception_LiteralSerializer instanceof ArraySerializerBase &&
                          elementType.equals(SOAPConstants.QNAME_ENCODING_ARRAY))) ) {
            // Do deserialization w.r.t. Literal encoding style
            Object tempVal = ns2_myMimbAgentFault_Exception_LiteralSerializer.deserialize(ns2_MimbAgentException_QNAME, reader, context);
            detailVal = tempVal;
            reader.nextElementContent();
            // Any further entries are skipped, so a detail holding both kinds yields only the
            // first, and the reader must then sit on the detail's END.
            skipRemainingDetailEntries(reader);
            XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
            // shouldContinueParsing is never changed in this method, so the deserialized detail
            // value is what comes back.
            return (shouldContinueParsing ? detailVal : state);
        }
        else if (elementName.equals(ns1_MimbErrorResponse_QNAME) &&
                     (elementType == null ||
                          elementType.equals(ns1_myMimbErrorResponse_LiteralSerializer.getXmlType()) ||
                          (ns1_myMimbErrorResponse_LiteralSerializer instanceof ArraySerializerBase &&
                               elementType.equals(SOAPConstants.QNAME_ENCODING_ARRAY))) ) {
            // Do deserialization w.r.t. Literal encoding style
            Object tempVal = ns1_myMimbErrorResponse_LiteralSerializer.deserialize(ns1_MimbErrorResponse_QNAME, reader, context);
            detailVal = tempVal;
            reader.nextElementContent();
            skipRemainingDetailEntries(reader);
            XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
            return (shouldContinueParsing ? detailVal : state);
        }
        else {
            // An unrecognized first entry is not consumed here; the base overload reads it
            // instead.
            return deserializeDetail(reader, context);
        }
    }

    /**
     * Wraps the value in a detail element and writes it with the serializer that matches its
     * class.
     */
    protected void serializeDetail(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        if (obj == null) {
            // A null detail is rejected before anything is written, so no partial detail element
            // appears.
            throw new SerializationException("soap.unexpectedNull");
        }
        writer.startElement(DETAIL_QNAME);
        boolean multiRefsToWrite = false;
        // The pop at the end runs only when this push returned true, which keeps pushes and pops
        // paired.
        if (encodingStyle != null) {
            multiRefsToWrite = context.pushEncodingStyle(encodingStyle, writer);
        }

        // MimbAgentFault_Exception is checked first; a value of neither class produces an empty
        // detail element.
        if (obj instanceof MITI.sf.client.gen.MimbAgentFault_Exception) {
            ns2_myMimbAgentFault_Exception_LiteralSerializer_Serializer.serialize(obj, ns2_MimbAgentException_QNAME, null, writer, context);
        }
        else if (obj instanceof MITI.sf.client.gen.MimbErrorResponse) {
            ns1_myMimbErrorResponse_LiteralSerializer_Serializer.serialize(obj, ns1_MimbErrorResponse_QNAME, null, writer, context);
        }
        writer.endElement();
        if (multiRefsToWrite) {
            context.popEncodingStyle();
        }
    }
}
