/*
 * Stand-in for the Cognos version 8 (bibus._3) content manager service port: an Axis client stub whose
 * queries run on stubs.cognos.ContentStore. The caller's logon travels in the "biBusHeader" header
 * (CAM action and CAMNamespace / CAMUsername / CAMPassword form fields) and is checked on every query.
 */
package com.cognos.developer.schemas.bibus._3;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;

import org.apache.axis.client.Stub;
import org.apache.axis.message.SOAPHeaderElement;

import stubs.cognos.ContentStore;

public class ContentManagerService_PortStub extends Stub implements ContentManagerService_Port
{
	private final ContentStore store;

	ContentManagerService_PortStub(ContentStore store)
	{
		this.store = store;
	}

	public BaseClass[] query(SearchPathMultipleObject search, PropEnum[] properties, Sort[] sortBy, QueryOptions options)
		throws RemoteException
	{
		checkLogon();
		// Only whether some sort entry names defaultName counts here. The sort order, any other
		// sort property and the options argument are ignored, whereas Cognos sorts by each entry
		// in turn in its given order.
		boolean byName = false;
		for (int i = 0; sortBy != null && i < sortBy.length; i++)
			byName |= sortBy[i].getPropName() == PropEnum.defaultName;
		List<ContentStore.Entry> entries;
		try
		{
			entries = store.query(search.get_value(), byName);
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

	private void checkLogon() throws RemoteException
	{
		SOAPHeaderElement element = getHeader("", "biBusHeader");
		BiBusHeader header = element == null ? null : (BiBusHeader) element.getObjectValue();
		String namespace = null, user = null, password = null;
		if (header != null && header.getCAM() != null && "logonAs".equals(header.getCAM().getAction())
			&& header.getHdrSession() != null && header.getHdrSession().getFormFieldVars() != null)
		{
			for (FormFieldVar var : header.getHdrSession().getFormFieldVars())
			{
				if ("CAMNamespace".equals(var.getName()))
					namespace = var.getValue();
				else if ("CAMUsername".equals(var.getName()))
					user = var.getValue();
				else if ("CAMPassword".equals(var.getName()))
					password = var.getValue();
			}
		}
		if (!store.accepts(namespace, user, password))
			throw new RemoteException(user == null ? "Anonymous access is not allowed." : "The credentials of \"" + user + "\" are not valid.");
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
