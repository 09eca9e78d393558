/*
 * Abstract base for record sets with the same abstract retrieval, classifier and tag methods as
 * OwbRecordSet, plus the same tag-to-type mapping, but without the storage helpers.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.sdk.MIRClassifier;

// base of OWB record sets (tables, views)
public abstract class OwbRecordsSet extends OwbObject {
  // record sets types
  public static final    int           smcRecSetUndef = 0;
  public static final    int           smcRecSetTable = 1;
  public static final    int           smcRecSetView = 2;


  public OwbRecordsSet( OwbObject theOwner, OwbEngine theEngine, String theName) {
    super( theOwner, theEngine, theName);
  }

  public OwbRecordsSet( OwbObject theOwner, OwbEngine theEngine, MIRClassifier theClassifier) {
    super( theOwner, theEngine, theClassifier);
  }

  public abstract String[]    execRetrieve( String theRelName) throws Exception;
  public abstract MIRClassifier getMirClassifier();

  public abstract String getRecSetTag();


  /**
   * Compares ignoring case, so "Table" gives 1 and "VIEW" gives 2; null or any other tag gives
   * smcRecSetUndef (0).
   */
  static public int getRecSetType( String theRecSetTag) {
    if( theRecSetTag == null) {
      return smcRecSetUndef;
    }
    if( theRecSetTag.compareToIgnoreCase( "TABLE") == 0) {
      return smcRecSetTable;
    }
    if( theRecSetTag.compareToIgnoreCase( "VIEW") == 0) {
      return smcRecSetView;
    }
    return smcRecSetUndef;
  }
}
