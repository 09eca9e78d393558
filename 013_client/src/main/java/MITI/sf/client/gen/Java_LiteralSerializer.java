/*
 * Converts a Java settings object to and from a literal XML element with up to six optional child
 * elements in a fixed order: Directory, ClassPath, AppendSystemClassPath, LibraryPath,
 * VirtualMachinePath and RunTime. initialize has to run before either direction, because it
 * fetches from the type mapping registry both the string serializer used for the first five
 * children and the serializer used for RunTime. Reading walks the children once in that order and
 * skips any that are absent. Writing emits only the non-null fields, in that same order.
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

public class Java_LiteralSerializer extends LiteralObjectSerializerBase
		implements Initializable {
	/**
	 * QName equality compares both namespace and local name, so a Directory element without this
	 * namespace does not match.
	 */
	private static final QName DIRECTORY_QNAME = new QName(
			"http://metaintegration.net/MIMB/setup/5", "Directory");

	private static final QName STRING_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;

	/**
	 * Stays null until initialize runs, and is shared by all five string-valued children.
	 */
	private CombinedSerializer stringSerializer;

	private static final QName CLASSPATH_QNAME = new QName(
			"http://metaintegration.net/MIMB/setup/5", "ClassPath");

	private static final QName APPENDSYSTEMCLASSPATH_QNAME = new QName(
			"http://metaintegration.net/MIMB/setup/5",
			"AppendSystemClassPath");

	private static final QName LIBRARYPATH_QNAME = new QName(
			"http://metaintegration.net/MIMB/setup/5", "LibraryPath");

	private static final QName VIRTUALMACHINEPATH_QNAME = new QName(
			"http://metaintegration.net/MIMB/setup/5",
			"VirtualMachinePath");

	private static final QName RUNTIME_QNAME = new QName(
			"http://metaintegration.net/MIMB/setup/5", "RunTime");

	/**
	 * Has the same namespace and local name as RUNTIME_QNAME, but serves as the XML type key in
	 * the registry lookup, whereas RUNTIME_QNAME is the element name that is matched and written.
	 */
	private static final QName RUNTIME_TYPE_QNAME = new QName(
			"http://metaintegration.net/MIMB/setup/5", "RunTime");

	private CombinedSerializer runTimeSerializer;

	public Java_LiteralSerializer(QName type, String encodingStyle) {
		this(type, encodingStyle, false);
	}

	public Java_LiteralSerializer(QName type, String encodingStyle,
			boolean encodeType) {
		super(type, true, encodingStyle, encodeType);
	}

	public void initialize(InternalTypeMappingRegistry registry)
			throws Exception {
		// Each Class is resolved on first use and cached in a static field for later calls. If a
		// class cannot be found, classForName throws NoClassDefFoundError.
		stringSerializer = (CombinedSerializer) registry.getSerializer("",
				stringClass == null ? (stringClass = classForName("java.lang.String"))
						: stringClass, STRING_TYPE_QNAME);
		runTimeSerializer = (CombinedSerializer) registry.getSerializer("",
				runTimeClass == null ? (runTimeClass = classForName("MITI.sf.client.gen.RunTime"))
						: runTimeClass, RUNTIME_TYPE_QNAME);
	}

	/**
	 * Children must arrive in order, because each block tests only the current element. For
	 * example, if ClassPath comes before Directory, the Directory test fails on ClassPath,
	 * ClassPath is then read, and Directory is left as the current element, so the final
	 * verifyReaderState throws.
	 */
	public java.lang.Object doDeserialize(XMLReader reader,
			SOAPDeserializationContext context) throws Exception {
		Java instance = new Java();
		java.lang.Object member = null;
		QName elementQName = null;

		// Deserialize element: Directory
		reader.nextElementContent();
		// The reader now sits on the first child, or on the outer end tag when the element is
		// empty; in that case every block below is skipped.
		elementQName = reader.getName();
		if (reader.getState() == XMLReader.START
				&& elementQName.equals(DIRECTORY_QNAME)) {
			member = stringSerializer.deserialize(DIRECTORY_QNAME, reader,
					context);
			// A child that is present but deserializes to null is rejected, so a null field after
			// reading means the element was absent.
			if (member == null) {
				throw new DeserializationException("literal.unexpectedNull");
			}
			instance.setDirectory((java.lang.String) member);
			// Steps past the consumed child so that the next block sees the following sibling.
			reader.nextElementContent();
		}

		// Deserialize element: ClassPath
		elementQName = reader.getName();
		if (reader.getState() == XMLReader.START
				&& elementQName.equals(CLASSPATH_QNAME)) {
			member = stringSerializer.deserialize(CLASSPATH_QNAME, reader,
					context);
			if (member == null) {
				throw new DeserializationException("literal.unexpectedNull");
			}
			instance.setClassPath((java.lang.String) member);
			reader.nextElementContent();
		}

		// Deserialize element: AppendSystemClassPath
		elementQName = reader.getName();
		if (reader.getState() == XMLReader.START
				&& elementQName.equals(APPENDSYSTEMCLASSPATH_QNAME)) {
			member = stringSerializer.deserialize(APPENDSYSTEMCLASSPATH_QNAME,
					reader, context);
			if (member == null) {
				throw new DeserializationException("literal.unexpectedNull");
			}
			instance.setAppendSystemClassPath((java.lang.String) member);
			reader.nextElementContent();
		}

		// Deserialize element: LibraryPath
		elementQName = reader.getName();
		if (reader.getState() == XMLReader.START
				&& elementQName.equals(LIBRARYPATH_QNAME)) {
			member = stringSerializer.deserialize(LIBRARYPATH_QNAME, reader,
					context);
			if (member == null) {
				throw new DeserializationException("literal.unexpectedNull");
			}
			instance.setLibraryPath((java.lang.String) member);
			reader.nextElementContent();
		}

		// Deserialize element: VirtualMachinePath
		elementQName = reader.getName();
		if (reader.getState() == XMLReader.START
				&& elementQName.equals(VIRTUALMACHINEPATH_QNAME)) {
			member = stringSerializer.deserialize(VIRTUALMACHINEPATH_QNAME,
					reader, context);
			if (member == null) {
				throw new DeserializationException("literal.unexpectedNull");
			}
			instance.setVirtualMachinePath((java.lang.String) member);
			reader.nextElementContent();
		}

		// Deserialize element: RunTime
		elementQName = reader.getName();
		if (reader.getState() == XMLReader.START
				&& elementQName.equals(RUNTIME_QNAME)) {
			// The nested RunTime content is read by the serializer that the registry supplied in
			// initialize.
			member = runTimeSerializer.deserialize(RUNTIME_QNAME,
					reader, context);
			if (member == null) {
				throw new DeserializationException("literal.unexpectedNull");
			}
			instance.setRunTime((RunTime) member);
			reader.nextElementContent();
		}

		// A leftover or unrecognised child leaves the reader on a start tag, which makes this
		// check throw.
		XMLReaderUtil.verifyReaderState(reader,
				com.sun.xml.rpc.streaming.XMLReader.END);
		return instance;
	}

	/**
	 * No attributes are used, since all data is carried in child elements.
	 */
	public void doSerializeAttributes(java.lang.Object obj, XMLWriter writer,
			SOAPSerializationContext context) throws Exception {
		Java instance = (Java) obj;
	}

	/**
	 * Null fields are skipped rather than written, which matches the reader's treatment of absent
	 * children.
	 */
	public void doSerialize(java.lang.Object obj, XMLWriter writer,
			SOAPSerializationContext context) throws Exception {
		Java instance = (Java) obj;

		// Serialize element: Directory
		if (instance.getDirectory() != null) {
			stringSerializer.serialize(instance.getDirectory(),
					DIRECTORY_QNAME, null, writer, context);
		}

		// Serialize element: ClassPath
		if (instance.getClassPath() != null) {
			stringSerializer.serialize(instance.getClassPath(), CLASSPATH_QNAME,
					null, writer, context);
		}

		// Serialize element: AppendSystemClassPath
		if (instance.getAppendSystemClassPath() != null) {
			stringSerializer.serialize(instance.getAppendSystemClassPath(),
					APPENDSYSTEMCLASSPATH_QNAME, null, writer, context);
		}

		// Serialize element: LibraryPath
		if (instance.getLibraryPath() != null) {
			stringSerializer.serialize(instance.getLibraryPath(),
					LIBRARYPATH_QNAME, null, writer, context);
		}

		// Serialize element: VirtualMachinePath
		if (instance.getVirtualMachinePath() != null) {
			stringSerializer.serialize(instance.getVirtualMachinePath(),
					VIRTUALMACHINEPATH_QNAME, null, writer, context);
		}

		// Serialize element: RunTime
		if (instance.getRunTime() != null) {
			runTimeSerializer.serialize(instance.getRunTime(), RUNTIME_QNAME,
					null, writer, context);
		}
	}

	/**
	 * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError that keeps the
	 * original exception as its cause.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	/**
	 * Filled on the first initialize and shared by all instances; resolving the class again would
	 * give the same Class from Class.forName.
	 */
	static Class stringClass;

	static Class runTimeClass;
}
