/*
 * Base of the 'consultant' command set. Each public method tokenizes its argument, resolves the
 * first token to consultants through CMD_Utilities.parseLoadBalancers, and applies one operation
 * to each, appending every result to vResponse. A missing token anywhere surfaces as
 * NoSuchElementException from the tokenizer and becomes MISSING_ARGUMENTS followed by the
 * subcommand's help. vResponse is created once per instance and never cleared here, so successive
 * calls on one object add to the same response. Subclasses supply add and getLBInfo for their
 * switch kind.
 */
package com.ibm.internet.nd.commands;

import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.consultant.CSL_Consultant;
import com.ibm.internet.nd.consultant.CSL_TargetSet;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_BaseServer;
import com.ibm.internet.nd.server.SRV_CommandHandler;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The 'consultant' commands common to both switch kinds: remove, start, stop, set and report. A subclass adds a
 * consultant of its switch kind (add) and reports its switch settings (getLBInfo). Consultants are named as
 * "id1+id2", or ":" for all of them.
 */
public abstract class CMD_Consultant
{
  /**
   * Prefix for message keys, read from the server when the object is built.
   */
  protected String thisComponent;
  protected String thisCommand;
  protected SRV_CommandHandler CmdHandler;
  /**
   * Shared by every method and by getHelp, which appends to it.
   */
  protected RMI_ResponseVector vResponse = new RMI_ResponseVector();

  /**
   * Positions of the words in sSetKeywords, which ParseKeyword matches the codes against.
   */
  protected static final int SLEEPTIME = 0;
  protected static final int SENSITIVITY = 1;
  protected static final int LOGLEVEL = 2;
  protected static final int LOGSIZE = 3;
  protected static String sSetKeywords = "sleeptime sensitivity loglevel logsize";

  public CMD_Consultant()
  {
    // The command word "consultant" is also the key getHelp uses to look up help text.
    this("consultant");
  }

  public CMD_Consultant(String command)
  {
    thisCommand = command;
    // Read from SRV_BaseServer at construction, so the server's component id and command handler
    // must be set before a command object is made.
    thisComponent = SRV_BaseServer.getComponentId();
    CmdHandler = SRV_BaseServer.getCommandHandler();
  }

  public abstract RMI_ResponseVector add(String args);

  protected abstract RMI_ResponseVector getLBInfo(CSL_Consultant consultant);

  /** @return the consultants the first argument names; errors go to vResponse */
  private Vector consultants(StringTokenizer tokens)
  {
    Vector v = new Vector();
    vResponse.addVector(CMD_Utilities.parseLoadBalancers(thisComponent, tokens.nextToken(), v));
    return v;
  }

  public RMI_ResponseVector remove(String args)
  {
    try
    {
      Vector v = consultants(CMD_Utilities.TokenizeArgs(args));
      for (Enumeration e = v.elements(); e.hasMoreElements();)
      {
        // Removal goes through the server by consultant id, not through the consultant object.
        vResponse.addVector(SRV_BaseServer.getServer().removeConsultant(((CSL_Consultant)e.nextElement()).getConsultantId()));
      }
    }
    catch (NoSuchElementException e)
    {
      vResponse.addError("MISSING_ARGUMENTS");
      getHelp("remove");
    }
    return vResponse;
  }

  public RMI_ResponseVector start(String args)
  {
    try
    {
      Vector v = consultants(CMD_Utilities.TokenizeArgs(args));
      for (Enumeration e = v.elements(); e.hasMoreElements();)
      {
        vResponse.addVector(((CSL_Consultant)e.nextElement()).start());
      }
    }
    catch (NoSuchElementException e)
    {
      vResponse.addError("MISSING_ARGUMENTS");
      getHelp("start");
    }
    return vResponse;
  }

  public RMI_ResponseVector stop(String args)
  {
    try
    {
      Vector v = consultants(CMD_Utilities.TokenizeArgs(args));
      for (Enumeration e = v.elements(); e.hasMoreElements();)
      {
        vResponse.addVector(((CSL_Consultant)e.nextElement()).stop());
      }
    }
    catch (NoSuchElementException e)
    {
      vResponse.addError("MISSING_ARGUMENTS");
      getHelp("stop");
    }
    return vResponse;
  }

  /** consultant set ids sleeptime|sensitivity|loglevel|logsize value ... */
  public RMI_ResponseVector set(String args)
  {
    try
    {
      StringTokenizer tokens = CMD_Utilities.TokenizeArgs(args);
      Vector v = consultants(tokens);
      // Consultant names with no keyword after them count as missing arguments.
      if (!tokens.hasMoreTokens())
      {
        throw new NoSuchElementException();
      }
      // Stops before the next keyword once any error is in vResponse. For "sw1 sleeptime 1
      // loglevel 9", a rejected loglevel still leaves the sleeptime already applied.
      while (tokens.hasMoreTokens() && !vResponse.containsError())
      {
        int code = CMD_Utilities.ParseKeyword(vResponse, tokens.nextToken(), sSetKeywords);
        // A keyword with no value after it throws here.
        String value = tokens.nextToken();
        // A negative code skips this loop, so the value is consumed but given to no consultant.
        // Otherwise every consultant gets the value, even after an earlier one failed on the same
        // keyword.
        for (Enumeration e = v.elements(); e.hasMoreElements() && code >= 0;)
        {
          CSL_Consultant c = (CSL_Consultant)e.nextElement();
          switch (code)
          {
            case SLEEPTIME:
              vResponse.addVector(c.setSleepTime(value));
              break;
            case SENSITIVITY:
              vResponse.addVector(c.setSensitivity(value));
              break;
            case LOGLEVEL:
              vResponse.addVector(c.setLogLevel(value));
              break;
            case LOGSIZE:
              vResponse.addVector(c.setLogSize(value));
              break;
          }
        }
      }
    }
    catch (NoSuchElementException e)
    {
      vResponse.addError("MISSING_ARGUMENTS");
      getHelp("set");
    }
    return vResponse;
  }

  public RMI_ResponseVector report(String args)
  {
    try
    {
      Vector v = consultants(CMD_Utilities.TokenizeArgs(args));
      for (Enumeration e = v.elements(); e.hasMoreElements();)
      {
        CSL_Consultant c = (CSL_Consultant)e.nextElement();
        // For each consultant, the switch-specific lines come first, then the common settings line
        // and one line per target set id.
        vResponse.addVector(getLBInfo(c));
        vResponse.addInfo(thisComponent + "CONSULTANT_REPORT_INFO", c.getConsultantId(),
                          c.isStarted() ? "started" : "stopped", String.valueOf(c.getSleepTime()),
                          String.valueOf(c.getSensitivity()), String.valueOf(c.getLogLevel()),
                          CMN_Utilities.printLogsize(c.getLogSize()));
        for (Enumeration t = c.getTargetSets(true); t.hasMoreElements();)
        {
          vResponse.addInfo(thisComponent + "CONSULTANT_REPORT_INFO_TARGETSET", ((CSL_TargetSet)t.nextElement()).getTargetSetId());
        }
      }
    }
    catch (NoSuchElementException e)
    {
      vResponse.addError("MISSING_ARGUMENTS");
      getHelp("report");
    }
    return vResponse;
  }

  /**
   * Appends the handler's help for this command word and the given subcommand.
   */
  protected void getHelp(String command)
  {
    vResponse.addVector(CmdHandler.getHelpFor(thisCommand, command));
  }
}
