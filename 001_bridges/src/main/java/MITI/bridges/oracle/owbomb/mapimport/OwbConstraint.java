package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.mapimport.base.OwbMapNode;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
 * This specification is a simplification of the complete specification of the
 * Physical domain of SQL1999. This extract corresponds to the SQL elements
 * found in OWB.
 */
public abstract class OwbConstraint
  extends    OwbMapNode
{
  // Public methods.
  /**
   * Constructor.
   *
   * @param ampMapNode the parent map node of this map node
   * @param amvEngine the OWB engine
   * @param amsName name of the object mapped by the map node
   */
  public OwbConstraint
  (
    OwbTable  ampMapNode,
    OwbEngine amvEngine,
    String    amsName
  )
  {
    super(ampMapNode, amvEngine, amsName);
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
    // A constraint that is processed and has imvResult equal to 1 scores one above the base
    // measure. This makes it a preferred candidate when dependency loops are resolved.
    int lmvReturnMeasure = super.processNode();

    if(imvIsNodeProcessed && imvResult == 1) lmvReturnMeasure++;

    return lmvReturnMeasure;
  }
}
