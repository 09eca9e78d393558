/*
 * Extends SOAPFaultInfoSerializer to read and write the detail part of bridge-information faults.
 * It recognises two detail forms: a MimbAgentException element carrying a
 * MimbAgentFault_Exception, and a MimbErrorResponse element. Reading picks a serializer by the
 * first detail entry's element name and declared type, and falls back to the base class's generic
 * detail handling when neither matches. Writing picks a serializer by the detail object's Java
 * class. initialize must run first, since all four serializer fields are filled only there.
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

public class MIMB_GetBridgeInformation_Fault_SOAPSerializer extends SOAPFaultInfoSerializer {
    private static final javax.xml.namespace.QName ns2_MimbAgentException_QNAME = new QName("http://metaintegration.net/integration/common/5", "MimbAgentException");
    private static final javax.xml.namespace.QName ns2_MimbAgentFault_TYPE_QNAME = new QName("http://metaintegration.net/integration/common/5", "MimbAgentFault");
    /**
     * The registry's serializer for this detail form, used when reading. The _Serializer field
     * below keeps its innermost serializer, which serializeDetail calls directly.
     */
    private CombinedSerializer ns2_myMimbAgentFault_Exception_LiteralSerializer;
    private CombinedSerializer ns2_myMimbAgentFault_Exception_LiteralSerializer_Serializer;
    private static final javax.xml.namespace.QName ns1_MimbErrorResponse_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "MimbErrorResponse");
    private static final javax.xml.namespace.QName ns1_MimbErrorResponse_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "MimbErrorResponse");
    private CombinedSerializer ns1_myMimbErrorResponse_LiteralSerializer;
    private CombinedSerializer ns1_myMimbErrorResponse_LiteralSerializer_Serializer;
    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 0;
    private static final int MITI_SF_CLIENT_GEN_MIMBERRORRESPONSE_INDEX = 1;
    /**
     * Class caches filled on the first initialize call and reused afterwards.
     */
    static Class class$MITI$sf$client$gen$MimbAgentFault_Exception;
    static Class class$MITI$sf$client$gen$MimbErrorResponse;

    public MIMB_GetBridgeInformation_Fault_SOAPSerializer(boolean encodeType, boolean isNullable) {
        super(encodeType, isNullable);
    }

    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        // Base initialization runs first, so the base class's own state is ready before the detail
        // serializers are looked up.
        super.initialize(registry);
        this.ns2_myMimbAgentFault_Exception_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", class$MITI$sf$client$gen$MimbAgentFault_Exception == null ? (class$MITI$sf$client$gen$MimbAgentFault_Exception = class$("MITI.sf.client.gen.MimbAgentFault_Exception")) : class$MITI$sf$client$gen$MimbAgentFault_Exception, ns2_MimbAgentFault_TYPE_QNAME);
        // Keeps the innermost serializer so that writing calls it directly rather than going
        // through the registry's outer serializer.
        this.ns2_myMimbAgentFault_Exception_LiteralSerializer_Serializer = (CombinedSerializer)this.ns2_myMimbAgentFault_Exception_LiteralSerializer.getInnermostSerializer();
        this.ns1_myMimbErrorResponse_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", class$MITI$sf$client$gen$MimbErrorResponse == null ? (class$MITI$sf$client$gen$MimbErrorResponse = class$("MITI.sf.client.gen.MimbErrorResponse")) : class$MITI$sf$client$gen$MimbErrorResponse, ns1_MimbErrorResponse_TYPE_QNAME);
        this.ns1_myMimbErrorResponse_LiteralSerializer_Serializer = (CombinedSerializer)this.ns1_myMimbErrorResponse_LiteralSerializer.getInnermostSerializer();
    }

    protected Object deserializeDetail(SOAPDeserializationState state, XMLReader reader, SOAPDeserializationContext context, SOAPFaultInfo faultContainer) throws Exception {
        boolean instanceFound = true;
        Object instance0 = null;
        Object currentInstance = null;
        Object instance2 = null;
        Object instance3 = null;
        // Steps into the detail content. If this first step lands in state 2, the base class's
        // generic deserializeDetail takes over instead.
        reader.nextElementContent();
        if (reader.getState() == 2) {
            return this.deserializeDetail(reader, context);
        }
        // Anything other than state 1 at this point makes verifyReaderState throw.
        XMLReaderUtil.verifyReaderState(reader, 1);
        javax.xml.namespace.QName elementName = reader.getName();
        // The declared type may be null, in which case only the element name decides which
        // serializer is used.
        javax.xml.namespace.QName typeName = this.getType(reader);
        if (elementName.equals(ns2_MimbAgentException_QNAME)) {
            // A declared type must match the serializer's XML type, or be the SOAP array type when
            // the serializer is an array serializer; otherwise generic handling is used. For
            // example, a MimbAgentException element with no declared type passes this check.
            if (typeName != null && !typeName.equals(this.ns2_myMimbAgentFault_Exception_LiteralSerializer.getXmlType()) && (!(this.ns2_myMimbAgentFault_Exception_LiteralSerializer instanceof ArraySerializerBase) || !typeName.equals(SOAPConstants.QNAME_ENCODING_ARRAY))) return this.deserializeDetail(reader, context);
            currentInstance = this.ns2_myMimbAgentFault_Exception_LiteralSerializer.deserialize(ns2_MimbAgentException_QNAME, reader, context);
            reader.nextElementContent();
            // Only the first detail entry is decoded. Any further entries are skipped before the
            // closing state is checked.
            this.skipRemainingDetailEntries(reader);
            XMLReaderUtil.verifyReaderState(reader, 2);
            currentInstance = instanceFound ? currentInstance : state;
            return currentInstance;
        }
        // The second form: the element must be MimbErrorResponse with a compatible or absent
        // declared type. Any other element name, or a mismatched type, goes to generic handling.
        if (!elementName.equals(ns1_MimbErrorResponse_QNAME) || typeName != null && !typeName.equals(this.ns1_myMimbErrorResponse_LiteralSerializer.getXmlType()) && (!(this.ns1_myMimbErrorResponse_LiteralSerializer instanceof ArraySerializerBase) || !typeName.equals(SOAPConstants.QNAME_ENCODING_ARRAY))) return this.deserializeDetail(reader, context);
        currentInstance = this.ns1_myMimbErrorResponse_LiteralSerializer.deserialize(ns1_MimbErrorResponse_QNAME, reader, context);
        reader.nextElementContent();
        this.skipRemainingDetailEntries(reader);
        XMLReaderUtil.verifyReaderState(reader, 2);
        currentInstance = instanceFound ? currentInstance : state;
        return currentInstance;
    }

    protected void serializeDetail(Object detail, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        // A null detail is rejected before anything is written, so no empty detail element
        // appears.
        if (detail == null) {
            throw new SerializationException("soap.unexpectedNull");
        }
        writer.startElement(DETAIL_QNAME);
        boolean pushedEncodingStyle = false;
        // The encoding style is pushed only when one is set, and popped after the detail element
        // closes, so the context's style stack stays balanced.
        if (this.encodingStyle != null) {
            context.pushEncodingStyle(this.encodingStyle, writer);
            pushedEncodingStyle = true;
        }
        // The serializer is chosen by Java class. A detail of any other class produces an empty
        // detail element.
        if (detail instanceof MimbAgentFault_Exception) {
            this.ns2_myMimbAgentFault_Exception_LiteralSerializer_Serializer.serialize(detail, ns2_MimbAgentException_QNAME, null, writer, context);
        } else if (detail instanceof MimbErrorResponse) {
            this.ns1_myMimbErrorResponse_LiteralSerializer_Serializer.serialize(detail, ns1_MimbErrorResponse_QNAME, null, writer, context);
        }
        writer.endElement();
        if (pushedEncodingStyle) {
            context.popEncodingStyle();
        }
    }

    static Class class$(String x0) {
        try {
            return Class.forName(x0);
        }
        catch (ClassNotFoundException x1) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
        }
    }
}
