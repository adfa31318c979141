/*
 * Declares a String-to-String code map that can be read, replaced through setCodMap or rebuilt
 * from a list of ISynchronize items, along with a lookup per code. Guice binds the interface to
 * ExpCodExpcontrolServiceImpl.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.ExpCodExpcontrolServiceImpl;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.List;

@ImplementedBy(ExpCodExpcontrolServiceImpl.class)
public interface IExpCodExpcontrolService {

	public void reloadAllExpCods(Object object);

	public String getCodInfos(String code);

	public void refreshCodMap(List<ISynchronize> expCods);
	public java.util.Map<String, String> getCodMap();
	public void setCodMap(java.util.Map<String, String> codMap);
}
