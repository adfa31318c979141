package devicestandin;

import static org.junit.Assert.assertEquals;

import com.ibm.gbs.ai.portal.framework.client.util.VOSMItem;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMUtils;

import companyserver.ClientHarness;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * A volume measurement through the client's VOSMUtils and its JNA interface (VSOMReaderLibLibrary)
 * from the VSOM reader's native stand-in, and the reader's refusal when it is not there.
 */
public class VolumeReaderTest {

	private static void write(File f, String text) throws Exception {
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(text.getBytes("ISO-8859-1"));
		}
	}

	@Test
	public void measuresTheVolumeTheReaderGives() throws Exception {
		File install = ClientHarness.platform();
		write(new File(install, "config/volume-measure.properties"),
				"host=127.0.0.1\nport=15001\nusername=admin\npassword=YWRtaW4=\ntime1=1000\ntime2=3000\n");
		// VSOM_CONTROL must be set for the test, or new File throws NullPointerException.
		File control = new File(System.getenv("VSOM_CONTROL"));
		// The three numbers are width, height and length, in the order the asserts read them.
		write(control, "30.5 20 45\n");

		VOSMItem vi = VOSMUtils.getVolumeLeagth();
		assertEquals(0, vi.getResultCode());
		assertEquals(0, vi.getStatusCode());
		assertEquals(30.5, vi.getWidth(), 0.001);
		assertEquals(20, vi.getHeight(), 0.001);
		assertEquals(45, vi.getLength(), 0.001);

		// two objects under the camera: the reader's status code comes through
		write(control, "30.5 20 45 1001\n");
		assertEquals(1001, VOSMUtils.getVolumeLeagth().getStatusCode());

		// no reader: no handle, and the measurement is refused for it (VSOM_ERR_UNKNOWN_HANDLE)
		control.delete();
		assertEquals(2, VOSMUtils.getVolumeLeagth().getResultCode());
	}
}
