/*
 * Shared controller logic for the container screens. It binds one ExpContainerView, takes the
 * table, thread and checkbox managers from it, and keeps the view's running piece count and weight
 * in step as items are inserted, updated and deleted through the superclass hooks. setUI must run
 * before any manager getter, because each one reads expContainerView. Deleting the last piece of a
 * package, cage or truck-loading container also deletes that container both remotely and in local
 * DB4O. Changing the container ID clears the old container's failed uploads and may drop its local
 * record.
 */
package com.talnelin.coresystem.module.expcontainer.client.controller.impl;

import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpContainerController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpContainerBiz;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpCageItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerBaseItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpInternationalImportItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpContainerThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpContainerCheckBoxManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerTakingOutView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpInternationalImportView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 容器模块页面控制器的抽象类（几个容器页面共用的初始化和控制逻辑）
 */
public abstract class ExpContainerController extends BaseExpContainerController
{

	protected static final Log logger=LogFactory.getLog(ExpContainerController.class);
	/**
	 * Holds null until setUI is called, and every manager getter dereferences it, so calling them
	 * earlier throws NullPointerException.
	 */
	protected ExpContainerView expContainerView;

	/**
	 * Business service returned by getBiz, and every delete and lookup in this class goes through
	 * it.
	 */
	protected IExpContainerBiz expContainerBiz;



	public void setUI(ExpContainerView expContainerView)
	{
		this.expContainerView = expContainerView;
	}
	@Override
	protected ExpContainerView getUI()
	{
		return expContainerView;
	}
	@Override
	protected IExpContainerBiz getBiz()
	{
		return expContainerBiz;
	}
	@Override
	protected ExpTableViewerManager getTableViewerManager()
	{
		return expContainerView.getTableViewerMgr();
	}

	@Override
	protected ExpContainerThreadManager getThreadManager()
	{
		return expContainerView.getThreadMgr();
	}

	@Override
    protected ExpContainerCheckBoxManager getCheckBoxManager()
    {
        return expContainerView.getCheckBoxMgr();
    }

    @Override
    protected String getDB4OItemKey()
    {
        // The last two branches return the same field list, so only the taking-out view uses the
        // superclass's key fields.
        if (getUI() instanceof ExpContainerTakingOutView)
            return super.getDB4OItemKey();
        else if (getUI() instanceof ExpInternationalImportView)
            return "key,itemContainerNo,itemIoType";
        else
            return "key,itemContainerNo,itemIoType";
    }

	protected void containerIDChanged(String oldContainerID)
	{
        // Stays 0 when the delete throws, so addCount(0) leaves the page count unchanged in that
        // case.
        int deleteCount = 0;
		try
        {
            //contianerID改变导致上传失败的数据条数清零
            deleteCount = getBiz().deleteErrorUpLoadingItem(oldContainerID);
        }
        catch (ExpException e)
        {
            showErrorMessage(e, null);
        }
        // 页面上的件数减去删除的条数
        getUI().addCount(0 - deleteCount);
		try
        {
            //如果容器下面只剩下这一件单件，则删除容器上面的数据
            List<ExpBaseAux> items = getBiz().getContainers(oldContainerID, false);
            // A null list, an empty list or more than one record leaves the container alone, and a
            // failure here is only logged at debug level, never shown to the user.
            if(items!=null && items.size()==1)
            {
                getBiz().deleteContainer(oldContainerID, false);
            }
        }
        catch (ExpException e)
        {
        	logger.debug("删除DB4O里面的容器数据失败！");
        }
	}

    @Override
    protected void insertItem(ExpBaseAux container, ExpBaseAux item) throws ExpException
    {
        // The count rises only after the superclass insert returns, so an exception there leaves
        // the count untouched.
        super.insertItem(container, item);
        // 列表中新增一件，页面上的件数加一
        getUI().addCount(1);
    }

    @Override
    protected void updateItem(ExpBaseAux container, ExpBaseAux item) throws ExpException
    {
        super.updateItem(container, item);
        // 新旧远程重量都有时，把两者之差加到页面的总重量上
        if (container instanceof ExpInternationalImportItem)
        {
            Double oldWeight = ((ExpInternationalImportItem) item).getItemRemoteWeightOld();
            Double newWeight = ((ExpInternationalImportItem) item).getItemRemoteWeight();

            // For example, an old remote weight of 2.5 and a new one of 3.0 add 0.5 to the page
            // total, and if either is null the total stays as it was.
            if (oldWeight != null && newWeight != null)
                getUI().addWeight(newWeight - oldWeight);
        }
        else
        {
            // ExpContainerBaseItem
            Double oldWeight = ((ExpContainerBaseItem) item).getItemRemoteWeightOld();
            Double newWeight = ((ExpContainerBaseItem) item).getItemRemoteWeight();
            if (oldWeight != null && newWeight != null)
                getUI().addWeight(newWeight - oldWeight);
        }
    }

    /**
     * 删除一个项目，根据操作码来处理，并更新页面上的件数和重量.
     */
    @Override
    protected void deleteItem(ExpBaseAux item) throws ExpException
    {
        // 操作码为171、179、181、131时不走父类的删除
        if (item.getExpOpRecord().getOpCode().intValue() != 171
                && item.getExpOpRecord().getOpCode().intValue() != 179
                && item.getExpOpRecord().getOpCode().intValue() != 181
                && item.getExpOpRecord().getOpCode().intValue() != 131)
        {
            // For op codes 171, 179, 181 and 131 the superclass delete is skipped, but the
            // container cleanup and the count and weight updates below still run.
            super.deleteItem(item);
        }
        String itemContanerNo = null;
        String currentContainerNo = null;
        // For op code 179 the item's own key stands in for the current container, so its count and
        // weight change only when that key equals the item's container number. Every other op code
        // compares against the view's container key instead.
        if (item.getExpOpRecord().getOpCode().intValue() == 179)
        {
            currentContainerNo = item.getKey();
        }
        else
        {
            currentContainerNo = getUI().getContainerInfo().getKey();
        }
        // 获得该项目所属的容器号
        if (item instanceof ExpInternationalImportItem)
            itemContanerNo = ((ExpInternationalImportItem) item).getItemContainerNo();
        else
            itemContanerNo = ((ExpContainerBaseItem) item).getItemContainerNo();
        // 包、笼和装车的项目：SQLServer里面容器件数为0时，删除远程和本地的容器数据
        if (item instanceof ExpPackageItem || item instanceof ExpCageItem
                || item instanceof ExpTruckLoadingItem)
        {
            // A missing check record gives -1 rather than 0, so the container is deleted only when
            // the stored count is exactly zero.
            int sqlServerContainerCount = getSQLServerContainerCount(itemContanerNo);
            logger.debug("SQLServer里面" + itemContanerNo + "容器的件数：" + sqlServerContainerCount);
            if (sqlServerContainerCount == 0)
            {
                // The object returned by getContainerInfo has its waybill number and key set to
                // the item's container number, so both deletes below target that container.
                ExpBaseAux container = getUI().getContainerInfo();
                container.getExpOpRecord().setWaybillNo(itemContanerNo);
                container.setKey(itemContanerNo);
                // 删除远程容器
                logger.debug("删除容器里面的最后一个单件后,删除远程容器数据！");
                // Remote delete (true) runs before the local one (false). If it throws, the local
                // data stays and the count and weight updates are skipped.
                getBiz().deleteContainer(container, true);
                logger.debug("删除容器里面的最后一个单件后,删除本地DB4O容器数据！");
                // 删除本地DB4O
                getBiz().deleteContainer(container, false);
            }
        }
        // 如果是当前容器下的件，再计算下重量和件数
        if (StringUtils.equals(currentContainerNo, itemContanerNo))
        {
            // 件数减一
            getUI().addCount(-1);
            // 如果是远程单，减去对应的远程重量
            if (isRemote(item))
            {
                // Weight is subtracted only for remote items with a non-null weight. For example,
                // a remote weight of 1.2 passes -1.2 to addWeight.
                if (item instanceof ExpInternationalImportItem)
                {
                    if (((ExpInternationalImportItem) item).getItemRemoteWeight() != null)
                        getUI().addWeight(0 - ((ExpInternationalImportItem) item).getItemRemoteWeight());
                }
                else
                {
                    if (((ExpContainerBaseItem) item).getItemRemoteWeight() != null)
                        getUI().addWeight(0 - ((ExpContainerBaseItem) item).getItemRemoteWeight());
                }
            }
        }

    }
    /**
     * 获得容器在SQLServer里面的件数，查不到时返回-1
     *
     * @param containerNo
     * @return
     * @throws ExpException
     */
    private int getSQLServerContainerCount(String containerNo) throws ExpException
    {
        // The lookup uses the op code of the view's container info, not the op code of the deleted
        // item.
        ExpWayBillCheckItem expWayBillCheckItem = getWayBillCheckItemDao().selectById(containerNo,
                getUI().getContainerInfo().getExpOpRecord().getOpCode().intValue());
        if (expWayBillCheckItem != null)
        {
            // 获得该容器在SQLServer里面总的件数
            return expWayBillCheckItem.getPkgQty();
        }
        else
            return -1;
    }
    protected void prepareForScanNextOne()
    {
        // When the volume-lock button is selected, the length, width, height and weight inputs
        // keep their values for the next scan.
        boolean isLock = getUI().getBtnBlockVolumnType().getSelection();
        // 如果没有锁定容积的话，清空长宽高和重量的输入框
        if (!isLock)
        {
            getUI().getTextLength().setText("");
            getUI().getTextWidth().setText("");
            getUI().getTextHeight().setText("");
            getUI().getTextWeight3().setText("");
        }
    }
}
