/*
 * Reads and writes a FileItemType as a literal XML element. Its four scalar fields are attributes,
 * and its children are nested FileItem elements of the same type, so items can nest to any depth.
 * Reading requires all four attributes, checked in a fixed order, and then collects the children
 * through a FileItemType serializer from the registry; initialize must set that serializer first.
 * Writing is split in two: doSerializeAttributes writes the attributes, and doSerialize writes
 * each child through the same registry serializer, recursing into its children.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDBooleanEncoder;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class FileItemType_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    
    public FileItemType_LiteralSerializer(QName type, String encodingStyle) {
        // Defaults encodeType to false.
        this(type, encodingStyle, false);
    }
    
    public FileItemType_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }
    
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        // This lookup is what makes nested items recursive; the field is null until it runs, so
        // children cannot be read or written before then.
        this.ns4_myFileItemType_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", MITI.sf.client.gen.FileItemType.class, ns4_FileItemType_TYPE_QNAME);
    }
    
    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        MITI.sf.client.gen.FileItemType instance = new MITI.sf.client.gen.FileItemType();
        Object member = null;
        // Attributes are read in the order fileHandle, filePath, isDirectory, name; the first one
        // missing throws missingRequiredAttribute naming it, before later ones are read. For
        // example, an element with fileHandle and name but no filePath fails on filePath.
        Attributes attrs = reader.getAttributes();
        String textValue = null;
        textValue = attrs.getValue(ns1_fileHandle_QNAME);
        if (textValue != null) {
            member = XSDStringEncoder.getInstance().stringToObject(textValue, reader);
            instance.setFileHandle((java.lang.String)member);
            textValue = attrs.getValue(ns1_filePath_QNAME);
            if (textValue != null) {
                member = XSDStringEncoder.getInstance().stringToObject(textValue, reader);
                instance.setFilePath((java.lang.String)member);
                textValue = attrs.getValue(ns1_isDirectory_QNAME);
                if (textValue != null) {
                    // The value is parsed as an XML Schema boolean and then unboxed into the
                    // primitive field.
                    member = XSDBooleanEncoder.getInstance().stringToObject(textValue, reader);
                    instance.setIsDirectory(((Boolean)member).booleanValue());
                    textValue = attrs.getValue(ns1_name_QNAME);
                    if (textValue != null) {
                        member = XSDStringEncoder.getInstance().stringToObject(textValue, reader);
                        instance.setName((java.lang.String)member);
                        // After the attributes, moves to the first content, which is either a
                        // child start tag or this element's end tag.
                        reader.nextElementContent();
                        QName fileItemQName = reader.getName();
                        // Only consecutive FileItem start tags are collected. Two children give an
                        // array of length 2; none give an empty array rather than null.
                        if ((reader.getState() == XMLReader.START) && (fileItemQName.equals(ns4_FileItem_QNAME))) {
                            List memberList = new ArrayList();
                            while ((reader.getState() == XMLReader.START) && (fileItemQName.equals(ns4_FileItem_QNAME))) {
                                member = ns4_myFileItemType_LiteralSerializer.deserialize(ns4_FileItem_QNAME, reader, context);
                                if (member != null) {
                                    memberList.add(member);
                                } else {
                                    // A child that decodes to null aborts the whole read.
                                    throw new DeserializationException("literal.unexpectedNull");
                                }
                                reader.nextElementContent();
                                fileItemQName = reader.getName();
                            }
                            instance.setFileItem((MITI.sf.client.gen.FileItemType[])memberList.toArray(new MITI.sf.client.gen.FileItemType[memberList.size()]));
                        } else {
                            instance.setFileItem(new MITI.sf.client.gen.FileItemType[0]);
                        }
                        // Anything other than this element's end tag after the children fails
                        // here, for example a child element with a different name.
                        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
                        return instance;
                    } else {
                        throw new DeserializationException("literal.missingRequiredAttribute",
                                                           new Object [] {ns1_name_QNAME});
                    }
                } else {
                    throw new DeserializationException("literal.missingRequiredAttribute",
                                                       new Object [] {ns1_isDirectory_QNAME});
                }
            } else {
                throw new DeserializationException("literal.missingRequiredAttribute",
                                                   new Object [] {ns1_filePath_QNAME});
            }
        } else {
            throw new DeserializationException("literal.missingRequiredAttribute",
                                               new Object [] {ns1_fileHandle_QNAME});
        }
    }
    
    /**
     * Mirrors the read: fields are checked and written in the same order, and a null string field
     * throws requiredAttributeConstraint naming it. Attributes written before the failing field
     * are already on the writer by then.
     */
    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        MITI.sf.client.gen.FileItemType instance = (MITI.sf.client.gen.FileItemType) obj;
        if (instance.getFileHandle() != null) {
            writer.writeAttribute(ns1_fileHandle_QNAME,
                                  XSDStringEncoder.getInstance().objectToString(instance.getFileHandle(), writer));
            if (instance.getFilePath() != null) {
                writer.writeAttribute(ns1_filePath_QNAME,
                                      XSDStringEncoder.getInstance().objectToString(instance.getFilePath(), writer));
                // isDirectory is a primitive boolean, so this test always passes and the attribute
                // is always written.
                if (new Boolean(instance.isIsDirectory()) != null) {
                    writer.writeAttribute(ns1_isDirectory_QNAME,
                                          XSDBooleanEncoder.getInstance().objectToString(new Boolean(instance.isIsDirectory()), writer));
                    if (instance.getName() != null) {
                        writer.writeAttribute(ns1_name_QNAME,
                                              XSDStringEncoder.getInstance().objectToString(instance.getName(), writer));
                    } else {
                        throw new DeserializationException("literal.requiredAttributeConstraint",
                                                           new Object [] {ns1_name_QNAME});
                    }
                } else {
                    throw new DeserializationException("literal.requiredAttributeConstraint",
                                                       new Object [] {ns1_isDirectory_QNAME});
                }
            } else {
                throw new DeserializationException("literal.requiredAttributeConstraint",
                                                   new Object [] {ns1_filePath_QNAME});
            }
        } else {
            throw new DeserializationException("literal.requiredAttributeConstraint",
                                               new Object [] {ns1_fileHandle_QNAME});
        }
    }
    
    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        MITI.sf.client.gen.FileItemType instance = (MITI.sf.client.gen.FileItemType) obj;
        // A null child array writes no children; each entry is written under the FileItem name by
        // the registry serializer, which recurses into that entry's own children.
        if (instance.getFileItem() != null) {
            for (int i = 0; i < instance.getFileItem().length; i++) {
                ns4_myFileItemType_LiteralSerializer.serialize(instance.getFileItem()[i], ns4_FileItem_QNAME, null, writer, context);
            }
        }
    }
    
    // private fields
    private static final QName ns1_fileHandle_QNAME = new QName("", "fileHandle");
    private static final QName ns1_filePath_QNAME = new QName("", "filePath");
    private static final QName ns1_isDirectory_QNAME = new QName("", "isDirectory");
    private static final QName ns1_name_QNAME = new QName("", "name");
    private static final QName ns4_FileItem_QNAME = new QName("http://metaintegration.net/integration/common/5", "FileItem");
    private static final QName ns4_FileItemType_TYPE_QNAME = new QName("http://metaintegration.net/integration/common/5", "FileItemType");
    private CombinedSerializer ns4_myFileItemType_LiteralSerializer;
}
