/*
 * Exports a source model to Rational Data Architect model files. It reads the export options,
 * decides whether to write a logical model, a physical model or both, and hands the work to
 * LogicalModelExport and PhysicalModelExport. run first checks the required options: base file
 * name, Directory, design level and target database. It then parses the optional X/Y scales and
 * version, and builds one base path that both exporters extend with their own file extension. The
 * message IDs and their text table are static and shared by every instance. Any Throwable raised
 * in run is logged together with its stack trace, then rethrown as an MIRException.
 */
package MITI.bridges.ibm.models.Export;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.OptionInfo;
import MITI.bridges.javabridge.JavaExportBridge;
import MITI.sdk.MIRModel;
import MITI.util.Log;
import MITI.util.Message;

import java.io.File;
import java.util.ArrayList;

// This is the main entry point of the Rational Data Architect Export Bridge
public class MIRIbmRationalDataArchitectExport implements JavaExportBridge{
	
	//-- Bridge Messages related staff --
	public static BridgeMessages.BridgeMessageId
		WRN_I_JAR_MISSING = new BridgeMessages.BridgeMessageId (),
		STS_CREATING_PHYSICAL_MODEL = new BridgeMessages.BridgeMessageId (),
		STS_SAVING_PHYSICAL_MODEL = new BridgeMessages.BridgeMessageId (),
		STS_CREATING_DATABASE = new BridgeMessages.BridgeMessageId (),
		STS_CREATING_SCHEMA = new BridgeMessages.BridgeMessageId (),
		STS_CREATING_FOREIGN_KEYS = new BridgeMessages.BridgeMessageId (),
		ERR_UNKNOWN_DATATYPE = new BridgeMessages.BridgeMessageId(),
		ERR_UNKNOWN_DATATYPE2 = new BridgeMessages.BridgeMessageId(),
		WRN_MANY_DATABASES = new BridgeMessages.BridgeMessageId(),
		WRN_NO_DATABASES = new BridgeMessages.BridgeMessageId(),
		ERR_COULD_NOT_CREATE_DATABASE = new BridgeMessages.BridgeMessageId(),
		ERR_COULD_NOT_CREATE_SCHEMA = new BridgeMessages.BridgeMessageId(),
		ERR_COULD_NOT_CREATE_TABLE = new BridgeMessages.BridgeMessageId(),
		ERR_COULD_NOT_CREATE_VIEW = new BridgeMessages.BridgeMessageId(),
		ERR_COULD_NOT_CREATE_ALIAS = new BridgeMessages.BridgeMessageId(),
		WRN_COULD_NOT_DETECT_DBTYPE = new BridgeMessages.BridgeMessageId(),
		ERR_COULD_NOT_CREATE_FILE = new BridgeMessages.BridgeMessageId(),
		STS_CREATING_TABLES_VIEWS = new BridgeMessages.BridgeMessageId(),
		STS_CREATING_ALIASES = new BridgeMessages.BridgeMessageId(),
		STS_CREATING_INDICES = new BridgeMessages.BridgeMessageId(),
		STS_CREATING_OPERATIONS = new BridgeMessages.BridgeMessageId(),
		STS_CREATING_VIEW_DEPENDENCIES = new BridgeMessages.BridgeMessageId(),
		STS_CREATING_DIAGRAM_IN_SCHEMA = new BridgeMessages.BridgeMessageId(),
		STS_CREATING_DIAGRAM = new BridgeMessages.BridgeMessageId(),
		STS_CREATING_LOGICAL_MODEL = new BridgeMessages.BridgeMessageId(),
		STS_SAVING_LOGICAL_MODEL = new BridgeMessages.BridgeMessageId(),
		STS_CREATING_PACKAGE = new BridgeMessages.BridgeMessageId(),
		STS_CREATING_ENTITIES = new BridgeMessages.BridgeMessageId(),
		ERR_COULD_NOT_CREATE_ENTITY = new BridgeMessages.BridgeMessageId(),
		STS_CREATING_RELATIONSHIPS = new BridgeMessages.BridgeMessageId(),
		STS_CREATING_DOMAINS = new BridgeMessages.BridgeMessageId(),
		WRN_DIAGRAM_NO_LAYOUT = new BridgeMessages.BridgeMessageId(),
		WRN_EXPLICIT_TARGET_DBTYPE = new BridgeMessages.BridgeMessageId();

	/**
	 * Pairs each message ID declared above with its text; {0} and {1} are placeholders for the
	 * arguments supplied when the message is reported.
	 */
	private static BridgeMessages.BridgeMessageArray
		messageArray = new BridgeMessages.BridgeMessageArray (
	new Object [][] { 
		{WRN_I_JAR_MISSING, ""},
		{STS_CREATING_PHYSICAL_MODEL, "Creating physical data model {0}"},
		{STS_SAVING_PHYSICAL_MODEL, "Saving physical data model {0}"},
		{STS_CREATING_DATABASE, "Creating Database {0}..."},
		{STS_CREATING_SCHEMA, "Creating Schema {0}..."},
		{STS_CREATING_FOREIGN_KEYS, "Creating Foreign Keys..."},
		{ERR_UNKNOWN_DATATYPE, "Could not map data type {0} with native data type {1}. Using CHAR"},
		{ERR_UNKNOWN_DATATYPE2, "Unknown data type {0}. Using CHAR"},
		{WRN_MANY_DATABASES, "Source model has multiple Databases. Using database {0}"},
		{WRN_NO_DATABASES, "Source model does not have any Databases"},
		{ERR_COULD_NOT_CREATE_DATABASE, "Could not create Database {0}"},
		{ERR_COULD_NOT_CREATE_SCHEMA, "Could not create Schema {0}"},
		{ERR_COULD_NOT_CREATE_TABLE, "Could not create Table {0}"},
		{ERR_COULD_NOT_CREATE_VIEW, "Could not create View {0}"},
		{ERR_COULD_NOT_CREATE_ALIAS, "Could not create Alias {0}"},
		{WRN_COULD_NOT_DETECT_DBTYPE, "Could not auto detect Database type {0}. Using {1}"},
		{ERR_COULD_NOT_CREATE_FILE, "Could not create file {0}"},
		{STS_CREATING_TABLES_VIEWS, "Creating Tables and Views of Schema {0}..."},
		{STS_CREATING_ALIASES, "Creating Aliases..."},
		{STS_CREATING_INDICES, "Creating Indices..."},
		{STS_CREATING_OPERATIONS, "Creating Triggers and Procedures..."},
		{STS_CREATING_VIEW_DEPENDENCIES, "Creating Views Dependencies..."},
		{STS_CREATING_DIAGRAM_IN_SCHEMA, "Creating Diagram {0} in Schema {1}..."},
		{STS_CREATING_LOGICAL_MODEL, "Creating logical data model {0}"},
		{STS_SAVING_LOGICAL_MODEL, "Saving logical data model {0}"},
		{STS_CREATING_PACKAGE, "Creating Package {0}..."},
		{STS_CREATING_ENTITIES, "Creating Entities..."},
		{ERR_COULD_NOT_CREATE_ENTITY, "Could not create Entity {0}"},
		{STS_CREATING_RELATIONSHIPS, "Creating Relationships and Generalizations..."},
		{STS_CREATING_DOMAINS, "Creating Domains..."},
		{STS_CREATING_DIAGRAM, "Creating Diagram {0}..."},
		{WRN_DIAGRAM_NO_LAYOUT, "Diagrams do not have layout information. Please arrange diagrams in the tool."},
		{WRN_EXPLICIT_TARGET_DBTYPE, "Setting the Database type to {0}"},
	});
  	
   	/**
   	 * These labels serve as keys for OptionInfo.getOptionValue, and the design-level values are
   	 * compared exactly (case-sensitively) against the option value in run.
   	 */
   	public static String
   		BO_RDA_PATH =  "Rational Data Architect install directory",
   		BO_BASE_FILE_NAME = "Base file name",
   		BO_DESIGN_LEVEL = "Design level",
   		BO_DESIGN_LEVEL_AUTODETECT = "Auto detect",
   		BO_DESIGN_LEVEL_LOGICAL_PHYSICAL = "Logical and physical",
   		BO_DESIGN_LEVEL_LOGICAL = "Logical only",
   		BO_DESIGN_LEVEL_PHYSICAL = "Physical only",
   		
   		BO_TARGET_DB = "Target database",
   		BO_TD_AUTODETECT = "Auto detect",
   		BO_X_SCALE = "Scale (in %) for X coordinates",
   		BO_Y_SCALE = "Scale (in %) for Y coordinates";
   	
    /**
     * Version option key and the labels run maps to the numbers 611, 610 and 700 passed on to both
     * exporters.
     */
    public static final String
    	OptionVersion = "Version",
    	OptionVersion611 = "6.1 FP1",
    	OptionVersion610 = "6.1",
    	OptionVersion700 = "7.0";
	    
    /**
     * Returns the list held by the static message table, so all instances expose the same list.
     */
    public ArrayList getMessages() {
        return messageArray.messages;
    }   
	
	/** @see JavaExportBridge#run */
	public void run (MIRModel model, ArrayList options, BridgeMessages messages, Log log) throws MIRException {
		// Everything runs inside this try, so failures from the option checks and from the
		// exporters all reach the logging catch block below.
		try {
			// The log is attached to the messages object before any exporter can report through
			// it.
			messages.setLog(log);
			log.addResource("Bridges");
		    
		    //get the configuration options
		    
		    //base filename
		    String baseFileName = OptionInfo.getOptionValue (options, BO_BASE_FILE_NAME);
		    
		    // A missing option is fatal, but an empty base file name is allowed and is replaced by
		    // the model name further down.
		    if (null == baseFileName) {throw new MIRException("Could not find '" + BO_BASE_FILE_NAME + "' configuration option");}
		    		    		    
		    //directory
		    String directory = OptionInfo.getOptionValue(options, "Directory");
		    
		    // The directory option is looked up by the literal key "Directory", not by one of the
		    // BO_ constants.
		    if (null == directory) {throw new MIRException("Could not find 'Directory' configuration option");}
		    
		    //design level
		    String designLevel = OptionInfo.getOptionValue (options, BO_DESIGN_LEVEL);
		    
		    if (null == designLevel) {throw new MIRException("Could not find '" + BO_DESIGN_LEVEL + "' configuration option");}
		    
		    //target db type
		    String targetDb = OptionInfo.getOptionValue (options, BO_TARGET_DB);
		    
		    if (null == targetDb) {throw new MIRException("Could not find '" + BO_TARGET_DB + "' configuration option");}
		    
		    //X and Y scale
		    int xScale, yScale;
		    
		    // Both scales are optional percentages: a missing value (null) or non-numeric text
		    // makes Integer.parseInt throw NumberFormatException, and the scale falls back to 100.
		    // For example, "150" gives 150, while "abc" gives 100.
		    String xScaleValue = OptionInfo.getOptionValue (options, BO_X_SCALE);
		    String yScaleValue = OptionInfo.getOptionValue (options, BO_Y_SCALE);

		    try {
		    	xScale = Integer.parseInt(xScaleValue);
		    } catch (NumberFormatException e) {
		    	xScale = 100;
		    }

		    try {
		    	yScale = Integer.parseInt(yScaleValue);
		    } catch (NumberFormatException e) {
		    	yScale = 100;
		    }
		    
		    
		    // For example, with Directory "out" and model name "Sales" on a system using '/',
		    // basePath becomes "out/Sales", and the exporters write "out/Sales.ldm" and/or
		    // "out/Sales.dbm".
		    if (0 == baseFileName.length())	{//use the model name
		    	 baseFileName = model.getName();
		    }//end if
		    
		    String basePath = directory + File.separator + baseFileName;
		    
		    boolean physicalModel = false,
		    		logicalModel = false;
		    		
		    // The design level must exactly match one of the four labels. Any other text leaves
		    // both flags false, so nothing is written and no error is raised.
		    if (0 == designLevel.compareTo(BO_DESIGN_LEVEL_LOGICAL)) {
		    	logicalModel = true;
		    } else if (0 == designLevel.compareTo(BO_DESIGN_LEVEL_PHYSICAL)) {
		    	physicalModel = true;
		    } else if (0 == designLevel.compareTo(BO_DESIGN_LEVEL_LOGICAL_PHYSICAL)) {
		    	logicalModel = true;
		    	physicalModel = true;
		    } else if (0 == designLevel.compareTo(BO_DESIGN_LEVEL_AUTODETECT)) {
				// model design level: 1 logical, 2 physical, 0 none
				if (1 == model.getDesignLevel())	{
					logicalModel = true;
				} else if (2 == model.getDesignLevel())	{
					physicalModel = true;
				} else if (0 == model.getDesignLevel())	{
					logicalModel = true;
					physicalModel = true;
				} //end if
		    }
		    
		    String version = OptionInfo.getOptionValue (options, OptionVersion);
		    int versionNumber = 700;
		    
		    // Unlike the options above, a missing Version option is not required, and a null here
		    // matches none of the labels. An unrecognised or missing version string leaves
		    // versionNumber at its default of 700.
		    if (OptionVersion611.equals(version))
		    	versionNumber = 611;
		    else if (OptionVersion610.equals(version))
		    	versionNumber = 610;
		    else if (OptionVersion700.equals(version))
		    	versionNumber = 700;
		    
		    
		    // The logical model is written before the physical one. If the logical export throws,
		    // the physical export is skipped because control jumps to the catch block.
		    if (logicalModel) {
		    	new LogicalModelExport(messages).exportModel(model, basePath + ".ldm", xScale, yScale, versionNumber);
		    }
		    
		    if (physicalModel) {
		    	// Only the physical export receives the target database option; the scales and
		    	// version go to both exporters.
		    	new PhysicalModelExport(messages).exportModel(model, basePath + ".dbm", targetDb, xScale, yScale, versionNumber);
		    }
		    

		} catch (Throwable e) {
						
			//we need to catch the stack trace into the log
			log.addMessage(new Message(e.toString(), (byte) 3, (byte) 1));
			
			// Each stack frame is logged as its own message, at the same level values as the
			// exception text above.
			StackTraceElement [] st = e.getStackTrace();
			
			for (int i=0; i < st.length; i++) {
				StackTraceElement s = st[i];
				
				log.addMessage(new Message(s.toString(), (byte) 3, (byte) 1));
			}
			
			// The MIRExceptions thrown for missing options are also caught here, so they too are
			// logged with a stack trace and rethrown wrapped. The new exception carries only the
			// text of e.toString().
			throw new MIRException (new Message(e.toString(), (byte) 3, (byte) 1));
		}
	}

	
	//*******
	// Main
	//*******
	public static void main (String [] args) {
		// Running the class directly performs no export; it only prints this hint.
		System.out.println("please use test cases to test this bridge.");
	}  
}
