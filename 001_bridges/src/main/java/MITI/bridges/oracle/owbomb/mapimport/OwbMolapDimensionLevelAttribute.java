package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
 * Attribute of a MOLAP level; the parent type is fixed by the constructor.
 */
public final class OwbMolapDimensionLevelAttribute extends OwbDimensionLevelAttribute
{
	public OwbMolapDimensionLevelAttribute(OwbMolapDimensionLevel pOwbMolapDimensionLevel, OwbEngine pOwbEngine, String pName)
	{
		super(pOwbMolapDimensionLevel, pOwbEngine, pName);
	}

	public int processNode()
	{
		// on effectue les operations de base sur ce noeud
		int vResult = super.processNode();
		
		// si le traitement a reussi
		if (imvIsNodeProcessed && imvResult == 1)
		{
			// Counts this node only when base processing succeeded.
			++vResult;
		}
		return vResult;
	}
}
