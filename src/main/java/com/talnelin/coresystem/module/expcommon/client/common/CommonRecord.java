package com.talnelin.coresystem.module.expcommon.client.common;

import java.util.HashMap;
import java.util.Map;

/**
 * PC和PDA共用静态字段
 * 
 */
public class CommonRecord {

	/**
	 * The single shared instance is created lazily on first call and never replaced, so every
	 * caller sees the same field values until they are overwritten.
	 */
	private static CommonRecord instance = null;
	
	/**
	 * The null check and assignment are not synchronized, so two threads making the first call at
	 * the same moment can each build a separate instance.
	 */
	public static CommonRecord getInstance() {
		if(instance == null) {
			instance = new CommonRecord();
		}
		return instance;
	}
	
	// 运单号
	private String ContainerNo = "";
	// 调车单号
	private String checkMatTruckLoadingCarNo = "";

	/**
	 * Compared by callers against the transfer flags in ExpConstants ("0" to "3"); it stays ""
	 * until set, and cleanPdaMessage resets it to "".
	 */
	private String isFirstTransfer = "";
	
	// 回款跟踪PDA反馈标识
	private String feedBack = "";
	
	/**
	 * Accumulates text across calls to setMessage until cleanPdaMessage empties it.
	 */
	private String message = "";
	
	/**
	 * Maps an org code to its org type and is never cleared or bounded here, so entries last as
	 * long as the singleton.
	 */
	private Map<String, String> routeChecOrgCache = new HashMap<String, String>();
	
	private String routeCheckPreviousOrgCode = "";
	
	private String routeCheckPreviousOrgType = "";
	
	private String routeCheckNextOrgCode = "";
	
	private String routeCheckNextOrgType = "";
	
	/**
	 * Holds no per-scan state; it keeps its value until a caller sets it again.
	 */
	private boolean checkPdaTaking = false; // 是否走pda收件
	
	private boolean autoDesOrg = false; // 是否自动匹配目的地网点
	
	private String currentEffectWaybillNoPC = ""; 
	
	/**
	 * Starts as "s" rather than "" like the PC field, so an empty-string check on a fresh instance
	 * is false for the PDA value.
	 */
	private String currentEffectWaybillNoPDA = "s"; 

	/**
	 * @return the checkPdaTaking
	 */
	public boolean isCheckPdaTaking() {
		return checkPdaTaking;
	}

	/**
	 * @param checkPdaTaking the checkPdaTaking to set
	 */
	public void setCheckPdaTaking(boolean checkPdaTaking) {
		this.checkPdaTaking = checkPdaTaking;
	}

	/**
	 * @return the autoDesOrg
	 */
	public boolean isAutoDesOrg() {
		return autoDesOrg;
	}

	/**
	 * @param autoDesOrg the autoDesOrg to set
	 */
	public void setAutoDesOrg(boolean autoDesOrg) {
		this.autoDesOrg = autoDesOrg;
	}

	/**
	 * 取得运单号
	 * 
	 * @return ContainerNo 运单号
	 */
	public String getContainerNo() {
		return ContainerNo;
	}

	/**
	 * 设定运单号
	 * 
	 * @param containerNo 运单号
	 */
	public void setContainerNo(String containerNo) {
		this.ContainerNo = containerNo;
	}

	/**
	 * 设置调车单号
	 * 
	 * @param checkMatTruckLoadingCarNo 调车单号
	 */
	public void setCheckMatTruckLoadingCarNo(String checkMatTruckLoadingCarNo) {
		this.checkMatTruckLoadingCarNo = checkMatTruckLoadingCarNo;
	}

	/**
	 * 取得调车单号
	 * 
	 * @return checkMatTruckLoadingCarNo 调车单号
	 */
	public String getCheckMatTruckLoadingCarNo() {
		return this.checkMatTruckLoadingCarNo;
	}

	/**
	 * 设置转单标识
	 * 
	 * @param isFirstTransfer 转单标识
	 */
	public void setIsFirstTransfer(String isFirstTransfer) {
		this.isFirstTransfer = isFirstTransfer;
	}

	/**
	 * 取得转单标识
	 * 
	 * @return isFirstTransfer 转单标识
	 */
	public String getIsFirstTransfer() {
		return this.isFirstTransfer;
	}

	/**
	 * 设置回款跟踪PDA反馈标识
	 * 
	 * @param feedBack 反馈标识
	 */
	public void setFeedBack(String feedBack) {
		this.feedBack = feedBack;
	}

	/**
	 * 取得回款跟踪PDA反馈标识
	 * 
	 * @return feedBack 反馈标识
	 */
	public String getFeedBack() {
		return this.feedBack;
	}
	
	/**
	 * 追加扫描信息（每条后加换行）
	 * 
	 * @param message 扫描信息
	 */
	public void setMessage(String message) {
		// Appends rather than replaces, e.g. calls with "a" then "b" give "a\nb\n"; a null
		// argument adds the text "null\n".
		this.message += message + "\n";
	}

	/**
	 * 取得扫描信息
	 * 
	 * @return message
	 */
	public String getMessage() {
		return this.message;
	}
	
	/**
	 * 清掉PDA信息
	 */
	public void cleanPdaMessage() {
		// Clears only the PDA feedback, message and transfer flag; the container, route and
		// waybill fields keep their values.
		feedBack = "";
		message  = "";
		isFirstTransfer = "";
	}

	/**
	 * 取得上一站应发部门编码
	 * 
	 * @return routeCheckPreviousOrgCode
	 */
	public String getRouteCheckPreviousOrgCode() {
		return routeCheckPreviousOrgCode;
	}

	/**
	 * 设置上一站应发部门编码
	 * 
	 * @param routeCheckPreviousOrgCode
	 */
	public void setRouteCheckPreviousOrgCode(String routeCheckPreviousOrgCode) {
		this.routeCheckPreviousOrgCode = routeCheckPreviousOrgCode;
	}

	/**
	 * 取得上一站应发部门类型
	 * 
	 * @return routeCheckPreviousOrgType
	 */
	public String getRouteCheckPreviousOrgType() {
		return routeCheckPreviousOrgType;
	}

	/**
	 * 设置上一站应发部门类型
	 * 
	 * @param routeCheckPreviousOrgType
	 */
	public void setRouteCheckPreviousOrgType(String routeCheckPreviousOrgType) {
		this.routeCheckPreviousOrgType = routeCheckPreviousOrgType;
	}

	/**
	 * 取得下一站应到部门编码
	 * 
	 * @return routeCheckNextOrgCode
	 */
	public String getRouteCheckNextOrgCode() {
		return routeCheckNextOrgCode;
	}

	/**
	 * 设置下一站应到部门编码
	 * 
	 * @param routeCheckNextOrgCode
	 */
	public void setRouteCheckNextOrgCode(String routeCheckNextOrgCode) {
		this.routeCheckNextOrgCode = routeCheckNextOrgCode;
	}

	/**
	 * 取得下一站应到部门类型
	 * 
	 * @return routeCheckNextOrgType
	 */
	public String getRouteCheckNextOrgType() {
		return routeCheckNextOrgType;
	}

	/**
	 * 设置下一站应到部门类型
	 * 
	 * @param routeCheckNextOrgType
	 */
	public void setRouteCheckNextOrgType(String routeCheckNextOrgType) {
		this.routeCheckNextOrgType = routeCheckNextOrgType;
	}
	
	/**
	 * 设置当前扫描运单号
	 * 
	 * @param currentEffectWaybillNoPC
	 */
	public void setCurrentEffectWaybillNoPC(String currentEffectWaybillNoPC) {
		this.currentEffectWaybillNoPC = currentEffectWaybillNoPC;
	}

	/**
	 * 取得当前扫描运单号
	 * 
	 * @return currentEffectWaybillNoPC
	 */
	public String getCurrentEffectWaybillNoPC() {
		return this.currentEffectWaybillNoPC;
	}
	
	/**
	 * 设置当前扫描运单号-PDA
	 * 
	 * @param currentEffectWaybillNoPDA
	 */
	public void setCurrentEffectWaybillNoPDA(String currentEffectWaybillNoPDA) {
		this.currentEffectWaybillNoPDA = currentEffectWaybillNoPDA;
	}

	/**
	 * 取得当前扫描运单号-PDA
	 * 
	 * @return currentEffectWaybillNoPDA
	 */
	public String getCurrentEffectWaybillNoPDA() {
		return this.currentEffectWaybillNoPDA;
	}
	
	/**
	 * 取得部门类型缓存
	 * 
	 * @param orgCode 部门编码
	 * @return 部门类型
	 */
	public String getRouteChecOrgCache(String orgCode) {
		// Returns null for a code not cached yet, which callers can use to decide on a lookup.
		return routeChecOrgCache.get(orgCode);
	}
	
	/**
	 * 添加缓存
	 * 
	 * @param orgCode 部门编码
	 * @param orgType 部门类型
	 */
	public void addRouteChecOrgCache(String orgCode, String orgType) {
		// A repeated code overwrites the earlier type.
		routeChecOrgCache.put(orgCode, orgType);
	}

}
