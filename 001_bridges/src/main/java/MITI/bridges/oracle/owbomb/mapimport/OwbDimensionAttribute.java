package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
  * Oracle Warehouse Builder bridge
  * Attribute of an OLAP dimension
  *
  */
public abstract class OwbDimensionAttribute extends OwbColumn {
    /**
     * Tag used in OMB commands to address an attribute of a dimension.
     */
    public static final String smcOwbObjectTag = "DIMENSION_ATTRIBUTE";

    /**
      * Constructor
      * 
      * @param inDimension owner OWB dimension
      * @param inEngine OWB engine (link to OMB engine)
      * @param inName Object name
      * @param inPosition Position of the attribute in OLAP dimension starting from 0
      * 
      */
    public OwbDimensionAttribute(OwbDimension inDimension, OwbEngine inEngine, String inName, short inPosition) throws Exception {
        super(inDimension, inEngine, inName, inPosition);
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
     * Column handling is left to OwbColumn; this only adds one to the base count when processing
     * succeeded with result 1.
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
