package com.ibm.internet.nd.commands;

import com.ibm.internet.nd.consultant.CSL_NALConsultant;
import com.ibm.internet.nd.consultant.CSL_NALTargetSet;
import com.ibm.internet.nd.consultant.CSL_NALTargetSetData;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class handles the 'service' commands for the Network Address
 * Load Balancer port.
 */
public class CMD_NALService extends CMD_TargetSet {
    /**
     * Constructor.
     */
    public CMD_NALService()
    {
        super( "service");
    }

    /**
     * 'service add' command implementation.
     *
     * @see com.ibm.internet.nd.server.SRV_CommandHandler
     */
    public RMI_ResponseVector add( String sArgs)
    {
        // This is filled by parseIdArgs with every consultant the id names, which can be several
        // for the ":<ServiceID>" form.
        Vector targetSetVector = new Vector();
        CSL_NALTargetSetData    targSetInfo = new CSL_NALTargetSetData();

        // Parse the arguments
        vResponse.addVector(parseAddCommandArgs( sArgs, targetSetVector, targSetInfo));

        if (!vResponse.containsError())
        {
            Enumeration e = targetSetVector.elements();

            // The same target set data goes to each consultant. Because containsError looks at the
            // whole accumulated vector, once one consultant fails, no later consultant gets a
            // success message, though each is still tried.
            while( e.hasMoreElements())
            {
                CSL_NALConsultant consultant = (CSL_NALConsultant)e.nextElement();

                // Add the target set.
                vResponse.addVector( consultant.addTargetSet( targSetInfo));

                if (!vResponse.containsError())
                {
                    vResponse.addSuccess( "NALCONSULTANT_ADD_TARGETSET_SUCCESS", consultant.getConsultantId(), targSetInfo.getServiceID());
                }
            }
        }
        return vResponse;
    }

    /**
     * Parse the arguments for an add command.
     *
     * @param sArgs The arguments.
     * @param targetSetVector The target set vector.
     * @param targSetInfo The target set information.
     */
    private RMI_ResponseVector parseAddCommandArgs( String sArgs, Vector targetSetVector, CSL_NALTargetSetData targSetInfo)
    {
        StringBuffer        sServiceIDAppend = new StringBuffer();
        StringTokenizer        sTokens = null;
        RMI_ResponseVector    vRetVal = new RMI_ResponseVector();

        if ( sArgs != null)
        {
            sTokens = new StringTokenizer( sArgs);
        }
        else
        {
            vRetVal.addError("MISSING_ARGUMENTS");
            // Help is added here and not at the end, so it may also be added in later branches of
            // this method.
            getHelp("add", vRetVal);
        }

        // Five tokens are the minimum for the id plus two keyword/value pairs, for example
        // "sw1:svc1 vsid 1 vport 80".
        if (!vRetVal.containsError() && (sTokens.countTokens() < 5))
        {
            vRetVal.addError("MISSING_ARGUMENTS");
            getHelp("add", vRetVal);
        }

        if (!vRetVal.containsError())
        {
            vRetVal.addVector( parseIdArgs( sTokens.nextToken(), targetSetVector, sServiceIDAppend));

            // If there were no errors in getting the ID
            if (!vRetVal.containsError())
            {
                // Set the service ID into the Target Set Data object
                targSetInfo.setServiceID( sServiceIDAppend.toString());
            }
        }

        if (!vRetVal.containsError())
        {
            String    sToken;

            while (sTokens.hasMoreTokens() && !vRetVal.containsError())
            {
                sToken = sTokens.nextToken();

                int    index = CMD_Utilities.ParseKeyword( vRetVal, sToken, "vsid vport");

                if ( index >= 0)
                {
                    // A keyword given as the last token has no value and is reported as missing.
                    if (!sTokens.hasMoreTokens())
                    {
                        vRetVal.addError("MISSING_ARGUMENTS");
                        getHelp("add", vRetVal);
                        break;
                    }
                    sToken = sTokens.nextToken();

                    try
                    {
                        switch( index)
                        {
                            case 0: // vsid
                                targSetInfo.setVirtualServerID( Integer.parseInt(sToken));
                                break;
                            case 1: // vport
                                targSetInfo.setVirtualPortNum( Integer.parseInt(sToken));
                                break;
                        }
                    }
                    catch ( NumberFormatException e)
                    {
                        // The offending value is reported and the loop stops on the next check.
                        vRetVal.addError("ERROR_INVALID_NUMBER", sToken.toString());
                    }
                }
                else
                {
                    // Help is added on an unknown keyword; whether the loop stops depends on
                    // ParseKeyword having added an error.
                    getHelp("add", vRetVal);
                }
            }
        }
        return( vRetVal);
    }

    /**
     * Parse an id into a target set.
     * @param id The id to parse.
     * @param targetSetVector The target set vector.
     * @param serviceIdAppend The service id.
     * @return RMI_ResponseVector
     */
    private RMI_ResponseVector parseIdArgs( String id, Vector targetSetVector, StringBuffer serviceIdAppend)
    {
        RMI_ResponseVector    vRetVal = new RMI_ResponseVector();
        // ':' is a delimiter, so a leading colon gives a single token. For example ":svc" gives
        // the token "svc", and "sw:svc" gives "sw" and "svc".
        StringTokenizer    sTokens = new StringTokenizer( id, ":");

        if ( id.indexOf( ":") < 0)
        {
            vRetVal.addError("MISSING_REQ_POS_ARG", "<[<SwitchConsultantID>]:<ServiceID>>");
        }
        // Catches ids made only of colons, such as ":" or "::", which contain a colon but yield no
        // tokens.
        if (!vRetVal.containsError() && (sTokens.countTokens() == 0))
        {
            vRetVal.addError("MISSING_REQ_POS_ARG", "<[<SwitchConsultantID>]:<ServiceID>>");
        }
        // Rejects "sw:" with an empty service id. ":" alone was already rejected by the token
        // count.
        if (    !vRetVal.containsError() &&
                !id.startsWith( ":") &&
                id.endsWith(":"))
        {
            vRetVal.addError("MISSING_REQ_POS_ARG", "<[<SwitchConsultantID>]:<ServiceID>>");
        }
        // More than two tokens, as in "a:b:c", or more than one after a leading colon, as in
        // ":a:b", is rejected.
        if (    !vRetVal.containsError() &&
                sTokens.countTokens() > (id.startsWith( ":") ? 1 : 2))
        {
            vRetVal.addError("NAL_SERVICE_ADD_INVALID_ID");
        }

        if ( vRetVal.containsError())
        {
            getHelp("add", vRetVal);
        }

        // Stays empty for the all-switches form, so the invalid-target-set message then has no
        // switch id.
        String    loadBalancerID = "";

        // If there were no errors
        if (!vRetVal.containsError())
        {
            // See if this is an "all switches" add
            if ( id.startsWith( ":"))
            {
                // ":" asks parseLoadBalancers for every load balancer of this component.
                vRetVal.addVector( CMD_Utilities.parseLoadBalancers( thisComponent, ":", targetSetVector));
            }
            else
            {
                // Get the switch id
                loadBalancerID = sTokens.nextToken();

                // Find the switch with the given id.
                vRetVal.addVector( CMD_Utilities.parseLoadBalancers( thisComponent, loadBalancerID, targetSetVector));
            }
        }

        // Get the service id
        if (!vRetVal.containsError())
        {
            // The service id is always the last token left, whether or not a switch id was taken
            // before it.
            serviceIdAppend.append( sTokens.nextToken());
            if ( !CMD_Utilities.isValidIdentifier(serviceIdAppend.toString()) )
            {
                vRetVal.addError("NALINVALID_TARGETSET", loadBalancerID, serviceIdAppend.toString());
            }
        }
        return( vRetVal);
    }

    /**
     * 'service remove' command implementation.
     *
     * @see com.ibm.internet.nd.server.SRV_CommandHandler
     */
    public RMI_ResponseVector remove( String sArgs)
    {
        Vector    vTargSets = new Vector();
        CSL_NALTargetSet    targSet = null;
        RMI_ResponseVector    vRetVal = null;

        // Unlike add, there is no token-count check; parseTargetSets decides what is valid.
        if ( sArgs == null)
        {
            vResponse.addError("MISSING_ARGUMENTS");
            getHelp("remove");
        }

        if (!vResponse.containsError())
        {
            // Parse the arguments
            vResponse.addVector( CMD_Utilities.parseTargetSets( thisComponent, sArgs, vTargSets));

            // Target sets that did parse are still removed even if parseTargetSets reported errors
            // for others.
            if (!vTargSets.isEmpty())
            {
                Enumeration e = vTargSets.elements();

                while( e.hasMoreElements())
                {
                    targSet = (CSL_NALTargetSet)e.nextElement();

                    // Make sure the load balancer is receiving health check
                    // messages so that the removal is not blocked
                    targSet.getLoadBalancer().serverHealthCheckOn( targSet);

                    // Remove the target set
                    vRetVal = targSet.getConsultant().removeTargetSet( targSet);

                    vResponse.addVector( vRetVal);
                }
            }
        }
        return vResponse;
    }

    /**
     * 'service refresh' command implementation.
     *
     * @see com.ibm.internet.nd.server.SRV_CommandHandler
     */
    public RMI_ResponseVector refresh( String sArgs)
    {
        Vector    vTargSets = new Vector();
        CSL_NALTargetSet    targSet = null;
        RMI_ResponseVector    vRetVal = null;

        if ( sArgs == null)
        {
            vResponse.addError("MISSING_ARGUMENTS");
            getHelp("refresh");
        }

        if (!vResponse.containsError())
        {
            // Parse the arguments
            vResponse.addVector( CMD_Utilities.parseTargetSets( thisComponent, sArgs, vTargSets));

            if (!vTargSets.isEmpty())
            {
                Enumeration e = vTargSets.elements();

                while( e.hasMoreElements())
                {
                    targSet = (CSL_NALTargetSet)e.nextElement();

                    // Refresh the service's metric data.
                    vRetVal = targSet.refresh();

                    vResponse.addVector( vRetVal);
                }
            }
        }
        // A single success message covers every target set, and only when nothing at all failed.
        if (!vResponse.containsError())
        {
            vResponse.addSuccess("NAL_SERVICE_REFRESH_SUCCESS");
        }
        return vResponse;
    }

    /**
     * Output help for this command.
     *
     * @param    command    String
     * @param    vResponse  RMI_ResponseVector The vector to place the help information on.
     */
    protected void getHelp(String command,RMI_ResponseVector vResponse) {
        vResponse.addVector( CmdHandler.getHelpFor(thisCommand,command));
    }
}
