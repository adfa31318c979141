// Stands in for the serial devices: the scales and the RFID card reader and sender (device on a pseudo-terminal).
package devicestandin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Stand-in for the serial devices the client reads through gnu.io: the electronic scales
 * (app.client.common.balance, one frame format per balance type OLD, DYN and DYNREC) and the RFID
 * card reader and card sender (app.client.common.rfreader). It holds one end of a pseudo-terminal
 * pair that socat makes; the other end is linked under the port name the client's settings give
 * (for instance /dev/ttyUSB0, which the serial library lists like a USB serial adapter).
 * <p>
 * Usage: {@code SerialDevice <OLD|DYN|DYNREC|reader|sender> <port> [control file] [key=value...]}.
 * Values: {@code weight} (kg) for a scale; {@code card} (24 characters), {@code website},
 * {@code type} and {@code cp} for a card. They come from the command line and from the control
 * file (a properties file, read again whenever it changes). A change of the file is a new weighing
 * for a scale and a new swipe for the card reader.
 */
public class SerialDevice {

	private final String type;
	private final File control;
	private final Properties values = new Properties();
	private long controlStamp = -1;
	/** A swipe the reader has not yet answered a read command with. */
	private boolean swiped = true;
	/** When the current DYN weighing started, for its unstable first half second. */
	private long weighingStart = System.currentTimeMillis();
	private int records;

	SerialDevice(String type, File control) {
		this.type = type;
		this.control = control;
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: SerialDevice <OLD|DYN|DYNREC|reader|sender> <port> [control file] [key=value...]");
			System.exit(2);
		}
		File control = null;
		SerialDevice device = new SerialDevice(args[0], null);
		for (int i = 2; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			if (eq > 0) {
				device.values.setProperty(args[i].substring(0, eq), args[i].substring(eq + 1));
			} else {
				control = new File(args[i]);
			}
		}
		device = device.withControl(control);
		String port = args[1];
		// the device's own end, named where the serial library's scan of /dev does not list it
		String end = new File(System.getProperty("java.io.tmpdir"), "serial-device-" + new File(port).getName()).getPath();
		Process socat = new ProcessBuilder("socat", "PTY,link=" + port + ",raw,echo=0",
				"PTY,link=" + end + ",raw,echo=0").inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(socat::destroy));
		for (int i = 0; i < 50 && !new File(end).exists(); i++) {
			Thread.sleep(100);
		}
		System.out.println("serial " + device.type + " device on " + port);
		// The port's end is held open here too: socat ends when the last user of a side closes it,
		// as the client does after each use.
		try (InputStream held = new FileInputStream(port); OutputStream out = new FileOutputStream(end);
				InputStream in = new FileInputStream(end)) {
			device.run(in, out);
		}
	}

	private SerialDevice withControl(File control) {
		SerialDevice device = new SerialDevice(type, control);
		device.values.putAll(values);
		return device;
	}

	void run(InputStream in, OutputStream out) throws IOException, InterruptedException {
		if ("reader".equals(type) || "sender".equals(type)) {
			answerCommands(in, out);
			return;
		}
		while (true) {
			boolean changed = reload();
			String frame = scaleFrame(changed);
			if (frame != null) {
				out.write(frame.getBytes(StandardCharsets.ISO_8859_1));
				out.flush();
			}
			Thread.sleep(200);
		}
	}

	/** Reads the control file again when it changed; a change starts a new weighing or swipe. */
	private boolean reload() throws IOException {
		if (control == null || !control.exists() || control.lastModified() == controlStamp) {
			return false;
		}
		controlStamp = control.lastModified();
		try (InputStream in = new FileInputStream(control)) {
			values.load(in);
		}
		swiped = true;
		weighingStart = System.currentTimeMillis();
		return true;
	}

	/**
	 * The frame a scale of this type sends now, or null when it sends nothing.
	 * <ul>
	 * <li>OLD (XK3190 continuous output): "=" and the seven-character weight backwards, e.g.
	 * "=05.2100" for 12.50 kg.</li>
	 * <li>DYN (dynamic scale): STX, three status characters (the third has bit 2 set when the
	 * weight is stable), six characters, the weight in hundredths as six digits, CR.</li>
	 * <li>DYNREC (recording scale): one record line per weighing, ending in the weight and "kg".</li>
	 * </ul>
	 */
	String scaleFrame(boolean newWeighing) {
		float weight = Float.parseFloat(values.getProperty("weight", "0"));
		if ("OLD".equals(type)) {
			return "=" + new StringBuilder(String.format("%07.2f", weight)).reverse();
		}
		if ("DYN".equals(type)) {
			boolean stable = System.currentTimeMillis() - weighingStart > 500;
			return "\u000200" + (stable ? '4' : '0') + "000000"
					+ String.format("%06d", Math.round(weight * 100)) + "\r";
		}
		if ("DYNREC".equals(type) && (newWeighing || records == 0)) {
			records++;
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			return String.format("%04d %s %10.2fkg\r\n", records, time, weight);
		}
		return null;
	}

	/** Card reader and sender: commands come as "(" code data ")", see RFReaderSupport. */
	private void answerCommands(InputStream in, OutputStream out) throws IOException {
		StringBuilder command = new StringBuilder();
		int b;
		while ((b = in.read()) >= 0) {
			if (b == '(') {
				command.setLength(0);
			} else if (b == ')') {
				reload();
				String answer = answer(command.toString());
				if (answer != null) {
					out.write(answer.getBytes(StandardCharsets.ISO_8859_1));
					out.flush();
				}
			} else {
				command.append((char) b);
			}
		}
	}

	/** The device's answer to one command, or null when it answers nothing. */
	String answer(String command) {
		String card = values.getProperty("card", "");
		if (command.startsWith("2B")) {
			if (card.isEmpty()) {
				return null;
			}
			if ("sender".equals(type)) {
				// the card lying on the sender
				return "(ID=" + card + ",PC=" + values.getProperty("cp", "") + ")";
			}
			if (!swiped) {
				return null;
			}
			swiped = false;
			return card + "," + values.getProperty("website", "") + "," + values.getProperty("type", "")
					+ "," + values.getProperty("cp", "");
		}
		if (command.equals("02")) {
			// give the latest card again
			swiped = true;
		} else if (command.startsWith("28")) {
			values.setProperty("cp", command.substring(2));
		} else if (command.startsWith("38")) {
			// website code, in/out type, then the closing "6"
			String data = command.substring(2, command.length() - 1);
			values.setProperty("website", data.substring(0, data.length() - 1));
			values.setProperty("type", data.substring(data.length() - 1));
		} else if (command.equals("01")) {
			return "SERIAL-DEVICE-STAND-IN-VERSION-1.0";
		}
		return null;
	}
}
