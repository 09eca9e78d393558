package MITI.bridges.jdbc.Import;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.OptionInfo;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.sdk.MIRModel;
import MITI.sdk.validation.MIRValidation;
import MITI.util.Log;
import MITI.util.Message;
import MITI.util.Resource;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Generic Metadata-based Import bridge
 * <p>
 * This bridge uses the <i>Metadata</i> based functionality offered by
 * the JDBC package in order to reverse-engineer generic relational
 * databases
 */
public class MIRJdbcImport implements JavaImportBridge
{
    // -------------------------------------------------------------------------
    // Message array
    // -------------------------------------------------------------------------

    /**
    * Static message indices into the message array
    * @see MITI.bridges.BridgeMessages#getMessage
    * @see MITI.bridges.BridgeMessages#log
    */

    static BridgeMessages.BridgeMessageId MSG_CANCELED = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_CONNECTION_FAILED = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_CANNOT_GET_METADATA = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_SQL_EXCEPTION_CAUGHT = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_INTERNAL_ERROR = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_I_CREATE_TYPE = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_JAVA_TYPE_DOES_NOT_MATCH = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_READ_INPUT_FAILED = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_WRITE_OUTPUT_FAILED = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_INVALID_PROPERTY = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_NO_PROPERTY_PROVIDED = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_PROPERTY_NOT_PROVIDED = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_CHECK_FAILED = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_LOAD_DRIVER_FAILED = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_CLOSE_CONNECTION_FAILED = new BridgeMessages.BridgeMessageId();

    static BridgeMessages.BridgeMessageId MSG_NOT_SUPPORTED = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_NOT_SUPPORTED_TABLE = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_NOT_SUPPORTED_PROCCOLUMNRESULT = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_PRIMARY_KEY_COLUMN_ERROR = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_INDEX_COLUMN_ERROR = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_REFERENCE_ACROSS_MODELS = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_DUPLICATE_KEY = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_LOOP_KEY = new BridgeMessages.BridgeMessageId();

    static BridgeMessages.BridgeMessageId MSG_CANNOT_GET_PRIMARY_KEY = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_CANNOT_GET_FOREIGN_KEY = new BridgeMessages.BridgeMessageId();

    static BridgeMessages.BridgeMessageId MSG_ATTR_CONSTRAINT = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_PARSE_CONSTRAINT = new BridgeMessages.BridgeMessageId();

    static BridgeMessages.BridgeMessageId MSG_NO_TABLES = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_NO_PRIMARY_FOR_FOREIGN_KEY = new BridgeMessages.BridgeMessageId();

    static BridgeMessages.BridgeMessageId MSG_ACCESS_CATALOG = new BridgeMessages.BridgeMessageId();

    static BridgeMessages.BridgeMessageId MSG_SQL_EXCEPTION_TYPE = new BridgeMessages.BridgeMessageId();

    static BridgeMessages.BridgeMessageId MSG_NO_ATTR_TYPE = new BridgeMessages.BridgeMessageId();

    static BridgeMessages.BridgeMessageId MSG_NO_TABLE_PROC_ASSN = new BridgeMessages.BridgeMessageId();

    static BridgeMessages.BridgeMessageId MSG_ORACLE_SPECIFIC = new BridgeMessages.BridgeMessageId();

    static BridgeMessages.BridgeMessageId MSG_DUPLICATE_PROC_NAMES = new BridgeMessages.BridgeMessageId();

    static BridgeMessages.BridgeMessageId MSG_FOREIGN_KEY_ERROR = new BridgeMessages.BridgeMessageId();

    static BridgeMessages.BridgeMessageId MSG_TYPES = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_TABLES = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_COLUMNS = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_TABLE = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_SQLVIEW = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_PROCEDURES = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_ARGUMENTS = new BridgeMessages.BridgeMessageId();

    /**
    * Bridge message array declaration
    * @see MITI.bridges.BridgeMessages#getMessage
    */

    static BridgeMessages.BridgeMessageArray messageArray = new BridgeMessages.BridgeMessageArray(
        new Object[][] {
            {MSG_CANCELED, "Import operation has been canceled"},
            {MSG_CONNECTION_FAILED, "Connection to the database (with URL {0}) failed"},
            {MSG_CANNOT_GET_METADATA, "Cannot get a DatabaseMetaData object."},
            {MSG_SQL_EXCEPTION_CAUGHT, "{0} raised an SQL Exception ({1})"},
            {MSG_INTERNAL_ERROR, "Internal error: {0}"},
            {MSG_I_CREATE_TYPE, "$internal_error failed to create the Type {0}"},
            {MSG_JAVA_TYPE_DOES_NOT_MATCH, "SQL type {0} does not match a Java Type"},
            {MSG_READ_INPUT_FAILED, "Failed to open or read the input file {0}"},
            {MSG_WRITE_OUTPUT_FAILED, "Failed to write the properties into the file {0}"},
            {MSG_INVALID_PROPERTY, "The value of the property {0} is not set or is invalid"},
            {MSG_NO_PROPERTY_PROVIDED, "No properties have been provided"},
            {MSG_PROPERTY_NOT_PROVIDED, "The property {0} is set to {1} in the input file"},
            {MSG_CHECK_FAILED, "The input properties are not valid"},
            {MSG_LOAD_DRIVER_FAILED, "Failed to load the JDBC driver class {0}"},
            {MSG_CLOSE_CONNECTION_FAILED, "Failed to close the connection"},

            {MSG_NOT_SUPPORTED, "The mapping of {0} is not supported"},
            {MSG_NOT_SUPPORTED_TABLE, "The mapping of {0} table is not supported"},
            {MSG_NOT_SUPPORTED_PROCCOLUMNRESULT, "The mapping of Procedure column of type procedureColumnResult is not supported"},
            {MSG_PRIMARY_KEY_COLUMN_ERROR, "Cannot find an Attribute that map the Primary Key column {0}"},
            {MSG_INDEX_COLUMN_ERROR, "Index {0} has a column {1} but the table does not contain this attribute"},
            {MSG_REFERENCE_ACROSS_MODELS, "Key reference across catalogs ({0}, {1}) is not supported"},
            {MSG_DUPLICATE_KEY, "{0} : A similar Foreign Key is already defined between the tables {1} and {2}. The Foreign Key is not imported"},
            {MSG_LOOP_KEY, "A column of the Foreign Key {0} of the Table {1} is also in the Primary Key of this table. The Foreign Key is not imported"},

            {MSG_CANNOT_GET_PRIMARY_KEY, "Cannot retrieve the Primary Keys from the database {0}"},
            {MSG_CANNOT_GET_FOREIGN_KEY, "Cannot retrieve the Foreign Keys from the database {0}"},

            {MSG_ATTR_CONSTRAINT, "A contraint on {0} is ignored because it contains a reference to the unknown attribute {1}"},
            {MSG_PARSE_CONSTRAINT, "The bridge cannot parse the constraint '{0}'"},

            {MSG_NO_TABLES, "The model contains no table or the bridge cannot retrieve them. Check the Catalog and Schema properties are set according to the target database."},
            {MSG_NO_PRIMARY_FOR_FOREIGN_KEY, "A Relationship has been found but the bridge could not retrieve the Primary Key. The Relationship is not imported"},

            {MSG_ACCESS_CATALOG, "Importing from an Access database. The value set in the Catalog field is ignored"},

            {MSG_SQL_EXCEPTION_TYPE, "Failed to import type {0}. SQL Exception is: {1}"},

            {MSG_NO_ATTR_TYPE, "The attribute {0} in class {1} does not have a type. Connecting it to a default type."},

            {MSG_NO_TABLE_PROC_ASSN, "Failed to retrieve the association between Tables and Procedures. Error is: {0}"},

            {MSG_ORACLE_SPECIFIC, "Failed to retrieve Oracle specific information. Error is: {0}"},

            {MSG_DUPLICATE_PROC_NAMES, "Found Several Procedures with name {0}: Their arguments might not import correctly."},

            {MSG_FOREIGN_KEY_ERROR, "Foreign Key Error: {0}"},


            {MSG_TYPES, "Importing Types..."},
            {MSG_TABLES, "Importing Tables..."},
            {MSG_COLUMNS, "Importing Columns..."},
            {MSG_TABLE, "Importing columns, keys and indices of Table {0}..."},
            {MSG_SQLVIEW, "Importing columns of SQL View {0}..."},

            {MSG_PROCEDURES, "Importing Stored Procedures..."},
            {MSG_ARGUMENTS, "Importing Arguments of the Stored Procedures..."}
        }
    );

    /**
     *  Option "Driver Class Name"
     */
    public static final String OptionDriverClass = "Driver class";

    /**
     *  Property "driver class name".
     */
    public static final String PropertyDriverClass = "DriverClass";


    /**
     *  Option "URL"
     */
    public static final String OptionURL = "URL";

    /**
     *  Property "URL".
     */
    public static final String PropertyURL = "URL";


    /**
     *  Option "User"
     */
    public static final String OptionUser = "User";

    /**
     *  Property "user".
     */
    public static final String PropertyUser = "user";
    /**
     *  Option "Password"
     */
    public static final String OptionPassword = "Password";

    /**
     *  Property "password".
     */
    public static final String PropertyPassword = "password";

    /**
     *  Option "Catalog"
     */
    public static final String OptionCatalog = "Catalog";

    /**
     *  Property "Catalog".
     */
    public static final String PropertyCatalog = "Catalog";

    /**
     *  Option "Schema"
     */
    public static final String OptionSchema = "Schema";

    /**
     *  Property "Schema".
     */
    public static final String PropertySchema = "Schema";

    /**
     *  Option for importing Views as Views.
     */
    public static final String OptionImportViews = "Import views";

    /**
     *  Values of ImportViews property.
     */
    public static final String OptionImportViewsAsViews = "As Views";
    public static final String OptionImportViewsAsTables = "As Tables";
    public static final String OptionImportViewsNone = "do not import Views";

    /**
     *  Property "ImportViews".
     */
    public static final String PropertyImportViews = "ImportViews";

    /**
     *  Option name for import system tables.
     */
    public static final String OptionImportSystemClassifiers = "Import system tables";
    /**
     *  Property name for import system tables.
     */
    public static final String PropertyImportSystemClassifiers = "ImportSystemTables";

    /**
     *  Option name for import stored procedures.
     */
    public static final String OptionImportStoredProcedures = "Import stored procedures";

    /**
     *  Property name for import stored procedures.
     */
    public static final String PropertyImportStoredProcedures = "ImportStoredProcedures";

    /**
     *  Option name for import synonyms and aliases.
     */
    public static final String OptionImportSynonyms = "Import synonyms, aliases, nicknames";

    /**
     *  Property name for import synonyms and aliases.
     */
    public static final String PropertyImportSynonyms = "ImportSynonyms";

    /**
     * This string can be used as a value for any property in order to
     * designate that it is "unknown".
     * When a connection property is set to this value, it is cleared
     * and reported as not provided.
     */
    public static final String UNKNOWN = "<unknown>";



    /**
     *  Option "Has catalog constraint"
     */
    public static final String OptionHasCatalog = "Use catalog constraint";

    /**
     *  Option "Has schema constraint"
     */
    public static final String OptionHasSchema = "Use schema constraint";

    /**
     *  Option "Driver Specific Parameters"
     */
    public static final String OptionDriverParameters = "Driver specific parameters";

    /**
     *  Property "driver parameter names". Property string
     *  is a series of parameter names delimited by a semicolon (;).
     */
    public static final String PropertyDriverParameters = "PropertyNames";

    /**
     *  Option "View definition extracting SQL"
     */
    public static final String OptionViewDefinitionTextSql = "View definition extracting SQL";

    /**
     *  Property "View definition extracting SQL". It is SQL text
     *  statement to extract view definition text from driver specific
     *  table.
     */
    public static final String PropertyViewDefinitionTextSql = "View definition extracting SQL";

    /**
     *  Resource provides an access to the resource file containing option
     *  labels and bridge specific messages.
     *
     *  @see MITI.util.Resource
     */
    private Resource resource;

    /**
     *  Properties used by the bridge.
     */
    private Properties properties;

    /**
     *  Path of the properties file.
     */
    private String filepath;

    /**
     * Translates a label through the "Bridges" resource. When that resource could not be loaded,
     * run() leaves it null and the label is returned as it was given.
     */
    public String uiString(String s)
    {
        return resource != null ? resource.uiString(s) : s;
    }

    /**
     * Returns a property indicated by a RESOURCE_STRING key, null if not set.
     *
     *  @param s a key that indicates the name for the needed property.
     */
    public String getProperty(String s)
    {
        // Before any property has been set, this returns null rather than throwing.
        return properties == null ? null : properties.getProperty(s);
    }

    /**
     * Returns a property indicated by a RESOURCE_STRING key, def if not set.
     *
     *  @param s a key that indicates the name for the needed property.
     *  @param def the default value to be returned if the desired property
     *              has not neen set before.
     */
    public String getProperty(String s, String def)
    {
        // When there is no Properties object yet, the default is returned as it is.
        return properties == null ? def : properties.getProperty(s, def);
    }

    /**
     * Sets a property referenced by a resource path .
     * @param key a name for a property
     * @param value the value of the corresponding property
     */
    public void setProperty(String key, String value)
    {
        // The Properties object is created lazily on the first write, so getters must keep
        // handling a null one.
        if(properties == null)
            properties = new Properties();
        properties.put(key, value);
        // Any change to the properties closes and drops the prepared SQLImport. _checkProperties
        // must then run again so that a new connection picks up the new values.
        closeBridge();
        bridge = null;
    }

    /**
     *  Returns enumeration of properties provided to or obtained from
     *  getProperty method.
     */
    public Enumeration getPropertyNames()
    {
        // Returns null instead of an empty enumeration when no properties exist, so callers must
        // check for null.
        return properties == null ? null : properties.propertyNames();
    }

    /**
     * Sets the properties object.
     * @param p properties
     */
    public void setProperties(Properties p)
    {
        // This replaces the whole property set, not a merge, and it also closes and drops any
        // prepared SQLImport.
        properties = p;
        closeBridge();
        bridge = null;
    }

    /**
    * Returns compiled properties object
    */
    Properties getProperties()
    {
        // This returns the live object, not a copy, so changes the caller makes are seen by the
        // bridge.
        return properties;
    }

    /**
     * Returns filepath
     */
    public String getFilepath()
    {
        return filepath;
    }

    /**
     * Sets a pathname that refers to a file that contains
     * a list of properties needed by bridge to perform job.
     * The file is read with {@link Properties#load}.
     * @param pathname a path to the input file.
     * @exception MIRException if error occured while trying to open
     *  or read property file.
     */
    public void setFilepath(String pathname) throws MIRException
    {
        // The path is stored even when it is null or empty. run() later passes this stored value
        // back into this method.
        this.filepath = pathname;

        // A null or empty path keeps the current properties instead of clearing them, so options
        // set in run() survive the setFilepath(filepath) call there.
        if(pathname == null || pathname.length() == 0)
            return;

        try
        {
            // A successful read replaces every property set so far, including those that run()
            // built from options.
            properties = readFile(pathname);
            closeBridge();
            bridge = null;
        }
        catch(Exception e)
        {
            // Severity 3 is the error level used throughout this class. A failed read is logged
            // when a log is present and always rethrown.
            Message message = messages.getMessage(MSG_READ_INPUT_FAILED, pathname, (byte) 3);
            if(log != null)
                log.addException(e, message);
            throw new MIRException(message);
        }
    }

    /**
     * Reads a file and extracts properties
     * @param pathname a name of the input file.
     */
    public static Properties readFile(String pathname) throws FileNotFoundException, IOException
    {
        Properties p = new Properties();
        // If the file cannot be opened, the constructor throws before the try block, so there is
        // nothing to close yet.
        FileInputStream s = new FileInputStream(pathname);
        try
        {
            // Properties.load reads the standard key=value format, and a key that appears more
            // than once keeps its last value.
            p.load(s);
        }
        finally
        {
            if(s != null)
                s.close();
        }
        return p;
    }

    /**
     * An event log provides assistance for debugging purpose
     */
    private Log log;

    public void setLog(Log log)
    {
        this.log = log;
    }

    public Log getLog()
    {
        return log;
    }
    
    // -------------------------------------------------------------------------
    //  JavaImportBridge implementation
    // -------------------------------------------------------------------------
    
    private SQLImport bridge;
    // run() replaces this with the host's messages; checkProperties and setFilepath may come first.
    private BridgeMessages messages = new BridgeMessages(0, messageArray.messages);

    /**
     * Runs the bridge and generates the model
     *
     *  @param options a set of options passed to the bridge.
     *
     *  @param messages the object for indication of bridge messages.
     *
     *  @param log an event log provides support for debugging purpose
     *
     *  @exception MIRException if operation fails.
     *
     *  @return Resulting model.
     */
    public MIRModel run(ArrayList options, BridgeMessages messages, Log log)
        throws MIRException
    {
        boolean useCatalog = false;
        boolean useSchema = false;
        String catalog = "";
        String schema = "";

        // The log and messages are stored on the instance before any other step, because
        // setFilepath, _checkProperties and setUnknown all use them.
        this.log = log;
        this.messages = messages;
        messages.setLog(log);

        try
        {
            // Loading the resource is best effort. Any failure, including an Error, leaves labels
            // untranslated instead of stopping the import.
            resource = new Resource("Bridges");
        }
        catch(Throwable e)
        {
            resource = null;
        }

        // log is dereferenced here without a check, so run() requires a non-null log.
        log.addResource("Bridges");

        try
        {
            int count = options.size();
            for(int i = 0; i < count; i++)
            {
                OptionInfo option = (OptionInfo)options.get(i);
                String optionName = option.getName();
                String optionValue = option.getSpecifiedValue();
                // An option with no specified value is stored as an empty string, so the
                // setProperty calls below never receive null.
                if(optionValue == null)
                    optionValue = "";

                // Option names are matched exactly and case-sensitively. Any name that is not
                // listed is stored under its own name, which is how driver-specific parameters
                // named in PropertyNames reach addValue.
                if(optionName.compareTo(OptionDriverClass) == 0)
                    setProperty(PropertyDriverClass, optionValue);
                else
                if(optionName.compareTo(OptionURL) == 0)
                    setProperty(PropertyURL, optionValue);
                else
                if(optionName.compareTo(OptionUser) == 0)
                    setProperty(PropertyUser, optionValue);
                else
                if(optionName.compareTo(OptionPassword) == 0)
                    setProperty(PropertyPassword, optionValue);
                else
                if(optionName.compareTo(OptionHasCatalog) == 0)
                    useCatalog = optionValue.compareToIgnoreCase("true") == 0;
                else
                if(optionName.compareTo(OptionCatalog) == 0)
                    catalog = optionValue;
                else
                if(optionName.compareTo(OptionHasSchema) == 0)
                    useSchema = optionValue.compareToIgnoreCase("true") == 0;
                else
                if(optionName.compareTo(OptionSchema) == 0)
                    schema = optionValue;
                else
                if(optionName.compareTo(OptionImportViews) == 0)
                    setProperty(PropertyImportViews, optionValue);
                else
                if(optionName.compareTo(OptionImportSystemClassifiers) == 0)
                    setProperty(PropertyImportSystemClassifiers, optionValue);
                else
                if(optionName.compareTo(OptionImportStoredProcedures) == 0)
                    setProperty(PropertyImportStoredProcedures, optionValue);
                else
                if(optionName.compareTo(OptionImportSynonyms) == 0)
                    setProperty(PropertyImportSynonyms, optionValue);
                else
                if(optionName.compareTo(OptionDriverParameters) == 0)
                    setProperty(PropertyDriverParameters, optionValue);
                else
                if(optionName.compareTo(OptionViewDefinitionTextSql) == 0)
                    setProperty(PropertyViewDefinitionTextSql, optionValue);
                else
                    setProperty(optionName, optionValue);
            }

            // Catalog is set only when the catalog constraint is used
            if(useCatalog)
                setProperty(PropertyCatalog, catalog);

            // Schema is set only when the schema constraint is used
            if(useSchema)
                setProperty(PropertySchema, schema);

            // This re-reads the stored file path. A non-empty path therefore overrides every
            // property set from the options above.
            setFilepath(filepath);

            MIRModel model = null;
            // checkProperties builds this.bridge only when it returns true, so bridge.run() is
            // reached only after a successful check.
            if(checkProperties())
            {
                model = bridge.run();
            }

            // A null model, either from a failed check or from SQLImport itself, is returned as
            // null without validation.
            if(model == null)
                return null;
                
            // A model that fails validation is discarded, and null is returned instead of a
            // partial model.
            if(!MIRValidation.validate(model, MIRValidation.VALID_DEBUG, log))
                return null;
            return model;
        }
        catch(MIRSQLException e)
        {
            // Each exception is logged and then rethrown as a plain MIRException carrying the same
            // message object.
            log.addMessage(e.message);
            throw new MIRException(e.message);
        }
        catch(MIRException e)
        {
            log.addMessage(e.message);
            throw new MIRException(e.message);
        }
        catch(RuntimeException e)
        {
            // An unexpected runtime failure is reported as an internal error at severity 3. Its
            // stack trace also goes to standard error.
            e.printStackTrace();
            // internal error
            Message message = messages.getMessage(MSG_INTERNAL_ERROR, e, (byte) 3);
            log.addMessage(message);
            throw new MIRException(message);
        }
        finally
        {
            // The connection is closed on every exit path, including failures. A failure to close
            // is only logged at severity 2, so it never hides the main result.
            if(bridge != null)
            {
                try
                {
                    bridge.closeConnection();
                }
                catch(Throwable ee)
                {
                    messages.log(MSG_CLOSE_CONNECTION_FAILED, (byte) 2);
                }
            }
        }
    }

    /**
     * Closes the connection of the prepared SQLImport, if any, before it is dropped. A failure to
     * close is only logged at severity 2, as in run().
     */
    private void closeBridge()
    {
        if(bridge != null)
        {
            try
            {
                bridge.closeConnection();
            }
            catch(Throwable ee)
            {
                messages.log(MSG_CLOSE_CONNECTION_FAILED, (byte) 2);
            }
        }
    }

    /**
     * Returns the set of messages that are allowed to be issued by the bridge
     */
    public ArrayList getMessages()
    {
        // This is the shared static message list for every instance of the bridge.
        return messageArray.messages;
    }

    /**
     * Checks validity of properties imported from the profile file
     */
    public boolean checkProperties()
    {
        try
        {
            // Each failure has already been logged inside _checkProperties when a log is present,
            // so here it only becomes a false result.
            _checkProperties(true);
            return true;
        }
        catch(MIRException e)
        {
            return false;
        }
    }

    /**
     * Validates the properties and, on success, creates and configures this.bridge. When the flag
     * is false, or when there is no log, problems are thrown but not logged.
     */
    void _checkProperties(boolean checkProperties) throws MIRException
    {
        // Holds the last failure found, so several problems can be logged in one pass. Only the
        // last of them is thrown, at the end.
        MIRException exc = null;
        if(log == null)
            checkProperties = false;
            
        // With no properties at all, nothing further can be checked, so this fails immediately.
        if(properties == null)
        {
            Message message = messages.getMessage(MSG_NO_PROPERTY_PROVIDED, (byte) 3);
            if(checkProperties)
                log.addMessage(message);
            throw new MIRException(message);
        }

        String driverClassName = properties.getProperty(PropertyDriverClass);
        // The driver class is optional. When it is absent or empty, loading is skipped and the
        // driver is left for JDBC to locate.
        if(driverClassName != null && driverClassName.length() != 0)
        {
            // The UNKNOWN value is cleared in the stored properties and reported, and this
            // property is never loaded as a class.
            if(driverClassName.equals(UNKNOWN))
            {
                exc = setUnknown(PropertyDriverClass, checkProperties);
                driverClassName = "";
            }
            else
            try
            {
                // Loading the class lets a JDBC driver register itself through its static
                // initializer before SQLImport connects.
                Class.forName(driverClassName);
            }
            catch(Exception e)
            {
                Message message = messages.getMessage(MSG_LOAD_DRIVER_FAILED, driverClassName, (byte) 3);
                if(checkProperties)
                    log.addMessage(message);
                exc = new MIRException(message);
            }
        }

        String url = properties.getProperty(PropertyURL);
        // The URL is the only property that is required. When it is empty or missing, validation
        // fails.
        if(url == null || url.length() == 0)
        {
            // Missing a value
            Message message = messages.getMessage(MSG_INVALID_PROPERTY, PropertyURL, (byte) 3);
            if(checkProperties)
                log.addMessage(message);
            exc = new MIRException(message);
        }
        else
        if(url.equals(UNKNOWN))
        {
            exc = setUnknown(PropertyURL, checkProperties);
            url = "";
        }

        String user = properties.getProperty(PropertyUser);
        // User, password, catalog and schema are all optional. Only the UNKNOWN value makes them
        // fail, and it is replaced by an empty string first.
        if(user != null && user.equals(UNKNOWN))
        {
            exc = setUnknown(PropertyUser, checkProperties);
        }

        String password = properties.getProperty(PropertyPassword);
        if(password != null && password.equals(UNKNOWN))
        {
            exc = setUnknown(PropertyPassword, checkProperties);
        }

        String catalog = properties.getProperty(PropertyCatalog);
        if(catalog != null && catalog.equals(UNKNOWN))
        {
            exc = setUnknown(PropertyCatalog, checkProperties);
        }

        String schema = properties.getProperty(PropertySchema);
        if(schema != null && schema.equals(UNKNOWN))
        {
            exc = setUnknown(PropertySchema, checkProperties);
        }

        String importViewsValue = properties.getProperty(PropertyImportViews);
        // Any value other than the three accepted ones falls back to not importing views. Case is
        // ignored, but the value is passed on with its original spelling.
        String importViews = OptionImportViewsNone;
        if(importViewsValue != null &&
            (importViewsValue.compareToIgnoreCase(OptionImportViewsAsViews) == 0 ||
             importViewsValue.compareToIgnoreCase(OptionImportViewsAsTables) == 0 ||
             importViewsValue.compareToIgnoreCase(OptionImportViewsNone) == 0))
            importViews = importViewsValue;

        String importSystemTables = properties.getProperty(PropertyImportSystemClassifiers);
        // Only "true", in any case, turns these switches on. A missing value or any other text
        // means false.
        boolean isSystemTables = importSystemTables != null && importSystemTables.compareToIgnoreCase("true") == 0;

        String importStoredProcedures = properties.getProperty(PropertyImportStoredProcedures);
        boolean isStoredProcedures = importStoredProcedures != null && importStoredProcedures.compareToIgnoreCase("true") == 0;

        String importSynonyms = properties.getProperty(PropertyImportSynonyms);
        boolean isSynonyms = importSynonyms != null && importSynonyms.compareToIgnoreCase("true") == 0;

        // Every property has been checked and logged before this line, and failing here means no
        // connection is attempted.
        if(exc != null)
            throw exc;

        Properties customProperties = new Properties();

        // The value is read again here instead of reusing user, so that a value cleared by
        // setUnknown is seen. That path has already thrown, though, so this is the original value.
        String userValue = properties.getProperty(PropertyUser);
        if(userValue != null)
            customProperties.put(PropertyUser, userValue);

        String passwordValue = properties.getProperty(PropertyPassword);
        if(passwordValue != null)
            customProperties.put(PropertyPassword, passwordValue);
            
        // Example: "a;;b;" passes a and b to addValue. The empty piece between the two semicolons
        // and the empty tail after the last one are skipped.
        String names = properties.getProperty(PropertyDriverParameters);
        if(names != null && names.length() > 0)
        {
            int start = 0;
            int sep = names.indexOf(';');
            while(sep != -1)
            {
                // An empty name, caused by a leading or a doubled semicolon, is skipped.
                if(sep - start > 0)
                    addValue(customProperties, names.substring(start, sep));

                start = sep + 1;
                sep = names.indexOf(';', start);
            }

            // name can be omitted in case if semicolumn is tailing the list
            String name = names.substring(start);
            if(name.length() > 0)
                addValue(customProperties, name);
        }

        // Catalog and schema may be null when the constraint option was off. Null is passed to
        // SQLImport in that case.
        String c = properties.getProperty(PropertyCatalog);
        String s = properties.getProperty(PropertySchema);
        String definitionSQL = properties.getProperty(PropertyViewDefinitionTextSql);

        // Connect to the database, closing the connection of an SQLImport prepared before
        closeBridge();
        try
        {
            // The SQLImport constructor may connect right away. A MIRSQLException from it is
            // turned into a MIRException that keeps the SQL cause.
            bridge = new SQLImport(url, customProperties, c, s, definitionSQL, log, messages);
            bridge.setImportViews(importViews);
            bridge.setImportSystemClassifiers(isSystemTables);
            bridge.setImportStoredProcedures(isStoredProcedures);
            bridge.setImportSynonyms(isSynonyms);
        }
        catch(MIRSQLException e)
        {
            if(checkProperties)
                log.addException(e.getSQLException(), e.getMessageObject());
            throw new MIRException(e.getMessageObject(), e.getSQLException());
        }
    }

    /**
     * Clears the property to an empty string as a side effect and returns the error to be thrown
     * later, instead of throwing it now.
     */
    private MIRException setUnknown(String property, boolean checkProperties)
    {
        properties.put(property, "");
        Message message = messages.getMessage(MSG_PROPERTY_NOT_PROVIDED, property, UNKNOWN, (byte) 3);
        if(checkProperties)
            log.addMessage(message);
        return new MIRException(message);
    }

    /**
     * Copies a named driver parameter into the connection properties only when it has a value. A
     * name that is listed but not set is dropped silently.
     */
    private void addValue(Properties customProperties, String name)
    {
        String value = properties.getProperty(name);
        if(value != null)
            customProperties.put(name, value);
    }
}
