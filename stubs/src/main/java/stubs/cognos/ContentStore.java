/*
 * Stand-in for the Cognos content store: the one engine behind the bibus._2 (ReportNet) and bibus._3
 * (version 8) SDK stand-ins. It reads an XML file holding the namespaces and their users, an
 * anonymous-access flag and a content tree of folders, packages, models and reports, checks logons and
 * evaluates the search paths that the repository bridges send.
 *
 * File layout:
 *   <contentStore anonymous="false">
 *     <namespace name="LDAP"><user name="admin" password="secret"/></namespace>
 *     <content>
 *       <folder name="Sales">
 *         <package name="GO">
 *           <model name="model"><specification>...model XML...</specification></model>
 *           <report name="Revenue" model="/content/folder[@name='Sales']/package[@name='GO']/model[@name='model']">
 *             <specification>...report XML...</specification></report>
 *   ...
 * A specification holds one XML element (or its text, when it holds no element). Every model lives in a
 * package.
 */
package stubs.cognos;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ContentStore
{
	/** One object of the content tree. */
	public static class Entry
	{
		public final String kind;
		public final String name;
		public final Entry parent;
		public final List<Entry> children = new ArrayList<Entry>();
		public String specification;
		public String modelPath;

		Entry(String kind, String name, Entry parent)
		{
			this.kind = kind;
			this.name = name;
			this.parent = parent;
		}

		public String getSearchPath()
		{
			if (parent == null)
				return "";
			if (parent.parent == null)
				return "/" + kind;
			String quote = name.indexOf('\'') >= 0 ? "\"" : "'";
			return parent.getSearchPath() + "/" + kind + "[@name=" + quote + name + quote + "]";
		}
	}

	private final Entry root = new Entry("", "", null);
	private final Map<String, Map<String, String>> users = new HashMap<String, Map<String, String>>();
	private final boolean anonymous;

	private ContentStore(Element doc) throws Exception
	{
		anonymous = "true".equals(doc.getAttribute("anonymous"));
		for (Node n = doc.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (!(n instanceof Element))
				continue;
			Element e = (Element) n;
			if (e.getTagName().equals("namespace"))
			{
				Map<String, String> passwords = new HashMap<String, String>();
				for (Node u = e.getFirstChild(); u != null; u = u.getNextSibling())
					if (u instanceof Element && ((Element) u).getTagName().equals("user"))
						passwords.put(((Element) u).getAttribute("name"), ((Element) u).getAttribute("password"));
				users.put(e.getAttribute("name"), passwords);
			}
			else if (e.getTagName().equals("content"))
				load(e, root);
		}
	}

	private void load(Element element, Entry parent) throws Exception
	{
		Entry entry = new Entry(element.getTagName(), element.getAttribute("name"), parent);
		if (entry.kind.equals("model") && !parent.kind.equals("package"))
			throw new IllegalArgumentException("Model \"" + entry.name + "\" is not in a package");
		parent.children.add(entry);
		if (element.hasAttribute("model"))
			entry.modelPath = element.getAttribute("model");
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (!(n instanceof Element))
				continue;
			Element e = (Element) n;
			if (e.getTagName().equals("specification"))
				entry.specification = specificationText(e);
			else
				load(e, entry);
		}
	}

	private static String specificationText(Element spec) throws Exception
	{
		for (Node n = spec.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element)
			{
				Transformer t = TransformerFactory.newInstance().newTransformer();
				t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
				StringWriter out = new StringWriter();
				t.transform(new DOMSource(n), new StreamResult(out));
				return out.toString();
			}
		}
		return spec.getTextContent().trim();
	}

	/**
	 * Opens the content store a service URL names; only file: URLs are served.
	 */
	public static ContentStore open(URL url) throws IOException
	{
		if (!"file".equals(url.getProtocol()))
			throw new IOException("No content store is served at " + url);
		try (InputStream in = url.openStream())
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			return new ContentStore(factory.newDocumentBuilder().parse(in).getDocumentElement());
		}
		catch (IOException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new IOException("Content store " + url + " is unreadable: " + e.getMessage(), e);
		}
	}

	/** Checks a logon; an empty user name asks for anonymous access. */
	public boolean accepts(String namespace, String user, String password)
	{
		if (user == null || user.length() == 0)
			return anonymous;
		Map<String, String> passwords = users.get(namespace);
		return passwords != null && passwords.containsKey(user) && passwords.get(user).equals(password);
	}

	public boolean allowsAnonymous()
	{
		return anonymous;
	}

	/**
	 * Evaluates a search path of '/' (child) and '//' (descendant) steps, each a kind or '*' with an
	 * optional [@name='...'] predicate; sortByName orders the result by name, else it keeps document
	 * order.
	 */
	public List<Entry> query(String searchPath, boolean sortByName)
	{
		Set<Entry> context = new LinkedHashSet<Entry>();
		context.add(root);
		int i = 0;
		int length = searchPath.length();
		if (length == 0 || searchPath.charAt(0) != '/')
			throw new IllegalArgumentException("Search path must start with '/': " + searchPath);
		while (i < length)
		{
			if (searchPath.charAt(i) != '/')
				throw new IllegalArgumentException("Unexpected '" + searchPath.charAt(i) + "' in search path: " + searchPath);
			boolean descendant = searchPath.startsWith("//", i);
			i += descendant ? 2 : 1;
			int start = i;
			while (i < length && searchPath.charAt(i) != '/' && searchPath.charAt(i) != '[')
				i++;
			String kind = searchPath.substring(start, i);
			String name = null;
			if (i < length && searchPath.charAt(i) == '[')
			{
				int close = predicateEnd(searchPath, i);
				String predicate = searchPath.substring(i + 1, close).trim();
				if (!predicate.startsWith("@name=") || predicate.length() < 8
					|| (predicate.charAt(6) != '\'' && predicate.charAt(6) != '"')
					|| predicate.charAt(predicate.length() - 1) != predicate.charAt(6))
					throw new IllegalArgumentException("Unsupported predicate [" + predicate + "] in search path: " + searchPath);
				name = predicate.substring(7, predicate.length() - 1);
				i = close + 1;
			}
			if (kind.length() == 0)
				throw new IllegalArgumentException("Empty step in search path: " + searchPath);
			Set<Entry> next = new LinkedHashSet<Entry>();
			for (Entry e : context)
				select(e, kind, name, descendant, next);
			context = next;
		}
		List<Entry> result = new ArrayList<Entry>(context);
		if (sortByName)
			result.sort(Comparator.comparing((Entry e) -> e.name, String.CASE_INSENSITIVE_ORDER));
		return result;
	}

	private static int predicateEnd(String path, int open)
	{
		char quote = 0;
		for (int i = open + 1; i < path.length(); i++)
		{
			char c = path.charAt(i);
			if (quote != 0)
			{
				if (c == quote)
					quote = 0;
			}
			else if (c == '\'' || c == '"')
				quote = c;
			else if (c == ']')
				return i;
		}
		throw new IllegalArgumentException("Unclosed predicate in search path: " + path);
	}

	private static void select(Entry context, String kind, String name, boolean descendant, Set<Entry> out)
	{
		for (Entry child : context.children)
		{
			if ((kind.equals("*") || kind.equals(child.kind)) && (name == null || name.equals(child.name)))
				out.add(child);
			if (descendant)
				select(child, kind, name, true, out);
		}
	}
}
