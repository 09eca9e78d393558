package MITI.bridges.oracle.owbomb.owb;

import MITI.MIRException;
import MITI.bridges.oracle.owbomb.Common;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.util.MIRIterator;

/**
 * Supports the exchange between an OWB view and MIR view (SQL view entity with design level 0). 
 * 
 */
public final class OwbView extends OwbRecordSet {	
	/**
	 * Supported OWB definition name.
	 */
	public static final String smcDefName = "VIEW";
	
	public static final String smcOwbObjectName = "OWB View";

	public static final String smcOwbObjectTag = "VIEW";
	
	/**
	 * The view SQL query.
	 */
	protected String imvViewQuery;
	/**
	 * Create the columns and other related information as well.
	 */
	public OwbView( OwbObject aPSOwner, OwbEngine aPOEngine, String aPSName ) throws MIRException {
		super( aPSOwner, aPOEngine, aPSName );
		String[] vlStrArr;
		OwbViewColumn vlCol;
		
		// Retrieve the object description.
		vlStrArr = imvEngine.execOmbQuery( "OMBRETRIEVE VIEW '" + imvName + "' GET PROPERTIES (DESCRIPTION,VIEW_QUERY)" );
		imvDescription = vlStrArr[0];
		imvViewQuery = vlStrArr[1];
		
		// Retrieve the view column's names.
		vlStrArr = imvEngine.execOmbQuery( "OMBRETRIEVE VIEW '" + imvName + "' GET COLUMNS" );
		for( int ii=0; ii<vlStrArr.length; ii++ ) {
			try {
				vlCol = new OwbViewColumn( this, imvEngine, vlStrArr[ii], ii );
				imvChild.add( vlCol );
			} catch( Exception e ) {
				Common.logMsg( Common.MSG_ID_CANNOT_RETRIVE, new Object[] { "OWB column", vlStrArr[ii] }, ( byte )2, e );
			}
		}
	}

	/**
	 * Create the columns and other related information as well. It is used in the reversed way, i.e. to process a MIR view.
	 */
	public OwbView( OwbObject aPSOwner, OwbEngine aPOEngine, MIRSQLViewEntity aPMirSQLViewEntity ) throws Exception {
		super( aPSOwner, aPOEngine, aPMirSQLViewEntity );
		MIRIterator vlIter;
		Object vlObj;
		OwbViewColumn vlViewCol;
		int vlPos;

		imvMirView = aPMirSQLViewEntity;
		imvDescription = imvEngine.adjOwbDesc( imvMirView.getDescription() );
		imvViewQuery = imvMirView.getViewStatement().trim();
		
		// Adds columns
		vlPos = 0;
		vlIter = imvMirView.getFeatureIterator();
		while( vlIter.hasNext() ) {
			vlObj = vlIter.next();
			if( vlObj instanceof MIRSQLViewAttribute ) {
				try {
					// the view column
					vlViewCol = new OwbViewColumn( this, imvEngine, ( MIRSQLViewAttribute )vlObj, vlPos );
					imvChild.add( vlViewCol );
				} catch( Exception e ) {
					// log the problem and ignore the entire column
					Common.logMsg( Common.MSG_ID_CANNOT_RETRIVE, new Object[] { "MIR attribute", ( ( MIRSQLViewAttribute )vlObj ).getName() }, ( byte )2, e );
				}
			}
			vlPos++;
		}
	}

	/**
	 * The MIR object that serves as source of the source data to the processXxxForOwb() operation.
	 */
	protected MIRSQLViewEntity imvMirView;

	/**
	 * Returns the corresponding MIR class classifier.
	 */
	public MIRClassifier getMirClassifier() {
		return imvMirView;
	}

	/**
	 * Returns the corresponding MIR SQL View Entity or null if not available.
	 */
	public MIRSQLViewEntity getMirSqlViewEntity() throws MIRException {
		return imvMirView;
	}

	/**
	 * Returns the node def name that represents the OWB view in the MIR repository.
	 */
	public String getDefName() {
		return smcDefName;
	}

	/**
	 * Returns the OWB object name of the view.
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
				if( vlChild instanceof OwbViewColumn ) {
					switch( ( ( OwbViewColumn )vlChild ).getNodeValidState() ) {
					case 0:
						// It supports this column, so the view is valid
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
		int vlValueIt;
		vlValueIt = super.processNodeForMir();
		if( vlValueIt != 0 )
			return vlValueIt;
		
		// Retrieve the default objects
		OwbModule vlOwbModule = getOwnerModule();
		MIRDesignPackage vlMirDesignPackage = vlOwbModule.getMirDesignPackage();
		MIRDatabaseSchema vlMirSchemaPackage = vlOwbModule.getMirDatabaseSchema();
		
		// Set the properties from the OWB view object
		imvMirView = new MIRSQLViewEntity();
		imvMirView.setName( imvName );
		imvMirView.setDescription( imvDescription );
		imvMirView.setViewStatement( imvViewQuery );
		// The view is created in design level 0
		imvMirView.setDesignLevel( ( byte )0 );

		vlMirDesignPackage.addModelElement( imvMirView );				// add the view to the package
		vlMirSchemaPackage.addModelObject( imvMirView );  
				// add the view to the schema package too
		
		return 0;
	}
	/**
	 * Process the OWB object and produces a suited object in the OWB direction.
	 * @throws Exception
	 */
	public int processNodeForOwb() throws Exception {
		int	vlValueIt;
		vlValueIt = super.processNodeForOwb();
		if( vlValueIt != 0 )
			return vlValueIt;
	
		// Create and fill the view properties
		String	vlCmdStr = "OMBCREATE VIEW '" + imvName + "' " +
			"SET PROPERTIES (DESCRIPTION,VIEW_QUERY) " +
			"VALUES ('" + imvEngine.adjOwbDesc( imvDescription ) + "','" + imvViewQuery.replace("'", "''") + "')";
		
		imvEngine.execOmbCommand( vlCmdStr );
		return 0;
	}
	
	/**
	 * Executes a retrieve query against a column of the view.
	 * @param aPCmdStr   The column part of the query.
	 */
	public String[] execRetrieve( String aPCmdStr ) throws Exception {
		String[] vlRetVal;
		vlRetVal = imvEngine.execOmbQuery( "OMBRETRIEVE VIEW '" + imvName + "' COLUMN " + aPCmdStr );
		return vlRetVal;
	}	
}
