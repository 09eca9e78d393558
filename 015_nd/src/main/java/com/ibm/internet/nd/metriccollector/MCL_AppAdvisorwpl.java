package com.ibm.internet.nd.metriccollector;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.server.SRV_ConfigServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * The purpose of this AppAdvisor is to make requests to the WLMServlet
 * residing on the server to be measured. The servlet returns the weights
 * that the AppAdvisor will use to update the weights of the servers.
 */
public class MCL_AppAdvisorwpl extends MCL_AppAdvisor implements
        ADV_Interface {
    
    public static final String MCL_ADV_WPL_NAME = "wpl";

    public MCL_AppAdvisorwpl() {
        // The RCS
        super( " Version: " + new String ("08.05.05.10")
               + " - 07/11/2016"
               + "-17:30:48" + "-CDT",
               false  );

        // Assign the correct name for this advisor
        _sMCL_Name = "wpl";
    }  

    public  void ADV_AdvisorInitialize() {

        ADVLOG( 1, "WPL: Entering Initialization\n" );

        suppressBaseOpeningSocket();
    }

    /*
      Extra sleep time for the requests made to the servers.
    */
    protected int getSleepFudgeFactor() {

        return 18;
    }

    /**
     * One pass in three stages: mark every listener DOWN after saving its weight, query each
     * reachable listener, then leave it to updateWeights to merge the listener weights per server.
     */
    private void adviseServers() {

        CMNCluster oCluster = null;
        CMNPort oPort = null;
        CMNServer oServer = null;

        Enumeration enummClusters = null;
        Enumeration enummPorts = null;
        Enumeration enummServers = null;

        ADVLOG( 3, "WPL: Walking through all servers, setting weights to DOWN.\n");        

        // Walk through every cluster, through every port,
        // through every server on that port and set the
        // listener weights to DOWN (-1).
        enummClusters = SRV_ConfigServer.TheExecutor.ClusterTable.elements();
        while (enummClusters.hasMoreElements()) {
            oCluster = (CMNCluster) enummClusters.nextElement();
            enummPorts = oCluster.PortTable.elements();
            while (enummPorts.hasMoreElements()) {
                oPort = (CMNPort) enummPorts.nextElement();
                enummServers = oPort.ServerTable.elements();
                while (enummServers.hasMoreElements()) {
                    oServer = (CMNServer) enummServers.nextElement();
                    if (null != oServer) {
                        for ( int j = 0; j < oServer.getNumListeners(); j++ ) {
                            // Make a backup copy of the old weight
                            oServer.getListener( j ).saveWeight();
                            oServer.getListener( j ).setNewWeight( -1 );
                        }
                    }
                } // Servers on this port
            } // Ports on this cluster
        } // Clusters in the executor

        ADVLOG( 3, "WPL: Request weights from all servers.\n");        

        // Now request the weights for each server
        enummClusters = SRV_ConfigServer.TheExecutor.ClusterTable.elements();
        // A stop request ends the pass between clusters only; the ports and servers of the current
        // cluster are still queried.
        while (enummClusters.hasMoreElements() 
               && false == getStopNow() ) {
            oCluster = (CMNCluster)enummClusters.nextElement();
            enummPorts = oCluster.PortTable.elements();
            while (enummPorts.hasMoreElements()) {
                oPort = (CMNPort)enummPorts.nextElement();
                enummServers = oPort.ServerTable.elements();
                while (enummServers.hasMoreElements()) {
                    oServer = (CMNServer)enummServers.nextElement();

                    if (null != oServer) {
                        for ( int j = 0; j < oServer.getNumListeners(); j++ ) {
                            URLConnection connection = null;
                            
                            // Before trying to connect with the server
                            // check on whether or not it is reachable.
                            // If it's not in the HostTable, or it is there
                            // with a reachable status of DOWN, then we
                            // don't even try to connect to it.
                            if ( 0 == checkReachability( oServer ) ) {

                                // Connect to the server.
                                // Should only return null if there is an error.
                                // The flag bAssumeNotReachable decides which weight
                                // a server gets when the weight request fails.
                                //
                                // The method connectToServer will handle any exceptions.
                                boolean bAssumeNotReachable = false;
                                
                                connection = connectToServer( oServer.getListener( j ).getProtocolString(),
                                                              oServer.getListener( j ).getStringAddress(),
                                                              oServer.getListener( j ).getMapPort(),
                                                              bAssumeNotReachable );

                                // A null connection leaves the listener at -1 from the first
                                // stage.
                                if ( null != connection ) {
                                    // Request the weights.
                                    ADVLOG( 5, "WPL: Requesting weights.\n");        

                                    // requestWeights will return '0' for success.
                                    // Otherwise it will return '-1'.
                                    // It takes the server epoch as an input parameter.
                                    if ( 0 == requestWeights( connection, oServer.getEpoch() ) ) {
                                        // Handle the response.
                                        // handleResponse returns 0 if the weights were read in,
                                        // -2 if the servlet sent no weights and -1 on an error.
                                        switch( handleResponse( connection, oServer.getListener( j ).getProtocolString() ) ) {
          
                                        // Restoring covers every server in the cluster with this
                                        // listener's protocol, which can also undo weights already
                                        // set earlier in this pass.
                                        case -2:
                                            {
                                                String cluster = oServer.getServerCluster();
          
                                                // Restore the saved weights of the servers in the cluster.
                                                restoreWeights( oServer.getServerCluster(), oServer.getListener( j ).getProtocol() );
                                                break;
                                            }
                                        // handleResponse never returns -3, so this case cannot be
                                        // reached from it.
                                        case -3:
                                            {
                                                oServer.getListener( j ).setNewWeight( 1 );
                                                break;
                                            }
                                        case -1:
                                            {
                                                oServer.getListener( j ).setNewWeight( -1 );
                                                break;
                                            }
                                        // On 0 the weights were already set by handleResponse on
                                        // the named servers.
                                        default:
                                            {
                                                break;
                                            }
                                        }
                                    } else {
                                        if ( bAssumeNotReachable ) {
                                            oServer.getListener( j ).setNewWeight( 1 );
                                            ADVLOG( 5, "WPL: Error requesting weights.\n");        
                                        } else {
                                            oServer.getListener( j ).setNewWeight( -1 );
                                            ADVLOG( 5, "WPL: Error requesting weights.\n");        
                                        }
          
                                        // Continue weight requests on the other servers in the cluster
                                    }
                                }
                            }
                        }
                    }
                } // Servers on this port
            } // Ports on this cluster
        } // Clusters in the executor
    }

    /**
     * Checks whether or not the server can be reached at all.
     * 
     * It checks the static mappings table SRV_ConfigServer.TheHostTable.
     * If the server is not listed in this table, it is not reachable.
     * 
     * if the server is not reachable, return -1, otherwise return 0
     */
    private int checkReachability( CMNServer oServer ) {

        // If it is not found in the HostTable at all, the server is not reachable
        if ( null == SRV_ConfigServer.TheHostTable.getEntry( oServer.getServerKey() ) ) { 

            ADVLOG( 5, "WPL: Server not reachable - " + oServer.getServerKey() + ".\n");        

            return -1;
        }
        
        // If it is found in the HostTable with a reachability status
        // of DOWN, then we still want to return '-1' that it is not reachable.
        int iReachKey = 0;
        
        // A reachable state of 2 counts as DOWN; every other state counts as reachable.
        if ( SRV_ConfigServer.TheHostTable.getEntry( oServer.getServerKey() ).getReachable() == 2 ) {
                    
            ADVLOG( 5, "WPL: Server not reachable - " + oServer.getServerKey() + ".\n");        
            
            return -1;
        }
        ADVLOG( 5, "WPL: Server reachable - " + oServer.getServerKey() + ".\n");        

        return 0;
    }

    /**
     * Restores the weights saved by saveWeight in adviseServers for the
     * listeners with the given protocol on all servers of the given cluster.
     */
    private void restoreWeights( String sCluster, int iProtocol ) {

        CMNCluster cluster = null;
        CMNPort port = null;
        CMNServer server = null;

        Enumeration enummClusters = null;
        Enumeration enummPorts = null;
        Enumeration enummServers = null;

        // Go through the cluster port and servers and restore the weight
        // of all the servers in the cluster
        enummClusters = SRV_ConfigServer.TheExecutor.ClusterTable.elements();
        while ( enummClusters.hasMoreElements()
                && false == getStopNow() ) {
            cluster = (CMNCluster)enummClusters.nextElement();

            enummPorts = cluster.PortTable.elements();
            while (enummPorts.hasMoreElements()) {
                port = (CMNPort)enummPorts.nextElement();

                enummServers = port.ServerTable.elements();
                while (enummServers.hasMoreElements()) {
                    server = (CMNServer)enummServers.nextElement();
                    if (null != server) {
                        // Servers are matched by cluster name, so a cluster whose servers appear
                        // under several ports is restored on all of them.
                        if ( server.getServerCluster().equals( sCluster ) ) {
                            for ( int j = 0; j < server.getNumListeners(); j++ ) {
                                if ( iProtocol == server.getListener( j ).getProtocol() ) {
                                    // Restore the weight of the server to the backup weight.
                                    server.getListener( j ).restoreWeight();

                                }
                            }
                        }
                    }
                } // Get the servers on this port
            } // Get the ports on this cluster
        } // Get the clusters in the executor
    }

    /**
     * Open the connection to the server.
     * Return the connection or null if there was an error.
     *
     */
    private URLConnection connectToServer( String sProtocol, String sAddress, int iMapPort, boolean bAssumeNotReachable ) {

        // Convert the integer port number to a string
        Integer integer = new Integer( iMapPort );
        String sServerPort = integer.toString();

        //
        // Attempt a connection.
        //
        try {

            String sURLString = sProtocol + "://" + sAddress + ":" + sServerPort + "/wlm/WLMServlet";

            URL url = new URL( sURLString );

            ADVLOG( 5, "WPL: Url string " + sURLString + ".\n");        

            // openConnection does not contact the server; network errors appear later in
            // requestWeights or handleResponse.
            URLConnection connection = url.openConnection();
            
            if ( null == connection ) {
                ADVLOG( 5, "WPL: Can't connect to server.\n");        
                return null;
            }

            ADVLOG( 5, "WPL: Connected to server " + sAddress + ".\n");        

            // Don't use caches on this URL
            connection.setUseCaches( false );

            // The request is written to and the response read from the connection.
            connection.setDoInput( true );
            // Output must be enabled before getOutputStream is called in requestWeights, or that
            // call fails.
            connection.setDoOutput( true );
            
            return connection;
        } catch (FileNotFoundException e1) {
            ADVLOG( 5, "WPL: File Not Found Exception.\n");        
            // Both branches return null, so the flag does not change the result here.
            if ( bAssumeNotReachable ) {
                // The server was not reachable!
                return null;
            } else {
                // The server was reachable but the servlet wasn't found  
                return null;
            }
        } catch (IOException e) {
            ADVLOG( 5, "WPL: IO Exception.\n");        
            return null;
        }
    }

    /**
     * requestWeights
     * Returns '-1' if the IO fails (no connection), otherwise returns '0'
     * Caching has been turned off in the method connectToServer.
     */
    private int requestWeights( URLConnection connection, long lEpoch ) {
        // The result indicates whether or not there was an error setting up the weight request
        int result = 0; 

        String sHeaderRequest = "<WLM Version=\"1\" Epoch=\"";
        String sHeaderRequestTail = "\"/>";

        //
        // Setup the preamble that is needed to make the request.
        //
        ObjectOutputStream out = null;
        DataOutputStream dos   = null;
        ByteArrayOutputStream baos = null;

        try {
            baos = new ByteArrayOutputStream();
            // The request is a serialized Java String, so the servlet must read it with an
            // ObjectInputStream; an epoch of 42 sends '<WLM Version="1" Epoch="42"/>'.
            out = new ObjectOutputStream( baos );

            // Write the weight request and epoch to the server
            Long longEpoch = new Long( lEpoch );
            sHeaderRequest += longEpoch.toString();
            sHeaderRequest += sHeaderRequestTail;
            out.writeObject( sHeaderRequest );
            out.flush();
            byte[] outBuffer = baos.toByteArray();
            
            connection.setRequestProperty("Content-type", "application/octet-stream");
            // The length is taken from the buffered bytes, which is why the object is serialized
            // into memory before anything is written to the connection.
            connection.setRequestProperty("Content-length", String.valueOf( outBuffer.length ));
            dos = new DataOutputStream( connection.getOutputStream() );
            dos.write( outBuffer );
            dos.flush();
            dos.close();
            
        } catch (IOException e) {
            ADVLOG( 5, "WPL: IO Exception.\n");        
            result = -1;
            // The finally block closes the streams again; closing an already closed stream is
            // harmless here, and a close failure is only printed.
            e.printStackTrace();
        } finally {
            try {
                // Close up all of the connections
                if ( null != baos ) {
                    baos.close();
                }
                if ( null != out ) {
                    out.close();
                }
                if ( null != dos ) {
                    dos.close();
                }
            } catch ( IOException e ) {
                e.printStackTrace();
            }
        }
        
        return result;
    }

    /**
     * Read the response of the servlet through an ObjectInputStream
     * and set the weights it contains on the matching servers.
     * 
     * Returns 0 if the weights were read in, -2 if the servlet
     * sent no weights and -1 on an error.
     */
    private int handleResponse(URLConnection connection,
            final String sProtocol) {
        
        String sHeaderResponse = "<WLM Version=\"1\">";
        String sResponse = null;
        
        //
        // Get the response
        //
        ObjectInputStream in = null;
        InputStream inRaw = null;
        
        int iWLState          = -1;
        int iHTTPState        = -1;
        long lServerEpoch   = -2;
        
        ADVLOG( 5, "WPL: Handle response.\n");        

        try {
            inRaw = connection.getInputStream();
            in = new ObjectInputStream( inRaw ) {
                // The servlet answers with a single String only
                protected Class resolveClass( ObjectStreamClass desc )
                        throws IOException, ClassNotFoundException {
                    if ( !String.class.getName().equals( desc.getName() ) ) {
                        throw new InvalidClassException( desc.getName(), "Unexpected class in the response" );
                    }
                    return super.resolveClass( desc );
                }

                // Dynamic proxies are refused outright, so a response can never build a proxy
                // object.
                protected Class resolveProxyClass( String[] interfaces )
                        throws IOException, ClassNotFoundException {
                    throw new InvalidClassException( "Unexpected proxy class in the response" );
                }
            };
            
            sResponse = (String)in.readObject();
        } catch (FileNotFoundException e) {
            ADVLOG( 5, "WPL: File Not Found Exception.\n");        
            // A FileNotFoundException from getInputStream sets -3, but that state is not returned;
            // with no response string the method still returns -1.
            iHTTPState = -3;
        } catch (IOException e) {
            ADVLOG( 5, "WPL: IO exception.\n");        
            iHTTPState = -1;
        } catch (ClassNotFoundException e) {
            ADVLOG( 5, "WPL: Class not found exception.\n");        
            iHTTPState = -1;
        } finally {
            try {
                if ( null != in ) {
                    in.close();
                } else if ( null != inRaw ) {
                    inRaw.close();
                }
            } catch ( IOException e ) {
                e.printStackTrace();
            }
        }
        
        ADVLOG( 5, "WPL: Response string: " + sResponse );        

        // A failed read leaves sResponse null, so every read error ends here as -1 and the
        // listener is set DOWN by the caller.
        if ( null == sResponse || "".equals( sResponse ) ) {
            return -1;
        }

        // The response is either an error, the weights with an epoch,
        // or a header alone:
        //
        // '<WLM Version="1" Error="..."/>',
        // '<WLM Version="1" Epoch="...">
        //     <... Name="..." Weight="..."/>  
        //  </WLM>',
        // '<WLM Version="1">',
        //
        // Handle the case where the servlet returns no weights/epoch
        if ( sHeaderResponse.equals( sResponse.trim() ) ) {

            return -2;
        } 

        // Return the error returned from the servlet.
        String sError = findXmlString( sResponse, "Error=" );
        if ( null != sError ) {
            ADVLOG( 5, "WPL: Received an error from the WLMServlet." + sError + ".\n");        
            return -1;
        }

        long lNewEpoch = 0;
        // Without a numeric epoch the weights are not applied at all, so the listeners keep the
        // DOWN value set at the start of the cycle.
        String sEpoch = findXmlString( sResponse, "Epoch=" );
        if ( null != sEpoch ) {
            // The new epoch is a string. Convert it to a long
            try {
                lNewEpoch = Long.parseLong( sEpoch );
            } catch ( NumberFormatException nfe ) {
                // Log a failure
                ADVLOG( 5, "WPL: Epoch was not a number.\n");        
                return -1;
            }
        } else {
            // No Epoch was found from the from the WLMServlet
            ADVLOG( 5, "WPL: No epoch.\n");        
            return -1;
        }   

        // Splitting on '<' gives one token per element, so Name and Weight are read from the same
        // element; for example '<WLM ...><S Name="a" Weight="5"/>' yields the tokens 'WLM ...>'
        // and 'S Name="a" Weight="5"/>'.
        StringTokenizer st = new StringTokenizer( sResponse, "<" );

        while ( st.hasMoreElements() ) {
            String sTokenMatch = (String)st.nextElement();
            String sName   = findXmlString( sTokenMatch, "Name=" );
            String sWeight = findXmlString( sTokenMatch, "Weight=" );

            // This test is never true, since a name cannot be both empty and null; every token
            // goes through the server walk, and tokens without a Name simply match no server key.
            if ( "" == sName && "" == sWeight && null == sName && null == sWeight ) {
                // There was no value found.
            } else {
                Enumeration enummClusters = null;
                Enumeration enummPorts = null;
                Enumeration enummServers = null;
                              
                // The Name and Weight values pertain to specific servers 
                enummClusters = SRV_ConfigServer.TheExecutor.ClusterTable.elements();
                while ( enummClusters.hasMoreElements() 
                        && false == getStopNow() ) {
                    CMNCluster oCluster = (CMNCluster)enummClusters.nextElement();
                    enummPorts = oCluster.PortTable.elements();
                    while (enummPorts.hasMoreElements()) {
                        CMNPort oPort = (CMNPort)enummPorts.nextElement();
                        enummServers = oPort.ServerTable.elements();
                        while (enummServers.hasMoreElements()) {
                            CMNServer oServer = (CMNServer)enummServers.nextElement();
                            if (null != oServer) {

                                // If the server is the one in sName
                                // set the weight
                                if ( oServer.getServerKey().equals( sName ) ) {

                                    // Update the epoch
                                    oServer.setEpoch( lNewEpoch );

                                    for ( int j = 0; j < oServer.getNumListeners(); j++ ) {
                                        // Only listeners of the protocol that was queried are
                                        // updated, with protocol 1 taken for "http" and 2 for
                                        // "https", so one response cannot overwrite the other
                                        // protocol's weight.
                                        if ( sProtocol.equals( "http") 
                                             && ( 1 == oServer.getListener( j ).getProtocol() ) ) {
                                            oServer.getListener( j ).setNewWeight( CMN_Utilities.StringToInt( sWeight ) );
                                        }
                                        if ( sProtocol.equals( "https") 
                                             && ( 2 == oServer.getListener( j ).getProtocol() ) ) {
                                            oServer.getListener( j ).setNewWeight( CMN_Utilities.StringToInt( sWeight ) );
                                        }
                                    }
                                }
                            }
                        } // All the servers on this port
                    } // All the ports on this cluster
                } // All the clusters in the executor
            }
        } // All the tokens in the response

        return 0;
    }

    /*
     * Returns the quoted value that follows sSearchString in sXmlDocument,
     * or null if there is none.
     */
    private String findXmlString( String sXmlDocument, String sSearchString ) {

        String sNewString = null;
        int iLength = 0;
      
        // The first occurrence of the attribute is taken, so this only separates elements when
        // called on a single token.
        int index = sXmlDocument.indexOf( sSearchString );
        if ( -1 != index ) {
            sNewString = sXmlDocument.substring( index );
            // Get the string that follows the '"'
            int indexOfFirst = sNewString.indexOf( "\"" );
            // The quote must follow the attribute name, which it always does, since the search
            // string itself is at least one character long.
            if ( 1 <= indexOfFirst ) {
                iLength = sNewString.substring( indexOfFirst + 1 ).indexOf( "\"" );
                // An empty value such as Name="" gives a length of 0 and returns null.
                if ( 1 <= iLength ) {
                    // Found what we were looking for
                    sNewString = sNewString.substring( indexOfFirst + 1, indexOfFirst + 1 + iLength );
                    return sNewString;
                }
            }
        } 
        return null;
    }  

    /**
     * Merges listener weights into one server weight: a single listener gives its own weight, two
     * listeners give the first one's weight only when both are above -1, and any other count gives
     * -1.
     */
    private void updateWeights() {
        CMNServer oServer = null;
        CMNCluster oCluster = null;
        CMNPort oPort = null;

        Enumeration enummClusters = null;
        Enumeration enummPorts = null;
        Enumeration enummServers = null;

        enummClusters = SRV_ConfigServer.TheExecutor.ClusterTable.elements();
        while (enummClusters.hasMoreElements()
               && false == getStopNow() ) {
            oCluster = (CMNCluster)enummClusters.nextElement();
            enummPorts = oCluster.PortTable.elements();
            while (enummPorts.hasMoreElements()) {
                oPort = (CMNPort)enummPorts.nextElement();
                enummServers = oPort.ServerTable.elements();
                while (enummServers.hasMoreElements()) {
                    oServer = (CMNServer)enummServers.nextElement();

                    if (null != oServer) {
                        // The server weight is DOWN (-1) unless it can be
                        // taken from its listeners.
                        int iNewWeight = -1;

                        switch( oServer.getNumListeners() ) {
                        case 1:
                            {
                                iNewWeight = oServer.getListener( 0 ).getNewWeight();
                                break;
                            }
                        case 2:
                            {
                                // Take the first listener's weight only if both listeners are up
                                if ( -1 < oServer.getListener( 0 ).getNewWeight() ) {
                                    if ( -1 < oServer.getListener( 1 ).getNewWeight() ) {
                                        iNewWeight = oServer.getListener( 0 ).getNewWeight();
                                    }
                                }
                                break;
                            }
                        default:
                            {
                                break;
                            }
                        }

                        ADVLOG( 5, "WPL: Server " + oServer.getServerKey() + " weight is " + iNewWeight + ".\n" );
              
                        // Both the current and the new server weight are set, so the value from
                        // this pass takes effect without further smoothing here.
                        oServer.setWeight( iNewWeight );
                        oServer.setNewWeight( iNewWeight );
                    }
                } // All the servers on the port
            } // All the ports on the cluster
        } // All the clusters in the executor
    }

    /**
     * @param port int
     * @return int The value of the advise.
     */
    public int getLoad(int port) {

        // The load returned is always 0; the real result of this advisor is the weights written
        // onto the servers.
        if ( logLevel( 5 ) ) {
            log("MCL_AppAdvisorwpl.getLoad(" + port + ").\n");
        }

        // The state of the request to the server
        int reach  = 0;
        int status = 0;

        // When the WPL flag is off, no server is queried and no weight is changed.
        if ( SRV_ConfigServer.bWPL ) {
            adviseServers();
            updateWeights();
        }

        if ( logLevel( 5 ) ) {
            log("MCL_AppAdvisorwpl.getLoad() returning load of " + status + ".\n");
        }
        return status;
    }

    public String toString() {
        return "MCL_AppAdvisorwpl\n";
    }
}
