package MITI.bridges.oracle.owbomb.owb;

import MITI.bridges.oracle.owbomb.Util;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;

/**
 *
 * OwbViewColumn is a class implementing an OWB VIEW COLUMN.
 *
 * It reads the OWB column properties into a MIR SQL view attribute,
 *   and adds a MIR SQL view attribute as a column to an OWB view.
 *
 */

public final class OwbViewColumn extends OwbColumn {
   /** Definition element names - COLUMN */
   public static final String
     smcDefName        = "COLUMN",
     smcOwbObjectName  = "OWB View Column"
   ;

   protected boolean
     imvNotNull
   ;
   protected String
     imvDefValue
   ;
   protected MIRSQLViewAttribute imvMirSqlViewAttribute;

public OwbViewColumn(
        OwbObject aOwbOwnerObject,
        OwbEngine aOwbEngine,
        String aColName,
        int aPosition) throws Exception
  {
    super(aOwbOwnerObject, aOwbEngine, aColName, aPosition);
    // Property values
    String[] lvPropsValues = getOwnerRecSet().execRetrieve("'"+imvName+
                                                 "' GET PROPERTIES (" + "DEFAULT_VALUE,NOT_NULL)");
    imvDefValue       = lvPropsValues[0];
    imvNotNull        = Util.OmbBoolToJavaBool(lvPropsValues[1]);
  }

  public OwbViewColumn(
        OwbObject aOwbOwnerObject,
        OwbEngine aOwbEngine,
        MIRSQLViewAttribute aMirSqlViewAttribute,
        int aPosition) throws Exception {
    super(aOwbOwnerObject, aOwbEngine, aMirSqlViewAttribute, aPosition);

    imvMirSqlViewAttribute = aMirSqlViewAttribute;

    imvDefValue       = imvMirSqlViewAttribute.getInitialValue();
    imvNotNull        = !imvMirSqlViewAttribute.getOptional();
  }

  public MIRSQLViewAttribute getMirSqlViewAttribute() { return imvMirSqlViewAttribute; }

// Abstract of parent
  public String getDefName() {return smcDefName;}
  public String getOwbObjectName() {return smcOwbObjectName;}

  /** OWB -> MIR: Postprocess OWB COLUMN node: set reference attributes
   */

  public void adjustNodeRefsForMir() throws Exception {
    super.adjustNodeRefsForMir();
  } // adjustNodeRefsForMir

  /** MIR -> OWB: Postprocess MIR COLUMN node: set reference attributes
  */
  public void adjustNodeRefsForOwb() throws Exception {
    super.adjustNodeRefsForOwb();
  } // adjustNodeRefsForOwb

  /** OWB -> MIR: Validate OWB node: check Owb node attributes validity for MIR
   * @return    0  - success,
   *            otherwise - the nonzero result of the parent validation.
   */
  public int validNodeForMir() throws Exception {
    int lvRes;
    if ((lvRes = super.validNodeForMir()) != 0) return lvRes;
    // Class specific
    return 0;
  } // validNodeForMir

  /** MIR -> OWB: Validate MIR node: check Mir node attributes validity for OWB
   * @return    0  - success,
   *            otherwise - the nonzero result of the parent validation.
   */
  public int validNodeForOwb() throws Exception {
    int lvRes;
    if ((lvRes = super.validNodeForOwb()) != 0) return lvRes;
    // Class specific
    return 0;
  } // validNodeForOwb

  /** OWB -> MIR: Push source node to MIR: create MIR node
   * @return    0  - success,
   *            otherwise - the nonzero result of the parent processing.
   */
  public int processNodeForMir() throws Exception {
    int lvRes;
    if ((lvRes = super.processNodeForMir()) != 0) return lvRes;
    // Class specific
    MIRSQLViewEntity lvVwEnt = getOwnerView().getMirSqlViewEntity();
    MIRDerivedType lvType = buildMIRDerivedType();
    // Create MiRSqlViewAttributes
    imvMirStructuralFeature =
    imvMirSqlViewAttribute = new MIRSQLViewAttribute();
    imvMirSqlViewAttribute.setName(imvName);
    imvMirSqlViewAttribute.addType(lvType);
    imvMirSqlViewAttribute.setPosition((short)imvPosition);
    imvMirSqlViewAttribute.setInitialValue(imvDefValue);
    imvMirSqlViewAttribute.setDescription(imvDescription);
    imvMirSqlViewAttribute.setOptional(!imvNotNull);
    imvMirSqlViewAttribute.setDesignLevel((byte)0);
    lvVwEnt.addFeature(imvMirSqlViewAttribute);
    return 0;
  } // processNodeForMir

  /** MIR -> OWB: Build the OMB script adding the column to the view and execute it
   * @return    0  - success,
   *            otherwise - the nonzero result of the parent processing.
   */
  public int processNodeForOwb() throws Exception {
    int lvRes;
    if ((lvRes = super.processNodeForOwb()) != 0) return lvRes;
    // Class specific
    // Collect the column properties
    OwbView lvOwbView = getOwnerView();
    String[] lvNamesValues = this.getPropsNamesValues();
    String lvPropsNames = lvNamesValues[0];
    String lvPropsValues = lvNamesValues[1];

    // Add specific properties
    if (lvPropsNames.length() > 0) {
      String lvDefValue = this.imvMirSqlViewAttribute.getInitialValue();
      if (lvDefValue != null) {
        lvPropsNames += ",DEFAULT_VALUE";
        lvPropsValues += ",'"+lvDefValue.replace("'", "''")+"'";
      }
      lvPropsNames += ",NOT_NULL";
      lvPropsValues += ",'"+Util.JavaBoolToOmbBool(imvNotNull)+"'";
    }

    String lvScript = "OMBALTER VIEW '"+ lvOwbView .getName() + "' ADD COLUMN '"+imvName+"'";
    if (lvPropsNames.length() > 0)
      lvScript += " SET PROPERTIES ("+lvPropsNames+") VALUES ("+lvPropsValues+")";
    imvEngine.execOmbCommand(lvScript);

    return 0;
  } // processNodeForOwb

}
