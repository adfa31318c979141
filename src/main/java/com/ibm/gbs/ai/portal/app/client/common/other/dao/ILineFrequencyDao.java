/*
 * LineFrequency lookups: several frequencies selected by one string, one by code, or a code's
 * name, with LineFrequencyDaoImpl injected by Guice.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineFrequency;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.LineFrequencyDaoImpl;

import java.util.List;

@ImplementedBy(LineFrequencyDaoImpl.class)
public interface ILineFrequencyDao {

	public List<LineFrequency> getLineFrequency(String frequencys);
	public String getLineFrequencyName(String code);
	public LineFrequency find(String code);
}
