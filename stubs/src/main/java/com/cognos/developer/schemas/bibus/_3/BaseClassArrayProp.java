/* Stand-in for the Cognos version 8 (bibus._3) SDK type of the same name, over stubs.cognos.ContentStore. */
package com.cognos.developer.schemas.bibus._3;

public class BaseClassArrayProp implements java.io.Serializable
{
	private BaseClass[] value;

	public BaseClassArrayProp(BaseClass[] value)
	{
		this.value = value;
	}

	public BaseClass[] getValue()
	{
		return value;
	}
}
