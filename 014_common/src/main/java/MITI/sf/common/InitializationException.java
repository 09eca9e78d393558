package MITI.sf.common;

/**
 * InitializationException is thrown by a ServiceProvider that
 * cannot be initialized.
 */
public class InitializationException extends Exception
{
   public InitializationException(String msg)
   {
      super(msg);
   }

   public InitializationException(String msg, Throwable ex)
   {
      super(msg, ex);
   }
}
