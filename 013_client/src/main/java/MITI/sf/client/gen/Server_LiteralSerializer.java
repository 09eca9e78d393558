/*
 * Converts a Server bean to and from literal XML made of up to four optional string child
 * elements, Parameters, Encryption, Name and Port, in that order, all in the setup namespace.
 * initialize has to run before reading or writing, since it supplies the one string serializer
 * shared by every child. Reading creates an empty Server, fills only the fields whose elements
 * appear in order, and then checks the reader's final state. Writing skips any null field, so such
 * fields come back null. Port is carried as text, not as a number.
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

public class Server_LiteralSerializer
  extends LiteralObjectSerializerBase
  implements Initializable
{
  private static final QName ns1_Parameters_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Parameters");
  private static final QName ns4_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
  /**
   * Set only by initialize and shared by all four elements.
   */
  private CombinedSerializer string_Serializer;
  private static final QName ns1_Encryption_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Encryption");
  private static final QName ns1_Name_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Name");
  private static final QName ns1_Port_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Port");
  static Class class$java$lang$String;
  
  public Server_LiteralSerializer(QName type, String encodingStyle)
  {
    this(type, encodingStyle, false);
  }
  
  public Server_LiteralSerializer(QName type, String encodingStyle, boolean encodeType)
  {
    super(type, true, encodingStyle, encodeType);
  }
  
  public void initialize(InternalTypeMappingRegistry registry)
    throws Exception
  {
    // Looks up the registered java.lang.String serializer for the XML Schema string type; the
    // Class object is loaded once through class$ and cached.
    string_Serializer = ((CombinedSerializer)registry.getSerializer("", class$java$lang$String == null ? (class$java$lang$String = Server_LiteralSerializer.class$("java.lang.String")) : class$java$lang$String, ns4_string_TYPE_QNAME));
  }
  
  public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context)
    throws Exception
  {
    Server instance = new Server();
    Object member = null;
    
    reader.nextElementContent();
    QName elementName = reader.getName();
    // Each check needs state 1 and the expected name, and a missing element just leaves its field
    // null: a Server with only Name and Port elements sets those two fields and leaves Parameters
    // and Encryption null.
    if ((reader.getState() == 1) && (elementName.equals(ns1_Parameters_QNAME)))
    {
      member = string_Serializer.deserialize(ns1_Parameters_QNAME, reader, context);
      // A present element that deserializes to null is refused with literal.unexpectedNull instead
      // of being stored.
      if (member == null) {
        throw new DeserializationException("literal.unexpectedNull");
      }
      instance.setParameters((String)member);
      // Moving to the next element before the following name test lets the four checks run in
      // sequence; without it, the same element would be seen again and fail the next name match.
      reader.nextElementContent();
    }
    elementName = reader.getName();
    // Order matters: Encryption is looked for only after the Parameters check, so elements out of
    // schema order are not matched to their fields.
    if ((reader.getState() == 1) && (elementName.equals(ns1_Encryption_QNAME)))
    {
      member = string_Serializer.deserialize(ns1_Encryption_QNAME, reader, context);
      if (member == null) {
        throw new DeserializationException("literal.unexpectedNull");
      }
      instance.setEncryption((String)member);
      reader.nextElementContent();
    }
    elementName = reader.getName();
    if ((reader.getState() == 1) && (elementName.equals(ns1_Name_QNAME)))
    {
      member = string_Serializer.deserialize(ns1_Name_QNAME, reader, context);
      if (member == null) {
        throw new DeserializationException("literal.unexpectedNull");
      }
      instance.setName((String)member);
      reader.nextElementContent();
    }
    elementName = reader.getName();
    if ((reader.getState() == 1) && (elementName.equals(ns1_Port_QNAME)))
    {
      member = string_Serializer.deserialize(ns1_Port_QNAME, reader, context);
      if (member == null) {
        throw new DeserializationException("literal.unexpectedNull");
      }
      instance.setPort((String)member);
      reader.nextElementContent();
    }
    // Throws instead of returning the bean when the reader is not left in state 2 after the four
    // optional children.
    XMLReaderUtil.verifyReaderState(reader, 2);
    return instance;
  }
  
  public void doSerializeAttributes(Object instance, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    // Server has no XML attributes; the cast only rejects an instance of another type.
    Server instanceServer = (Server)instance;
  }
  
  public void doSerialize(Object instance, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    Server instanceServer = (Server)instance;
    // Elements are written in the order the reader expects; reordering these blocks would produce
    // XML that doDeserialize no longer maps to the right fields.
    if (instanceServer.getParameters() != null) {
      string_Serializer.serialize(instanceServer.getParameters(), ns1_Parameters_QNAME, null, writer, context);
    }
    if (instanceServer.getEncryption() != null) {
      string_Serializer.serialize(instanceServer.getEncryption(), ns1_Encryption_QNAME, null, writer, context);
    }
    if (instanceServer.getName() != null) {
      string_Serializer.serialize(instanceServer.getName(), ns1_Name_QNAME, null, writer, context);
    }
    if (instanceServer.getPort() != null) {
      string_Serializer.serialize(instanceServer.getPort(), ns1_Port_QNAME, null, writer, context);
    }
  }
  
  /**
   * Loads a class by name, rethrowing ClassNotFoundException as NoClassDefFoundError with the
   * original as its cause.
   */
  static Class class$(String x0)
  {
    try
    {
      return Class.forName(x0);
    }
    catch (ClassNotFoundException x1)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
    }
  }
}
