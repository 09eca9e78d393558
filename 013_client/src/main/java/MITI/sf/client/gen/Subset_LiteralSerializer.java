/*
 * Reads and writes a Subset as a literal element with a required unqualified type attribute and
 * zero or more MIRDesignPackage child elements. The type attribute goes through
 * SubsetType_Encoder, and each child goes through a nested serializer that initialize fetches from
 * the registry. initialize must run before any child is read or written. Reading collects
 * consecutive MIRDesignPackage children into an array and then requires the closing tag. Writing
 * emits the attribute in doSerializeAttributes and the children, in array order, in doSerialize.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReaderUtil;

import javax.xml.namespace.QName;

public class Subset_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    
    private final static javax.xml.namespace.QName ns1_type_QNAME = new QName("", "type");
    private final static javax.xml.namespace.QName ns5_MIRDesignPackage_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/MIMB/IntegrationEx/5", "MIRDesignPackage");
    private final static javax.xml.namespace.QName ns5_MIRDesignPackage_TYPE_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/MIMB/IntegrationEx/5", "MIRDesignPackage");
    
    /**
     * Null until initialize sets it; used for every MIRDesignPackage child on both the reading and
     * writing paths.
     */
    private com.sun.xml.rpc.encoding.CombinedSerializer ns5_myMIRDesignPackage_LiteralSerializer;
    
    public Subset_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }
    
    public Subset_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }
    
    public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) throws Exception {
        ns5_myMIRDesignPackage_LiteralSerializer =
          (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("",
            MITI.sf.client.gen.MIRDesignPackage.class,
            ns5_MIRDesignPackage_TYPE_QNAME);
    }
    
    public Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader,
        com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws Exception {
        MITI.sf.client.gen.Subset instance = 
            new MITI.sf.client.gen.Subset();
        Object member = null;
        
        // deserialize attribute type
        java.lang.String attrValue;
        // The attribute must be read from the start tag before nextElementContent moves the reader
        // into the element's content.
        attrValue = reader.getAttributes().getValue(ns1_type_QNAME);
        if (attrValue != null) {
            // An unknown type string fails inside the encoder, before any child is read.
            member = SubsetType_Encoder.getInstance().stringToObject(attrValue, reader);
            instance.setType((MITI.sf.client.gen.SubsetType)member);
        } else 
            throw new com.sun.xml.rpc.encoding.DeserializationException(
                "literal.missingRequiredAttribute", new Object[] {ns1_type_QNAME});
        reader.nextElementContent();
        javax.xml.namespace.QName elementName = reader.getName();
        // If the first child is not a MIRDesignPackage start tag, the array stays null; an
        // immediate end tag is accepted, but any other element throws expectedElementName.
        if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START &&
            elementName.equals(ns5_MIRDesignPackage_QNAME)) {
            java.util.ArrayList memberList = new java.util.ArrayList();
            // Loops while the reader sits on a MIRDesignPackage start tag, e.g. three such
            // children become an array of length 3 in document order; the first element with
            // another name ends the loop and then fails the END check below.
            while(true) {
                elementName = reader.getName();
                if (reader.getState() != com.sun.xml.rpc.streaming.XMLReader.START ||
                    !elementName.equals(ns5_MIRDesignPackage_QNAME))
                    break;
                Object tmp = ns5_myMIRDesignPackage_LiteralSerializer.deserialize(ns5_MIRDesignPackage_QNAME, reader, context);
                member = tmp;
                if (member == null)
                    throw new com.sun.xml.rpc.encoding.DeserializationException("literal.unexpectedNull");
                memberList.add(member);
                // Advances past the child just read, so the next pass sees the following sibling
                // or the closing tag.
                reader.nextElementContent();
            }
            // Reached only when at least one child matched, so an element with no children leaves
            // the field null rather than an empty array.
            instance.setMIRDesignPackage((MITI.sf.client.gen.MIRDesignPackage[])memberList.toArray(new MIRDesignPackage[memberList.size()]));
        } else if (reader.getState() != com.sun.xml.rpc.streaming.XMLReader.END)
            throw new com.sun.xml.rpc.encoding.DeserializationException(
                "literal.expectedElementName", reader.getName().toString());
        XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        
        return instance;
    }
    
    public void doSerializeAttributes(Object obj,
        com.sun.xml.rpc.streaming.XMLWriter writer,
        com.sun.xml.rpc.encoding.SOAPSerializationContext context)  throws Exception {
        MITI.sf.client.gen.Subset instance = (MITI.sf.client.gen.Subset)obj;
        
        Object member;
        // serialize attribute type
        if (instance.getType() != null) {
            member = instance.getType();
            java.lang.String attrValue =
                (java.lang.String)SubsetType_Encoder.getInstance().
                    objectToString(member, writer);
            writer.writeAttribute(ns1_type_QNAME, attrValue);
        } else 
            throw new com.sun.xml.rpc.encoding.DeserializationException(
                "literal.requiredAttributeConstraint", new Object[] {ns1_type_QNAME});
    }
    
    public void doSerialize(Object obj,
        com.sun.xml.rpc.streaming.XMLWriter writer,
        com.sun.xml.rpc.encoding.SOAPSerializationContext context)  throws Exception {
        MITI.sf.client.gen.Subset instance = (MITI.sf.client.gen.Subset)obj;
        
        Object member;
        // A null array writes no children, and an empty array writes none either, so both read
        // back as a null array.
        if (instance.getMIRDesignPackage() != null) {
            member = instance.getMIRDesignPackage();
            // Entries are written one element each in array order, which is the order the read
            // loop restores them in.
            for(int i = 0; i < ((java.lang.Object[])member).length; ++i) {
                ns5_myMIRDesignPackage_LiteralSerializer.serialize(((MITI.sf.client.gen.MIRDesignPackage[])member)[i], ns5_MIRDesignPackage_QNAME, null, writer, context);
            }
        }
    }
}
