package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRCube;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIROlapSchema;

/**
  * Oracle Warehouse Builder bridge
  * OLAP cube node
  *
  */
public abstract class OwbCube extends OwbRecordSet {
    public static final String smcOwbObjectTag = "CUBE";

    /**
     * Keys are OWB aggregation names, values are MIR aggregation codes; several OWB names share
     * code 7, so this map cannot be inverted to rebuild the other one.
     */
    private static final java.util.HashMap smcOwbToMirAggregation;
    /**
     * Keys are MIR aggregation codes 0 to 7, values are OWB names; codes 2, 5, 6 and 7 all fall
     * back to NOAGG, so a round trip of 5 gives NOAGG and then 7.
     */
    private static final java.util.HashMap smcMirToOwbAggregation;

    static {
        smcOwbToMirAggregation = new java.util.HashMap();
        smcOwbToMirAggregation.put("NOAGG", new java.lang.Byte((byte) 7));
        smcOwbToMirAggregation.put("SUM", new java.lang.Byte((byte) 0));
        smcOwbToMirAggregation.put("SSUM", new java.lang.Byte((byte) 7));
        smcOwbToMirAggregation.put("AVERAGE", new java.lang.Byte((byte) 1));
        smcOwbToMirAggregation.put("HAVERAGE", new java.lang.Byte((byte) 7));
        smcOwbToMirAggregation.put("MAX", new java.lang.Byte((byte) 4));
        smcOwbToMirAggregation.put("MIN", new java.lang.Byte((byte) 3));
        smcOwbToMirAggregation.put("FIRST", new java.lang.Byte((byte) 7));
        smcOwbToMirAggregation.put("LAST", new java.lang.Byte((byte) 7));
        smcOwbToMirAggregation.put("HIERARCHICAL_FIRST", new java.lang.Byte((byte) 7));
        smcOwbToMirAggregation.put("HIERARCHICAL_LAST", new java.lang.Byte((byte) 7));
        smcMirToOwbAggregation = new java.util.HashMap();
        smcMirToOwbAggregation.put(new java.lang.Byte((byte) 1), "AVERAGE");
        smcMirToOwbAggregation.put(new java.lang.Byte((byte) 2), "NOAGG");
        smcMirToOwbAggregation.put(new java.lang.Byte((byte) 4), "MAX");
        smcMirToOwbAggregation.put(new java.lang.Byte((byte) 3), "MIN");
        smcMirToOwbAggregation.put(new java.lang.Byte((byte) 5), "NOAGG");
        smcMirToOwbAggregation.put(new java.lang.Byte((byte) 0), "SUM");
        smcMirToOwbAggregation.put(new java.lang.Byte((byte) 7), "NOAGG");
        smcMirToOwbAggregation.put(new java.lang.Byte((byte) 6), "NOAGG");
    }

    protected String imvDescription;
    protected MIRCube imvMirCube;

    /**
      * Constructor
      * 
      * @param inModule owner OWB module
      * @param inEngine OWB engine (link to OMB engine)
      * @param inName Object name
      * 
      */
    public OwbCube(OwbModule inModule, OwbEngine inEngine, String inName) throws Exception {
        super(inModule, inEngine, inName);

        // Only the first value of the result is read; an empty result throws here and the whole
        // cube construction fails, unlike the per-child failures below.
        String[] inValues = imvEngine.execOmbQuery("OMBRETRIEVE CUBE '" + getName() + "' GET PROPERTIES (DESCRIPTION)");

        imvDescription = inValues[0];
        // add measures
        inValues = imvEngine.execOmbQuery("OMBRETRIEVE CUBE '" + getName() + "' GET MEASURES");
        // Each measure gets its index in the query result as its position, so positions start at 0
        // and keep a gap where a measure failed to build.
        for (int i =0; i < inValues.length; i++) {
            // A failing measure is logged and skipped so the rest of the cube is still imported.
            try {
                imvChild.add(createCubeMeasure(imvEngine, inValues[i], (short) i));
            }
            catch (java.lang.Exception e) {
                logException(e);
            }
        }
        // add dimensions
        inValues = imvEngine.execOmbQuery("OMBRETRIEVE CUBE '" + getName() + "' GET DIMENSION_USES");
        for (int i =0; i < inValues.length; i++) {
            // Dimension uses carry no position; a failure is logged and the loop continues.
            try {
                imvChild.add(createCubeDimension(imvEngine, inValues[i]));
            }
            catch (java.lang.Exception e) {
                logException(e);
            }
        }
    }

    //-------------------------------------------------+
    //             abstract methods                    |
    //-------------------------------------------------+
    /**
      * Factory method 
      * 
      * 
      * @param inEngine OWB engine (link to OMB engine)
      * @param inName Measure name
      * @param inPosition Position of the measure in OLAP cube starting from 0
      * 
      * @return Created measure object
      *
      * @see OwbCubeMeasure
      */
    public abstract OwbCubeMeasure createCubeMeasure(OwbEngine inEngine, String inName, short inPosition) throws Exception;
    /**
      * Factory method 
      * 
      * 
      * @param inEngine OWB engine (link to OMB engine)
      * @param inName Dimension name
      * 
      * @return Created dimension object
      *
      * @see OwbCubeDimension
      */
    public abstract OwbCubeDimension createCubeDimension(OwbEngine inEngine, String inName) throws Exception;
    /**
      * Return the MIR cube object created by processNode
      * 
      * 
      * @return MIR cube object
      *
      * @see MIRCube
      */
    public MIRCube getMirCube() {
        return imvMirCube;
    }//getMirCube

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
     * Adds one MIR cube to both the owner module's design package and its OLAP schema, and counts
     * one more processed node than the base class.
     */
    public int processNode() {
        // process the node in the base class first
        int inResult = super.processNode();
        // exit if the node is not processed or processing failed
        if (!imvIsNodeProcessed || imvResult != 1) 
            return inResult;
            
        OwbModule inOwnerModule = findOwnerModule();
        MIRDesignPackage inModel = inOwnerModule.getMirDesignPackage();
        MIROlapSchema inSchema = inOwnerModule.getMirOlapSchema();
            
        // Assigned only after a successful pass, so getMirCube returns null until then.
        imvMirCube = new MIRCube();
        imvMirCube.setName(getName());
        imvMirCube.setDescription(imvDescription);
        // Registered in the design package and the schema; both calls are needed so the cube is
        // owned by the model and listed in the schema.
        inModel.addModelElement(imvMirCube);
        inSchema.addModelObject(imvMirCube);
        
        return inResult + 1;
    }
}
