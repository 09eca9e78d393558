/*
 * Converts a GetOemLicenseTokenChallengeRequest to and from a literal XML element. The element
 * carries the partner token as one required unqualified attribute and has no child content. Only
 * the built-in string encoder is used, so initialize has nothing to fetch.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.DeserializationException;

import javax.xml.namespace.QName;

public class GetOemLicenseTokenChallengeRequest_LiteralSerializer
   extends com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase
   implements com.sun.xml.rpc.encoding.Initializable
{
   //  attributes
   private static final javax.xml.namespace.QName oemPartnerTokenQName = new QName("", "oemPartnerToken");
   
   
   /**
    * Defaults encodeType to false.
    */
   public GetOemLicenseTokenChallengeRequest_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle) {
      this(type, encodingStyle, false);
   }
   
   public GetOemLicenseTokenChallengeRequest_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }
   
   /**
    * Empty because there are no nested serializers; it is kept for the Initializable contract.
    */
   public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) throws java.lang.Exception {
   }
   
   public java.lang.Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws java.lang.Exception {
      MITI.sf.client.gen.GetOemLicenseTokenChallengeRequest instance = new MITI.sf.client.gen.GetOemLicenseTokenChallengeRequest();
      com.sun.xml.rpc.streaming.Attributes attrs = reader.getAttributes();
      java.lang.String attrStr = null;
      
      // A missing token attribute aborts with a DeserializationException that names the attribute.
      attrStr = attrs.getValue(oemPartnerTokenQName);
      if (attrStr != null) {
         instance.setOemPartnerToken((java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().stringToObject(attrStr, reader));
      } else
         throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {oemPartnerTokenQName});
      
      
      // The element must close right after its start tag; any child element makes
      // verifyReaderState fail.
      reader.nextElementContent();
      com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
      return instance;
   }
   
   public void doSerializeAttributes(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      MITI.sf.client.gen.GetOemLicenseTokenChallengeRequest instance = (MITI.sf.client.gen.GetOemLicenseTokenChallengeRequest)obj;
      java.lang.Object member = null;
      
      // A null token stops the write with an exception keyed literal.requiredAttributeConstraint,
      // so the token must be set before the request is sent.
      member = instance.getOemPartnerToken();
      if (member != null) {
         writer.writeAttribute(oemPartnerTokenQName, com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString((java.lang.String)member, writer));
      } else
         throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {oemPartnerTokenQName});
   }
   
   /**
    * Writes no child content, because the token has already gone out as an attribute.
    */
   public void doSerialize(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      MITI.sf.client.gen.GetOemLicenseTokenChallengeRequest instance = (MITI.sf.client.gen.GetOemLicenseTokenChallengeRequest)obj;
      
   }
   
}
