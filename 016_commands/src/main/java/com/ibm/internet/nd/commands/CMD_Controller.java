package com.ibm.internet.nd.commands;

import com.ibm.internet.nd.consultant.CSL_AccessLB;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_BaseServer;
import com.ibm.internet.nd.server.SRV_CommandHandler;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

//-----------------------------------------------------------------------------
/*!
  This is the CMD_Controller.java
  This abstract superclass implements the set and report commands for the
  component which subclasses it.
*/
public abstract class CMD_Controller
{
	protected String thisComponent; 	//!< Set by subclass to identify component
	protected String thisCommand;   	//!< Set by subclass to identify command
	protected SRV_CommandHandler CmdHandler; // valid command list
	
  /*!
  	Set by ALL commands and used to return errors, success, and debug messages.
  */
  protected RMI_ResponseVector vResponse = new RMI_ResponseVector();
  
  //---------------------------------
  /*!
  	These constants are for use by this class and its subclasses.
  	They indicate the parameter position for the controller keywords.
  */
  protected static final int LOGLEVEL = 0; //!< loglevel aka debug level
  protected static final int LOGSIZE  = 1; //!< logsize
  
	/*!
		Used by subclasses to indicate their own command.
		'thisCommand' is set by the subclass.
	*/
	public CMD_Controller(String thisCommand)
	{
		// Component id and command handler come from the shared server; the response vector is
		// created once per instance, so messages from successive commands on the same object
		// accumulate.
		this.thisComponent = SRV_BaseServer.getComponentId();
	  this.thisCommand = thisCommand;
	  // The return value is ignored; the call is kept only so the server is obtained before the
	  // command handler is read.
	  SRV_BaseServer.getServer();
	  CmdHandler = SRV_BaseServer.getCommandHandler();
	}
	/*!
		This is used to set the command when NO subclass is involved.
	*/
	public CMD_Controller()
	{
		this.thisComponent = SRV_BaseServer.getComponentId();
	  this.thisCommand = "controller";
	  SRV_BaseServer.getServer();
	  CmdHandler = SRV_BaseServer.getCommandHandler();
	}

  //------------------------------------------------------
  /*!
  	This variable contains all the keyword parsing strings
    used by this command set. The "set" command takes keyword/value pairs:
	<pre>set controller loglevel x logsize y</pre>
  */
  protected static String sSetKeywords = "loglevel logsize";
  
	/*!
		{@link Commands} set command
	*/
	public RMI_ResponseVector set(String args)
	{
		final String commandName = "set";

    try
    {
      StringTokenizer tokens = CMD_Utilities.TokenizeArgs(args);
      int countTokens = tokens.countTokens();
      // Steps by two because each keyword is followed by its value; an odd token count makes the
      // last nextToken throw, which is reported as missing arguments.
      for (int i = 0; i < countTokens; i += 2)
      {
  			String keyword = tokens.nextToken();
  			// An unknown keyword adds an error here but does not stop the loop; its value is
  			// skipped and later pairs are still applied.
  			int code = CMD_Utilities.ParseKeyword(vResponse, keyword, sSetKeywords);

  			String value = tokens.nextToken();
  			switch(code)
        {
  				//------------------------------------
  				// set loglevel
  				case LOGLEVEL:
            vResponse.addVector(SRV_BaseServer.getServer().setLogLevel(value));
  					break;
  				
  				//------------------------------------
  				// set logsize
  				case LOGSIZE:
            vResponse.addVector(SRV_BaseServer.getServer().setLogSize(value));
  					break;
  			} // end of switch
      } // end of for loop    
    } // end of try block
    catch (NoSuchElementException e)
    {
      vResponse.addError("MISSING_ARGUMENTS");
      getHelp(commandName);
    }
    catch (Exception e)
    {
      // The message key is prefixed with the component id, so each component needs its own key.
      vResponse.addError(thisComponent + "CONTROLLER_SET_BUG",e.getMessage());
    }
    return vResponse;
	}
  
  //------------------------------------------------------
  /*!
    This method is used to report the version, log settings, config file
    and consultants of the component.
  */
  public RMI_ResponseVector report(String args)
  {
    final String commandName = "report";
    RMI_ResponseVector rsv = new RMI_ResponseVector();
    SRV_BaseServer server = SRV_BaseServer.getServer();

    try // to retrieve the state and status info for all Consultants
    {
      // A negative log size is shown as "unlimited"; any other size is shown as its number.
      rsv.addInfo(thisComponent + "CONTROLLER_REPORT_INFO_BASE",
                        SRV_BaseServer.getVersion(),
                        new Integer(SRV_BaseServer.getLogLevel()),
												SRV_BaseServer.getLogSize() < 0 ? "unlimited" 
												: String.valueOf(SRV_BaseServer.getLogSize()));
			String fileName = SRV_BaseServer.getServer().getConfigFileName();
			if (null == fileName)
      {
        rsv.addInfo(thisComponent + "CONTROLLER_REPORT_INFO_NO_CONFIGFILE");
      }
	else
      {
			   rsv.addInfo(thisComponent + "CONTROLLER_REPORT_INFO_CONFIGFILE",fileName);
      }

      Enumeration enums = server.getLoadBalancers();
      rsv.addInfo(thisComponent + "CONTROLLER_REPORT_INFO_CONSULTANT_HEAD");
      if (enums.hasMoreElements() != true)
      {
        rsv.addInfo(thisComponent + "CONTROLLER_REPORT_NO_CONSULTANTS");
      }
      else
      {
        while(enums.hasMoreElements() == true)
        {
          CSL_AccessLB LBPlug = (CSL_AccessLB)(enums.nextElement());
          rsv.addInfo(thisComponent + "CONTROLLER_REPORT_INFO_CONSULTANT", 
                            LBPlug.getLoadBalancerId());
					// One started or not started line follows each load balancer id, then a blank
					// line separates entries.
					rsv.addInfo((LBPlug.getConsultant().isStarted() ?
														 "GUI_LABEL_STARTED" : "GUI_LABEL_NOT_STARTED"));
					// add a blank information line
					rsv.addInfo("NEWLINE");
        }
      }
    }
    catch (Exception e) // catch exceptions from server
    {
      // Errors go to the local rsv, not vResponse, so report output never mixes with earlier set
      // messages.
      rsv.addError(thisComponent + "CONSULTANT_REPORT_BUG",
                         e.getMessage());
    }
    return rsv;
  }

  /*!
	This method adds the help text for the given command to the response
	@param cmdName
  */
 protected void getHelp(String cmdName)
 {
 	vResponse.addVector(CmdHandler.getHelpFor(thisCommand, cmdName));
 }


}
