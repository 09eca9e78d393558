/*
 * Converts a GetVersionResponse to and from a literal XML element whose three string values travel
 * as the attributes major, minor and patch. Major and minor are required in both directions:
 * reading throws a DeserializationException when either attribute is absent, and writing throws
 * one when either field is null. Patch is optional, so it is left null when reading or omitted
 * when writing. Every value passes through the shared XSD string encoder, and the element may have
 * no child content.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class GetVersionResponse_LiteralSerializer extends
		LiteralObjectSerializerBase implements Initializable {
	private static final QName ns1_major_QNAME = new QName("", "major");

	private static final QName ns1_minor_QNAME = new QName("", "minor");

	private static final QName ns1_patch_QNAME = new QName("", "patch");

	public GetVersionResponse_LiteralSerializer(QName type, String encodingStyle) {
		this(type, encodingStyle, false);
	}

	public GetVersionResponse_LiteralSerializer(QName type,
			String encodingStyle, boolean encodeType) {
		super(type, true, encodingStyle, encodeType);
	}

	/**
	 * No registry lookups are needed because every attribute uses the shared XSDStringEncoder
	 * instance.
	 */
	public void initialize(InternalTypeMappingRegistry registry)
			throws Exception {
	}

	public java.lang.Object doDeserialize(XMLReader reader,
			SOAPDeserializationContext context) throws Exception {
		GetVersionResponse instance = new GetVersionResponse();
		java.lang.Object member = null;

		Attributes attrs = reader.getAttributes();
		java.lang.String attrStr = null;

		// Deserialize attribute: major, minor, patch
		attrStr = attrs.getValue(ns1_major_QNAME);
		// Attributes are checked in a fixed order. For example, an element with major and minor
		// but no patch yields an object whose patch is null, while one that lacks minor throws at
		// the next check and patch is never read.
		if (attrStr != null) {
			member = XSDStringEncoder.getInstance().stringToObject(attrStr,
					reader);
			instance.setMajor((java.lang.String) member);
		} else {
			// The QName of the missing attribute is passed as the message argument of the
			// exception.
			throw new DeserializationException(
					"literal.missingRequiredAttribute",
					new java.lang.Object[] { ns1_major_QNAME });
		}

		attrStr = attrs.getValue(ns1_minor_QNAME);
		if (attrStr != null) {
			member = XSDStringEncoder.getInstance().stringToObject(attrStr,
					reader);
			instance.setMinor((java.lang.String) member);
		} else {
			throw new DeserializationException(
					"literal.missingRequiredAttribute",
					new java.lang.Object[] { ns1_minor_QNAME });
		}

		attrStr = attrs.getValue(ns1_patch_QNAME);
		if (attrStr != null) {
			member = XSDStringEncoder.getInstance().stringToObject(attrStr,
					reader);
			instance.setPatch((java.lang.String) member);
		}

		// Steps past the start tag and requires the end tag next, so child elements make this
		// throw.
		reader.nextElementContent();
		XMLReaderUtil.verifyReaderState(reader,
				com.sun.xml.rpc.streaming.XMLReader.END);
		return instance;
	}

	public void doSerializeAttributes(java.lang.Object obj, XMLWriter writer,
			SOAPSerializationContext context) throws Exception {
		GetVersionResponse instance = (GetVersionResponse) obj;

		// Serialize attribute: major, minor, patch
		if (instance.getMajor() != null) {
			writer.writeAttribute(ns1_major_QNAME,
					XSDStringEncoder.getInstance().objectToString(
							instance.getMajor(), writer));
		} else {
			// A null required field is reported during writing with a DeserializationException
			// keyed requiredAttributeConstraint. When minor is the null one, the major attribute
			// has already been written before the throw.
			throw new DeserializationException(
					"literal.requiredAttributeConstraint",
					new java.lang.Object[] { ns1_major_QNAME });
		}
		if (instance.getMinor() != null) {
			writer.writeAttribute(ns1_minor_QNAME,
					XSDStringEncoder.getInstance().objectToString(
							instance.getMinor(), writer));
		} else {
			throw new DeserializationException(
					"literal.requiredAttributeConstraint",
					new java.lang.Object[] { ns1_minor_QNAME });
		}
		// Patch is written only when it is set, and a null patch raises no error.
		if (instance.getPatch() != null) {
			writer.writeAttribute(ns1_patch_QNAME,
					XSDStringEncoder.getInstance().objectToString(
							instance.getPatch(), writer));
		}
	}

	/**
	 * The body is empty because every value is written as an attribute.
	 */
	public void doSerialize(java.lang.Object obj, XMLWriter writer,
			SOAPSerializationContext context) throws Exception {
		GetVersionResponse instance = (GetVersionResponse) obj;
	}
}
