/*
 * Converts a fault record to and from literal XML: a required errorMessage attribute, a required
 * StackTraceLines child and an optional CauseException child of the same fault type. initialize
 * must run first, because it fetches the two nested serializers from the type-mapping registry.
 * doDeserialize and doSerialize then hand each child element to those serializers. A chain of
 * causes is therefore read and written by going back through the registry's serializer for
 * MimbAgentFault_Type at each level. The attribute is written by doSerializeAttributes and the
 * children by doSerialize.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.SerializationException;
import com.sun.xml.rpc.streaming.XMLReaderUtil;

public class MimbAgentFault_Type_LiteralSerializer extends com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase
   implements com.sun.xml.rpc.encoding.Initializable {

   /**
    * The attribute QName has an empty namespace, so only an unqualified errorMessage attribute
    * matches.
    */
   private static final javax.xml.namespace.QName ns1_errorMessage_QNAME = new javax.xml.namespace.QName("", "errorMessage");
   /**
    * The element name and the schema type share one QName: the first is matched against the
    * reader, the second is used only for the registry lookup.
    */
   private static final javax.xml.namespace.QName ns4_StackTraceLines_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/common/5", "StackTraceLines");
   private static final javax.xml.namespace.QName ns4_StackTraceLines_TYPE_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/common/5", "StackTraceLines");
   /**
    * Set by initialize and null until then, so deserializing or serializing before initialize
    * fails when this field is used.
    */
   private com.sun.xml.rpc.encoding.CombinedSerializer ns4_myStackTraceLines_LiteralSerializer;
   private static final javax.xml.namespace.QName ns4_CauseException_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/common/5", "CauseException");
   private static final javax.xml.namespace.QName ns4_MimbAgentFault_TYPE_QNAME = new javax.xml.namespace.QName("http://metaintegration.net/integration/common/5", "MimbAgentFault");
   /**
    * Looked up for MimbAgentFault_Type itself, so each nested cause is handled through the
    * registry and not by calling this method directly.
    */
   private com.sun.xml.rpc.encoding.CombinedSerializer ns4_myMimbAgentFault_Type_LiteralSerializer;
    /**
     * Cached Class objects, set on first use in initialize so later lookups skip Class.forName.
     */
    static Class stackTraceLinesClass;
    static Class mimbAgentFaultTypeClass;

   public MimbAgentFault_Type_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle) {
      // Delegates with encodeType set to false.
      this(type, encodingStyle, false);
   }

   public MimbAgentFault_Type_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }

   public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) throws java.lang.Exception {
      // Each lookup passes an empty encoding style, the Java class of the member and its schema
      // type QName; a missing class surfaces from loadClass as NoClassDefFoundError.
      ns4_myStackTraceLines_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", stackTraceLinesClass == null?(stackTraceLinesClass = loadClass("MITI.sf.client.gen.StackTraceLines")):stackTraceLinesClass, ns4_StackTraceLines_TYPE_QNAME);
      ns4_myMimbAgentFault_Type_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", mimbAgentFaultTypeClass == null?(mimbAgentFaultTypeClass = loadClass("MITI.sf.client.gen.MimbAgentFault_Type")):mimbAgentFaultTypeClass, ns4_MimbAgentFault_TYPE_QNAME);
   }

   public java.lang.Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws java.lang.Exception {
      MimbAgentFault_Type mimbAgentFault_Type_1 = null;
      MimbAgentFault_Type mimbAgentFault_Type_3 = null;
      MimbAgentFault_Type mimbAgentFault_Type_2 = null;
      java.lang.Object member_errorMessage_1 = null;
      StackTraceLines member_StackTraceLines_2 = null;
      MimbAgentFault_Type member_CauseException_3 = null;
      java.lang.Object state = null;
      java.lang.Object member_errorMessage_2 = null;
      com.sun.xml.rpc.streaming.Attributes attrs = reader.getAttributes();
      java.lang.Object value = null;
      // The attribute is required: without it the method throws missingRequiredAttribute before it
      // reads any child.
      java.lang.String istr_errorMessage = attrs.getValue(ns1_errorMessage_QNAME);
      if(istr_errorMessage != null) {
         member_errorMessage_2 = (java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().stringToObject(istr_errorMessage, reader);
         // Moves past the start tag to the first child; state 1 means the reader sits on a start
         // tag.
         reader.nextElementContent();
         javax.xml.namespace.QName elementName = reader.getName();
         if(reader.getState() == 1) {
            // StackTraceLines must be the first child; any other first element raises
            // unexpectedElementName, carrying the expected and actual names.
            if(elementName.equals(ns4_StackTraceLines_QNAME)) {
               state = ns4_myStackTraceLines_LiteralSerializer.deserialize(ns4_StackTraceLines_QNAME, reader, context);
               // A null result from the nested serializer is an error, not an empty member.
               if(state == null) {
                  throw new DeserializationException("literal.unexpectedNull");
               }

               member_StackTraceLines_2 = (StackTraceLines)state;
               reader.nextElementContent();
               elementName = reader.getName();
               // CauseException is optional: if the next element has another name, the cause stays
               // null and that element is left for the end-state check.
               if(reader.getState() == 1 && elementName.equals(ns4_CauseException_QNAME)) {
                  state = ns4_myMimbAgentFault_Type_LiteralSerializer.deserialize(ns4_CauseException_QNAME, reader, context);
                  if(state == null) {
                     throw new DeserializationException("literal.unexpectedNull");
                  }

                  member_CauseException_3 = (MimbAgentFault_Type)state;
                  reader.nextElementContent();
               }

               mimbAgentFault_Type_2 = new MimbAgentFault_Type((String)member_errorMessage_2, (StackTraceLines)member_StackTraceLines_2, (MimbAgentFault_Type)member_CauseException_3);
               // The reader must now be on the closing tag (state 2). For example, a second
               // StackTraceLines after the first makes this check throw.
               XMLReaderUtil.verifyReaderState(reader, 2);
               return mimbAgentFault_Type_2;
            } else {
               throw new DeserializationException("literal.unexpectedElementName", new Object[]{ns4_StackTraceLines_QNAME, reader.getName()});
            }
         } else {
            // Reached when the element ends, or has text, before any child start tag, so the
            // required StackTraceLines is absent.
            throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
         }
      } else {
         throw new DeserializationException("literal.missingRequiredAttribute", new Object[]{ns1_errorMessage_QNAME});
      }
   }

   public void doSerializeAttributes(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      MimbAgentFault_Type mimbAgentFault_Type_4 = (MimbAgentFault_Type)obj;
      // A null message is rejected, matching the required attribute on the read side.
      if(mimbAgentFault_Type_4.getErrorMessage() != null) {
         java.lang.String ostr_errorMessage = (java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString(mimbAgentFault_Type_4.getErrorMessage(), writer);
         writer.writeAttribute(ns1_errorMessage_QNAME, ostr_errorMessage);
      } else {
         throw new DeserializationException("literal.requiredAttributeConstraint", new Object[]{ns1_errorMessage_QNAME});
      }
   }

   public void doSerialize(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      MimbAgentFault_Type mimbAgentFault_Type_5 = (MimbAgentFault_Type)obj;
      // StackTraceLines must be non-null, and it is written before the cause, the order
      // doDeserialize expects.
      if(mimbAgentFault_Type_5.getStackTraceLines() == null) {
         throw new SerializationException("literal.unexpectedNull");
      }

      ns4_myStackTraceLines_LiteralSerializer.serialize(mimbAgentFault_Type_5.getStackTraceLines(), ns4_StackTraceLines_QNAME, null, writer, context);
      // The cause is written only when present, so recursion stops at a fault that has no cause.
      if(mimbAgentFault_Type_5.getCauseException() != null) {
         ns4_myMimbAgentFault_Type_LiteralSerializer.serialize(mimbAgentFault_Type_5.getCauseException(), ns4_CauseException_QNAME, null, writer, context);
      }

   }
    // Loads a class by name; a missing class surfaces as NoClassDefFoundError.
    static Class loadClass(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                // initCause returns Throwable, so the thrown value has static type Throwable; the
                // outer catch with rethrow lets the method compile without a throws clause.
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
        // The cast to T is unchecked, so t is thrown as it is, whatever its real type; the
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) t;
    }

}
