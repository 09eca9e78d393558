package MITI.sf.common;

import MITI.sf.common.util.Util;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.soap.SOAPMessage;

/**
 *
 * ServiceFaultException is used by java classes to report
 * back to the caller (client) an error situation.
 */
public class ServiceFaultException extends Exception
{
   public static final String MIMB_AGENT_EXCEPTION = "MimbAgentException";

   public static final String ATTR_ERROR_MESSAGE  =  "errorMessage";
   public static final String ELM_STACK_TRACE  =  "StackTraceLines";
   public static final String ELM_STACK_TRACE_LINE  =  "StackTraceLine";
   public static final String ELM_CAUSE  =  "CauseException";

   /** list of StackTraceLine elements (1 - an error per line) */
   private ArrayList stackTrace = null;

   public ServiceFaultException(String msg)
   {
      super(msg);
   }

   public ServiceFaultException(String msg, Throwable ex)
   {
      super(msg, ex);
   }

   /**
    * Generates a SOAP MimbAgentException message with this exception's message.
    */
   public SOAPMessage generateFaultMessage()
   {
      return Util.prepareFaultMessage(this, MIMB_AGENT_EXCEPTION,
         MIMB_AGENT_EXCEPTION);
   }

   /**
    * Appends a stack trace line which will be later send
    * to the client that will display it (instead of
    * the server stack trace) when printStackTrace() is called.
    */
   public void appendStackTraceLine(String line)
   {
      // The list is created lazily, so a null list means no remote trace was received and the
      // local trace is printed instead.
      if ( stackTrace == null ) stackTrace = new ArrayList();
         stackTrace.add(line);
   } // appendStackTraceLine()

   /**
    * Gets an iterator containing all stack trace lines.
    * Returns null if no stack trace lines exist.
    */
   public Iterator getStackTraceLines()
   {
      // Returns null rather than an empty iterator when nothing was appended.
      if ( stackTrace == null ) return null;
      return stackTrace.iterator();
   } // getStackTraceLines()

   public void printStackTrace()
   {
      printStackTrace(System.err);
   }

   /**
    * If serverside stack trace available, prints it instead of the
    * client stack trace.
    */
   public void printStackTrace(PrintWriter pw)
   {
      // Both overloads print the same layout: message, then remote lines if any, else the local
      // frames, then the cause.
      pw.println("ServiceFaultException: " + getMessage());

      if ( stackTrace != null )
      {
         for (int i = 0; i < stackTrace.size(); i++)
         {
            pw.print("\tat ");
            pw.println((String) stackTrace.get(i));
         } // for i
      }
      else
      {
         //print the stack trace
         StackTraceElement[] elements = getStackTrace();
         for (int i = 0; i < elements.length; i++)
         {
            pw.print("\tat ");
            pw.println(elements[i].toString());
         } // for i
      }

      Throwable t  =  this.getCause();
      if ( t != null )
      {
         pw.println("Cause:");
         t.printStackTrace(pw);
      }
   } // printStackTrace()

   public void printStackTrace(PrintStream stream)
   {
      stream.println("ServiceFaultException: " + getMessage());

      if ( stackTrace != null )
      {
         for (int i = 0; i < stackTrace.size(); i++)
         {
            stream.print("\tat ");
            stream.println((String) stackTrace.get(i));
         } // for i
      }
      else
      {
         //print the stack trace
         StackTraceElement[] elements = getStackTrace();
         for (int i = 0; i < elements.length; i++)
         {
            stream.print("\tat ");
            stream.println(elements[i].toString());
         } // for i
      } // if

      Throwable t  =  this.getCause();
      if ( t != null )
      {
         stream.println("Cause:");
         t.printStackTrace(stream);
      }
   } // printStackTrace()
}
