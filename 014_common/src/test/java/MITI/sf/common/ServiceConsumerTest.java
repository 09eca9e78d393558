package MITI.sf.common;

import static org.junit.jupiter.api.Assertions.*;

import MITI.sf.common.util.MimbResponseXmlParserHandler;
import MITI.sf.common.util.Util;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Iterator;

import javax.xml.soap.DetailEntry;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.junit.jupiter.api.Test;

/** ServiceConsumer over MEMORY:// and HTTP, and the fault round trip of ServiceFaultException. */
class ServiceConsumerTest
{
   /** Answers Echo with its text upper-cased; Fail fails with a cause. */
   public static class EchoProvider implements ServiceProvider
   {
      public String getName() { return "echo"; }
      public void init(ServiceProviderEnvironment env) {}
      public void deinit() {}

      public void executeServiceCall(SOAPBody request, SOAPBody response, String sessionID) throws ServiceFaultException, SOAPException
      {
         // The operation is chosen by the first body element's local name, and that element's text
         // is the value to echo.
         SOAPElement call = Util.getFirstSoapBodyElement(request);
         // The fault is thrown with a nested fault as its cause, so the HTTP test can check that
         // the cause survives the round trip.
         if ("Fail".equals(call.getLocalName()))
            throw new ServiceFaultException("outer failure", new ServiceFaultException("inner cause"));
         // For "hello" the response element gets "HELLO", the exact text the test compares
         // against.
         response.addChildElement("EchoResponse").setValue(call.getValue().toUpperCase());
      }
   }

   /**
    * Builds a message whose body holds one element named name with text as its value; for example,
    * request("Echo", "hello") gives the echo call.
    */
   private static SOAPMessage request(String name, String text) throws SOAPException
   {
      SOAPMessage msg = Util.generateSoapMessageWithBody(name);
      Util.setSoapBodyElementValue(msg, text);
      return msg;
   }

   @Test
   void memoryAndHttpCalls() throws Exception
   {
      ServiceConsumer.init();
      ServiceConsumer consumer = ServiceConsumer.getInstance();
      consumer.registerInMemoryServiceProvider(new EchoProvider());
      assertEquals("HELLO", Util.getSoapBodyElementValue(
         consumer.callService("MEMORY://" + EchoProvider.class.getName(), request("Echo", "hello"), null)));

      // A second EchoProvider instance answers over HTTP. Its port is not fixed; it is read back
      // from the server's address below.
      HttpServer server = serve(new EchoProvider());
      try
      {
         String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
         assertEquals("OVER HTTP", Util.getSoapBodyElementValue(consumer.callService(url, request("Echo", "over http"), null)));

         // Fail with empty text makes the provider throw. serve() answers with the fault message
         // and status 500, and the consumer must raise it again as a ServiceFaultException.
         ServiceFaultException fault = assertThrows(ServiceFaultException.class, () -> consumer.callService(url, request("Fail", ""), null));
         assertEquals("outer failure", fault.getMessage());
         // These stack lines come from the server side. The first one must name EchoProvider,
         // where the fault was thrown, and the nested cause must keep its own message.
         Iterator lines = fault.getStackTraceLines();
         assertNotNull(lines, "server stack trace");
         assertTrue(((String) lines.next()).contains(EchoProvider.class.getName()));
         assertEquals("inner cause", fault.getCause().getMessage());
      }
      finally
      {
         // stop(0) shuts the server down without waiting, and because it sits in finally it runs
         // even when an assertion failed.
         server.stop(0);
      }
   }

   @Test
   void mimbErrorFaultCarriesErrorCodeAndLog() throws Exception
   {
      // The log holds an INFO and an ERROR message. The exception's message comes from the ERROR
      // text, "no such file", and the same text must appear as the errorCode attribute of the
      // fault detail.
      MimbErrorResponseException error = new MimbErrorResponseException(
         "<Log><Message type=\"INFO\">started</Message><Message type=\"ERROR\">no such file</Message></Log>");
      assertEquals("no such file", error.getMessage());
      SOAPMessage fault = error.generateFaultMessage();
      // The first detail entry is MimbErrorResponse in the MIMB namespace. Its Log child keeps
      // that namespace, while the Message inside it is in the common namespace and keeps its type
      // attribute.
      DetailEntry entry = fault.getSOAPBody().getFault().getDetail().getDetailEntries().next();
      assertEquals(MimbResponseXmlParserHandler.NS_URL_MIMB, entry.getElementName().getURI());
      assertEquals("MimbErrorResponse", entry.getElementName().getLocalName());
      assertEquals("no such file", entry.getAttributeValue(Util.createName("errorCode")));
      SOAPElement log = Util.getFirstSoapElement(entry, "Log", null, null);
      assertEquals(MimbResponseXmlParserHandler.NS_URL_MIMB, log.getElementName().getURI());
      SOAPElement message = Util.getFirstSoapElement(log, "Message", null, null);
      assertEquals(Util.COMMON_NS_URL, message.getElementName().getURI());
      assertEquals("INFO", message.getAttributeValue(Util.createName("type")));
   }

   @Test
   void indentedMessageIsReadAndCopied() throws Exception
   {
      // The body element sits between newline-and-space text nodes. The value and attribute reads
      // must skip them and still find Echo, giving "hi" and "1".
      String xml = "<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\"><e:Body>\n  <Echo a=\"1\">hi</Echo>\n</e:Body></e:Envelope>";
      MimeHeaders headers = new MimeHeaders();
      headers.addHeader("Content-Type", "text/xml; charset=utf-8");
      SOAPMessage msg = Util.getMessageFactory().createMessage(headers, new java.io.ByteArrayInputStream(xml.getBytes("UTF-8")));
      assertEquals("hi", Util.getSoapBodyElementValue(msg));
      assertEquals("1", Util.getSoapBodyElementAttributeValue(msg, "a"));

      // Log has whitespace around its Message child; after it is copied into the Copy element, the
      // Message must still read "m".
      SOAPMessage indented = Util.getMessageFactory().createMessage(headers, new java.io.ByteArrayInputStream(
         "<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\"><e:Body><Log>\n  <Message>m</Message>\n</Log></e:Body></e:Envelope>".getBytes("UTF-8")));
      SOAPElement to = Util.getFirstSoapBodyElement(Util.generateSoapMessageWithBody("Copy").getSOAPBody());
      Util.copyElementToElement(Util.getFirstSoapBodyElement(indented.getSOAPBody()), to);
      assertEquals("m", Util.getFirstSoapElement(to, "Message", null, null).getValue());

      // A namespace-aware DOM element with prefix p is copied under prefix s and namespace urn:s,
      // and the copied Message must keep its text "m".
      javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
      dbf.setNamespaceAware(true);
      org.w3c.dom.Document doc = dbf.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader("<p:Log xmlns:p=\"urn:p\"><p:Message>m</p:Message></p:Log>")));
      SOAPElement copy = Util.getFirstSoapBodyElement(Util.generateSoapMessageWithBody("Copy").getSOAPBody());
      Util.copyElementToElement(doc.getDocumentElement(), copy, "s", "urn:s");
      assertEquals("m", Util.getFirstSoapElement(copy, "Message", null, null).getValue());
   }

   /** An HTTP server on 127.0.0.1 that hands each POST to provider, answering a fault with HTTP 500. */
   private static HttpServer serve(ServiceProvider provider) throws Exception
   {
      // Binding port 0 on the loopback address lets the system choose a free port. A backlog of 0
      // selects the system default.
      HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      server.createContext("/", exchange -> {
         SOAPMessage reply;
         // The status stays 200 unless the provider throws a ServiceFaultException, which replaces
         // the reply with the fault message and sets the status to 500.
         int status = 200;
         try
         {
            MimeHeaders headers = new MimeHeaders();
            // The request's own Content-Type is handed to the message factory together with the
            // body stream, so the body is parsed as the client declared it.
            headers.addHeader("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
            SOAPMessage request = Util.getMessageFactory().createMessage(headers, exchange.getRequestBody());
            reply = Util.getMessageFactory().createMessage();
            try
            {
               provider.executeServiceCall(request.getSOAPBody(), reply.getSOAPBody(), null);
            }
            catch (ServiceFaultException e)
            {
               reply = e.generateFaultMessage();
               status = 500;
            }
            exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
            // A response length of 0 makes HttpServer send the body in chunks, so the reply can be
            // written without knowing its size first.
            exchange.sendResponseHeaders(status, 0);
            try (OutputStream out = exchange.getResponseBody())
            {
               reply.writeTo(out);
            }
         }
         catch (Exception e)
         {
            // Any other exception, such as a request that cannot be parsed, is answered with
            // status 400 and no body (length -1), and the exchange is then closed.
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
         }
      });
      server.start();
      return server;
   }
}
