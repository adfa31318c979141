/*
 * Synchronizes one container of a customs view with the server, on a worker thread that touches
 * the SWT widgets only through syncExec. execute reads the container shown in the view, loads the
 * pending item for containerID from DB4O, and stops if the matching local SQL Server row is
 * flagged as handled by a PDA or already uploaded. It then asks the server for the record. If the
 * server has none, it saves the item remotely, updates DB4O, marks the local row uploaded and
 * waits for the diff thread. If the server has one and the view still shows this container, it
 * shows that record with the local count and weight. setContainerID, and setCurrentWayBillNo where
 * routes are needed, should be set before each run.
 */
package com.talnelin.coresystem.module.expcustoms.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsBaseItem;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTakingOutItem;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTruckLoadingItem;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTruckUnLoadingItem;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTakingOutView;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTruckLoadingView;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTruckUnLoadingView;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

/**
 * 取数据线程 设置 1. 当前显示的数据，即当前运单号 2. 产品类型 取数据 3. 本地数据库
 * 
 * 
 */
public class ExpCustomsDataThread extends ExpBaseCustomsThread
{
	/*
	 * 关联主页面
	 */
	private ExpCustomsView                  containerView;
	/**
	 * 界面当前显示的 容器对象
	 */
	private ExpBaseAux                      currentContainerItem;
	/**
	 * 当前读取远程需要处理的 容器对象
	 */
	private ExpBaseAux                      dealWithContainerItem;

	/**
	 * Result of the remote lookup of the current run.
	 */
	private AbstractExpOpRecord             remoteItem;

	/**
	 * Named after the runtime class, so entries are logged under the concrete thread type.
	 */
	protected final Log                     logger	        = LogFactory.getLog(getClass());

	/**
	 * 本地记录  应该 处理的 容器号码
	 */
	private String                          containerID;

	/**
	 * Used as the aux route code of a record that has none before it is saved remotely.
	 */
	private String                          currentWayBillNo;

	/**
	 * The view supplies the shown container, the thread manager and the widgets that are locked
	 * and refreshed.
	 */
	public ExpCustomsDataThread(ExpCustomsView view)
	{
		containerView = view;
	}

	private ExpCustomsView getView()
	{
		return containerView;
	}

	private ExpCustomsThreadManager getThreadMgr()
	{
		return getView().getThreadMgr();
	}

	@SuppressWarnings("unchecked")
	protected void execute()
	{
		logger.debug("远程读取容器数据，本次处理容器号码：" + getContainerID() + "...................");
		/*
		 * 从界面获取数据 设置执行线程的数据 dealWithContainerItem 即将处理的运单号码
		 */
		Display.getDefault().syncExec(new Runnable()
		{

			@Override
			public void run()
			{
				// syncExec blocks this thread until the UI thread has run this, so
				// currentContainerItem is assigned before the checks below; read errors are
				// swallowed.
				try
				{
					//从界面读取当前的容器信息
					currentContainerItem = getView().getContainerInfo();
				}
				catch (Exception e)
				{
				}
			}
		});

		// Null when the view type is not handled or the DB4O lookup fails.
		dealWithContainerItem = getDealWithContainer(getContainerID());
		if (currentContainerItem == null)
		{
			logger.debug(getClass() + "未从界面取得数据！（可能是容器抽检扫描）");
			return;
		}

		if (dealWithContainerItem == null)
		{
			logger.error("获取需要处理的容器数据对象失败！");
			return;
		}

		/*
		 * 取得本地数据库容器数据库内容 是否已经存在
		 */
		ExpWayBillCheckItem localSQLServerItem = null;

		// Lookup by container key and op code; exceptions are swallowed, so a failure shows up as
		// the null check below.
		try
		{
			// 取本地数据库同名
			localSQLServerItem = selectSQLServer(dealWithContainerItem.getKey(),
					dealWithContainerItem.getExpOpRecord().getOpCode());
		}
		catch (Exception e)
		{

		}

		// 取的本地关联数据库数据message
		if (localSQLServerItem == null)
		{
			logger.error("获取本地数据库需要处理的容器数据对象失败！");
			return;
		}

		/*
		 *判断本地数据库容器数据库内容 处理状态 extend12 ，是否已经上传过
		 */

		if (StringUtils.isNotEmpty(localSQLServerItem.getExtend10())
				&& localSQLServerItem.getExtend10().contains("PDA"))
		{
			// extend10 containing "PDA" means the row was already handled from a PDA, so nothing
			// is fetched or uploaded.
			logger.debug("容器数据PDA已经处理上传过......PDA标识:" + localSQLServerItem.getExtend10());
			return;
		}

		// Any non-blank extend12 counts as already uploaded; this thread itself writes "1" there
		// after a successful save.
		if (!StringUtils.isBlank(localSQLServerItem.getExtend12()))
		{
			logger.debug("容器数据之前已经上传" + " " + " 停止本次取数据操作......." + "上传标识:"
					+ localSQLServerItem.getExtend12());
			return;
		}

		/*
		 * 根据容器号码 获取远程数据库容器数据库内容 是否已经存在 最终取服务器上容器数据
		 */
		// this run's answer only: the thread object serves every container of the view
		remoteItem = null;
		try
		{
			int opCode = dealWithContainerItem.getExpOpRecord().getOpCode();
			// For op codes 530 and 570 the record goes to the items action as a list request and
			// only the first element is kept, so an empty list, a null list or a null first entry
			// all leave remoteItem null and lead to a save.
			if (opCode == 530 || opCode == 570)
			{
				List<ExpOpRecordContainer> remoteItems = null;
				remoteItems = connectRemoteContaier(
						(ExpOpRecordContainer) dealWithContainerItem.getExpOpRecord(),
						CONTAINER_LOAD_ITEMS_ACTION);

				if (remoteItems != null && remoteItems.size() >= 1)
				{
					remoteItem = remoteItems.get(0);
				}
			}
			else
			{
				// All other op codes use the single-item lookup, whose answer is cast to
				// ExpOpRecordContainer.
				remoteItem = (ExpOpRecordContainer) connectRemote(dealWithContainerItem);
			}
		}
		catch (Exception e)
		{
			logger.error("获取远程容器数据失败！", e);
			return;
		}
		// A failed request also answers null; connectError has marked the thread to run again.
		if (isConnectError())
		{
			logger.error("获取远程容器数据失败！");
			return;
		}

		// Unlocks the view's container info only if the view still shows the container this run
		// handles.
		Display.getDefault().syncExec(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					//解锁远程运单信息查询获取界面
					if (isCurrentContainerNo(currentContainerItem))
					{
						getView().lockContainerInfo(false);
					}
				}
				catch (Exception e)
				{
				}
			}
		});
		/*
		 * cop_container 队列 中 不存在   or  remoteItem 不存在
		 */
		if (remoteItem == null)
		{
			// 插入远程 且 修改本地 数据队列
			try
			{
				// A route code already on the record is kept; only a blank one is replaced by the
				// current waybill number.
				if (StringUtils.isBlank(dealWithContainerItem.getExpOpRecord().getAuxRouteCode()))
				{
					dealWithContainerItem.getExpOpRecord().setAuxRouteCode(getCurrentWayBillNo());// 添加自身线路号 标识
				}
				//插入远程服务器
				connectRemote(dealWithContainerItem, SAVE_DATA_ACTION);
				//插入失败(状态 2)则锁定 容器查询
				if (dealWithContainerItem.getStatus() == 2)
				{
					logger.debug("插入远程容器数据失败");

					// Undoes the unlock above for the container still on screen, then ends the run
					// without touching DB4O or the local row.
					Display.getDefault().syncExec(new Runnable()
					{
						@Override
						public void run()
						{
							try
							{
								if (isCurrentContainerNo(currentContainerItem))
								{
									getView().lockContainerInfo(true);//添加锁
								}
							}
							catch (Exception e)
							{
							}
						}
					});
					return;// 插入失败
				}
				//插入远程容器服务器成功
				//更新本地 待处理容器
				updateDB4O(dealWithContainerItem, getDB4OContainerKey());
				logger.debug("插入成功。。。。id:" + ((ExpCustomsBaseItem) dealWithContainerItem).getUid());

				// Once persisted by the update below, this flag makes the extend12 check stop
				// every later run for the same row.
				localSQLServerItem.setExtend12("1");
				// 设置处理标识为 上传过
				getDao().update(localSQLServerItem);
				//启动差异数据处理线程 并等待其结束
				Thread transferDataPrepareThread = getThreadMgr().startDiffDataInOutThread(dealWithContainerItem);
				// join blocks this worker until the diff thread finishes; an interrupt only prints
				// the stack trace and the run goes on.
				if (transferDataPrepareThread != null)
				{
					try
					{
						transferDataPrepareThread.join();
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
			catch (ExpException e)
			{
				e.printStackTrace();
			}
		}
		else if (isCurrentContainerNo(currentContainerItem))
		{
			//存在远程容器
			//刷新界面 远程数据
			//更新DB4O中 待处理容器
			Display.getDefault().syncExec(new Runnable()
			{

				@Override
				public void run()
				{
					try
					{

						/*
						 * 取一次本地SqlServer 数据库的 件数 and 重量
						 */
						String wayBillNo = dealWithContainerItem.getKey();
						// Re-reads the local row on the UI thread so the count and weight shown
						// are current rather than the server's.
						int opCode = dealWithContainerItem.getExpOpRecord().getOpCode();
						ExpWayBillCheckItem sqlServerItem = selectSQLServer(wayBillNo, opCode);

						if (sqlServerItem != null)
						{
							logger.debug("从本地数据库取得容器的件数和重量:" + sqlServerItem.getPkgQty() + "/"
									+ sqlServerItem.getWeight());
							remoteItem.setPkgQty(sqlServerItem.getPkgQty());
							// Weight is set through the concrete record type, since both branches
							// call setWeighWeight on a different class.
							if ((Object) remoteItem instanceof ExpOpRecordIeInbound)
							{
								((ExpOpRecordIeInbound) (Object) remoteItem).setWeighWeight(sqlServerItem
										.getWeight());
							}
							else
							{
								((ExpOpRecordContainer) remoteItem).setWeighWeight(sqlServerItem
										.getWeight());
							}
						}
						else
						{
							logger.error("从本地数据库未取得容器数据");
						}
						//存在远程容器
						((ExpCustomsBaseItem) dealWithContainerItem).setRecord((ExpOpRecordContainer) remoteItem);

						// Shows the item, now carrying the server record with the local count and
						// weight.
						getView().setContainerInfo(dealWithContainerItem);

					}
					catch (Exception e)
					{
					}
				}

			});

			// Runs on this worker after syncExec returns, even if the UI block failed, since its
			// exceptions are swallowed.
			updateDB4O(dealWithContainerItem, getDB4OContainerKey());
			logger.debug("更新成功。。。。id:" + ((ExpCustomsBaseItem) dealWithContainerItem).getUid());
		}

		logger.debug("远程读取容器数据结束...................");
	}

	/*
	 * 验证从界面读取的数据 与 处理中的数据是不是同一个容器号码
	 */
	private boolean isCurrentContainerNo(ExpBaseAux containerItem)
	{
		// True when containerID is null or empty, or matches the shown key; e.g. containerID "C1"
		// with shown key "C2" gives false, while an empty containerID gives true for any shown
		// container.
		if (StringUtils.isNotEmpty(getContainerID())
				&& !StringUtils.equals(containerItem.getKey(), getContainerID()))
		{
			// 不同
			logger.debug("当前界面容器号码：" + containerItem.getKey() + "/本次处理容器号码："
					+ getContainerID());
			return false;
		}
		else
		{
			return true;
		}
	}

	/*
	 * 返回DB4O中 待处理对象container
	 */
	private ExpBaseAux getDealWithContainer(String containerNo)
	{
		// The view type picks the DB4O class: loading, unloading and taking-out views map to their
		// item classes, and other views get null.
		Class<? extends ExpBaseAux> clszz = null;
		if (getView() instanceof ExpCustomsTruckLoadingView)
		{
			clszz = ExpCustomsTruckLoadingItem.class;
		}
		else if (getView() instanceof ExpCustomsTruckUnLoadingView)
		{
			clszz = ExpCustomsTruckUnLoadingItem.class;
		}
		else if (getView() instanceof ExpCustomsTakingOutView)
		{
			clszz = ExpCustomsTakingOutItem.class;
		}
		//其他界面不处理
		if (clszz == null)
		{
			logger.debug("获取需要处理的容器数据对象失败！" + getView().getClass().getName());
			return null;
		}

		try
		{
			// Looks up by the container key field; an ExpException is printed and reported as
			// null.
			return getOneByKeyDB4O(clszz, getDB4OContainerKey(), containerNo);
		}
		catch (ExpException e)
		{
			e.printStackTrace();
			return null;
		}

	}

	/*
	 * 添加方法提交上传 url  
	 * (non-Javadoc)
	 * @see com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread#connectRemote(com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux, java.lang.String)
	 */
	@Override
	protected void connectRemote(ExpBaseAux item, String url) throws ExpException
	{
		//重写元对象 实现类
		AbstractExpOpRecord record = null;
		// Items must be ExpCustomsBaseItem; any other ExpBaseAux fails this cast with
		// ClassCastException.
		record = ((ExpCustomsBaseItem) item).getRecord();

		// Update and save actions tag the record "UPDATE" or "NEW" before sending; other actions
		// leave the aux op code unchanged.
		if (UPDATE_DATA_ACTION.equals(url))
		{
			record.setAuxOpCode("UPDATE");
		}
		else if (SAVE_DATA_ACTION.equals(url))
		{
			record.setAuxOpCode("NEW");
		}

		super.connectRemote(item, url);
	}

	@Override
	protected void getResponseData(ExpOpRecordResponse expOpRecordResponse, ExpBaseAux item)
	{
		super.getResponseData(expOpRecordResponse, item);
		// Only a "SUCCESS" reply locks the item, after the base class has processed the response.
		if ("SUCCESS".equals(expOpRecordResponse.getType()))
		{
			item.lock();
		}
	}

	/*
	 * 获取容器设置信息
	 */
	public String getContainerID()
	{
		return containerID;
	}

	/**
	 * Read by execute and isCurrentContainerNo; a null or empty value makes every shown container
	 * count as the current one.
	 */
	public void setContainerID(String containerID)
	{
		this.containerID = containerID;
	}

	public String getCurrentWayBillNo()
	{
		return currentWayBillNo;
	}

	public void setCurrentWayBillNo(String currentWayBillNo)
	{
		this.currentWayBillNo = currentWayBillNo;
	}
}
