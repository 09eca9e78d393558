/*
 * Converts a GetBridgeInformationResponse to and from its literal XML form for the JAX-RPC
 * runtime. initialize must run before any other call, because it fetches from the registry the
 * serializers for the nested Specification element and for the repeated BridgeParameter elements,
 * and both doDeserialize and doSerialize hand off to them. The scalar fields travel as attributes:
 * bridgeIdentifier, direction and description are required when reading and when writing, while
 * userIdentity, language and bridgeDisplayName are optional. doSerializeAttributes writes those
 * attributes. doSerialize then writes one Specification child followed by zero or more
 * BridgeParameter children, and doDeserialize expects them back in that same order.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.SerializationException;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import java.util.ArrayList;

import javax.xml.namespace.QName;

public class GetBridgeInformationResponse_LiteralSerializer
  extends LiteralObjectSerializerBase
  implements Initializable
{
  private static final QName ns1_bridgeIdentifier_QNAME = new QName("", "bridgeIdentifier");
  private static final QName ns1_direction_QNAME = new QName("", "direction");
  private static final QName ns1_userIdentity_QNAME = new QName("", "userIdentity");
  private static final QName ns1_language_QNAME = new QName("", "language");
  private static final QName ns1_bridgeDisplayName_QNAME = new QName("", "bridgeDisplayName");
  private static final QName ns1_description_QNAME = new QName("", "description");
  private static final QName ns2_Specification_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "Specification");
  private static final QName ns2_BridgeSpecificationType_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "BridgeSpecificationType");
  /**
   * Stays null until initialize runs; doDeserialize and doSerialize dereference it for the
   * mandatory Specification child.
   */
  private CombinedSerializer ns2_myBridgeSpecificationType_LiteralSerializer;
  private static final QName ns2_BridgeParameter_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "BridgeParameter");
  private static final QName ns2_BridgeParameter_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "BridgeParameter");
  /**
   * Stays null until initialize runs; it is used once for each BridgeParameter element read or
   * written.
   */
  private CombinedSerializer ns2_myBridgeParameter_LiteralSerializer;
  /**
   * Class objects resolved through class$ the first time initialize needs them and reused on later
   * calls.
   */
  static Class class$MITI$sf$client$gen$BridgeSpecificationType;
  static Class class$MITI$sf$client$gen$BridgeParameter;
  
  /**
   * encodeType defaults to false, so no type information is added to the element.
   */
  public GetBridgeInformationResponse_LiteralSerializer(QName type, String encodingStyle)
  {
    this(type, encodingStyle, false);
  }
  
  public GetBridgeInformationResponse_LiteralSerializer(QName type, String encodingStyle, boolean encodeType)
  {
    // The literal true is passed to the base class as the nullable flag for this type.
    super(type, true, encodingStyle, encodeType);
  }
  
  /**
   * Both child serializers are looked up under the empty encoding style by Java class plus XML
   * type name; a cached Class field is resolved only when it is still null.
   */
  public void initialize(InternalTypeMappingRegistry registry)
    throws Exception
  {
    this.ns2_myBridgeSpecificationType_LiteralSerializer = 
    
      (CombinedSerializer)registry.getSerializer("", class$MITI$sf$client$gen$BridgeSpecificationType == null ? (class$MITI$sf$client$gen$BridgeSpecificationType = class$("MITI.sf.client.gen.BridgeSpecificationType")) : class$MITI$sf$client$gen$BridgeSpecificationType, ns2_BridgeSpecificationType_TYPE_QNAME);
    
    this.ns2_myBridgeParameter_LiteralSerializer = 
    
      (CombinedSerializer)registry.getSerializer("", class$MITI$sf$client$gen$BridgeParameter == null ? (class$MITI$sf$client$gen$BridgeParameter = class$("MITI.sf.client.gen.BridgeParameter")) : class$MITI$sf$client$gen$BridgeParameter, ns2_BridgeParameter_TYPE_QNAME);
  }
  
  /**
   * The reader starts on the response's start tag, so all attributes are taken from it before the
   * reader advances into the children.
   */
  public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context)
    throws Exception
  {
    GetBridgeInformationResponse instance = new GetBridgeInformationResponse();
    Object member = null;
    QName elementName = null;
    Attributes attrs = reader.getAttributes();
    Object attributeValue = null;
    

    // A missing required attribute stops deserialization with an exception naming that attribute's
    // QName.
    String attrValue = attrs.getValue(ns1_bridgeIdentifier_QNAME);
    if (attrValue == null) {
      throw new DeserializationException("literal.missingRequiredAttribute", new Object[] { ns1_bridgeIdentifier_QNAME });
    }
    instance.setBridgeIdentifier((String)XSDStringEncoder.getInstance().stringToObject(attrValue, reader));
    
    attrValue = attrs.getValue(ns1_direction_QNAME);
    if (attrValue == null) {
      throw new DeserializationException("literal.missingRequiredAttribute", new Object[] { ns1_direction_QNAME });
    }
    // direction is decoded by the generated DirectionType encoder rather than kept as a plain
    // string.
    instance.setDirection((DirectionType)DirectionType_Encoder.getInstance().stringToObject(attrValue, reader));
    
    // An absent optional attribute leaves the matching field null, and doSerializeAttributes then
    // omits it again, so null round-trips.
    attrValue = attrs.getValue(ns1_userIdentity_QNAME);
    if (attrValue != null) {
      instance.setUserIdentity((String)XSDStringEncoder.getInstance().stringToObject(attrValue, reader));
    }
    
    attrValue = attrs.getValue(ns1_language_QNAME);
    if (attrValue != null) {
      instance.setLanguage((String)XSDStringEncoder.getInstance().stringToObject(attrValue, reader));
    }
    
    attrValue = attrs.getValue(ns1_bridgeDisplayName_QNAME);
    if (attrValue != null) {
      instance.setBridgeDisplayName((String)XSDStringEncoder.getInstance().stringToObject(attrValue, reader));
    }
    
    attrValue = attrs.getValue(ns1_description_QNAME);
    if (attrValue == null) {
      throw new DeserializationException("literal.missingRequiredAttribute", new Object[] { ns1_description_QNAME });
    }
    instance.setDescription((String)XSDStringEncoder.getInstance().stringToObject(attrValue, reader));
    


    // Moves from the start tag to the first child; that child must be Specification, since the
    // schema order puts it first and makes it mandatory.
    reader.nextElementContent();
    elementName = reader.getName();
    // State 1 is the reader's start-element state; an end tag or text here means the Specification
    // element is missing.
    if (reader.getState() != 1) {
      throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
    }
    if (!elementName.equals(ns2_Specification_QNAME)) {
      throw new DeserializationException("literal.unexpectedElementName", new Object[] { ns2_Specification_QNAME, reader.getName() });
    }
    // The child serializer consumes the whole Specification element, and a null result is rejected
    // because the field is required.
    member = this.ns2_myBridgeSpecificationType_LiteralSerializer.deserialize(ns2_Specification_QNAME, reader, context);
    if (member == null) {
      throw new DeserializationException("literal.unexpectedNull");
    }
    instance.setSpecification((BridgeSpecificationType)member);
    





    // Steps past Specification; a BridgeParameter start tag at this point begins the optional
    // repeated sequence.
    reader.nextElementContent();
    elementName = reader.getName();
    if ((reader.getState() == 1) && (elementName.equals(ns2_BridgeParameter_QNAME))) {
      ArrayList values = new ArrayList();
      // Collects consecutive BridgeParameter elements and stops at the first element with another
      // name or at an end tag; for example, two BridgeParameter children followed by the closing
      // tag yield an array of length 2.
      for (;;)
      {
        QName e = reader.getName();
        if ((reader.getState() != 1) || (!e.equals(ns2_BridgeParameter_QNAME))) {
          break;
        }
        member = this.ns2_myBridgeParameter_LiteralSerializer.deserialize(ns2_BridgeParameter_QNAME, reader, context);
        if (member == null) {
          throw new DeserializationException("literal.unexpectedNull");
        }
        values.add(member);
        reader.nextElementContent();
      }
      BridgeParameter[] arr = new BridgeParameter[values.size()];
      arr = (BridgeParameter[])values.toArray(arr);
      instance.setBridgeParameter(arr);
    }
    else
    {
      // With no BridgeParameter elements the field gets an empty array rather than null.
      instance.setBridgeParameter(new BridgeParameter[0]);
    }
    // Requires the reader to be on the response's end tag (state 2), so any unexpected trailing
    // child element makes deserialization fail.
    XMLReaderUtil.verifyReaderState(reader, 2);
    return instance;
  }
  
  /**
   * Each required attribute is checked just before it is written, so a null description fails only
   * after the earlier attributes have already been written.
   */
  public void doSerializeAttributes(Object instance, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    GetBridgeInformationResponse instanceValue = (GetBridgeInformationResponse)instance;
    if (instanceValue.getBridgeIdentifier() == null) {
      throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] { ns1_bridgeIdentifier_QNAME });
    }
    writer.writeAttribute(ns1_bridgeIdentifier_QNAME, XSDStringEncoder.getInstance().objectToString(instanceValue.getBridgeIdentifier(), writer));
    
    if (instanceValue.getDirection() == null) {
      throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] { ns1_direction_QNAME });
    }
    writer.writeAttribute(ns1_direction_QNAME, DirectionType_Encoder.getInstance().objectToString(instanceValue.getDirection(), writer));
    
    if (instanceValue.getUserIdentity() != null) {
      writer.writeAttribute(ns1_userIdentity_QNAME, XSDStringEncoder.getInstance().objectToString(instanceValue.getUserIdentity(), writer));
    }
    if (instanceValue.getLanguage() != null) {
      writer.writeAttribute(ns1_language_QNAME, XSDStringEncoder.getInstance().objectToString(instanceValue.getLanguage(), writer));
    }
    if (instanceValue.getBridgeDisplayName() != null) {
      writer.writeAttribute(ns1_bridgeDisplayName_QNAME, XSDStringEncoder.getInstance().objectToString(instanceValue.getBridgeDisplayName(), writer));
    }
    if (instanceValue.getDescription() == null) {
      throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] { ns1_description_QNAME });
    }
    writer.writeAttribute(ns1_description_QNAME, XSDStringEncoder.getInstance().objectToString(instanceValue.getDescription(), writer));
  }
  
  /**
   * Runs after the attributes have been written and emits the child elements in the order
   * doDeserialize reads them.
   */
  public void doSerialize(Object instance, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    GetBridgeInformationResponse instanceValue = (GetBridgeInformationResponse)instance;
    if (instanceValue.getSpecification() == null)
      throw new SerializationException("literal.unexpectedNull");
    this.ns2_myBridgeSpecificationType_LiteralSerializer.serialize(instanceValue.getSpecification(), ns2_Specification_QNAME, null, writer, context);
    
    // A null array and an empty array both produce no BridgeParameter elements, and either one
    // reads back as an empty array.
    if (instanceValue.getBridgeParameter() != null) {
      for (int i = 0; i < instanceValue.getBridgeParameter().length; i++) {
        this.ns2_myBridgeParameter_LiteralSerializer.serialize(instanceValue.getBridgeParameter()[i], ns2_BridgeParameter_QNAME, null, writer, context);
      }
    }
  }
  
  // Looks up a class by name for the cached class fields above.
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
