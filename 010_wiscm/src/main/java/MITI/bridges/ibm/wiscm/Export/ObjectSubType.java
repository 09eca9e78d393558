package MITI.bridges.ibm.wiscm.Export;

/**
 * The MDS sub-type of each kind of MIR object, one table per kind of source model. ExportUtil takes
 * the first entry whose MIR element type the object is an instance of, so subclasses come first.
 */
public class ObjectSubType {
    public static class Map {
        private final short mirType;
        private final String subType;

        public Map(int mirType, String subType) {
            this.mirType = (short) mirType;
            this.subType = subType;
        }

        public short getMirType() {
            return mirType;
        }

        public String getSubType() {
            return subType;
        }
    }

    /** Records and fields of copybooks. */
    public static final Map[] COBOL = {new Map(13, "RECORD"), new Map(14, "FIELD")};
    /** Elements and attributes of XML schemas. */
    public static final Map[] XML = {new Map(13, "ELEMENT"), new Map(14, "ATTRIBUTE")};
    /** Views, tables, columns and stored procedures of databases. */
    public static final Map[] RELATIONAL = {new Map(25, "VIEW"), new Map(13, "TABLE"), new Map(16, "COLUMN"),
        new Map(67, "STORED_PROCEDURE")};
}
