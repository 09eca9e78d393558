/*
 * Converts a GetBridgeListResponse to and from literal XML for the JAX-RPC runtime. direction is a
 * required attribute, while specification, userIdentity and language are optional attributes. The
 * bridges travel as zero or more Bridge child elements, which are handled by a BridgeType
 * serializer that initialize fetches from the registry. initialize must therefore run before
 * either doDeserialize or doSerialize is called.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDBooleanEncoder;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import java.util.ArrayList;

import javax.xml.namespace.QName;

public class GetBridgeListResponse_LiteralSerializer
  extends LiteralObjectSerializerBase
  implements Initializable
{
  private static final QName ns1_direction_QNAME = new QName("", "direction");
  private static final QName ns1_specification_QNAME = new QName("", "specification");
  private static final QName ns1_userIdentity_QNAME = new QName("", "userIdentity");
  private static final QName ns1_language_QNAME = new QName("", "language");
  private static final QName ns2_Bridge_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "Bridge");
  private static final QName ns2_BridgeType_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "BridgeType");
  /**
   * Stays null until initialize runs; it is used once for each Bridge element read or written.
   */
  private CombinedSerializer ns2_myBridgeType_LiteralSerializer;
  /**
   * Class cache filled by class$ the first time initialize needs it.
   */
  static Class class$MITI$sf$client$gen$BridgeType;
  
  public GetBridgeListResponse_LiteralSerializer(QName type, String encodingStyle)
  {
    this(type, encodingStyle, false);
  }
  
  public GetBridgeListResponse_LiteralSerializer(QName type, String encodingStyle, boolean encodeType)
  {
    // The literal true is passed to the base class as the nullable flag for this type.
    super(type, true, encodingStyle, encodeType);
  }
  
  /**
   * Looks up the BridgeType serializer by Java class and XML type name under the empty encoding
   * style.
   */
  public void initialize(InternalTypeMappingRegistry registry)
    throws Exception
  {
    this.ns2_myBridgeType_LiteralSerializer = 
    
      (CombinedSerializer)registry.getSerializer("", class$MITI$sf$client$gen$BridgeType == null ? (class$MITI$sf$client$gen$BridgeType = class$("MITI.sf.client.gen.BridgeType")) : class$MITI$sf$client$gen$BridgeType, ns2_BridgeType_TYPE_QNAME);
  }
  
  public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context)
    throws Exception
  {
    GetBridgeListResponse instance = new GetBridgeListResponse();
    Object member = null;
    QName elementName = null;
    Attributes attrs = reader.getAttributes();
    Object attributeValue = null;
    

    // Attributes are read from the start tag before the reader advances; a missing direction stops
    // deserialization with an exception naming that attribute.
    String attrValue = attrs.getValue(ns1_direction_QNAME);
    if (attrValue == null) {
      throw new DeserializationException("literal.missingRequiredAttribute", new Object[] { ns1_direction_QNAME });
    }
    instance.setDirection((DirectionType)DirectionType_Encoder.getInstance().stringToObject(attrValue, reader));
    
    // When the specification attribute is absent, the boolean field is left as the new instance
    // had it.
    attrValue = attrs.getValue(ns1_specification_QNAME);
    if (attrValue != null) {
      // The text is parsed by the XSD boolean encoder and then unboxed into the primitive field.
      instance.setSpecification(((Boolean)XSDBooleanEncoder.getInstance().stringToObject(attrValue, reader)).booleanValue());
    }
    attrValue = attrs.getValue(ns1_userIdentity_QNAME);
    if (attrValue != null) {
      instance.setUserIdentity((String)XSDStringEncoder.getInstance().stringToObject(attrValue, reader));
    }
    attrValue = attrs.getValue(ns1_language_QNAME);
    if (attrValue != null) {
      instance.setLanguage((String)XSDStringEncoder.getInstance().stringToObject(attrValue, reader));
    }
    
    // The Bridge elements are the only children here, and the sequence may be empty.
    reader.nextElementContent();
    elementName = reader.getName();
    if ((reader.getState() == 1) && (elementName.equals(ns2_Bridge_QNAME))) {
      ArrayList values = new ArrayList();
      // Collects consecutive Bridge elements and stops at the first element with another name or
      // at the end tag; three Bridge children give an array of length 3.
      for (;;)
      {
        QName e = reader.getName();
        if ((reader.getState() != 1) || (!e.equals(ns2_Bridge_QNAME))) {
          break;
        }
        member = this.ns2_myBridgeType_LiteralSerializer.deserialize(ns2_Bridge_QNAME, reader, context);
        if (member == null) {
          throw new DeserializationException("literal.unexpectedNull");
        }
        values.add(member);
        reader.nextElementContent();
      }
      BridgeType[] arr = new BridgeType[values.size()];
      arr = (BridgeType[])values.toArray(arr);
      instance.setBridge(arr);
    }
    else
    {
      // With no Bridge elements the field gets an empty array rather than null.
      instance.setBridge(new BridgeType[0]);
    }
    // Requires the end tag (state 2) at this point, so a child element with any other name makes
    // deserialization fail.
    XMLReaderUtil.verifyReaderState(reader, 2);
    return instance;
  }
  
  public void doSerializeAttributes(Object instance, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    GetBridgeListResponse instanceValue = (GetBridgeListResponse)instance;
    // A null direction is refused before anything is written, because direction is a required
    // attribute.
    if (instanceValue.getDirection() == null) {
      throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] { ns1_direction_QNAME });
    }
    writer.writeAttribute(ns1_direction_QNAME, DirectionType_Encoder.getInstance().objectToString(instanceValue.getDirection(), writer));
    
    // A freshly boxed Boolean is never null, so specification is written on every call as either
    // true or false.
    if (new Boolean(instanceValue.isSpecification()) != null) {
      writer.writeAttribute(ns1_specification_QNAME, XSDBooleanEncoder.getInstance().objectToString(new Boolean(instanceValue.isSpecification()), writer));
    }
    
    if (instanceValue.getUserIdentity() != null) {
      writer.writeAttribute(ns1_userIdentity_QNAME, XSDStringEncoder.getInstance().objectToString(instanceValue.getUserIdentity(), writer));
    }
    if (instanceValue.getLanguage() != null) {
      writer.writeAttribute(ns1_language_QNAME, XSDStringEncoder.getInstance().objectToString(instanceValue.getLanguage(), writer));
    }
  }
  
  public void doSerialize(Object instance, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    GetBridgeListResponse instanceValue = (GetBridgeListResponse)instance;
    // A null array and an empty array both write no Bridge elements, and either one reads back as
    // an empty array.
    if (instanceValue.getBridge() != null) {
      for (int i = 0; i < instanceValue.getBridge().length; i++) {
        this.ns2_myBridgeType_LiteralSerializer.serialize(instanceValue.getBridge()[i], ns2_Bridge_QNAME, null, writer, context);
      }
    }
  }
  
  // Looks up a class by name for the cached class field above.
  static Class class$(String x0)
  {
    try
    {
      return Class.forName(x0);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      // The lookup failure is rethrown as an unchecked Error that keeps the ClassNotFoundException
      // as its cause.
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(localClassNotFoundException);
    }
  }
}
