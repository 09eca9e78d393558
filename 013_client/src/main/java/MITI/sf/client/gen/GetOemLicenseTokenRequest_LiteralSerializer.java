/*
 * Converts a GetOemLicenseTokenRequest to and from a literal XML element with two required string
 * attributes, oemPartnerToken and challengeResponse, and no body. The base class calls
 * doSerializeAttributes while the start tag is open, then doSerialize for content, and hands
 * doDeserialize a reader on the start tag. Both directions check oemPartnerToken first and
 * challengeResponse second, with the second check nested inside the first, so only the first
 * missing value is reported.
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

public class GetOemLicenseTokenRequest_LiteralSerializer
   extends LiteralObjectSerializerBase
   implements Initializable
{
   
   /**
    * Both names use the empty namespace URI, so the attributes appear unprefixed on the element.
    */
   private static final javax.xml.namespace.QName ns1_oemPartnerToken_QNAME = new QName("", "oemPartnerToken");
   private static final javax.xml.namespace.QName ns1_challengeResponse_QNAME = new QName("", "challengeResponse");
   
   public GetOemLicenseTokenRequest_LiteralSerializer(
      javax.xml.namespace.QName type, java.lang.String encodingStyle) {
      this(type, encodingStyle, false);
   }
   
   public GetOemLicenseTokenRequest_LiteralSerializer(
      javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }
   
   /**
    * No registry lookups are needed; both members go through the shared XSD string encoder.
    */
   public void initialize(InternalTypeMappingRegistry registry) throws Exception {
   }
   public java.lang.Object doDeserialize(XMLReader reader,
      SOAPDeserializationContext context) throws Exception {
      MITI.sf.client.gen.GetOemLicenseTokenRequest instance = new MITI.sf.client.gen.GetOemLicenseTokenRequest();
      java.lang.Object member = null;
      javax.xml.namespace.QName elementName = null;
      Attributes attrs = reader.getAttributes();
      String attrString = null;
      
      // Example: <e challengeResponse="x"/> fails here on oemPartnerToken, and the
      // challengeResponse check is never reached; with both attributes absent the error also names
      // oemPartnerToken.
      attrString = attrs.getValue(ns1_oemPartnerToken_QNAME);
      if (attrString != null) {
         member = (java.lang.String)XSDStringEncoder.getInstance().stringToObject(attrString,reader);
         instance.setOemPartnerToken((java.lang.String)member);
         attrString = attrs.getValue(ns1_challengeResponse_QNAME);
         if (attrString != null) {
            member = (java.lang.String)XSDStringEncoder.getInstance().stringToObject(attrString,reader);
            instance.setChallengeResponse((java.lang.String)member);
            // Only reached once both attributes are set; the element must then close immediately,
            // or the end-state check fails.
            reader.nextElementContent();
            XMLReaderUtil.verifyReaderState(reader,XMLReader.END);
            return instance;
         }
         else {
            throw new DeserializationException("literal.missingRequiredAttribute",new Object[]{ns1_challengeResponse_QNAME});
         }
         
      }
      else {
         throw new DeserializationException("literal.missingRequiredAttribute",new Object[]{ns1_oemPartnerToken_QNAME});
      }
   }
   
   public void doSerializeAttributes(java.lang.Object obj,XMLWriter writer,
      SOAPSerializationContext context) throws Exception {
      MITI.sf.client.gen.GetOemLicenseTokenRequest instance = (MITI.sf.client.gen.GetOemLicenseTokenRequest)obj;
      
      // A null token stops writing before any attribute is output; a null challengeResponse fails
      // after oemPartnerToken has already been written to the open tag.
      if(instance.getOemPartnerToken() != null){
         writer.writeAttribute(ns1_oemPartnerToken_QNAME,XSDStringEncoder.getInstance().objectToString(instance.getOemPartnerToken(),writer));
         if(instance.getChallengeResponse() != null){
            writer.writeAttribute(ns1_challengeResponse_QNAME,XSDStringEncoder.getInstance().objectToString(instance.getChallengeResponse(),writer));
         }
         else {
            throw new DeserializationException("literal.requiredAttributeConstraint",new Object[]{ns1_challengeResponse_QNAME});
         }
         
      }
      else {
         throw new DeserializationException("literal.requiredAttributeConstraint",new Object[]{ns1_oemPartnerToken_QNAME});
      }
   }
   
   /**
    * Adds nothing inside the element, since both values are attributes; this keeps the element
    * empty as doDeserialize requires.
    */
   public void doSerialize(java.lang.Object obj,XMLWriter writer,
      SOAPSerializationContext context) throws Exception {
      MITI.sf.client.gen.GetOemLicenseTokenRequest instance = (MITI.sf.client.gen.GetOemLicenseTokenRequest)obj;
      
   }
}
