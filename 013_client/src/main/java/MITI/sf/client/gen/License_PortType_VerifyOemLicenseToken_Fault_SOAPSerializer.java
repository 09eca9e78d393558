/*
 * Reads and writes the detail of the SOAP fault raised by the license token verification call,
 * mapping it to a MimbAgentFault_Exception. initialize must run first: it looks up the registered
 * serializer for that exception class and its MimbAgentFault schema type, and keeps both that
 * serializer and its innermost serializer. deserializeDetail turns a MimbAgentException entry into
 * the exception object and hands any other detail back to the base class. serializeDetail writes
 * that exception inside a detail element.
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

public class License_PortType_VerifyOemLicenseToken_Fault_SOAPSerializer extends SOAPFaultInfoSerializer {

    public License_PortType_VerifyOemLicenseToken_Fault_SOAPSerializer(boolean encodeType, boolean isNullable) {
        super(encodeType, isNullable);
    }

    public void initialize(InternalTypeMappingRegistry registry)
            throws Exception {
        super.initialize(registry);

        
        mimbAgentFaultExceptionSerializer = 
          (CombinedSerializer)registry.getSerializer(
          "",
          mimbAgentFaultExceptionClass == null ? (mimbAgentFaultExceptionClass = loadClass("MITI.sf.client.gen.MimbAgentFault_Exception")) : mimbAgentFaultExceptionClass,
          MIMB_AGENT_FAULT_TYPE_QNAME);
        
        innermostSerializer = mimbAgentFaultExceptionSerializer.getInnermostSerializer();
    }

    
    protected Object deserializeDetail(
      SOAPDeserializationState state, XMLReader reader, SOAPDeserializationContext context,
      SOAPFaultInfo soapFaultInfo)
        throws Exception {

        // Steps into the detail element; an empty detail, with the reader already at its end tag,
        // is left to the base class.
        reader.nextElementContent();
        if (reader.getState() == XMLReader.END) {
            return deserializeDetail(reader, context);
        }

        XMLReaderUtil.verifyReaderState(reader, XMLReader.START);

        Object detail;
        QName name = reader.getName();
        QName type = getType(reader);
        // The first entry is taken only if its name is MimbAgentException and its xsi type is
        // absent, equals the serializer's XML type, or is the SOAP-encoded array type when the
        // serializer handles arrays.
        if (name.equals(MIMB_AGENT_EXCEPTION_QNAME) &&
            (type == null || 
             (type.equals(mimbAgentFaultExceptionSerializer.getXmlType()) ||
              (mimbAgentFaultExceptionSerializer instanceof ArraySerializerBase && 
               type.equals(SOAPConstants.QNAME_ENCODING_ARRAY))))) {
            detail = mimbAgentFaultExceptionSerializer.deserialize(
              MIMB_AGENT_EXCEPTION_QNAME, reader, context);
        }
        else {
            return deserializeDetail(reader, context);
        }
        // Moves past the deserialized entry so that any further entries can be skipped and the
        // closing detail tag checked.
        reader.nextElementContent();

        // skip remaining entries in detail
        skipRemainingDetailEntries(reader);
        
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return (detail);
    }

    protected void serializeDetail(
      Object detail, XMLWriter writer, SOAPSerializationContext context)
        throws Exception {

        // A null detail is rejected before any markup is written.
        if (detail == null) {
            throw new SerializationException("soap.unexpectedNull");
        }
        writer.startElement(DETAIL_QNAME);
        boolean encodingStylePushed = false;
        // Remembers whether a style was actually pushed so that the pop below stays paired with
        // it.
        if (encodingStyle != null) {
            encodingStylePushed = context.pushEncodingStyle(encodingStyle, writer);
        }
        // Only MimbAgentFault_Exception content is written; for any other object the detail
        // element is closed with no content.
        if (detail instanceof MimbAgentFault_Exception) {
            innermostSerializer.serialize(
              detail, MIMB_AGENT_EXCEPTION_QNAME, null, writer, context);
        }
        writer.endElement();
        // A pushed encoding style is popped here once the detail element is closed.
        if (encodingStylePushed) {
            context.popEncodingStyle();
        }
    }

    private static final QName MIMB_AGENT_EXCEPTION_QNAME =
        new QName("http://metaintegration.net/integration/common/5", "MimbAgentException");
    private static final QName MIMB_AGENT_FAULT_TYPE_QNAME =
        new QName("http://metaintegration.net/integration/common/5", "MimbAgentFault");

    private CombinedSerializer mimbAgentFaultExceptionSerializer;    
    private CombinedSerializer innermostSerializer;
    
    private static final int EXCEPTION_INDEX = 0;
    static Class mimbAgentFaultExceptionClass;

    /**
     * A missing class surfaces as NoClassDefFoundError with the ClassNotFoundException kept as its
     * cause; callers cache the result in static Class fields.
     */
    static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
