/*
 * Checks paging of the local query screen against a fresh in-process server for each test. The
 * test inserts 2·pageSize+1 takings one second apart, queries today on the second bottom tab, then
 * clicks the paging label's buttons by their captions. With a pageSize of 20, the 41 rows give
 * pages of 20, 20 and 1. The first page then starts with W0, the next page with W20, and the last
 * page holds only W40.
 */
package com.talnelin.coresystem.module.expquery.client.controller.impl;

import static org.junit.Assert.assertEquals;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.SplitPageLabel;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalSearchQueryView;

import companyserver.CompanyServer;
import companyserver.ScanScreens;

import java.util.Calendar;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * 本地综合查询 (LocalSearchQueryView): the details of the day page through the view's
 * SplitPageLabel, which the controller gives selectSearchTotalCountByCon.
 */
public class LocalSearchQueryControllerTest {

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

	private static void press(SplitPageLabel paging, String text) {
		// Fires Selection on every child button whose caption matches exactly; if no button
		// matches, nothing happens and the following assertion fails.
		for (Control c : paging.getChildren()) {
			if (c instanceof Button && text.equals(((Button) c).getText())) {
				c.notifyListeners(SWT.Selection, new Event());
			}
		}
	}

	@Test
	public void nextAndLastPageShowTheirRows() throws Exception {
		LocalSearchQueryView view = ScanScreens.open(new LocalSearchQueryView());
		int pageSize = view.getSplitPageLabel().getPageSize();
		// takings of the day, the newest first: W0 .. W(two pages and one)
		long now = System.currentTimeMillis();
		for (int i = 0; i <= 2 * pageSize; i++) {
			ExpWayBillCheckItem item = new ExpWayBillCheckItem();
			item.setId("S" + i);
			item.setWaybillno("W" + i);
			item.setOpCode(310);
			item.setStatus("1");
			item.setPkgQty(1);
			// Row i is stamped i+1 seconds before now, so W0 is the newest row and a newest-first
			// listing puts it at the top; the ids S0, S1 and so on keep the rows distinct.
			item.setCreateTime(new Date(now - 1000L * (i + 1)));
			new ExpWayBillCheckItemDaoImpl().insert(item);
		}
		// the screen opens on yesterday
		view.getStartDate().setDate(Calendar.getInstance());
		view.getEndDate().setDate(Calendar.getInstance());
		view.getBottomTabFolder().setSelection(1);
		view.getController().queryButtonClick();
		Table table = view.getTableViewerMgr().getTableViewer().getTable();
		assertEquals(pageSize, table.getItemCount());
		assertEquals("W0", table.getItem(0).getText(0));

		press(view.getSplitPageLabel(), "下一页");
		assertEquals(pageSize, table.getItemCount());
		assertEquals("W" + pageSize, table.getItem(0).getText(0));
		press(view.getSplitPageLabel(), "最后一页");
		assertEquals(1, table.getItemCount());
		assertEquals("W" + 2 * pageSize, table.getItem(0).getText(0));
	}
}
