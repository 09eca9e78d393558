package com.ibm.internet.nd.snmpmgr;

import com.ibm.internet.nd.manager.MGR_Utilities;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class orchestrates the encoding and decoding of the
 * SNMP PDUs using ASN.1 BER.
 */
public abstract class SMG_SnmpAsn1 {

	private final static byte GET_TAG = (byte) 0xA0;

	private final static byte GETNEXT_TAG = (byte) 0xA1;

	private final static byte RESPONSE_TAG = (byte) 0xA2;

	private final static byte SET_TAG = (byte) 0xA3;

	private final static byte GETBULK_TAG = (byte) 0xA5;

	private final static byte INFORM_TAG = (byte) 0xA6;

	private final static byte REPORT_TAG = (byte) 0xA8;

	protected final static byte SEQUENCE_TAG = 0x30;

	protected final static byte INTEGER_TAG = 0x02;

	private final static byte BIT_STRING = 0x03;

	protected final static byte OCTET_TAG = 0x04;

	private final static byte NULL_TAG = 0x05;

	private final static byte OID_TAG = 0x06;

	private final static byte IPADDRESS_TAG = 0x40;

	private final static byte COUNTER_TAG = 0x41;

	private final static byte GAUGE_TAG = 0x42;

	private final static byte TIMETICKS_TAG = 0x43;
	
	private final static byte OPAQUE_TAG = 0x44;
	
	private final static byte COUNTER64_TAG = 0x46;

	private final static byte CONSTRUCTED_FLAG = 0x20;

	private final static byte CLASS_MASK_TAG = (byte) 0xC0;

	private final static byte CLASS_FLAG_MASK = (byte) 0xE0;

	private final static byte UNIVERSAL = (byte) 0x00;

	private final static byte APPLICATION_WIDE = (byte) 0x40;

	private final static byte CONTEXT_SPECIFIC = (byte) 0x80;

	private final static byte PRIVATE_TAG = (byte) 0xC0;

	private final static byte NOSUCHOBJECT_TAG = (byte) 0x80;

	private final static byte NOSUCHINSTANCE_TAG = (byte) 0x81;

	private final static byte ENDOFMIBVIEW_TAG = (byte) 0x82;

	private static SMG_Null nullInstance = new SMG_Null();

	/**
	 * Read the length of the encoded data, but don't move the
	 * index.
	 *
	 * @param buffer the Byte array containing the BER encoding.
	 *
	 * @return the decoded BER length.
	 *
	 * @exception SnmpDecodeException For an error.
	 */
	public static int asnReadLen(SMG_SnmpMsgBuffer buffer)
			throws SMG_SnmpDecodeException {
		int len;
		int index = buffer.index;

		if (buffer.buf[index] == (byte) 0x80) {
			/* indefinite length not supported */
			throw new SMG_SnmpDecodeException("Indefinite Length not supported");
		}
		else if ((buffer.buf[index] & 0x80) == 0) {
			/* short form */
			buffer.lenLen = 1;
			len = buffer.buf[index] & 0x7F;
		}
		else {
			/* long form */
			buffer.lenLen  = (buffer.buf[index] & 0x7F) + 1;
			int lenEnd   = buffer.index + buffer.lenLen -1;
			++index;
			if ((buffer.lenLen > 5) || (buffer.lenLen >
							(buffer.buf.length - index + 1))) {
				throw new SMG_SnmpDecodeException("Length of len "	+
					"too big (" + buffer.lenLen + ")");
			}

			for (len=0; index <= lenEnd; index++)
				len = (len<<8) | ((int) buffer.buf[index] & 0xFF);

		}

		buffer.len = len;
		return len;
	}

	/**
	 * Read the length of something until we know how long
	 * the length of the length is.
	 *
	 * @param buffer the Byte array containing the BER encoding.
	 *
	 * @return the decoded BER length.
	 *
	 * @exception SnmpDecodeException For an error.
	 */
	public static int asnDecodeLen(SMG_SnmpMsgBuffer buffer)
				throws SMG_SnmpDecodeException {
		int len = asnReadLen(buffer);
		buffer.index += buffer.lenLen;
		if ((buffer.buf.length - buffer.index) < len) { 
			throw new SMG_SnmpDecodeException("Data smaller" +
										" than its encoded length!");
		}
		buffer.len = len;
		return len;
	}

	/**
	 * Assume that the contents have been assembled in the correct
	 * place in the buffer, and that encoding is now just a matter
	 * of filling in the LENGTH.
	 * 
	 * @param buffer the Byte array containing the BER encoding.
	 * @param len the length of the encoding.
	 */
	public static void asnEncodeLen(SMG_SnmpMsgBuffer buffer, int len)
				throws SMG_SnmpEncodeException {
		if (len <= 0x7F) { 
			if ((buffer.buf.length - buffer.index - len) < 1) {
				throw new SMG_SnmpEncodeException("Buffer " +
								"can't take this len+data! has: " +
								(buffer.buf.length - buffer.index) +
								" needs: " + (len+1) );
			}
			buffer.buf[buffer.index++] = (byte)((byte)len & 0x7F);
			buffer.len = len;
			buffer.lenLen = 1;
		}
		else if (len <= 0xFE) { 
			if ((buffer.buf.length - (buffer.index + len)) < 2) { 
				throw new SMG_SnmpEncodeException("Buffer " +
							"can't take this len+data!" +
							"\n \thas: " + 
							(buffer.buf.length - buffer.index) +
							" needs: " + (len+2) + "\n");
			}
			buffer.buf[buffer.index++] = -127; // 1000 0001
			buffer.buf[buffer.index++] = (byte)(len & 0xFF);
			buffer.len = len;
			buffer.lenLen = 2;
		}
		else { 
			int mask = 0xff800000;
			int ll;

			/* find the fewest length bytes (at most 4) that hold len */

			for(ll=4; ll > 1 && (len & mask) == 0; mask >>>= 8, ll--) 
				;


			if ((buffer.buf.length - (buffer.index + len)) < ll) { 
				throw new SMG_SnmpEncodeException("Buffer " +
					"can't take this len+data! b.size=" +
					buffer.buf.length + " b.index=" +
					buffer.index + " b.len=" +
					buffer.len + " datalen=" + 
					len + " lenLen=" + ll);
			}
			buffer.len = len;
			buffer.lenLen = ll;
			buffer.buf[buffer.index++] = (byte)(0x80|(ll & 0x7F));
			for(int lll=(buffer.index+=ll);ll-- > 0;len >>>= 8) {
				buffer.buf[--lll] = (byte)(len & 0xFF);
			}
		}
	}

	/**
	 * Decode the header and length field of a data field.
	 * The tag is expected as the first byte within the
	 * buffer.
	 *
	 * @param buffer the Byte array containing the BER encoding.
	 *
	 * @return the decoded BER tag.
	 *
	 * @exception SnmpDecodeException For an error.
	 */
	public static byte asnDecodeHeader(SMG_SnmpMsgBuffer buffer)
				throws SMG_SnmpDecodeException {
		byte tag;

		tag = buffer.buf[buffer.index++];
		
		if ((tag & 0x1F) == 0x1F) { // ((tag & 00011111) == 00011111)
			throw new SMG_SnmpDecodeException("Extended Tags not supported");
		}
		int len = asnReadLen(buffer);
		if (((buffer.index + len +buffer.lenLen) > buffer.buf.length)) {
			throw new SMG_SnmpDecodeException("Data len (" +
				(buffer.index + len + buffer.lenLen + 1) +
				")" + " > buf.length (" + buffer.buf.length +
				")?!");
		}
		buffer.index += buffer.lenLen;
		buffer.len = len;
		return tag;
	}

	/**
	 * Encode the header and length of a data field.
	 *
	 * @param buffer the Byte array containing the BER encoding.
	 * @param tag the tag for this data field.
	 * @param len the data field's length.
	 */
	public static void asnEncodeHeader(
								SMG_SnmpMsgBuffer buffer, byte tag, int len)
				throws SMG_SnmpEncodeException {
		if (buffer.buf.length < (buffer.index + 1)) {
			throw new SMG_SnmpEncodeException("No room in buf to take even a tag!");
		}
		buffer.buf[buffer.index++] = tag;
		asnEncodeLen(buffer, len);
	}

	/**
	 * Decode a Null field. A null has a tag and length of 0.
	 *
	 * @param buffer the Byte array containing the BER encoding.
	 *
	 * @return the decoded BER tag.
	 *
	 * @exception SnmpDecodeException For an error.
	 */
	public static byte asnDecodeNull(SMG_SnmpMsgBuffer buffer)
				throws SMG_SnmpDecodeException {
		byte tag;

		tag = buffer.buf[buffer.index++];

		if (buffer.buf[buffer.index++] != 0) {
			throw new SMG_SnmpDecodeException("Not ASN.1 NULL where expected");
		}
		return tag;
	}

	/**
	 * Encode a NULL-field (as placeholder in ASNs outgoing msgs)
	 * w/ its associated tag.
	 *
	 * @param buffer the Byte array containing the BER encoding.
	 * @param tag the tag for this data field.
	 */
	public static void asnEncodeNull(SMG_SnmpMsgBuffer buffer, byte tag)
				throws SMG_SnmpEncodeException {
		if ((buffer.buf.length - buffer.index) < 2) {
			throw new SMG_SnmpEncodeException("No room in the msg buffer!");
		}
		buffer.buf[buffer.index++] = tag;
		buffer.buf[buffer.index++] = 0;
	}

	/**
	 * Decode an integer. <br>
	 * An integer is pretty simply - its just the raw bytes. There
	 * is one complication - we are handling possible negative
	 * numbers, so need to sign extend.
	 *
	 * @param buffer the Byte array containing the BER encoding.
	 *
	 * @return the decoded data.
	 * 
	 * @exception SnmpDecodeException For an error.
	 */
	public static int asnDecodeInt(SMG_SnmpMsgBuffer buffer)
			throws SMG_SnmpDecodeException {

		asnDecodeHeader(buffer);

		int value = ((buffer.buf[buffer.index] & 0x80) > 0) ? -1 : 0;
		for(int end=buffer.index+buffer.len;buffer.index<end;) {
			value = (value<<8) | (buffer.buf[buffer.index++] & 0xFF);
		}
		return value;
	}

	/**
	 * Encode an integer. <br>
	 * An integer is pretty simply - its just the raw bytes. There
	 * is one complication - we are handling possible negative
	 * numbers, so need to use the least necessary bytes.
	 *
	 * @param buffer the Byte array containing the BER encoding.
	 * @param tag the tag for this data field.
	 * @param value the value of the integer.
	 */
	public static void asnEncodeInt(
							SMG_SnmpMsgBuffer buffer, byte tag, int value)
			throws SMG_SnmpEncodeException {
		int mask = 0xff800000;
		int unmask = (value >= 0) ? value : ~value;
		int ll;

		for (ll=4; (ll>1) && ((unmask & mask) == 0); mask >>>= 8, ll--) {
		}
		int encodedLen = ll;

		asnEncodeHeader(buffer, tag, ll);

		for (;ll-- > 0; value >>>= 8) {
			buffer.buf[buffer.index+ll] = (byte)(value & 0xFF);
		}
		buffer.index += encodedLen;
	}

	/**
	 * Decode an unsigned integer.
	 *
	 * @param buffer the Byte array containing the BER encoding.
	 *
	 * @return the decoded data.
	 *
	 * @exception SnmpDecodeException For an error.
	 */
	public static int asnDecodeUInt(SMG_SnmpMsgBuffer buffer)
				throws SMG_SnmpDecodeException {
		asnDecodeHeader(buffer);

		int value = 0;
		for (int end=buffer.index+buffer.len;buffer.index<end;) {
			value = (value<<8)|(buffer.buf[buffer.index++] & 0xFF);
		}
		return value;
	}

	/**
	 * Encode a 32-bit unsigned integer, adding a leading zero
	 * byte when the top bit of the encoding would be set.
	 *
	 * @param buffer the Byte array containing the BER encoding.
	 * @param tag the tag for this data field.
	 * @param value the value of the integer.
	 */
	public static void asnEncodeUInt(
				SMG_SnmpMsgBuffer buffer, byte tag, int value)
					throws SMG_SnmpEncodeException {
		int mask = 0xff800000;
		int tmask = 0x80000000;
		int ll;

		for (ll=4; ll>1 && ((value & mask) == 0); mask >>>= 8, tmask >>>= 8, ll--) 
			;

		if ((value & tmask) != 0) ll++;

		int encodedLen = ll;

		asnEncodeHeader(buffer, tag, ll);

		for(;ll-- > 0;value >>>= 8) {
			buffer.buf[buffer.index+ll] = (byte)(value & 0xFF);
		}
		buffer.index += encodedLen;
	}

	/**
	 * Decode an Octet string.
	 *
	 * @param buffer the Byte array containing the BER encoding.
	 *
	 * @return the decoded data as an array of bytes.
	 *
	 * @exception SnmpDecodeException For an error.
	 */
	public static byte[] asnDecodeOctetString(SMG_SnmpMsgBuffer buffer)
						throws SMG_SnmpDecodeException {
		byte tag = buffer.buf[buffer.index++];

		byte[] value = new byte[asnDecodeLen(buffer)];
		System.arraycopy(buffer.buf, buffer.index, value, 0, value.length);
		buffer.index += value.length;
		return value;
	}

	/**
	 * Encode an octet string.
	 *
	 * @param buffer the Byte array containing the BER encoding.
	 * @param tag the tag for this data field.
	 * @param octet the octet string.
 	 */
	public static void asnEncodeOctetString(
							SMG_SnmpMsgBuffer buffer, byte tag, byte[] octet)
						throws SMG_SnmpEncodeException {
		if (octet == null) {
			asnEncodeNull(buffer, tag);
				return;
		}
		asnEncodeHeader(buffer, tag, octet.length);
		System.arraycopy(octet, 0, buffer.buf, buffer.index, octet.length);
		buffer.index+=octet.length;
	}

	/**
	 * Decode an Object Identifier.
	 * 
	 * @param buffer the Byte array containing the BER encoding.
	 *
	 * @return the decoded data as an array of longs.
	 *
	 * @exception SnmpDecodeException For an error.
	 */
	public static long[] asnDecodeOid(SMG_SnmpMsgBuffer buffer)
						throws SMG_SnmpDecodeException {
		/*
		* The first two numbers are actually both encoded into a
		* single number (x*40+y) - these are split back into
		* elements 0 and 1.
		*/

		int len, l, d;

		asnDecodeHeader(buffer);

		len = buffer.len;
		long value[] = null;
		long id = 0;

		if (len == 0) { 
			/* an oid of length 0 */
			value = new long[2];
			value[1] = value[0] = 0;
			return value;
		}

		for(l=2, d=buffer.index, l-- /* adjust for [0],[1] */; (d < (buffer.index+len)); d++) {
			if (buffer.buf[d] >= 0) l++;
		}
		value = new long[l];

		/* read in the object id */
		for (l=1;len > 0;) {
			id = 0;
			do {
				id = (id << 7) | (buffer.buf[buffer.index] & 0x7F);
				len--;
			} while (((buffer.buf[buffer.index++] & 0x80) == 0x80) && (len > 0));
			value[l++] = id;
		} 

		/* split up the combined first value among 0 and 1 */
		if ((value[1] / 40) >= 2) {
			value[0] = 2;
			value[1] = (byte)(value[1] - 80);
		}
		else {
			value[0] = (byte)(value[1] / 40);
			value[1] %= 40;
		}
		return value;
	}

	/**
	 * Encode an Object Identifier.
	 * 
	 * @param buffer the Byte array containing the BER encoding.
	 * @param tag the tag for this data field.
	 * @param oid the object identifier as an array of longs.
	 *
	 * @exception SnmpEncodeException For an error.
	 */
	public static void asnEncodeOid(SMG_SnmpMsgBuffer buffer, byte tag, long[] oid)
						throws SMG_SnmpEncodeException {
		/*
		* The first two numbers are both encoded into a single
		* number (x*40+y); every following subidentifier is written
		* in base 128 with the high bit set on all but its last byte.
		*/

		int tlen=0, len=0, subids=0;

		if (oid == null) {
			asnEncodeNull(buffer, tag);
			return;
		}
		
		if (!((oid[0] <= 2) && ((oid[1] <= 39) || (oid[0] > 1)))) { 
			throw new SMG_SnmpEncodeException("Illegal OID! Shrink...");
		}

		oid[1] += 40 * oid[0];

		for(int i=1; i < oid.length; i++) {
			if (oid[i] < 0xFFL) { 
				tlen++;
			}
			else if (oid[i] < 0xFFFFL) {
				tlen+=2;
			}
			else if (oid[i] < 0xFFFFFFL){
				tlen+=3;
			}
			else if (oid[i] < 0xFFFFFFFFL) { 
				tlen+=4;
			}
			else if (oid[i] < 0xFFFFFFFFFFL) { 
				tlen+=5;
			}
			else if (oid[i] < 0xFFFFFFFFFFFFL) { 
				tlen+=6;
			}
			else if (oid[i] < 0xFFFFFFFFFFFFFFL) { 
				tlen+=7;
			}
			else { 
				tlen+=8;
			}
		}
		tlen++;

		/* build the encoding backwards from the end of a scratch array */
		byte lastcontrib[]=new byte[tlen*2];
		int dex=lastcontrib.length-1;

		for(int i=oid.length-1;i >= 1; i--) {
			long val=oid[i];
			subids=1;
			while (dex >= 0) {
				lastcontrib[dex]=(byte)(val & 0x7f);
				val>>=7;
				if (subids>1) lastcontrib[dex]|=0x80;
				dex--;
				if (val == 0) { 
					break;
				}
				subids++;
			}
			len+=subids;
		}
		oid[1]-=(40*oid[0]);
		asnEncodeHeader(buffer, tag, len);
     	System.arraycopy(lastcontrib, dex+1, buffer.buf, buffer.index, len);
		(buffer.index) += len;
		lastcontrib = null;
	}

	/**
	 * Decode whatever is next in the buffer.
	 * 
	 * @param buffer the Byte array containing the BER encoding.
	 *
	 * @return the decoded data.
	 *
	 * @exception SnmpDecodeException For an error.
	 */
	public static java.io.Serializable asnDecodePrimitive(
		SMG_SnmpMsgBuffer buffer) throws SMG_SnmpDecodeException {
		java.io.Serializable obj = null;
		byte currentTag=buffer.buf[buffer.index];

		if (currentTag==INTEGER_TAG)
			obj = new Integer(asnDecodeInt(buffer));
		else if (currentTag==OCTET_TAG)
			obj = new SMG_OctetString(asnDecodeOctetString(buffer));
		else if (currentTag==OID_TAG)
			obj = new SMG_OID(asnDecodeOid(buffer));
		else if (currentTag==TIMETICKS_TAG)
			obj = new SMG_TimeTicks(asnDecodeUInt(buffer));
		else if (currentTag==COUNTER_TAG)
			obj = new SMG_Counter(asnDecodeUInt(buffer));
		else if (currentTag==GAUGE_TAG)
			obj = new SMG_Gauge(asnDecodeUInt(buffer));
		else if (currentTag==NOSUCHOBJECT_TAG) {
			asnDecodeNull(buffer);
			obj = new SMG_NoSuchObject();
		}
		else if (currentTag==NOSUCHINSTANCE_TAG) {
			asnDecodeNull(buffer);
			obj = new SMG_NoSuchInstance();
		}
		else if (currentTag==ENDOFMIBVIEW_TAG) {
			asnDecodeNull(buffer);
			obj = new SMG_EndOfMibView();
		}
		else if (currentTag==IPADDRESS_TAG)
			obj = new SMG_IPAddress(asnDecodeOctetString(buffer), 0);
		else if (currentTag==NULL_TAG) {
			asnDecodeNull(buffer);
			obj = nullInstance;
		}
		else
			obj = nullInstance;
		return obj;
	}

	/**
	 * Encode whatever it is.
	 * 
	 * @param buffer the Byte array containing the BER encoding.
	 * @param asnObject the data to be encoded.
	 *
	 * @exception SnmpEncodeException For an error.
	 */
	public static void asnEncodePrimitive(SMG_SnmpMsgBuffer buffer, java.io.Serializable asnObject)
										throws SMG_SnmpEncodeException {
		if (asnObject instanceof Integer) { 
			asnEncodeInt(buffer,INTEGER_TAG,((Integer)asnObject).intValue());
		}
		else if (asnObject instanceof SMG_OctetString) { 
			asnEncodeOctetString(buffer,OCTET_TAG,((SMG_OctetString)asnObject).value);
		}
		else if (asnObject instanceof SMG_Gauge) { 
			asnEncodeUInt(buffer,GAUGE_TAG,(int)((SMG_Gauge)asnObject).getValue());
		}
		else if (asnObject instanceof SMG_Counter) { 
			asnEncodeUInt(buffer,COUNTER_TAG,(int)((SMG_Counter)asnObject).getValue());
		}
		else if (asnObject instanceof SMG_TimeTicks) { 
			asnEncodeUInt(buffer,TIMETICKS_TAG,(int)((SMG_TimeTicks)asnObject).getValue());
		}
		else if (asnObject instanceof SMG_IPAddress) {
			asnEncodeOctetString(buffer,IPADDRESS_TAG,((SMG_IPAddress)asnObject).getBytes());
		}
		else if (asnObject instanceof SMG_Null) {
			asnEncodeNull(buffer,NULL_TAG);
		}
		else if (asnObject instanceof SMG_OID) { 
			asnEncodeOid(buffer,OID_TAG,((SMG_OID)asnObject).value);
		}
		else if (asnObject instanceof SMG_NoSuchObject) { 
			asnEncodeNull(buffer,NOSUCHOBJECT_TAG);
		}
		else if (asnObject instanceof SMG_NoSuchInstance) { 
			asnEncodeNull(buffer,NOSUCHINSTANCE_TAG);
		}
		else if (asnObject instanceof SMG_EndOfMibView) { 
			asnEncodeNull(buffer,ENDOFMIBVIEW_TAG);
		}
	}

	/**
	 * Pretty print a range of the buffer, restoring the buffer's
	 * index afterwards.
	 *
	 * @param buffer the Byte array containing the BER encoding.
	 * @param tab the tab level of the display.
	 * @param indexFrom starting location for display.
	 * @param indexTo ending location for display.
	 */
	public static void uriPrettyPrint(SMG_SnmpMsgBuffer buffer,
						int tab, int indexFrom, int indexTo) {
		int oldexIndex = buffer.index;
		if (indexFrom >= buffer.buf.length) return;
		buffer.index = indexFrom;
		prettyPrint(buffer, tab, indexTo);
		buffer.index = oldexIndex;
	}

	/**
	 * Log the decoded contents of the buffer from its current
	 * index up to the given end.
	 *
	 * @param buffer the Byte array containing the BER encoding.
	 * @param tab the tab level of the display.
	 * @param index ending location for display.
	 */
	public static void prettyPrint(SMG_SnmpMsgBuffer buffer, int tab, int index) {
	
		String tabs;
   
		if (buffer.index > buffer.buf.length) return;
		else if (buffer.index == buffer.buf.length) return;

     
		StringBuffer temp = new StringBuffer();
		for (int i=0; i < tab; i++) {
			temp.append(" ");
		}
		tabs = temp.toString();
		int i=0;
		while (buffer.index < index) {
			try {
				switch(buffer.buf[buffer.index]) {
					case NULL_TAG:
						MGR_Utilities.LOGMSG(3, "SMG: ",tabs+"Null");
						asnDecodeNull(buffer); 
						break;
					case INTEGER_TAG:
						MGR_Utilities.LOGMSG(3, "SMG: ",tabs+
							"Int ="+asnDecodeInt(buffer));
						break;
					case OCTET_TAG:
						buffer.index++; 
						MGR_Utilities.LOGMSG(3, "SMG: ",tabs+
							"OctetString [0x"+Integer.toHexString(
							asnReadLen(buffer))+"] =");
						buffer.index--;
						MGR_Utilities.LOGMSG(3, "SMG: ",SMG_Hex.toString(
							asnDecodeOctetString(buffer))); 
						break;
					case OID_TAG:
						MGR_Utilities.LOGMSG(3, "SMG: ",tabs+
							"OID ="+(new SMG_OID(asnDecodeOid(buffer)).toString()));
						break;
					case IPADDRESS_TAG:
						MGR_Utilities.LOGMSG(3, "SMG: ",tabs+
							"IP Address ="+SMG_Hex.toString(
							asnDecodeOctetString(buffer)));
						break;
					case COUNTER_TAG:
						MGR_Utilities.LOGMSG(3, "SMG: ",tabs+
							"Counter ="+asnDecodeUInt(buffer));
						break;
					case GAUGE_TAG:
						MGR_Utilities.LOGMSG(3, "SMG: ",tabs+
							"Gauge ="+asnDecodeUInt(buffer));
						break;
					case TIMETICKS_TAG:
						MGR_Utilities.LOGMSG(3, "SMG: ",tabs+
							"TIMETICKS ="+asnDecodeUInt(buffer));
						break;
					case NOSUCHOBJECT_TAG:
						MGR_Utilities.LOGMSG(3, "SMG: ",tabs+
							"NoSuchObject");
 						asnDecodeNull(buffer);
						break;
					case NOSUCHINSTANCE_TAG:
						MGR_Utilities.LOGMSG(3, "SMG: ",tabs+
							"NoSuchInstance");
 						asnDecodeNull(buffer);
						break;
					case ENDOFMIBVIEW_TAG:
						MGR_Utilities.LOGMSG(3, "SMG: ",tabs+
							"EndOfMibView");
						asnDecodeNull(buffer);
						break;
					case GET_TAG:
						buffer.index++;
						int tlen =asnDecodeLen(buffer);
						MGR_Utilities.LOGMSG(3, "SMG: ",tabs+
							"GET ["+tlen+"]");
						prettyPrint(buffer, tab+2, index);
						break;
		 			case GETNEXT_TAG:
						buffer.index++;
						tlen =asnDecodeLen(buffer);
						MGR_Utilities.LOGMSG(3, "SMG: ", tabs+
							"GET NEXT ["+tlen+"]");
						prettyPrint(buffer, tab+2, index);
						break;
					case RESPONSE_TAG:
						buffer.index++;
						tlen =asnDecodeLen(buffer);
						MGR_Utilities.LOGMSG(3, "SMG: ",tabs+
							"RESPONSE ["+tlen+"]");
						prettyPrint(buffer, tab+2, index);
						break;

					case SET_TAG:
						buffer.index++;
						tlen =asnDecodeLen(buffer);
						MGR_Utilities.LOGMSG(3, "SMG: ", tabs+
							"SET ["+tlen+"]");
						prettyPrint(buffer, tab+2, index);
						break;
					case GETBULK_TAG:
						buffer.index++;
						tlen =asnDecodeLen(buffer);
						MGR_Utilities.LOGMSG(3, "SMG: ", tabs+
							"GET BULK ["+tlen+"]");
						prettyPrint(buffer, tab+2, index);
						break;
					case INFORM_TAG:
						buffer.index++;
						tlen =asnDecodeLen(buffer);
						MGR_Utilities.LOGMSG(3, "SMG: ", tabs+
							"Inform ["+tlen+"]");
						prettyPrint(buffer, tab+2, index);
						break;
					case REPORT_TAG:
						buffer.index++;
						tlen =asnDecodeLen(buffer);
						MGR_Utilities.LOGMSG(3, "SMG: ",tabs+
							"Report ["+tlen+"]");
						prettyPrint(buffer, tab+2, index);
						break;
					case SEQUENCE_TAG:
						buffer.index++;
						tlen =asnDecodeLen(buffer);
						MGR_Utilities.LOGMSG(3, "SMG: ",tabs+
							"Sequence ["+tlen+"]");
						prettyPrint(buffer, tab+2, index);
						break;
					case 0x00:
						/* end of contents: stop on a zero length */
						tlen = asnDecodeLen(buffer); 
						if (tlen == 0) return; 
						break;
					default:
						MGR_Utilities.LOGMSG(3, "SMG: ",tabs+
							(buffer.buf[buffer.index]) + " --- Huh?!");
						asnDecodeHeader(buffer);
						MGR_Utilities.LOGMSG(3, "SMG: "," (len="+buffer.len);
						buffer.index+=buffer.len;
						break;
				}
			}
			catch (Exception localException) {
				MGR_Utilities.LOGMSG(1, "SMG: ","Error in parse:");
				localException.printStackTrace();
			}
		}
	}

//============== Decoding PDUs ==============//

	/**
	 * Match two byte arrays.
	 *
	 * @param value1 array of bytes to match.
	 * @param value2 array of bytes to match.
	 *
	 * @return true if the arrays equal each other.
	 */
	static boolean matchByte(byte[] value1, byte[] value2) {
		if (value1 == null || value2 == null) return false;
		if (value1.length != value2.length) return false;
		for (int i=0; i < value1.length; i++)
			if (value1[i] != value2[i]) return false;
		return true;
	}

	/**
	 * Log every sixteenth byte of the buffer in hex.
	 */
	public static void dump(byte[] v) {
		for (int i=0; i < v.length; i++) {
			if ((i%16) == 0) {
				MGR_Utilities.LOGMSG(3, "SMG: ",Integer.toHexString(0xFF&v[i])+" ");
			}
		}
	}

	/**
	 * Compute the encoded length of the variable bindings.
	 * Get, get-next and get-bulk requests only carry the variable IDs
	 * (each with a NULL value); all other operations carry the
	 * full variable bindings.
	 */
	public static int calculate_vb_length(SMG_SnmpPDU aPDU) {
		int length = 0;
		int subLength;

		SMG_SnmpVarBind varBind;
		int vblSize = aPDU.varBindList.size(); 
        
		/* variableBindings */  
		if ((aPDU.operation == 0) ||
							(aPDU.operation == 1) ||
							(aPDU.operation == 4)) {
			for (int i=0; i<vblSize; i += 1){
				varBind = (SMG_SnmpVarBind) aPDU.varBindList.elementAt(i); 
				subLength = getOIDlength(varBind); 
				subLength = subLength + 3 + SMG_SnmpBERlength.size(subLength); 
				length = length + subLength + 1 +
				SMG_SnmpBERlength.size(subLength);
			}
		}
		else {
			for(int i=0; i<vblSize; i += 1){
				varBind = (SMG_SnmpVarBind) aPDU.varBindList.elementAt(i); 
				subLength = getBERlength(varBind);
				length = length + subLength + 1 + SMG_SnmpBERlength.size(subLength);
			} 
		}
		return length;
	}

	/*============== BER length and array handling utilities ==============*/
	/*
	 * Keep a record of the ASN length of the various BER objects.
	 *
	 * @param aVarBind the binding.
	 *
	 * @return the BER length.
	 */
	public static int getBERlength(SMG_SnmpVarBind aVarBind) {
		int length = 0;

		if (aVarBind.oidBERlength == 0) getOIDlength(aVarBind);
		length = aVarBind.oidBERlength + 1 + 
			SMG_SnmpBERlength.size(aVarBind.oidBERlength); 

		if (aVarBind.varBERlength == 0) getVarLength(aVarBind);
		return length + 1 + aVarBind.varBERlength + 
			SMG_SnmpBERlength.size(aVarBind.varBERlength);
	}
   
	/**
	 * Keep track of the total length of all varbind object identifiers
	 * for a speedy encode.
	 *
	 * @param aVarBind the binding.
	 *
	 * @return the varbind identifier's length.
	 */
	public static int getOIDlength(SMG_SnmpVarBind aVarBind) {
		if (aVarBind.oidBERlength == 0) //(need to calculate value)
		aVarBind.oidBERlength = 
			aVarBind.oid.getBERlength(); 
					 
		return aVarBind.oidBERlength;
	} 

	/**
	 * Keep track of the total length of all varbind objects.
	 *
	 * @param aVarBind the binding.
	 *
	 * @return the varbind's length.
	 */
	public static int getVarLength(SMG_SnmpVarBind aVarBind) {
		if (aVarBind.varBERlength == 0){ //(need to calculate value) 
			if (aVarBind.variable instanceof Integer) {
				int intValue = ((Integer)aVarBind.variable).intValue();
				if ((intValue < 0x80) && (intValue >= -0x80)) aVarBind.varBERlength = 1;
				else if ((intValue < 0x8000) && (intValue >= -0x8000)) aVarBind.varBERlength = 2;
				else if ((intValue < 0x800000) && (intValue >= -0x800000)) aVarBind.varBERlength = 3;
				else aVarBind.varBERlength = 4;
			}
			else if (aVarBind.variable instanceof SMG_OctetString)
				aVarBind.varBERlength = ((SMG_OctetString)aVarBind.variable).value.length;
			else if (aVarBind.variable instanceof SMG_Gauge) 
				aVarBind.varBERlength = getLongLength(((SMG_Gauge)aVarBind.variable).value);
			else if (aVarBind.variable instanceof SMG_TimeTicks) 
				aVarBind.varBERlength = getLongLength(((SMG_TimeTicks)aVarBind.variable).value);
			else if (aVarBind.variable instanceof SMG_IPAddress)
				aVarBind.varBERlength = 4;
			else if (aVarBind.variable instanceof SMG_Null)
				aVarBind.varBERlength = 0;
			else if (aVarBind.variable instanceof SMG_Counter) 
				aVarBind.varBERlength = getLongLength(((SMG_Counter)aVarBind.variable).value);
			else if (aVarBind.variable instanceof SMG_Counter64)	
				aVarBind.varBERlength = getLongLength(((SMG_Counter64)aVarBind.variable).value);
			else if (aVarBind.variable instanceof SMG_OID)
				aVarBind.varBERlength =
					((SMG_OID)aVarBind.variable).getBERlength();
			else if (aVarBind.variable instanceof SMG_NoSuchObject)	
				aVarBind.varBERlength = 0;
			else if (aVarBind.variable instanceof SMG_NoSuchInstance)
				aVarBind.varBERlength = 0;
			else if (aVarBind.variable instanceof SMG_EndOfMibView) 
				aVarBind.varBERlength = 0;
		}
		return aVarBind.varBERlength;
	} 

	/**
	 * Get the length of a long.
	 *
	 * @param value the number to measure.
	 *
	 * @return the length of this long.
	 */
	public static int getLongLength(long value) {
		if (value < 0L) return 9; //-ve Longs not supported 
		else if (value < 0x80L) return 1;
		else if (value < 0x8000L) return 2;
		else if (value < 0x800000L) return 3;
		else if (value < 0x80000000L) return 4;
		else if (value < 0x8000000000L) return 5;
		else if (value < 0x800000000000L) return 6;
		else if (value < 0x80000000000000L) return 7;
		else if (value <= 0x7F00000000000000L) return 8;
		else return 9; 
	}

	/**
	 * Convert from the encoded form of an ASN1 value to
	 * a SMG_OID.
	 *
	 * @param in the array of bytes to convert.
	 * @param offset starting offset in the array.
	 *
	 * @return the data as an array of longs.
	 */
	private static long[] decode_OID(byte[] in, int offset) {

		/*The first byte is the type (Should already know that)*/
		/*The next byte is the length of the field*/
		int length = SMG_SnmpBERlength.decode(in, ++offset);
		offset += SMG_SnmpBERlength.size(in, offset);

		/*Count the subidentifiers*/
		int size = 2;
		for (int i=offset + 1, end=offset+length; i < end; i += 1) 
			if (in[i] >= 0) size += 1;

		/* Set the new OID */
		long[] out = new long[size];

		/*The first element of the string is special*/
		if (in[offset] == (byte)'+') {
			out[0] = 1;
			out[1] = 3;
		} 
  		else { 
			out[0] = (long) (in[offset] / 40);
			out[1] = (long) (in[offset] % 40);
		}
		offset += 1;
       
		/*Decode the remaining subidentifiers*/
		for (int i = 2; i < size; i += 1) {
			if (in[offset] >= 0) out[i] = in[offset++];
			else {
				out[i] = 0;
				do {
					out[i] = (out[i] << 7) | (in[offset] & 0x7F);
				} while (in[offset++] < 0);
			} 
		} 
	return out;
	} 

	/**
	 * Convert from the encoded form of an ASN1 value to
	 * a SMG_OctetString or a SMG_Gauge or a SMG_Counter...
	 *
	 * @param in the array of bytes to convert.
	 * @param offset starting offset in the array.
	 *
	 * @return the converted value.
	 */
	private static Serializable decode_snmp_var(byte[] in, int offset) {
		byte variableType = in[offset];
		Serializable returnObject = null;
		byte[] o;

		if (variableType == COUNTER_TAG)
			returnObject = new SMG_Counter(decode_long(in, offset));
		else if (variableType == GAUGE_TAG)
			returnObject = new SMG_Gauge(decode_long(in, offset));	
		else if (variableType == INTEGER_TAG) 
			returnObject = new Integer(decode_int(in, offset));
		else if (variableType == COUNTER64_TAG) 
			returnObject = new SMG_Counter64(decode_long(in, offset));
		else if (variableType == TIMETICKS_TAG) 
			returnObject = new SMG_TimeTicks(decode_long(in, offset));	
		else if (variableType == OCTET_TAG) {
			int length = 
				SMG_SnmpBERlength.decode(in, ++offset);
			o = new byte[length];
			offset += SMG_SnmpBERlength.size(in, offset);
			System.arraycopy(in, offset, o, 0, o.length);
			returnObject = new SMG_OctetString(o);
		}
		else if (variableType == IPADDRESS_TAG) 
			returnObject = new SMG_IPAddress(in, offset+2);
		else if (variableType == OID_TAG) 
			returnObject = new SMG_OID(decode_OID(in, offset), true);	
		else if (variableType == NULL_TAG)
			returnObject = nullInstance;
		else if (variableType == NOSUCHOBJECT_TAG) 
			returnObject = new SMG_NoSuchObject();
		else if (variableType == NOSUCHINSTANCE_TAG)
			returnObject = new SMG_NoSuchInstance();
		else if (variableType == ENDOFMIBVIEW_TAG)
			returnObject = new SMG_EndOfMibView();
		else if (variableType == OPAQUE_TAG) {
			int length = 
				SMG_SnmpBERlength.decode(in, ++offset);
			o = new byte[length];
			offset += SMG_SnmpBERlength.size(in, offset);
			System.arraycopy(in, offset, o, 0, o.length);
			returnObject = new SMG_Opaque(o);	
		}
		else returnObject = nullInstance;

	return returnObject;
	}

	protected static int decode_int(byte[] in, int offset) {
		int value = (in[offset + 2] >= 0) ? 0 : -1;

		for(int i = offset + 2, end=i+in[offset + 1]; i < end; i += 1) 
			value = (value << 8) | (in[i] & 0xFF);

		return value;
	}
  
	private static long decode_long(byte[] in, int offset) {
		long value = (in[offset + 2] >= 0) ? 0L : -1L;

		for (int i = offset + 2, end=i+in[offset + 1]; i < end; i += 1) 
			value = (value << 8) | (in[i] & 0xFF);

		return value;
	} 

  /**
   * The next field will be tagged at  "in[offset + 1 + length]".
   *
   * @param in the array of bytes that is the BER encoding.
   * @param offset starting offset in the array.
   *
   * @return the offset to the next field.
   */
  protected static int nextField(byte[] in, int offset) {
    int length;
    if (in[++offset] >= 0) 
      length = in[offset] + 2;
    else {    
      int octet = in[offset] & 0x7F;
      length = 0;
      for (int i = 0; i < octet; i += 1) 
	length = (length << 8) | (in[++offset] & 0xFF);
      length += octet+2;
    } 
    
    return length;
  }

  private static int encode_oid(byte[] out, int offset, SMG_OID oid, int oidLength) {
    
    out[offset++] = OID_TAG;
    offset = SMG_SnmpBERlength.encode(oidLength, out, offset);
    int j = offset;
    long[] oidValue = oid.value;
    int oidLength0 = oidValue.length; 

    /*The first byte is a combination of the first two fields */
    out[j++] = (byte) ((40 * oidValue[0]) + oidValue[1]); 
    
    /*Now encode the rest of the string */

    for (int i=2; i < oidLength0; i += 1) {	 
      //Get the actual value
      long l=oidValue[i];

      if ((l >= 0L) && (l < 0x80L)) out[j++] = (byte) l;
      else { //The number requires 2 or more bytes.

        int shift = 7;

        // Negative values are written with the widest shift.
        if (l < 0L) shift = 49;
        else if (l >= 0x4000L) {  
	  if (l < 0x200000L) shift = 14;
	  else if (l < 0x10000000L) shift = 21;
	  else if (l < 0x800000000L) shift = 28;
	  else if (l < 0x40000000000L) shift = 35;
	  else if (l < 0x2000000000000L) shift = 42;
	  else shift = 49;
	}
    
	//Create the encoded pieces
	do {
          // Use Triple Shift Operator here to avoid the spurious bit
          out[j++] = (byte) (0x80 | (l >>> shift));
        } while ((shift -= 7) > 0);

    // This is the final portion, without the continuation bit
    out[j++] = (byte) (l & 0x7F);
      }
    }

    return j;
  }

  private static int encode_snmp_var(byte[] out, int offset, java.io.Serializable value, int valueLength) {

    if (value instanceof Integer) {
    	out[offset++] = INTEGER_TAG;
	// int
	out[offset++] = (byte) valueLength;

	for (int i=0, v=((Integer) value).intValue(), k= (valueLength-1)*8; i < valueLength; i += 1, k -= 8) { 
	   out[offset++] = (byte) (v >> k);
	} 
    }
    else if (value instanceof SMG_OctetString) {
    	// octetString
	byte[] o = ((SMG_OctetString) value).value;
	out[offset++] = OCTET_TAG;
	int j = SMG_SnmpBERlength.encode(valueLength, out, offset);
	System.arraycopy(o, 0, out, j, valueLength);
	offset = j + valueLength;	    
    }
    else if (value instanceof SMG_Gauge) { 
	out[offset++] = GAUGE_TAG;
	offset = encode_long(out, offset, valueLength, ((SMG_Gauge) value).value); 
    }
    else if (value instanceof SMG_TimeTicks) { 
	out[offset++] = TIMETICKS_TAG;
	offset = encode_long(out, offset, valueLength, ((SMG_TimeTicks) value).value);	    
    }
    else if (value instanceof SMG_IPAddress) 
    	offset = encodeIpAddressAndTag(((SMG_IPAddress)value).getIpAddress(),out,offset);
    else if (value instanceof SMG_Null) {
	out[offset++] = NULL_TAG;	
	out[offset++] = (byte) 0x00;
    }
    else if (value instanceof SMG_Counter) { 
	out[offset++] = COUNTER_TAG;
	offset = encode_long(out, offset, valueLength, ((SMG_Counter) value).value);	    
    }
    else if (value instanceof SMG_Counter64) { 
	out[offset++] = COUNTER64_TAG;
	offset = encode_long(out, offset, valueLength, ((SMG_Counter64) value).value);	    
    }
    else if (value instanceof SMG_OID)
      offset = encode_oid(out, offset, (SMG_OID) value, valueLength);
    else if (value instanceof SMG_NoSuchObject) { 
	out[offset++] = NOSUCHOBJECT_TAG;
	out[offset++] = (byte) 0x00;
    }
    else if (value instanceof SMG_NoSuchInstance) { 
	out[offset++] = NOSUCHINSTANCE_TAG;
	out[offset++] = (byte) 0x00;
    }
    else if (value instanceof SMG_EndOfMibView) { 
	out[offset++] = ENDOFMIBVIEW_TAG;  
	out[offset++] = (byte) 0x00;
    }  
	else if (value instanceof SMG_Opaque) { 
	byte[] o = ((SMG_Opaque) value).value;
	out[offset++] = OPAQUE_TAG;
	int j = SMG_SnmpBERlength.encode(valueLength, out, offset);
	System.arraycopy(o, 0, out, j, valueLength);
	offset = j + valueLength;	
    }

    
    return offset;
  } 

	/**
	 * Get the length of an int.
	 *
	 * @param value an integer.
	 *
	 * @return the length integer.
	 */
	public static int intLength(int value) {
		if ((value < 0x80) && (value >= -0x80)) return 1;
		else if ((value < 0x8000) && (value > -0x8000)) return 2;
		else if ((value < 0x800000) && (value > -0x800000)) return 3;
		else return 4;
	}

	/**
	 * Encode an integer.
	 *
	 * @param length the int's length.
	 * @param value the value to encode.
	 * @param out the buffer to put the encoding into.
	 * @param offset starting position.
	 *
	 * @return the updated offset.
	 */
	protected static int encodeInt(int length,  int value, byte[] out, int offset) {
		for(int i = 0, k = (length - 1)*8; i < length; i += 1, k -= 8) { 
			out[offset++] = (byte) (value >> k);
		} 
		return offset;
	}

	/*
	 * Put a long as an encoded ASN1 byte array.
	 *
	 * @param out the buffer to add the encoding to.
	 * @param offset starting offset.
	 * @param length length of th long.
	 * @param value the data to encode.
	 *
	 * @return the updated offset.
	 */
	private static int encode_long(byte[] out, int offset, int length, long value) {
		out[offset++] = (byte) length;

		for (int i=0, k= (length-1)*8; i < length; i += 1, k -= 8) { 
			if (k == 64) out[offset++] = (byte) 0;
			else out[offset++] = (byte) ((value >> k) & 0xFFL);
		} 

		return offset;
	} 

	/**
	 * Put an IP Address as an encoded ASN.1 byte array.
	 *
	 * @param anIPAddress the string with the IP address.
	 * @param out the buffer to add the encoding to.
	 * @param offset starting offset.
	 *
	 * @return the updated offset.
	 */
	private static int encodeIpAddressAndTag(String anIPAddress, byte[] out, int offset) {

		out[offset++] = IPADDRESS_TAG;
		out[offset++] = 4;

		StringTokenizer st = new StringTokenizer(anIPAddress, ".");

		String part = st.nextToken() ;
		out[offset++] = (byte) Integer.parseInt(part);
		part = st.nextToken() ;
		out[offset++] = (byte) Integer.parseInt(part);
		part = st.nextToken() ;
		out[offset++] = (byte) Integer.parseInt(part);
		part = st.nextToken() ;
		out[offset++] = (byte) Integer.parseInt(part);

		return offset;
	} 

  private static final byte opType[] = {
    GET_TAG, GETNEXT_TAG, RESPONSE_TAG, SET_TAG, GETBULK_TAG, INFORM_TAG, REPORT_TAG}; 

  /**
   * Take a SnmpPDU, and encode it for sending over UDP on the assumption
   * that it is a version 1 PDU.
   *
   * @param pdu the PDU to encode.
   *
   * @exception SnmpEncodeException for an encoding error.
   */
  public static byte[] encode(SMG_SnmpPDU pdu) throws SMG_SnmpEncodeException { 
    return encode(pdu, null); 
  }

  /**
   * Take a SnmpPDU and encode it for sending over UDP.
   *
   * @param pdu the PDU to encode.
   * @param sessionInfo the session information.
   *
   * @return the encoded buffer containing the PDU.
   *
   * @exception SnmpEncodeException for an encoding error.
   */
  public static byte[] encode(SMG_SnmpPDU pdu, SMG_SessionInfo sessionInfo) throws SMG_SnmpEncodeException {
    SMG_OctetString comm_name = null; 
    // Use the session's community name if one is given,
    // otherwise the one carried by the PDU
    if (sessionInfo != null) {
      if (pdu.operation == 3) 
        comm_name = ((SMG_SessionInfoCommString)sessionInfo).setCommunityNameOctet;
      else comm_name = ((SMG_SessionInfoCommString)sessionInfo).getCommunityNameOctet;
    } 
    else comm_name = pdu.communityString;
 
    //Get the VB list
    int vb_SEQ = calculate_vb_length(pdu);
    int vb_SEQ_SEQ = vb_SEQ + 1 + SMG_SnmpBERlength.size(vb_SEQ); 
    int numberElements = pdu.varBindList.size();
    int requestIdLen = intLength(pdu.requestId);
    int errorStatusLen = intLength(pdu.errorStatus);
    int errorIndexLen = intLength(pdu.errorIndex);
    int getPdu = vb_SEQ_SEQ + (2 + requestIdLen)+ (2 + errorStatusLen)+ (2 + errorIndexLen);
    int p = getPdu + 1 +SMG_SnmpBERlength.size(getPdu); 
    p += 3; // for version
    int comm_name_len = comm_name.value.length; //Community Name 
    p += (1 + SMG_SnmpBERlength.size(comm_name_len));
    if(SMG_SnmpBERlength.size(comm_name_len) != 1) {
    	MGR_Utilities.LOGMSG(1, "SMG: ", "CommunityNameLen != 1 -- actual is " + SMG_SnmpBERlength.size(comm_name_len));
	}
    //Fill in rest of length
    p += comm_name_len;
    int P = p; // the body length 
    p += (1 + SMG_SnmpBERlength.size(p)); 

    // Now allocate the buffer.
    byte[] bytes2send;
    bytes2send = new byte[p];
    p = 0; 
    int i = 0;
    
    bytes2send[p++] = SEQUENCE_TAG;
    p = SMG_SnmpBERlength.encode(P, bytes2send, p);
		
    //Write 0 for version 1
    bytes2send[p++] = INTEGER_TAG;
    bytes2send[p++] = (byte) 0x01;
    bytes2send[p++] = (byte) 0x00;
    
    //Community Name 
    bytes2send[p++] = OCTET_TAG;
    p = SMG_SnmpBERlength.encode(comm_name_len, bytes2send, p);
    for (i=0; i < comm_name_len; i += 1) 
      bytes2send[p++] = comm_name.value[i];

    //Write the actual PDU here
    bytes2send[p++] = opType[pdu.operation];
    p = SMG_SnmpBERlength.encode(getPdu, bytes2send, p);

    /*Write request id*/
    bytes2send[p++] = INTEGER_TAG;
    p = SMG_SnmpBERlength.encode(requestIdLen, bytes2send, p);
    pdu.requestIdPos = p;
    p = encodeInt(requestIdLen, pdu.requestId,bytes2send,p);  

    /*Write errorStatus*/
    bytes2send[p++] = INTEGER_TAG;
    p = SMG_SnmpBERlength.encode(errorStatusLen, bytes2send, p);
    p = encodeInt(errorStatusLen, pdu.errorStatus,bytes2send,p);
    
    //Write errorIndex
    bytes2send[p++] = INTEGER_TAG;
    p = SMG_SnmpBERlength.encode(errorIndexLen, bytes2send, p);
    p = encodeInt(errorIndexLen, pdu.errorIndex,bytes2send,p);

    /*Write the sequence containing all the varbind lists*/
    bytes2send[p++] = SEQUENCE_TAG;
    p = SMG_SnmpBERlength.encode(vb_SEQ, bytes2send, p); 
     
    if ((pdu.operation == 0) ||
                             (pdu.operation == 1) ||
                             (pdu.operation == 4)) {
      for (i = 0; i < numberElements; i++) { 
		bytes2send[p++] = SEQUENCE_TAG;
		SMG_SnmpVarBind smptemp = ((SMG_SnmpVarBind)
                                         pdu.varBindList.elementAt(i)); 
	int oidLength = getOIDlength(smptemp); //get size of oinstance
	p = SMG_SnmpBERlength.encode(oidLength + 3 + 
					SMG_SnmpBERlength.size(oidLength), bytes2send, p); 
	p = encode_oid(bytes2send, p, smptemp.oid, smptemp.oidBERlength); 
		bytes2send[p++] = NULL_TAG; //put in some 0's
		bytes2send[p++] = (byte) 0x00;
      }
    }
    else {
      for (i = 0; i < numberElements; i++) { 
		bytes2send[p++] = SEQUENCE_TAG;
      	SMG_SnmpVarBind smptemp = ((SMG_SnmpVarBind)
                                           pdu.varBindList.elementAt(i));
	int bSize = getBERlength(smptemp);
	p = SMG_SnmpBERlength.encode(bSize, bytes2send, p); 
	p = encode_oid(bytes2send, p, smptemp.oid, smptemp.oidBERlength);

		// Encode the rest
	p = encode_snmp_var(bytes2send, p, smptemp.variable, smptemp.varBERlength);
      } 
    } 
    return bytes2send;
  }

  /**
   * deal with a byte array containing encoded ASN - convert back to PDU
   *
   * @param bytes the BER encoding.
   *
   * @return the new PDU.
   */
  public static SMG_SnmpPDU decodePDU(byte[] bytes) {
    SMG_SnmpPDU pdu=new SMG_SnmpPDU();
    decode(pdu,bytes,-1);
    return pdu;
  }

	public static SMG_SnmpPDU decodePDU(byte[] bytes, int totalBytes) {
		SMG_SnmpPDU pdu=new SMG_SnmpPDU();
		decode(pdu,bytes,totalBytes);
		return pdu;
	}

  private static void decode(SMG_SnmpPDU returnPDU, byte[] bytes, int totalBytes) {
    int offset = 0; 

    try {
      if (bytes[offset] == SEQUENCE_TAG) {
	/*Skip the type*/
	++offset;

	//Skip Length bytes
	offset += SMG_SnmpBERlength.size(bytes, offset);
      
	//Get Integer containing the SNMP version
	if (bytes[offset] == INTEGER_TAG) {   
	  returnPDU.version = bytes[offset + 2];
	  offset += 3;
	}
	else decodeError("RequestID is not tagged as an Integer", offset, bytes,totalBytes);
      
	//Get Community name
	// Community name should be an OctetString
	if (bytes[offset] == OCTET_TAG) {
	  int lens = SMG_SnmpBERlength.decode(bytes, offset + 1);
	  returnPDU.communityString = new SMG_OctetString(bytes, offset + 2, lens);
	  offset += nextField(bytes, offset);    
	}
	else {
	  if (returnPDU.version != 0) throw new SMG_SnmpWrongVersion("Version 1 PDU contains version : " + returnPDU.version);
	  decodeError("CommunityName is not tagged as an OctetString", offset, bytes,totalBytes);
	}
      }

      switch (bytes[offset]) {
      case GET_TAG : 
  	returnPDU.operation=0;
	break;
      case SET_TAG : 
  	returnPDU.operation=3;
	break;
      case RESPONSE_TAG : 
  	returnPDU.operation=2;
	break;
      case GETNEXT_TAG : 
  	returnPDU.operation=1;
	break;
      default:
  	returnPDU.operation=7;
	break;
      }
    
    
      // The PDU will be tagged with GET/SET etc.
      offset = offset + 1;

      /*Set the offset to right after the ASN1 Length code*/
      offset += SMG_SnmpBERlength.size(bytes, offset);

      //Get RequestID
      if (bytes[offset] == INTEGER_TAG) {   
	returnPDU.requestId = decode_int(bytes, offset);
	offset += nextField(bytes, offset);    
      }
      else {
	decodeError("RequestID is not tagged as an Integer", offset, bytes,totalBytes);
      }

      // Get Error Status

      if (bytes[offset] == INTEGER_TAG) {   
	returnPDU.errorStatus = bytes[offset + 2];
	offset += 3;
      }
      else {
	decodeError("ErrorStatus is not tagged as an Integer", offset, bytes, totalBytes);
      }
    
      // Get Error Index
      if (bytes[offset] == INTEGER_TAG) {   
	if (bytes[offset+1] == 1) {
	  returnPDU.errorIndex = bytes[offset + 2];
	  offset += 3;
	} 
	else {
	  returnPDU.errorIndex = decode_int(bytes, offset);
	  offset += nextField(bytes, offset);    
	}
      }
      else decodeError("ErrorIndex is not tagged as an Integer", offset, bytes, totalBytes);
   
      // Get Varbinding list
      returnPDU.varBindList = decode_varBindList(bytes, offset, totalBytes); 
    }
    catch (Exception e) {
      e.printStackTrace();
      returnPDU.errorStatus = SMG_SnmpPDU.DECODEERROR;
    }

  } 

  private static Vector decode_varBindList(byte[] bytes, int offset, int totalBytes) throws Exception   {
    if (bytes[offset] == SEQUENCE_TAG) {
      Vector doVector = new Vector();
  
      int vb_seq_len = offset + nextField(bytes, offset);
      int this_vb_len = offset + 1;
      this_vb_len += SMG_SnmpBERlength.size(bytes, this_vb_len);
      
      //Keep on going until we have processed the list
      while (this_vb_len < vb_seq_len) { 
	if (bytes[this_vb_len] == SEQUENCE_TAG) {
	  this_vb_len += 1;
	  this_vb_len += SMG_SnmpBERlength.size(bytes, this_vb_len);
    
	  long temp[] = decode_OID(bytes, this_vb_len);
	  SMG_OID oid = new SMG_OID(temp, true);
	  
	  //Skip to the variable
	  this_vb_len += nextField(bytes, this_vb_len); 
          // Now we have the variable
	  Serializable var = decode_snmp_var(bytes, this_vb_len);
          // Prepare for next element (if any)
	  this_vb_len += nextField(bytes, this_vb_len);          
	  doVector.addElement(new SMG_SnmpVarBind(oid, var));
	}
	else decodeError("Var Bind is not tagged as a Sequence", this_vb_len, bytes, totalBytes);
      }
      return doVector;
    }
    else {
  	decodeError("Var Bind List is not tagged as a Sequence", offset, bytes, totalBytes);
    }
    return null;
  }

  

  private static void decodeError(String errMsg, int offset, byte[] bytes, int totalBytes) throws SMG_SnmpDecodeException {
    SMG_SnmpDecodeException up = new SMG_SnmpDecodeException(errMsg + " at location " + offset +
							" - it contains " +
							SMG_Hex.toString(bytes[offset]) +
							" total PDU length = " + totalBytes
							);
	   if (totalBytes > 0) 
		MGR_Utilities.LOGMSG(1, "SMG: ",SMG_Hex.toString(bytes,0,totalBytes));
	   else
		MGR_Utilities.LOGMSG(1, "SMG: ",SMG_Hex.toString(bytes));
		
    throw up;
  }

  /*============== SNMP v2 Stuff ==============*/
  private static int encode_V2_pdu(SMG_SnmpV2PDU pdu, byte[] out,
                                   int offset,
				   int pdu_len,
			           int RequestIdLen,
			           int pdu2Len,
			           int pdu3Len,
			           int vblenSizeLength) {

    out[offset++] = opType[(pdu.operation == SMG_SnmpPDU.REPORT) ? 6 : pdu.operation];
    offset = SMG_SnmpBERlength.encode(pdu_len, out, offset);

    // write request ID
    out[offset++] = INTEGER_TAG;
    offset = SMG_SnmpBERlength.encode(RequestIdLen,out, offset);
    offset = encodeInt(RequestIdLen, pdu.requestId, out, offset);

    // write errorStatus/Non repeaters here
    if (pdu.operation==4) {
       out[offset++] = INTEGER_TAG;
       offset = SMG_SnmpBERlength.encode(pdu2Len,out, offset);
       offset = encodeInt(pdu2Len,pdu.nonRepeaters,out,offset);

      out[offset++] = INTEGER_TAG;
      offset = SMG_SnmpBERlength.encode(pdu3Len,out, offset);
      offset = encodeInt(pdu3Len, pdu.maxRepetitions, out, offset);
    }
    else {   // this is the normal variable bind with errorStatus/errorIndex
       out[offset++] = INTEGER_TAG;
       offset = SMG_SnmpBERlength.encode(pdu2Len,out, offset);
       offset = encodeInt(pdu2Len,pdu.errorStatus,out,offset);
      
      out[offset++] = INTEGER_TAG;
      offset = SMG_SnmpBERlength.encode(pdu3Len,out, offset);
      offset = encodeInt(pdu3Len, pdu.errorIndex, out, offset);
    }

    // write sequence of variable binds 
    out[offset++] = SEQUENCE_TAG;
    offset = SMG_SnmpBERlength.encode(vblenSizeLength, out, offset);
    SMG_SnmpVarBind smptemp;
    int numberElements = pdu.varBindList.size();
    int bSize, oidLength;

    if ((pdu.operation == 0) ||
        (pdu.operation == 1) ||
        (pdu.operation == 4)) {
       for (int i=0; i < numberElements; i += 1) { 
	  out[offset++] = SEQUENCE_TAG;
	  smptemp = ((SMG_SnmpVarBind)
                        pdu.varBindList.elementAt(i)); 
	  oidLength = getOIDlength(smptemp); //get size of oinstance
	  offset = SMG_SnmpBERlength.encode(oidLength + 3 + SMG_SnmpBERlength.size(oidLength), out, offset);
	  offset = encode_oid(out, offset, smptemp.oid, smptemp.oidBERlength); 
	  out[offset++] = NULL_TAG; //put in some 0's
	  out[offset++] = (byte) 0x00;
      }
    }
    else { 
      for (int i=0; i < numberElements; i += 1) { 
	out[offset++] = SEQUENCE_TAG;
	smptemp = ((SMG_SnmpVarBind)
                       pdu.varBindList.elementAt(i));
	bSize = getBERlength(smptemp);
	offset = SMG_SnmpBERlength.encode(bSize, out, offset); 
	offset = encode_oid(out, offset, smptemp.oid, smptemp.oidBERlength);
        offset = encode_snmp_var(out, offset, smptemp.variable, smptemp.varBERlength);
      } 
    } 
    return offset;
  } 

  /**
   * Take a SNMP V2 PDU, and encode it for sending over UDP
   *
   * @param pdu the data to convert.
   * @param sessionInfo the current session information.
   *
   * @return the encoded array.
   *
   * @exception SnmpEncodeException for an error.
   */
  public static byte[] encodeV2PDU(SMG_SnmpV2PDU pdu,  SMG_SessionInfo sessionInfo) 
				throws SMG_SnmpEncodeException
  {
    SMG_OctetString comm_name = null; 
    if (pdu.operation == 3)
      comm_name = 
        ((SMG_SessionInfoCommString)sessionInfo).setCommunityNameOctet;
    else comm_name = 
           ((SMG_SessionInfoCommString)sessionInfo).getCommunityNameOctet;
 
    // Get the VB list
    int vb_SEQ = calculate_vb_length(pdu);
    int vb_SEQ_SEQ = vb_SEQ + 1 + SMG_SnmpBERlength.size(vb_SEQ); 
    int RequestIdLen = intLength(pdu.requestId);
    int pdu_len = + vb_SEQ_SEQ + (2 + RequestIdLen);
    int pdu2Len; 
    int pdu3Len;
 
    if (pdu.operation != 4) {
      pdu2Len = intLength(pdu.errorStatus);
      pdu3Len = intLength(pdu.errorIndex);
    }
    else {
      pdu2Len = intLength(pdu.nonRepeaters);
      pdu3Len = intLength(pdu.maxRepetitions);
    }

    pdu_len = pdu_len + (2 + pdu2Len)+ (2 + pdu3Len); 

    int p = pdu_len + 1 + SMG_SnmpBERlength.size(pdu_len); // This is the snmpv2 Header

    p += 3; // for version
    int comm_name_len = comm_name.value.length; //Community Name 
    p += 1 + SMG_SnmpBERlength.size(comm_name_len) + comm_name_len;
    int P = p;//Keep a record of the length because we need it later

    p += (1 + SMG_SnmpBERlength.size(p));
 
    // Now allocate the buffer.
    byte outbuf[];

    outbuf = new byte[p];

    int offset = 0, i = 0;

    /*write sequence to beginning section*/
    outbuf[offset++] = SEQUENCE_TAG; // this is 0x30
    offset = SMG_SnmpBERlength.encode(P, outbuf, offset);
		
    //Write 1 for version 2
    outbuf[offset++] = INTEGER_TAG;
    outbuf[offset++] = (byte) 0x01;
    outbuf[offset++] = (byte) 0x01;

    //Community Name 
    outbuf[offset++] = OCTET_TAG;
    offset = SMG_SnmpBERlength.encode(comm_name_len, outbuf, offset);
    for (i=0; i < comm_name_len; i += 1) {
      outbuf[offset++] = comm_name.value[i];
    }

    //write the pdu and return 
    encode_V2_pdu(pdu, outbuf, offset, pdu_len, RequestIdLen,
			 pdu2Len, pdu3Len, vb_SEQ);

    return outbuf;
  }

  private static SMG_SnmpV2PDU decode_V2_pdu(SMG_SnmpV2PDU returnPDU,
			 byte[] bytes, int offset, int totalBytes) {
    try {
      switch (bytes[offset]) {
        case GET_TAG : 
  	     returnPDU.operation= 0;
	     break;
        case SET_TAG : 
  	     returnPDU.operation= 3;
	     break;
        case RESPONSE_TAG : 
  	     returnPDU.operation= 2;
	     break;
         case GETNEXT_TAG : 
  	     returnPDU.operation= 1;
	     break;
        case GETBULK_TAG : 
  	     returnPDU.operation= 4;
	     break;
        case INFORM_TAG : 
  	     returnPDU.operation= 5;
	     break;
        case REPORT_TAG : 
  	     returnPDU.operation= 7;
	     break;
        default:
  	     returnPDU.operation= 99;
	     break;
      }
      /*Set the offset to right after the ASN1 Length code*/
      ++offset;
      offset += SMG_SnmpBERlength.size(bytes, offset);
 
      //Get RequestID
      if (bytes[offset] == INTEGER_TAG) {   
	returnPDU.requestId = decode_int(bytes, offset);
	offset += nextField(bytes, offset);    
      }
      else decodeError("SNMP V2 - RequestID must be tagged as an Integer", offset, bytes,totalBytes);

      // Get Error Status/Non-Repeaters
      if (bytes[offset] == INTEGER_TAG) {
	if (returnPDU.operation != 4) {
          returnPDU.errorStatus = bytes[offset + 2]; 
          offset += 3; 
        } 
        else { 
	     if (bytes[offset + 1] == 1) {
	   	returnPDU.nonRepeaters = bytes[offset + 2];
		offset += 3;
	     }
             else {
	        returnPDU.nonRepeaters = decode_int(bytes, offset);
	        offset += nextField(bytes, offset);    
	     }
        } 
      }
      else decodeError("SNMP V2 - ErrorStatus/Non-Repeaters must be tagged as an Integer", 
				offset, bytes,  totalBytes);
    
      //Get Error Index/Max Repetitions
      if (bytes[offset] == INTEGER_TAG) {
	if (bytes[offset+1] == 1) { // one byte
	   if (returnPDU.operation != 4) 
	      returnPDU.errorIndex = bytes[offset + 2]; 
           else 
	      returnPDU.maxRepetitions = bytes[offset + 2]; 
	   offset += 3; 
        } 
        else { 
	   if (returnPDU.operation != 4) 
	      returnPDU.errorIndex = decode_int(bytes, offset); 
           else
	      returnPDU.maxRepetitions = decode_int(bytes, offset); 
	   offset += nextField(bytes, offset);    
        }
      }
      else decodeError("SNMP V2 - ErrorIndex/Max-Repeaters must be tagged as an Integer", offset, bytes,  totalBytes);
   
      // Get Varbinding list
      returnPDU.varBindList = decode_varBindList(bytes, offset, totalBytes); 
    }
    catch (Exception e) {
      e.printStackTrace();
      returnPDU.errorStatus = SMG_SnmpPDU.DECODEERROR;
    }
    return returnPDU;
  } 

   /**
   * Take a byte array encoded V2 snmp PDU, and
   * return an SnmpV2PDU.
   *
   * @param bytes the encoded PDU.
   * @param totalBytes the length of the PDU.
   *
   * @return the decoded PDU.
   */
  protected static SMG_SnmpV2PDU decodeV2PDU(byte[] bytes, int totalBytes)
  { 
    int offset=0; 
    SMG_SnmpV2PDU returnPDU = new SMG_SnmpV2PDU();

   try {
    if (bytes[offset] == SEQUENCE_TAG) {
	// Skip type and length
        ++offset; 
        offset += SMG_SnmpBERlength.size(bytes, offset);

      //Get Integer containing the SNMP version
      if (bytes[offset] == INTEGER_TAG) {   
	returnPDU.version = bytes[offset + 2];
	offset += 3;
      }
      else decodeError("SNMP V2 - RequestID must be tagged as an Integer", offset, bytes,totalBytes);
      
      //Get Community name -
      // Community name should be an OctetString
      if (bytes[offset] == OCTET_TAG) {
	int lens = SMG_SnmpBERlength.decode(bytes, offset + 1);
	returnPDU.communityString = new SMG_OctetString(bytes, offset + 2, lens);
	offset += nextField(bytes, offset);    
      }
      else decodeError("SNMP V2 -communityString must be tagged as an OctetString", offset, bytes, totalBytes);
    }
    return decode_V2_pdu(returnPDU, bytes, offset,  totalBytes);
   }
   catch (Exception e) { e.printStackTrace(); returnPDU.errorStatus = SMG_SnmpPDU.DECODEERROR; }
   return returnPDU;
  }
}
