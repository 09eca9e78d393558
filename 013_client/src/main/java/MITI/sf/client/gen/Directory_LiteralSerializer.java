/*
 * Converts a Directory bean to and from a literal XML element whose optional child elements Home,
 * Bin, Log and Temp each hold a string. initialize must run before either direction, because it
 * fetches from the type registry the string serializer that doDeserialize and doSerialize both
 * delegate to. Reading accepts the children only in the fixed order Home, Bin, Log, Temp. Writing
 * emits the non-null properties in that same order, so the output can be read back. No attributes
 * are read or written.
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

public class Directory_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {

    private static final javax.xml.namespace.QName HOME_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Home");
    private static final javax.xml.namespace.QName STRING_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
    /**
     * Null until initialize runs, so any serialize or deserialize call made before then fails with
     * a NullPointerException.
     */
    private CombinedSerializer stringSerializer;
    private static final javax.xml.namespace.QName BIN_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Bin");
    private static final javax.xml.namespace.QName LOG_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Log");
    private static final javax.xml.namespace.QName TEMP_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Temp");

    public Directory_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public Directory_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    public void initialize(InternalTypeMappingRegistry registry)  throws Exception {
        // Looks up the serializer registered for java.lang.String and xsd:string under the empty
        // encoding style; the String class object is loaded once through _class$ and cached in a
        // static field.
        stringSerializer = (CombinedSerializer)registry.getSerializer("", ((_class$java$lang$String==null)?(_class$java$lang$String=_class$("java.lang.String")):_class$java$lang$String), STRING_TYPE_QNAME);
    }

    public Object doDeserialize(XMLReader reader,
        SOAPDeserializationContext context) throws Exception {
        MITI.sf.client.gen.Directory instance = new MITI.sf.client.gen.Directory();
        java.lang.Object member = null;
        // Moves off the outer start tag, so the reader rests on the first child's start or on the
        // outer end tag.
        reader.nextElementContent();
        javax.xml.namespace.QName elementName = reader.getName();
        // Each child is optional and is taken only when the reader is on a START whose name
        // matches. Order matters: for <Bin/><Home/>, Bin is read, Home then matches none of the
        // later checks, and the END check below throws.
        if ((( reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START )&&elementName.equals(HOME_QNAME))) {
            member = stringSerializer.deserialize(HOME_QNAME, reader, context);
            // A child that is present but deserializes to null is rejected rather than leaving the
            // property unset.
            if (member == null) throw new DeserializationException("literal.unexpectedNull");
            instance.setHome((java.lang.String)member);
            // Steps past this child so that the next check sees the following sibling or the outer
            // end tag.
            reader.nextElementContent();
        }
        elementName = reader.getName();
        if ((( reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START )&&elementName.equals(BIN_QNAME))) {
            member = stringSerializer.deserialize(BIN_QNAME, reader, context);
            if (member == null) throw new DeserializationException("literal.unexpectedNull");
            instance.setBin((java.lang.String)member);
            reader.nextElementContent();
        }
        elementName = reader.getName();
        if ((( reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START )&&elementName.equals(LOG_QNAME))) {
            member = stringSerializer.deserialize(LOG_QNAME, reader, context);
            if (member == null) throw new DeserializationException("literal.unexpectedNull");
            instance.setLog((java.lang.String)member);
            reader.nextElementContent();
        }
        elementName = reader.getName();
        if ((( reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START )&&elementName.equals(TEMP_QNAME))) {
            member = stringSerializer.deserialize(TEMP_QNAME, reader, context);
            if (member == null) throw new DeserializationException("literal.unexpectedNull");
            instance.setTemp((java.lang.String)member);
            reader.nextElementContent();
        }
        // Throws unless the reader is on the outer end tag, so any unknown, repeated or
        // out-of-order child fails the whole read.
        XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return (java.lang.Object)instance;
    }

    /**
     * Directory has no attribute form; the cast only rejects objects of another class with a
     * ClassCastException.
     */
    public void doSerializeAttributes(Object obj,
        XMLWriter writer, SOAPSerializationContext context)
            throws Exception {
        MITI.sf.client.gen.Directory instance = (MITI.sf.client.gen.Directory)obj;
    }

    public void doSerialize(Object obj, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        MITI.sf.client.gen.Directory instance = (MITI.sf.client.gen.Directory)obj;
        // A null property is skipped instead of being written as an empty element, and the reader
        // then leaves that property null.
        if (instance.getHome() != null) {
            stringSerializer.serialize(instance.getHome(), HOME_QNAME, null, writer, context);
        }
        if (instance.getBin() != null) {
            stringSerializer.serialize(instance.getBin(), BIN_QNAME, null, writer, context);
        }
        if (instance.getLog() != null) {
            stringSerializer.serialize(instance.getLog(), LOG_QNAME, null, writer, context);
        }
        if (instance.getTemp() != null) {
            stringSerializer.serialize(instance.getTemp(), TEMP_QNAME, null, writer, context);
        }
    }
    static Class _class$java$lang$String;
    /**
     * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError whose
     * cause is the original exception.
     */
    static Class _class$(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException exception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
        }
    }
}
