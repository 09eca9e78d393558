package MITI.sf.agent;

import static org.junit.jupiter.api.Assertions.*;

import MITI.sf.client.MimbClient;
import MITI.sf.client.gen.*;

import java.io.File;
import java.net.ConnectException;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** The bridge agent client against the agent stand-in, which the local client starts in Tomcat. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class MimbAgentTest
{
   private MimbClient client;
   private String url;

   @BeforeAll
   void startLocalAgent() throws Exception
   {
      client = new MimbClient(null, System.getProperty("miti.setup.dir"), null);
      url = ((javax.xml.rpc.Stub) client.getLicense())._getProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY).toString()
         .replace("/license", "");
      assertTrue(url.startsWith("http://127.0.0.1:"), url);
   }

   @AfterAll
   void stopLocalAgent() throws Exception
   {
      client.deinit();
      URL agent = new URL(url);
      long end = System.currentTimeMillis() + 20000L;
      while (true)
      {
         try (Socket socket = new Socket("127.0.0.1", agent.getPort()))
         {
            assertTrue(System.currentTimeMillis() < end, "Tomcat still runs after deinit");
            Thread.sleep(250L);
         }
         catch (ConnectException stopped)
         {
            return;
         }
      }
   }

   @Test
   void remoteClientAndConfiguration() throws Exception
   {
      MimbClient remote = new MimbClient(url);
      assertEquals("5", remote.getLicense().getVersion(CurrentMajorVersionType.value1, CurrentMinorVersionType.value1).getMajor());
      String confDir = remote.getConfiguration().getConfigurationDirectory("");
      assertEquals(new File(System.getProperty("miti.setup.dir")).getAbsolutePath(), confDir);
      SetupType setup = remote.getConfiguration().getConfigurationOptions("");
      assertEquals(System.getProperty("miti.tomcat.home"), setup.getTomcat().getHome());
      assertEquals(Integer.valueOf(9700), setup.getTomcat().getMinPort());
   }

   @Test
   void temporaryFileInBase64ReadBackInBlocks() throws Exception
   {
      FileAccess files = client.getFileaccess();
      GenerateTemporaryDirectoryResponse dir = files.generateTemporaryDirectory(null);
      GenerateTemporaryFileResponse file = files.generateTemporaryFile(".bin", dir.getFileHandle());
      byte[] data = new byte[300];
      for (int i = 0; i < data.length; i++)
         data[i] = (byte) (i * 7);
      assertEquals(100, files.appendTemporaryFile(file.getFileHandle(), DataEncodingType.BASE64,
         Base64.getEncoder().encodeToString(java.util.Arrays.copyOf(data, 100))));
      assertEquals(300, files.appendTemporaryFile(file.getFileHandle(), DataEncodingType.BASE64,
         Base64.getEncoder().encodeToString(java.util.Arrays.copyOfRange(data, 100, 300))));
      java.io.ByteArrayOutputStream back = new java.io.ByteArrayOutputStream();
      GetTemporaryFileContentType block;
      do
      {
         block = files.getTemporaryFileContent(file.getFileHandle(), back.size(), 128, DataEncodingType.BASE64);
         back.write(Base64.getDecoder().decode(block.get_value()));
      }
      while (!block.isIsEndOfFile());
      assertArrayEquals(data, back.toByteArray());

      FileItemType[] listed = files.listTemporaryFiles(dir.getFileHandle());
      assertEquals(1, listed.length);
      assertEquals(new File(file.getFilePath()).getName(), listed[0].getName());
      files.deleteTemporaryDirectory(dir.getFileHandle());
      assertFalse(new File(dir.getFilePath()).exists());
      MimbAgentFault_Exception fault = assertThrows(MimbAgentFault_Exception.class, () -> files.listTemporaryFiles("../.."));
      assertTrue(fault.getMessage().contains("Invalid file handle"), fault.getMessage());
   }

   @Test
   void directoryListed() throws Exception
   {
      File dir = Files.createTempDirectory("browse").toFile();
      new File(dir, "b.txt").createNewFile();
      new File(dir, "a").mkdir();
      FileItemType[] items = client.getFilebrowse().getDirectoryContent(dir.getAbsolutePath());
      assertEquals(2, items.length);
      assertEquals("a", items[0].getName());
      assertTrue(items[0].isIsDirectory());
      assertEquals("b.txt", items[1].getName());
      assertFalse(items[1].isIsDirectory());
   }

   @Test
   void logPaged() throws Exception
   {
      Log log = client.getLog();
      CreateLogFileResponse created = log.createLogFile("paged");
      for (int i = 0; i < 5; i++)
         LogProvider.append(new File(created.getFilePath()), i == 4 ? "ERROR" : "INFO", "line " + i);
      List<String> lines = new ArrayList<String>();
      LogType page;
      do
      {
         page = log.getLogLines(created.getFileHandle(), lines.size(), 2);
         for (MessageType message : page.getMessage())
            lines.add(message.getType() + " " + message.get_value());
      }
      while (page.isHasMoreLines());
      assertEquals(List.of("INFO line 0", "INFO line 1", "INFO line 2", "INFO line 3", "ERROR line 4"), lines);
      log.deleteLogFile(created.getFileHandle());
      assertFalse(new File(created.getFilePath()).exists());
   }

   @Test
   void licenseTokensRefused() throws Exception
   {
      License_PortType license = client.getLicense();
      assertNotNull(license.getVersion(CurrentMajorVersionType.value1, CurrentMinorVersionType.value1).getPatch());
      MimbAgentFault_Exception fault = assertThrows(MimbAgentFault_Exception.class, () -> license.getOemLicenseTokenChallenge("oem"));
      assertTrue(fault.getMessage().startsWith("License refused"), fault.getMessage());
      assertThrows(MimbAgentFault_Exception.class, () -> license.getOemLicenseToken("oem", "challenge"));
      assertThrows(MimbAgentFault_Exception.class, () -> license.verifyOemLicenseToken("oem", "token"));
   }

   private static BridgeRunConfigurationType bridge(String id, String file)
   {
      return new BridgeRunConfigurationType(id, null, null, false,
         new BridgeParameterType[] {new BridgeParameterType("File", null, file)});
   }

   private static File sampleMim(File dir) throws Exception
   {
      MITI.sdk.MIRModel model = new MITI.sdk.MIRModel();
      model.setName("Sample");
      File mim = new File(dir, "in.mim");
      try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(new java.io.FileOutputStream(mim)))
      {
         out.writeObject(model);
      }
      return mim;
   }

   @Test
   void runMimbImportsAndExportsWithLog() throws Exception
   {
      MIMB mimb = client.getMimb();
      List<String> ids = new ArrayList<String>();
      for (BridgeType bridge : mimb.getBridgeList(DirectionType.IMPORT, false, null, null, null).getBridge())
         ids.add(bridge.getBridgeIdentifier());
      assertEquals(List.of("MetaIntegrationMimImport"), ids);

      File dir = Files.createTempDirectory("mimb").toFile();
      File out = new File(dir, "out.mim");
      LogType log = mimb.runMimb(null, ValidationLevelType.NONE, null, bridge("MetaIntegrationMimImport", sampleMim(dir).getPath()),
         bridge("MetaIntegrationMimExport", out.getPath()), null);
      assertTrue(log.getMessage().length >= 2, "messages of both bridges");
      assertEquals(MessageLevel.STATUS, log.getMessage()[0].getType());
      try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.FileInputStream(out)))
      {
         assertEquals("Sample", ((MITI.sdk.MIRModel) in.readObject()).getName());
      }
   }

   @Test
   void bridgeWithoutDisplayNameKeepsItsSpecification() throws Exception
   {
      BridgeType bridge = client.getMimb().getBridgeList(DirectionType.IMPORT, false, null, null, null).getBridge()[0];
      assertNotNull(bridge.getSpecification());
      bridge.setDisplayName(null);
      String ns = "http://metaintegration.net/MIMB/Integration/5";
      com.sun.xml.rpc.encoding.CombinedSerializer serializer = (com.sun.xml.rpc.encoding.CombinedSerializer)
         new com.sun.xml.rpc.encoding.InternalTypeMappingRegistryImpl(new MimbAgent_SerializerRegistry().getRegistry())
            .getSerializer("", BridgeType.class, new javax.xml.namespace.QName(ns, "BridgeType"));
      java.io.ByteArrayOutputStream xml = new java.io.ByteArrayOutputStream();
      com.sun.xml.rpc.streaming.XMLWriter writer = com.sun.xml.rpc.streaming.XMLWriterFactory.newInstance().createXMLWriter(xml);
      writer.setPrefixFactory(new com.sun.xml.rpc.streaming.PrefixFactoryImpl("ns"));
      serializer.serialize(bridge, new javax.xml.namespace.QName(ns, "Bridge"), null, writer, new com.sun.xml.rpc.encoding.SOAPSerializationContext());
      writer.close();
      com.sun.xml.rpc.streaming.XMLReader reader = com.sun.xml.rpc.streaming.XMLReaderFactory.newInstance()
         .createXMLReader(new java.io.ByteArrayInputStream(xml.toByteArray()));
      reader.nextElementContent();
      BridgeType read = (BridgeType) serializer.deserialize(null, reader, new com.sun.xml.rpc.encoding.SOAPDeserializationContext());
      assertEquals(bridge.getBridgeIdentifier(), read.getBridgeIdentifier());
      assertNotNull(read.getSpecification());
   }

   @Test
   void responseWithErrorHeaderIsRead() throws Exception
   {
      // relays to the agent and adds a MimbErrorResponse header block to its answer
      com.sun.net.httpserver.HttpServer relay = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
      relay.createContext("/", exchange -> {
         java.net.HttpURLConnection con = (java.net.HttpURLConnection) new URL(url + "/mimb").openConnection();
         con.setDoOutput(true);
         con.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
         con.setRequestProperty("SOAPAction", exchange.getRequestHeaders().getFirst("SOAPAction"));
         con.getOutputStream().write(exchange.getRequestBody().readAllBytes());
         String reply = new String(con.getInputStream().readAllBytes(), "UTF-8").replaceFirst("<([\\w-]+):Header/>",
            "<$1:Header><h:MimbErrorResponse xmlns:h=\"http://new.webservice.namespace\" errorCode=\"none\"/></$1:Header>");
         exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
         byte[] bytes = reply.getBytes("UTF-8");
         exchange.sendResponseHeaders(200, bytes.length);
         exchange.getResponseBody().write(bytes);
         exchange.close();
      });
      relay.start();
      try
      {
         MIMB mimb = client.getMimb();
         ((javax.xml.rpc.Stub) mimb)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, "http://127.0.0.1:" + relay.getAddress().getPort() + "/mimb");
         assertEquals(1, mimb.getBridgeList(DirectionType.IMPORT, false, null, null, null).getBridge().length);
      }
      finally
      {
         ((javax.xml.rpc.Stub) client.getMimb())._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, url + "/mimb");
         relay.stop(0);
      }
   }

   @Test
   void bridgeErrorArrivesAsMimbErrorResponse() throws Exception
   {
      File missing = new File(Files.createTempDirectory("mimb").toFile(), "missing.mim");
      MimbErrorResponse error = assertThrows(MimbErrorResponse.class, () -> client.getMimb().runMimb(null, ValidationLevelType.NONE,
         null, bridge("MetaIntegrationMimImport", missing.getPath()), bridge("MetaIntegrationMimExport", missing.getPath() + ".out"), null));
      assertTrue(error.getErrorCode().contains("missing.mim"), error.getErrorCode());
      assertEquals(MessageLevel.FATAL, error.getLog().getMessage()[error.getLog().getMessage().length - 1].getType());
   }

   @Test
   void startMimbAndPollItsStatus() throws Exception
   {
      File dir = Files.createTempDirectory("mimb").toFile();
      File out = new File(dir, "out.mim");
      StartMimbResponse started = client.getMimb().startMimb(new RunMimbType(null, ValidationLevelType.NONE, null,
         bridge("MetaIntegrationMimImport", sampleMim(dir).getPath()), bridge("MetaIntegrationMimExport", out.getPath())), null);
      GetMimbExecutionStatusResponse status = ((MIMB_Stub) client.getMimb()).getMimbExecutionStatus(started.getMimbProcessId(), 100, 10, null);
      assertFalse(status.isIsRunning());
      assertTrue(status.isIsSuccessful());
      assertTrue(out.isFile());
      assertEquals(status.getLog().getMessage().length, client.getLog().getLogLines(started.getLogFileHandle(), 0, 100).getMessage().length);
   }
}
