/*
 * Holds one RUT_DEPT_TIME row as a serializable bean that implements ISynchronize. It carries
 * organisation, line, shift and operation type, arrival window and last departure times kept as
 * text, a status, a day span and a version number, all read and written directly with no checks.
 */
package cn.com.torbevik.coresystem.module.logic.rutdownload.dto;

import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.io.Serializable;

/**
 * @Description RUT_DEPT_TIME
 */
public class RutDeptTimeDto implements ISynchronize,Serializable {

	private static final long serialVersionUID = 1L;
	
	private String id;
	/** 出港页面id**/
	private String orgCode;
	/** 出港页面-线路 **/
	private String lineNo;
	/** 出港页面-班次 **/
	private String shift;
	/** 出港页面-操作类型 **/
	private String opType;
	/** 到件异常页面-到件开始时间(HH:MM) **/
	private String arrStartTime;
	/** 到件异常页面-到件结束时间(HH:MM) **/
	private String arrEndTime;
	/** 到件异常页面-上次发车时间(HH:MM) **/
	private String lastDeptTime;
	/** 状态 **/
	private String status;
	/**跨天数**/
	private int daySpan;
	
	/**
	 * A boxed Long, unlike the primitive versionNo in the office and arrival DTOs, so it is null
	 * until set.
	 */
	private Long versionNo;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public String getLineNo() {
		return lineNo;
	}
	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}
	public String getShift() {
		return shift;
	}
	public void setShift(String shift) {
		this.shift = shift;
	}
	public String getOpType() {
		return opType;
	}
	public void setOpType(String opType) {
		this.opType = opType;
	}
	/**
	 * The time fields are plain strings, so a value outside the HH:MM form is stored and returned
	 * unchanged.
	 */
	public String getArrStartTime() {
		return arrStartTime;
	}
	public void setArrStartTime(String arrStartTime) {
		this.arrStartTime = arrStartTime;
	}
	public String getArrEndTime() {
		return arrEndTime;
	}
	public void setArrEndTime(String arrEndTime) {
		this.arrEndTime = arrEndTime;
	}
	public String getLastDeptTime() {
		return lastDeptTime;
	}
	public void setLastDeptTime(String lastDeptTime) {
		this.lastDeptTime = lastDeptTime;
	}
	public Long getVersionNo() {
		return versionNo;
	}
	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}
	/**
	 * daySpan is a primitive int that defaults to 0; nothing keeps it non-negative or combines it
	 * with the HH:MM strings.
	 */
	public int getDaySpan()
    {
        return daySpan;
    }
    public void setDaySpan(int daySpan)
    {
        this.daySpan = daySpan;
    }
    public void setStatus(String status)
    {
        this.status = status;
    }
    public String getStatus()
    {
        return status;
    }
	
}
