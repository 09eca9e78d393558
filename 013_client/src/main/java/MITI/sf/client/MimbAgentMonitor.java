/*
 * Launches a Tomcat-hosted MimbAgent as a child Java process on a local port pair and then watches
 * it from its own thread. startLocalMimbAgent reads optional MIRSetup.xml settings, picks the
 * connector and shutdown ports, writes a temporary Tomcat server XML, execs the JVM and starts
 * this thread. waitForMimbAgentStart then polls the agent URL until it answers. run drains the
 * child's stdout and stderr into the logger until the process exits, while a daemon PingThread
 * requests the /ping page every five seconds. stopLocalMimbAgent sends the shutdown word to the
 * server port, and this object's monitor guards the shared process reference.
 */
package MITI.sf.client;

import MITI.sf.client.gen.Directory;
import MITI.sf.client.gen.Java;
import MITI.sf.client.gen.RunTime;
import MITI.sf.client.gen.SetupType;
import MITI.sf.client.gen.Tomcat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The {@link MimbAgentMonitor} class starts a local MimbAgent instance,
 * logs its output and pings its "/ping" servlet (every 5 seconds)
 * while the local MimbAgent process is running.
 */
public class MimbAgentMonitor
    extends
        Thread
{
    /**
     * The shutdown word appears in three places that must agree: the shutdown attribute of the
     * generated Server element, the miti.tomcat.server.shutdown property passed to the child, and
     * the bytes stopLocalMimbAgent writes to the server port.
     */
    private static final String MITI_SHUTDOWN = "MITI_SHUTDOWN";
    /**
     * Passed to the child only as the miti.tomcat.server.ttl system property; nothing else in this
     * class reads it.
     */
    private static final int MITI_TTL = 30;
    
    /**
     * Base URL of the agent. It is built in startLocalMimbAgent from the connector port, read by
     * PingThread and by MimbClient, and reset to null by stopLocalMimbAgent.
     */
    private String localMimbAgentUrl = null;
    /**
     * Tomcat server port; stopLocalMimbAgent connects here to send the shutdown word.
     */
    private int localMimbAgentServerPort = 0;
    /**
     * Non-null from exec until run sees the process exit; it is read and written under this
     * object's monitor and reported by isMimbProcessRunning.
     */
    private Process mimbAgentProcess= null;
    /**
     * Optional; each logging call checks it for null, and without a logger the child's output is
     * read and discarded.
     */
    private Logger log = null;
    /**
     * Generated Tomcat server XML, deleted by stopLocalMimbAgent or otherwise at JVM exit.
     */
    private File tmpFile = null;
    
    /**
     * This method is responsible to log all the local MimbAgent
     * process activity and also to detect when the local MimbAgent
     * process exits.
     */
    public void run() {
        this.setName("MimbAgentMonitor");
        // startLocalMimbAgent is synchronized and calls start() as its last step, so this block
        // waits until that method returns and the process reference is already set. The exception
        // fires only if the thread is started without startLocalMimbAgent.
        synchronized (this) {
            if (this.mimbAgentProcess == null) {
                throw new IllegalStateException("MimbAgent was not started.");
            }
            
        }
        // Both streams are drained so a child that fills an OS pipe buffer does not stall on
        // writing; they share this one thread and are polled with ready() so that neither read
        // blocks the other.
        LineNumberReader lnrOut = new LineNumberReader(new InputStreamReader(this.mimbAgentProcess.getInputStream()));
        LineNumberReader lnrErr = new LineNumberReader(new InputStreamReader(this.mimbAgentProcess.getErrorStream()));
        // The ping thread starts only now, after the process exists, and reads localMimbAgentUrl,
        // which was set before this thread started.
        PingThread pingThread = new PingThread();
        pingThread.start();

        boolean run = true;
        while (run) {
            try {
                // exitValue throws IllegalThreadStateException while the child is alive, so the
                // empty catch keeps run true. Once it returns, run turns false but the rest of the
                // pass still executes, draining output written just before exit.
                this.mimbAgentProcess.exitValue();  // just a check one if the local MimbAgent is still running or is it already exited
                run = false; 
            } catch ( IllegalThreadStateException e) {
               
            }
            try {
                // ready() is true only when a read will not block, so each pass reads what is
                // buffered and moves on; lines from stdout and stderr both go to info.
                while (lnrOut.ready()) {
                    String line = lnrOut.readLine();
                    if (this.log != null) {
                        this.log.info(line);
                    }
                }
                
                while (lnrErr.ready()) {
                    String line = lnrErr.readLine();
                    if (this.log != null) {
                        this.log.info(line);
                    }
                }
            } catch (IOException e) {
                // A read error ends this pass's draining only; the exit check on the next pass
                // still ends the loop.
                ;
            }
            // Each pass sleeps 200 ms, so the exit check and draining run about five times a
            // second; an interrupt only cuts one pause short.
            try {
                // avoid complete busy loop ...
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                ;
            }
        }
        // Clearing the reference under the lock makes isMimbProcessRunning return false from here
        // on.
        synchronized(this) {
            this.mimbAgentProcess = null;
        }
        // doStop is volatile, so the ping thread sees this write on its next loop check. It is a
        // daemon thread, however, so it does not keep the JVM alive.
        pingThread.doStop = true;
    }
    
    /**
     * Probes ports upward from minPort by binding a ServerSocket with backlog 1 on localhost and
     * closing it at once; the first port that binds is returned. With 9700-9799 and 9700 in use it
     * returns 9701. If the last port fails, its own IOException is rethrown; a range with minPort
     * above maxPort skips the loop and throws the range message.
     */
    private static int findFreePort(int minPort, int maxPort) throws IOException {
        for (int i = minPort; i <= maxPort; i++) {
            try {
                new ServerSocket(i, 1, InetAddress.getByName("localhost")).close();
                return i;
            } catch (IOException e) {
                if (i == maxPort) {
                    throw e;
                }
            }
        }
        throw new IOException("No free ports in the range: " + minPort + '-' + maxPort);
    }
    
    /**
     * Starts a local MimbAgent instance using the given executable directory
     * and configuration directory.
     * @param binDir The executable directory. Must not be <code>null</code>.
     * @param configDir The configuration directory. This argument is optional
     * and can be set to <code>null</code>.
     * @param log The logger, used to log all the local MimbAgent's activities.
     * This argument is also optional and can be set to <code>null</code>.
     * @throws IOException Thrown to signal general I/O errors.
     * @throws ParserConfigurationException Thrown to indicate a serious configuration
     * error.
     * @throws SAXException Thrown to indicate an XML parsing error.
     */
    public synchronized void startLocalMimbAgent(String binDir, String configDir, Logger log)
        throws
            IOException,
            ParserConfigurationException,
            SAXException
    {
        // Stored first so run can log from its first pass; null is allowed.
        this.log = log;
        
        String javaRunTimeExe = null;
        String javaLibraryPath = null;
        String tomcatHome = null;
        String tmpDir = null;
        // Defaults that MIRSetup.xml values override: ports 9700 to 9799 and debug mode off.
        int tomcatMinPort = 9700;
        int tomcatMaxPort = 9799;
        boolean tomcatDebugMode = false;
        
        
        // The setup file is optional: with no configDir, or no MIRSetup.xml inside it, every
        // setting below keeps its default.
        if (configDir != null) {
            String setupFile = configDir + File.separator + "MIRSetup.xml";
            File setupFileDescriptor = new File(setupFile);
            if (setupFileDescriptor.exists()) {
                SetupType setupFileObject = MimbAgentMonitor.loadConfiguration(setupFileDescriptor);
                if (setupFileObject.getDirectory() != null) { // look for directories
                    // A binDir passed by the caller wins; otherwise Directory/Bin is used, then
                    // Directory/Home plus bin, so Home X gives X/bin.
                    if (binDir == null) {
                        if (setupFileObject.getDirectory().getBin() != null) {
                            binDir = setupFileObject.getDirectory().getBin();
                        } else if (setupFileObject.getDirectory().getHome() != null) {
                            binDir = setupFileObject.getDirectory().getHome() + File.separator + "bin";
                        }
                    }
                    if (setupFileObject.getDirectory().getTemp() != null) {
                        tmpDir = setupFileObject.getDirectory().getTemp();
                    }
                }
                if (setupFileObject.getJava() != null) { // look for java
                    if (setupFileObject.getJava().getRunTime() != null &&
                        setupFileObject.getJava().getRunTime().getExecutable() != null) {
                        
                        javaRunTimeExe = setupFileObject.getJava().getRunTime().getExecutable();                        
                    }
                    if (setupFileObject.getJava().getLibraryPath() != null) {
                        // The parent step is added here and lib/tools.jar later, so LibraryPath X
                        // ends up on the classpath as X/../lib/tools.jar.
                        javaLibraryPath = setupFileObject.getJava().getLibraryPath() + File.separator + ".." ;
                    }                    
                }
                if (setupFileObject.getTomcat() != null) { // look for tomcat
                    if ( setupFileObject.getTomcat().getHome() != null) {
                        tomcatHome = setupFileObject.getTomcat().getHome();
                    }
                    // MinPort and MaxPort are boxed and null when their element was absent, so
                    // each bound overrides its default independently.
                    if (setupFileObject.getTomcat().getMinPort() != null) {
                        tomcatMinPort = setupFileObject.getTomcat().getMinPort();
                    }
                    if (setupFileObject.getTomcat().getMaxPort() != null) {
                        tomcatMaxPort = setupFileObject.getTomcat().getMaxPort();
                    }
                    if (setupFileObject.getTomcat().getDebugMode() != null) {
                        tomcatDebugMode = setupFileObject.getTomcat().getDebugMode();
                    }
                }
            }
        }
        
        // try to create appropriate defaults ...
        
        if (tomcatHome == null) {
            // Without Tomcat/Home, Tomcat is expected in a tomcat directory beside binDir, and the
            // temp directory then defaults to a temp folder under Tomcat home.
            tomcatHome = binDir + File.separator + ".." + File.separator + "tomcat";
        }
        
        if (tmpDir == null) {
            tmpDir = tomcatHome + File.separator + "temp";
        }
        
        File tmpDirFileDescriptor = new File(tmpDir);
        
        // Both bounds must lie in 1 to 65535 and minPort must be below maxPort, since two distinct
        // ports are needed; 9700-9700 or 0-10 throws IllegalArgumentException.
        if ( (!(tomcatMinPort <= (tomcatMaxPort-1) && tomcatMinPort >= 1 && tomcatMinPort <= 65535 && tomcatMaxPort >= 1 && tomcatMaxPort <= 65535)) ) {
            throw new IllegalArgumentException( "Illegal port range: " + tomcatMinPort + '-' + tomcatMaxPort + ". Expected to have at least two valid ports." );
        }
        
        int connectorPort;
        int serverPort;
        
        // A range of exactly two ports, such as 9800-9801, is used without probing: 9800 becomes
        // the connector and 9801 the server port. Otherwise the connector takes the lowest free
        // port and the server port the next free one above it, giving 9700 and 9701 for an idle
        // 9700-9799. If the connector lands on maxPort, the second search has an empty range and
        // throws IOException.
        if (tomcatMinPort == (tomcatMaxPort - 1)) {
            connectorPort = tomcatMinPort;
            serverPort = tomcatMaxPort;
        } else {                
            connectorPort = MimbAgentMonitor.findFreePort(tomcatMinPort, tomcatMaxPort);
            serverPort = MimbAgentMonitor.findFreePort(connectorPort + 1, tomcatMaxPort);
        }
        
        this.localMimbAgentUrl = "http://" + InetAddress.getByName("localhost").getHostAddress() + ":" + connectorPort + "/MimbAgent";
        this.localMimbAgentServerPort = serverPort;
        
        // The temp file is created inside tmpDir, so that directory must already exist or
        // createTempFile throws IOException.
        this.tmpFile = File.createTempFile("mimbServer", ".xml", tmpDirFileDescriptor);
        this.tmpFile.deleteOnExit();
       
        // The child's Bootstrap reads this XML through the -config argument below, so its ports
        // are the ones chosen above.
        String publishEndPointString = MimbAgentMonitor.generateTomcatConfigurationFile(serverPort, connectorPort);
        FileWriter publishFileWriter = new FileWriter(tmpFile);
        publishFileWriter.write(publishEndPointString);
        publishFileWriter.flush();
        publishFileWriter.close();
        
        // The process is started from a list of arguments, so paths that contain spaces stay
        // single arguments.
        java.util.List<String> command = new java.util.ArrayList<String>();
        if (tomcatHome == null) {
            tomcatHome = binDir + ".." + File.separator +"tomcat";
        }
        
        // If the setup file gives no executable, the Java runtime running this client is used.
        if (javaRunTimeExe == null) {
            javaRunTimeExe = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        }
        command.add(javaRunTimeExe);
        command.add("-classpath");
        StringBuffer classPath = new StringBuffer();
        // The classpath holds Tomcat's bootstrap.jar and tomcat-juli.jar, joined by the platform
        // path separator, plus tools.jar only when a LibraryPath was configured.
        classPath.append(tomcatHome).append(File.separator).append("bin").append(File.separator).append("bootstrap.jar").append(File.pathSeparator);
        classPath.append(tomcatHome).append(File.separator).append("bin").append(File.separator).append("tomcat-juli.jar");
        if (javaLibraryPath != null) {
            classPath.append(File.pathSeparator).append(javaLibraryPath).append(File.separator).append("lib").append(File.separator).append("tools.jar");
        }
        command.add(classPath.toString());
        command.add("-Dcatalina.home=" + tomcatHome);
        command.add("-Dcatalina.base=" + tomcatHome);
        command.add("-Djava.io.tmpdir=" + tmpDir);
        // binDir serves both as the native library path and as miti.mimb.bin.dir for the agent.
        command.add("-Djava.library.path=" + binDir);
        command.add("-Dmiti.mimb.bin.dir=" + binDir);
        if (configDir != null) {
            command.add("-Dmiti.config.dir=" + configDir);
        }
        if (tomcatDebugMode == true) {
            command.add("-Dmiti.debug=true");
        }
        // The shutdown word and server port passed here are the same values stopLocalMimbAgent
        // later uses to stop the child.
        command.add("-Dmiti.tomcat.server.shutdown=" + MITI_SHUTDOWN);
        command.add("-Dmiti.tomcat.server.port=" + serverPort);
        command.add("-Dmiti.tomcat.server.ttl=" + MITI_TTL);
        // Bootstrap is given -config pointing at the temporary XML, followed by the start command.
        command.add("org.apache.catalina.startup.Bootstrap");
        command.add("-config");
        command.add(this.tmpFile.getAbsolutePath());
        command.add("start");
        
        // exec returns once the child is launched; its stdout and stderr stay unread until run
        // begins draining them.
        this.mimbAgentProcess = Runtime.getRuntime().exec(command.toArray(new String[0]));
        
        // run starts on the new thread but blocks on this object's monitor until this synchronized
        // method returns. A Thread can be started only once, so this method can complete only once
        // per object.
        this.start(); // start the MimbAgentMonitor thread
    }
    
    /**
     * Waits for the local MimbAgent instance to startup, i.e. it is able to satisfy
     * the first HTTP request.
     * @throws MalformedURLException Thrown to indicate that the HTTP URL could not be
     * obtained.
     */
    public void waitForMimbAgentStart() throws MalformedURLException {
        // Polls the agent URL every 500 ms and returns on the first response that yields at least
        // one body byte. After 20 s it returns without any error, so callers cannot tell a timeout
        // from a start. The sleep call is Thread.sleep and pauses the calling thread, not the
        // monitor thread.
        long tStart = System.currentTimeMillis();
        URL url = new URL(this.localMimbAgentUrl);
        byte[] buffer = new byte[128];
        while (true) {
            long tElapsed = System.currentTimeMillis() - tStart;
            
            if (tElapsed >= 20000L) {
                break;
            }
            
            try {
                URLConnection conn = url.openConnection();
                conn.setDoOutput(false);
                conn.setDoInput(true);                
                InputStream is = conn.getInputStream();
                // Only up to 128 bytes are read; a refused connection or an HTTP error status
                // surfaces as IOException and is ignored until the next try.
                int readBytes = is.read(buffer);
                // Any non-empty response body counts as started. The stream is closed before
                // leaving the loop.
                if (readBytes > 0) {
                    is.close();
                    break;
                }
                is.close();
            } catch (IOException e) {
                ;
            }
            try {
                this.sleep(500L);
            } catch (InterruptedException ie) {}
        }  
    }
    
    /**
     * Stops the local MimbAgent.
     * @throws IOException Thrown to signal general I/O errors.
     */
    public synchronized void stopLocalMimbAgent() throws IOException {
        // Connects to the Tomcat server port on localhost and writes the shutdown word; it does
        // not wait for the process to end, which run detects separately. It needs
        // startLocalMimbAgent first, since the port and tmpFile come from there.
        Socket socket = new Socket(InetAddress.getByName("localhost"), this.localMimbAgentServerPort);
        socket.setSoTimeout(100);
        OutputStream os = socket.getOutputStream();

        os.write(MITI_SHUTDOWN.getBytes());
        os.flush();
        os.close();
        socket.close();
        // After this getLocalMimbAgentUrl returns null; mimbAgentProcess is left for run to clear.
        this.localMimbAgentUrl = null;        
        this.tmpFile.delete();
    }
    
    /**
     * Builds the Tomcat server XML: a Server on serverPort with the shutdown word, one Catalina
     * Service whose Connector uses connectorPort at the numeric localhost address with 2 to 10
     * threads, and an Engine and Host named by that same address with appBase webapps.
     */
    private static String generateTomcatConfigurationFile(int serverPort, int connectorPort)
        throws
            UnknownHostException
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<Server port=\"").append(serverPort).append("\" shutdown=\"").append(MITI_SHUTDOWN).append("\">\n");
        sb.append("  <Service name=\"Catalina\">\n");
        sb.append("    <Connector port=\"").append(connectorPort).append("\" address=\"").append(InetAddress.getByName("localhost").getHostAddress()).append("\"\n");
        sb.append("     maxThreads=\"10\" minSpareThreads=\"2\" maxSpareThreads=\"10\"/>");
        sb.append("    <Engine name=\"Catalina\" defaultHost=\"").append(InetAddress.getByName("localhost").getHostAddress()).append("\">\n");
        sb.append("      <Logger className=\"org.apache.catalina.logger.FileLogger\" />\n");
        sb.append("      <Host name=\"").append(InetAddress.getByName("localhost").getHostAddress()).append("\" appBase=\"webapps\" />\n");
        sb.append("    </Engine>\n");
        sb.append("  </Service>\n");
        sb.append("</Server>");
        return sb.toString();
    }
    
    
    // XML MIR Setup processing
    
    private static SetupType loadConfiguration(File setupFileDescriptor)
        throws
            IOException,
            ParserConfigurationException,
            SAXException
    {
        // fis is closed even if parse throws.
        FileInputStream fis = new FileInputStream(setupFileDescriptor);
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // do not resolve external entities
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document confXmlDocument;
        try {
            confXmlDocument = db.parse(fis);
        } finally {
            fis.close();
        }
        
        // process the configuration now
        
        SetupType setupConfiguration = new SetupType();
        
        // The root element's name is not checked; only its direct element children named
        // Directory, Java or Tomcat are read and others are skipped. A repeated child replaces the
        // earlier object, so the last one wins.
        Node mirSetupNode = confXmlDocument.getDocumentElement();
        NodeList nlChildren = mirSetupNode.getChildNodes(); // Directory, Java or Tomcat children
        int nlLen = nlChildren.getLength();
        for (int i = 0; i < nlLen; i++) {
            Node currentChildNode = nlChildren.item(i);
            if (currentChildNode.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            String nodeName = currentChildNode.getNodeName();
            if ("Directory".equals(nodeName)) {
                Directory directoryObj = new Directory();
                setupConfiguration.setDirectory(directoryObj);
                MimbAgentMonitor.loadConfigurationDirectory((Element) currentChildNode, directoryObj);
            } else if ("Java".equals(nodeName)) {
                Java javaObj = new Java();
                setupConfiguration.setJava(javaObj);
                MimbAgentMonitor.loadConfigurationJava((Element) currentChildNode, javaObj);
            } else if ("Tomcat".equals(nodeName)) {
                Tomcat tomcatObj = new Tomcat();
                setupConfiguration.setTomcat(tomcatObj);
                MimbAgentMonitor.loadConfigurationTomcat((Element) currentChildNode, tomcatObj);
            }
        }
        
        return setupConfiguration;
    }
    
    /**
     * Copies the text of Home, Bin, Log and Temp children into the Directory object; a missing
     * child leaves its field unset, and startLocalMimbAgent never reads Log.
     */
    private static void loadConfigurationDirectory(Element element, Directory directoryObj)
        throws
            SAXException
    {
        NodeList nlChildren = element.getChildNodes();
        int nlLen = nlChildren.getLength();
        for (int i = 0; i < nlLen; i++) {
            Node currentChildNode = nlChildren.item(i);
            if (currentChildNode.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            String nodeName = currentChildNode.getNodeName();
            if ("Home".equals(nodeName)) {
                directoryObj.setHome(MimbAgentMonitor.getElementValue(currentChildNode));
            } else if ("Bin".equals(nodeName)) {
                directoryObj.setBin(MimbAgentMonitor.getElementValue(currentChildNode));
            } else if ("Log".equals(nodeName)) {
                directoryObj.setLog(MimbAgentMonitor.getElementValue(currentChildNode));
            } else if ("Temp".equals(nodeName)) {
                directoryObj.setTemp(MimbAgentMonitor.getElementValue(currentChildNode));
            }
        }
    }

    private static void loadConfigurationJava(Element element, Java javaObj)
        throws
            SAXException
    {
        NodeList nlChildren = element.getChildNodes();
        int nlLen = nlChildren.getLength();
        for (int i = 0; i < nlLen; i++) {
            Node currentChildNode = nlChildren.item(i);
            if (currentChildNode.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            String nodeName = currentChildNode.getNodeName();
            // RunTime is a nested element whose Executable child is read by
            // loadConfigurationJavaRunTime.
            if ("RunTime".equals(nodeName)) {
                RunTime runTimeObj = new RunTime();
                javaObj.setRunTime(runTimeObj);
                MimbAgentMonitor.loadConfigurationJavaRunTime((Element) currentChildNode, runTimeObj);
            } else if ("LibraryPath".equals(nodeName)) {
                javaObj.setLibraryPath(MimbAgentMonitor.getElementValue(currentChildNode));
            }
        }
    }
    
    private static void loadConfigurationJavaRunTime(Element element, RunTime runTimeObj)
        throws
            SAXException
    {
        NodeList nlChildren = element.getChildNodes();
        int nlLen = nlChildren.getLength();
        for (int i = 0; i < nlLen; i++) {
            Node currentChildNode = nlChildren.item(i);
            if (currentChildNode.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            String nodeName = currentChildNode.getNodeName();

            if ("Executable".equals(nodeName)) {
                runTimeObj.setExecutable(MimbAgentMonitor.getElementValue(currentChildNode));
            }
        }
    }
    
    private static void loadConfigurationTomcat(Element element, Tomcat tomcatObj)
        throws
            SAXException
    {
        NodeList nlChildren = element.getChildNodes();
        int nlLen = nlChildren.getLength();
        for (int i = 0; i < nlLen; i++) {
            Node currentChildNode = nlChildren.item(i);
            if (currentChildNode.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            String nodeName = currentChildNode.getNodeName();
            if ("Home".equals(nodeName)) {
                tomcatObj.setHome(MimbAgentMonitor.getElementValue(currentChildNode));
            } else if ("MinPort".equals(nodeName)) {
                // Text is parsed exactly as given: surrounding whitespace such as ' 9700 ', or an
                // empty element whose value is null, makes new Integer throw
                // NumberFormatException, which escapes startLocalMimbAgent.
                tomcatObj.setMinPort(new Integer(MimbAgentMonitor.getElementValue(currentChildNode)));
            } else if ("MaxPort".equals(nodeName)) {
                tomcatObj.setMaxPort(new Integer(MimbAgentMonitor.getElementValue(currentChildNode)));
            } else if ("DebugMode".equals(nodeName)) {
                // Boolean.valueOf gives true only for 'true' in any letter case; anything else,
                // null included, gives false.
                tomcatObj.setDebugMode(Boolean.valueOf(MimbAgentMonitor.getElementValue(currentChildNode)));
            }
        }
    }

    /**
     * Returns the value of the first direct text child, or null when there is none. Text split by
     * a comment yields only the part before it, CDATA sections are not TEXT_NODE and are ignored,
     * and whitespace is kept.
     */
    private static String getElementValue(Node e) {
        String result = null;
        
        NodeList nlChildren = e.getChildNodes();
        int nlLen = nlChildren.getLength();
        for (int i = 0; i < nlLen; i++) {
            Node currentChildNode = nlChildren.item(i);
            short nodeType = currentChildNode.getNodeType();
            if (nodeType == Node.TEXT_NODE) {
                result = currentChildNode.getNodeValue();
                break;
            }
        }
        
        return result;
    }
    
    /**
     * Is the local MimbAgent process running?
     * @return Returns <code>true</code> if the local MimbAgent process is currently running
     * otherwise returns <code>false</code>.
     */
    public synchronized boolean isMimbProcessRunning() {
        // False before startLocalMimbAgent and again once run has seen the process exit; a stop
        // request alone does not change it.
        return (this.mimbAgentProcess != null) ? true : false;
    }
    
    /**
     * Returns the HTTP URL of the local MimbAgent.
     * @return The HTTP URL of the local MimbAgent.
     */
    public String getLocalMimbAgentUrl() {
        // Null before startLocalMimbAgent and after stopLocalMimbAgent; read without the lock.
        return this.localMimbAgentUrl;
    }
    
    //
    // Inner classes.
    //
    
    /**
     * The PingThread class calls (every 5 seconds) the "/ping" servlet
     * of Tomcat until it is told to stop.
     */
    private class PingThread
        extends
            Thread
    {
        /**
         * Checked once per five-second cycle, so after it is set the loop can still sleep and ping
         * once more.
         */
        private volatile boolean doStop = false;
        
        private PingThread() {
            super();
            this.setDaemon(true);
        }
        
        public void run() {
            this.setName("Local MimbAgent ping thread");
            URLConnection urlConn = null;
            URL url = null;
            try {
                // The URL is built once from the base URL at thread start.
                url = new URL(MimbAgentMonitor.this.localMimbAgentUrl + "/ping");
            } catch (MalformedURLException e) {
                throw new IllegalStateException("Cannot create ping URL.");
            }
            long tStart = System.currentTimeMillis();
            while (!doStop) {
                try {
                    sleep(5000L);
                } catch (InterruptedException ie) {}
                long tElapsed = System.currentTimeMillis() - tStart;
                // tStart is reset only after a successful request, so each cycle right after the 5
                // s sleep normally passes this check; a failed ping is retried on the next cycle.
                if (tElapsed > 5000L) {
                    try {
                        urlConn = url.openConnection();
                        urlConn.setDoInput(true);
                        urlConn.setDefaultUseCaches(false);
                        urlConn.setUseCaches(false);
                        // Opening and closing the input stream sends the request; the body is not
                        // read and any error is ignored.
                        urlConn.getInputStream().close();
                        tStart = System.currentTimeMillis();
                    } catch (Exception e) {}
                }
            }
        }
    }
}
