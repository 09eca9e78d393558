/*
 * Represents a unique-key constraint that is carried between an OWB model and a MIR model, with
 * nearly all of the work left to the base constraint class. Its one real addition is on the MIR
 * side: after base processing succeeds, the key held in imvMirKey is treated as a MIRCandidateKey,
 * flagged as unique at design level 0, and added to the owning table's MIR class. createMirKey
 * returns a MIRCandidateKey, which is the type the cast in processNodeForMir expects.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRKey;

/**
 *	Class OwbConstrUniqueKey
 */
public class OwbConstrUniqueKey extends OwbConstr {
    
    public static final String smcDefName			= "UNIQUE_KEY";
    public static final String smcOwbObjectName		= "OWB Unique Key";
    
    public static final String smcOwbConstraintTag			= "UNIQUE_KEY";
    
    /**
     * Set directly when built from a MIR candidate key, and reassigned from imvMirKey in
     * processNodeForMir when building MIR.
     */
    protected MIRCandidateKey	imvMirCandidateKey;
    
    /**
     * Creates a new instance of OwbConstrUniqueKey
     */
    public OwbConstrUniqueKey(OwbObject owner, OwbEngine owbEngine, String owbObjectName) throws Exception {
	super(owner, owbEngine, owbObjectName);
    }
    
    public OwbConstrUniqueKey(OwbObject owner, OwbEngine owbEngine, MIRCandidateKey mirCandidateKey) {
	super(owner, owbEngine, mirCandidateKey);
	
	imvMirCandidateKey = mirCandidateKey;
    }
    
    public String getOwbConstraintTag() {
        return smcOwbConstraintTag;
    }
    
    public MIRCandidateKey getMirCandidateKey() {
	return imvMirCandidateKey;
    }
    
    public String getDefName() {
	return smcDefName;
    }
    
    public String getOwbObjectName() {
	return smcOwbObjectName;
    }
    
    public MIRKey createMirKey() {
	return new MIRCandidateKey();
    }
    
    public void adjustNodeRefsForMir() throws Exception {
	super.adjustNodeRefsForMir();
    }
    
    public void adjustNodeRefsForOwb() throws Exception {
	super.adjustNodeRefsForOwb();
    }
    
    public int validNodeForMir() throws Exception{
	int resultCode;
	
	resultCode = super.validNodeForMir();
	if (resultCode != 0)
	    return resultCode;
	
	return 0;
    }
    
    public int validNodeForOwb() throws Exception{
	int resultCode;
	
	resultCode = super.validNodeForOwb();
	if (resultCode != 0)
	    return resultCode;
	
	return 0;
    }
    
    public int processNodeForMir() throws Exception{
	int resultCode;
	
	resultCode = super.processNodeForMir();
	if (resultCode != 0)
	    return resultCode;
	
	MIRClass mirClass = getOwnerTable().getMirClass();
	
	// The cast throws ClassCastException unless imvMirKey holds a MIRCandidateKey.
	imvMirCandidateKey = (MIRCandidateKey) imvMirKey;
	imvMirCandidateKey.setDesignLevel((byte) 0);
	imvMirCandidateKey.setUniqueKey(true);
	// The key is attached only after base processing returned 0, so a failed constraint never
	// reaches the owner class.
	mirClass.addKey(imvMirCandidateKey);
	
	return 0;
    }
    
    public int processNodeForOwb() throws Exception{
	int resultCode;
	
	resultCode = super.processNodeForOwb();
	if (resultCode != 0)
	    return resultCode;
	
	return 0;
    }
}
