/*
 * Converts ElementMappingType to and from an element whose five properties all appear as
 * unqualified string attributes and which has no child content. mirName is required in both
 * directions; importName, importComment, exportName and exportComment are optional. initialize
 * does nothing because only the built-in string encoder is used. Null properties are not written,
 * and absent attributes are read back as null, so a null value survives a round trip.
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

public class ElementMappingType_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {

    private static final javax.xml.namespace.QName MIR_NAME_QNAME = new QName("", "mirName");
    private static final javax.xml.namespace.QName IMPORT_NAME_QNAME = new QName("", "importName");
    private static final javax.xml.namespace.QName IMPORT_COMMENT_QNAME = new QName("", "importComment");
    private static final javax.xml.namespace.QName EXPORT_NAME_QNAME = new QName("", "exportName");
    private static final javax.xml.namespace.QName EXPORT_COMMENT_QNAME = new QName("", "exportComment");

    public ElementMappingType_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public ElementMappingType_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    public void initialize(InternalTypeMappingRegistry registry)  throws Exception {

    }

    public Object doDeserialize(XMLReader reader,
        SOAPDeserializationContext context) throws Exception {
        ElementMappingType instance = new ElementMappingType();
        java.lang.Object member = null;
        Attributes attributes = reader.getAttributes();
        java.lang.String attrValue = null;
        attrValue = attributes.getValue(MIR_NAME_QNAME);
        // The optional attributes are read only inside this branch, so a missing mirName throws
        // before any other attribute is looked at.
        if (attrValue != null) {
            // Converts the attribute text to a String; each optional attribute below is set only
            // when present and otherwise stays null.
            member = XSDStringEncoder.getInstance().stringToObject(attrValue, reader);
            instance.setMirName(((java.lang.String)member));
            attrValue = attributes.getValue(IMPORT_NAME_QNAME);
            if (attrValue != null) {
                member = XSDStringEncoder.getInstance().stringToObject(attrValue, reader);
                instance.setImportName(((java.lang.String)member));
            }
            attrValue = attributes.getValue(IMPORT_COMMENT_QNAME);
            if (attrValue != null) {
                member = XSDStringEncoder.getInstance().stringToObject(attrValue, reader);
                instance.setImportComment(((java.lang.String)member));
            }
            attrValue = attributes.getValue(EXPORT_NAME_QNAME);
            if (attrValue != null) {
                member = XSDStringEncoder.getInstance().stringToObject(attrValue, reader);
                instance.setExportName(((java.lang.String)member));
            }
            attrValue = attributes.getValue(EXPORT_COMMENT_QNAME);
            if (attrValue != null) {
                member = XSDStringEncoder.getInstance().stringToObject(attrValue, reader);
                instance.setExportComment(((java.lang.String)member));
            }
        } else {
            // A missing mirName rejects the whole element.
            throw new DeserializationException("literal.missingRequiredAttribute", new java.lang.Object[] {MIR_NAME_QNAME});
        }
        // Requires an empty element: any child content leaves the reader off END, and the check
        // throws.
        reader.nextElementContent();
        XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return (java.lang.Object)instance;
    }

    public void doSerializeAttributes(Object obj,
        XMLWriter writer, SOAPSerializationContext context)
            throws Exception {
        ElementMappingType instance = (ElementMappingType)obj;
        // Example: with mirName "A", exportName null and the rest set, this writes mirName,
        // importName, importComment and exportComment, but no exportName.
        if (instance.getMirName() != null) {
            writer.writeAttribute(MIR_NAME_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getMirName(), writer));
            if (instance.getImportName() != null) {
                writer.writeAttribute(IMPORT_NAME_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getImportName(), writer));
            }
            if (instance.getImportComment() != null) {
                writer.writeAttribute(IMPORT_COMMENT_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getImportComment(), writer));
            }
            if (instance.getExportName() != null) {
                writer.writeAttribute(EXPORT_NAME_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getExportName(), writer));
            }
            if (instance.getExportComment() != null) {
                writer.writeAttribute(EXPORT_COMMENT_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getExportComment(), writer));
            }
        } else {
            // With a null mirName no attribute is written and a DeserializationException is thrown
            // during writing.
            throw new DeserializationException("literal.requiredAttributeConstraint", new java.lang.Object[] {MIR_NAME_QNAME});
        }
    }

    /**
     * Intentionally empty, because all data travels as attributes.
     */
    public void doSerialize(Object obj, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        ElementMappingType instance = (ElementMappingType)obj;
    }
}
