/*
 * Contract for loading an exchange item by number and for reading invoice print data as a map;
 * both methods may throw ExpException, and Guice binds the interface to ExpIeExchangeBizImpl by
 * default.
 */
package com.talnelin.coresystem.module.expie.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expie.client.biz.impl.ExpIeExchangeBizImpl;
import com.talnelin.coresystem.module.expie.client.domain.ExpIeExchangeItem;

import java.util.HashMap;

@ImplementedBy(ExpIeExchangeBizImpl.class)
public interface IExpIeExchangeBiz extends IExpIeBaseBiz {

	public ExpIeExchangeItem loadInvoiceData(String id) throws ExpException;
	
	
	/**
	 * <p>Description: 读取打印数据 </p>
	 */
	public HashMap<String,Object> getInvoicePrintData(String key) throws ExpException;
}
