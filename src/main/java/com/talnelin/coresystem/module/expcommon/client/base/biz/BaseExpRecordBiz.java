/*
 * Adapts the container-based business base to records kept without a container: container
 * validation does nothing, and item validation, inserts and updates pass a null container upward,
 * so subclasses only supply single-item validation.
 */
package com.talnelin.coresystem.module.expcommon.client.base.biz;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BaseExpRecordBiz extends BaseExpContainerBiz {
	protected final Log logger = LogFactory.getLog(getClass());
	
	abstract protected void itemValidate(ExpBaseAux item)  throws ExpException;

	@Override
	protected void containerValidate(ExpBaseAux container) throws ExpException {
		
	}

	@Override
	protected void itemValidate(ExpBaseAux container, ExpBaseAux item) throws ExpException {
		// Drops the container argument so that subclasses validate the item alone.
		itemValidate(item);
	}
	
	public List<? extends ExpBaseAux> getItems(boolean isRemote)  throws ExpException {
		// Local reads load every stored object of the class held in dataClszz; remote reads return
		// null.
		if (!isRemote )
			return getAllDB4O(this.dataClszz);
		else
			return null;
	}

	public void insertItem(ExpBaseAux item, boolean isRemote) throws ExpException {
		super.insertItem(null, item, isRemote);
	}
	
	public void updateItem(ExpBaseAux item, boolean isRemote) throws ExpException {
		super.updateItem(null, item, isRemote);
	}

	public int deleteErrorUpLoadingItem()  throws ExpException {
		// Returns 0 in every case; the loaded list is not kept.
		getAllDB4O(this.dataClszz);
		int deleteCount = 0;
		
		return deleteCount;
	}

}
