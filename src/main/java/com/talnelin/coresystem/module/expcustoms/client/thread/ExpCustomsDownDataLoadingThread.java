/*
 * Loads the upstream stage's server record for the container now on screen and shows it there,
 * calling no local database. The worker reads the screen's item through a blocking UI call, checks
 * its key against containerID, and maps the screen's operation code to the code of the preceding
 * stage. It then queries the server and hands the result back to the UI thread, which shows it
 * only if the screen still holds the same container. currentContainerItem is shared by the worker
 * and both UI runnables, and setContainerID must be called before a run to choose the container.
 */
package com.talnelin.coresystem.module.expcustoms.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsBaseItem;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTruckUnLoadingView;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Display;

/**
 * 读取远程的信息
 * 无需下载本地处理
 * 
 */

public class ExpCustomsDownDataLoadingThread extends ExpBaseCustomsThread
{
    /*
     * 关联主页面
     */
    private ExpCustomsView containerView;

    /**
     * Set from the screen, then replaced by the server record on success or set to null on
     * failure; the second UI runnable reads it after the worker has finished with it.
     */
    private ExpBaseAux     currentContainerItem;

    /**
     * 本地记录应该处理的容器条码
     */
    private String         containerID;

    /**
     * The view is the thread's only source and target of screen data.
     */
    public ExpCustomsDownDataLoadingThread(ExpCustomsView view)
    {
        containerView = view;
    }

    private ExpCustomsView getView()
    {
        return containerView;
    }

    /**
     * Loads the upstream record of the screen's container from the server and shows it, without
     * storing anything locally.
     */
    protected void execute()
    {
        logger.debug("开始读取远程建包/建笼/上车数据！");
        /*
         * 从界面获取数据 设置执行线程的数据 currentContainerItem 界面当前的容器
         */
        Display.getDefault().syncExec(new Runnable()
        {

            @Override
            public void run()
            {
                try
                {
                    // Must run on the UI thread, hence syncExec; an item that is not an
                    // ExpCustomsBaseItem, or an exception, leaves the field unchanged.
                    ExpBaseAux aux = getView().getContainerInfo();
                    if (aux instanceof ExpCustomsBaseItem)
                    {
                        currentContainerItem = (ExpCustomsBaseItem) aux;
                    }
                }
                catch (Exception e)
                {
                }
            }
        });

        // Stops here if the screen gave no ExpCustomsBaseItem, since currentContainerItem is then
        // null.
        if (currentContainerItem == null)
        {
            return;
        }
        // StringUtils.equals treats two nulls as equal, so a null containerID matches only an item
        // whose key is also null.
        if (!StringUtils.equals(getContainerID(), currentContainerItem.getKey()))
        {
            logger.debug("需要读取的单号：" + getContainerID() + ", 当前界面容器为：" + currentContainerItem.getKey());
            return;
        }

        int currentOpCode = currentContainerItem.getExpOpRecord().getOpCode();
        // Stays 0 only on the final else branch, which returns, so the lookup never uses 0.
        int opCode = 0;

        // 按当前界面操作码 取对应的上一环节操作码
        if (currentOpCode == 180)
        {
            opCode = 110;
        }
        else if (currentOpCode == 190)
        {
            opCode = 120;
        }
        else if (currentOpCode == 170)
        {
            opCode = 130;
        }
        else if (currentOpCode == 520)
        {
            opCode = 130;
        }
        else if (currentOpCode == 161)
        {
            opCode = 130;
        }
        else if (currentOpCode == 570)
        {
            opCode = 530;
        }
        else
        {
            logger.debug("当前界面不是拆包/拆笼/下车/卸车");
            return;
        }

        if (currentContainerItem != null)
        {
            // Overwrites the op code on the screen's own record object before the lookup.
            currentContainerItem.getExpOpRecord().setOpCode(opCode);
            try
            {
                // On success, the item's key becomes the server's waybill number, so it can differ
                // from containerID afterwards.
                AbstractExpOpRecord remoteItem = (AbstractExpOpRecord) connectRemote(currentContainerItem);
                if (remoteItem != null)
                {
                    currentContainerItem.setExpOpRecord(remoteItem);
                    currentContainerItem.setKey(remoteItem.getWaybillNo());
                }
                else
                {
                    // A null or failed lookup clears the item, which the screen block below must
                    // allow for.
                    currentContainerItem = null;
                }
            }
            catch (ExpException e1)
            {
                currentContainerItem = null;
            }
            // Blocks the worker until the screen update below has run.
            Display.getDefault().syncExec(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // Skips the update if the screen moved to another container during the
                        // lookup.
                        if (!StringUtils.equals(getContainerID(), getView().getContainerInfo()
                                .getKey()))
                        {
                            logger.debug("需要读取的单号：" + getContainerID() + ", 当前界面容器为："
                                    + getView().getContainerInfo().getKey());
                            return;
                        }
                        // 在网络可用 原单号缓存无效条件下不更新界面信息
                        if (!CommonConfig.getInstance().shouldPreviousNextCmp()
                                || currentContainerItem != null)
                        {
                            if (currentContainerItem != null)
                            {
                                logger.debug("获得远程数据："
                                        + currentContainerItem.getExpOpRecord().getWaybillNo() + "/"
                                        + currentContainerItem.getExpOpRecord().getId());
                                getView().setContainerInfo(currentContainerItem);
                            }
                            getView().lockContainerInfo(false);
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
            });
        }

        logger.debug("读取远程建包/建笼/上车数据结束！");
    }

    /**
     * Gives a message only for the truck unloading view; every other view gets an empty string.
     */
    private String getErrorMessage()
    {
        if (getView() instanceof ExpCustomsTruckUnLoadingView)
            return "没有上车数据";
        return "";
    }

    public String getContainerID()
    {
        return containerID;
    }

    /**
     * Chooses the container a run handles; a run whose screen shows another key ends without any
     * lookup.
     */
    public void setContainerID(String containerID)
    {
        this.containerID = containerID;
    }
}
