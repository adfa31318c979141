package com.talnelin.coresystem.module.exphandon.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exphandon.client.biz.impl.ExpMotAirTransBiz;

/**
 * 航空转陆运
 */
@ImplementedBy(ExpMotAirTransBiz.class)
public interface IExpMotAirTransBiz extends IExpHandonBaseBiz {

}
