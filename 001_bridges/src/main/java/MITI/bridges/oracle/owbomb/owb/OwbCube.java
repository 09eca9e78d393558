/*
 * Translates an Oracle Warehouse Builder cube to and from a MIR cube model, in either direction.
 * OWB metadata is read and written by sending OMB command strings through the shared engine, and
 * MIR objects are built or read through the MIR SDK. Each direction runs in three steps. A
 * constructor collects the names or MIR objects. An adjustNodeRefs method then resolves them into
 * the sibling OWB dimension, level and record-set objects. Last, a processNode method builds the
 * MIR cube or issues the OMB create and alter commands. Storage type 0 (relational) is the only
 * case that uses a cube-level aggregate function and an implementing table or view.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.MIRException;
import MITI.bridges.oracle.owbomb.Common;
import MITI.bridges.oracle.owbomb.Util;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCube;
import MITI.sdk.MIRCubeDimensionAssociation;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRTransformation;
import MITI.util.MIRIterator;

import java.util.ArrayList;
import java.util.HashMap;

public final class OwbCube extends OwbRecordSet {
	//--------------------------------------------------------------------------------
	// Class variables
	//--------------------------------------------------------------------------------
	public static final String smcDefName = "CUBE";
	public static final String smcOwbObjectName = "OWB Cube";
	public static final String smcOwbObjectTag = "CUBE";

    /**
     * Several OWB names share code 7, so the conversion loses detail: "HAVERAGE" becomes 7, and 7
     * converts back to "NOAGG".
     */
    final private static HashMap smcOwbToMirAggregation;
    /**
     * Codes 2, 5, 6 and 7 all map to "NOAGG", so only SUM, AVERAGE, MIN and MAX survive a round
     * trip unchanged.
     */
    final private static HashMap smcMirToOwbAggregation;
    
    //Mapping between OWB aggregation function names and MIR aggregation type codes
    static {
        smcOwbToMirAggregation = new HashMap();
        smcOwbToMirAggregation.put("NOAGG", new Byte((byte) 7));
        smcOwbToMirAggregation.put("SUM", new Byte((byte) 0));
        smcOwbToMirAggregation.put("SSUM", new Byte((byte) 7));
        smcOwbToMirAggregation.put("AVERAGE", new Byte((byte) 1));
        smcOwbToMirAggregation.put("HAVERAGE", new Byte((byte) 7));
        smcOwbToMirAggregation.put("MAX", new Byte((byte) 4));
        smcOwbToMirAggregation.put("MIN", new Byte((byte) 3));
        smcOwbToMirAggregation.put("FIRST", new Byte((byte) 7));
        smcOwbToMirAggregation.put("LAST", new Byte((byte) 7));
        smcOwbToMirAggregation.put("HIERARCHICAL_FIRST", new Byte((byte) 7));
        smcOwbToMirAggregation.put("HIERARCHICAL_LAST", new Byte((byte) 7));

        smcMirToOwbAggregation = new HashMap();
        smcMirToOwbAggregation.put(new Byte((byte) 1), "AVERAGE");
        smcMirToOwbAggregation.put(new Byte((byte) 2), "NOAGG");
        smcMirToOwbAggregation.put(new Byte((byte) 4), "MAX");
        smcMirToOwbAggregation.put(new Byte((byte) 3), "MIN");
        smcMirToOwbAggregation.put(new Byte((byte) 5), "NOAGG");
        smcMirToOwbAggregation.put(new Byte((byte) 0), "SUM");
        smcMirToOwbAggregation.put(new Byte((byte) 7), "NOAGG");
        smcMirToOwbAggregation.put(new Byte((byte) 6), "NOAGG");
    }
    
    //--------------------------------------------------------------------------------
    // Instance variables
    //--------------------------------------------------------------------------------
    protected OwbDimension[] imvRefOwbDimensions;
    /**
     * Filled only in adjustNodeRefsForOwb, at the same index as imvMirDimensions; a slot stays
     * null when the level is missing or cannot be resolved.
     */
    protected OwbDimensionLevel[] imvRefOwbDimensionsLevels;
    /**
     * Record set that implements a relational cube; looked up by name in the OWB direction and by
     * MIR classifier in the MIR direction.
     */
    protected OwbRecordSet imvRefImpOwbRecordsSet;
    
    /**
     * These four arrays share one index, one slot per OWB dimension use; a blank use name leaves
     * the other three slots null.
     */
    protected String[] imvOwbDimensionUseNames;
    protected String[] imvOwbDimensionNames;
    protected String[] imvOwbDimensionLevelNames;
    protected String[] imvOwbDimensionRoleNames;
    /**
     * Record-set type code; 0 is treated as "not defined". The MIR constructor sets 1 for a
     * MIRClass source and 2 for a MIRSQLViewEntity source.
     */
    protected int imvImplObjType;
    protected String imvImplObjName;

    /**
     * Kept at the same index as imvMirLevels, one slot per cube-dimension association of the
     * source MIR cube.
     */
    protected MIRDimension[] imvMirDimensions;
    protected MIRLevel[] imvMirLevels;
    /**
     * Table or view classifier behind the cube in the MIR direction, taken from a measure or from
     * an incoming classifier map.
     */
    protected MIRClassifier imvMirImplClassifier;
    
    /**
     * In the OWB direction this stays null until processNodeForMir creates the cube.
     */
    protected MIRCube imvMirCube;
    
    /**
     * Set only by processNodeForMir, together with the two classifier maps that chain record set
     * to fact dimension to cube.
     */
    protected MIRDimension imvMirFactDimesion;
    protected MIRClassifierMap imvMirFactDimCubeClassifierMap;  //Cube and Fact dimension
    protected MIRClassifierMap imvMirRecordSetFactDimClassifierMap; //Fact dimension and cube implementation

    /**
     * 0 marks a relational cube; every other branch in this class tests for 1.
     */
    protected int imvStorageType;
    protected String imvOwbAggrMethod;
    /**
     * Left at the byte default 0 in the MIR direction, which getMirToOwbAggregation later turns
     * into "SUM".
     */
    protected byte imvMirAggrMethod;
    
    /**
     * MeasureDimension entries built by adjustNodeRefsForMir for cubes with storage type 1; null
     * until then.
     */
    protected ArrayList imvMesureDimensions;
    
    //--------------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------------
    public OwbCube(OwbObject inOwner, OwbEngine inEngine, String cubeName)
    	throws Exception {
    	// The superclass receives the cube name; the OMB queries below use getName() and cubeName
    	// interchangeably.
    	super(inOwner, inEngine, cubeName);
    	
        String zResult;

        //Description, storage type
        String[] zaDescAndStorage = imvEngine.execOmbQuery("OMBRETRIEVE CUBE '" + getName() +
                "' GET PROPERTIES (DESCRIPTION,STORAGE)");
        // The query returns the requested properties in order: index 0 is the description and
        // index 1 the storage string.
        imvDescription = zaDescAndStorage[0];
        imvStorageType = getStorageType(zaDescAndStorage[1]);
        
        //Get measures
        OwbCubeMeasure zOwbCubeMeasure;
        // Each measure name becomes a child measure object, and its loop index becomes its
        // position.
        String[] zaOwbMesures = imvEngine.execOmbQuery("OMBRETRIEVE CUBE '" + getName()
        		+ "' GET MEASURES");
        for (int zIdx = 0; zIdx < zaOwbMesures.length; zIdx++) {
        	// A measure that fails to load is only reported, so the cube is still built from the
        	// measures that did load.
        	try {
	            zOwbCubeMeasure = new OwbCubeMeasure(this, imvEngine, zaOwbMesures[zIdx], zIdx);
	            imvChild.add(zOwbCubeMeasure);
        	} catch (Exception e) {
        		this.addMessage("Can not retrieve measure '" + zaOwbMesures[zIdx] + "'");
        	}
        }

        //Dimension
        imvOwbDimensionUseNames = imvEngine.execOmbQuery("OMBRETRIEVE CUBE '" + getName() +
        		"' GET DIMENSION_USES");
        // All three arrays are sized to the number of dimension uses so that each index stays
        // aligned with imvOwbDimensionUseNames.
        imvOwbDimensionNames = new String[imvOwbDimensionUseNames.length];
        imvOwbDimensionLevelNames = new String[imvOwbDimensionUseNames.length];
        imvOwbDimensionRoleNames = new String[imvOwbDimensionUseNames.length];
        for (int zIdx = 0; zIdx < imvOwbDimensionUseNames.length; zIdx++) {
        	if (imvOwbDimensionUseNames[zIdx] != null && imvOwbDimensionUseNames[zIdx].length() > 0) {
        		// Each dimension use is queried three times, for its dimension, level and role; an
        		// empty answer is reported but still stored.
        		zResult = imvEngine.execOmbCommand("OMBRETRIEVE CUBE '" + cubeName + "' DIMENSION_USE '"
        						+ imvOwbDimensionUseNames[zIdx] + "' GET REF DIMENSION");
        		imvOwbDimensionNames[zIdx] = zResult;
        		if (imvOwbDimensionNames[zIdx] == null || imvOwbDimensionNames[zIdx].length() <= 0) {
        			this.addMessage("The ref dimension is not defined");
        		}
        		zResult = imvEngine.execOmbCommand("OMBRETRIEVE CUBE '" + cubeName + "' DIMENSION_USE '"
        				+ imvOwbDimensionUseNames[zIdx] + "' GET REF LEVEL");
        		imvOwbDimensionLevelNames[zIdx] = zResult;
        		if (imvOwbDimensionLevelNames[zIdx] == null || imvOwbDimensionLevelNames[zIdx].length() <= 0) {
            		this.addMessage("The ref dimension level is not defined");
        		}
        		zResult = imvEngine.execOmbCommand("OMBRETRIEVE CUBE '" + cubeName + "' DIMENSION_USE '"
        				+ imvOwbDimensionUseNames[zIdx] + "' GET REF ROLE");
        		imvOwbDimensionRoleNames[zIdx] = zResult;
        		if (imvOwbDimensionRoleNames[zIdx] == null || imvOwbDimensionRoleNames[zIdx].length() <= 0) {
            		this.addMessage("The ref dimension role is not defined");
        		}
        	} else {
        		this.addMessage("The dimension use name is not defined.");
        	}
        }

        //Implemented Data Object (relational storage)
        if (this.getStorageType() == 0) {
	        // The object is parsed from the "<type> <name>" reply, for example "TABLE SALES_F"
	        // gives type "TABLE" and name "SALES_F".
	        zResult = imvEngine.execOmbCommand("OMBRETRIEVE CUBE '" + getName() +
	                "' GET IMPLEMENTED_OBJECT");
	        //Result is "<type> <name>"
	        int zPstartIndex = 0;
	        int zPendIndex = Util.parseChain(zResult, ' ', zPstartIndex);
	        String zImpTypeStr = zResult.substring(zPstartIndex, zPendIndex).trim();
	        // When the first token reaches the end of the reply, the start moves to the length, so
	        // the name comes out empty and the check below reports it.
	        if (zPendIndex < zResult.length())
	        	zPstartIndex = zPendIndex + 1;
	        else
		        zPstartIndex = zResult.length();
	        zPendIndex = Util.parseChain(zResult, ' ', zPstartIndex);
	        imvImplObjName = zResult.substring(zPstartIndex, zPendIndex).trim();
	        // getRecSetType returns 0 for a type string it does not recognise, and that 0 counts
	        // as missing.
	        imvImplObjType = OwbRecordSet.getRecSetType(zImpTypeStr);
	        if (imvImplObjType == 0)
	            this.addMessage("The implemented data object is not defined.");
	        if (imvImplObjName == null || imvImplObjName.length() == 0)
	            this.addMessage("The implemented data object name is not defined.");
        }

        //Aggregation Method for relational-storage cube
        if (this.getStorageType() == 0) {
            // The description and storage array is reused here; only the first reply entry, the
            // function name, is kept.
            zaDescAndStorage = imvEngine.execOmbQuery("OMBRETRIEVE CUBE '" + getName() +
                    "' GET " + "AGGREGATE_FUNCTION");
            imvOwbAggrMethod = zaDescAndStorage[0];
            // Unknown or absent function names convert to 7 via getOwbToMirAggregation.
            imvMirAggrMethod = getOwbToMirAggregation(imvOwbAggrMethod);
        }

    }
    
    public OwbCube(OwbObject inOwner, OwbEngine inEngine, MIRCube inMirCube)
	    throws Exception {
	// Builds the cube from an existing MIR cube in preparation for the OWB side.
	super(inOwner, inEngine, inMirCube);
	
	imvMirCube = inMirCube;
	
	//Description
	imvDescription = imvEngine.adjOwbDesc(imvMirCube.getDescription());

	//Storage Type: relational (0) when the cube is mapped from a classifier, otherwise 1
	imvStorageType = ((imvMirCube.getDestinationOfClassifierMapCount() > 0) ? 0 : 1);
	
	//Mesures
	OwbCubeMeasure zOwbCubeMeasure;
	// zIdx advances for every feature, not just measures, so a measure's index is its position
	// among all the cube's features.
	int zIdx = 0;
	MIRIterator zFeatureIter = imvMirCube.getFeatureIterator();
	while (zFeatureIter.hasNext()) {
		Object zFeatureObj = zFeatureIter.next();
        if (zFeatureObj instanceof MIRMeasure) {
        	MIRMeasure zMirMeasure = (MIRMeasure) zFeatureObj;
            try {
            	zOwbCubeMeasure = new OwbCubeMeasure(this, imvEngine, zMirMeasure, zIdx);
            	imvChild.add(zOwbCubeMeasure);
            	// The first measure that reports an implementing classifier supplies
            	// imvMirImplClassifier; later measures do not replace it.
            	if (imvMirImplClassifier == null) {
            		imvMirImplClassifier = zOwbCubeMeasure.getRefImpMirClassifier();
            	}
	        } catch (Exception e) {
	        	this.addMessage("Can not retrieve measure '" + zMirMeasure.getName() + "'");
	        }
        }
        zIdx ++;
	}

	//Dimension
	imvMirDimensions = new MIRDimension[imvMirCube.getCubeDimensionAssociationCount()];
	imvMirLevels = new MIRLevel[imvMirCube.getCubeDimensionAssociationCount()];
	MIRIterator zCubeAssocIter = imvMirCube.getCubeDimensionAssociationIterator();
	zIdx = 0;
	Object zObj = null;
	while (zCubeAssocIter.hasNext()) {
	    zObj = zCubeAssocIter.next();
        if (zObj != null && zObj instanceof MIRCubeDimensionAssociation) {
	    	MIRCubeDimensionAssociation zCubeDimensionAssociation = (MIRCubeDimensionAssociation) zObj;
	    	// If the dimension has no levels, the level slot stays null, and processNodeForOwb
	    	// then adds the use by dimension rather than by level.
	    	imvMirDimensions[zIdx] = zCubeDimensionAssociation.getDimension();
	    	// the cube uses the dimension at its lowest (last) level
	    	for (MIRIterator zLevelIter = imvMirDimensions[zIdx] != null ? imvMirDimensions[zIdx].getLevelIterator() : null;
	    			zLevelIter != null && zLevelIter.hasNext(); )
	    		imvMirLevels[zIdx] = (MIRLevel) zLevelIter.next();
	    	
	    	// A null dimension is only logged, and only in debug mode; adjustNodeRefsForOwb later
	    	// reports it as an unfound dimension.
	    	if (imvMirDimensions[zIdx] == null && Common.smvIsDebug)
	    		Common.logMsg("Wrong MIRDimensions instance", (byte) 3);
	    } else {
	    	if (Common.smvIsDebug)
	    		Common.logMsg("Wrong MIRCubeDimensionAssociation instance", (byte) 3);	    		
	    }
	    zIdx ++;
	}
	
	//Implemented table or view
	if (imvMirCube.getDestinationOfClassifierMapCount() > 0) {
		MIRClassifier zSourceClassifier;
		MIRIterator zClassifierMapIter = imvMirCube.getDestinationOfClassifierMapIterator();
		while (zClassifierMapIter.hasNext()) {
		    MIRClassifierMap zClassifierMap = (MIRClassifierMap) zClassifierMapIter.next();
		    if (zClassifierMap != null) {
				MIRIterator zSourceClassifierIter = zClassifierMap.getSourceClassifierIterator();
				// The first MIRClass or MIRSQLViewEntity source of a map wins and can replace a
				// classifier taken from a measure.
				while (zSourceClassifierIter.hasNext()) {
					zSourceClassifier = (MIRClassifier) zSourceClassifierIter.next();
					if (zSourceClassifier instanceof MIRClass) {
						imvMirImplClassifier = zSourceClassifier;
						imvImplObjType = 1;
						break;
					} else if (zSourceClassifier instanceof MIRSQLViewEntity) {
						imvMirImplClassifier = zSourceClassifier;
						imvImplObjType = 2;
						break;
					}					
				}
		    }
		    // The search stops after the first map once any implementing classifier is known,
		    // including one found earlier from a measure.
		    if (imvMirImplClassifier != null) {
		    	break;
		    }
		}
	    if (imvMirImplClassifier == null) {
	        this.addMessage("The implemented MIR classifier is not defined.");
	    }		
	}

}
    //--------------------------------------------------------------------------------
    // Accessors
    //--------------------------------------------------------------------------------
	public MIRCube getMirCube() throws MIRException {
		// Null in the OWB direction until processNodeForMir has run.
		return imvMirCube;
	}
	
	public MIRClassifier getMirClassifier() {
		// Returns the cube itself as the classifier that other objects map from or to.
		return imvMirCube;
	}

	public OwbRecordSet getRefImpOwbRecordsSet() {
		return imvRefImpOwbRecordsSet;
	}

	public String getDefName() {
		return smcDefName;
	}

	public String getOwbObjectName() {
		return smcOwbObjectName;
	}

	public String getRecSetTag() {
		return smcOwbObjectTag;
	}
	
    public MIRDimension getMirFactDimesion() {
		return imvMirFactDimesion;
	}

	public MIRClassifierMap getMirFactDimCubeClassifierMap() {
		return imvMirFactDimCubeClassifierMap;
	}

	public MIRClassifierMap getMirRecordSetFactDimClassifierMap() {
		return imvMirRecordSetFactDimClassifierMap;
	}
	
	public int getStorageType() {
		return imvStorageType;
	}

	public String getOwbAggrMethod() {
		return imvOwbAggrMethod;
	}

	public byte getMirAggrMethod() {
		return imvMirAggrMethod;
	}

	public ArrayList getMesureDimensions() {
		return imvMesureDimensions;
	}

	//--------------------------------------------------------------------------------
    // Methods
    //--------------------------------------------------------------------------------
	public void adjustNodeRefsForMir() throws Exception {
		// Runs after the OWB-side constructor and before processNodeForMir, which reads the arrays
		// and list filled here.
		super.adjustNodeRefsForMir();
		
	    OwbProject zOwbProject = this.getOwnerProject();
	    OwbModule zOwbModule = this.getOwnerModule();
	    
	    // Changes the OMB context to the owner module so that the unqualified cube name in the
	    // measure queries below resolves there.
	    imvEngine.execOmbCommand("OMBCC '" + zOwbModule.getOwbPath() + "'");
	    
	    //Adjust reference to dimensions and dimension levels
	    imvMesureDimensions = new ArrayList();
	    // Dimensions are looked up by name within the owner module; a null or unknown name leaves
	    // the slot null and is reported.
	    imvRefOwbDimensions = new OwbDimension[imvOwbDimensionNames.length];
	    for (int zIdx = 0; zIdx < imvRefOwbDimensions.length; zIdx++) {
	        imvRefOwbDimensions[zIdx] = (OwbDimension) zOwbModule.findOwbObject(OwbDimension.class, imvOwbDimensionNames[zIdx]);
	        if (imvRefOwbDimensions[zIdx] != null) {
	        	// Cubes with storage type 1 get one MeasureDimension per found dimension and
	        	// measure child; for example, 2 dimensions and 3 measures give 6 entries.
	        	if (imvStorageType == 1) {
	        		for (int zIdx2 = 0; zIdx2 < imvChild.size(); zIdx2++) {
	        			Object zObj = imvChild.get(zIdx2);
	        			if (zObj != null && zObj instanceof OwbCubeMeasure) {
	        				OwbCubeMeasure zOwbCubeMeasure = (OwbCubeMeasure) zObj;
	        				MeasureDimension zMeasureDimen = new MeasureDimension();
	        				zMeasureDimen.imvDimension = imvRefOwbDimensions[zIdx];
	        				zMeasureDimen.imvMeasure = zOwbCubeMeasure;
	        				// Each entry asks OWB for that measure's aggregate function along that
	        				// one dimension, keeping the first reply value.
	        				zMeasureDimen.imvOwbAggrMethod = imvEngine.execOmbQuery("OMBRETRIEVE CUBE '" + getName() +
	        				        "' MEASURE '" + zOwbCubeMeasure.getName() + "' GET AGGREGATE_FUNCTIONS FOR DIMENSIONS ('" +
	        				        imvRefOwbDimensions[zIdx].getName() + "')")[0];
	        				zMeasureDimen.imvMirAggrMethod = getOwbToMirAggregation(zMeasureDimen.imvOwbAggrMethod);
	        				imvMesureDimensions.add(zMeasureDimen);
	        			}
	        		}	        		
	        	}
	        } else {
	            this.addMessage("Can not find dimension: " + imvOwbDimensionNames[zIdx]);
	        }  
	    }

	    //Adjust reference to records set cube implemented for relational-storage cube
	    if (imvStorageType == 0) {
	        // The implementing record set is looked up by name across the whole project, not just
	        // the owner module.
	        if (imvImplObjType != 0 && imvImplObjName != null && imvImplObjName.length() > 0) {
                imvRefImpOwbRecordsSet = (OwbRecordSet) zOwbProject.findOwbObject(OwbRecordSet.class, imvImplObjName);
                if (imvRefImpOwbRecordsSet == null) {
                    this.addMessage("Can not find cube's implemented object: '" + imvImplObjName + "'.");
                }
            }
	    }
	}
	
	public void adjustNodeRefsForOwb() throws Exception {
		// Runs after the MIR-side constructor; processNodeForOwb relies on the dimension and level
		// arrays filled here.
		super.adjustNodeRefsForOwb();
		
	    OwbModule zOwbModule = this.getOwnerModule();
	    
	    //Adjust reference to dimensions and dimension levels
	    imvRefOwbDimensions = new OwbDimension[imvMirDimensions.length];
	    imvRefOwbDimensionsLevels = new OwbDimensionLevel[imvMirDimensions.length];
	    for (int zIdx = 0; zIdx < imvMirDimensions.length; zIdx++) {
	        // The lookup is done by MIR object within the owner module, and levels are then
	        // searched only inside the dimension found.
	        imvRefOwbDimensions[zIdx] = (OwbDimension) zOwbModule.findOwbObject(OwbDimension.class, imvMirDimensions[zIdx]);
	        if (imvRefOwbDimensions[zIdx] != null) {
	        	if (imvMirLevels[zIdx] != null) {
	        		imvRefOwbDimensionsLevels[zIdx] = (OwbDimensionLevel) imvRefOwbDimensions[zIdx].findOwbObject(OwbDimensionLevel.class, imvMirLevels[zIdx]);
	        		if (imvRefOwbDimensionsLevels[zIdx] == null) {
			        	this.addMessage("Can not find dimension level: " + imvMirLevels[zIdx].getName());
	        		}  
	        	}
	        } else {
	        	// A null MIR dimension slot left by the constructor ends up here and is reported
	        	// with the name "null".
	        	this.addMessage("Can not find dimension: " + (imvMirDimensions[zIdx] != null ? imvMirDimensions[zIdx].getName() : null));
	        }  
	    }

	    //Adjust reference to records set cube implemented for relational-storage cube
	    if (imvStorageType == 0) {
	        // With no implementing classifier, the reference stays null and processNodeForOwb
	        // issues no IMPLEMENTED BY command.
	        if (imvMirImplClassifier != null) {
                imvRefImpOwbRecordsSet = (OwbRecordSet) zOwbModule.findOwbObject(OwbRecordSet.class, imvMirImplClassifier);
                if (imvRefImpOwbRecordsSet == null) {
                    this.addMessage("Can not find implemented table or view.");
                }
            }
	    }
	}

	public int validNodeForMir() throws Exception {
		// No cube-specific checks are added; a nonzero superclass status is passed through
		// unchanged.
		int zStatus = super.validNodeForMir();
		if (zStatus != 0)
			return zStatus;
	    return 0;
	}

	public int validNodeForOwb() throws Exception {
		int zStatus = super.validNodeForOwb();
		if (zStatus != 0)
			return zStatus;
		return 0;
	}

	public int processNodeForMir() throws Exception {
	    //Dimensions processing: state 0 is valid, state 2 is a failure
	    boolean zHaveValidDim = false;
	    // Any dimension in state 2 fails the cube at once, states other than 0 and 2 are skipped,
	    // and at least one dimension in state 0 is needed or the result is 1.
	    for (int zIdx = 0; zIdx < imvRefOwbDimensions.length; zIdx++) {
	        if (imvRefOwbDimensions[zIdx] != null) {
	            switch (imvRefOwbDimensions[zIdx].getNodeProcState()) {
		            case 0:
	                    zHaveValidDim = true;
	                    break;
		            case 2:
		            	return 2;
	            	default:
	                    break;
	            }
	        }
	    }
	    if (!zHaveValidDim) {
	    	this.addMessage("The cube does not have a valid dimension.");
	    	return 1;
	    } else if (imvRefImpOwbRecordsSet != null && imvRefImpOwbRecordsSet.getNodeProcState() == 2) {
	        return 2;
	    }

		int zStatus = super.processNodeForMir();
		if (zStatus != 0)
			return zStatus;

	    //Create mir cube	    
	    OwbModule zOwbModule = this.getOwnerModule();
	    MIRDesignPackage zMirDesPkg = zOwbModule.getMirDesignPackage();
	    MIROlapSchema zMirOlapSchema = zOwbModule.getMirOlapSchema();
	    // A new MIR cube is built from the name and description read by the OWB constructor.
	    imvMirCube = new MIRCube();
	    imvMirCube.setName(imvName);
	    imvMirCube.setDescription(imvDescription);
	    //Dimension
	    MIRCubeDimensionAssociation zCubeDimAsso;
	    for (int zIdx = 0; zIdx < imvRefOwbDimensions.length; zIdx++) {
	        if (imvRefOwbDimensions[zIdx] != null) {
	            //Create dimension, cube association
	            zCubeDimAsso = new MIRCubeDimensionAssociation();
	            // The association takes the OWB role name, or else "<cube> - <dimension>", for
	            // example "SALES - TIME".
	            if (imvOwbDimensionRoleNames[zIdx] != null && imvOwbDimensionRoleNames[zIdx].length() > 0) {
	                zCubeDimAsso.setName(imvOwbDimensionRoleNames[zIdx]);
	            } else {
	                zCubeDimAsso.setName(this.getName() + " - " + imvRefOwbDimensions[zIdx].getName());
	            }
	            // The association is linked from both ends and to the cube so that it can be
	            // reached from either side.
	            zCubeDimAsso.addCube(imvMirCube);
	            zCubeDimAsso.addDimension(imvRefOwbDimensions[zIdx].getMirDimension());
	            imvMirCube.addCubeDimensionAssociation(zCubeDimAsso);
	            
	            //Update Mesure
	            if (imvStorageType == 1) {
	            	MeasureDimension zMeasureDimen;
		        	for (int zIdx2 = 0; zIdx2 < this.imvMesureDimensions.size(); zIdx2++) {
		        		zMeasureDimen = (MeasureDimension) imvMesureDimensions.get(zIdx2);
		        		// Matching is by object identity, so when one dimension is used twice,
		        		// entries end up pointing to the association of the later use.
		        		if (zMeasureDimen.imvDimension == imvRefOwbDimensions[zIdx]) {
		        			zMeasureDimen.imvAssoc = zCubeDimAsso;
		        		}
		        	}
	            }
	        }
	    }

	    //Add cube to package
	    zMirDesPkg.addModelElement(imvMirCube);
	    //Add cube to OLAP schema
	    zMirOlapSchema.addModelObject(imvMirCube);

	    //Create fact dimension
	    imvMirFactDimesion = new MIRDimension();
	    imvMirFactDimesion.setName(this.getName());
	    imvMirFactDimesion.setType((byte) 0);
	    imvMirFactDimesion.setUserDefined(false);
	    //Add fact dimension to package
	    zMirDesPkg.addModelElement(imvMirFactDimesion);
	    //Add fact dimension to OLAP schema
	    zMirOlapSchema.addModelObject(imvMirFactDimesion);

	    //Create classifier map between fact dimension and cube
	    //Only for relational-storage cube
	    if (imvStorageType == 0) {
	        // The map chain record set to fact dimension to cube is built only when the record set
	        // processed with state 0.
	        if (imvRefImpOwbRecordsSet != null && imvRefImpOwbRecordsSet.getNodeProcState() == 0) {
		        MIRTransformation zMirTransformation = zOwbModule.getMirTransformation();
		        if (zMirTransformation != null) {
			        //Class map of fact dimension and cube
			        imvMirFactDimCubeClassifierMap = new MIRClassifierMap();
			        // The fact dimension shares the cube's name, so a cube "SALES" yields a map
			        // named "SALES-SALES".
			        imvMirFactDimCubeClassifierMap.setName(imvMirFactDimesion.getName() + "-" + imvMirCube.getName());
			        imvMirFactDimCubeClassifierMap.addSourceClassifier(imvMirFactDimesion);
			        imvMirFactDimCubeClassifierMap.addDestinationClassifier(imvMirCube);
			        // Each map is registered on both classifiers and in the module transformation
			        // so that it can be navigated from any of them.
			        imvMirCube.addDestinationOfClassifierMap(imvMirFactDimCubeClassifierMap);
			        imvMirFactDimesion.addSourceOfClassifierMap(imvMirFactDimCubeClassifierMap);
			        zMirTransformation.addClassifierMap(imvMirFactDimCubeClassifierMap);
			        
			        //Class map of records set and fact dimension
			        MIRClassifier zSourceClassifer = imvRefImpOwbRecordsSet.getMirClassifier();
			        if (zSourceClassifer != null) {
				        imvMirRecordSetFactDimClassifierMap = new MIRClassifierMap();
				        imvMirRecordSetFactDimClassifierMap.setName(zSourceClassifer.getName() + "-" + imvMirFactDimesion.getName());
				        imvMirRecordSetFactDimClassifierMap.addSourceClassifier(zSourceClassifer);
				        imvMirRecordSetFactDimClassifierMap.addDestinationClassifier(imvMirFactDimesion);
				        imvMirFactDimesion.addDestinationOfClassifierMap(imvMirRecordSetFactDimClassifierMap);
				        zSourceClassifer.addSourceOfClassifierMap(imvMirRecordSetFactDimClassifierMap);
					    zMirTransformation.addClassifierMap(imvMirRecordSetFactDimClassifierMap);
			        } else {
			            this.addMessage("Can not get MIR source classifier.");
			        }
		        } else {
		            this.addMessage("Can not get MIR transformation.");		            
		        }
	        } else {
	            this.addMessage("Can not bind the cube to fact dimension because cube's implemented table/view is not defined or fail.");
	        }
	    }
	    // Missing maps are only reported; the cube itself still counts as processed with status 0.
	    return 0;
	}
    
	public int processNodeForOwb() throws Exception {
	    //Dimensions processing: state 0 is valid, state 2 is a failure
	    boolean zHaveValidDim = false;
	    // Uses the same gating as processNodeForMir: failed dimensions or a failed record set stop
	    // creation before anything is sent to OWB.
	    for (int zIdx = 0; zIdx < imvRefOwbDimensions.length; zIdx++) {
	        if (imvRefOwbDimensions[zIdx] != null) {
	            switch (imvRefOwbDimensions[zIdx].getNodeProcState()) {
		            case 0:
	                    zHaveValidDim = true;
	                    break;
		            case 2:
		            	return 2;
	            	default:
	                    break;
	            }
	        }
	    }
	    
	    if (!zHaveValidDim) {
	    	this.addMessage("The cube does not have a valid dimension.");
	    	return 1;
	    } 
	    
	    if (imvRefImpOwbRecordsSet != null && imvRefImpOwbRecordsSet.getNodeProcState() == 2) {
	        return 2;
	    }

		int zStatus = super.processNodeForOwb();
		if (zStatus != 0)
			return zStatus;

	    //Create OWB cube
	    imvEngine.execOmbCommand("OMBCREATE CUBE '" + this.getName() +
	            "' SET PROPERTIES (DESCRIPTION,STORAGE) VALUES ('" + imvDescription + "','" + getStorageStr(imvStorageType) + "')");

	    //Dimension
	    for (int zIdx = 0; zIdx < imvRefOwbDimensions.length; zIdx++) {
	        if (imvRefOwbDimensions[zIdx] != null) {
        		if (imvRefOwbDimensionsLevels[zIdx] != null) {
		            // The dimension use is named after the dimension and bound to the resolved
		            // level when there is one, otherwise to the whole dimension.
		            imvEngine.execOmbCommand("OMBALTER CUBE '" + this.getName() +
		                    "' ADD DIMENSION_USE '" +
		                    imvRefOwbDimensions[zIdx].getName() + "' SET REF LEVEL '" +
		                    imvRefOwbDimensionsLevels[zIdx].getName() + "' OF DIMENSION '" +
		                    imvRefOwbDimensions[zIdx].getName() + "'");	        			
        		} else {
        			imvEngine.execOmbCommand("OMBALTER CUBE '" + this.getName() +
    	                    "' ADD DIMENSION_USE '" +
    	                    imvRefOwbDimensions[zIdx].getName() + "' SET REF DIMENSION '" +
    	                    imvRefOwbDimensions[zIdx].getName() + "'");	        			
        		}
	        }
	    }

	    //Records set implementing
	    if (imvStorageType == 0) {
	    	 //Set Agreegation methods for relational cube
		    imvEngine.execOmbCommand("OMBALTER CUBE '" + this.getName() +
		            "' SET AGGREGATE_FUNCTION TO '" + (imvOwbAggrMethod != null ? imvOwbAggrMethod : getMirToOwbAggregation(imvMirAggrMethod)) + "'");

	        if (imvRefImpOwbRecordsSet != null) {
	            // Only tables and views can implement the cube; any other record-set type gets no
	            // IMPLEMENTED BY command.
	            if (imvRefImpOwbRecordsSet instanceof OwbTable) {
	                imvEngine.execOmbCommand("OMBALTER CUBE '" + this.getName() +
	                        "' IMPLEMENTED BY TABLE '" + imvRefImpOwbRecordsSet.getOwbPath() + "'");
	            } else if (imvRefImpOwbRecordsSet instanceof OwbView) {
	                imvEngine.execOmbCommand("OMBALTER CUBE '" + this.getName() +
	                        "' IMPLEMENTED BY VIEW '" + imvRefImpOwbRecordsSet.getOwbPath() + "'");
	            }
	        }
	    }

		return 0;
	}
	//--------------------------------------------------------------------------------
	//
	//                                   Data
	//--------------------------------------------------------------------------------
	public String[] execRetrieve(String inRetrOthFunc) throws Exception {
		// The caller's text follows "MEASURE " directly, so it must provide the measure part and
		// the GET clause itself.
		return imvEngine.execOmbQuery("OMBRETRIEVE CUBE '" + this.imvName +
				"' MEASURE " + inRetrOthFunc);
	}

	//--------------------------------------------------------------------------------
	// Static method
	//--------------------------------------------------------------------------------
    public static byte getOwbToMirAggregation(String inOwbAggregation) {
        // A null or unlisted name finds no entry and falls through to 7; for example, "SUM" gives
        // 0 and "FIRST" gives 7.
        Byte zMirAggregation = (Byte) smcOwbToMirAggregation.get(inOwbAggregation);
        if (zMirAggregation != null) {
            return zMirAggregation.byteValue();
        }
        return 7;
    }
    
    public static String getMirToOwbAggregation(byte inMirAggregation) {
        // The byte is boxed so that the key equals the stored Byte keys; an unlisted code returns
        // "NOAGG".
        String zOwbAggregation = (String) smcMirToOwbAggregation.get(new Byte(inMirAggregation));
        if (zOwbAggregation != null) {
            return zOwbAggregation;
        }
        return "NOAGG";
    }

	//--------------------------------------------------------------------------------
	//
	//                               Inner Class
	//--------------------------------------------------------------------------------
	protected static class MeasureDimension {
		/**
		 * One measure paired with one dimension, holding that pair's OWB and MIR aggregation;
		 * imvAssoc is filled in later by processNodeForMir.
		 */
		public OwbCubeMeasure imvMeasure;
		public OwbDimension imvDimension;
		public MIRCubeDimensionAssociation imvAssoc;
		public String imvOwbAggrMethod;
		public byte imvMirAggrMethod;
	}
}
