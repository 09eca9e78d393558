package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.mapimport.base.OwbMapNode;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRIndex;

/**
  * Oracle Warehouse Builder bridge
  * Index of a table
  *
  */
public final class OwbIndex extends OwbMapNode {
    public static final String smcOwbObjectTag = "INDEX";
    // Types of OWB indexes
    public static final int smcIdxTypeUndef = 0; // this type used if can not recognize index type
    public static final int smcIdxTypeUnique = 1;
    public static final int smcIdxTypeNonUniqie = 2;

    protected int imvOwbIdxType;

    protected MIRIndex imvMirIndex;

    /**
      * Constructor
      * 
      * @param inTable owner OWB table
      * @param inEngine OWB engine (link to OMB engine)
      * @param inName Object name
      * 
      */
    public OwbIndex(OwbTable inTable, OwbEngine inEngine, String inName) throws Exception {
        super(inTable, inEngine, inName);

        // Only the first value is read; an empty result throws and the index is not built.
        String[] inValues = imvEngine.execOmbQuery("OMBRETRIEVE TABLE '" + inTable.getName() + "' INDEX '" + imvName + "' GET PROPERTIES (INDEX_TYPE)");

        imvOwbIdxType = OwbIdxTypeToBridgeIdxType(inValues[0]);

        inValues = imvEngine.execOmbQuery("OMBRETRIEVE TABLE '" + inTable.getName() + "' INDEX '" + imvName + "' GET INDEX_COLUMNS");

        for (int i =0; i < inValues.length; i++) {
            try {
                // Index columns take their index in the query result as position, starting at 0.
                imvChild.add(new OwbIndexColumn(this, imvEngine, inValues[i], i));
            }
            catch (java.lang.Exception e) {
                logException(e);
            }
        }
    }

    //-------------------------------------------------+
    //              abstract method implementation     |
    //-------------------------------------------------+

    /**
      * Return the MIR index object created by processNode
      * 
      * 
      * @return MIR index object
      *
      * @see MIRIndex
      */
    public MIRIndex getMirIndex() {
        return imvMirIndex;
    }//getMirIndex

    /**
      * Return corresponding OWB OMB object tag
      * 
      * @return OWB OMB object tag
      * 
      */
    public String getOwbTag() {
        return smcOwbObjectTag;
    }//getOwbTag
    
    //-------------------------------------------------+
    //              type conversion methods            |
    //-------------------------------------------------+
    /** 
      * Convert OWB physical index type to OWB bridge index type
      * 
      * @return bridge index type specifier
      *
      */
    public static int OwbIdxTypeToBridgeIdxType(String inOwbIdxType) {
        // Matching ignores case, so "unique" and "UNIQUE" both give the unique type.
        if (inOwbIdxType.compareToIgnoreCase("UNIQUE") == 0)
            return smcIdxTypeUnique;
        if (inOwbIdxType.compareToIgnoreCase("NON-UNIQUE") == 0)
            return smcIdxTypeNonUniqie;
        // Bitmap and function-based indexes become non-unique, so writing them back gives
        // NON-UNIQUE and their original type is lost.
        if (inOwbIdxType.compareToIgnoreCase("BITMAP") == 0)
            return smcIdxTypeNonUniqie; // Bridge does not reflect bitmap indices
        if (inOwbIdxType.compareToIgnoreCase("FUNCTION-BASED") == 0)
            return smcIdxTypeNonUniqie; // Bridge does not reflect functional indices

        return smcIdxTypeUndef;
    }// OwbIdxTypeToBridgeIdxType

    /** 
      * Convert OWB bridge index type to OWB physical index type
      * 
      * @return OWB physical index type name
      *
      */
    public static String BridgeIdxTypeToOwbIdxType(int inBridgeIdxType) {
        // Every input, including unknown values, yields a type name; only the unique type gives
        // UNIQUE.
        switch (inBridgeIdxType) {
        case smcIdxTypeUnique:
            return "UNIQUE" ;
        case smcIdxTypeNonUniqie:
            return "NON-UNIQUE";
        case smcIdxTypeUndef:
            return "NON-UNIQUE"; // return a default value
        }
        return "NON-UNIQUE"; // return a default value
    }// BridgeIdxTypeToOwbIdxType


    /** 
      * Convert  bridge index type to MIR logical index type
      * 
      * @return true if the MIR index is unique
      *
      */
    public static boolean BridgeIdxTypeToMirIdxType(int inBridgeIdxType) {
        // Only the unique type maps to true; undefined and unknown values count as non-unique.
        switch (inBridgeIdxType) {
        case smcIdxTypeUnique:
            return true;
        case smcIdxTypeNonUniqie:
            return false;
        case smcIdxTypeUndef:
            return false; // return a default value
        }
        return false; // return a default value
    }// BridgeIdxTypeToMirIdxType

    /** 
      * Convert MIR logical index type to OWB bridge index type
      * 
      * @return bridge index type int
      *
      */
    public static int MirIdxTypeToBridgeIdxType(boolean inMirIdxType) {
    // MIR has only unique or not, so the undefined type never comes back from this conversion.
    return inMirIdxType?smcIdxTypeUnique:smcIdxTypeNonUniqie;
    }// MirIdxTypeToBridgeIdxType

    //-------------------------------------------------+
    //              utility methods                    |
    //-------------------------------------------------+
    public int processNode() {
        // process the node in the base class first
        int inResult = super.processNode();
        // exit if the node is not processed or processing failed
        if (!imvIsNodeProcessed || imvResult != 1) 
            return inResult;
            
        // Needs the owner table's MIR class to exist, so the table must be processed before its
        // indexes.
        OwbTable inTable = findOwnerTable();
        
        MIRClass inClass = inTable.getMirClass();

        imvMirIndex = new MIRIndex();
        imvMirIndex.setName(imvName);
        imvMirIndex.setDesignLevel((byte) 0);
        // An undefined index type is stored as non-unique.
        imvMirIndex.setUnique(OwbIndex.BridgeIdxTypeToMirIdxType(imvOwbIdxType));
        imvMirIndex.setDesignLevel((byte) 0);
        inClass.addIndex(imvMirIndex);
        return inResult + 1;
    }

}
