/*
 * Holds the fixed strings of the Cognos repository bridge: option names with some of their allowed
 * values, the object type names, and the pieces used to build name tests in paths.
 */
package MITI.bridges.cognos.repository.common;

/**
 * Constants used by the Cognos repository bridge
 */
public class Constants {
	public static final String OPTION_SERVER_URL = "Login Server URL";
	public static final String OPTION_LOGON_NAMESPACE = "Login Namespace";
	public static final String OPTION_LOGON_USER_NAME = "Login User";
	public static final String OPTION_LOGON_PASSWORD = "Login Password";
	public static final String OPTION_SEARCH_PATH = "Repository subset";
	public static final String OPTION_TMP_FILE = "TMP File";
	public static final String OPTION_IMPORT_MULTIPLE_MODELS = "Import multiple models";
	public static final String OPTION_REMOVE_TMP_FILE = "Remove temporary XML file";
	public static final String OPTION_BROWSE_MODE = "Repository browser mode";
	/**
	 * The one value defined here for the browser mode option.
	 */
	public static final String OPTION_BROWSE_MODE_ALL_CONTENT = "All content";
	public static final String OPTION_IMPORT_DEPENDENT_OBJECTS = "Add dependent objects";
	public static final String OPTION_IMPORT_OBJECTS_OF_TYPE = "Filter objects";
	/**
	 * The three values defined for the filter objects option.
	 */
	public static final String OPTION_VALUE_IMPORT_ALL = "Include all supported objects";
	public static final String OPTION_VALUE_IMPORT_MODELS = "Include Models only";
	public static final String OPTION_VALUE_IMPORT_REPORTS = "Include Reports only";
	public static final String OPTION_FAIL_EMPTY_QUERY = "Fail if query results are empty";
	
	/**
	 * Lists the twelve option names in an order that differs from their declarations, and leaves
	 * out the value strings such as the browse mode and filter choices.
	 */
	public static final String ALL_OPTIONS[] = { OPTION_SERVER_URL,
         OPTION_SEARCH_PATH, OPTION_TMP_FILE, OPTION_LOGON_NAMESPACE,
         OPTION_LOGON_USER_NAME, OPTION_LOGON_PASSWORD,
         OPTION_IMPORT_MULTIPLE_MODELS, OPTION_REMOVE_TMP_FILE,
         OPTION_BROWSE_MODE, OPTION_IMPORT_DEPENDENT_OBJECTS,
         OPTION_IMPORT_OBJECTS_OF_TYPE, OPTION_FAIL_EMPTY_QUERY};
   

	public static final String DEPENDENT_BRIDGE_OPTION_MODEL_NAME = "Model name";

	public static final String DEFAULT_VERSION_NAME = "1.0";

	/**
	 * Ends in a space, so a name appended directly gives "Stitching Sales".
	 */
	public static final String FORMAT_NAME_STITCHING = "Stitching ";

	public static final String CONTENT_PATH_NAME = "content";

	public static final String OBJECT_TYPE_REPOSITORY = "Repository";

	public static final String OBJECT_TYPE_FOLDER = "Folder";

	public static final String OBJECT_TYPE_PACKAGE = "Package";

	public static final String OBJECT_TYPE_MODEL = "Model";

	public static final String OBJECT_TYPE_REPORT = "Report";
	
	public static final String COGNOS_NAME_START_TAG = "[@name='";
	
	public static final String COGNOS_NAME_END_TAG = "']";
}
