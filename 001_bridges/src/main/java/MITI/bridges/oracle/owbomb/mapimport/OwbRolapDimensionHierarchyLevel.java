package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
 * A hierarchical level made of two or more dimension attributes (except for the 'All' level). A ROLAP dimension
 * hierarchy level
 *
 * @see <code>OwbDimension</code>
 * @see <code>OwbDimensionAttribute</code>
 * @see <code>OwbHierarchy</code>
 */



public final class OwbRolapDimensionHierarchyLevel extends OwbDimensionHierarchyLevel {
   /**
    * Constructor.
    */
	public OwbRolapDimensionHierarchyLevel(OwbRolapDimensionHierarchy par, OwbEngine eng, String Name) {
		// All naming and engine setup happens in the base constructor; this class adds no state of
		// its own.
		super(par, eng, Name);
	}
	
   /**
    * Processes this hierarchy level.
    * @return number of processed elements
    */
	public int processNode() {
		// 1st process the parent
		int processed = super.processNode();
		
		// the node wasn't already processed, so process it
		if (imvIsNodeProcessed == true && imvResult == 1) {
			// count the current dimension hierarchy level
			processed++;
		}
		
		// The count is the base class total plus one only when this level was newly processed with
		// result 1, so a second call adds nothing for this level.
		return processed;
	}

}
