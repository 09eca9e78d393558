/* Stand-in for the Cognos ReportNet (bibus._2) SDK type of the same name, over stubs.cognos.ContentStore. */
package com.cognos.developer.schemas.bibus._2;

public class PropEnum implements java.io.Serializable
{
	public static final PropEnum defaultName = new PropEnum("defaultName");
	public static final PropEnum metadataModel = new PropEnum("metadataModel");
	public static final PropEnum model = new PropEnum("model");
	public static final PropEnum searchPath = new PropEnum("searchPath");
	public static final PropEnum specification = new PropEnum("specification");

	private final String value;

	private PropEnum(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
