/*
 * Picks the concrete serializer for values declared as BridgeListType. GetBridgeListResponse
 * objects, and elements typed as GetBridgeListResponse, go to the serializer registered for that
 * class; everything else goes to a BridgeListType_LiteralSerializer created in initialize. Both
 * serializer fields stay null until initialize has run, so it has to be called before
 * doDeserialize or doSerializeInstance.
 */
package MITI.sf.client.gen;

import javax.xml.namespace.QName;

public class BridgeListType_InterfaceSOAPSerializer extends com.sun.xml.rpc.encoding.InterfaceSerializerBase implements com.sun.xml.rpc.encoding.Initializable  {
    public BridgeListType_InterfaceSOAPSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) { 
        super(type, encodeType, true, encodingStyle);
    }
    private static final javax.xml.namespace.QName GET_BRIDGE_LIST_RESPONSE_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/MIMB/Integration/5", "GetBridgeListResponse");
    private com.sun.xml.rpc.encoding.CombinedSerializer getBridgeListResponseLiteralSerializer;
    private com.sun.xml.rpc.encoding.CombinedSerializer bridgeListTypeLiteralSerializer;
    public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) throws Exception{
        com.sun.xml.rpc.encoding.CombinedSerializer rSer;
        // The GetBridgeListResponse class is looked up once and cached in the static field.
        // Registry wrappers are peeled off with getInnermostSerializer so that later calls reach
        // the literal serializer directly.
        rSer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", (getBridgeListResponseClass == null) ? (getBridgeListResponseClass = classForName("MITI.sf.client.gen.GetBridgeListResponse")) : getBridgeListResponseClass, GET_BRIDGE_LIST_RESPONSE_QNAME);
        getBridgeListResponseLiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)rSer.getInnermostSerializer();
        QName bridgeListTypeQName = new javax.xml.namespace.QName("http://metaintegration.net/MIMB/Integration/5", "BridgeListType");
        // This serializer is not supplied by the registry, so it gets its own initialize call with
        // the same registry when it supports one.
        rSer = (com.sun.xml.rpc.encoding.CombinedSerializer)new MITI.sf.client.gen.BridgeListType_LiteralSerializer(bridgeListTypeQName, "", false);
        bridgeListTypeLiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)rSer.getInnermostSerializer();
        if (bridgeListTypeLiteralSerializer instanceof com.sun.xml.rpc.encoding.Initializable)
            ((com.sun.xml.rpc.encoding.Initializable)bridgeListTypeLiteralSerializer).initialize(registry);
    }
    public java.lang.Object doDeserialize(javax.xml.namespace.QName instanceQName, com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws java.lang.Exception{
        // getType reads the type declared on the incoming element. For example, an element with no
        // declared type is handled by the BridgeListType serializer.
        javax.xml.namespace.QName actualType = getType(reader);
        if ((actualType != null) && actualType.equals(getBridgeListResponseLiteralSerializer.getXmlType()))
            return getBridgeListResponseLiteralSerializer.deserialize(instanceQName, reader, context); 
        // Only BridgeListType itself, or no declared type, reaches the base serializer; any other
        // declared type raises soap.unexpectedElementType.
        if ((actualType != null) && !actualType.equals(bridgeListTypeLiteralSerializer.getXmlType()))
            throw new com.sun.xml.rpc.encoding.DeserializationException("soap.unexpectedElementType",
                new Object[] {"", actualType.toString()});
        return bridgeListTypeLiteralSerializer.deserialize(instanceQName, reader, context);
    }
    public void doSerializeInstance(java.lang.Object instance, javax.xml.namespace.QName instanceQName, com.sun.xml.rpc.encoding.SerializerCallback callback, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception{
        // Casting first means an object that is not a BridgeListType fails with ClassCastException
        // before this method writes anything.
        MITI.sf.client.gen.BridgeListType instanceType = (MITI.sf.client.gen.BridgeListType)instance;
        // A GetBridgeListResponse passes the cast above as a BridgeListType, so this check routes
        // it to its own serializer, and all other objects use the base one.
        if (instance instanceof MITI.sf.client.gen.GetBridgeListResponse) {
            getBridgeListResponseLiteralSerializer.serialize(instance, instanceQName, callback, writer, context); 
        } else {
            bridgeListTypeLiteralSerializer.serialize(instance, instanceQName, callback, writer, context); 
        }
    }
    // resolves a class by name; the result is cached by the caller
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A ClassNotFoundException becomes an unchecked NoClassDefFoundError, keeping the
            // original exception as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    /**
     * Static cache for the resolved class, null until the first initialize call.
     */
    static Class getBridgeListResponseClass;
}
