/*
 * Reads and writes an error response as literal XML: an errorCode attribute and a Log child
 * element. The Log child is handled by the LogType serializer that initialize fetches from the
 * registry. Both parts are optional: an absent errorCode or Log leaves that member null on read,
 * and a null member is skipped on write.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.streaming.XMLReaderUtil;

public class MimbErrorResponse_LiteralSerializer extends com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase
   implements com.sun.xml.rpc.encoding.Initializable {

   private static final javax.xml.namespace.QName ns1_errorCode_QNAME = new javax.xml.namespace.QName("", "errorCode");
   /**
    * The child element and its schema type sit in different namespaces: reading matches
    * ns2_Log_QNAME, while the registry lookup uses ns4_LogType_TYPE_QNAME.
    */
   private static final javax.xml.namespace.QName ns2_Log_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/MIMB/Integration/5", "Log");
   private static final javax.xml.namespace.QName ns4_LogType_TYPE_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/common/5", "LogType");
   /**
    * Null until initialize runs; both doDeserialize and doSerialize depend on it.
    */
   private com.sun.xml.rpc.encoding.CombinedSerializer ns4_myLogType_LiteralSerializer;
    static Class logTypeClass;

   public MimbErrorResponse_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle) {
      this(type, encodingStyle, false);
   }

   public MimbErrorResponse_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }

   public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) throws java.lang.Exception {
      // Resolves the LogType class on first use and caches it for later calls.
      ns4_myLogType_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", logTypeClass == null?(logTypeClass = loadClass("MITI.sf.client.gen.LogType")):logTypeClass, ns4_LogType_TYPE_QNAME);
   }

   public java.lang.Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws java.lang.Exception {
      MimbErrorResponse mimbErrorResponse_1 = null;
      java.lang.Object member_errorCode_1 = null;
      java.lang.Object member_Log_1 = null;
      java.lang.Object state = null;
      MimbErrorResponse mimbErrorResponse_2 = null;
      com.sun.xml.rpc.streaming.Attributes attrs = reader.getAttributes();
      java.lang.Object value = null;
      java.lang.String istr_errorCode = attrs.getValue(ns1_errorCode_QNAME);
      // A missing errorCode attribute is accepted and leaves the code null.
      if(istr_errorCode != null) {
         member_errorCode_1 = (java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().stringToObject(istr_errorCode, reader);
      }

      reader.nextElementContent();
      javax.xml.namespace.QName elementName = reader.getName();
      // Only a start tag (state 1) named Log is consumed; otherwise nothing is read here and the
      // end-state check below decides.
      if(reader.getState() == 1 && elementName.equals(ns2_Log_QNAME)) {
         state = ns4_myLogType_LiteralSerializer.deserialize(ns2_Log_QNAME, reader, context);
         // A null result from the LogType serializer is an error, not an absent log.
         if(state == null) {
            throw new DeserializationException("literal.unexpectedNull");
         }

         member_Log_1 = (LogType)state;
         reader.nextElementContent();
      }

      mimbErrorResponse_1 = new MimbErrorResponse((String)member_errorCode_1, (LogType)member_Log_1);
      // The reader must now be on the closing tag (state 2); an unknown child or a second Log
      // makes this check throw.
      XMLReaderUtil.verifyReaderState(reader, 2);
      return mimbErrorResponse_1;
   }

   public void doSerializeAttributes(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      MimbErrorResponse mimbErrorResponse_3 = (MimbErrorResponse)obj;
      // The attribute is written only for a non-null code, so a null code round-trips as an absent
      // attribute.
      if(mimbErrorResponse_3.getErrorCode() != null) {
         java.lang.String ostr_errorCode = (java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString(mimbErrorResponse_3.getErrorCode(), writer);
         writer.writeAttribute(ns1_errorCode_QNAME, ostr_errorCode);
      }

   }

   public void doSerialize(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      MimbErrorResponse mimbErrorResponse_4 = (MimbErrorResponse)obj;
      // The Log element is left out when null, which matches the optional read.
      if(mimbErrorResponse_4.getLog() != null) {
         ns4_myLogType_LiteralSerializer.serialize(mimbErrorResponse_4.getLog(), ns2_Log_QNAME, null, writer, context);
      }

   }
    // Loads a class by name; a missing class surfaces as NoClassDefFoundError.
    static Class loadClass(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                // The outer catch is needed because initCause returns Throwable.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(
            Throwable t) throws T {
        // The unchecked cast lets t be thrown unchanged without a throws clause.
        throw (T) t;
    }

}
