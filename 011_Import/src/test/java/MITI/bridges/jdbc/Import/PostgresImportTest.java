/*
 * Runs the JDBC import bridge against one PostgreSQL server that start() fills once and every test
 * reads: two schemas, a cross-schema foreign key, a unique index, a view and a procedure. One test
 * goes through the host runner and checks the printed MIX XML with XPath via values and names. The
 * others drive a MIRJdbcImport directly through setLog, setFilepath or setProperty, then
 * checkProperties, then run, and inspect the returned model or the connections left open on the
 * server. JUnit makes a fresh instance per test by default, so logText holds only the current
 * test's log and serves as the failure message.
 */
package MITI.bridges.jdbc.Import;

import MITI.bridges.BridgeMessages;
import MITI.bridges.OptionInfo;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDatabaseCatalog;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.util.Log;
import MITI.util.MIRIterator;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import static MITI.bridges.jdbc.Import.TestServer.values;
import static org.junit.jupiter.api.Assertions.*;

/** The JDBC import of a PostgreSQL database with two schemas. */
class PostgresImportTest {
	/**
	 * Shared by all tests; it stays null when postgres() skips for missing binaries, which is why
	 * stop() checks it.
	 */
	private static TestServer server;
	private final ByteArrayOutputStream logText = new ByteArrayOutputStream();
	/**
	 * Bridge log lines go into logText; the autoflushing PrintStream makes them readable straight
	 * after each call.
	 */
	private final Log log = new MIRBridgeLib.StandardOutLog(new PrintStream(logText, true));

	@BeforeAll
	static void start() throws Exception {
		// An assumption failing here in @BeforeAll skips every test of the class instead of
		// failing it.
		server = TestServer.postgres();
		// Statements run in this order on one connection: schemas first, stock.product before
		// order_item because of the foreign key, and the table before the view. orderxitem would
		// match order_item if the underscore were read as a LIKE single-character wildcard; the
		// attribute checks below confirm each table keeps only its own columns.
		server.execute("create schema sales", "create schema stock",
				"create table stock.product (id integer primary key, code varchar(20) not null, price numeric(10,2) default 0)",
				"create unique index product_code on stock.product(code)",
				"create table sales.order_item (order_id integer not null, line smallint not null,"
						+ " product_id integer references stock.product(id), qty integer default 1, primary key(order_id, line))",
				"create table sales.orderxitem (note text)",
				"create view sales.big_items as select order_id, qty from sales.order_item where qty > 10",
				"create procedure stock.restock(p_id integer, p_qty integer) language sql"
						+ " as $$ update stock.product set price = price where id = p_id $$");
	}

	@AfterAll
	static void stop() throws Exception {
		if (server != null)
			server.close();
	}

	@Test
	void runnerPrintsTheDatabaseModel() throws Exception {
		// The first argument names the import bridge and each later one is a Name=value option;
		// the view query's two placeholders take the view name and then the schema name.
		Object[] r = TestServer.convert(log, MIRJdbcImport.class.getName(), "Driver class=org.postgresql.Driver",
				"URL=" + server.url, "User=postgres", "Password=" + TestServer.PASSWORD, "Import views=As Views",
				"Import stored procedures=true",
				"View definition extracting SQL=select definition from pg_views where viewname = ? and schemaname = ?");
		// Exit code 0 means success; the captured log becomes the assertion message.
		assertEquals(0, r[0], logText.toString());
		Document doc = TestServer.parse((String) r[1]);
		String cat = "/MIX/Model/DatabaseCatalog";
		// Both the model and the catalog take the database name from the URL.
		assertEquals("bridgedb", values(doc, "/MIX/Model/@name"));
		assertEquals("bridgedb", values(doc, cat + "/@name"));
		// values joins in document order, so these checks also fix the order of schemas, tables
		// and columns.
		assertEquals("sales,stock", values(doc, cat + "/DatabaseSchema/@name"));
		assertEquals("order_item,orderxitem", values(doc, cat + "/DatabaseSchema[@name='sales']/Class/@name"));
		assertEquals("product", values(doc, cat + "/DatabaseSchema[@name='stock']/Class/@name"));

		String item = cat + "//Class[@name='order_item']";
		assertEquals("order_id,line,product_id,qty", values(doc, item + "/Attribute/@name"));
		assertEquals("note", values(doc, cat + "//Class[@name='orderxitem']/Attribute/@name"));
		assertEquals("true", values(doc, item + "/Attribute[@name='qty']/Property[@name='Optional']/@value"));
		// order_id is not null, so no Optional property is written and values returns the empty
		// string.
		assertEquals("", values(doc, item + "/Attribute[@name='order_id']/Property[@name='Optional']/@value"));
		assertEquals("1", values(doc, item + "/Attribute[@name='qty']/Property[@name='InitialValue']/@value"));
		assertEquals("3", values(doc, item + "/Attribute[@name='qty']/Property[@name='Position']/@value"));
		// The Type link holds the id of a DerivedType; the union XPath below returns its name
		// attribute before its PhysicalName child, as in document order, so numeric(10,2) reads
		// NUMERIC_10_2,numeric.
		String priceType = values(doc, cat + "//Attribute[@name='price']/Link[@name='Type']/@ref");
		assertEquals("NUMERIC_10_2,numeric", values(doc, "//DerivedType[@id='" + priceType + "']/@name|//DerivedType[@id='"
				+ priceType + "']/Property[@name='PhysicalName']/@value"));

		// primary key with its index, unique index, foreign key to the other schema's key
		String pk = values(doc, item + "/Link[@name='PrimaryCandidateKey']/@ref");
		// With no constraint name given, PostgreSQL names the key table_pkey.
		assertEquals("order_item_pkey", values(doc, item + "/CandidateKey[@id='" + pk + "']/@name"));
		// names turns each referenced id into that object's name, so this checks the key's columns
		// in order.
		assertEquals("order_id,line", names(doc, item + "/CandidateKey[@id='" + pk + "']/Link[@name='Attribute']/@ref"));
		assertEquals("true", values(doc, item + "/Index[@name='order_item_pkey']/Property[@name='Unique']/@value"));
		assertEquals("true", values(doc, cat + "//Class[@name='product']/Index[@name='product_code']/Property[@name='Unique']/@value"));
		assertEquals("code", names(doc, cat + "//CandidateKey[@name='product_code']/Link[@name='Attribute']/@ref"));
		String fk = item + "/ForeignKey[@name='order_item_product_id_fkey']";
		// The foreign key resolves to the primary key of product in the other schema.
		assertEquals("product_pkey", names(doc, fk + "/Link[@name='CandidateKey']/@ref"));
		assertEquals("product_id", names(doc, fk + "/Link[@name='Attribute']/@ref"));
		assertEquals("id", names(doc, fk + "/AssociationRoleNameMap/Link[@name='SourceAttribute']/@ref"));
		String roles = "/MIX/Model/DesignPackage/DesignPackage[@name='sales']/Association/AssociationRole";
		assertEquals("order_item,product", names(doc, roles + "/Link[@name='AssociatedClass']/@ref"));
		// The role on order_item gets 0..* and the role on product gets 0..1.
		assertEquals("0..*,0..1", values(doc, roles + "/Property[@name='Multiplicity']/@value"));

		// the view as an SQL view entity with its text, the procedure with its arguments
		String view = cat + "//SQLViewEntity[@name='big_items']";
		assertEquals("order_id,qty", values(doc, view + "/SQLViewAttribute/@name"));
		// The view text is the server's rendering taken from pg_views, not the lowercase create
		// statement, hence the uppercase FROM and the qualified table.
		assertTrue(values(doc, view + "/Property[@name='ViewStatement']/@value").contains("FROM sales.order_item"));
		// Arguments keep their declared order.
		assertEquals("p_id,p_qty", values(doc, cat + "/DatabaseSchema[@name='stock']/StoredProcedure[@name='restock']/Argument/@name"));

		// One class diagram per schema, in schema order.
		assertEquals("sales,stock", values(doc, "/MIX/Model/DesignPackage/DesignPackage/ClassDiagram/@name"));
		assertEquals("MIRJDBCImport", values(doc, "/MIX/Model/MetadataOrigin/Property[@name='BridgeName']/@value"));
	}

	@Test
	void wrongPasswordFailsWithTheConnectionError() throws Exception {
		// No driver class option is given here; a wrong password must give exit code 1.
		Object[] r = TestServer.convert(log, MIRJdbcImport.class.getName(), "URL=" + server.url, "User=postgres", "Password=wrong");
		assertEquals(1, r[0]);
		assertTrue(logText.toString().contains("Connection to the database (with URL " + server.url + ") failed"), logText.toString());
		assertTrue(logText.toString().contains("password authentication failed"), logText.toString());
		// The log must carry the server's own message and the URL, and no NullPointerException
		// from a half-made connection.
		assertFalse(logText.toString().contains("NullPointerException"), logText.toString());
	}

	/** A host sets a properties file, tests the connection, then runs: schema constraint, views as tables. */
	@Test
	void propertiesFileDrivesTestConnectionAndImport(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("jdbc.properties");
		// Keys in the file are read as user and password; the wrong password makes checkProperties
		// fail and log the connection error.
		Files.writeString(file, "URL=" + server.url + "\nuser=postgres\npassword=wrong\n");
		MIRJdbcImport bridge = new MIRJdbcImport();
		bridge.setLog(log);
		bridge.setFilepath(file.toString());
		assertFalse(bridge.checkProperties());
		assertTrue(logText.toString().contains("Connection to the database"), logText.toString());

		Files.writeString(file, "URL=" + server.url + "\nuser=postgres\npassword=" + TestServer.PASSWORD
				+ "\nSchema=sales\nImportViews=As Tables\n");
		// The path is set again so the bridge rereads the changed file.
		bridge.setFilepath(file.toString());
		assertTrue(bridge.checkProperties(), logText.toString());
		// No options are passed, so the settings come from the properties file loaded by
		// checkProperties.
		MIRModel model = bridge.run(new ArrayList(), new BridgeMessages(0, bridge.getMessages()), log);
		assertNotNull(model, logText.toString());
		MIRDatabaseCatalog catalog = (MIRDatabaseCatalog) model.getChildPackageIterator().next();
		MIRIterator schemas = catalog.getChildPackageIterator();
		MIRDatabaseSchema sales = (MIRDatabaseSchema) schemas.next();
		assertEquals("sales", sales.getName());
		// The Schema setting leaves sales as the only schema.
		assertFalse(schemas.hasNext());
		StringBuilder names = new StringBuilder();
		MIRClass view = null;
		for (MIRIterator it = sales.getModelObjectIterator(); it.hasNext();) {
			MIRModelObject o = (MIRModelObject) it.next();
			names.append(o.getName()).append(' ');
			if (o.getName().equals("big_items"))
				view = (MIRClass) o;
		}
		// Tables come before the view.
		assertEquals("order_item orderxitem big_items ", names.toString());
		int columns = 0;
		// The loop counts features by advancing the iterator in its update clause.
		for (MIRIterator it = view.getFeatureIterator(); it.hasNext(); it.next())
			columns++;
		assertEquals(2, columns);
		// A view imported as a table has no keys.
		assertFalse(view.getKeyIterator().hasNext());
	}

	/** A host tests the connection, then runs with options: the tested connection is closed, not left open. */
	@Test
	void runWithOptionsAfterTheTestConnectionLeavesNoConnectionOpen() throws Exception {
		// The application name lets openConnections find only this bridge's connections.
		MIRJdbcImport bridge = connectedBridge("options-after-check");
		ArrayList<OptionInfo> options = new ArrayList<>();
		options.add(new OptionInfo("Import views", "As Tables"));
		assertNotNull(bridge.run(options, new BridgeMessages(0, bridge.getMessages()), log), logText.toString());
		// Zero means the connection opened by checkProperties was closed rather than kept for the
		// run.
		assertEquals(0, openConnections("options-after-check"));
	}

	/** A host tests the connection, then runs with no options: the run's new check closes the tested connection. */
	@Test
	void runWithoutOptionsAfterTheTestConnectionLeavesNoConnectionOpen() throws Exception {
		MIRJdbcImport bridge = connectedBridge("run-after-check");
		assertNotNull(bridge.run(new ArrayList(), new BridgeMessages(0, bridge.getMessages()), log), logText.toString());
		assertEquals(0, openConnections("run-after-check"));
	}

	/** A bridge whose test connection succeeded; its connections carry the given application name. */
	private MIRJdbcImport connectedBridge(String applicationName) {
		MIRJdbcImport bridge = new MIRJdbcImport();
		bridge.setLog(log);
		bridge.setProperty(MIRJdbcImport.PropertyURL, server.url);
		bridge.setProperty(MIRJdbcImport.PropertyUser, "postgres");
		bridge.setProperty(MIRJdbcImport.PropertyPassword, TestServer.PASSWORD);
		bridge.setProperty(MIRJdbcImport.PropertyDriverParameters, "ApplicationName");
		bridge.setProperty("ApplicationName", applicationName);
		assertTrue(bridge.checkProperties(), logText.toString());
		return bridge;
	}

	/** Connections open on the server under an application name, once closed ones have gone (at most 5 s). */
	private static int openConnections(String applicationName) throws Exception {
		try (Connection c = DriverManager.getConnection(server.url, "postgres", TestServer.PASSWORD);
			 PreparedStatement st = c.prepareStatement("select count(*) from pg_stat_activity where application_name = ?")) {
			st.setString(1, applicationName);
			// Polls up to 51 times, 100 ms apart; it returns at once on zero and returns the last
			// count after the fifty-first query.
			for (int i = 0;; i++) {
				try (ResultSet rs = st.executeQuery()) {
					rs.next();
					if (rs.getInt(1) == 0 || i == 50)
						return rs.getInt(1);
				}
				Thread.sleep(100);
			}
		}
	}

	/** Names of the objects whose ids an XPath expression selects. */
	private static String names(Document doc, String refs) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (String id : values(doc, refs).split(","))
			sb.append(sb.length() > 0 ? "," : "").append(values(doc, "//*[@id='" + id + "']/@name"));
		return sb.toString();
	}
}
