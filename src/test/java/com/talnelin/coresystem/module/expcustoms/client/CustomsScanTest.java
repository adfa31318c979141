package com.talnelin.coresystem.module.expcustoms.client;

import static companyserver.ScanScreens.waitFor;
import static companyserver.ScanScreens.open;
import static companyserver.ScanScreens.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTakingOutView;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTruckLoadingView;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTruckUnLoadingView;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView;

import companyserver.Action;
import companyserver.CompanyServer;
import companyserver.ScanScreens;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The customs screens (expcustoms) through their views' scan boxes, controllers, biz and upload threads,
 * on MariaDB and the db4o store, with the stand-in in-process: headers and items reach the server.
 */
public class CustomsScanTest {

	private CompanyServer server;

	@Before
	public void start() throws Exception {
		server = ScanScreens.start("zhaoliu", "zl123456");
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
	}

	private int uploaded(int opCode) {
		return ScanScreens.uploaded(server, opCode);
	}

	private static String said(ExpCustomsView view) {
		return view.getLblErrorMessage().getText() + " " + ScanScreens.DIALOGS;
	}

	/** Scans the numbers; "number@weight" puts the scale's weight into the weighed-weight field first. */
	private static void scanAll(ExpCustomsView view, String... numbers) {
		for (String n : numbers) {
			if (n.contains("@")) {
				view.getTextWeight1().setText(n.substring(n.indexOf('@') + 1));
				n = n.substring(0, n.indexOf('@'));
			}
			scan(view.getTextScanDo(), n);
		}
	}

	private ExpCustomsTruckLoadingView loading() {
		ExpCustomsTruckLoadingView view = open(new ExpCustomsTruckLoadingView());
		view.getComboContainerOpFrequency().select(1);
		view.getComboIoType().select(1);
		return view;
	}

	@Test
	public void truckLoadedUnderCustomsUploadsItsHeaderAndItems() throws Exception {
		ExpCustomsTruckLoadingView view = loading();
		scanAll(view, "L210001-210002", "CQ00000021");
		// 运行方式, chosen once the tag is scanned (a new tag resets it)
		view.getComboContainerOperationMode().select(1);
		scanAll(view, "210002", "1000000001@1.5", "1000000002@2.5");
		assertTrue(said(view), waitFor(() -> uploaded(531) == 2));
		// the truck's header goes up with its items
		assertTrue(said(view), waitFor(() -> uploaded(530) == 1));
		assertNotNull(new ExpWayBillCheckItemDaoImpl().selectById("1000000002", 531));
	}

	@Test
	public void aTruckWhoseLookupFailedIsNotSavedAsNewUntilTheLookupAnswers() throws Exception {
		Action lookup = server.getRegistry().get("expcontainer/listExpOpRecordForRevise");
		AtomicInteger failed = new AtomicInteger();
		server.getRegistry().register("expcontainer/listExpOpRecordForRevise", req -> {
			failed.incrementAndGet();
			throw new IllegalStateException("lookup down");
		});
		ExpCustomsTruckLoadingView view = loading();
		scanAll(view, "L210001-210002", "CQ00000041");
		view.getComboContainerOperationMode().select(1);
		scanAll(view, "210002", "1000000041@1.5");
		assertTrue(said(view), waitFor(() -> failed.get() > 0));
		ScanScreens.pump(2000);
		assertEquals(0, uploaded(530));
		// the thread runs again and the header goes up once
		server.getRegistry().register("expcontainer/listExpOpRecordForRevise", lookup);
		assertTrue(said(view), ScanScreens.await(() -> uploaded(530) == 1 && uploaded(531) == 1, 40000));
	}

	@Test
	public void aNewTruckAfterOneTheServerKnewIsSavedAtTheServer() throws Exception {
		// a truck this org has loaded on another PC
		ScanScreens.loadedElsewhere("CQ00000051", 530, "210001", "210002", null, null);
		ExpCustomsTruckLoadingView view = loading();
		scanAll(view, "L210001-210002", "CQ00000051");
		view.getComboContainerOperationMode().select(1);
		scanAll(view, "210002", "1000000051@1.5");
		assertTrue(said(view), waitFor(() -> uploaded(531) == 1));
		scanAll(view, "L210001-210002", "CQ00000052");
		view.getComboContainerOperationMode().select(1);
		scanAll(view, "210002", "1000000052@1.5");
		assertTrue(said(view), waitFor(() -> uploaded(530) == 2 && uploaded(531) == 2));
	}

	@Test
	public void truckLoadedElsewhereIsUnloadedAndAnItemTakenOut() throws Exception {
		// the truck as the org before this one loaded it under customs
		ScanScreens.loadedElsewhere("CQ00005021", 530, "210002", "210001", 2, null);

		ExpCustomsTruckUnLoadingView unloading = open(new ExpCustomsTruckUnLoadingView());
		scanAll(unloading, "CQ00005021");
		// the header the loading org uploaded comes down from the stand-in (ExpCustomsDownDataLoadingThread)
		assertTrue(said(unloading), waitFor(() -> unloading.getContainerInCount() == 2));
		scanAll(unloading, "210002", "210001", "1000000011@1.5", "1000000012@2.5");
		assertTrue(said(unloading), waitFor(() -> uploaded(571) == 2));
		assertTrue(said(unloading), waitFor(() -> uploaded(570) == 1));

		ExpCustomsTakingOutView takingOut = open(new ExpCustomsTakingOutView());
		scanAll(takingOut, "CQ00005021", "1000000011");
		assertTrue(said(takingOut), waitFor(() -> uploaded(444) == 1));
	}

	@Test
	public void itemsOfASealedTruckOrScannedTwiceAreRefused() throws Exception {
		ExpCustomsTruckLoadingView view = loading();
		scanAll(view, "L210001-210002", "CQ00000031");
		view.getComboContainerOperationMode().select(1);
		scanAll(view, "210002", "1000000031@1.5");
		assertTrue(said(view), waitFor(() -> uploaded(531) == 1));

		// the same item into the same truck again, on another loading screen
		ExpCustomsTruckLoadingView other = loading();
		scanAll(other, "L210001-210002", "CQ00000031");
		other.getComboContainerOperationMode().select(1);
		scanAll(other, "210002", "1000000031@1.5");
		assertTrue(said(other), waitFor(() -> said(other).contains("重复上车，或者已经装入其它容器")));

		// a truck already sealed here (139, the truck closing screen's local row)
		ExpWayBillCheckItem sealed = new ExpWayBillCheckItem();
		sealed.setId(UUID.randomUUID().toString());
		sealed.setWaybillno("CQ00000033");
		sealed.setOpCode(139);
		sealed.setStatus("1");
		sealed.setPkgQty(0);
		sealed.setDeviceType("PC");
		sealed.setCreateTime(new Date());
		new ExpWayBillCheckItemDaoImpl().insert(sealed);
		ScanScreens.DIALOGS.clear();
		scanAll(other, "CQ00000033");
		other.getComboContainerOperationMode().select(1);
		scanAll(other, "1000000032@1.5");
		assertTrue(said(other), waitFor(() -> said(other).contains("该车已封，不能再上车或者修改上车数据")));
		assertEquals(1, uploaded(531));
	}
}
