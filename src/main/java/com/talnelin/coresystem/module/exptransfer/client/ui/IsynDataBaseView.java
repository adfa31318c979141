/*
 * Declares what a sync view offers its worker code: log-level constants, getters that describe the
 * data being synced, and calls to add or clear console messages.
 */
package com.talnelin.coresystem.module.exptransfer.client.ui;

import org.eclipse.ui.ISaveablePart2;

/**
 * 基本信息同步界面统一接口
 */
public interface IsynDataBaseView extends ISaveablePart2{
	
	int LOG_WAYBILL = 1;         //运单
	int LOG_TAKING = 2;          //收件
	int LOG_WANTED = 3;          //接货
	int LOG_SOUNDS = 4;          //到件
	int LOG_SMALL_BUSINESS_WAYBILL = 7;         //小件员运单
	int LOG_SPAREPARTS_REALNAME = 8;            //配件同步，推送实名
	/**
	 * SynDataBaseView.addMessage sends only this level to the warning tab; every other value goes
	 * to the error tab.
	 */
	int LOG_WARN = 6;            //警告
	int LOG_ERROR = 5;           //错误
	public String getActionUrl();
	
	public String getLockType() ;
	
	public String getDataName();
	
	public String getTableName();
	
	public String getDaoName();
	
	public void addMessage(String message,int logLevel);

	public void clearMessage();

}
