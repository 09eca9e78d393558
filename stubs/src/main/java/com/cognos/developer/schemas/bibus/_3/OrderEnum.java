/* Stand-in for the Cognos version 8 (bibus._3) SDK type of the same name, over stubs.cognos.ContentStore. */
package com.cognos.developer.schemas.bibus._3;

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
