/*
 * Uploads operation records in the background through a producer-consumer pipeline. addTaskItem
 * puts records on a bounded in-memory queue and, on first use, starts two endless threads. The
 * first drains up to 150 queued records at a time, marks them in the upload-task table under this
 * process's name, and hands them to the pool in executors of up to 50 records; when the queue is
 * empty, it reloads locked leftovers from the table instead. The second periodically unlocks stale
 * rows and deletes abandoned ones. All table access goes through the DAO bean fetched once in the
 * constructor.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.BaseExp;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpUploadTaskItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpUploadTaskItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exptransfer.client.ui.view.TransferConsole;
import com.talnelin.coresystem.module.exptransfer.client.utils.ExpTransferAuxItemConvertUtils;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UploadTaskManager extends BaseExp {
	
	protected final Log logger = LogFactory.getLog(UploadTaskManager.class);
	/**
	 * Runs the batches that assignUploadTask submits. When all five threads are busy and 2048
	 * batches are waiting, DiscardPolicy drops a new batch without raising an exception.
	 */
	private ThreadPoolExecutor threadPool = null;
	private int corePoolSize = 2;
	private int maxPoolSize = 5;

	private UploadTaskManager() {
		threadPool =  new ThreadPoolExecutor(corePoolSize, maxPoolSize, //程池中保留的最小线程数、线程池中允许的最大线程数,
				// 空闲线程的存活时间、以及一个任务队列，用于存储已提交但尚未被执行的任务
				300, //线程池中线程的存活时间
				TimeUnit.SECONDS, //线程池中线程的存活时间,这里为秒
				new ArrayBlockingQueue<Runnable>(2048), //这里为队列(ThreadPoolExecutor 中线程数目达到 corePoolSize之后，就会被放到队列中)
				new ThreadPoolExecutor.DiscardPolicy()); //指定"拒绝策略"(线程数目达到 maxPoolSize之后，就会采取拒绝提交任务的策略)
		// This runs after every field initializer, including the null one declared further down
		// for this field, so the bean set here is the one that stays.
		this.expUploadTaskItemDao = BeanHolder.getBean(IExpUploadTaskItemDao.class);
	}

	/**
	 * The single instance, with its pool and DAO lookup, is built when getInstance first touches
	 * this class, and class initialization makes that build happen only once.
	 */
	static class UploadTaskManagerHolder {
        static UploadTaskManager uploadTaskManager = new UploadTaskManager();
    }
	
	/**
	 * 获取实例
	 */
	public static UploadTaskManager getInstance() {
		return UploadTaskManagerHolder.uploadTaskManager;
	}
	
	private IExpUploadTaskItemDao expUploadTaskItemDao = null;
	//生产消费者模式，设置消费处理上限数为10万，超出后从持久队列加载并处理
	private static int THREAD_DEAL_SIZE = 100000;
	/**
	 * The JVM runtime name of this process. It is passed as the uploader to the DAO calls that
	 * mark and lock rows and to loadLeaveTask.
	 */
	private static String uploader = ManagementFactory.getRuntimeMXBean().getName();
	/**
	 * Memory-queue batches are sent with this action; batches reloaded from the table are sent
	 * with suspenseAction.
	 */
	protected static String persistAction = "exptransfer/persistExpOpRecords";
	protected static String suspenseAction = "exptransfer/suspenseExpOpRecords";
	//内部内存工作队列
	private BlockingQueue<ExpBaseAux> taskItems = new ArrayBlockingQueue<ExpBaseAux>(THREAD_DEAL_SIZE);

	/**
	 * Returns the live queue, not a copy, so callers share it with the polling thread.
	 */
	public BlockingQueue<ExpBaseAux> getTaskItems() {
		return taskItems;
	}

	// 业务数据上传每页记录数
	private static int UPLOAD_PAGE_SIZE = 150;
	/**
	 * Records per executor in assignUploadTask, while UPLOAD_PAGE_SIZE sets the size of each drain
	 * or table load.
	 */
	private static int uploadPageSize = 50;

	private Thread assignTaskThread = null;
	private Thread cleanTaskThread = null;
	private static int RETRY_LIMIT = 48;
	
	/**
	 * A null argument adds nothing but still starts the two worker threads if they do not exist
	 * yet. A record refused by a full queue is only reported on the console.
	 */
	public void addTaskItem(final ExpBaseAux executor) {
		try {
			if (executor != null) {
				if (!taskItems.offer(executor)) {
					TransferConsole.getInstance().addErrorTabMessage("上传任务队列已满,需要立即关注网络状况。待内存队列处理完成后将自动补传");
				}
			}
		} catch (Throwable e) {
			TransferConsole.getInstance().addErrorTabMessage(ExceptionUtils.getFullStackTrace(e));
			logger.error("addTaskItem Exception", e);
		}

		// Each thread is created once per instance and loops forever; a caught exception is
		// reported and the loop goes on.
		if (assignTaskThread == null) {
			// 开启分配任务轮询
			assignTaskThread = new Thread() {
				@Override
				public void run() {
					while (true) {
						try {
							// 轮询间隔9.5秒
							Thread.sleep(9500);
							if (!taskItems.isEmpty()) {
								// 将数据从BlockingQueue容器一次性dump到ArrayList中
								List<ExpBaseAux> memeryItems = new ArrayList<ExpBaseAux>();
								taskItems.drainTo(memeryItems, UPLOAD_PAGE_SIZE);
								if (!memeryItems.isEmpty()) {
									int size = memeryItems.size();
									// preprocessUploadTask may drop records deleted in the table,
									// or return null when no record has an op record;
									// assignUploadTask treats null as zero items.
									final List<ExpBaseAux> validItems = preprocessUploadTask(memeryItems, uploader);
									assignUploadTask(validItems, persistAction);
									// uploadPageSize / 3 is 16 by integer division, so a batch of
									// 10 waits another 5 s and a batch of 150 waits 0.5 s. The
									// leftover branch compares with UPLOAD_PAGE_SIZE / 3 instead,
									// which is 50.
									if (size < uploadPageSize / 3) {
										Thread.sleep(5000);
									} else {
										Thread.sleep(500);
									}
								}
							} else {
								final List<ExpBaseAux> leaveItems = loadLeaveTask(uploader, UPLOAD_PAGE_SIZE, RETRY_LIMIT);
								if (leaveItems != null && !leaveItems.isEmpty()) {
									int size = leaveItems.size();
									assignUploadTask(leaveItems, suspenseAction);
									if (size < UPLOAD_PAGE_SIZE / 3) {
										Thread.sleep(5000);
									} else {
										Thread.sleep(500);
									}
								} else {
									// Neither memory nor table had work, so the thread backs off
									// 30 s on top of the 9.5 s at the loop start.
									Thread.sleep(30000);
								}
							}
						} catch (Throwable e) {
							TransferConsole.getInstance().addErrorTabMessage(ExceptionUtils.getFullStackTrace(e));
							logger.error("assignTaskThread run", e);
						}
					}
				}
			};
			assignTaskThread.start();
		}
		if (cleanTaskThread == null) {
			// 开启定时清理加锁记录守护线程，每15分钟检查一次
			cleanTaskThread = new Thread() {
				@Override
				public void run() {
					while (true) {
						try {
							// Fifteen minutes pass, the cleanup runs, then one more minute passes,
							// so the cleanup repeats about every 16 minutes.
							Thread.sleep(900000);
							// 超时解锁时间，单位：30分钟
							Calendar lockTimeout = Calendar.getInstance();
							lockTimeout.setTime(new Date());
							lockTimeout.add(Calendar.MINUTE, (-30));
							// 超时放弃时间，单位：15天
							Calendar abortTimeout = Calendar.getInstance();
							abortTimeout.setTime(new Date());
							abortTimeout.add(Calendar.DATE, (-15));
							releaseLockTask(lockTimeout.getTime(), RETRY_LIMIT, abortTimeout.getTime());
							Thread.sleep(60000);
						} catch (Throwable e) {
							TransferConsole.getInstance().addErrorTabMessage(ExceptionUtils.getFullStackTrace(e));
							logger.error("assignTaskThread run", e);
						}
					}
				}
			};
			cleanTaskThread.start();
		}
	}

	/**
	 * Splits the list into executors of uploadPageSize records. For n = 120, p is 2, and passes 0
	 * to 2 submit slices [0,50), [50,100) and [100,120); for n up to 50, the whole list goes to
	 * one executor.
	 */
	private void assignUploadTask(List<ExpBaseAux> dealItems, String action) {
		int n = dealItems == null ? 0 : dealItems.size();
		TransferConsole.getInstance().addErrorTabMessage("执行上传数据, 条数:" + n);
		if (dealItems != null && !dealItems.isEmpty()) {
			if (uploadPageSize < n) {
				int p = n / uploadPageSize;
				for (int i = 0; i < p + 1; i++) {
					int fromIndex = i * uploadPageSize;
					int toIndex = (i + 1) * uploadPageSize;
					toIndex = toIndex > n ? n : toIndex;
					ExpBaseAux[] group_new_itemList = new ExpBaseAux[toIndex - fromIndex];
					for (int m = fromIndex; m < toIndex; m++) {
						group_new_itemList[m - fromIndex] = dealItems.get(m);
					}
					UploadTaskExecutor executor = new UploadTaskExecutor(null);
					executor.setItems(group_new_itemList);
					executor.setAction(action);
					threadPool.execute(executor);
				}
			} else {
				UploadTaskExecutor executor = new UploadTaskExecutor(null);
				executor.setItems(dealItems.toArray(new ExpBaseAux[0]));
				executor.setAction(action);
				threadPool.execute(executor);
			}
		}
	}

	/**
	 * Claims the records in the table through updateUploadTask with a list of quoted ids. If fewer
	 * rows are updated than records given, the rows reported by selectDeleted are removed from
	 * dealItems itself, so the caller's list shrinks, and those rows are ended through
	 * terminalTask. Returns the same list, or null when the list is empty or no record has an op
	 * record.
	 */
	protected List<ExpBaseAux> preprocessUploadTask(List<ExpBaseAux> dealItems, String uploader) throws ExpException {
		if (dealItems != null && !dealItems.isEmpty()) {
			String ids = "";
			for (ExpBaseAux item : dealItems) {
				if (item.getExpOpRecord() != null) {
					ids = ids + quoteId(item.getExpOpRecord().getId()) + ",";
				}
			}
			if (StringUtils.isNotEmpty(ids) && ids.length() > 1) {
				// Cuts the trailing comma, so the ids 7 and 9 give '7','9'.
				ids = ids.substring(0, ids.length() - 1);
				int count = expUploadTaskItemDao.updateUploadTask(uploader, new Date(),
						2, ids, 1);
				// The count is compared with every item, including items that have no op record.
				if (count != dealItems.size()) {// 重入时已产生删除情况
					List<ExpUploadTaskItem> itemsDelete = expUploadTaskItemDao.selectDeleted(ids,
							0);
					if (itemsDelete != null && !itemsDelete.isEmpty()) {
						String idsDelete = "";
						for (ExpUploadTaskItem itemDelete : itemsDelete) {
							idsDelete = idsDelete + quoteId(itemDelete.getId()) + ",";
							// 主动抛弃
							Iterator<ExpBaseAux> its = dealItems.iterator();
							while (its.hasNext()) {
								ExpBaseAux item = its.next();
								if (item.getExpOpRecord() != null && itemDelete.getId().equals(item.getExpOpRecord().getId())) {
									its.remove();
								}
							}
						}
						if (StringUtils.isNotEmpty(idsDelete) && idsDelete.length() > 1) {
							idsDelete = idsDelete.substring(0, idsDelete.length() - 1);
							expUploadTaskItemDao.terminalTask(idsDelete);
						}
						return dealItems;
					}
				}
				return dealItems;
			}
		}
		return null;
	}

	/**
	 * Wraps an id as a single-quoted literal and doubles any inner quote, so a'b becomes 'a''b'
	 * and a null id becomes 'null'.
	 */
	private static String quoteId(Object id) {
		return "'" + String.valueOf(id).replace("'", "''") + "'";
	}

	/**
	 * Locks up to uploadPageSize rows for this uploader, stamped with date, then loads the rows
	 * locked with that same date, so only this pass's rows come back. Always returns a list, which
	 * is empty when nothing was locked.
	 */
	protected List<ExpBaseAux> loadLeaveTask(String uploader, int uploadPageSize, int retryLimit) throws ExpException {
		// 内存队列为空时，从持久队列Leave中拉取任务后进行循环处理
		// 拉取记录（锁定）
		Date date = new Date();
		expUploadTaskItemDao.lockLeaveTask(uploader, date, 2, uploadPageSize, 1, retryLimit);
		// 提取锁定记录
		List<ExpWayBillCheckItem> lockedItems = expUploadTaskItemDao.loadLeaveTask(uploader, 2, date);
		List<ExpBaseAux> list = new ArrayList<ExpBaseAux>();
		if (lockedItems != null && lockedItems.size() > 0) {
			for (ExpWayBillCheckItem item : lockedItems) {
				// Each row is converted according to its own op code into the aux type that the
				// executors take.
				ExpBaseAux aux = ExpTransferAuxItemConvertUtils.executeExpBizConvertDataFromSQLServerMethod(item, item.getOpCode());
				list.add(aux);
			}
			return list;
		}
		return list;
	}

	/**
	 * Each step has its own catch, so one failing step does not stop the other two.
	 */
	protected void releaseLockTask(Date lockTimeout, int retryLimit, Date abortTimeout) throws ExpException {
		try {
			// 清理PROCESS > 30分钟的记录（异常进程的遗留记录）
			expUploadTaskItemDao.releaseLockTask(1, lockTimeout, 2);
		} catch (Throwable e) {
			TransferConsole.getInstance().addErrorTabMessage(ExceptionUtils.getFullStackTrace(e));
			logger.error("releaseLockTask", e);
		}
		try {
			// 清理重试超次数的记录
			expUploadTaskItemDao.deleteAbortableTask(retryLimit);
		} catch (Throwable e) {
			TransferConsole.getInstance().addErrorTabMessage(ExceptionUtils.getFullStackTrace(e));
			logger.error("deleteAbortableTask", e);
		}

		try {
			// 清理超放弃时间的记录
			expUploadTaskItemDao.deleteRetryableTask(abortTimeout);
		} catch (Throwable e) {
			TransferConsole.getInstance().addErrorTabMessage(ExceptionUtils.getFullStackTrace(e));
			logger.error("deleteRetryableTask", e);
		}
	}

	/**
	 * Prints the epoch milliseconds of one fixed calendar moment in the default time zone.
	 */
	public static void main(String[] args) throws Exception {
		Calendar abortTimeout = Calendar.getInstance();
		abortTimeout.set(Calendar.YEAR, 2011);
		abortTimeout.set(Calendar.MONTH, Calendar.DECEMBER);
		abortTimeout.set(Calendar.DATE, 15);
		abortTimeout.set(Calendar.HOUR_OF_DAY, 12);
		abortTimeout.set(Calendar.MINUTE, 34);
		abortTimeout.set(Calendar.SECOND, 34);
		abortTimeout.set(Calendar.MILLISECOND, 0);
		System.out.println(abortTimeout.getTime().getTime());
	}
}
