package com.ibm.internet.nd.commands;

import com.ibm.internet.nd.consultant.CSL_AccessNAL;
import com.ibm.internet.nd.consultant.CSL_Consultant;
import com.ibm.internet.nd.consultant.CSL_NewLBDataNAL;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_BaseServer;

import java.util.StringTokenizer;

/**
 * This class handles the 'consultant' commands for the Network Address
 * Load Balancer port.
 */
public class CMD_NALConsultant extends CMD_Consultant
{
    /**
     * Constructor.
     */
    public CMD_NALConsultant()
    {
        super( "consultant");
    }

    /**
     * 'consultant add' command implementation.
     *
     * @param     sArgs   Command line arguments.
     * @return    RMI_ResponseVector
     *
     * @see com.ibm.internet.nd.server.SRV_CommandHandler
     */
    public RMI_ResponseVector add( String sArgs)
    {
        // Each buffer starts empty and receives only the tokens the parser accepts, so an empty
        // address buffer later means the address keyword never appeared.
        StringBuffer    sIDAppend = new StringBuffer();
        StringBuffer    sAddrAppend = new StringBuffer();
        StringBuffer    sRCommAppend = new StringBuffer();
        StringBuffer    sWCommAppend = new StringBuffer();

        RMI_ResponseVector    vRetVal = null;

        // Parse the arguments
        vResponse.addVector( parseAddCommandArgs( sArgs, sIDAppend, sAddrAppend, sRCommAppend, sWCommAppend));

        // The id is checked only after parsing succeeded, so a bad identifier is reported alone
        // and is not mixed with argument errors.
        if (!vResponse.containsError())
        {
            if ( !CMD_Utilities.isValidIdentifier(sIDAppend.toString()) )
            {
                // Returns at once without adding the consultant; the parse results already in
                // vResponse come back with the error.
                return ( vResponse.addError("NALINVALID_LOADBALANCER", sIDAppend.toString()) );
            }

            // And add to the switch
            vRetVal = SRV_BaseServer.getServer().addConsultant( new CSL_NewLBDataNAL( sIDAppend.toString(), sAddrAppend.toString(), sRCommAppend.toString(), sWCommAppend.toString()));

            vResponse.addVector( vRetVal);
        }
        return vResponse;
    }

    /**
     * Process the arguments for an 'add' command.
     *
     * @param sArgs The command line argument.
     * @param sIDAppend A buffer to place the id if no error.
     * @param sAddrAppend The address if there is no error.
     * @param sRCommAppend The read community if there is no error.
     * @param sWCommAppend The write community if there is no error.
     * @return RMI_ResponseVector
     */
    private RMI_ResponseVector parseAddCommandArgs( String sArgs, StringBuffer sIDAppend, StringBuffer sAddrAppend, StringBuffer sRCommAppend, StringBuffer sWCommAppend)
    {
        RMI_ResponseVector    vRetVal = new RMI_ResponseVector();
        StringTokenizer    sTokens = null;

        if ( sArgs != null)
        {
            sTokens = new StringTokenizer( sArgs);
        }
        else
        {
            vRetVal.addError("MISSING_ARGUMENTS");
        }

        // At least three tokens are needed: the identifier, one keyword and its value. If sArgs
        // was null the error check short-circuits, so the tokenizer is never touched.
        if (!vRetVal.containsError() && ( sTokens.countTokens() < 3))
        {
            vRetVal.addError("MISSING_ARGUMENTS");
        }

        if (!vRetVal.containsError())
        {
            // Get the identifier token
            sIDAppend.append( sTokens.nextToken());

            // Make sure that the 'identifier' is not really a keyword
            if ( CMD_Utilities.ParseKeyword( new RMI_ResponseVector(), sIDAppend.toString(), "address rcommunity wcommunity") >= 0)
            {
                // A first token such as "address" means the identifier was left out, so it is
                // reported as a missing positional argument.
                vRetVal.addError("MISSING_REQ_POS_ARG", "<SwitchConsultantID>");
            }
        }

        // Parse the keywords and arguments

        if (!vRetVal.containsError())
        {
            String    sToken;

            while (sTokens.hasMoreTokens() && !vRetVal.containsError())
            {
                sToken = sTokens.nextToken();

                // An index below zero means the keyword was not recognised; any error goes into
                // vRetVal and ends the loop.
                int    index = CMD_Utilities.ParseKeyword( vRetVal, sToken, "address rcommunity wcommunity");

                if ( index >= 0 && !sTokens.hasMoreTokens())
                {
                    vRetVal.addError("MISSING_ARGUMENTS");
                }
                else if ( index >= 0)
                {
                    switch( index)
                    {
                        case 0: // address
                            // A repeated keyword replaces the value given earlier.
                            sAddrAppend.setLength( 0);
                            sAddrAppend.append( sTokens.nextToken());
                            break;
                        case 1: // rcommunity
                            sRCommAppend.setLength( 0);
                            sRCommAppend.append( sTokens.nextToken());
                            break;
                        case 2: // wcommunity
                            sWCommAppend.setLength( 0);
                            sWCommAppend.append( sTokens.nextToken());
                            break;
                    }
                }
            }

            // Only address is required; the read and write communities may stay empty.
            if (( sAddrAppend.length() == 0) && !vRetVal.containsError())
            {
                vRetVal.addError("MISSING_REQ_KEYWORD", "address");
            }
        }

        if (vRetVal.containsError())
        {
            // Help is added once, whichever check failed.
            getHelp("add", vRetVal);
        }

        return( vRetVal);
    }
    /**
     * Get information about the consultant.
     *
     * @param consultant CSL_Consultant the consultant to get information about.
     * @return RMI_ResponseVector
     */
    protected RMI_ResponseVector getLBInfo(CSL_Consultant consultant)
    {
        RMI_ResponseVector    vRetVal = new RMI_ResponseVector();

        // Get the consultant's AccessLB object
        CSL_AccessNAL    accessLB = (CSL_AccessNAL)consultant.getAccessLB();

        // Report information about the application specific data of the
        // consultant and its AccessLB object
        vRetVal.addInfo("NALCONSULTANT_LB_INFO",    consultant.getConsultantId(),
                                                     accessLB.getAddress(),
                                                     accessLB.getReadCommunity(),
                                                     accessLB.getWriteCommunity());
        return( vRetVal);
    }

    /**
     * Output help for this command.
     *
     * @param    command    String
     * @param    vResponse  RMI_ResponseVector The vector to place the help information on.
     */
    protected void getHelp(String command, RMI_ResponseVector vResponse) {
        vResponse.addVector(CmdHandler.getHelpFor(thisCommand, command));
    }
}
