/*
 * Converts a MIRDesignPackage to and from literal XML whose content is six groups of repeated
 * child elements, with each item kept as a raw SOAPElement instead of a typed object. initialize
 * must run first, because it fetches the per-group element serializers that both directions rely
 * on. doDeserialize walks the children once, in a fixed group order, and collects each run of
 * same-named elements into one array. doSerialize writes the arrays back in that same order.
 * Because both directions share this order, a package written here can be read back here.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class MIRDesignPackage_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    
    /**
     * The two-argument form fixes encodeType to false and otherwise behaves like the
     * three-argument constructor.
     */
    public MIRDesignPackage_LiteralSerializer(QName xmlType, java.lang.String encodingStyle) {
        this(xmlType, encodingStyle, false);
    }
    
    public MIRDesignPackage_LiteralSerializer(QName xmlType, java.lang.String encodingStyle, boolean encodeType) {
        super(xmlType, true, encodingStyle, encodeType);
    }
    
    /**
     * Each group has a pair of QNames. The first is the child element name, matched when reading
     * and emitted when writing. The second is the schema type, used only by initialize to look up
     * that group's serializer.
     */
    private static final QName MIR_DESIGN_PACKAGE_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "MIRDesignPackage");
    private static final QName MIR_DESIGN_PACKAGE_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "MIRDesignPackageType");
    /**
     * This field and the five other serializer fields stay null until initialize runs. A group
     * that has items therefore fails with a NullPointerException if serialized or deserialized
     * before then.
     */
    private CombinedSerializer mirDesignPackageTypeSerializer;
    private static final QName MIR_CLASS_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "MIRClass");
    private static final QName MIR_CLASS_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "MIRClass");
    private CombinedSerializer mirClassTypeSerializer;
    private static final QName MIR_SQL_VIEW_ENTITY_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "MIRSQLViewEntity");
    private static final QName MIR_SQL_VIEW_ENTITY_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "MIRSQLViewEntityType");
    private CombinedSerializer mirSqlViewEntityTypeSerializer;
    private static final QName MIR_DIMENSION_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "MIRDimension");
    private static final QName MIR_DIMENSION_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "MIRDimensionType");
    private CombinedSerializer mirDimensionTypeSerializer;
    private static final QName MIR_CUBE_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "MIRCube");
    private static final QName MIR_CUBE_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "MIRCubeType");
    private CombinedSerializer mirCubeTypeSerializer;
    private static final QName MIR_DIAGRAM_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "MIRDiagram");
    private static final QName MIR_DIAGRAM_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "MIRDiagramType");
    private CombinedSerializer mirDiagramTypeSerializer;
    
    /**
     * Every lookup uses an empty encoding style and SOAPElement as the Java type, so the members
     * of every group are handled as untyped element trees.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        mirDesignPackageTypeSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer) registry.getSerializer("", javax.xml.soap.SOAPElement.class, MIR_DESIGN_PACKAGE_TYPE_QNAME);
        mirClassTypeSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer) registry.getSerializer("", javax.xml.soap.SOAPElement.class, MIR_CLASS_TYPE_QNAME);
        mirSqlViewEntityTypeSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer) registry.getSerializer("", javax.xml.soap.SOAPElement.class, MIR_SQL_VIEW_ENTITY_TYPE_QNAME);
        mirDimensionTypeSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer) registry.getSerializer("", javax.xml.soap.SOAPElement.class, MIR_DIMENSION_TYPE_QNAME);
        mirCubeTypeSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer) registry.getSerializer("", javax.xml.soap.SOAPElement.class, MIR_CUBE_TYPE_QNAME);
        mirDiagramTypeSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer) registry.getSerializer("", javax.xml.soap.SOAPElement.class, MIR_DIAGRAM_TYPE_QNAME);
    }
    
    /**
     * Expects the reader on the package's start tag and finishes with it on the matching end tag.
     * The reader is never moved backwards, so each group sees only what follows the previous
     * group.
     */
    public java.lang.Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws java.lang.Exception {
        MIRDesignPackage mirDesignPackage = new MIRDesignPackage();
        java.lang.Object member=null;
        QName elementName;
        List memberList;
        // Moves from the package start tag to the first child, or to the end tag when the package
        // has no children. Every group check below starts from this position.
        reader.nextElementContent();
        elementName = reader.getName();
        // The group is entered only when the current element is its first item. Otherwise the
        // field is set to an empty array, so after deserialization none of the six arrays is null.
        if (reader.getState() == XMLReader.START && elementName.equals(MIR_DESIGN_PACKAGE_QNAME)) {
            memberList = new ArrayList();
            // Consumes consecutive elements with this group's name and stops at the first other
            // name or at an end tag. The reader stays there for the next group to test.
            while (true) {
                elementName = reader.getName();
                if (reader.getState() != XMLReader.START || !elementName.equals(MIR_DESIGN_PACKAGE_QNAME)) {
                    break;
                }
                // The delegate reads the whole child element. A null result is rejected with a
                // DeserializationException instead of being stored as an empty slot.
                member = mirDesignPackageTypeSerializer.deserialize(MIR_DESIGN_PACKAGE_QNAME, reader, context);
                if (member == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                memberList.add(member);
                // Steps past the child that was just read, to the next sibling or to the package
                // end tag.
                reader.nextElementContent();
            }
            // Example: two MIRDesignPackage children followed by one MIRCube child give this field
            // length 2. MIRClass, MIRSQLViewEntity and MIRDimension receive empty arrays, MIRCube
            // receives length 1, and MIRDiagram an empty array.
            mirDesignPackage.setMIRDesignPackage((javax.xml.soap.SOAPElement[])memberList.toArray(new javax.xml.soap.SOAPElement[memberList.size()]));
        }
        else {
            mirDesignPackage.setMIRDesignPackage(new javax.xml.soap.SOAPElement[0]);
        }
        elementName = reader.getName();
        // The same run logic as the first group, now for MIRClass children that directly follow
        // the design-package run.
        if (reader.getState() == XMLReader.START && elementName.equals(MIR_CLASS_QNAME)) {
            memberList = new ArrayList();
            while (true) {
                elementName = reader.getName();
                if (reader.getState() != XMLReader.START || !elementName.equals(MIR_CLASS_QNAME)) {
                    break;
                }
                member = mirClassTypeSerializer.deserialize(MIR_CLASS_QNAME, reader, context);
                if (member == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                memberList.add(member);
                reader.nextElementContent();
            }
            mirDesignPackage.setMIRClass((javax.xml.soap.SOAPElement[])memberList.toArray(new javax.xml.soap.SOAPElement[memberList.size()]));
        }
        else {
            mirDesignPackage.setMIRClass(new javax.xml.soap.SOAPElement[0]);
        }
        elementName = reader.getName();
        // MIRSQLViewEntity children are matched only after the MIRClass run has ended.
        if (reader.getState() == XMLReader.START && elementName.equals(MIR_SQL_VIEW_ENTITY_QNAME)) {
            memberList = new ArrayList();
            while (true) {
                elementName = reader.getName();
                if (reader.getState() != XMLReader.START || !elementName.equals(MIR_SQL_VIEW_ENTITY_QNAME)) {
                    break;
                }
                member = mirSqlViewEntityTypeSerializer.deserialize(MIR_SQL_VIEW_ENTITY_QNAME, reader, context);
                if (member == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                memberList.add(member);
                reader.nextElementContent();
            }
            mirDesignPackage.setMIRSQLViewEntity((javax.xml.soap.SOAPElement[])memberList.toArray(new javax.xml.soap.SOAPElement[memberList.size()]));
        }
        else {
            mirDesignPackage.setMIRSQLViewEntity(new javax.xml.soap.SOAPElement[0]);
        }
        elementName = reader.getName();
        // MIRDimension children are matched only after the MIRSQLViewEntity run has ended.
        if (reader.getState() == XMLReader.START && elementName.equals(MIR_DIMENSION_QNAME)) {
            memberList = new ArrayList();
            while (true) {
                elementName = reader.getName();
                if (reader.getState() != XMLReader.START || !elementName.equals(MIR_DIMENSION_QNAME)) {
                    break;
                }
                member = mirDimensionTypeSerializer.deserialize(MIR_DIMENSION_QNAME, reader, context);
                if (member == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                memberList.add(member);
                reader.nextElementContent();
            }
            mirDesignPackage.setMIRDimension((javax.xml.soap.SOAPElement[])memberList.toArray(new javax.xml.soap.SOAPElement[memberList.size()]));
        }
        else {
            mirDesignPackage.setMIRDimension(new javax.xml.soap.SOAPElement[0]);
        }
        elementName = reader.getName();
        // MIRCube children are matched only after the MIRDimension run has ended.
        if (reader.getState() == XMLReader.START && elementName.equals(MIR_CUBE_QNAME)) {
            memberList = new ArrayList();
            while (true) {
                elementName = reader.getName();
                if (reader.getState() != XMLReader.START || !elementName.equals(MIR_CUBE_QNAME)) {
                    break;
                }
                member = mirCubeTypeSerializer.deserialize(MIR_CUBE_QNAME, reader, context);
                if (member == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                memberList.add(member);
                reader.nextElementContent();
            }
            mirDesignPackage.setMIRCube((javax.xml.soap.SOAPElement[])memberList.toArray(new javax.xml.soap.SOAPElement[memberList.size()]));
        }
        else {
            mirDesignPackage.setMIRCube(new javax.xml.soap.SOAPElement[0]);
        }
        elementName = reader.getName();
        // MIRDiagram is the last group. Whatever follows its run must be the package end tag.
        if (reader.getState() == XMLReader.START && elementName.equals(MIR_DIAGRAM_QNAME)) {
            memberList = new ArrayList();
            while (true) {
                elementName = reader.getName();
                if (reader.getState() != XMLReader.START || !elementName.equals(MIR_DIAGRAM_QNAME)) {
                    break;
                }
                member = mirDiagramTypeSerializer.deserialize(MIR_DIAGRAM_QNAME, reader, context);
                if (member == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                memberList.add(member);
                reader.nextElementContent();
            }
            mirDesignPackage.setMIRDiagram((javax.xml.soap.SOAPElement[])memberList.toArray(new javax.xml.soap.SOAPElement[memberList.size()]));
        }
        else {
            mirDesignPackage.setMIRDiagram(new javax.xml.soap.SOAPElement[0]);
        }
        // A child left unconsumed leaves the reader on a start tag, so this check fails instead of
        // silently skipping it. This covers an unknown element or one out of group order, such as
        // a MIRClass after a MIRCube.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return (java.lang.Object)mirDesignPackage;
    }
    
    /**
     * A design package carries no XML attributes, so nothing is written here.
     */
    public void doSerializeAttributes(java.lang.Object obj, XMLWriter writer, SOAPSerializationContext context) throws java.lang.Exception {
        MIRDesignPackage mirDesignPackage = (MIRDesignPackage)obj;
    }
    
    /**
     * Writes every item as a child element named by its group's element QName, in the order
     * doDeserialize expects. A null array and an empty array both write nothing, so either comes
     * back as an empty array.
     */
    public void doSerialize(java.lang.Object obj, XMLWriter writer, SOAPSerializationContext context) throws java.lang.Exception {
        MIRDesignPackage mirDesignPackage = (MIRDesignPackage)obj;
        if (mirDesignPackage.getMIRDesignPackage() != null) {
            for (int i = 0; i < mirDesignPackage.getMIRDesignPackage().length; ++i) {
                mirDesignPackageTypeSerializer.serialize(mirDesignPackage.getMIRDesignPackage()[i], MIR_DESIGN_PACKAGE_QNAME, null, writer, context);
            }
        }
        if (mirDesignPackage.getMIRClass() != null) {
            for (int i = 0; i < mirDesignPackage.getMIRClass().length; ++i) {
                mirClassTypeSerializer.serialize(mirDesignPackage.getMIRClass()[i], MIR_CLASS_QNAME, null, writer, context);
            }
        }
        if (mirDesignPackage.getMIRSQLViewEntity() != null) {
            for (int i = 0; i < mirDesignPackage.getMIRSQLViewEntity().length; ++i) {
                mirSqlViewEntityTypeSerializer.serialize(mirDesignPackage.getMIRSQLViewEntity()[i], MIR_SQL_VIEW_ENTITY_QNAME, null, writer, context);
            }
        }
        if (mirDesignPackage.getMIRDimension() != null) {
            for (int i = 0; i < mirDesignPackage.getMIRDimension().length; ++i) {
                mirDimensionTypeSerializer.serialize(mirDesignPackage.getMIRDimension()[i], MIR_DIMENSION_QNAME, null, writer, context);
            }
        }
        if (mirDesignPackage.getMIRCube() != null) {
            for (int i = 0; i < mirDesignPackage.getMIRCube().length; ++i) {
                mirCubeTypeSerializer.serialize(mirDesignPackage.getMIRCube()[i], MIR_CUBE_QNAME, null, writer, context);
            }
        }
        if (mirDesignPackage.getMIRDiagram() != null) {
            for (int i = 0; i < mirDesignPackage.getMIRDiagram().length; ++i) {
                mirDiagramTypeSerializer.serialize(mirDesignPackage.getMIRDiagram()[i], MIR_DIAGRAM_QNAME, null, writer, context);
            }
        }
    }
}
