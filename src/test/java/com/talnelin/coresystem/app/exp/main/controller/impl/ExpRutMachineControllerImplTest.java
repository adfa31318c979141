package com.talnelin.coresystem.app.exp.main.controller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;
import com.talnelin.coresystem.app.exp.main.controller.IExpRutMachineController;
import com.talnelin.coresystem.app.exp.main.ui.view.ApplyRutDownMachineView;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.DownMachineItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.DownMachineItem;

import java.util.List;

import org.eclipse.swt.SWTError;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * ApplyRutDownMachineView's controller with the view's own widgets (needs a display, e.g. Xvfb;
 * skipped without one): the form is filled from the machines kept in T_RUT_DOWN_MACHINE, a new MAC
 * is added, a known MAC updated in place, and cancel restores the form from the table.
 */
public class ExpRutMachineControllerImplTest {

	private Display display;
	private Shell shell;
	private ApplyRutDownMachineView view;

	@Before
	public void open() throws Exception {
		Assume.assumeTrue("no display", System.getenv("DISPLAY") != null);
		try {
			display = Display.getDefault();
		} catch (SWTError | LinkageError e) {
			Assume.assumeNoException(e);
		}
		LocalDatabase.reset();
		DbUtils.createTable(DownMachineItemDaoImpl.class.getName(), "T_RUT_DOWN_MACHINE", null, 0);
		DownMachineItem known = new DownMachineItem();
		known.setId("M1");
		known.setMacAddress("00-1A-2B-3C-4D-5E");
		known.setMachineName("PC-01");
		known.setMachType("0");
		known.setEnabled("1");
		known.setThreadCount(3);
		known.setDownCount(100);
		new DownMachineItemDaoImpl().saveRutMachine(known);
		ClientUser user = new ClientUser();
		user.setUserCode("00010002");
		Session.getInstance().setClientUser(user);
		CommonConfig.getInstance().setOpOrgCode("210001");

		shell = new Shell(display);
		shell.setLayout(new FillLayout());
		view = new ApplyRutDownMachineView();
		view.createPartControl(shell);
	}

	@After
	public void close() {
		if (shell != null) {
			shell.dispose();
		}
	}

	@SuppressWarnings("unchecked")
	private List<DownMachineItem> rows() {
		return (List<DownMachineItem>) view.getTableViewer().getInput();
	}

	@Test
	public void addsUpdatesAndRestoresMachines() throws Exception {
		IExpRutMachineController controller = view.getController();
		assertEquals(1, rows().size());
		assertEquals("主机", view.getComboMachineType().getText());

		view.getTextMacAdress().setText("02-FC-00-00-00-01");
		view.getTextDownCount().setText("200");
		controller.save();
		assertEquals(2, rows().size());
		assertEquals("02-FC-00-00-00-01", rows().get(0).getMacAddress());
		DownMachineItem saved = new DownMachineItemDaoImpl().selectByMac("02-FC-00-00-00-01");
		assertNotNull(saved);
		assertEquals("1", saved.getMachType());
		assertEquals("00010002", saved.getUserId());
		assertEquals("210001", saved.getOrgCode());

		// the same MAC again: the row is updated, not added
		view.getTextMacAdress().setText("00-1A-2B-3C-4D-5E");
		view.getTextDownCount().setText("300");
		controller.save();
		assertEquals(2, rows().size());
		assertEquals(Integer.valueOf(300), new DownMachineItemDaoImpl().selectByMac("00-1A-2B-3C-4D-5E").getDownCount());

		// cancel puts the stored values of that MAC back into the form
		view.getTextDownCount().setText("100");
		controller.cancelButtonClick();
		assertEquals("300", view.getTextDownCount().getText());
	}
}
