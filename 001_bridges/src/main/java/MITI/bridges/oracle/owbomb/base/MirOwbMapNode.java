package MITI.bridges.oracle.owbomb.base;

import MITI.bridges.mapping.MapNode;
import MITI.bridges.oracle.owbomb.Common;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
 * Basic class for a mapping node that is based on an OWB element and a MIR element.
 */
public class MirOwbMapNode
  extends MapNode
{
  // Fields and properties.
  protected OwbEngine imvEngine;              // The engine behind OWB.

  /**
   * Constructor.
   *
   * @param ampParentMapNode the parent map node of this map node
   * @param amvEngine the OWB engine
   */
  public MirOwbMapNode(MirOwbMapNode ampParentMapNode, OwbEngine amvEngine)
  {
    // The engine is assigned only after MapNode's constructor returns, so any overridden method
    // reached from that constructor still sees imvEngine as null.
    super(ampParentMapNode);

    // Save the arguments in this object.
    imvEngine = amvEngine;
  }

  /**
   * Logs the error messages contained in an exception as errors.
   *
   * @param amvException the exception to be logged
   */
  public void logException(Exception amvException)
  {
    // Log the list of exceptions.
    Common.logMsg(amvException, (byte) 2);
  }
}
