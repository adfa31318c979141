/*
 * Compares two remote record lists for one container and hands the result to the table viewer.
 * execute waits, then, for type 0 only, has connectemote build an up query (getUpBaseData) and a
 * down query (getDownBaseData), fetch both lists and store them combined in the UI's map. diff
 * then merges the two lists by waybill number into three arrays: left-only, in both, and
 * right-only. Last, the UI thread gets those arrays through setDiffData.
 */
package com.talnelin.coresystem.module.expcontainer.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpTableViewerManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

/**
 * 差异比较时的数据读取线程
 */
public class ExpDiffDataThread extends ExpBaseContainerThread {
	protected final Log logger = LogFactory.getLog(getClass());
	private ExpTableViewerManager tableViewerMgr;
	private String containerId;
	/**
	 * The three result arrays start empty and only diff grows them, each ArrayUtils.add returning
	 * a one-longer copy; execute passes all three to the table manager.
	 */
	private String[] diffDataLeft = new String[0];
	private String[] diffDataRight = new String[0];
	private String[] diffDataMiddle = new String[0];
	private List<ExpOpRecordContainer> diffDatas = null;

	public List<ExpOpRecordContainer> getDiffDatas() {
		return diffDatas;
	}

	private int type = 0;

	/**
	 * type picks the expType and opCode that the query records carry, and only type 0 goes on to
	 * the comparison.
	 */
	public ExpDiffDataThread(ExpTableViewerManager mgr, String containerid,
			int type) {
		tableViewerMgr = mgr;
		this.containerId = containerid;
		this.type = type;
	}

	@Override
	public void execute() {
		try {
			// The four-second wait comes before any query; an interrupt ends it early and is
			// ignored, so the read still runs.
			Thread.sleep(4000);
		} catch (InterruptedException e) {
		}
		logger.debug("ExpDiffDataThread : " + containerId
				+ " Diff远程容器数据读取，用于差异比较。。。。");

		// 仅类型0进行差异比较
		if (type != 0) {
			return;
		}
		connectemote();

		// syncExec blocks this worker until the UI thread has applied the arrays, so the
		// completion log comes after the table update.
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				tableViewerMgr.setDiffData(containerId, diffDataLeft,
						diffDataMiddle, diffDataRight);
			}
		});
		logger.debug("ExpDiffDataThread : " + containerId
				+ " Diff远程容器数据读取完毕。。。。");
	}

	/**
	 * A merge walk that only gives a true set difference if both lists are sorted ascending by
	 * waybill number. Example after the first items are dropped: left [A,B,D], right [B,C] gives
	 * A<B left, B=B middle, D>C right, then D against a spent right list goes left, so left [A,D],
	 * middle [B], right [C].
	 */
	private void diff(List<ExpOpRecordContainer> remoteLeftItems,
			List<ExpOpRecordContainer> remoteRightItems) {
		int leftMaxCount = 0;
		int rightMaxCount = 0;

		// The first element is dropped only when the list has at least two; a one-element list
		// keeps a count of 0, so that element is never compared. The removal changes the caller's
		// list.
		if (remoteLeftItems != null && remoteLeftItems.size() > 1) {
			remoteLeftItems.remove(0);
			leftMaxCount = remoteLeftItems.size();
		}

		if (remoteRightItems != null && remoteRightItems.size() > 1) {
			remoteRightItems.remove(0);
			rightMaxCount = remoteRightItems.size();
		}

		logger.debug("Start Diffing leftMaxCount = " + leftMaxCount
				+ " rightMaxCount:" + rightMaxCount);
		String leftItemId = "";
		String rightItemId = "";
		int i = 0;
		int j = 0;
		while ((i < leftMaxCount) || (j < rightMaxCount)) {
			if (i < leftMaxCount) {
				leftItemId = remoteLeftItems.get(i).getWaybillNo();
			} else {
				leftItemId = "";
			}
			if (j < rightMaxCount) {
				rightItemId = remoteRightItems.get(j).getWaybillNo();
			} else {
				rightItemId = "";
			}

			// A blank left number means either the left list is exhausted or a record has no
			// waybill number; the right item is taken alone while one remains, otherwise the
			// blank left record is skipped, so the loop still advances and ends.
			if ((StringUtils.isBlank(leftItemId))) {
				if (j >= rightMaxCount) {
					i++;
					continue;
				}
				diffDataRight = (String[]) ArrayUtils.add(diffDataRight,
						rightItemId);
				j++;
				continue;
			}
			if (StringUtils.isBlank(rightItemId)) {
				diffDataLeft = (String[]) ArrayUtils.add(diffDataLeft,
						leftItemId);
				i++;
				continue;
			}

			if (leftItemId.compareTo(rightItemId) == 0) {
				diffDataMiddle = (String[]) ArrayUtils.add(diffDataMiddle,
						leftItemId);
				i++;
				j++;
				continue;
			}

			// compareTo is plain String ordering, so the smaller number has no match on the other
			// side and only its own index moves on.
			if (leftItemId.compareTo(rightItemId) < 0) {
				diffDataLeft = (String[]) ArrayUtils.add(diffDataLeft,
						leftItemId);
				i++;
				continue;
			}

			if (leftItemId.compareTo(rightItemId) > 0) {
				diffDataRight = (String[]) ArrayUtils.add(diffDataRight,
						rightItemId);
				j++;
				continue;
			}

		}
		logger.debug("End Diffing diffDataLeft(有发未到) = " + diffDataLeft.length
				+ " diffDataMiddle(有到有发):" + diffDataMiddle.length
				+ " diffDataRight(有到未发 ):" + diffDataRight.length);
	}

	/**
	 * Builds the up query record. The container id goes in as the waybill number and the
	 * operator's org goes in as the next org. A type other than 0, 1 or 2 leaves expType and
	 * opCode unset.
	 */
	private ExpOpRecordContainer getUpBaseData(String containerId) {
		ExpOpRecordContainer record = new ExpOpRecordContainer();
		record.setWaybillNo(containerId);
		record.setNextOrgCode(CommonConfig.getInstance().getOpOrgCode());

		if (type == 0) {
			record.setExpType("20");
			record.setOpCode(110);
		} else if (type == 1) {
			record.setExpType("30");
			record.setOpCode(120);
		} else if (type == 2) {
			record.setExpType("40");
			record.setOpCode(130);
		}

		return record;
	}

	/**
	 * Like getUpBaseData, but the local org goes in as orgCode and other opCodes are used. The
	 * waybill number comes from the containerId field.
	 */
	private ExpOpRecordContainer getDownBaseData(String contaienrId) {
		ExpOpRecordContainer record = new ExpOpRecordContainer();
		record.setWaybillNo(containerId);
		record.setOrgCode(CommonConfig.getInstance().getOpOrgCode());

		if (type == 0) {
			record.setExpType("20");
			record.setOpCode(180);
		} else if (type == 1) {
			record.setExpType("30");
			record.setOpCode(190);
		} else if (type == 2) {
			record.setExpType("40");
			record.setOpCode(170);
		}

		return record;
	}

	private void connectemote() {
		// New list, so both fetched lists are copied in before diff removes their first items; the
		// DIFF_DATA entry still holds those items.
		List<ExpOpRecordContainer> diffDatas = new ArrayList<ExpOpRecordContainer>();
		// 获取远程容器数据进行比对
		// 这里获取左侧数据
		List<ExpOpRecordContainer> remoteLeftItems = null;
		ExpOpRecordContainer record = getUpBaseData(containerId);
		// A null result is tolerated: it is skipped when combining and gives diff a count of 0.
		remoteLeftItems = connectLocalContaier(record);

		// 这里获取右侧数据
		List<ExpOpRecordContainer> remoteRightItems = null;
		record = getDownBaseData(containerId);
		remoteRightItems = connectLocalContaier(record);
		if (remoteLeftItems != null)
			diffDatas.addAll(remoteLeftItems);
		if (remoteRightItems != null)
			diffDatas.addAll(remoteRightItems);
		tableViewerMgr.getUI().getHashMap().put("DIFF_DATA", diffDatas);

		diff(remoteLeftItems, remoteRightItems);
	}
}
