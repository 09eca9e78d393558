package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
 * Attribute of a ROLAP dimension, created through its factory method.
 */
public final class OwbRolapDimensionAttribute extends OwbDimensionAttribute
{
	public OwbRolapDimensionAttribute(OwbRolapDimension pOwbRolapDimension, OwbEngine pOwbEngine, String pName, short pPosition) throws Exception
	{
		super(pOwbRolapDimension, pOwbEngine, pName, pPosition);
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
