package MITI.bridges.cognos.repository.common;

import java.rmi.RemoteException;

/**
 * Access to a Cognos repository; concrete drivers implement these operations.
 */
public abstract class CognosDriver {
	
	/**
	 * execute query against cognos repository
	 */
	public abstract Object[] query(String query, Object[] properties)
			throws RemoteException;

	/**
	 * check if the object type is a report
	 */
	public abstract boolean isReport(Object object);

	/**
	 * check if the object type is a model
	 */
	public abstract boolean isModel(Object object);

	/**
	 * check if the object type is a folder
	 */
	public abstract boolean isFolder(Object object);

	/**
	 * get object default name
	 */
	public abstract String getObjectDefaultName(Object object);

	/**
	 * get object search path properties
	 */
	public abstract String getObjectSearchPath(Object object);

	/**
	 * get object specification properties
	 */
	public abstract String getObjectSpecification(Object object);

	/**
	 * get list of fetch model properties
	 */
	public abstract Object[] getFetchModelProperties();

	/**
	 * get list of repository structure properties
	 */
	public abstract Object[] getRepositoryStructureProperties();
	
	
	/**
	 * get the model reference of a report
	 */
	public abstract String getReportModelReference(Object object);

}
