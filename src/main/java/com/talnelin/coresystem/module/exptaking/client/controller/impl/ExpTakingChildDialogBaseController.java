/*
 * Controls the dialog that collects the pieces of one multi-piece shipment under a parent waybill.
 * init copies the dialog's parent item into the table as the parent row and takes the scan target
 * from its count. Each waybill scan builds an item through packageItemInfo and the view, inserts
 * it and resets the form, and the dialog closes once the view's canClose allows it. insertItem and
 * deleteItem keep the dialog's parent number in step with the table.
 */
package com.talnelin.coresystem.module.exptaking.client.controller.impl;

import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingBaseItem;
import com.talnelin.coresystem.module.exptaking.client.ui.dialog.ExpChildBaseDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 揽收子对话框Controller基类
 */
public abstract class ExpTakingChildDialogBaseController 
			extends ExpTakingBaseController {

	/**
	 * The first overload builds a new item for a scan. The second rebuilds an existing row when it
	 * becomes the parent.
	 */
	protected abstract ExpBaseAux packageItemInfo();
	protected abstract ExpBaseAux packageItemInfo(ExpBaseAux childitem);
	
	
	protected ExpChildBaseDialog getUI() {
		return (ExpChildBaseDialog) expTakingView;
	}
	
	public void init() {
		// 设置线程不可以启动。
		this.getThreadManager().setCanStartThread(false);
		
		// 对话框启动时插入母件记录
		ExpTakingBaseItem parentItem = getUI().getParentItem();
		if (parentItem != null && StringUtils.isNotBlank(parentItem.getItemNumber())) {
			try {
				// A serialized copy is inserted, so the table gets its own object. The copy is
				// flagged 1 and made its own parent.
				ExpTakingBaseItem newItem 
					= (ExpTakingBaseItem) cloneObject(parentItem);
				newItem.setItemParentchildFlag("1");
				newItem.setItemParentWaybillNo(newItem.getKey());
				this.insertItem(newItem);
			} catch (ExpException e) {
				this.showErrorMessage(null, "插入母件失败！" + e.getErrorMessage());
				// 关闭窗口。
				this.getUI().close();
			}
		}
		
		// 最大扫描数量
		int totalCount = 0;
		try {
			// A missing parent item or a non-numeric count leaves the target at 0, because any
			// exception, including a null dereference, is caught.
			totalCount = Integer.parseInt(parentItem.getItemCount());
		} catch (Exception e) {
			// 异常时，最大扫描值为0。
			totalCount = 0;
		}
		getUI().setScanAll(totalCount);
		getUI().setlblScaned();
		
		
		super.init();
	}
	
	public void startScan() {
		super.startScan();
		
		String scanNumber = getUI().getTextScanDo().getText();
		if (StringUtils.isBlank(scanNumber)) {
			return;
		}
		// 扫描输入单号类型
		String scanNumberType = "";
		// 对扫描单号进行类型判断
		try {
			scanNumberType = this.scanNewSvc.getScanNumberType(scanNumber);
		} catch (InvalidScanCodeException e) {
			// 扫描错误
			scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		// Other barcode types are skipped with no error, so they still get the success sound and a
		// cleared box.
		try {
				// 只处理单号条码，其他类型直接跳过
				if ("CODE0001".equals(scanNumberType)||
			        "CODE0027".equals(scanNumberType))
			    {
					getUI().getTextWayBillNumber().setText(scanNumber);
					scanItemID(scanNumber);
				}
		} catch (ExpException ee) {
			showErrorMessage(ee, null);
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		} catch (Throwable e) {
			logger.debug(e);
			for (StackTraceElement t : e.getStackTrace()) {
				logger.debug(t);
			}
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		
		// 播放声音
		SoundPlayer.palySuccess();
		getUI().getTextScanDo().setText(StringUtils.EMPTY);
		getUI().getTextScanDo().forceFocus();
		if (getUI().canClose()) {
			getUI().close();
		}
	}

	protected void scanItemID(String itemID) throws ExpException {
		try {
			// When isUpdateItem() is true, nothing is inserted and the form is not reset.
			if (isUpdateItem()) {
				return;
			}
			ExpBaseAux item = this.getUI().getItemInfo(packageItemInfo());
			// 插入扫描项目
			insertItem(item);
			prepareForScanNextOne();
		} catch (ExpException e) {
			throw e;
		}
	}

	/**
	 * 插入快件项目信息。
	 * @param item
	 * @throws ExpException
	 */
	protected void insertItem(ExpBaseAux item) throws ExpException {
		ExpTakingBaseItem takingItem = (ExpTakingBaseItem) item;
		// 母件单号为空时，以当前单号作为母件单号
		if (StringUtils.isBlank(takingItem.getItemParentWaybillNo())) {
			this.getUI().getParentItem().setItemNumber(takingItem.getItemNumber());
			takingItem.setItemParentWaybillNo(takingItem.getItemNumber());
			try {
				super.insertItem(takingItem);
			} catch (ExpException e) {
				this.getUI().getParentItem().setItemNumber("");
				throw e;
			}
		} else {
			super.insertItem(takingItem);
		}
	}

	/**
	 * 删除任务
	 */
	protected void deleteItem(ExpBaseAux item) throws ExpException {
		ExpTakingBaseItem takingItem = (ExpTakingBaseItem) item;
		// The inherited delete has already unlinked the neighbouring children. Then the last
		// remaining row is promoted: if B and C remain after parent A is deleted, C is rebuilt
		// with packageItemInfo and both rows get parent waybill C through updateItem.
		super.deleteItem(takingItem);
		// 如果删除的是母件，则由其子件依次顶替母件。
		if (StringUtils.equals(takingItem.getItemNumber(), takingItem.getItemParentWaybillNo())) {
			List<ExpBaseAux> items = getTableViewerManager().getMainViewerData();
			if (items.size() == 0) {
				this.getUI().getParentItem().setItemNumber("");
				return;
			}
			ExpBaseAux newItem = null;
			int index = items.size() - 1;
			String parentWayBillNumber = items.get(index).getKey();
			this.getUI().getParentItem().setItemNumber(parentWayBillNumber);
			int count = 0;
			while (count < items.size()) {
				count++;
				newItem = items.get(count - 1);
				// 若为母件，则封装为新的母件
				if (newItem.getKey().equals(parentWayBillNumber)) {
					newItem = packageItemInfo(newItem);
				}
				( (ExpTakingBaseItem) newItem).setItemParentWaybillNo(parentWayBillNumber);
				updateItem(newItem);
			}
		}
	}

	/**
	 * 已扫描和扫描总量统计状态变更。
	 * @param count 新增扫描数量
	 */
	public void changeScannedInfo(int count, String soundFloor, boolean flag) {  
		int scaned = this.getUI().getScaned();
		int scanALl = this.getUI().getScanAll();
		// The scanned count is clamped at 0, so 1 plus -3 gives 0. The total is left alone unless
		// it is negative.
		scaned += count;
		if (scaned < 0) {
			scaned = 0;
		}
		if (scanALl < 0) {
			scanALl = 0;
		}
		getUI().setScaned(scaned);
		getUI().setScanAll(scanALl);
		
		getUI().setlblScaned();
	}


	/**
	 * 克隆一个对象 
	 * @param obj obj
	 * @return Object 
	 */
	protected Object cloneObject(Object obj) {
		// Deep copy by Java serialization, so the whole object graph must be Serializable; any
		// failure returns null.
		try {
			ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(byteOut);

			out.writeObject(obj);
			ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut
					.toByteArray());
			ObjectInputStream in = new ObjectInputStream(byteIn);
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}
}
