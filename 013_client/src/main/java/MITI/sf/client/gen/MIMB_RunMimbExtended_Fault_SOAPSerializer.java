/*
 * Converts the detail element of a SOAP fault for the extended run operation to and from either a
 * MimbErrorResponse or a MimbAgentFault_Exception. initialize must be called before use. It
 * fetches a registry serializer per type, keyed by class and XML type name, plus each one's
 * innermost serializer. Reading uses the outer serializers and chooses by element name and xsi
 * type. Writing uses the inner ones and chooses by Java class.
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

public class MIMB_RunMimbExtended_Fault_SOAPSerializer extends SOAPFaultInfoSerializer {

    /**
     * The element and type names of the error response are equal, but the agent exception's differ
     * (MimbAgentException versus MimbAgentFault), so element name and type are checked separately.
     */
    private static final QName MIMB_ERROR_RESPONSE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "MimbErrorResponse");
    private static final QName MIMB_ERROR_RESPONSE_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "MimbErrorResponse");
    private CombinedSerializer mimbErrorResponseSerializer;
    private CombinedSerializer mimbErrorResponseInnerSerializer;
    private static final QName MIMB_AGENT_EXCEPTION_QNAME = new QName("http://metaintegration.net/integration/common/5", "MimbAgentException");
    private static final QName MIMB_AGENT_FAULT_TYPE_QNAME = new QName("http://metaintegration.net/integration/common/5", "MimbAgentFault");
    private CombinedSerializer mimbAgentFaultExceptionSerializer;
    private CombinedSerializer mimbAgentFaultExceptionInnerSerializer;
    private static final int MITI_SF_CLIENT_GEN_MIMBERRORRESPONSE_INDEX = 0;
    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 1;

    public MIMB_RunMimbExtended_Fault_SOAPSerializer(boolean ignoreCustomData, boolean allowUnknownElements) {
        super(ignoreCustomData, allowUnknownElements);
    }

    /**
     * Fills all four serializer fields before any reading or writing happens. Each Java class is
     * resolved once through classForName and then kept in its static field for later instances.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        super.initialize(registry);
        mimbErrorResponseSerializer = (CombinedSerializer) registry.getSerializer(
                "", mimbErrorResponseClass == null ? (mimbErrorResponseClass = classForName("MITI.sf.client.gen.MimbErrorResponse")) : mimbErrorResponseClass, MIMB_ERROR_RESPONSE_TYPE_QNAME);
        mimbErrorResponseInnerSerializer = ((CombinedSerializer) (mimbErrorResponseSerializer)).getInnermostSerializer();
        mimbAgentFaultExceptionSerializer = (CombinedSerializer) registry.getSerializer(
                "", mimbAgentFaultExceptionClass == null ? (mimbAgentFaultExceptionClass = classForName("MITI.sf.client.gen.MimbAgentFault_Exception")) : mimbAgentFaultExceptionClass, MIMB_AGENT_FAULT_TYPE_QNAME);
        mimbAgentFaultExceptionInnerSerializer = ((CombinedSerializer) (mimbAgentFaultExceptionSerializer)).getInnermostSerializer();
    }

    /**
     * Looks only at the first detail entry. An entry is accepted when its name matches and its xsi
     * type is absent, equals the matching serializer's XML type, or is the SOAP-encoding array
     * type while that serializer is an array serializer. The agent exception is tested before the
     * error response. An agent-named entry with a rejected type does not fall through to the
     * error-response test; it goes, as unknown entries do, to the inherited two-argument
     * deserializeDetail.
     */
    protected Object deserializeDetail(SOAPDeserializationState state, XMLReader reader, SOAPDeserializationContext context, SOAPFaultInfo soapfaultinfo) throws Exception {
        int i = 1;
        Object unused0 = null;
        Object unused1 = null;
        Object unused2 = null;
        Object unused3 = null;
        reader.nextElementContent();
        // State 2 right after the first advance means the detail element ended without children.
        if (reader.getState() == 2)
            return deserializeDetail(reader, context);
        XMLReaderUtil.verifyReaderState(reader, 1);
        QName name = reader.getName();
        QName type = getType(reader);
        if (name.equals(MIMB_AGENT_EXCEPTION_QNAME)) {
            if (type == null || type.equals(mimbAgentFaultExceptionSerializer.getXmlType()) || (mimbAgentFaultExceptionSerializer instanceof ArraySerializerBase) && type.equals(SOAPConstants.QNAME_ENCODING_ARRAY)) {
                Object fault = mimbAgentFaultExceptionSerializer.deserialize(MIMB_AGENT_EXCEPTION_QNAME, reader, context);
                // Leaves the parsed entry and skips the remaining ones, so the reader ends on the
                // detail end tag as the next check demands.
                reader.nextElementContent();
                skipRemainingDetailEntries(reader);
                XMLReaderUtil.verifyReaderState(reader, 2);
                // i never changes from 1, so this returns the deserialized fault.
                return i != 0 ? fault : state;
            }
        } else
        if (name.equals(MIMB_ERROR_RESPONSE_QNAME) && (type == null || type.equals(mimbErrorResponseSerializer.getXmlType()) || (mimbErrorResponseSerializer instanceof ArraySerializerBase) && type.equals(SOAPConstants.QNAME_ENCODING_ARRAY))) {
            Object fault = mimbErrorResponseSerializer.deserialize(MIMB_ERROR_RESPONSE_QNAME, reader, context);
            reader.nextElementContent();
            skipRemainingDetailEntries(reader);
            XMLReaderUtil.verifyReaderState(reader, 2);
            return i != 0 ? fault : state;
        }
        return deserializeDetail(reader, context);
    }

    /**
     * null is rejected with a SerializationException. A MimbAgentFault_Exception is checked before
     * a MimbErrorResponse. Any other class leaves the detail element empty. The pop is guarded by
     * the flag so that only a style this method pushed is removed.
     */
    protected void serializeDetail(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        if (obj == null)
            throw new SerializationException("soap.unexpectedNull");
        writer.startElement(DETAIL_QNAME);
        boolean pushedEncodingStyle = false;
        if (encodingStyle != null)
            pushedEncodingStyle = context.pushEncodingStyle(encodingStyle, writer);
        if (obj instanceof MimbAgentFault_Exception) {
            mimbAgentFaultExceptionInnerSerializer.serialize(obj, MIMB_AGENT_EXCEPTION_QNAME, null, writer, context);
        } else
        if (obj instanceof MimbErrorResponse)
            mimbErrorResponseInnerSerializer.serialize(obj, MIMB_ERROR_RESPONSE_QNAME, null, writer, context);
        writer.endElement();
        if (pushedEncodingStyle)
            context.popEncodingStyle();
    }

    // Lazily resolved classes for the registry lookups
    static Class mimbErrorResponseClass;
    static Class mimbAgentFaultExceptionClass;

    /**
     * Wraps ClassNotFoundException in a NoClassDefFoundError, keeping the original as its cause.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classNotFoundException) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classNotFoundException);
        }
    }
}
