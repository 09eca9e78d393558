package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
 * Cube dimension belonging to a MOLAP cube; the constructor accepts only that parent type.
 */
public final class OwbMolapCubeDimension extends OwbCubeDimension
{
	public OwbMolapCubeDimension(OwbMolapCube pOwbMolapCube, OwbEngine pOwbEngine, String pName)
	{
		super(pOwbMolapCube, pOwbEngine, pName);
	}

	// on effectue les transfert d'informations de ce objet vers le FMIR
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
