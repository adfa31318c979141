/*
 * Abstract record biz for the handon module: initBiz stores the data class in the inherited
 * dataClszz and the check-box manager in a protected field for subclasses, and the logger is named
 * after the concrete subclass.
 */
package com.talnelin.coresystem.module.exphandon.client.biz.impl;

import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpHandonCheckBoxManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * base biz.
 */
public abstract class ExpHandonBaseBiz extends BaseExpRecordBiz {

	/** checkBoxMgr. */
	protected ExpHandonCheckBoxManager checkBoxMgr;
	/** logger. */
	protected final Log logger = LogFactory.getLog(this.getClass());

	/**
	 * initialize biz.
	 * 
	 * @param dataClszz
	 *            dataClszz
	 * @param checkBoxMgr
	 *            checkBoxMgr
	 */
	public void initBiz(Class<? extends ExpBaseAux> dataClszz,
			ExpHandonCheckBoxManager checkBoxMgr) {
		// Both values are overwritten on every call, with no null check.
		this.dataClszz = dataClszz;
		this.checkBoxMgr = checkBoxMgr;
	}

}
