/*
 * Drives the subagent by hand for testing: saTesterRun reads a command letter and one argument,
 * then runs get, getNext, walk, a file of such commands, or a fake trap against the subagent held
 * by SRV_ConfigServer.sat. Results are printed to the console, and runFile also writes them to a
 * file named after its input plus ".out". Both walk overloads repeat getNext starting from the
 * previous answer's Oid, and they share one SNM_Result that is reset before each request.
 */
package com.ibm.internet.nd.snmp;

import com.ibm.internet.nd.server.SRV_ConfigServer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.StringTokenizer;

/**
*
* This class tests the subagent class.
*
*/
public class SNM_SaTester implements SNM_SaInterface
{
  public void saTesterRun( StringTokenizer st )
  {
    try
    {
      // The subagent comes from the running config server, so this tester only works inside that
      // server.
      SNM_SubAgent subAgent = SRV_ConfigServer.sat.getSubAgent();
      SNM_Result result = new SNM_Result();
      String sCmd = "";
      String sArg = "";


      if ( st.hasMoreTokens())
      {
        // Tokens after the second are ignored; missing tokens leave the command or argument empty.
        sCmd = new String( st.nextToken());
      }
      if ( st.hasMoreTokens())
      {
        sArg = new String( st.nextToken());
      }

      sCmd = sCmd.toLowerCase();
      // The file name keeps its original case, while the argument is lowercased for the Oid
      // commands; "r Tests.txt" opens Tests.txt and writes Tests.txt.out.
      String sFileName = sArg;
      sArg = sArg.toLowerCase();

      // An empty command does nothing and prints nothing.
      if ( !sCmd.equals(""))
      {
        // Only the first letter is examined, so "get", "g" and "go" all run a get. Any letter
        // without a case here, including l and q, prints the short menu.
        switch (sCmd.charAt(0))
        {
        case 'g':
        {
          Oid op;
          // An empty argument makes charAt throw; the catch at the end prints the exception.
          if (sArg.charAt(0) == 'p')
          {
            // With a leading 'p', the rest of the argument is joined to the subagent's prefix; for
            // example "p.1.2.1.1.1.0" becomes the Oid built from prefix and ".1.2.1.1.1.0".
            String sOid = sArg.substring(1,sArg.length());
            Oid temp = new Oid(sOid);
            op = new Oid(subAgent.getPrefix(),temp);
          }
          else
          {
            op = new Oid(sArg);
          }
          System.out.println("get         " + op.asString());
          // result is reused, so it is reset before each request to drop the previous answer.
          result.reset();
          subAgent.get(op, result);
          System.out.println(result.asString());
          break;
        }
        case 'h':
        {
          System.out.println("Enter dscontrol subagent (g)et oid, get(n)ext oid, (w)alk oid");
          System.out.println("                         (r)unfile, (l)oglevel, (t) 1|2,     ");
          System.out.println("                         (h)elp, or (q)uit                   ");
          System.out.println("Enter the paranthesized letter for the command you want.");
          System.out.println("Get, getNext, and walk expect an oid parameter.");
          System.out.println("Get  getNext, and walk, will accept 'p' as the 1st char in an oid,");
          System.out.println("and interpret the 'p' as 1.3.6.1.4.1.2.6.144.");
          System.out.println("For example, get p.1.2.1.1.1.0, gets the 1st oid in the MIB");
          System.out.println("runFile expects a fileName as a parameter.");
          System.out.println("runFile generates a results file named fileName.out");
          System.out.println("The file should be similar to the following:");
          System.out.println("   get     1.3.6.1.4.1.2.6.144.1.2.1.1.4.0");
          System.out.println("   getNext 1.3.6.1.4.1.2.6.144.1.2.1.1.1.0");
          System.out.println("   getNext 1.3.6.1.4.1.2.6.144.1.2.1.1.2.0");
          System.out.println("   getNext 1.3.6.1.4.1.2.6.144.1.2.1.1.3.0");
          System.out.println("   walk    1.3.6.1.4.1.2.6.144.1.2.1.1.3.0");
          System.out.println("t 1|2 generates a fake version of trap 1 or trap 2");
          System.out.println("LogLevel expects an integer paramter between 0 and 5");
          break;
        }
        case 'n':
        {
          Oid op;
          if (sArg.charAt(0) == 'p')
          {
            String sOid = sArg.substring(1,sArg.length());
            Oid temp = new Oid(sOid);
            op = new Oid(subAgent.getPrefix(),temp);
          }
          else
          {
            op = new Oid(sArg);
          }
          System.out.println("getNext     " + op.asString());
          result.reset();
          subAgent.getNext(op, result);
          System.out.println(result.asString());
          break;
        }
        case 'r':
        {
          System.out.println("runfile " + sFileName);
          runFile(subAgent,result, sFileName);
          break;
        }
        case 't':
        {
          // A non-numeric argument throws NumberFormatException, and values other than 1 or 2 do
          // nothing.
          int i = Integer.parseInt(sArg);
          if (i == 1)
          {
            // The trap is constructed and not kept; its effect comes from the SNM_Trap
            // constructor.
            new SNM_Trap(new Oid("1.2.1.6.3.0"), 1, 129, new Integer(1) );
          }
          else
          {
            if (i == 2)
            {
              new SNM_Trap(new Oid("1.2.1.4.1.2.5.5.5.5.6.7.7.7.7"), 2, 135, new Integer(2) );
            }
          }
          break;
        }
        case 'w':
        {
          Oid op;
          if (sArg.charAt(0) == 'p')
          {
            // Unlike get and getNext, sArg itself is stripped here, so the echo below prints
            // ".1.2" for input "p.1.2".
            sArg = sArg.substring(1,sArg.length());
            Oid temp = new Oid(sArg);
            op = new Oid(subAgent.getPrefix(),temp);
          }
          else
          {
            op = new Oid(sArg);
          }

          System.out.println("walk         " + sArg);

          walk(subAgent,op,result);
          break;
        }
        default:
        {
          System.out.println("Enter dscontrol subagent (g)et oid, get(n)ext oid, (w)alk oid");
          System.out.println("                         (r)unfile, (l)oglevel, (t) 1|2      ");
          System.out.println("                         (h)elp, or (q)uit                   ");
          break;
        }
        }//end switch
      }
    }//end try
    catch (Exception e)
    {
      SNM_SaThread.saLog.write( 0,
        "Satester exception " + e
        + "\n" );
        System.out.println(e);
    }

  }

  private void runFile(SNM_SubAgent sa, SNM_Result result, String sFname)
  {
    BufferedReader inFile = null;
    BufferedWriter outFile = null;
    try
    {
      // If opening the output file fails after the input file opened, the finally block still
      // closes the input.
      inFile =
         new BufferedReader(new InputStreamReader(new FileInputStream(sFname)));
      String sOutFname = sFname.concat(".out");
      outFile =
          new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sOutFname)));
      // Reading continues while the reader reports ready; each line is echoed to the console and
      // the output file before it runs.
      while (inFile.ready())
      {
        String rec = inFile.readLine();
        // Whole lines are lowercased, so "getNext" in the file matches "getnext" below.
        rec = rec.toLowerCase();
        System.out.println(rec);
        outFile.write(rec, 0, rec.length());
        outFile.newLine();
        StringTokenizer st = new StringTokenizer(rec);

        String sCmd = "";
        String sOid = "";
        String sResultOid = "";

        if ( st.hasMoreTokens())
        {
          sCmd = new String( st.nextToken());
        }
        if ( st.hasMoreTokens())
        {
          sOid = new String( st.nextToken());
        }
        if ( st.hasMoreTokens())
        {
          // The optional third token is the Oid the answer is expected to carry; it is compared as
          // a string.
          sResultOid = new String( st.nextToken());
        }

        if (sCmd.equals("get"))
        {
          result.reset();
          sa.get(new Oid(sOid),result);
          if (!sResultOid.equals(""))
          {
            // A mismatch is reported on the console and in the file, but the answer is still
            // printed after it.
            if (!result.getOid().asString().equals(sResultOid))
            {
              System.out.println("ERROR: DID_NOT_GET expected Oid " + sResultOid);
              outFile.newLine();
              outFile.write("ERROR: DID_NOT_GET expected Oid " + sResultOid);
              outFile.newLine();
            }
          }
          System.out.println(result.asString());
          outFile.write(result.asString(), 0, result.asString().length());
          outFile.newLine();

        }
        else if (sCmd.equals("getnext"))
        {
          result.reset();
          sa.getNext(new Oid(sOid),result);
          if (!sResultOid.equals(""))
          {
            if (!result.getOid().asString().equals(sResultOid))
            {
              System.out.println("ERROR: DID_NOT_GET expected Oid " + sResultOid);
              outFile.newLine();
              outFile.write("ERROR: DID_NOT_GET expected Oid " + sResultOid);
              outFile.newLine();
            }
          }
          System.out.println(result.asString());
          outFile.write(result.asString(), 0, result.asString().length());
          outFile.newLine();
        }
        else if (sCmd.equals("walk"))
        {
          // Walk answers go to the output file as well as the console, because outFile is passed.
          walk(sa,new Oid(sOid),result,outFile);
        }
        else if (sCmd.length() == 0)
        {
          // no-op
        }
        else if (sCmd.charAt(0) == '#')
        {
          // no-op
        }
      }
      // The streams are closed here on the normal path; the finally block closes them again, which
      // has no effect on a reader or writer that is already closed.
      inFile.close();
      outFile.flush();
      outFile.close();
    }
    catch (Exception e)
    {
      e.printStackTrace(System.err);
    }
    finally
    {
      try
      {
        if (inFile != null)
        {
          inFile.close();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace(System.err);
      }
      try
      {
        if (outFile != null)
        {
          outFile.close();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace(System.err);
      }
    }
  }

  /**
   * Walks forward from op with getNext while the answer code is not 17 and element 13 of each
   * answer's Oid still equals that of the first answer, so the walk stops when it leaves that
   * subtree. If the first answer has code 17, startElem stays -1 and nothing more is requested.
   * Each step feeds the previous answer's Oid back into getNext and writes into the same result. A
   * null outFile prints to the console only.
   */
  private void walk(SNM_SubAgent sa, Oid op, SNM_Result result, BufferedWriter outFile)
  {
        try
        {
          result.reset();
          result.setOid(op);
          int startElem = -1;
          sa.getNext(result.getOid(),result);
          if(result.getSnmpRc() != 17)
          {
            startElem = result.getOid().elem(13);
          }
          System.out.println(result.asString());
          if (outFile != null)
          {
            outFile.write(result.asString(), 0, result.asString().length());
            outFile.newLine();
          }
          while (result.getSnmpRc() != 17 )  // no such name
          {
            if (startElem == result.getOid().elem(13) )
            {

              System.out.println("getNext    ["+ result.getOid().asString() +"]");
              sa.getNext(result.getOid(),result);
              System.out.println(result.asString());
              if (outFile != null)
              {
                outFile.write(result.asString(), 0, result.asString().length());
                outFile.newLine();
              }
            }
            else
            {
              break;
            }
          }
        }
        catch (Exception e)
        {
          e.printStackTrace(System.err);
        }
  }

  private void walk(SNM_SubAgent sa, Oid op, SNM_Result result)
  {
    // Passing null as the writer gives a console-only walk.
    walk(sa,op,result, null);
  }
}
