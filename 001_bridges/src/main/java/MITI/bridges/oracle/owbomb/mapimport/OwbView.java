package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRSQLViewEntity;

/**
 * The OwbView class. This class is derived from the abstract <code>OwbRecordSet</code> class and
 * represents a database view exposed by the Oracle Warehouse Builder. The OwbView class has one
 * type of child nodes: <i>columns</i>.
 *
 * @see MITI.bridges.oracle.owbomb.mapimport.OwbRecordSet
 * @see MITI.bridges.oracle.owbomb.mapimport.OwbViewColumn
 */

public final class OwbView extends OwbRecordSet {
	/**
	 * Oracle Warehouse Builder object tag.
	 */
	public static final String smcOwbObjectTag = "VIEW";

	/**
	 * the description of the view
	 */
	protected String imvDescription;
	
	/**
	 * View query
	 */
	protected String imvViewQuery;
	
	/**
	 * MIR sql entity associated with this view
	 */
	protected MIRSQLViewEntity imvMirSQLViewEntity;
	
	/**
	 * Constructor.  OMBRETRIEVE VIEW <i>view_name</i>  GET COLUMNS
	 */
	public OwbView(OwbModule par, OwbEngine eng, String Name) throws Exception {
		// The base constructor sets the name used by the queries below.
		super(par, eng, Name);

		// get the view description and query
		String[] props = imvEngine.execOmbQuery("OMBRETRIEVE VIEW '" + getName() + "' GET PROPERTIES (DESCRIPTION,VIEW_QUERY)");
		// The properties come back in the order requested, description then query. If fewer than
		// two values are returned, the constructor fails and the view is not built.
		imvDescription = props[0];
		imvViewQuery = props[1];

		// fill the array of columns
		String[] colNames = imvEngine.execOmbQuery("OMBRETRIEVE VIEW '" + getName() + "' GET COLUMNS");
		// The loop index, cast to short, becomes each column's position. A column that fails to
		// build is logged and skipped, leaving a gap in the positions.
		for (int i = 0; i < colNames.length; i++) {
			try {
				imvChild.add(new OwbViewColumn(this, imvEngine, colNames[i], (short) i));
			}
			catch (Exception ex) {
				logException(ex);
			}
		}
	}

	
	/**
	 * Returns MIR sql entity associated with this view
	 *
	 * @return  MIR object.
	 *
	 * @see  MITI.sdk.MIRSQLViewEntity
	 */
	public MIRSQLViewEntity getMirSQLViewEntity() {
		return imvMirSQLViewEntity;
	}

	/**
	 * Returns tag used to retrieve object from an Owb Module.
	 *
	 * @return Name of tag
	 */
	public String getOwbTag() {
		return smcOwbObjectTag;
	}

	/**
	 * Processes this view.
	 * 
	 * @return number of processed elements
	 */
	public int processNode() {
		// 1st process the parent
		int processed = super.processNode();

		// the node wasn't already processed, so process it
		if (imvIsNodeProcessed == true && imvResult == 1) {
			OwbModule ownerModule = findOwnerModule();
			MIRDesignPackage mirDPkg = ownerModule.getMirDesignPackage();
			MIRDatabaseSchema mirDSchema = ownerModule.getMirDatabaseSchema();

			// create a MIR view
			imvMirSQLViewEntity = new MIRSQLViewEntity();
			imvMirSQLViewEntity.setName(getName());
			imvMirSQLViewEntity.setDescription(imvDescription);
			imvMirSQLViewEntity.setViewStatement(imvViewQuery);
			imvMirSQLViewEntity.setDesignLevel((byte) 0);

			// The view is registered both in the owner module's design package and in its database
			// schema, the same way a table is.
			mirDPkg.addModelElement(imvMirSQLViewEntity);
			mirDSchema.addModelObject(imvMirSQLViewEntity);

			processed++;
		}

		return processed;
	}
	
};
