package com.ibm.internet.nd.commands;

import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.consultant.CSL_Metric;
import com.ibm.internet.nd.consultant.CSL_NewMetricData;
import com.ibm.internet.nd.consultant.CSL_Target;
import com.ibm.internet.nd.consultant.CSL_TargetSet;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_BaseServer;
import com.ibm.internet.nd.server.SRV_CommandHandler;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class is the parent class for the 'targetset' commands.
 */
public abstract class CMD_TargetSet
{
    /* The NW that this command is for */
    protected String    thisComponent;

    /* The command that instantiated this command */
    protected String    thisCommand;

    /* The command handler */
    protected SRV_CommandHandler    CmdHandler;

    /* The response vector */
    protected RMI_ResponseVector    vResponse;

    /**
     * Constructor.
     */
    public CMD_TargetSet()
    {
        thisCommand = "targetset";
        thisComponent = SRV_BaseServer.getComponentId();
        CmdHandler = SRV_BaseServer.getServer().getCommandHandler();
        vResponse = new RMI_ResponseVector();
    }

    /**
     * Constructor.
     */
    public CMD_TargetSet(String command) {
        thisCommand = command;
        thisComponent = SRV_BaseServer.getComponentId();
        CmdHandler = SRV_BaseServer.getServer().getCommandHandler();
        vResponse = new RMI_ResponseVector();
    }

    /**
     * 'metrics' command implementation.
     *
     * @param args The arguments for the command.
     * @return RMI_ResponseVector
     * @see com.ibm.internet.nd.server.SRV_CommandHandler
     */
    public RMI_ResponseVector metrics( String args)
    {
        // Used to pick the help text in the error handlers below.
        String sLastCommand = "metrics";

        try
        {
            String    token, metricInfo;

            String targetSetArgs;
            Vector targetSetVector   = new Vector();
            StringTokenizer    sTokens = CMD_Utilities.TokenizeArgs( args);

            // Parse out the target sets
            targetSetArgs = sTokens.nextToken();

            // Determine the target sets
            vResponse.addVector( CMD_Utilities.parseTargetSets( thisComponent, targetSetArgs, targetSetVector));

            // Get the rest of the line, which is the metrics
            metricInfo = sTokens.nextToken( "\n");

            CSL_NewMetricData newMetric;

            StringTokenizer sMetrics = new StringTokenizer( metricInfo);

            // Put all of the metrics into a metric vector.
            Vector metricVector = new Vector();

            while( sMetrics.hasMoreTokens())
            {
                // Get the metric id
                token = sMetrics.nextToken();

                // Get the numeric weight
                newMetric = new CSL_NewMetricData( token, Integer.parseInt( sMetrics.nextToken()));

                // Put the metric on the vector
                metricVector.addElement( newMetric);
            }

            // Every metric is parsed before any target set is changed, so a bad number leaves all
            // target sets unchanged.
            CSL_TargetSet targSet;

            // Get an enumeration of the target set vector
            for (Enumeration e1 = targetSetVector.elements(); e1.hasMoreElements();)
            {
                targSet = (CSL_TargetSet)e1.nextElement();

                // Propose each metric and return any results
                for (Enumeration e = metricVector.elements(); e.hasMoreElements();)
                {
                    newMetric = (CSL_NewMetricData)e.nextElement();
                    vResponse.addVector( targSet.addProposedMetric( newMetric));
                }

                // Commit the new metrics to the targetset.
                vResponse.addVector( targSet.commitMetrics());
            }
        }
        catch (NoSuchElementException e)
        {
            vResponse.addError("MISSING_ARGUMENTS");
            getHelp(sLastCommand);
        }
        catch (NumberFormatException e)
        {
            vResponse.addError("ERROR_INVALID_NUMBER");
            getHelp(sLastCommand);
        }

        return vResponse;
    }

    // Keywords
    static protected final int WEIGHTBOUND  = 0;
    static protected final int REQUESTSTRING = 1;
    static protected final int RESPONSESTRING = 2;
    static protected final int METRIC = 3;
    static protected final int RETRY = 4;

    /**
     * Keyword positions in this string must match the index constants above.
     */
    static protected String sSetKeywords = "weightbound requeststring responsestring metric retry";

    /**
     * 'set' command implementation.
     *
     * @param args    String command args Command to process
     * @return RMI_ResponseVector
     *
     * @see com.ibm.internet.nd.server.SRV_CommandHandler
     */
    public RMI_ResponseVector set( String args)
    {
        String sLastCommand = "set";

        try
        {
            String    token;
            String metricID = null;
            String requestString = null;
            String responseString = null;
            String retries = null;
            CSL_TargetSet targSet;

            StringTokenizer    sTokens = CMD_Utilities.TokenizeArgs( args);
            // Parse out the target sets
            Vector targetSetVector = new Vector();
            String targetSetArgs = sTokens.nextToken();

            // Determine the target sets
            vResponse.addVector( CMD_Utilities.parseTargetSets( thisComponent, targetSetArgs, targetSetVector));

            // Get the rest of the line, which is the metrics paramter
            // and value sequences
            String metricInfo = sTokens.nextToken( "\n");
            StringTokenizer    sMetrics = new StringTokenizer( metricInfo);

            // Process each parameter/value pair.
            int len = sMetrics.countTokens();
            // Tokens are read in keyword/value pairs. An odd count makes the last nextToken throw,
            // which is reported as missing arguments after the earlier pairs have already been
            // applied.
            for ( int i=0; i<len; i=i+2)
            {
                // Get the token
                token = sMetrics.nextToken();

                // Get the index keyword.
                int keywordIndex = CMD_Utilities.ParseKeyword( vResponse, token, sSetKeywords);

                // Get the value.
                String sValue = sMetrics.nextToken();

                // An unknown keyword returns a negative index, matches no case, and its value is
                // skipped.
                switch( keywordIndex)
                {
                    case CMD_TargetSet.WEIGHTBOUND:
                        for (Enumeration e1=targetSetVector.elements(); e1.hasMoreElements();)
                        {
                            targSet = (CSL_TargetSet)e1.nextElement();

                            // Weightbound is applied at once, while the other keywords are applied
                            // only after the whole line has been read.
                            vResponse.addVector( targSet.setWeightBound( sValue));
                        }
                        break;

                    case CMD_TargetSet.RESPONSESTRING:
                        responseString = sValue;
                        break;
                    case CMD_TargetSet.REQUESTSTRING:
                        requestString = sValue;
                        break;
                    case CMD_TargetSet.METRIC:
                        metricID = sValue;
                        break;
                    case CMD_TargetSet.RETRY:
                        retries = sValue;
                        break;
                }
            }
            // Response string, request string and retries all need a metric id. Without one, an
            // error is reported.
            if (null != metricID)
            {
                if (null != responseString) // set the response string
                {
                    // Set the response string of the metric for all of the targets
                    for (Enumeration e1 = targetSetVector.elements(); e1.hasMoreElements();)
                    {
                        targSet = (CSL_TargetSet)e1.nextElement();
                        // Find the metric in the target set
                        CSL_Metric    targMetric = targSet.getMetric(metricID);

                        if (null != targMetric)
                        {
                            vResponse.addVector( targMetric.setResponseString( responseString));
                        }
                        else
                        {
                            // A target set without the metric gets an error, but the other target
                            // sets are still updated.
                            vResponse.addError(thisComponent + "INVALID_METRIC", targSet.getConsultant().getConsultantId(), targSet.getTargetSetId(), metricID);
                        }
                    }
                }
                if (null != requestString) // Set the request string
                {
                    // Set the request string of the metric for all of the targets
                    for (Enumeration e1 = targetSetVector.elements(); e1.hasMoreElements();)
                    {
                        targSet = (CSL_TargetSet)e1.nextElement();
                        // Find the metric in the target set
                        CSL_Metric    targMetric = targSet.getMetric(metricID);
                        if (null != targMetric)
                        {
                            vResponse.addVector( targMetric.setRequestString( requestString));
                        }
                        else
                        {
                            vResponse.addError(thisComponent + "INVALID_METRIC", targSet.getConsultant().getConsultantId(), targSet.getTargetSetId(), metricID);
                        }
                    }
                }
                if (null != retries) // Set the number of retries
                {
                    // Set the number of retries of the metric for all of the targets
                    for (Enumeration e1 = targetSetVector.elements(); e1.hasMoreElements();)
                    {
                        targSet = (CSL_TargetSet)e1.nextElement();
                        // Find the metric in the target set
                        CSL_Metric    targMetric = targSet.getMetric(metricID);
                        if (null != targMetric)
                        {
                            vResponse.addVector( targMetric.setNumRetries(CMN_Utilities.StringToInt(retries)));
                        }
                        else
                        {
                            vResponse.addError(thisComponent + "INVALID_METRIC", targSet.getConsultant().getConsultantId(), targSet.getTargetSetId(), metricID);
                        }
                    }
                }
            }
            else if  ((null !=requestString) |(null != responseString) |(null != retries))
            {
                // There is no metric specified
                vResponse.addError(thisComponent  + "TARGETSET_SET_METRICNAME_REQUIRED");
            }
        }
        catch (NoSuchElementException e)
        {
            vResponse.addError("MISSING_ARGUMENTS");
            getHelp(sLastCommand);
        }
        return vResponse;
    }

    /**
     * 'report' command implementation.
     *
     * @param args The arguments for the command.
     * @return RMI_ResponseVector
     * @see com.ibm.internet.nd.server.SRV_CommandHandler
     */

    public RMI_ResponseVector report( String args)
    {
        String sLastCommand = "report";

        try
        {
            // Parse out the target sets
            StringTokenizer    sTokens = CMD_Utilities.TokenizeArgs( args);
            Vector targetSetVector = new Vector();

            String targetSetArgs = sTokens.nextToken();

            // Determine the target sets
            vResponse.addVector( CMD_Utilities.parseTargetSetsSorted( thisComponent, targetSetArgs, targetSetVector, true));

            CSL_TargetSet targSet;

            // Produce a report for each target set
            for (Enumeration e = targetSetVector.elements(); e.hasMoreElements();)
            {
                targSet = (CSL_TargetSet)e.nextElement();
                // Get the base report information for a target set
                vResponse.addVector( targSet.getReportBaseInfo());

                // Get the metrics information of a target set
                CSL_Metric    targMetric;
                for (Enumeration e1=targSet.getMetricsEnum(); e1.hasMoreElements();)
                {
                    targMetric = (CSL_Metric)e1.nextElement();
                    vResponse.addInfo( thisComponent + "TARGETSET_REPORT_INFO_METRIC",
                                        targMetric.getMetricId(),
                                        new Integer(targMetric.getProportion()),
                                        (targMetric.getResponseString().equals(""))?"n/a":targMetric.getResponseString(),
                                        (targMetric.getRequestString().equals(""))?"n/a":targMetric.getRequestString(),
                                        new Integer(targMetric.getNumRetries())
                                   );
                }

                // Get the target information for the target set.
                CSL_Target    targ;
                for (Enumeration e1=targSet.getTargetsEnum(); e1.hasMoreElements();)
                {
                    targ = (CSL_Target)e1.nextElement();
                    vResponse.addInfo( thisComponent + "TARGETSET_REPORT_INFO_TARGET",
                                        targ.getTargetId()
                                     );
                }
            }
        }
        catch (NoSuchElementException e)
        {
            vResponse.addError("MISSING_ARGUMENTS");
            getHelp(sLastCommand);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            vResponse.addError(thisComponent + "TARGETSET_REPORT_BUG",e.getMessage());
        }
        return vResponse;
    }
    /**
     * Output help for this command.
     *
     * @param    command    String
     */
    protected void getHelp(String command) {
        vResponse.addVector( CmdHandler.getHelpFor(thisCommand,command));
    }
}
