/*
 * Primary key constraint whose column handling, checks and OWB command all come from OwbConstr,
 * with PRIMARY_KEY as the tag. Its own work is in the MIR direction: the key the base class builds
 * becomes a unique candidate key, registered on the owner table's MIR class as its primary key. A
 * foreign key that references this constraint reads getMirCandidateKey once this node has been
 * processed.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRKey;

public class OwbConstrPrimaryKey extends OwbConstr
{
	public static final String smcDefName = "PRIMARY_KEY";
	public static final String smcOwbObjectName = "OWB Primary Key";
	public static final String smcOwbConstraintTag = "PRIMARY_KEY";

    /**
     * Set by the MIR constructor; on the OWB path it stays null until processNodeForMir stores the
     * key it built.
     */
    protected MIRCandidateKey imvMirCandidateKey;

	public OwbConstrPrimaryKey(OwbObject paramOwnerNode, OwbEngine paramEngine, String paramName) throws Exception
	{
		super(paramOwnerNode, paramEngine, paramName);
	}

	public OwbConstrPrimaryKey(OwbObject paramOwnerNode, OwbEngine paramEngine, MIRCandidateKey paramMirCandidateKey) 
    {
		super(paramOwnerNode, paramEngine, paramMirCandidateKey);

        imvMirCandidateKey = paramMirCandidateKey;
    }

    public String getOwbConstraintTag()
    {
        return smcOwbConstraintTag;
    }

	public MIRCandidateKey getMirCandidateKey()
	{
    	return imvMirCandidateKey;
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
		return new MIRCandidateKey();
    }

    /**
     * The adjust and valid overrides, and processNodeForOwb, add no checks beyond the base class.
     */
    public void adjustNodeRefsForMir() throws Exception
	{
        super.adjustNodeRefsForMir();
    }

    public void adjustNodeRefsForOwb() throws Exception
	{
        super.adjustNodeRefsForOwb();
    }
    
    public int validNodeForMir() throws Exception
	{
        int rc = super.validNodeForMir();

        if (rc != 0) return rc;

        return 0;
	}

	public int validNodeForOwb() throws Exception
	{
        int rc = super.validNodeForOwb();

        if (rc != 0) return rc;

		return 0;
    }

    public int processNodeForMir() throws Exception
	{
		int rc = super.processNodeForMir();

        if (rc != 0) return rc;

        MIRClass mirClass = getOwnerTable().getMirClass();

        // The cast holds because createMirKey returns a MIRCandidateKey.
        imvMirCandidateKey = (MIRCandidateKey) imvMirKey;

		imvMirCandidateKey.setDesignLevel((byte)0);

		imvMirCandidateKey.setUniqueKey(true);

		// Links key and class both ways: the key names the class it is primary for, and the class
		// lists it both as a key and as its primary candidate key.
		imvMirCandidateKey.addPrimaryOfClass(mirClass);

		mirClass.addKey(imvMirCandidateKey);

		mirClass.addPrimaryCandidateKey(imvMirCandidateKey);
		
		return 0;
	}

    public int processNodeForOwb() throws Exception
	{
		int rc = super.processNodeForOwb();

        if (rc != 0) return rc;

		return 0;
	}

}
