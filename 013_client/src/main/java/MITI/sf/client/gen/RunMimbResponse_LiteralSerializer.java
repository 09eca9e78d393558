/*
 * Converts a RunMimbResponse to and from literal XML whose only content is an optional Log child.
 * initialize must run before any other call, because it fetches the LogType serializer from the
 * registry into the field that both directions use. Reading accepts zero or one Log element and
 * then requires the closing tag. Writing emits Log only when it is non-null and writes no
 * attributes.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReaderUtil;

import javax.xml.namespace.QName;

public class RunMimbResponse_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    public RunMimbResponse_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }
    
    public RunMimbResponse_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }
    
    /**
     * Loads the LogType Class once into the static cache, then asks the registry for its
     * serializer by an empty encoding style and the LogType type name. Until this runs, the
     * serializer field is null.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        if(MITI.sf.client.gen.RunMimbResponse_LiteralSerializer.class$MITI$sf$client$gen$LogType == null) {
            ns4_myLogType_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", (RunMimbResponse_LiteralSerializer.class$MITI$sf$client$gen$LogType = RunMimbResponse_LiteralSerializer.class$("MITI.sf.client.gen.LogType")), ns4_LogType_TYPE_QNAME);
        } else {
            ns4_myLogType_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", RunMimbResponse_LiteralSerializer.class$MITI$sf$client$gen$LogType, ns4_LogType_TYPE_QNAME);
        }
    }
    
    public Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws Exception {
        MITI.sf.client.gen.RunMimbResponse instance = new MITI.sf.client.gen.RunMimbResponse();
        Object member = null;
        QName elementName;
        Object value;
        // Advances past the start tag to the first child or to the closing tag. This type reads no
        // attributes.
        reader.nextElementContent();
        elementName = reader.getName();
        // Log is optional. If the element is empty, the reader is already at END, nothing is read,
        // and the log stays null.
        if(reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(ns2_Log_QNAME)) {
            value = ns4_myLogType_LiteralSerializer.deserialize(ns2_Log_QNAME, reader, context);
            // A Log element that decodes to null is rejected rather than stored.
            if(value == null) throw new DeserializationException("literal.unexpectedNull");
            instance.setLog((LogType) value);
            reader.nextElementContent();
            elementName = reader.getName();
        }
        // Any child other than a single Log, or a second Log, leaves the reader at START, and this
        // check fails.
        XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return (Object) instance;
    }
    
    /**
     * The response carries no attributes, so this method only casts. The cast still throws
     * ClassCastException for an object of another type.
     */
    public void doSerializeAttributes(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        RunMimbResponse instance = (RunMimbResponse) obj;
    }
    
    public void doSerialize(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        RunMimbResponse instance = (RunMimbResponse) obj;
        // A null log is omitted, which matches the optional read, so a response without a log
        // round-trips as an empty element.
        if(instance.getLog() != null) {
            ns4_myLogType_LiteralSerializer.serialize(instance.getLog(), ns2_Log_QNAME, null, writer, context);
        }
    }
    
    /**
     * The Log element name and the LogType type name belong to different namespaces. Only the type
     * name is used for the registry lookup.
     */
    private static final javax.xml.namespace.QName ns2_Log_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "Log");
    private static final javax.xml.namespace.QName ns4_LogType_TYPE_QNAME = new QName("http://metaintegration.net/integration/common/5", "LogType");
    private CombinedSerializer ns4_myLogType_LiteralSerializer;
    
    static Class class$(java.lang.String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
    static Class class$MITI$sf$client$gen$LogType;
}
