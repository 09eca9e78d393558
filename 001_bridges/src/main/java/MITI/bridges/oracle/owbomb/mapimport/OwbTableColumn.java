package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.Util;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDerivedType;

/**
 * A column of a database table or view. The OwbTableColumn class is a child of the <code>OwbTable</code> class. 
 * It represents a column of a physical database table in Oracle Warehouse Builder database. Database columns can
 * have the following properties: 
 * <ul>
 *    <li>- <i>Data Type</i> - database type of this column;
 *    <li>- <i>Length</i> - length in byte;
 *    <li>- <i>Precision</i> - precision, for numeric columns;
 *    <li>- <i>Scale</i> - scale, for numeric columns;
 *    <li>- <i>Not Null</i> - indicator of mandatory values.
 * </ul>
 * In addition, each column of a database table has a description, <i>bridge position</i>, text of a default value and 
 * an indicator of optional values. The later is inverse of a <i>Not Null</i> property. 
 *
 * @see MITI.bridges.oracle.owbomb.mapimport.OwbRecordSet
 * @see MITI.bridges.oracle.owbomb.mapimport.OwbTable
 */

public final class OwbTableColumn extends OwbColumn {

   /**
    * Oracle Warehouse Builder object tag.
    */
	public static final String smcOwbObjectTag = "COLUMN";

   /**
    * "<code>true</code>" if column value is mandatory.
    */
	protected boolean imvNotNull;

	/**
	 * Value of the "<i>Default Value</i>" property
	 */
	protected String imvDefValue;
	
	/**
	 * The MIR associated with this column
	 */
	protected MIRAttribute imvMirAttribute;
	
	/**
	 * Constructor.  OMBRETRIEVE TABLE <i>table_name</i> COLUMN <i>column_name</i> GET PROPERTIES (DEFAULT_VALUE,NOT_NULL)
	 */
	public OwbTableColumn(OwbTable par, OwbEngine eng, String Name, short pos) throws Exception{
  		// The base constructor must run first, because findOwnerRecordSet and getName depend on
  		// the parent and name it sets.
  		super(par, eng, Name, pos);

   		OwbRecordSet ownerRecordSet = findOwnerRecordSet();
   		String[] defaultValueProperties = imvEngine.execOmbQuery("OMBRETRIEVE TABLE '" + ownerRecordSet.getName() +
  				"' COLUMN '" +  getName() + "' GET PROPERTIES (DEFAULT_VALUE,NOT_NULL)");
		// The query must return at least two values in the order asked for: default value, then
		// not-null. Fewer values throw out of the constructor, and the table logs that column and
		// drops it.
		imvDefValue = defaultValueProperties[0];
		imvNotNull = Util.OmbBoolToJavaBool(defaultValueProperties[1]);

	}

	/**
	 * Returns MIR attribute associated with this column.
	 *
	 * @return MIR Attribute
	 */
	public MIRAttribute getMirAttribute() {
		return imvMirAttribute;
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
	 * Processes this column.
	 * @return number of processed elements.
	 */
	public int processNode() {
		int processed = super.processNode();

		// If the node has already been processed
		if (imvIsNodeProcessed == true && imvResult == 1) {
			// locate parent table
			OwbTable parentTable = findOwnerTable();
			// This returns null if the owning table has not been processed yet, so tables must be
			// processed before their columns.
			MIRClassifier ownerClass = parentTable.getMirClass();
			MIRDerivedType mirDerivedType = buildMIRDerivedType();
			
			// create the attribute
			imvMirAttribute = new MIRAttribute();
			// The attribute is also stored through the shared structural-feature field, so base
			// class code sees the same object.
			imvMirStructuralFeature = imvMirAttribute;
			
			imvMirAttribute.setName(imvName);
			imvMirAttribute.addType(mirDerivedType);
			imvMirAttribute.setPosition(imvPosition);
			imvMirAttribute.setInitialValue(imvDefValue);
			imvMirAttribute.setDescription(imvDescription);
			// The optional flag is the inverse of not-null, so a mandatory column is exported as
			// optional false.
			imvMirAttribute.setOptional(!imvNotNull);
			imvMirAttribute.setDesignLevel((byte)0);
			
			ownerClass.addFeature(imvMirAttribute);	
			
			processed++;
		}
		
		return processed;
	}	
};
