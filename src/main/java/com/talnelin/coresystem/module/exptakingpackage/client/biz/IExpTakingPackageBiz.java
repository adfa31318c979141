/*
 * Guice binds this otherwise empty interface to ExpTakingPackageBizImpl when no explicit binding
 * is configured.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptakingpackage.client.biz.impl.ExpTakingPackageBizImpl;

@ImplementedBy(value = ExpTakingPackageBizImpl.class)
public interface IExpTakingPackageBiz extends IExpTakingPackageBaseBiz {

}
