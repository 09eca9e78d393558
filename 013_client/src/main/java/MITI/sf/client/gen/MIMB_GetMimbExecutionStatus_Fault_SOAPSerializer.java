/*
 * Converts the detail element of a SOAP fault for the execution-status operation to and from a
 * MimbAgentFault_Exception, the only detail type it handles. initialize must run first. It fetches
 * the registry serializer for that class and its XML type, along with the serializer's innermost
 * serializer. deserializeDetail reads with the outer serializer and serializeDetail writes with
 * the inner one.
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

public class MIMB_GetMimbExecutionStatus_Fault_SOAPSerializer extends SOAPFaultInfoSerializer {

    private static final QName MIMB_AGENT_EXCEPTION_QNAME = new QName("http://metaintegration.net/integration/common/5", "MimbAgentException");
    private static final QName MIMB_AGENT_FAULT_TYPE_QNAME = new QName("http://metaintegration.net/integration/common/5", "MimbAgentFault");
    private CombinedSerializer mimbAgentFaultExceptionSerializer;
    private CombinedSerializer mimbAgentFaultExceptionInnerSerializer;
    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 0;

    public MIMB_GetMimbExecutionStatus_Fault_SOAPSerializer(boolean ignoreCustomData, boolean allowUnknownElements) {
        super(ignoreCustomData, allowUnknownElements);
    }

    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        super.initialize(registry);
        // The class is looked up through classForName only while the static field is null, so
        // later instances reuse it.
        mimbAgentFaultExceptionSerializer = (CombinedSerializer) registry.getSerializer(
                "", mimbAgentFaultExceptionClass == null ? (mimbAgentFaultExceptionClass = classForName("MITI.sf.client.gen.MimbAgentFault_Exception")) : mimbAgentFaultExceptionClass, MIMB_AGENT_FAULT_TYPE_QNAME);
        mimbAgentFaultExceptionInnerSerializer = ((CombinedSerializer) (mimbAgentFaultExceptionSerializer)).getInnermostSerializer();
    }

    /**
     * Accepts a first detail entry named MimbAgentException whose xsi type is absent, equals the
     * serializer's XML type, or is the SOAP-encoding array type when that serializer is an array
     * serializer. An empty detail (reader state 2 after the first advance), or any other entry,
     * goes to the inherited two-argument deserializeDetail.
     */
    protected Object deserializeDetail(SOAPDeserializationState state, XMLReader reader, SOAPDeserializationContext context, SOAPFaultInfo soapfaultinfo) throws Exception {
        int i = 1;
        Object unused0 = null;
        Object unused1 = null;
        Object unused2 = null;
        Object unused3 = null;
        reader.nextElementContent();
        if (reader.getState() == 2)
            return deserializeDetail(reader, context);
        XMLReaderUtil.verifyReaderState(reader, 1);
        QName name = reader.getName();
        QName type = getType(reader);
        if (name.equals(MIMB_AGENT_EXCEPTION_QNAME) && (type == null || type.equals(mimbAgentFaultExceptionSerializer.getXmlType()) || (mimbAgentFaultExceptionSerializer instanceof ArraySerializerBase) && type.equals(SOAPConstants.QNAME_ENCODING_ARRAY))) {
            Object fault = mimbAgentFaultExceptionSerializer.deserialize(MIMB_AGENT_EXCEPTION_QNAME, reader, context);
            // Steps past the entry and skips the rest of the detail, so the following check finds
            // the reader on the detail end tag.
            reader.nextElementContent();
            skipRemainingDetailEntries(reader);
            XMLReaderUtil.verifyReaderState(reader, 2);
            // i is fixed at 1, so the deserialized fault is returned rather than the state
            // argument.
            return i != 0 ? fault : state;
        } else {
            return deserializeDetail(reader, context);
        }
    }

    /**
     * Null is rejected before anything is written. Any other object that is not a
     * MimbAgentFault_Exception yields an empty detail element. The encoding style is popped only
     * if pushEncodingStyle reported pushing one.
     */
    protected void serializeDetail(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        if (obj == null)
            throw new SerializationException("soap.unexpectedNull");
        writer.startElement(DETAIL_QNAME);
        boolean pushedEncodingStyle = false;
        if (encodingStyle != null)
            pushedEncodingStyle = context.pushEncodingStyle(encodingStyle, writer);
        if (obj instanceof MimbAgentFault_Exception)
            mimbAgentFaultExceptionInnerSerializer.serialize(obj, MIMB_AGENT_EXCEPTION_QNAME, null, writer, context);
        writer.endElement();
        if (pushedEncodingStyle)
            context.popEncodingStyle();
    }

    // Lazily resolved class for the registry lookup
    static Class mimbAgentFaultExceptionClass;

    /**
     * A missing class surfaces as a NoClassDefFoundError whose cause is the original
     * ClassNotFoundException.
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
