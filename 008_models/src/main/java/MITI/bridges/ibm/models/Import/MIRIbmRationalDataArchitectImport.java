/*
 * Builds a model from a single input file named by the command-line options, choosing a physical
 * or a logical importer by the file's extension. run reads the "File" and "Version" options, maps
 * the version text to a numeric code, and passes the path and code to PhysicalModelImport for .dbm
 * files or to LogicalModelImport for .ldm files. Every result is checked by MIRValidation before
 * it is returned. Any failure yields null, with the reason written to the supplied log. The
 * message ids declared below are paired with their text templates in one static table, which
 * getMessages exposes.
 */
package MITI.bridges.ibm.models.Import;

import MITI.bridges.BridgeMessages;
import MITI.bridges.OptionInfo;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.sdk.MIRModel;
import MITI.sdk.validation.MIRValidation;
import MITI.util.Log;
import MITI.util.Message;

import java.io.File;
import java.util.ArrayList;

/**
 * Java Bridge for importing Rational Data Architect physical (.dbm) and logical (.ldm) models.
 */
public class MIRIbmRationalDataArchitectImport
        implements JavaImportBridge {

    /**
     * Returns the message list held by the static messageArray, so every instance hands out the
     * same list, built once when the class loads.
     */
    public ArrayList getMessages() {
        return messageArray.messages;
    }

    /**
     * The bridge messages are bound to theLog first, so that messages logged here and by the
     * importers created below reach that same log. Null is returned when the extension is unknown,
     * when the importer returns null, when validation fails, or when anything is thrown.
     */
    public MIRModel run(ArrayList commandLineInfo, BridgeMessages bridgeMessages, Log theLog) {
        bridgeMessages.setLog(theLog);
        // Stays 700 when no Version option is given or its value matches none of the three known
        // strings. For example, "6.1 FP1" gives 611, while "8.0" leaves 700.
        int databaseType = 700;
        // If no File option is present, the name keeps this initial value, matches neither
        // extension, and the unknown-extension error is logged.
        String sourceName = new String();
        MIRModel model = null;

        try {
            int parameterCount = commandLineInfo.size();
            // Each matching option overwrites the earlier value, so when an option is repeated the
            // last occurrence wins.
            for (int i = 0; i < parameterCount; i++) {
                OptionInfo opt = (OptionInfo) commandLineInfo.get(i);
                if (opt.getName().equals("File")) {
                    sourceName = opt.getValue();
                } else if (opt.getName().equals(OptionVersion)) {
                    // Values are compared exactly and case-sensitively, so "6.1 fp1" is not
                    // recognised and the version code keeps its current value.
                    if (opt.getValue().equals(OptionVersion611)) {
                        databaseType = 611;
                    } else if (opt.getValue().equals(OptionVersion610)) {
                        databaseType = 610;
                    } else if (opt.getValue().equals(OptionVersion700)) {
                        databaseType = 700;
                    }
                }
            }

            // Only the last path element is lowercased and tested, so "C:/dir/Model.DBM" goes to
            // the physical importer while a directory named "x.dbm" elsewhere in the path has no
            // effect.
            if (new File(sourceName).getName().toLowerCase().endsWith(".dbm")) {
                // A fresh importer is created for each call and given the same bridgeMessages, so
                // its messages go to the log bound above.
                PhysicalModelImport physicalModelImport = new PhysicalModelImport(bridgeMessages);
                model = physicalModelImport.importPhysicalModel(sourceName, databaseType);
            } else if (new File(sourceName).getName().toLowerCase().endsWith(".ldm")) {
                LogicalModelImport logicalModelImport = new LogicalModelImport(bridgeMessages);
                model = logicalModelImport.importLogicalModel(sourceName, databaseType);
            } else {
                // The file name fills the {0} slot of the template. Model stays null here, so the
                // null check below ends the call.
                bridgeMessages.log(ERR_UNKNOWN_FILE_EXTENSION, sourceName, (byte) 3);
            }

            // Validation is attempted only on a non-null model.
            if (model == null) {
                return null;
            } else if (!MIRValidation.validate(model, MIRValidation.VALID_DEBUG, theLog)) {
                return null;
            }
            return model;
        } catch (Throwable e) {
            theLog.addMessage(new Message(e.toString(), (byte) 3, (byte) 1));
            StackTraceElement[] elements = e.getStackTrace();
            for (int i = 0; i < elements.length; i++) {
                StackTraceElement ste = elements[i];
                theLog.addMessage(new Message(ste.toString(), (byte) 3, (byte) 1));
            }
            return null;
        }
    }

    /**
     * Only prints a notice; the bridge is driven through run.
     */
    public static void main(String[] args) {
        System.out.println("Please use test cases to test this bridge.");
    }

    /**
     * These ids are public and static so that code outside this class can log them; within this
     * class only ERR_UNKNOWN_FILE_EXTENSION is logged. Each id gets its text only through its
     * pairing in messageArray, and the first three are paired with empty text.
     */
    public static BridgeMessages.BridgeMessageId ERR_I_INPUT_MODEL_PARAMETER_IS_NULL = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId STS_I_POST_PROCESSING = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId WRN_I_JAR_MISSING = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_UNKNOWN_FILE_EXTENSION = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_NO_MAP_PRIMITIVE_TYPE = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_NO_MAP_TYPE = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_EXCEPTION_OPENING_DBM_FILE = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_INDEX_INCLUDED_MEMBERS = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_COULD_NOT_FIND_INDEX_SCHEMA = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_COULD_NOT_FIND_INDEX_COLUMN = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_COULD_NOT_FIND_FK_COLUMN = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_COULD_NOT_FIND_FK_REF_COLUMN = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_FK_CONSTRAINT_INCONSISTENT = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_COULD_NOT_FIND_CK = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_COULD_NOT_FIND_UNIQUE_CONSTRAINT_TABLE = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_COULD_NOT_FIND_FK_TABLE = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId WRN_UNSUPPORTED_DATABASE = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId WRN_UNKNOWN_DATABASE_VERSION = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId STS_IMPORTING_DATABASE = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId STS_IMPORTING_SCHEMA = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_DISTINCTTYPE_NO_DATATYPE = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_DISTINCTTYPE_NO_REPRESENTATION = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_UNSUPPORTED_DATATYPE = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_COULD_NOT_CREATE_COLUMN_DATATYPE = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId WRN_COLUMN_NO_DATATYPE = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId STS_IMPORTING_TABLES_VIEWS = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId STS_IMPORTING_ALIASES = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId STS_IMPORTING_INDICES = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId STS_IMPORTING_FKS = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId STS_IMPORTING_TRIGGERS = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId STS_IMPORTING_PROCEDURES = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId STS_IMPORTING_VIEW_DEPENDENCIES = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId STS_IMPORTING_DIAGRAM = new BridgeMessages.BridgeMessageId();

    /**
     * These ids are paired below with texts for packages, domains, relationships, generalizations,
     * data types, file loading, and errors opening a logical data model.
     */
    public static BridgeMessages.BridgeMessageId STS_IMPORTING_PACKAGE = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId ERR_EXCEPTION_OPENING_LDM_FILE = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId STS_PROCESSING_DOMAINS = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId STS_PROCESSING_RELATIONSHIPS = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId STS_PROCESSING_GENERALIZATIONS = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId STS_PROCESSING_DATATYPES = new BridgeMessages.BridgeMessageId();
    public static BridgeMessages.BridgeMessageId STS_LOADING_FILE = new BridgeMessages.BridgeMessageId();

    /**
     * This table must stay after all the id declarations: static fields initialise in textual
     * order, so a row whose id was declared further down would hold null. In each row, {n} is
     * replaced by the n-th logged argument counting from zero. For example,
     * ERR_UNKNOWN_FILE_EXTENSION with "a.txt" reads "Unknown file extension in a.txt". Note that
     * ERR_COULD_NOT_FIND_UNIQUE_CONSTRAINT_TABLE puts argument {1}, the table, before {0}, the
     * constraint.
     */
    private static BridgeMessages.BridgeMessageArray messageArray = new BridgeMessages.BridgeMessageArray(new Object[][]{
            {ERR_I_INPUT_MODEL_PARAMETER_IS_NULL, ""},
            {STS_I_POST_PROCESSING, ""},
            {WRN_I_JAR_MISSING, ""},
            {ERR_UNKNOWN_FILE_EXTENSION, "Unknown file extension in {0}"},
            {ERR_NO_MAP_PRIMITIVE_TYPE, "Could not find datatype mapping for {0} primitive type"},
            {ERR_NO_MAP_TYPE, "Could not find datatype mapping for {0} type name. Using {1}"},
            {ERR_EXCEPTION_OPENING_DBM_FILE, "An exception occured while opening Physical data model from file {0}"},
            {ERR_INDEX_INCLUDED_MEMBERS, "Index {0} does not have Members while having Included Members. Deleting the index."},
            {ERR_COULD_NOT_FIND_INDEX_SCHEMA, "Could not find Schema {0} for Index {1}"},
            {ERR_COULD_NOT_FIND_INDEX_COLUMN, "Could not find Column {0} for Index {1}"},
            {ERR_COULD_NOT_FIND_FK_COLUMN, "Could not find Column {0} for Foreign Key {1}"},
            {ERR_COULD_NOT_FIND_FK_REF_COLUMN, "Could not find parent Column {0} for Foreign Key {1} Column {2}"},
            {ERR_FK_CONSTRAINT_INCONSISTENT, "Foreign Key Constraint {0} and its unique Constraint have different number of members"},
            {ERR_COULD_NOT_FIND_CK, "Could not find Candidate Key for unique Constraint {0}"},
            {ERR_COULD_NOT_FIND_UNIQUE_CONSTRAINT_TABLE, "Could not find Table {1} for Unique Constraint {0}"},
            {ERR_COULD_NOT_FIND_FK_TABLE, "Could not find Table {0} for Foreign Key {1}"},
            {WRN_UNSUPPORTED_DATABASE, "The database type {0} is not supported. Using default {1}"},
            {WRN_UNKNOWN_DATABASE_VERSION, "Unknown version {0} for database {1}. Using default {2}"},
            {STS_IMPORTING_DATABASE, "Processing Database {0} ..."},
            {STS_IMPORTING_SCHEMA, "Processing Schema {0} ..."},
            {ERR_DISTINCTTYPE_NO_DATATYPE, "Could not import data type for DistinctUserDefinedType {0}"},
            {ERR_DISTINCTTYPE_NO_REPRESENTATION, "Could not find predefinedRepresentation for DistinctUserDefinedType {0}"},
            {ERR_UNSUPPORTED_DATATYPE, "Unsupported datatype {0} of name {1}"},
            {ERR_COULD_NOT_CREATE_COLUMN_DATATYPE, "Could not create data type for column {0}. Using default."},
            {WRN_COLUMN_NO_DATATYPE, "Column {0} does not have data type. Using default."},
            {STS_IMPORTING_TABLES_VIEWS, "Processing Tables and Views of Schema {0} ..."},
            {STS_IMPORTING_ALIASES, "Processing Aliases..."},
            {STS_IMPORTING_INDICES, "Processing Indices..."},
            {STS_IMPORTING_FKS, "Processing Foreign Keys..."},
            {STS_IMPORTING_TRIGGERS, "Processing Triggers..."},
            {STS_IMPORTING_PROCEDURES, "Processing Procedures..."},
            {STS_IMPORTING_VIEW_DEPENDENCIES, "Processing Views Dependencies..."},
            {STS_IMPORTING_DIAGRAM, "Processing Diagram {0} ..."},

            {STS_IMPORTING_PACKAGE, "Processing Package {0} ..."},
            {ERR_EXCEPTION_OPENING_LDM_FILE, "An exception occured while opening Logical data model from file {0}"},
            {STS_PROCESSING_DOMAINS, "Processing Domains..."},
            {STS_PROCESSING_RELATIONSHIPS, "Processing Relationships..."},
            {STS_PROCESSING_GENERALIZATIONS, "Processing Generalizations..."},
            {STS_PROCESSING_DATATYPES, "Processing data types..."},
            {STS_LOADING_FILE, "Loading file {0}..."}
    });

    public static String BO_RDA_PATH = "Rational Data Architect install directory";

    /**
     * The option name and the three values run compares against exactly. "6.1 FP1" maps to 611,
     * "6.1" to 610 and "7.0" to 700, and any other value keeps the default of 700.
     */
    public static final String OptionVersion = "Version";
    public static final String OptionVersion611 = "6.1 FP1";
    public static final String OptionVersion610 = "6.1";
    public static final String OptionVersion700 = "7.0";
}
