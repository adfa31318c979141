package com.talnelin.coresystem.module.expcommon.client.utils;

import com.google.inject.ImplementedBy;

/**
 * 
 * 模块描述：打印发票 接口
 *
 */
@ImplementedBy(ExpIeInvoicePrint.class)
public interface IExpInvoicePrint extends IExpPrint {
}
