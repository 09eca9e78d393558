package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
 * Hierarchy level owned by a MOLAP hierarchy; the parent type is fixed by the constructor.
 */
public final class OwbMolapDimensionHierarchyLevel extends OwbDimensionHierarchyLevel
{
	public OwbMolapDimensionHierarchyLevel(OwbMolapDimensionHierarchy pOwbMolapDimensionHierarchy, OwbEngine pOwbEngine, String pName)
	{
		super(pOwbMolapDimensionHierarchy, pOwbEngine, pName);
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
