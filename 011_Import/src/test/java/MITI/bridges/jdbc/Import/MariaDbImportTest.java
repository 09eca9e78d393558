/*
 * Creates two databases on a test server, runs the JdbcImport bridge on one of them through
 * TestServer.convert, and checks the printed model with XPath queries. Query results come back as
 * comma-joined strings, so a list is compared in column order unless it is sorted first.
 */
package MITI.bridges.jdbc.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.util.Log;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static MITI.bridges.jdbc.Import.TestServer.values;
import static org.junit.jupiter.api.Assertions.*;

/** The JDBC import of one MariaDB database picked by the catalog constraint. */
class MariaDbImportTest {
	@Test
	void runnerPrintsTheCatalogModel() throws Exception {
		ByteArrayOutputStream logText = new ByteArrayOutputStream();
		Log log = new MIRBridgeLib.StandardOutLog(new PrintStream(logText, true));
		// try-with-resources closes the server even when an assertion fails.
		try (TestServer server = TestServer.mariadb()) {
			// The other database's stray table must stay out of the output; orderxitem sits next
			// to order_item so the test can check that each table's column list holds only its own
			// columns.
			server.execute("create database shop", "create database other", "create table other.stray (x integer)",
					"create table shop.product (id integer primary key, code varchar(20) not null, price decimal(10,2) default 0)",
					"create unique index product_code on shop.product(code)",
					"create table shop.order_item (order_id integer not null, line smallint not null, product_id integer,"
							+ " qty integer default 1, primary key(order_id, line),"
							+ " constraint fk_item_product foreign key (product_id) references shop.product(id))",
					"create table shop.orderxitem (note text)",
					"create view shop.big_items as select order_id, qty from shop.order_item where qty > 10",
					"create procedure shop.restock(in p_id integer, in p_qty integer)"
							+ " update shop.product set price = price where id = p_id");
			// r[0] is the runner's exit code and r[1] the model text; the catalog constraint
			// limits the import to shop, and views and procedures are asked for.
			Object[] r = TestServer.convert(log, "JdbcImport", "URL=" + server.url, "User=root",
					"Use catalog constraint=true", "Catalog=shop", "Import views=As Views", "Import stored procedures=true");
			assertEquals(0, r[0], logText.toString());
			Document doc = TestServer.parse((String) r[1]);
			// Tables end up in a schema with an empty name under catalog shop, and the model takes
			// the catalog's name.
			String schema = "/MIX/Model/DatabaseCatalog[@name='shop']/DatabaseSchema[@name='']";
			assertEquals("shop", values(doc, "/MIX/Model/@name"));
			assertEquals("shop", values(doc, "/MIX/Model/DatabaseCatalog/@name"));
			// The order of tables is not asserted, hence the sort.
			assertEquals("order_item,orderxitem,product", sorted(values(doc, schema + "/Class/@name")));
			assertEquals("order_id,line,product_id,qty", values(doc, schema + "/Class[@name='order_item']/Attribute/@name"));
			assertEquals("note", values(doc, schema + "/Class[@name='orderxitem']/Attribute/@name"));
			assertEquals("id,code,price", values(doc, schema + "/Class[@name='product']/Attribute/@name"));
			assertEquals("order_id,qty", values(doc, schema + "/SQLViewEntity[@name='big_items']/SQLViewAttribute/@name"));
			assertEquals("p_id,p_qty", values(doc, schema + "/StoredProcedure[@name='restock']/Argument/@name"));

			String item = schema + "/Class[@name='order_item']";
			// The primary key is found through the id that the PrimaryCandidateKey link refers to.
			assertEquals("PRIMARY", values(doc, item + "/CandidateKey[@id=" + item + "/Link[@name='PrimaryCandidateKey']/@ref]/@name"));
			assertEquals("product_code", values(doc, schema + "/Class[@name='product']/CandidateKey[Property[@name='UniqueKey']/@value='true'"
					+ " and @name!='PRIMARY']/@name"));
			// InnoDB's own index of the foreign key is a plain (non-unique) index
			assertEquals("", values(doc, item + "/CandidateKey[@name='fk_item_product']/Property[@name='UniqueKey']/@value"));
			assertEquals("", values(doc, item + "/Index[Link[@name='Key']/@ref=" + item
					+ "/CandidateKey[@name='fk_item_product']/@id]/Property[@name='Unique']/@value"));
			// The foreign key's CandidateKey link must point at product's PRIMARY key.
			String fkKey = values(doc, item + "/ForeignKey[@name='fk_item_product']/Link[@name='CandidateKey']/@ref");
			assertEquals("PRIMARY", values(doc, schema + "/Class[@name='product']/CandidateKey[@id='" + fkKey + "']/@name"));
			// The multiplicities of both roles of the association, in that order.
			assertEquals("0..*,0..1", values(doc, "/MIX/Model/DesignPackage/DesignPackage[@name='Schema']/Association/AssociationRole"
					+ "/Property[@name='Multiplicity']/@value"));
			assertFalse(((String) r[1]).contains("stray"));
		}
	}

	/**
	 * Sorts the entries and also drops duplicates, since a TreeSet keeps one of each.
	 */
	private static String sorted(String csv) {
		return String.join(",", new java.util.TreeSet<>(java.util.Arrays.asList(csv.split(","))));
	}
}
