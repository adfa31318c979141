/*
 * Declares the local-database operations of the print recycle and selection screens: resetting
 * recycled waybills to unused and counting detail rows by item state, with ExpPrintSelectBizImpl
 * as the default Guice implementation.
 */
package com.talnelin.coresystem.module.expprint.client.biz;

import cn.com.torbevik.coresystem.module.logic.expprint.domain.PrintDetailData;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expprint.client.biz.impl.ExpPrintSelectBizImpl;

import java.util.List;

@ImplementedBy(ExpPrintSelectBizImpl.class)
public interface IExpPrintSelectBiz extends IExpPrintBaseBiz {


    /**
     * 打印回收界面点击删除时 本地数据库的状态解改为未使用
     * */
    public int updateDetailsItemStateAfterRecyle(List<PrintDetailData> list);
    /***
     * 查询打印明细表中  item_state 为未使用或者未上传的单号的条数
     * ***/
    public int selectDetailsItemState(int item_state);
}
