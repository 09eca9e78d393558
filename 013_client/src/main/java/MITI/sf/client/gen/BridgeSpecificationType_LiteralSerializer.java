/*
 * Converts a BridgeSpecificationType to and from a literal XML element that carries six
 * string-like attributes and no child content. All six attributes are required in both directions,
 * and they are checked in a fixed order: version, methodology, productName, productVersion,
 * productCompany, productWeb. On reading, the first missing attribute in that order raises a
 * DeserializationException that names it, and the half-filled instance is discarded. On writing,
 * the same order applies, and attributes are emitted as each check passes. No nested serializer is
 * needed, so initialize does nothing.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDAnyURIEncoder;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import java.net.URI;

import javax.xml.namespace.QName;

public
class BridgeSpecificationType_LiteralSerializer
extends LiteralObjectSerializerBase
implements Initializable {
    /**
     * All six names are unqualified attribute names in the empty namespace.
     */
    private static final QName ns1_version_QNAME = new QName("", "version");
    private static final QName ns1_methodology_QNAME = new QName("", "methodology");
    private static final QName ns1_productName_QNAME = new QName("", "productName");
    private static final QName ns1_productVersion_QNAME = new QName("", "productVersion");
    private static final QName ns1_productCompany_QNAME = new QName("", "productCompany");
    private static final QName ns1_productWeb_QNAME = new QName("", "productWeb");


    public
    BridgeSpecificationType_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }
    public
    BridgeSpecificationType_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }
/**
 * The type has no nested element types, so there is nothing to fetch from the registry.
 */
public void initialize(InternalTypeMappingRegistry registry) throws Exception {
}
    public
    Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        BridgeSpecificationType instance = new BridgeSpecificationType();
        Object value = null;
        Attributes attributes = reader.getAttributes();
        Object attr = null;
        // The nested checks fix the order of validation: if version and methodology are present
        // but productName and productWeb are both missing, the exception names productName, since
        // that check comes first.
        String attrStr = attributes.getValue(ns1_version_QNAME);
        if ( attrStr != null ) {
            instance.setVersion((String)XSDStringEncoder.getInstance().stringToObject(attrStr, reader));
            String attrStr0 = attributes.getValue(ns1_methodology_QNAME);
            if ( attrStr0 != null ) {
                instance.setMethodology((String)XSDStringEncoder.getInstance().stringToObject(attrStr0, reader));
                String attrStr1 = attributes.getValue(ns1_productName_QNAME);
                if ( attrStr1 != null ) {
                    instance.setProductName((String)XSDStringEncoder.getInstance().stringToObject(attrStr1, reader));
                    String attrStr2 = attributes.getValue(ns1_productVersion_QNAME);
                    if ( attrStr2 != null ) {
                        instance.setProductVersion((String)XSDStringEncoder.getInstance().stringToObject(attrStr2, reader));
                        String attrStr3 = attributes.getValue(ns1_productCompany_QNAME);
                        if ( attrStr3 != null ) {
                            instance.setProductCompany((String)XSDStringEncoder.getInstance().stringToObject(attrStr3, reader));
                            String attrStr4 = attributes.getValue(ns1_productWeb_QNAME);
                            if ( attrStr4 != null ) {
                                // productWeb is the only attribute that is not a plain string; it
                                // is parsed as xsd:anyURI into a java.net.URI by the encoder.
                                instance.setProductWeb((URI)XSDAnyURIEncoder.getInstance().stringToObject(attrStr4, reader));
                                // No children are expected, so the next event must be this
                                // element's end tag; any child element makes verifyReaderState
                                // throw.
                                reader.nextElementContent();
                                XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
                                return (Object)instance;
                            }
                            // Each throw names the one attribute whose check failed, which is the
                            // first missing one in the fixed order.
                            throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {ns1_productWeb_QNAME});
                        }
                        throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {ns1_productCompany_QNAME});
                    }
                    throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {ns1_productVersion_QNAME});
                }
                throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {ns1_productName_QNAME});
            }
            throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {ns1_methodology_QNAME});
        }
        throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {ns1_version_QNAME});
    }
    public
    void doSerializeAttributes(Object obj_, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        BridgeSpecificationType instance = (BridgeSpecificationType)obj_;
        // Attributes go to the writer as each check passes, so a later null field throws after
        // earlier attributes are already written. Example: with productCompany null, version,
        // methodology, productName and productVersion are written before the exception.
        if ( instance.getVersion() != null ) {
            writer.writeAttribute(ns1_version_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getVersion(), writer));
            if ( instance.getMethodology() != null ) {
                writer.writeAttribute(ns1_methodology_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getMethodology(), writer));
                if ( instance.getProductName() != null ) {
                    writer.writeAttribute(ns1_productName_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getProductName(), writer));
                    if ( instance.getProductVersion() != null ) {
                        writer.writeAttribute(ns1_productVersion_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getProductVersion(), writer));
                        if ( instance.getProductCompany() != null ) {
                            writer.writeAttribute(ns1_productCompany_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getProductCompany(), writer));
                            if ( instance.getProductWeb() != null ) {
                                // The URI is turned back into its string form, so reading this
                                // element back gives an equal URI value.
                                writer.writeAttribute(ns1_productWeb_QNAME, XSDAnyURIEncoder.getInstance().objectToString(instance.getProductWeb(), writer));
                                return;
                            }
                            // The last required field; when productWeb is null, the five
                            // attributes before it have already been written.
                            throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {ns1_productWeb_QNAME});
                        }
                        throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {ns1_productCompany_QNAME});
                    }
                    throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {ns1_productVersion_QNAME});
                }
                throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {ns1_productName_QNAME});
            }
            throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {ns1_methodology_QNAME});
        }
        throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {ns1_version_QNAME});
    }
    public
    void doSerialize(Object obj_, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        // This type has no child content; every field goes out as an attribute in
        // doSerializeAttributes, so nothing is written here.
        BridgeSpecificationType instance = (BridgeSpecificationType)obj_;
    }

}
