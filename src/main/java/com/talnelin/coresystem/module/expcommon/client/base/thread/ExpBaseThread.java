/*
 * Base class for background upload jobs run as a Runnable. run() refuses to start while a pass is
 * still open, can block until the client connection monitor reports a connection, and then calls
 * the subclass's execute(). A throwable from the check or from execute(), or a connection error
 * reported through connectError, sets needRestartThread. The pass then closes, switches the
 * inherited MULTI_DATA_ACTION to the suspense action, waits 10 seconds and reruns on the same
 * thread. A pass without errors selects the persist action and sets otherCanStart back to true.
 */
package com.talnelin.coresystem.module.expcommon.client.base.thread;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.BaseExp;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpRemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ExpBaseThread extends BaseExp implements Runnable {

	/**
	 * Starts true so the first run() passes the second-start guard; run() sets it false for the
	 * pass, and close() sets it true again.
	 */
	private boolean closed = true;
	
	/**
	 * Set false at the start of each pass and back to true only after a pass that needs no
	 * restart; other code reads it through isOtherCanStart().
	 */
	private boolean otherCanStart = true;
	
	protected boolean needRestartThread = false;

	private boolean needTestConnectionAtBeginning = true;

	protected final Log logger = LogFactory.getLog(this.getClass());

	/**
	 * restarting marks that a restart() loop is already active further up the stack, and
	 * restartAgain records a restart requested from inside that loop.
	 */
	private boolean restarting = false;

	private boolean restartAgain = false;

	protected abstract void execute();

	public boolean isClosed() {
		return this.closed;
	}

	protected boolean isConnectError() {
		return this.needRestartThread;
	}

	public void close() {
		this.closed = true;
		this.logger.debug(getClass() + "...Thread Close...");
	}

	public void run() {
		if (!isClosed()) {
			logger.debug(getClass() + "二次启动不可！");
			return;
		}
		//设置posr单上传不能启动
		this.setOtherCanStart(false);
		this.closed = false;
		boolean testConnection = false;
		if (this.needTestConnectionAtBeginning) {
			try {
				testConnection();
				testConnection = true;
			} catch (Throwable e) {
				logger.error("上传线程测试网络连接出现异常错误,需要重新启动当前线程");
				logger.error(e);
				for (StackTraceElement s : e.getStackTrace()) {
					logger.error(s);
				}
				testConnection = false;
			}
		} else {
			// When setNeedTestConnectionAtBeginning(false) skips the check, the pass proceeds as
			// if a connection were present.
			testConnection = true;
		}

		this.logger.debug(getClass() + "...Thread Start...");

		try {
			if (testConnection) {
				execute();
			} else {
				// A failed connection check skips execute() entirely and goes straight to the
				// restart path.
				this.needRestartThread = true;
			}
		} catch (Throwable e) {
			logger.error("上传线程异常错误, 需要重新启动当前线程");
			logger.error(e);
			for (StackTraceElement s : e.getStackTrace()) {
				logger.error(s);
			}
			this.needRestartThread = true;
		}

		// close() must run before restart(), because the nested run() inside restart() would
		// otherwise fail the isClosed() guard and return at once.
		close();
		if (this.needRestartThread) {
			MULTI_DATA_ACTION = "exptransfer/suspenseExpOpRecords";
			restart();
		} else {
			MULTI_DATA_ACTION = "exptransfer/persistExpOpRecords";
			//已完成末重新启动posr上传
			this.setOtherCanStart(true);
		}
	}

	@Override
	protected void connectError(Throwable t, ExpBaseAux[] item) throws ExpRemoteException {
		// The parent's ExpRemoteException is discarded so that the monitor refresh, close and
		// restart flag below still take effect; this override never rethrows it.
		try {
			super.connectError(t, item);
		} catch (ExpRemoteException e) {

		}
		Client.getConnectionMonitor().refreshConnectionStatus();
		close();
		this.needRestartThread = true;
	}

	/**
	 * Sleeps one minute on the calling thread; an interrupt ends the wait early and is only
	 * printed.
	 */
	protected void pause() {

		try {
			Thread.sleep(60000L);
		} catch (InterruptedException e) {

			e.printStackTrace();
		}

	}

	/**
	 * Waits 10 seconds, then reruns on the same thread; a restart requested during that rerun is
	 * repeated here in a loop instead of nesting another call.
	 */
	protected void restart() {
		if (this.restarting) {
			this.restartAgain = true;
			return;
		}
		this.restarting = true;
		try {
			do {
				this.restartAgain = false;
				this.logger.debug(getClass() + "...Thread need reStart...");
				try {
					Thread.sleep(10000L);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}

				this.logger.debug(getClass() + "...Thread ReStart...");
				// Cleared before the rerun so that only a failure in the new pass requests another
				// restart.
				this.needRestartThread = false;
				run();
			} while (this.restartAgain);
		} finally {
			// Reset in finally so that a throwable escaping run() cannot leave later restart()
			// calls stuck returning early.
			this.restarting = false;
		}
	}

	/**
	 * Blocks the calling thread until the monitor reports a connection, polling every 10 seconds
	 * and requesting one status refresh up front; it does not return while the client stays
	 * offline.
	 */
	private void testConnection() {
		logger.debug("当前网络状态：" + Client.getConnectionMonitor().isConnection());
		if (!(Client.getConnectionMonitor().isConnection())) {
			showConnectionErrorMessage();
		}

		while (!(Client.getConnectionMonitor().isConnection())) try {
			Thread.sleep(10000L);
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
	}

	private void showConnectionErrorMessage() {
		Client.getConnectionMonitor().refreshConnectionStatus();
	}

	public void setNeedRestartThread(boolean needRestartThread) {
		this.needRestartThread = needRestartThread;
	}

	public void setNeedTestConnectionAtBeginning(boolean needTestConnectionAtBeginning) {
		this.needTestConnectionAtBeginning = needTestConnectionAtBeginning;
	}

	private IExpWayBillCheckItemDao sqlServerDao;

	/**
	 * Fetches the DAO from BeanHolder on first use and caches it in sqlServerDao.
	 */
	protected IExpWayBillCheckItemDao getDao() {
		if (sqlServerDao == null) {
			this.sqlServerDao = BeanHolder.getBean(IExpWayBillCheckItemDao.class);
		}
		return this.sqlServerDao;
	}

	protected ExpWayBillCheckItem selectSQLServer(String wayBillNo, int opCode) throws ExpException {
		this.logger.debug("selectSQLServer :" + wayBillNo + "/" + opCode);
		return this.getDao().selectById(wayBillNo, opCode);

	}

	@Override
	protected boolean deleteDB4O(ExpBaseAux item, String key) {
		try {
			super.deleteDB4O(item, key);
		} catch (Exception e) {
			return false;
		}
		this.logger.debug("DB4O删除一条记录！" + item.getKey());
		return true;
	}

	@Override
	protected void updateDB4O(ExpBaseAux item, String key) {
		try {
			super.updateDB4O(item, key);
		} catch (Exception e) {

		}
		this.logger.debug("DB4O更新一条记录！" + item.getKey());
	}

	public boolean isOtherCanStart() {
		return otherCanStart;
	}

	public void setOtherCanStart(boolean otherCanStart) {
		this.otherCanStart = otherCanStart;
	}
}
