/*
 * Dimension node that OwbModule builds when a dimension's STORAGE is RELATIONAL. It overrides the
 * three factory methods so callers get ROLAP-specific attribute, level and hierarchy nodes.
 * processNode raises the base result by one only when the node's own step succeeded.
 */
package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;

public final class OwbRolapDimension extends OwbDimension
{
	public OwbRolapDimension(OwbModule pOwbModule, OwbEngine pOwbEngine, String pName) throws Exception
	{
		super(pOwbModule, pOwbEngine, pName);
	}

	public OwbDimensionAttribute createOwbDimensionAttribute(OwbEngine pOwbEngine, String pName, short pPosition) throws Exception
	{
		return new OwbRolapDimensionAttribute(this, pOwbEngine, pName, pPosition);
	}
	public OwbDimensionLevel createOwbDimensionLevel(OwbEngine pOwbEngine, String pName) throws Exception
	{
		return new OwbRolapDimensionLevel(this, pOwbEngine, pName);
	}
	public OwbDimensionHierarchy createOwbDimensionHierarchy(OwbEngine pOwbEngine, String pName) throws Exception
	{
		return new OwbRolapDimensionHierarchy(this, pOwbEngine, pName);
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
