package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
 * MOLAP variant of a cube; its factory methods make every measure and dimension it creates MOLAP
 * too.
 */
public final class OwbMolapCube extends OwbCube
{
	public OwbMolapCube(OwbModule pOwbModule, OwbEngine pOwbEngine, String pName) throws Exception
	{
		super(pOwbModule, pOwbEngine, pName);
	}
    
    public OwbCubeMeasure createCubeMeasure(OwbEngine pOwbEngine, String pName, short pPosition) throws Exception
    {
        return new OwbMolapCubeMeasure(this, pOwbEngine, pName, pPosition);
    }
    public OwbCubeDimension createCubeDimension(OwbEngine pOwbEngine, String pName) throws Exception
    {
        return new OwbMolapCubeDimension(this, pOwbEngine, pName);
    }

	// on effectue les transfert d'informations de ce objet vers le FMIR
	public int processNode()
	{
		// on effectue les operations de base sur ce noeud
		int vResult = super.processNode();
		
		// si le traitement a reussi
		if (imvIsNodeProcessed && imvResult == 1)
		{
			// Adds one to the count only when the base processing marked the node done with result
			// 1.
			++vResult;
		}
		return vResult;
	}
}
