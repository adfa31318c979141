/*
 * Background job that runs forever to keep route download going. It first asks the local
 * machine-item DAO, reached by reflection, how many download machines exist, and shows an error
 * dialog on the UI thread when the answer is 0. Then, in every cycle, it waits 10 s, invokes the
 * download service's downRut and waits 300 s.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * 路由机器配置与配置项同步操作， 后台线程去制造任务
 */
public class RutDownloadThread implements Runnable {

	private static final Log logger = LogFactory.getLog(RutDownloadThread.class);
	private static final String T_DOWN_MACHINE_ITEM_DAO = "com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.DownMachineItemDaoImpl";
	private static final String CHECK_DOWN_MACHINE_EXIST = "checkDownMachineExist";

	private static final String RUT_DOWN_SERVICE_IMPL = "com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.impl.DownMachineServiceImpl";
	private static final String DOWN_RUT = "downRut";

	public RutDownloadThread() {

	}

	public void run() {
		try {
			int x = checkDownMachineExist();
			// A failed check, including a missing class or a null count that cannot unbox to int,
			// is only logged and the loop still starts.
			if (x == 0) {
				// 出现没有路由下载
				msgShow();
			}
		} catch (Exception e) {
			logger.error("查询本地路由数据出错");
			e.printStackTrace();
		}

		// Every Throwable inside a cycle is logged and the loop goes on, so one cycle takes about
		// 310 s plus the time downRut needs, and the thread never ends by itself.
		while (true) {
			try {
				Thread.sleep(10 * 1000);
				// 执行路由下载服务
				startDownRutService();
				logger.info("finsh while");
				Thread.sleep(300 * 1000);
			} catch (Throwable t) {
				// 监控线程不向外抛异常，记录后继续循环
				logger.error("rut down thread downloading error", t);
			}
		}

	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void startDownRutService() throws ClassNotFoundException, InstantiationException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		// A new instance is made by its no-argument constructor on each call, and downRut must be
		// declared by that class itself, because getDeclaredMethod does not find inherited
		// methods.
		Class daoClass = Class.forName(RUT_DOWN_SERVICE_IMPL);
		Object daoObject = daoClass.newInstance();
		Method downRutMethod = daoClass.getDeclaredMethod(DOWN_RUT);
		downRutMethod.invoke(daoObject);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private int checkDownMachineExist() throws ClassNotFoundException, InstantiationException, IllegalAccessException,
			NoSuchMethodException, SecurityException, IllegalArgumentException, InvocationTargetException {
		Class daoClass = Class.forName(T_DOWN_MACHINE_ITEM_DAO);
		Object daoObject = daoClass.newInstance();
		Method downRutMethod = daoClass.getDeclaredMethod(CHECK_DOWN_MACHINE_EXIST);
		return (Integer) downRutMethod.invoke(daoObject);
	}

	// 定义消息框
	public void msgShow() {
		// One Display per process on GTK (a second one throws and ends this thread): the program's own.
		Display d = Display.getDefault();
		// syncExec runs the dialog on the UI thread and blocks this worker until the user
		// dismisses it.
		d.syncExec(new Runnable() {
			public void run() {
				System.out.println("---");
				MessageDialog.openError(new Shell(), "提示", "当前网点没有申请路由下载，请申请路由下载");

			}
		});

	}
}
