/*
 * Extends SOAPFaultInfoSerializer to read and write the detail of bridge-list faults, which is
 * either a MimbErrorResponse element or a MimbAgentException element carrying a
 * MimbAgentFault_Exception. When reading, the MimbErrorResponse form is tested first; when
 * writing, the MimbAgentFault_Exception class is tested first. Unmatched entries on read go to the
 * base class's generic detail handling. initialize must complete before either direction is used,
 * since it is the only place the serializer fields are set.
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

public class MIMB_GetBridgeList_Fault_SOAPSerializer extends SOAPFaultInfoSerializer {
    private static final javax.xml.namespace.QName ns1_MimbErrorResponse_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "MimbErrorResponse");
    private static final javax.xml.namespace.QName ns1_MimbErrorResponse_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "MimbErrorResponse");
    /**
     * The registry serializer, used when reading. The _Serializer field keeps its innermost
     * serializer, which writing calls directly.
     */
    private CombinedSerializer ns1_myMimbErrorResponse_LiteralSerializer;
    private CombinedSerializer ns1_myMimbErrorResponse_LiteralSerializer_Serializer;
    private static final javax.xml.namespace.QName ns2_MimbAgentException_QNAME = new QName("http://metaintegration.net/integration/common/5", "MimbAgentException");
    private static final javax.xml.namespace.QName ns2_MimbAgentFault_TYPE_QNAME = new QName("http://metaintegration.net/integration/common/5", "MimbAgentFault");
    private CombinedSerializer ns2_myMimbAgentFault_Exception_LiteralSerializer;
    private CombinedSerializer ns2_myMimbAgentFault_Exception_LiteralSerializer_Serializer;
    private static final int MITI_SF_CLIENT_GEN_MIMBERRORRESPONSE_INDEX = 0;
    private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 1;
    /**
     * Class caches resolved on the first initialize call and reused afterwards.
     */
    static Class class$MITI$sf$client$gen$MimbErrorResponse;
    static Class class$MITI$sf$client$gen$MimbAgentFault_Exception;

    public MIMB_GetBridgeList_Fault_SOAPSerializer(boolean encodeType, boolean isNullable) {
        super(encodeType, isNullable);
    }

    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        // The superclass is initialized before the lookups, so its own state is ready first.
        super.initialize(registry);
        this.ns1_myMimbErrorResponse_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", class$MITI$sf$client$gen$MimbErrorResponse == null ? (class$MITI$sf$client$gen$MimbErrorResponse = class$("MITI.sf.client.gen.MimbErrorResponse")) : class$MITI$sf$client$gen$MimbErrorResponse, ns1_MimbErrorResponse_TYPE_QNAME);
        // Stores the innermost serializer so serializeDetail bypasses the outer serializer the
        // registry returned.
        this.ns1_myMimbErrorResponse_LiteralSerializer_Serializer = (CombinedSerializer)this.ns1_myMimbErrorResponse_LiteralSerializer.getInnermostSerializer();
        this.ns2_myMimbAgentFault_Exception_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", class$MITI$sf$client$gen$MimbAgentFault_Exception == null ? (class$MITI$sf$client$gen$MimbAgentFault_Exception = class$("MITI.sf.client.gen.MimbAgentFault_Exception")) : class$MITI$sf$client$gen$MimbAgentFault_Exception, ns2_MimbAgentFault_TYPE_QNAME);
        this.ns2_myMimbAgentFault_Exception_LiteralSerializer_Serializer = (CombinedSerializer)this.ns2_myMimbAgentFault_Exception_LiteralSerializer.getInnermostSerializer();
    }

    protected Object deserializeDetail(SOAPDeserializationState state, XMLReader reader, SOAPDeserializationContext context, SOAPFaultInfo faultContainer) throws Exception {
        boolean instanceFound = true;
        Object instance0 = null;
        Object currentInstance = null;
        Object instance2 = null;
        Object instance3 = null;
        // Enters the detail content. State 2 at this point hands the work to the base class's
        // generic deserializeDetail.
        reader.nextElementContent();
        if (reader.getState() == 2) {
            return this.deserializeDetail(reader, context);
        }
        // From here on the reader must be in state 1, or verifyReaderState throws.
        XMLReaderUtil.verifyReaderState(reader, 1);
        javax.xml.namespace.QName elementName = reader.getName();
        // The declared type may be absent; a null type leaves the choice to the element name
        // alone.
        javax.xml.namespace.QName typeName = this.getType(reader);
        if (elementName.equals(ns1_MimbErrorResponse_QNAME)) {
            // The declared type must equal the MimbErrorResponse serializer's XML type, or be the
            // SOAP array type when that serializer handles arrays; any mismatch falls back to
            // generic handling.
            if (typeName != null && !typeName.equals(this.ns1_myMimbErrorResponse_LiteralSerializer.getXmlType()) && (!(this.ns1_myMimbErrorResponse_LiteralSerializer instanceof ArraySerializerBase) || !typeName.equals(SOAPConstants.QNAME_ENCODING_ARRAY))) return this.deserializeDetail(reader, context);
            currentInstance = this.ns1_myMimbErrorResponse_LiteralSerializer.deserialize(ns1_MimbErrorResponse_QNAME, reader, context);
            reader.nextElementContent();
            // Only this first entry is decoded. Any sibling entries after it are skipped so the
            // closing state can be verified.
            this.skipRemainingDetailEntries(reader);
            XMLReaderUtil.verifyReaderState(reader, 2);
            currentInstance = instanceFound ? currentInstance : state;
            return currentInstance;
        }
        // Anything that is neither MimbErrorResponse nor a type-compatible MimbAgentException
        // element is handed to generic handling. For example, an unknown element name falls back
        // there.
        if (!elementName.equals(ns2_MimbAgentException_QNAME) || typeName != null && !typeName.equals(this.ns2_myMimbAgentFault_Exception_LiteralSerializer.getXmlType()) && (!(this.ns2_myMimbAgentFault_Exception_LiteralSerializer instanceof ArraySerializerBase) || !typeName.equals(SOAPConstants.QNAME_ENCODING_ARRAY))) return this.deserializeDetail(reader, context);
        currentInstance = this.ns2_myMimbAgentFault_Exception_LiteralSerializer.deserialize(ns2_MimbAgentException_QNAME, reader, context);
        reader.nextElementContent();
        this.skipRemainingDetailEntries(reader);
        XMLReaderUtil.verifyReaderState(reader, 2);
        currentInstance = instanceFound ? currentInstance : state;
        return currentInstance;
    }

    protected void serializeDetail(Object detail, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        // A null detail fails before the detail element is opened.
        if (detail == null) {
            throw new SerializationException("soap.unexpectedNull");
        }
        writer.startElement(DETAIL_QNAME);
        boolean pushedEncodingStyle = false;
        // The encoding style is pushed only when set, and popped after the closing tag, which
        // keeps the context's stack balanced.
        if (this.encodingStyle != null) {
            context.pushEncodingStyle(this.encodingStyle, writer);
            pushedEncodingStyle = true;
        }
        // The serializer is chosen by runtime class. An object of neither class leaves the detail
        // element empty.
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
