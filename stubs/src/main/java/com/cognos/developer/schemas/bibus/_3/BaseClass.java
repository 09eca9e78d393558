/* Stand-in for the Cognos version 8 (bibus._3) SDK type of the same name, over stubs.cognos.ContentStore. */
package com.cognos.developer.schemas.bibus._3;

public class BaseClass implements java.io.Serializable
{
	private StringProp defaultName;
	private StringProp searchPath;

	public StringProp getDefaultName()
	{
		return defaultName;
	}

	public void setDefaultName(StringProp defaultName)
	{
		this.defaultName = defaultName;
	}

	public StringProp getSearchPath()
	{
		return searchPath;
	}

	public void setSearchPath(StringProp searchPath)
	{
		this.searchPath = searchPath;
	}
}
