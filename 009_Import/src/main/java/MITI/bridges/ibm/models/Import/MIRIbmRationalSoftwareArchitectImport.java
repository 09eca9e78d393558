/*
 * Imports a model from an .emx or .uml2 file into a MIR model. run reads the "File" and
 * install-directory options, checks the file extension, hands both values to RSAModelImport and
 * validates what it returns. Any Throwable is caught and written to the log, and null is returned
 * in place of a model. The message ids declared here are tied to their texts in one static message
 * array, which getMessages exposes.
 */
package MITI.bridges.ibm.models.Import;

import MITI.bridges.BridgeMessages;
import MITI.bridges.BridgeMessages.BridgeMessageArray;
import MITI.bridges.BridgeMessages.BridgeMessageId;
import MITI.bridges.OptionInfo;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.sdk.MIRModel;
import MITI.sdk.validation.MIRValidation;
import MITI.util.Log;
import MITI.util.Message;

import java.io.File;
import java.util.ArrayList;

/**
 *	This bridge parse IBM Rational Software Architect XML files to MIR.
 */
public class MIRIbmRationalSoftwareArchitectImport implements JavaImportBridge   
{

	public static final int DEFAULT_HEIGHT = 1350;
	public static final int MINIMUM_HEIGHT = 300;
	public static final int DEFAULT_WIDTH = 2350;
	public static final int MINIMUM_WIDTH = 300;

	public static BridgeMessageId ERR_UNKNOWN_FILE_EXTENSION = new BridgeMessageId();  
	public static BridgeMessageId STS_LOADING_FILE = new BridgeMessageId();
	public static BridgeMessageId STS_LOADING_RESOURCE = new BridgeMessageId();
	public static BridgeMessageId STS_PROCESSING_DATATYPES = new BridgeMessageId();
	public static BridgeMessageId STS_PROCESSING_CLASSES = new BridgeMessageId();
	public static BridgeMessageId STS_PROCESSING_RELATIONSHIPS = new BridgeMessageId();
	public static BridgeMessageId STS_PROCESSING_DIAGRAMS = new BridgeMessageId();
	public static BridgeMessageId ERR_FILE_CANNOT_OPEN = new BridgeMessageId();
	/**
	 * Pairs each message id with its text; {0} is filled from the argument given when logging,
	 * such as the file name.
	 */
	private static BridgeMessageArray messageArray = new BridgeMessageArray(
		new Object [] []  {
				{ERR_UNKNOWN_FILE_EXTENSION, "Unknown file extension in {0}" },
				{STS_LOADING_FILE, "Loading file {0}..." },
				{STS_LOADING_RESOURCE, "Loading resource {0}..." },
				{STS_PROCESSING_DATATYPES, "Processing data types..." },
				{STS_PROCESSING_CLASSES, "Processing classes, interfaces and packages..." },
				{STS_PROCESSING_RELATIONSHIPS, "Processing relationships..." },
				{STS_PROCESSING_DIAGRAMS, "Processing diagrams..." },
				{ERR_FILE_CANNOT_OPEN, "Cannot open file {0}..." }  
			});
	
	/**
	 * Matched exactly against each option's name in run, so the caller must use this same string.
	 */
	public static final String OptionInstallPath  = "Rational Software Architect install directory";

	public ArrayList getMessages()
	{
		return messageArray.messages;
	}

	public MIRModel run(java.util.ArrayList optionList, BridgeMessages bridgeMessages, Log log)
	{
		bridgeMessages.setLog(log);
		MIRModel MDL = null;
		try
		{
			{	
				// Extract parameter settings from the OptionList
				String fName = new String();
				// Stays null when the option is absent, and is then passed to the importer as
				// null.
				String installDirPath = null;
				// If an option name appears more than once, the later value overwrites the earlier
				// one.
				for (int x = 0; x < optionList.size(); x++)
				{
					OptionInfo parm = (OptionInfo) optionList.get(x);

					if (parm.getName().equals("File"))
					{

						String Filename = parm.getValue();
						fName = Filename;
					}
					else if (parm.getName().equals(OptionInstallPath))
					{

						String installPathName = parm.getValue();
						installDirPath = installPathName;
					}
					
				}
				// Only the file-name part is tested, in lower case, so "Model.EMX" is accepted;
				// without a "File" option the test fails and the error below is logged.
				if((new File(fName).getName().toLowerCase().endsWith(".emx")) || (new File(fName).getName().toLowerCase().endsWith(".uml2")) ){
					MDL = new RSAModelImport(bridgeMessages).importRSAModel(fName,installDirPath);
				}else{
					bridgeMessages.log(ERR_UNKNOWN_FILE_EXTENSION, fName, (byte)3/*Error*/);
				}

				// Reached with null after an unknown extension or an empty import, so validation
				// is skipped.
				if (MDL == null) return null;

				// Validate the model
				if (MIRValidation.validate(MDL, MIRValidation.VALID_DEBUG, log) == false) return null;	

				return MDL;
			}
			
		}
		catch (Throwable e)
		{
			// Logs the exception, then each stack frame as its own error message, so the failure
			// ends in the same null result as a rejected file.
			log.addMessage(new Message(e.toString(), (byte)3/*Error*/, (byte)1));
			StackTraceElement [] s = e.getStackTrace();
			for( int i = 0; i < s.length; i++ )
			{ 
				StackTraceElement el = s[i];
				log.addMessage(new Message(el.toString(), (byte)3/*Error*/, (byte)1));
			}
			return null;
		}
	}

	/** Main for debugging. */
	public static void main(String[] args)
	{
		System.out.println("Please use test cases to run the bridge test.");
	}
	
}
