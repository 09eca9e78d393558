package com.ibm.internet.nd.commands;

import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.consultant.CSL_AccessLB;
import com.ibm.internet.nd.consultant.CSL_Consultant;
import com.ibm.internet.nd.consultant.CSL_Target;
import com.ibm.internet.nd.consultant.CSL_TargetSet;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_BaseServer;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class contains static methods which help commands parse their
 * input
 *
 */
public class CMD_Utilities {

    // Characters that are not allowed in identifiers.
    private static final String INVALID_CHARS = "+:=,";

    //-----------------------------------------------------------------
    /**
     * Takes a string and creates a StringTokenizer upon it. It throws
     * a NoSuchElementException if the String is null. It is up to the
     * caller to respond to this exception. In some cases it might indicate
     * more arguments are expected after the initial command identifier,
     * in other cases it might just indicate nothing special. Hence the
     * variable exception methodology
     *
     * @param   arguments the String to tokenize
     * @return the StringTokenizer containing the tokenized <CODE>String</CODE> if successful
     */
    static public StringTokenizer TokenizeArgs(String arguments)
    {
        StringTokenizer argument = null;

        // A null input throws, and the caller decides whether that means missing arguments or
        // nothing at all.
        if (null != arguments)
            argument = new StringTokenizer(arguments);
        else
            throw new NoSuchElementException();

        return argument;
    } // TokenizeArgs

    //-----------------------------------------------------------------
    /**
     * Tests for a specific keyword in the command arguments
     *
     * @param   responses        the response structure object to fill in case of exceptions
     * @param   ambiguousMsgText the keyword
     * @param   arguments        the String containing the command arguments in which to test for the keyword
     *
     * @return  an integer which indicates success or failure for parsing the keyword
     */
    static public int ParseKeyword(RMI_ResponseVector responses, String ambiguousMsgText, String arguments)
    {
        // Parses a single mutually exclusive NOT optional argument
        int rc = CMN_Utilities.ParseArguments(ambiguousMsgText, arguments);
        // Only -1 and -2 record an error. Any other code, including a successful match, is
        // returned with responses unchanged.
        switch (rc) {
            // Response was not found
            case -1:
                responses.addError("ERROR_INVALID_KEYWORD", ambiguousMsgText);
                break;

                // Response was ambiguous in length
            case -2:
                responses.addError("KEYS_AMBIGUOUS", ambiguousMsgText);
                break;
        } // rc

        return rc;
    } // ParseKeyword

    //-----------------------------------------------------------------
    /**
     * Parses a list for load balancer objects in the ND data structures such that all of the
     * specified objects are in the Consultants <CODE>Vector</CODE> on output.  The <CODE>spec</CODE>
     * should be a '+' separated list of load balancer names in order to identify the load balancer objects.
     *
     * @param   command		   the command being completed (used for error messages)
     * @param   spec      a <CODE>String</CODE> containing whatever remained on the command line
     * @param   consultants    the empty <CODE>Vector</CODE> to be filled with consultant objects
     *
     * @return  a <CODE>RMI_ResponseVector</CODE> containing errors encountered in this parsing
     */
    static public RMI_ResponseVector parseLoadBalancers(
            String         command,
            String         spec,
            Vector         consultants )
    {

        RMI_ResponseVector responses = new RMI_ResponseVector();

        // First, see if the user wants special processing of all load balancers
        if (spec.startsWith(":")) {// Wants ALL Load Balancers
            Enumeration currentConsultants;
            SRV_BaseServer server = SRV_BaseServer.getServer();
            currentConsultants = server.getLoadBalancers();

            // Error if nothing to process
            if (currentConsultants.hasMoreElements()) {//add each consultant to the list

                while (currentConsultants.hasMoreElements()) {
                    // Every element of getLoadBalancers is cast to CSL_AccessLB. The list receives
                    // its consultant, not the access object itself.
                    CSL_Consultant consultant = ((CSL_AccessLB)currentConsultants.nextElement()).getConsultant();
                    consultants.addElement(consultant);
                } // while
            } // if there are load balancers
            else {//no load balancers
                // The command name prefixes the message key, so each command resolves its own
                // error text.
                responses.addError(command + "NO_CONSULTANTS_USED_BY_COMMAND");
            } // else it is an invalid request
        } // if meant the load balancers
        else {
            StringTokenizer currentLoadBalancers = new StringTokenizer(spec);

            // Get all of the user-specified load balancers
            while (currentLoadBalancers.hasMoreElements()) {// For all of the load balancers the user gave on the command line
                // Passing "+" to nextToken also makes '+' the delimiter for later calls. For "a+b"
                // this yields "a" then "b". The tokenizer was built with whitespace delimiters, so
                // the first token is cut at '+' and not at a space.
                String lbName = currentLoadBalancers.nextToken("+");

                // Obtain the load balancer object, if it is valid
                CSL_Consultant consultant = null;
                try {
                    SRV_BaseServer server = SRV_BaseServer.getServer();
                    // A lookup that returns null makes getConsultant throw. The exception is
                    // swallowed, so consultant stays null and the name is reported as
                    // INVALID_LOADBALANCER.
                    consultant = server.getLoadBalancer(lbName).getConsultant();
                } catch (Exception ignore) {}
                if (null != consultant) {

                    // Add the consultant to the end of the list
                    consultants.addElement(consultant);
                } // if load balancer is good
                else {
                    //invalid load balancer name
                    responses.addError(command + "INVALID_LOADBALANCER", lbName);
                } // else is a bad load balancer name
            } // iterate through all current load balancers
        } // else not all of them are requested

        return responses;
    } // parseLoadBalancers

    //-----------------------------------------------------------------
    /**
     * Parses a list for load balancer and target set objects in the ND data structures such that all of the
     * specified objects are in the TargetSets <CODE>Vector</CODE>
     * on output.
     *
     * @param   command				the command being completed (used for error messages)
     * @param   spec                a <CODE>String</CODE> containing the target sets to find
     * @param   targetSets          the empty <CODE>Vector</CODE> to be filled with target set objects
     *
     * @return  a <CODE>RMI_ResponseVector</CODE> containing errors encountered in this parsing
     */
    static public RMI_ResponseVector parseTargetSets(
            String command,
            String spec,
            Vector targetSets)
    {
        // Unsorted order is the default. Everything else is delegated to parseTargetSetsSorted.
        return(parseTargetSetsSorted(command, spec, targetSets, false));

    } // parseTargetSets(command, spec, targetSets)
    //-----------------------------------------------------------------
    /**
     * Parses a list for target set objects in the ND data structures such that all of the
     * specified objects are in the TargetSets <CODE>Vector</CODE>
     * on output.
     *
     * @param   command        the command being completed (used for error messages)
     * @param   spec           a <CODE>String</CODE> containing the target sets to find
     * @param   targetSets     the empty <CODE>Vector</CODE> to be filled with target set objects
     * @param   sorted         if true return sorted
     *
     * @return  a <CODE>RMI_ResponseVector</CODE> containing errors encountered in this parsing
     */
    static public RMI_ResponseVector parseTargetSetsSorted(
            String command,
            String spec,
            Vector targetSets,
            boolean sorted)
    {

        RMI_ResponseVector responses = new RMI_ResponseVector();
        StringTokenizer loadBalancers = new StringTokenizer(spec, ":", true);
        String loadBalancersList = loadBalancers.nextToken();
        // With returned delimiters, a spec starting with ':' yields ':' as its first token. That
        // means every load balancer, and whatever follows the colon is the target set part.
        if (loadBalancersList.equals(":")) {// We are dealing with all of the load balancers

            // Get the target set part of the spec
            String currentLoadBalancer;
            if (loadBalancers.hasMoreTokens()) {
                currentLoadBalancer = loadBalancers.nextToken();
            } else {
                currentLoadBalancer = "";
            }

            // Ask for load balancer objects of all of the load balancers available
            Enumeration currentConsultants;
            currentConsultants = SRV_BaseServer.getServer().getLoadBalancers(sorted);

            // Error if no load balancers are available
            if ( currentConsultants.hasMoreElements() ) {//parse the target sets of each load balancer

                while ( currentConsultants.hasMoreElements() ) {

                    CSL_AccessLB consultant = ( CSL_AccessLB )currentConsultants.nextElement();

                    // Get target sets of that consultant/load balancer

                    RMI_ResponseVector targetSetsVector =
                            parseTargetSetsSorted(
                                    command,
                                    consultant.getLoadBalancerId() +
                                            ":" +
                                            currentLoadBalancer,
                                    targetSets,
                                    sorted );
                    responses.addVector(targetSetsVector);

                } // while
            } // if there are load balancers
            else {//no load balancers
                responses.addError(command + "NO_CONSULTANTS_USED_BY_COMMAND");
            } // else it is an invalid request

        } // if special processing of all load balancers
        else { // extract the load balancer from the list

            // Move past the colon and obtain the target set specification
            String currentTargetSet;
            // This skips the colon after the load balancer list. A spec with no colon, such as
            // "lb", throws NoSuchElementException here. "lb:" leaves the target set part empty,
            // which means all target sets.
            loadBalancers.nextToken();
            if (loadBalancers.hasMoreTokens()) {
                currentTargetSet = loadBalancers.nextToken();
            } else {
                currentTargetSet = "";
            }

            // Get all of the user-specified load balancers
            StringTokenizer currentLoadBalancers = new StringTokenizer(loadBalancersList);
            while (currentLoadBalancers.hasMoreElements()) {// For all of the load balancers the user gave on the command line
                String lbName = currentLoadBalancers.nextToken("+");

                // Obtain the load balancer object, if it is valid
                CSL_AccessLB consultant = SRV_BaseServer.getServer().getLoadBalancer(lbName);

                if ( null != consultant ) {// Determine the target set to be done

                    // If target sets are not specified, do them all
                    if (currentTargetSet.equals("")) {
                        Enumeration currentTargetSets;

                        // Do all of the target sets in this load balancer
                        currentTargetSets = consultant.getConsultant().getTargetSets(sorted);

                        // Log error if no target sets are available
                        if ( currentTargetSets.hasMoreElements() ) {//add each target set to the list

                            while ( currentTargetSets.hasMoreElements() ) {
                                targetSets.addElement( currentTargetSets.nextElement() );
                            } // while
                        } // if there are target sets
                        else {//no target sets
                            // Each load balancer that has no target sets adds its own error, so a
                            // ':' spec can produce several.
                            responses.addError( command + "NO_TARGETSETS_USED_BY_COMMAND" );
                        } // else it is an invalid request
                    } // if we obtain all target sets
                    else {//not all target sets are requested. extract each target set and add to the list and check for validity.

                        // Get all of the user-specified target sets
                        StringTokenizer currentTargetSets = new StringTokenizer(currentTargetSet);

                        while (currentTargetSets.hasMoreElements()) {// For all of the target sets the user gave on the command line
                            // A '+' list such as "ts1+ts2" looks up each name on the current load
                            // balancer. A bad name is reported with the load balancer name.
                            String targetSetName = currentTargetSets.nextToken("+");

                            // Obtain the target set object, if it is valid
                            CSL_TargetSet targetSet = consultant.getConsultant().getTargetSet(targetSetName);

                            if ( null != targetSet ) {//target set is good.  add it to end of list.

                                targetSets.addElement(targetSet);
                            } // if target set is good
                            else {//invalid target set name
                                responses.addError(command + "INVALID_TARGETSET", lbName, targetSetName);
                            } // else is a bad target set name

                        } // iterate through all requested target sets
                    } // not all target sets are requested
                } // if load balancer is good
                else {
                    //invalid load balancer name
                    responses.addError(command + "INVALID_LOADBALANCER", lbName);
                } // else is a bad load balancer name
            } // iterate through all current load balancers
        } // else not all of them are requested

        return responses;
    } // parseTargetSetsSorted

    //-----------------------------------------------------------------
    /**
     * Parses a list for target objects in the ND data structures such that all of the
     * specified objects are in the Targets <CODE>Vector</CODE>
     * on output.
     *
     * @param command	the command being completed (used for error messages)
     * @param spec      a <CODE>String</CODE> containing the targets to find
     * @param targets   the empty Targets <CODE>Vector</CODE>
     *
     * @return  a <CODE>RMI_ResponseVector</CODE> containing errors encountered in this parsing
     */
    static public RMI_ResponseVector parseTargets(
            String command,
            String spec,
            Vector targets)
    {
        // Unsorted order is the default. Everything else is delegated to parseTargetsSorted.
        return(parseTargetsSorted(command, spec, targets, false));

    } // parseTargets(command, spec, targets)
    //-----------------------------------------------------------------
    /**
     * Parses a list for target objects in the ND data structures such that all of the
     * specified objects are in the Targets <CODE>Vector</CODE>
     * on output.
     *
     * @param command  the command being completed (used for error messages)
     * @param spec     a <CODE>String</CODE> containing the targets to find
     * @param targets  the empty Targets <CODE>Vector</CODE>
     * @param sorted   whether to return targets in sorted order
     *
     * @return  a <CODE>RMI_ResponseVector</CODE> containing errors encountered in this parsing
     */
    static public RMI_ResponseVector parseTargetsSorted(
            String command,
            String spec,
            Vector targets,
            boolean sorted)
    {

        RMI_ResponseVector responses = new RMI_ResponseVector();
        // Get the first field, it will be the load balancer or ':'
        StringTokenizer loadBalancers = new StringTokenizer(spec, ":", true);
        String loadBalancersList = loadBalancers.nextToken();
        if (loadBalancersList.equals(":")) {// We are dealing with all of the load balancers
            Enumeration currentConsultants;

            // Get the rest of the string
            String currentLoadBalancer;
            // A "\n" delimiter returns the rest of the spec, colons included, so ":ts:t" passes
            // "ts:t" on to every load balancer. A spec of just ":" has nothing left, so this
            // nextToken throws NoSuchElementException.
            currentLoadBalancer = loadBalancers.nextToken("\n");
            // Ask for the objects of ALL of the load balancers available
            currentConsultants = SRV_BaseServer.getServer().getLoadBalancers(sorted);

            // Error if nothing to process
            if ( currentConsultants.hasMoreElements() ) {
                while ( currentConsultants.hasMoreElements() ) {

                    CSL_AccessLB accessLB = ( CSL_AccessLB )currentConsultants.nextElement();

                    // Get target sets, targets of that consultant/load balancer
                    RMI_ResponseVector targetsVector = parseTargetsSorted( command, accessLB.getLoadBalancerId() + ":" + currentLoadBalancer, targets, sorted );
                    responses.addVector( targetsVector );
                } //while
            } // if there are consultants
            else {//no consultants/load balancers
                responses.addError(command + "NO_CONSULTANTS_USED_BY_COMMAND");
            } // else there are no consultants/load balancers available
        } // if allLoadBalancers
        else {// obtain the load balancers

            // Move past the colon and obtain the target set list
            loadBalancers.nextToken();
            // Tokens are returned with ':' as delimiters, so for "lb:ts:t" the stream is lb, ':',
            // ts, ':', t. For "lb::t" the token here is the second ':', which means all target
            // sets. A spec with no colon after the load balancer list makes this throw
            // NoSuchElementException.
            String targetSetList = loadBalancers.nextToken();

            // If the next token is not a colon, then walk past the colon
            if (!targetSetList.equals(":")) {
                // This skips the colon after a named target set list. For "lb:ts" nothing follows
                // the list, so this call throws NoSuchElementException; callers must supply the
                // trailing colon, as in "lb:ts:".
                loadBalancers.nextToken();
            }

            // Determine the targets to be done
            String targetList;
            if (loadBalancers.hasMoreTokens()) {
                targetList = loadBalancers.nextToken();
            } else {
                targetList = "";
            }

            // Get all of the user-specified load balancers
            StringTokenizer currentLoadBalancers = new StringTokenizer(loadBalancersList);

            while (currentLoadBalancers.hasMoreElements()) {// For all of the load balancers the user gave on the command line
                String lbName = currentLoadBalancers.nextToken("+");

                // Obtain the load balancer object, if it is valid
                CSL_AccessLB accessLB = SRV_BaseServer.getServer().getLoadBalancer(lbName);

                if (null != accessLB) {// Determine the target set list

                    Enumeration currentTargetSets;

                    // Determine if all target set were requested or not
                    if (targetSetList.equals(":")) {// include all of the target sets in the target set list

                        // Do all of the target sets in this load balancer
                        currentTargetSets = accessLB.getConsultant().getTargetSets(sorted);

                        // Error if there are no target sets available
                        if ( currentTargetSets.hasMoreElements() ) {

                            while ( currentTargetSets.hasMoreElements() ) {

                                CSL_TargetSet targetSet = ( CSL_TargetSet )currentTargetSets.nextElement();

                                // Get targets of this target set
                                RMI_ResponseVector targetsVector = parseTargetsSorted( command, accessLB.getLoadBalancerId() + ":" + targetSet.getTargetSetId() + ":" + targetList, targets, sorted );
                                responses.addVector( targetsVector );
                            } //while
                        } // if there are target sets
                        else {//no target sets
                            responses.addError(command + "NO_TARGETSETS_USED_BY_COMMAND");
                        } // else no target sets
                    } // if we obtain all target sets
                    else {// Walk through the specific target sets

                        StringTokenizer specificTargetSets = new StringTokenizer(targetSetList);
                        while (specificTargetSets.hasMoreElements()) {// For all of the target sets the user gave on the command line
                            String targetSetName = specificTargetSets.nextToken("+");

                            // Obtain the target set object, if it is valid

                            CSL_TargetSet targetSet = accessLB.getConsultant().getTargetSet(targetSetName);

                            if ( null != targetSet ) {

                                // If target is not specified, do them all
                                if (targetList.equals("")) {
                                    currentTargetSets = targetSet.getTargetsEnum(sorted);

                                    // Error if none are available
                                    if ( currentTargetSets.hasMoreElements() ) {//add each target to the list

                                        while ( currentTargetSets.hasMoreElements() ) {
                                            targets.addElement( currentTargetSets.nextElement() );
                                        } // while
                                    } // if there are targets
                                    else {//no targets
                                        // Each empty target set adds its own error, while targets
                                        // already collected stay in the vector.
                                        responses.addError(command + "NO_TARGETS_USED_BY_COMMAND");
                                    } // else no targets
                                } // if no targets are specified
                                else {
                                    // Obtain the targets for this target set
                                    StringTokenizer targets2Do = new StringTokenizer(targetList);

                                    while (targets2Do.hasMoreElements()) {// For all of the targets the user gave on the command line
                                        // Target names are looked up within the current target set
                                        // only. The same name in another set is not found here.
                                        String targetName = targets2Do.nextToken("+");

                                        // Obtain the target object, if it is valid
                                        CSL_Target target = targetSet.getTarget(targetName);

                                        if ( null != target ) {

                                            // add to list of targets for response
                                            targets.addElement(target);

                                        } // if target is good
                                        else {
                                            //invalid target name
                                            responses.addError(command + "INVALID_TARGET", accessLB.getLoadBalancerId(), targetSet.getTargetSetId(), targetName);
                                        } // else is a bad target name

                                    } // for all targets
                                } // else must do each target
                            } // if target set is good
                            else {
                                //invalid target set name
                                responses.addError(command + "INVALID_TARGETSET", accessLB.getLoadBalancerId(), targetSetName);
                            } // else is a bad target set name
                        } // for all target sets in this load balancer
                    } // else walk through the specific target sets
                } // if load balancer is good
                else {
                    //invalid load balancer name
                    responses.addError(command + "INVALID_LOADBALANCER", lbName);
                } // else is a bad load balancer name
            } // for each load balancer
        } // else not special parsing of all load balancers
        return responses;
    } // parseTargetsSorted

    //-----------------------------------------------------------------
    /**
     * Parses a list for load balancer objects and metric names such that all of the
     * specified objects are in the given <CODE>Vector</CODE>s on output.
     *
     * @param   command				the command being completed (used for error messages)
     * @param   spec                a <CODE>String</CODE> of the form loadBalancers:metricNames
     * @param   loadBalancers       the empty Loadbalancers <CODE>Vector</CODE> to be filled with consultant objects
     * @param   metricNames         the empty MetricNames <CODE>Vector</CODE> to be filled with metric names
     *
     * Both parts are '+' separated lists. An empty load balancer part means all load balancers,
     * an empty metric part means all metrics (nothing is added to metricNames).
     *
     * @return  a RMI_ResponseVector containing errors encountered in this parsing
     */
    static public RMI_ResponseVector parseMetricNames(
            String         command,
            String         spec,
            Vector         loadBalancers,
            Vector         metricNames )
    {
        boolean useAllMetrics = false;
        RMI_ResponseVector responses = new RMI_ResponseVector();
        StringTokenizer loadBalancerTokenizer;
        String loadBalancers2Do;
        String metricNames2Do;

        // First, see if the user wants all metrics for all load balancers.
        if (spec.equals(":")) {
            loadBalancers2Do = ":";
            metricNames2Do = ":";
            useAllMetrics = true;
        } // if all are wanted for all load balancers
        else if (spec.endsWith(":") && (2 <= spec.length())) {
            // The tokenizer skips delimiters, so for "a+b:" the single token is "a+b".
            loadBalancerTokenizer = new StringTokenizer(spec, ":");
            loadBalancers2Do = loadBalancerTokenizer.nextToken();
            metricNames2Do = ":";
            useAllMetrics = true;
        } // else all metrics of specific load balancers
        else if (spec.startsWith(":") && (2 <= spec.length())) {
            loadBalancerTokenizer = new StringTokenizer(spec, ":");
            loadBalancers2Do = ":";
            metricNames2Do = loadBalancerTokenizer.nextToken();
        } // else specific metrics of all load balancers
        else {// The first and second field should be extracted
            loadBalancerTokenizer = new StringTokenizer(spec, ":");
            loadBalancers2Do = loadBalancerTokenizer.nextToken();
            // A spec with no colon, such as "lb", has only one token, so this throws
            // NoSuchElementException. A spec with more fields ignores everything after the second
            // one.
            metricNames2Do = loadBalancerTokenizer.nextToken();
        } // else specific metrics of specific load balancers

        // Get the load balancers specified by the user
        responses.addVector(parseLoadBalancers(command, loadBalancers2Do, loadBalancers));

        // When all metrics are wanted, metricNames stays empty, and callers take empty to mean
        // every metric.
        if (!useAllMetrics) {
            // Walk through the '+' separated list of metric names
            StringTokenizer loadBalancerElements = new StringTokenizer(metricNames2Do);

            while (loadBalancerElements.hasMoreElements()) {// Read everything and add to the end of the list
                metricNames.addElement(loadBalancerElements.nextToken("+"));
            } // while
        } // if specific metric names used
        return responses;
    } // parseMetricNames()


    //-----------------------------------------------------------------
    /**
     * Verifies that a given string meets naming requirements
     * for identifiers (Example - name of consultant, load balancer, target...)
     *
     * @param   identifier  the identifier
     * @return true if valid
     */
    static public boolean isValidIdentifier(String identifier)
    {
        // Check for valid input
        if (null == identifier)
            return false;

        // Tokenize on delimeters of INTEREST
        StringTokenizer tokens = new StringTokenizer(identifier, INVALID_CHARS, true);
        // Counting with delimiters returned and without them must both give one token. "a,b" gives
        // three and two, and ",,," gives three and zero, so neither passes. Only a nonempty name
        // free of '+', ':', '=' and ',' yields one token in both counts. The empty string gives
        // zero in both and is rejected.
        StringTokenizer tokens2 = new StringTokenizer(identifier, INVALID_CHARS, false);

        // Should only see ONE token if it is valid
        if ((tokens.countTokens() == 1) && (tokens2.countTokens() == 1))
            return true;
        else
            return false;
    } // isValidIdentifier
} // CMD_Utilities
