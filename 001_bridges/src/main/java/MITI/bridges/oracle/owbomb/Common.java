/*
 * Holds static state and helpers that the bridge shares for reporting progress and errors. It
 * defines the metadata-origin constants, one BridgeMessageId per message kind with its text
 * pattern, and logMsg overloads that turn plain text, ids with arguments, or exception chains into
 * Message objects for smvLog. smvMessages must be set before an id-based message is built, and
 * smvLog must be set before anything is recorded. Exceptions are logged one per link of their
 * cause chain, with stack traces added when smvIsDebug is set.
 */
package MITI.bridges.oracle.owbomb;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.BridgeMessages.BridgeMessageArray;
import MITI.bridges.BridgeMessages.BridgeMessageId;
import MITI.util.Log;
import MITI.util.Message;

public abstract class Common {

   // -------------------------------------------------------------------------
   //   Properties
   // -------------------------------------------------------------------------
   public static final String smcMetaDataOriginEncoding       = "";
   public static final String smcMetaDataOriginVendorName     = "Oracle";
   public static final String smcMetaDataOriginToolName       = "Oracle Warehouse Builder";
   public static final String smcMetaDataOriginToolVersion    = "10.2";
   public static final String smcMetaDataOriginFormatName     = "";
   public static final String smcMetaDataOriginFormatVersion  = "";
   public static final String smcMetaDataOriginBridgeName     = "MIROracleWarehouseBuilderOmb";
   public static final String smcMetaDataOriginBridgeVersion  = "";
   public static final String smcMetaDataOriginSource         = "";
   public static final String smcMetaDataOriginResourceType   = "";

   // Global Properties

   public static final String smcSecurePassword = "******";
   
   /**
    * When true, logMsg(Throwable, byte) also writes a header and the full stack trace chain after
    * the exception messages.
    */
   public static boolean smvIsDebug = false;
   
   /**
    * Sink for every message; while it is null, each logMsg call still builds its message but
    * records nothing.
    */
   public static Log smvLog;


   // -------------------------------------------------------------------------
   //   Messages
   // -------------------------------------------------------------------------

   public static final BridgeMessageId MSG_ID_INTERNAL_ERROR      = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_NO_ADDITIONAL_INFO  = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_CANNOT_PROCESS_EXCEPT  = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_DEBUG_MESSAGE       = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_WRONG_OMB_BOOL_VALUE= new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_WRONG_OMB_INT_VALUE= new BridgeMessageId();

   
   public static final BridgeMessageId MSG_ID_CONNECTION          = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_ENGINE_CONNECTED    = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_ENGINE_DISCONNECTED = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_ENGINE_EXCEPTION    = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_CANNOT_EXEC_OMB_COMMAND  = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_PROJECT_NOT_FOUND   = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_CAN_NOT_RETRIEVE_REF= new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_UNDEF_PARAM         = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_WRONG_PARAM         = new BridgeMessageId();
   
   /**
    * Name-adjustment messages: {0} is the original name and {1} the adjusted name or the limit,
    * except in MSG_ID_NAME_EMPTY, where {0} names the kind of object.
    */
   public static final BridgeMessageId MSG_ID_NAME_EMPTY          = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_NAME_ILLEGAL_CHAR   = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_NAME_RESERVED_WORD  = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_NAME_TOO_LONG       = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_NAME_CANNOT_ADJUST  = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_NAME_NOT_UNIQUE     = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_NAME_DUPLICATION    = new BridgeMessageId();
   
   public static final BridgeMessageId MSG_ID_DESC_ILLEGAL_CHAR   = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_DESC_TOO_LONG       = new BridgeMessageId();


   /**
    * {0} names the object and {1} is the reason text that follows it.
    */
   public static final BridgeMessageId MSG_ID_OBJECT_IS_SKIPPED   = new BridgeMessageId();
   // MSG_ID_OBJECT_HAS_WARNING  - object has warnings but processed 
   public static final BridgeMessageId MSG_ID_OBJECT_HAS_WARNING   = new BridgeMessageId();
                  

   public static final BridgeMessageId MSG_ID_ENGINE_CONNECT_FAIL = new BridgeMessageId();
   
   /**
    * Start and finish markers for the retrieval, reference-adjusting, validation and processing
    * stages; their texts take no arguments.
    */
   public static final BridgeMessageId MSG_ID_START_RETRIEVING    = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_FINSH_RETRIEVING    = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_START_REFS_ADJUSTING= new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_FINISH_REFS_ADJUSTING= new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_START_VALIDATION     = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_FINISH_VALIDATION    = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_START_PROCESSING     = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_FINISH_PROCESSING    = new BridgeMessageId();

   public static final BridgeMessageId MSG_ID_CANNOT_IMPORT_MODEL  = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_CANNOT_EXPORT_MODEL  = new BridgeMessageId();

   
   public static final BridgeMessageId MSG_ID_CANNOT_RETRIVE       = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_CANNOT_RETRIVE_CHILD = new BridgeMessageId();
   /**
    * In its text, {0} is the pass number and {1} the count of nodes processed in that pass.
    */
   public static final BridgeMessageId MSG_ID_PROCESS_STAGE        = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_PROCESS_COMMIT       = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_CANNOT_PROCESS_OBJECT= new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_CANNOT_VALIDATE_OBJECT= new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_PROCESSED_WITH_MSG   = new BridgeMessageId();
   public static final BridgeMessageId MSG_ID_CANNOT_PROCESS_PATH  = new BridgeMessageId();
   
   
   public static final BridgeMessageId MSG_ID_CYCLIC_REF_LIST      = new BridgeMessageId(); 



   /**
    * Pairs each id with its text. A {n} placeholder refers to the n-th entry of the arguments
    * given to logMsg, so MSG_ID_WRONG_PARAM with {"mode", "x"} names parameter mode with value x.
    * No text uses more than the four arguments that createMessage can pass on.
    */
   static BridgeMessageArray smcRawMessages = new BridgeMessageArray(
                                             new Object[][] {
                                                 {MSG_ID_INTERNAL_ERROR, "Internal Error. Send report to Northwind Data Tools, Inc"}
                                                ,{MSG_ID_NO_ADDITIONAL_INFO, "No additional info"}
                                                ,{MSG_ID_CANNOT_PROCESS_EXCEPT, "Can not process exception"}
                                                ,{MSG_ID_DEBUG_MESSAGE, "Debug Info"}
                                                ,{MSG_ID_WRONG_OMB_BOOL_VALUE, "Wrong OMB bool string value: \"{0}\""}
                                                ,{MSG_ID_WRONG_OMB_INT_VALUE, "Wrong OMB int string value: \"{0}\""}

                                                ,{MSG_ID_CONNECTION, "Connect to OWB repository"}
                                                ,{MSG_ID_ENGINE_CONNECTED, "OWB repository connected"}
                                                ,{MSG_ID_ENGINE_DISCONNECTED, "OWB repository disconnected"}
                                                ,{MSG_ID_ENGINE_EXCEPTION, "OWB Engine exception: \"{0}\""}
												,{MSG_ID_CANNOT_EXEC_OMB_COMMAND, "Can not excute OMB command \"{0}\""}

                                                ,{MSG_ID_PROJECT_NOT_FOUND, "Project \"{0}\" not found. There are \"{1}\""}
                                                ,{MSG_ID_ENGINE_CONNECT_FAIL, "Connection string: \"{0}\""}

                                                ,{MSG_ID_CAN_NOT_RETRIEVE_REF, "Can not retrieve \"{0}\". The \"{1}\" not found"}

                                                ,{MSG_ID_UNDEF_PARAM, "Undefined parameter \"{0}\""}
                                                ,{MSG_ID_WRONG_PARAM, "Wrong parameter \"{0}\" value \"{1}\""}


                                                ,{MSG_ID_NAME_EMPTY, "The {0} name is empty. Default name will be used  \"{1}\""}
                                                ,{MSG_ID_NAME_ILLEGAL_CHAR, "The name: \"{0}\" contains illegal characters. The name has been adjusted to be \"{1}\""}
                                                ,{MSG_ID_NAME_RESERVED_WORD, "The name \"{0}\" is OWB reserved word. The suffix \"{1}\" will be added"}
                                                ,{MSG_ID_NAME_TOO_LONG, "Name too long \"{0}\". Max name length \"{1}\". The name will be truncated"}
                                                ,{MSG_ID_NAME_CANNOT_ADJUST, "Can not adjust name \"{0}\""}
                                                ,{MSG_ID_NAME_NOT_UNIQUE, "The name \"{0}\" is not unique. Substituent name \"{1}\""}
                                                ,{MSG_ID_NAME_DUPLICATION, "Can not resolve child names duplication for name \"{0}\""}
                                                
                                                ,{MSG_ID_DESC_ILLEGAL_CHAR, "The description \"{0}\" contains illegal characters. Illegal characters have been replaced \"{1}\""}
                                                ,{MSG_ID_DESC_TOO_LONG, "Description \"{0}\" too long. Max description length \"{1}\". The description will be truncated"}
                                                


                                                ,{MSG_ID_OBJECT_IS_SKIPPED, "The {0} is skipped. {1}"}
                                                // MSG_ID_OBJECT_HAS_WARNING  - object has warnings but processed
                                                ,{MSG_ID_OBJECT_HAS_WARNING, "The {0} is processed with message: {1}"}
                                                
                                                ,{MSG_ID_START_RETRIEVING, "Retrieving started"}
                                                ,{MSG_ID_FINSH_RETRIEVING, "Retrieving completed"}
                                                ,{MSG_ID_START_REFS_ADJUSTING, "Cross references adjusting started"}
                                                ,{MSG_ID_FINISH_REFS_ADJUSTING, "Cross references adjusting completed"}
                                                ,{MSG_ID_START_VALIDATION, "Validation started"}
                                                ,{MSG_ID_FINISH_VALIDATION, "Validation completed"}
                                                ,{MSG_ID_START_PROCESSING, "Processing started "}
                                                ,{MSG_ID_FINISH_PROCESSING, "Processing completed"}
                                                
                                                

                                                
                                                
                                                
                                                ,{MSG_ID_CANNOT_IMPORT_MODEL, "Can not import model"}
                                                ,{MSG_ID_CANNOT_EXPORT_MODEL, "Can not export model"}

                                                ,{MSG_ID_CANNOT_RETRIVE, "Can not retrive {0} \"{1}\""}
                                                ,{MSG_ID_CANNOT_RETRIVE_CHILD, "Can not retrive child object \"{0}\" from \"{1}\""}
                                                ,{MSG_ID_PROCESS_STAGE, "Pass {0} completed. Processed: {1} node(s) "}
                                                ,{MSG_ID_PROCESS_COMMIT, "Commit project \"{0}\""}                  
                                                ,{MSG_ID_CANNOT_PROCESS_OBJECT, "Can not process object \"{0}\""}
                                                ,{MSG_ID_CANNOT_VALIDATE_OBJECT, "Can not validate object \"{0}\""}
                                                ,{MSG_ID_PROCESSED_WITH_MSG, "There is a list of classes which has processing messages."}
                                                ,{MSG_ID_CANNOT_PROCESS_PATH, "{0} - {1}"}
                                                
                                                ,{MSG_ID_CYCLIC_REF_LIST, "There is cyclic references list"}
                                             }
                                             );

   /**
    * Formats ids and arguments into Message objects. It must be non-null before any id-based
    * logMsg call, and before createMessage meets an exception that has no Message of its own and
    * has empty text; otherwise a NullPointerException follows.
    */
   public static BridgeMessages smvMessages;
   

   public static void logMsg(String description, byte severity) {
      // Plain text message, not looked up among the ids.
      logMsg(createMessage(description, severity));
   }

   public static void logMsg(BridgeMessageId msgID, Object[] arguments, byte severity) {
      logMsg( createMessage(msgID, arguments, severity));
   }

   public static void logMsg(BridgeMessageId msgID, Object[] arguments, byte severity, Throwable t){
      // The id-based message comes first, then the exception chain at the same severity, so the
      // summary comes before its causes in the log.
      logMsg( createMessage(msgID, arguments, severity) );
      logMsg( t, severity );
   }

   public static void logMsg(Throwable ex, byte severity) {
      // The exception text is always logged; the header and stack traces are added only in debug
      // mode.
      logExceptChain(ex, severity);
      if (smvIsDebug) {
         logMsg("Debug messages:", severity);
         logStackTraceChain(ex, severity);
      }
   }


   public static void logMsg(Message logMsg) {
      // Every overload ends here, so this null check decides whether anything is recorded.
      if (smvLog != null) {
         smvLog.addMessage(logMsg);

      }
   }

   private static void logExceptChain(Throwable ex, byte severity) {
      Throwable except = ex;
      // Logs one message per exception in the chain, outermost first. Example: a MIRException
      // whose detail is an IOException caused by a SQLException yields three messages.
      while (except != null) {
         logMsg(createMessage(except, severity));
         if (except instanceof MIRException) {
            // The detail field is read directly, so a MIRException with no detail ends the chain
            // even if getCause is set.
            except = ((MIRException) except).detail;
         } else {
            except = except.getCause();
         }
      }
   }

   private static void logStackTraceChain(Throwable ex, byte severity) {
      Throwable except = ex;
      while (except != null) {
         // Each exception line and each of its frames is logged at severity 3; the chain then
         // advances the same way as in logExceptChain.
         logMsg(createMessage(except, (byte) 3));
         StackTraceElement[] stackTraceElement = except.getStackTrace();
         for (int i = 0; i < stackTraceElement.length; i++){
            logMsg(createMessage(stackTraceElement[i], (byte) 3));
         }
         if (except instanceof MIRException) {
            except = ((MIRException) except).detail;
         } else {
            except = except.getCause();
         }
      }
   }

   private static Message createMessage(String description, byte severity) {
      return new Message(description, severity, (byte) 1);
   }

   private static Message createMessage(BridgeMessageId msgID, Object[] params, byte severity) {
       Message msgObj = null;
       // The arguments must be a non-null array, and its length picks the getMessage overload.
       // Example: {"TABLE", "Skipped by filter"} with MSG_ID_OBJECT_IS_SKIPPED uses the
       // two-argument form.
       switch (params.length) {
         case 0:
            msgObj = smvMessages.getMessage(msgID, severity);
            break;
         case 1:
            msgObj = smvMessages.getMessage(msgID, params[0], severity);
            break;
         case 2:
            msgObj = smvMessages.getMessage(msgID, params[0], params[1], severity);
            break;
         case 3:
            msgObj = smvMessages.getMessage(msgID, params[0], params[1], params[2], severity);
            break;
         case 4:
            msgObj = smvMessages.getMessage(msgID, params[0], params[1], params[2], params[3], severity);
            break;
         default:
            // More than four arguments cannot be passed on, so the internal-error message at
            // severity 3 is used instead and the arguments are dropped.
            msgObj = smvMessages.getMessage(MSG_ID_INTERNAL_ERROR, (byte) 3);
            break;
      }
      return msgObj;
   }

   public static Message createMessage(Throwable except, byte severity) {
      Message msgObj = null;
      if (except instanceof MIRException) {
         // A MIRException may already carry a formatted Message, which is returned as is.
         msgObj = ((MIRException) except).getMessageObject();
      }
      if (msgObj == null) {
         // Otherwise the text comes from createMessage(Throwable) and is wrapped in a new Message
         // with the given severity.
         String description = createMessage(except);
         if (description == null || description.length() == 0) {
            smvMessages.getMessage(MSG_ID_NO_ADDITIONAL_INFO, severity);
         }
         msgObj = new Message(description, severity, (byte) 1);
      }
      return msgObj;
   }

   public static String createMessage(Throwable except) {
      String message = except.getMessage();
      // Null or empty text falls back to the class as given by Class.toString, e.g. "class
      // java.io.IOException" for an IOException created without a message.
      if (message == null || message.length() == 0) {
         message = except.getClass().toString();
      }
      return message;
   }

   private static Message createMessage(StackTraceElement trace, byte severity) {
      // Formats a frame as class.method[line], e.g. "pkg.Worker.run[42]"; a frame without line
      // information shows a negative number.
      return new Message(trace.getClassName() + "." + trace.getMethodName() + "[" + trace.getLineNumber() + "]",
                        severity, (byte) 1);
   }

}
