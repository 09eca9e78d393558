package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.mapimport.base.OwbMapNode;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
  * Oracle Warehouse Builder bridge
  * Hierarchy of an OLAP dimension
  *
  */
public abstract class OwbDimensionHierarchy extends OwbMapNode {
    /**
     * Tag used in OMB commands to address a hierarchy of a dimension.
     */
    public static final String smcOwbObjectTag = "HIERARCHY";

    /**
      * Constructor
      * 
      * @param inDimension owner OWB dimension
      * @param inEngine OWB engine (link to OMB engine)
      * @param inName Object name
      * 
      */
    public OwbDimensionHierarchy(OwbDimension inDimension, OwbEngine inEngine, String inName) {
        super(inDimension, inEngine, inName);
    }

    //-------------------------------------------------+
    //              abstract method implementation     |
    //-------------------------------------------------+

    /**
      * Return corresponding OWB OMB object tag
      * 
      * @return OWB OMB object tag
      * 
      */
    public String getOwbTag() {
        return smcOwbObjectTag;
    }//getOwbTag

    /**
     * Creates no MIR object; it only adds one to the base count when the base class processed the
     * node with result 1.
     */
    public int processNode() {
        // process the node in the base class first
        int inResult = super.processNode();
        // exit if the node is not processed or processing failed
        if (!imvIsNodeProcessed || imvResult != 1) 
            return inResult;
        
        return inResult + 1;
    }
}
