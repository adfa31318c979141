/*
 * Gathers the inputs for one route check into a mutable bean passed to
 * IRouteCheckService.checkRoute: the waybill number and type, the operating and unsealing sites,
 * the operation time, the line code and run, the neighbouring sites, the operation codes and
 * several flags. Each setter stores its argument unchanged and no getter derives anything, so
 * nothing is checked or defaulted beyond Java's own field defaults.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dto;

import java.util.Date;

/**
 * Unset opCode and routeCheckCode read as 0 and isSendLate reads as false, so a zero code cannot
 * be told apart from one that was never set.
 */
public class RouteCheckParameter {

	/**
	 * 运单号
	 */
	private String num;

	/**
	 * 快件所处类型
	 */
	private String waybillType;

	/**
	 * 操作网点
	 */
	private String opOrg;

	/**
	 * 解封车网点
	 */
	private String unPackOrg;

	/**
	 * 操作时间
	 */
	private Date opTime;

	/**
	 * 线路编码
	 */
	private String lineCode;

	/**
	 * 车次
	 */
	private String lineFreqence;

	/**
	 * 下一站机构
	 */
	private String nextOrg;

	/**
	 * 上一单位
	 */
	private String previousOrg;

	/**
	 * 操作类型
	 */
	private int opCode;

	/**
	 * 辅助操作类型
	 */
	private String auxOpCode;

	/**
	 * 路由检查类型
	 */
	private int routeCheckCode;

	/**
	 * 模块辅助信息
	 */
	private String auxInfo;

	/**
	 * 是否滞留件
	 */
	private boolean isSendLate;

	/**
	 * 进出类型
	 */
	private String ioType;

	/**
	 * ioTypeFlag is a separate string from ioType; setting one never changes the other.
	 */
	private String ioTypeFlag;

	public String getIoTypeFlag() {
		return ioTypeFlag;
	}

	public void setIoTypeFlag(String ioTypeFlag) {
		this.ioTypeFlag = ioTypeFlag;
	}

	public String getIoType() {
		return ioType;
	}

	public void setIoType(String ioType) {
		this.ioType = ioType;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getWaybillType() {
		return waybillType;
	}

	public void setWaybillType(String waybillType) {
		this.waybillType = waybillType;
	}

	public String getOpOrg() {
		return opOrg;
	}

	public void setOpOrg(String opOrg) {
		this.opOrg = opOrg;
	}

	public String getUnPackOrg() {
		return unPackOrg;
	}

	public void setUnPackOrg(String unPackOrg) {
		this.unPackOrg = unPackOrg;
	}

	/**
	 * Returns the stored Date object itself, so changing it through this reference alters this
	 * parameter's opTime.
	 */
	public Date getOpTime() {
		return opTime;
	}

	public void setOpTime(Date opTime) {
		this.opTime = opTime;
	}

	public String getLineCode() {
		return lineCode;
	}

	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}

	public String getLineFreqence() {
		return lineFreqence;
	}

	public void setLineFreqence(String lineFreqence) {
		this.lineFreqence = lineFreqence;
	}

	public String getNextOrg() {
		return nextOrg;
	}

	public void setNextOrg(String nextOrg) {
		this.nextOrg = nextOrg;
	}

	public int getOpCode() {
		return opCode;
	}

	public void setOpCode(int opCode) {
		this.opCode = opCode;
	}

	public String getAuxOpCode() {
		return auxOpCode;
	}

	public void setAuxOpCode(String auxopCode) {
		this.auxOpCode = auxopCode;
	}

	public int getRouteCheckCode() {
		return routeCheckCode;
	}

	public void setRouteCheckCode(int routeCheckCode) {
		this.routeCheckCode = routeCheckCode;
	}

	public String getAuxInfo() {
		return auxInfo;
	}

	public void setAuxInfo(String auxInfo) {
		this.auxInfo = auxInfo;
	}

	public void setPreviousOrg(String previousOrg) {
		this.previousOrg = previousOrg;
	}

	public String getPreviousOrg() {
		return previousOrg;
	}

	/**
	 * The getter is isSendLate and the setter is setSendLate, so JavaBeans tools see a boolean
	 * property named sendLate, not isSendLate.
	 */
	public boolean isSendLate() {
		return isSendLate;
	}

	public void setSendLate(boolean isSendLate) {
		this.isSendLate = isSendLate;
	}


}
