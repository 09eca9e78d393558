/*
 * Stand-in for the Cognos ReportNet (bibus._2) service port: queries run on stubs.cognos.ContentStore.
 * logon takes the credential XML (<credential><namespace/><username/><password/></credential>) and, when
 * the store accepts it, opens the session; without a logon only anonymous access is possible.
 */
package com.cognos.developer.schemas.bibus._2;

import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import stubs.cognos.ContentStore;

public class CognosReportNetBindingStub implements CognosReportNetPortType
{
	private final ContentStore store;
	private boolean loggedOn;

	CognosReportNetBindingStub(ContentStore store)
	{
		this.store = store;
	}

	public Object logon(String credentials, String[] roles) throws RemoteException
	{
		Element credential;
		try
		{
			credential = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(credentials))).getDocumentElement();
		}
		catch (Exception e)
		{
			throw new RemoteException("Malformed credential: " + e.getMessage());
		}
		String user = field(credential, "username");
		if (!store.accepts(field(credential, "namespace"), user, field(credential, "password")))
			throw new RemoteException("The credentials of \"" + user + "\" are not valid.");
		loggedOn = true;
		return null;
	}

	private static String field(Element credential, String name)
	{
		org.w3c.dom.NodeList nodes = credential.getElementsByTagName(name);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}

	public BaseClass[] query(String search, PropEnum[] properties, Sort[] sortBy, QueryOptions options) throws RemoteException
	{
		if (!loggedOn && !store.allowsAnonymous())
			throw new RemoteException("Anonymous access is not allowed.");
		// Only a sort on defaultName changes the order in this stub, and the query options are
		// ignored, whereas the ReportNet service applies every sort given and the options.
		boolean byName = false;
		for (int i = 0; sortBy != null && i < sortBy.length; i++)
			byName |= sortBy[i].getPropName() == PropEnum.defaultName;
		List<ContentStore.Entry> entries;
		try
		{
			entries = store.query(search, byName);
		}
		catch (IllegalArgumentException e)
		{
			throw new RemoteException(e.getMessage());
		}
		List<PropEnum> props = Arrays.asList(properties);
		BaseClass[] result = new BaseClass[entries.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = toObject(entries.get(i), props);
		return result;
	}

	private static BaseClass toObject(ContentStore.Entry entry, List<PropEnum> props)
	{
		BaseClass object;
		if (entry.kind.equals("folder"))
			object = new Folder();
		else if (entry.kind.equals("model"))
		{
			Model model = new Model();
			if (props.contains(PropEnum.model))
				model.setModel(new StringProp(entry.specification));
			object = model;
		}
		else if (entry.kind.equals("report"))
		{
			Report report = new Report();
			if (props.contains(PropEnum.specification))
				report.setSpecification(new StringProp(entry.specification));
			if (props.contains(PropEnum.metadataModel))
			{
				BaseClass[] models = new BaseClass[0];
				if (entry.modelPath != null)
				{
					models = new BaseClass[] {new Model()};
					models[0].setSearchPath(new StringProp(entry.modelPath));
				}
				report.setMetadataModel(new BaseClassArrayProp(models));
			}
			object = report;
		}
		else
			object = new BaseClass();
		if (props.contains(PropEnum.defaultName))
			object.setDefaultName(new StringProp(entry.name));
		if (props.contains(PropEnum.searchPath))
			object.setSearchPath(new StringProp(entry.getSearchPath()));
		return object;
	}
}
