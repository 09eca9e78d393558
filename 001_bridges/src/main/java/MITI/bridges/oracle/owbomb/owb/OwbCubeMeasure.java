/*
 * Maps one cube measure between OWB and MIR in both directions, keeping the table or view column
 * that implements it. Read from OWB, the constructor asks OMB for the implemented column name,
 * adjustNodeRefsForMir resolves that name inside the cube's implemented record set, and
 * processNodeForMir builds the cube measure, a twin measure on the fact dimension, the feature
 * maps linking them and the aggregation rules. Built from MIR, the constructor follows source
 * feature maps back to a table or view column, adjustNodeRefsForOwb resolves the OWB record set
 * and column, and processNodeForOwb issues the OMBALTER commands that add and bind the measure.
 * Each process method relies on the references filled in by the matching adjust method.
 * Implementation lookups run only when the owner cube's storage type is 0.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.sdk.MIRAggregationRule;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCube;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStructuralFeature;

import java.util.ArrayList;

/**
 *	Class OwbCubeMeasure
 */
public final class OwbCubeMeasure extends OwbColumn {
    public static final String smcDefName			= "MEASURE";
    public static final String smcOwbObjectName		= "OWB Cube Measure";
    
    /**
     * Record set and column found in adjustNodeRefsForOwb (OWB direction) or column found in
     * adjustNodeRefsForMir (MIR direction); null when unresolved.
     */
    protected OwbRecordSet		imvRefImpOwbRecordSet;
    protected OwbColumn			imvRefImpOwbColumn;
    /**
     * Column name returned by OMB; null or empty means the cube defines no implementation for this
     * measure.
     */
    protected String			imvRefOwbColumnName;
    /**
     * MIR classifier and feature found by the constructor's source-feature walk; they are always
     * assigned together, so both are null or both are set.
     */
    protected MIRClassifier		imvRefImpMirClassifier;
    protected MIRFeature		imvRefImpMirFeatire;
    protected MIRMeasure		imvMirMeasure;
    
    /**
     * Creates a new instance of OwbCubeMeasure
     */
    public OwbCubeMeasure(OwbObject owner, OwbEngine owbEngine, String owbObjectName, int owbObjectId) throws Exception {
	super(owner, owbEngine, owbObjectName, owbObjectId);
	
	// For any other storage type no implementation column is looked up, so all later binding steps
	// are skipped.
	if (getOwnerCube().getStorageType() == 0) {
	    // get implemented table column reference
	    imvRefOwbColumnName = imvEngine.execOmbCommand(
		    "OMBRETRIEVE CUBE '" + owner.getName() + "'" +
		    " MEASURE '" + getName() + "'" +
		    " GET IMPLEMENTED_OBJECT"
		    );
	    
	    // A missing implementation only adds a message; construction still succeeds.
	    if (imvRefOwbColumnName == null || imvRefOwbColumnName.length() <= 0) {
		// print message if column implementation is not defined
		addMessage("The cube's measure implemented column is not defined");
	    }
	}
    }
    
    public OwbCubeMeasure(OwbObject owner, OwbEngine owbEngine, MIRMeasure mirMeasure, int owbObjectId) throws Exception {
	super(owner, owbEngine, mirMeasure, owbObjectId);
	
	imvMirMeasure = mirMeasure;
	
	if (getOwnerCube().getStorageType() == 0) {
	    // get implemented mir column using source feature map dependencies
	    for (MIRFeature mirFeature = getSrcFeature(imvMirMeasure); mirFeature != null; mirFeature = getSrcFeature(mirFeature)) {
		// Each pass steps one link back along getSrcFeature, stopping at the first feature owned
		// by a MIRClass or MIRSQLViewEntity, or when the chain ends with null.
		MIRClassifier mirClassifier = mirFeature.getClassifier();
		
		// accept table/view column only
		if (mirClassifier instanceof MIRClass || mirClassifier instanceof MIRSQLViewEntity) {
		    imvRefImpMirClassifier = mirClassifier;
		    imvRefImpMirFeatire = mirFeature;
		    break;
		}
	    }
	    
	    if (imvRefImpMirClassifier == null || imvRefImpMirFeatire == null) {
		// print message if column implementation is not defined
		addMessage("Can not find implemented table/view column.");
	    }
	}
    }
    
    public MIRMeasure getMirMeasure() {
	return imvMirMeasure;
    }
    
    public String getDefName() {
	return smcDefName;
    }
    
    public String getOwbObjectName() {
	return smcOwbObjectName;
    }
    
    public MIRClassifier getRefImpMirClassifier() {
	return imvRefImpMirClassifier;
    }

    public MIRFeature getRefImpMirFeatire() {
	return imvRefImpMirFeatire;
    }

    public void adjustNodeRefsForMir() throws Exception {
	super.adjustNodeRefsForMir();
	
	if (getOwnerCube().getStorageType() == 0) {
	    // An empty name was already reported by the constructor, so no second message is added
	    // here.
	    if (imvRefOwbColumnName != null && imvRefOwbColumnName.length() > 0) {
		OwbRecordSet owbRecordsSet = getOwnerCube().getRefImpOwbRecordsSet();
		
		if (owbRecordsSet != null) {
		    // The column is looked up by name only inside the cube's implemented record set, not
		    // across the project.
		    imvRefImpOwbColumn = (OwbColumn) owbRecordsSet.findOwbObject(OwbColumn.class, imvRefOwbColumnName);
		    if (imvRefImpOwbColumn == null) {
			// print message if column implementation is not defined
			addMessage("Can not find cube's measure implemented column.");
		    }
		}
		else {
		    // print message if cube implemented table is not defined
		    addMessage("Can not find cube's measure implemented column because cube implemented table is not defined.");
		}
	    }
	}
    }
    
    public void adjustNodeRefsForOwb() throws Exception {
	super.adjustNodeRefsForOwb();
	
	if (getOwnerCube().getStorageType() == 0) {
	    // adjust implemented table reference on destination dependencies
	    OwbProject owbProject = getOwnerProject();
	    
	    if (imvRefImpMirClassifier != null) {
		// The record set is found project-wide by its MIR classifier, so it may differ from the
		// cube's implemented table; processNodeForOwb checks for that.
		imvRefImpOwbRecordSet = (OwbRecordSet) owbProject.findOwbObject(OwbRecordSet.class, imvRefImpMirClassifier);
		if (imvRefImpOwbRecordSet != null) {
		    imvRefImpOwbColumn = (OwbColumn) imvRefImpOwbRecordSet.findOwbObject(OwbColumn.class, imvRefImpMirFeatire);
		    if (imvRefImpOwbColumn == null) {
			// print message if implementation column is not defined
			addMessage("Can not find implemented column.");
		    }
		}
		else {
		    // print message if implementation table/view is not defined
		    addMessage("Can not find implemented table/view.");
		}
	    }
	}
    }
    
    public int validNodeForMir() throws Exception{
	int resultCode;
	
	resultCode = super.validNodeForMir();
	if (resultCode != 0)
	    return resultCode;
	
	return 0;
    }
    
    public int validNodeForOwb() throws Exception{
	int resultCode;
	
	resultCode = super.validNodeForOwb();
	if (resultCode != 0)
	    return resultCode;
	
	return 0;
    }
    
    public int processNodeForMir() throws Exception{
	int resultCode;
	
	// stop processing if referenced column was deleted
	if (imvRefImpOwbColumn != null && imvRefImpOwbColumn.getNodeProcState() == 2) {
	    // Returning before super processing means no MIR measure is built for this node at all.
	    return 2;
	}
	
	resultCode = super.processNodeForMir();
	if (resultCode != 0)
	    return resultCode;
	
	OwbCube     owbCube = getOwnerCube();
	MIRCube mirCube = owbCube.getMirCube();
	MIRDerivedType mirDerivedType = buildMIRDerivedType();
	
	imvMirMeasure = new MIRMeasure();
	// The same measure object is also stored in the inherited structural-feature field.
	imvMirStructuralFeature = imvMirMeasure;
	imvMirMeasure.setName(getName());
	imvMirMeasure.addType(mirDerivedType);
	imvMirMeasure.setPosition((short) imvPosition);
	imvMirMeasure.setDescription(imvDescription);
	imvMirMeasure.setDesignLevel((byte) 0);
	
	mirCube.addFeature(imvMirMeasure);
	
	// stage measure's inverse link to cube fact dimension
	MIRDimension mirFactDimension = owbCube.getMirFactDimesion();
	MIRClassifierMap mirFactDimCubeClassifierMap = owbCube.getMirFactDimCubeClassifierMap();
	// The twin measure copies name, type, description and design level but not position; it is
	// added to the fact dimension even if no classifier maps exist.
	if (mirFactDimension != null) {
	    MIRMeasure mirMeasure = new MIRMeasure();
	    mirMeasure.setName(this.getName());
	    mirMeasure.addType(mirDerivedType);
	    mirMeasure.setDescription(imvDescription);
	    mirMeasure.setDesignLevel((byte) 0);
	    
	    mirFactDimension.addFeature(mirMeasure);
	    
	    if (getOwnerCube().getStorageType() == 0) {
		MIRClassifierMap mirRecordSetFactDimClassifierMap = owbCube.getMirRecordSetFactDimClassifierMap();
		
		// ************* ADD FEATURE MAP
		if (mirFactDimCubeClassifierMap != null) {
		    MIRFeatureMap mirFeatureMap = new MIRFeatureMap();
		    mirFeatureMap.setName(mirMeasure.getName() + " - " + imvMirMeasure.getName());
		    mirFeatureMap.addClassifierMap(mirFactDimCubeClassifierMap);
		    mirFeatureMap.addSourceFeature(mirMeasure);
		    mirFeatureMap.addDestinationFeature(imvMirMeasure);
		    
		    mirFactDimCubeClassifierMap.addFeatureMap(mirFeatureMap);
		    mirMeasure.addSourceOfFeatureMap(mirFeatureMap);
		    imvMirMeasure.addDestinationOfFeatureMap(mirFeatureMap);
		}
		else {
		    // print message if classifier is not defined
		    addMessage("Can not create fact dimension measure <-> cube measure feature map because classifier is not defined.");
		}
		
		if (mirRecordSetFactDimClassifierMap != null) {
		    // get implementation column
		    if (imvRefImpOwbColumn != null && imvRefImpOwbColumn.getNodeProcState() == 0) {
			MIRStructuralFeature mirImpStructuralFeature = imvRefImpOwbColumn.getMirStructuralFeature();
			if (mirImpStructuralFeature != null) {
			    // add feature map {RECORDSET_COLUMN} <-> {DIMENSION_MEASURE}
			    MIRFeatureMap mirFeatureMap = new MIRFeatureMap();
			    mirFeatureMap.setName(mirImpStructuralFeature.getName() + " - " + mirMeasure.getName());
			    mirFeatureMap.addClassifierMap(mirRecordSetFactDimClassifierMap);
			    mirFeatureMap.addSourceFeature(mirImpStructuralFeature);
			    mirFeatureMap.addDestinationFeature(mirMeasure);
			    
			    mirRecordSetFactDimClassifierMap.addFeatureMap(mirFeatureMap);
			    mirImpStructuralFeature.addSourceOfFeatureMap(mirFeatureMap);
			    mirMeasure.addDestinationOfFeatureMap(mirFeatureMap);
			}
		    }
		    else {
			// print message if reference column is not defined
			addMessage("Can not record set column <-> create fact dimension measure because record set column is not defined.");
		    }
		}
		else {
		    // print message if classifier is not defined
		    addMessage("Can not record set column <-> create fact dimension measure feature map because classifier is not defined.");
		}
	    }
	}
	else {
	    // print message if fact dimension is not defined
	    addMessage("Can not add fact dimension measure. Fact dimension is not defined.");
	}
	
	// add aggregation definitions
	if (getOwnerCube().getStorageType() == 1) {
	    
	    // Storage type 1 builds one aggregation rule per matching measure-dimension pair; any
	    // other type only sets a default aggregation on the cube measure.
	    ArrayList mesureDimensions = getOwnerCube().getMesureDimensions();
	    
	    for (int i = 0; i < mesureDimensions.size(); i++) {
		
		// get measure dimension refs
		OwbCube.MeasureDimension measureDimension = (OwbCube.MeasureDimension) mesureDimensions.get(i);
		
		// The list covers every measure of the cube, so only entries whose measure is this object
		// by identity are used.
		if (measureDimension.imvMeasure == this) {
		    MIRDimension mirDimension = measureDimension.imvDimension.getMirDimension();
		    // Because the entry's measure is this object, this returns the imvMirMeasure created
		    // above.
		    MIRMeasure mirMeasure = measureDimension.imvMeasure.getMirMeasure();
		    
		    // An entry lacking a MIR dimension or a cube-dimension association is skipped without
		    // a message.
		    if (mirDimension != null && mirMeasure != null && measureDimension.imvAssoc != null) {
			MIRAggregationRule mirAggregationRule = new MIRAggregationRule();
			mirAggregationRule.setName(mirDimension.getName() + " - " + mirMeasure.getName());
			mirAggregationRule.setRule(measureDimension.imvMirAggrMethod);
			mirAggregationRule.addMeasure(mirMeasure);
			mirAggregationRule.addCubeDimensionAssociation(measureDimension.imvAssoc);
			measureDimension.imvAssoc.addAggregationRule(mirAggregationRule);
		    }
		}
	    }
	}
	else {
	    imvMirMeasure.setDefaultAggregation(getOwnerCube().getMirAggrMethod());
	}

	return 0;
    }
    
    public int processNodeForOwb() throws Exception{
	int resultCode;
	OwbCube owbCube = getOwnerCube();
	// Index 0 holds the property names and index 1 the matching values, both inserted as written
	// into the SET PROPERTIES clause.
	String[] stringArray = getPropsNamesValues();
	String propsNames = stringArray[0];
	String propsValues = stringArray[1];
	
	// stop processing if referenced object was deleted
	if (imvRefImpOwbRecordSet != null && imvRefImpOwbRecordSet.getNodeProcState() == 2) {
	    // Both deleted-reference checks run before super processing, so a measure with such a
	    // reference issues no OMB command.
	    return 2;
	}
	
	if (imvRefImpOwbColumn != null && imvRefImpOwbColumn.getNodeProcState() == 2) {
	    return 2;
	}
	
	// SYNTAX: OMBALTER CUBE <cube-name> ADD MEASURE <measure-name> [SET PROPERTIES (property-name [, ...]) VALUES (property-value [, ...])]
	resultCode = super.processNodeForOwb();
	if (resultCode != 0)
	    return resultCode;
	
	// For cube SALES and measure AMOUNT this yields OMBALTER CUBE 'SALES' ADD MEASURE 'AMOUNT',
	// with a SET PROPERTIES clause only when names exist.
	String cmd = "OMBALTER CUBE '" + owbCube.getName() + "'" +
	" ADD MEASURE '" + imvName + "'";
	
	if (propsNames.length() > 0) {
	    cmd += " SET PROPERTIES (" + propsNames +
	    ") VALUES (" + propsValues + ")";
	}
	
	// The command's return value is ignored.
	imvEngine.execOmbCommand(cmd);
	
	if (getOwnerCube().getStorageType() == 0) {
	    if (imvRefImpOwbRecordSet != null) {
		if (imvRefImpOwbColumn != null) {
		    // Binding is issued only when the measure's record set is the very object the cube is
		    // implemented by, for example OMBALTER CUBE 'SALES' IMPLEMENTED BY TABLE 'T' MEASURE
		    // 'AMOUNT' BOUND TO COLUMN 'C'.
		    if (imvRefImpOwbRecordSet == owbCube.getRefImpOwbRecordsSet()) {
			imvEngine.execOmbCommand(
			    "OMBALTER CUBE '" + owbCube.getName() + "'" +
			    " IMPLEMENTED BY TABLE '" + imvRefImpOwbRecordSet.getName() + "'" +
			    " MEASURE '" + getName() + "'" +
			    " BOUND TO COLUMN '" + imvRefImpOwbColumn.getName() + "'"
			    );
		    }
		    else {
			// print message if the measure's implemented table differs from the cube's one
			addMessage("Can not bind measure because the parent cube's implemented table is differ from measure's one");
		    }
		}
		else {
		    // print message if column implementation is not defined
		    addMessage("Can not bind measure because the meause implemented column is not defined");
		}
	    }
	    else {
		// print message if table/view implementation is not defined
		addMessage("Can not bind measure because the meause implemented table view is not defined");
	    }
	}
	// A measure that could not be bound still returns 0; the failure shows only as a message.
	return 0;
    }
}
