/*
 * Starts a disposable PostgreSQL or MariaDB server from local binaries in a temporary directory,
 * remembers how to reach it (url, user) and how to stop it, and deletes the directory on close.
 * postgres() runs initdb and pg_ctl through run, blocking until the server is up. mariadb() starts
 * the daemon as a child Process without waiting, so callers rely on execute's retry loop to wait
 * for it. The static helpers convert, parse and values let tests run the bridge runner and query
 * its XML output.
 */
package MITI.bridges.jdbc.Import;

import MITI.bridges.mimb.MIRNativeConvert;
import MITI.util.Log;
import org.junit.jupiter.api.Assumptions;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/**
 * A throw-away PostgreSQL or MariaDB server started from the installed binaries in a temporary
 * directory, listening on a free loopback port. Skips the test only when the binaries are absent.
 */
class TestServer implements AutoCloseable {
	/**
	 * Written by postgres() as the superuser password file and sent by execute; the MariaDB root
	 * user uses an empty password instead.
	 */
	static final String PASSWORD = "bridge-pw";
	/**
	 * When tests run as root, PostgreSQL commands are wrapped to run as the postgres user, since
	 * initdb will not run as root, and MariaDB gets --user=root.
	 */
	private static final boolean ROOT = "root".equals(System.getProperty("user.name"));

	final String url;
	final String user;
	private final Path dir;
	/**
	 * Command that stops the server; null for MariaDB, which close stops by destroying process.
	 */
	private final List<String> stop;
	/**
	 * Only mariadb() sets it; execute stops retrying once it has died.
	 */
	private Process process;

	private TestServer(String url, String user, Path dir, List<String> stop) {
		this.url = url;
		this.user = user;
		this.dir = dir;
		this.stop = stop;
	}

	/** PostgreSQL as user "postgres" with PASSWORD (scram over TCP), database "bridgedb". */
	static TestServer postgres() throws Exception {
		// Takes the newest installed version, looking under /usr/lib/postgresql/<version>/bin.
		File bin = Stream.of("17", "16", "15", "14", "13").map(v -> new File("/usr/lib/postgresql/" + v + "/bin"))
				.filter(d -> new File(d, "initdb").canExecute()).findFirst().orElse(null);
		Assumptions.assumeTrue(bin != null, "PostgreSQL binaries not installed");
		Path dir = Files.createTempDirectory("pgtest");
		Files.writeString(dir.resolve("pw"), PASSWORD + "\n");
		// Hands the directory to the postgres user so it can read the password file and create the
		// data directory.
		if (ROOT) run(List.of("chown", "-R", "postgres", dir.toString()), dir);
		int port = freePort();
		String data = dir.resolve("data").toString();
		// Local socket logins are trusted while TCP logins need a scram password, which is the
		// path the JDBC tests take; --no-sync skips flushing to disk.
		run(asPostgres(bin + "/initdb", "-D", data, "-U", "postgres", "--pwfile=" + dir.resolve("pw"), "--auth-local=trust",
				"--auth-host=scram-sha-256", "-E", "UTF8", "--no-sync"), dir);
		String pgCtl = bin + "/pg_ctl";
		// This first url points at the built-in postgres database, because bridgedb does not exist
		// yet.
		TestServer s = new TestServer("jdbc:postgresql://127.0.0.1:" + port + "/postgres", "postgres", dir,
				asPostgres(pgCtl, "-D", data, "-m", "immediate", "stop"));
		// -w waits for start-up; -k puts the Unix socket in the temporary directory; fsync=off
		// trades durability for speed.
		run(asPostgres(pgCtl, "-D", data, "-l", dir.resolve("log").toString(), "-w", "start", "-o",
				"-p " + port + " -k " + dir + " -c listen_addresses=127.0.0.1 -c fsync=off"), dir);
		s.execute("create database bridgedb");
		// Same directory and stop command, with the url switched to the new database; the first
		// instance is dropped.
		return new TestServer(s.url.replace("/postgres", "/bridgedb"), s.user, dir, s.stop);
	}

	/** MariaDB as user "root" without password over TCP on 127.0.0.1. */
	static TestServer mariadb() throws Exception {
		String bin = Stream.of("/usr/sbin/mariadbd", "/usr/bin/mariadbd", "/usr/local/bin/mariadbd")
				.filter(f -> new File(f).canExecute()).findFirst().orElse(null);
		String install = Stream.of("/usr/bin/mariadb-install-db", "/usr/local/bin/mariadb-install-db")
				.filter(f -> new File(f).canExecute()).findFirst().orElse(null);
		Assumptions.assumeTrue(bin != null && install != null, "MariaDB binaries not installed");
		Path dir = Files.createTempDirectory("mariatest");
		String data = dir.resolve("data").toString();
		// Appended to both the install and the server command.
		List<String> user = ROOT ? List.of("--user=root") : List.of();
		List<String> cmd = new ArrayList<>(List.of(install, "--no-defaults", "--datadir=" + data,
				"--auth-root-authentication-method=normal", "--skip-test-db"));
		cmd.addAll(user);
		run(cmd, dir);
		int port = freePort();
		cmd = new ArrayList<>(List.of(bin, "--no-defaults", "--datadir=" + data, "--socket=" + dir.resolve("sock"),
				"--port=" + port, "--bind-address=127.0.0.1", "--pid-file=" + dir.resolve("pid"), "--skip-log-bin"));
		cmd.addAll(user);
		// No database in the url and no stop command; close destroys the process.
		TestServer s = new TestServer("jdbc:mariadb://127.0.0.1:" + port + "/", "root", dir, null);
		// Not awaited: the server is ready only once execute manages to connect.
		s.process = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(dir.resolve("log").toFile()).start();
		return s;
	}

	/** Runs SQL statements as the server's administrator, waiting for the server first. */
	void execute(String... sql) throws Exception {
		// Each attempt opens a new connection and runs every statement; on an SQLException it
		// retries every 200 ms.
		for (int i = 0;; i++) {
			try (Connection c = DriverManager.getConnection(url, user, user.equals("root") ? "" : PASSWORD);
				 Statement st = c.createStatement()) {
				for (String q : sql)
					st.execute(q);
				return;
			} catch (SQLException e) {
				// Throws once i passes 100 (the 102nd failure, about 20 s), when the server
				// process has died, or when the SQLState is set and outside class 08, connection
				// errors; a null SQLState is retried.
				if (i > 100 || process != null && !process.isAlive() || e.getSQLState() != null && !e.getSQLState().startsWith("08"))
					throw e;
				Thread.sleep(200);
			}
		}
	}

	/**
	 * Stops the server first, then removes the directory even if stopping failed.
	 */
	public void close() throws Exception {
		try {
			if (stop != null)
				run(stop, dir);
			if (process != null) {
				process.destroy();
				process.waitFor();
			}
		} finally {
			try (Stream<Path> files = Files.walk(dir)) {
				// Reverse order deletes files before their directories; failed deletions are
				// ignored.
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	/** Runs the bridge host runner on args; returns its exit code and the MIX text it printed. */
	static Object[] convert(Log log, String... args) throws Exception {
		// System.out is process-wide, so it is swapped for a UTF-8 buffer during the run and
		// restored in finally.
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			int rc = MIRNativeConvert.run(args, log);
			return new Object[] {rc, out.toString("UTF-8")};
		} finally {
			System.setOut(stdout);
		}
	}

	/**
	 * The default factory is not namespace-aware, so XPath uses plain element names.
	 */
	static Document parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	/** The text values an XPath expression selects, in document order, joined by commas. */
	static String values(Document doc, String xpath) throws Exception {
		// Attribute nodes give their value, elements have none and give their text content; an
		// empty selection yields the empty string.
		NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, doc, XPathConstants.NODESET);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < nodes.getLength(); i++)
			sb.append(i > 0 ? "," : "").append(nodes.item(i).getNodeValue() != null ? nodes.item(i).getNodeValue() : nodes.item(i).getTextContent());
		return sb.toString();
	}

	private static List<String> asPostgres(String... cmd) {
		List<String> l = new ArrayList<>();
		if (ROOT)
			l.addAll(List.of("runuser", "-u", "postgres", "--"));
		l.addAll(Arrays.asList(cmd));
		return l;
	}

	/**
	 * Output goes to cmd.log, overwritten by each command; a non-zero exit throws with that
	 * output.
	 */
	private static void run(List<String> cmd, Path dir) throws IOException, InterruptedException {
		File out = dir.resolve("cmd.log").toFile();
		Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).redirectOutput(out).start();
		if (p.waitFor() != 0)
			throw new IOException(cmd + " failed: " + Files.readString(out.toPath()));
	}

	/**
	 * Port 0 lets the system pick a free port; the socket is closed on return so the server can
	 * bind it.
	 */
	private static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			return s.getLocalPort();
		}
	}
}
