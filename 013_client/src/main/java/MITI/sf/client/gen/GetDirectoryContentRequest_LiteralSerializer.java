/*
 * Converts a GetDirectoryContentRequest to and from a literal XML element that carries a single
 * optional fileHandle attribute and no children. doDeserialize builds a new instance from the
 * start tag's attributes and then insists the element ends immediately. doSerializeAttributes
 * writes the handle only when it is non-null, and doSerialize writes no body. A null handle
 * therefore round-trips as null.
 */
package MITI.sf.client.gen;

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

public class GetDirectoryContentRequest_LiteralSerializer
    extends LiteralObjectSerializerBase
    implements Initializable
{
    //  public information

    public GetDirectoryContentRequest_LiteralSerializer(
        javax.xml.namespace.QName type, String encodingStyle)
    {
        // Defaults encodeType to false and otherwise forwards unchanged to the three-argument
        // constructor.
        this(type, encodingStyle, false);
    }

    public GetDirectoryContentRequest_LiteralSerializer(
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
        GetDirectoryContentRequest instance = new GetDirectoryContentRequest();
        Object member=null;
        
        Attributes attrs = reader.getAttributes();
        member = null;
        
        String attrStr;
        
        // fileHandle is optional on input. When it is absent the new instance keeps a null handle,
        // and no exception is raised.
        attrStr = attrs.getValue(fileHandleQName);
        
        if (attrStr != null) {
instance.setFileHandle((String)XSDStringEncoder.getInstance().stringToObject(attrStr, reader));
        }
        // Steps to the next element event after the start tag. The verify call throws unless that
        // event is the closing tag, so a child element inside the request is rejected.
        reader.nextElementContent();
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return (Object)instance;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer,
                            SOAPSerializationContext context)
        throws Exception
    {
        GetDirectoryContentRequest instance = (GetDirectoryContentRequest)obj;
        
        // Only non-null handles are written, which is what lets an absent attribute on read and a
        // null field on write mirror each other.
        if (instance.getFileHandle() != null) {
            writer.writeAttribute(
                fileHandleQName, 
                XSDStringEncoder.getInstance().objectToString(
                    instance.getFileHandle(), writer));
        }
    }

    public void doSerialize(Object obj, XMLWriter writer,
                            SOAPSerializationContext context)
        throws Exception
    {
        // The cast checks the argument's type. Nothing else happens, because the request has no
        // element content.
        GetDirectoryContentRequest instance = (GetDirectoryContentRequest)obj;
        
    }

    //  qualified data members
    
    private static final javax.xml.namespace.QName fileHandleQName
        = new javax.xml.namespace.QName("", "fileHandle");
}
