/*
 * Tests the route-download machine service as the application wires it. Each test resets the
 * MariaDB test database, creates T_RUT_DOWN_MACHINE through DbUtils, fetches the controller from
 * BeanHolder and takes its service. The machine helper builds a record that passes every check, so
 * each case changes only the MAC or the download count. Save, update, list and delete go through
 * the service, and one update is read back through the DAO by MAC. Refused input must raise
 * ExpException "901" with the form's message and write nothing; a missing table must raise "950".
 */
package com.talnelin.coresystem.app.exp.main.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.talnelin.coresystem.app.exp.main.controller.IExpRutMachineController;
import com.talnelin.coresystem.app.exp.main.controller.impl.ExpRutMachineControllerImpl;
import com.talnelin.coresystem.app.exp.main.service.IExpRutMachineService;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.DownMachineItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.DownMachineItem;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * The route-download machines of ApplyRutDownMachineView (menu 系统 / 申请路由下载机器): the controller's
 * service as Guice gives it, keeping T_RUT_DOWN_MACHINE on MariaDB, with the checks it makes
 * before writing.
 */
public class ExpRutMachineServiceImplTest {

	private IExpRutMachineService service;

	@Before
	public void emptyDatabase() throws Exception {
		// Reset drops the database, so the table is created only after it.
		LocalDatabase.reset();
		DbUtils.createTable(DownMachineItemDaoImpl.class.getName(), "T_RUT_DOWN_MACHINE", null, 0);
		// the view gets its controller from Guice, the controller its service
		ExpRutMachineControllerImpl controller = (ExpRutMachineControllerImpl) BeanHolder
				.getBean(IExpRutMachineController.class);
		service = controller.getExpRutMachineService();
		// Confirms the binding yields the implementation under test, not some other
		// IExpRutMachineService.
		assertTrue(service instanceof ExpRutMachineServiceImpl);
	}

	/**
	 * Every field holds a value that save accepts: thread count 10, enabled and status "1", org
	 * "210001".
	 */
	private static DownMachineItem machine(String mac, int downCount) {
		DownMachineItem m = new DownMachineItem();
		m.setMacAddress(mac);
		m.setMachineName("PC-01");
		m.setMachType("1");
		m.setOrgCode("210001");
		m.setEnabled("1");
		m.setStatus("1");
		m.setThreadCount(10);
		m.setDownCount(downCount);
		return m;
	}

	@Test
	public void savesUpdatesListsAndDeletesMachines() throws Exception {
		// An empty table gives null from the list call, not an empty list.
		assertNull("no machine yet", service.getRutMachineList());

		service.saveRutMachine(machine("00:1A:2B:3C:4D:5E", 200));
		// A lower-case, dash-separated MAC is accepted next to the colon form, so the list holds 2
		// machines.
		service.saveRutMachine(machine("00-1a-2b-3c-4d-5f", 100));
		List<DownMachineItem> list = service.getRutMachineList();
		assertEquals(2, list.size());

		// Same MAC as the first machine, so the update hits that row; read back it has count 300,
		// 3 threads and type "0".
		DownMachineItem changed = machine("00:1A:2B:3C:4D:5E", 300);
		changed.setMachType("0");
		changed.setThreadCount(3);
		service.updateRutMachine(changed);
		DownMachineItem stored = new DownMachineItemDaoImpl().selectByMac("00:1A:2B:3C:4D:5E");
		assertEquals(Integer.valueOf(300), stored.getDownCount());
		assertEquals(Integer.valueOf(3), stored.getThreadCount());
		assertEquals("0", stored.getMachType());

		// Deleting by the changed item removes the colon-MAC row, leaving only the dashed one.
		service.deleteRutMachine(changed);
		list = service.getRutMachineList();
		assertEquals(1, list.size());
		assertEquals("00-1a-2b-3c-4d-5f", list.get(0).getMacAddress());
	}

	/**
	 * Expects a "901" refusal whose message equals the one given.
	 */
	private void refused(DownMachineItem item, String message) {
		try {
			service.saveRutMachine(item);
			fail("saved " + item.getMacAddress() + "/" + item.getDownCount());
		} catch (ExpException e) {
			assertEquals("901", e.getErrorCode());
			assertEquals(message, e.getErrorMessage());
		}
	}

	@Test
	public void refusesWhatTheFormMustNotSave() throws Exception {
		// Cases in order: blank MAC, only five groups, mixed separators, counts 400 and 50 outside
		// 100-300, and 150 inside the range but not a multiple of 100.
		refused(machine(" ", 200), "请输入MAC地址");
		refused(machine("00:1A:2B:3C:4D", 200), "请输入合法的MAC地址");
		refused(machine("00:1A-2B:3C:4D:5E", 200), "请输入合法的MAC地址");
		refused(machine("00:1A:2B:3C:4D:5E", 400), "线程下载条数需要控制在100-300之间！");
		refused(machine("00:1A:2B:3C:4D:5E", 50), "线程下载条数需要控制在100-300之间！");
		refused(machine("00:1A:2B:3C:4D:5E", 150), "线程下载条数请输入100的整数倍！");
		// Update also checks the MAC and refuses "zz" with "901".
		try {
			service.updateRutMachine(machine("zz", 200));
			fail("an invalid MAC is not updated either");
		} catch (ExpException e) {
			assertEquals("901", e.getErrorCode());
		}
		// A null list proves none of the refused saves or the update left a row.
		assertNull("nothing was written", service.getRutMachineList());
	}

	@Test
	public void passesDatabaseErrorsOn() throws Exception {
		// Reset without createTable leaves the table missing, so both reading and saving must fail
		// with "950".
		LocalDatabase.reset(); // no T_RUT_DOWN_MACHINE
		try {
			service.getRutMachineList();
			fail("the missing table is an error");
		} catch (ExpException e) {
			assertEquals("950", e.getErrorCode());
		}
		try {
			service.saveRutMachine(machine("00:1A:2B:3C:4D:5E", 200));
			fail("the missing table is an error");
		} catch (ExpException e) {
			assertEquals("950", e.getErrorCode());
		}
	}
}
