package com.talnelin.coresystem.module.expcustoms.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcustoms.client.biz.impl.ExpCustomsTruckLoadingBizImpl;

/**
 * 上车扫描
 */
@ImplementedBy(ExpCustomsTruckLoadingBizImpl.class)
public interface IExpCustomsTruckLoadingBiz extends IExpCustomsBiz{

}
