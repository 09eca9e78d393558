/* Stand-in for the Cognos ReportNet (bibus._2) SDK type of the same name, over stubs.cognos.ContentStore. */
package com.cognos.developer.schemas.bibus._2;

public class StringProp implements java.io.Serializable
{
	private String value;

	public StringProp(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
