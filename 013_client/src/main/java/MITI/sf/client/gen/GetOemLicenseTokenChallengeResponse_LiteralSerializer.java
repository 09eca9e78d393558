/*
 * Converts a GetOemLicenseTokenChallengeResponse to and from a literal XML element. The element's
 * one string, challenge, is a required attribute. The JAX-RPC literal base class calls
 * doSerializeAttributes while the start tag is open and then doSerialize for the body, and it
 * calls doDeserialize with the reader on the start tag. A null challenge fails writing and a
 * missing challenge attribute fails reading, so the value must exist on both sides.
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

public class GetOemLicenseTokenChallengeResponse_LiteralSerializer
   extends LiteralObjectSerializerBase
   implements Initializable
{
   
   /**
    * Empty namespace URI, so the attribute is matched and written unprefixed, as challenge="...".
    */
   private static final javax.xml.namespace.QName ns1_challenge_QNAME = new QName("", "challenge");
   
   public GetOemLicenseTokenChallengeResponse_LiteralSerializer(
      javax.xml.namespace.QName type, java.lang.String encodingStyle) {
      this(type, encodingStyle, false);
   }
   
   public GetOemLicenseTokenChallengeResponse_LiteralSerializer(
      javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }
   
   public void initialize(InternalTypeMappingRegistry registry) throws Exception {
   }
   public java.lang.Object doDeserialize(XMLReader reader,
      SOAPDeserializationContext context) throws Exception {
      MITI.sf.client.gen.GetOemLicenseTokenChallengeResponse instance = new MITI.sf.client.gen.GetOemLicenseTokenChallengeResponse();
      java.lang.Object member = null;
      javax.xml.namespace.QName elementName = null;
      Attributes attrs = reader.getAttributes();
      String attrString = null;
      
      // Read from the start tag's attributes, so this has to happen before the reader moves past
      // that tag.
      attrString = attrs.getValue(ns1_challenge_QNAME);
      if (attrString != null) {
         member = (java.lang.String)XSDStringEncoder.getInstance().stringToObject(attrString,reader);
         instance.setChallenge((java.lang.String)member);
         // Advances past the attributes and requires the element's end tag next; any child element
         // or text makes the state check fail.
         reader.nextElementContent();
         XMLReaderUtil.verifyReaderState(reader,XMLReader.END);
         return instance;
      }
      else {
         throw new DeserializationException("literal.missingRequiredAttribute",new Object[]{ns1_challenge_QNAME});
      }
   }
   
   public void doSerializeAttributes(java.lang.Object obj,XMLWriter writer,
      SOAPSerializationContext context) throws Exception {
      MITI.sf.client.gen.GetOemLicenseTokenChallengeResponse instance = (MITI.sf.client.gen.GetOemLicenseTokenChallengeResponse)obj;
      
      if(instance.getChallenge() != null){
         writer.writeAttribute(ns1_challenge_QNAME,XSDStringEncoder.getInstance().objectToString(instance.getChallenge(),writer));
      }
      else {
         throw new DeserializationException("literal.requiredAttributeConstraint",new Object[]{ns1_challenge_QNAME});
      }
   }
   
   /**
    * Writes no body, because the challenge travels only as an attribute; that empty element is
    * exactly what doDeserialize expects before its end tag.
    */
   public void doSerialize(java.lang.Object obj,XMLWriter writer,
      SOAPSerializationContext context) throws Exception {
      MITI.sf.client.gen.GetOemLicenseTokenChallengeResponse instance = (MITI.sf.client.gen.GetOemLicenseTokenChallengeResponse)obj;
      
   }
}
