/*
 * Service contract for storing a weighbridge weighing record, bound by Guice to
 * ExpWeighbridgeBizImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.biz.impl.ExpWeighbridgeBizImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpLoadometerWeighing;

@ImplementedBy(ExpWeighbridgeBizImpl.class)
public interface IExpWeighbridgeBiz {
	void save(ExpLoadometerWeighing expLoadometerWeighing);
}
