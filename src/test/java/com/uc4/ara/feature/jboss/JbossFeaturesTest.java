/*
 * Runs the jboss jobs end to end through FeatureRun against a server built from the sources under
 * stubs/jboss. A single @BeforeAll copies the template home into a temp folder, compiles the
 * sources against the JBoss API jars found on the test class path, packs them into the home's lib
 * folder and starts the server's main on a daemon thread at a free port. All tests then share that
 * home and port. Helpers put the home, address and admin login in front of a job's own arguments,
 * build WAR archives and write the line-per-value input files that the data source and queue jobs
 * read. Tests check return codes, printed messages and the files left under server/default.
 */
package com.uc4.ara.feature.jboss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.uc4.ara.feature.FeatureRun;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.Policy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.spi.ToolProvider;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.jboss.managed.api.ManagedProperty;
import org.jboss.metatype.api.values.MetaValue;
import org.jboss.profileservice.spi.ProfileService;
import org.jboss.security.SecurityContextAssociation;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jboss jobs through the program's start, against the JBoss stand-in of stubs/jboss: its home
 * is copied, its classes compiled into the home's lib/jboss-stand-in.jar (where the jobs load them
 * from), and its server started in-process.
 */
class JbossFeaturesTest {

	@TempDir
	static Path dir;
	/**
	 * Set once in startStandIn. The port stays a String because it is passed straight into job
	 * arguments and the server's -p option.
	 */
	static File home;
	static String port;
	/**
	 * Output of the latest run call. Each call overwrites it, so a check on it must follow the
	 * call it is about.
	 */
	String out;

	@BeforeAll
	static void startStandIn() throws Exception {
		Path template = Path.of("stubs/jboss/home");
		home = dir.resolve("jboss").toFile();
		// Files.walk yields the template root first and parents before their children, so each
		// folder is created (Files.copy makes an empty directory) before the files in it are
		// copied. Copying the root creates home itself.
		try (Stream<Path> files = Files.walk(template)) {
			for (Path p : files.collect(Collectors.toList())) {
				Files.copy(p, home.toPath().resolve(template.relativize(p).toString()), StandardCopyOption.COPY_ATTRIBUTES);
			}
		}
		// Makes sure lib exists before the jar is written into it; mkdirs leaves folders that the
		// template already had alone.
		for (String folder : new String[] { "lib", "client", "common/lib" }) {
			new File(home, folder).mkdirs();
		}
		// The class path is the jar or folder each named API class was loaded from, read from its
		// code source and joined with the platform separator. The sources therefore compile
		// against the same jars the tests run with.
		List<String> javac = new ArrayList<String>(Arrays.asList("-d", dir.resolve("classes").toString(), "-cp", Stream
				.of(ProfileService.class, ManagedProperty.class, MetaValue.class, SecurityContextAssociation.class)
				.map(c -> c.getProtectionDomain().getCodeSource().getLocation().getPath()).collect(Collectors.joining(File.pathSeparator))));
		// Every .java file under stubs/jboss, at any depth, is added as a source.
		try (Stream<Path> files = Files.walk(Path.of("stubs/jboss"))) {
			files.filter(p -> p.toString().endsWith(".java")).forEach(p -> javac.add(p.toString()));
		}
		// ToolProvider runs javac inside this JVM. A non-zero exit fails the setup, and with it
		// every test in the class.
		assertEquals(0, ToolProvider.findFirst("javac").get().run(System.out, System.err, javac.toArray(new String[0])));
		File jar = new File(home, "lib/jboss-stand-in.jar");
		// -C switches into the classes folder, so the entries are stored by package path and not
		// under the temp path.
		assertEquals(0, ToolProvider.findFirst("jar").get().run(System.out, System.err, "cf", jar.getPath(), "-C", dir.resolve("classes").toString(), "."));
		port = freePort();
		// The parent is the platform class loader, so the server's classes resolve from the jar
		// and the JDK and not from the test class path.
		URLClassLoader loader = new URLClassLoader(new java.net.URL[] { jar.toURI().toURL() }, ClassLoader.getPlatformClassLoader());
		Thread server = new Thread(() -> {
			try {
				// main gets the home plus -p and the port. A reflective failure is thrown on the
				// server thread, not in the test, and shows up as the port never opening.
				loader.loadClass("jboss.JbossServer").getMethod("main", String[].class).invoke(null, (Object) new String[] { home.getPath(), "-p", port });
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
		// As a daemon, the thread doesn't keep the JVM alive once the tests are done.
		server.setDaemon(true);
		server.start();
		// Blocks until the server accepts connections, for up to 100 tries 100 ms apart, about 10
		// seconds.
		waitForPort(port, true);
	}

	/**
	 * Binding port 0 lets the operating system pick a free port. The socket is closed on return,
	 * so the number is free again for the server to bind.
	 */
	static String freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return String.valueOf(socket.getLocalPort());
		}
	}

	/**
	 * Polls with a TCP connect to 127.0.0.1. With open true it returns on the first accepted
	 * connect, and with open false on the first refused one. After 100 attempts with 100 ms sleeps
	 * (about 10 s) it throws an AssertionError naming the state it waited for.
	 */
	static void waitForPort(String port, boolean open) throws Exception {
		for (int i = 0; i < 100; i++) {
			try (Socket s = new Socket("127.0.0.1", Integer.parseInt(port))) {
				if (open) {
					return;
				}
			} catch (java.io.IOException e) {
				if (!open) {
					return;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("port " + port + (open ? " not open" : " still open"));
	}

	private int run(String feature, String... args) {
		// The argument array is jboss, the feature, then args. The output goes into out and the
		// return code is returned.
		FeatureRun run = FeatureRun.run(Stream.concat(Stream.of("jboss", feature), Stream.of(args)).toArray(String[]::new));
		out = run.out;
		return run.rc;
	}

	/** A job whose first parameters are the home, the server's address and the admin user. */
	private int onServer(String feature, String... args) {
		return run(feature, Stream.concat(Stream.of(home.getPath(), "127.0.0.1", port, "admin", "admin"), Stream.of(args)).toArray(String[]::new));
	}

	private File deployed(String name) {
		// Deployments land in the default profile's deploy folder. A name with a slash reaches
		// inside an exploded deployment, as shop.war/index.html does.
		return new File(home, "server/default/deploy/" + name);
	}

	private static File war(String name, String content) throws Exception {
		// Writes a zip with a single index.html entry holding content at the temp root. Reusing a
		// name overwrites the earlier archive.
		File war = dir.resolve(name).toFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(war))) {
			zip.putNextEntry(new ZipEntry("index.html"));
			zip.write(content.getBytes());
		}
		return war;
	}

	/** An input file of the data source and queue jobs: its values, one a line. */
	private static String input(String name, String... values) throws Exception {
		Path file = dir.resolve(name);
		// Each input file starts with home, address and port, then the job's values. Files.write
		// replaces an existing file, which the replace tests rely on when they rewrite the same
		// input name.
		Files.write(file, Stream.concat(Stream.of(home.getPath(), "127.0.0.1", port), Stream.of(values)).collect(Collectors.toList()));
		return file.toString();
	}

	@Test
	void checkServerStatus() {
		// The program starts in a fresh JVM, where the security manager reads the policy that
		// CheckServerStatus names; in this one an earlier test may have loaded the policy already.
		System.setProperty("java.security.policy", getClass().getClassLoader().getResource("resources/java.policy").toString());
		// With the installed policy cleared, a later lookup builds it afresh from the property
		// that was just set.
		Policy.setPolicy(null);
		try {
			assertEquals(0, onServer("CheckServerStatus"));
			assertTrue(out.contains("JBoss is running"), out);
		} finally {
			// Whatever security manager the run left installed is removed, so it can't restrict
			// the later tests in this JVM.
			System.setSecurityManager(null);
		}
	}

	@Test
	void deployStopStartUpdateAndUndeployAnApplication() throws Exception {
		String war = war("shop.war", "v1").getPath();
		// The four flags after the archive path are all no. The name shop comes out deployed as
		// shop.war, so the extension is added.
		assertEquals(0, onServer("DeployApplication", "shop", war, "no", "no", "no", "no"));
		assertTrue(deployed("shop.war").isFile());
		// With the second flag yes while shop.war is already deployed, the job returns 2.
		assertEquals(2, onServer("DeployApplication", "shop.war", war, "no", "yes", "no", "no"));
		assertEquals(0, onServer("StopApplication", "shop.war"));
		assertEquals(0, onServer("StartApplication", "shop.war"));
		// An unknown deployment gives 999 and passes on the server's "No such deployment" message.
		assertEquals(999, onServer("StartApplication", "nothing.war"));
		assertTrue(out.contains("No such deployment"), out);

		// With the last two flags yes the new archive replaces shop.war, which is then exploded,
		// as reading shop.war/index.html shows.
		assertEquals(0, onServer("DeployApplication", "shop", war("shop2.war", "v2").getPath(), "no", "no", "yes", "yes"));
		assertEquals("v2", Files.readString(deployed("shop.war/index.html").toPath()));

		assertEquals(0, onServer("UndeployApplication", "shop.war", "yes"));
		assertFalse(deployed("shop.war").exists());
		// A second undeploy of a missing deployment gives 2 with yes and 0 with no.
		assertEquals(2, onServer("UndeployApplication", "shop.war", "yes"));
		assertEquals(0, onServer("UndeployApplication", "shop.war", "no"));
	}

	@Test
	void aRefusedLoginFails() throws Exception {
		// Uses run rather than onServer so that the password can be wrong. The job then returns
		// 999 and prints the authentication failure.
		assertEquals(999, run("StopApplication", home.getPath(), "127.0.0.1", port, "admin", "wrong", "shop.war"));
		assertTrue(out.contains("Failed to authenticate"), out);
	}

	@Test
	void deployAndUndeployAFileInTheFarm() throws Exception {
		Path file = dir.resolve("jms-service.xml");
		Files.writeString(file, "<server/>");
		// A capital "Yes" in the first flag is accepted and sends the file to the farm folder
		// instead of deploy. The name orders takes the -service.xml ending of jms-service.xml,
		// giving orders-service.xml.
		assertEquals(0, onServer("DeployFile", "orders", file.toString(), "Yes", "no", "no"));
		assertTrue(new File(home, "server/default/farm/orders-service.xml").isFile());
		assertEquals(0, onServer("UnDeployFile", "orders-service.xml", "yes"));
		assertFalse(new File(home, "server/default/farm/orders-service.xml").exists());
		// Undeploying the removed farm file again with yes gives 2.
		assertEquals(2, onServer("UnDeployFile", "orders-service.xml", "yes"));
	}

	@Test
	void anXmlFileWithoutADashTakesItsExtension() throws Exception {
		// The folder my-dir has a dash but the file name queue.xml doesn't, so only the plain .xml
		// ending is kept: myqueue.xml.
		Path file = Files.createDirectories(dir.resolve("my-dir")).resolve("queue.xml");
		Files.writeString(file, "<server/>");
		assertEquals(0, onServer("DeployFile", "myqueue", file.toString(), "no", "no", "no"));
		assertTrue(deployed("myqueue.xml").isFile());
	}

	@Test
	void createReplaceAndDeleteDatasources() throws Exception {
		// Index 0 is the data source name and 1 and 2 are the yes/no flags changed below. Index 3
		// picks the element: LocalTx gives local-tx-datasource and NoTx gives no-tx-datasource.
		// Index 6 is the URL and index 9 holds comma-separated key=value connection properties.
		String[] tx = { "ShopDS", "no", "no", "LocalTx", "org.h2.Driver", "Hypersonic SQL", "jdbc:h2:mem:shop", "20", "5", "a=1, b=2" };
		// After the input file come the admin user and password, then the data source user and
		// password; sa ends up as user-name in the XML.
		assertEquals(0, run("CreateTxDatasource", "dummy", input("tx.txt", tx), "admin", "admin", "sa", "secret"));
		String ds = Files.readString(deployed("ShopDS-ds.xml").toPath());
		assertTrue(ds.contains("<local-tx-datasource>") && ds.contains("<user-name>sa</user-name>")
				&& ds.contains("<connection-property name=\"b\">2</connection-property>"), ds);
		assertTrue(out.contains("Created data source successfully"), out);

		// Flag 1 yes while ShopDS-ds.xml exists gives 2. Flag 2 yes (with flag 1 back at no)
		// replaces the file instead, here switching it to NoTx.
		tx[1] = "yes";
		assertEquals(2, run("CreateTxDatasource", "dummy", input("tx.txt", tx), "admin", "admin", "sa", "secret"));
		tx[1] = "no";
		tx[2] = "yes";
		tx[3] = "NoTx";
		assertEquals(0, run("CreateTxDatasource", "dummy", input("tx.txt", tx), "admin", "admin", "sa", "secret"));
		assertTrue(Files.readString(deployed("ShopDS-ds.xml").toPath()).contains("<no-tx-datasource>"));

		// The XA job leaves the unused fields empty. Its last value becomes an
		// xa-datasource-property, and an empty data source password is accepted.
		String xa = input("xa.txt", "ShopXA", "no", "no", "", "org.h2.jdbcx.JdbcDataSource", "", "", "", "", "URL=jdbc:h2:mem:xa");
		assertEquals(0, run("CreateXADatasource", "dummy", xa, "admin", "admin", "sa", ""));
		assertTrue(Files.readString(deployed("ShopXA-ds.xml").toPath()).contains("<xa-datasource-property name=\"URL\">jdbc:h2:mem:xa<"));
		assertTrue(out.contains("Data source created successfully"), out);

		// DeleteDatasource takes the bare name (ShopDS, with -ds.xml added) or the full file name
		// (ShopXA-ds.xml). Deleting again with yes gives 2.
		assertEquals(0, onServer("DeleteDatasource", "ShopDS", "yes"));
		assertFalse(deployed("ShopDS-ds.xml").exists());
		assertEquals(2, onServer("DeleteDatasource", "ShopDS", "yes"));
		assertEquals(0, onServer("DeleteDatasource", "ShopXA-ds.xml", "yes"));
	}

	@Test
	void aFailedReplaceKeepsTheOldDatasource() throws Exception {
		String[] tx = { "KeptDS", "no", "no", "LocalTx", "org.h2.Driver", "Hypersonic SQL", "jdbc:h2:mem:kept", "20", "5", "" };
		assertEquals(0, run("CreateTxDatasource", "dummy", input("kept.txt", tx), "admin", "admin", "sa", "secret"));
		tx[2] = "yes";
		// "no pairs" holds no key=value pair, so the replace fails with 999, and the read below
		// shows that KeptDS-ds.xml still holds the first URL.
		tx[9] = "no pairs";
		assertEquals(999, run("CreateTxDatasource", "dummy", input("kept.txt", tx), "admin", "admin", "sa", "secret"));
		assertTrue(Files.readString(deployed("KeptDS-ds.xml").toPath()).contains("jdbc:h2:mem:kept"));
	}

	@Test
	void aPropertyValueMayHoldAnEqualsSign() throws Exception {
		// Only the first = separates the property name from its value, so the URL keeps the later
		// ";MODE=" part together with its own =.
		String xa = input("url.txt", "UrlXA", "no", "no", "", "org.h2.jdbcx.JdbcDataSource", "", "", "", "", "URL=jdbc:h2:mem:xa;MODE=Oracle");
		assertEquals(0, run("CreateXADatasource", "dummy", xa, "admin", "admin", "sa", ""));
		assertTrue(Files.readString(deployed("UrlXA-ds.xml").toPath()).contains("<xa-datasource-property name=\"URL\">jdbc:h2:mem:xa;MODE=Oracle<"));
	}

	@Test
	void createAndDeleteAQueue() throws Exception {
		// After home, address and port the values are: a name, the service name OrdersQueue, the
		// kind Queue, three yes/no flags at indexes 3 to 5, and more fields, of which index 8 (10)
		// becomes maxDeliveryAttempts.
		String queue = input("queue.txt", "Orders", "OrdersQueue", "Queue", "no", "no", "no", "", "", "10", "", "", "", "", "", "");
		// Both queue tests write a companion file before the run, named like the input file with
		// .xml added, holding just two double quotes.
		Files.writeString(Path.of(queue + ".xml"), "\"\"");
		assertEquals(0, run("CreateMessageQueueTopic", "dummy", queue, "admin", "admin"));
		assertTrue(out.contains("Queue or Topic created successfully"), out);
		String service = Files.readString(deployed("OrdersQueue-service.xml").toPath());
		assertTrue(service.contains("QueueService") && service.contains("<attribute name=\"maxDeliveryAttempts\">10<"), service);
		assertFalse(service.contains("securityConfig"), service);

		assertEquals(0, onServer("DeleteMessageQueueTopic", "OrdersQueue", "yes"));
		assertFalse(deployed("OrdersQueue-service.xml").exists());
		// Deleting the removed queue again with yes gives 2.
		assertEquals(2, onServer("DeleteMessageQueueTopic", "OrdersQueue", "yes"));
	}

	@Test
	void aFailedReplaceKeepsTheOldQueue() throws Exception {
		String[] queue = { "Kept", "KeptQueue", "Queue", "no", "no", "no", "", "", "10", "", "", "", "", "", "" };
		// The companion file is written for kept-queue.txt first. The input() call on the next
		// line rewrites that input file with the same values.
		Files.writeString(Path.of(input("kept-queue.txt", queue) + ".xml"), "\"\"");
		assertEquals(0, run("CreateMessageQueueTopic", "dummy", input("kept-queue.txt", queue), "admin", "admin"));
		// With index 5 set to yes and index 6 to many, the second create fails with 999, and the
		// first service file keeps maxDeliveryAttempts 10.
		queue[5] = "yes";
		queue[6] = "many";
		assertEquals(999, run("CreateMessageQueueTopic", "dummy", input("kept-queue.txt", queue), "admin", "admin"));
		assertTrue(Files.readString(deployed("KeptQueue-service.xml").toPath()).contains("<attribute name=\"maxDeliveryAttempts\">10<"));
	}

	@Test
	void startAndStopTheServerWithItsScripts() throws Exception {
		String other = freePort();
		// run.sh is started with -p and a second free port, so this server doesn't collide with
		// the one the other tests share.
		assertEquals(0, run("StartServer", home.getPath(), "", "", "", "", "sh run.sh -p " + other, "60"));
		assertTrue(out.contains("Server started successfully"), out);
		// StopServer runs shutdown.sh against the second server's port. waitForPort then waits
		// until that port refuses connections.
		assertEquals(0, run("StopServer", home.getPath(), "sh shutdown.sh", "127.0.0.1", other, "admin", "admin"));
		waitForPort(other, false);
	}

	@Test
	void snapshotAndCompareTheServer() throws Exception {
		File conf = new File(home, "server/default/conf/jboss-service.xml");
		Files.writeString(conf.toPath(), "<server/>");
		String archive = dir.resolve("archive").toString();
		// Writes archive/g1/snap.xml, which lists files of home with a hash attribute.
		assertEquals(0, run("CreateJbossSnapshot", archive, home.getPath(), "server", "default", "", "NULL", ".*/log", "g1"));
		assertTrue(Files.readString(Path.of(archive, "g1", "snap.xml")).contains("<file hash="));

		// With NULL in the slot after g1, the compare writes OverviewSnap.xml in g1 with each
		// file's state and no hashes. With a name there (s1, s2) it prints Result-Status and
		// writes into g1/<name>.
		assertEquals(0, run("CompareJbossSnapshot", archive, "NULL", ".*/log", "g1", "NULL", "r1", "http://rm"));
		String overview = Files.readString(Path.of(archive, "g1", "OverviewSnap.xml"));
		assertTrue(overview.contains("state=\"equal\"") && !overview.contains("hash="), overview);

		assertEquals(0, run("CompareJbossSnapshot", archive, "NULL", ".*/log", "g1", "s1", "r1", "http://rm"));
		assertTrue(out.contains("Result-Status: Consistent"), out);
		// Changing jboss-service.xml after the snapshot makes the next compare Inconsistent and
		// marks that file as different in CompareSnap.xml.
		Files.writeString(conf.toPath(), "<server><mbean/></server>");
		assertEquals(0, run("CompareJbossSnapshot", archive, "NULL", ".*/log", "g1", "s2", "r1", "http://rm"));
		assertTrue(out.contains("Result-Status: Inconsistent"), out);
		String compare = Files.readString(Path.of(archive, "g1", "s2", "CompareSnap.xml"));
		assertTrue(compare.contains("name=\"jboss-service.xml\"") && compare.contains("state=\"different\""), compare);
	}
}
