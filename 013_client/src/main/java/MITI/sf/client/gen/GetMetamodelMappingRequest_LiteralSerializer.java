/*
 * Converts a GetMetamodelMappingRequest to and from a literal XML element with five attributes and
 * no children. Three attributes are required: the import bridge identifier, the export bridge
 * identifier and the mapping type. Two are optional: language and saveAsTextFile. Reading checks
 * the required ones in that fixed order and throws at the first one missing; mappingType goes
 * through MappingTypeType_Encoder, while the rest are plain strings. Writing nests its null checks
 * in the same order, so a missing required value stops output partway.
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

public class GetMetamodelMappingRequest_LiteralSerializer
    extends LiteralObjectSerializerBase
    implements Initializable
{
    //  public information

    public GetMetamodelMappingRequest_LiteralSerializer(
        javax.xml.namespace.QName type, String encodingStyle)
    {
        // Forwards with encodeType false; all other arguments pass through unchanged.
        this(type, encodingStyle, false);
    }

    public GetMetamodelMappingRequest_LiteralSerializer(
        javax.xml.namespace.QName type, String encodingStyle, boolean encodeType)
    {
        super(type, true, encodingStyle, encodeType);
    }

    public void initialize(InternalTypeMappingRegistry registry)
        throws Exception
    {
    }

    //  public methods

    public Object doDeserialize(XMLReader reader,
                                SOAPDeserializationContext context)
        throws Exception
    {
        GetMetamodelMappingRequest instance = new GetMetamodelMappingRequest();
        Object member=null;
        
        Attributes attrs = reader.getAttributes();
        member = null;
        
        String attrStr;
        
        // The three required attributes are checked in order. For example, an element with
        // importBridgeIdentifier and mappingType but no exportBridgeIdentifier throws
        // literal.missingRequiredAttribute naming exportBridgeIdentifier, and mappingType is never
        // parsed.
        attrStr = attrs.getValue(importBridgeIdentifierQName);
        
        if (attrStr != null) {
instance.setImportBridgeIdentifier((String)XSDStringEncoder.getInstance().stringToObject(attrStr, reader));
        }
        else {
            throw new DeserializationException("literal.missingRequiredAttribute", 
                                               new Object[] { importBridgeIdentifierQName });
        }
        
        attrStr = attrs.getValue(exportBridgeIdentifierQName);
        
        if (attrStr != null) {
instance.setExportBridgeIdentifier((String)XSDStringEncoder.getInstance().stringToObject(attrStr, reader));
        }
        else {
            throw new DeserializationException("literal.missingRequiredAttribute", 
                                               new Object[] { exportBridgeIdentifierQName });
        }
        
        // The mapping type text becomes a MappingTypeType through MappingTypeType_Encoder, not
        // through the string encoder the other attributes use. A missing value throws like the
        // other required attributes.
        attrStr = attrs.getValue(mappingTypeQName);
        
        if (attrStr != null) {
instance.setMappingType((MappingTypeType)MappingTypeType_Encoder.getInstance().stringToObject(attrStr, reader));
        }
        else {
            throw new DeserializationException("literal.missingRequiredAttribute", 
                                               new Object[] { mappingTypeQName });
        }
        
        // language and saveAsTextFile are optional. When absent, their setters are not called and
        // the fields stay at their defaults.
        attrStr = attrs.getValue(languageQName);
        
        if (attrStr != null) {
instance.setLanguage((String)XSDStringEncoder.getInstance().stringToObject(attrStr, reader));
        }
        
        attrStr = attrs.getValue(saveAsTextFileQName);
        
        if (attrStr != null) {
instance.setSaveAsTextFile((String)XSDStringEncoder.getInstance().stringToObject(attrStr, reader));
        }
        // Steps past the start tag and then requires the end tag next, so the request must have no
        // element content.
        reader.nextElementContent();
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return (Object)instance;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer,
                            SOAPSerializationContext context)
        throws Exception
    {
        GetMetamodelMappingRequest instance = (GetMetamodelMappingRequest)obj;
        
        // The checks nest in the same order the reader uses. An import identifier is written only
        // when present; otherwise the method throws before any attribute is written.
        if (instance.getImportBridgeIdentifier() != null) {
            writer.writeAttribute(
                importBridgeIdentifierQName, 
                XSDStringEncoder.getInstance().objectToString(
                    instance.getImportBridgeIdentifier(), writer));
            
            // Reached only after importBridgeIdentifier has been written. A null export identifier
            // therefore throws after one attribute is already in the output.
            if (instance.getExportBridgeIdentifier() != null) {
                writer.writeAttribute(
                    exportBridgeIdentifierQName, 
                    XSDStringEncoder.getInstance().objectToString(
                        instance.getExportBridgeIdentifier(), writer));
                
                // With both identifiers already written, a null mapping type throws at this point,
                // leaving two attributes in the output.
                if (instance.getMappingType() != null) {
                    writer.writeAttribute(
                        mappingTypeQName, 
                        MappingTypeType_Encoder.getInstance().objectToString(
                            instance.getMappingType(), writer));
                } else {
                    // Serialization failures are raised as DeserializationException with the key
                    // literal.requiredAttributeConstraint, naming the attribute that was missing.
                    throw new DeserializationException("literal.requiredAttributeConstraint", 
                                                       new Object[] { mappingTypeQName });
                }
                
                // The optional attributes are written only after all three required ones have
                // succeeded, and each is skipped when null.
                if (instance.getLanguage() != null) {
                    writer.writeAttribute(
                        languageQName, 
                        XSDStringEncoder.getInstance().objectToString(
                            instance.getLanguage(), writer));
                }
                
                // A null saveAsTextFile writes nothing. Reading that element back leaves the field
                // unset, which keeps null on both sides.
                if (instance.getSaveAsTextFile() != null) {
                    writer.writeAttribute(
                        saveAsTextFileQName, 
                        XSDStringEncoder.getInstance().objectToString(
                            instance.getSaveAsTextFile(), writer));
                }
            } else {
                throw new DeserializationException("literal.requiredAttributeConstraint", 
                                                   new Object[] { exportBridgeIdentifierQName });
            }
        } else {
            // Outermost failure: a null import identifier is reported first, even when the export
            // identifier or mapping type are also null.
            throw new DeserializationException("literal.requiredAttributeConstraint", 
                                               new Object[] { importBridgeIdentifierQName });
        }
    
    }

    public void doSerialize(Object obj, XMLWriter writer,
                            SOAPSerializationContext context)
        throws Exception
    {
        // The cast checks the argument's type, and nothing more is written, because all five
        // fields are attributes.
        GetMetamodelMappingRequest instance = (GetMetamodelMappingRequest)obj;
        
    }

    //  qualified data members
    
    private static final javax.xml.namespace.QName importBridgeIdentifierQName
        = new javax.xml.namespace.QName("", "importBridgeIdentifier");
    private static final javax.xml.namespace.QName exportBridgeIdentifierQName
        = new javax.xml.namespace.QName("", "exportBridgeIdentifier");
    /**
     * Attribute name for the only field converted through MappingTypeType_Encoder.
     */
    private static final javax.xml.namespace.QName mappingTypeQName
        = new javax.xml.namespace.QName("", "mappingType");
    private static final javax.xml.namespace.QName languageQName
        = new javax.xml.namespace.QName("", "language");
    private static final javax.xml.namespace.QName saveAsTextFileQName
        = new javax.xml.namespace.QName("", "saveAsTextFile");
}
