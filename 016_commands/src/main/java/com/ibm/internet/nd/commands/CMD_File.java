package com.ibm.internet.nd.commands;

import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_BaseServer;
import com.ibm.internet.nd.server.SRV_CommandHandler;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

import org.apache.xerces.dom.DOMImplementationImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

//-----------------------------------------------------------------------------
/*!
  This implements the functionality of saving and loading edge server definitions.
  The Java class CMD_File implements the delete, load, save
	and report commands.
*/
public abstract class CMD_File
{
  protected String thisComponent; 	//!< Set by subclass to identify component
  protected String thisCommand;   	//!< Set by subclass to identify command  
  protected SRV_CommandHandler CmdHandler; //!< valid command list  
  
  /*!
    This is used by all commands to hold messages that are sent to the client
    and contains errors, information, or debugging.
  */
  protected RMI_ResponseVector vResponse = null;
  protected static final int FORCE = 0;
   
  /*!
  	This is used to set the command when NO subclass is involved.
  */
  public CMD_File()
  {
  	this.thisComponent = SRV_BaseServer.getComponentId();
    this.thisCommand = "file";
    SRV_BaseServer.getServer();
    CmdHandler = SRV_BaseServer.getCommandHandler();
    // The response vector must exist before initialize() runs, so a subclass may add messages
    // during initialization.
    vResponse = new RMI_ResponseVector();
		initialize();
  }
  
  /*!
  	Allows subclass to perform any initialization.
  */
  protected void initialize()
	{
	}
	
  //----------------------------------------------------
  /*!
    This variable contains all the keyword parsing strings
    used by the save command set.
  */
  protected static String sSaveKeywords = "force";

  //------------------------------
  /*!
    This command saves the current configuration to an XML file
    in the config directory.
    @param args contains a "filename" and optionally "force"
    @return the messages for the client
  */
	public RMI_ResponseVector save(String args)
	{
		final String commandName = "save";
    // Every command starts a fresh response vector, so messages from an earlier command are never
    // returned again.
    vResponse = new RMI_ResponseVector();
    String fileName = null;
		
    try
    {
      StringTokenizer tokens = CMD_Utilities.TokenizeArgs(args); // get all the input
			fileName = tokens.nextToken(); // get the first parameter: the fileName
      // Names without the extension get ".xml" added before the length and directory checks, so
      // "a" becomes "a.xml" and the limit of 255 applies to the full name.
      if (false == fileName.endsWith(".xml"))
      {
        // no extension identifier
        fileName = fileName + ".xml";
      }
      // ensure that the file name is not too long and stays in the config directory.
      if (fileName.length() > 255 || false == isInConfigDir(fileName))
      {
        vResponse.addError("INVALID_FILE_NAME", fileName);
      }
      else
      {
        boolean force = false; // default
        if (tokens.hasMoreTokens())
        {
          String forceString = tokens.nextToken();
          if ( null != forceString )
          {
            int code = CMD_Utilities.ParseKeyword(vResponse, forceString, sSaveKeywords);
            // Only "force" is accepted as a second token; any other word ends the command with the
            // error ParseKeyword already recorded.
            if (FORCE == code)
            {
              force = true; // delete file of extant name
            }
            else
            {
              return vResponse; // update error vector complete and added to result
            }
          }
        }
        File tempFile = new File(SRV_BaseServer.getConfigDir() + fileName);
        // if force option is indicated and file exists, delete it
        if ((true == force) && (true == tempFile.exists()))
        {
          // If the forced delete fails the file still exists, so the check below reports it as
          // already existing.
          if (true == tempFile.delete())
          {
            // delete succeeded
            vResponse.addSuccess("VALID_FILE_DELETE", fileName);
          }
        }
        // else if both did not pass, error -- existing file
        // if file does not exist, write it and save name as loaded config file
		if (false == tempFile.exists())
		{
          // create the output format
          OutputFormat outputFormat;
          outputFormat = new OutputFormat("xml", null, true);
          outputFormat.setIndent(2);
          // Create the output stream
          FileWriter outputStream = new FileWriter(tempFile);
          try
          {
          XMLSerializer serializer = new XMLSerializer(outputStream,
                                                       outputFormat);
          // create a DOM document, add elements for box and consultants        	
          DOMImplementationImpl domimplementationimpl = new DOMImplementationImpl();
          // The root element is named "nd_edge_"; the server then fills the document through
          // saveToXML.
          Document document = domimplementationimpl.createDocument(null, "nd_edge_", null);

          // have the server write all known data to the document
          document = SRV_BaseServer.getServer().saveToXML(document);

          // have the serializer serialize the data to the file
          serializer.serialize(document);
          }
          finally
          {
            outputStream.close();
          }
          
          // only change config file if save was successful
          SRV_BaseServer.getServer().setConfigFileName(fileName);
          vResponse.addSuccess("VALID_FILE_SAVE", fileName);
        }
        else
        {
          vResponse.addError("INVALID_FILE_EXISTS", fileName);
        }
      } // end of else of name >255 chars if statement
     } // end of try if statement
    catch (IOException e)
    {
      vResponse.addError("INVALID_FILE_SAVE", fileName);
    }
		return vResponse;
  }

  //------------------------------
  /*!
    This command loads a configuration XML file from the config directory.
    @param args contains a "filename"
    @return the messages for the client
  */
	public RMI_ResponseVector load(String args)
	{
		final String commandName = "load";
    vResponse = new RMI_ResponseVector();
    String fileName = null;
    StringTokenizer tokens = CMD_Utilities.TokenizeArgs(args); // get all the input
    // Expect a file name
		fileName = tokens.nextToken();
    if (false == fileName.endsWith(".xml"))
    {
      // no extension identifier
      fileName = fileName + ".xml";
    }
    if (fileName.length() > 255 || false == isInConfigDir(fileName))
    {
      vResponse.addError("INVALID_FILE_NAME", fileName);
    }
    else
    {
      File tempFile = new File(SRV_BaseServer.getConfigDir() + fileName);

      if (true == tempFile.exists())
      {
        // file exists, open it and load
      	DOMParser parser = new DOMParser(); // initialize the parser
      	String xmlFileName = SRV_BaseServer.getConfigDir() + fileName;
      	try
        {
         // Get the XML document
          parser.parse(xmlFileName);
          Document document = parser.getDocument();
          Element root = document.getDocumentElement();
          // Process the XML document
          RMI_ResponseVector tempVector =
            SRV_BaseServer.getServer().loadFromXML(root);
          vResponse.addVector(tempVector);
		  // The load adds to the current configuration, and the name is recorded as the config
		  // file even if some loaded commands failed.
		  vResponse.addInfo("VALID_FILE_APPENDLOAD", fileName);
          if (vResponse.containsError())
          {
            vResponse.addInfo("WARNING_SOME_COMMANDS_FAILED");
          }          
          SRV_BaseServer.getServer().setConfigFileName(fileName);
        }
		catch (SAXException saxe)
		{
			vResponse.addError("XML_FILE_PARSING_EXCEPTION", fileName, saxe.getMessage());
		}
		catch (IOException ioe)
		{
			vResponse.addError("XML_FILE_IO_EXCEPTION", fileName);
		}
      }
      else
      {
          vResponse.addError("INVALID_FILE_NONEXISTENT", fileName);
      }
    } // end of else of name >255 chars if statement
		return vResponse;
  }

  //------------------------------
  /*!
    This command deletes a configuration XML file from the config directory.
    @param args contains a "filename"
    @return the messages for the client
  */
	public RMI_ResponseVector delete(String args)
	{
		final String commandName = "delete";
    int success = 0; // failure until success proven
    vResponse = new RMI_ResponseVector();
    String fileName = null;
    StringTokenizer tokens = CMD_Utilities.TokenizeArgs(args); // get all the input
    // Expect a file name
		fileName = tokens.nextToken();
    if (false == fileName.endsWith(".xml"))
    {
      // no extension identifier
      fileName = fileName + ".xml";
    }
    if (fileName.length() > 255 || false == isInConfigDir(fileName))
    {
      vResponse.addError("INVALID_FILE_NAME", fileName);
    }
    else
    {
      File tempFile = new File(SRV_BaseServer.getConfigDir() + fileName);

      // Delete is attempted only for an existing file; a missing file or a failed delete both give
      // the same error.
      if ((true == tempFile.exists()) && (true == tempFile.delete()))
        {
          // *** add message that delete was successful
          vResponse.addSuccess("VALID_FILE_DELETE", fileName);
          success = 1; // delete succeeded
        }

      if (0 == success)
      {
        vResponse.addError("INVALID_FILE_DELETE", fileName);
      }
    } // end of else of name >255 chars if statement
		return vResponse;
  }

  //------------------------------
  /*!
    This command lists the XML files in the config directory.
    @param args is not used
    @return the messages for the client
  */
	public RMI_ResponseVector report(String args)
	{
		final String commandName = "report";
    vResponse = new RMI_ResponseVector();
    File tempFile = new File(SRV_BaseServer.getConfigDir());
    int numFiles = 0;
    // Check if the directory exist.  If not, then there are no files
    if (true == tempFile.exists())
    {
      String fileString = "";
      // Only names ending in ".xml" are listed, each indented two spaces on its own line.
      String[] fileNames = tempFile.list();

      for (int i = 0; i < fileNames.length; i++)
      {
        if (true == fileNames[i].endsWith(".xml"))
        {
          numFiles++;
          // add the file names to the fileNames string
          fileString += "  " + fileNames[i] + "\n";

        } // end of if file ends with proper extension
      } // end of for loop analyzing each file
      if (0 < numFiles)
      {
        vResponse.addSuccess("FILE_REPORT_HEADER");
        vResponse.addSuccess(fileString);
      }
      else
      {
        // A directory with no XML files is reported the same way as a missing directory.
        vResponse.addError("FILE_REPORT_EMPTY");
      }
    }
    else
    {
      vResponse.addError("FILE_REPORT_EMPTY");
    }
		return vResponse;
  }

	/*!
		This method adds the help text for the given command to the response
		@param cmdName
	*/
	protected void getHelp(String cmdName)
	{
	 	vResponse.addVector(CmdHandler.getHelpFor(thisCommand, cmdName));
	}

	/*!
		Checks that the given file name resolves to a file inside the config directory.
		@param fileName
	*/
	private static boolean isInConfigDir(String fileName)
	{
		try
		{
			// Canonical paths resolve ".." and links; appending the separator stops a sibling
			// directory whose name merely starts with the config directory name from passing the
			// prefix test.
			String base = new File(SRV_BaseServer.getConfigDir()).getCanonicalPath();
			if (false == base.endsWith(File.separator))
			{
				base = base + File.separator;
			}
			String path = new File(SRV_BaseServer.getConfigDir() + fileName).getCanonicalPath();
			return path.startsWith(base);
		}
		catch (IOException e)
		{
			// A path that cannot be resolved is treated as outside the config directory.
			return false;
		}
	}

} // end of CMD_File
