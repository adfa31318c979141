package com.talnelin.coresystem.module.expcontainer.client;

import static companyserver.ScanScreens.await;
import static companyserver.ScanScreens.open;
import static companyserver.ScanScreens.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;

import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpPackageView;

import companyserver.CompanyServer;
import companyserver.ScanScreens;
import companyserver.actions.UploadActions;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The scans of the container screens (036) through their views' scan boxes, controllers and biz,
 * on MariaDB and the db4o store, with the stand-in in-process.
 */
public class ContainerScanTest {

	private CompanyServer server;

	@Before
	public void start() throws Exception {
		server = ScanScreens.start("zhangsan", "zs123456");
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
	}

	private List<AbstractExpOpRecord> uploaded(int opCode) {
		List<AbstractExpOpRecord> out = new ArrayList<AbstractExpOpRecord>();
		for (Object o : server.getStore().list(UploadActions.OP_RECORDS)) {
			if (((AbstractExpOpRecord) o).getOpCode() == opCode) {
				out.add((AbstractExpOpRecord) o);
			}
		}
		return out;
	}

	@Test
	public void packageTakesABagAndTwoItems() throws Exception {
		ExpPackageView view = open(new ExpPackageView());
		scan(view.getTextScanDo(), "210002");
		assertEquals("210002", view.getTextTakeApartPlaceID().getText());
		scan(view.getTextScanDo(), "9000000001");
		assertEquals("9000000001", view.getTextContainerNumber().getText());
		view.getComboIoType().select(1);
		scan(view.getTextScanDo(), "YT0000000001");
		scan(view.getTextScanDo(), "YT0000000002");
		assertTrue(await(() -> uploaded(111).size() == 2, 20000));
		assertTrue(await(() -> uploaded(110).size() == 1, 20000));
		assertEquals(2, ScanScreens.local(ExpPackageItem.class).size() - 1);
		assertNotNull(new ExpWayBillCheckItemDaoImpl().selectById("YT0000000001", 111));
	}
}
