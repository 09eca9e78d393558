/*
 * Converts the detail element of a SOAP fault for the metamodel-mapping operation to and from
 * either a MimbAgentFault_Exception or a MimbErrorResponse. initialize must run first. For each
 * type it fetches a registry serializer, keyed by Java class and XML type name, together with that
 * serializer's innermost serializer. deserializeDetail picks a serializer from the first child
 * element's name and xsi type. serializeDetail picks one from the object's Java class and writes
 * that child inside a detail element.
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

public class MIMB_GetMetamodelMapping_Fault_SOAPSerializer extends SOAPFaultInfoSerializer {

    private static final QName MIMB_AGENT_EXCEPTION_QNAME = new QName("http://metaintegration.net/integration/common/5", "MimbAgentException");
    private static final QName MIMB_AGENT_FAULT_TYPE_QNAME = new QName("http://metaintegration.net/integration/common/5", "MimbAgentFault");
    private CombinedSerializer mimbAgentFaultExceptionSerializer;
    private CombinedSerializer mimbAgentFaultExceptionInnerSerializer;
    private static final QName MIMB_ERROR_RESPONSE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "MimbErrorResponse");
    private static final QName MIMB_ERROR_RESPONSE_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "MimbErrorResponse");
    private CombinedSerializer mimbErrorResponseSerializer;
    private CombinedSerializer mimbErrorResponseInnerSerializer;
    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 0;
    private static final int MITI_SF_CLIENT_GEN_MIMBERRORRESPONSE_INDEX = 1;

    public MIMB_GetMetamodelMapping_Fault_SOAPSerializer(boolean ignoreCustomData, boolean allowUnknownElements) {
        super(ignoreCustomData, allowUnknownElements);
    }

    /**
     * Sets all four serializer fields. The outer serializers read fault details and the innermost
     * ones write them, so this must finish before either direction is used. Each class is resolved
     * through classForName only while its static field is still null, and is reused after that.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        super.initialize(registry);
        mimbAgentFaultExceptionSerializer = (CombinedSerializer) registry.getSerializer(
                "", mimbAgentFaultExceptionClass == null ? (mimbAgentFaultExceptionClass = classForName("MITI.sf.client.gen.MimbAgentFault_Exception")) : mimbAgentFaultExceptionClass, MIMB_AGENT_FAULT_TYPE_QNAME);
        mimbAgentFaultExceptionInnerSerializer = ((CombinedSerializer) (mimbAgentFaultExceptionSerializer)).getInnermostSerializer();
        mimbErrorResponseSerializer = (CombinedSerializer) registry.getSerializer(
                "", mimbErrorResponseClass == null ? (mimbErrorResponseClass = classForName("MITI.sf.client.gen.MimbErrorResponse")) : mimbErrorResponseClass, MIMB_ERROR_RESPONSE_TYPE_QNAME);
        mimbErrorResponseInnerSerializer = ((CombinedSerializer) (mimbErrorResponseSerializer)).getInnermostSerializer();
    }

    /**
     * Reads the first detail entry. A MimbAgentException element is accepted when it has no xsi
     * type, when its type equals the agent serializer's XML type, or when it is the SOAP-encoding
     * array type and that serializer is an array serializer. A MimbErrorResponse element is tested
     * the same way against its own serializer. An agent-named element whose type is rejected is
     * not retried as an error response; it goes to the inherited two-argument deserializeDetail,
     * as any other element does.
     */
    protected Object deserializeDetail(SOAPDeserializationState state, XMLReader reader, SOAPDeserializationContext context, SOAPFaultInfo soapfaultinfo) throws Exception {
        int i = 1;
        Object unused0 = null;
        Object unused1 = null;
        Object unused2 = null;
        Object unused3 = null;
        // Moves from the detail start tag to its first child. State 2 here means the reader hit
        // the end of detail instead, so the detail has no entries.
        reader.nextElementContent();
        if (reader.getState() == 2)
            return deserializeDetail(reader, context);
        XMLReaderUtil.verifyReaderState(reader, 1);
        QName name = reader.getName();
        QName type = getType(reader);
        if (name.equals(MIMB_AGENT_EXCEPTION_QNAME)) {
            if (type == null || type.equals(mimbAgentFaultExceptionSerializer.getXmlType()) || (mimbAgentFaultExceptionSerializer instanceof ArraySerializerBase) && type.equals(SOAPConstants.QNAME_ENCODING_ARRAY)) {
                Object fault = mimbAgentFaultExceptionSerializer.deserialize(MIMB_AGENT_EXCEPTION_QNAME, reader, context);
                // Steps past the entry and skips any further ones, so the check that follows finds
                // the reader on the detail end tag.
                reader.nextElementContent();
                skipRemainingDetailEntries(reader);
                XMLReaderUtil.verifyReaderState(reader, 2);
                // i stays 1, so the deserialized fault object is returned rather than the state
                // argument.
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
     * A MimbAgentFault_Exception is tested first, then a MimbErrorResponse. An object of neither
     * class still produces a detail element, but an empty one. The encoding style is popped only
     * when pushEncodingStyle reported that it pushed one, which keeps the context stack balanced.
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
    static Class mimbAgentFaultExceptionClass;
    static Class mimbErrorResponseClass;

    /**
     * Rethrows a ClassNotFoundException as a NoClassDefFoundError that carries it as the cause.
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
