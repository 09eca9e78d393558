/* Stand-in for the Cognos version 8 (bibus._3) SDK type of the same name, over stubs.cognos.ContentStore. */
package com.cognos.developer.schemas.bibus._3;

public class Model extends BaseClass
{
	private StringProp model;

	public StringProp getModel()
	{
		return model;
	}

	public void setModel(StringProp model)
	{
		this.model = model;
	}
}
