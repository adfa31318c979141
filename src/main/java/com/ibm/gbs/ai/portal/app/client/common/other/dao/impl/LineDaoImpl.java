/*
 * Reads Line records from the system cache by four routes: all lines, the lines whose sections
 * start at an organization, one line by line number, and one line by id. Each method borrows a
 * cache manager and releases it in finally. Failures are rethrown as RuntimeException with only
 * the message, and getLineName builds on find.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineSection;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ILineDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.ArrayList;
import java.util.List;

public class LineDaoImpl implements ILineDao {

	@Override
	public List<Line> getLines(String orgCode) {
		ICacheManager cacheMgr = null;
		List<Line> lstLine = null;
		List<LineSection> lstSeg = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			// A LineSection prototype with only startOrgCode set is queried. Each returned section
			// contributes its own Line, so a line with two sections starting at the organization
			// appears twice.
			LineSection vseg = new LineSection();
			vseg.setStartOrgCode(orgCode);
			lstSeg = cacheMgr.query(vseg);
			if (lstSeg != null && !lstSeg.isEmpty()) {
				lstLine = new ArrayList<Line>();
				for (LineSection item : lstSeg) {
					Line vline = item.getLine();
					lstLine.add(vline);
				}
				return lstLine;
			}
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
		// This line is reached when no sections matched, so the result is null, not an empty list.
		return lstLine;
	}

	public List<Line> getLines() {
		ICacheManager cacheMgr = null;
		List<Line> lstLine = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);

			Query query = cacheMgr.getQuery();
			query.constrain(Line.class);
			lstLine = query.execute();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
		return lstLine;
	}

	@Override
	public Line find(String lineNo) {
		ICacheManager cacheMgr = null;
		List<Line> lstLine = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Line line = new Line();
			line.setLineNo(lineNo);
			lstLine = cacheMgr.query(line);
			if (lstLine == null || lstLine.isEmpty())
				return null;
			return lstLine.get(0);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}

	@Override
	public String getLineName(String lineNo) {
		try {
			Line line = find(lineNo);
			if (line == null)
				return null;
			return line.getLineName();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}

	}

	public Line loadLine(String id) {
		ICacheManager cacheMgr = null;
		Line line = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			// Looks the line up by id through getById. A null lookup leaves line null, and a
			// non-null object is cast to Line.
			Object o = cacheMgr.getById(Line.class, id);
			if (o != null) {
				line = (Line) o;
			}
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
		return line;
	}

}
