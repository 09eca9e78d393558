/*
 * Converts a VerifyOemLicenseTokenRequest to and from a literal XML element whose two string
 * fields travel as unqualified attributes, oemPartnerToken and temporaryLicenseToken. Reading
 * takes both attributes from the reader's current start tag, requires each to be present, fills a
 * new request, and then requires the element to close with no content. Writing emits the same two
 * attributes from the getters and rejects null values, leaving the element body empty. Both
 * directions share the QName constants and XSDStringEncoder, so an attribute name is changed in
 * one place.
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

public class VerifyOemLicenseTokenRequest_LiteralSerializer extends com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase implements com.sun.xml.rpc.encoding.Initializable {
  
  /**
   * The empty namespace URI makes these attributes unqualified, and reading and writing use the
   * same constants, so both sides always agree on the names.
   */
  private static final QName ns4_oemPartnerToken_QNAME = new QName("", "oemPartnerToken");
  private static final QName ns4_temporaryLicenseToken_QNAME = new QName("", "temporaryLicenseToken");
  
  /**
   * Delegates with encodeType set to false.
   */
  public VerifyOemLicenseTokenRequest_LiteralSerializer(QName type, String encodingStyle) {
    this(type, encodingStyle, false);
  }
  
  public VerifyOemLicenseTokenRequest_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
    super(type, true, encodingStyle, encodeType);
  }
  
  /**
   * Nothing is looked up in the registry because both fields are plain strings handled by
   * XSDStringEncoder.
   */
  public void initialize(InternalTypeMappingRegistry registry) throws Exception {
  }
  
  public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
    VerifyOemLicenseTokenRequest instance = new VerifyOemLicenseTokenRequest();
    Object member = null;
    
    Attributes attrs = reader.getAttributes();
    String attrValue;
    Object value = null;
    // Each attribute is looked up by QName, and a missing one aborts with a
    // DeserializationException carrying that QName, so a half-filled request is never returned.
    attrValue = attrs.getValue(ns4_oemPartnerToken_QNAME);
    if (attrValue == null) throw new DeserializationException("literal.missingRequiredAttribute", new Object[]{ns4_oemPartnerToken_QNAME});
    instance.setOemPartnerToken((java.lang.String)(XSDStringEncoder.getInstance().stringToObject(attrValue,reader)));
    attrValue = attrs.getValue(ns4_temporaryLicenseToken_QNAME);
    if (attrValue == null) throw new DeserializationException("literal.missingRequiredAttribute", new Object[]{ns4_temporaryLicenseToken_QNAME});
    instance.setTemporaryLicenseToken((java.lang.String)(XSDStringEncoder.getInstance().stringToObject(attrValue,reader)));
    // Moves past the start tag, and the state check then demands the closing tag, so a child
    // element in the request makes deserialization throw.
    reader.nextElementContent();
    XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
    return instance;
  }
  
  public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
    VerifyOemLicenseTokenRequest instance = (VerifyOemLicenseTokenRequest)obj;
    // The write order fixes the attribute order. A null temporary token throws only after
    // oemPartnerToken has already been written.
    if (instance.getOemPartnerToken() != null) {
      writer.writeAttribute(ns4_oemPartnerToken_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getOemPartnerToken(), writer));
    } else {
      throw new DeserializationException("literal.requiredAttributeConstraint", new Object[]{ns4_oemPartnerToken_QNAME});
    }
    if (instance.getTemporaryLicenseToken() != null) {
      writer.writeAttribute(ns4_temporaryLicenseToken_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getTemporaryLicenseToken(), writer));
    } else {
      throw new DeserializationException("literal.requiredAttributeConstraint", new Object[]{ns4_temporaryLicenseToken_QNAME});
    }
  }
  
  /**
   * Writes no body because all the data goes out as attributes in doSerializeAttributes.
   */
  public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
    VerifyOemLicenseTokenRequest instance = (VerifyOemLicenseTokenRequest)obj;
    
  }
}
