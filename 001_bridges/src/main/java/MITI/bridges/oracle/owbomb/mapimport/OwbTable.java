package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDesignPackage;

/**
 * A database physical table. The OwbTable class represents a physical database table in the Oracle Warehouse Builder
 * database. From an import process perspective it is a composite node with five types of directly nested children:
 * columns, indexes, primary keys, foreign keys and unique keys. 
 *
 * @see MITI.bridges.oracle.owbomb.mapimport.OwbRecordSet
 * @see MITI.bridges.oracle.owbomb.mapimport.OwbTableColumn
 * @see MITI.bridges.oracle.owbomb.mapimport.OwbIndex
 * @see MITI.bridges.oracle.owbomb.mapimport.OwbConstraintPrimaryKey
 * @see MITI.bridges.oracle.owbomb.mapimport.OwbConstraintForeignKey
 * @see MITI.bridges.oracle.owbomb.mapimport.OwbConstraintUniqueKey
 */





public final class OwbTable extends OwbRecordSet {
   /**
    * Oracle Warehouse Builder object tag.
    */
	public static final String smcOwbObjectTag = "TABLE";
		

	/**
	 * the description of the table
	 */
	protected String imvDescription;

	/**
	 * Constructor. OmbQuery commands
	 * OMBRETRIEVE TABLE '<i>table_name</i>' GET PROPERTIES (DESCRIPTION)
	 * OMBRETRIEVE TABLE '<i>table_name</i>' GET COLUMNS
	 * OMBRETRIEVE TABLE '<i>table_name</i>' GET PRIMARY_KEY
	 * OMBRETRIEVE TABLE '<i>table_name</i>' GET FOREIGN_KEYS
	 * OMBRETRIEVE TABLE '<i>table_name</i>' GET UNIQUE_KEYS
	 * OMBRETRIEVE TABLE '<i>table_name</i>' GET INDEXES
	 */
	public OwbTable(OwbModule par, OwbEngine eng, String Name) throws Exception{
  		// Each child query below runs in this constructor, so building a table costs one engine
  		// round trip per child kind plus one per column and per index.
  		super(par, eng, Name);
		// get the table description
		imvDescription = imvEngine.execOmbCommand("OMBRETRIEVE TABLE '" + imvName + "' GET PROPERTIES (DESCRIPTION)");

  		// fill the array of columns
  		String[] colNames = imvEngine.execOmbQuery("OMBRETRIEVE TABLE '" + imvName + "' GET COLUMNS");
  		// The loop index becomes the column's position, so columns keep the order the engine
  		// returned them in. It is cast to short, so a table with more than 32767 columns would
  		// wrap to negative positions.
  		for (int i = 0; i < colNames.length; i++) {
  			try {
	     		imvChild.add( new OwbTableColumn(this, imvEngine, colNames[i], (short)i) );
			} catch (Exception e) {
				// A column that fails to build is logged and skipped; the remaining columns keep
				// their original index, so positions can have gaps.
				logException(e);
			}
  		}

  		// fill the array of indexes
 		String[] idxNames = imvEngine.execOmbQuery("OMBRETRIEVE TABLE '" + imvName + "' GET INDEXES");
  		for (int i = 0; i < idxNames.length; i++) {
  			try {
  				// Only the first value returned for the index type is used. An empty result throws
  				// here and is logged like any other failure of this index.
  				String indexType = imvEngine.execOmbQuery("OMBRETRIEVE TABLE '" + getName()
  						+ "' INDEX '" + idxNames[i] + "' GET PROPERTIES (INDEX_TYPE)")[0];
  				// An index type that maps to 0 has no bridge equivalent. It gets a message and no
  				// child node, so it never reaches the model.
  				if(OwbIndex.OwbIdxTypeToBridgeIdxType(indexType) == 0) {
  	 				addMessage("The index " + idxNames[i] + " has unsupported type: " + indexType);
  					continue;
  				}
  				imvChild.add( new OwbIndex(this, imvEngine, idxNames[i]) );
  			} catch (Exception e) {
  				logException(e);
  			}
  		}

  		// fill the array of primary keys
  		String[] primKeyNames = imvEngine.execOmbQuery("OMBRETRIEVE TABLE '" + imvName + "' GET PRIMARY_KEY");
  		// Each constraint kind is collected separately; a failure in one key is logged and does
  		// not stop the others or the table.
  		for (int i = 0; i < primKeyNames.length; i++) {
  			try {
  	  			imvChild.add( new OwbConstraintPrimaryKey(this, imvEngine, primKeyNames[i]) );
  			} catch (Exception e) {
  				logException(e);
  			}
  		}

  		// fill the array of foreign keys
  		String[] forKeyNames = imvEngine.execOmbQuery("OMBRETRIEVE TABLE '" + imvName + "' GET FOREIGN_KEYS");
  		
  		for (int i = 0; i < forKeyNames.length; i++) {
  			try {
  	  			imvChild.add( new OwbConstraintForeignKey(this, imvEngine, forKeyNames[i]) );
  			} catch (Exception e) {
  				logException(e);
  			}
  		}

  		// fill the array of unique keys
  		String[] uniqKeyNames = imvEngine.execOmbQuery("OMBRETRIEVE TABLE '" + imvName + "' GET UNIQUE_KEYS");
  		for (int i = 0; i < uniqKeyNames.length; i++) {
  			try {
     			imvChild.add( new OwbConstraintUniqueKey(this, imvEngine, uniqKeyNames[i]) );
  			} catch (Exception e) {
  				logException(e);
  			}
 		}
	}


	/**
	 * MIRClass corresponding to this Owb table.
	 */
	protected MIRClass imvMirClass;

	/**
	 * Returns tag used to retrieve object from an Owb Module.
	 *
	 * @return Name of tag
	 */
	public String getOwbTag() {
		return smcOwbObjectTag;
	}

	/**
	 * Returns MIRClass object corresponding to this Owb table.
	 *
	 * @return the MIR class of this table
	 * @see MITI.sdk.MIRClass
	 */
	public MIRClass getMirClass() {
		return imvMirClass;
	}
	
	/**
	 * Processes this node.
	 * @return number of processed elements.
	 */
	public int processNode() {
		// 1st process the parent
		int processed = super.processNode();

		// the node is not already processed, so process it
		if (imvIsNodeProcessed == true && imvResult == 1) {
	  		// locate top node
	  		OwbModule ownerModule = findOwnerModule();
	  		MIRDesignPackage mirDPkg =  ownerModule.getMirDesignPackage();
	  		MIRDatabaseSchema mirDSchema = ownerModule.getMirDatabaseSchema();
	  		
	  		// The class exists only after processing, so getMirClass returns null until then.
	  		// Columns read it in their own processNode, which means the table must be processed
	  		// before its columns.
	  		imvMirClass = new MIRClass();
	  		imvMirClass.setName(getName());
	  		imvMirClass.setDescription(imvDescription);
	  		// Design level 0 is the same value used for the columns and views in this package.
	  		imvMirClass.setDesignLevel((byte)0);
	  		imvMirClass.setCppClassType((byte)0);
	  		imvMirClass.setCppPersistent(true);
	  		// The same class is registered both in the owner module's design package and in its
	  		// database schema.
	  		mirDPkg.addModelElement(imvMirClass);
	  		mirDSchema.addModelObject(imvMirClass);
			
			processed++;
		}
	
	  	return processed;
	}
};
