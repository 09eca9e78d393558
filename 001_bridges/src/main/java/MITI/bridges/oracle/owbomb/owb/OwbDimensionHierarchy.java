/*
 * Converts an OWB dimension hierarchy to or from MIR, along with its ordered levels. When read
 * from OWB by name, it queries the description and level names, the ForMir pass resolves those
 * names to level objects of the owner dimension, and processNodeForMir builds a MIRHierarchy with
 * one level association per resolved level. When built from a MIRHierarchy, it collects the
 * associated MIR levels, the ForOwb pass resolves them to level objects, and processNodeForOwb
 * adds the hierarchy with OMBALTER commands. Validation waits on the levels' validation state, and
 * processing waits on their processing state.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRLevel;
import MITI.util.MIRIterator;

import java.util.ArrayList;

/**
 * Hierarchy of an OWB dimension: an ordered list of the dimension's levels, top level first.
 */
public class OwbDimensionHierarchy extends OwbObject {

  public static final String smcDefName = "HIERARCHY";
  public static final String smcOwbObjectName = "OWB Dimension Hierarchy";

  protected MIRHierarchy imvMirHierarchy;
  /**
   * Filled only by the name constructor and read only by adjustNodeRefsForMir.
   */
  protected String[] imvOwbLevelNames;
  /**
   * Filled only by the MIR constructor and read only by adjustNodeRefsForOwb.
   */
  protected MIRLevel[] imvMirLevels;
  /**
   * Same order as the source array of the last adjust pass; an entry stays null when its level was
   * not found.
   */
  protected OwbDimensionLevel[] imvOwbLevels;

  public OwbDimensionHierarchy(OwbDimension theDimension, OwbEngine theEngine, String theName) throws Exception {
    super(theDimension, theEngine, theName);
    // Shared OMBRETRIEVE prefix for both queries; a description with blanks comes back
    // brace-grouped, so it stays one item at index 0.
    String aHierarchy = "OMBRETRIEVE DIMENSION '" + theDimension.getName() + "' HIERARCHY '" + imvName + "'";
    imvDescription = imvEngine.execOmbQuery(aHierarchy + " GET PROPERTIES (DESCRIPTION)")[0];
    imvOwbLevelNames = imvEngine.execOmbQuery(aHierarchy + " GET REF LEVELS");
  }

  public OwbDimensionHierarchy(OwbDimension theDimension, OwbEngine theEngine, MIRHierarchy theMirHierarchy) throws Exception {
    super(theDimension, theEngine, theMirHierarchy);
    imvMirHierarchy = theMirHierarchy;
    ArrayList aLevels = new ArrayList();
    for (MIRIterator anIter = imvMirHierarchy.getHierarchyLevelAssociationIterator(); anIter.hasNext(); ) {
      Object anObj = anIter.next();
      // Items that are not associations, and associations without a level, are skipped, so
      // imvMirLevels can be shorter than the association list.
      if (anObj instanceof MIRHierarchyLevelAssociation && ((MIRHierarchyLevelAssociation) anObj).getLevel() != null) {
        aLevels.add(((MIRHierarchyLevelAssociation) anObj).getLevel());
      }
    }
    imvMirLevels = (MIRLevel[]) aLevels.toArray(new MIRLevel[aLevels.size()]);
  }

  public String getDefName() {
    return smcDefName;
  }

  public String getOwbObjectName() {
    return smcOwbObjectName;
  }

  public MIRHierarchy getMirHierarchy() {
    return imvMirHierarchy;
  }

  public void adjustNodeRefsForMir() throws Exception {
    super.adjustNodeRefsForMir();
    imvOwbLevels = new OwbDimensionLevel[imvOwbLevelNames.length];
    for (int i = 0; i < imvOwbLevels.length; i++) {
      imvOwbLevels[i] = (OwbDimensionLevel) getOwnerDimension().findOwbObject(OwbDimensionLevel.class, imvOwbLevelNames[i]);
      // A missing level is logged and left null; validLevels later turns it into a failure.
      if (imvOwbLevels[i] == null) {
        addMessage("Can not find the hierarchy level: '" + imvOwbLevelNames[i] + "'");
      }
    }
  }

  public void adjustNodeRefsForOwb() throws Exception {
    super.adjustNodeRefsForOwb();
    imvOwbLevels = new OwbDimensionLevel[imvMirLevels.length];
    for (int i = 0; i < imvOwbLevels.length; i++) {
      imvOwbLevels[i] = (OwbDimensionLevel) getOwnerDimension().findOwbObject(OwbDimensionLevel.class, imvMirLevels[i]);
      if (imvOwbLevels[i] == null) {
        addMessage("Can not find the hierarchy level: '" + imvMirLevels[i].getName() + "'");
      }
    }
  }

  public int validNodeForMir() throws Exception {
    int aResult = super.validNodeForMir();
    // Levels are checked only after the inherited validation succeeds; a wait or failure from it
    // is returned unchanged.
    return aResult != smcStateSucc ? aResult : validLevels();
  }

  public int validNodeForOwb() throws Exception {
    int aResult = super.validNodeForOwb();
    return aResult != smcStateSucc ? aResult : validLevels();
  }

  // waits for levels still to validate; fails when a level is missing
  private int validLevels() {
    // Scans in order and stops at the first decisive entry: levels [waiting, null] give wait,
    // while [null, waiting] give fail.
    for (int i = 0; i < imvOwbLevels.length; i++) {
      if (imvOwbLevels[i] == null) {
        return smcStateFail;
      }
      if (imvOwbLevels[i].getNodeValidState() == smcStateWait) {
        return smcStateWait;
      }
    }
    return smcStateSucc;
  }

  /**
   * Unlike validLevels, this looks at processing state and ignores unresolved levels.
   */
  private boolean levelsWait() {
    for (int i = 0; i < imvOwbLevels.length; i++) {
      if (imvOwbLevels[i] != null && imvOwbLevels[i].getNodeProcState() == smcStateWait) {
        return true;
      }
    }
    return false;
  }

  public int processNodeForMir() throws Exception {
    // Returns before the inherited processing, so nothing is built until every resolved level has
    // finished processing.
    if (levelsWait()) {
      return smcStateWait;
    }
    int aResult = super.processNodeForMir();
    if (aResult != smcStateSucc) {
      return aResult;
    }
    imvMirHierarchy = new MIRHierarchy();
    imvMirHierarchy.setName(imvName);
    imvMirHierarchy.setDescription(imvDescription);
    getOwnerDimension().getMirDimension().addHierarchy(imvMirHierarchy);
    for (int i = 0; i < imvOwbLevels.length; i++) {
      // Levels that produced no MIR level are left out, so there can be fewer associations than
      // levels; each association takes its level's name.
      if (imvOwbLevels[i].getMirLevel() != null) {
        MIRHierarchyLevelAssociation anAssoc = new MIRHierarchyLevelAssociation();
        anAssoc.setName(imvOwbLevels[i].getName());
        anAssoc.addLevel(imvOwbLevels[i].getMirLevel());
        imvMirHierarchy.addHierarchyLevelAssociation(anAssoc);
      }
    }
    return smcStateSucc;
  }

  public int processNodeForOwb() throws Exception {
    if (levelsWait()) {
      return smcStateWait;
    }
    int aResult = super.processNodeForOwb();
    if (aResult != smcStateSucc) {
      return aResult;
    }
    String aDimension = "OMBALTER DIMENSION '" + getOwnerDimension().getName() + "'";
    imvEngine.execOmbCommand(aDimension + " ADD HIERARCHY '" + imvName
        + "' SET PROPERTIES (DESCRIPTION) VALUES ('" + imvEngine.adjOwbDesc(imvDescription) + "')");
    // Example: if REGION_LVL succeeded and CUSTOMER_LVL failed, the list is ('REGION_LVL'). When
    // no level succeeded, the MODIFY command is not sent at all.
    String aLevels = "";
    for (int i = 0; i < imvOwbLevels.length; i++) {
      if (imvOwbLevels[i].getNodeProcState() == smcStateSucc) {
        aLevels += (aLevels.length() > 0 ? "," : "") + "'" + imvOwbLevels[i].getName() + "'";
      }
    }
    if (aLevels.length() > 0) {
      imvEngine.execOmbCommand(aDimension + " MODIFY HIERARCHY '" + imvName + "' SET REF LEVELS (" + aLevels + ")");
    }
    return smcStateSucc;
  }
}
