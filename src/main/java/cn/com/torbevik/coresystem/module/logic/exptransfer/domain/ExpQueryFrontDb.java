/*
 * Holds one page of a synchronization query result: the synced records, a failure message, a
 * result code and a next-page indicator held as an int. The class has only getters and setters,
 * and no value is checked.
 */
package cn.com.torbevik.coresystem.module.logic.exptransfer.domain;

import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOrgDbInfoDto;

import java.util.List;

public class ExpQueryFrontDb {
    /**
     * 同步的记录
     */
    private List<ExpOrgDbInfoDto> SyncRecords;
    /**
     * 执行失败提示信息
     */
    private String FailMessage;
    /**
     * 是否有下一页
     */
    private int HavaNextPage;
    /**
     * 执行结果代码
     */
    private int RetVal;

    public List<ExpOrgDbInfoDto> getSyncRecords() {
        return SyncRecords;
    }

    /**
     * Setters assign the capitalized fields directly; the parameters are lowercase, so no this
     * qualifier is needed.
     */
    public void setSyncRecords(List<ExpOrgDbInfoDto> syncRecords) {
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
