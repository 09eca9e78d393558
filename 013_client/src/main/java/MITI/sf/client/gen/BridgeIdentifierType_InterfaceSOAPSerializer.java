/*
 * Serializes values declared as BridgeIdentifierType, choosing at run time between the serializer
 * registered for BridgeType and a BridgeIdentifierType_LiteralSerializer that it builds itself.
 * initialize must run before any serialize or deserialize call, since it fills both serializer
 * fields. Reading dispatches on the type declared on the element, and writing dispatches on the
 * Java class of the object.
 */
package MITI.sf.client.gen;

import javax.xml.namespace.QName;

public class BridgeIdentifierType_InterfaceSOAPSerializer extends com.sun.xml.rpc.encoding.InterfaceSerializerBase implements com.sun.xml.rpc.encoding.Initializable  {
    public BridgeIdentifierType_InterfaceSOAPSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) { 
        super(type, encodeType, true, encodingStyle);
    }
    private static final javax.xml.namespace.QName BRIDGE_TYPE_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/MIMB/Integration/5", "BridgeType");
    private com.sun.xml.rpc.encoding.CombinedSerializer bridgeTypeLiteralSerializer;
    private com.sun.xml.rpc.encoding.CombinedSerializer bridgeIdentifierTypeLiteralSerializer;
    public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) throws Exception{
        com.sun.xml.rpc.encoding.CombinedSerializer rSer;
        // The BridgeType class is resolved once and kept in the static bridgeTypeClass. The
        // registry serializer is unwrapped with getInnermostSerializer so that the literal
        // serializer itself is called.
        rSer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", (bridgeTypeClass == null) ? (bridgeTypeClass = classForName("MITI.sf.client.gen.BridgeType")) : bridgeTypeClass, BRIDGE_TYPE_QNAME);
        bridgeTypeLiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)rSer.getInnermostSerializer();
        QName bridgeIdentifierTypeQName = new javax.xml.namespace.QName("http://metaintegration.net/MIMB/Integration/5", "BridgeIdentifierType");
        // The base-type serializer is created directly rather than taken from the registry, so it
        // is initialized here with the same registry.
        rSer = (com.sun.xml.rpc.encoding.CombinedSerializer)new MITI.sf.client.gen.BridgeIdentifierType_LiteralSerializer(bridgeIdentifierTypeQName, "", false);
        bridgeIdentifierTypeLiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)rSer.getInnermostSerializer();
        if (bridgeIdentifierTypeLiteralSerializer instanceof com.sun.xml.rpc.encoding.Initializable)
            ((com.sun.xml.rpc.encoding.Initializable)bridgeIdentifierTypeLiteralSerializer).initialize(registry);
    }
    public java.lang.Object doDeserialize(javax.xml.namespace.QName instanceQName, com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws java.lang.Exception{
        javax.xml.namespace.QName actualType = getType(reader);
        // A declared type equal to BridgeType goes to that serializer. A missing type, or
        // BridgeIdentifierType, falls through to the base serializer, and any other declared type
        // is rejected.
        if ((actualType != null) && actualType.equals(bridgeTypeLiteralSerializer.getXmlType()))
            return bridgeTypeLiteralSerializer.deserialize(instanceQName, reader, context); 
        if ((actualType != null) && !actualType.equals(bridgeIdentifierTypeLiteralSerializer.getXmlType()))
            throw new com.sun.xml.rpc.encoding.DeserializationException("soap.unexpectedElementType",
                new Object[] {"", actualType.toString()});
        return bridgeIdentifierTypeLiteralSerializer.deserialize(instanceQName, reader, context);
    }
    public void doSerializeInstance(java.lang.Object instance, javax.xml.namespace.QName instanceQName, com.sun.xml.rpc.encoding.SerializerCallback callback, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception{
        // The cast throws ClassCastException for any object that is not a BridgeIdentifierType,
        // before either serializer is chosen.
        MITI.sf.client.gen.BridgeIdentifierType instanceType = (MITI.sf.client.gen.BridgeIdentifierType)instance;
        // A BridgeType object takes the BridgeType path, and every other BridgeIdentifierType uses
        // the base serializer.
        if (instance instanceof MITI.sf.client.gen.BridgeType) {
            bridgeTypeLiteralSerializer.serialize(instance, instanceQName, callback, writer, context); 
        } else {
            bridgeIdentifierTypeLiteralSerializer.serialize(instance, instanceQName, callback, writer, context); 
        }
    }
    // resolves a class by name; the result is cached by the caller
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an unchecked NoClassDefFoundError, with the original
            // exception as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    /**
     * Null until the first initialize call resolves it, and static, so it is shared by all
     * instances.
     */
    static Class bridgeTypeClass;
}
