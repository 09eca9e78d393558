/*
 * Reads and writes the detail of SOAP faults for the configuration-directory call, where the
 * detail carries a MimbAgentFault_Exception under the element MimbAgentException. initialize gets
 * the fault's literal serializer from the registry and takes its innermost serializer from it.
 * deserializeDetail reads through the literal serializer and serializeDetail writes through the
 * innermost one, so initialize must run before either. Detail content this class does not
 * recognise goes to the base class's two-argument deserializeDetail. When writing, an object that
 * is not a MimbAgentFault_Exception yields an empty detail element.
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

public class Configuration_GetConfigurationDirectory_Fault_SOAPSerializer extends SOAPFaultInfoSerializer {
    // private data members
    private static final QName mimbAgentExceptionQName =
        new QName("http://metaintegration.net/integration/common/5", "MimbAgentException");

    private static final QName mimbAgentFaultTypeQName =
        new QName("http://metaintegration.net/integration/common/5", "MimbAgentFault");

    private CombinedSerializer mimbAgentFaultLiteralSerializer;

    private CombinedSerializer mimbAgentFaultInnermostSerializer;

    private final static int MIMB_AGENT_FAULT_EXCEPTION_INDEX = 0;

    public Configuration_GetConfigurationDirectory_Fault_SOAPSerializer(
        boolean encodeType,
        boolean isNullable)
    {
        super(encodeType, isNullable);
    }

    public void initialize(InternalTypeMappingRegistry registry)
        throws Exception
    {
        // The base class is set up first. The innermost serializer can only be taken once the
        // literal one is known, so these steps must stay in this order.
        super.initialize(registry);
        mimbAgentFaultLiteralSerializer = (CombinedSerializer)
            registry.getSerializer(
                "",
                MimbAgentFault_Exception.class,
                mimbAgentFaultTypeQName);
        mimbAgentFaultInnermostSerializer =
            mimbAgentFaultLiteralSerializer.getInnermostSerializer();
    }


    protected Object deserializeDetail(
        SOAPDeserializationState state,
        XMLReader reader, 
        SOAPDeserializationContext context,
        SOAPFaultInfo parentEntry)
        throws Exception
    {
        boolean memberIsUsed = true;
        Object member_MIMB_AGENT_FAULT_Exception = null;
        Object member_MIMB_AGENT_FAULT_Exception_ = null;
        Object result = null;

        // Steps from the detail start tag to its first entry; landing on the end tag instead means
        // the detail is empty, which the base class handles.
        reader.nextElementContent();
        if (reader.getState() == XMLReader.END) {
            return deserializeDetail(reader, context);
        }
        XMLReaderUtil.verifyReaderState(reader, XMLReader.START);
        QName elementName = reader.getName();
        QName type = (QName)getType(reader);
        // The entry is read as the fault when its name is MimbAgentException and its declared type
        // is absent, equals the literal serializer's XML type, or is the SOAP-encoded array type
        // while that serializer is an array serializer. For example, a MimbAgentException element
        // with an unrelated type falls through to the base class.
        if (elementName.equals(mimbAgentExceptionQName) &&
            (type == null ||
            type.equals(mimbAgentFaultLiteralSerializer.getXmlType()) ||
            mimbAgentFaultLiteralSerializer instanceof ArraySerializerBase &&
            type.equals(SOAPConstants.QNAME_ENCODING_ARRAY))) {
            member_MIMB_AGENT_FAULT_Exception =
                                   mimbAgentFaultLiteralSerializer.deserialize(
                                       mimbAgentExceptionQName,
                                       reader,
                                       context);
            reader.nextElementContent();
            // Only the first entry is used. Later detail entries are skipped so the reader rests
            // on the detail end tag, which the next check requires.
            skipRemainingDetailEntries(reader);
            XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
            // memberIsUsed is always true here, so the deserialized fault object is returned,
            // never state.
            return memberIsUsed ? member_MIMB_AGENT_FAULT_Exception : state;
        }
        return deserializeDetail(reader, context);
    }

    protected void serializeDetail(Object instance,
        XMLWriter writer, SOAPSerializationContext context) throws Exception {
        // A null detail is rejected before anything is written, so no open detail element is left
        // in the output.
        if (instance == null) {
            throw new SerializationException("soap.unexpectedNull");
        }
        writer.startElement(DETAIL_QNAME);
        boolean encodePushed = false;

        if (encodingStyle != null) {
            encodePushed = context.pushEncodingStyle(encodingStyle, writer);
        }

        // The innermost serializer writes the fault as a MimbAgentException element inside detail.
        if (instance instanceof MimbAgentFault_Exception){
            mimbAgentFaultInnermostSerializer.serialize(
                instance,
                mimbAgentExceptionQName,
                null,
                writer,
                context);
        }

        writer.endElement();
        // encodePushed records whether an encoding style was pushed, so it is popped here.
        if (encodePushed) {
            context.popEncodingStyle();
        }
    }


	/**
	 * Loads a class by name; a ClassNotFoundException is rethrown as NoClassDefFoundError with the
	 * original exception as its cause.
	 */
	static Class class$(String x0) {
		Class result = null;
		try {
			result = Class.forName(x0);
		} catch (ClassNotFoundException x1) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
		}
		return result;
	}

	static Class class$MITI$sf$client$gen$MimbAgentFault_Exception;
}
