/*
 * Models one table index while it is converted between an OWB repository and a MIR model, in
 * either direction. The path-based constructor reads the index's column names and type from OWB
 * through OMB queries. The MIRIndex-based constructor builds the name from the owner and collects
 * the member attributes. The matching adjust pass then resolves these into columns of the owner
 * table, and the validate and process passes read only that resolved array, so adjust has to run
 * first. The index type is held as a bridge code that maps between the OWB type string and the MIR
 * unique flag.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.bridges.oracle.owbomb.Common;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.util.MIRIterator;

public final class OwbIndex extends OwbObject {

	// ~ Static Fields
	// ===========================================================

	public static final String smcDefName = "INDEX";
	public static final String smcOwbObjectName = "OWB Index";
	/**
	 * Bridge-side index type codes: OWB type strings and the MIR unique flag are both converted to
	 * these and back.
	 */
	public static final int smcIdxTypeUndef = 0;
	public static final int smcIdxTypeUnique = 1;
	public static final int smcIdxTypeNonUniqie = 2;

	// ~ Instance Fields
	// ========================================================

	protected OwbTableColumn[] imvOwbColumns;
	protected MIRIndex imvMirIndex;
	protected int imvOwbIdxType;
	protected String[] imvOwbColumnNames;
	protected MIRAttribute[] imvMirAttributes;

	// ~ Constructors
	// ===========================================================

	public OwbIndex(OwbObject pOwnerOwbObject, OwbEngine pEngine,
			String pOwbPath) throws Exception {
		super(pOwnerOwbObject, pEngine, pOwbPath);

		imvOwbColumnNames = imvEngine.execOmbQuery("OMBRETRIEVE TABLE '"
				+ pOwnerOwbObject.getName() + "' INDEX '" + this.imvName
				+ "' GET INDEX_COLUMNS");
		// Only the first value returned by the property query is used; a type string that is not
		// recognised becomes smcIdxTypeUndef.
		imvOwbIdxType = OwbIdxTypeToBridgeIdxType(imvEngine
				.execOmbQuery("OMBRETRIEVE TABLE '"
						+ pOwnerOwbObject.getName() + "' INDEX '" + this.imvName
						+ "' GET PROPERTIES (INDEX_TYPE)")[0]);
	}
	public OwbIndex(OwbObject pOwnerOwbObject, OwbEngine pEngine,
			MIRIndex pMirIndex) throws Exception {
		super(pOwnerOwbObject, pEngine, pMirIndex);
		
		// Update attributes
		imvName = pOwnerOwbObject.getName() + "_" + this.imvName;
		imvName = imvEngine.adjOwbName(imvName);
		
		imvMirIndex = pMirIndex;
		imvOwbIdxType = MirIdxTypeToBridgeIdxType(imvMirIndex.getUnique());
		
		// MIRAttributes
		imvMirAttributes = new MIRAttribute[imvMirIndex.getIndexMemberCount()];
		MIRIterator li = imvMirIndex.getIndexMemberIterator();
		Object lcMirIndexMember;
		int li1 = 0;
		while (li.hasNext()) {
			lcMirIndexMember = li.next();
			if (lcMirIndexMember != null
					&& lcMirIndexMember instanceof MIRIndexMember) {
				imvMirAttributes[li1] = ((MIRIndexMember) lcMirIndexMember).getAttribute();
				if (imvMirAttributes[li1] == null && Common.smvIsDebug) {
					Common.logMsg("Wrong MIRAttribute instance", (byte)3);
				}
			} else {
				if (Common.smvIsDebug) {
					Common.logMsg("Wrong MIRIndexMember instance", (byte)3);
				}
			}
			li1++;
		}
		
	}

	// ~ Methods ================================================================

	public MIRIndex getMirIndex() { return imvMirIndex; }

	public String getDefName() { return smcDefName; }

	public String getOwbObjectName() { return smcOwbObjectName; }

	public void adjustNodeRefsForMir() throws Exception {
		super.adjustNodeRefsForMir();
		OwbTable lcOwbTable = getOwnerTable();
		OwbObject lcOwbObject = null;
		
		// Missing names leave a null slot and a message rather than failing, and later passes skip
		// null slots.
		imvOwbColumns = new OwbTableColumn[imvOwbColumnNames.length];
		for(int li = 0; li < imvOwbColumns.length; li++){
			lcOwbObject = lcOwbTable.findOwbObject(OwbTableColumn.class, imvOwbColumnNames[li]);
			if( lcOwbObject != null && lcOwbObject instanceof OwbTableColumn ){
				imvOwbColumns[li] = (OwbTableColumn) lcOwbObject;
			} else {
				addMessage("The table column " + imvOwbColumnNames[li] + " not found in table: " + lcOwbTable.getOwbPath());
			}
		}
	}

	public void adjustNodeRefsForOwb() throws Exception {
		super.adjustNodeRefsForOwb();
		OwbTable lcOwbTable = getOwnerTable();
		OwbObject lcOwbObject = null;
		
		imvOwbColumns = new OwbTableColumn[imvMirAttributes.length];
		for(int li = 0; li < imvOwbColumns.length; li++){
			// A null slot left by the constructor stays null here, and the validation and
			// processing passes skip null slots.
			if( imvMirAttributes[li] == null ){
				continue;
			}
			lcOwbObject = lcOwbTable.findOwbObject(OwbTableColumn.class, imvMirAttributes[li]);
			if( lcOwbObject != null && lcOwbObject instanceof OwbTableColumn ){
				imvOwbColumns[li] = (OwbTableColumn) lcOwbObject;
			} else {
				addMessage("The table column " + imvMirAttributes[li].getName() + " not found in table: " + lcOwbTable.getOwbPath());
			}
		}
	}

	/**
	 * A nonzero superclass state wins; otherwise any resolved column in state 2 gives 2. Columns
	 * in state 1 are reported, and the result is 1 unless at least one column is in state 0, e.g.
	 * states [1, 0] give 0 with one message, and [1, null] give 1.
	 */
	public int validNodeForMir() throws Exception {
		int li = super.validNodeForMir();
		if( li != 0 ) return li;

		for(int li1 = 0; li1 < imvOwbColumns.length; li1++ ){
			if( imvOwbColumns[li1] != null && imvOwbColumns[li1].getNodeValidState() == 2 ){
				return 2;
			}
		}

		boolean lcHasValidMember = false;
		for(int li1 = 0; li1 < imvOwbColumns.length; li1++ ){
			if( imvOwbColumns[li1] == null ){
				continue;
			}
			
			switch(imvOwbColumns[li1].getNodeValidState()){
				case 1:
					addMessage("The " + imvOwbColumns[li1].getOwbObjectName() + " [" + imvOwbColumns[li1].getOwbPath() + "] fail");
					break;
				case 0:
					lcHasValidMember = true;
					break;
			}
		}
		if( !lcHasValidMember ){
			addMessage("The index does not have a valid index member");
			return 1;
		}
		return 0;
	}

	/**
	 * Same checks as the MIR direction, over the columns resolved from the MIR attributes.
	 */
	public int validNodeForOwb() throws Exception {
		int li = super.validNodeForOwb();
		if( li != 0 ) return li;

		for(int li1 = 0; li1 < imvOwbColumns.length; li1++ ){
			if( imvOwbColumns[li1] != null && imvOwbColumns[li1].getNodeValidState() == 2 ){
				return 2;
			}
		}

		boolean lcHasValidMember = false;
		for(int li1 = 0; li1 < imvOwbColumns.length; li1++ ){
			if( imvOwbColumns[li1] == null ){
				continue;
			}
			
			switch(imvOwbColumns[li1].getNodeValidState()){
				case 1:
					addMessage("The " + imvOwbColumns[li1].getOwbObjectName() + " [" + imvOwbColumns[li1].getOwbPath() + "] fail");
					break;
				case 0:
					lcHasValidMember = true;
					break;
			}
		}
		if( !lcHasValidMember ){
			addMessage("The index does not have a valid index member");
			return 1;
		}
		return 0;
	}

	/**
	 * Builds a new MIRIndex on the owner's MIRClass from the columns whose processing state is 0,
	 * returning early with the superclass state or with 2 if any column is in state 2.
	 */
	public int processNodeForMir() throws Exception {
		int li = super.processNodeForMir();
		if( li != 0 ) return li;
		
		for(int li1 = 0; li1 < imvOwbColumns.length; li1++ ){
			if( imvOwbColumns[li1] != null && imvOwbColumns[li1].getNodeProcState() == 2 ){
				return 2;
			}
		}	
		
		 MIRClass lcMclass = getOwnerTable().getMirClass();
		
		 // Replaces any MIRIndex kept from the constructor with a fresh one.
		 imvMirIndex = new MIRIndex();
		 imvMirIndex.setName(imvName);
		 imvMirIndex.setDesignLevel((byte)0);
		 imvMirIndex.setUnique(BridgeIdxTypeToMirIdxType(imvOwbIdxType));
		 imvMirIndex.setDesignLevel((byte)0);
		 
		 for(int li1 = 0; li1 < imvOwbColumns.length; li1++ ){
			if( imvOwbColumns[li1] != null && imvOwbColumns[li1].getNodeProcState() == 0){
				MIRIndexMember lcxMember = new MIRIndexMember();
				lcxMember.addAttribute(imvOwbColumns[li1].getMirAttribute());
				lcxMember.setDesignLevel((byte)0);
				// Position is the slot index, not a running count, so skipped columns leave gaps:
				// columns kept in slots 0 and 2 get positions 0 and 2.
				lcxMember.setPosition((short)li1);

				imvMirIndex.addIndexMember(lcxMember);
			}
		 }
		 lcMclass.addIndex(imvMirIndex);
		
		return 0;
	}

	/**
	 * Writes the index to OWB with the same early returns as the MIR direction.
	 */
	public int processNodeForOwb() throws Exception {
		int li = super.processNodeForOwb();
		if( li != 0 ) return li;
		
		for(int li1 = 0; li1 < imvOwbColumns.length; li1++ ){
			if( imvOwbColumns[li1] != null && imvOwbColumns[li1].getNodeProcState() == 2 ){
				return 2;
			}
		}	
		
		 OwbTable lcOwbTable = getOwnerTable();
		
		 // The index is created with its type first, and then each column is added in slot order,
		 // so the column order in OWB follows the array.
		 imvEngine.execOmbCommand("OMBALTER TABLE '" + lcOwbTable.getName() + "' ADD INDEX '" + this.imvName + "' SET PROPERTIES (INDEX_TYPE) VALUES ('" + BridgeIdxTypeToOwbIdxType(imvOwbIdxType) + "')");
		 for(int li1 = 0; li1 < imvOwbColumns.length; li1++ ){
			if( imvOwbColumns[li1] != null && imvOwbColumns[li1].getNodeProcState() == 0){
				imvEngine.execOmbCommand("OMBALTER TABLE '" + lcOwbTable.getName() + "' ADD INDEX_COLUMN '" + imvOwbColumns[li1].getName() + "' OF INDEX '" + this.imvName + "'");
			}
		 }
		 
		return 0;
	}

	/**
	 * BITMAP and FUNCTION-BASED fold into non-unique, so writing them back gives NON-UNIQUE;
	 * matching ignores case, and a null argument throws NullPointerException.
	 */
	public static int OwbIdxTypeToBridgeIdxType(String pIdxType) {
		if (pIdxType.compareToIgnoreCase("UNIQUE") == 0) {
			return smcIdxTypeUnique;
		}
		if (pIdxType.compareToIgnoreCase("NON-UNIQUE") == 0) {
			return smcIdxTypeNonUniqie;
		}
		if (pIdxType.compareToIgnoreCase("BITMAP") == 0) {
			return smcIdxTypeNonUniqie;
		}
		if (pIdxType.compareToIgnoreCase("FUNCTION-BASED") == 0) {
			return smcIdxTypeNonUniqie;
		}
		return smcIdxTypeUndef;
	}
	/**
	 * Every code except unique, including Undef and unknown values, is written as NON-UNIQUE.
	 */
	public static String BridgeIdxTypeToOwbIdxType(int pIdxType) {
		switch (pIdxType) {
		case smcIdxTypeUndef:
			return "NON-UNIQUE";
		case smcIdxTypeUnique:
			return "UNIQUE";
		case smcIdxTypeNonUniqie:
			return "NON-UNIQUE";
		default:
			return "NON-UNIQUE";
		}
	}
	/**
	 * Only the unique code becomes a true MIR unique flag.
	 */
	public static boolean BridgeIdxTypeToMirIdxType(int pIdxType) {
		switch (pIdxType) {
		case smcIdxTypeUndef:
			return false;
		case smcIdxTypeUnique:
			return true;
		case smcIdxTypeNonUniqie:
			return false;
		default:
			return false;	
		}
	}
	/**
	 * Never yields smcIdxTypeUndef, because a false MIR flag always means non-unique.
	 */
	public static int MirIdxTypeToBridgeIdxType(boolean pIdxType) {
		return pIdxType ? smcIdxTypeUnique : smcIdxTypeNonUniqie;
	}
	
		
}
