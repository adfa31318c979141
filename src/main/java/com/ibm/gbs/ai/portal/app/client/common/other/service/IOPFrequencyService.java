/*
 * Declares OPFrequency lookups keyed by a source organization code and a destination code,
 * returned as domain objects, options or a name. A name lookup by frequency code alone is also
 * declared. Guice binds the interface to OPFrequencyServiceImpl.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OPFrequency;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.OPFrequencyServiceImpl;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.List;

@ImplementedBy(OPFrequencyServiceImpl.class)
public interface IOPFrequencyService {

	List<OPFrequency> getOPFrequency(String srcOrgCode, String desDstCode);

	List<OptionObjectPair> getOPFrequencyOption(String srcOrgCode, String desDstCode);

	public String getOPFrequencyName(String srcOrgCode, String desDstCode, String opFrequencyCode);

	public String getOPFrequencyNameFromCache(String frequencyCode);

	public void reloadAllOPFrequencys();

}
