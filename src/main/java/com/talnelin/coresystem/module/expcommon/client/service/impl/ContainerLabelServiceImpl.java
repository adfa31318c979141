/*
 * Keeps the shared waybill label map held by the CommonConst singleton up to date. As a thread,
 * each pass of run removes expired entries, loads recent waybill check items through the DAO, adds
 * each waybill number with its creation time to that map, then sleeps for two hours.
 * getContainerLabelByTime does the load and returns the whole shared map, and
 * getContainerLabelById hands a single lookup straight to the DAO.
 */
package com.talnelin.coresystem.module.expcommon.client.service.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConst;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.service.IContainerLabelService;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@Singleton
public class ContainerLabelServiceImpl extends Thread implements IContainerLabelService {

	protected static final String T_EXP_WAYBILL_CHECK_ITEM_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl";

	/**
	 * Built directly here; setExpWayBillCheckItemDao swaps it, and every DAO call goes through the
	 * getter, so a swapped DAO is used from the next call on.
	 */
	private IExpWayBillCheckItemDao expWayBillCheckItemDao = new ExpWayBillCheckItemDaoImpl();

	/**
	 * 根据时间初始化通单指示灯信息
	 * 
	 * @param clz
	 * @param diff
	 * @return
	 * @throws Exception
	 */
	public Map<String, Date> getContainerLabelByTime(String clz, int diff)
			throws Exception {
		List<ExpWayBillCheckItem> list = null;
		list = getExpWayBillCheckItemDao().selectContainerLabelByTime(diff);
		// A null list from the DAO returns null and leaves the shared map untouched; an empty list
		// still returns the shared map.
		if(list==null){
			return null;
		}
		try {
			if (!list.isEmpty()) {

				for (int i = 0; i < list.size(); i++) {

					// Rows with a blank waybill number or no creation time are skipped, so only
					// complete pairs reach the map.
					if (StringUtils.isNotBlank(list.get(i).getWaybillno())
							&& list.get(i).getCreateTime() != null)
						CommonConst.getInstance().addContainerLabel(
								list.get(i).getWaybillno(),
								list.get(i).getCreateTime());
				}
			}
		} catch (Exception e) {
			CommonUtils.gcObject(list);
			// Only the message is carried over; the original exception is not kept as the cause.
			throw new RuntimeException(e.getMessage());
		}
		CommonUtils.gcObject(list);
		return CommonConst.getInstance().getContainerLabel();
	}

	@Override
	public synchronized void start() {
		super.start();
	}

	public List<ExpWayBillCheckItem> getContainerLabelById(String waybillNo,
			int opCode) throws Exception {

		List<ExpWayBillCheckItem> list = null;
		list = getExpWayBillCheckItemDao().selectContainerById(waybillNo,
				opCode);
		return list;
	}

	@Override
	public void run() {
		// Loops until interrupted; an exception is printed and the loop still sleeps before it
		// retries.
		while (true) {
			try {
				// 1.清除已经失效的单号
				CommonConst.getInstance().deleteContainerLabel();
				// 每两小时将通单取出，加入到通单map中
				getContainerLabelByTime(T_EXP_WAYBILL_CHECK_ITEM_DAO, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// 7,200,000 ms is two hours; an interrupt during the sleep ends the thread.
				Thread.sleep(7200000);
			} catch (InterruptedException e) {
				return;
			}
		}

	}
	
	public IExpWayBillCheckItemDao getExpWayBillCheckItemDao() {
		return expWayBillCheckItemDao;
	}

	public void setExpWayBillCheckItemDao(
			IExpWayBillCheckItemDao expWayBillCheckItemDao) {
		this.expWayBillCheckItemDao = expWayBillCheckItemDao;
	}

	

}
