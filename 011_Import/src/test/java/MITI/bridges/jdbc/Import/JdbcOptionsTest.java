/*
 * Drives MIRJdbcImport without a reachable database. The tests cover checkProperties() and the
 * texts it logs for bad settings, run() mapping bridge options to properties before its connection
 * fails, and setFilepath() loading a properties file. Each bridge logs into an in-memory buffer
 * that the assertions search and print on failure.
 */
package MITI.bridges.jdbc.Import;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.OptionInfo;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.util.Log;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import static org.junit.jupiter.api.Assertions.*;

/** Option and property handling of the JDBC import, up to the connection attempt. */
class JdbcOptionsTest {
	/**
	 * Port 1 on the loopback address is expected to refuse the connection, so run() stops at the
	 * connection attempt.
	 */
	private static final String REFUSED_URL = "jdbc:postgresql://127.0.0.1:1/none";
	private final ByteArrayOutputStream logText = new ByteArrayOutputStream();
	private final Log log = new MIRBridgeLib.StandardOutLog(new PrintStream(logText, true));

	@Test
	void checkPropertiesRefusesMissingUrlUnknownValuesAndAnUnloadableDriver() {
		MIRJdbcImport bridge = new MIRJdbcImport();
		bridge.setLog(log);
		assertFalse(bridge.checkProperties());
		assertTrue(logText.toString().contains("No properties have been provided"), logText.toString());

		// With the user set to the UNKNOWN marker, the check logs it, still fails because the URL
		// is missing, and leaves the user as an empty string.
		bridge.setProperty(MIRJdbcImport.PropertyUser, MIRJdbcImport.UNKNOWN);
		assertFalse(bridge.checkProperties());
		assertTrue(logText.toString().contains("The value of the property URL is not set or is invalid"), logText.toString());
		assertTrue(logText.toString().contains("The property user is set to <unknown>"), logText.toString());
		assertEquals("", bridge.getProperty(MIRJdbcImport.PropertyUser));

		bridge.setProperty(MIRJdbcImport.PropertyURL, REFUSED_URL);
		// Once a URL is present, the failure moves on to loading the driver class.
		bridge.setProperty(MIRJdbcImport.PropertyDriverClass, "no.such.Driver");
		assertFalse(bridge.checkProperties());
		assertTrue(logText.toString().contains("Failed to load the JDBC driver class no.such.Driver"), logText.toString());
	}

	@Test
	void runMapsOptionsAndSetsCatalogAndSchemaOnlyWhenTheirConstraintIsUsed() throws Exception {
		MIRJdbcImport bridge = new MIRJdbcImport();
		ArrayList<OptionInfo> options = new ArrayList<>();
		// Catalog=c is dropped because its constraint option is false, while Schema=s is kept
		// because TRUE in upper case is accepted. connectTimeout is named in the driver parameter
		// list and becomes a property of that name.
		String[][] values = {{"URL", REFUSED_URL}, {"User", "u"}, {"Use catalog constraint", "false"}, {"Catalog", "c"},
				{"Use schema constraint", "TRUE"}, {"Schema", "s"}, {"Import views", "As Tables"},
				{"Driver specific parameters", "connectTimeout;;"}, {"connectTimeout", "3"}};
		for (String[] v : values)
			options.add(new OptionInfo(v[0], v[1]));
		// run() returns null when the connection fails and logs the URL it tried.
		assertNull(bridge.run(options, new BridgeMessages(0, bridge.getMessages()), log));
		assertTrue(logText.toString().contains("Connection to the database (with URL " + REFUSED_URL + ") failed"), logText.toString());
		assertNull(bridge.getProperty(MIRJdbcImport.PropertyCatalog));
		assertEquals("s", bridge.getProperty(MIRJdbcImport.PropertySchema));
		assertEquals("u", bridge.getProperty(MIRJdbcImport.PropertyUser));
		assertEquals("As Tables", bridge.getProperty(MIRJdbcImport.PropertyImportViews));
		assertEquals("connectTimeout;;", bridge.getProperty(MIRJdbcImport.PropertyDriverParameters));
		assertEquals("3", bridge.getProperty("connectTimeout"));
	}

	@Test
	void setFilepathReplacesThePropertiesAndReportsAnUnreadableFile(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("jdbc.properties");
		Files.writeString(file, "URL=" + REFUSED_URL + "\nImportStoredProcedures=true\n");
		MIRJdbcImport bridge = new MIRJdbcImport();
		bridge.setLog(log);
		bridge.setProperty(MIRJdbcImport.PropertyUser, "u");
		// Loading the file replaces all properties, so the user set just before is gone
		// afterwards.
		bridge.setFilepath(file.toString());
		assertEquals(REFUSED_URL, bridge.getProperty(MIRJdbcImport.PropertyURL));
		assertNull(bridge.getProperty(MIRJdbcImport.PropertyUser));
		assertEquals("fallback", bridge.getProperty(MIRJdbcImport.PropertyUser, "fallback"));

		// A missing file throws a MIRException whose message starts with the read failure text.
		MIRException e = assertThrows(MIRException.class, () -> bridge.setFilepath(dir.resolve("missing").toString()));
		assertTrue(e.getMessage().startsWith("Failed to open or read the input file"), e.getMessage());
	}
}
