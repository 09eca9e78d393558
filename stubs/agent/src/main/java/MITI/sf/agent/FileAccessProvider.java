// Stand-in for the bridge agent (MimbAgent web service): the fileaccess port, over the agent's temporary
// directory. A file handle is the path of a file relative to that directory.
package MITI.sf.agent;

import MITI.sf.common.ServiceFaultException;
import MITI.sf.common.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;

public class FileAccessProvider extends AgentProvider
{
   public static final String NS = "http://metaintegration.net/integration/fileaccess/5";
   public static final String NS_COMMON = Util.COMMON_NS_URL;
   public static final String BASE64 = "BASE64";

   public String getName()
   {
      return "fileaccess";
   }

   protected boolean execute(String operation, SOAPElement request, SOAPBody response) throws Exception
   {
      File root = directory(AgentEnvironment.TEMP_DIR);
      if ("GenerateTemporaryFileRequest".equals(operation))
      {
         File parent = existing(root, attribute(request, "parentDirectoryHandle"));
         File file = File.createTempFile("mimb", attribute(request, "fileNameSuffix"), parent);
         generated(reply(response, "GenerateTemporaryFileResponse", NS), root, file);
      }
      else if ("GenerateTemporaryDirectoryRequest".equals(operation))
      {
         File parent = existing(root, attribute(request, "parentDirectoryHandle"));
         File dir = Files.createTempDirectory(parent.toPath(), "mimb").toFile();
         generated(reply(response, "GenerateTemporaryDirectoryResponse", NS), root, dir);
      }
      else if ("DeleteTemporaryFileRequest".equals(operation))
      {
         File file = existing(root, attribute(request, "fileHandle"));
         if (!file.isFile() || !file.delete())
            throw new ServiceFaultException("Cannot delete the temporary file " + attribute(request, "fileHandle"));
         reply(response, "DeleteTemporaryFileResponse", NS);
      }
      else if ("DeleteTemporaryDirectoryRequest".equals(operation))
      {
         File dir = existing(root, attribute(request, "fileHandle"));
         if (!dir.isDirectory() || dir.equals(root) || !delete(dir))
            throw new ServiceFaultException("Cannot delete the temporary directory " + attribute(request, "fileHandle"));
         reply(response, "DeleteTemporaryDirectoryResponse", NS);
      }
      else if ("AppendTemporaryFileRequest".equals(operation))
      {
         File file = existing(root, attribute(request, "fileHandle"));
         String content = request.getValue() == null ? "" : request.getValue();
         byte[] data = BASE64.equals(attribute(request, "dataEncoding")) ? Base64.getMimeDecoder().decode(content)
            : content.getBytes(StandardCharsets.UTF_8);
         try (FileOutputStream out = new FileOutputStream(file, true))
         {
            out.write(data);
         }
         set(reply(response, "AppendTemporaryFileResponse", NS), "fileSize", Long.valueOf(file.length()));
      }
      else if ("GetTemporaryFileContentRequest".equals(operation))
      {
         File file = existing(root, attribute(request, "fileHandle"));
         long offset = Util.getInt(attribute(request, "fileOffset"));
         byte[] block = new byte[Util.getInt(attribute(request, "dataBlockSize"))];
         int read = 0;
         try (RandomAccessFile in = new RandomAccessFile(file, "r"))
         {
            in.seek(offset);
            while (read < block.length)
            {
               int n = in.read(block, read, block.length - read);
               if (n < 0)
                  break;
               read += n;
            }
         }
         String encoding = BASE64.equals(attribute(request, "dataEncoding")) ? BASE64 : "TEXT";
         byte[] data = Arrays.copyOf(block, read);
         SOAPElement content = reply(response, "GetTemporaryFileContentResponse", NS);
         set(content, "dataEncoding", encoding);
         set(content, "bytesRead", Integer.valueOf(read));
         set(content, "isEndOfFile", Boolean.valueOf(offset + read >= file.length()));
         content.addTextNode(BASE64.equals(encoding) ? Base64.getEncoder().encodeToString(data) : new String(data, StandardCharsets.UTF_8));
      }
      else if ("ListTemporaryFilesRequest".equals(operation))
      {
         File dir = existing(root, attribute(request, "fileHandle"));
         list(reply(response, "ListTemporaryFilesResponse", NS), NS, root, dir);
      }
      else
         return false;
      return true;
   }

   private static File existing(File root, String handle) throws Exception
   {
      File file = resolve(root, handle);
      if (!file.exists())
         throw new ServiceFaultException("No such temporary file: " + handle);
      return file;
   }

   private static void generated(SOAPElement element, File root, File file) throws Exception
   {
      set(element, "fileHandle", handle(root, file));
      set(element, "filePath", file.getAbsolutePath());
   }

   /** Adds one FileItem per entry of dir, a directory's entries nested in its item. */
   private static void list(SOAPElement parent, String ns, File root, File dir) throws Exception
   {
      File[] files = dir.listFiles();
      if (files == null)
         throw new ServiceFaultException("Not a temporary directory: " + handle(root, dir));
      Arrays.sort(files);
      for (File file : files)
      {
         SOAPElement item = reply(parent, "FileItem", ns);
         set(item, "fileHandle", handle(root, file));
         set(item, "filePath", file.getAbsolutePath());
         set(item, "isDirectory", Boolean.valueOf(file.isDirectory()));
         set(item, "name", file.getName());
         if (file.isDirectory())
            list(item, NS_COMMON, root, file);
      }
   }

   private static boolean delete(File file)
   {
      File[] files = file.listFiles();
      if (files != null)
         for (File f : files)
            delete(f);
      return file.delete();
   }
}
