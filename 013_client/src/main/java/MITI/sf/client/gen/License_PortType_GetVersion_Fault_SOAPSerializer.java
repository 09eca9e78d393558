/*
 * Converts the detail part of a SOAP fault to and from a MimbAgentFault_Exception, the single
 * fault type this operation declares. Calling initialize is required before any reading or
 * writing, because it obtains from the registry the serializer for that class and XML type. It
 * stores the combined serializer for reading and type checks, and its innermost serializer for
 * writing. On reading, a matching MimbAgentException entry is decoded into the exception, and
 * every other case falls back to the base class.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.ArraySerializerBase;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;

public class License_PortType_GetVersion_Fault_SOAPSerializer extends com.sun.xml.rpc.encoding.SOAPFaultInfoSerializer {
    public License_PortType_GetVersion_Fault_SOAPSerializer(
        boolean encodeType, boolean isNullable) {
        super(encodeType, isNullable);
    }
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        super.initialize(registry);
        ns2_myMimbAgentFault_Exception_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", MITI.sf.client.gen.MimbAgentFault_Exception.class, ns2_MimbAgentFault_TYPE_QNAME);
        ns2_myMimbAgentFault_Exception_LiteralSerializer_Serializer = ns2_myMimbAgentFault_Exception_LiteralSerializer.getInnermostSerializer();
    }
    protected Object deserializeDetail(com.sun.xml.rpc.encoding.SOAPDeserializationState state, com.sun.xml.rpc.streaming.XMLReader xmlReader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context, com.sun.xml.rpc.soap.message.SOAPFaultInfo info) throws Exception {
        java.lang.Object obj = null;
        boolean found = false;
        // Reaching END right after advancing means the detail is empty, and the base class deals
        // with it.
        xmlReader.nextElementContent();        if(xmlReader.getState() == com.sun.xml.rpc.streaming.XMLReader.END) {
           return super.deserializeDetail(xmlReader, context);
        }
        com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(xmlReader, com.sun.xml.rpc.streaming.XMLReader.START);
        javax.xml.namespace.QName elementName = xmlReader.getName();
        javax.xml.namespace.QName xmlType = getType(xmlReader);
        // The element name must be MimbAgentException. Its xsi type must be missing, match the
        // registered serializer's XML type, or be the SOAP encoding array type for an array
        // serializer. A MimbAgentException element carrying that serializer's own type, for
        // instance, is taken.
        if ((elementName.equals(ns2_MimbAgentException_QNAME) 
            && (xmlType == null || xmlType.equals(ns2_myMimbAgentFault_Exception_LiteralSerializer.getXmlType()) || (ns2_myMimbAgentFault_Exception_LiteralSerializer instanceof ArraySerializerBase && xmlType.equals(com.sun.xml.rpc.encoding.soap.SOAPConstants.QNAME_ENCODING_ARRAY))))) {
            obj = ns2_myMimbAgentFault_Exception_LiteralSerializer.deserialize(ns2_MimbAgentException_QNAME, xmlReader, context);
            found = true;
            // Steps past the decoded entry and skips the rest of the detail entries. It then
            // insists the reader is at the detail end tag.
            xmlReader.nextElementContent();
            skipRemainingDetailEntries(xmlReader);
            com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(xmlReader, com.sun.xml.rpc.streaming.XMLReader.END);
        } else {
            // A first entry with another name or type is handed to the base class.
            return super.deserializeDetail(xmlReader, context);
        }
        return (found ? obj : (Object) state);
    }
    protected void serializeDetail(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter xmlWriter, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        if (obj == null)
            throw new com.sun.xml.rpc.encoding.SerializationException("soap.unexpectedNull");
        xmlWriter.startElement(DETAIL_QNAME);
        boolean pushedEncodingStyle = false;
        if (encodingStyle != null) {
            pushedEncodingStyle = context.pushEncodingStyle(encodingStyle, xmlWriter);
        }
        // An object of another class produces a detail element with no content.
        if (obj instanceof MITI.sf.client.gen.MimbAgentFault_Exception) {
            ns2_myMimbAgentFault_Exception_LiteralSerializer_Serializer.serialize(obj, ns2_MimbAgentException_QNAME, null, xmlWriter, context);
        }
        xmlWriter.endElement();
        // pushedEncodingStyle records whether an encoding style was pushed, so it is popped here.
        if (pushedEncodingStyle) {
            context.popEncodingStyle();
        }
    }
    private static final javax.xml.namespace.QName ns2_MimbAgentException_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/common/5", "MimbAgentException");
    private static final javax.xml.namespace.QName ns2_MimbAgentFault_TYPE_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/common/5", "MimbAgentFault");
    private com.sun.xml.rpc.encoding.CombinedSerializer ns2_myMimbAgentFault_Exception_LiteralSerializer;
    private com.sun.xml.rpc.encoding.CombinedSerializer ns2_myMimbAgentFault_Exception_LiteralSerializer_Serializer;
    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 0;
}
