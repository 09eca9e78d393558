/*
 * Converts a GetConfigurationOptionsRequest to and from a literal XML element whose only data is
 * an optional dummy attribute. Reading takes that attribute from the start tag and then requires
 * the element to close with no child elements. Writing emits the attribute only when the field is
 * set, and doSerialize adds no children. An instance with dummy either set or null therefore reads
 * back the same as it was written.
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

public class GetConfigurationOptionsRequest_LiteralSerializer
    extends LiteralObjectSerializerBase
    implements Initializable
{
    //  public information

    public GetConfigurationOptionsRequest_LiteralSerializer(
        javax.xml.namespace.QName type, String encodingStyle)
    {
        // Passes false for encodeType, so the two-argument form is the same as the three-argument
        // form with that flag off.
        this(type, encodingStyle, false);
    }

    public GetConfigurationOptionsRequest_LiteralSerializer(
        javax.xml.namespace.QName type, String encodingStyle, boolean encodeType)
    {
        // The true passed as the second base argument is fixed for every instance; only the type
        // name, encoding style and encodeType vary.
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
        MITI.sf.client.gen.GetConfigurationOptionsRequest instance = new MITI.sf.client.gen.GetConfigurationOptionsRequest();
        Object member=null;
        
        Attributes attrs = reader.getAttributes();
        member = null;
        
        String attrStr;
        
        // A missing dummy attribute is not an error: the setter is skipped and the field keeps its
        // default of null.
        attrStr = attrs.getValue(dummyQName);
        
        if (attrStr != null) {
instance.setDummy((String)XSDStringEncoder.getInstance().stringToObject(attrStr, reader));
        }
        // Moves past the start tag. The check that follows throws unless the next element event is
        // this element's end tag, so any child element makes the read fail.
        reader.nextElementContent();
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return (Object)instance;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer,
                            SOAPSerializationContext context)
        throws Exception
    {
        MITI.sf.client.gen.GetConfigurationOptionsRequest instance = (MITI.sf.client.gen.GetConfigurationOptionsRequest)obj;
        
        // A null dummy writes no attribute, and reading that element back yields null again.
        if (instance.getDummy() != null) {
            writer.writeAttribute(
                dummyQName, 
                XSDStringEncoder.getInstance().objectToString(
                    instance.getDummy(), writer));
        }
    }

    public void doSerialize(Object obj, XMLWriter writer,
                            SOAPSerializationContext context)
        throws Exception
    {
        // Only casts, so an object of the wrong type fails here with ClassCastException. The
        // request carries all its state in attributes, so no child content is written.
        MITI.sf.client.gen.GetConfigurationOptionsRequest instance = (MITI.sf.client.gen.GetConfigurationOptionsRequest)obj;
        
    }

    //  qualified data members
    
    private static final javax.xml.namespace.QName dummyQName
        = new javax.xml.namespace.QName("", "dummy");
}
