/*
 * Stay business interface that Guice binds to ExpStayBizImpl when no explicit binding exists.
 */
package com.talnelin.coresystem.module.expstay.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expstay.client.biz.impl.ExpStayBizImpl;

@ImplementedBy(ExpStayBizImpl.class)
public interface IExpStayBiz extends IExpStayBaseBiz {}
