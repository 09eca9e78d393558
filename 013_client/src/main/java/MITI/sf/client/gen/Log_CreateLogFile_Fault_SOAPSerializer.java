/*
 * Reads and writes the detail element of a SOAP fault whose one known entry is a
 * MimbAgentException element holding a MimbAgentFault_Exception. initialize, which must run first,
 * fetches the literal serializer for that type from the registry and also keeps its innermost
 * serializer. deserializeDetail reads through the outer serializer and falls back to the inherited
 * two-argument deserializeDetail when the detail is empty or holds some other element.
 * serializeDetail writes through the innermost serializer.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.ArraySerializerBase;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.encoding.SOAPFaultInfoSerializer;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.SerializationException;
import com.sun.xml.rpc.encoding.soap.SOAPConstants;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class Log_CreateLogFile_Fault_SOAPSerializer
    extends SOAPFaultInfoSerializer {
  
  private static final javax.xml.namespace.QName ns2_MimbAgentException_QNAME = 
      new QName(
          "http://metaintegration.net/integration/common/5", 
          "MimbAgentException");
  
  private static final javax.xml.namespace.QName ns2_MimbAgentFault_TYPE_QNAME = 
      new QName(
          "http://metaintegration.net/integration/common/5", 
          "MimbAgentFault");
  
  private CombinedSerializer ns2_myMimbAgentFault_Exception_LiteralSerializer;
  
  private CombinedSerializer ns2_myMimbAgentFault_Exception_LiteralSerializer_Serializer;
  
  public Log_CreateLogFile_Fault_SOAPSerializer(
      final boolean encodeType,
      final boolean isNullable) {
    super(encodeType, isNullable);
  }
  
  /**
     * Initialize this instance.
     */
  @Override
  public void initialize(final InternalTypeMappingRegistry registry)
    throws Exception {
    // The base class is initialized before this class looks up its own serializer.
    super.initialize(registry);
    // The exception class is loaded once and cached in the static field shared by every instance.
    this.ns2_myMimbAgentFault_Exception_LiteralSerializer = 
        (CombinedSerializer) registry.getSerializer(
            "", 
            mimbAgentFaultExceptionClass == null ?
                (mimbAgentFaultExceptionClass = classForName("MITI.sf.client.gen.MimbAgentFault_Exception")) :
                mimbAgentFaultExceptionClass, ns2_MimbAgentFault_TYPE_QNAME);
    // Writing uses this innermost serializer, while reading goes through the outer one.
    this.ns2_myMimbAgentFault_Exception_LiteralSerializer_Serializer =
        ns2_myMimbAgentFault_Exception_LiteralSerializer.
            getInnermostSerializer();
  }
  
  private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 0;
  
  @Override
  protected Object deserializeDetail(
      final SOAPDeserializationState ignored,
      final XMLReader reader,
      final SOAPDeserializationContext context,
      final SOAPFaultInfo faultInfo)
    throws Exception {
    Object dWorkaround = null;
    Object actual = null;
    
    QName type;
    
    // Steps inside the detail element; an immediate end tag means the detail is empty, and it is
    // left to the base class.
    reader.nextElementContent();
    
    if (reader.getState() == XMLReader.END) {
      return deserializeDetail(reader, context);
    }
    XMLReaderUtil.verifyReaderState(reader, XMLReader.START);
    
    QName elementName_20 = reader.getName();
    // The xsi type may be absent; a null type still matches, as does the serializer's own XML
    // type, or the SOAP array type when the serializer is an array serializer.
    type = getType(reader);
    
    if (elementName_20.equals(ns2_MimbAgentException_QNAME) &&
        (type == null ||
            type.equals(
                ns2_myMimbAgentFault_Exception_LiteralSerializer.
                    getXmlType()) ||
            ((ns2_myMimbAgentFault_Exception_LiteralSerializer instanceof ArraySerializerBase) &&
                type.equals(SOAPConstants.QNAME_ENCODING_ARRAY)))) {
      dWorkaround =
          ns2_myMimbAgentFault_Exception_LiteralSerializer.deserialize(
              ns2_MimbAgentException_QNAME, reader, context);
      actual = dWorkaround;
    } else {
      
      // Any other element name or type is handed to the base class without being read here.
      return deserializeDetail(reader, context);
    }
    // After the exception element, extra detail entries are skipped so the reader ends on the
    // detail end tag, which is then checked.
    reader.nextElementContent();
    
    skipRemainingDetailEntries(reader);
    XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
    return actual;
  }
  
  @Override
  protected void serializeDetail(
      final Object detail,
      final XMLWriter writer,
      final SOAPSerializationContext context)
    throws Exception {
    // A null detail is refused with a SerializationException before anything is written.
    if (detail == null) {
      throw new SerializationException("soap.unexpectedNull");
    }
    
    writer.startElement(DETAIL_QNAME);
    boolean usedEncodingStyle_25 = false;
    // The encoding style is pushed only when one is set and popped after the detail element is
    // closed, so each push has exactly one pop.
    if (encodingStyle != null) {
      context.pushEncodingStyle(encodingStyle, writer);
      usedEncodingStyle_25 = true;
    }
    
    // A detail of any other type still produces an empty detail element.
    if (detail instanceof MITI.sf.client.gen.MimbAgentFault_Exception) {
      ns2_myMimbAgentFault_Exception_LiteralSerializer_Serializer.serialize(
          detail, ns2_MimbAgentException_QNAME, null, writer, context);
    }
    writer.endElement();
    if (usedEncodingStyle_25) {
      context.popEncodingStyle();
    }
  }
  
  static Class mimbAgentFaultExceptionClass;
  
  /**
   * Turns a missing class into NoClassDefFoundError, keeping the original exception as its cause.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
