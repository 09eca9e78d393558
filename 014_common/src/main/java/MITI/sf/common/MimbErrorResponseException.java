/*
 * Builds an exception from an XML error report, taking its message from the first Message element
 * whose type is FATAL or ERROR and falling back to a fixed text when none is found. The raw XML is
 * kept so that generateFaultMessage can later build a SOAP fault. The fault carries the fault code
 * MimbErrorResponse and the extracted message, then copies the whole XML tree under a
 * mimb-namespaced detail entry by parsing it again with MimbResponseXmlParserHandler. Parse errors
 * are ignored during message extraction but become an IllegalStateException during fault
 * generation.
 */
package MITI.sf.common;

import MITI.sf.common.util.MimbResponseXmlParserHandler;
import MITI.sf.common.util.Util;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.soap.Detail;
import javax.xml.soap.DetailEntry;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * To customize the error response from MIMB.
 */
public class MimbErrorResponseException extends ServiceFaultException
{
   public static final String MIMB_ERROR_RESPONSE = "MimbErrorResponse";
   public static final String MIMB_EXCEPTION = "MimbErrorResponse";

   private String xml;

   public MimbErrorResponseException(String xml)
   {
      // The message is computed by a static helper because the superclass constructor must run
      // before the xml field can be set.
      super(extractErrorMessage(xml));
      this.xml = xml;
   }

   private static String extractErrorMessage(String xml)
   {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // The handler keeps its own state, and any parse exception is swallowed, so text collected
      // before a failure is still used.
      ErrorParser parser = new ErrorParser();
      try
      {
         // do not resolve external entities
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         // Reads the string as characters, so no charset conversion is involved.
         factory.newSAXParser().parse(new InputSource(new StringReader(xml)), parser);
      }
      catch (Exception e)
      {
      }
      // For <Message type="ERROR">Bad input</Message> the result is "Bad input". A matching but
      // empty Message yields an empty string rather than the default, since errorMessage is then
      // non-null.
      return parser.errorMessage != null ? parser.errorMessage : "MIMB request has failed.";
   }

   public SOAPMessage generateFaultMessage()
   {
      try
      {
         SOAPMessage msg = Util.getMessageFactory().createMessage();
         SOAPFault faultElm = msg.getSOAPBody().addFault();
         faultElm.setFaultCode("SOAP-ENV:" + MIMB_ERROR_RESPONSE);
         faultElm.setFaultString(this.getMessage());
         Detail detail = faultElm.addDetail();
         // The detail entry is the anchor element under which the parsed XML is rebuilt.
         DetailEntry entry = detail.addDetailEntry(Util.createName(MIMB_ERROR_RESPONSE, MimbResponseXmlParserHandler.NS_PREFIX_MIMB, MimbResponseXmlParserHandler.NS_URL_MIMB));
         // The errorCode attribute repeats the same text as the fault string.
         entry.addAttribute(Util.createName("errorCode"), this.getMessage());

         SAXParserFactory factory = SAXParserFactory.newInstance();
         // do not resolve external entities
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         // The handler starts at the detail entry, so the XML's root element becomes the entry's
         // child.
         MimbResponseXmlParserHandler handler = new MimbResponseXmlParserHandler(entry);
         factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
         return msg;
      }
      catch (Exception e)
      {
         e.printStackTrace();
         // Only the cause's message is kept; the original exception is printed but not chained.
         throw new IllegalStateException(e.getMessage());
      }
   }

   private static class ErrorParser extends DefaultHandler
   {
      private String errorMessage = null;
      /**
       * Once a message has started, any later start tag, including a child of Message, freezes the
       * collected text.
       */
      private boolean stopCollectingErrorMessage = false;

      public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
      {
         String name = localName;
         if (name == null || name.length() == 0)
            name = qName;

         // Only the first matching Message element is used, because every later start tag lands in
         // the else branch.
         if (errorMessage == null)
         {
            if ("Message".equals(name))
            {
               String type = attributes.getValue("type");
               // The type must match exactly: "WARNING" or lowercase "error" is ignored, and
               // scanning continues.
               if (type != null && ("FATAL".equals(type) || "ERROR".equals(type)))
                  errorMessage = "";
            }
         }
         else
            stopCollectingErrorMessage = true;
      }

      public void characters(char[] ch, int start, int length) throws SAXException
      {
         if (errorMessage != null && !stopCollectingErrorMessage)
            errorMessage += new String(ch, start, length);
      }

      protected Name getSoapName(String localName) throws SOAPException, SAXException
      {
         return Util.createName(localName, "cmn", "http://metaintegration.net/integration/common/5");
      }
   }
}
