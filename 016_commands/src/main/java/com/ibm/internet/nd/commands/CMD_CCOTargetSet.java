/*
 * Parses the 'targetset' add, remove and refresh arguments for the CCO controller and hands them
 * to the consultants or target sets they name, collecting every message in the inherited
 * vResponse. add splits "consultant:targetset" at the first colon and reads owner and content as
 * keyword–value pairs. It then checks the target set id and adds one CSL_CCOTargetSetData to each
 * named consultant. remove and refresh resolve their argument through
 * CMD_Utilities.parseTargetSets, then call removeTargetSet or refresh for each target set found.
 * Both answer a null argument with MISSING_ARGUMENTS and the command's help.
 */
package com.ibm.internet.nd.commands;

import com.ibm.internet.nd.consultant.CSL_CCOTargetSetData;
import com.ibm.internet.nd.consultant.CSL_Consultant;
import com.ibm.internet.nd.consultant.CSL_TargetSet;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The 'targetset' commands of the CCO controller: beside metrics, set and report, a target set (an owner and
 * content rule of the switch, whose services are the targets) is added, removed and refreshed here.
 */
public class CMD_CCOTargetSet extends CMD_TargetSet
{
  /**
   * The codes follow the order of the words in sAddKeywords: owner first, content second.
   */
  protected static final int OWNER = 0;
  protected static final int CONTENT = 1;
  protected static String sAddKeywords = "owner content";

  public CMD_CCOTargetSet()
  {
    super("targetset");
  }

  /** targetset add consultant:targetset owner OWNER content CONTENT */
  public RMI_ResponseVector add(String args)
  {
    try
    {
      StringTokenizer tokens = CMD_Utilities.TokenizeArgs(args);
      // With no argument at all this throws NoSuchElementException, which ends in
      // MISSING_ARGUMENTS below.
      String spec = tokens.nextToken();
      int colon = spec.indexOf(':');
      String owner = null;
      String content = null;
      while (tokens.hasMoreTokens())
      {
        // An unrecognized keyword is recorded in vResponse, and the check after the loop returns
        // it. A repeated keyword keeps its last value.
        int code = CMD_Utilities.ParseKeyword(vResponse, tokens.nextToken(), sAddKeywords);
        // A keyword with no value after it also throws NoSuchElementException here.
        String value = tokens.nextToken();
        if (OWNER == code)
        {
          owner = value;
        }
        else if (CONTENT == code)
        {
          content = value;
        }
      }
      if (vResponse.containsError())
      {
        return vResponse;
      }
      // colon -1 means no colon and colon 0 an empty consultant part, as in ":ts1 owner a content
      // b". Either one, or a missing owner or content, takes the MISSING_ARGUMENTS path.
      if (colon <= 0 || null == owner || null == content)
      {
        throw new NoSuchElementException();
      }
      // Everything after the first colon is the id, so "sw1:ts1" gives "ts1".
      String targetSetId = spec.substring(colon + 1);
      if (!CMD_Utilities.isValidIdentifier(targetSetId))
      {
        return vResponse.addError(thisComponent + "INVALID_TARGETSET", spec.substring(0, colon), targetSetId);
      }
      Vector consultants = new Vector();
      // parseLoadBalancers fills consultants from the part before the colon and returns its own
      // messages, which are kept with the rest.
      vResponse.addVector(CMD_Utilities.parseLoadBalancers(thisComponent, spec.substring(0, colon), consultants));
      for (Enumeration e = consultants.elements(); e.hasMoreElements();)
      {
        vResponse.addVector(((CSL_Consultant)e.nextElement()).addTargetSet(
          new CSL_CCOTargetSetData(targetSetId, owner, content)));
      }
    }
    catch (NoSuchElementException e)
    {
      vResponse.addError("MISSING_ARGUMENTS");
      getHelp("add");
    }
    return vResponse;
  }

  /** targetset remove consultant:targetset */
  public RMI_ResponseVector remove(String args)
  {
    if (null == args)
    {
      vResponse.addError("MISSING_ARGUMENTS");
      getHelp("remove");
      return vResponse;
    }
    Vector targetSets = new Vector();
    vResponse.addVector(CMD_Utilities.parseTargetSets(thisComponent, args, targetSets));
    for (Enumeration e = targetSets.elements(); e.hasMoreElements();)
    {
      CSL_TargetSet targetSet = (CSL_TargetSet)e.nextElement();
      vResponse.addVector(targetSet.getConsultant().removeTargetSet(targetSet));
    }
    return vResponse;
  }

  /** targetset refresh consultant:targetset: reads the services of the owner and content again */
  public RMI_ResponseVector refresh(String args)
  {
    if (null == args)
    {
      vResponse.addError("MISSING_ARGUMENTS");
      getHelp("refresh");
      return vResponse;
    }
    Vector targetSets = new Vector();
    vResponse.addVector(CMD_Utilities.parseTargetSets(thisComponent, args, targetSets));
    for (Enumeration e = targetSets.elements(); e.hasMoreElements();)
    {
      vResponse.addVector(((CSL_TargetSet)e.nextElement()).refresh());
    }
    return vResponse;
  }
}
