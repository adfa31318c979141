/*
 * Line lookups: all lines, lines selected by one string, one line by code or by id, or a line's
 * name, with LineDaoImpl bound by default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.LineDaoImpl;

import java.util.List;

@ImplementedBy(LineDaoImpl.class)
public interface ILineDao {
	public List<Line>getLines(String lineStr);
	public List<Line>getLines();
	public Line find(String lineCode);
	public String getLineName(String lineCode);
	public Line loadLine(String id);

}
