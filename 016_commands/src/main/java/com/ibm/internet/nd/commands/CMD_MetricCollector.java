package com.ibm.internet.nd.commands;

import com.ibm.internet.nd.consultant.CSL_Consultant;
import com.ibm.internet.nd.metriccollector.MCL_MetricCollector;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_BaseServer;
import com.ibm.internet.nd.server.SRV_CommandHandler;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

//-----------------------------------------------------------------------------
/*!
  This is the CMD_MetricCollector.java
  This abstract superclass implements the set and report commands for the
  component which subclasses it.
*/
public abstract class CMD_MetricCollector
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
  	They indicate the parameter position for the set keywords.
  */
  protected static final int LOGLEVEL         = 0; //!< loglevel aka debug level
  protected static final int LOGSIZE          = 1; //!< logsize
  /**
   * Sleep time and both time-outs are entered in seconds; report divides the stored millisecond
   * values by 1000, so 2500 ms shows as 2.
   */
  protected static final int SLEEPTIME				= 2; // sleep time in seconds
  protected static final int TIMEOUTCONNECT		= 3; // connect time-out in seconds
  protected static final int TIMEOUTRECEIVE		= 4; // receive time-out in seconds
	//! the keywords of the set command
  public interface SET_KEYWORDS
  {
  /*!
  	To group them together
  */
  static final String SET_COMMAND	          				= "set";
  /*!
  	used to change the log level
  */
  static final String LOGLEVEL_KEYWORD          		= "loglevel";
  /*!
  	used to change the log size
  */
  static final String LOGSIZE_KEYWORD           		= "logsize";
  /*!
  	used to set the sleep interval of the metric collector
  */
  static final String SLEEPTIME_KEYWORD							= "sleeptime";
  /*!
  	used to set the connect time-out value
  */
  static final String TIMEOUT_CONNECT_KEYWORD				= "timeoutconnect";
  /*!
  	used to set the receive time-out value
  */
  static final String TIMEOUT_RECEIVE_KEYWORD				= "timeoutreceive";
	}

	/*!
		Used by subclasses to indicate their own command.
		'thisCommand' is set by the subclass.
	*/
	public CMD_MetricCollector(String thisCommand)
	{
		this.thisComponent = SRV_BaseServer.getComponentId();
	  this.thisCommand = thisCommand;
	  SRV_BaseServer.getServer();
	  CmdHandler = SRV_BaseServer.getCommandHandler();
	}
	/*!
		This is used to set the command when NO subclass is involved.
	*/
	public CMD_MetricCollector()
	{
		this.thisComponent = SRV_BaseServer.getComponentId();
	  this.thisCommand = "metriccollector";
	  SRV_BaseServer.getServer();
	  CmdHandler = SRV_BaseServer.getCommandHandler();
	}
  
  //------------------------------------------------------
  /*!
    This method is used to report on the status of a metriccollector.
    @param args contains the consultant identifiers and metric names
    @return the messages for the client
  */
	public RMI_ResponseVector report(String args)
	{
		final String commandName = "report";   
    CSL_Consultant consultant = null;
		
		try
    {
      Vector  metricCollectors = null;
      Vector	consultantVector = new Vector();
      Vector	metricsVector = new Vector();
      StringTokenizer	tokens = CMD_Utilities.TokenizeArgs(args);
      // The first token holds the consultant identifiers and optional metric names;
      // parseMetricNames fills consultantVector and metricsVector from it.
      String consultantIdentifiers = tokens.nextToken();

      // parse consultant identifiers and metric names
      vResponse.addVector( CMD_Utilities.parseMetricNames( thisComponent, consultantIdentifiers, consultantVector, metricsVector ));
      // loop thru each consultant
      for ( Enumeration consultants = consultantVector.elements(); consultants.hasMoreElements(); )
      {
        metricCollectors = new Vector();
        consultant = (CSL_Consultant) consultants.nextElement();
        // if no metrics specified, get them from the consultant
        if ( metricsVector.isEmpty() )
        {
          metricCollectors = consultant.getConfiguredMetricCollectors();
          if (metricCollectors.isEmpty())
          {
            vResponse.addError( thisComponent + "METRICCOLLECTOR_NOMETRICS_CONFIGURED", 
                                consultant.getConsultantId());
          }
        }
        // else loop thru each metric configured for that consultant
        else
        {
          for ( Enumeration metrics = metricsVector.elements(); metrics.hasMoreElements(); )
          {
            String metricName = (String) metrics.nextElement();
            MCL_MetricCollector mc = consultant.getConfiguredMetricCollectorFor(metricName);
            if ( null != mc )
            {
              // A metric named twice adds its collector only once, so it is reported or set once.
              if ( ! metricCollectors.contains( mc ) )
              {
                metricCollectors.add(mc);
              }
            }
            else
            {
              // An unknown metric for one consultant is reported but does not stop the other
              // metrics or consultants.
              vResponse.addError( thisComponent + "METRICCOLLECTOR_INVALID_METRIC", 
                                  consultant.getConsultantId(), metricName);
            }
          }
        }
        // loop thru all the defined metric collectors for the consultant
        for ( Enumeration mcEnum = metricCollectors.elements(); mcEnum.hasMoreElements(); )
        {
          MCL_MetricCollector mc = (MCL_MetricCollector) mcEnum.nextElement();
          vResponse.addInfo( thisComponent + "METRICCOLLECTOR_REPORT_INFO_BASE",
                             mc.getMCL_Name(),
                             consultant.getConsultantId(),
                             mc.getConfiguredMetricString(),
                             "" + mc.getLogLevel(),
                             mc.getLogSize() < 0 ? "unlimited" : String.valueOf(mc.getLogSize()),
                             "" + (mc.getSleepTimeMs()/1000),
														 "" + (mc.getTimeOutConnectMs()/1000),
                             "" + (mc.getTimeOutReceiveMs()/1000));
					// Detailed state is written to the collector's own log only at log level 3 or
					// higher.
					if( mc.getLog().getLogLevel() >= 3)
          {
						mc.getLog().write("MCL:state=" + mc.getStateAsString() +
						" " + mc.toString() + "\n");
          }
        }
      }  // get the consultant
    }
    catch (NoSuchElementException e)
    {
      vResponse.addError("MISSING_ARGUMENTS");
      getHelp(commandName);
    }
    catch (Exception e) // catch exceptions from server
    {
      e.printStackTrace();
      vResponse.addError(thisComponent + "METRICCOLLECTOR_REPORT_BUG");
    }
    return vResponse;
  }
  
  //----------------------------------------------------
  /*!
    This variable contains all the keyword parsing strings
    used by the set command set.
  */
  protected static String sSetKeywords = SET_KEYWORDS.LOGLEVEL_KEYWORD + " "
  										 + SET_KEYWORDS.LOGSIZE_KEYWORD + " "
  										 + SET_KEYWORDS.SLEEPTIME_KEYWORD + " "
  										 + SET_KEYWORDS.TIMEOUT_CONNECT_KEYWORD + " "
  										 + SET_KEYWORDS.TIMEOUT_RECEIVE_KEYWORD;
  //------------------------------------------------------
  /*!
    This method is used to change the log level, log size, sleep time and
    time-outs of a metriccollector.
    @param args contains the consultant identifiers, metric names, and keyword/value pairs
    @return the messages for the client
  */
	public RMI_ResponseVector set(String args)
	{
		final String commandName ="set";
    CSL_Consultant consultant = null;

    try
    {
      Vector  metricCollectors = null;
      Vector	consultantVector = new Vector();
      Vector	metricsVector = new Vector();
      StringTokenizer	tokens = CMD_Utilities.TokenizeArgs(args);
      String consultantIdentifiers = tokens.nextToken();
      // Changing the delimiter to newline returns the whole rest of the line, so all keyword/value
      // pairs are kept as one string and parsed again for each collector.
      String setArgs = tokens.nextToken("\n");
      String setArgsSave = new String( setArgs );
      
      // parse consultant identifiers and metric names
      vResponse.addVector( CMD_Utilities.parseMetricNames( thisComponent,consultantIdentifiers, consultantVector, metricsVector ));
      // loop thru each consultant
      for ( Enumeration consultants = consultantVector.elements(); consultants.hasMoreElements(); )
      {
        metricCollectors = new Vector();
        consultant = (CSL_Consultant) consultants.nextElement();
        // if no metrics specified, get them from the consultant
        if ( metricsVector.isEmpty() )
        {
          metricCollectors = consultant.getConfiguredMetricCollectors();
          if (metricCollectors.isEmpty())
          {
            vResponse.addError( thisComponent + "METRICCOLLECTOR_NOMETRICS_CONFIGURED", 
                                consultant.getConsultantId());
          }
        }
        // else loop thru each metric configured for that consultant
        else
        {
          for ( Enumeration metrics = metricsVector.elements(); metrics.hasMoreElements(); )
          {
            String metricName = (String) metrics.nextElement();
            MCL_MetricCollector mc = consultant.getConfiguredMetricCollectorFor(metricName);
            if ( null != mc )
            {
              if ( ! metricCollectors.contains( mc ) )
              {
                metricCollectors.add(mc);
              }
            }
            else
            {
              vResponse.addError( thisComponent + "METRICCOLLECTOR_INVALID_METRIC", 
                                  consultant.getConsultantId(), metricName);
            }
          }
        }
        // loop thru all the defined metric collectors for the consultant
        for ( Enumeration mcEnum = metricCollectors.elements(); mcEnum.hasMoreElements(); )
        {
          MCL_MetricCollector mc = (MCL_MetricCollector) mcEnum.nextElement();

          // A new tokenizer per collector applies the same pairs to every selected collector.
          StringTokenizer argTokens = new StringTokenizer(setArgs);

          int countTokens = argTokens.countTokens();
          // Pairs are read two tokens at a time; an odd count throws NoSuchElementException after
          // earlier collectors may already have been changed.
          for (int i = 0; i < countTokens; i += 2)
          {
  				String keyword = argTokens.nextToken();
  				// An unknown keyword adds an error but its value is still consumed and the
  				// remaining pairs are still applied.
  				int code = CMD_Utilities.ParseKeyword(vResponse, keyword, sSetKeywords);
          		String value = argTokens.nextToken();
          		switch(code)
          		{
  				//------------------------------------
  				// set loglevel
            	case LOGLEVEL:
    						vResponse.addVector(mc.setLogLevel( value ));
    						break;
            	//------------------------------------
  				// set logsize
            	case LOGSIZE:
    						vResponse.addVector(mc.setLogSize( value ));
    						break;
            	//------------------------------------
  				// set sleeptime, value selected is in seconds
            	case SLEEPTIME:
    						vResponse.addVector(mc.setSleepTimeSeconds( value ));
    						break;
  				//------------------------------------
  				// set connect timeout, value selected is in seconds
  				case TIMEOUTCONNECT:
    						vResponse.addVector(mc.setTimeOutConnectSeconds( value ));
    						break;
  				//------------------------------------
  				// set receive timeout, value selected is in seconds
  				case TIMEOUTRECEIVE:
    						vResponse.addVector(mc.setTimeOutReceiveSeconds( value ));
    						break;                        

            	}
         }
         // setArgs is restored from the saved copy before the next collector, although the
         // tokenizer never changes it.
         setArgs = new String(setArgsSave);
        }
      }  // get the consultant
    }
    catch (NoSuchElementException e)
    {
      vResponse.addError("MISSING_ARGUMENTS");
      getHelp(commandName);
    }
    catch (Exception e) // catch exceptions from server
    {
      e.printStackTrace();
      // The set command reports failures with the same REPORT_BUG key that report uses.
      vResponse.addError(thisComponent + "METRICCOLLECTOR_REPORT_BUG");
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

} // end of CMD_MetricCollector
