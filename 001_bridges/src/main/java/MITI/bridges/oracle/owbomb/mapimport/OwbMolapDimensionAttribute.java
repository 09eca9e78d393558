package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
 * Attribute of a MOLAP dimension, created through its factory method.
 */
public final class OwbMolapDimensionAttribute extends OwbDimensionAttribute
{
	public OwbMolapDimensionAttribute(OwbMolapDimension pOwbMolapDimension, OwbEngine pOwbEngine, String pName, short pPosition) throws Exception
	{
		super(pOwbMolapDimension, pOwbEngine, pName, pPosition);
	}

	public int processNode()
	{
		// on effectue les operations de base sur ce noeud
		int vResult = super.processNode();
		
		// si le traitement a reussi
		if (imvIsNodeProcessed && imvResult == 1)
		{
			// Counts this node only when base processing succeeded with result 1.
			++vResult;
		}
		return vResult;
	}
}
