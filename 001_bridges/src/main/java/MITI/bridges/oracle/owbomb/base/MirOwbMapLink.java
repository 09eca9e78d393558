package MITI.bridges.oracle.owbomb.base;

import MITI.bridges.mapping.MapLink;

/**
 * Class for a mapping link that is between two nodes that have objects in the analytical model.
 */
public abstract class MirOwbMapLink
  extends MapLink
{
  /**
   * Constructor.
   *
   * @param ampParentMapNode the parent map node of this map link
   */
  public MirOwbMapLink(MirOwbMapNode ampParentMapNode)
  {
    // The link keeps no state of its own; the parent node goes to MapLink as given.
    super(ampParentMapNode);
  }
}
