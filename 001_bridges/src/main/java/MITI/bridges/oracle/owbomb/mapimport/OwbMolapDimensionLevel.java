package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
 * Level owned by a MOLAP dimension.
 */
public final class OwbMolapDimensionLevel extends OwbDimensionLevel
{
	public OwbMolapDimensionLevel(OwbMolapDimension pOwbMolapDimension, OwbEngine pOwbEngine, String pName)
	{
		super(pOwbMolapDimension, pOwbEngine, pName);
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
