package com.talnelin.coresystem.module.expie.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expie.client.biz.impl.ExpIeHandOutBizImpl;
import com.talnelin.coresystem.module.expie.client.domain.ExpIeHandOutItem;

/**
 * 国际急件发出业务接口。
 * 
 */
@ImplementedBy(ExpIeHandOutBizImpl.class)
public interface IExpIeHandOutBiz extends IExpIeBaseBiz {
	/**
	 * 根据单号加载发票条目。
	 */
	public ExpIeHandOutItem loadInvoiceData(String id, ExpBaseAux param)
			throws ExpException;
	
}
