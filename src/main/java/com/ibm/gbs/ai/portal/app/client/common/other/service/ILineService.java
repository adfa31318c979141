/*
 * Declares lookups over transport lines, their frequencies and sections, and two vehicle
 * collections, returning domain objects or OptionObjectPair lists. Several groups pair a refresh
 * or reload method with their getters. Guice binds the interface to LineServiceImpl by default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.Vehicle;
import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.VehicleForBill;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineSection;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.LineServiceImpl;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.List;

@ImplementedBy(LineServiceImpl.class)
public interface ILineService {

	public List<Line> getAllLines();
	
	public List<OptionObjectPair> getAllLinesOption();

	public List<Line> getLines(String lineCode);
	
	public List<OptionObjectPair> getLinesOption(String lineCode);

	public String getLineName(String lineCode);

	public Line getLine(String lineCode);

	/**
	 * Looks up a Line by a frequency code rather than by a line code.
	 */
	public Line getLineByFQ(String frequencyCode);

	public List<OptionObjectPair> getLineFrequencyOption(String lineCode);

	/**
	 * Two vehicle groups sit side by side. Vehicle is served through getVehicle,
	 * findVehicleByPlateNoPostfix, getAllVehicle and refreshVehicle. VehicleForBill is served
	 * through the getSelf methods and refreshSelfVehicle.
	 */
	public Vehicle getVehicle(String plateNo);

	public List<Vehicle> findVehicleByPlateNoPostfix(String lastFiveDigits);

	public List<Vehicle> getAllVehicle();
	
	public void refreshVehicle();

	public List<VehicleForBill> getSelfAllVehicle();

	public VehicleForBill getSelfVehicle(String plateNo);

	public void refreshSelfVehicle();

	public String getLineFrequencyName(String frequencyCode);
	
	public Line loadLine(String lineCode);
	
	public List<LineSection> getLineSection(String lineCode);

	public String getLineSectionName(String lineSectionCode);

	public LineSection find(String lineSectionCode);

	public void reloadAllLines();
	
	public String getLineNameFromCache(String lineCode);
	public void reloadAllLineFrequencys();

	public String getLineFrequencyNameFromCache(String lineFrequencyCode);

	/**
	 * Returns a String array rather than a Line, so callers depend on the element order the
	 * implementation produces.
	 */
	public String[] getLineInfoFromCache(String lineCode);

	public List<OptionObjectPair> getTransTypeByLine(String lineCode);

}
