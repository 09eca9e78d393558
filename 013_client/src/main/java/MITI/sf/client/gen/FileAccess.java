/*
 * Remote service contract for temporary files and directories: create, delete, append to, read and
 * list them. Every operation is declared to throw RemoteException and MimbAgentFault_Exception.
 */
package MITI.sf.client.gen;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.xml.soap.SOAPElement;

public interface FileAccess extends Remote {

    public GenerateTemporaryFileResponse generateTemporaryFile(
        java.lang.String prefix,
        java.lang.String suffix) throws RemoteException, MimbAgentFault_Exception;

    public GenerateTemporaryDirectoryResponse generateTemporaryDirectory(java.lang.String prefix)
        throws RemoteException, MimbAgentFault_Exception;

    public SOAPElement deleteTemporaryFile(java.lang.String pathName)
        throws RemoteException, MimbAgentFault_Exception;

    public SOAPElement deleteTemporaryDirectory(java.lang.String pathName)
        throws RemoteException, MimbAgentFault_Exception;

    /**
     * Content is sent as a string together with a DataEncodingType; getTemporaryFileContent takes
     * the same type for the content it returns.
     */
    public int appendTemporaryFile(java.lang.String pathName,
        MITI.sf.client.gen.DataEncodingType encoding, java.lang.String contentBody)
            throws RemoteException, MimbAgentFault_Exception;

    public GetTemporaryFileContentType getTemporaryFileContent(java.lang.String pathName,
        int offset, int length,
        MITI.sf.client.gen.DataEncodingType encoding)
            throws RemoteException, MimbAgentFault_Exception;

    public FileItemType[] listTemporaryFiles(java.lang.String pathName)
        throws RemoteException, MimbAgentFault_Exception;
}
