/*
 * Truck-departure record logic: a new TruckDepartValidator checks each item, and departure fields
 * are mapped to and from the generic extend columns. After insertion, a departure with op code 140
 * updates the line frequency control record. That update runs on the SWT display thread through
 * syncExec, so the inserting thread waits for it, and an ExpException is only logged, so
 * afterInsertItem still returns normally.
 */
package com.talnelin.coresystem.module.exptruck.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exptruck.client.biz.IExpTruckDepartBiz;
import com.talnelin.coresystem.module.exptruck.client.biz.validator.TruckDepartValidator;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckDepartItem;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Display;

/**
 * 汽运发车记录
 */
public class ExpTruckDepartBizImpl extends ExpTruckBaseBizImpl implements IExpTruckDepartBiz {
	
	@Override
	protected void itemValidate(ExpBaseAux item) throws ExpException {
		ExpTruckDepartItem truckDepartItem = (ExpTruckDepartItem)item;
		TruckDepartValidator validator = new TruckDepartValidator();
		validator.run(truckDepartItem);
	}
	
	/*
	 * 转换基础快件记录数据为SQLServer数据
	 */
	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if (item == null) {
			return item;
		}
		// extend4 and extend6 are not set here, though the read side fills the driver number and
		// volume from them.
		ExpTruckDepartItem truckDepartItem = (ExpTruckDepartItem) data;
		item.setExtend1(truckDepartItem.getBackGateSealNo());
		item.setExtend2(truckDepartItem.getMidGateSealNo());
		item.setExtend3(truckDepartItem.getOtFlag());//超时异常原因
		item.setExtend5(truckDepartItem.getVehiclePlateNo());//车牌号
		item.setExtend7(truckDepartItem.getLineNo());
		item.setExtend8(truckDepartItem.getFrequencyId());
		return item;
	}
	

	/*
	 * 转换SQLServer数据为基础快件记录数据
	 */
	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		super.convertDataFromSQLServer(fromItem, toItem);
		if (toItem != null && fromItem != null) {
			ExpTruckDepartItem truckDepartItem = (ExpTruckDepartItem)toItem;
			truckDepartItem.setBackGateSealNo(fromItem.getExtend1());
			truckDepartItem.setMidGateSealNo(fromItem.getExtend2());
			// Driver number comes from extend4, a column this class's convertDataForSQLServer
			// leaves untouched.
			truckDepartItem.setDriverNo(fromItem.getExtend4());
			truckDepartItem.setVehiclePlateNo(fromItem.getExtend5()); //车牌号
			truckDepartItem.setLineNo(fromItem.getExtend7()); //线路编码
			// Empty text skips parsing; a parse failure is ignored, and the volume keeps its
			// current value.
			if(StringUtils.isNotEmpty(fromItem.getExtend6())) {
				try {
					truckDepartItem.setVolume(Double.parseDouble(fromItem.getExtend6()));
				} catch(Exception e) {
					//DO NOTING
				}
			}
			String pcinfo = fromItem.getExtend10();
			if (pcinfo != null) {
				String splitInfo[] = StringUtils.split(pcinfo, "/");
				if (splitInfo != null && splitInfo.length >= 4) {
					truckDepartItem.getExpOpRecord().setDeviceType(splitInfo[2]);
				}
			}
		}
	}

	/**
	 * Only op code 140 triggers the frequency update; a null op code would throw on intValue.
	 */
	@Override
	public void afterInsertItem(ExpBaseAux item) {
		//140：发车操作，更新线路频次管控记录
		if(140 == item.getExpOpRecord().getOpCode().intValue()) {
			// The cast assumes such a record is an ExpOpRecordTruck; the final local lets the
			// Runnable read it.
			final ExpOpRecordTruck oprecord = (ExpOpRecordTruck)item.getExpOpRecord();
			// syncExec blocks the calling thread until the runnable has finished on the display
			// thread.
			Display.getDefault().syncExec(new Runnable() {
				@Override
				public void run() {
					try {
						long time_start = System.currentTimeMillis();
						logger.info(new StringBuilder()
						.append("发车操作，开始执行线路频次管控记录更新，车签号：")
						.append(oprecord.getWaybillNo())
						.append(",线路编码:").append(oprecord.getLineNo())
						.append(",线路频次：").append(oprecord.getFrequencyNo()).toString());
						// Passes the waybill, line and frequency numbers and the record's creation
						// time to the DAO's depart update.
						getExpLineFrequencyCheckItemDao().updateDepartInfo(oprecord.getWaybillNo(), oprecord.getLineNo(), oprecord.getFrequencyNo(), oprecord.getCreateTime());
						logger.info(new StringBuilder().append("执行线路频次管控记录插入所用的时间:")
								.append(System.currentTimeMillis() - time_start)
								.toString());
						CommonUtils.gcObject(new Object[] {time_start});
					} catch (ExpException e) {
						// Only ExpException is caught and logged here; other exceptions are not
						// handled inside the runnable.
						logger.error(new StringBuilder().append("线路频次管控记录更新失败原因:").append(e.getMessage()).toString());
					}
				}
			});
			
		}
	}

	@Override
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight)
			throws ExpException {
		
	}
}
