// Stand-in for the bridge agent (MimbAgent web service): the filebrowse port, listing real directories.
package MITI.sf.agent;

import MITI.sf.common.ServiceFaultException;

import java.io.File;
import java.util.Arrays;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;

/**
 * getDirectoryContent lists the directory whose path is the file handle (the file system roots
 * when the handle is empty); each entry's handle is its absolute path.
 */
public class FileBrowseProvider extends AgentProvider
{
   public static final String NS = "http://metaintegration.net/integration/filebrowse/5";

   public String getName()
   {
      return "filebrowse";
   }

   protected boolean execute(String operation, SOAPElement request, SOAPBody response) throws Exception
   {
      if (!"GetDirectoryContentRequest".equals(operation))
         return false;
      String path = attribute(request, "fileHandle");
      File[] files;
      if (path == null || path.length() == 0)
         files = File.listRoots();
      else
      {
         files = new File(path).listFiles();
         if (files == null)
            throw new ServiceFaultException("Not a directory: " + path);
      }
      Arrays.sort(files);
      SOAPElement content = reply(response, "GetDirectoryContentResponse", NS);
      for (File file : files)
      {
         SOAPElement item = reply(content, "FileItem", NS);
         String name = file.getName().length() > 0 ? file.getName() : file.getPath();
         set(item, "fileHandle", file.getAbsolutePath());
         set(item, "filePath", file.getAbsolutePath());
         set(item, "isDirectory", Boolean.valueOf(file.isDirectory()));
         set(item, "name", name);
      }
      return true;
   }
}
