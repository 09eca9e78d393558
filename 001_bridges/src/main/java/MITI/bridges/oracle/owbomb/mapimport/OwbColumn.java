/*
 * Reads one OWB column's data type, description and size properties through OMB queries when the
 * column node is built, then turns them into MIR base and derived types for the analytical model.
 * The constructor fetches DATATYPE and DESCRIPTION, translates the OWB type name through
 * smcOwbToMirTypeName, asks getOwbTypeDef which of length, precision, fractional seconds precision
 * and scale apply, and fetches only those. buildMIRDerivedType then reuses the owner project's
 * base-type and derived-type maps, so columns with the same type and sizes share one MIR type
 * object. The owner record set and owner project must be reachable from the node, because the
 * queries and the type caches come from them.
 */
package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.Util;
import MITI.bridges.oracle.owbomb.mapimport.base.OwbMapNode;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStructuralFeature;

import java.util.HashMap;

/**
 * This specification is a simplification of the complete specification of the
 * Physical domain of SQL1999. This extract corresponds to the SQL elements
 * found in OWB.
 */
public abstract class OwbColumn
  extends    OwbMapNode
{
  // Inner classes.
  /**
   * This class is used to convert the properties of the OWB columns to the
   * properties of the corresponding MIR elements.
   */
  static public class OwbTypeDef
  {
    /**
     * Each imvIsDef flag tells whether the matching size property applies to a data type;
     * getOwbTypeDef sets only these flags, so in its results the min and max values keep their
     * default of zero.
     */
    public boolean imvIsDefLength             = false;
    public int     imvMinLength               = 0    ;
    public int     imvMaxLength               = 0    ;
    public boolean imvIsDefPrecision          = false;
    public int     imvMinPrecision            = 0    ;
    public int     imvMaxPrecision            = 0    ;
    public boolean imvIsDefSecPrecision       = false;
    public int     imvMinSecPrecision         = 0    ;
    public int     imvMaxSecPrecision         = 0    ;
    public boolean imvIsDefScale              = false;
    public int     imvMinScale                = 0    ;
    public int     imvMaxScale                = 0    ;
  }

  // Constants.
  static private final HashMap smcMirToOwbTypeName = new HashMap();
  /**
   * Declared final without an initializer, so Java requires the static block below to assign it
   * exactly once before any use.
   */
  static private final HashMap smcOwbToMirTypeName;

  static
  {
    // MIR to OWB names are many-to-one, for example SQL_SMALLINT, SQL_TINYINT, SQL_BIGINT and
    // SQL_INTEGER all give INTEGER, so this map is not the inverse of smcOwbToMirTypeName.
    smcMirToOwbTypeName.put("undefined"                    , ""                                  );
    smcMirToOwbTypeName.put("SQL_BINARY"                   , "BLOB"                              );
    smcMirToOwbTypeName.put("SQL_CHAR"                     , "CHAR"                              );
    smcMirToOwbTypeName.put("SQL_INTEGER"                  , "INTEGER"                           );
    smcMirToOwbTypeName.put("SQL_NUMERIC"                  , "NUMBER"                            );
    smcMirToOwbTypeName.put("SQL_DOUBLE"                   , "BINARY_DOUBLE"                     );
    smcMirToOwbTypeName.put("SQL_LONGVARBINARY"            , "BLOB"                              );
    smcMirToOwbTypeName.put("SQL_LONGVARCHAR"              , "VARCHAR2"                          );
    smcMirToOwbTypeName.put("SQL_REAL"                     , "BINARY_FLOAT"                      );
    smcMirToOwbTypeName.put("SQL_SMALLINT"                 , "INTEGER"                      );
    smcMirToOwbTypeName.put("SQL_TINYINT"                  , "INTEGER"                    );
    smcMirToOwbTypeName.put("SQL_VARBINARY"                , "BLOB"                              );
    smcMirToOwbTypeName.put("SQL_VARCHAR"                  , "VARCHAR"                           );
    smcMirToOwbTypeName.put("SQL_TIMESTAMP"                , "TIMESTAMP"                           );
    smcMirToOwbTypeName.put("SQL_TIME"                     , "TIMESTAMP"                            );
    smcMirToOwbTypeName.put("SQL_DATE"                     , "DATE"                              );
    smcMirToOwbTypeName.put("AUTOINCREMENT"                , ""                                  );
    smcMirToOwbTypeName.put("SQL_BIGINT"                   , "INTEGER"                           );
    smcMirToOwbTypeName.put("SQL_BLOB"                     , "BLOB"                              );
    smcMirToOwbTypeName.put("SQL_BOOLEAN"                  , ""                                  );
    smcMirToOwbTypeName.put("SQL_CLOB"                     , "CLOB"                              );
    smcMirToOwbTypeName.put("SQL_NCHAR"                    , "NCHAR"                             );
    smcMirToOwbTypeName.put("SQL_NVARCHAR"                 , "NVARCHAR2"                         );
    smcMirToOwbTypeName.put("SQL_NLONGVARCHAR"             , "NVARCHAR2"                         );
    smcMirToOwbTypeName.put("SQL_NCLOB"                    , "NCLOB"                             );
    smcMirToOwbTypeName.put("SQL_DATALINK"                 , ""                                  );
    smcMirToOwbTypeName.put("SQL_DECIMAL"                  , "NUMBER"                            );
    smcMirToOwbTypeName.put("SQL_FLOAT"                    , "BINARY_FLOAT"                      );
    smcMirToOwbTypeName.put("SQL_INTERVAL_MONTH"           , "NUMERIC"                           );
    smcMirToOwbTypeName.put("SQL_INTERVAL_YEAR"            , "NUMERIC"                           );
    smcMirToOwbTypeName.put("SQL_INTERVAL_YEAR_TO_MONTH"   , "INTERVAL YEAR TO MONTH"            );
    smcMirToOwbTypeName.put("SQL_INTERVAL_DAY"             , "NUMERIC"                           );
    smcMirToOwbTypeName.put("SQL_INTERVAL_HOUR"            , "NUMERIC"                           );
    smcMirToOwbTypeName.put("SQL_INTERVAL_MINUTE"          , "NUMERIC"                           );
    smcMirToOwbTypeName.put("SQL_INTERVAL_SECOND"          , "NUMERIC"                           );
    smcMirToOwbTypeName.put("SQL_INTERVAL_DAY_TO_HOUR"     , "NUMERIC"                           );
    smcMirToOwbTypeName.put("SQL_INTERVAL_DAY_TO_MINUTE"   , "NUMERIC"                           );
    smcMirToOwbTypeName.put("SQL_INTERVAL_DAY_TO_SECOND"   , "INTERVAL DAY TO SECOND"            );
    smcMirToOwbTypeName.put("SQL_INTERVAL_HOUR_TO_MINUTE"  , "NUMERIC"                           );
    smcMirToOwbTypeName.put("SQL_INTERVAL_HOUR_TO_SECOND"  , "NUMERIC"                           );
    smcMirToOwbTypeName.put("SQL_INTERVAL_MINUTE_TO_SECOND", "NUMERIC"                           );
    smcMirToOwbTypeName.put("SQL_REF"                      , ""                                  );
    smcMirToOwbTypeName.put("SQL_TIME_WITH_TIME_ZONE"      , "TIMESTAMP WITH TIME ZONE"          );
    smcMirToOwbTypeName.put("SQL_TIMESTAMP_WITH_TIME_ZONE" , "TIMESTAMP WITH TIME ZONE"          );

    // Keys must match the DATATYPE string exactly, since HashMap lookup is case sensitive; RAW and
    // XMLTYPE give "undefined", the same value the constructor uses for names missing from this
    // map.
    smcOwbToMirTypeName = new HashMap();
    smcOwbToMirTypeName.put("BINARY_DOUBLE"                , "SQL_DOUBLE"                        );
    smcOwbToMirTypeName.put("BINARY_FLOAT"                 , "SQL_FLOAT"                         );
    smcOwbToMirTypeName.put("BINARY_INTEGER"               , "SQL_INTEGER"                       );
    smcOwbToMirTypeName.put("BLOB"                         , "SQL_BINARY"                        );
    smcOwbToMirTypeName.put("CLOB"                         , "SQL_CLOB"                          );
    smcOwbToMirTypeName.put("DATE"                         , "SQL_DATE"                          );
    smcOwbToMirTypeName.put("FLOAT"                        , "SQL_REAL"                          );
    smcOwbToMirTypeName.put("INTERVAL DAY TO SECOND"       , "SQL_INTERVAL_DAY_TO_SECOND"        );
    smcOwbToMirTypeName.put("INTERVAL YEAR TO MONTH"       , "SQL_INTERVAL_YEAR_TO_MONTH"        );
    smcOwbToMirTypeName.put("INTEGER"                      , "SQL_INTEGER"                       );
    smcOwbToMirTypeName.put("NVARCHAR2"                    , "SQL_NVARCHAR"                      );
    smcOwbToMirTypeName.put("VARCHAR2"                     , "SQL_VARCHAR"                       );
    smcOwbToMirTypeName.put("VARCHAR"                      , "SQL_VARCHAR"                       );
    smcOwbToMirTypeName.put("NCHAR"                        , "SQL_NCHAR"                         );
    smcOwbToMirTypeName.put("CHAR"                         , "SQL_CHAR"                          );
    // NCLOB and CLOB both map to SQL_CLOB, so the national character distinction is not carried
    // into the MIR type name.
    smcOwbToMirTypeName.put("NCLOB"                        , "SQL_CLOB"                          );
    smcOwbToMirTypeName.put("NUMBER"                       , "SQL_NUMERIC"                       );
    smcOwbToMirTypeName.put("PLS_INTEGER"                  , "SQL_INTEGER"                       );
    smcOwbToMirTypeName.put("RAW"                          , "undefined"                         );
    smcOwbToMirTypeName.put("TIMESTAMP WITH LOCAL TIME ZONE", "SQL_TIMESTAMP_WITH_TIME_ZONE"     );
    smcOwbToMirTypeName.put("TIMESTAMP WITH TIME ZONE"     , "SQL_TIMESTAMP_WITH_TIME_ZONE"      );
    smcOwbToMirTypeName.put("TIMESTAMP"                    , "SQL_TIMESTAMP"                     );
    smcOwbToMirTypeName.put("XMLTYPE"                      , "undefined"                         );
  }

  // Fields and properties.
  protected short                     imvPosition        ; // Column position in the table.
  protected String                    imvDescription     ; // Column description.
  /**
   * Holds the DATATYPE string exactly as OMB returned it, which is the key for both the MIR name
   * lookup and getOwbTypeDef.
   */
  protected String                    imvBaseTypeName    ; // Column base type name.
  /**
   * Never null once the constructor finishes, because a missing mapping falls back to "undefined".
   */
  protected String                    imvMirTypeName     ; // MIR type name.
  /**
   * The size values below are filled only when their flag is true; otherwise they stay at Java's
   * default of zero, and buildMIRDerivedType ignores them.
   */
  protected int                       imvLength          ; // Length.
  protected boolean                   imvIsDefLength     ; // Flags indicating if the length is defined or not.
  protected int                       imvPrecision       ; // Precision.
  protected boolean                   imvIsDefPrecision  ; // Flags indicating if the precision is defined or not.
  protected int                       imvSecPrecision    ; // Second precision.
  protected boolean                   imvIsDefSecPrecision; // Flags indicating if the second precision is defined or not.
  protected int                       imvScale           ; // Scale.
  protected boolean                   imvIsDefScale      ; // Flags indicating if the scale is defined or not.
  protected MIRStructuralFeature      imvMirStructuralFeature;// Physical node created in the analytical model.

  // Public methods.
  /**
   * Constructor.
   *
   * @param ampMapNode the parent map node of this map node
   * @param amvEngine the OWB engine
   * @param amsName name of the object mapped by the map node
   * @param amvPosition position of the column in its record set
   *
   * @throws Exception if an unrecoverable error happens
   */
  public OwbColumn
  (
    OwbRecordSet ampMapNode,
    OwbEngine    amvEngine,
    String       amsName  ,
    short        amvPosition
  )
  throws Exception
  {
    super(ampMapNode, amvEngine, amsName);

    // Save the position of the column.
    imvPosition = amvPosition;

    // Compile information about the column.
    OwbRecordSet lmvRS = findOwnerRecordSet();

    // Object names are wrapped in single quotes in the OMB command, and the code reads index 0 as
    // the data type and index 1 as the description, so the order of the requested property list
    // must stay in step with these indexes.
    String lmcaProperties[] =
      imvEngine.execOmbQuery(
        "OMBRETRIEVE " + lmvRS.getOwbTag() + " '" + lmvRS.getName() + "' " +
        this.getOwbTag() + " '" + this.getName() + "' GET PROPERTIES " +
        "(DATATYPE,DESCRIPTION)");

    imvBaseTypeName         =                    lmcaProperties[0];
    imvDescription          =                    lmcaProperties[1];
    // This lookup is case sensitive while getOwbTypeDef compares ignoring case, so a lower-case
    // "varchar2" would become "undefined" here yet still have its length fetched.
    imvMirTypeName          = (String)smcOwbToMirTypeName.get(imvBaseTypeName);

    if(imvMirTypeName == null)
    {
      imvMirTypeName = "undefined";
    }

    // A null type name would throw NullPointerException at the first compareToIgnoreCase call
    // inside getOwbTypeDef.
    OwbTypeDef lmvTypeDef = getOwbTypeDef(imvBaseTypeName);

    imvIsDefLength        = lmvTypeDef.imvIsDefLength       ;
    imvIsDefPrecision     = lmvTypeDef.imvIsDefPrecision    ;
    imvIsDefSecPrecision  = lmvTypeDef.imvIsDefSecPrecision ;
    imvIsDefScale         = lmvTypeDef.imvIsDefScale        ;

    // Each applicable property costs one more OMB round trip, and only the first element of each
    // reply is converted; for NUMBER this issues the PRECISION and SCALE queries but not LENGTH.
    if(imvIsDefLength)
    {
      imvLength =
        Util.OmbIntToJavaInt(imvEngine.execOmbQuery(
          "OMBRETRIEVE " + lmvRS.getOwbTag() + " '" + lmvRS.getName() + "' " +
          this.getOwbTag() + " '" + this.getName() + "' GET PROPERTIES " +
          "(LENGTH)")[0]);
    }

    if(imvIsDefPrecision)
    {
      imvPrecision =
        Util.OmbIntToJavaInt(imvEngine.execOmbQuery(
          "OMBRETRIEVE " + lmvRS.getOwbTag() + " '" + lmvRS.getName() + "' " +
          this.getOwbTag() + " '" + this.getName() + "' GET PROPERTIES " +
          "(PRECISION)")[0]);
    }

    // The fractional seconds precision is requested for the TIMESTAMP variants and INTERVAL DAY TO
    // SECOND, the only types getOwbTypeDef flags this way.
    if(imvIsDefSecPrecision)
    {
      imvSecPrecision =
        Util.OmbIntToJavaInt(imvEngine.execOmbQuery(
          "OMBRETRIEVE " + lmvRS.getOwbTag() + " '" + lmvRS.getName() + "' " +
          this.getOwbTag() + " '" + this.getName() + "' GET PROPERTIES " +
          "(FRACTIONAL_SECONDS_PRECISION)")[0]);
    }

    if(imvIsDefScale)
    {
      imvScale =
        Util.OmbIntToJavaInt(imvEngine.execOmbQuery(
          "OMBRETRIEVE " + lmvRS.getOwbTag() + " '" + lmvRS.getName() + "' " +
          this.getOwbTag() + " '" + this.getName() + "' GET PROPERTIES " +
          "(SCALE)")[0]);
    }
  }

 /**
  * Returns the MIR physical object created from the map node. The method should
  * be called only on processed map nodes.
  *
  * @return the MIR physical object created from the map node
  */
 public MIRStructuralFeature getMirStructuralFeature()
 {
   // The constructor never assigns this field, so it stays null until other code sets it.
   return imvMirStructuralFeature;
 }

  /**
   * Tells which of length, precision, second precision and scale apply to an
   * OWB data type.
   *
   * @param amsTypeName the OWB data type name
   *
   * @return the properties defined for the data type
   */
  public static OwbTypeDef getOwbTypeDef(String amsTypeName)
  {
    // A new object is built on every call, so callers may change the result without affecting
    // other columns; a type name matching no branch returns all flags false, as for DATE or BLOB.
    OwbTypeDef lmvOwbTypeDef = new OwbTypeDef();

    // Names are compared ignoring case, so "varchar2" and "VARCHAR2" both mark length as defined.
    if( amsTypeName.compareToIgnoreCase("CHAR") == 0 ||
        amsTypeName.compareToIgnoreCase("NCHAR") == 0 ||
        amsTypeName.compareToIgnoreCase("NVARCHAR2") == 0 ||
        amsTypeName.compareToIgnoreCase("RAW") == 0 ||
        amsTypeName.compareToIgnoreCase("VARCHAR2") == 0 ||
        amsTypeName.compareToIgnoreCase("VARCHAR") == 0 )
    {
      lmvOwbTypeDef.imvIsDefLength = true;
    }
    else if(amsTypeName.compareToIgnoreCase("NUMBER") == 0)
    {
      // NUMBER is the only type given both precision and scale, which lets a column such as
      // NUMBER(10,2) keep both values.
      lmvOwbTypeDef.imvIsDefPrecision = true;
      lmvOwbTypeDef.imvIsDefScale     = true;
    }
    else if(amsTypeName.compareToIgnoreCase("FLOAT") == 0)
    {
      lmvOwbTypeDef.imvIsDefPrecision = true;
    }
    else if(amsTypeName.compareToIgnoreCase("INTERVAL DAY TO SECOND") == 0)
    {
      // INTERVAL DAY TO SECOND takes both a leading precision and a fractional seconds precision,
      // so both flags are set together.
      lmvOwbTypeDef.imvIsDefPrecision = true;
      lmvOwbTypeDef.imvIsDefSecPrecision = true;
    }
    else if(amsTypeName.compareToIgnoreCase("INTERVAL YEAR TO MONTH") == 0)
    {
      lmvOwbTypeDef.imvIsDefPrecision = true;
    }
    else if(amsTypeName.compareToIgnoreCase("TIMESTAMP") == 0 ||
      amsTypeName.compareToIgnoreCase("TIMESTAMP WITH LOCAL TIME ZONE") == 0 ||
      amsTypeName.compareToIgnoreCase("TIMESTAMP WITH TIME ZONE") == 0)
    {
      lmvOwbTypeDef.imvIsDefSecPrecision = true;
    }

    return lmvOwbTypeDef;
  }

  protected MIRDerivedType buildMIRDerivedType()
  {
    // The owner project holds the MIR model and the two type caches, so every column of the
    // project adds to and reads from the same maps.
    OwbProject  lmvProject   = this.findOwnerProject();
    MIRModel    lmvMirModel  = lmvProject.getMirModel();
    HashMap     lmvBaseTypes = lmvProject.getBaseTypes();
    HashMap     lmvDervTypes = lmvProject.getDerivedTypes();

    // Base types are cached by MIR type name alone, so one base type object serves every column of
    // that type whatever its sizes.
    MIRBaseType lmvBaseType = (MIRBaseType) lmvBaseTypes.get(imvMirTypeName);

    // Only the first column seen for a MIR type creates its base type, so the length and scale
    // copied into it come from that column.
    if(lmvBaseType == null)
    {
      lmvBaseType = new MIRBaseType();

      lmvBaseType.setName(imvMirTypeName);
      lmvBaseType.setDataType(imvMirTypeName);

      if(imvIsDefLength)
      {
        lmvBaseType.setLength(imvLength);
      }

      if(imvIsDefPrecision)
      {
      }

      if(imvIsDefSecPrecision)
      {
      }

      if(imvIsDefScale)
      {
        lmvBaseType.setScale(imvScale);
      }

      // Registered in the cache before being added to the model, so later columns find it and do
      // not add a second copy.
      lmvBaseTypes.put(imvMirTypeName, lmvBaseType);
      lmvMirModel.addType(lmvBaseType);
    }

    String lmsName1 = imvMirTypeName;

    if(imvIsDefLength)
    {
      lmsName1 += " L:" + imvLength;
    }

    if(imvIsDefPrecision)
    {
      lmsName1 += " P:" + imvPrecision;
    }

    if(imvIsDefSecPrecision)
    {
      lmsName1 += " SP:" + imvSecPrecision;
    }

    if(imvIsDefScale)
    {
      lmsName1 += " S:" + imvScale;
    }

    // Builds the derived-type key from the flagged sizes in the fixed order length, precision,
    // second precision, scale, separated by commas.
    String lmsName2 = "";

    if(imvIsDefLength)
    {
      lmsName2 += (lmsName2.length() > 0 ? "," : "") + imvLength;
    }

    if(imvIsDefPrecision)
    {
      lmsName2 += (lmsName2.length() > 0 ? "," : "") + imvPrecision;
    }

    if(imvIsDefSecPrecision)
    {
      lmsName2 += (lmsName2.length() > 0 ? "," : "") + imvSecPrecision;
    }

    if(imvIsDefScale)
    {
      lmsName2 += (lmsName2.length() > 0 ? "," : "") + imvScale;
    }

    // Parentheses are added only when at least one size applied, so DATE gives "SQL_DATE" with no
    // empty brackets.
    if(lmsName2.length() > 0)
    {
      lmsName2 = "(" + lmsName2 + ")";
    }

    // Worked example: NUMBER with precision 10 and scale 2 gives "SQL_NUMERIC(10,2)", VARCHAR2 of
    // length 30 gives "SQL_VARCHAR(30)", and INTERVAL DAY TO SECOND with 2 and 6 gives
    // "SQL_INTERVAL_DAY_TO_SECOND(2,6)".
    lmsName2 = imvMirTypeName + lmsName2;

    // Columns whose type and sizes produce the same key share one derived type instead of each
    // adding one to the model.
    MIRDerivedType lmvDervType = (MIRDerivedType) lmvDervTypes.get(lmsName2);

    if(lmvDervType == null)
    {
      // The same key string serves as the derived type's name and native data type, while its data
      // type is the plain MIR name, and it is linked to the shared base type.
      lmvDervType = new MIRDerivedType();

      lmvDervType.setName(lmsName2);
      lmvDervType.setNativeDataType(lmsName2);
      lmvDervType.setDataType(imvMirTypeName);
      lmvDervType.addDerivedFromConcreteType(lmvBaseType);

      if(imvIsDefLength)
      {
        lmvDervType.setLength(imvLength);
      }

      if(imvIsDefPrecision)
      {
        // Precision is recorded through setLength, so for a type with precision the derived type's
        // length holds the precision value.
        lmvDervType.setLength(imvPrecision);
      }

      if(imvIsDefSecPrecision)
      {
      }

      if(imvIsDefScale)
      {
        lmvDervType.setScale(imvScale);
      }

      // Cached under the same key it was looked up by, so the next column with matching type and
      // sizes returns this object at the lookup above.
      lmvDervTypes.put(lmsName2, lmvDervType);
      lmvMirModel.addType(lmvDervType);
    }

    return lmvDervType;
  }
}
