/*
 * Reads and writes a Database object as literal XML with three optional string child elements,
 * DataSourceName, LoginUser and LoginPassword, in that fixed order. initialize must run before
 * either direction, because both use the string serializer it fetches from the registry. Reading
 * fills only the properties whose elements are present, and writing emits only the non-null
 * properties, so a round trip keeps which properties were set.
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
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

public class Database_LiteralSerializer
    extends LiteralObjectSerializerBase
    implements Initializable
{
    
    private final static QName ns7_DataSourceName_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "DataSourceName");
    private final static QName ns3_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
    /**
     * Assigned only in initialize and null until then, so any use before initialize fails with
     * NullPointerException on the first element present.
     */
    private CombinedSerializer ns3_myns3_string__java_lang_String_String_Serializer;
    private final static QName ns7_LoginUser_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "LoginUser");
    private final static QName ns7_LoginPassword_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "LoginPassword");
    
    public Database_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }
    
    public Database_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }
    
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        // Fetches the serializer registered for Java String under the XML Schema string type. The
        // cast requires the registry to return a CombinedSerializer.
        ns3_myns3_string__java_lang_String_String_Serializer = (CombinedSerializer)registry.getSerializer("", String.class, ns3_string_TYPE_QNAME);
    }
    
    public Object doDeserialize(XMLReader reader,
        SOAPDeserializationContext context)
        throws Exception
    {
        Database instance = new Database();
        Object member = null;
        QName elementName;
        Object value;
        
        
        // Steps from the Database start tag to its first child. With no children the reader is on
        // the end tag, all three checks are skipped, and an empty Database is returned.
        reader.nextElementContent();
        elementName = reader.getName();
        // A child is consumed only at its expected position. For example, with LoginUser before
        // DataSourceName, LoginUser is read by the second check, and the late DataSourceName is
        // left unread and fails the END check.
        if ((reader.getState() == XMLReader.START)&&(elementName.equals(ns7_DataSourceName_QNAME))) {
            value = ns3_myns3_string__java_lang_String_String_Serializer.deserialize(ns7_DataSourceName_QNAME, reader, context);
            // A present element must yield a value. Only leaving the element out leaves the
            // property null.
            if (value == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            
            instance.setDataSourceName( (java.lang.String) value);
            
            // Advances past this child, so the next check sees the following sibling or the
            // closing tag.
            reader.nextElementContent();
        }
        
        
        elementName = reader.getName();
        if ((reader.getState() == XMLReader.START)&&(elementName.equals(ns7_LoginUser_QNAME))) {
            value = ns3_myns3_string__java_lang_String_String_Serializer.deserialize(ns7_LoginUser_QNAME, reader, context);
            if (value == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            
            instance.setLoginUser( (java.lang.String) value);
            
            reader.nextElementContent();
        }
        
        
        elementName = reader.getName();
        if ((reader.getState() == XMLReader.START)&&(elementName.equals(ns7_LoginPassword_QNAME))) {
            value = ns3_myns3_string__java_lang_String_String_Serializer.deserialize(ns7_LoginPassword_QNAME, reader, context);
            if (value == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            
            instance.setLoginPassword( (java.lang.String) value);
            
            reader.nextElementContent();
        }
        
        // Throws when anything remains unread, such as an unknown, repeated or out-of-order child.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        
        return instance;
    }
    
    public void doSerializeAttributes(Object instance,
        XMLWriter writer,
        SOAPSerializationContext context)
        throws Exception
    {
        // No attributes are written, because all the data travels as child elements.
        Database instance_ = ((Database)instance);
    }
    
    public void doSerialize(Object instance,
        XMLWriter writer,
        SOAPSerializationContext context)
        throws Exception
    {
        Database instance_ = ((Database)instance);
        // Null properties produce no element, which the reader above accepts as unset.
        if (instance_.getDataSourceName() != null) {
            ns3_myns3_string__java_lang_String_String_Serializer.serialize(instance_.getDataSourceName(), ns7_DataSourceName_QNAME, null, writer, context);
        }
        
        if (instance_.getLoginUser() != null) {
            ns3_myns3_string__java_lang_String_String_Serializer.serialize(instance_.getLoginUser(), ns7_LoginUser_QNAME, null, writer, context);
        }
        
        if (instance_.getLoginPassword() != null) {
            ns3_myns3_string__java_lang_String_String_Serializer.serialize(instance_.getLoginPassword(), ns7_LoginPassword_QNAME, null, writer, context);
        }
        
    }
    
}
