/*
 * Reuses the input controller's table handling to save items built from a batch import job,
 * returning problems as a message instead of throwing. The item is either merged into its matching
 * table row or inserted, and a null result means success.
 */
package com.talnelin.coresystem.module.expwaybill.client.batch;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expwaybill.client.controller.IExpWayBillBatchController;
import com.talnelin.coresystem.module.expwaybill.client.controller.impl.ExpWayBillInputControllerImpl;

import org.apache.commons.lang.StringUtils;

public class ExpWayBillBatchControllerImpl extends ExpWayBillInputControllerImpl implements IExpWayBillBatchController {

	@Override
	public String batchSave(WaybillImport waybillImport, WaybillBatchExec waybillBatchExec){
		//根据JOB批量导入的数据封装数据实体
		ExpBaseAux item = waybillBatchExec.getItemInfo(null, waybillImport);
		try {
			int idx = this.getTableViewerManager().getIndex(item);
			if ( idx >= 0) {
				//表格已经存在数据，则修改
				item = waybillBatchExec.getItemInfo(this.getTableViewerManager().getData(idx), waybillImport);
				if ((item).isLocked()){
					return "正在上传的数据不可以修改！";
				}else{
					this.updateItem(item);
				}
			} else {
				// With no index match but a non-blank key, a row found by that key is shown and
				// moved to the top before the new item is inserted.
				if(StringUtils.isNotBlank(item.getKey())) {
					ExpBaseAux tableviewItem = this.getTableViewerManager().getData(item);
					if(tableviewItem != null){
						showInfoFormTableViewer(tableviewItem, false);
						this.getTableViewerManager().moveToTop(tableviewItem);
					}
				}
				this.insertItem(item);
			}
		} catch (ExpException e) {
			return e.getErrorMessage();
		} catch (Throwable e) {
			return "保存异常";
		}
		return null;
	}
	
	@Override
	public void prepareForScanNextOne() {
		// 批量不用对输入框清空
	}
	
}
