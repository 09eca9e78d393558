/*
 * Reads and writes a GenerateTemporaryDirectoryRequest as a literal element whose only value is
 * the parentDirectoryHandle attribute. Unlike the file item attributes, this one is optional in
 * both directions: when absent on read, the handle stays null, and when null on write, the
 * attribute is left out. The element carries no child content, and reading checks that.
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

public class GenerateTemporaryDirectoryRequest_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    
    public GenerateTemporaryDirectoryRequest_LiteralSerializer(QName type, String encodingStyle) {
        // Defaults encodeType to false.
        this(type, encodingStyle, false);
    }
    
    public GenerateTemporaryDirectoryRequest_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }
    
    /**
     * Nothing to look up, because this type has no nested values that need another serializer.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        
    }
    
    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        MITI.sf.client.gen.GenerateTemporaryDirectoryRequest instance = new MITI.sf.client.gen.GenerateTemporaryDirectoryRequest();
        Object member = null;
        Attributes attrs = reader.getAttributes();
        String textValue = null;
        // A missing attribute is not an error; the handle simply stays null.
        textValue = attrs.getValue(ns1_parentDirectoryHandle_QNAME);
        if (textValue != null) {
            member = XSDStringEncoder.getInstance().stringToObject(textValue, reader);
            instance.setParentDirectoryHandle((java.lang.String)member);
        }
        // The element must close right after its attributes; any child content makes the
        // verification throw.
        reader.nextElementContent();
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return instance;
    }
    
    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        MITI.sf.client.gen.GenerateTemporaryDirectoryRequest instance = (MITI.sf.client.gen.GenerateTemporaryDirectoryRequest) obj;
        // A null handle produces an element with no attributes, which reads back as a null handle.
        if (instance.getParentDirectoryHandle() != null) {
            writer.writeAttribute(ns1_parentDirectoryHandle_QNAME,
                                  XSDStringEncoder.getInstance().objectToString(instance.getParentDirectoryHandle(), writer));
        }
    }
    
    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        // Writes no element content, because the request's only value travels as an attribute.
        MITI.sf.client.gen.GenerateTemporaryDirectoryRequest instance = (MITI.sf.client.gen.GenerateTemporaryDirectoryRequest) obj;
    }
    
    // private fields
    private static final QName ns1_parentDirectoryHandle_QNAME = new QName("", "parentDirectoryHandle");
}
