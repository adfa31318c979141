/*
 * Holds the view and biz that the sign-in controllers share, and hands the view's table-viewer and
 * thread managers to the inherited record controller. scanItemID is the common path for recording
 * a scanned item. It stamps the flag onto the item, checks the COD amount for one contact result,
 * inserts the item and resets the fields for the next scan. A DueAmountExceptioin on this path
 * enables the issue button and stores its type and description before propagating.
 */
package com.talnelin.coresystem.module.expsignin.client.controller.impl;

import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expsignin.client.biz.IExpSigninBaseBiz;
import com.talnelin.coresystem.module.expsignin.client.controller.DueAmountExceptioin;
import com.talnelin.coresystem.module.expsignin.client.controller.IExpSigninBaseController;
import com.talnelin.coresystem.module.expsignin.client.domain.ExpSigninItem;
import com.talnelin.coresystem.module.expsignin.client.thread.ExpSigninThreadManager;
import com.talnelin.coresystem.module.expsignin.client.ui.IExpSigninBaseView;
import com.talnelin.coresystem.module.expsignin.client.ui.manager.ExpTableViewerManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ExpSigninBaseController extends BaseExpRecordController implements IExpSigninBaseController {

    protected final Log logger                         = LogFactory.getLog(getClass());


    // 控制类操作的界面对象
    protected IExpSigninBaseView expSigninView;

    // 业务处理类对象
    protected IExpSigninBaseBiz  expSigninBiz;


    // 提供给界面操作的控制操作接口
    @Override
    public void setUI(IExpSigninBaseView view) {
        // The manager accessors below dereference this field, so it must be set first.
        this.expSigninView = view;
    }

    @Override
    protected IExpSigninBaseView getUI() {
        return this.expSigninView;
    }

    @Override
    protected IExpSigninBaseBiz getBiz() {
        return this.expSigninBiz;
    }

    @Override
    protected ExpTableViewerManager getTableViewerManager() {
        return this.expSigninView.getTableViewerMgr();
    }

    @Override
    protected ExpSigninThreadManager getThreadManager() {
        return this.expSigninView.getThreadMgr();
    }

    /**
     * Copied onto every item in scanItemID; null until setFalg is called.
     */
    private String falg;



    public String isFalg() {
        return falg;
    }

    public void setFalg(String falg) {
        this.falg = falg;
    }


    protected void scanItemID(String itemID) throws ExpException {

            try {

            // An item already under update is left untouched: nothing is inserted and the fields
            // are not reset.
            if (isUpdateItem())
                return;

            ExpBaseAux item = getUI().getItemInfo();

                ((ExpSigninItem)item).setItemFlag(falg);
               // For contact result 747 the remote COD amount is fetched. A null result or a value
               // above zero aborts with an ExpException before insertion; zero or less becomes the
               // agency amount. For example, "0.0" is stored, while "12.5" is rejected.
               if ("747".equals(((ExpSigninItem)item).getContactResult())){
                    Object obj =   this.connectRemoteCodWaybillInput(item.getExpOpRecord());
                   if (obj == null){
                     throw  new ExpException("无确认函后金额！");
                   }else if(Double.parseDouble(obj.toString())>0)  {
                        throw  new ExpException("COD退回件货款金额大于0！");
                    }else{
                       ((ExpSigninItem)item).setAmountAgency(obj.toString());
                    }
                }


            insertItem(item);

            // Runs only after a successful insert, so a failed scan keeps its fields for
            // correction.
            prepareForScanNextOne();
        } catch (final DueAmountExceptioin e) {
                getUI().getBtnIssue().setEnabled(true);
                getUI().setIssueType(e.getDueAmountDiffType());
                getUI().setIssueDesc(e.getDueAmountDesc());
                throw e;
        } catch (final ExpException e) {

            // Other ExpExceptions reach the caller's handler unchanged.
            throw e;

        }

    }


}
