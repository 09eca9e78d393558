package MITI.bridges.oracle.owbomb.owb;

import MITI.MIRException;
import MITI.bridges.oracle.owbomb.Common;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRKey;
import MITI.util.MIRIterator;

/**
 * Supports the exchange between an OWB table and MIR physical SQL table (class with design level 0 (physical)). 
 * 
 */
public final class OwbTable extends OwbRecordSet {	
	/**
	 * Supported OWB definition name.
	 */
	public static final String smcDefName = "TABLE";
	public static final String smcOwbObjectName = "OWB Table";
	
	public static final String smcOwbObjectTag = "TABLE";

	/**
	 * The MIR object that serves as source of the source data to the processXxxForOwb() operation.
	 */
	protected MIRClass imvMirClass;

	/**
	 * Create the columns and other related information as well.
	 */
	public OwbTable( OwbObject aPSOwner, OwbEngine aPOEngine, String aPSName ) throws Exception {
		super( aPSOwner, aPOEngine, aPSName );
		String[] vlStrArr;
		OwbTableColumn vlCol;
		OwbIndex vlIdx;
		OwbConstrPrimaryKey vlConstrPk;
		OwbConstrForeignKey vlConstrFk;
		OwbConstrUniqueKey vlConstrUk;
		String vlIdxType;
		
		// Retrieve the object description.
		imvDescription = imvEngine.execOmbQuery( "OMBRETRIEVE TABLE '" + imvName + "' GET PROPERTIES (DESCRIPTION)" )[0];
		
		// Retrieve the table column's names.
		vlStrArr = imvEngine.execOmbQuery( "OMBRETRIEVE TABLE '" + imvName + "' GET COLUMNS" );
		for( int ii=0; ii<vlStrArr.length; ii++ ) {
			try {
				vlCol = new OwbTableColumn( this, imvEngine, vlStrArr[ii], ii );
				imvChild.add( vlCol );
			} catch( Exception e ) {
				Common.logMsg( Common.MSG_ID_CANNOT_RETRIVE, new Object[] { "OWB column", vlStrArr[ii] }, ( byte )2, e );
			}
		}
		
		// Retrieves indexes.
		vlStrArr = imvEngine.execOmbQuery( "OMBRETRIEVE TABLE '" + imvName + "' GET INDEXES" );
		for( int ii=0; ii<vlStrArr.length; ii++ ) {
			try {
				vlIdxType = imvEngine.execOmbQuery( "OMBRETRIEVE TABLE '" + getName() + 
						"' INDEX '" + vlStrArr[ii] + "' GET PROPERTIES (INDEX_TYPE)" )[0];
				
				if( OwbIndex.OwbIdxTypeToBridgeIdxType( vlIdxType ) != 0 ) {	
					vlIdx = new OwbIndex( this, imvEngine, vlStrArr[ii] );
					imvChild.add( vlIdx );
				} else {
					addMessage( "The index " + vlStrArr[ii] + " of table " + getOwbPath() + " has unsupported type: " + vlIdxType );
				}
			} catch( Exception e ) {
				// log the problem and ignore the invalid index
				Common.logMsg( Common.MSG_ID_CANNOT_RETRIVE, new Object[] { "OWB index", vlStrArr[ii] }, ( byte )2, e );
			}
		}
		
		// Retrieve the table constraints.
		vlStrArr = imvEngine.execOmbQuery( "OMBRETRIEVE TABLE '" + imvName + "' GET PRIMARY_KEY" );
		for( int ii=0; ii<vlStrArr.length; ii++ ) {
			try {
				vlConstrPk = new OwbConstrPrimaryKey( this, imvEngine, vlStrArr[ii] );
				imvChild.add( vlConstrPk );
			} catch( Exception e ) {
				Common.logMsg( Common.MSG_ID_CANNOT_RETRIVE, new Object[] { "OWB table primary key constraint", vlStrArr[ii] }, ( byte )2, e );
			}
		}
		vlStrArr = imvEngine.execOmbQuery( "OMBRETRIEVE TABLE '" + imvName + "' GET FOREIGN_KEYS" );
		for( int ii=0; ii<vlStrArr.length; ii++ ) {
			try {
				vlConstrFk = new OwbConstrForeignKey( this, imvEngine, vlStrArr[ii] );
				imvChild.add( vlConstrFk );
			} catch( Exception e ) {
				Common.logMsg( Common.MSG_ID_CANNOT_RETRIVE, new Object[] { "OWB table foreign key constraint", vlStrArr[ii] }, ( byte )2, e );
			}
		}
		vlStrArr = imvEngine.execOmbQuery( "OMBRETRIEVE TABLE '" + imvName + "' GET UNIQUE_KEYS" );
		for( int ii=0; ii<vlStrArr.length; ii++ ) {
			try {
				vlConstrUk = new OwbConstrUniqueKey( this, imvEngine, vlStrArr[ii] );
				imvChild.add( vlConstrUk );
			} catch( Exception e ) {
				Common.logMsg( Common.MSG_ID_CANNOT_RETRIVE, new Object[] { "OWB table unique key constraint", vlStrArr[ii] }, ( byte )2, e );
			}
		}
	}

	/**
	 * Create the columns and other related information as well. It is used in the reversed way, i.e. to process a MIR tables.
	 */
	public OwbTable( OwbObject aPSOwner, OwbEngine aPOEngine, MIRClass aPMorngClass ) throws Exception {
		super( aPSOwner, aPOEngine, aPMorngClass );
		MIRIterator vlIter;
		Object vlObj;
		OwbTableColumn vlCol;
		OwbIndex vlIdx;
		OwbConstrPrimaryKey vlConstrPk;
		OwbConstrForeignKey vlConstrFk;
		OwbConstrUniqueKey vlConstrUk;
		MIRKey vlKey;
		MIRCandidateKey vlMirCandidateKey;
		MIRForeignKey vlMirForeignKey;
		int vlPos;

		// Adds columns and other dependent objects like indexes and constraints
		imvMirClass = aPMorngClass;
		vlPos = 0;
		vlIter = imvMirClass.getFeatureIterator();
		while( vlIter.hasNext() ) {
			vlObj = vlIter.next();
			if( vlObj instanceof MIRAttribute ) {
				try {
					vlCol = new OwbTableColumn( this, imvEngine, ( MIRAttribute )vlObj, vlPos );
					imvChild.add( vlCol );
				} catch( Exception e ) {
					// log the problem and ignore the entire column
					Common.logMsg( Common.MSG_ID_CANNOT_RETRIVE, new Object[] { "MIR attribute", ( ( MIRAttribute )vlObj ).getName() }, ( byte )2, e );
				}
			}
			vlPos++;
		}
		
		// Adds the indexes related to this table. Only indexes with the design level 0 or 2 
		// and, if based on a key, on keys of the design level 1 are processed.
		vlIter = imvMirClass.getIndexIterator();
		while( vlIter.hasNext() ) {
			vlObj = vlIter.next();
			if( vlObj instanceof MIRIndex ) {
				MIRIndex vlMirIndex = ( MIRIndex )vlObj;
				if( vlMirIndex.getDesignLevel() != 0 && vlMirIndex.getDesignLevel() != 2 )
					continue;
				vlKey = vlMirIndex.getKey();
				if( vlKey != null && vlKey.getDesignLevel() != 1 )
					continue;
				
				try {
					vlIdx = new OwbIndex( this, imvEngine, ( MIRIndex )vlObj );
					imvChild.add( vlIdx );
				} catch( Exception e ) {
					// log the problem and ignore the entire index
					Common.logMsg( Common.MSG_ID_CANNOT_RETRIVE, new Object[] { "MIR index", ( ( MIRIndex )vlObj ).getName() }, ( byte )2, e );
				}
			}
		}
		
		// Adds primary, unique and foreign key constraints related to this table.
		vlIter = imvMirClass.getKeyIterator();
		while( vlIter.hasNext() ) {
			vlObj = vlIter.next();
			if( vlObj instanceof MIRKey ) {
				vlKey = ( MIRKey )vlObj;
				if( vlKey.getDesignLevel() != 0 && vlKey.getDesignLevel() != 2 )
					continue;
				
				try {
					if( vlKey instanceof MIRCandidateKey ) {
						vlMirCandidateKey = ( MIRCandidateKey )vlKey;
						if( vlMirCandidateKey.getPrimaryOfClass() != null ) {
							vlConstrPk = new OwbConstrPrimaryKey( this, imvEngine, vlMirCandidateKey );
							imvChild.add( vlConstrPk );						
						} else {
							vlConstrUk = new OwbConstrUniqueKey( this, imvEngine, vlMirCandidateKey );
							imvChild.add( vlConstrUk );
						}
					} else if( vlKey instanceof MIRForeignKey ) {
						vlMirForeignKey = ( MIRForeignKey )vlKey;
						vlConstrFk = new OwbConstrForeignKey( this, imvEngine, vlMirForeignKey );
						imvChild.add( vlConstrFk );
					}
				} catch( Exception e ) {
					// log the problem and ignore the entire constraint
					Common.logMsg( Common.MSG_ID_CANNOT_RETRIVE, new Object[] { "MIR index", vlKey.getName() }, ( byte )2, e );
				}
			}
		}
	}

	/**
	 * Returns the corresponding MIR class classifier.
	 */
	public MIRClassifier getMirClassifier() {
		return imvMirClass;
	}

	/**
	 * Returns the corresponding MIR class or null if not available.
	 */
	public MIRClass getMirClass() throws MIRException {
		return imvMirClass;
	}

	/**
	 * Returns the node def name that represents the OWB table in the MIR repository.
	 */
	public String getDefName() {
		return smcDefName;
	}

	/**
	 * Returns the OWB object name of the table.
	 */
	public String getOwbObjectName() {
		return smcOwbObjectName;
	}

	/**
	 * Returns the object record set tag.
	 */
	public String getRecSetTag() {
		return smcOwbObjectTag;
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
		boolean vlBoAtLeastOneColNoInvalid = false;
		for( int ii=0; ii<imvChild.size(); ii++ ) {
			Object vlChild = imvChild.get( ii );
			if( vlChild != null ) {
				if( vlChild instanceof OwbTableColumn ) {
					switch( ( ( OwbTableColumn )vlChild ).getNodeValidState() ) {
					case 0:
						// It supports this column, so the table is valid
						vlBoAtLeastOneColNoInvalid = true;
						break;
					case 2:
						return 2;
					default:
						break;
					}
				}
			}
		}
		if( vlBoAtLeastOneColNoInvalid == false ) {
			addMessage( "it does not have a valid column" );
			return 1;
		}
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
		
		// Retrieve the default objects
		OwbModule vlOwbModule = getOwnerModule();
		MIRDesignPackage vlMirDesignPackage = vlOwbModule.getMirDesignPackage();
		MIRDatabaseSchema vlMirSchemaPackage = vlOwbModule.getMirDatabaseSchema();

		// Set the properties from the OWB table object
		imvMirClass = new MIRClass();
		imvMirClass.setName( imvName );
		imvMirClass.setDescription( imvDescription );
		// The OWB table represents a physical SQL table, so create the class in design level 0.
		imvMirClass.setDesignLevel( ( byte )0 );
		imvMirClass.setCppClassType( ( byte )0 );
		imvMirClass.setCppPersistent( true );

		vlMirDesignPackage.addModelElement( imvMirClass );				// add the table to the package
		vlMirSchemaPackage.addModelObject( imvMirClass );     // add the table to the schema package too
		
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


		// Create and fill the table properties
		String vlCmdStr;
		vlCmdStr = "OMBCREATE TABLE '" + imvName + "' " +
			"SET PROPERTIES (DESCRIPTION) " +
			"VALUES ('" + imvEngine.adjOwbDesc( imvDescription ) + "')";
		imvEngine.execOmbCommand( vlCmdStr );
 		
 		// No need to create the columns because this is done while processing the columns in OwbTableColumn
		return 0;
	}
	
	/**
	 * Executes a retrieve query against a column of the table.
	 * @param aPCmdStr   The column part of the query.
	 */
	public String[] execRetrieve( String aPCmdStr ) throws Exception {
		String[] vlRetVal;
		vlRetVal = imvEngine.execOmbQuery( "OMBRETRIEVE TABLE '" + imvName + "' COLUMN " + aPCmdStr );
		return vlRetVal;
	}	
}
