/*
 * Converts a BridgeParameter to and from literal XML. Scalar fields travel as attributes with no
 * namespace, and the list and value fields travel as child elements in the MIMB integration
 * namespace. initialize must run first, because it fetches from the registry the nested
 * serializers for PossibleValue, strings and BridgeParameterValue, and both directions delegate to
 * them. On write, doSerializeAttributes emits the attributes and doSerialize emits the children.
 * doDeserialize reads both back from one element and expects the children in this order:
 * PossibleValue, FileExtension, DefaultValue, SavedValue, HistoricalValue.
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
import com.sun.xml.rpc.encoding.simpletype.XSDBooleanEncoder;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class BridgeParameter_LiteralSerializer
  extends LiteralObjectSerializerBase
  implements Initializable
{
  /**
   * Attribute names use the empty namespace, matching the unqualified attributes that
   * doDeserialize looks up through attrs.getValue.
   */
  private static final QName ns1_bridgeParameterIdentifier_QNAME = new QName("", "bridgeParameterIdentifier");
  private static final QName ns1_displayName_QNAME = new QName("", "displayName");
  private static final QName ns1_type_QNAME = new QName("", "type");
  private static final QName ns1_mandatory_QNAME = new QName("", "mandatory");
  private static final QName ns1_description_QNAME = new QName("", "description");
  private static final QName ns1_transferable_QNAME = new QName("", "transferable");
  private static final QName ns1_openMode_QNAME = new QName("", "openMode");
  /**
   * Element names and schema type names live in the MIMB integration namespace. PossibleValue
   * serves both as the child element name and as the type key for the registry lookup.
   */
  private static final QName ns2_PossibleValue_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "PossibleValue");
  private static final QName ns2_PossibleValue_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "PossibleValue");
  /**
   * The nested serializer fields hold null until initialize fills them from the registry.
   */
  private CombinedSerializer ns2_myPossibleValue_LiteralSerializer;
  private static final QName ns2_FileExtension_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "FileExtension");
  private static final QName ns3_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
  /**
   * Reused for each FileExtension element, which is read and written as an xsd:string.
   */
  private CombinedSerializer ns3_myns3_string__java_lang_String_String_Serializer;
  private static final QName ns2_DefaultValue_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "DefaultValue");
  private static final QName ns2_BridgeParameterValue_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "BridgeParameterValue");
  /**
   * One serializer handles the DefaultValue, SavedValue and HistoricalValue elements, since all
   * three share the BridgeParameterValue type.
   */
  private CombinedSerializer ns2_myBridgeParameterValue_LiteralSerializer;
  private static final QName ns2_SavedValue_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "SavedValue");
  private static final QName ns2_HistoricalValue_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "HistoricalValue");
  
  public BridgeParameter_LiteralSerializer(QName type, String encodingStyle) {
    this(type, encodingStyle, false);
  }
  
  public BridgeParameter_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
    super(type, true, encodingStyle, encodeType);
  }
  
  /**
   * Looks up each nested serializer by Java class and schema type, with an empty encoding style.
   * It must run before any serialize or deserialize call, because both directions delegate through
   * these fields.
   */
  public void initialize(InternalTypeMappingRegistry registry) throws Exception {
    this.ns2_myPossibleValue_LiteralSerializer = ((CombinedSerializer)registry.getSerializer("", 
      PossibleValue.class, ns2_PossibleValue_TYPE_QNAME));
    this.ns3_myns3_string__java_lang_String_String_Serializer = ((CombinedSerializer)registry.getSerializer("", 
      String.class, ns3_string_TYPE_QNAME));
    this.ns2_myBridgeParameterValue_LiteralSerializer = ((CombinedSerializer)registry.getSerializer("", 
      BridgeParameterValue.class, ns2_BridgeParameterValue_TYPE_QNAME));
  }
  
  /**
   * Builds a BridgeParameter from the current element: attributes first, then children in a fixed
   * order. A missing required attribute, a null child, a misplaced element or an absent
   * DefaultValue raises DeserializationException, so no partially filled instance is returned.
   */
  public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception{
    BridgeParameter instance = new BridgeParameter();
    Object member = null;
    QName elementName = null;
    List values = null;
    
    Attributes attrs = reader.getAttributes();
    
    Object value = null;
    // The first five attributes are required. Each is decoded with the encoder for its type, and a
    // missing one aborts with missingRequiredAttribute naming that attribute.
    String stringValue = attrs.getValue(ns1_bridgeParameterIdentifier_QNAME);
    if (stringValue != null) {
      value = XSDStringEncoder.getInstance().stringToObject(stringValue, reader);
      instance.setBridgeParameterIdentifier((String)value);
    } else {
      throw new DeserializationException("literal.missingRequiredAttribute", 
        new Object[] { ns1_bridgeParameterIdentifier_QNAME });
    }
    stringValue = attrs.getValue(ns1_displayName_QNAME);
    if (stringValue != null) {
      value = XSDStringEncoder.getInstance().stringToObject(stringValue, reader);
      instance.setDisplayName((String)value);
    } else {
      throw new DeserializationException("literal.missingRequiredAttribute", 
        new Object[] { ns1_displayName_QNAME });
    }
    stringValue = attrs.getValue(ns1_type_QNAME);
    if (stringValue != null) {
      value = TypeType_Encoder.getInstance().stringToObject(stringValue, reader);
      instance.setType((TypeType)value);
    } else {
      throw new DeserializationException("literal.missingRequiredAttribute", 
        new Object[] { ns1_type_QNAME });
    }
    stringValue = attrs.getValue(ns1_mandatory_QNAME);
    if (stringValue != null) {
      value = XSDBooleanEncoder.getInstance().stringToObject(stringValue, reader);
      instance.setMandatory(((Boolean)value).booleanValue());
    } else {
      throw new DeserializationException("literal.missingRequiredAttribute", 
        new Object[] { ns1_mandatory_QNAME });
    }
    stringValue = attrs.getValue(ns1_description_QNAME);
    if (stringValue != null) {
      value = XSDStringEncoder.getInstance().stringToObject(stringValue, reader);
      instance.setDescription((String)value);
    } else {
      throw new DeserializationException("literal.missingRequiredAttribute", 
        new Object[] { ns1_description_QNAME });
    }
    // transferable and openMode are optional. When either is absent its setter is not called, and
    // the field keeps whatever value BridgeParameter starts with.
    stringValue = attrs.getValue(ns1_transferable_QNAME);
    if (stringValue != null) {
      value = XSDBooleanEncoder.getInstance().stringToObject(stringValue, reader);
      instance.setTransferable(((Boolean)value).booleanValue());
    }
    stringValue = attrs.getValue(ns1_openMode_QNAME);
    if (stringValue != null) {
      value = OpenModeType_Encoder.getInstance().stringToObject(stringValue, reader);
      instance.setOpenMode((OpenModeType)value);
    }
    
    // Moves past the attributes to the first child. State 1 means the reader sits on an element
    // start, and each block below tests this before comparing names.
    reader.nextElementContent();
    elementName = reader.getName();
    if ((reader.getState() == 1) && 
      (elementName.equals(ns2_PossibleValue_QNAME)))
    {
      values = new ArrayList();
      // Consumes consecutive PossibleValue elements; for example, three in a row give an array of
      // length 3. The loop stops at the first element with another name or at an end tag.
      while ((reader.getState() == 1) && (reader.getName().equals(ns2_PossibleValue_QNAME)))
      {
        member = this.ns2_myPossibleValue_LiteralSerializer.deserialize(ns2_PossibleValue_QNAME, 
          reader, context);
        if (member != null) {
          values.add(member);
        } else
          throw new DeserializationException("literal.unexpectedNull");
        reader.nextElementContent();
      }
      instance.setPossibleValue((PossibleValue[])values.toArray((Object[])new PossibleValue[values.size()]));
    } else {
      // With no PossibleValue children the field gets an empty array, not null, so callers can
      // iterate over it without a null check.
      instance.setPossibleValue(new PossibleValue[0]);
    }
    
    elementName = reader.getName();
    if ((reader.getState() == 1) && 
      (elementName.equals(ns2_FileExtension_QNAME)))
    {
      values = new ArrayList();
      while ((reader.getState() == 1) && (reader.getName().equals(ns2_FileExtension_QNAME)))
      {
        member = this.ns3_myns3_string__java_lang_String_String_Serializer.deserialize(ns2_FileExtension_QNAME, 
          reader, context);
        if (member != null) {
          values.add(member);
        } else
          throw new DeserializationException("literal.unexpectedNull");
        reader.nextElementContent();
      }
      instance.setFileExtension((String[])values.toArray((Object[])new String[values.size()]));
    } else {
      // Same rule as for PossibleValue: no FileExtension children gives a zero-length array.
      instance.setFileExtension(new String[0]);
    }
    
    elementName = reader.getName();
    // DefaultValue is the one required child. If the reader is not on an element start here,
    // expectedElementName is raised. If it is on an element with another name,
    // unexpectedElementName is raised, naming both the expected and the found element.
    if (reader.getState() == 1) {
      if (elementName.equals(ns2_DefaultValue_QNAME)) {
        member = this.ns2_myBridgeParameterValue_LiteralSerializer.deserialize(ns2_DefaultValue_QNAME, 
          reader, context);
        if (member != null) {
          instance.setDefaultValue((BridgeParameterValue)member);
          
          reader.nextElementContent();
          elementName = reader.getName();
          // SavedValue is optional and at most one is read; when it is absent, its setter is
          // skipped.
          if ((reader.getState() == 1) && 
            (elementName.equals(ns2_SavedValue_QNAME))) {
            member = this.ns2_myBridgeParameterValue_LiteralSerializer.deserialize(ns2_SavedValue_QNAME, 
              reader, context);
            if (member != null)
              instance.setSavedValue((BridgeParameterValue)member);
            else {
              throw new DeserializationException("literal.unexpectedNull");
            }
            reader.nextElementContent();
          }
          
          elementName = reader.getName();
          if ((reader.getState() == 1) && 
            (elementName.equals(ns2_HistoricalValue_QNAME)))
          {
            values = new ArrayList();
            // Collects any run of HistoricalValue elements, with the same empty-array fallback as
            // the earlier lists.
            while ((reader.getState() == 1) && (reader.getName().equals(ns2_HistoricalValue_QNAME)))
            {
              member = this.ns2_myBridgeParameterValue_LiteralSerializer.deserialize(ns2_HistoricalValue_QNAME, 
                reader, context);
              if (member != null)
                values.add(member);
              else {
                throw new DeserializationException("literal.unexpectedNull");
              }
              reader.nextElementContent(); }
            instance.setHistoricalValue((BridgeParameterValue[])values.toArray((Object[])new BridgeParameterValue[values.size()]));
          } else {
            instance.setHistoricalValue(new BridgeParameterValue[0]);
          }
          
          // After the last child, the reader must be on the end tag of this element (state 2). Any
          // extra or out-of-order child leaves it elsewhere and fails this check.
          XMLReaderUtil.verifyReaderState(reader, 2);
        }
        else {
          throw new DeserializationException("literal.unexpectedNull");
        }
      } else {
        throw new DeserializationException("literal.unexpectedElementName", 
          new Object[] { ns2_DefaultValue_QNAME, 
          reader.getName() });
      }
    }
    else
      throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
    return instance;
  }
  
  /**
   * Writes the attributes in the same order doDeserialize checks them. A null identifier, display
   * name, type or description stops the write with an exception naming that attribute, while a
   * null openMode is simply left out.
   */
  public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
    BridgeParameter instance = (BridgeParameter)obj;
    
    if (instance.getBridgeParameterIdentifier() != null) {
      writer.writeAttribute(ns1_bridgeParameterIdentifier_QNAME, 
        XSDStringEncoder.getInstance().objectToString(instance.getBridgeParameterIdentifier(), writer));
    }
    else {
      throw new DeserializationException("literal.requiredAttributeConstraint", 
        new Object[] { ns1_bridgeParameterIdentifier_QNAME });
    }
    if (instance.getDisplayName() != null) {
      writer.writeAttribute(ns1_displayName_QNAME, 
        XSDStringEncoder.getInstance().objectToString(instance.getDisplayName(), writer));
    }
    else {
      throw new DeserializationException("literal.requiredAttributeConstraint", 
        new Object[] { ns1_displayName_QNAME });
    }
    if (instance.getType() != null) {
      writer.writeAttribute(ns1_type_QNAME, 
        TypeType_Encoder.getInstance().objectToString(instance.getType(), writer));
    }
    else {
      throw new DeserializationException("literal.requiredAttributeConstraint", 
        new Object[] { ns1_type_QNAME });
    }
    if (new Boolean(instance.isMandatory()) != null) {
      writer.writeAttribute(ns1_mandatory_QNAME, 
        XSDBooleanEncoder.getInstance().objectToString(new Boolean(instance.isMandatory()), writer));
    }
    else {
      throw new DeserializationException("literal.requiredAttributeConstraint", 
        new Object[] { ns1_mandatory_QNAME });
    }
    if (instance.getDescription() != null) {
      writer.writeAttribute(ns1_description_QNAME, 
        XSDStringEncoder.getInstance().objectToString(instance.getDescription(), writer));
    }
    else {
      throw new DeserializationException("literal.requiredAttributeConstraint", 
        new Object[] { ns1_description_QNAME });
    }
    if (new Boolean(instance.isTransferable()) != null) {
      writer.writeAttribute(ns1_transferable_QNAME, 
        XSDBooleanEncoder.getInstance().objectToString(new Boolean(instance.isTransferable()), writer));
    }
    if (instance.getOpenMode() != null) {
      writer.writeAttribute(ns1_openMode_QNAME, 
        OpenModeType_Encoder.getInstance().objectToString(instance.getOpenMode(), writer));
    }
  }
  
  /**
   * Emits the child elements in the order doDeserialize expects. Null list fields write nothing,
   * and the reader turns that back into empty arrays, so null and empty come back as the same
   * value. DefaultValue must be present, matching the reader's requirement.
   */
  public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
    BridgeParameter instance = (BridgeParameter)obj;
    
    if (instance.getPossibleValue() != null)
      for (int i = 0; i < instance.getPossibleValue().length; i++) {
        // Each array entry becomes its own PossibleValue element, which is the repeated form that
        // the reader's loop collects.
        this.ns2_myPossibleValue_LiteralSerializer.serialize(instance.getPossibleValue()[i], 
          ns2_PossibleValue_QNAME, null, writer, context);
      }
    if (instance.getFileExtension() != null) {
      for (int i = 0; i < instance.getFileExtension().length; i++) {
        this.ns3_myns3_string__java_lang_String_String_Serializer.serialize(instance.getFileExtension()[i], 
          ns2_FileExtension_QNAME, null, writer, context);
      }
    }
    if (instance.getDefaultValue() != null) {
      this.ns2_myBridgeParameterValue_LiteralSerializer.serialize(instance.getDefaultValue(), 
        ns2_DefaultValue_QNAME, 
        null, writer, context);
    }
    else {
      // Raised before SavedValue or HistoricalValue is written, so the output stops after the list
      // elements.
      throw new SerializationException("literal.unexpectedNull");
    }
    if (instance.getSavedValue() != null) {
      this.ns2_myBridgeParameterValue_LiteralSerializer.serialize(instance.getSavedValue(), 
        ns2_SavedValue_QNAME, 
        null, writer, context);
    }
    if (instance.getHistoricalValue() != null) {
      for (int i = 0; i < instance.getHistoricalValue().length; i++) {
        this.ns2_myBridgeParameterValue_LiteralSerializer.serialize(instance.getHistoricalValue()[i], 
          ns2_HistoricalValue_QNAME, null, writer, context);
      }
    }
  }
}
