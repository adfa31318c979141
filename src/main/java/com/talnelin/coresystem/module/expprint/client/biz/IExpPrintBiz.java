/*
 * Declares the print business operations: building the statistics rows for the print screen,
 * preparing the local print tables, and saving, reading and marking as uploaded the local detail,
 * total and error records.
 */
package com.talnelin.coresystem.module.expprint.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expprint.client.biz.impl.ExpPrintBizImpl;
import com.talnelin.coresystem.module.expprint.client.domain.ExpPrintDetailsItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Guice falls back to ExpPrintBizImpl when no explicit binding is given.
 */
@ImplementedBy(ExpPrintBizImpl.class)
public interface IExpPrintBiz extends IExpPrintBaseBiz {
    /**
     * 打印页面弹出界面时的查询，或者点击“查询”的查询动作，获取查询时的统计信息
     * */
    public List<HashMap> getPrintDate(HashMap params);
    /**
     * 开启数据库时 如果有该表则不创建，没有则创建该表。
     * */
    public int createTable(Map<String, Object> param);
    /***
     * 保存打印明细数据到本地数据库明细表中
     * ***/
    public int insert(List<ExpPrintDetailsItem> list);
    /**
     * 保存打印明细数据到本地数据库明细表中
     * ***/
    public int insert(ExpPrintDetailsItem item);
    /**
     * 当访问打印是出现错误原因时  记录本次错误信息到本地数据库中
     * */
    public int insertError(List<Map<String,Object>> list);
    /**
     * 查询打印明细列表
     * ***/
    public List<ExpPrintDetailsItem> getList(Map param);
    /**
     * 上传打印明细数据后  更新本地数据库表中明细的上传状态
     * ***/
    public int updateDetailsItemState(List<String> list);

    public String getOrgNameByCode(String code);

    public int insertIntoTotal(List<HashMap> list);

    public List<Map> getPrintTotalDateNotUpload();

    /**
     * ExpPrintBizImpl returns 0 here for a null or empty list, while the other list writers return
     * -1.
     */
    public int updateTotalDataStatus(List<String> list);
    public List<String> getPrint(List waybillNoList);

}
