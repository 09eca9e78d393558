/*
 * Converts a GetMetamodelMappingResponse to and from literal XML for the JAX-RPC runtime. Five
 * scalar values travel as unqualified attributes on the element: three are required (two strings
 * and a MappingTypeType) and two strings are optional. The MappingSpecificationClass array travels
 * as a run of repeated child elements, each handled by a nested serializer. initialize must run
 * before any element is read or written, because it is where that nested serializer is fetched
 * from the registry. Reading takes the attributes first, then advances into child content, and
 * must finish on the closing tag; writing splits the same way between doSerializeAttributes and
 * doSerialize.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.DeserializationException;

import javax.xml.namespace.QName;

public class GetMetamodelMappingResponse_LiteralSerializer
   extends com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase
   implements com.sun.xml.rpc.encoding.Initializable
{
   //  attribute and element names
   private static final javax.xml.namespace.QName importBridgeIdentifierQName = new QName("", "importBridgeIdentifier");
   private static final javax.xml.namespace.QName exportBridgeIdentifierQName = new QName("", "exportBridgeIdentifier");
   private static final javax.xml.namespace.QName mappingTypeQName = new QName("", "mappingType");
   private static final javax.xml.namespace.QName languageQName = new QName("", "language");
   private static final javax.xml.namespace.QName saveAsTextFileQName = new QName("", "saveAsTextFile");
   /**
    * Unlike the attribute names, this name has a namespace. It serves both as the child element
    * name and as the type name for the registry lookup in initialize.
    */
   private static final javax.xml.namespace.QName mappingSpecificationClassQName = new QName("http://metaintegration.net/MIMB/Integration/5", "MappingSpecificationClass");
   
   //  type serializers
   private com.sun.xml.rpc.encoding.CombinedSerializer mappingSpecificationClassSerializer;
   
   /**
    * Defaults encodeType to false.
    */
   public GetMetamodelMappingResponse_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle) {
      this(type, encodingStyle, false);
   }
   
   public GetMetamodelMappingResponse_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }
   
   /**
    * Looks the nested serializer up by Java class and schema type, with an empty encoding style
    * for literal use. Until this runs the field is null, and the first MappingSpecificationClass
    * element read or written would fail.
    */
   public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) throws java.lang.Exception {
      mappingSpecificationClassSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", MITI.sf.client.gen.MappingSpecificationClass.class, mappingSpecificationClassQName);
   }
   
   /**
    * Expects the reader on the response's start tag and leaves it on the matching end tag, so the
    * caller's stream position stays consistent.
    */
   public java.lang.Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws java.lang.Exception {
      MITI.sf.client.gen.GetMetamodelMappingResponse instance = new MITI.sf.client.gen.GetMetamodelMappingResponse();
      java.lang.Object member = null;
      com.sun.xml.rpc.streaming.Attributes attrs = reader.getAttributes();
      java.lang.String attrStr = null;
      
      // Each required attribute that is absent aborts with a DeserializationException that carries
      // the missing QName, so no partly filled instance is returned.
      attrStr = attrs.getValue(importBridgeIdentifierQName);
      if (attrStr != null) {
         instance.setImportBridgeIdentifier((java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().stringToObject(attrStr, reader));
      } else
         throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {importBridgeIdentifierQName});
      
      attrStr = attrs.getValue(exportBridgeIdentifierQName);
      if (attrStr != null) {
         instance.setExportBridgeIdentifier((java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().stringToObject(attrStr, reader));
      } else
         throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {exportBridgeIdentifierQName});
      
      attrStr = attrs.getValue(mappingTypeQName);
      if (attrStr != null) {
         // The attribute text is turned into the enumeration object by MappingTypeType_Encoder
         // rather than kept as a plain string.
         instance.setMappingType((MITI.sf.client.gen.MappingTypeType)MITI.sf.client.gen.MappingTypeType_Encoder.getInstance().stringToObject(attrStr, reader));
      } else
         throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {mappingTypeQName});
      
      // language and saveAsTextFile are optional. When absent, the setter is not called and the
      // new instance keeps whatever it started with.
      attrStr = attrs.getValue(languageQName);
      if (attrStr != null) {
         instance.setLanguage((java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().stringToObject(attrStr, reader));
      }
      
      attrStr = attrs.getValue(saveAsTextFileQName);
      if (attrStr != null) {
         instance.setSaveAsTextFile((java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().stringToObject(attrStr, reader));
      }
      
      
      // Moves past the start tag to the first child element, or to the end tag if there are no
      // children.
      reader.nextElementContent();
      
      { // read member
         javax.xml.namespace.QName elementName = reader.getName();
         java.util.List values = new java.util.ArrayList();
         // Zero or more MappingSpecificationClass elements are allowed. If the first content is
         // not such a start tag, an empty array is stored instead of null, so callers can rely on
         // a length of 0.
         if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(mappingSpecificationClassQName)) {
            
            // Each pass deserializes one element and advances, and the loop stops at the first
            // node that is not a matching start tag. For example, three consecutive elements give
            // an array of length 3; a differently named element after them ends the loop, and the
            // end-tag check below then rejects it.
            for(; reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START &&
               elementName.equals(mappingSpecificationClassQName);
               elementName = reader.getName()) {
               member = mappingSpecificationClassSerializer.deserialize(mappingSpecificationClassQName, reader, context);
               if (member != null) {
                  values.add(member);
               } else {
                  // A nil element is rejected rather than stored as a null array entry.
                  throw new DeserializationException("literal.unexpectedNull");
               }
               reader.nextElementContent();
            }
            instance.setMappingSpecificationClass((MITI.sf.client.gen.MappingSpecificationClass[])values.toArray(new MITI.sf.client.gen.MappingSpecificationClass[values.size()]));
         } else {
            instance.setMappingSpecificationClass(new MITI.sf.client.gen.MappingSpecificationClass[0]);
         }
      }
      // Requires the reader to be on the end tag, so any leftover child element makes
      // deserialization fail.
      com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
      return instance;
   }
   
   /**
    * Writes the same attributes the reader expects. A null required value stops the write with an
    * exception keyed literal.requiredAttributeConstraint, naming the attribute.
    */
   public void doSerializeAttributes(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      MITI.sf.client.gen.GetMetamodelMappingResponse instance = (MITI.sf.client.gen.GetMetamodelMappingResponse)obj;
      java.lang.Object member = null;
      
      member = instance.getImportBridgeIdentifier();
      if (member != null) {
         writer.writeAttribute(importBridgeIdentifierQName, com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString((java.lang.String)member, writer));
      } else
         throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {importBridgeIdentifierQName});
      
      member = instance.getExportBridgeIdentifier();
      if (member != null) {
         writer.writeAttribute(exportBridgeIdentifierQName, com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString((java.lang.String)member, writer));
      } else
         throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {exportBridgeIdentifierQName});
      
      member = instance.getMappingType();
      if (member != null) {
         writer.writeAttribute(mappingTypeQName, MITI.sf.client.gen.MappingTypeType_Encoder.getInstance().objectToString((MITI.sf.client.gen.MappingTypeType)member, writer));
      } else
         throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {mappingTypeQName});
      
      // Optional attributes are simply omitted when null, which reads back as absent.
      member = instance.getLanguage();
      if (member != null) {
         writer.writeAttribute(languageQName, com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString((java.lang.String)member, writer));
      }
      
      member = instance.getSaveAsTextFile();
      if (member != null) {
         writer.writeAttribute(saveAsTextFileQName, com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString((java.lang.String)member, writer));
      }
   }
   
   /**
    * Writes one element per array entry, in array order. A null array writes no children, which
    * reads back as an empty array rather than null.
    */
   public void doSerialize(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      MITI.sf.client.gen.GetMetamodelMappingResponse instance = (MITI.sf.client.gen.GetMetamodelMappingResponse)obj;
      
      
      if (instance.getMappingSpecificationClass() != null) {
         for(int i = 0; i < (instance.getMappingSpecificationClass()).length; ++i) {
            mappingSpecificationClassSerializer.serialize(instance.getMappingSpecificationClass()[i], mappingSpecificationClassQName, null, writer, context);
         }
      }
   }
   
}
