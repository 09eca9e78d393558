package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
 * An attribute of a hierarchy level and a dimension in general. The OwbRolapDimensionLevelAttribute class is an
 * attribute of a ROLAP dimension level. Dimension level attributes can have the following properties: 
 * <ul>
 *    <li>- <i>Data Type</i> - database type of this attribute;
 *    <li>- <i>Length</i> - length in byte;
 *    <li>- <i>Precision</i> - precision, for numeric columns;
 *    <li>- <i>Scale</i> - scale, for numeric columns.
 * </ul>
 *
 * @see <code>OwbDimension</code>
 * @see <code>OwbDimensionHierarchy</code>
 */


public final class OwbRolapDimensionLevelAttribute extends OwbDimensionLevelAttribute {
   /**
    * Constructor.
    */
	public OwbRolapDimensionLevelAttribute(OwbRolapDimensionLevel par, OwbEngine eng, String Name) {
		// The parent must be a ROLAP dimension level; all other setup happens in the base
		// constructor.
		super(par, eng, Name);
	}
	
   /**
    * Processes this attribute.
    * @return number of processed elements
    */
	public int processNode() {
		// 1st process the parent
		int processed = super.processNode();
		
		// the node wasn't already processed, so process it
		if (imvIsNodeProcessed == true && imvResult == 1) {
			// count the current dimension level attribute
			processed++;
		}
		
		// The base class result is returned unchanged unless this attribute was processed with
		// result 1, in which case it is counted once more. For example, a base count of 2 becomes
		// 3.
		return processed;
	}

}
