/*
 * Remote contract that lists a directory's items or raises MimbAgentFault_Exception.
 */
package MITI.sf.client.gen;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface FileBrowse extends Remote {
    public FileItemType[] getDirectoryContent(String arg) throws MimbAgentFault_Exception, RemoteException;
}
