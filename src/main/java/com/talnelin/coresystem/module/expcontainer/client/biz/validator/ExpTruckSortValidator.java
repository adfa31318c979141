/*
 * Validates items with op code 128 after the base validator, and other op codes get only the base
 * checks. Desktop items must have an item number, a frequency and a next org code. Records whose
 * aux op code is "NEW" are rejected when a matching record already exists. Each step is logged
 * with its duration in milliseconds.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpAuxContainerCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckSortItem;

import org.apache.commons.lang.StringUtils;

public class ExpTruckSortValidator extends ExpContainerValidator {
	
	@Override
	public void run(ExpBaseAux item) throws ExpException {
		super.run(item);
		if(item == null){
			return;
		}
		ExpTruckSortItem truckSortItem = (ExpTruckSortItem) item;
		int opCode = truckSortItem.getExpOpRecord().getOpCode();
		  
	  if(128 == opCode){
			  long start = 0;
			  long end = 0;
			  
			  // PDA-sourced items skip the required-field check.
			  if(!isComeFormPDA(truckSortItem)){
				  start = System.currentTimeMillis();
				  logger.debug("检查必须输入项目，当前时间："+System.currentTimeMillis()+"单号："+item.getKey());
				  checkItemInput(truckSortItem);
				  end = System.currentTimeMillis();
				  logger.debug("检查必须输入项目，当前时间："+end+"单号："+item.getKey()+"，耗时："+(end-start));
			  }
			  
			 if("NEW".equals(item.getExpOpRecord().getAuxOpCode())){
				  start = System.currentTimeMillis();
				  logger.debug("重复插入检查，当前时间："+System.currentTimeMillis()+"单号："+item.getKey());
				  isReInsert(truckSortItem);
				  end = System.currentTimeMillis();
				  logger.debug("重复插入检查，当前时间："+end+"单号："+item.getKey()+"，耗时："+(end-start));
			  }
			  
			  start = System.currentTimeMillis();
			  logger.debug("收入对比，当前时间："+System.currentTimeMillis()+"单号："+item.getKey());
			  end = System.currentTimeMillis();
			  logger.debug("收入对比，当前时间："+end+"单号："+item.getKey()+"，耗时："+(end-start));
		 }
	}
	
	  protected void isReInsert(ExpTruckSortItem item) throws ExpException {
		  // The lookup matches on key, next org code and the record's op code; any record found
		  // means a duplicate and gives code 101.
		  ExpAuxContainerCheckItem bill = getItemFromSQLServer(item.getKey(),item.getRecord().getNextOrgCode(),item.getRecord().getOpCode());
		  if(bill != null){
			  throw new ExpException("101",null,"实物条码["+item.getKey()+"]操作重复");
		  }
	  }
	
	/**
	 * This check is enforced only when the transfer-in check setting is on: the key must already
	 * exist under op code 181, 171, 191 or 571, otherwise code 102 is thrown.
	 */
	public void checkInOutDiff(ExpTruckSortItem item) throws ExpException {
		boolean transferInCheck = CommonConfig.getInstance().shouldTransferInCheck();
		if(transferInCheck){
			if(isExistInSQlServer(item.getKey(),new int[]{181, 171, 191, 571}))
				return;
			throw new ExpException("102","","没有收入，不能发出！");
		}
	}
	
	private void checkItemInput(ExpTruckSortItem item) throws ExpException{
		// Fields are checked in order, so only the first blank one is reported, each with code
		// 901.
		if(StringUtils.isBlank(item.getItemNumber())){
			throw new ExpException("901","实物条码","请输入实物条码！");
		}
		if(StringUtils.isBlank(item.getRecord().getFrequencyNo())){
			throw new ExpException("901","操作频次","操作频次不能为空！");
		}
		if(StringUtils.isBlank(item.getRecord().getNextOrgCode())){
			throw new ExpException("901","下一网点","下一网点不能为空！");
		}
	}
	
	

}
