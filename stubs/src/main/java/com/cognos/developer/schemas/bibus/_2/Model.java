/* Stand-in for the Cognos ReportNet (bibus._2) SDK type of the same name, over stubs.cognos.ContentStore. */
package com.cognos.developer.schemas.bibus._2;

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
