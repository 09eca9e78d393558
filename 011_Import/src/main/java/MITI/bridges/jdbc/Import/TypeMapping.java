/*
 * Builds the model's data types during a JDBC import. It maps JDBC type codes and native type
 * names to MIR data type names, and creates or reuses a concrete type for each database type and
 * column. It attaches enumerated value lists read from Oracle or SQL Server check constraints.
 * Finally it links each derived type to a parent and prunes unused types. The constructor seeds
 * the model with one MIRBaseType per logical name, and allTypes plus the DatabaseInfos table are
 * the shared state findMatch, connectType and linkTypes use to decide whether two types are the
 * same. linkTypes clears allTypes and autoincrementTypes at its end, so lookups made after it find
 * none of the earlier types.
 */
package MITI.bridges.jdbc.Import;

import MITI.bridges.BridgeMessages;
import MITI.bridges.jdbc.Import.mssql.Constraint;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRLinkFactory;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.util.MIRArrayList;
import MITI.util.MIRCollection;
import MITI.util.MIRIterator;
import MITI.util.ParseException;
import MITI.util.TokenMgrError;

import java.io.StreamTokenizer;
import java.io.StringReader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Iterator;

class TypeMapping {
    /**
     * Shared by all instances and filled once, by the first constructor that finds it null.
     * Several codes share one name: BIT and BOOLEAN both give SQL_BOOLEAN, and ARRAY and VARBINARY
     * both give SQL_VARBINARY.
     */
    private static Hashtable jdbcType2DataType = null;

    private SQLImport importObject;
    private MIRBaseType rootType;
    /**
     * Name tree of every candidate type: the base types from the constructor plus the types added
     * by importType and connectType. findMatch and linkTypes search it by name.
     */
    private MIRCollection allTypes;
    /**
     * Types created with autoincrement set, so that a later column with the same physical name
     * inherits the flag in the column-level importType.
     */
    private MIRArrayList autoincrementTypes;
    private BridgeMessages messages;

    /**
     * The base type whose logical name is "undefined"; it stays null if MIRBaseTypeList yields no
     * such name.
     */
    MIRType getRootType() {
        return rootType;
    }

    TypeMapping(SQLImport importObject, BridgeMessages messages) {
        this.importObject = importObject;
        this.messages = messages;

        if (TypeMapping.jdbcType2DataType == null) {
            TypeMapping.jdbcType2DataType = new Hashtable(28);
            TypeMapping.jdbcType2DataType.put(new Integer(Types.BOOLEAN), "SQL_BOOLEAN");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.DATALINK), "SQL_DATALINK");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.ARRAY), "SQL_VARBINARY");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.BLOB), "SQL_BLOB");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.CLOB), "SQL_CLOB");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.DISTINCT), "undefined");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.NULL), "undefined");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.REF), "SQL_REF");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.STRUCT), "undefined");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.JAVA_OBJECT), "undefined");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.BIGINT), "SQL_BIGINT");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.BINARY), "SQL_BINARY");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.BIT), "SQL_BOOLEAN");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.CHAR), "SQL_CHAR");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.DATE), "SQL_DATE");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.DECIMAL), "SQL_DECIMAL");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.DOUBLE), "SQL_DOUBLE");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.FLOAT), "SQL_FLOAT");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.INTEGER), "SQL_INTEGER");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.LONGVARBINARY), "SQL_LONGVARBINARY");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.LONGVARCHAR), "SQL_LONGVARCHAR");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.NUMERIC), "SQL_NUMERIC");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.REAL), "SQL_REAL");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.SMALLINT), "SQL_SMALLINT");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.TIME), "SQL_TIME");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.TIMESTAMP), "SQL_TIMESTAMP");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.TINYINT), "SQL_TINYINT");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.VARBINARY), "SQL_VARBINARY");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.VARCHAR), "SQL_VARCHAR");
            TypeMapping.jdbcType2DataType.put(new Integer(Types.OTHER), "undefined");
        }

        // Every base type goes both into allTypes and into the model; linkTypes later removes the
        // ones nothing refers to.
        allTypes = new MIRLinkFactory.MIRObjectNameTree();

        for (Iterator iter = MIRBaseTypeList.getLogicalNameIterator(); iter.hasNext();) {
            String dataTypeName = (String) iter.next();
            MIRBaseType type = new MIRBaseType();
            type.setName(dataTypeName);
            type.setDataType(MIRBaseTypeList.getDataTypeName(dataTypeName));
            allTypes.add(type, false);
            importObject.getModel().addType(type);
            if (dataTypeName.equals("undefined")) {
                rootType = type;
            }
        }
        autoincrementTypes = new MIRArrayList();
    }

    /**
     * The result is decided in this order: autoincrement wins over everything; then the static
     * table; then a fixed list of vendor codes that are missing from the table; and for OTHER, the
     * native type name. For example, -9 gives SQL_NVARCHAR, and OTHER with name "sysname" gives
     * SQL_CHAR. Anything still unresolved is logged and becomes "undefined".
     */
    String getDataTypeName(int jdbcType, boolean autoincrement, String name) {
        if (autoincrement) {
            return "AUTOINCREMENT";
        }

        // A null here means the code has no table entry, not that it maps to "undefined".
        String dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
        if (dataType == null) {
            // Remapped codes reuse the table entry of a standard code. The N-character codes have
            // no table entry, so their names are set directly.
            if (jdbcType == 9) {
                jdbcType = Types.DATE;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            } else if (jdbcType == 10) {
                jdbcType = Types.TIME;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            } else if (jdbcType == 11) {
                jdbcType = Types.TIMESTAMP;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            } else if (jdbcType == -8) { // NCHAR
                dataType = "SQL_NCHAR";
            } else if (jdbcType == -9) { // NVARCHAR
                dataType = "SQL_NVARCHAR";
            } else if (jdbcType == -10) { // NCLOB
                dataType = "SQL_NCLOB";
            } else if (jdbcType == -11) // uniqueidentifier
            {
                jdbcType = Types.INTEGER;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            } else if (jdbcType == -150) // sql_variant
            {
                jdbcType = Types.NULL;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            } else if (jdbcType == 70) {
                jdbcType = Types.DATALINK;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            } else if (jdbcType == 16) {
                jdbcType = Types.BOOLEAN;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            } else if (jdbcType == -104) // oracle INTERVALDS
            {
                jdbcType = Types.TIMESTAMP;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            } else if (jdbcType == -103) // oracle INTERVALYM
            {
                jdbcType = Types.TIMESTAMP;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            } else if (jdbcType == -102) // oracle TIMESTAMPLTZ
            {
                jdbcType = Types.TIMESTAMP;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            } else if (jdbcType == -101) // oracle TIMESTAMPTZ
            {
                jdbcType = Types.TIMESTAMP;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            }
        } else if (jdbcType == Types.OTHER) { // jdbcType == 1111
            // The comparisons are case-sensitive: "CLOB" must be upper case and "nvarchar" lower
            // case to match.
            if (name.equals("CLOB")) {
                jdbcType = Types.CLOB;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            } else if (name.equals("BLOB")) {
                jdbcType = Types.BLOB;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            } else if (name.equals("FLOAT")) {
                jdbcType = Types.FLOAT;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            } else if (name.equals("GUID")) {
                jdbcType = Types.NULL;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            } else if (name.equals("sql_variant")) {
                jdbcType = Types.NULL;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            } else if (name.equals("sysname")) {
                jdbcType = Types.CHAR;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            } else if (name.equals("uniqueidentifier")) {
                jdbcType = Types.INTEGER;
                dataType = (String) TypeMapping.jdbcType2DataType.get(new Integer(jdbcType));
            } else if (name.equals("nvarchar")) {
                dataType = "SQL_NVARCHAR";
            } else if (name.equals("ntext")) {
                dataType = "SQL_NCLOB";
            } else if (name.equals("nchar")) {
                dataType = "SQL_NCHAR";
            }
        }

        // Reached only for codes that are neither in the table nor in the remapped list, for
        // example -7777. The message carries that code unchanged.
        if (dataType == null) {
            messages.log(MIRJdbcImport.MSG_JAVA_TYPE_DOES_NOT_MATCH, Integer.toString(jdbcType), (byte) 2);
            dataType = "undefined";
        }
        return dataType;
    }


    /**
     * A type as the database reports it, stored in DatabaseInfos and keyed by the MIR type object.
     * Database-declared types are recorded with trueType true; column-level types are recorded
     * with trueType false.
     */
    static class DatabaseInfo {
        String name;
        int type;
        int length;
        int scale;
        boolean autoincrement;
        boolean trueType;

        DatabaseInfo(int type, String name, int length, int scale, boolean autoincrement, boolean trueType) {
            this.name = name;
            this.type = type;
            this.length = length;
            this.scale = scale;
            this.autoincrement = autoincrement;
            this.trueType = trueType;
        }

        /**
         * Name, type code and autoincrement must be equal. A zero length or scale in this object
         * acts as a wildcard, and trueType is ignored. For example, a length of 0 here matches any
         * other length, while 10 against 20 fails. The wildcard applies only on the receiver's
         * side, so a.matches(b) can differ from b.matches(a). An argument that is not a
         * DatabaseInfo throws ClassCastException.
         */
        public boolean matches(Object o) {
            if (o == null) {
                return false;
            }
            DatabaseInfo info = (DatabaseInfo) o;
            if (!name.equals(info.name) ||
                    type != info.type ||
                    length != 0 && length != info.length ||
                    scale != 0 && scale != info.scale ||
                    autoincrement != info.autoincrement) {
                return false;
            }
            return true;
        }

        void dump() {
            System.out.println("   " + name + ", " + type + ", " + length + ", " + scale + ", " + autoincrement + ", " + trueType);
        }
    }

    /**
     * Keyed by MIR type object. findMatch expects every type it is given to have an entry here.
     */
    private Hashtable DatabaseInfos = new Hashtable();

    /**
     * Returns true as soon as one link of the type's meta class is populated on this type,
     * skipping link types 2 and 3 and the link named excludeLinkName. A type whose only populated
     * links are skipped counts as unreferenced.
     */
    private boolean isReferenced(MIRConcreteType type, String excludeLinkName) {
        MIRMetaClass metaClass = type.getMetaClass();
        byte linkCount = metaClass.getLinkCount();
        for (byte lnk = 0; lnk < linkCount; lnk++) {
            MIRMetaLink link = metaClass.getLink(lnk);
            // link types 2 and 3 are not counted as references
            if (link.getType() == 2 ||
                    link.getType() == 3 ||
                    type.getLinkCount(link) <= 0) {
                continue;
            }
            if (excludeLinkName != null &&
                    excludeLinkName.equals(link.getName())) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * A derived type's own DerivedFromConcreteType link is ignored, so a derived type is dropped
     * when nothing else refers to it. Its parent is then tried in turn, which lets a chain of
     * unused types collapse. The return value reports only the type passed in.
     */
    private boolean removeType(MIRConcreteType type) {
        if (type.getElementType() == 4) {
            if (!isReferenced(type, null)) {
                importObject.getModel().removeType(type);
                return true;
            }
        } else if (type.getElementType() == 5) {
            if (!isReferenced(type, "DerivedFromConcreteType")) {
                importObject.getModel().removeType(type);
                MIRDerivedType derivedType = (MIRDerivedType) type;
                MIRConcreteType derivedFrom = derivedType.getDerivedFromConcreteType();
                // The link is removed before the recursive call so that the parent is checked
                // without this derived type attached to it.
                derivedType.removeDerivedFromConcreteType();
                removeType(derivedFrom);
                return true;
            }
        }
        return false;
    }

    /**
     * Two passes. The first gives every parentless derived type in the model a parent: first an
     * element type 4 entry with the same name and data type, otherwise the first element type 4
     * entry under its data type's logical name, otherwise rootType. The second pass prunes unused
     * types and finishes naming and lengths of the survivors.
     */
    void linkTypes() {
        MIRDerivedType derivedType;
        for (Iterator iter = importObject.getModel().getTypeIterator(); iter.hasNext();) {
            MIRConcreteType type = (MIRConcreteType) iter.next();
            if (type.getElementType() == 5 &&
                    ((MIRDerivedType) type).getDerivedFromConcreteType() == null) {
                for (MIRIterator iter2 = allTypes.iterator(type.getName(), true); iter2.hasNext();) {
                    MIRConcreteType baseType = (MIRConcreteType) iter2.next();
                    if (baseType.getElementType() == 4 &&
                            baseType.getDataType().equals(type.getDataType())) {
                        ((MIRDerivedType) type).addDerivedFromConcreteType(baseType);
                        break;
                    }
                }
                if (((MIRDerivedType) type).getDerivedFromConcreteType() == null) {
                    for (MIRIterator iter2 = allTypes.iterator(MIRBaseTypeList.getLogicalName(type.getDataType()), true); iter2.hasNext();) {
                        MIRConcreteType baseType = (MIRConcreteType) iter2.next();
                        if (baseType.getElementType() == 4) {
                            ((MIRDerivedType) type).addDerivedFromConcreteType(baseType);
                            break;
                        }
                    }
                    if (((MIRDerivedType) type).getDerivedFromConcreteType() == null) {
                        ((MIRDerivedType) type).addDerivedFromConcreteType(rootType);
                    }
                }
            }
        }
        for (Iterator iter = allTypes.iterator(); iter.hasNext();) {
            MIRConcreteType type = (MIRConcreteType) iter.next();
            if (removeType(type)) {
                continue;
            }

            // Only element type 5 survivors are adjusted; the cast below relies on that.
            if (type.getElementType() == 5) {
                derivedType = (MIRDerivedType) type;
                DatabaseInfo dbInfo = (DatabaseInfo) DatabaseInfos.get(type);
                if (dbInfo != null) {
                    type.setPhysicalName(dbInfo.name);
                }
                MIRConcreteType derivedFromType = derivedType.getDerivedFromConcreteType();
                DatabaseInfo derivedFromDBInfo = (DatabaseInfo) DatabaseInfos.get(derivedFromType);

                // Long character and binary column types take the column's own length
                if (derivedFromDBInfo != null &&
                        dbInfo != null &&
                        !dbInfo.trueType &&
                        derivedFromDBInfo.trueType &&
                        dbInfo.length != derivedFromDBInfo.length &&
                        (type.getDataType().equals(
                                "SQL_LONGVARCHAR") || type.getDataType().equals(
                                "SQL_LONGVARBINARY"))) {
                    // importType drops the length of long types, so the column's own length is
                    // restored when it differs from the parent's recorded length. For example, a
                    // parent recorded with 1073741823 and a column with 2147483647 gives the type
                    // a length of 2147483647.
                    type.setLength(dbInfo.length);
                }

                // The name is captured before the possible rename below, so the suffix check that
                // follows uses the old name.
                String typeName = type.getName();
                // A type that fell back to rootType and is still named "undefined" takes the
                // native name recorded in its DatabaseInfo.
                if (dbInfo != null && derivedFromType == rootType &&
                        typeName.equals("undefined")) {
                    type.setName(type.getPhysicalName());
                }
                // A type still named after its data type's display name gets its length and then
                // its scale appended, each only if non-zero. A display name D with length 10 and
                // scale 2 becomes D_10_2; with scale 0 it becomes D_10.
                if (typeName.equals(
                        MIRBaseTypeList.getDataTypeDisplayName(type.getDataType()))) {
                    if (type.getLength() != 0) {
                        typeName += "_" + type.getLength();
                    }
                    if (type.getScale() != 0) {
                        typeName += "_" + type.getScale();
                    }
                    type.setName(typeName);
                }
            }
        }
        allTypes.clear();
        autoincrementTypes.clear();
    }

    /**
     * Requires equal counts and then compares values position by position, so the lists {A, B} and
     * {B, A} differ.
     */
    private boolean equalsTypeValues(MIRConcreteType type1, MIRConcreteType type2) {
        if (type1.getTypeValueCount() != type2.getTypeValueCount()) {
            return false;
        }
        MIRIterator iter1 = type1.getTypeValueIterator();
        MIRIterator iter2 = type2.getTypeValueIterator();
        while (iter1.hasNext()) {
            MIRTypeValue tv1 = (MIRTypeValue) iter1.next();
            MIRTypeValue tv2 = (MIRTypeValue) iter2.next();
            if (!tv1.equals(tv2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Searches allTypes under the type's current name for candidates that pass finalEquals and
     * have the same value list. The first candidate whose DatabaseInfo matches wins. When the
     * searched type is a true type, a candidate with no DatabaseInfo is kept as a fallback, and
     * the last such candidate wins. The type must have a DatabaseInfo entry, or dbInfo.trueType
     * throws NullPointerException.
     */
    private MIRConcreteType findMatch(MIRConcreteType type) {
        DatabaseInfo dbInfo = (DatabaseInfo) DatabaseInfos.get(type);
        boolean isTrueType = dbInfo.trueType;
        MIRConcreteType match = null;
        MIRConcreteType csType = null;
        for (MIRIterator iter = allTypes.iterator(type.getName(), true); iter.hasNext();) {
            MIRConcreteType lc = (MIRConcreteType) iter.next();
            if (type.finalEquals(lc) && equalsTypeValues(type, lc)) {
                if (dbInfo.matches(DatabaseInfos.get(lc))) {
                    match = lc;
                    break;
                } else if (DatabaseInfos.get(lc) == null && isTrueType) {
                    csType = lc;
                }
            }
        }
        // For column-level long types with no match, the search is retried under the data type's
        // logical name. In the retry the names are equal, so it does not recurse again. The old
        // name is restored if the retry also fails.
        if (!isTrueType && match == null &&
                (type.getDataType().equals("SQL_LONGVARCHAR") ||
                type.getDataType().equals("SQL_LONGVARBINARY"))) {
            String typeName = type.getName();
            type.setName(MIRBaseTypeList.getLogicalName(type.getDataType()));
            if (!typeName.equals(type.getName())) {
                match = findMatch(type);
            }
            if (match == null) {
                type.setName(typeName);
            }
        }

        // The fallback is used only when no candidate matched exactly.
        if (match == null) {
            match = csType;
        }
        return match;
    }

    /**
     * When nothing matches, the derived type itself joins the model and allTypes, with
     * derivedTypeChoice as its parent if one is given. When a match exists, it replaces the
     * derived type on the attribute and the derived type stays out of the model. The returned type
     * is the one now in use.
     */
    MIRConcreteType connectType(MIRDerivedType derivedType, MIRAttribute attribute, MIRConcreteType derivedTypeChoice) {
        MIRConcreteType mirType = findMatch(derivedType);
        if (mirType == null) {
            importObject.getModel().addType(derivedType);
            allTypes.add(derivedType, false);
            mirType = derivedType;
            if (derivedTypeChoice != null) {
                derivedType.addDerivedFromConcreteType(derivedTypeChoice);
            }
        } else {
            // The match takes over the column's info when it had none, so a later column with the
            // same info matches it through DatabaseInfo.matches instead of through the fallback.
            if (DatabaseInfos.get(mirType) == null) {
                DatabaseInfos.put(mirType, DatabaseInfos.get(derivedType));
            }
            if (attribute != null) {
                attribute.removeType();
                attribute.addType(mirType);
            }
        }
        return mirType;
    }

    /**
     * For a database-declared type whose data type name maps back to itself through its logical
     * name, the base type of that logical name is reused, but only while it is still unclaimed.
     * Unclaimed means element type 4 with no DatabaseInfo, so the first such type claims it and
     * later ones get fresh derived types.
     */
    MIRConcreteType importType(int jdbcType, String physicalName, int length, int scale, boolean autoincrement, boolean trueType) {
        String dataTypeName = getDataTypeName(jdbcType, autoincrement, physicalName);
        String name = MIRBaseTypeList.getLogicalName(dataTypeName);
        // A data type name that is not the one the logical name maps back to gets a new derived
        // type instead of the shared base type.
        String name2 = MIRBaseTypeList.getDataTypeName(name);

        MIRConcreteType dataType = null;
        if (trueType) {
            if (dataTypeName.equals(name2)) {
                dataType = (MIRConcreteType) allTypes.get(name);
                if (dataType != null) {
                    if (dataType.getElementType() != 4) {
                        dataType = null;
                    } else if (DatabaseInfos.get(dataType) != null) {
                        dataType = null;
                    }
                }
            }
        }
        if (dataType == null) {
            String displayName = MIRBaseTypeList.getDataTypeDisplayName(dataTypeName);
            dataType = new MIRDerivedType();
            if (!trueType) {
                ((MIRDerivedType) dataType).setUserDefined(true);
            }
            dataType.setName(displayName);
            dataType.setDataType(dataTypeName);
            // Length and scale are kept except for fixed-size integers and long types. BOOLEAN
            // keeps them only when the length is above 1: BIT(8) keeps 8, while BIT(1) drops it.
            if (!dataTypeName.equals("SQL_INTEGER") &&
                    !dataTypeName.equals("SQL_SMALLINT") &&
                    !dataTypeName.equals("SQL_TINYINT") &&
                    !dataTypeName.equals("SQL_LONGVARCHAR") &&
                    !dataTypeName.equals("SQL_LONGVARBINARY") &&
                    (!dataTypeName.equals("SQL_BOOLEAN") || length > 1)) {
                dataType.setLength(length);
                dataType.setScale(scale);
            }
            importObject.getModel().addType(dataType);
            allTypes.add(dataType, false);
        }
        // The entry is written after the checks above, so a reused base type becomes claimed here.
        DatabaseInfos.put(dataType, new DatabaseInfo(jdbcType, physicalName, length, scale, autoincrement, true));
        if (autoincrement) {
            autoincrementTypes.add(dataType);
        }
        return dataType;
    }

    /**
     * Builds a column's derived type, recorded with trueType false. It inherits autoincrement from
     * the first earlier autoincrement type with the same physical name. With a non-null feature,
     * the type is returned unconnected and outside the model; setConstraints later connects every
     * attribute type whose getModel() is null.
     */
    MIRConcreteType importType(MIRAttribute feature, int jdbcType, String physicalName, int length, int scale) {
        boolean autoincrement = false;
        for (Iterator iter = autoincrementTypes.iterator(); iter.hasNext();) {
            MIRType autoincrementType = (MIRType) iter.next();
            DatabaseInfo dbInfo = (DatabaseInfo) DatabaseInfos.get(autoincrementType);
            // dbInfo is non-null because the other importType stores an entry for every type it
            // adds to autoincrementTypes.
            if (dbInfo.name.equals(physicalName)) {
                autoincrement = dbInfo.autoincrement;
                break;
            }
        }
        DatabaseInfo dbInfo = new DatabaseInfo(jdbcType, physicalName, length, scale, autoincrement, false);

        String dataTypeName = getDataTypeName(dbInfo.type, dbInfo.autoincrement, physicalName);
        MIRDerivedType derivedType = new MIRDerivedType();

        derivedType.setName(MIRBaseTypeList.getDataTypeDisplayName(dataTypeName));
        derivedType.setDataType(dataTypeName);
        if (!dataTypeName.equals("SQL_INTEGER") &&
                !dataTypeName.equals("SQL_SMALLINT") &&
                !dataTypeName.equals("SQL_TINYINT") &&
                !dataTypeName.equals("SQL_LONGVARCHAR") &&
                !dataTypeName.equals("SQL_LONGVARBINARY") &&
                (!dataTypeName.equals("SQL_BOOLEAN") || dbInfo.length > 1)) {
            derivedType.setLength(dbInfo.length);
            derivedType.setScale(dbInfo.scale);
        }
        DatabaseInfos.put(derivedType, dbInfo);
        if (feature != null) {
            return derivedType;
        }
        return connectType(derivedType, null, null);
    }

    /**
     * Each constraint entry is a list of the column name followed by its allowed values. For a
     * column whose type is not yet in the model, the values are attached with positions starting
     * at 1. The type is then renamed to the column name and connected. Two STATUS columns with the
     * same values and info therefore share one type. All other unconnected attribute types are
     * connected afterwards.
     */
    void setConstraints(String catalogName, String schemaName, MIRClass mirClass)
            throws SQLException, MIRSQLException {
        MIRArrayList allConstraints = null;
        // database type 3 is Oracle, 5 is SQL Server
        if (importObject.getDatabaseType() == 3) {
            allConstraints = oracleGetConstraints(schemaName, mirClass.getName());
        } else if (importObject.getDatabaseType() == 5) {
            allConstraints = msSQLGetConstraints(mirClass.getName());
        }

        if (allConstraints != null) {
            for (Iterator iter = allConstraints.iterator(); iter.hasNext();) {
                MIRArrayList constraint = (MIRArrayList) iter.next();
                Iterator iter2 = constraint.iterator();
                String featureName = (String) iter2.next();
                MIRAttribute feature = (MIRAttribute) mirClass.getFeature(featureName);
                // Constraints naming a column that the class lacks are logged and skipped.
                if (feature == null) {
                    messages.log(MIRJdbcImport.MSG_ATTR_CONSTRAINT, mirClass.getName(), featureName, (byte) 2);
                    continue;
                }
                MIRDerivedType derivedType = (MIRDerivedType) feature.getType();

                if (derivedType.getModel() != null) {
                    // Type is already part of the model
                    continue;
                }

                // Looked up before the values are attached, so the candidate is matched on the
                // plain column type. It becomes the parent only if connectType finds no type that
                // also carries the values.
                MIRConcreteType derivedTypeChoice = findMatch(derivedType);
                for (short i = 1; iter2.hasNext(); i++) {
                    String value = (String) iter2.next();
                    MIRTypeValue typeValue = new MIRTypeValue();
                    typeValue.setValue(value);
                    typeValue.setName(value);
                    typeValue.setPosition(i);
                    derivedType.addTypeValue(typeValue);
                }
                derivedType.setName(feature.getName());
                connectType(derivedType, feature, derivedTypeChoice);
            }
        }

        // Covers the columns without constraints, and every column when the database type is
        // neither Oracle nor SQL Server or the lookup returned null.
        for (MIRIterator iter = mirClass.getFeatureIterator(); iter.hasNext();) {
            MIRAttribute feature = (MIRAttribute) iter.next();
            MIRType type = feature.getType();
            if (type.getModel() == null) {
                connectType((MIRDerivedType) type, feature, null);
            }
        }
    }

    /**
     * Turns a condition such as STATUS IN ('A', 'B') into [STATUS, A, B], with the column name
     * upper-cased and the values kept as written. A null condition, a NOT NULL condition or any
     * other shape returns null. Text after the closing parenthesis is not examined. An
     * unterminated list keeps whatever values were read before the end.
     */
    private MIRArrayList parseOracleString(String s) {
        if (s == null || s.endsWith(" IS NOT NULL")) {
            return null;
        }
        MIRArrayList constraint = new MIRArrayList();
        try {
            StringReader r = new StringReader(s);
            StreamTokenizer st = new StreamTokenizer(r);
            // ordinaryChars clears the numeric attribute of digits, '.' and '-'; wordChars alone
            // would leave number parsing on. Values such as 1.5 or -3 then arrive as words in sval
            // instead of as doubles.
            st.ordinaryChars('0', '9');
            st.ordinaryChars('.', '.');
            st.ordinaryChars('-', '-');
            st.wordChars('_', '_');
            st.wordChars('0', '9');
            st.wordChars('.', '.');
            st.wordChars('-', '-');
            st.wordChars('_', '_');
            int t = st.nextToken();
            if (t != StreamTokenizer.TT_WORD) {
                messages.log(MIRJdbcImport.MSG_PARSE_CONSTRAINT, s, (byte) 2);
                return null;
            } else {
                constraint.add(st.sval.toUpperCase());
            }

            t = st.nextToken();
            if (t != StreamTokenizer.TT_WORD ||
                    !st.sval.equalsIgnoreCase("IN")) {
                messages.log(MIRJdbcImport.MSG_PARSE_CONSTRAINT, s, (byte) 2);
                return null;
            }

            t = st.nextToken();
            if (t != '(') {
                messages.log(MIRJdbcImport.MSG_PARSE_CONSTRAINT, s, (byte) 2);
                return null;
            }

            for (t = st.nextToken();; t = st.nextToken()) {
                if (t == StreamTokenizer.TT_EOF) {
                    break; // unterminated value list
                }
                if (t == ',') {
                    continue;
                }
                if (t == ')') {
                    t = st.nextToken();
                    break;
                }

                // Quoted values arrive with the quote character as the token type and the text,
                // without quotes, in sval.
                if (t == StreamTokenizer.TT_WORD ||
                        t == '\'' ||
                        t == '\"') {
                    constraint.add(st.sval);
                } else {
                    System.out.println("ignore value " + st);
                    System.out.println("in constraint " + s);
                }
            }
        } catch (Exception e) {
            messages.log(MIRJdbcImport.MSG_PARSE_CONSTRAINT, s, (byte) 2);
            return null;
        }
        // A list holding only the column name means no values were found, so it is treated as no
        // constraint.
        return (constraint.size() > 1 ? constraint : null);
    }

    /**
     * Reads each check condition of the table for the given owner and keeps those that parse. Any
     * failure is logged and returns null, which makes setConstraints skip the value lists but
     * still connect the types. The result set and the statement are closed in finally blocks.
     */
    private MIRArrayList oracleGetConstraints(String schemaName, String tableName)
            throws SQLException, MIRSQLException {
        MIRArrayList constraints = new MIRArrayList();
        String stmtStr = "select SEARCH_CONDITION from user_constraints"
                + " where table_name=?"
                + " and owner=?";
        PreparedStatement stmt = importObject.getConnection().prepareStatement(stmtStr);
        try {
            stmt.setString(1, tableName);
            stmt.setString(2, schemaName);
            ResultSet results = stmt.executeQuery();
            try {
                for (; results.next();) {
                    String s = results.getString(1);
                    MIRArrayList constraint = parseOracleString(s);
                    if (constraint != null) {
                        constraints.add(constraint);
                    }
                }
            } finally {
                results.close();
            }
        } catch (Throwable t) {
            messages.log(MIRJdbcImport.MSG_PARSE_CONSTRAINT, tableName + ": " + t, (byte) 2);
            return null;
        } finally {
            stmt.close();
        }
        return constraints;
    }

    /**
     * Constraint text can span several rows for one column, so consecutive rows with the same
     * colid are joined before parsing. A group is parsed when the colid changes, and the last
     * group after the loop. A parse error for one column is logged and does not stop the others.
     */
    private MIRArrayList msSQLGetConstraints(String tableName)
            throws SQLException, MIRSQLException {
        MIRArrayList constraints = new MIRArrayList();
        Constraint parser = new Constraint();
        String stmtStr = "select syscolumns.colid,syscolumns.name,syscomments.text"
                + " from sysconstraints,syscomments,syscolumns"
                + " where syscomments.id= sysconstraints.constid"
                // status 5 marks DEFAULT constraints, which are skipped
                + " and sysconstraints.status & 0xf != 5"
                + " and sysconstraints.id = syscolumns.id"
                + " and syscolumns.colid = sysconstraints.colid"
                + " and sysconstraints.id in (select id from sysobjects where name=?)";
        PreparedStatement stmt = importObject.getConnection().prepareStatement(stmtStr);
        try {
            stmt.setString(1, tableName);
            ResultSet results = stmt.executeQuery();
            try {
                // -1 marks that no group has started yet, so nothing is parsed on the first row.
                int previousId = -1;
                String s = "";
                String colName = "";

                while (results.next()) {
                    int i = results.getInt(1);
                    if (i == previousId) {
                        s += results.getString(3);
                    } else {
                        if (previousId != -1) {
                            try {
                                MIRArrayList constraint = parser.parse(colName, s);
                                if (constraint != null && constraint.size() > 1) {
                                    constraints.add(constraint);
                                }
                            } catch (ParseException e) {
                                messages.log(MIRJdbcImport.MSG_PARSE_CONSTRAINT, s, (byte) 2);
                            } catch (TokenMgrError e) {
                                messages.log(MIRJdbcImport.MSG_PARSE_CONSTRAINT, s, (byte) 2);
                            }
                        }
                        previousId = i;
                        colName = results.getString(2);
                        s = results.getString(3);
                    }
                }
                // Parses the last group, which no colid change follows.
                if (previousId != -1) {
                    try {
                        MIRArrayList constraint = parser.parse(colName, s);
                        if (constraint != null && constraint.size() > 1) {
                            constraints.add(constraint);
                        }
                    } catch (ParseException e) {
                        messages.log(MIRJdbcImport.MSG_PARSE_CONSTRAINT, s, (byte) 2);
                    } catch (TokenMgrError e) {
                        messages.log(MIRJdbcImport.MSG_PARSE_CONSTRAINT, s, (byte) 2);
                    }
                }
            } finally {
                results.close();
            }
        } catch (Exception t) {
            messages.log(MIRJdbcImport.MSG_PARSE_CONSTRAINT, tableName + ": " + t, (byte) 2);
            return null;
        } finally {
            stmt.close();
        }
        return constraints;
    }
}
