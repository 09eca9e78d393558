/*
 * Converts MappingSpecificationClass to and from literal XML. The five inherited string fields
 * travel as unqualified attributes of the element, and the nested mappings as repeated
 * MappingSpecificationAttribute child elements. initialize must run first to fetch the
 * ElementMappingType serializer that handles each child. doDeserialize reads every attribute off
 * the start tag before moving into content and then collects the children, while
 * doSerializeAttributes and doSerialize write the same two parts. In both directions mirName is
 * the only required value.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class MappingSpecificationClass_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    
    public MappingSpecificationClass_LiteralSerializer(QName xmlType, java.lang.String encodingStyle) {
        this(xmlType, encodingStyle, false);
    }
    
    public MappingSpecificationClass_LiteralSerializer(QName xmlType, java.lang.String encodingStyle, boolean encodeType) {
        super(xmlType, true, encodingStyle, encodeType);
    }
    
    /**
     * The five attribute names have an empty namespace, whereas the child element name has a
     * namespace of its own.
     */
    private static final QName MIR_NAME_QNAME = new QName("", "mirName");
    private static final QName IMPORT_NAME_QNAME = new QName("", "importName");
    private static final QName IMPORT_COMMENT_QNAME = new QName("", "importComment");
    private static final QName EXPORT_NAME_QNAME = new QName("", "exportName");
    private static final QName EXPORT_COMMENT_QNAME = new QName("", "exportComment");
    private static final QName MAPPING_SPECIFICATION_ATTRIBUTE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "MappingSpecificationAttribute");
    private static final QName ELEMENT_MAPPING_TYPE_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "ElementMappingType");
    /**
     * Null until initialize runs, and used for every MappingSpecificationAttribute child in both
     * directions.
     */
    private CombinedSerializer elementMappingTypeSerializer;
    
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        elementMappingTypeSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer) registry.getSerializer("", MITI.sf.client.gen.ElementMappingType.class, ELEMENT_MAPPING_TYPE_TYPE_QNAME);
    }
    
    public java.lang.Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws java.lang.Exception {
        MappingSpecificationClass mappingSpecificationClass = new MappingSpecificationClass();
        java.lang.Object member=null;
        QName elementName;
        List memberList;
        // The attributes are taken while the reader still sits on the element's start tag. Reading
        // them after the nextElementContent call below would look at a different position.
        Attributes attrs = reader.getAttributes();
        String textValue = null;
        member = null;
        // mirName is mandatory. When it is absent, deserialization stops with an exception that
        // names the attribute, and no child is read.
        textValue = attrs.getValue(MIR_NAME_QNAME);
        if (textValue != null) {
            mappingSpecificationClass.setMirName((java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().stringToObject(textValue, reader));
        }
        else {
            throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {MIR_NAME_QNAME});
        }
        member = null;
        // The remaining four attributes are optional. An absent attribute leaves its field null
        // rather than empty.
        textValue = attrs.getValue(IMPORT_NAME_QNAME);
        if (textValue != null) {
            mappingSpecificationClass.setImportName((java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().stringToObject(textValue, reader));
        }
        member = null;
        textValue = attrs.getValue(IMPORT_COMMENT_QNAME);
        if (textValue != null) {
            mappingSpecificationClass.setImportComment((java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().stringToObject(textValue, reader));
        }
        member = null;
        textValue = attrs.getValue(EXPORT_NAME_QNAME);
        if (textValue != null) {
            mappingSpecificationClass.setExportName((java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().stringToObject(textValue, reader));
        }
        member = null;
        textValue = attrs.getValue(EXPORT_COMMENT_QNAME);
        if (textValue != null) {
            mappingSpecificationClass.setExportComment((java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().stringToObject(textValue, reader));
        }
        // Moves into the element's content, to the first child or to the end tag.
        reader.nextElementContent();
        elementName = reader.getName();
        // Consecutive MappingSpecificationAttribute children are gathered in document order.
        // Example: three such children give an array of length 3, and none gives an empty array,
        // never null.
        if (reader.getState() == XMLReader.START && elementName.equals(MAPPING_SPECIFICATION_ATTRIBUTE_QNAME)) {
            memberList = new ArrayList();
            while (true) {
                elementName = reader.getName();
                if (reader.getState() != XMLReader.START || !elementName.equals(MAPPING_SPECIFICATION_ATTRIBUTE_QNAME)) {
                    break;
                }
                // A null result from the element serializer is rejected instead of being stored.
                member = elementMappingTypeSerializer.deserialize(MAPPING_SPECIFICATION_ATTRIBUTE_QNAME, reader, context);
                if (member == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                memberList.add(member);
                reader.nextElementContent();
            }
            mappingSpecificationClass.setMappingSpecificationAttribute((MITI.sf.client.gen.ElementMappingType[])memberList.toArray(new MITI.sf.client.gen.ElementMappingType[memberList.size()]));
        }
        else {
            mappingSpecificationClass.setMappingSpecificationAttribute(new MITI.sf.client.gen.ElementMappingType[0]);
        }
        // Any child with another name stops the run and leaves the reader on a start tag, so this
        // check fails.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return (java.lang.Object)mappingSpecificationClass;
    }
    
    /**
     * mirName is checked first. When it is null, the method throws, using the
     * requiredAttributeConstraint key, and writes no attribute at all. Otherwise each of the other
     * four is written only when non-null, which matches how doDeserialize leaves absent ones null.
     */
    public void doSerializeAttributes(java.lang.Object obj, XMLWriter writer, SOAPSerializationContext context) throws java.lang.Exception {
        MappingSpecificationClass mappingSpecificationClass = (MappingSpecificationClass)obj;
        if (mappingSpecificationClass.getMirName() != null) {
            writer.writeAttribute(MIR_NAME_QNAME, com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString(mappingSpecificationClass.getMirName(), writer));
            if (mappingSpecificationClass.getImportName() != null) {
                writer.writeAttribute(IMPORT_NAME_QNAME, com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString(mappingSpecificationClass.getImportName(), writer));
            }
            if (mappingSpecificationClass.getImportComment() != null) {
                writer.writeAttribute(IMPORT_COMMENT_QNAME, com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString(mappingSpecificationClass.getImportComment(), writer));
            }
            if (mappingSpecificationClass.getExportName() != null) {
                writer.writeAttribute(EXPORT_NAME_QNAME, com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString(mappingSpecificationClass.getExportName(), writer));
            }
            if (mappingSpecificationClass.getExportComment() != null) {
                writer.writeAttribute(EXPORT_COMMENT_QNAME, com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString(mappingSpecificationClass.getExportComment(), writer));
            }
        }
        else {
            throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {MIR_NAME_QNAME});
        }
    }
    
    /**
     * Writes the nested mappings as MappingSpecificationAttribute children after the attributes. A
     * null array and an empty array both write nothing and are read back as an empty array.
     */
    public void doSerialize(java.lang.Object obj, XMLWriter writer, SOAPSerializationContext context) throws java.lang.Exception {
        MappingSpecificationClass mappingSpecificationClass = (MappingSpecificationClass)obj;
        if (mappingSpecificationClass.getMappingSpecificationAttribute() != null) {
            for (int i = 0; i < mappingSpecificationClass.getMappingSpecificationAttribute().length; ++i) {
                elementMappingTypeSerializer.serialize(mappingSpecificationClass.getMappingSpecificationAttribute()[i], MAPPING_SPECIFICATION_ATTRIBUTE_QNAME, null, writer, context);
            }
        }
    }
}
