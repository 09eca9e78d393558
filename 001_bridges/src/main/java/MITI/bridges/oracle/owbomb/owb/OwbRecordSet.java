/*
 * Abstract base for OWB record sets: subclasses supply retrieval, their MIR classifier and a tag.
 * Static helpers map tag text to the record set type codes, and storage text to and from indices
 * of smcStorageStr.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.sdk.MIRClassifier;

// base of OWB record sets (tables, views) with storage type helpers
public abstract class OwbRecordSet extends OwbObject {
  // record sets types
  public static final    int           smcRecSetUndef  = 0;
  public static final    int           smcRecSetTable  = 1;
  public static final    int           smcRecSetView   = 2;
  // storage types
  public static final    int           smcStorageRolap = 0;
  public static final    int           smcStorageMolap = 1;
  /**
   * The array index equals the storage constant: "RELATIONAL" at 0 matches smcStorageRolap and
   * "AW" at 1 matches smcStorageMolap.
   */
  public static final    String[]      smcStorageStr   = { "RELATIONAL",
                                                           "AW"};

  public OwbRecordSet( OwbObject theOwner, OwbEngine theEngine, String theName) {
    super( theOwner, theEngine, theName);
  }

  public OwbRecordSet( OwbObject theOwner, OwbEngine theEngine, MIRClassifier theClassifier) {
    super( theOwner, theEngine, theClassifier);
  }

  public abstract String[]    execRetrieve( String theRelName) throws Exception;
  public abstract MIRClassifier getMirClassifier();

  public abstract String getRecSetTag();


  /**
   * Compares ignoring case, so "view" gives 2; null or any other tag gives smcRecSetUndef (0).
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

  /**
   * Looks the text up ignoring case, so "relational" gives 0. Null or an unknown string such as
   * "xyz" falls back to smcStorageMolap (1).
   */
  static public int getStorageType( String theStorageStr) {
    if( theStorageStr != null) {
      for( int i = 0; i < smcStorageStr.length; i++) {
        if( smcStorageStr[i].compareToIgnoreCase( theStorageStr) == 0) {
          return i;
        }
      }
    }
    return smcStorageMolap;
  }

  /**
   * A negative type falls back to "AW". A type above 1 indexes past the array and throws
   * ArrayIndexOutOfBoundsException.
   */
  static public String getStorageStr( int theStorageType) {
    if( theStorageType >= 0) {
      return smcStorageStr[ theStorageType];
    }
    return smcStorageStr[ smcStorageMolap];
  }
}
