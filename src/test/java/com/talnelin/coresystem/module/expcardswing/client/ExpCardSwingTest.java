/*
 * Exercises the expcardswing module against an in-process company server. Card swipes are entered
 * through the view's controller, stored in T_EXP_RECORD_CARD on the local database and sent up by
 * the upload thread. Vehicle queries and card binding go through ExpVehicleDataSend, and device
 * saving goes through an HttpTransporter with and without the session cookie. The class setup
 * installs a bundle whose exp-cardswing.properties points at the server's port, then logs in and
 * syncs. All cases share the server's store, so the vehicle case first removes the card bindings
 * the swipe case puts there.
 */
package com.talnelin.coresystem.module.expcardswing.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.RequestVehicle;
import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.ResponseVehicle;
import cn.com.torbevik.coresystem.module.logic.motbasedata.dto.MotDevice;
import cn.com.torbevik.coresystem.module.logic.motbasedata.dto.VehicleDto;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.HttpTransporter;
import com.talnelin.coresystem.module.expcardswing.client.common.DevicePrinterDoc;
import com.talnelin.coresystem.module.expcardswing.client.common.ExpVehicleDataSend;
import com.talnelin.coresystem.module.expcardswing.client.common.ExpVehicleFacilityDataSend;
import com.talnelin.coresystem.module.expcardswing.client.common.PrinterDoc;
import com.talnelin.coresystem.module.expcardswing.client.controller.IAbstractExpBaseController;
import com.talnelin.coresystem.module.expcardswing.client.controller.IExpFacilityBindBaseController;
import com.talnelin.coresystem.module.expcardswing.client.controller.impl.ExpCardSwingControllerImpl;
import com.talnelin.coresystem.module.expcardswing.client.controller.impl.ExpFacilityBindController;
import com.talnelin.coresystem.module.expcardswing.client.controller.impl.ExpVehicleBindController;
import com.talnelin.coresystem.module.expcardswing.client.domain.ExpVehicleBindItem;
import com.talnelin.coresystem.module.expcardswing.client.thread.ExpCardSwingThreadManager;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpCardSwingView;

import companyserver.ClientHarness;
import companyserver.CompanyServer;
import companyserver.ScanScreens;
import companyserver.actions.CardSwingActions;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.sf.json.JSONArray;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.widgets.Display;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.krysalis.barcode4j.HumanReadablePlacement;
import org.krysalis.barcode4j.impl.code128.Code128Bean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;

/**
 * Card swipe (刷卡), truck card binding and facility binding of expcardswing: swipes through the view's
 * controller into T_EXP_RECORD_CARD on MariaDB and up to the in-process stand-in by the upload
 * thread; the binding and device calls through the module's own senders.
 */
public class ExpCardSwingTest {

	/**
	 * Two cards that the swipe cases bind to vehicles in the server's store, and one card that is
	 * never bound, whose upload is refused.
	 */
	private static final String CARD1 = "E20000172211010218900001";
	private static final String CARD2 = "E20000172211010218900002";
	private static final String UNKNOWN = "E20000172211010218900009";

	private static CompanyServer server;

	@BeforeClass
	public static void start() throws Exception {
		ScanScreens.display();
		server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		// the card-swipe bundle with its server settings (config/exp-cardswing.properties) pointing at the stand-in
		File dir = Files.createTempDirectory("cardswing-bundle").toFile();
		// A temporary bundle directory holding only a manifest and the settings file, so the
		// module finds its server settings under its own symbolic name.
		new File(dir, "META-INF").mkdirs();
		new File(dir, "config").mkdirs();
		Files.write(new File(dir, "META-INF/MANIFEST.MF").toPath(), ("Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
				+ "Bundle-SymbolicName: com.talnelin.coresystem.module.expcardswing.client\n").getBytes("UTF-8"));
		// The shipped settings are read as ISO-8859-1, the charset properties files are loaded
		// with, and 18080 is replaced by the running server's port. Writing back with the same
		// charset leaves every other byte as it was.
		String props = new String(Files.readAllBytes(new File("product/bundles/cardswing/config/exp-cardswing.properties").toPath()),
				StandardCharsets.ISO_8859_1).replace("18080", String.valueOf(server.getPort()));
		Files.write(new File(dir, "config/exp-cardswing.properties").toPath(), props.getBytes(StandardCharsets.ISO_8859_1));
		// The reference: location has the framework use the directory in place; the bundle is
		// started before loginAndSync runs.
		InternalPlatform.getDefault().getBundleContext().installBundle("reference:" + dir.toURI()).start();
		ScanScreens.loginAndSync(server);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * Builds the map startScan takes for one swipe: the card code, site 210001, the plate prefixed
	 * with CP, and the type code.
	 */
	private static Map<String, String> swipe(String card, String cp, String type) {
		Map<String, String> m = new HashMap<String, String>();
		m.put("cardCode", card);
		m.put("webSitCode", "210001");
		m.put("CP", "CP" + cp);
		m.put("typeCode", type);
		return m;
	}

	/**
	 * Reads a swipe as OP_CODE/STATUS/VEHICLE_NUMBER, for example 600/0/CP21000101, or returns
	 * null when the card has no row. Only the first row is looked at.
	 */
	private static String local(String card) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp");
				ResultSet rs = c.createStatement().executeQuery(
						"select OP_CODE, STATUS, VEHICLE_NUMBER from T_EXP_RECORD_CARD where CARD_ID = '" + card + "'")) {
			return rs.next() ? rs.getInt(1) + "/" + rs.getString(2) + "/" + rs.getString(3) : null;
		}
	}

	@Test
	public void swipesAreStoredShownAndUploadedAnUnknownCardFails() throws Exception {
		// Binds the two cards to vehicles on the server so their uploads are kept.
		server.getStore().put(CardSwingActions.CARDS, "V210001001", CARD1);
		server.getStore().put(CardSwingActions.CARDS, "V210001002", CARD2);
		ExpCardSwingView view = new ExpCardSwingView();
		ScanScreens.open(view);
		try {
			// the open created the table on the local database of the settings, with no error dialog
			assertEquals(null, ScanScreens.lastDialog());
			view.getController().startScan(swipe(CARD1, "21000101", "0"));
			assertEquals("您的车辆刷卡成功", view.getCardSwingStatus().getText());
			view.getController().startScan(swipe(CARD2, "21000102", "1"));
			// a type other than arrival (0) or departure (1) is no swipe
			view.getController().startScan(swipe(CARD1, "21000101", "7"));
			assertEquals("刷卡失败    失败原因:无效的卡片", view.getCardSwingStatus().getText());
			view.getController().startScan(swipe(UNKNOWN, "21000199", "0"));
			// Three rows: the type-7 swipe adds none, while the unknown card is still taken
			// locally and refused only on upload.
			assertEquals(3, view.getTableViewer().getTable().getItemCount());
			// Type 0 is stored as op code 600 and type 1 as 601, both with status 0 before upload;
			// the vehicle number is the CP plate.
			assertEquals("600/0/CP21000101", local(CARD1));
			assertEquals("601/0/CP21000102", local(CARD2));

			// the upload thread's round (every 5 s) sends each pending swipe: the bound cards' are kept,
			// the unknown one refused
			java.util.function.BooleanSupplier uploaded = () -> {
				try {
					// Status moves from 0 to 1 for the bound cards and to 2 for the unknown card.
					// SQL errors are rethrown unchecked because a BooleanSupplier cannot throw
					// checked ones.
					return "600/2/CP21000199".equals(local(UNKNOWN)) && "601/1/CP21000102".equals(local(CARD2))
							&& "600/1/CP21000101".equals(local(CARD1));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			};
			// Nine seconds allows more than one upload round.
			assertTrue(ScanScreens.await(uploaded, 9000));
			// Only the two kept swipes reach the server's swipe list.
			assertEquals(2, server.getStore().list(CardSwingActions.SWIPES).size());
		} finally {
			// The view's upload thread is stopped in finally, so it does not run on into the next
			// case.
			view.getThreadMgr().stopUpLoadingDataThread();
		}
	}

	@Test
	public void theUploadReportCountsTheSwipesKeptAndRefused() throws Exception {
		String card1 = "E20000172211010218900011";
		String card2 = "E20000172211010218900012";
		server.getStore().put(CardSwingActions.CARDS, "V210001001", card1);
		server.getStore().put(CardSwingActions.CARDS, "V210001002", card2);
		// an upload thread stopped by an earlier case ends its last round first
		ScanScreens.pump(6000);
		ExpCardSwingView view = ScanScreens.open(new ExpCardSwingView());
		try {
			view.getController().startScan(swipe(card1, "21000101", "0"));
			view.getController().startScan(swipe(card2, "21000102", "1"));
			view.getController().startScan(swipe("E20000172211010218900019", "21000199", "0"));
			// Dialogs are collected from here on so that lastDialog can read the report of the
			// upload below.
			ScanScreens.collectDialogs();
			// the 上传 button
			view.getController().uploadFromSQLServer();
			// Three pending swipes, two kept and one refused, give a report of total 3, success 2,
			// fail 1.
			assertEquals("共计:3条,成功条数:2.失败条数:1", ScanScreens.lastDialog());
			assertEquals("600/1/CP21000101", local(card1));
		} finally {
			view.getThreadMgr().stopUpLoadingDataThread();
			// The controller keeps its own thread manager in the private threadMgr field;
			// reflection reaches it so that thread is stopped as well as the view's.
			Field uploads = ExpCardSwingControllerImpl.class.getDeclaredField("threadMgr");
			uploads.setAccessible(true);
			((ExpCardSwingThreadManager) uploads.get(view.getController())).stopUpLoadingDataThread();
		}
	}

	@Test
	public void aSwipeWithAPlateShorterThanTenCharactersIsStored() throws Exception {
		String card = "E20000172211010218900003";
		ExpCardSwingView view = ScanScreens.open(new ExpCardSwingView());
		try {
			// Plate CP2100011 is nine characters long; the swipe still succeeds and the plate is
			// stored unchanged.
			view.getController().startScan(swipe(card, "2100011", "0"));
			assertEquals("您的车辆刷卡成功", view.getCardSwingStatus().getText());
			assertEquals("600/0/CP2100011", local(card));
		} finally {
			view.getThreadMgr().stopUpLoadingDataThread();
			// The row is deleted so it does not remain in the shared local table for later cases.
			try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp")) {
				c.createStatement().executeUpdate("delete from T_EXP_RECORD_CARD where CARD_ID = '" + card + "'");
			}
		}
	}

	@Test
	public void vehiclesAreQueriedAndBoundToCards() throws Exception {
		// Removes the bindings the swipe cases put, so both vehicles start without cards.
		server.getStore().remove(CardSwingActions.CARDS, "V210001001");
		server.getStore().remove(CardSwingActions.CARDS, "V210001002");
		ExpVehicleDataSend query = new ExpVehicleDataSend("truck");
		RequestVehicle q = new RequestVehicle();
		q.setOrgCode("210001");
		// Page size 1 over the org's two vehicles gives a total count of 2 and two pages.
		q.setCurrentpage("0");
		q.setPagesize("1");
		// Page 0 is requested with isBack -1, then page 1 with isBack 1; the second page holds
		// vehicle 21000102.
		q.setIsBack(-1);
		ResponseVehicle page = (ResponseVehicle) query.SendVehicleInfoData(q);
		assertEquals(Integer.valueOf(2), page.getTotalCount());
		assertEquals(Integer.valueOf(2), page.getTotalPage());
		VehicleDto first = page.getRecordDatas().iterator().next();
		q.setCurrentpage("1");
		q.setIsBack(1);
		VehicleDto second = ((ResponseVehicle) query.SendVehicleInfoData(q)).getRecordDatas().iterator().next();
		assertEquals("21000102", second.getVehicleNo());

		ExpVehicleDataSend bind = new ExpVehicleDataSend("truckbind");
		assertEquals(Integer.valueOf(1), bind(bind, first.getId(), "E20000172211010218900051"));
		assertEquals(Integer.valueOf(2), bind(bind, first.getId(), "E20000172211010218900052"));
		// the card of another vehicle, a vehicle the server does not know
		assertEquals(Integer.valueOf(-2), bind(bind, second.getId(), "E20000172211010218900052"));
		assertEquals(Integer.valueOf(-1), bind(bind, "V999", "E20000172211010218900053"));

		q.setOrgCode("");
		q.setCarNo("E20000172211010218900052");
		q.setIsBack(-1);
		page = (ResponseVehicle) query.SendVehicleInfoData(q);
		assertEquals(Integer.valueOf(1), page.getTotalCount());
		assertEquals(first.getId(), page.getRecordDatas().iterator().next().getId());
	}

	/**
	 * Sends a bind request carrying only the vehicle id and card number, and returns the server's
	 * retVal.
	 */
	private static Integer bind(ExpVehicleDataSend bind, String id, String card) {
		RequestVehicle r = new RequestVehicle();
		r.setId(id);
		r.setCarNo(card);
		return ((ResponseVehicle) bind.SendVehicleInfoData(r)).getRetVal();
	}

	@Test
	public void aTextActionRefusedForWantOfASessionFailsInsteadOfAnsweringItsErrorPage() throws Exception {
		// online, but no session cookie: the server answers 401 and the client logs in again
		Session.getInstance().setOffLineLogin(false);
		HttpTransporter save = new HttpTransporter("127.0.0.1", server.getPort(), "exp", "action", "zh-CN");
		MotDevice d = new MotDevice();
		d.setOrgCode("210001");
		d.setFlag("0");
		// sendData1 must throw IOException here rather than return the text of the error page that
		// comes with the refusal.
		assertThrows(IOException.class, () -> save.sendData1("expcardswing/saveDevice", JSONArray.fromObject(d).toString()));
	}

	@Test
	public void devicesAreSavedAsTextAndListed() throws Exception {
		HttpTransporter save = new HttpTransporter("127.0.0.1", server.getPort(), "exp", "action", "zh-CN");
		// Copies the logged-in client's cookie so the save is accepted within the session.
		save.setCookie(Client.getTransporter().getCookie());
		MotDevice d = new MotDevice();
		d.setOrgCode("210001");
		d.setFlag("0");
		d.setUserName("张三");
		// Flag 0 is saved and answers 1. The same device with an empty flag answers 0, and the
		// listing then shows one device whose flag is still 0.
		assertEquals("1", save.sendData1("expcardswing/saveDevice", JSONArray.fromObject(d).toString()));
		d.setFlag("");
		assertEquals("0", save.sendData1("expcardswing/saveDevice", JSONArray.fromObject(d).toString()));

		MotDevice q = new MotDevice();
		q.setOrgCode("210001");
		q.setCurrentPage("0");
		q.setPageSize("10");
		q.setIsBack(-1);
		ResponseVehicle page = (ResponseVehicle) new ExpVehicleFacilityDataSend("truck").SendVehicleInfoData(q);
		assertEquals(Integer.valueOf(1), page.getTotalCount());
		assertEquals("0", page.getRecordDeviceDatas().iterator().next().getFlag());
	}

	@Test
	public void theControllerInterfacesGiveTheirScreensControllers() {
		assertTrue(BeanHolder.getBean(IAbstractExpBaseController.class) instanceof ExpVehicleBindController);
		assertTrue(BeanHolder.getBean(IExpFacilityBindBaseController.class) instanceof ExpFacilityBindController);
	}

	/** Whether the middle row of bars of the card-number barcode (0.25 mm modules) is in the picture. */
	private static boolean hasCardNoBarcode(java.io.InputStream png, String cardNo) throws Exception {
		// Code 128 with 0.25 mm modules, no quiet zone, height 19, text below and codeset 2. It is
		// rendered one bit per pixel at the display's horizontal DPI, so its bar widths can match
		// a card drawn at that resolution.
		Code128Bean bean = new Code128Bean();
		bean.setModuleWidth(0.25);
		bean.doQuietZone(false);
		bean.setHeight(19);
		bean.setFontName("Helvetica");
		bean.setFontSize(4);
		bean.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM);
		bean.setCodeset(2);
		BitmapCanvasProvider canvas = new BitmapCanvasProvider(null, "image/jpeg", Display.getDefault().getDPI().x,
				BufferedImage.TYPE_BYTE_BINARY, false, 0);
		bean.generateBarcode(canvas, cardNo);
		canvas.finish();
		BufferedImage bars = canvas.getBufferedImage();
		BufferedImage card = ImageIO.read(png);
		// A row one third of the way down lies within the bars, above the text printed under them.
		int row = bars.getHeight() / 3;
		// Slides that row over every position in the picture where it fits, comparing dark against
		// light pixel by pixel; a blue channel below 128 counts as dark. A full-width run of
		// matches means the barcode is present; for example, a 300-pixel row is tried at x from 0
		// to the card width minus 300.
		for (int y = 0; y < card.getHeight(); y++) {
			for (int x = 0; x + bars.getWidth() <= card.getWidth(); x++) {
				int i = 0;
				while (i < bars.getWidth() && ((bars.getRGB(i, row) & 0xff) < 128) == ((card.getRGB(x + i, y) & 0xff) < 128)) {
					i++;
				}
				if (i == bars.getWidth()) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void aPrintedCardKeepsTheCardNumberBarcodeBesideTheIdOne() throws Exception {
		ExpVehicleBindItem item = new ExpVehicleBindItem();
		item.setCardNo("E20000172211010218900001");
		item.setId("V210001001");
		assertTrue(hasCardNoBarcode(new DevicePrinterDoc(null).drawData(item), item.getCardNo()));
		assertTrue(hasCardNoBarcode(new PrinterDoc(null).drawData(item), item.getCardNo()));
	}

	@Test
	public void theCardOfAVehicleWithNoCardYetIsPrinted() throws Exception {
		// to the default printer, the PDF queue of scripts/printer.sh (see devicestandin.PrinterQueueTest)
		ExpVehicleBindItem item = new ExpVehicleBindItem();
		// A time-based plate makes the PDF name unique to this run, so the file found belongs to
		// this print.
		item.setCpNo("CP" + System.currentTimeMillis());
		item.setTruckOwner("王师傅");
		item.setOrgCode("210001");
		item.setOrgName("上海转运中心");
		assertTrue(new PrinterDoc(new Printer()).print(item));
		File dir = new File(System.getProperty("user.home"), "PDF");
		// Polls the PDF folder in the user's home until exactly one file starts with the plate and
		// ends in .pdf; listFiles returns null while the folder does not exist.
		assertTrue("no PDF for " + item.getCpNo() + " in " + dir, ScanScreens.waitFor(() -> {
			File[] pdf = dir.listFiles((d, name) -> name.startsWith(item.getCpNo()) && name.endsWith(".pdf"));
			return pdf != null && pdf.length == 1;
		}));
	}
}
