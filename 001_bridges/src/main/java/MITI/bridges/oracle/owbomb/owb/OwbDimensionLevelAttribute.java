package MITI.bridges.oracle.owbomb.owb;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRLevelKey;
import MITI.sdk.MIRStructuralFeature;

/**
 * Level attribute of an OWB dimension; built either from an OWB repository (first constructor) or
 * from a MIR level attribute (second), then linked and processed in separate passes for each
 * direction.
 */
public class OwbDimensionLevelAttribute extends OwbObject 
{

	public static final String  smcDefName = "DIM_LEVEL_ATTRIB";
	public static final String  smcOwbObjectName = "OWB Dimension Level Attribute";
	
	protected int imvPosition = 0;
	//References on OWB
	protected String imvOwbDimensionAttributeName = null;
	protected MIRDimensionAttribute imvMirDimensionAttribute = null;//ref. on MIR
	protected String imvImplOwbColumnName = null;
	protected MIRStructuralFeature imvMirImplColumn = null;//ref. on MIR

	protected OwbColumn imvOwbImplColumn = null; //ref. on OWB
	protected OwbDimensionAttribute imvOwbDimensionAttribute = null;
	protected MIRLevelAttribute imvMirLevelAttribute = null;//ref. on MIR
	
	public OwbDimensionLevelAttribute(OwbObject paOwbParent, OwbEngine paOmbEngine, 
			  String paOwbObjectName, int paPosition) throws Exception
	{
		super (paOwbParent, paOmbEngine, paOwbObjectName);
		
		imvPosition = paPosition;
		
		OwbDimension lvOwbDimensionTmp = getOwnerDimension();
		OwbDimensionLevel lvOwbDimensionLevelTmp =(OwbDimensionLevel)getOwner();

		//Retrieve dimension attribute.
		String[] lvRqst = imvEngine.execOmbQuery("OMBRETRIEVE DIMENSION '" 
				+lvOwbDimensionTmp.getName()+"' LEVEL '"
				+lvOwbDimensionLevelTmp.getName()+"' LEVEL_ATTRIBUTE '"
				+ getName() + "' GET REF DIMENSION_ATTRIBUTE");
		// Only the first result of the query is kept as the dimension attribute name; it is
		// resolved to an object later in adjustNodeRefsForMir.
		imvOwbDimensionAttributeName = lvRqst[0];
		
		//Retrieve column for a star schema (storage type 0)
		if (getOwnerDimension().getStorageType() == 0)
		{
			// Storage type 0 is the star schema case; only then does the level attribute map to a
			// table column, so other storage types leave the column name null.
			imvImplOwbColumnName = 
				imvEngine.execOmbCommand("OMBRETRIEVE DIMENSION '" 
						+lvOwbDimensionTmp.getName()+"' LEVEL '"
						+((OwbDimensionLevel)getOwner()).getName()+"' LEVEL_ATTRIBUTE '"
						+getName() + "' GET IMPLEMENTED COLUMN");
			if (imvImplOwbColumnName == null || 
					imvImplOwbColumnName.length() <= 0)
			{
				// A missing column is only reported; construction goes on and adjustNodeRefsForMir
				// skips the column lookup when the name is null or empty.
				addMessage("The implemented column is not defined");
			}
		}
	}

	public OwbDimensionLevelAttribute(OwbObject paOwbParent, OwbEngine paOmbEngine, 
			  MIRLevelAttribute paLevelAtr, int paPosition) 
	{
		super (paOwbParent, paOmbEngine, paLevelAtr);
		imvPosition = paPosition;
		//Set reference on MIR level attribute
		imvMirLevelAttribute=paLevelAtr;
		// Without a dimension attribute, adjustNodeRefsForOwb finds no OWB dimension attribute, so
		// no binding command is issued for this level attribute.
		imvMirDimensionAttribute = imvMirLevelAttribute.getDimensionAttribute();
		if (imvMirDimensionAttribute == null)
		{
			addMessage("MIR level attribute does not contain ref to MIR dimension attribute.");	
		}
	}

	public String getDefName()
	{
		return smcDefName;
	}

	public String getOwbObjectName()
	{
		return smcOwbObjectName;
	}

	public OwbColumn getOwbImplColumn()
	{
		return imvOwbImplColumn;
	}
	
	/**
	 * Resolves the names read from OWB into objects; must run before validNodeForMir and
	 * processNodeForMir, which rely on imvOwbDimensionAttribute.
	 */
	public void adjustNodeRefsForMir() throws Exception
	{
		super.adjustNodeRefsForMir();
		
		OwbDimension lvOwbDimension = getOwnerDimension();
		OwbDimensionLevel lvOwbDimensionLevel =(OwbDimensionLevel)getOwner();

		//Lookup for the dimension attribute in dedicated dimension
		imvOwbDimensionAttribute = (OwbDimensionAttribute)lvOwbDimension.
				findOwbObject(OwbDimensionAttribute.class, imvOwbDimensionAttributeName);
		if (imvOwbDimensionAttribute != null)
		{//to make a cross reference dimensions' attributes on OWB and level attributes on MIR  
			// Registers the back reference so the dimension attribute knows every level attribute
			// bound to it.
			imvOwbDimensionAttribute.addOwbDimensionLevelAttribute(this);
		}
		else
		{
			addMessage("Can not find the dimension attribute: '" 
						+imvOwbDimensionAttributeName+"'");
		}

		//Only for a star schema
		if (getOwnerDimension().getStorageType() == 0)
		{
			// The column is searched only inside the table or view the parent level is implemented
			// by, so that level must already hold its record set.
			OwbRecordSet lvOwbRefDimensionTable = lvOwbDimensionLevel.getRefOwbRecordsSet();
			if (imvImplOwbColumnName != null && imvImplOwbColumnName.length() > 0) 
			{
				if (lvOwbRefDimensionTable != null)
				{
					//Lookup for implemented OWB column
					imvOwbImplColumn = (OwbColumn)lvOwbRefDimensionTable
							.findOwbObject(OwbColumn.class, imvImplOwbColumnName);
					if (imvOwbImplColumn == null)
					{
						addMessage("Can not find implemented column "
								+imvImplOwbColumnName+" into "
								+lvOwbRefDimensionTable.getOwbObjectName()+" - "
								+lvOwbRefDimensionTable.getOwbPath());
					}
				}
				else
				{
					addMessage("Can not find implemented column because " +
							   "the level's implemented object is not defined");
				}
			}
		}
	}

	/**
	 * Resolves OWB targets for a MIR level attribute; in the star case it also sets the parent
	 * level's record set from the table or view that owns the dimension attribute's source
	 * feature.
	 */
	public void adjustNodeRefsForOwb() throws Exception
	{
		super.adjustNodeRefsForOwb();
		
		OwbModule lvOwbModule = getOwnerModule();
		OwbDimensionLevel lvOwbDimensionLevel = (OwbDimensionLevel)getOwner();
		//Lookup for implemented dimension attribute
		imvOwbDimensionAttribute = (OwbDimensionAttribute)((OwbDimension)lvOwbDimensionLevel.getOwner()).
										findOwbObject(OwbDimensionAttribute.class, imvMirDimensionAttribute);
		
		//Only for a star schema
		if (getOwnerDimension().getStorageType() == 0)
		{
			if (imvOwbDimensionAttribute != null)
			{
				//Get MIR feature of dimension where this level attribute is presented.
				MIRFeature lvFeature = imvOwbDimensionAttribute.getSrcMirFeature();
				if (null != lvFeature)
				{
					//get MIR classifier of this MIR feature - table or view
					MIRClassifier lvClassifier = lvFeature.getClassifier();
					if (null != lvClassifier && lvClassifier instanceof MIRClassifier)
					{
						//Set reference on OWB table/view
						OwbRecordSet lvOwbRefDimensionTable = (OwbRecordSet)
							lvOwbModule.findOwbObject(OwbRecordSet.class, lvClassifier);
						if (null != lvOwbRefDimensionTable)
						{
							// Every level attribute of the level that reaches this point
							// overwrites the same level reference with its own table.
							lvOwbDimensionLevel.setRefOwbRecordsSet(lvOwbRefDimensionTable);

								
							//Lookup for the implemented column.
							imvOwbImplColumn = (OwbColumn)lvOwbRefDimensionTable.
												findOwbObject(OwbColumn.class, lvFeature);
							if (imvOwbImplColumn == null)
							{
								addMessage("Can not find implemented column.");	
							}
						}
						else
						{
							addMessage("Can not find implemented table.");
						}
					}
					else
					{
						addMessage("The MIR clasifier is not defined.");
					}					
				}	
				else
				{
					addMessage("Can not get source feature.");
				}
			}
			else
			{
				// Reached only when the OWB dimension attribute was not found; the message reads
				// imvMirDimensionAttribute's name.
				addMessage("Can not find dimension attribute: '" 
							+(imvMirDimensionAttribute != null ? imvMirDimensionAttribute.getName() : null)+"'");
			}
		}
	}

	public int validNodeForMir() throws Exception
	{
		//Invoke parent validation
        int lvRC = super.validNodeForMir();
        if(lvRC != 0) 
        	return lvRC;
   	
        if(imvOwbDimensionAttribute == null)
        {
        	addMessage("Dimension attribute "+
        			imvOwbDimensionAttributeName+" not found.");
        	return 1;
        }
        return 0;
	}
  	
	public int validNodeForOwb() throws Exception
	{
		//Invoke parent validation
        int lvRC = super.validNodeForOwb();
        if(lvRC != 0) 
        	return lvRC;
   	
        // No message here, unlike validNodeForMir; returning 1 marks the node as invalid.
        if(imvOwbDimensionAttribute == null)
        {
        	return 1;
        }
        else
        {
			OwbDimensionLevel lvOwbDimensionLevelTmp = (OwbDimensionLevel)getOwner();
			OwbRecordSet lvOwbRefDimensionTable = lvOwbDimensionLevelTmp.getRefOwbRecordsSet();
			if (getOwnerDimension().getStorageType() == 0
					&& lvOwbRefDimensionTable != null && imvOwbImplColumn != null)
			{
				Object lvOwbChildObject;
				OwbTableColumn[] lvPrimaryKeyColumns;

				//check whether the implemented column is the table's single-column primary key
				for (int i = 0 ; i < lvOwbRefDimensionTable.imvChild.size(); i++)
				{
					lvOwbChildObject = lvOwbRefDimensionTable.imvChild.get(i);
					if (lvOwbChildObject != null 
							&& lvOwbChildObject instanceof OwbConstrPrimaryKey)
					{//Level was linked to primary key.
						lvPrimaryKeyColumns = ((OwbConstrPrimaryKey)lvOwbChildObject).getOwbColumns();
						if (lvPrimaryKeyColumns.length == 1 
								&& lvPrimaryKeyColumns[0] == imvOwbImplColumn)
						{
							//mark as level key attribute
							imvOwbDimensionAttribute.setKeyType(1);
						}
					}
				}
			}
        }
        return 0;
	}
  
	/**
	 * Return value 2 means a prerequisite node is in state 2, so this node is skipped as well; 0
	 * means the MIR objects were created.
	 */
	public int processNodeForMir() throws Exception
	{
		//Check parent Level and parent Relational Table
		OwbDimensionLevel lvOwbParent = (OwbDimensionLevel)getOwner();
		OwbRecordSet lvOwbImplDimensionTable=lvOwbParent.getRefOwbRecordsSet();
		if (lvOwbImplDimensionTable != null 
				&& lvOwbImplDimensionTable.getNodeProcState() == 2)
		{
			return 2;
		}

		//The relation is unreal. So it can be productive when bound dimension
		//attribute was not processed.
		if (imvOwbDimensionAttribute != null 
				&& imvOwbDimensionAttribute.getNodeProcState() == 2)
		{
			return 2;
		}
		//Invoke parent processing
        int lvRC = super.processNodeForMir();
        if(lvRC != 0)
        	return lvRC;
		//Get pointers on MIR related parent objects of this level attribute
		MIRLevel lvLevel = lvOwbParent.getMirLevel();//create MIR object only in new Level 
		MIRLevelKey lvMirLevelKey = lvOwbParent.getMirLevelKey();//create MIR object only in new Level
		// Dereferenced without a null check; validNodeForMir returns 1 when this attribute is
		// null.
		MIRDimensionAttribute lvMirDimensionAttribute = 
			imvOwbDimensionAttribute.getMirDimensionAttribute(this);
		// MIRLevelKey - if level attribute has the tight
		// to level key then put it into MIR level key
    
		//Create MIR level attribute object and allocates one referenced MIRLevelKey and one MIRDimensionAttribute to it
		imvMirLevelAttribute = new MIRLevelAttribute();
		imvMirLevelAttribute.setName(imvName);//this Level Attribute name
		imvMirLevelAttribute.addDimensionAttribute(lvMirDimensionAttribute);//relation to OWB dimension attribute.
		// The position is narrowed to short, so values above 32767 wrap around.
		imvMirLevelAttribute.setPosition((short)imvPosition);
 
		//Check is the Dimension Attribute was linked with LEVEL KEY and refers to primary key ?
		//If is - then mark MIRLevelAttribute flag (level key: - 1, level: - 0) and put it into MirLevelKey.LevelAttribute collection.		
		if(imvOwbDimensionAttribute.getKeyType() == 1)
		{//level atr reference to key - then it has to be in Level key
			//then put from LevelKey level attribute and this items into MIR level key and set level key id flag to levelattribute.
    		if(lvMirLevelKey.getLevel() == null)
    		{
    			lvLevel.addLevelKey(lvMirLevelKey);
    		}
    		imvMirLevelAttribute.addLevelKey(lvMirLevelKey);//levelattribute's mir level key property is set
    		lvMirLevelKey.addLevelAttribute(imvMirLevelAttribute);
		}//end level key section.
    
		//put it out in Level collection of features.
		lvLevel.addFeature(imvMirLevelAttribute);

		return 0;
	}

	/**
	 * Issues OMB commands that add this level attribute to the dimension and, for a star schema,
	 * bind it to its column; it returns 0 even when binding failed and only a message was
	 * recorded.
	 */
	public int processNodeForOwb() throws Exception
	{
		OwbDimension lvOwbDimension = (OwbDimension)getOwner().getOwner();
		OwbDimensionLevel lvOwbDimensionLevelTmp= (OwbDimensionLevel)getOwner();
		OwbRecordSet lvOwbRefDimensionTable = lvOwbDimensionLevelTmp.getRefOwbRecordsSet();

		//Check parent dimension attributes
		if (imvOwbDimensionAttribute != null 
				&& imvOwbDimensionAttribute.getNodeProcState()==2)
		{
			return 2;
		}

		//Check parent column
		if (imvOwbImplColumn != null && imvOwbImplColumn.getNodeProcState()==2)
		{
			return 2;
		}

		//Check parent dimension table or view
		if (lvOwbRefDimensionTable != null 
				&& lvOwbRefDimensionTable.getNodeProcState() == 2)
		{
			return 2;
		}
		
		//Invoke parent processing
		int lvRC = super.processNodeForOwb();
		if(lvRC != 0) return lvRC;
		
		
		//Get base dimension attribute
		if (imvOwbDimensionAttribute != null)
		{
			// From here on the field holds the base dimension attribute, and the OMB commands use
			// that attribute's original name as the level attribute name.
			imvOwbDimensionAttribute = imvOwbDimensionAttribute.getOwbBaseDimensionAttribute();
			if (imvOwbDimensionAttribute != null)
			{
				//Bind this level attribute to dimension attribute.
				if (imvOwbDimensionAttribute != null 
						&& imvOwbDimensionAttribute.getNodeProcState()==0)
				{
			        imvEngine.execOmbCommand("OMBALTER DIMENSION '"
							+lvOwbDimension.getName()+"' ADD LEVEL_ATTRIBUTE '"
							+imvOwbDimensionAttribute.getOriginalName()
							+"' OF LEVEL '"+lvOwbDimensionLevelTmp.getName()
							+"' SET REF DIMENSION_ATTRIBUTE '"	
							+imvOwbDimensionAttribute.getOriginalName() +"'");
				}
				else
				{
			        // The level attribute is still added without a reference so the level keeps
			        // it, and the failure is only recorded as a message.
			        imvEngine.execOmbCommand("OMBALTER DIMENSION '"
							+lvOwbDimension.getName()+"' ADD LEVEL_ATTRIBUTE '"
							+imvOwbDimensionAttribute.getOriginalName()
							+"' OF LEVEL '"+lvOwbDimensionLevelTmp.getName()
							+"'");
					addMessage("Can not bind level attribute "+getName()
							+" to dimension attribute ");	
				}
				
				//Only for a star schema
				if (getOwnerDimension().getStorageType() == 0)
				{
					//Bind this level attribute to column from table
					if (lvOwbRefDimensionTable != null && lvOwbRefDimensionTable.getNodeProcState()==0)
					{
						// The column must be in state 0 as well; otherwise the column binding is
						// skipped and only a message is recorded.
						if (imvOwbImplColumn != null && imvOwbImplColumn.getNodeProcState()==0)
						{
							imvEngine.execOmbCommand("OMBALTER DIMENSION '"
									+lvOwbDimension.getName()+"' IMPLEMENTED BY STAR LEVEL_ATTRIBUTE '"
									+imvOwbDimensionAttribute.getOriginalName()+"' OF  LEVEL '"
									+lvOwbDimensionLevelTmp.getName()+"' BOUND TO COLUMN '"
									+imvOwbImplColumn.getName()+"'");
						}
						else
						{
							addMessage("Can not bind level attribute to table/view column because implemented column is not defined or fail.");
						}
					}
					else
					{
						addMessage("Can not bind level attribute to table/view column because implemented table is not defined or fail.");
					}
				}
			}
			else 
			{
				addMessage("The base dimension attribute is not defined");
			}
		}
		else
		{
			addMessage("The dimension attribute is not defined");
		}
		return 0;
	}
}
