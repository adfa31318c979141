/*
 * LineSection lookups: sections selected by one string, one section by code, or a section code's
 * name, with LineSectionDaoImpl as the default binding.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineSection;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.LineSectionDaoImpl;

import java.util.List;

@ImplementedBy(LineSectionDaoImpl.class)
public interface ILineSectionDao {

	public List<LineSection> getLineSection(String section);

	public String getLineSectionName(String sectionCode);

	public LineSection find(String code);
}
