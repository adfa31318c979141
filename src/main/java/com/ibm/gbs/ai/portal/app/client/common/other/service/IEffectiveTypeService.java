/*
 * Declares queries over EffectiveType records, with overloads that narrow by organization code and
 * then customer code. Some variants return OptionObjectPair lists instead of domain objects. Guice
 * binds the interface to EffectiveTypeServiceImpl by default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.EffectiveType;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.EffectiveTypeServiceImpl;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.List;

@ImplementedBy(EffectiveTypeServiceImpl.class)
public interface IEffectiveTypeService {

	/**Scope: 0 - Customer*/
	static final int EFFECTIVE_SCOPE_CUSTOMER = 0;
	/**Scope: 1- settlement*/
	static final int EFFECTIVE_SCOPE_SETTLEMENT = 1;

	public EffectiveType load(String code);

	public List<EffectiveType> list(String status, String code, String scope);

	public List<EffectiveType> getEffectiveTypeList();

	/**
	 * The int scope parameter takes the interface's EFFECTIVE_SCOPE_CUSTOMER (0) or
	 * EFFECTIVE_SCOPE_SETTLEMENT (1) constants; the three option overloads share it and add
	 * orgCode, then customerCode.
	 */
	public List<OptionObjectPair> getEffectiveTypeListOption(int scope);

	public List<OptionObjectPair> getEffectiveTypeListOption(int scope, String orgCode);

	public List<EffectiveType> getEffectiveTypeList(String orgCode, String customerCode);

	public List<OptionObjectPair> getEffectiveTypeListOption(int scope, String orgCode, String customerCode);

	/**
	 * This method takes scope as a String, unlike the option overloads, so a caller holding the
	 * int constants must convert them first, for example settlement 1 becomes "1".
	 */
	public List<OptionObjectPair> getEffectiveTypeByOrg(String orgCode, String customerCode, String scope);

	public String getEffectiveTypeName(String effectiveTypeCode);

	public String getEffectiveTypeCode(String effectiveTypeName);

	/**
	 * listOutter and listInner take scope, orgCode, customerCode in that order, which differs from
	 * the orgCode, customerCode, scope order of getEffectiveTypeByOrg, so arguments are easy to
	 * swap.
	 */
	public List<EffectiveType> listOutter(String scope, String orgCode, String customerCode);

	public List<EffectiveType> listInner(String scope, String orgCode, String customerCode);

	public void reloadAllEffectiveTypes();

	public String getEffectiveTypeNameFromCache(String effectiveTypeCode);
}
