/*
 * Remote interface for creating a log file from a run handle, deleting one by its file handle, and
 * reading lines from it; every call declares MimbAgentFault_Exception and RemoteException.
 */
package MITI.sf.client.gen;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.xml.soap.SOAPElement;

public interface Log extends Remote {
    CreateLogFileResponse createLogFile(String runHandle) throws MimbAgentFault_Exception, RemoteException;

    SOAPElement deleteLogFile(String fileHandle) throws MimbAgentFault_Exception, RemoteException;

    LogType getLogLines(String fileHandle, int startLine, int lineCount) throws MimbAgentFault_Exception, RemoteException;
}
