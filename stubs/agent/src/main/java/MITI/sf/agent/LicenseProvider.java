// Stand-in for the bridge agent (MimbAgent web service): the license port. It answers the version and
// refuses every token request: no license token is ever issued or accepted.
package MITI.sf.agent;

import MITI.sf.common.ServiceFaultException;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;

public class LicenseProvider extends AgentProvider
{
   public static final String NS = "http://metaintegration.net/integration/license/5";
   public static final String MAJOR = "5";
   public static final String MINOR = "0";
   public static final String PATCH = "0";

   public String getName()
   {
      return "license";
   }

   protected boolean execute(String operation, SOAPElement request, SOAPBody response) throws Exception
   {
      if ("GetVersionRequest".equals(operation))
      {
         SOAPElement version = reply(response, "GetVersionResponse", NS);
         set(version, "major", MAJOR);
         set(version, "minor", MINOR);
         set(version, "patch", PATCH);
         return true;
      }
      if ("GetOemLicenseTokenChallengeRequest".equals(operation) || "GetOemLicenseTokenRequest".equals(operation)
         || "VerifyOemLicenseTokenRequest".equals(operation))
         throw new ServiceFaultException("License refused: this agent issues and accepts no OEM license token");
      return false;
   }
}
