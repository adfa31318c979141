/*
 * Serves line, line-frequency, line-section and vehicle lookups, mostly by passing calls straight
 * to four DAOs injected through setters. On top of that it keeps lazily filled in-memory caches:
 * two vehicle maps keyed by vehicle number and by plate number, a line-name map, a line-info map
 * and a frequency-name map. Each cache is filled by a synchronized refresh or reload method that
 * reads the full list from its DAO. The cache getters trigger that reload themselves when the
 * cache is null (and, for the vehicle caches, also when it is empty). The DAOs must therefore be
 * injected before any getter runs.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.Vehicle;
import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.VehicleForBill;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineFrequency;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineSection;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ILineDao;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ILineFrequencyDao;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ILineSectionDao;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IVehicleDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@Singleton
public class LineServiceImpl implements ILineService {

	public boolean checkTraffic(String fromOrg, String toOrg,
			String trafficType) {
		return true;
	}

	public boolean isNetworkTruck(String truckNo) {
		return true;
	}

	ILineDao lineDao = null;
	ILineFrequencyDao freqDao = null;
	IVehicleDao vehicleDao = null;
	ILineSectionDao lineSectionDao = null;
	private List<VehicleForBill> allSelfVehicles = null;
	private Map<String, VehicleForBill> allSelfVehiclesMap = null;

	private List<Vehicle> allVehicles = null;

	// 获取vehicleNo和Vehicle的map
	private Map<String, Vehicle> allVehiclesMap = null;
	/**
	 * lines and lineFrequencys are static, so they hold the last list loaded by any instance,
	 * while the maps built from them are per instance.
	 */
	private static List<Line> lines = null;
	/**
	 * The reloads below replace these volatile maps as a whole, and only after they are fully
	 * built, so a reader gets either the old map or the complete new one.
	 */
	public volatile Map<String, String> lineMap;
	public volatile Map<String, String[]> lineInfoMap;
	private static List<LineFrequency> lineFrequencys = null;
	public volatile Map<String, String> lineFrequencyMap;

	@Inject
	public void setFreqDao(ILineFrequencyDao freqDao) {
		this.freqDao = freqDao;
	}

	@Inject
	public void setLineDao(ILineDao dao) {
		lineDao = dao;
	}

	@Inject
	public void setVehicleDao(IVehicleDao vehicleDao) {
		this.vehicleDao = vehicleDao;
	}

	@Inject
	public void setLineSection(ILineSectionDao lineSectionDao) {
		this.lineSectionDao = lineSectionDao;
	}

	public List<Line> getAllLines() {
		return lineDao.getLines();
	}

	public String getLineName(String lineNo) {
		return lineDao.getLineName(lineNo);
	}

	/**
	 * The lines whose sections start at the org.
	 */
	public List<Line> getLines(String orgCode) {
		return lineDao.getLines(orgCode);
	}

	/**
	 * Each line becomes one option, with the line number as key and the line name as value, in the
	 * order the DAO returns them.
	 */
	public List<OptionObjectPair> getLinesOption(String orgCode) {
		OptionObjectPair op = null;
		List<OptionObjectPair> lst = new ArrayList<OptionObjectPair>();
		List<Line> lstLine = lineDao.getLines(orgCode);
		for (Line item : lstLine) {
			op = new OptionObjectPair();
			op.setKey(item.getLineNo());
			op.setValue(item.getLineName());
			lst.add(op);
		}
		return lst;
	}

	public List<OptionObjectPair> getAllLinesOption() {
		OptionObjectPair op = null;
		List<OptionObjectPair> lst = new ArrayList<OptionObjectPair>();
		List<Line> lstLine = lineDao.getLines(null);
		for (Line item : lstLine) {
			op = new OptionObjectPair();
			op.setKey(item.getLineNo());
			op.setValue(item.getLineName());
			lst.add(op);
		}
		return lst;
	}

	public Line getLine(String lineNo) {
		return lineDao.find(lineNo);
	}

	public Line loadLine(String id) {
		return lineDao.loadLine(id);
	}

	/**
	 * Keys were trimmed at refresh, but the argument is used as given, so a caller must pass the
	 * vehicle number already trimmed to get a match.
	 */
	public Vehicle getVehicle(String vehiclePlateNo) {
		if (allVehiclesMap == null || allVehiclesMap.isEmpty()) {
			refreshVehicle();
		}

		// Checked again because the refresh returns early without building a map when the DAO
		// yields no vehicles.
		if (allVehiclesMap != null && !allVehiclesMap.isEmpty()) {
			return allVehiclesMap.get(vehiclePlateNo);
		}
		return null;
	}

	public List<Vehicle> findVehicleByPlateNoPostfix(String plateNoPostfix) {
		return vehicleDao.findVehicleByPlateNoPostfix(plateNoPostfix);
	}

	public List<Vehicle> getAllVehicle() {
		if (allVehicles == null || allVehicles.isEmpty()) {
			refreshVehicle();
		}
		return allVehicles;

	}

	/**
	 * On a null or empty result it returns before touching allVehiclesMap, which keeps whatever an
	 * earlier refresh built. Vehicles that share a trimmed number collapse to the last one in the
	 * list.
	 */
	public synchronized void refreshVehicle() {
		allVehicles = vehicleDao.getAllVehicle();
		if (allVehicles == null || allVehicles.isEmpty()) {
			return;
		}
		int size = allVehicles.size();
		allVehiclesMap = new HashMap<String, Vehicle>(size);
		for (int i = 0; i < size; i++) {
			Vehicle vehicle = allVehicles.get(i);
			allVehiclesMap.put(vehicle.getVehicleNo().trim(), vehicle);
		}
	}

	/**
	 * Returns null, not an empty list, when the DAO gives null. Each label joins the name and the
	 * time window: name A, start 08:00 and end 10:00 give "A(08:00~10:00)". String.valueOf turns a
	 * null name into "null".
	 */
	public List<OptionObjectPair> getLineFrequencyOption(String lineNo) {
		OptionObjectPair op = null;
		List<OptionObjectPair> lst = new ArrayList<OptionObjectPair>();
		List<LineFrequency> lstFreq = freqDao.getLineFrequency(lineNo);
		if (lstFreq == null) return null;
		for (LineFrequency item : lstFreq) {
			op = new OptionObjectPair();
			op.setKey(String.valueOf(item.getLineFrequencyNo()));
			op.setValue(String.valueOf(item.getLineFrequencyName()) + "("
					+ item.getStartTime() + "~" + item.getEndTime() + ")");
			lst.add(op);
		}
		return lst;
	}

	public String getLineFrequencyName(String freqNo) {
		return freqDao.getLineFrequencyName(freqNo);
	}

	/**
	 * Makes two lookups, first the frequency by its number and then the line by that frequency's
	 * line number; returns null when the frequency isn't found.
	 */
	public Line getLineByFQ(String fqNo) {
		LineFrequency fq = freqDao.find(fqNo);

		if (fq != null) {
			return getLine(fq.getLineNo());
		}

		return null;
	}

	public List<LineSection> getLineSection(String lineNo) {
		return lineSectionDao.getLineSection(lineNo);
	}

	public String getLineSectionName(String sectionNo) {
		return lineSectionDao.getLineSectionName(sectionNo);
	}

	public LineSection find(String sectionNo) {
		return lineSectionDao.find(sectionNo);
	}

	public List<VehicleForBill> getSelfAllVehicle() {
		if (allSelfVehicles == null || allSelfVehicles.isEmpty()) {
			refreshSelfVehicle();
		}
		return this.allSelfVehicles;
	}

	/**
	 * Follows the same early-return rule as refreshVehicle, but the keys are plate numbers stored
	 * untrimmed, so getSelfVehicle matches only the exact stored text.
	 */
	public synchronized void refreshSelfVehicle() {
		allSelfVehicles = vehicleDao.getSelfAllVehicle();
		if (allSelfVehicles == null || allSelfVehicles.isEmpty()) {
			return;
		}
		int size = allSelfVehicles.size();
		this.allSelfVehiclesMap = new HashMap<String, VehicleForBill>(size);
		for (int i = 0; i < size; i++) {
			VehicleForBill vehicle = allSelfVehicles.get(i);
			allSelfVehiclesMap.put(vehicle.getVehiclePlateNo(), vehicle);
		}
	}

	public VehicleForBill getSelfVehicle(String vehiclePlateNo) {
		if (allSelfVehiclesMap == null || allSelfVehiclesMap.isEmpty()) {
			refreshSelfVehicle();
		}
		if (allSelfVehiclesMap != null && !allSelfVehiclesMap.isEmpty()) {
			return allSelfVehiclesMap.get(vehiclePlateNo);
		}
		return null;
	}

	/**
	 * Lines that are null or have a blank number are skipped, and numbers are trimmed, so "L1 "
	 * and "L1" share one key and the later entry wins in both maps. A null or empty list returns
	 * early and leaves both maps as they were.
	 */
	public synchronized void reloadAllLines() {
		lines = getAllLines();
		if (lines == null || lines.isEmpty()) {
			return;
		}
		int size = lines.size();
		Map<String, String> newLineMap = new HashMap<String, String>(size);
		Map<String, String[]> newLineInfoMap = new HashMap<String, String[]>();
		for (int i = 0; i < size; i++) {
			Line line = lines.get(i);
			if (line != null) {
				if (StringUtils.isNotBlank(line.getLineNo())) {
					newLineMap.put(line.getLineNo().trim(), line.getLineName());
					try {
						// 0-运输类型,1-始发机构,2-目的机构,3-线路类型（城配线路，省会城市联运，短途揽件）
						newLineInfoMap.put(line.getLineNo().trim(), new String[] {
								line.getTransType(), line.getStartOrgCode(),
								line.getEndOrgCode(), line.getLineProperty() });
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		lineMap = newLineMap;
		lineInfoMap = newLineInfoMap;
	}

	/**
	 * A reload happens only while the map is still null. If that reload finds no lines, the map
	 * stays null and null is returned.
	 */
	public String[] getLineInfoFromCache(String lineNo) {
		if (lineInfoMap != null) {
			return lineInfoMap.get(lineNo);
		} else {
			reloadAllLines();
			return lineInfoMap == null ? null : lineInfoMap.get(lineNo);
		}
	}

	/**
	 * Same rule as getLineInfoFromCache: reload only while null, and null is returned if the
	 * reload leaves the map null.
	 */
	public String getLineNameFromCache(String lineNo) {
		if (lineMap != null) {
			return lineMap.get(lineNo);
		} else {
			reloadAllLines();
			return lineMap == null ? null : lineMap.get(lineNo);
		}
	}

	public synchronized void reloadAllLineFrequencys() {
		// Called with a null line number; the returned list is treated as the full set of
		// frequencies for this cache.
		lineFrequencys = freqDao.getLineFrequency(null);
		if (lineFrequencys == null || lineFrequencys.isEmpty()) {
			return;
		}
		int size = lineFrequencys.size();
		Map<String, String> newLineFrequencyMap = new HashMap<String, String>(size);
		// Blank frequency numbers are skipped and keys are trimmed, as in reloadAllLines; the
		// early return above leaves lineFrequencyMap unchanged.
		for (int i = 0; i < size; i++) {
			LineFrequency lineFrequency = lineFrequencys.get(i);
			if (lineFrequency != null) {
				if (StringUtils.isNotBlank(lineFrequency.getLineFrequencyNo())) {
					newLineFrequencyMap.put(lineFrequency.getLineFrequencyNo()
							.trim(), lineFrequency.getLineFrequencyName());
				}
			}
		}
		lineFrequencyMap = newLineFrequencyMap;
	}

	/**
	 * Reloads only while the map is null; an empty reload leaves it null and null is then
	 * returned.
	 */
	public String getLineFrequencyNameFromCache(String lineFrequencyNo) {
		if (lineFrequencyMap != null) {
			return lineFrequencyMap.get(lineFrequencyNo);
		} else {
			reloadAllLineFrequencys();
			return lineFrequencyMap == null ? null : lineFrequencyMap.get(lineFrequencyNo);
		}
	}

	/**
	 * Returns null for a blank line number or a null DAO result. Otherwise each distinct transport
	 * type appears once, in first-seen order, with only the key set: types A, B, A give the keys A
	 * and B.
	 */
	public List<OptionObjectPair> getTransTypeByLine(String lineNo) {

		List<OptionObjectPair> resultList = null;

		if (StringUtils.isNotBlank(lineNo)) {
			List<LineFrequency> lstFreq = freqDao.getLineFrequency(lineNo);
			if (lstFreq == null)
				return null;

			resultList = new ArrayList<OptionObjectPair>();
			List<String> tmp = new ArrayList<String>();
			for (LineFrequency item : lstFreq) {

				if (!tmp.contains(item.getTransType())) {
					OptionObjectPair op = new OptionObjectPair();
					op.setKey(String.valueOf(item.getTransType()));
					resultList.add(op);

					tmp.add(item.getTransType());
				}
			}
		}
		return resultList;
	}
}
