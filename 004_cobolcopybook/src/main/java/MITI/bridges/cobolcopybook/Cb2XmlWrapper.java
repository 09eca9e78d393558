package MITI.bridges.cobolcopybook;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;

import net.sf.cb2xml.Cb2Xml;

/**
 * Wrapper for running CB2XML as a standalone executable
 */
public class Cb2XmlWrapper {
    /**
     * Exit codes: 10 when cb2xml returns an empty string, 11 when the XML file cannot be written.
     * Other failures are only logged and the process ends normally.
     */
    public static void main(String[] args) {
      try {
        PrintStream logStream = null;
        if (args.length > 3) {  // Fourth argument is log file
	  // Both stdout and stderr go to this one buffered stream, so it must be flushed before every
	  // System.exit or the buffered log text is lost.
	  logStream = new PrintStream(new BufferedOutputStream(new FileOutputStream(args[3])));
          System.setOut(logStream);
          System.setErr(logStream);
        }

	File Copybook = new File(args[0]);  // First argument is copybook
	File Xml = new File(args[1]);       // Second argument is XML file
	boolean Cobol = args[2].equals("1");  // Third argument is a flag passed to cb2xml ("1" = true)
	String xmlCode = Cb2Xml.convertToXMLString(Copybook, Cobol);
  	// An empty result is treated as a failed conversion, and no output file is written.
  	if (xmlCode.length() == 0) {
          if (logStream != null) {
            logStream.flush();
          }
	  System.exit(10);
	}

	try {
          FileWriter OutFile = new FileWriter(Xml);
  	  OutFile.write(xmlCode);
	  OutFile.close();
	} catch (IOException ex) {
          System.err.println("Failed to write output file [" + Xml.getAbsolutePath() + "]");
          System.err.println("Reason: " + ex.getMessage());
          if (logStream != null) {
            logStream.flush();
          }
	  System.exit(11);
	}

        if (logStream != null) {
          logStream.flush();
        }

      } catch (Throwable ex) {
        // This catch also covers a missing argument, since args[0] through args[2] are read
        // without a length check.
        System.err.println("General failure: " + ex);
        ex.printStackTrace();
        System.err.flush();
      }
    }
}
