/*
 * Checked exception that holds an error code, also passed to the superclass as the message, and a
 * LogType, each returned as given.
 */
package MITI.sf.client.gen;

public class MimbErrorResponse extends java.lang.Exception {
   private java.lang.String errorCode;
   private LogType log;

   public MimbErrorResponse(java.lang.String errorCode, LogType log) {
      super(errorCode);
      this.errorCode = errorCode;
      this.log = log;
   }

   public java.lang.String getErrorCode() {
      return this.errorCode;
   }

   public LogType getLog() {
      return this.log;
   }
}
