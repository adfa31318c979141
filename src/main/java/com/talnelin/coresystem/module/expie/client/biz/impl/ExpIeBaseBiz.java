/*
 * Abstract business base that looks up the invoice header and detail DAOs from the expcommon
 * BeanHolder the first time each getter is called. It then caches each DAO in this instance for
 * later calls.
 */
package com.talnelin.coresystem.module.expie.client.biz.impl;

import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpIeInvoiceDetailItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpIeInvoiceItemDao;

/**
 * 国际件复合前台业务基类
 */
public abstract class ExpIeBaseBiz extends BaseExpRecordBiz {
	
	private IExpIeInvoiceItemDao expIeInvoiceItemDao = null;
	private IExpIeInvoiceDetailItemDao expIeInvoiceDetailItemDao = null;
	
	protected IExpIeInvoiceItemDao getExpIeInvoiceItemDao() {
		// A null field means the DAO has not been looked up yet; if getBean returns null, the
		// lookup is simply repeated on the next call.
		if(expIeInvoiceItemDao == null) {
			expIeInvoiceItemDao = BeanHolder.getBean(IExpIeInvoiceItemDao.class);
		}
		return expIeInvoiceItemDao;
	}
	
	protected IExpIeInvoiceDetailItemDao getExpIeInvoiceDetailItemDao() {
		if(expIeInvoiceDetailItemDao == null) {
			expIeInvoiceDetailItemDao = BeanHolder.getBean(IExpIeInvoiceDetailItemDao.class);
		}
		return expIeInvoiceDetailItemDao;
	}
}
