/*
 * Adapts a Cognos Content Manager service port to the generic CognosDriver calls. Queries go
 * straight to the port with results sorted by default name. Returned objects are sorted into
 * report, model or folder, and their name, search path, specification text and linked model are
 * read from them. Two fixed property arrays tell callers what to request for a full content fetch
 * versus a structure walk. The port is set once in the constructor and used by every query.
 */
package MITI.bridges.cognos.repository._8.Import;

import MITI.bridges.cognos.repository.common.CognosDriver;

import com.cognos.developer.schemas.bibus._3.BaseClass;
import com.cognos.developer.schemas.bibus._3.BaseClassArrayProp;
import com.cognos.developer.schemas.bibus._3.ContentManagerService_Port;
import com.cognos.developer.schemas.bibus._3.Folder;
import com.cognos.developer.schemas.bibus._3.Model;
import com.cognos.developer.schemas.bibus._3.OrderEnum;
import com.cognos.developer.schemas.bibus._3.PropEnum;
import com.cognos.developer.schemas.bibus._3.QueryOptions;
import com.cognos.developer.schemas.bibus._3.Report;
import com.cognos.developer.schemas.bibus._3.SearchPathMultipleObject;
import com.cognos.developer.schemas.bibus._3.Sort;

import java.rmi.RemoteException;

/**
 * Implementation of Cognos driver for version 8
 *
 */
public class Cognos8Driver extends CognosDriver
{
	/**
	 * Property set for fetching content: model and specification feed getObjectSpecification for
	 * models and reports, and metadataModel feeds getReportModelReference.
	 */
	private static final PropEnum FETCH_MODEL_PROPERTIES[] =
	{
		PropEnum.defaultName,
		PropEnum.searchPath,
		PropEnum.model,
		PropEnum.specification,
		PropEnum.metadataModel
	};
	/**
	 * Lighter property set for walking the repository: names, paths and model links only, so
	 * specification text is not returned.
	 */
	private static final PropEnum FETCH_REPOSITORY_STRUCTURE[] =
	{
		PropEnum.defaultName,
		PropEnum.searchPath,		
		PropEnum.metadataModel
	};
	
	private ContentManagerService_Port port = null;
	
	public Cognos8Driver(ContentManagerService_Port port)
	{
		this.port = port;
	}
	
	/**
	 * properties must really be a PropEnum array, such as one returned by the two getters below,
	 * or the cast throws ClassCastException; results come back ordered by default name ascending,
	 * with query options left at their defaults.
	 */
	public Object[] query(String searchPath, Object[] properties) throws RemoteException
	{
		Sort[] sorts = new Sort[1];
		sorts[0] = new Sort();
		sorts[0].setOrder(OrderEnum.ascending);
		sorts[0].setPropName(PropEnum.defaultName);

		QueryOptions options = new QueryOptions();

		return port.query(new SearchPathMultipleObject(searchPath), (PropEnum[]) properties, sorts, options);
	}
	
	public boolean isReport(Object object)
	{
		return object instanceof Report;
	}
	
	public boolean isModel(Object object)
	{
		return object instanceof Model;
	}
	
	public boolean isFolder(Object object)
	{
		return object instanceof Folder;
	}
	
	public String getObjectDefaultName(Object object)
	{
		// Any object that is not a report, model or folder yields null, so callers must handle a
		// null name.
		if (object instanceof Report)
			return ((Report) object).getDefaultName().getValue();
		else if (object instanceof Model)			
			return ((Model) object).getDefaultName().getValue();
		else if (object instanceof Folder)
			return ((Folder) object).getDefaultName().getValue();		
		else
			return null;
	}

	public String getObjectSearchPath(Object object)
	{
		if (object instanceof Report)
			return ((Report) object).getSearchPath().getValue();
		else if (object instanceof Model)			
			return ((Model) object).getSearchPath().getValue();
		else if (object instanceof Folder)
			return ((Folder) object).getSearchPath().getValue();		
		else
			return null;
	}

	public String getObjectSpecification(Object object)
	{
		// A model's text is read from its model property, not from specification; folders and
		// other objects give null.
		if (object instanceof Report)
			return ((Report) object).getSpecification().getValue();
		else if (object instanceof Model)			
			return ((Model) object).getModel().getValue();
		else
			return null;
	}

	

	public Object[] getFetchModelProperties()
	{
		return FETCH_MODEL_PROPERTIES;
	}
	
	public Object[] getRepositoryStructureProperties()
	{
		return FETCH_REPOSITORY_STRUCTURE;
	}
	
	public String getReportModelReference(Object object)
	{
		String modelReference = null;
		// Assumes object is a Report, otherwise the cast throws ClassCastException; the result is
		// null when metadataModel was not fetched or is empty, and when several models are linked
		// only the first one's search path is returned.
		BaseClassArrayProp metadataModel = ((Report) object).getMetadataModel();
		if (metadataModel != null)
		{
			BaseClass value[] = metadataModel.getValue();
			if (value != null && value.length > 0)
			{
				modelReference = value[0].getSearchPath().getValue();
			}
		}
		return modelReference;
	}
}
