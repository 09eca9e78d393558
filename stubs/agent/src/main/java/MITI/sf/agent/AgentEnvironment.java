// Stand-in for the bridge agent (MimbAgent web service): the environment its service providers run in.
package MITI.sf.agent;

import MITI.sf.common.ServiceProviderEnvironment;

/**
 * The agent's environment: the global parameters are the directories the agent was started with
 * (see MimbAgentServlet), the debug mode comes from the miti.debug system property.
 */
public class AgentEnvironment extends ServiceProviderEnvironment
{
   public static final String CONFIG_DIR = "miti.config.dir";
   public static final String TEMP_DIR = "miti.temp.dir";
   public static final String LOG_DIR = "miti.log.dir";

   public AgentEnvironment()
   {
      setDebugMode(Boolean.getBoolean("miti.debug"));
   }
}
