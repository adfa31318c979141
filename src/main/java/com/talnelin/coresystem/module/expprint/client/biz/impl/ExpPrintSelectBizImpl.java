/*
 * Implements the print selection biz over the local print DAO, which is fetched from BeanHolder on
 * first use and kept in a field. Recycling turns the given detail records into a list of waybill
 * numbers for the DAO, and the state count is read straight from the DAO. Both methods only print
 * an ExpException's stack trace and return a plain int.
 */
package com.talnelin.coresystem.module.expprint.client.biz.impl;

import cn.com.torbevik.coresystem.module.logic.expprint.domain.PrintDetailData;

import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expprint.client.biz.IExpPrintSelectBiz;
import com.talnelin.coresystem.module.expprint.client.dao.IExpPrintDao;

import java.util.ArrayList;
import java.util.List;

public class ExpPrintSelectBizImpl extends ExpPrintBaseBizImpl implements
        IExpPrintSelectBiz {
    /**
     * 本地打印数据库dao
     ***/

    private IExpPrintDao expPrintDao = null;

    /**
     * No item validation is done for this biz.
     */
    @Override
    protected void itemValidate(ExpBaseAux item) throws ExpException {
    }




    /**
     * Returns the base conversion as is, null included.
     */
    @Override
    public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
        ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
        if (item == null) {
            return item;
        }
        return item;
    }

    @Override
    public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem,
                                         ExpBaseAux toItem) {
        super.convertDataFromSQLServer(fromItem, toItem);
        if (toItem == null || fromItem == null) {
            return;
        }
    }


    /**
     * No-op: weight and content type are left unchanged.
     */
    @Override
    public void updateItemWeightAndContentType(ExpBaseAux item,Double weigth)
            throws ExpException {
    }

    /**
     * 打印回收界面点击删除时 本地数据库的状态解改为未使用
     * */
    @Override
    public int updateDetailsItemStateAfterRecyle(List<PrintDetailData> list) {
        // The list must not be null, because this loop runs outside the try and a null list throws
        // to the caller; waybill numbers keep the input order.
        List <String>waybillList=new ArrayList<String>();
        for (PrintDetailData node : list) {
            waybillList.add(node.getWayBillNo());
        }
        try {
            getExpPrintDao().updateDetailsItemStateAfterRecycle(waybillList);
        } catch (ExpException e) {
            e.printStackTrace();
        }

        // Always 0, whatever the DAO updated or whether it failed, so the result says nothing
        // about success.
        return 0;
    }
    /**
     * Resolved from BeanHolder on the first call and reused afterwards.
     */
    public IExpPrintDao getExpPrintDao() {
        if (expPrintDao == null) {
            expPrintDao = BeanHolder.getBean(IExpPrintDao.class);
        }
        return expPrintDao;
    }



    /***
     * 查询打印明细表中  item_state 为未使用或者未上传的单号的条数
     * ***/
    @Override
    public int selectDetailsItemState(int item_state) {
        // 0 is returned both when no rows match and when the DAO throws.
        int rowCount = 0;
        try {
            rowCount = getExpPrintDao().selectDetailsItemState(item_state);
        } catch (ExpException e) {
            e.printStackTrace();
        }

        return rowCount;
    }


}
