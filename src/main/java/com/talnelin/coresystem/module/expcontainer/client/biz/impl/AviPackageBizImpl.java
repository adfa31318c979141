/*
 * Handles air package records, sending them to the server and then storing each one in the local
 * SQL Server table. On a remote failure every item is marked with status 2 and a memo chosen by
 * exception type, and the call ends in an ExpRemoteException. Conversion to ExpWayBillCheckItem
 * adds the next org code and container number from the item's op record, along with its memo;
 * conversion back relies on the superclass alone.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.framework.client.core.session.SessionTimeoutException;
import com.ibm.gbs.ai.portal.framework.client.core.session.UserForbiddenException;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpRemoteException;
import com.talnelin.coresystem.module.expcontainer.client.biz.validator.AviPackageValidator;
import com.talnelin.coresystem.module.expcontainer.client.domain.AviPackageItem;

/**
 * 航空集包
 *
 */
public class AviPackageBizImpl extends BaseExpRecordBiz {

	protected void itemValidate(ExpBaseAux item) throws ExpException {
		
	}
	
	/**
	 * Returns true when AviPackageValidator finishes without error and false when it throws
	 * ExpException; a ClassCastException from a non-AviPackageItem, or any other exception, still
	 * propagates.
	 */
	private   boolean aviPackageValidate(ExpBaseAux item)throws ExpException{
		try{
		    AviPackageItem aviPackageItem  = (AviPackageItem)item;
			AviPackageValidator validator = new  AviPackageValidator();
			validator.run(aviPackageItem);
			return  true;
		}catch(ExpException e){
		   return	 false;
		}
	}
	
	/**
	 * Local inserts run only after connectRemote returns, so if the upload throws, no item is
	 * written to SQL Server.
	 */
	public void insertItem(ExpBaseAux[] items,boolean isConnect)
			throws ExpException {
		if (isConnect) { // 连接上服务器直接上传远端
			connectRemote(items);
			for (ExpBaseAux item : items) {
				insertSQLServer(item);
			}
		}
	}
	
	/**
	 * Status and memo are written onto the passed items before the throw, so the caller can show
	 * each item's failure reason.
	 */
	protected void connectError(Throwable t, ExpBaseAux[] items) throws ExpRemoteException {
		logger.error("当前网络状态："+Client.getConnectionMonitor().isConnection(),t);
		t.printStackTrace();
		if (items != null && items.length > 0) {
			for (ExpBaseAux e : items) {
				if (t instanceof SessionTimeoutException) {
					e.setStatus(2);
					e.setMemo("正在重试!");
				} else if (t instanceof UserForbiddenException) {
					e.setStatus(2);
					e.setMemo("当前用户无此权限,请切换用户!"); 
				} else {
					e.setStatus(2);
					e.setMemo("网络离线");
				}
			}
		}
		// Every item receives the same memo above, so the first item's memo stands for the whole
		// batch; null or empty input gets the generic message.
		if (items != null && items.length > 0) {
			throw new ExpRemoteException(items[0].getMemo());
		} else {
			throw new ExpRemoteException("服务器处理失败");
		}
	}
	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		super.convertDataFromSQLServer(fromItem, toItem);
		// The null check follows the super call, so the superclass must itself accept null
		// arguments.
		if(toItem==null || fromItem==null) return;
	}

	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item=super.convertDataForSQLServer(data);
		// A null from the superclass passes straight through, skipping the cast below.
		if(item==null) return item;
		// The data must be an AviPackageItem with a non-null op record, or this cast or the
		// getters below fail.
		AviPackageItem packageItem=(AviPackageItem) data;
		item.setNextOrgCode(packageItem.getExpOpRecord().getNextOrgCode());
		item.setContainerNo(packageItem.getExpOpRecord().getContainerNo());
		item.setMemo(data.getMemo());
		return item;
	}	
}
