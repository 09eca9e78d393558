/*
 * Mirrors a SAX-parsed XML document into a SOAP element tree under the element given to the
 * constructor. soapElement works as a cursor: each start tag adds a child and moves into it, and
 * each end tag moves back to the parent. Attributes are copied as unqualified names. Collected
 * text is set only on elements that have no child elements. Element names Message and
 * GeneralErrorResponse go into the cmn common namespace, and all other names go into the mimb
 * namespace.
 */
package MITI.sf.common.util;

import java.util.HashSet;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MimbResponseXmlParserHandler extends DefaultHandler
{

   public static final String NS_PREFIX_MIMB = "mimb";
   public static final String NS_URL_MIMB = "http://metaintegration.net/MIMB/Integration/5";
   public static final String NS_PREFIX_PROVIDER = "mimbs";
   public static final String NS_URL_PROVIDER = "http://metaintegration.net/integration/mimb/5";

   /**
    * Element names routed by getSoapName to the common namespace instead of the mimb one.
    */
   private static final HashSet COMMON_NAMES = new HashSet();

   static{
      COMMON_NAMES.add("Message");
      COMMON_NAMES.add("GeneralErrorResponse");
   }

   private SOAPElement soapElement;
   private StringBuffer currValue;


   public MimbResponseXmlParserHandler(SOAPElement soapElement)
   {
      this.soapElement = soapElement;
      currValue = new StringBuffer();
   }

   public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
   {
      try
      {
         String name = localName;
         if (name == null || name.length() == 0)
            name = qName;
         // When the parser supplies no local name, the qualified name, possibly with its prefix,
         // is used instead.
         soapElement = soapElement.addChildElement(getSoapName(name));
         // The buffer is cleared at each start tag, so text before a child element is not merged
         // into the child's value.
         currValue.setLength(0);
         for (int i = 0; i < attributes.getLength(); i++)
         {
            String attName = attributes.getLocalName(i);
            if (attName == null || attName.length() == 0)
               attName = attributes.getQName(i);
            String attVal = attributes.getValue(i);
            soapElement.addAttribute(Util.getSoapFactory().createName(attName), attVal);
         }
      }
      catch (SOAPException se)
      {
         throw new SAXException(se.getMessage(), se);
      }
   }

   public void endElement(String uri, String localName, String qName) throws SAXException
   {
      // Set the values to elements with no children elements, but with a value.
      if (currValue.length() > 0)
      {
         // Mixed content is dropped for parents. For <A>x<B>y</B></A>, B gets "y" and A gets no
         // value.
         if (!soapElement.getChildElements().hasNext())
         {
            String value = currValue.toString();
            soapElement.setValue(value);
         }
         currValue.setLength(0);
      }
      // After the root's end tag, the cursor is back at the element passed to the constructor.
      soapElement = soapElement.getParentElement();
   }

   public void characters(char[] ch, int start, int length) throws SAXException
   {
      currValue.append(ch, start, length);
   }

   protected Name getSoapName(String localName) throws SOAPException, SAXException
   {
      if(COMMON_NAMES.contains(localName)){
         return Util.createName(localName, "cmn", "http://metaintegration.net/integration/common/5");
      }else{
         return Util.createName(localName, "mimb", "http://metaintegration.net/MIMB/Integration/5");
      }
   }
}
