/* Stand-in for the Cognos version 8 (bibus._3) SDK type of the same name, over stubs.cognos.ContentStore. */
package com.cognos.developer.schemas.bibus._3;

public class FormFieldVar implements java.io.Serializable
{
	private String name;
	private String value;
	private FormatEnum format;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public FormatEnum getFormat()
	{
		return format;
	}

	public void setFormat(FormatEnum format)
	{
		this.format = format;
	}
}
