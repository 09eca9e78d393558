package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
  * Oracle Warehouse Builder bridge
  * Measure of an OLAP cube
  *
  */
public abstract class OwbCubeMeasure extends OwbColumn {
    /**
     * Tag used in OMB commands to address a measure of a cube.
     */
    public static final String smcOwbObjectTag = "MEASURE";

    /**
      * Constructor
      * 
      * @param inCube owner OWB cube
      * @param inEngine OWB engine (link to OMB engine)
      * @param inName Object name
      * @param inPosition Position of the measure in OLAP cube starting from 0
      * 
      */
    public OwbCubeMeasure(OwbCube inCube, OwbEngine inEngine, String inName, short inPosition) throws Exception {
        super(inCube, inEngine, inName, inPosition);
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
