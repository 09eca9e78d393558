/*
 * Converts a RunTime bean to and from literal XML with two optional string child elements,
 * Executable and then Options, both in the setup namespace. initialize must run before either
 * direction, because it fetches the string serializer that doDeserialize and doSerialize use for
 * every child. Reading builds a fresh RunTime, fills each field whose element appears in the
 * expected position, and then checks the reader's final state. Writing emits only the non-null
 * fields, so a null field reads back as null.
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

public class RunTime_LiteralSerializer
  extends LiteralObjectSerializerBase
  implements Initializable
{
  private static final QName ns1_Executable_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Executable");
  private static final QName ns4_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
  /**
   * Null until initialize runs, so reading or writing before initialization has no serializer to
   * delegate to.
   */
  private CombinedSerializer string_Serializer;
  private static final QName ns1_Options_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Options");
  static Class class$java$lang$String;
  
  public RunTime_LiteralSerializer(QName type, String encodingStyle)
  {
    this(type, encodingStyle, false);
  }
  
  public RunTime_LiteralSerializer(QName type, String encodingStyle, boolean encodeType)
  {
    super(type, true, encodingStyle, encodeType);
  }
  
  public void initialize(InternalTypeMappingRegistry registry)
    throws Exception
  {
    // Looks up the registered serializer for java.lang.String under the XML Schema string type;
    // the Class object is loaded once through class$ and cached in the static field.
    string_Serializer = ((CombinedSerializer)registry.getSerializer("", class$java$lang$String == null ? (class$java$lang$String = RunTime_LiteralSerializer.class$("java.lang.String")) : class$java$lang$String, ns4_string_TYPE_QNAME));
  }
  
  public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context)
    throws Exception
  {
    RunTime instance = new RunTime();
    Object member = null;
    
    reader.nextElementContent();
    QName elementName = reader.getName();
    // Children are matched only in schema order: an element here whose name is not Executable is
    // left for the next check, so an Executable that comes after Options is not taken as
    // Executable.
    if ((reader.getState() == 1) && (elementName.equals(ns1_Executable_QNAME)))
    {
      member = string_Serializer.deserialize(ns1_Executable_QNAME, reader, context);
      // A present element that the string serializer yields as null is rejected rather than
      // stored, so a present element always gives a non-null field and an absent one leaves the
      // field null.
      if (member == null) {
        throw new DeserializationException("literal.unexpectedNull");
      }
      instance.setExecutable((String)member);
      // Advances past the consumed element so that the next name check sees the following sibling
      // rather than this one again.
      reader.nextElementContent();
    }
    elementName = reader.getName();
    if ((reader.getState() == 1) && (elementName.equals(ns1_Options_QNAME)))
    {
      member = string_Serializer.deserialize(ns1_Options_QNAME, reader, context);
      if (member == null) {
        throw new DeserializationException("literal.unexpectedNull");
      }
      instance.setOptions((String)member);
      reader.nextElementContent();
    }
    // Throws instead of returning the bean when the reader is not left in state 2 after the
    // optional children.
    XMLReaderUtil.verifyReaderState(reader, 2);
    return instance;
  }
  
  public void doSerializeAttributes(Object instance, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    // RunTime has no XML attributes; the cast only fails with ClassCastException when the method
    // is handed another type.
    RunTime instanceRunTime = (RunTime)instance;
  }
  
  public void doSerialize(Object instance, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    RunTime instanceRunTime = (RunTime)instance;
    // A null field produces no element at all: with executable "java" and options null, only an
    // Executable element is written.
    if (instanceRunTime.getExecutable() != null) {
      string_Serializer.serialize(instanceRunTime.getExecutable(), ns1_Executable_QNAME, null, writer, context);
    }
    if (instanceRunTime.getOptions() != null) {
      string_Serializer.serialize(instanceRunTime.getOptions(), ns1_Options_QNAME, null, writer, context);
    }
  }
  
  /**
   * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, with the
   * original exception as its cause, so the lookup in initialize needs no checked handling.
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
