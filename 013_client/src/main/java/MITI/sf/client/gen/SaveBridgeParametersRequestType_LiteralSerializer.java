/*
 * Maps a SaveBridgeParametersRequestType to and from literal XML. direction, bridgeIdentifier and
 * userIdentity travel as unqualified attributes, and the bridge parameters travel as repeated
 * BridgeParameter child elements. initialize must run first to obtain the BridgeParameterType
 * serializer, to which both doDeserialize and doSerialize delegate each child. Reading checks the
 * two required attributes before any child is consumed; writing enforces the same requirement on
 * the bean before emitting attributes.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class SaveBridgeParametersRequestType_LiteralSerializer
  extends LiteralObjectSerializerBase
  implements Initializable
{
  /**
   * The attribute names use the empty namespace, unlike the BridgeParameter element and its type,
   * which are in the integration namespace.
   */
  private static final QName ns5_direction_QNAME = new QName("", "direction");
  private static final QName ns5_bridgeIdentifier_QNAME = new QName("", "bridgeIdentifier");
  private static final QName ns5_userIdentity_QNAME = new QName("", "userIdentity");
  private static final QName ns5_BridgeParameter_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "BridgeParameter");
  private static final QName ns5_BridgeParameterType_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "BridgeParameterType");
  private CombinedSerializer bridgeParameterType_Serializer;
  static Class class$MITI$sf$client$gen$BridgeParameterType;
  
  public SaveBridgeParametersRequestType_LiteralSerializer(QName type, String encodingStyle)
  {
    this(type, encodingStyle, false);
  }
  
  public SaveBridgeParametersRequestType_LiteralSerializer(QName type, String encodingStyle, boolean encodeType)
  {
    super(type, true, encodingStyle, encodeType);
  }
  
  public void initialize(InternalTypeMappingRegistry registry)
    throws Exception
  {
    // Fetches the serializer registered for the BridgeParameterType schema type; the Class object
    // is loaded once via class$ and cached in the static field.
    bridgeParameterType_Serializer = ((CombinedSerializer)registry.getSerializer("", class$MITI$sf$client$gen$BridgeParameterType == null ? (class$MITI$sf$client$gen$BridgeParameterType = SaveBridgeParametersRequestType_LiteralSerializer.class$("MITI.sf.client.gen.BridgeParameterType")) : class$MITI$sf$client$gen$BridgeParameterType, ns5_BridgeParameterType_TYPE_QNAME));
  }
  
  public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context)
    throws Exception
  {
    SaveBridgeParametersRequestType instance = new SaveBridgeParametersRequestType();
    Object member = null;
    // Attributes are taken from the current start element before the reader advances, since
    // nextElementContent below moves on to the children.
    Attributes attributes = reader.getAttributes();
    Object attribute = null;
    QName attributeName = ns5_direction_QNAME;
    
    member = attributes.getValue(attributeName);
    if (member != null) {
      // direction is required: its text is converted by DirectionType_Encoder, and a missing
      // attribute aborts with literal.missingRequiredAttribute naming the attribute.
      instance.setDirection((DirectionType)DirectionType_Encoder.getInstance().stringToObject((String)member, reader));
    } else {
      throw new DeserializationException("literal.missingRequiredAttribute", new Object[] { attributeName });
    }
    attributeName = ns5_bridgeIdentifier_QNAME;
    
    member = attributes.getValue(attributeName);
    if (member != null) {
      // bridgeIdentifier is required as well and is converted by the XSD string encoder.
      instance.setBridgeIdentifier((String)XSDStringEncoder.getInstance().stringToObject((String)member, reader));
    } else {
      throw new DeserializationException("literal.missingRequiredAttribute", new Object[] { attributeName });
    }
    attributeName = ns5_userIdentity_QNAME;
    
    member = attributes.getValue(attributeName);
    // userIdentity is optional; when it is absent the field stays null and no error is raised.
    if (member != null) {
      instance.setUserIdentity((String)XSDStringEncoder.getInstance().stringToObject((String)member, reader));
    }
    
    reader.nextElementContent();
    QName elementName = reader.getName();
    if ((reader.getState() == 1) && (elementName.equals(ns5_BridgeParameter_QNAME)))
    {
      List values = new ArrayList();
      // Consumes consecutive BridgeParameter siblings and stops at the first element with another
      // name or at any state other than 1; three BridgeParameter children give a list of three and
      // an array of length 3.
      while (((reader.getState() == 1) && (elementName.equals(ns5_BridgeParameter_QNAME))))
      {
        member = bridgeParameterType_Serializer.deserialize(ns5_BridgeParameter_QNAME, reader, context);
        // A child that deserializes to null is rejected, so the resulting array holds no null
        // entries.
        if (member == null) {
          throw new DeserializationException("literal.unexpectedNull");
        }
        values.add(member);
        reader.nextElementContent();
        elementName = reader.getName();
      }
      instance.setBridgeParameter((BridgeParameterType[])values.toArray(new BridgeParameterType[values.size()]));
    }
    else
    {
      // With no BridgeParameter child the field gets a zero-length array instead of null, so code
      // using the deserialized bean can iterate without a null check.
      instance.setBridgeParameter(new BridgeParameterType[0]);
    }
    // Throws rather than returning the bean when the reader is not left in state 2 after the
    // parameter elements.
    XMLReaderUtil.verifyReaderState(reader, 2);
    return instance;
  }
  
  public void doSerializeAttributes(Object instance, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    SaveBridgeParametersRequestType instanceSaveBridgeParametersRequestType = (SaveBridgeParametersRequestType)instance;
    // On writing, a null direction or bridgeIdentifier stops serialization with
    // literal.requiredAttributeConstraint, matching the requirement on the read side; a null
    // userIdentity just omits that attribute.
    if (instanceSaveBridgeParametersRequestType.getDirection() != null) {
      writer.writeAttribute(ns5_direction_QNAME, DirectionType_Encoder.getInstance().objectToString(instanceSaveBridgeParametersRequestType.getDirection(), writer));
    } else {
      throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] { ns5_direction_QNAME });
    }
    if (instanceSaveBridgeParametersRequestType.getBridgeIdentifier() != null) {
      writer.writeAttribute(ns5_bridgeIdentifier_QNAME, XSDStringEncoder.getInstance().objectToString(instanceSaveBridgeParametersRequestType.getBridgeIdentifier(), writer));
    } else {
      throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] { ns5_bridgeIdentifier_QNAME });
    }
    if (instanceSaveBridgeParametersRequestType.getUserIdentity() != null) {
      writer.writeAttribute(ns5_userIdentity_QNAME, XSDStringEncoder.getInstance().objectToString(instanceSaveBridgeParametersRequestType.getUserIdentity(), writer));
    }
  }
  
  public void doSerialize(Object instance, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    SaveBridgeParametersRequestType instanceSaveBridgeParametersRequestType = (SaveBridgeParametersRequestType)instance;
    // A null array writes no BridgeParameter elements, and that reads back as a zero-length array
    // rather than null; otherwise each entry is written as its own element in index order.
    if (instanceSaveBridgeParametersRequestType.getBridgeParameter() != null) {
      for (int i = 0; i < instanceSaveBridgeParametersRequestType.getBridgeParameter().length; i++) {
        bridgeParameterType_Serializer.serialize(instanceSaveBridgeParametersRequestType.getBridgeParameter()[i], ns5_BridgeParameter_QNAME, null, writer, context);
      }
    }
  }
  
  /**
   * Loads a class by name, rethrowing ClassNotFoundException as NoClassDefFoundError with the
   * original as its cause.
   */
  static Class class$(String x0)
  {
    try
    {
      return Class.forName(x0);
    }
    catch (ClassNotFoundException x1)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
    }
  }
}
