package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIROlapSchema;

/**
  * Oracle Warehouse Builder bridge
  * OLAP dimension node; hierarchies are imported as children but not assigned to the MIR model
  *
  */
public abstract class OwbDimension extends OwbRecordSet {
    public static final String smcOwbObjectTag = "DIMENSION";

    protected String imvDescription;
    protected MIRDimension imvMirDimension;

    /**
      * Constructor
      * 
      * @param inModule owner OWB module
      * @param inEngine OWB engine (link to OMB engine)
      * @param inName Object name
      * 
      */
    public OwbDimension(OwbModule inModule, OwbEngine inEngine, String inName) throws Exception {
        super(inModule, inEngine, inName);

        // Only the first value is read; an empty result throws and stops building the dimension.
        String[] inValues = imvEngine.execOmbQuery("OMBRETRIEVE DIMENSION '" + getName() + "' GET PROPERTIES (DESCRIPTION)");

        imvDescription = inValues[0];
		// add attributes
		inValues = imvEngine.execOmbQuery("OMBRETRIEVE DIMENSION '" + getName() + "' GET DIMENSION_ATTRIBUTES");

        // Attributes get their index in the query result as position, starting at 0, with gaps
        // where creation failed.
        for (int i =0; i < inValues.length; i++) {
            try {
            	// Children are added in the order attributes, levels, hierarchies.
            	imvChild.add(createOwbDimensionAttribute(inEngine, inValues[i], (short)i));
            }
            catch (java.lang.Exception e) {
                // A failing child is logged and skipped so the other children still load.
                logException(e);
            }
        }
        // add levels
		inValues = imvEngine.execOmbQuery("OMBRETRIEVE DIMENSION '" + getName() + "' GET LEVELS");

        for (int i =0; i < inValues.length; i++) {
            try {
            	imvChild.add(createOwbDimensionLevel(inEngine, inValues[i]));
            }
            catch (java.lang.Exception e) {
                logException(e);
            }
        }
        // add hierarchies
		inValues = imvEngine.execOmbQuery("OMBRETRIEVE DIMENSION '" + getName() + "' GET HIERARCHIES");

        for (int i =0; i < inValues.length; i++) {
            try {
            	imvChild.add(createOwbDimensionHierarchy(inEngine, inValues[i]));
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
      * @param inName Attribute name
      * @param inPosition Position of the attribute in OLAP dimension starting from 0
      * 
      * @return Created attribute object
      *
      * @see OwbDimensionAttribute
      */
    public abstract OwbDimensionAttribute createOwbDimensionAttribute(OwbEngine inEngine, String inName, short inPosition) throws Exception;
    /**
      * Factory method 
      * 
      * 
      * @param inEngine OWB engine (link to OMB engine)
      * @param inName Level name
      * 
      * @return Created level object
      *
      * @see OwbDimensionLevel
      */
    public abstract OwbDimensionLevel createOwbDimensionLevel(OwbEngine inEngine, String inName) throws Exception;
    /**
      * Factory method 
      * 
      * 
      * @param inEngine OWB engine (link to OMB engine)
      * @param inName Hierarchy name
      * 
      * @return Created hierarchy object
      *
      * @see OwbDimensionHierarchy
      */
    public abstract OwbDimensionHierarchy createOwbDimensionHierarchy(OwbEngine inEngine, String inName) throws Exception;

    /**
      * Return the MIR dimension object created by processNode
      * 
      * 
      * @return MIR dimension object
      *
      * @see MIRDimension
      */
    public MIRDimension getMirDimension() {
        return imvMirDimension;
    }//getMirDimension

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
     * Adds one MIR dimension to both the owner module's design package and its OLAP schema; levels
     * and hierarchies get no MIR objects here.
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
            
        // Stays null until a successful pass, so getMirDimension returns null before that.
        imvMirDimension = new MIRDimension();
        imvMirDimension.setName(getName());
        imvMirDimension.setDescription(imvDescription);
        inModel.addModelElement(imvMirDimension);
        inSchema.addModelObject(imvMirDimension);
        
        return inResult + 1;
    }
}
