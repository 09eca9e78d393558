/*
 * Converts a GetTemporaryFileContentRequest to and from a literal XML element whose four fields
 * are all attributes and whose body is empty. The base class calls doSerializeAttributes while the
 * start tag is open, then doSerialize, and passes doDeserialize a reader on the start tag. On
 * reading, fileHandle and dataBlockSize are required while fileOffset and dataEncoding are
 * optional. Integers go through the XSD int encoder and the encoding goes through
 * DataEncodingType_Encoder.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDIntEncoder;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class GetTemporaryFileContentRequest_LiteralSerializer
   extends LiteralObjectSerializerBase
   implements Initializable
{
   
   /**
    * All four names use the empty namespace URI, so the attributes are unprefixed.
    */
   private static final javax.xml.namespace.QName ns1_fileHandle_QNAME = new QName("", "fileHandle");
   private static final javax.xml.namespace.QName ns1_fileOffset_QNAME = new QName("", "fileOffset");
   private static final javax.xml.namespace.QName ns1_dataBlockSize_QNAME = new QName("", "dataBlockSize");
   private static final javax.xml.namespace.QName ns1_dataEncoding_QNAME = new QName("", "dataEncoding");
   
   public GetTemporaryFileContentRequest_LiteralSerializer(
      javax.xml.namespace.QName type, java.lang.String encodingStyle) {
      this(type, encodingStyle, false);
   }
   
   public GetTemporaryFileContentRequest_LiteralSerializer(
      javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }
   
   public void initialize(InternalTypeMappingRegistry registry) throws Exception {
   }
   public java.lang.Object doDeserialize(XMLReader reader,
      SOAPDeserializationContext context) throws Exception {
      MITI.sf.client.gen.GetTemporaryFileContentRequest instance = new MITI.sf.client.gen.GetTemporaryFileContentRequest();
      java.lang.Object member = null;
      javax.xml.namespace.QName elementName = null;
      Attributes attrs = reader.getAttributes();
      String attrString = null;
      
      // fileHandle is checked first, so an element missing both it and dataBlockSize reports only
      // fileHandle.
      attrString = attrs.getValue(ns1_fileHandle_QNAME);
      if (attrString != null) {
         member = (java.lang.String)XSDStringEncoder.getInstance().stringToObject(attrString,reader);
         instance.setFileHandle((java.lang.String)member);
         // Optional: without the attribute the offset keeps the bean's default of 0, so <e
         // fileHandle="h" dataBlockSize="512"/> yields offset 0 and block size 512.
         attrString = attrs.getValue(ns1_fileOffset_QNAME);
         if (attrString != null) {
            // The decoded Integer is unboxed to int and boxed again by the assignment to member,
            // which is why the next line can cast it back to Integer.
            member = (int)((java.lang.Integer)XSDIntEncoder.getInstance().stringToObject(attrString,reader)).intValue();
            instance.setFileOffset(((java.lang.Integer)member).intValue());
         }
         // Required: its absence throws even though fileOffset before it may be missing.
         attrString = attrs.getValue(ns1_dataBlockSize_QNAME);
         if (attrString != null) {
            member = (int)((java.lang.Integer)XSDIntEncoder.getInstance().stringToObject(attrString,reader)).intValue();
            instance.setDataBlockSize(((java.lang.Integer)member).intValue());
            attrString = attrs.getValue(ns1_dataEncoding_QNAME);
            // Optional: when absent, dataEncoding stays null.
            if (attrString != null) {
               member = (MITI.sf.client.gen.DataEncodingType)(((MITI.sf.client.gen.DataEncodingType_Encoder)DataEncodingType_Encoder.getInstance()).stringToObject(attrString,reader));
               instance.setDataEncoding((MITI.sf.client.gen.DataEncodingType)member);
            }
            // Requires the end tag right after the attributes; any child content fails the state
            // check.
            reader.nextElementContent();
            XMLReaderUtil.verifyReaderState(reader,XMLReader.END);
            return instance;
         }
         else {
            throw new DeserializationException("literal.missingRequiredAttribute",new Object[]{ns1_dataBlockSize_QNAME});
         }
         
      }
      else {
         throw new DeserializationException("literal.missingRequiredAttribute",new Object[]{ns1_fileHandle_QNAME});
      }
   }
   
   public void doSerializeAttributes(java.lang.Object obj,XMLWriter writer,
      SOAPSerializationContext context) throws Exception {
      MITI.sf.client.gen.GetTemporaryFileContentRequest instance = (MITI.sf.client.gen.GetTemporaryFileContentRequest)obj;
      
      if(instance.getFileHandle() != null){
         writer.writeAttribute(ns1_fileHandle_QNAME,XSDStringEncoder.getInstance().objectToString(instance.getFileHandle(),writer));
         // The int is boxed into a new Integer, which is never null, so fileOffset is always
         // written, including 0 as "0".
         if(new Integer(instance.getFileOffset()) != null){
            writer.writeAttribute(ns1_fileOffset_QNAME,XSDIntEncoder.getInstance().objectToString(new Integer(instance.getFileOffset()),writer));
         }
         // Same boxing, so this branch is always taken and dataBlockSize is always written.
         if(new Integer(instance.getDataBlockSize()) != null){
            writer.writeAttribute(ns1_dataBlockSize_QNAME,XSDIntEncoder.getInstance().objectToString(new Integer(instance.getDataBlockSize()),writer));
            // A null dataEncoding just omits the attribute, matching the optional read above.
            if(instance.getDataEncoding() != null){
               writer.writeAttribute(ns1_dataEncoding_QNAME,((MITI.sf.client.gen.DataEncodingType_Encoder)DataEncodingType_Encoder.getInstance()).objectToString(instance.getDataEncoding(),writer));
            }
         }
         else {
            throw new DeserializationException("literal.requiredAttributeConstraint",new Object[]{ns1_dataBlockSize_QNAME});
         }
         
      }
      else {
         throw new DeserializationException("literal.requiredAttributeConstraint",new Object[]{ns1_fileHandle_QNAME});
      }
   }
   
   /**
    * Writes no body, since every field is an attribute; doDeserialize expects exactly this empty
    * element.
    */
   public void doSerialize(java.lang.Object obj,XMLWriter writer,
      SOAPSerializationContext context) throws Exception {
      MITI.sf.client.gen.GetTemporaryFileContentRequest instance = (MITI.sf.client.gen.GetTemporaryFileContentRequest)obj;
      
   }
}
