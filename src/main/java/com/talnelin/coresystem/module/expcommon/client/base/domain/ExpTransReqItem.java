/*
 * Holds one request-synchronisation entry as a serializable bean. The entry records which source
 * module issued the request, the target object's id, the sheet and local type codes, an execution
 * flag, and up to four SQL statement texts plus description and file name. Accessors pass values
 * through unchanged, with no checks that codes fall in the ranges listed in the field comments.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 快递-请求同步表
 */
public class ExpTransReqItem implements Serializable {
	/**
	 * This fixed value keeps serialized entries readable across recompiles. Changing it breaks
	 * deserialization of stored or queued instances.
	 */
	private static final long serialVersionUID = 3537029859277734333L;
	
	/**
	 * 访问ID
	 */
	private Long reqId;			
	/**
	 * 访问来源（1：运单 2：集包 3：发件 4：揽件 5：退货 6：配载 7：运营数据 8：运营对账）
	 */
	private Integer reqType;		
	/**
	 * 访问对象ID
	 */
	private String targetId;		
	/**
	 * 单据类型(10:运单;20:发件;30:派件;40:揽件;50:退货;60:中转)
	 */
	private String sheetType;		
	/**
	 * 本地类型(30:运单;32:包裹;34:集包;36:装袋;38:发件;50:配载;60:揽件;62:中转;70:差异件;72:外单)
	 */
	private String localType;		
	/**
	 * 执行情况(1：执行成功 0：执行失败 2:未执行)
	 */
	private Integer executeFlag;	
	/**
	 * 访问请求时间
	 */
	private Date reqDate;			
	/**
	 * OP操作语句
	 */
	private String opSql;			
	/**
	 * OA操作语句
	 */
	private String oaSql;			
	/**
	 * IP操作语句
	 */
	private String ipSql;			
	/**
	 * IA操作语句
	 */
	private String iaSql;			
	/**
	 * 描述信息（包括异常信息）
	 */
	private String description;		
	/**
	 * 备注（文件名）
	 */
	private String fileName;
	
	
	public Long getReqId() {
		return reqId;
	}
	public void setReqId(Long reqId) {
		this.reqId = reqId;
	}
	/**
	 * reqType is not range-checked, so any Integer, including null, is stored.
	 */
	public Integer getReqType() {
		return reqType;
	}
	public void setReqType(Integer reqType) {
		this.reqType = reqType;
	}
	public String getTargetId() {
		return targetId;
	}
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
	
	public String getSheetType() {
		return sheetType;
	}
	public void setSheetType(String sheetType) {
		this.sheetType = sheetType;
	}
	public String getLocalType() {
		return localType;
	}
	public void setLocalType(String localType) {
		this.localType = localType;
	}
	/**
	 * executeFlag is an Integer, so null is possible and is distinct from the documented 0, 1 and
	 * 2. Callers comparing with == against an int unbox it and will throw on null.
	 */
	public Integer getExecuteFlag() {
		return executeFlag;
	}
	public void setExecuteFlag(Integer executeFlag) {
		this.executeFlag = executeFlag;
	}
	public Date getReqDate() {
		return reqDate;
	}
	public void setReqDate(Date reqDate) {
		this.reqDate = reqDate;
	}
	/**
	 * The statement strings are only held here and nothing in this class executes or checks them.
	 * Each of the four can be null independently.
	 */
	public String getOpSql() {
		return opSql;
	}
	public void setOpSql(String opSql) {
		this.opSql = opSql;
	}
	public String getOaSql() {
		return oaSql;
	}
	public void setOaSql(String oaSql) {
		this.oaSql = oaSql;
	}
	public String getIpSql() {
		return ipSql;
	}
	public void setIpSql(String ipSql) {
		this.ipSql = ipSql;
	}
	public String getIaSql() {
		return iaSql;
	}
	public void setIaSql(String iaSql) {
		this.iaSql = iaSql;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
