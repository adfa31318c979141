package devicestandin;

import static org.junit.Assert.assertTrue;

import com.talnelin.coresystem.module.expprint.client.device.PrinterDoc;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/**
 * A bag label through the print path of the print screen (PrintConfirm: SWT Printer and
 * expprint PrinterDoc) to the default printer, the CUPS PDF queue of scripts/printer.sh: the job
 * lands as a PDF file in ~/PDF.
 */
public class PrinterQueueTest {

	@Test
	public void bagLabelLandsAsPdf() throws Exception {
		Display display = Display.getDefault();
		// The current time makes the file name unique, so a PDF left in ~/PDF by an earlier run is
		// not matched.
		String waybill = "PK" + System.currentTimeMillis();
		HashMap<String, Object> label = new HashMap<String, Object>();
		label.put("wayBillNo", waybill);
		label.put("printImageType", "100*175mm");
		label.put("packageName", "上海分拨中心");
		label.put("packageType", "1");
		label.put("printPayType", "1");
		label.put("websiteCode", "210001");
		label.put("websiteName", "上海市青浦区");
		label.put("takeApartOrgCode", "200000");
		label.put("takeApartOrgname", "北京转运中心");
		List<HashMap> labels = Collections.<HashMap> singletonList(label);

		new PrinterDoc(new Printer()).print(labels);

		// GTK hands the job to CUPS from the event loop, as the running program's loop does
		File[] pdf = null;
		File dir = new File(System.getProperty("user.home"), "PDF");
		// At most 300 passes, each idle pass sleeping 50 ms: about 15 s when no events come.
		for (int i = 0; i < 300 && (pdf == null || pdf.length == 0); i++) {
			if (!display.readAndDispatch()) {
				Thread.sleep(50);
			}
			pdf = dir.listFiles((d, name) -> name.startsWith(waybill) && name.endsWith(".pdf"));
		}
		// Exactly one file must match this job's waybill.
		assertTrue("no PDF for " + waybill + " in " + dir, pdf != null && pdf.length == 1);
	}
}
