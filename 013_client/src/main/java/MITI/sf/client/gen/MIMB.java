/*
 * Remote interface of nine MIMB operations, called through a JAX-RPC stub that turns each method
 * into a SOAP exchange. Every method takes an OEMLicenseToken as its last argument and declares
 * RemoteException and MimbAgentFault_Exception. All but getMimbExecutionStatus also declare
 * MimbErrorResponse.
 */
package MITI.sf.client.gen;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.xml.soap.SOAPElement;

public interface MIMB extends Remote {
    public GetBridgeListResponse getBridgeList(DirectionType directionType, boolean source, String hostName, String username, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbErrorResponse, MimbAgentFault_Exception;
    public GetBridgeInformationResponse getBridgeInformation(String hostName, DirectionType directionType, String name, String username, String systemToken, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault_Exception, MimbErrorResponse;
    public GetMetamodelMappingResponse getMetamodelMapping(String sourceMetamodel, String hostName, MappingTypeType mappingType, String metamodelName, String username, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault_Exception, MimbErrorResponse;
    public SOAPElement saveBridgeParameters(DirectionType directionType, String source, String hostName, BridgeParameterType[] parameters, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault_Exception, MimbErrorResponse;
    /**
     * runMimb and runMimbExtended return a LogType directly, while startMimb and startMimbExtended
     * return a StartMimbResponse.
     */
    public LogType runMimb(String source, ValidationLevelType validationLevelType, String hostName, BridgeRunConfigurationType sourceConfiguration, BridgeRunConfigurationType destinationConfiguration, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault_Exception, MimbErrorResponse;
    /**
     * Adds a username, a transformation and a subset to the arguments taken by runMimb.
     */
    public LogType runMimbExtended(String source, ValidationLevelType validationLevelType, String hostName, String username, BridgeRunConfigurationType sourceConfiguration, MIMBTransformationType transformation, Subset subset, BridgeRunConfigurationType destinationConfiguration, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbErrorResponse, MimbAgentFault_Exception;
    public StartMimbResponse startMimb(RunMimbType mimb, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbErrorResponse, MimbAgentFault_Exception;
    public StartMimbResponse startMimbExtended(RunMimbExtendedRequest mimbExtended, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbErrorResponse, MimbAgentFault_Exception;
    /**
     * Takes startLine and maxLines paging arguments like Log.getLogLines. It is the only method
     * here that does not declare MimbErrorResponse.
     */
    public GetMimbExecutionStatusResponse getMimbExecutionStatus(String executionId, int startLine, int maxLines, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault_Exception;
}
