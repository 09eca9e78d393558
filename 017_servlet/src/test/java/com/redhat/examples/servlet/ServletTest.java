/*
 * Builds a web app in a temporary directory from target/classes, can replace shiporder.xml or
 * delete shiporder.xsd, and deploys it in an embedded Jetty server on a free loopback port. It
 * returns the status code of GET /xml. Each call starts and stops its own server, and tmp is
 * shared by both calls within one test.
 */
package com.redhat.examples.servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Deploys the built classes as a web app in Jetty on a loopback port and asks GET /xml. */
class ServletTest {

    @TempDir
    Path tmp;

    private int deployAndGet(String xml, boolean withXsd) throws Exception {
        Path classes = tmp.resolve("WEB-INF/classes");
        Path source = new File("target/classes").toPath();
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk yields a directory before the entries under it, so target directories
            // exist before files are copied into them; REPLACE_EXISTING lets the second call in a
            // test overwrite the first call's copies.
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = classes.resolve(source.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        if (xml != null) Files.writeString(classes.resolve("shiporder.xml"), xml);
        // Files.delete throws if the schema is absent, so withXsd false needs shiporder.xsd in
        // target/classes.
        if (!withXsd) Files.delete(classes.resolve("shiporder.xsd"));

        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        // Port 0 picks a free port, read back with getLocalPort after start.
        connector.setPort(0);
        server.addConnector(connector);
        WebAppContext app = new WebAppContext(tmp.toString(), "/");
        // These configurations scan annotations, set up WEB-INF and read web.xml for the context.
        app.setConfigurations(new Configuration[] {
            new AnnotationConfiguration(), new WebInfConfiguration(), new WebXmlConfiguration() });
        server.setHandler(app);
        server.start();
        try {
            URL url = new URL("http://127.0.0.1:" + connector.getLocalPort() + "/xml");
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            // getResponseCode returns error statuses such as 503 instead of throwing, so the
            // caller can assert them.
            return c.getResponseCode();
        } finally {
            server.stop();
        }
    }

    @Test
    void servletStartsAndAnswers() throws Exception {
        assertEquals(200, deployAndGet(null, true));
    }

    @Test
    void invalidXmlStillStartsButMissingSchemaFailsInit() throws Exception {
        // Content that does not match the schema still answers 200, but without the schema the
        // servlet answers 503.
        assertEquals(200, deployAndGet("<shiporder orderid=\"1\"><wrong/></shiporder>", true));
        assertEquals(503, deployAndGet(null, false));
    }
}
