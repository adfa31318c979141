package com.talnelin.coresystem.module.exptruck.client.biz;

import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;

/**
 * 汽运到车、关车、实载关车记录接口
 */
public interface IExpTruckBaseBiz extends IExpBaseRecordBiz {

	
}
