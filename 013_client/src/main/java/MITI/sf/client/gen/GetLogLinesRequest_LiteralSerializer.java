/*
 * Converts a GetLogLinesRequest to and from a literal XML element whose data is held entirely in
 * three attributes: a required fileHandle and two integer attributes, startLine and maxLines.
 * Reading throws when fileHandle is missing and parses the integers only when they are present.
 * Writing refuses an object with a null fileHandle, and otherwise emits the handle followed by
 * both integers. No child elements are written or accepted.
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

public class GetLogLinesRequest_LiteralSerializer
    extends LiteralObjectSerializerBase
    implements Initializable
{
    //  public information

    public GetLogLinesRequest_LiteralSerializer(
        javax.xml.namespace.QName type, String encodingStyle)
    {
        // Supplies false for encodeType, so the result is the same as the three-argument form with
        // that flag off.
        this(type, encodingStyle, false);
    }

    public GetLogLinesRequest_LiteralSerializer(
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
        GetLogLinesRequest instance = new GetLogLinesRequest();
        Object member=null;
        
        Attributes attrs = reader.getAttributes();
        member = null;
        
        String attrStr;
        
        // fileHandle is mandatory. Its absence throws literal.missingRequiredAttribute naming the
        // attribute, before startLine or maxLines are examined.
        attrStr = attrs.getValue(fileHandleQName);
        
        if (attrStr != null) {
instance.setFileHandle((String)XSDStringEncoder.getInstance().stringToObject(attrStr, reader));
        }
        else {
            throw new DeserializationException("literal.missingRequiredAttribute", 
                                               new Object[] { fileHandleQName });
        }
        
        // startLine is optional. When present, its text is turned into an Integer by XSDIntEncoder
        // before the setter receives it; when absent, the setter is not called.
        attrStr = attrs.getValue(startLineQName);
        
        if (attrStr != null) {
instance.setStartLine((Integer)XSDIntEncoder.getInstance().stringToObject(attrStr, reader));
        }
        
        // maxLines follows the same optional rule as startLine and is read independently of it.
        attrStr = attrs.getValue(maxLinesQName);
        
        if (attrStr != null) {
instance.setMaxLines((Integer)XSDIntEncoder.getInstance().stringToObject(attrStr, reader));
        }
        // Advances past the start tag and then requires the closing tag next, so the request may
        // have no child elements.
        reader.nextElementContent();
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return (Object)instance;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer,
                            SOAPSerializationContext context)
        throws Exception
    {
        GetLogLinesRequest instance = (GetLogLinesRequest)obj;
        
        // The handle is checked before anything is written. With a null handle, the method throws
        // without emitting any of the three attributes.
        if (instance.getFileHandle() != null) {
            writer.writeAttribute(
                fileHandleQName, 
                XSDStringEncoder.getInstance().objectToString(
                    instance.getFileHandle(), writer));
            
            // startLine and maxLines are emitted only inside this branch, so they always follow
            // fileHandle in the attribute output. Each is boxed and turned into xsd:int text.
            if (new Integer(instance.getStartLine()) != null) {
                writer.writeAttribute(
                    startLineQName, 
                    XSDIntEncoder.getInstance().objectToString(
                        new Integer(instance.getStartLine()), writer));
            }
            
            if (new Integer(instance.getMaxLines()) != null) {
                writer.writeAttribute(
                    maxLinesQName, 
                    XSDIntEncoder.getInstance().objectToString(
                        new Integer(instance.getMaxLines()), writer));
            }
        } else {
            // Serialization of an invalid object is reported through DeserializationException with
            // the key literal.requiredAttributeConstraint, naming fileHandle.
            throw new DeserializationException("literal.requiredAttributeConstraint", 
                                               new Object[] { fileHandleQName });
        }
    
    }

    public void doSerialize(Object obj, XMLWriter writer,
                            SOAPSerializationContext context)
        throws Exception
    {
        // Only the cast runs, since every field is carried as an attribute.
        GetLogLinesRequest instance = (GetLogLinesRequest)obj;
        
    }

    //  qualified data members
    
    private static final javax.xml.namespace.QName fileHandleQName
        = new javax.xml.namespace.QName("", "fileHandle");
    /**
     * startLine and maxLines are the only attributes handled through XSDIntEncoder; fileHandle
     * uses XSDStringEncoder.
     */
    private static final javax.xml.namespace.QName startLineQName
        = new javax.xml.namespace.QName("", "startLine");
    private static final javax.xml.namespace.QName maxLinesQName
        = new javax.xml.namespace.QName("", "maxLines");
}
