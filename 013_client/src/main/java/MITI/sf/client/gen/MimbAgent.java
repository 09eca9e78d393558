/*
 * Service interface that hands out six port stubs, one per getter, each of which can fail with
 * ServiceException.
 */
package MITI.sf.client.gen;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface MimbAgent extends Service {
    public MIMB getMimb() throws ServiceException;

    public Log getLog() throws ServiceException;

    public Configuration getConfiguration() throws ServiceException;

    public FileAccess getFileaccess() throws ServiceException;

    public FileBrowse getFilebrowse() throws ServiceException;

    public License_PortType getLicense() throws ServiceException;
}
