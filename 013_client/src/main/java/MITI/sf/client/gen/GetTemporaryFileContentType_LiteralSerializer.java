/*
 * Converts a GetTemporaryFileContentType to and from a literal XML element with simple content.
 * The attributes dataEncoding, bytesRead and isEndOfFile are required, and _value is the element
 * text. The base class calls doSerializeAttributes while the start tag is open, then doSerialize
 * for the text, and passes doDeserialize a reader on the start tag. Reading checks the three
 * attributes in order, then consumes at most one text run and requires the end tag.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDBooleanEncoder;
import com.sun.xml.rpc.encoding.simpletype.XSDIntEncoder;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.encoding.xsd.XSDConstants;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class GetTemporaryFileContentType_LiteralSerializer
   extends LiteralObjectSerializerBase
   implements Initializable
{
   
   /**
    * Only three names: _value has none because it travels as element text, not as an attribute.
    */
   private static final javax.xml.namespace.QName ns1_dataEncoding_QNAME = new QName("", "dataEncoding");
   private static final javax.xml.namespace.QName ns1_bytesRead_QNAME = new QName("", "bytesRead");
   private static final javax.xml.namespace.QName ns1_isEndOfFile_QNAME = new QName("", "isEndOfFile");
   
   public GetTemporaryFileContentType_LiteralSerializer(
      javax.xml.namespace.QName type, java.lang.String encodingStyle) {
      this(type, encodingStyle, false);
   }
   
   public GetTemporaryFileContentType_LiteralSerializer(
      javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }
   
   public void initialize(InternalTypeMappingRegistry registry) throws Exception {
   }
   public java.lang.Object doDeserialize(XMLReader reader,
      SOAPDeserializationContext context) throws Exception {
      MITI.sf.client.gen.GetTemporaryFileContentType instance = new MITI.sf.client.gen.GetTemporaryFileContentType();
      java.lang.Object member = null;
      javax.xml.namespace.QName elementName = null;
      Attributes attrs = reader.getAttributes();
      String attrString = null;
      
      // Attributes are checked in a fixed order, so an element missing several reports only the
      // first of dataEncoding, bytesRead, isEndOfFile.
      attrString = attrs.getValue(ns1_dataEncoding_QNAME);
      if (attrString != null) {
         member = (MITI.sf.client.gen.DataEncodingType)(((MITI.sf.client.gen.DataEncodingType_Encoder)DataEncodingType_Encoder.getInstance()).stringToObject(attrString,reader));
         instance.setDataEncoding((MITI.sf.client.gen.DataEncodingType)member);
         attrString = attrs.getValue(ns1_bytesRead_QNAME);
         if (attrString != null) {
            member = (int)((java.lang.Integer)XSDIntEncoder.getInstance().stringToObject(attrString,reader)).intValue();
            instance.setBytesRead(((java.lang.Integer)member).intValue());
            attrString = attrs.getValue(ns1_isEndOfFile_QNAME);
            if (attrString != null) {
               // Decodes the xsd:boolean text into a Boolean; member holds it boxed, and the next
               // line unboxes it into the bean.
               member = (boolean)((java.lang.Boolean)XSDBooleanEncoder.getInstance().stringToObject(attrString,reader)).booleanValue();
               instance.setIsEndOfFile(new Boolean((boolean)(member)).booleanValue());
            }
            else {
               throw new DeserializationException("literal.missingRequiredAttribute",new Object[]{ns1_isEndOfFile_QNAME});
            }
            
            // Leaves the start tag and moves to the first content event, which decides how _value
            // is filled below.
            reader.nextContent();
            // Example: <e dataEncoding="..." bytesRead="3" isEndOfFile="true">abc</e> lands here
            // and gives _value "abc", and the following nextContent moves onto the end tag.
            if(reader.getState() == XMLReader.CHARS)
            {
               member = (java.lang.String)XSDStringEncoder.getInstance().stringToObject(reader.getValue(),reader);
               reader.nextContent();
            }
            else if (reader.getState() == XMLReader.END) {
               member = (java.lang.String)XSDStringEncoder.getInstance().stringToObject("",reader);
            }
            else if (reader.getState() == XMLReader.START) {
               throw new DeserializationException("literal.simpleContentExpected",new Object[]{reader.getName()});
            }
            
            instance.set_value((java.lang.String)member);
            // Whichever branch ran, the reader must now sit on the end tag.
            XMLReaderUtil.verifyReaderState(reader,XMLReader.END);
            return instance;
         }
         else {
            throw new DeserializationException("literal.missingRequiredAttribute",new Object[]{ns1_bytesRead_QNAME});
         }
         
      }
      else {
         throw new DeserializationException("literal.missingRequiredAttribute",new Object[]{ns1_dataEncoding_QNAME});
      }
   }
   
   public void doSerializeAttributes(java.lang.Object obj,XMLWriter writer,
      SOAPSerializationContext context) throws Exception {
      MITI.sf.client.gen.GetTemporaryFileContentType instance = (MITI.sf.client.gen.GetTemporaryFileContentType)obj;
      
      // A null dataEncoding throws before any attribute is written.
      if(instance.getDataEncoding() != null){
         writer.writeAttribute(ns1_dataEncoding_QNAME,((MITI.sf.client.gen.DataEncodingType_Encoder)DataEncodingType_Encoder.getInstance()).objectToString(instance.getDataEncoding(),writer));
         // Boxing makes this test always true, so bytesRead and isEndOfFile are always written, 0
         // and false included.
         if(new Integer(instance.getBytesRead()) != null){
            writer.writeAttribute(ns1_bytesRead_QNAME,XSDIntEncoder.getInstance().objectToString(new Integer(instance.getBytesRead()),writer));
            if(new Boolean(instance.isIsEndOfFile()) != null){
               writer.writeAttribute(ns1_isEndOfFile_QNAME,XSDBooleanEncoder.getInstance().objectToString(new Boolean(instance.isIsEndOfFile()),writer));
            }
            else {
               throw new DeserializationException("literal.requiredAttributeConstraint",new Object[]{ns1_isEndOfFile_QNAME});
            }
            
         }
         else {
            throw new DeserializationException("literal.requiredAttributeConstraint",new Object[]{ns1_bytesRead_QNAME});
         }
         
      }
      else {
         throw new DeserializationException("literal.requiredAttributeConstraint",new Object[]{ns1_dataEncoding_QNAME});
      }
   }
   
   /**
    * Runs after the attributes while the start tag is still open, which is what allows the nil
    * attribute below.
    */
   public void doSerialize(java.lang.Object obj,XMLWriter writer,
      SOAPSerializationContext context) throws Exception {
      MITI.sf.client.gen.GetTemporaryFileContentType instance = (MITI.sf.client.gen.GetTemporaryFileContentType)obj;
      
      // A null value is marked with xsi:nil="1" and no text, while any string, even an empty one,
      // is written as character data.
      if(instance.get_value() == null){
         writer.writeAttributeUnquoted(XSDConstants.QNAME_XSI_NIL,"1");
      }
      else {
         writer.writeChars(XSDStringEncoder.getInstance().objectToString(instance.get_value(),writer));
      }
   }
}
