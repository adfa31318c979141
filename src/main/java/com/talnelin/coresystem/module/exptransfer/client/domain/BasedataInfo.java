/*
 * Serializable request for a base-data download, typed by the IBasedataItem parameters it carries
 * in downParam. opCode starts at 10 and version at 0L. orgCode, downType and downParam start null.
 */
package com.talnelin.coresystem.module.exptransfer.client.domain;

import java.io.Serializable;
import java.util.List;

public class BasedataInfo<T extends IBasedataItem> implements Serializable {
	private static final long serialVersionUID = -1634435847403811480L;
	/**
	 * Boxed default of 10; setting it to null is allowed and not checked.
	 */
	private Integer opCode = 10;
	private String orgCode;
	private Long version = 0L;
	private String downType;
	private List<T> downParam;
	
	
	
	public Integer getOpCode() {
		return opCode;
	}
	public void setOpCode(Integer opCode) {
		this.opCode = opCode;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public Long getVersion() {
		return version;
	}
	public void setVersion(Long version) {
		this.version = version;
	}
	public String getDownType() {
		return downType;
	}
	public void setDownType(String downType) {
		this.downType = downType;
	}
	public List<T> getDownParam() {
		return downParam;
	}
	public void setDownParam(List<T> downParam) {
		this.downParam = downParam;
	}
}
