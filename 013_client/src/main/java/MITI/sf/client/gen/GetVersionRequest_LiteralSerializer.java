/*
 * Converts a GetVersionRequest to and from a literal XML element whose data travels only as the
 * attributes major and minor, with no child content. Reading decodes each attribute present
 * through its type-specific encoder and then requires the element to end at once. Writing emits
 * each attribute only when its field is non-null, so either one may be absent on the wire and null
 * in the object.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class GetVersionRequest_LiteralSerializer extends
		LiteralObjectSerializerBase implements Initializable {
	/**
	 * Both attribute names have an empty namespace, so they match plain major and minor
	 * attributes.
	 */
	private static final QName ns1_major_QNAME = new QName("", "major");

	private static final QName ns1_minor_QNAME = new QName("", "minor");

	public GetVersionRequest_LiteralSerializer(QName type, String encodingStyle) {
		this(type, encodingStyle, false);
	}

	public GetVersionRequest_LiteralSerializer(QName type,
			String encodingStyle, boolean encodeType) {
		super(type, true, encodingStyle, encodeType);
	}

	/**
	 * Nothing to look up, since both members are converted by singleton encoders rather than by
	 * registry serializers.
	 */
	public void initialize(InternalTypeMappingRegistry registry)
			throws Exception {
	}

	public java.lang.Object doDeserialize(XMLReader reader,
			SOAPDeserializationContext context) throws Exception {
		GetVersionRequest instance = new GetVersionRequest();
		java.lang.Object member = null;

		Attributes attrs = reader.getAttributes();
		java.lang.String attrStr = null;

		// Deserialize attribute: major, minor
		attrStr = attrs.getValue(ns1_major_QNAME);
		// A missing attribute is not an error here; the field stays null, as the no-argument
		// constructor left it.
		if (attrStr != null) {
			member = CurrentMajorVersionType_Encoder.getInstance()
					.stringToObject(attrStr, reader);
			instance.setMajor((CurrentMajorVersionType) member);
		}

		attrStr = attrs.getValue(ns1_minor_QNAME);
		if (attrStr != null) {
			member = CurrentMinorVersionType_Encoder.getInstance()
					.stringToObject(attrStr, reader);
			instance.setMinor((CurrentMinorVersionType) member);
		}

		// Moves past the start tag; verifyReaderState then throws unless the next event is this
		// element's end tag, so any child element is rejected.
		reader.nextElementContent();
		XMLReaderUtil.verifyReaderState(reader,
				com.sun.xml.rpc.streaming.XMLReader.END);
		return instance;
	}

	public void doSerializeAttributes(java.lang.Object obj, XMLWriter writer,
			SOAPSerializationContext context) throws Exception {
		GetVersionRequest instance = (GetVersionRequest) obj;

		// Serialize attribute: major, minor
		if (instance.getMajor() != null) {
			writer.writeAttribute(ns1_major_QNAME,
					CurrentMajorVersionType_Encoder.getInstance()
							.objectToString(instance.getMajor(), writer));
		}
		if (instance.getMinor() != null) {
			writer.writeAttribute(ns1_minor_QNAME,
					CurrentMinorVersionType_Encoder.getInstance()
							.objectToString(instance.getMinor(), writer));
		}
	}

	/**
	 * All of the data is written as attributes in doSerializeAttributes, so no element content is
	 * written here.
	 */
	public void doSerialize(java.lang.Object obj, XMLWriter writer,
			SOAPSerializationContext context) throws Exception {
		GetVersionRequest instance = (GetVersionRequest) obj;
	}
}
