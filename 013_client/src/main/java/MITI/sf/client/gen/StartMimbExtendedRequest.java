/*
 * Bean wrapping a single RunMimbExtendedRequest, which is null until the one-argument constructor
 * or the setter sets it; its serializer requires it to be non-null when writing.
 */
package MITI.sf.client.gen;

public class StartMimbExtendedRequest
{
   protected RunMimbExtendedRequest runMimbExtendedRequest;
   
   public StartMimbExtendedRequest() {
   }
   
   public StartMimbExtendedRequest(RunMimbExtendedRequest runMimbExtendedRequest) {
      this.runMimbExtendedRequest = runMimbExtendedRequest;
   }
   
   public RunMimbExtendedRequest getRunMimbExtendedRequest() {
      return runMimbExtendedRequest;
   }
   
   public void setRunMimbExtendedRequest(RunMimbExtendedRequest runMimbExtendedRequest) {
      this.runMimbExtendedRequest = runMimbExtendedRequest;
   }
}
