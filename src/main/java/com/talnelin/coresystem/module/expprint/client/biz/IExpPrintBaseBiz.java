/*
 * Common parent of the print biz interfaces; declares no members of its own.
 */
package com.talnelin.coresystem.module.expprint.client.biz;

import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;

public interface IExpPrintBaseBiz extends IExpBaseRecordBiz{
}
