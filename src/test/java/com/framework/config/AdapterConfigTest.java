/*
 * Starts the adapter framework from edited copies of config/adapter/monitor.xml written to
 * temporary files. It checks that a start with no queue manager ends by releasing the
 * configuration manager. It also drives EsbSecurityImpl4Province and EsbSecurityImpl4City through
 * key generation and storage, MAC computation, and PIN encryption and verification, including the
 * return codes of refusals. startLogAndCache, ready, read and write are public for use by other
 * test classes.
 */
package com.framework.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.framework.exception.EsbException;
import com.framework.security.EsbSecurityFactory;
import com.framework.security.EsbSecurityImpl4City;
import com.framework.security.EsbSecurityImpl4Province;
import com.framework.security.IEsbSecurity;
import com.framework.security.WorkKey;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * the message-adapter framework's shipped monitoring configuration (config/adapter/monitor.xml) through
 * ConfigManager.initFramework, and the encryption machines it names (EsbSecurity.EncryMachine)
 * through the code's security classes over the JNI libraries of stubs/src/main/native.
 */
public class AdapterConfigTest {

	@BeforeClass
	public static void errorDescriptions() throws Exception {
		com.util.log.Log.setLibFile("config/loglibrary.properties");
	}

	@Test(timeout = 60000)
	public void monitorEndsAsTheCodeEndsWithoutQueueManager() throws Exception {
		// no queue manager on this machine: the error handler's MQ connect fails, the adapter
		// releases what it started and initFramework returns (no System.exit, no endless loop)
		resetLog();
		// Swaps port 1414 for a port just found free, so the error handler's connect meets no
		// listener.
		String xml = read("config/adapter/monitor.xml").replace("<Port>1414</Port>", "<Port>" + freePort() + "</Port>");
		ConfigManager.initFramework(write(xml).toURI().toString());
		try {
			ConfigManager.getInstance();
			// Once the manager is released, getInstance throws instead of returning, and the
			// return code is checked below.
			fail("the configuration manager is released");
		} catch (EsbException released) {
			assertEquals("E000A001", released.getReturnCode());
		}
	}

	@Test(timeout = 60000)
	public void encryptionMachinesGenerateAndStoreWorkingKeys() throws Exception {
		resetLog();
		startLogAndCache("");
		IEsbSecurity province = EsbSecurityFactory.getSecurityInstance();
		assertTrue(province instanceof EsbSecurityImpl4Province);
		WorkKey key = province.generateWorkKey(null, "0571");
		assertTrue(province.storeWorkKey(null, "0571", key));
		byte[] data = "0200|6222020200112233445|000000010000".getBytes("GB18030");
		String mac = province.computeMac(null, "0571", data, "GB18030");
		assertTrue(mac, mac.matches("[0-9A-F]{16}"));
		assertEquals(mac, province.computeMac(null, "0571", data, "GB18030"));
		// The MAC stays the same for the same data and application, and differs once the data
		// changes.
		assertNotEquals(mac, province.computeMac(null, "0571", "0200|changed".getBytes("GB18030"), "GB18030"));
		String block = province.encryPin(null, "0571", "123456", "6222020200112233445");
		assertTrue(block, block.matches("[0-9A-F]{16}"));
		// a key whose check value does not match is refused by the machine
		WorkKey bad = province.generateWorkKey(null, "0572");
		// Only the first 16 characters of the generated MAC key survive; the rest is overwritten.
		bad.setMacKey(bad.getMacKey().substring(0, 16) + "0000000000000000");
		assertRefused("E000A504", () -> province.storeWorkKey(null, "0572", bad));
		// no keys stored for an application: the machine refuses and computeMac gives no MAC
		assertRefused("E000A507", () -> province.computeMac(null, "0999", data, "GB18030"));

		EsbSecurityImpl4City city = EsbSecurityImpl4City.getInstance();
		WorkKey cityKey = city.generateWorkKey(null, "0571");
		assertTrue(city.storeWorkKey(null, "0571", cityKey));
		String cityMac = city.computeMac(null, "0571", data, "GB18030");
		assertTrue(cityMac, cityMac.matches("[0-9A-F]{16}"));
		String offset = city.generatepinoffset(null, "6222020200112233445", "01", "02");
		// Treats the first six characters of generatepinoffset's result as the PIN, and the rest
		// as the offset handed to verifyPin.
		String pin = offset.substring(0, 6);
		String encoded = city.encryPin(null, "0571", pin, "6222020200112233445");
		assertTrue(city.verifyPin(null, "0571", encoded, "6222020200112233445", "01", "02", offset.substring(6)));
		// Picks whichever of 111111 and 222222 differs from the real PIN, so this block never
		// matches.
		String other = city.encryPin(null, "0571", pin.equals("111111") ? "222222" : "111111", "6222020200112233445");
		assertRefused("E000A509", () -> city.verifyPin(null, "0571", other, "6222020200112233445", "01", "02", offset.substring(6)));
	}

	interface Call {
		Object run() throws Exception;
	}

	static void assertRefused(String code, Call call) throws Exception {
		try {
			call.run();
			fail("refused with " + code);
		} catch (EsbException e) {
			assertEquals(code, e.getReturnCode());
		}
	}

	/** Starts monitor.xml's adapter with only Log and CacheManager loaded, extra sections added. */
	public static void startLogAndCache(String sections) throws Exception {
		// Cuts the load sequence to Log and CacheManager and puts the extra sections just before
		// </Config>. The dot in replaceAll does not match line breaks, so the LoadSequence element
		// must sit on one line.
		String xml = read("config/adapter/monitor.xml")
				.replaceAll("<LoadSequence>.*</LoadSequence>", "<LoadSequence>Log,CacheManager</LoadSequence>")
				.replace("</Config>", sections + "</Config>");
		String config = write(xml).toURI().toString();
		// initFramework runs on a daemon thread, so it cannot keep the JVM alive, while this
		// thread polls ready() every 50 ms; the loop has no limit of its own.
		Thread t = new Thread(() -> ConfigManager.initFramework(config));
		t.setDaemon(true);
		t.start();
		while (!ready()) {
			Thread.sleep(50);
		}
	}

	public static boolean ready() {
		try {
			// getInstance throws EsbException until the framework is up, and that counts as not
			// ready yet.
			return ConfigManager.getInstance().get("CacheManager.Instance") != null;
		} catch (EsbException notYet) {
			return false;
		}
	}

	static void resetLog() throws Exception {
		// Clears the static IBMLog field by reflection, so a test does not reuse a log that an
		// earlier test in the same JVM set.
		Field f = com.util.log.Log.class.getDeclaredField("IBMLog");
		f.setAccessible(true);
		f.set(null, null);
	}

	static int freePort() throws Exception {
		// Port 0 makes the system pick an unused port; the socket closes on return, which leaves
		// that port unbound.
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	public static String read(String path) throws Exception {
		// Reads the path relative to the working directory, as UTF-8.
		return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
	}

	public static File write(String xml) throws Exception {
		File f = File.createTempFile("adapter", ".xml");
		// Each temporary file is removed when the JVM exits.
		f.deleteOnExit();
		Files.write(f.toPath(), xml.getBytes("UTF-8"));
		return f;
	}
}
