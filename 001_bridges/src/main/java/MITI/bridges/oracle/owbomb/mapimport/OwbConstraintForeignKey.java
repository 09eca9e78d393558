package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
 * Class for mapping an OWB foreign key.
 */
public final class OwbConstraintForeignKey
  extends    OwbConstraint
{
  // Constants.
  public static final String smcOwbObjectTag = "FOREIGN_KEY";

  // Public methods.
  /**
   * Constructor.
   *
   * @param ampMapNode the parent map node of this map node
   * @param amvEngine the OWB engine
   * @param amsName name of the object mapped by the map node
   */
  public OwbConstraintForeignKey
  (
    OwbTable  ampMapNode,
    OwbEngine amvEngine,
    String    amsName
  )
  {
    super(
      ampMapNode,
      amvEngine, amsName);
  }

  /**
   * Returns the OWB tag corresponding to the node. It basically identifies the
   * links that can be mapped by the type of node.
   *
   * @return the OWB tag corresponding to the node
   */
  public String getOwbTag()
  {
    // This literal repeats smcOwbObjectTag, so the two must be changed together.
    return "FOREIGN_KEY";
  }

  /**
   * Indicates if the node can be processed. Only a node considered as
   * processed can be used as privileged candidate for the resolution of
   * dependency loops.
   *
   * @return an indication of the feasibility of processing the map node
   *         for loop resolution purposes
   */
  public int processNode()
  {
    // Both this override and OwbConstraint.processNode add one under the same test. A processed
    // key whose imvResult is 1 therefore returns the base measure plus 2, for example 3 when the
    // base gives 1.
    int lmvReturnMeasure = super.processNode();

    if(imvIsNodeProcessed && imvResult == 1) lmvReturnMeasure++;

    return lmvReturnMeasure;
  }

}
