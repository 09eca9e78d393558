/*
 * Foreign key constraint that, besides the member columns handled by OwbConstr, tracks the
 * referenced table and the referenced key. Read from OWB, the constructor asks OMB for the
 * referenced key and keeps the reply's type, table path and key name; adjustNodeRefsForMir
 * resolves the path in the owner project and then the key inside that table. Read from MIR,
 * adjustNodeRefsForOwb finds the OWB constraint for the MIR candidate key and takes its owner
 * table. Validation and processing fail or wait on the states of those two referenced nodes.
 * Processing then either builds a MIR foreign key with an association between the two table
 * classes, or points the added OWB key at the referenced key.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.bridges.oracle.owbomb.Common;
import MITI.bridges.oracle.owbomb.Util;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;

import java.util.ArrayList;

public class OwbConstrForeignKey extends OwbConstr
{
	public static final String smcDefName = "FOREIGN_KEY";
	public static final String smcOwbObjectName = "OWB Foreign Key";
    public static final String smcOwbConstraintTag = "FOREIGN_KEY";

	/**
	 * Referenced table and key; each stays null when its lookup in the adjust methods fails, and
	 * validRefs then fails this key.
	 */
	protected OwbTable imvOwbRefTable;
    protected OwbConstr imvOwbRefConstr;
    protected MIRForeignKey imvMirForeignKey;
    /**
     * Parts of the OMB referenced-key reply, each left null when the reply is too short to hold
     * it.
     */
    protected String imvOwbRefTypeName;
    protected String imvOwbRefTablePath;
    protected String imvOwbRefKeyName;

	public OwbConstrForeignKey(OwbObject paramOwnerNode, OwbEngine paramEngine, String paramName) throws Exception
	{
		super(paramOwnerNode, paramEngine, paramName);

        String refKeyInfo = imvEngine.execOmbCommand("OMBRETRIEVE TABLE '" + paramOwnerNode.getName() + "' FOREIGN_KEY '" + imvName + "' GET REFERENCED_KEY");
		
        if (Common.smvIsDebug) Common.logMsg("Ref key : " + refKeyInfo, (byte) 0);

        // reply format: <type> <table path> <key name>
        ArrayList refParams = Util.parseString(refKeyInfo, ' ');

        // A missing part leaves its field null. For example, a two-part reply leaves
        // imvOwbRefKeyName null, which adjustNodeRefsForMir reports as an undefined key.
        if (refParams.size() > 0) imvOwbRefTypeName = (String)refParams.get(0);
        if (refParams.size() > 1) imvOwbRefTablePath = (String)refParams.get(1);
        if (refParams.size() > 2) imvOwbRefKeyName = (String)refParams.get(2);

        if (Common.smvIsDebug) Common.logMsg("Foreign key type : " + imvOwbRefTypeName, (byte) 0);
        if (Common.smvIsDebug) Common.logMsg("Foreign table : " + imvOwbRefTablePath, (byte) 0);
        if (Common.smvIsDebug) Common.logMsg("Foreign key : " + imvOwbRefKeyName, (byte) 0);
	}

	public OwbConstrForeignKey(OwbObject paramOwnerNode, OwbEngine paramEngine, MIRForeignKey paramMirForeignKey) 
    {
		super(paramOwnerNode, paramEngine, paramMirForeignKey);

        imvMirForeignKey = paramMirForeignKey;
    }

    public String getOwbConstraintTag()
    {
        return smcOwbConstraintTag;
    }

	public String getDefName()
	{
		return smcDefName;
    }

	public String getOwbObjectName()
	{
		return smcOwbObjectName;
	}

	public MIRKey createMirKey()
	{
		return new MIRForeignKey();
    }

	public void adjustNodeRefsForMir() throws Exception
	{
        super.adjustNodeRefsForMir();

        OwbProject owbProject = getOwnerProject();
        OwbObject refObj;

        // Each early return leaves the remaining references null, which validRefs later turns into
        // a failure.
        if (imvOwbRefTablePath == null)
        {
       		addMessage("The ref table not defined.");
            return;
        }

        refObj = owbProject.findOwbObject(imvOwbRefTablePath, OwbObject.skipName(imvOwbRefTablePath, 0));

        // Anything found that is not an OwbTable counts as not found.
        if (refObj == null || !(refObj instanceof OwbTable))
		{
			addMessage("The ref table " + imvOwbRefTablePath + " not found.");
            return;
		}

        imvOwbRefTable = (OwbTable) refObj;

         if (imvOwbRefKeyName == null)
        {
       		addMessage("The ref table key not defined.");
            return;
        }

        // Any OwbConstr of the referenced table is accepted here, not only primary or unique keys.
        refObj = imvOwbRefTable.findOwbObject(OwbConstr.class, imvOwbRefKeyName);

        if (refObj == null || !(refObj instanceof OwbConstr))
		{
			addMessage("The ref table key " + imvOwbRefKeyName + " not found in the table" + imvOwbRefTable.getOwbPath());
            return;
		}

        imvOwbRefConstr = (OwbConstr) refObj;
    }

    public void adjustNodeRefsForOwb() throws Exception
	{
        super.adjustNodeRefsForOwb();

    	// Relies on imvMirForeignKey, which only the MIR constructor sets.
    	MIRCandidateKey mirCandidateKey = imvMirForeignKey.getCandidateKey();
		if (mirCandidateKey == null)
		{
            addMessage("MIRCandidateKey is null");
			return;
    	}
		
        OwbProject owbProject = getOwnerProject();
       	
        // Searches the whole owner project, not just this key's table.
        imvOwbRefConstr = (OwbConstr) owbProject.findOwbObject(OwbConstr.class, mirCandidateKey);

        if (imvOwbRefConstr == null)
		{
			addMessage("The ref table key " + mirCandidateKey.getName() + " not found.");
            return;
		}

        // The referenced table is taken from the found key's owner rather than looked up on its
        // own.
        imvOwbRefTable = imvOwbRefConstr.getOwnerTable();

        if (imvOwbRefTable == null)
		{
			addMessage("The ref table of foreign key " + imvOwbRefConstr.getOwbPath() + " not found.");
            return;
		}
    }

    /**
     * Checks in order: missing table, missing key, then the table's state and then the key's
     * state, where 2 waits and 1 fails; any other state passes. A failed table is reported even if
     * the key is still pending.
     */
    private int validRefs()
    {
        if (imvOwbRefTable == null)
		{
			addMessage("The ref table of foreign key " + this.getOwbPath() + " not found.");
			return 1;
		}

		if (imvOwbRefConstr == null)
		{
			addMessage("The ref primary/unique key of foreign key " + this.getOwbPath() + " not found.");
			return 1;
		}

		switch (imvOwbRefTable.getNodeValidState())
		{
			case 2:
			{
				return 2;
			}

            case 1:
			{
				addMessage("The ref table of foreign key " + this.getOwbPath() + " fail.");
				return 1;
			}
		}

		switch (imvOwbRefConstr.getNodeValidState())
		{
			case 2:
			{
				return 2;
			}

            case 1:
			{
				addMessage("The ref primary/unique key of foreign key " + this.getOwbPath() + " fail.");
				return 1;
			}
		}

		return 0;
    }

    /**
     * The key's own columns are checked first, and the references only once those pass.
     */
    public int validNodeForMir() throws Exception
	{
        int rc = super.validNodeForMir();

        if (rc != 0) return rc;

		return validRefs();
	}

	public int validNodeForOwb() throws Exception
	{
        int rc = super.validNodeForOwb();
		
        if (rc != 0) return rc;

		return validRefs();
	}

	public int processNodeForMir() throws Exception
	{
		// An invalid key has no referenced side to wait for; the base class fails it.
		if (imvNodeValidState != smcStateSucc) return super.processNodeForMir();

		// Waits until the referenced side is processed, because its MIR class and candidate key are
		// used below; checked before super, so the base class builds the key only once.
		switch (imvOwbRefTable.getNodeProcState())
		{
			// A failed referenced table or key fails this key without adding a message, while 2
			// keeps it waiting.
			case 1:
			{
				return 1;
			}

			case 2:
			{
				return 2;
            }
        }

		switch (imvOwbRefConstr.getNodeProcState())
		{
			case 1:
			{
				return 1;
			}

			case 2:
			{
				return 2;
            }
        }

		int rc = super.processNodeForMir();
		
        if (rc != 0) return rc;

        OwbTable ownerTable = getOwnerTable();

		OwbModule ownerModule = getOwnerModule();

		MIRClass mirClass = ownerTable.getMirClass();

		MIRClass mirRefClass = imvOwbRefTable.getMirClass();
		
        MIRDesignPackage mirDesignPackage = ownerModule.getMirDesignPackage();

        // The cast holds because createMirKey returns a MIRForeignKey, which the base class stored
        // in imvMirKey.
        imvMirForeignKey = (MIRForeignKey) imvMirKey;

		imvMirForeignKey.setDesignLevel((byte)0);

        MIRCandidateKey candidateKey = null;

        // Only primary and unique keys carry a MIR candidate key; a reference to any other
        // constraint type adds none.
        if (imvOwbRefConstr instanceof OwbConstrUniqueKey)
        {
            candidateKey = ((OwbConstrUniqueKey)imvOwbRefConstr).getMirCandidateKey();
        }
        else if (imvOwbRefConstr instanceof OwbConstrPrimaryKey)
        {
            candidateKey = ((OwbConstrPrimaryKey)imvOwbRefConstr).getMirCandidateKey();
        }

		if (candidateKey != null)
		{
            imvMirForeignKey.addCandidateKey(candidateKey);
        }

		// 0..* from the direction of the foreign key table
		
        MIRAssociationRole sourceRole = new MIRAssociationRole();

        // The foreign key table's role is marked non-source and holds the foreign key, while the
        // referenced table's role below is the source. Each role is added to its own class before
        // both join the association.
        sourceRole.setMultiplicity("0..*");

        sourceRole.setSource(false);

		sourceRole.addForeignKey(imvMirForeignKey);

		mirClass.addAssociationRole(sourceRole);

        // 0..1 from the direction of primary key table

        MIRAssociationRole destinationRole = new MIRAssociationRole();

        destinationRole.setMultiplicity("0..1");

        destinationRole.setSource(true);

        mirRefClass.addAssociationRole(destinationRole);

        // Relationship between these tables
		
        MIRAssociation mirAssociation = new MIRAssociation();

        mirAssociation.setAggregation(false);

        mirAssociation.addAssociationRole(sourceRole);

        mirAssociation.addAssociationRole(destinationRole);

		mirDesignPackage.addModelElement(mirAssociation);
		
        // create the name maps that show relations between the tables

        OwbTableColumn[] refColumns = imvOwbRefConstr.getOwbColumns();

		OwbTableColumn[] owbColumns = getOwbColumns();

        // Name maps pair columns by position, with referenced column i as source and this key's
        // column i as destination, e.g. DEPT.ID to EMP.DEPT_ID. When the counts differ no maps are
        // made, but the key is still added to the class.
        if (refColumns.length == owbColumns.length)
		{
			for (int i = 0; i < refColumns.length; ++i)
            {
                MIRAssociationRoleNameMap associationRoleNameMap = new MIRAssociationRoleNameMap();

				associationRoleNameMap.addSourceAttribute(refColumns[i].getMirAttribute());

				associationRoleNameMap.addDestinationAttribute(owbColumns[i].getMirAttribute());
                
                imvMirForeignKey.addAssociationRoleNameMap(associationRoleNameMap);
            }
        }

		mirClass.addKey(imvMirForeignKey);

        return 0;
	}

    /**
     * Fails or waits on the referenced table and key before calling super, so no ADD command is
     * sent while either is failed or pending.
     */
    public int processNodeForOwb() throws Exception
	{
        switch (imvOwbRefTable.getNodeProcState())
		{
			case 1:
			{
       			addMessage("The ref table " + imvOwbRefTable.getOwbPath() + " fail.");
				return 1;
    		}

			case 2:
			{
				return 2;
    		}
        }

		switch (imvOwbRefConstr.getNodeProcState())
		{
			case 1:
			{
       			addMessage("The ref key " + imvOwbRefConstr.getOwbPath() + " fail.");
				return 1;
    		}

			case 2:
			{
				return 2;
    		}
        }

		int rc = super.processNodeForOwb();
	
        if (rc != 0) return rc;

        OwbTable owbTable = getOwnerTable();

		// Runs after the base class has added this key, so MODIFY targets the constraint added in
		// this call, e.g. OMBALTER TABLE 'EMP'  MODIFY FOREIGN_KEY 'FK1' SET REF PRIMARY_KEY
		// 'PK_DEPT' OF TABLE 'DEPT'.
		imvEngine.execOmbCommand("OMBALTER TABLE '" + owbTable.getName() + "'  MODIFY FOREIGN_KEY '" + getName() + "' SET REF " + imvOwbRefConstr.getOwbConstraintTag() + " '" + imvOwbRefConstr.getName() + "' OF TABLE '" + imvOwbRefTable.getName() + "'");

        return 0;
    }
}
