/*
 * Converts one dimension level between OWB and MIR. When read by name, it queries the description,
 * the level attributes (built as children) and, for storage type 0, the tag and name of the
 * implementing table or view. When built from a MIRLevel, it makes a child for each level
 * attribute among the level's features. adjustNodeRefsForMir turns the stored tag and name into a
 * record-set object of the owner module. Both process methods wait while that record set is still
 * processing. They then either create the MIRLevel and its level key, or send the OMBALTER
 * commands that add and bind the level.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.sdk.MIRDimension;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRLevelKey;
import MITI.util.MIRIterator;

/**
 * Level of an OWB dimension: read from OWB with its level attributes and (star storage) the table or
 * view implementing it, or built from a MIR level to be written back to OWB.
 */
public class OwbDimensionLevel extends OwbObject {

  public static final String smcDefName = "LEVEL";
  public static final String smcOwbObjectName = "OWB Dimension Level";

  protected MIRLevel imvMirLevel;
  // level key of the MIR level; the level attributes on the key attach it to the level
  protected MIRLevelKey imvMirLevelKey;
  // table or view implementing the level (star storage)
  protected OwbRecordSet imvRefOwbRecordsSet;
  /**
   * Tag and name of the implementing object as OWB returned them; both stay null unless the
   * storage type is 0 and the query gave at least two items.
   */
  protected String imvRefOwbRecordsSetTag;
  protected String imvRefOwbRecordsSetName;

  public OwbDimensionLevel(OwbDimension theDimension, OwbEngine theEngine, String theName) throws Exception {
    super(theDimension, theEngine, theName);
    String aLevel = "OMBRETRIEVE DIMENSION '" + theDimension.getName() + "' LEVEL '" + imvName + "'";
    imvDescription = imvEngine.execOmbQuery(aLevel + " GET PROPERTIES (DESCRIPTION)")[0];
    if (theDimension.getStorageType() == 0) {
      // result is "<type> <name>"
      String[] aImpl = imvEngine.execOmbQuery(aLevel + " GET IMPLEMENTED_OBJECT");
      if (aImpl.length >= 2) {
        imvRefOwbRecordsSetTag = aImpl[0];
        imvRefOwbRecordsSetName = aImpl[1];
      } else {
        addMessage("The level's implemented object is not defined");
      }
    }
    String[] aAttributes = imvEngine.execOmbQuery(aLevel + " GET LEVEL_ATTRIBUTES");
    for (int i = 0; i < aAttributes.length; i++) {
      // A failed attribute is logged and skipped, while the others keep their list index: with
      // three names and the second failing, the children get positions 0 and 2.
      try {
        imvChild.add(new OwbDimensionLevelAttribute(this, imvEngine, aAttributes[i], i));
      } catch (Exception e) {
        addMessage("Can not retrieve level attribute: '" + aAttributes[i] + "'");
      }
    }
  }

  public OwbDimensionLevel(OwbDimension theDimension, OwbEngine theEngine, MIRLevel theMirLevel) throws Exception {
    super(theDimension, theEngine, theMirLevel);
    imvMirLevel = theMirLevel;
    int aPos = 0;
    // aPos counts every feature, not just level attributes, so features [attribute, other,
    // attribute] give positions 0 and 2.
    for (MIRIterator anIter = imvMirLevel.getFeatureIterator(); anIter.hasNext(); aPos++) {
      Object anObj = anIter.next();
      if (anObj instanceof MIRLevelAttribute) {
        imvChild.add(new OwbDimensionLevelAttribute(this, imvEngine, (MIRLevelAttribute) anObj, aPos));
      }
    }
  }

  public String getDefName() {
    return smcDefName;
  }

  public String getOwbObjectName() {
    return smcOwbObjectName;
  }

  public MIRLevel getMirLevel() {
    return imvMirLevel;
  }

  public MIRLevelKey getMirLevelKey() {
    return imvMirLevelKey;
  }

  public OwbRecordSet getRefOwbRecordsSet() {
    return imvRefOwbRecordsSet;
  }

  /**
   * The MIR constructor leaves the record set null, and adjustNodeRefsForMir returns early without
   * a name, so a level built from MIR gets its record set through this setter.
   */
  public void setRefOwbRecordsSet(OwbRecordSet theRecordSet) {
    imvRefOwbRecordsSet = theRecordSet;
  }

  // resolves the implementing table or view by name in the module; must precede the level attributes
  public void adjustNodeRefsForMir() throws Exception {
    super.adjustNodeRefsForMir();
    if (imvRefOwbRecordsSetName == null) {
      return;
    }
    // A tag of any other type matches neither case and leaves the record set null, which is
    // reported just below.
    switch (OwbRecordSet.getRecSetType(imvRefOwbRecordsSetTag)) {
      case OwbRecordSet.smcRecSetTable:
        imvRefOwbRecordsSet = (OwbRecordSet) getOwnerModule().findOwbObject(OwbTable.class, imvRefOwbRecordsSetName);
        break;
      case OwbRecordSet.smcRecSetView:
        imvRefOwbRecordsSet = (OwbRecordSet) getOwnerModule().findOwbObject(OwbView.class, imvRefOwbRecordsSetName);
        break;
    }
    if (imvRefOwbRecordsSet == null) {
      addMessage("Can not find the level's implemented object: " + imvRefOwbRecordsSetTag + " '" + imvRefOwbRecordsSetName + "'");
    }
  }

  public int processNodeForMir() throws Exception {
    // The level waits only for a resolved record set; with none it goes ahead.
    if (imvRefOwbRecordsSet != null && imvRefOwbRecordsSet.getNodeProcState() == smcStateWait) {
      return smcStateWait;
    }
    int aResult = super.processNodeForMir();
    if (aResult != smcStateSucc) {
      return aResult;
    }
    MIRDimension aMirDimension = getOwnerDimension().getMirDimension();
    imvMirLevel = new MIRLevel();
    imvMirLevel.setName(imvName);
    imvMirLevel.setDescription(imvDescription);
    aMirDimension.addLevel(imvMirLevel);
    // Also stored as this object's generic MIR element.
    imvMirElement = imvMirLevel;
    imvMirLevelKey = new MIRLevelKey();
    imvMirLevelKey.setName(imvName);
    return smcStateSucc;
  }

  public int processNodeForOwb() throws Exception {
    if (imvRefOwbRecordsSet != null && imvRefOwbRecordsSet.getNodeProcState() == smcStateWait) {
      return smcStateWait;
    }
    int aResult = super.processNodeForOwb();
    if (aResult != smcStateSucc) {
      return aResult;
    }
    OwbDimension aDimension = getOwnerDimension();
    imvEngine.execOmbCommand("OMBALTER DIMENSION '" + aDimension.getName() + "' ADD LEVEL '" + imvName
        + "' SET PROPERTIES (DESCRIPTION) VALUES ('" + imvEngine.adjOwbDesc(imvDescription) + "')");
    // Binding happens only for storage type 0 and only to a record set that finished successfully;
    // otherwise a message is logged, but the level itself still returns success.
    if (aDimension.getStorageType() == 0) {
      if (imvRefOwbRecordsSet != null && imvRefOwbRecordsSet.getNodeProcState() == smcStateSucc) {
        imvEngine.execOmbCommand("OMBALTER DIMENSION '" + aDimension.getName() + "' IMPLEMENTED BY STAR LEVEL '"
            + imvName + "' BOUND TO " + imvRefOwbRecordsSet.getRecSetTag() + " '" + imvRefOwbRecordsSet.getName() + "'");
      } else {
        addMessage("Can not bind the level to a table/view because its implemented object is not defined or fail.");
      }
    }
    return smcStateSucc;
  }
}
