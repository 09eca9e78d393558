/*
 * Abstract base for a table key constraint that keeps its member columns in step between an OWB
 * table and a MIR key, in either direction. Reading OWB, the constructor fetches the column names
 * with an OMB query; reading MIR, it copies the key's attributes. adjustNodeRefsForMir or
 * adjustNodeRefsForOwb then resolves those names or attributes to OwbTableColumn objects of the
 * owner table. The valid and process methods read only that resolved array, so adjust must run
 * first. They return 0 when done, 1 on failure and 2 to wait for columns still pending. Processing
 * either builds a MIR key from createMirKey or issues an OMBALTER TABLE ADD command with the
 * subclass tag.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.bridges.oracle.owbomb.Common;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRKey;
import MITI.util.MIRIterator;

public abstract class OwbConstr extends OwbObject
{
	/**
	 * Resolved columns, in the same order as the names or attributes they came from; a slot stays
	 * null when its column was not found.
	 */
	protected OwbTableColumn[] imvOwbColumns;
	protected MIRKey imvMirKey;
    /**
     * Column names from OWB, filled only by the name constructor; adjustNodeRefsForMir sizes
     * imvOwbColumns from it.
     */
    protected String[] imvOwbColumnNames;
	/**
	 * Key attributes from MIR, filled only by the MIRKey constructor; adjustNodeRefsForOwb sizes
	 * imvOwbColumns from it.
	 */
	protected MIRAttribute[] imvMirAttributes;

	public OwbConstr(OwbObject paramOwnerNode, OwbEngine paramEngine, String paramName) throws Exception
	{
		super(paramOwnerNode, paramEngine, paramName);

        // getOwbConstraintTag is called while the subclass is still being constructed, so an
        // override must not rely on subclass fields; the subclasses shown return a static
        // constant. With owner table EMP, tag PRIMARY_KEY and key name PK, the query is
        // OMBRETRIEVE TABLE 'EMP' PRIMARY_KEY 'PK' GET COLUMNS.
        imvOwbColumnNames = imvEngine.execOmbQuery("OMBRETRIEVE TABLE '" + paramOwnerNode.getName() + "' " + getOwbConstraintTag() + " '" + imvName + "' GET COLUMNS");
    }

	public OwbConstr(OwbObject paramOwnerNode, OwbEngine paramEngine, MIRKey paramMirKey)
	{
		super(paramOwnerNode, paramEngine, paramMirKey);

        Object element;
        
        // One slot per attribute the key reports. Because i advances for every element, a rejected
        // one leaves its slot null and later attributes keep their positions; for example, a null
        // second attribute of three leaves slot 1 empty.
        imvMirAttributes = new MIRAttribute[paramMirKey.getAttributeCount()];

        int i = 0;

        for (MIRIterator iterator = paramMirKey.getAttributeIterator(); iterator.hasNext(); ) {

			element = iterator.next();

            if (element == null && !(element instanceof MIRAttribute))
            {
                if (Common.smvIsDebug) Common.logMsg("Wrong MIRAttribute instance", (byte) 3);
            }
            else
            {
                imvMirAttributes[i] = (MIRAttribute)element;
                if (imvMirAttributes[i] == null)
                {
                    if (Common.smvIsDebug) Common.logMsg("Wrong MIRAttribute instance", (byte) 3);
                }
            }

            ++i;
        }
	}

    public abstract String getOwbConstraintTag();
	public abstract MIRKey createMirKey();

    public OwbTableColumn[] getOwbColumns()
	{
		return imvOwbColumns;
	}

	public MIRKey getMirKey()
	{
		return imvMirKey;
	}

	public void adjustNodeRefsForMir() throws Exception
	{
        super.adjustNodeRefsForMir();

        OwbTable owbTable = getOwnerTable();
        OwbObject refObj;
        
        // One slot per name: an unresolved name leaves a null slot and only adds a message, and
        // the validation methods decide whether the key survives that.
        imvOwbColumns = new OwbTableColumn[imvOwbColumnNames.length];

	    for (int i = 0; i < imvOwbColumns.length; ++i)
	    {

            refObj = owbTable.findOwbObject(OwbTableColumn.class, imvOwbColumnNames[i]);

            if (refObj == null || !(refObj instanceof OwbTableColumn))
		    {
                addMessage("The table column " + imvOwbColumnNames[i] + " not found in table: " + owbTable.getOwbPath());
            }
		    else
		    {
			    imvOwbColumns[i] = (OwbTableColumn) refObj;
            }
	    }
    }

	public void adjustNodeRefsForOwb() throws Exception
	{
        super.adjustNodeRefsForOwb();

        OwbTable owbTable = getOwnerTable();
        OwbObject refObj;
        
        imvOwbColumns = new OwbTableColumn[imvMirAttributes.length];

	    for (int i = 0; i < imvOwbColumns.length; ++i)
	    {
            // The column is looked up by the MIR attribute itself rather than by a name.
            refObj = owbTable.findOwbObject(OwbTableColumn.class, imvMirAttributes[i]);
            if (refObj == null || !(refObj instanceof OwbTableColumn))
		    {
                addMessage("The table column " + imvMirAttributes[i].getName() + " not found in table: " + owbTable.getOwbPath());
            }
		    else
		    {
			    imvOwbColumns[i] = (OwbTableColumn) refObj;
            }
	    }
    }

	public int validNodeForMir() throws Exception
	{
        int rc = super.validNodeForMir();

        if (rc != 0) return rc;

		// a column that still has to be repaired postpones the constraint
		for (int i = 0; i < imvOwbColumns.length; ++i)
		{
			if (imvOwbColumns[i] != null && imvOwbColumns[i].getNodeValidState() == 2)
			{
				return 2;
            }
        }

        // Null slots are ignored, and failed columns only add a message; the key passes if at
        // least one column succeeded. For example, states 1 and 0 give one message and return 0,
        // while 1 and an unresolved null return 1.
        boolean hasValidation = false;

		for (int i = 0; i < imvOwbColumns.length; ++i)
		{
			if (imvOwbColumns[i] != null)
			{
				switch (imvOwbColumns[i].getNodeValidState())
				{
					case 1:
					{
						addMessage("The " + imvOwbColumns[i].getOwbObjectName() + " [" + imvOwbColumns[i].getOwbPath() + "] fail");
                        break;
                    }

                    case 0:
                    {
                        hasValidation = true;
                        break;
                    }
				}
            }
        }

        if (!hasValidation)
        {
			addMessage("The constraint does not have a valid index member");
			return 1;
		}

        return 0;
	}

	/**
	 * Same checks as validNodeForMir, run over the columns resolved by adjustNodeRefsForOwb.
	 */
	public int validNodeForOwb() throws Exception
	{
        int rc = super.validNodeForOwb();

        if (rc != 0) return rc;

		// a column that still has to be repaired postpones the constraint
		for (int i = 0; i < imvOwbColumns.length; ++i)
		{
			if (imvOwbColumns[i] != null && imvOwbColumns[i].getNodeValidState() == 2)
			{
				return 2;
            }
        }

        boolean hasValidation = false;

		for (int i = 0; i < imvOwbColumns.length; ++i)
		{
			if (imvOwbColumns[i] != null)
			{
				switch (imvOwbColumns[i].getNodeValidState())
				{
					case 1:
					{
						addMessage("The " + imvOwbColumns[i].getOwbObjectName() + " [" + imvOwbColumns[i].getOwbPath() + "] fail");
                        break;
                    }

                    case 0:
                    {
                        hasValidation = true;
                        break;
                    }
				}
            }
        }

        if (!hasValidation)
        {
			addMessage("The constraint does not have a valid index member");
			return 1;
		}

        return 0;
	}

	public int processNodeForMir() throws Exception
	{
        int rc = super.processNodeForMir();

        if (rc != 0) return rc;

		// Waits while any member column is still pending, before a key object is created, so a
		// postponed call builds nothing.
		for (int i = 0; i < imvOwbColumns.length; ++i)
		{
			if (imvOwbColumns[i] != null && imvOwbColumns[i].getNodeProcState() == 2)
			{
				return 2;
			}
		}

		// Unresolved columns that passed validation leave null slots, which are skipped here.
		imvMirKey = createMirKey();
        imvMirKey.setName(imvName);

		// Columns are added in resolved order, which sets the order of the key's attributes.
		for (int i = 0; i < imvOwbColumns.length; ++i)
		{
            if (imvOwbColumns[i] != null)
                imvMirKey.addAttribute(imvOwbColumns[i].getMirAttribute());
	    }

		return 0;
	}

    public int processNodeForOwb() throws Exception
	{
		int rc = super.processNodeForOwb();
		
        if (rc != 0) return rc;

		// Waits for pending columns before building the command, so a postponed call sends nothing
		// to OMB.
		for (int i = 0; i < imvOwbColumns.length; ++i)
		{
			if (imvOwbColumns[i] != null && imvOwbColumns[i].getNodeProcState() == 2)
            {
				return 2;
			}
		}

		String owbColumnNames = null;

		// Only columns processed with state 0 are listed, quoted and comma-separated, e.g.
		// 'A','B'. If none qualify the string stays null and the constraint fails.
		for (int i = 0; i < imvOwbColumns.length; ++i)
        {
			if (imvOwbColumns[i] != null && imvOwbColumns[i].getNodeProcState() == 0)
            {
				if (owbColumnNames != null)
					owbColumnNames += ",'" + imvOwbColumns[i].getName() + "'";
                else
					owbColumnNames = "'" + imvOwbColumns[i].getName() + "'";
            }
        }

        if (owbColumnNames == null)
        {
			addMessage("The constraint does not have a valid index member");
			return 1;
        }

        OwbTable owbTable = getOwnerTable();
		String cmd = null;

		// For table EMP, tag PRIMARY_KEY, key PK and columns 'A','B' this gives OMBALTER TABLE
		// 'EMP' ADD PRIMARY_KEY 'PK' SET REF COLUMNS ('A','B').
		cmd = "OMBALTER TABLE '" + owbTable.getName() + "' ADD " + getOwbConstraintTag() + " '" + getName() + "' SET REF COLUMNS (" + owbColumnNames + ")";

		imvEngine.execOmbCommand(cmd);

		return 0;
	}

}
