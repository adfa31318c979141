/*
 * Pairs an ExpOrgDbInfoDto with a boolean result flag in a Serializable holder.
 */
package cn.com.torbevik.coresystem.module.commons.exp.dto;

import java.io.Serializable;

/**
 * Org db info response.
 * Response to set up datasource connection.
 */
public class ExpOrgDbInfoResponse implements Serializable {
	private static final long serialVersionUID = -20120907083512L;
	private ExpOrgDbInfoDto expOrgDbInfoDto;
	/**
	 * A primitive, so it reads false until setResult(true) is called.
	 */
	private boolean result;
	
	public ExpOrgDbInfoDto getExpOrgDbInfoDto() {
		return expOrgDbInfoDto;
	}
	public void setExpOrgDbInfoDto(ExpOrgDbInfoDto expOrgDbInfoDto) {
		this.expOrgDbInfoDto = expOrgDbInfoDto;
	}
	
	public boolean isResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
}
