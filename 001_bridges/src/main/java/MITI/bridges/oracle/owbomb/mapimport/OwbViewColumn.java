package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.Util;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;

/**
 * The OwbViewColumn class. An object of this class represents a column of a view exposed by the Oracle
 * Warehouse Builder.
 *
 * @see <code>OwbRecordSet</code>
 * @see <code>OwbView</code>
 */



public final class OwbViewColumn  extends OwbColumn {
   /**
    * Oracle Warehouse Builder object tag.
    */
	public static final String smcOwbObjectTag =  "COLUMN";
	   
   /**
    * "<code>true</code>" if column value is mandatory.
    */
	protected boolean imvNotNull;

   /**
    * The default value of a view column.
    */
	protected String imvDefValue;
	
	/**
	 * MIR associated with this column
	 */
	protected MIRSQLViewAttribute imvMirSqlViewAttribute;

   /**
    * Constructor.
    */
	public OwbViewColumn(OwbView par, OwbEngine eng, String Name, short pos) throws Exception{
  		// The base constructor must run first so that findOwnerRecordSet can reach the parent
  		// view.
  		super(par, eng, Name, pos);

  		OwbRecordSet ownerRecordSet = findOwnerRecordSet();
  		String[] defaultValueProperties = imvEngine.execOmbQuery("OMBRETRIEVE VIEW '" + ownerRecordSet.getName() +
  			"' COLUMN '" +  getName() + "' GET PROPERTIES (DEFAULT_VALUE,NOT_NULL)");
  		// The query must return the default value, then the not-null flag. Fewer values make the
  		// constructor throw, and the view logs that column and skips it.
  		imvDefValue = defaultValueProperties[0];
  		imvNotNull = Util.OmbBoolToJavaBool(defaultValueProperties[1]);
  			
	}


   /**
    * Returns SqlViewAttribute object associated wit this node.
    *
    * @see <code>MITI.sdk.MIRSQLViewAttribute</code>
    */
	public MIRSQLViewAttribute getMirSqlViewAttribute() {
		return imvMirSqlViewAttribute;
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
    * Processes this view column.
    * @return number of processed elements
    */
	public int processNode() {
		// 1st process the parent
		int processed = super.processNode();

		// the view column wasn't already processed
		if (imvIsNodeProcessed == true && imvResult == 1) {
  		 	// get the parent view
			OwbView parView = findOwnerView();
		  	// This is null until the parent view has been processed, so views must be processed
		  	// before their columns.
		  	MIRSQLViewEntity sqlViewEntity = parView.getMirSQLViewEntity();
			MIRDerivedType mirDerivedType = buildMIRDerivedType();
	
	  		imvMirSqlViewAttribute = new MIRSQLViewAttribute();
			// The attribute is also kept through the shared structural-feature field so base class
			// code works on the same object.
			imvMirStructuralFeature = imvMirSqlViewAttribute;
	  		imvMirSqlViewAttribute.setName(imvName);
	  		imvMirSqlViewAttribute.addType(mirDerivedType);
	  		imvMirSqlViewAttribute.setPosition(imvPosition);
	  		imvMirSqlViewAttribute.setInitialValue(imvDefValue);
	  		imvMirSqlViewAttribute.setDescription(imvDescription);
	  		// Optional is the inverse of not-null, just as it is for table columns.
	  		imvMirSqlViewAttribute.setOptional(!imvNotNull);
	  		imvMirSqlViewAttribute.setDesignLevel((byte)0);
	
			sqlViewEntity.addFeature(imvMirSqlViewAttribute);
  			
  			processed++;
		}
		
		return processed;
	}	
};
