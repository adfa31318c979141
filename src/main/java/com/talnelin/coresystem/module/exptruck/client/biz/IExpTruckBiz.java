package com.talnelin.coresystem.module.exptruck.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptruck.client.biz.impl.ExpTruckBizImpl;

/**
 * 汽运到车记录
 */
@ImplementedBy(ExpTruckBizImpl.class)
public interface IExpTruckBiz extends IExpTruckBaseBiz{

}
