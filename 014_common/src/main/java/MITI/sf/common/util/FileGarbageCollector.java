/*
 * Runs a background thread that repeatedly sweeps a home directory, recursively deleting files
 * older than a time-to-live and then empty directories that are also older. start raises the run
 * flag before the thread begins. sstop lowers it, and the loop exits within about one sleep
 * interval. Each cycle sweeps the directory under the object's lock, then sleeps outside the lock.
 */
package MITI.sf.common.util;

import java.io.File;

public class FileGarbageCollector extends Thread
{
   public static final long smcSleepTimeInterval = 1000l;
   public static final long smcSleepTime = 900l;
   /**
    * 1000*60*60*24 = 86,400,000 ms.
    */
   public static final long smcTimeToLive = 1000l*60*60*24; //1 day

   protected volatile boolean imvContinue;
   protected File imvHomeDir;
   protected long imvTimeToLive;

   public FileGarbageCollector(File homeDir, long timeToLive)
   {
      this.imvHomeDir = homeDir;
      this.imvTimeToLive = timeToLive;
   }

   public void run()
   {
      try
      {
         // imvContinue is volatile, so a stop request from another thread is seen by both loops.
         while ( imvContinue )
         {
            long currTime = 0l;
            synchronized (this)
            {
               File[] files = imvHomeDir.listFiles();
               // home directory may not exist (yet)
               if ( files != null )
               {
                  for ( int idx = 0; idx < files.length; idx++ )
                  {
                     doCleanUp(files[idx]);
                  }
               }
            }
            // 900 sleeps of 1000 ms give about 15 minutes between sweeps. The flag is checked
            // every second, so sstop does not wait for the full pause.
            while ( imvContinue && currTime < smcSleepTime )
            {
               this.sleep(smcSleepTimeInterval);
               currTime++;
            }
         }
      }catch(InterruptedException intEx)
      {
      }
   }

   public void start()
   {
      // The flag must be set before super.start(), or run's loop would exit at once.
      this.imvContinue = true;
      super.start();
   }

   public void sstop()
   {
      this.imvContinue = false;
   }

   protected void doCleanUp(File file)
   {
      if ( file == null ) return;
      if ( file.isFile() )
      {
         // A file is deleted only when its age is strictly greater than the time-to-live.
         if ( (System.currentTimeMillis() - file.lastModified()) > this.imvTimeToLive )
         {
            file.delete();
         }
      }
      else if ( file.isDirectory() )
      {
         File[] files = file.listFiles();
         // directory may be unreadable or removed meanwhile
         if ( files == null ) return;
         for (int idx = 0; idx < files.length; idx++)
         {
            this.doCleanUp(files[idx]);
         }
         // The directory is listed again after its children are cleaned, so one emptied in this
         // pass can be removed in the same pass.
         files = file.listFiles();
         if ( files != null && files.length == 0 )
         {
            if ( (System.currentTimeMillis() - file.lastModified()) > this.imvTimeToLive )
            {
               file.delete();
            }
         }
      }
   }
}
