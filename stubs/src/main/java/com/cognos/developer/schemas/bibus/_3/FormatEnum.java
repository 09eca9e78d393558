/* Stand-in for the Cognos version 8 (bibus._3) SDK type of the same name, over stubs.cognos.ContentStore. */
package com.cognos.developer.schemas.bibus._3;

public class FormatEnum implements java.io.Serializable
{
	public static final FormatEnum not_encrypted = new FormatEnum("not_encrypted");

	private final String value;

	private FormatEnum(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
