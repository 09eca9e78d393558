/*
 * Converts a VerifyOemLicenseTokenResponse to and from a literal XML element that carries its only
 * field, oemPartnerToken, as a required unqualified attribute. Reading takes the attribute from
 * the current start tag, fails if it is absent, stores it through the setter, and then requires
 * the element to end with no content. Writing emits the attribute from the getter and throws if it
 * is null, leaving the element body empty.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class VerifyOemLicenseTokenResponse_LiteralSerializer extends com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase implements com.sun.xml.rpc.encoding.Initializable {
  
  /**
   * Has an empty namespace URI, so the attribute is unqualified; reading and writing share it.
   */
  private static final QName ns3_oemPartnerToken_QNAME = new QName("", "oemPartnerToken");
  
  public VerifyOemLicenseTokenResponse_LiteralSerializer(QName type, String encodingStyle) {
    this(type, encodingStyle, false);
  }
  
  public VerifyOemLicenseTokenResponse_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
    super(type, true, encodingStyle, encodeType);
  }
  
  /**
   * The registry is not consulted; the string field is handled directly by XSDStringEncoder.
   */
  public void initialize(InternalTypeMappingRegistry registry) throws Exception {
  }
  
  public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
    VerifyOemLicenseTokenResponse instance = new VerifyOemLicenseTokenResponse();
    Object member = null;
    
    Attributes attrs = reader.getAttributes();
    String attrValue;
    Object value = null;
    // An absent attribute stops deserialization with the QName in the exception, so no response
    // with a null token is produced.
    attrValue = attrs.getValue(ns3_oemPartnerToken_QNAME);
    if (attrValue == null) throw new DeserializationException("literal.missingRequiredAttribute", new Object[]{ns3_oemPartnerToken_QNAME});
    instance.setOemPartnerToken((java.lang.String)(XSDStringEncoder.getInstance().stringToObject(attrValue,reader)));
    // After the attributes are read, the element must close at once, and any child element fails
    // the END check.
    reader.nextElementContent();
    XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
    return instance;
  }
  
  public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
    VerifyOemLicenseTokenResponse instance = (VerifyOemLicenseTokenResponse)obj;
    // A null token throws before anything is written for this attribute, so a response without a
    // token cannot be sent.
    if (instance.getOemPartnerToken() != null) {
      writer.writeAttribute(ns3_oemPartnerToken_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getOemPartnerToken(), writer));
    } else {
      throw new DeserializationException("literal.requiredAttributeConstraint", new Object[]{ns3_oemPartnerToken_QNAME});
    }
  }
  
  /**
   * Intentionally writes no content because the token is emitted only as an attribute.
   */
  public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
    VerifyOemLicenseTokenResponse instance = (VerifyOemLicenseTokenResponse)obj;
    
  }
}
