/*
 * Carries one synchronization message for waybill packaging data as a serializable bean. It holds
 * header fields that describe the message and its paging state, plus a single returned operation
 * object. It has no logic: each getter and setter reads or writes its field directly.
 */
package com.talnelin.coresystem.module.exptransfer.client.beans;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillPackagingReturnSorting;

import java.io.Serializable;

public class ExpWayBillPackingSynObj implements Serializable {
	private static final long serialVersionUID = -4172181140278332947L;
	
	private String mty;//消息类型(请求/响应)
	private String respcode;//响应代码
	private String trace;//请求流水号
	private String isFirstTransfer;// 是否进行快件网络第一次转运
	private String aviType;//获取已存在数据标識
	/**
	 * Never initialized, so getDownPage returns null until it is set, and unboxing it to boolean
	 * before then throws NullPointerException.
	 */
	private Boolean downPage;//--是否已下载完毕
	/**
	 * Starts as a new empty object, so getOpRecord is non-null by default; setOpRecord accepts
	 * null and replaces it.
	 */
	private ExpWaybillPackagingReturnSorting opRecord = new ExpWaybillPackagingReturnSorting();//返回的操作对象
	
	
	
	public String getMty() {
		return mty;
	}
	public void setMty(String mty) {
		this.mty = mty;
	}
	public String getRespcode() {
		return respcode;
	}
	public void setRespcode(String respcode) {
		this.respcode = respcode;
	}
	public String getTrace() {
		return trace;
	}
	public void setTrace(String trace) {
		this.trace = trace;
	}
	public String getAviType() {
		return aviType;
	}
	public void setAviType(String aviType) {
		this.aviType = aviType;
	}
	public String getIsFirstTransfer() {
		return isFirstTransfer;
	}
	public void setIsFirstTransfer(String isFirstTransfer) {
		this.isFirstTransfer = isFirstTransfer;
	}
	public Boolean getDownPage() {
		return downPage;
	}
	public void setDownPage(Boolean downPage) {
		this.downPage = downPage;
	}
	/**
	 * @return the opRecord
	 */
	public ExpWaybillPackagingReturnSorting getOpRecord() {
		return opRecord;
	}
	/**
	 * @param opRecord the opRecord to set
	 */
	public void setOpRecord(ExpWaybillPackagingReturnSorting opRecord) {
		this.opRecord = opRecord;
	}
	
	
	
}
