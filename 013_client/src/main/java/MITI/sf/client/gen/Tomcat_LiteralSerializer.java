/*
 * Converts Tomcat objects to and from literal XML for JAX-RPC, covering four optional child
 * elements in a fixed order: Home as a string, MinPort and MaxPort as ints, and DebugMode as a
 * boolean. initialize must run first, because it fetches the string, int and boolean serializers
 * that both directions delegate to. doSerialize writes each non-null property in that order, and
 * doDeserialize reads them back in the same order. A property left null on write therefore stays
 * unset after a read.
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

public class Tomcat_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    private static final QName ns7_Home_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Home");
    private static final QName ns3_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
    /**
     * Each of the three delegate serializers stays null until initialize runs, so serializing or
     * deserializing before then fails at the first property or element present.
     */
    private CombinedSerializer ns3_myns3_string__java_lang_String_String_Serializer;
    private static final QName ns7_MinPort_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "MinPort");
    private static final QName ns3_int_TYPE_QNAME = SchemaConstants.QNAME_TYPE_INT;
    private CombinedSerializer ns3_myns3__int__java_lang_Integer_Int_Serializer;
    private static final QName ns7_MaxPort_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "MaxPort");
    private static final QName ns7_DebugMode_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "DebugMode");
    private static final QName ns3_boolean_TYPE_QNAME = SchemaConstants.QNAME_TYPE_BOOLEAN;
    private CombinedSerializer ns3_myns3__boolean__java_lang_Boolean_Boolean_Serializer;

    public Tomcat_LiteralSerializer(QName qName, String encodingStyle) {
        this(qName, encodingStyle, false);
    }

    public Tomcat_LiteralSerializer(QName qName, String encodingStyle, boolean encodeType) {
        super(qName, true, encodingStyle, encodeType);
    }

    /**
     * Looks up one serializer per schema type (xsd:string, xsd:int, xsd:boolean) under the empty
     * encoding style. Each Java class is resolved lazily through loadClass and cached in the
     * static fields. MinPort and MaxPort share the int serializer.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        this.ns3_myns3_string__java_lang_String_String_Serializer = (CombinedSerializer)registry.getSerializer("", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ns3_string_TYPE_QNAME);
        this.ns3_myns3__int__java_lang_Integer_Int_Serializer = (CombinedSerializer)registry.getSerializer("", integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass, ns3_int_TYPE_QNAME);
        this.ns3_myns3__boolean__java_lang_Boolean_Boolean_Serializer = (CombinedSerializer)registry.getSerializer("", booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass, ns3_boolean_TYPE_QNAME);
    }

    /**
     * Builds a Tomcat by testing each element name once, in order, against the reader's current
     * position. A match is decoded and the reader moves on; a miss leaves the position for the
     * next test. For example, with MaxPort before MinPort, MaxPort is read, then MinPort sits
     * where only DebugMode or the closing tag fits, and the final state check rejects it.
     */
    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        Tomcat tomcat = new Tomcat();
        Object deserialize = null;
        // Steps from the wrapper's start tag to its first child, or to its end tag when it has no
        // children.
        xMLReaderAdvance(reader);
        // Each element is optional; absent ones are skipped
        QName name = reader.getName();
        if (reader.getState() == 1 && name.equals(ns7_Home_QNAME)) {
            Object home = this.ns3_myns3_string__java_lang_String_String_Serializer.deserialize(ns7_Home_QNAME, reader, context);
            // An element that is present but decodes to null is an error; only an absent element
            // leaves the property unset.
            if (home == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            tomcat.setHome((String)home);
            // Moves past the consumed element to the next sibling's start tag or the wrapper's end
            // tag, which the next name test inspects.
            reader.nextElementContent();
        }
        QName name2 = reader.getName();
        if (reader.getState() == 1 && name2.equals(ns7_MinPort_QNAME)) {
            Object minPort = this.ns3_myns3__int__java_lang_Integer_Int_Serializer.deserialize(ns7_MinPort_QNAME, reader, context);
            if (minPort == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            tomcat.setMinPort((Integer)minPort);
            reader.nextElementContent();
        }
        QName name3 = reader.getName();
        if (reader.getState() == 1 && name3.equals(ns7_MaxPort_QNAME)) {
            Object maxPort = this.ns3_myns3__int__java_lang_Integer_Int_Serializer.deserialize(ns7_MaxPort_QNAME, reader, context);
            if (maxPort == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            tomcat.setMaxPort((Integer)maxPort);
            reader.nextElementContent();
        }
        QName name4 = reader.getName();
        if (reader.getState() == 1 && name4.equals(ns7_DebugMode_QNAME)) {
            Object debugMode = this.ns3_myns3__boolean__java_lang_Boolean_Boolean_Serializer.deserialize(ns7_DebugMode_QNAME, reader, context);
            if (debugMode == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            tomcat.setDebugMode((Boolean)debugMode);
            reader.nextElementContent();
        }
        // State 2 is the reader's end-tag state, so after the four tests the reader must sit on
        // the wrapper's closing tag. An unknown, repeated or out-of-order child makes this check
        // fail.
        XMLReaderUtil.verifyReaderState(reader, 2);
        return tomcat;
    }

    private static void xMLReaderAdvance(XMLReader reader) throws Exception {
        reader.nextElementContent();
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        Tomcat tomcat = (Tomcat)obj;
    }

    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        Tomcat tomcat = (Tomcat)obj;
        // Null properties are left out entirely rather than written as empty elements, which
        // matches doDeserialize treating every element as optional.
        if (tomcat.getHome() != null) {
            this.ns3_myns3_string__java_lang_String_String_Serializer.serialize(tomcat.getHome(), ns7_Home_QNAME, null, writer, context);
        }
        if (tomcat.getMinPort() != null) {
            this.ns3_myns3__int__java_lang_Integer_Int_Serializer.serialize(tomcat.getMinPort(), ns7_MinPort_QNAME, null, writer, context);
        }
        if (tomcat.getMaxPort() != null) {
            this.ns3_myns3__int__java_lang_Integer_Int_Serializer.serialize(tomcat.getMaxPort(), ns7_MaxPort_QNAME, null, writer, context);
        }
        if (tomcat.getDebugMode() != null) {
            this.ns3_myns3__boolean__java_lang_Boolean_Boolean_Serializer.serialize(tomcat.getDebugMode(), ns7_DebugMode_QNAME, null, writer, context);
        }
    }

    static Class stringClass;
    static Class integerClass;
    static Class booleanClass;

    /**
     * Resolves a class by name and turns a ClassNotFoundException into a NoClassDefFoundError that
     * keeps the original as its cause.
     */
    static Class loadClass(String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
