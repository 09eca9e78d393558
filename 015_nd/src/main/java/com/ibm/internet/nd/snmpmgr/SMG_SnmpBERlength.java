/*
 * Encodes, decodes and sizes BER length fields: lengths under 128 take one byte, larger ones a
 * count byte with the high bit set, then the length bytes, most significant first. size(int)
 * matches the bytes encode writes; size(byte[],int) reads that count back.
 */
package com.ibm.internet.nd.snmpmgr;

public class SMG_SnmpBERlength
{
	static final int encode(int num, byte[] buf, int offset)
	{
		int numBytes;

		if (num < 128)
			buf[offset++] = (byte) num;
		else
		{
			if (num < 256)
				numBytes=2;
			else if (num < 65536)
				numBytes=3;
			else if (num < 16777216)
				numBytes=4;
			else
				numBytes=5;
			// long form: count byte followed by the length bytes, most significant first
			buf[offset++] = (byte) (numBytes - 1 | 128);
			// For 300, numBytes is 3: writes 0x82, then 0x01 and 0x2C.
			for (int i=2, shift=(numBytes - 2) * 8; i <= numBytes; i++, shift-=8)
				buf[offset++] = (byte) (num >> shift);
		}
		return offset;
	}

	/**
	 * Returns only the length; callers skip the field with size(buf, offset). Bytes 0x82 0x01 0x2C
	 * decode to 300.
	 */
	static final int decode(byte[] buf, int offset)
	{
		int len;
		if (buf[offset] >= 0)
			len=buf[offset];
		else
		{
			int numBytes = buf[offset] & 127;
      len=0;
			for (int i=0; i < numBytes; i++)
			{
				offset++;
				len = (len << 8) | (buf[offset] & 255);
			}

		}
			return len;
	}

	static final int size(int num)
	{
		if (num < 128)
			return 1;
		else if (num < 256)
			return 2;
		else if (num < 65536)
			return 3;
		else if (num < 16777216)
			return 4;
		else
			return 5;
	}

	static final int size(byte[] buf, int offset)
	{
		if (buf[offset] < 0)
			return 1 + (buf[offset] & 127);
		else
			return 1;
	}
}
