package devicestandin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.ibm.gbs.ai.portal.app.client.common.balance.IBalanceTool;
import com.ibm.gbs.ai.portal.app.client.common.rfreader.SerialCommTool;
import com.ibm.gbs.ai.portal.framework.client.properties.DigitalWeightConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.properties.RFReaderConfigProperties;

import companyserver.ClientHarness;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The scales' and the card devices' frames from the serial device stand-in, over pseudo-terminals,
 * through the client's own serial code (BalanceFactory / XK3190BalanceTool / BalanceReder and
 * SerialCommTool / RFReaderService / RFSenderService).
 */
public class SerialDevicesTest {

	private static final String CARD = "E20000172211010218905459";

	private static File dir;

	@BeforeClass
	public static void devices() throws Exception {
		File install = ClientHarness.platform();
		ClientHarness.caches();
		// The card devices' settings drop the install path's leading "/" at each use (a Windows
		// habit), which the program, started from "/", does not notice; here the path is given
		// relative to the working directory.
		RFReaderConfigProperties.getInstance();
		Field path = RFReaderConfigProperties.class.getDeclaredField("configPath");
		path.setAccessible(true);
		// For example, with /home/u/proj as the working directory and /home/u/proj/build/install
		// as the install, this gives "build/install/".
		path.set(null, Paths.get("").toAbsolutePath().relativize(install.toPath()) + "/");
		dir = Files.createTempDirectory("serial").toFile();
		// weigh uses a scale type as its port name, so the first three names must be balance
		// types.
		String[] names = { "OLD", "DYN", "DYNREC", "reader", "sender" };
		StringBuilder ports = new StringBuilder();
		for (String name : names) {
			// The ports are joined with ":", the separator this property's list uses.
			ports.append(ports.length() == 0 ? "" : ":").append(port(name));
			// The weight and card values written here are the ones the tests assert.
			control(name, "weight=12.5\ncard=" + CARD + "\nwebsite=210001\ntype=1\ncp=123456789012\n");
			final String[] args = { name, port(name), control(name).getPath() };
			Thread t = new Thread(() -> {
				try {
					SerialDevice.main(args);
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			// Daemon threads, so the devices do not keep the JVM alive once the tests end.
			t.setDaemon(true);
			t.start();
		}
		// the serial library lists only these ports (a pseudo-terminal is not found by its scan)
		System.setProperty("gnu.io.rxtx.SerialPorts", ports.toString());
		for (String name : names) {
			// Waits up to 5 s for each pseudo-terminal to appear.
			for (int i = 0; i < 50 && !new File(port(name)).exists(); i++) {
				Thread.sleep(100);
			}
		}
		Thread.sleep(500);
		CommonConfig.getInstance().setUseDitalWeight(true);
	}

	private static String port(String name) {
		return new File(dir, "tty" + name).getPath();
	}

	private static File control(String name) {
		return new File(dir, name + ".properties");
	}

	private static void control(String name, String text) throws Exception {
		File f = control(name);
		long before = f.lastModified();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(text.getBytes("ISO-8859-1"));
		}
		// The time is moved at least 1 s past the previous value, so even two writes within the
		// same second show a new modification time.
		f.setLastModified(Math.max(System.currentTimeMillis(), before + 1000));
	}

	/** The weight the client reads from a scale of this type, as the Settings dialog's button does. */
	private static float weigh(String type) throws Exception {
		CommonConfig.getInstance().setBalanceType(type);
		DigitalWeightConfigProperties.getInstance().setProperty("TYPE", type);
		DigitalWeightConfigProperties.getInstance().setProperty("PORT", port(type));
		// The previous scale is released first, so the tool created next is built for this type
		// and port.
		BalanceFactory.releaseBalance();
		IBalanceTool tool = BalanceFactory.createBalanceTool();
		float weight = 0;
		// Up to 40 reads 250 ms apart (10 s); a reading of zero or less, or -99.99, counts as no
		// weight yet.
		for (int i = 0; i < 40 && (weight <= 0 || Math.abs(weight + 99.99f) < 0.001); i++) {
			// At reads 0, 10, 20 and 30 the record is written again.
			if ("DYNREC".equals(type) && i % 10 == 0) {
				// a parcel put on the recording scale
				control(type, "weight=12.5\n");
			}
			Thread.sleep(250);
			weight = tool.getCurrentWeight();
		}
		return weight;
	}

	@Test
	public void eachScaleTypesFrameGivesTheWeight() throws Exception {
		assertEquals(12.5f, weigh("OLD"), 0.001f);
		assertEquals(12.5f, weigh("DYN"), 0.001f);
		assertEquals(12.5f, weigh("DYNREC"), 0.001f);
		BalanceFactory.releaseBalance();
	}

	@Test
	public void recordingScaleWithoutANewRecordGivesZero() throws Exception {
		try {
			assertEquals(12.5f, weigh("DYNREC"), 0.001f);
			// no parcel put on the scale since: no record at the next index
			assertEquals(0f, BalanceFactory.createBalanceTool().getCurrentWeight(), 0.001f);
		} finally {
			BalanceFactory.releaseBalance();
			// a record left waiting for the next opening's first read, as at the start
			control("DYNREC", "weight=12.5\n");
			// The pause lets the device take the record before the next test.
			Thread.sleep(500);
		}
	}

	@Test
	public void cardReaderAndSender() throws Exception {
		// opening a card device opens the scale too (RFReaderSupport.initBalance)
		CommonConfig.getInstance().setBalanceType("OLD");
		DigitalWeightConfigProperties.getInstance().setProperty("TYPE", "OLD");
		DigitalWeightConfigProperties.getInstance().setProperty("PORT", port("OLD"));
		BalanceFactory.releaseBalance();
		// 9600 baud, 8 data bits, 1 stop bit, parity 0; 0 means success.
		assertEquals(0, SerialCommTool.setReaderConfig(port("reader"), 9600, 8, 1, 0));
		assertEquals(0, SerialCommTool.openReader());
		Map<String, String> card = SerialCommTool.getReaderDataMap();
		assertNotNull(card);
		assertEquals(CARD, card.get("cardCode"));
		assertEquals("210001", card.get("webSitCode"));
		// The "CP" prefix comes from the parser: the control file gives only 123456789012.
		assertEquals("CP123456789012", card.get("CP"));

		// a card whose code is not 24 characters long is refused by the reader's parser
		control("reader", "card=E2000017221101021890545\nwebsite=210001\ntype=1\ncp=1\n");
		Thread.sleep(300);
		assertNull(SerialCommTool.getReaderDataMap());
		SerialCommTool.closeReader();

		assertEquals(0, SerialCommTool.setSenderConfig(port("sender"), 9600, 8, 1, 0));
		assertEquals(0, SerialCommTool.openSender());
		// setCP gives back the code of the card it wrote to.
		assertEquals(CARD, SerialCommTool.setCP("CP210987654321"));
		SerialCommTool.closeSender();
	}

	@Test
	public void absentDeviceGivesTheCodesError() throws Exception {
		assertEquals(1, SerialCommTool.testReader(new File(dir, "ttyNone").getPath(), 9600, 8, 1, 0));
	}
}
