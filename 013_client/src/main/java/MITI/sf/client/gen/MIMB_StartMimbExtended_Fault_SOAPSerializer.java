/*
 * Turns the detail of a SOAP fault into a MimbErrorResponse or MimbAgentFault_Exception object and
 * back, using serializers found in the type mapping registry. initialize must run before reading
 * or writing, because it fills the serializer fields used in both directions. When reading, the
 * first detail entry's element name selects the serializer, later entries are skipped, and an
 * entry matching neither known name and type goes to the inherited generic detail handling. When
 * writing, the object's class selects the innermost serializer, which writes the entry inside a
 * detail element.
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
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class MIMB_StartMimbExtended_Fault_SOAPSerializer extends SOAPFaultInfoSerializer {
    private static final QName MIMB_ERROR_RESPONSE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5",
            "MimbErrorResponse");
    private static final QName MIMB_ERROR_RESPONSE_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5",
            "MimbErrorResponse");
    private CombinedSerializer mimbErrorResponseSerializer;
    private CombinedSerializer mimbErrorResponseInnermostSerializer;
    private static final QName MIMB_AGENT_EXCEPTION_QNAME = new QName("http://metaintegration.net/integration/common/5",
            "MimbAgentException");
    private static final QName MIMB_AGENT_FAULT_TYPE_QNAME = new QName("http://metaintegration.net/integration/common/5",
            "MimbAgentFault");
    private CombinedSerializer mimbAgentFaultExceptionSerializer;
    private CombinedSerializer mimbAgentFaultExceptionInnermostSerializer;
    
    private static final int MITI_SF_CLIENT_GEN_MIMBERRORRESPONSE_INDEX = 0;
    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 1;

	/**
	 * Loaded on the first initialize and then shared by every instance through these static
	 * fields.
	 */
	static Class mimbErrorResponseClass;
	static Class mimbAgentFaultExceptionClass;
    
    public MIMB_StartMimbExtended_Fault_SOAPSerializer(boolean encodeType, boolean isNullable) {
        super(encodeType, isNullable);
    }
 
    /**
     * Fetches the MimbErrorResponse serializer first and then the agent fault serializer, each by
     * class and XML type with an empty encoding string, and keeps each together with its innermost
     * serializer.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        super.initialize(registry);
        mimbErrorResponseSerializer = (CombinedSerializer) registry.getSerializer("",
        		(mimbErrorResponseClass == null ? mimbErrorResponseClass = loadClass("MITI.sf.client.gen.MimbErrorResponse") : mimbErrorResponseClass), MIMB_ERROR_RESPONSE_TYPE_QNAME);
        mimbErrorResponseInnermostSerializer = mimbErrorResponseSerializer.getInnermostSerializer();
        mimbAgentFaultExceptionSerializer = (CombinedSerializer) registry.getSerializer("",
        		(mimbAgentFaultExceptionClass == null ? mimbAgentFaultExceptionClass = loadClass("MITI.sf.client.gen.MimbAgentFault_Exception") : mimbAgentFaultExceptionClass), MIMB_AGENT_FAULT_TYPE_QNAME);
        mimbAgentFaultExceptionInnermostSerializer = mimbAgentFaultExceptionSerializer.getInnermostSerializer();
    }
    
    /**
     * Entered with the reader on the detail element. It moves to the first child and returns the
     * parsed object when its name and type match a known entry. The agent exception name is tested
     * first, although initialize sets up the error response first.
     */
    protected Object deserializeDetail(SOAPDeserializationState state, XMLReader reader, SOAPDeserializationContext context, SOAPFaultInfo parent) throws Exception {
        reader.nextElementContent();
        // No child entry came before state 2, so the generic handling reads the detail.
        if (reader.getState() == 2)
            return deserializeDetail(reader, context);
        XMLReaderUtil.verifyReaderState(reader, 1);
        QName elementName = reader.getName();
        QName type = getType(reader);

        if (elementName.equals(MIMB_AGENT_EXCEPTION_QNAME)) {
            // The entry matches when it has no type, has exactly the serializer's XML type, or has
            // the SOAP-encoded array type while the serializer is an array serializer. Any other
            // type with a matching name falls through to the generic handling.
            if (type == null || type.equals(mimbAgentFaultExceptionSerializer.getXmlType()) || (mimbAgentFaultExceptionSerializer instanceof ArraySerializerBase) && type.equals(com.sun.xml.rpc.encoding.soap.SOAPConstants.QNAME_ENCODING_ARRAY)) {
                Object faultInfo = mimbAgentFaultExceptionSerializer.deserialize(MIMB_AGENT_EXCEPTION_QNAME, reader, context);
                // Skips past the parsed entry and any remaining entries, so only the first entry
                // is used. The reader must then be in state 2.
                reader.nextElementContent();
                skipRemainingDetailEntries(reader);
                XMLReaderUtil.verifyReaderState(reader, 2);
                return faultInfo;
            } 
        
        } else if (elementName.equals(MIMB_ERROR_RESPONSE_QNAME)) {
            if (type == null || type.equals(mimbErrorResponseSerializer.getXmlType()) || (mimbErrorResponseSerializer instanceof ArraySerializerBase) && type.equals(com.sun.xml.rpc.encoding.soap.SOAPConstants.QNAME_ENCODING_ARRAY)) {
                Object faultInfo = mimbErrorResponseSerializer.deserialize(MIMB_ERROR_RESPONSE_QNAME, reader, context);
                reader.nextElementContent();
                skipRemainingDetailEntries(reader);
                XMLReaderUtil.verifyReaderState(reader, 2);
                return faultInfo;
            } 
        }
        // Unknown detail entries are handled by the generic detail deserialization
        return deserializeDetail(reader, context);
    }

    /**
     * A null object throws before anything is written. MimbAgentFault_Exception is tested before
     * MimbErrorResponse.
     */
    protected void serializeDetail(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        if (obj == null)
            throw new SerializationException("soap.unexpectedNull");
        writer.startElement(DETAIL_QNAME);
        // isRoot records whether an encoding style was pushed, so it can be popped afterwards.
        boolean isRoot = false;
        if (encodingStyle != null)
            isRoot = context.pushEncodingStyle(encodingStyle, writer);
        if (obj instanceof MimbAgentFault_Exception) {
            mimbAgentFaultExceptionInnermostSerializer.serialize(obj, MIMB_AGENT_EXCEPTION_QNAME, null, writer, context);
        } else if (obj instanceof MimbErrorResponse) {
            mimbErrorResponseInnermostSerializer.serialize(obj, MIMB_ERROR_RESPONSE_QNAME, null, writer, context);
        } 
        writer.endElement();
        // Popping after endElement keeps the pushed style in force for the whole detail element,
        // and pops only a style this call pushed.
        if (isRoot == true)
            context.popEncodingStyle();
    }

	/**
	 * Loads the named class, reporting a missing class as NoClassDefFoundError.
	 */
	static Class loadClass(String exception_name) {
		try {
			return Class.forName( exception_name );
		} catch (ClassNotFoundException ex) {
			// initCause returns Throwable, so the cast is needed to throw it as
			// NoClassDefFoundError.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
