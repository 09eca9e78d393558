package MITI.bridges.oracle.owbomb.owb;

import MITI.bridges.oracle.owbomb.Util;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDerivedType;

/**
 * Supports the exchange between an OWB column and MIR attribute (attribute of a class that represents an SQL table). 
 * 
 */
public final class OwbTableColumn extends OwbColumn {	
	/**
	 * Supported OWB definition name.
	 */
	public static final String smcDefName = "COLUMN";
	public static final String smcOwbObjectName = "OWB Table Column";

	/**
	 * Default value of the column.
	 */
	protected String  imvDefValue;	
	/**
	 * Defines if the column is mandatory or not.
	 */
	protected boolean imvNotNull;

	/**
	 * The MIR object that serves as source of the source data to the processXxxForOwb() operation.
	 */
	protected MIRAttribute imvMirAttribute;
	
	public OwbTableColumn ( OwbObject aPOOwner, OwbEngine aPOEngine, String aPSName, int aPIPos ) throws Exception {
		super( aPOOwner, aPOEngine, aPSName, aPIPos );
		String[] vlPropVals;
		
		// Retrieve the column properties
		vlPropVals = getOwnerRecSet().execRetrieve( "'" + imvName + "' GET PROPERTIES (DEFAULT_VALUE,NOT_NULL)" );
		imvDefValue = vlPropVals[0];
		imvNotNull = Util.OmbBoolToJavaBool( vlPropVals[1] );
	}

	/**
	 * Creates a table column. It is used in the reversed way, i.e. to process a MIR table.
	 */
	public OwbTableColumn( OwbObject aPOOwner, OwbEngine aPOEngine, MIRAttribute aPMirAttribute, int aPIPos ) throws Exception {
		super( aPOOwner, aPOEngine, aPMirAttribute, aPIPos );
		imvMirAttribute = aPMirAttribute;
		imvDefValue = imvMirAttribute.getInitialValue();
		imvNotNull = ! imvMirAttribute.getOptional();
	}

	/**
	 * Returns the corresponding MIR attribute.
	 */
	public MIRAttribute getMirAttribute() {
		return imvMirAttribute;
	}
	
	/**
	 * Returns the node def name that represents the OWB table column in the MIR repository.
	 */
	public String getDefName() {
		return smcDefName;
	}

	/**
	 * Returns the OWB object name of the table column.
	 */
	public String getOwbObjectName() {
		return smcOwbObjectName;
	}

	/**
	 * Adjust object name tokens for MIR.
	 */
	public void adjustNodeRefsForMir() throws Exception {
		super.adjustNodeRefsForMir();
	}
	/**
	 * Adjust object name tokens for OWB.
	 */
	public void adjustNodeRefsForOwb() throws Exception {
		super.adjustNodeRefsForOwb();
	}

	/**
	 * Validates the object for processing in the MIR direction. Check if the object is still valid for processing in the MIR direction.
	 * @throws Exception
	 * @return        The validation state.
	 */
	public int validNodeForMir() throws Exception {
		int	vlValidState;
		vlValidState = super.validNodeForMir();
		if( vlValidState != 0 )
			return vlValidState;

		// There is nothing else to check here
		return 0;
	}
	/**
	 * Validates the object for processing in the OWB direction. Check if the object is still valid for processing in the OWB direction.
	 * @throws Exception
	 * @return        The validation state.
	 */
	public int validNodeForOwb() throws Exception {
		int	vlValidState;
		vlValidState = super.validNodeForOwb();
		if( vlValidState != 0 )
			return vlValidState;

		// There is nothing to check here
		return 0;
	}
	
	/**
	 * Process the OWB object and produces a suited object in the MIR direction.
	 * @throws Exception
	 */
	public int processNodeForMir() throws Exception {
		int		vlValueIt;
		vlValueIt = super.processNodeForMir();
		if( vlValueIt != 0 )
			return vlValueIt;

		// Retrieve the table class.
		MIRClassifier vlMirClassifier = getOwnerTable().getMirClassifier();
		MIRDerivedType vlMirType = buildMIRDerivedType();
		
		// Set the properties from the OWB table object
		imvMirStructuralFeature = imvMirAttribute = new MIRAttribute();
		imvMirAttribute.setName( imvName );
		imvMirAttribute.addType( vlMirType );
		imvMirAttribute.setPosition( ( short )imvPosition );
		imvMirAttribute.setInitialValue( imvDefValue );
		imvMirAttribute.setDescription( imvDescription );
		imvMirAttribute.setOptional( ! imvNotNull );
		imvMirAttribute.setDesignLevel( ( byte )0 );

		vlMirClassifier.addFeature( imvMirAttribute );	// add the column to the table
		
		return 0;
	}
	/**
	 * Process the OWB object and produces a suited object in the OWB direction.
	 * @throws Exception
	 */
	public int processNodeForOwb() throws Exception {
		int		vlValueIt;
		vlValueIt = super.processNodeForOwb();
		if( vlValueIt != 0 )
			return vlValueIt;

		String	vlCmdStr;
		OwbTable vlOwbTable = getOwnerTable();
		String[] vlPropsNamesValues = getPropsNamesValues();
		String vlPropsNamesStr = vlPropsNamesValues[0];
		String vlPropsValuesStr = vlPropsNamesValues[1];
		
		// Create the column and add it to the table
		if( vlPropsNamesStr.length() > 0 ) {
			String vlStr;
			vlStr = imvMirAttribute.getInitialValue();
			if( vlStr != null ) {
				vlPropsNamesStr += ",DEFAULT_VALUE";	 
				vlPropsValuesStr += ",'" + vlStr.replace("'", "''") + "'";	 
			}
			vlPropsNamesStr += ",NOT_NULL";	 
			vlPropsValuesStr += ",'" + Util.JavaBoolToOmbBool( imvNotNull ) + "'";	 
		}
		
		vlCmdStr = "OMBALTER TABLE '" + vlOwbTable.getName() + "' ADD COLUMN '" + imvName + "'";
		if( vlPropsNamesStr.length() > 0 ) {
			vlCmdStr += " SET PROPERTIES (" + vlPropsNamesStr + ") VALUES (" + vlPropsValuesStr + ")"; 
		}
		imvEngine.execOmbCommand( vlCmdStr );
		
		return 0;
	}	
	
}
