/* Stand-in for the Cognos ReportNet (bibus._2) SDK type of the same name, over stubs.cognos.ContentStore. */
package com.cognos.developer.schemas.bibus._2;

public class OrderEnum implements java.io.Serializable
{
	public static final OrderEnum ascending = new OrderEnum("ascending");

	private final String value;

	private OrderEnum(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
