/*
 * Gives customs threads a remote lookup of export operation records on top of ExpBaseThread. A
 * container or IE-inbound record is wrapped in a DataBundle, sent through the client transporter
 * under an action path, and the list in the reply is logged entry by entry and returned. Any
 * failure during the send or read is handed to connectError and swallowed, so callers get a list
 * or null and must check isConnectError themselves to tell a failed request from an empty answer.
 * The one-argument overloads send to the container list action.
 */
package com.talnelin.coresystem.module.expcustoms.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpRemoteException;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread;

import java.util.List;

public abstract class ExpBaseCustomsThread extends ExpBaseThread
{
    /**
     * 获取远程容器上装载的数据内容
     */
    protected final String CONTAINER_LOAD_ALL_DATA_ACTION = "expcontainer/listExpOpRecordContainer";

    /**
     * 数据库Key模式 key/itemContainerNo/itemIoType
     */
    protected String getDB4OItemKey()
    {
        // A single comma-separated string of field names; the method is protected and not final,
        // so subclasses can override the key layout.
        return "key,itemContainerNo,itemIoType";
    }

    protected List<ExpOpRecordContainer> connectRemoteContaier(ExpOpRecordContainer record)
    {
        // Uses the list-all action by default; callers needing another server action use the
        // two-argument overload.
        return connectRemoteContaier(record, CONTAINER_LOAD_ALL_DATA_ACTION);
    }

    protected List<ExpOpRecordContainer> connectRemoteContaier(ExpOpRecordContainer record,
            String action)
    {
        DataBundle dataBundle = new DataBundle();

        // The record must be non-null: this line dereferences it before the try block, so a null
        // record throws NullPointerException to the caller rather than reaching connectError.
        logger.debug(record.getWaybillNo() + " /  " + record.getExpType() + "  /  "
                + record.getOrgCode() + "  /  " + record.getNextOrgCode() + "  /  "
                + record.getOpCode());
        dataBundle.setObject(record);

        DataBundle resultDataBundle = null;
        List<ExpOpRecordContainer> remoteItems = null;
        try
        {
            // Every failure from here on, including a null reply that breaks getObject, lands in
            // the catch below.
            resultDataBundle = (DataBundle) Client.getTransporter().sendData(action, dataBundle);
            remoteItems = (List<ExpOpRecordContainer>) resultDataBundle.getObject();
            if (remoteItems != null)
            {
                // The loop only logs: null entries are reported but stay in the returned list, so
                // callers may still receive null elements.
                for (ExpOpRecordContainer remoteItem : remoteItems)
                {
                    if (remoteItem == null)
                    {
                        logger.debug("remoteItem NULL!");
                        continue;
                    }

                    logger.debug("远程取得一条记录   成功！Action : " + CONTAINER_LOAD_ALL_DATA_ACTION
                            + " LocalId：" + record.getWaybillNo() + " remoteKey:"
                            + remoteItem.getWaybillNo() + " remoteId:" + remoteItem.getId());
                }
            }
        }
        catch (Throwable t)
        {
            try
            {
                // An ExpRemoteException raised by connectError is dropped here, so the method
                // never throws on a transport failure.
                connectError(t);
            }
            catch (ExpRemoteException e)
            {
            }
        }

        // Null when the send failed or the reply carried no list.
        return remoteItems;
    }

    protected List<ExpOpRecordIeInbound> connectRemoteContaier(ExpOpRecordIeInbound record)
    {
        // Same flow as the container overload, with the same default action, for IE-inbound
        // records.
        return connectRemoteContaier(record, CONTAINER_LOAD_ALL_DATA_ACTION);
    }

    protected List<ExpOpRecordIeInbound> connectRemoteContaier(ExpOpRecordIeInbound record,
            String action)
    {
        DataBundle dataBundle = new DataBundle();

        logger.debug(record.getWaybillNo() + " /  " + record.getExpType() + "  /  "
                + record.getOrgCode() + "  /  " + record.getNextOrgCode() + "  /  "
                + record.getOpCode());
        dataBundle.setObject(record);

        DataBundle resultDataBundle = null;
        List<ExpOpRecordIeInbound> remoteItems = null;
        try
        {
            resultDataBundle = (DataBundle) Client.getTransporter().sendData(action, dataBundle);
            remoteItems = (List<ExpOpRecordIeInbound>) resultDataBundle.getObject();
            if (remoteItems != null)
            {
                for (ExpOpRecordIeInbound remoteItem : remoteItems)
                {
                    if (remoteItem == null)
                    {
                        logger.debug("remoteItem NULL!");
                        continue;
                    }

                    logger.debug("远程取得一条记录   成功！Action : " + CONTAINER_LOAD_ALL_DATA_ACTION
                            + " LocalId：" + record.getWaybillNo() + " remoteKey:"
                            + remoteItem.getWaybillNo() + " remoteId:" + remoteItem.getId());
                }
            }
        }
        catch (Throwable t)
        {
            try
            {
                connectError(t);
            }
            catch (ExpRemoteException e)
            {
            }
        }

        return remoteItems;
    }
}
