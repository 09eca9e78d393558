package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.mapimport.base.OwbMapLink;
import MITI.bridges.oracle.owbomb.mapimport.base.OwbMapNode;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRIndexMember;

/**
  * Oracle Warehouse Builder bridge
  * Column of a table index
  *
  */
public final class OwbIndexColumn extends OwbMapNode {
    public static final String smcOwbObjectTag = "INDEX_COLUMN";

    protected int imvPosition;
    protected MIRIndexMember imvMirIndexMember;

    public static class LinkToOwbColumn extends OwbMapLink {

        protected String imvName;

        public LinkToOwbColumn(OwbIndexColumn inColumn, String inName) {
            super(inColumn);
            imvName = inName;
        }//LinkToOwbColumn

        /**
         * Always returns 0 whether or not the link was processed.
         */
        public int process() {
            if (imvIsProcessed) {
                return 0;
            }
            return 0;
        }
    }//LinkToOwbColumn

    /**
      * Constructor
      * 
      * @param inIndex owner OWB index
      * @param inEngine OWB engine (link to OMB engine)
      * @param inName Object name
      * @param inPosition Position of the column in the index
      * 
      */
    public OwbIndexColumn(OwbIndex inIndex, OwbEngine inEngine, String inName, int inPosition) {
        super(inIndex, inEngine, inName);
        imvPosition = inPosition;
    }

    //-------------------------------------------------+
    //              abstract method implementation     |
    //-------------------------------------------------+
    /**
      * Return the MIR index member object created by processNode
      * 
      * 
      * @return MIR index member object
      *
      * @see MIRIndexMember
      */
    public MIRIndexMember getMirIndexMember() {
        return imvMirIndexMember;
    }//getMirIndexMember

    /**
      * Return corresponding OWB OMB object tag
      * 
      * @return OWB OMB object tag
      * 
      */
    public String getOwbTag() {
        return smcOwbObjectTag;
    }//getOwbTag
    public int processNode() {
        // process the node in the base class first
        int inResult = super.processNode();
        // exit if the node is not processed or processing failed
        if (!imvIsNodeProcessed || imvResult != 1) 
            return inResult;
            
        OwbIndex inIndex = findOwnerIndex();
        OwbRecordSet inTable = findOwnerRecordSet();

        // The column is matched by this node's name among the columns found under the owner table; the
        // first match is used.
        java.util.ArrayList inColumns = inTable.findInChild(new java.util.ArrayList(), new OwbMapNode.FindByParentClassAndName(OwbColumn.class, getName()));

        // With no matching column the node is marked with result 2 and still counted, and no index
        // member is made.
        if (inColumns.size() <= 0) {
            addMessage("Can not find column: '"+getName()+"' in table: " + inTable.getName()+"'");
            imvResult = 2;
            return inResult+1;
        }

        OwbColumn inColumn = (OwbColumn)inColumns.get(0);
        // if column is not processed then indicate that this node is not ready
        if (!inColumn.getIsNodeProcessed()) {
            imvIsNodeProcessed = false;
            return inResult;
        }
        imvMirIndexMember = new MIRIndexMember();
        imvMirIndexMember.addAttribute((MIRAttribute)inColumn.getMirStructuralFeature());
        imvMirIndexMember.setDesignLevel((byte) 0);
        // Position is cast to short, so it must stay below 32768 to keep its value.
        imvMirIndexMember.setPosition((short)imvPosition);
        // Needs the owner index already processed; before that getMirIndex returns null.
        inIndex.getMirIndex().addIndexMember(imvMirIndexMember);

        return inResult + 1;
    }
}
