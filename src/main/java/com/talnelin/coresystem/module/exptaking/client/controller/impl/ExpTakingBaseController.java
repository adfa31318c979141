/*
 * Shared base for the taking controllers. It holds the view and biz given to it and reaches the
 * table, thread and checkbox managers through the view. deleteItem keeps parent/child parcel links
 * consistent after the inherited delete. justifyEffective warns when a destination outlet does not
 * allow the chosen time-limit.
 */
package com.talnelin.coresystem.module.exptaking.client.controller.impl;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exptaking.client.biz.IExpTakingBaseBiz;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpTakingBaseController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingBaseItem;
import com.talnelin.coresystem.module.exptaking.client.thread.ExpTakingThreadManager;
import com.talnelin.coresystem.module.exptaking.client.ui.IExpTakingBaseView;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTakingCheckBoxManager;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 快件揽收Controller基类
 */
public abstract class ExpTakingBaseController 
				extends BaseExpRecordController 
				implements IExpTakingBaseController {

	/**
	 * Set through setUI; every manager getter dereferences it, so setUI must be called first.
	 */
	protected IExpTakingBaseView expTakingView;
	protected IExpTakingBaseBiz expTakingBiz;
	
	protected final Log logger = LogFactory.getLog(getClass());
	
	public void setUI(IExpTakingBaseView view){
		this.expTakingView = view;
	}
	
	protected IExpTakingBaseView getUI() {
		return expTakingView; 
	}

	protected IExpTakingBaseBiz getBiz() {
		return expTakingBiz;
	}
	
	protected ExpTableViewerManager getTableViewerManager() {
		return expTakingView.getTableViewerMgr();
	};
	
	protected ExpTakingThreadManager getThreadManager() {
		return expTakingView.getThreadMgr();
	}
	
	protected ExpTakingCheckBoxManager getCheckBoxManager() {
		return expTakingView.getCheckBoxMgr();
	};
	
	/**
	 * 跳到下一个条码的初始化
	 */
	abstract public void prepareForScanNextOne();
	
	/**
	 * 删除快件项目信息
	 * @param item
	 * @throws ExpException
	 */
	protected void deleteItem(ExpBaseAux item) throws ExpException {
		int parentIndex = -1;
		// The parent's row index is looked up before the inherited delete runs. It stays -1 unless
		// the item is flagged 1 and its parent waybill is found in the table, and -1 skips all
		// link maintenance.
		if (StringUtils.equals("1", ((ExpTakingBaseItem) item).getItemParentchildFlag())) {
			String parentWaybillNo = ((ExpTakingBaseItem) item).getItemParentWaybillNo();
			if (StringUtils.isNotEmpty(parentWaybillNo)) {
				parentIndex = getTableViewerManager().getIndex(parentWaybillNo);
			}
		}
		super.deleteItem(item);
		if (parentIndex >= 0) {
			if (StringUtils.equals("1", ((ExpTakingBaseItem) item).getItemParentchildFlag())) {
				String wayBillNo = item.getKey();
				String parentWaybillNo = ((ExpTakingBaseItem) item).getItemParentWaybillNo();
				// A flagged item whose own key equals its parent waybill is the parent itself.
				if (StringUtils.equals(wayBillNo, parentWaybillNo)) {
					// 删除的是母件：向前、向后解除相邻子件的母子关系
					ExpBaseAux childItem = null;
					String parentWaybillNoTemp;
					for (int j = -1; j < 2; j += 2) {
						// Two passes around the parent's position: j=-1 walks from parentIndex-1
						// down to 0, and j=1 walks upward from parentIndex. With parentIndex 3
						// that is 2,1,0, then 3,4 and on. Each pass stops at a missing row or a
						// row not flagged 1. Flagged rows of another parent are passed over
						// unchanged.
						for (int i = (j < 0 ? parentIndex + j : parentIndex); i >= 0; i += j) {
							childItem = getTableViewerManager().getData(i);
							if (childItem == null || 
									!"1".equals(((ExpTakingBaseItem) childItem).getItemParentchildFlag())) {
								break;
							} else {
								parentWaybillNoTemp = ((ExpTakingBaseItem) childItem).getItemParentWaybillNo();
								if (StringUtils.equals(parentWaybillNoTemp, parentWaybillNo)) {
									((ExpTakingBaseItem) childItem).setItemParentchildFlag("0"); 
									((ExpTakingBaseItem) childItem).setItemParentWaybillNo(""); 
									// An unlinked child gets flag 0 and an empty parent. Remote
									// items are refreshed in the table but not written through the
									// biz.
									if (!isRemote(childItem)) {
										getBiz().updateItem(childItem, false);
									}
									getTableViewerManager().update(childItem);
								}
							}
						}
					}
				} else {
					// 删除的是子件：母件件数减一
					item = getTableViewerManager().getData(parentWaybillNo);
					if (item != null) {
						// The parent's count must be a numeric string; a count of 3 becomes 2.
						int count = Integer.parseInt(((ExpTakingBaseItem) item).getItemCount());
						((ExpTakingBaseItem) item).setItemCount(String.valueOf(count - 1)); 
						if (!isRemote(item)) {
							getBiz().updateItem(item, false);
						}
						getTableViewerManager().update(item);
					}
				}
			}
		}
	}

	/**
	 * 校验目的网点是否可选择该时效，不可选时弹出警告。
	 * @param destOrgCode
	 * @param takingTime
	 * @param effectiveCode
	 */
	public void justifyEffective(String destOrgCode, Date takingTime, String effectiveCode) {
		if (StringUtils.isBlank(destOrgCode) ||
			StringUtils.isBlank(effectiveCode)) {
			return;
		}
		// The biz check runs only when CommonConfig enables it. A failed check only opens a
		// warning naming the outlet and the time-limit; the caller is never stopped.
		if (CommonConfig.getInstance().shouldCheckTakingEffective() &&
			!this.getBiz().justifyEffective(destOrgCode, takingTime, effectiveCode)) {
			ExpDialogOpenUtils.openWarningNoFocus(null, "警告", "当前目的网点为" + destOrgCode + 
					",不能选择时效:" + getEffectiveTypeName(effectiveCode) );
		}
	}
}
