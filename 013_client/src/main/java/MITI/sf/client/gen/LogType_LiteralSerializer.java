/*
 * Reads and writes a LogType as literal XML: a hasMoreLines boolean attribute plus any number of
 * repeated Message child elements, each handled by the MessageType serializer looked up from the
 * registry. initialize must run before doDeserialize or doSerialize, because both use that
 * serializer field. doSerializeAttributes writes the attribute and doSerialize writes the
 * children, while doDeserialize rebuilds both into a fresh LogType and checks that the reader ends
 * on its closing tag.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDBooleanEncoder;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class LogType_LiteralSerializer
    extends LiteralObjectSerializerBase
    implements Initializable {
  
  private static final javax.xml.namespace.QName ns1_hasMoreLines_QNAME = 
      new QName("", "hasMoreLines");
  
  private static final javax.xml.namespace.QName ns4_Message_QNAME = 
      new QName(
          "http://metaintegration.net/integration/common/5", "Message");
  
  private static final javax.xml.namespace.QName ns4_MessageType_TYPE_QNAME = 
      new QName(
          "http://metaintegration.net/integration/common/5", 
          "MessageType");
  
  /**
   * Set only by initialize and null until then, so reading or writing a Message before initialize
   * fails with a NullPointerException.
   */
  private CombinedSerializer ns4_myMessageType_LiteralSerializer;
  
  public LogType_LiteralSerializer(final QName type, final String encodingStyle) {
    this(type, encodingStyle, false);
  }
  
  public LogType_LiteralSerializer(
      final QName type, final String encodingStyle,
      final boolean encodeType) {
    super(type, true, encodingStyle, encodeType);
  }
  
  /**
     * Initialize this instance.
     */
  @Override
  public void initialize(final InternalTypeMappingRegistry registry)
    throws Exception {
    // The MessageType class is resolved once and cached in the static field, so later initialize
    // calls on any instance skip the reflective lookup.
    this.ns4_myMessageType_LiteralSerializer = 
        (CombinedSerializer) registry.getSerializer(
            "", 
            messageTypeClass == null ?
                (messageTypeClass = classForName("MITI.sf.client.gen.MessageType")) :
                messageTypeClass, ns4_MessageType_TYPE_QNAME);
  }
  
  public Object doDeserialize(
      final XMLReader reader,
      final SOAPDeserializationContext context)
    throws Exception {
    MITI.sf.client.gen.LogType instance = new MITI.sf.client.gen.LogType();
    MITI.sf.client.gen.LogType value = instance;
    QName elementName = null;
    
    {
      Object obj_10 = instance;
      Attributes attrs = reader.getAttributes();
      String attr = null;
      
      // When the attribute is absent the setter is not called, and hasMoreLines keeps whatever
      // value a new LogType starts with.
      attr = attrs.getValue(ns1_hasMoreLines_QNAME);
      if (attr != null) {
        ((MITI.sf.client.gen.LogType) obj_10).setHasMoreLines(
            ((java.lang.Boolean) XSDBooleanEncoder.getInstance().stringToObject(
                attr, reader)).booleanValue());
      }
      
    }
    
    // Moves past the start tag to the first child element or the end tag, so the checks below see
    // either the first Message or the closing tag.
    reader.nextElementContent();
    
    elementName = reader.getName();
    // With no leading Message element the message array is set to length zero, so a deserialized
    // LogType never carries a null array.
    if (reader.getState() == XMLReader.START &&
        elementName.equals(ns4_Message_QNAME)) {
      List tmp_9 = new ArrayList();
      java.lang.Object obj_11 = null;
      
      // Collects consecutive Message elements until the reader reaches anything else; for two
      // Message children the loop runs twice and the resulting array has length 2. A null result
      // from the element serializer is rejected rather than stored.
      do {
        obj_11 =
            ns4_myMessageType_LiteralSerializer.
                deserialize(
                    ns4_Message_QNAME, 
                    reader, context);
        if (obj_11 == null) {
          throw new DeserializationException("literal.unexpectedNull");
        }
        tmp_9.add(obj_11);
        reader.nextElementContent();
        elementName = reader.getName();
      } while (reader.getState() == XMLReader.START &&
          elementName.equals(ns4_Message_QNAME));
      ((MITI.sf.client.gen.LogType) value).setMessage(
          (MITI.sf.client.gen.MessageType[]) tmp_9.toArray(
              new MITI.sf.client.gen.MessageType[tmp_9.size()]));
    } else {
      ((MITI.sf.client.gen.LogType) value).setMessage(
          new MITI.sf.client.gen.MessageType[0]);
    }
    // After the last child the reader must sit on the LogType end tag; any other state, such as an
    // unrelated child element, raises an error here.
    XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
    
    return value;
  }
  
  public void doSerializeAttributes(
      final Object obj, final XMLWriter writer,
      final SOAPSerializationContext context)
    throws Exception {
    MITI.sf.client.gen.LogType instance = (MITI.sf.client.gen.LogType) obj;
    {
      // A boxed primitive boolean is never null, so the attribute is always written, as either
      // true or false.
      java.lang.Object obj_14 =
          instance.isHasMoreLines() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE;
      if (obj_14 != null) {
        writer.writeAttribute(ns1_hasMoreLines_QNAME,
            XSDBooleanEncoder.
                getInstance().
                objectToString(
                    ((java.lang.Boolean) obj_14).booleanValue(),
                    writer));
      }
    }
  }
  
  public void doSerialize(
      final Object obj, final XMLWriter writer,
      final SOAPSerializationContext context)
    throws Exception {
    MITI.sf.client.gen.LogType instance = (MITI.sf.client.gen.LogType) obj;
    
    
    
    // A null message array writes no child elements; otherwise each entry becomes one Message
    // element, in array order.
    if (instance.getMessage() != null) {
      for (int i_17 = 0; i_17 < instance.getMessage().length; i_17++) {
        {
          ns4_myMessageType_LiteralSerializer.
              serialize(
                  instance.getMessage()[i_17], 
                  ns4_Message_QNAME, null, writer, context);
        }
      }
    }
  }
  
  /**
   * Filled lazily by initialize and shared by every instance of this serializer.
   */
  static Class messageTypeClass;
  
  /**
   * Turns a missing class into NoClassDefFoundError, keeping the ClassNotFoundException as its
   * cause.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
