/* Stand-in for the Cognos ReportNet (bibus._2) SDK type of the same name, over stubs.cognos.ContentStore. */
package com.cognos.developer.schemas.bibus._2;

public class Report extends BaseClass
{
	private StringProp specification;
	private BaseClassArrayProp metadataModel;

	public StringProp getSpecification()
	{
		return specification;
	}

	public void setSpecification(StringProp specification)
	{
		this.specification = specification;
	}

	public BaseClassArrayProp getMetadataModel()
	{
		return metadataModel;
	}

	public void setMetadataModel(BaseClassArrayProp metadataModel)
	{
		this.metadataModel = metadataModel;
	}
}
