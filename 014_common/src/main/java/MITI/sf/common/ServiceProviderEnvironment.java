package MITI.sf.common;

import java.util.Hashtable;

/**
 * The parameter table is static, so every environment instance sees the same values, whichever one
 * set them.
 */
public abstract class ServiceProviderEnvironment
{
   /** Map with global parameters (name, value) */
   private static final Hashtable globalParameters = new Hashtable();

   private boolean isDebugMode = false;

   /**
    * Get parameter from global context
    *
    * @param name name of parameter
    */
   public String getParameter(String name)
   {
      // Returns null for unknown names; Hashtable rejects null names and values.
      return (String) globalParameters.get(name);
   }

   /**
    * Set parameter in global context
    *
    * @param name name of parameter
    * @param value value of parameter
    */
   public static void setGlobalValue(String name, String value)
   {
      globalParameters.put(name, value);
   }

   public boolean isDebugMode()
   {
      return isDebugMode;
   }

   public void setDebugMode(boolean isDebugMode)
   {
      this.isDebugMode = isDebugMode;
   }
}
