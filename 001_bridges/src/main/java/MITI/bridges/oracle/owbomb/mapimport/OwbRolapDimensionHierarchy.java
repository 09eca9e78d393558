package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
 * Hierarchy owned by a ROLAP dimension.
 */
public final class OwbRolapDimensionHierarchy extends OwbDimensionHierarchy
{
	public OwbRolapDimensionHierarchy(OwbRolapDimension pOwbRolapDimension, OwbEngine pOwbEngine, String pName)
	{
		super(pOwbRolapDimension, pOwbEngine, pName);
	}

	public int processNode()
	{
		// on effectue les operations de base sur ce noeud
		int vResult = super.processNode();
		
		// si le traitement a reussi
		if (imvIsNodeProcessed && imvResult == 1)
		{
			// Counts this node only after a successful base step.
			++vResult;
		}
		return vResult;
	}
}
