/*
 * Bean holding a string array of stack trace lines; the constructor and the setter store the given
 * array itself, and it stays null until one of them sets it.
 */
package MITI.sf.client.gen;

public class StackTraceLines
{
   protected java.lang.String[] stackTraceLine;
   
   public StackTraceLines() {
   }
   
   public StackTraceLines(java.lang.String[] stackTraceLine) {
      this.stackTraceLine = stackTraceLine;
   }
   
   public java.lang.String[] getStackTraceLine() {
      return stackTraceLine;
   }
   
   public void setStackTraceLine(java.lang.String[] stackTraceLine) {
      this.stackTraceLine = stackTraceLine;
   }
}
