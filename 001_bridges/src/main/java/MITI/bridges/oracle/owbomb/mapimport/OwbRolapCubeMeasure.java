package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
 * Measure of a ROLAP cube; position is kept as given by the caller.
 */
public final class OwbRolapCubeMeasure extends OwbCubeMeasure
{
	public OwbRolapCubeMeasure(OwbRolapCube pOwbRolapCube, OwbEngine pOwbEngine, String pName, short pPosition) throws Exception
	{
		super(pOwbRolapCube, pOwbEngine, pName, pPosition);
	}

	// on effectue les transfert d'informations de ce objet vers le FMIR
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
