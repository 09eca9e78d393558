/*
 * Converts a GetOemLicenseTokenResponse to and from a literal XML element whose only data is the
 * required temporaryLicenseToken attribute. The base class calls doSerializeAttributes while the
 * start tag is open and doSerialize for content, and gives doDeserialize a reader on the start
 * tag. The object is rebuilt from the attribute alone, after which the element must end with no
 * children or text.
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

public class GetOemLicenseTokenResponse_LiteralSerializer
   extends LiteralObjectSerializerBase
   implements Initializable
{
   
   /**
    * Empty namespace URI, so the attribute is written and looked up without a prefix.
    */
   private static final javax.xml.namespace.QName ns1_temporaryLicenseToken_QNAME = new QName("", "temporaryLicenseToken");
   
   public GetOemLicenseTokenResponse_LiteralSerializer(
      javax.xml.namespace.QName type, java.lang.String encodingStyle) {
      this(type, encodingStyle, false);
   }
   
   public GetOemLicenseTokenResponse_LiteralSerializer(
      javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }
   
   public void initialize(InternalTypeMappingRegistry registry) throws Exception {
   }
   public java.lang.Object doDeserialize(XMLReader reader,
      SOAPDeserializationContext context) throws Exception {
      MITI.sf.client.gen.GetOemLicenseTokenResponse instance = new MITI.sf.client.gen.GetOemLicenseTokenResponse();
      java.lang.Object member = null;
      javax.xml.namespace.QName elementName = null;
      Attributes attrs = reader.getAttributes();
      String attrString = null;
      
      // Only a missing attribute is rejected here; the check is for absence, not for content.
      attrString = attrs.getValue(ns1_temporaryLicenseToken_QNAME);
      if (attrString != null) {
         member = (java.lang.String)XSDStringEncoder.getInstance().stringToObject(attrString,reader);
         instance.setTemporaryLicenseToken((java.lang.String)member);
         // Moves past the start tag's attributes and requires the end tag next, so any nested
         // element or text fails the state check.
         reader.nextElementContent();
         XMLReaderUtil.verifyReaderState(reader,XMLReader.END);
         return instance;
      }
      else {
         throw new DeserializationException("literal.missingRequiredAttribute",new Object[]{ns1_temporaryLicenseToken_QNAME});
      }
   }
   
   public void doSerializeAttributes(java.lang.Object obj,XMLWriter writer,
      SOAPSerializationContext context) throws Exception {
      MITI.sf.client.gen.GetOemLicenseTokenResponse instance = (MITI.sf.client.gen.GetOemLicenseTokenResponse)obj;
      
      // A null token throws before anything is written, leaving the start tag without the required
      // attribute.
      if(instance.getTemporaryLicenseToken() != null){
         writer.writeAttribute(ns1_temporaryLicenseToken_QNAME,XSDStringEncoder.getInstance().objectToString(instance.getTemporaryLicenseToken(),writer));
      }
      else {
         throw new DeserializationException("literal.requiredAttributeConstraint",new Object[]{ns1_temporaryLicenseToken_QNAME});
      }
   }
   
   /**
    * Leaves the element body empty, matching the end-tag check in doDeserialize.
    */
   public void doSerialize(java.lang.Object obj,XMLWriter writer,
      SOAPSerializationContext context) throws Exception {
      MITI.sf.client.gen.GetOemLicenseTokenResponse instance = (MITI.sf.client.gen.GetOemLicenseTokenResponse)obj;
      
   }
}
