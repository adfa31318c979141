/*
 * Runs in the background for an unpacking, uncaging or unloading screen: it fetches the matching
 * upstream package, cage or loading record from the server and fills it into the view. execute
 * first reads the view's container on the SWT UI thread and rewraps international-import items as
 * truck-unloading items. It goes on only if the view's key equals the containerID set through
 * setContainerID. It then maps the op code, calls connectRemote, and returns to the UI thread to
 * show a warning or to set and unlock the container info.
 */
package com.talnelin.coresystem.module.expcontainer.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerBaseItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpInternationalImportItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUnLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpInternationalImportView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckUnLoadingView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnCageView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnPackageView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Display;

/**
 * <p>
 * Description : 获取远程的建包/建笼/上车数据：目的为后期数据使用同一个Key关联<br/>
 * </p>
 */
public class ExpContainerDownDataLoadingThread extends ExpBaseContainerThread
{
	/**当前更新ui界面容器*/
	private ExpContainerView containerView;
	/** 当前界面容器上查询的件数据 */
	private ExpBaseAux currentContainerItem;
	/**当前更新ui界面容器需要更新的数据编号*/
	private String containerID;

	/**
	 * 初始化线程
	 * @param view
	 */
	public ExpContainerDownDataLoadingThread(ExpContainerView view)
	{
		this.containerView = view;
	}

	/**
	 * 获取ui容器
	 * @return
	 */
	private ExpContainerView getView()
	{
		return containerView;
	}

	/**
	 * setContainerID must be called before the thread runs. If containerID is null, the first
	 * check passes only when the view's key is also null.
	 */
	@Override
	protected void execute()
	{
		// View state has to be read on the SWT UI thread, so syncExec blocks this worker until the
		// read completes.
		logger.debug("开始读取远程建包/建笼/上车数据！");
		// 获取当前节点
		Display.getDefault().syncExec(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Any other aux type, or an exception, which is swallowed, leaves
					// currentContainerItem as it was.
					ExpBaseAux aux = getView().getContainerInfo();
					if (aux instanceof ExpContainerBaseItem)
					{
						currentContainerItem = (ExpContainerBaseItem) aux;
					}
					else if (aux instanceof ExpInternationalImportItem)
					{
						// The rewrapped item takes the aux key as its key, container number and
						// waybill, and keeps the express type, org code and op code. The op-code
						// mapping below then treats it like an unloading item.
						ExpTruckUnLoadingItem baseItem = new ExpTruckUnLoadingItem();
						baseItem.setKey(aux.getKey());
						baseItem.setContainerNumber(aux.getKey());
						baseItem.setExptype(aux.getExpOpRecord().getExpType());
						baseItem.getExpOpRecord().setWaybillNo(aux.getKey());
						baseItem.getExpOpRecord().setOrgCode(aux.getExpOpRecord().getOrgCode());
						baseItem.setOpCode(aux.getExpOpRecord().getOpCode());
						currentContainerItem = baseItem;
					}
				}
				catch (Exception e)
				{
				}
			}
		});

		// 只有在界面相等的条件下才关联线程
		if (!StringUtils.equals(getContainerID(), currentContainerItem.getKey()))
		{
			// Stops without a remote call when the view has moved on. For example, containerID "A"
			// against view key "B" ends here.
			logger.debug("需要读取的单号：" + getContainerID() + ", 当前界面容器为：" + currentContainerItem.getKey());
			return;
		}

		// Maps the current op code to the upstream one: 180 becomes 110, 190 becomes 120, and 170,
		// 520 or 161 become 130. Any other code ends the thread.
		int currentOpCode = currentContainerItem.getExpOpRecord().getOpCode();
		int opCode = 0;
		// opcode转换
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
		// 其他操作码，直接返回
		else
		{
			logger.debug("当前界面不是拆包/拆笼/下车/卸车");
			return;
		}

		if (currentContainerItem != null)
		{
			// 将当前项修饰为需要的项
			currentContainerItem.getExpOpRecord().setOpCode(opCode);
			// The op code is overwritten on the current item itself before the query, so the
			// request asks for the upstream record.
			try
			{
				// A record that is found replaces the item's record, and its waybill number
				// becomes the key. A null result or an ExpException clears currentContainerItem to
				// mark that nothing was found.
				AbstractExpOpRecord remoteItem = (AbstractExpOpRecord) connectRemote(currentContainerItem);
				if (remoteItem != null)
				{
					// 更新到当前的数据
					currentContainerItem.setExpOpRecord(remoteItem);
					currentContainerItem.setKey(remoteItem.getWaybillNo());
				}
				else
				{
					currentContainerItem = null;
				}

			}
			catch (ExpException e)
			{
				currentContainerItem = null;
			}

			Display.getDefault().syncExec(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						// Checked again on the UI thread because the user may have switched
						// container during the remote call; in that case the result is dropped.
						if (!StringUtils.equals(getContainerID(), getView().getContainerInfo().getKey()))
						{
							logger.debug("需要读取的单号：" + getContainerID() + ", 当前界面容器为：" + getView().getContainerInfo().getKey());
							return;
						}
						// The warning appears only when the config flag is on and nothing was
						// found, and never on the international import view. Otherwise the fetched
						// item is shown and the container info is unlocked.
						if (CommonConfig.getInstance().shouldPreviousNextCmp() && currentContainerItem == null)
						{
							// 查询不到当前件数据，进行错误提示（国际进口件除外）
							if (!(getView() instanceof ExpInternationalImportView))
							{
								ExpDialogOpenUtils.openWarningNoFocus(null, "确认", getErrorMessage());
							}
						}
						else
						{
							logger.debug("获得远程数据：" + currentContainerItem.getExpOpRecord().getWaybillNo() + "/"
									+ currentContainerItem.getExpOpRecord().getId());
							getView().setContainerInfo(currentContainerItem);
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
	 * <p>
	 * Description : 获取错误提示信息<br/>
	 * </p>
	 * @return
	 */
	private String getErrorMessage()
	{
		// The view type is checked in order and the first match wins. Any other view gets the
		// empty string.
		if (getView() instanceof ExpUnPackageView)
		{
			return "没有建包数据";
		}
		else if (getView() instanceof ExpUnCageView)
		{
			return "没有建笼数据";
		}
		else if (getView() instanceof ExpTruckUnLoadingView)
		{
			return "没有上车数据";
		}
		else if (getView() instanceof ExpInternationalImportView)
		{
			return "没有国际件收入数据";
		}
		else
		{
			return "";
		}

	}
	
	/**
	 * 获取需要更新的编号
	 * @return
	 */
	public String getContainerID()
	{
		return containerID;
	}

	/**
	 * 设置需要更新的编号
	 * @param containerID
	 */
	public void setContainerID(String containerID)
	{
		// execute compares this value with the view's key twice: before the remote call and again
		// after it on the UI thread.
		this.containerID = containerID;
	}

}
