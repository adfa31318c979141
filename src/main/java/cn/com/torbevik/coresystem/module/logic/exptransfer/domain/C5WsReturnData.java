/*
 * Holds a list of operation record responses under the single property result, given to the
 * constructor or set later; the list reference is stored as passed.
 */
package cn.com.torbevik.coresystem.module.logic.exptransfer.domain;

import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import java.util.List;

public class C5WsReturnData {
	private List<ExpOpRecordResponse> result;
	
	public List<ExpOpRecordResponse> getResult() {
		return result;
	}

	public void setResult(List<ExpOpRecordResponse> result) {
		this.result = result;
	}

	public C5WsReturnData(List<ExpOpRecordResponse> result) {
		this.result = result;
	}
	
	public C5WsReturnData() {
		
	}
}
