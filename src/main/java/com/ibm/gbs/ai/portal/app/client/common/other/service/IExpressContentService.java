/*
 * Declares queries over ExpressContent records, both as domain objects and as OptionObjectPair
 * lists for selection, plus name lookups by code. Guice binds the interface to
 * ExpressContentServiceImpl by default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.ExpressContent;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.ExpressContentServiceImpl;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.List;

@ImplementedBy(ExpressContentServiceImpl.class)
public interface IExpressContentService {

	public ExpressContent load(String code);

	public List<ExpressContent> list(String expressContentCode, String expressContentName, String immutableFlag);

	public List<OptionObjectPair> getExpressContentListOption();

	/**
	 * The no-argument option overload takes no immutableFlag, while this one accepts the same
	 * immutableFlag parameter that list does.
	 */
	public List<OptionObjectPair> getExpressContentListOption(String immutableFlag);

	public List<ExpressContent> getExpressContentList();

	public String getExpressContentNameByCode(String expressContentCode);

	public String getExpressContentNameFromCache(String expressContentCode);

	public void reloadAllExpressContents();
}
