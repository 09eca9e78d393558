/*
 * At deployment, checks which XML parser and schema implementations the runtime supplies and
 * whether they can parse a bundled file. init builds a namespace-aware, schema-validating
 * DocumentBuilderFactory from shiporder.xsd. It logs the class, loader and code location of each
 * JAXP object it obtains, then parses shiporder.xml with that builder and again with a default
 * one. Any failure aborts init as a ServletException. destroy only logs.
 */
package com.redhat.examples.servlet;

import java.io.IOException;
import java.net.URL;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

/**
 * loadOnStartup = 1 makes the container run init at deployment rather than on the first request,
 * so parser problems show up at startup.
 */
@WebServlet(name = "Servlet", loadOnStartup = 1, urlPatterns = {"/xml"})
public class Servlet extends HttpServlet {

    private Logger log = Logger.getLogger(this.getClass().getName());

    @Override
    public void init(ServletConfig config) throws ServletException {

        log.info("***** INIT ******");

        try {
            final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setIgnoringElementContentWhitespace(true);
            dbf.setNamespaceAware(true);
            SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            // The schema is read from the thread context class loader, so shiporder.xsd must be on
            // the classpath that loader sees.
            Schema schema = sf.newSchema(new StreamSource(Thread.currentThread().getContextClassLoader().getResourceAsStream("shiporder.xsd")));
            dbf.setSchema(schema);

            log.info("DocumentBuilderFactory.newInstance() returned " + ClassLoadingUtil.getObjectInfo(dbf));
            // The builder is created after setSchema, so it validates against shiporder.xsd.
            final DocumentBuilder db = dbf.newDocumentBuilder();
            log.info("DocumentBuilderFactory.newInstance().newDocumentBuilder() returned " + ClassLoadingUtil.getObjectInfo(db));
            final Document d = db.newDocument();
            log.info("documentBuilder.newDocument() returned " + ClassLoadingUtil.getObjectInfo(d));
            log.info("documentBuilderFactory.getSchema() returned: " + ClassLoadingUtil.getObjectInfo(schema));
            log.info("Calling documentBuilderFactory.setSchema(schema)");
            dbf.setSchema(schema);
            log.info("Called documentBuilderFactory.setSchema(schema)");

            final DOMImplementation di = db.getDOMImplementation();
            // Also lists the DOM interfaces the implementation class declares, with the loader
            // that supplied each one.
            log.info("documentBuilder.getDOMImplementation() returned: " + ClassLoadingUtil.getObjectInfoAndInterfaces(di));

            final URL url = Thread.currentThread().getContextClassLoader().getResource("shiporder.xml");
            log.info("url: " + url);

            log.info("Trying to parse url: " + url + " using " + db.getClass().getName());
            // If shiporder.xml is not found, url is null and openStream throws a
            // NullPointerException, which the catch below wraps.
            db.parse(url.openStream());

            // Parse again with a freshly created default builder
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url.openStream());

        } catch (Exception e) {
            // Throwing ServletException from init keeps the container from putting this servlet
            // into service.
            throw new ServletException(e);
        }
    }

    @Override
    public void destroy() {
        log.info("***** DESTROY ******");
    }

    // The body is empty, so a GET to /xml returns an empty response with the default status.
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

    }
}
