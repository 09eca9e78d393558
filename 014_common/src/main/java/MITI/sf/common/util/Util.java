/*
 * Static helpers for building, reading and printing SAAJ SOAP messages and DOM elements. Two
 * per-thread caches hold a SOAPFactory and a MessageFactory, and these back createName and every
 * message this class creates. The body accessors all go through getFirstSoapBodyElement, so each
 * one reads or writes only the first element in a SOAP body. The printXml overloads walk an
 * element tree recursively and pass every attribute and text value through escapeXml.
 * prepareFaultMessage builds a fault whose detail holds a nested chain of error elements, each
 * with stack-trace lines, in the common namespace.
 */
package MITI.sf.common.util;

import MITI.sf.common.ServiceFaultException;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.Name;
import javax.xml.soap.Node;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * All members are static; the only shared state is the two factory caches, and both are filled
 * lazily on first use in each thread.
 */
public class Util
{
  /**
   * Prefix and namespace given to the error, StackTraceLines and StackTraceLine elements written
   * into fault details.
   */
  public static final String COMMON_NS_PREFIX = "cmn";
  public static final String COMMON_NS_URL = "http://metaintegration.net/integration/common/5";
  public static final String OEM_PARTNER_TOKEN_HEADER_ELEMENT = "OEMLicenseToken";
  public static final String TEMPORARY_LICENSE_TOKEN_HEADER_ATTRIBUTE = "temporaryLicenseToken";
  public static final String OEM_PARTNER_TOKEN_HEADER_ATTRIBUTE = "oemPartnerToken";

  // per-thread factory caches, keyed weakly by the thread
  private static Map soapFactories = Collections.synchronizedMap(new WeakHashMap());
  private static Map soapMessageFactories = Collections.synchronizedMap(new WeakHashMap());

  // inline utilities
  public static final String escapeXml(String s)
  {
    if (s == null)
      return null;

    // The extra 32 chars of capacity leave room for a few multi-character entities before the
    // buffer must grow.
    StringBuffer sbuf = new StringBuffer(s.length() + 32);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      // For example "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;"; characters from 32 upward,
      // non-ASCII included, pass through unchanged.
      switch (c)
      {
        case '<':
          sbuf.append("&lt;");
          break;
        case '>':
          sbuf.append("&gt;");
          break;
        case '"':
          sbuf.append("&#34;");
          break;
        case '&':
          sbuf.append("&amp;");
          break;
        case '\'':
          sbuf.append("&#39;");
          break;
        default:
          // Control characters become numeric references, with codes below 10 padded by one zero:
          // tab (9) gives "&#09;" and line feed (10) gives "&#10;".
          if (c < (char)10)
            sbuf.append("&#0").append(Integer.toString(c)).append(';');
          else if (c < (char)32)
            sbuf.append("&#").append(Integer.toString(c)).append(';');
          else
            sbuf.append(c);
      }
    }
    
    return sbuf.toString();
  }   

    /**
     * Prints the Element content to the specified StringBuffer, using the element's full name.
     * 
     * @param element SOAPElement to print
     * @param buffer StringBuffer to write XML to
     */
  public static void printXml(SOAPElement element, StringBuffer buffer)
  {
    // Starts at the root with no indent and with prefixed names.
    printXml(element, buffer, "", true);
  }

  /**
   * Prints the Element content to the specified StringBuffer. 
   * Element's local name or full name can be used based on the inputed 'qualified' flag.
   * 
   * @param element SOAPElement to print
   * @param buffer StringBuffer to write XML to
   */
  public static void printXml(SOAPElement element, StringBuffer buffer, String indent, boolean qualified)
  {
    String localName = null;
    String elementValue = null;
    String attrName = null;
    String attrValue = null;
    boolean closeRequired = false;
    // With qualified set, getNodeName gives "prefix:local"; otherwise the prefix is dropped from
    // tags, though attribute names are always written by local name only.
    if (qualified)
      localName = element.getNodeName();
    else
      localName = element.getLocalName();
    buffer.append(indent).append('<').append(localName);
    // process attributes
    Iterator attrs = element.getAllAttributes();
    Name nextAttr = null;
    while (attrs.hasNext())
    {
      nextAttr = (Name)attrs.next();  
      attrName = nextAttr.getLocalName();
      attrValue = escapeXml(element.getAttributeValue(nextAttr));
      // Values are single-quoted, which stays well formed because escapeXml turns any apostrophe
      // inside the value into &#39;.
      buffer.append(' ').append(attrName).append("='").append(attrValue).append('\'');
    }
    // process value
    boolean newLine = true;
    elementValue = element.getValue();
    if (elementValue != null && elementValue.length() > 0)
    {
      elementValue = escapeXml(elementValue);
      buffer.append('>').append(elementValue);
      closeRequired = true;
      newLine = false;
    }
    // process child elements
    Iterator children = element.getChildElements();
    boolean childrenFound = false;
    Node nextChild = null;
    String childIndent = null;
    while (children.hasNext())
    {
      nextChild = (Node)children.next();
      // Non-element children such as text nodes are skipped, because the element's text was
      // already written from getValue.
      if (nextChild instanceof SOAPElement)
      {            
        if (!childrenFound)
        {
          childrenFound = true;
          // If text was already written the start tag is closed, so only a line break is needed
          // before the first child.
          if (!closeRequired)
          {
            buffer.append(">\n");
            closeRequired = true;
          }
          else
          {
            buffer.append('\n');
          }
          childIndent = new StringBuffer().append(indent).append("  ").toString();
          newLine = true;
        }    
        printXml((SOAPElement)nextChild, buffer, childIndent, qualified);
      }
    }
    // Traces: no text and no children gives "<a x='1'/>"; text "v" gives "<a>v</a>"; one empty
    // child b gives "<a>", "  <b/>", "</a>" on three lines.
    if (closeRequired)
    {
      if (newLine)
        buffer.append(indent);
      buffer.append("</").append(localName).append(">\n");
    }
    else
    {
      buffer.append("/>\n");
    }
  }  

  /**
   * Prints the Element content to the specified StringBuffer, using the element's node name.
   * 
   * @param element Element to print
   * @param buffer StringBuffer to write XML to
   */
  public static void printXml(Element element, StringBuffer buffer, String indent)
  {
    String elementValue = null;
    String attrName = null;
    String attrValue = null;
    boolean closeRequired = false;
    // The DOM form always prints the full node name, including any prefix.
    String qualifiedName = element.getNodeName();
    buffer.append(indent).append('<').append(qualifiedName);
    // process attributes
    NamedNodeMap attrs = element.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      org.w3c.dom.Node nextAttr = attrs.item(i);
      attrName = nextAttr.getNodeName();
      attrValue = escapeXml(nextAttr.getNodeValue());
      buffer.append(' ').append(attrName).append("='").append(attrValue).append('\'');
    }
    boolean newLine = true;
    boolean childrenFound = false;
    // process child elements
    String childIndent = null;
    NodeList children = element.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
    {
      org.w3c.dom.Node nextChild = children.item(i);
      // Node here is the SAAJ interface, whose ELEMENT_NODE constant comes from org.w3c.dom.Node,
      // so the check is the same as a plain DOM type test.
      if (nextChild.getNodeType() == Node.ELEMENT_NODE)
      {            
        if (!childrenFound)
        {
          childrenFound = true;
          if (!closeRequired)
          {
            buffer.append(">\n");
            closeRequired = true;
          }
          else
          {
            buffer.append('\n');
          }
          childIndent = new StringBuffer().append(indent).append("  ").toString();
          newLine = true;
        }    
        printXml((Element)nextChild, buffer, childIndent);
      }
    }
    // process value only when there are no child elements
    if (!childrenFound)
    {
      // Unlike the SOAP form, text is written only when the element has no child elements, and
      // getElementValue returns only the first text node child.
      elementValue = getElementValue(element);
      if (elementValue != null && elementValue.length() > 0)
      {
        elementValue = escapeXml(elementValue);
        buffer.append('>').append(elementValue);
        closeRequired = true;
        newLine = false;
      }
    }
    if (closeRequired)
    {
      if (newLine)
        buffer.append(indent);
      buffer.append("</").append(qualifiedName).append(">\n");
    }
    else
    {
      buffer.append("/>\n");
    }
  } 

  public static SOAPFactory getSoapFactory()
  {
    SOAPFactory soapFactory = null;
    // The key is the thread itself, held weakly, so each live thread has its own factory and an
    // entry is dropped once its thread is gone.
    Thread thisThread = Thread.currentThread();
    // The get-then-put pair needs no lock beyond the synchronized map, since no other thread uses
    // this thread's key.
    if ((soapFactory = (SOAPFactory)soapFactories.get(thisThread)) == null)
    {
      try
      {
        soapFactory = SOAPFactory.newInstance();
      }
      catch (SOAPException se)
      {
        // The checked SOAPException is rethrown unchecked with only its message, so the original
        // cause is not attached.
        throw new IllegalStateException(se.getMessage());
      }
      soapFactories.put(thisThread, soapFactory);
    }

    return soapFactory;
  }

  /**
   * Same per-thread scheme as getSoapFactory, using its own cache.
   */
  public static MessageFactory getMessageFactory()
  {
    MessageFactory msgFactory = null;
    Thread thisThread = Thread.currentThread();
    if ((msgFactory = (MessageFactory)soapMessageFactories.get(thisThread)) == null)
    {
      try
      {
        msgFactory = MessageFactory.newInstance();
      }
      catch (SOAPException se)
      {
        throw new IllegalStateException(se.getMessage());
      }
      soapMessageFactories.put(thisThread, msgFactory);
    }

    return msgFactory;
  }
  /**
   * The new body holds one element with an unqualified name, which is what the getSoapBody and
   * setSoapBody helpers then read and fill.
   */
  public static SOAPMessage generateSoapMessageWithBody(String bodyName) throws SOAPException
  {
    SOAPMessage soapMessage = getMessageFactory().createMessage();
    SOAPPart soapPart = soapMessage.getSOAPPart();
    SOAPEnvelope soapEnvelope = soapPart.getEnvelope();
    SOAPBody soapBody = soapEnvelope.getBody();
    soapBody.addChildElement(soapEnvelope.createName(bodyName));

    return soapMessage;
  }

  /*
   * 
   * Large number of service methods follow
   * 
   */

  public static int getInt(String intString)
  {
    // Null or empty gives 0; any other text goes to Integer.parseInt, which throws
    // NumberFormatException for input such as " 5" or "abc".
    if (intString == null || intString.length() < 1)
      return 0;
    else
      return Integer.parseInt(intString);
  }

  public static boolean getBoolean(String booleanString)
  {
    // Null or empty gives false; Boolean.valueOf is true only for "true" in any letter case, so
    // "yes" or "1" also gives false.
    if (booleanString == null || booleanString.length() < 1)
      return false;
    else
      return Boolean.valueOf(booleanString).booleanValue();
  }

  public static String getSoapBodyElementAttributeValue(SOAPMessage message, 
                                                        String attrName) throws SOAPException
  {
    return Util.getSoapBodyElementAttributeValue(message.getSOAPBody(), attrName);
  }

  public static String getSoapBodyElementAttributeValue(SOAPBody message, 
                                                        String attrName) throws SOAPException
  {
    // Only the first child element of the body is read; non-element children are skipped.
    SOAPElement kid = Util.getFirstSoapBodyElement(message);
    if (kid != null)
    {
      // The name is built without prefix or namespace, so only an unqualified attribute matches;
      // null comes back when the body has no element.
      return kid.getAttributeValue(Util.getSoapFactory().createName(attrName));
    }
    else
    {
      return null;
    }
  }

  public static String getSoapBodyElementValue(SOAPMessage message) throws SOAPException
  {
    return Util.getSoapBodyElementValue(message.getSOAPBody());
  }

  public static String getSoapBodyElementValue(SOAPBody message) throws SOAPException
  {   
    SOAPElement kid = Util.getFirstSoapBodyElement(message);
    if (kid != null)
    {
      // getValue gives the element's text; the result is null when the body has no element at all.
      return kid.getValue();
    }
    else
    {
      return null;
    }
  } 
  
  public static void setSoapBodyElementValue(SOAPMessage msg, String value) throws SOAPException
  {
    Util.setSoapBodyElementValue(msg.getSOAPBody(), value);
  }

  public static void setSoapBodyElementValue(SOAPBody msg, String value) throws SOAPException
  {
	  // A null value leaves the message untouched, whereas an empty body is an error.
	  if (value == null)
		  return;
    SOAPElement node = Util.getFirstSoapBodyElement(msg);
    if(node != null)
    {
        node.setValue(value);
    }
    else
    {
      throw new IllegalArgumentException("SOAPBody does not have any elemnts.");
    }
  }   

  public static void setSoapBodyElementAttributeValue(SOAPMessage msg, String attr,
                                                      String value) throws SOAPException
  {
    Util.setSoapBodyElementAttributeValue(msg.getSOAPBody(), attr, value);
  }

  public static void setSoapBodyElementAttributeValue(SOAPBody msg, String attr,
                                                      String value) throws SOAPException
  {
	  // As with the element value, null is ignored; setAttribute here takes a plain string name,
	  // so no namespace is attached.
	  if (value == null)
		  return;
    SOAPElement node = Util.getFirstSoapBodyElement(msg);
    if(node != null)
    {
        node.setAttribute(attr, value);
    }
    else
    {
      throw new IllegalArgumentException("SOAPBody does not have any elemnts.");
    }
  }
  
  public static SOAPElement getFirstSoapBodyElement(SOAPBody body)
  {
    // getChildElements yields every child node, text included, so the loop keeps going until it
    // reaches the first SOAPElement.
    Iterator children = body.getChildElements();
    Node nextChild = null;
    while (children.hasNext())
    {
      nextChild = (Node)children.next();
      if (nextChild instanceof SOAPElement)
      {
        return (SOAPElement)nextChild;
      }
    }
    
    return null;
  }
  
  public static SOAPElement getFirstSoapElement(SOAPElement parent, String name, String prefix, String ns) throws SOAPException
  {
    Iterator children = null;
    Node nextChild = null;
    // With no prefix, every child is scanned and matched by local name alone, ignoring namespace;
    // with a prefix, the iterator is already filtered by the qualified name, so its first element
    // is returned without a further name check.
    if (prefix == null)
      children = parent.getChildElements();
    else
      children = parent.getChildElements(Util.createName(name, prefix, ns));
    while (children.hasNext())
    {
      nextChild = (Node)children.next();
      if (nextChild instanceof SOAPElement)
      {
        if (prefix != null || name.equals(nextChild.getLocalName()))
          return (SOAPElement)nextChild;
      }
    }
    
    return null;
  }    
  
  /*
   * Large number of service methods end
   */
  
  private static void appendThrowableDataToElement(Throwable t, SOAPElement dataElement, String elName) throws SOAPException
  {
		// The error element is named by elName in the common namespace and carries the throwable's
		// message as an unqualified errorMessage attribute.
		SOAPElement errorElement = dataElement.addChildElement(Util.createName(elName, COMMON_NS_PREFIX, COMMON_NS_URL));
		errorElement.addAttribute(Util.createName("errorMessage"), t.getMessage());
		SOAPElement stackTraceLinesElement = errorElement.addChildElement(Util.createName("StackTraceLines", 
		                                                                                 Util.COMMON_NS_PREFIX, 
		                    			                                                     Util.COMMON_NS_URL));
		boolean stacktraceExists = false;
		if (t instanceof ServiceFaultException)
		{
			// A ServiceFaultException can carry its own stack lines; when that iterator is
			// non-null, even if empty, the local Java stack trace is not written.
			Iterator stackLinesIter = ((ServiceFaultException)t).getStackTraceLines();
			if (stackLinesIter != null)
			{
				stacktraceExists = true;
				String nextStackLine = null;
				while (stackLinesIter.hasNext())
				{
					nextStackLine = (String)stackLinesIter.next();
					stackTraceLinesElement.addChildElement(Util.createName("StackTraceLine", 
				                                                           Util.COMMON_NS_PREFIX, 
					                                                         Util.COMMON_NS_URL)).setValue(nextStackLine);
				}
			}
		}

		if (!stacktraceExists)
		{
			// Fallback used for any other throwable, or when no stored lines exist: one
			// StackTraceLine per frame, using the frame's toString form.
			StackTraceElement[] errorTrace = t.getStackTrace();
			StackTraceElement nextLine = null;
			for (int i = 0; i < errorTrace.length; i++)
			{
				nextLine = errorTrace[i];
				stackTraceLinesElement.addChildElement(Util.createName("StackTraceLine", 
	                                                                 Util.COMMON_NS_PREFIX, 
				                                                           Util.COMMON_NS_URL)).setValue(nextLine.toString());
			}
		}	
		// Append the cause exception
		Throwable causeError = t.getCause();
		// Each cause is nested inside the current error element as CauseException, so a chain of
		// three throwables yields three nested levels.
		if (causeError != null && causeError != t)
		{
		  // TODO: what about errorMessages in causeError
		  appendThrowableDataToElement(causeError, errorElement, "CauseException");
		}
  }
  
  
	public static SOAPMessage prepareFaultMessage(Throwable t, String messageTypeName, String messageTypeNameVersion)
	{
		try
		{
			SOAPMessage msg = Util.getMessageFactory().createMessage();
			SOAPBody body = msg.getSOAPBody();
			SOAPFault fault = body.addFault();
			// The code is the SOAP-ENV prefix joined to the given type name, so "Server" becomes
			// "SOAP-ENV:Server", and the fault string is the throwable's message.
			fault.setFaultCode("SOAP-ENV:" + messageTypeName);
			fault.setFaultString(t.getMessage());
			SOAPElement faultDetail = fault.addDetail();
			// messageTypeNameVersion names the top error element in the detail; causes below it
			// are always named CauseException.
			appendThrowableDataToElement(t, faultDetail, messageTypeNameVersion);
			return msg;
		}
		catch (SOAPException se) 
		{
			// SOAPException is turned into an unchecked IllegalStateException, so callers need no
			// checked handling.
			throw new IllegalStateException(se.getMessage());
		}  
	}    

  public static void copyElementToElement(Element dom, SOAPElement soap, String prefix, String ns) throws SOAPException
	{
    SOAPElement kid = null;
    String value = null;
    boolean elementChild = false;
    org.w3c.dom.Node node = null;
    NodeList kids = dom.getChildNodes();
    for (int i = 0; i < kids.getLength(); i++)
    {
      node = kids.item(i);
      if (node.getNodeType() == Node.ATTRIBUTE_NODE)
      {
        soap.addAttribute(createName(node.getNodeName()), node.getNodeValue());
      }
      else if (node.getNodeType() == Node.TEXT_NODE)
      {
        // Each text node overwrites the last, so when text is split across several nodes only the
        // final piece is kept.
        value = node.getNodeValue();
      }
      else if (node.getNodeType() == Node.ELEMENT_NODE)
      {
        elementChild = true;
        // Any source prefix is dropped and the given prefix and namespace applied: "x:Item"
        // becomes "Item" under prefix; a name without a colon gives indexOf -1, plus 1 is 0, so
        // the whole name is kept.
        kid = soap.addChildElement(Util.createName(node.getNodeName().substring(node.getNodeName().indexOf(':') + 1), prefix, ns));
        Util.copyElementToElement((Element)node, kid, prefix, ns);
      }
    }
    NamedNodeMap attrs = dom.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      node = attrs.item(i);
      // Attributes are copied by their full node name as unqualified names.
      soap.addAttribute(createName(node.getNodeName()), node.getNodeValue());
    }
    // Text is set only on leaf elements, so text mixed with child elements is lost.
    if (!elementChild && value != null)
      soap.setValue(value);
	}
  
  /**
   * Returns the first TEXT_NODE child's value, or null when there is none; CDATA sections have a
   * different node type and are not read.
   */
  public static String getElementValue(org.w3c.dom.Node dom)
  {
    String value = null;
    NodeList kids = dom.getChildNodes();
    org.w3c.dom.Node node = null;
    for (int i = 0; i < kids.getLength(); i++)
    {
      node = kids.item(i);
      if (node.getNodeType() == Node.TEXT_NODE)
      {
        value = node.getNodeValue();
        break;
      }
    }
    
    return value;
  }

  public static void copyElementToElement(SOAPElement from, SOAPElement to) throws SOAPException
  {
    SOAPElement soapEl = null;
    String value = null;
    Node node = null;
    Iterator attrs = from.getAllAttributes();
    Name nAttr = null;
    while (attrs.hasNext())
    {
      nAttr = (Name)attrs.next();
      // Each attribute keeps its original Name, prefix and namespace included.
      to.addAttribute(nAttr, from.getAttributeValue(nAttr));
    }
    value = from.getValue();
    // A non-null value is copied only when there are no child elements; otherwise the child
    // elements are copied.
    if (value != null && !hasChildElement(from))
    {
      to.setValue(value);
    }
    else
    {
      Iterator kids = from.getChildElements();
      while (kids.hasNext())
      {
        node = (Node)kids.next();
        if (node instanceof SOAPElement)
        {
          soapEl = (SOAPElement)node;
          // Each copy gets the same element name as its source and is filled recursively, so
          // attributes, leaf text and nesting are kept.
          Util.copyElementToElement(soapEl, to.addChildElement(soapEl.getElementName()));
        }
      }
    }
  }
   

  /**
   * Looks for an element child, ignoring text nodes; this decides whether copyElementToElement
   * copies text or children.
   */
  private static boolean hasChildElement(SOAPElement el)
  {
    Iterator kids = el.getChildElements();
    while (kids.hasNext())
    {
      if (kids.next() instanceof SOAPElement)
        return true;
    }
    return false;
  }

  public static Name createName(String localName, String prefix, String uri) throws SOAPException
  {
    // Uses the calling thread's cached SOAPFactory, so Names are built without a new factory per
    // call.
    return Util.getSoapFactory().createName(localName, prefix, uri);
  }
  
  public static Name createName(String localName) throws SOAPException
  {
    // Builds a name with no prefix or namespace.
    return Util.getSoapFactory().createName(localName);
  }
  
}
