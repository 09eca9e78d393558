/*
 * Models an SNMP protocol data unit. The request id, error status, error index and operation code
 * sit here, while version, community string and the variable-binding list are handled by
 * SMG_SnmpMetaPDU. Error and operation codes are int constants with parallel name tables, which
 * valid, toString and the string getters read. fix drops the binding an agent blamed and resets
 * the error fields, and GetSingleValue pulls one numeric result out of a single-binding reply.
 * main is a demo that builds a PDU, prints it and times repeated encoding through SMG_SnmpAsn1.
 */
package com.ibm.internet.nd.snmpmgr;

import java.io.Serializable;
import java.util.Vector;

public class SMG_SnmpPDU extends SMG_SnmpMetaPDU {

  /**
   * Demo driver: builds a GET with requestId 99 and nine bindings (five of them name-only), prints
   * it, dumps one encoding under the community "public", then times encodings; exceptions from the
   * encoder are caught and ignored.
   */
  public static void main(String argv[]) {
     SMG_SnmpPDU pdu = new SMG_SnmpPDU();
     pdu.requestId = 99;
     pdu.errorStatus = 0;
     pdu.operation = GET;
     pdu.addVarBind("1.3.3.4.5", new SMG_OctetString("This ia a string"));
     pdu.addVarBind("1.3.3", new SMG_OctetString("This toooooo"));
     pdu.addVarBind("1.3.18", new Integer(34));
     pdu.addVarBind("1.3.5", new SMG_OID("1.3.4.6.34"));
     pdu.addVarBind("1.3.0.0.2.1.1.2.3.4.5.6");
     pdu.addVarBind("1.3.0.0.2.2.3.4.5.6.7.8.9.0");
     pdu.addVarBind("1.3.0.0.2.2.2.2.2.2.34.1098");
     pdu.addVarBind("1.3.0.0.2.3.3.3.3.3.3.3.3.4");
     pdu.addVarBind("1.0.0.0.2.6.5.4.3.2.1");
     System.out.println(pdu.toString());
     System.out.println("Encoding the new way");
     SMG_SessionInfoCommString comstring = new SMG_SessionInfoCommString("public","public");
     try{
       SMG_SnmpAsn1.dump(SMG_SnmpAsn1.encode(pdu,comstring));
     }catch (Exception e) {}
     System.out.println();
     long start = System.currentTimeMillis();
     long elapsed;
     try {
       System.out.println("Encoding the new way");
       start = System.currentTimeMillis();
       // Encodes the same unchanged PDU 5000 times so the printed elapsed milliseconds reflect
       // encoder cost alone.
       for(int y=0; y < 5000; y++) {
         SMG_SnmpAsn1.encode(pdu,comstring);
       }
       elapsed = System.currentTimeMillis() - start;
       System.out.println("elapsed = " + elapsed);
     }catch (Exception e) {}
     System.out.println(pdu.toString());
     if(pdu != null) return;
     SMG_SnmpPDU pdu2 = new SMG_SnmpPDU(pdu);
     if (pdu.equals(pdu2)) {
        System.out.println("identical PDUs are equal!");
     }
     pdu.set_type(SET);
     if (!pdu.equals(pdu2) == true) {
        System.out.println("different PDUs are different");
     }
     pdu.set_type(GET);
     pdu.addVarBind("1.3.18", new Integer(34));
     if (!pdu.equals(pdu2) == true) {
        System.out.println("different PDUs are different");
     }
     System.out.println(pdu.toString());
     System.out.println("num varBinds is " + pdu.varBindListSize());
     System.out.println("first element is " + pdu.firstVarBind().toString());
     System.out.println("list is " + pdu.varBindListToString());
     for(int i = 0; i < pdu.varBindListSize(); i++)
     {
        System.out.println(" element --- " + pdu.varBindAt(i).toString());
     }
     try{
       for (int x=0; x<100; x++)
          pdu = SMG_SnmpAsn1.decodePDU(SMG_SnmpAsn1.encode(pdu,comstring));
       System.out.println(pdu.toString());
     }catch (Exception e) {}

  }

  /**
   * Hands back requestId as the correlation value; within this class the separate correlator field
   * is read only by toString.
   */
  public int getCorrelatorValue()
  {
     return requestId;
  }
/**
 * A fresh PDU is a GET (0) with NOERROR and errorIndex 0; superclass fields are left to the
 * superclass constructor.
 */
public SMG_SnmpPDU() {
   super();
   requestId = 0;
   errorStatus = 0;
   errorIndex = 0;
   operation = 0;
}
   /**
    * Goes through the copy constructor instead of Object.clone, so no CloneNotSupportedException
    * can arise.
    */
   public Object clone() {
      return new SMG_SnmpPDU(this);
   }
   /** 
 * Copy constructor.
 * 
 * @param pdu the PDU to copy
 */
public SMG_SnmpPDU(SMG_SnmpPDU pdu) {
   super(pdu);
   requestId = pdu.requestId;
   errorStatus = pdu.errorStatus;
   errorIndex = pdu.errorIndex;
   operation = pdu.operation;
}
/**
 * Both error fields start at zero; version, community and the binding vector go to the superclass,
 * and tYpe becomes the operation code.
 */
public SMG_SnmpPDU(int reqid, int ver, String community, int tYpe, Vector varBindL) {
   super(ver, community, varBindL);

   requestId = reqid;
   errorStatus = 0;
   errorIndex = 0;
   operation = tYpe;
}
   // error_status INTEGER,
   public int get_error_status() {
      return errorStatus;
   }
   public void set_error_status(int status) {
      errorStatus = status;
   }
   // error_index INTEGER,
   public int get_error_index() {
      return errorIndex;
   }
   public void set_error_index(int index) {
      errorIndex = index;
   }
   public void clear_error_status() {
      errorStatus = 0;
   }
   public void clear_error_index() {
      errorIndex = 0;
   }
   // request_id INTEGER,
   public int get_request_id() {
      return requestId;
   }
   public void set_request_id(int request_id) {
      requestId = request_id;
   }
   // type INTEGER
   public int get_type() {
      return operation;
   }
   public void set_type(int thetype) {
      operation = thetype;
   }
   /**
    * Accepts operation codes 0 through 7 and error codes 0 through 18 or 100 through 103.
    */
   public boolean valid() {
      if (operation < GET)
         return false;
      if (operation > REPORT)
         return false;
      if (errorStatus < NOERROR)
         return false;
      // Example: errorStatus 50 exceeds INCONSIS_NAME and is below TIMEOUT, so it is rejected; 101
      // is above 18 but inside 100..103, so it passes.
      if ( (errorStatus > INCONSIS_NAME) && ((errorStatus < TIMEOUT) || (errorStatus > DECODEERROR)))
         return false;
      return true;
   }
   public void fix() {
   // if the PDU has error status, remove the cause of the error
   // from the variable list
   // if a bogus index value is provided, do nothing.


   if (this.errorStatus == 0)
      return;

   // An error with index 0 names no binding, so only the status is cleared and the list stays as
   // it is.
   if (this.errorIndex == 0) {
      this.errorStatus = 0;
      return;
   };

   // now remove the designated offending variable, if possible

   if (errorIndex > 0 && (errorIndex - 1) < varBindList.size())
      varBindList.removeElementAt(errorIndex - 1);

   // The fields are reset even when no binding was removed. Example: errorIndex 2 with three
   // bindings removes the element at position 1; errorIndex 5 with three bindings removes nothing
   // but still clears both fields.
   this.errorStatus = 0;
   this.errorIndex = 0;
}
   /**
    * Takes an SMG_SnmpPDU parameter, so it is picked only when the argument's static type is
    * SMG_SnmpPDU; the superclass comparison runs first, then the four header fields here.
    */
   public boolean equals(SMG_SnmpPDU pdu) {
   if (super.equals(pdu) == false)
      return false;
   if (errorStatus != pdu.errorStatus)
      return false;
   if (errorIndex != pdu.errorIndex)
      return false;
   if (operation != pdu.operation)
      return false;
   if (requestId != pdu.requestId)
      return false;
   return true;
}

   /**
    * Codes 0 through 18 line up one-to-one with the entries of errorStatusString.
    */
   public static final int NOERROR = 0;
   public static final int TOOBIG = 1;
   public static final int NOSUCHNAME = 2;
   public static final int BADVALUE = 3;
   public static final int READONLY = 4;
   public static final int GENERR = 5;
   public static final int NO_ACCESS = 6;
   public static final int WRONG_TYPE = 7;
   public static final int WRONG_LENGTH = 8;
   public static final int WRONG_ENCODING = 9;
   public static final int WRONG_VALUE = 10;
   public static final int NO_CREATION = 11;
   public static final int INCONSIST_VAL = 12;
   public static final int RESOURCE_UNAVAIL = 13;
   public static final int COMMIT_FAIL = 14;
   public static final int UNDO_FAIL = 15;
   public static final int AUTH_ERR = 16;
   public static final int NOT_WRITEABLE = 17;
   public static final int INCONSIS_NAME = 18;
   /**
    * Codes 100 through 103 have no entry in errorStatusString; getErrorStatusString and toString
    * name them separately.
    */
   public static final int TIMEOUT = 100;
   public static final int SENDERROR = 101;
   public static final int SESSIONWHACKED = 102;
   public static final int DECODEERROR = 103;

   public static final String errorStatusString[] =
   {
      "Success",
      "Response PDU too big",
      "Variable does not exist",
      "Cannot modify variable, bad value",
      "Cannot modify object, read only",
      "Cannot perform operation, general error",
      "Cannot access variable, no access",
      "Cannot create/set variable, wrong type",
      "Cannot create/set variable, wrong length",
      "Cannot create/set variable, wrong encoding",
      "Cannot create/set variable, wrong value",
      "Cannot create variable, creation not allowed",
      "Cannot create/set variable, inconsistent value",
      "Cannot create/set variable, resource unavailable",
      "Cannot create/set variable, commit failed",
      "Cannot create/set variable, undo failed",
      "Cannot perform operation, authentication error",
      "Cannot create/set variable, not writeable",
      "Cannot create variable, inconsistent name"
   };

   public static final int GET = 0;
   public static final int GETNEXT = 1;
   public static final int GETRESPONSE = 2;
   /**
    * Shares the value 2 with GETRESPONSE, so either name selects the same operationString entry.
    */
   public static final int RESPONSE = 2;	// same as GETRESPONSE
   public static final int SET = 3;
   public static final int GETBULK = 4;
   public static final int INFORM = 5;
   /**
    * There is no constant for 6, and 7 lies one past the last index of operationString.
    */
   public static final int REPORT  = 7;

   /**
    * Indexed by operation code 0 through 5; the last entry, at index 6, holds the REPORT text that
    * getOperationString returns directly for code 7.
    */
   public static final String operationString[] =
   {
      "GET",
      "GETNEXT",
      "RESPONSE",
      "SET",
      "GETBULK",
      "INFORM",
      "REPORT"
   };

   // the request ID is associated with the request.

   public int requestId;

   // error status and error index

   public int errorStatus;
   public int errorIndex;

   // operation type

   public int operation;

   // used in program logic

   public int correlator;
   public int requestIdPos;
/**
 * Codes 100 through 103 get fixed text; any other value is used directly as an index into
 * errorStatusString, so it must lie in 0..18 or an ArrayIndexOutOfBoundsException is thrown.
 */
public static String getErrorStatusString(int statusVal) {
   switch (statusVal)
   {
      case TIMEOUT :
      {
         return "Timeout";
      }

      case SENDERROR :
      {
         return "Send Error";
      }

      case SESSIONWHACKED :
      {
         return "Session Terminated";
      }

      case DECODEERROR :
      {
         return "Decode Error";
      }

      default :
      {
         return errorStatusString[statusVal];
      }
   }
}
   public String getErrorStatusString() {
      return SMG_SnmpPDU.getErrorStatusString(this.errorStatus);
   }
   public String getOperationString() {
      // Throws for operation values outside 0..6 other than REPORT.
      if (this.operation == REPORT)
         return "REPORT";
      return operationString[this.operation];
   }
   /**
    * Builds a one-line header plus a binding list; any exception while formatting is printed and
    * replaced by a fixed message rather than thrown.
    */
   public String toString() {
   try{
   StringBuffer workstring = new StringBuffer("Message :");
   workstring.append(" version="+version);
   if (communityString != null){
     workstring.append(" communityString="+communityString.toDisplayString());
   }
   else workstring.append(" communityString=<value for session>");
   // Codes in table range print their text; otherwise the local codes print a name (101 gives
   // "SendError") and anything else prints as a bare number, so this method does not throw for
   // out-of-range status the way getErrorStatusString does.
   if (this.errorStatus >= 0 && this.errorStatus < this.errorStatusString.length)
   {
      workstring.append("\n          errorStatus=" +
      this.  errorStatusString[this.errorStatus]);
   }
   else
   {
      if (this.errorStatus == TIMEOUT)
         workstring.append("\n          errorStatus=Timeout");
      else if (this.errorStatus == SENDERROR)
         workstring.append("\n          errorStatus=SendError");
      else if (this.errorStatus == SESSIONWHACKED)
         workstring.append("\n          errorStatus=Session Terminated");
      else if (this.errorStatus == DECODEERROR)
         workstring.append("\n          errorStatus=Decode Error");
      else
         workstring.append("\n          errorStatus=" + this.errorStatus);
   }
   workstring.append(" errorIndex=" + this.errorIndex);
   // REPORT (7) lies past the end of operationString, so its name comes from getOperationString.
   if ((this.operation >= 0 && this.operation < operationString.length) || this.operation == REPORT)
      workstring.append(" operation=" + getOperationString());
   else
      workstring.append(" operation=" + this.operation);
   // Prints both requestId and the separate correlator field, then a line break and indent before
   // the bindings.
   workstring.append(" requestId=" + this.requestId +
      " correlator=" + this.correlator + "\n          ");
   workstring.append(this.  varBindListToString());
   return workstring.toString();
   }
   catch(Exception e) {e.printStackTrace();return "Message cannot be formatted";}
   }
/**
* Decodes the response to a single value GET or GETNEXT.
* 
* @return The value of the variable, or
* -1 if the error status != 0 (no such name) or the value is not a counter,
* 	integer or time ticks value,
* -2 if the VarBindList has more than one entry
*/
public long GetSingleValue() {
	// Any nonzero error status, including the local codes 100 through 103, falls through to the -1
	// return.
	if (errorStatus == NOERROR) {
		// More than one binding gives -2 without inspecting any value.
		if (varBindListSize() > 1)
			return -2;
		SMG_SnmpVarBind varb = varBindAt(0);
		varb.getOID();
		Serializable val = varb.getVar();
		// Counter, Integer, TimeTicks and Counter64 values are widened to long. Example: an
		// Integer 34 binding returns 34L.
		if (val instanceof SMG_Counter)
			return ((SMG_Counter) val).value;
		if (val instanceof Integer)
			return ((Integer) val).longValue();
		if (val instanceof SMG_TimeTicks) {
			((SMG_TimeTicks) val).getValue();
			return ((SMG_TimeTicks) val).getValue();
		}
		if (val instanceof SMG_Counter64)
			return ((SMG_Counter64) val).value;		
	}
	// Reached for an error status or for a value of some other type, such as an SMG_OctetString,
	// so -1 cannot be told apart from a real value of -1.
	return -1;
}
}
