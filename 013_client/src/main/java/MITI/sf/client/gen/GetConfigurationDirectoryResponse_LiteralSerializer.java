/*
 * Converts a GetConfigurationDirectoryResponse to and from literal XML. The confDirPath value is
 * carried as a required attribute, and the element has no children. Reading and writing both
 * refuse a missing path with an exception naming the attribute. initialize and doSerialize have
 * nothing to do because there are no child elements.
 */
package MITI.sf.client.gen;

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

import javax.xml.namespace.QName;

public class GetConfigurationDirectoryResponse_LiteralSerializer extends LiteralObjectSerializerBase
  implements Initializable
{
  private static final QName ns1_confDirPath_QNAME = new QName("", "confDirPath");
  

  public GetConfigurationDirectoryResponse_LiteralSerializer(QName type, String encodingStyle)
  {
    this(type, encodingStyle, false);
  }
  
  public GetConfigurationDirectoryResponse_LiteralSerializer(QName type, String encodingStyle, boolean encodeType)
  {
    super(type, true, encodingStyle, encodeType);
  }
  
  public void initialize(InternalTypeMappingRegistry registry)
    throws Exception
  {}
  
  public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context)
    throws Exception
  {
    GetConfigurationDirectoryResponse instance = new GetConfigurationDirectoryResponse();
    Object member = null;
    Attributes attrs = reader.getAttributes();
    Object attributeValue = null;
    

    // The path is read from the start tag before the reader advances; without it no instance is
    // returned.
    String attrValue = attrs.getValue(ns1_confDirPath_QNAME);
    if (attrValue == null) {
      throw new DeserializationException("literal.missingRequiredAttribute", new Object[] { ns1_confDirPath_QNAME });
    }
    instance.setConfDirPath((String)XSDStringEncoder.getInstance().stringToObject(attrValue, reader));
    
    // Requires the end tag (state 2) right after the start tag, so any child element makes
    // deserialization fail.
    reader.nextElementContent();
    XMLReaderUtil.verifyReaderState(reader, 2);
    return instance;
  }
  
  public void doSerializeAttributes(Object instance, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    GetConfigurationDirectoryResponse instanceValue = (GetConfigurationDirectoryResponse)instance;
    // A null path is refused before the attribute is written, which matches the rule on the
    // reading side.
    if (instanceValue.getConfDirPath() == null) {
      throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] { ns1_confDirPath_QNAME });
    }
    writer.writeAttribute(ns1_confDirPath_QNAME, XSDStringEncoder.getInstance().objectToString(instanceValue.getConfDirPath(), writer));
  }
  
  /**
   * Only attributes carry data for this type, so no child content is written here.
   */
  public void doSerialize(Object instance, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    GetConfigurationDirectoryResponse instanceValue = (GetConfigurationDirectoryResponse)instance;
  }
}
