package MITI.bridges.oracle.owbomb.mapimport.base;

import MITI.bridges.oracle.owbomb.base.MirOwbMapLink;

/**
 * The Mapping link of an Oracle OWB mapping.
 *
 * @imvOwnerClass OwbMapNode
 * @publish
 */
public abstract class OwbMapLink extends MirOwbMapLink
{
	/**
	 * Creates the instance
	 *
	 * @param imvOwner Owner instance, instance of OwbMapNode.
	 * @publish
	 */
	public OwbMapLink(OwbMapNode imvOwner) {
		// The owner is typed as OwbMapNode here, so a link can only be attached to a node of this
		// mapping-import tree.
		super(imvOwner) ;
	}
}
