/*
 * Converts a GetConfigurationDirectoryRequest to and from literal XML. Its only data is an
 * optional dummy attribute, and the element has no children. With no child serializers to look up,
 * initialize does nothing and doSerialize writes no content. doDeserialize reads the attribute and
 * then requires the element to end straight away.
 */
package MITI.sf.client.gen;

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

public class GetConfigurationDirectoryRequest_LiteralSerializer
  extends LiteralObjectSerializerBase
  implements Initializable
{
  private static final QName ns1_dummy_QNAME = new QName("", "dummy");
  

  public GetConfigurationDirectoryRequest_LiteralSerializer(QName type, String encodingStyle)
  {
    this(type, encodingStyle, false);
  }
  
  public GetConfigurationDirectoryRequest_LiteralSerializer(QName type, String encodingStyle, boolean encodeType)
  {
    super(type, true, encodingStyle, encodeType);
  }
  
  public void initialize(InternalTypeMappingRegistry registry)
    throws Exception
  {}
  
  public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context)
    throws Exception
  {
    GetConfigurationDirectoryRequest instance = new GetConfigurationDirectoryRequest();
    Object member = null;
    Attributes attrs = reader.getAttributes();
    Object attributeValue = null;
    

    // An absent dummy attribute leaves the field null, and a null dummy is omitted on write, so
    // null round-trips.
    String attrValue = attrs.getValue(ns1_dummy_QNAME);
    if (attrValue != null) {
      instance.setDummy((String)XSDStringEncoder.getInstance().stringToObject(attrValue, reader));
    }
    
    // Advances past the start tag and requires the end tag (state 2) next, so any child element
    // makes deserialization fail.
    reader.nextElementContent();
    XMLReaderUtil.verifyReaderState(reader, 2);
    return instance;
  }
  
  public void doSerializeAttributes(Object instance, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    GetConfigurationDirectoryRequest instanceValue = (GetConfigurationDirectoryRequest)instance;
    if (instanceValue.getDummy() != null) {
      writer.writeAttribute(ns1_dummy_QNAME, XSDStringEncoder.getInstance().objectToString(instanceValue.getDummy(), writer));
    }
  }
  
  /**
   * The request has no child elements, so nothing is written here beyond the attributes from
   * doSerializeAttributes.
   */
  public void doSerialize(Object instance, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    GetConfigurationDirectoryRequest instanceValue = (GetConfigurationDirectoryRequest)instance;
  }
}
