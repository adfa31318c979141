/*
 * Holds one page of a front-database query result: a list of ExpOrgDbInfoDto records, a failure
 * message, an int next-page flag and an int return value, each read and written through a plain
 * getter and setter with no checks.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.domain;

import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOrgDbInfoDto;

import java.util.List;

public class ExpQueryFrontDb {

	/**
	 * 数据集合
	 */
	private List<ExpOrgDbInfoDto> SyncRecords;
	/**
	 * 返回错误消息
	 */
	private String FailMessage;
	/**
	 * 是否有下一页
	 */
	private int HavaNextPage;
	/**
	 * 返回值
	 */
	private int RetVal;
	public List<ExpOrgDbInfoDto> getSyncRecords() {
		return SyncRecords;
	}
	public void setSyncRecords(List<ExpOrgDbInfoDto> syncRecords) {
		// Keeps the caller's list reference itself, so later changes to that list show through
		// getSyncRecords.
		SyncRecords = syncRecords;
	}
	public String getFailMessage() {
		return FailMessage;
	}
	public void setFailMessage(String failMessage) {
		FailMessage = failMessage;
	}
	public int getHavaNextPage() {
		return HavaNextPage;
	}
	public void setHavaNextPage(int havaNextPage) {
		HavaNextPage = havaNextPage;
	}
	public int getRetVal() {
		return RetVal;
	}
	public void setRetVal(int retVal) {
		RetVal = retVal;
	}
	
	
	
}
