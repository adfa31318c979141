/*
 * Drains the table manager's weight item list one item at a time, pairing each item with a dynamic
 * scale reading. Each loop pass polls the inherited scaleSvc flags. When both can-read and
 * start-read are set, it takes the weight, removes the head item and queues that item's update,
 * local insert and table add on the SWT display thread. If no reading arrives within readTimeOut
 * ms, the head item is dropped with no weight. After alertNumber items it locks the shared
 * ExpDynScanCounter, plays an alert, pauses scanning through the controller and waits out
 * pauseSecond ms before unlocking.
 */
package com.talnelin.coresystem.module.expcommon.client.base.thread;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.BaseExp;
import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

public class ExpGetWeightThread extends BaseExp implements Runnable {

	protected final Log logger = LogFactory.getLog(this.getClass());

	protected IExpRecordView view;

	protected ExpTableViewerBaseManager tableViewerMgr;

	protected IExpThreadManager threadMgr;

	private boolean otherCanStart = true;

	/**
	 * Holds a reading only between the scale read and removeListAndDoBiz, which copies it and
	 * clears it.
	 */
	private Double itemWeight = null;

	//动态称重接收时间
	protected Long readTimeOut = CommonConfig.getInstance()
			.getDynGetWeightTime();

	//警报次数
	protected Integer alertNumber = CommonConfig.getInstance().getAlertNumber();
	//暂停毫秒数
	protected Integer pauseSecond = CommonConfig.getInstance()
			.getPauseSeconds().intValue() * 1000;

	/**
	 * Time in ms when the wait for the current item's reading began; it is reset after each
	 * reading or timeout, so readTimeOut limits the wait per item, not per run.
	 */
	private Long getWegihtStartTime = null;

	/**
	 * Seeded from the counter's stored pause start when constructed, so a pause begun earlier can
	 * still expire here; removeListAndDoBiz overwrites it when this thread starts a pause.
	 */
	private Long getPauseStartTime =
		ExpDynScanCounter.getInstance()
				.getUnTruckLoadingPauseStartTime(); //暂停开始时间

	private boolean pauseOpFlag = false;		//暂停操作标志位

	public ExpGetWeightThread(IExpRecordView view) {
		if (view != null) {
			this.view = view;
			this.threadMgr = this.view.getThreadMgr();
			this.tableViewerMgr = this.view.getTableViewerMgr();
		}
	}

	protected ExpTableViewerBaseManager getTableViewerMgr() {
		return tableViewerMgr;
	}

	private IExpRecordView getView() {
		return view;
	}

	public void run() {

		this.setOtherCanStart(false);
		int logPrint = 0;

		ExpTableViewerBaseManager tableViewerMgrFinal = tableViewerMgr;

		this.getWegihtStartTime = System.currentTimeMillis();

		// A lock left set by an earlier run keeps the loop alive even with an empty list, so the
		// pending pause is still waited out.
		pauseOpFlag = ExpDynScanCounter.getInstance()
				.isLockunTrunkLoadingViewFlag();

		//添加暂停逻辑（在扫描未上传的暂停页面时，脸上上面的进度条也处于暂停不处理的状态。系统需要读取上缓存的暂停时间，进行计时换算。）
		alertNumber = CommonConfig.getInstance().getAlertNumber();
		// Config is reread on every run, so a changed alert count or pause length applies from the
		// next start; seconds become ms here, for example 30 becomes 30000.
		pauseSecond = CommonConfig.getInstance().getPauseSeconds().intValue() * 1000;

		while (tableViewerMgrFinal.getweightItemList().size() > 0
				|| pauseOpFlag) {

			// While items remain, weighing continues even when paused. Once the list is empty, the
			// code spins until either someone else clears the lock, which ends the run, or
			// pauseSecond ms pass, which unlocks here, zeroes the count and tells the controller
			// the pause is over.
			if (pauseOpFlag && tableViewerMgrFinal.getweightItemList().size() <= 0) {
				//判断暂停时间是否过期。通摸式。
				while (true) {
					if (!ExpDynScanCounter.getInstance().isLockunTrunkLoadingViewFlag()) {
						//已完成末重新启动posr上传
						setOtherCanStart(true);
						return;
					}
					
					if (getPauseTimeOver()) {
						pauseOpFlag = false;
						break;
					}
				}

				//线程标识重置
				ExpDynScanCounter.getInstance().setUnTrunkLoadingCount(0);
				ExpDynScanCounter.getInstance()
						.setLockunTrunkLoadingViewFlag(pauseOpFlag);

				getView().getController().pauseScanBySystem(pauseOpFlag);
				break;
			}

			boolean isCanRead = this.scaleSvc.isDynCanRead();
			boolean isStartRead = this.scaleSvc.isDynStartRead();

			// At most ten debug lines are written per waiting stretch, because logPrint is reset
			// to 0 after each reading.
			if ((logPrint++) < 10) {
				logger.debug("weightItemListSize: ("
						+ tableViewerMgrFinal.getweightItemList().size() + ") |"
						+ isStartRead + "|" + isCanRead);
			}

			// Both flags must be set; both are then cleared before processing so the scale side
			// can signal the next reading.
			if (isCanRead && isStartRead) {
				itemWeight = scaleSvc.getWeight();
				this.scaleSvc.setDynCanRead(false);
				this.scaleSvc.setDynStartRead(false);
				if ((logPrint++) < 10) {
					logger.debug("已读取一个动态稳定(重量|开始|结束):" + itemWeight + "|"
							+ this.scaleSvc.isDynStartRead() + "|"
							+ this.scaleSvc.isDynCanRead());
				}
				logPrint = 0;

				removeListAndDoBiz(tableViewerMgrFinal);
				this.getWegihtStartTime = System.currentTimeMillis();

			} else {
				//当动态称重超时，移除List（动态仅允许一个，按照下标移除即可。）
				if (getWeightTimeout()) {
					//应对等待接收过程中，重量已经上来（当List被移除中，重新恢复RealWeightProcessorImpl.java的接收动机）
					this.scaleSvc.setDynCanRead(false);
					this.scaleSvc.setDynStartRead(false);
					//移除LIST
					ExpBaseAux item = tableViewerMgrFinal.getweightItemList()
							.get(0);
					// Discards any reading left over so it cannot be paired with the next item.
					itemWeight = null;
					tableViewerMgrFinal.getweightItemList().remove(item);
					logger.debug("动态称获取重量超时，单号删除，设置(单号|开始|结束):"
							+ item.getKey() + "|" + this.scaleSvc.isDynStartRead()
							+ "|" + this.scaleSvc.isDynCanRead());
					this.getWegihtStartTime = System.currentTimeMillis();
				}
			}

		}
		//已完成末重新启动posr上传
		setOtherCanStart(true);

	}

	private void removeListAndDoBiz(
			ExpTableViewerBaseManager tableViewerMgrFinal) {

		// Items are always taken from index 0, so they are weighed strictly in list order.
		ExpBaseAux item = tableViewerMgrFinal.getweightItemList().get(0);
		final ExpBaseAux finalItem = item;
		// The reading is copied to a local before itemWeight is cleared, because the queued task
		// runs later on the display thread.
		Double itemWeightFinal = itemWeight;
		itemWeight = null;
		tableViewerMgrFinal.getweightItemList().remove(item);
		insertAndUploadItem(finalItem, itemWeightFinal);

		//插入本地数据库之后进行动态称扫描次数累加操作。
		//达到警报次数时，进行暂停处理
		Integer scanedItems = ExpDynScanCounter.getInstance().addItemCount();
		if (scanedItems.intValue() >= alertNumber.intValue() && !pauseOpFlag) {
			pauseOpFlag = true;
			ExpDynScanCounter.getInstance().setLockunTrunkLoadingViewFlag(
					pauseOpFlag);
			SoundPlayer.palyPauseAlert();
			getPauseStartTime = System.currentTimeMillis();
			//需要进行控制层的处理。
			getView().getController().pauseScanBySystem(pauseOpFlag);
		}
	}

	//判断称重是否超时
	private boolean getWeightTimeout() {
		Long tryTime = System.currentTimeMillis();
		logger.debug("检查超时：(beginTime|tryTime|readTimeout|diff)"
				+ this.getWegihtStartTime + "|" + tryTime + "|" + readTimeOut
				+ "|" + (tryTime - this.getWegihtStartTime));
		// For example, with readTimeOut 3000 and a start at 10000, a check at 13001 times out but
		// one at 13000 does not, because the difference must exceed the limit.
		if (((tryTime - this.getWegihtStartTime) > this.readTimeOut)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean getPauseTimeOver() {
		Long tryTime = System.currentTimeMillis();
		// With no recorded start the pause never expires by time, and only clearing the lock ends
		// it. For example, with pauseSecond 30000 and a start at 100000, any check after 130000
		// returns true.
		if (getPauseStartTime == null) {
			return false;
		}
		if (((tryTime - this.getPauseStartTime) > this.pauseSecond.intValue())) {
			return true;
		} else {
			return false;
		}
	}

	private void insertAndUploadItem(final ExpBaseAux item,
			final Double itemWeightFinal) {
		// The work runs later on the SWT UI thread while this thread carries on at once; an
		// ExpException there is logged and shown on the view's error label and never reaches
		// run().
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				try {
					logger.debug("更新item重量及文件类型："
							+ item.getExpOpRecord().getWaybillNo()
							+ "/" + itemWeightFinal);
					updateItemWeight(item, itemWeightFinal);
					logger.debug("更新item重量及文件类型成功，重量为："
							+ item.getExpOpRecord().getWaybillNo()
							+ "/" + itemWeightFinal);

					//动态称重量线程写入本地库成功后，进行WEB上传逻辑
					//SmartPro用的DB4O线程在同步数据。
					uploadItem(item);

					//更新计数器
					getView().getController().updateViewCounter();

				} catch (ExpException e) {
					e.printStackTrace();
					logger.error("update item with weight error: "
							+ e.getErrorMessage());
					showErrorMessage(item.getExpOpRecord().getWaybillNo(), e,
							null);
				}
			}
		});
	}

	protected void updateItemWeight(final ExpBaseAux item,
			Double weight) throws ExpException {

		try {
			IExpBaseRecordController controller =
				this.getView().getController();
			// Any failure is rewrapped as an ExpException naming the waybill number, without the
			// original exception attached, so the async task's catch handles it.
			controller.updateItemWeightAndContentType(item, weight);
		} catch (Exception e) {
			logger.error("更新item动态秤重量出错");
			throw new ExpException("称入重", "更新运单号"
					+ item.getExpOpRecord().getWaybillNo() + "动态秤重量出错");
		}
	}

	/**
	 * Saves the weighed item locally through the controller, then adds it to the view's table
	 * manager; an ExpException from the insert skips the add.
	 */
	protected void uploadItem(ExpBaseAux item) throws ExpException {

		IExpBaseRecordController controller =
			this.getView().getController();

		logger.debug("取得了动态称重量，开始将item保存到本地SQL和DB4O");

		controller.insertItemWithWeight(item);

		logger
				.debug("取得了动态称重量,将item保存到本地SQL和DB4O成功");

		logger
				.debug("取得了动态称重量,保存item到本地成功，开始进行上传逻辑");

		getView().getTableViewerMgr().add(item);

	}

	public boolean isOtherCanStart() {
		return otherCanStart;
	}

	public void setOtherCanStart(boolean otherCanStart) {
		this.otherCanStart = otherCanStart;
	}

	protected void showErrorMessage(String waybillNo, Exception e,
			String message) {
		// The message goes to the view's error label with 3 as the first argument and is prefixed
		// with the waybill number in 【】. An ExpException supplies the field name and text;
		// otherwise the message argument is used.
		if (e != null && (e instanceof ExpException)) {
			ExpException ee = (ExpException) e;
			this.view.getController().showErrorMessage(3,
					ee.getFieldName(), "【" + waybillNo + "】"
							+ ee.getErrorMessage(), this.view.getLblErrorMessage());
		} else {
			this.view.getController().showErrorMessage(3, null,
					"【" + waybillNo + "】" + message, this.view.getLblErrorMessage());
		}
	}
}
