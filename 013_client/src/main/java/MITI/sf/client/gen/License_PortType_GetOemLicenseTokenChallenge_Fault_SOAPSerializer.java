/*
 * Reads and writes the detail part of the SOAP fault for getOemLicenseTokenChallenge, on top of
 * the general fault serializer. initialize must run first: it initializes the base class, looks up
 * the literal serializer for MimbAgentFault_Exception and keeps that serializer's innermost
 * serializer for writing. On reading, a first detail entry named MimbAgentException is decoded
 * with the literal serializer and the entries after it are skipped; an empty or unrecognised
 * detail goes to the base class's generic detail handling. On writing, the detail wrapper is
 * always written, but its content only when the detail is a MimbAgentFault_Exception.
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

public class License_PortType_GetOemLicenseTokenChallenge_Fault_SOAPSerializer
		extends SOAPFaultInfoSerializer {
	private static final QName ns2_MimbAgentException_QNAME = new QName(
			"http://metaintegration.net/integration/common/5", "MimbAgentException");

	/**
	 * The element name and the XML type share a namespace but differ: the element is
	 * MimbAgentException and the type is MimbAgentFault.
	 */
	private static final QName ns2_MimbAgentFault_TYPE_QNAME = new QName(
			"http://metaintegration.net/integration/common/5", "MimbAgentFault");

	/**
	 * The literal serializer does the reading and supplies the XML type used in matching; writing
	 * goes through the innermost serializer taken from it.
	 */
	private CombinedSerializer mimbAgentFaultLiteralSerializer;

	private CombinedSerializer mimbAgentFaultSerializer;

	private static final int MITI_SF_CLIENT_GEN_MIMBAGENTFAULT_EXCEPTION_INDEX = 0;

	public License_PortType_GetOemLicenseTokenChallenge_Fault_SOAPSerializer(
			boolean encodeType, boolean isNullable) {
		super(encodeType, isNullable);
	}

	public void initialize(InternalTypeMappingRegistry registry)
			throws Exception {
		super.initialize(registry);
		mimbAgentFaultLiteralSerializer = (CombinedSerializer) registry
				.getSerializer(
						"",
						mimbAgentFaultExceptionClass == null ? (mimbAgentFaultExceptionClass = classForName("MITI.sf.client.gen.MimbAgentFault_Exception"))
								: mimbAgentFaultExceptionClass,
						ns2_MimbAgentFault_TYPE_QNAME);
		mimbAgentFaultSerializer = mimbAgentFaultLiteralSerializer
				.getInnermostSerializer();
	}

	protected java.lang.Object deserializeDetail(SOAPDeserializationState state,
			XMLReader reader, SOAPDeserializationContext context,
			SOAPFaultInfo instance) throws Exception {
		java.lang.Object member = null;
		QName elementQName = null;
		QName elementType = null;
		boolean match = false;

		reader.nextElementContent();
		// An empty detail, where the end tag comes straight away, is handed to the base class's
		// two-argument deserializeDetail.
		if (reader.getState() == XMLReader.END) {
			return deserializeDetail(reader, context);
		}

		XMLReaderUtil.verifyReaderState(reader, XMLReader.START);
		elementQName = reader.getName();
		elementType = getType(reader);

		// Deserialize MimbAgentException
		match = false;

		// The element name must match. The type passes when getType returns null, when it equals
		// the literal serializer's XML type, or when it is the SOAP-encoded array type and that
		// serializer is an ArraySerializerBase.
		if (elementQName.equals(ns2_MimbAgentException_QNAME)
				&& (elementType == null
						|| elementType.equals(mimbAgentFaultLiteralSerializer
								.getXmlType()) || (mimbAgentFaultLiteralSerializer instanceof ArraySerializerBase
						&& elementType
								.equals(SOAPConstants.QNAME_ENCODING_ARRAY)))) {
			match = true;
		}

		if (match) {
			member = mimbAgentFaultLiteralSerializer.deserialize(
					ns2_MimbAgentException_QNAME, reader, context);
			// After the matched entry, the remaining sibling entries are skipped and the detail's
			// end tag must follow.
			reader.nextElementContent();
			skipRemainingDetailEntries(reader);
			XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
			return member;
		} else {
			// For an unrecognised first entry the reader still sits on it, and the base class
			// decodes the detail generically.
			return deserializeDetail(reader, context);
		}
	}

	/**
	 * A null detail throws SerializationException, while a detail of any other type still produces
	 * an empty detail element.
	 */
	protected void serializeDetail(java.lang.Object detail, XMLWriter writer,
			SOAPSerializationContext context) throws Exception {
		if (detail != null) {
			writer.startElement(DETAIL_QNAME);
			// This flag records whether an encoding style was pushed, so it is popped below.
			boolean pushed = false;
			if (encodingStyle != null) {
				pushed = context.pushEncodingStyle(encodingStyle, writer);
			}

			if (detail instanceof MimbAgentFault_Exception) {
				mimbAgentFaultSerializer.serialize(detail,
						ns2_MimbAgentException_QNAME, null, writer, context);
			}

			// The detail element is closed before the encoding style is popped, so the pushed
			// style applies to everything written inside it.
			writer.endElement();
			if (pushed) {
				context.popEncodingStyle();
			}
		} else {
			throw new SerializationException("soap.unexpectedNull");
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
	 * Set on the first initialize and reused by later instances.
	 */
	static Class mimbAgentFaultExceptionClass;
}
