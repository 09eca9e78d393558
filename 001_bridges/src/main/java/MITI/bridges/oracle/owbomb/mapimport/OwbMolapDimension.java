/*
 * Dimension node that OwbModule builds when a dimension's STORAGE is AW, missing or unrecognised.
 * It overrides the three factory methods so callers get MOLAP-specific attribute, level and
 * hierarchy nodes. OwbModule also looks for nodes of this class when deciding whether to attach
 * its OLAP schema.
 */
package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;

public final class OwbMolapDimension extends OwbDimension
{
	public OwbMolapDimension(OwbModule pOwbModule, OwbEngine pOwbEngine, String pName) throws Exception
	{
		super(pOwbModule, pOwbEngine, pName);
	}

	public OwbDimensionAttribute createOwbDimensionAttribute(OwbEngine pOwbEngine, String pName, short pPosition) throws Exception
	{
		return new OwbMolapDimensionAttribute(this, pOwbEngine, pName, pPosition);
	}
	public OwbDimensionLevel createOwbDimensionLevel(OwbEngine pOwbEngine, String pName) throws Exception
	{
		return new OwbMolapDimensionLevel(this, pOwbEngine, pName);
	}
	public OwbDimensionHierarchy createOwbDimensionHierarchy(OwbEngine pOwbEngine, String pName) throws Exception
	{
		return new OwbMolapDimensionHierarchy(this, pOwbEngine, pName);
	}

	public int processNode()
	{
		int vResult = super.processNode();

		// si le traitement a reussi
		if (imvIsNodeProcessed && imvResult == 1)
		{
			++vResult;
		}
		return vResult;
	}
}
