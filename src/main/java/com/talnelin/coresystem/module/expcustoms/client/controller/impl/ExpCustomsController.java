/*
 * Abstract base controller for the customs scanning screens. It holds the main view, the biz
 * object, a logger and a separate taking-out view, and it fetches the table, thread and check-box
 * managers from the main view, so setUI must run before any of those getters. The insert, update
 * and delete overrides call the superclass first and then keep the view's piece count and weight
 * totals in step. Deleting a taking-out or truck-loading item also checks the container's package
 * count in the waybill-check table, and when it reaches zero the container is deleted remotely and
 * then locally.
 */
package com.talnelin.coresystem.module.expcustoms.client.controller.impl;

import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpContainerController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcustoms.client.biz.IExpCustomsBiz;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsBaseItem;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTakingOutItem;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTruckLoadingItem;
import com.talnelin.coresystem.module.expcustoms.client.thread.ExpCustomsThreadManager;
import com.talnelin.coresystem.module.expcustoms.client.ui.manager.ExpCustomsCheckBoxManager;
import com.talnelin.coresystem.module.expcustoms.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTakingOutView;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ExpCustomsController extends BaseExpContainerController {

	protected ExpCustomsView expContainerView;

	protected IExpCustomsBiz expContainerBiz;

	protected final Log logger = LogFactory.getLog(getClass());

	protected ExpCustomsTakingOutView expCustomsTakingOutView;

	public void setUI(ExpCustomsView view) {
		this.expContainerView = view;
	}

	@Override
	protected ExpCustomsView getUI() {
		return expContainerView;
	}

	@Override
	protected IExpCustomsBiz getBiz() {
		return expContainerBiz;
	}
	
	public void setView(ExpCustomsTakingOutView view) {
		this.expCustomsTakingOutView = view;
	}
	
	protected ExpCustomsTakingOutView getView() {
		return expCustomsTakingOutView;
	}

	@Override
	protected ExpTableViewerManager getTableViewerManager() {
		return expContainerView.getTableViewerMgr();
	}

	@Override
	protected ExpCustomsThreadManager getThreadManager() {
		return expContainerView.getThreadMgr();
	}

	@Override
	protected ExpCustomsCheckBoxManager getCheckBoxManager() {
		return expContainerView.getCheckBoxMgr();
	}
	
	@Override
	protected String getDB4OItemKey() {
		// A taking-out view uses the superclass key; every other view keys stored items by the
		// key, container number and IO type fields.
		if (getUI() instanceof ExpCustomsTakingOutView) {
			return super.getDB4OItemKey();
		} else {
			return "key,itemContainerNo,itemIoType";
		}
	}

	/**
	 * Removes the old container's error upload items and then its local record. Failures in either
	 * step are reported or logged and are not rethrown.
	 */
	protected void containerIDChanged(String oldContainerID) {
		int tempDeletePieces = 0;
		try {
			tempDeletePieces = getBiz().deleteErrorUpLoadingItem(oldContainerID);
		}catch (ExpException e) {
			showErrorMessage(e, null);
		}
		// If the delete threw, tempDeletePieces stays 0 and the count is unchanged; deleting 3
		// pieces gives addCount(-3).
		this.getUI().addCount(0 - tempDeletePieces);
		
		try {
			List<ExpBaseAux> items = getBiz().getContainers(oldContainerID, false);
			// The local container is deleted only when exactly one record matches; zero or several
			// matches leave it in place.
			if (items != null && items.size() == 1) {
				getBiz().deleteContainer(oldContainerID, false);
			}
		} catch (ExpException e) {
			logger.debug("删除DB4O里面的容器数据失败！");
		}
		
	}

	@Override
	protected void insertItem(final ExpBaseAux container, final ExpBaseAux item) throws ExpException {
		super.insertItem(container, item);
		this.getUI().addCount(1);
	}

	@Override
	protected void updateItem(final ExpBaseAux container, final ExpBaseAux item) throws ExpException {
		super.updateItem(container, item);
		// The item must be an ExpCustomsBaseItem. The total moves by the weight delta, so an old
		// weight of 2.5 and a new one of 3.0 adds 0.5; it is skipped if either weight is null.
		Double oldWeight = ((ExpCustomsBaseItem)item).getItemRemoteWeightOld();
		Double newWeight = ((ExpCustomsBaseItem)item).getItemRemoteWeight();
		if (oldWeight != null && newWeight != null) {
			this.getUI().addWeight(newWeight - oldWeight);
		}
	}

	@Override
	protected void deleteItem(final ExpBaseAux item) throws ExpException {
		super.deleteItem(item);

		//判断是否要删除远程的容器数据
		String itemContanerNo = null;
		// This is read before the container info's key can be overwritten below, so the later
		// comparison still sees the container the view showed.
		String currentContainerNo = this.getUI().getContainerInfo().getKey();
		itemContanerNo = ((ExpCustomsBaseItem)item).getItemContainerNo();
		
		//如果是出港集包/车上分拣业务则进一步判断容器是否已空
		if (item instanceof ExpCustomsTakingOutItem || item instanceof ExpCustomsTruckLoadingItem) {
			//获取SQL Server中物流容器件数
			int sqlServerContainerCount = this.getSQLServerContainerCount(itemContanerNo);
			
			logger.debug(new StringBuilder("SQLServer里面").append(itemContanerNo).append("容器的件数：")
					.append(sqlServerContainerCount).toString());
			
			// The lookup returns -1 when no row exists, so only an exact count of 0 leads to
			// deletion.
			if (sqlServerContainerCount == 0) {
				ExpBaseAux container = this.getUI().getContainerInfo();
				// This reuses and changes the view's own container info object, pointing its key
				// and waybill at the item's container before both deletes.
				container.getExpOpRecord().setWaybillNo(itemContanerNo);
				container.setKey(itemContanerNo);
				logger.debug("删除容器里面的最后一个单件后,删除远程容器数据！");
				getBiz().deleteContainer(container, true);
				logger.debug("删除容器里面的最后一个单件后,删除本地DB4O容器数据！");
				getBiz().deleteContainer(container, false);
			}
		}
		
		// Counters change only when the deleted item belonged to the container the view was
		// showing.
		if (StringUtils.equals(currentContainerNo, itemContanerNo)) {
			this.getUI().addCount(-1);
			// Weight is subtracted only for remote items that carry a weight.
			if (isRemote(item) && ((ExpCustomsBaseItem)item).getItemRemoteWeight() != null) {
				this.getUI().addWeight(0 - ((ExpCustomsBaseItem)item).getItemRemoteWeight());
			}			
		}
	}
	
	/**
	 * 获取SQL Server中容器的件数，查不到时返回-1
	 */
	private int getSQLServerContainerCount(String containerNo) throws ExpException {
		
		// The row is looked up by container number together with the op code of the view's current
		// container record.
		ExpWayBillCheckItem expWayBillCheckItem = getWayBillCheckItemDao().selectById(containerNo,getUI().getContainerInfo().getExpOpRecord().getOpCode());
		if (expWayBillCheckItem != null){
			return  expWayBillCheckItem.getPkgQty();
		}
		return -1;
	}

	/**
	 * 为扫描下一个做准备
	 */
	protected void prepareForScanNextOne() {
		// When the lock button is selected, the length, width and height values are kept for the
		// next scan.
		boolean isLock = getUI().getBtnBlockVolumnType().getSelection();
		if (!isLock) {
			getUI().getTextLength().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextHeight().setText("");
		}
	}
}
