/*
 * Wraps a ReportNet SOAP port behind the generic driver interface. It queries the objects under a
 * search path, sorted by name, and sorts them into reports, models or folders. It also reads each
 * object's name, search path, specification and linked model out of the typed SOAP classes. The
 * two property arrays list the fields those getters read, and any getter returns null for an
 * object type it does not handle.
 */
package MITI.bridges.cognos.repository.rn.Import;

import MITI.bridges.cognos.repository.common.CognosDriver;

import com.cognos.developer.schemas.bibus._2.BaseClass;
import com.cognos.developer.schemas.bibus._2.BaseClassArrayProp;
import com.cognos.developer.schemas.bibus._2.CognosReportNetPortType;
import com.cognos.developer.schemas.bibus._2.Folder;
import com.cognos.developer.schemas.bibus._2.Model;
import com.cognos.developer.schemas.bibus._2.OrderEnum;
import com.cognos.developer.schemas.bibus._2.PropEnum;
import com.cognos.developer.schemas.bibus._2.QueryOptions;
import com.cognos.developer.schemas.bibus._2.Report;
import com.cognos.developer.schemas.bibus._2.Sort;

import java.rmi.RemoteException;

/**
 * Cognos Repository driver. Encapsulates all the details of accessing the Cognos SOAP API.
 */
public class CognosRnDriver extends CognosDriver
{
    /**
     * Holds specification and model, which getObjectSpecification reads for reports and for
     * models.
     */
    private static final PropEnum[] FETCH_MODEL_PROPERTIES = {PropEnum.defaultName, PropEnum.searchPath, PropEnum.model,
            PropEnum.specification, PropEnum.metadataModel};
    /**
     * Lighter list that leaves out the specification contents and keeps metadataModel for
     * getReportModelReference.
     */
    private static final PropEnum[] FETCH_REPOSITORY_STRUCTURE = {PropEnum.defaultName, PropEnum.searchPath, PropEnum.metadataModel};
    private CognosReportNetPortType port = null;
    
    public CognosRnDriver(CognosReportNetPortType port) {
        this.port = port;
    }
    
    /**
     * The properties must be a PropEnum array at runtime or the cast throws ClassCastException;
     * the arrays from the two property getters qualify because they are the PropEnum constants
     * themselves. Results come back ascending by defaultName, with default QueryOptions.
     */
    public Object[] query(String searchPath, Object[] properties) throws RemoteException {
        Sort[] sorts = new Sort[1];
        sorts[0] = new Sort();
        sorts[0].setOrder(OrderEnum.ascending);
        sorts[0].setPropName(PropEnum.defaultName);
        QueryOptions options = new QueryOptions();
        return port.query(searchPath, (PropEnum[]) properties, sorts, options);
    }

    public boolean isReport(Object obj)
    {
        return (obj instanceof Report);
    }

    public boolean isModel(Object obj)
    {
        return (obj instanceof Model);
    }

    public boolean isFolder(Object obj)
    {
        return (obj instanceof Folder);
    }

    public String getObjectDefaultName(Object obj)
    {
        if (obj instanceof Report) {
            return ((Report)obj).getDefaultName().getValue();
        } else if (obj instanceof Model) {
            return ((Model)obj).getDefaultName().getValue();
        } else if (obj instanceof Folder) {
            return ((Folder)obj).getDefaultName().getValue();
        }
        return null;        
    }

    public String getObjectSearchPath(Object obj)
    {
        if (obj instanceof Report) {
            return ((Report)obj).getSearchPath().getValue();
        } else if (obj instanceof Model) {
            return ((Model)obj).getSearchPath().getValue();
        } else if (obj instanceof Folder) {
            return ((Folder)obj).getSearchPath().getValue();
        }
        return null;
    }

    /**
     * A model's text comes from its model property, not from specification; folders and other
     * objects give null.
     */
    public String getObjectSpecification(Object obj)
    {
        if (obj instanceof Report) {
            return ((Report)obj).getSpecification().getValue();
        } else if (obj instanceof Model) {
            return ((Model)obj).getModel().getValue();
        }
        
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

    /**
     * The cast is unchecked, so a non-Report throws ClassCastException; call isReport first. Gives
     * null when metadataModel was not fetched or its array is null or empty.
     */
    public String getReportModelReference(Object obj) {
        String modelReference = null;
        BaseClassArrayProp metadataModel = ((Report)obj).getMetadataModel();
        
        if (metadataModel != null) {
            BaseClass[] baseClass = metadataModel.getValue();
            
            // metadataModel is an array, but only the first entry is used
            if (baseClass != null && baseClass.length > 0) {
                modelReference = baseClass[0].getSearchPath().getValue();
            }
        }
        return modelReference;
    }
}
