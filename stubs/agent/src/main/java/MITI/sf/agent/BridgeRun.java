// Stand-in for the bridge agent (MimbAgent web service): one run of an import bridge and an export bridge.
package MITI.sf.agent;

import java.io.File;
import java.util.Properties;

class BridgeRun
{
   static boolean run(String importBridge, Properties importOptions, String exportBridge, Properties exportOptions, File logFile)
      throws Exception
   {
      throw new UnsupportedOperationException("the bridge host runner is not available yet");
   }
}
