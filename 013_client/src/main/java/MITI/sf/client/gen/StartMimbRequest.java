/*
 * Bean wrapping one RunMimbType under the property name runMimbRequest, which is null until the
 * one-argument constructor or the setter sets it.
 */
package MITI.sf.client.gen;

public class StartMimbRequest
{
   protected RunMimbType runMimbRequest;
   
   public StartMimbRequest() {
   }
   
   public StartMimbRequest(RunMimbType runMimbRequest) {
      this.runMimbRequest = runMimbRequest;
   }
   
   public RunMimbType getRunMimbRequest() {
      return runMimbRequest;
   }
   
   public void setRunMimbRequest(RunMimbType runMimbRequest) {
      this.runMimbRequest = runMimbRequest;
   }
}
