/*
 * Base class for worker threads that fetch container operation records, either from the server by
 * sending the record in a DataBundle, or from the local P2P container DAO. Each remote overload
 * takes the channel from getIndexData of the record's op code and casts the reply object to a
 * list. Failures go to connectError, and the method then returns whatever list it had read. The
 * ExpOpRecordContainer and ExpOpRecordIeInbound overloads share the same logic, and both default
 * to CONTAINER_LOAD_ALL_DATA_ACTION.
 */
package com.talnelin.coresystem.module.expcontainer.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpRemoteException;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread;

import java.util.List;

/**
 * 容器类线程基类：提供远程及本地容器数据查询
 */
public abstract class ExpBaseContainerThread extends ExpBaseThread
{
	/**上车总记录*/
	protected final String CONTAINER_LOAD_ALL_DATA_ACTION = "expcontainer/listExpOpRecordContainer";
	/**
	 * @return
	 */
	@Override
	protected String getDB4OItemKey()
	{
		 
		// Gives the DB4O item key as a comma-separated list of field names.
		return "key,itemContainerNo,itemIoType";
	}
	/**
	 * @param record
	 * @return
	 */
	protected List<ExpOpRecordContainer> connectRemoteContaier(ExpOpRecordContainer record)
	{
		// Uses the default action that lists all container records.
		return connectRemoteContaier(record,CONTAINER_LOAD_ALL_DATA_ACTION);
	}
	/**
	 * @param record
	 * @param action
	 * @return
	 */
	protected List<ExpOpRecordContainer> connectRemoteContaier(ExpOpRecordContainer record, String action)
	{
		DataBundle dataBundle = new DataBundle();
		logger.debug(record.getWaybillNo() + " /  " + record.getExpType() + "  /  " + record.getOrgCode() + "  /  " + record.getNextOrgCode() + "  /  " 
				+ record.getOpCode());
		// The record itself is the whole request payload.
		dataBundle.setObject(record);

		// 发送数据产生异常时交由connectError处理
		DataBundle resultDataBundle;
		List<ExpOpRecordContainer> remoteItems = null;
		try
		{
			resultDataBundle = null;
			// 根据操作码选择传输通道
			int index = getIndexData(record.getOpCode());
			// Index 1 uses the expcontainerInfoWeb transporter, index 2 uses expUploadInfoWeb, and
			// any other value uses the default transporter.
			if (1 == index)
			{
				resultDataBundle = (DataBundle) Client.getTransporter("expcontainerInfoWeb").sendData(action,
						dataBundle);
			}
			else if (2 == index)
			{
				resultDataBundle = (DataBundle) Client.getTransporter("expUploadInfoWeb").sendData(action,
						dataBundle);
			}
			else
			{
				resultDataBundle = (DataBundle) Client.getTransporter().sendData(action, dataBundle);
			}

			// This is an unchecked cast of the reply object. If sendData returns null, the
			// resulting NullPointerException is caught by the Throwable handler below.
			remoteItems = (List<ExpOpRecordContainer>) resultDataBundle.getObject();
			if (remoteItems != null)
			{
					for (ExpOpRecordContainer remoteItem : remoteItems)
					{
						// Null entries are only logged; they stay in the list that is returned.
						if (remoteItem == null)
						{
							logger.debug("remoteItem NULL!");
							continue;
						}
						logger.debug("远程取得一条记录   成功！Action : " + CONTAINER_LOAD_ALL_DATA_ACTION + " LocalId："+record.getWaybillNo()+
								" remoteKey:"+ remoteItem.getWaybillNo() + " remoteId:" + remoteItem.getId());
					}
				return remoteItems;
			}
		}
		catch (Throwable t)
		{
			// Any Throwable, Errors included, goes to connectError. If that throws
			// ExpRemoteException, the list read so far is returned; if it returns normally,
			// control falls through to the same return.
			try
			{
				connectError(t);
			}
			catch (ExpRemoteException e)
			{
				return remoteItems;
			}
		}
		// This is reached when the reply list was null or after a handled failure. The result is
		// null unless the failure happened after the list was read.
		return remoteItems;
	}
	
	
	protected List<ExpOpRecordIeInbound> connectRemoteContaier(ExpOpRecordIeInbound record)
	{
		return connectRemoteContaier(record,CONTAINER_LOAD_ALL_DATA_ACTION);
	}
	/**
	 * Follows the same channel selection, reply cast and error handling as the
	 * ExpOpRecordContainer overload, but for inbound records.
	 */
	protected List<ExpOpRecordIeInbound> connectRemoteContaier(ExpOpRecordIeInbound record, String action)
	{
		DataBundle dataBundle = new DataBundle();
		logger.debug(record.getWaybillNo() + " /  " + record.getExpType() + "  /  " + record.getOrgCode() + "  /  " + record.getNextOrgCode() + "  /  " 
				+ record.getOpCode());
		dataBundle.setObject(record);

		// 发送数据产生异常时交由connectError处理
		DataBundle resultDataBundle;
		List<ExpOpRecordIeInbound> remoteItems = null;
		try
		{
			resultDataBundle = null;
			// 根据操作码选择传输通道
			int index = getIndexData(record.getOpCode());
			if (1 == index)
			{
				resultDataBundle = (DataBundle) Client.getTransporter("expcontainerInfoWeb").sendData(action,
						dataBundle);
			}
			else if (2 == index)
			{
				resultDataBundle = (DataBundle) Client.getTransporter("expUploadInfoWeb").sendData(action,
						dataBundle);
			}
			else
			{
				resultDataBundle = (DataBundle) Client.getTransporter().sendData(action, dataBundle);
			}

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
						logger.debug("远程取得一条记录   成功！Action : " + CONTAINER_LOAD_ALL_DATA_ACTION + " LocalId："+record.getWaybillNo()+
								" remoteKey:"+ remoteItem.getWaybillNo() + " remoteId:" + remoteItem.getId());
					}
				return remoteItems;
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
				return remoteItems;
			}
		}
		return remoteItems;
	}
	/**
	 * @param record
	 * @return
	 */
	protected List<ExpOpRecordContainer> connectLocalContaier(ExpOpRecordContainer record)
	{
		try
		{
			// An ExpException is printed and turned into a null result, so callers must handle
			// null.
			return getP2PContainerItemDao().getP2PContainerList(record);
		}
		catch (ExpException e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
}
