/*
 * Holds the list of ExpOpRecordResponse items for a web service result; the constructor and setter
 * store the list as given, without copying it.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.domain;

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
