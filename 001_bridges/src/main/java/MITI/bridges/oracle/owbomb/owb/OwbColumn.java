/*
 * Converts table columns between a warehouse repository and a MIR model. One constructor reads a
 * column through the owner's record set: it fetches the native data type and description,
 * translates the type through a static lookup table, and lets getOwbTypeDef decide which size
 * properties to fetch next. The other constructor wraps an existing MIRStructuralFeature.
 * buildMIRDerivedType turns read state into MIR types and shares them through per-project caches,
 * so equal declarations reuse one object. getPropsNamesValues works in the other direction,
 * producing matching property-name and property-value lists from the wrapped feature's type.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.MIRException;
import MITI.bridges.oracle.owbomb.Util;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;
import MITI.util.MIRIterator;

import java.util.HashMap;

/**
 * Abstract base for columns; an instance's fields are filled by one of the two constructors, and
 * each later method depends on which one was used.
 */
public abstract class OwbColumn extends OwbObject
{
    /**
     * MIR type name to native type name, looked up with an upper-cased key; entries mapped to an
     * empty string still return a non-null value, so a lookup in getPropsNamesValues stops at them
     * instead of trying the next name.
     */
    private static final HashMap smcMirToOwbTypeName = new HashMap();
    /**
     * Native to MIR type name; not the inverse of the table above, e.g. SQL_SMALLINT goes out as
     * INTEGER but INTEGER comes back as SQL_INTEGER, and several native names share one MIR name.
     */
    private static final HashMap smcOwbToMirTypeName = new HashMap();

    /**
     * Native type name as returned for the DATATYPE property; set only by the read-model
     * constructor.
     */
    protected String imvBaseTypeName;
    /**
     * MIR type name derived from imvBaseTypeName, "undefined" when the table has no entry.
     */
    protected String imvMirTypeName;

    protected int imvPosition;
    protected int imvLength;
    /**
     * Each imvIsDef flag is copied from getOwbTypeDef; its matching value is fetched only when the
     * flag is true and otherwise keeps its default of 0.
     */
    protected boolean imvIsDefLength;
    protected int imvPrecision;
    protected boolean imvIsDefPrecision;
    protected int imvSecPrecision;
    protected boolean imvIsDefSecPrecision;
    protected int imvScale;
    protected boolean imvIsDefScale;

    /**
     * Set only by the MIR-model constructor, so it stays null for columns read from the repository
     * and getPropsNamesValues needs a column built from a MIR model.
     */
    protected MIRStructuralFeature imvMirStructuralFeature;

    /**
     * Records which size properties a native type carries; getOwbTypeDef sets only the flags, so
     * the min/max fields keep their defaults of 0 in this class.
     */
    public static class OwbTypeDef
    {
        public boolean imvIsDefLength = false;
        public int imvMinLength = 0;
        public int imvMaxLength = 0;

        public boolean imvIsDefPrecision = false;
        public int imvMinPrecision = 0;
        public int imvMaxPrecision = 0;

        public boolean imvIsDefSecPrecision = false;
        public int imvMinSecPrecision = 0;
        public int imvMaxSecPrecision = 0;

        public boolean imvIsDefScale = false;
        public int imvMinScale = 0;
        public int imvMaxScale = 0;
    }

    static {
        smcMirToOwbTypeName.put("undefined", "");
        smcMirToOwbTypeName.put("SQL_BINARY", "BLOB");
        smcMirToOwbTypeName.put("SQL_CHAR", "CHAR");
        smcMirToOwbTypeName.put("SQL_INTEGER", "INTEGER");
        smcMirToOwbTypeName.put("SQL_NUMERIC", "NUMBER");
        smcMirToOwbTypeName.put("SQL_DOUBLE", "BINARY_DOUBLE");
        smcMirToOwbTypeName.put("SQL_LONGVARBINARY", "BLOB");
        smcMirToOwbTypeName.put("SQL_LONGVARCHAR", "VARCHAR2");
        smcMirToOwbTypeName.put("SQL_REAL", "BINARY_FLOAT");
        smcMirToOwbTypeName.put("SQL_SMALLINT", "INTEGER");
        smcMirToOwbTypeName.put("SQL_TINYINT", "INTEGER");
        smcMirToOwbTypeName.put("SQL_VARBINARY", "BLOB");
        smcMirToOwbTypeName.put("SQL_VARCHAR", "VARCHAR");
        smcMirToOwbTypeName.put("SQL_TIMESTAMP", "TIMESTAMP");
        smcMirToOwbTypeName.put("SQL_TIME", "TIMESTAMP");
        smcMirToOwbTypeName.put("SQL_DATE", "DATE");
        smcMirToOwbTypeName.put("AUTOINCREMENT", "");
        smcMirToOwbTypeName.put("SQL_BIGINT", "INTEGER");
        smcMirToOwbTypeName.put("SQL_BLOB", "BLOB");
        smcMirToOwbTypeName.put("SQL_BOOLEAN", "");
        smcMirToOwbTypeName.put("SQL_CLOB", "CLOB");
        smcMirToOwbTypeName.put("SQL_NCHAR", "NCHAR");
        smcMirToOwbTypeName.put("SQL_NVARCHAR", "NVARCHAR2");
        smcMirToOwbTypeName.put("SQL_NLONGVARCHAR", "NVARCHAR2");
        smcMirToOwbTypeName.put("SQL_NCLOB", "NCLOB");
        smcMirToOwbTypeName.put("SQL_DATALINK", "");
        smcMirToOwbTypeName.put("SQL_DECIMAL", "NUMBER");
        smcMirToOwbTypeName.put("SQL_FLOAT", "BINARY_FLOAT");
        smcMirToOwbTypeName.put("SQL_INTERVAL_MONTH", "NUMERIC");
        smcMirToOwbTypeName.put("SQL_INTERVAL_YEAR", "NUMERIC");
        smcMirToOwbTypeName.put("SQL_INTERVAL_YEAR_TO_MONTH", "INTERVAL YEAR TO MONTH");
        smcMirToOwbTypeName.put("SQL_INTERVAL_DAY", "NUMERIC");
        smcMirToOwbTypeName.put("SQL_INTERVAL_HOUR", "NUMERIC");
        smcMirToOwbTypeName.put("SQL_INTERVAL_MINUTE", "NUMERIC");
        smcMirToOwbTypeName.put("SQL_INTERVAL_SECOND", "NUMERIC");
        smcMirToOwbTypeName.put("SQL_INTERVAL_DAY_TO_HOUR", "NUMERIC");
        smcMirToOwbTypeName.put("SQL_INTERVAL_DAY_TO_MINUTE", "NUMERIC");
        smcMirToOwbTypeName.put("SQL_INTERVAL_DAY_TO_SECOND", "INTERVAL DAY TO SECOND");
        smcMirToOwbTypeName.put("SQL_INTERVAL_HOUR_TO_MINUTE", "NUMERIC");
        smcMirToOwbTypeName.put("SQL_INTERVAL_HOUR_TO_SECOND", "NUMERIC");
        smcMirToOwbTypeName.put("SQL_INTERVAL_MINUTE_TO_SECOND", "NUMERIC");
        smcMirToOwbTypeName.put("SQL_REF", "");
        smcMirToOwbTypeName.put("SQL_TIME_WITH_TIME_ZONE", "TIMESTAMP WITH TIME ZONE");
        smcMirToOwbTypeName.put("SQL_TIMESTAMP_WITH_TIME_ZONE", "TIMESTAMP WITH TIME ZONE");

        smcOwbToMirTypeName.put("BINARY_DOUBLE", "SQL_DOUBLE");
        smcOwbToMirTypeName.put("BINARY_FLOAT", "SQL_FLOAT");
        smcOwbToMirTypeName.put("BINARY_INTEGER", "SQL_INTEGER");
        smcOwbToMirTypeName.put("BLOB", "SQL_BINARY");
        smcOwbToMirTypeName.put("CLOB", "SQL_CLOB");
        smcOwbToMirTypeName.put("DATE", "SQL_DATE");
        smcOwbToMirTypeName.put("FLOAT", "SQL_REAL");
        smcOwbToMirTypeName.put("INTERVAL DAY TO SECOND", "SQL_INTERVAL_DAY_TO_SECOND");
        smcOwbToMirTypeName.put("INTERVAL YEAR TO MONTH", "SQL_INTERVAL_YEAR_TO_MONTH");
        smcOwbToMirTypeName.put("INTEGER", "SQL_INTEGER");
        smcOwbToMirTypeName.put("NVARCHAR2", "SQL_NVARCHAR");
        smcOwbToMirTypeName.put("VARCHAR2", "SQL_VARCHAR");
        smcOwbToMirTypeName.put("VARCHAR", "SQL_VARCHAR");
        smcOwbToMirTypeName.put("NCHAR", "SQL_NCHAR");
        smcOwbToMirTypeName.put("CHAR", "SQL_CHAR");
        smcOwbToMirTypeName.put("NCLOB", "SQL_CLOB");
        smcOwbToMirTypeName.put("NUMBER", "SQL_NUMERIC");
        smcOwbToMirTypeName.put("PLS_INTEGER", "SQL_INTEGER");
        smcOwbToMirTypeName.put("RAW", "undefined");
        smcOwbToMirTypeName.put("TIMESTAMP WITH LOCAL TIME ZONE", "SQL_TIMESTAMP_WITH_TIME_ZONE");
        smcOwbToMirTypeName.put("TIMESTAMP WITH TIME ZONE", "SQL_TIMESTAMP_WITH_TIME_ZONE");
        smcOwbToMirTypeName.put("TIMESTAMP", "SQL_TIMESTAMP");
        smcOwbToMirTypeName.put("XMLTYPE", "undefined");
    }

    // Instantiating from read model
    public OwbColumn(OwbObject aOwner, OwbEngine aEngine, String aName, int aPosition) throws Exception
    {
        // The superclass sets the owner, engine and name used in the property commands below.
        super(aOwner, aEngine, aName);

        // Get column position from argument
        imvPosition = aPosition;

        // Property commands run through the owner's record set, with the column name quoted in
        // each command.
        OwbRecordSet lOwbRecordSet = getOwnerRecSet();

        // One call fetches both properties; results come back by position in the order listed,
        // type first, description second.
        String[] lResults = lOwbRecordSet.execRetrieve(" '" + imvName + "' GET PROPERTIES (DATATYPE,DESCRIPTION)");
        imvBaseTypeName = lResults[0];
        imvDescription = lResults[1];

        // Convert base type to MIR type
        imvMirTypeName = (String)smcOwbToMirTypeName.get(imvBaseTypeName);
        // Native types with no table entry, such as one not listed above, are stored as
        // "undefined" so later lookups never see null.
        if (imvMirTypeName == null) {
            imvMirTypeName = "undefined";
        }

        // The flags decide how many more calls follow: NUMBER triggers PRECISION and SCALE,
        // VARCHAR2 only LENGTH, and DATE none.
        OwbTypeDef lOwbTypeDef = getOwbTypeDef(imvBaseTypeName);
        imvIsDefLength = lOwbTypeDef.imvIsDefLength;
        imvIsDefPrecision = lOwbTypeDef.imvIsDefPrecision;
        imvIsDefSecPrecision = lOwbTypeDef.imvIsDefSecPrecision;
        imvIsDefScale = lOwbTypeDef.imvIsDefScale;

        //  Retrieve column properties length, precision, fractional digits and scale if any
        if (imvIsDefLength) {
            // The returned property string is converted with Util.OmbIntToJavaInt before storage.
            imvLength = Util.OmbIntToJavaInt(lOwbRecordSet.execRetrieve("'"+imvName+"' GET PROPERTIES (LENGTH)")[0]);
        }
        if (imvIsDefPrecision) {
            imvPrecision = Util.OmbIntToJavaInt(lOwbRecordSet.execRetrieve("'"+imvName+"' GET PROPERTIES (PRECISION)")[0]);
        }
        if (imvIsDefSecPrecision) {
            imvSecPrecision = Util.OmbIntToJavaInt(lOwbRecordSet.execRetrieve("'"+imvName+"' GET PROPERTIES (FRACTIONAL_SECONDS_PRECISION)")[0]);
        }
        if (imvIsDefScale) {
            imvScale = Util.OmbIntToJavaInt(lOwbRecordSet.execRetrieve("'"+imvName+"' GET PROPERTIES (SCALE)")[0]);
        }
    }

    // Instantiating from MIR model
    public OwbColumn(OwbObject aOwner, OwbEngine aEngine, MIRStructuralFeature aMirStructuralFeature, int aPosition) throws Exception
    {
        super(aOwner, aEngine, aMirStructuralFeature);

        // Get column position from argument
        imvPosition = aPosition;

        imvMirStructuralFeature = aMirStructuralFeature;

        // Only the description is copied here; type information is read later from the feature's
        // type in getPropsNamesValues.
        imvDescription = imvMirStructuralFeature.getDescription();
    }

    public MIRStructuralFeature getMirStructuralFeature() {
        return imvMirStructuralFeature;
    }

    /**
     * Returns the MIR derived type for this column, creating and caching base and derived types in
     * the owner project on first use; relies on state set by the read-model constructor.
     */
    protected MIRDerivedType buildMIRDerivedType() throws MIRException
    {
        MIRDerivedType lMirDerivedType = null;

        OwbProject lOwbProject = getOwnerProject();
        MIRModel lMirModel = lOwbProject.getMirModel();
        HashMap lMirBaseTypes = lOwbProject.getBaseTypes();
        HashMap lMirDerivedTypes = lOwbProject.getDerivedTypes();

        // Get / Create base type
        MIRBaseType lMirBaseType = (MIRBaseType)lMirBaseTypes.get(imvMirTypeName);
        if (lMirBaseType == null) {
            lMirBaseType = new MIRBaseType();
            lMirBaseType.setName(imvMirTypeName);
            lMirBaseType.setDataType(imvMirTypeName);
            if (imvIsDefLength) {
                lMirBaseType.setLength(imvLength);
            }
            if (imvIsDefPrecision) {
            }
            if (imvIsDefSecPrecision) {
            }
            if (imvIsDefScale) {
                lMirBaseType.setScale(imvScale);
            }
            lMirBaseTypes.put(imvMirTypeName, lMirBaseType);
            lMirModel.addType(lMirBaseType);
        }

        String lTypeKey = imvMirTypeName;
        if (imvIsDefLength) {
            lTypeKey += (" L:" + imvLength);
        }
        if (imvIsDefPrecision) {
            lTypeKey += (" P:" + imvPrecision);
        }
        if (imvIsDefSecPrecision) {
            lTypeKey += (" SP:" + imvSecPrecision);
        }
        if (imvIsDefScale) {
            lTypeKey += (" S:" + imvScale);
        }

        // Get / Create derived type
        String lMirTypeApx = "";
        if (imvIsDefLength) {
            lMirTypeApx += lMirTypeApx.length() > 0 ? "," + imvLength : "" + imvLength;
        }
        if (imvIsDefPrecision) {
            lMirTypeApx += lMirTypeApx.length() > 0 ? "," + imvPrecision : "" + imvPrecision;
        }
        if (imvIsDefSecPrecision) {
            lMirTypeApx += lMirTypeApx.length() > 0 ? "," + imvSecPrecision : "" + imvSecPrecision;
        }
        if (imvIsDefScale) {
            lMirTypeApx += lMirTypeApx.length() > 0 ? "," + imvScale : "" + imvScale;
        }
        // Types with no defined sizes get no parentheses, so DATE produces the key SQL_DATE.
        if (lMirTypeApx.length() > 0) {
            lMirTypeApx = "(" + lMirTypeApx + ")";
        }
        String lMirTypeKey = imvMirTypeName + lMirTypeApx;
        // The key is also the name and native data type, so columns declared identically share one
        // derived type.
        lMirDerivedType = (MIRDerivedType)lMirDerivedTypes.get(lMirTypeKey);
        if (lMirDerivedType == null) {
            lMirDerivedType = new MIRDerivedType();
            lMirDerivedType.setName(lMirTypeKey);
            lMirDerivedType.setNativeDataType(lMirTypeKey);
            lMirDerivedType.setDataType(imvMirTypeName);
            // Each derived type is linked to the shared base type found or created above.
            lMirDerivedType.addDerivedFromConcreteType(lMirBaseType);
            if (imvIsDefLength) {
                lMirDerivedType.setLength(imvLength);
            }
            if (imvIsDefPrecision) {
                lMirDerivedType.setLength(imvPrecision);
            }
            if (imvIsDefSecPrecision) {
            }
            if (imvIsDefScale) {
                lMirDerivedType.setScale(imvScale);
            }
            // Caching before returning ensures the type is added to the model only once per key.
            lMirDerivedTypes.put(lMirTypeKey, lMirDerivedType);
            lMirModel.addType(lMirDerivedType);
        }

        return lMirDerivedType;
    }

    /**
     * Matches names case-insensitively and returns a new object on each call; unlisted names such
     * as DATE, BLOB or INTEGER get all flags false.
     */
    public static OwbTypeDef getOwbTypeDef(String aBaseTypeName)
    {
        OwbTypeDef lOwbTypeDef = new OwbTypeDef();
        if (aBaseTypeName.compareToIgnoreCase("CHAR") == 0
                || aBaseTypeName.compareToIgnoreCase("NCHAR") == 0
                || aBaseTypeName.compareToIgnoreCase("NVARCHAR2") == 0
                || aBaseTypeName.compareToIgnoreCase("RAW") == 0
                || aBaseTypeName.compareToIgnoreCase("VARCHAR2") == 0
                || aBaseTypeName.compareToIgnoreCase("VARCHAR") == 0)
        {
            lOwbTypeDef.imvIsDefLength = true;
        }
        else if (aBaseTypeName.compareToIgnoreCase("NUMBER") == 0) {
            lOwbTypeDef.imvIsDefPrecision = true;
            lOwbTypeDef.imvIsDefScale = true;
        }
        else if (aBaseTypeName.compareToIgnoreCase("FLOAT") == 0) {
            lOwbTypeDef.imvIsDefPrecision = true;
        }
        else if (aBaseTypeName.compareToIgnoreCase("INTERVAL DAY TO SECOND") == 0) {
            lOwbTypeDef.imvIsDefPrecision = true;
            lOwbTypeDef.imvIsDefSecPrecision = true;
        }
        else if (aBaseTypeName.compareToIgnoreCase("INTERVAL YEAR TO MONTH") == 0) {
            lOwbTypeDef.imvIsDefPrecision = true;
        }
        else if (aBaseTypeName.compareToIgnoreCase("TIMESTAMP") == 0
                || aBaseTypeName.compareToIgnoreCase("TIMESTAMP WITH LOCAL TIME ZONE") == 0
                || aBaseTypeName.compareToIgnoreCase("TIMESTAMP WITH TIME ZONE") == 0)
        {
            lOwbTypeDef.imvIsDefSecPrecision = true;
        }
        return lOwbTypeDef;
    }

    /**
     * The name is upper-cased so lower-case MIR names match the table keys; returns null when
     * there is no entry.
     */
    public static String MirTypeNameToOwbTypeName(String aMirTypeName) {
        return (String)smcMirToOwbTypeName.get(aMirTypeName.toUpperCase());
    }

    /**
     * Returns two parallel comma lists for a property command: element 0 holds property names,
     * element 1 single-quoted values in the same order. Both are empty when the feature has no
     * type or none of its names maps to a native type.
     */
    public String[] getPropsNamesValues()
    {
        String[] lResult = new String[2];
        String lPNs = "";                     // properties names
        String lPVs = "";                     // properties values

        MIRType lMirType = imvMirStructuralFeature.getType();
        if (lMirType != null) {
            // "Name"
            String lBaseTypeName = MirTypeNameToOwbTypeName(lMirType.getName());
            if (lBaseTypeName == null) {
                // "DataType"
                lBaseTypeName = MirTypeNameToOwbTypeName(lMirType.getDataType());
            }
            if (lBaseTypeName == null) {
                // "PhysicalName"
                lBaseTypeName = MirTypeNameToOwbTypeName(lMirType.getPhysicalName());
            }
            if (lBaseTypeName != null) {
                // Scale is available only from base or derived types; any other MIRType
                // contributes a scale of 0.
                MIRBaseType lMirBaseType = (lMirType instanceof MIRBaseType ? (MIRBaseType)lMirType : null );
                MIRDerivedType lMirDerivedType = (lMirType instanceof MIRDerivedType ? (MIRDerivedType)lMirType : null );

                int lLength = lMirType.getLength();
                int lScale = lMirBaseType != null ? lMirBaseType.getScale() : (lMirDerivedType != null ? lMirDerivedType.getScale() : 0);

                // Length is clamped to the range 1 to 2000: 0 becomes 1 and 4000 becomes 2000.
                if (lLength <= 0) {
                    lLength = 1;
                }
                if (lLength > 2000) {
                    lLength = 2000;
                }

                // The flags are chosen from the native name, e.g. SQL_NUMERIC maps to NUMBER,
                // which adds PRECISION and SCALE.
                OwbTypeDef lOwbTypeDef = getOwbTypeDef(lBaseTypeName);

                lPNs = "DATATYPE";
                lPVs = "'" + lBaseTypeName + "'";
                if (lOwbTypeDef.imvIsDefLength) {
                    lPNs += ",LENGTH";
                    lPVs += (",'" + lLength + "'");
                }

                if (lOwbTypeDef.imvIsDefPrecision) {
                    lPNs += ",PRECISION";
                    // The PRECISION value is the clamped length: a derived SQL_NUMERIC of length
                    // 10 and scale 2 yields names "DATATYPE,PRECISION,SCALE" and values
                    // "'NUMBER','10','2'".
                    lPVs += (",'" + lLength + "'");
                }

                if (lOwbTypeDef.imvIsDefSecPrecision) {
                }

                if (lOwbTypeDef.imvIsDefScale) {
                    lPNs += ",SCALE";
                    lPVs += (",'" + lScale + "'");
                }

                // The description is added only when present and is passed through the engine's
                // adjOwbDesc before being quoted.
                if (imvDescription != null) {
                    lPNs += ",DESCRIPTION";
                    lPVs += (",'" + imvEngine.adjOwbDesc(imvDescription) + "'");
                }
            }
        }

        lResult[0] = lPNs;    // Properties names
        lResult[1] = lPVs;    // Properties values
        return lResult;
    }

    /**
     * Walks the feature maps in which the given feature is a destination and returns the first
     * non-null source feature found; returns null when no map supplies one.
     */
    public static MIRFeature getSrcFeature(MIRFeature aMirFeature)
    {
        MIRIterator lMirIter = aMirFeature.getDestinationOfFeatureMapIterator();
        while (lMirIter.hasNext())
        {
            MIRFeatureMap lMirFeatureMap = (MIRFeatureMap)lMirIter.next();
            MIRIterator lMirFeatureIter = lMirFeatureMap.getSourceFeatureIterator();
            while (lMirFeatureIter.hasNext())
            {
                MIRFeature lMirSrcFeature = (MIRFeature)lMirFeatureIter.next();
                if (lMirSrcFeature != null) {
                    return lMirSrcFeature;
                }
            }
        }
        return null;
    }
}
