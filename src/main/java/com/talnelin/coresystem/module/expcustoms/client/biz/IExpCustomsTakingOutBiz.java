package com.talnelin.coresystem.module.expcustoms.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcustoms.client.biz.impl.ExpCustomsTakingOutBizImpl;

/**
 * 封条扫描
 */
@ImplementedBy(ExpCustomsTakingOutBizImpl.class)
public interface IExpCustomsTakingOutBiz extends IExpCustomsBiz{

}
