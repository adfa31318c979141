/*
 * Holds what waybill input controllers share. It keeps the view passed to setUI and passes the
 * table viewer and thread managers from that view to the base record controller. After every
 * successful insert or update it also records sender and receiver as customers keyed by mobile
 * phone and address, inserting new entries and raising the hit count of known ones. The getters
 * that reach through the view throw NullPointerException until setUI has run.
 */
package com.talnelin.coresystem.module.expwaybill.client.controller.impl;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCustomerInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expwaybill.client.biz.IExpWayBillInputBiz;
import com.talnelin.coresystem.module.expwaybill.client.controller.IExpWayBillBaseController;
import com.talnelin.coresystem.module.expwaybill.client.domain.ExpWayBillInputItem;
import com.talnelin.coresystem.module.expwaybill.client.thread.ExpWayBillInputThreadManager;
import com.talnelin.coresystem.module.expwaybill.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillInputView;

import java.util.Date;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ExpWayBillBaseController extends BaseExpRecordController
		implements IExpWayBillBaseController {
	
	protected ExpWayBillInputView expWayBillView;
	
	/**
	 * Returned by getBiz, but nothing in this class assigns it, so it stays null unless a subclass
	 * or other code sets this protected field.
	 */
	protected IExpWayBillInputBiz expWayBillBiz;
	
	/**
	 * Built from getClass, so log lines name the concrete subclass rather than this abstract
	 * class.
	 */
	protected final Log logger = LogFactory.getLog(this.getClass());
	
	public void setUI(ExpWayBillInputView expWayBillView) {
		this.expWayBillView = expWayBillView;
	}
	
	@Override
	protected ExpWayBillInputView getUI() {
		return expWayBillView;
	}
	
	@Override
	protected IExpWayBillInputBiz getBiz() {
		return expWayBillBiz;
	}
	

	/* (non-Javadoc)
	 * @see com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController#getTableViewerManager()
	 */
	@Override
	protected ExpTableViewerManager getTableViewerManager() {
		// Reads the view on every call instead of caching, so it always follows the view most
		// recently passed to setUI.
		return expWayBillView.getTableViewerMgr();
	}

	@Override
	protected ExpWayBillInputThreadManager getThreadManager() {
		return expWayBillView.getThreadMgr();
	}
	
	/**
	 * An empty hook, so scan progress passed here has no effect unless a subclass overrides it.
	 */
	public void changeScannedInfo(int scannedCount,String scannedWaybillNo, boolean success) {
		
	}
	
	@Override
	protected void insertItem(ExpBaseAux aux) throws ExpException {
		// The base save runs first, and customer upkeep follows only if it returns without
		// ExpException, so a failed save leaves the customer table untouched.
		super.insertItem(aux);
		//客户数据维护
		this.manageCustInfoByPhone(aux);
	}
	
	@Override
	protected void updateItem(ExpBaseAux aux) throws ExpException {
		super.updateItem(aux);
		//客户数据维护
		this.manageCustInfoByPhone(aux);
	}
	
	
	/**
	 * 保存手机号码的客户信息
	 * 
	 * @param aux
	 */
	private void manageCustInfoByPhone (ExpBaseAux aux) {
		// Every record passed through insertItem or updateItem must be an ExpWayBillInputItem, or
		// this throws ClassCastException after the base save has already finished.
		ExpWayBillInputItem item = (ExpWayBillInputItem) aux;
		// 客户地址
		String receiveAddress = item.getReceiverApp();
		String senderAddress = item.getSenderApp();
		// 客户手机号码
		String receiveMobilePhone = item.getReceiverMobilePhone();
		String senderMobilePhone = item.getSenderMobilePhone();
		
		//收件人和寄件人手机号码都有值才进入逻辑
		if (StringUtils.isBlank(receiveMobilePhone)) {
			return;
		}
		if (StringUtils.isBlank(senderMobilePhone)) {
			return;
		}
		
		//收件人发件人摘要信息
		String senderName = item.getSenderName();
		String senderCusName = item.getSenderCustomerName();
		String senderCusCode = item.getSenderCustomerCode();
		String senderTel = item.getSenderTel();
		String senderProv = item.getSenderProv();
		String senderCity = item.getSenderCity();
		String senderTow = item.getSenderTown();
		String receiverName = item.getReceiverName();
		String receiverCusCode = item.getReceiverCustomerCode();
		String receiverCusName = item.getReceiverCustomerName();
		String receiverTel = item.getReceiverTel();
		String receiverProv = item.getReceiverProv();
		String receiverCity = item.getReceiverCity();
		String receiverTow = item.getReceiverTown();
		
		// 查询维护的表内是否有寄件人和收件人的信息
		ExpCustomerInfoItem senderItem = super.getCustomerInfoItemDao().selectById(senderMobilePhone, senderAddress);// 查询客户信息
		ExpCustomerInfoItem receiverItem = super.getCustomerInfoItemDao().selectById(receiveMobilePhone,receiveAddress);// 查询客户信息
		
		// Logs true when no stored entry was found, that is, when the insert branch will run.
		logger.debug("通过手机号码:" +senderMobilePhone +"客户地址:" +senderAddress + "查询发件人地址信息:" + (senderItem==null));
		logger.debug("通过手机号码:" +receiveMobilePhone +"客户地址:" +receiveAddress + "查询收件人地址信息:" + (receiverItem==null));
		
		if (senderItem == null) { // 如果没有查询到
			ExpCustomerInfoItem senderInsertItem = new ExpCustomerInfoItem();
			// A new entry gets a random UUID and a hit count of 0, so the second waybill for the
			// same party raises the count to 1.
			senderInsertItem.setId(UUID.randomUUID().toString());
			senderInsertItem.setCusCode(senderCusCode);
			senderInsertItem.setCusName(senderName);
			senderInsertItem.setProvCode(senderProv);
			senderInsertItem.setCityCode(senderCity);
			senderInsertItem.setTownCode(senderTow);
			senderInsertItem.setCusTel(senderTel);
			senderInsertItem.setCusAddr(senderAddress);
			senderInsertItem.setCusMobile(senderMobilePhone);
			// Only this branch takes its times from ExpCommonUtils.getCurrentTime; the other three
			// use new Date().
			senderInsertItem.setCreateTime(ExpCommonUtils.getCurrentTime());
			senderInsertItem.setLastHitTime(ExpCommonUtils.getCurrentTime());
			// The organization recorded is the local operating organization from CommonConfig, not
			// one taken from the waybill.
			senderInsertItem.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
			senderInsertItem.setHitCount(0);
			// The customer name goes into extend1, while cusName holds the contact name from the
			// waybill.
			senderInsertItem.setExtend1(senderCusName);
			super.getCustomerInfoItemDao().insert(senderInsertItem);
		} else {
			// The update builds a new object without an id and carries over only the hit count
			// plus one, so a stored 3 becomes 4. Every other field, createTime included, is
			// replaced with the current waybill's values and time.
			ExpCustomerInfoItem senderInsertItem = new ExpCustomerInfoItem();
			senderInsertItem.setCusCode(senderCusCode);
			senderInsertItem.setCusName(senderName);
			senderInsertItem.setProvCode(senderProv);
			senderInsertItem.setCityCode(senderCity);
			senderInsertItem.setTownCode(senderTow);
			senderInsertItem.setCusTel(senderTel);
			senderInsertItem.setCusAddr(senderAddress);
			senderInsertItem.setCusMobile(senderMobilePhone);
			senderInsertItem.setCreateTime(new Date());
			senderInsertItem.setLastHitTime(new Date());
			senderInsertItem.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
			senderInsertItem.setHitCount(senderItem.getHitCount()+1);
			senderInsertItem.setExtend1(senderCusName);
			super.getCustomerInfoItemDao().updateByPhoneAndAddress(senderInsertItem);
		}
		
		// The receiver goes through the same insert-or-increment steps independently, so one party
		// can be inserted while the other is updated.
		if (receiverItem == null) { // 如果没有查询到
			ExpCustomerInfoItem receiverInsertItem = new ExpCustomerInfoItem();
			receiverInsertItem.setId(UUID.randomUUID().toString());
			receiverInsertItem.setCusCode(receiverCusCode);
			receiverInsertItem.setCusName(receiverName);
			receiverInsertItem.setProvCode(receiverProv);
			receiverInsertItem.setCityCode(receiverCity);
			receiverInsertItem.setTownCode(receiverTow);
			receiverInsertItem.setCusTel(receiverTel);
			receiverInsertItem.setCusAddr(receiveAddress);
			receiverInsertItem.setCusMobile(receiveMobilePhone);
			receiverInsertItem.setCreateTime(new Date());
			receiverInsertItem.setLastHitTime(new Date());
			receiverInsertItem.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
			receiverInsertItem.setHitCount(0);
			receiverInsertItem.setExtend1(receiverCusName);
			super.getCustomerInfoItemDao().insert(receiverInsertItem);
		} else {
			ExpCustomerInfoItem receiverInsertItem = new ExpCustomerInfoItem();
			receiverInsertItem.setCusCode(receiverCusCode);
			receiverInsertItem.setCusName(receiverName);
			receiverInsertItem.setProvCode(receiverProv); 
			receiverInsertItem.setCityCode(receiverCity);
			receiverInsertItem.setTownCode(receiverTow);
			receiverInsertItem.setCusTel(receiverTel);
			receiverInsertItem.setCusAddr(receiveAddress);
			receiverInsertItem.setCusMobile(receiveMobilePhone);
			receiverInsertItem.setCreateTime(new Date());
			receiverInsertItem.setLastHitTime(new Date());
			receiverInsertItem.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
			receiverInsertItem.setHitCount(receiverItem.getHitCount()+1);
			receiverInsertItem.setExtend1(receiverCusName);
			super.getCustomerInfoItemDao().updateByPhoneAndAddress(receiverInsertItem);
		}
	}
}
