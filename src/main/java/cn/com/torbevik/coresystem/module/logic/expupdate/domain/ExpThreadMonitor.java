/*
 * Holds one record of per-thread monitoring data as a mutable bean with no logic of its own.
 * Identifiers and type are Strings, counters and durations are boxed Longs, and start/stop times
 * and statuses are plain Strings. Callers build an instance through one of four constructors, each
 * of which fills a different subset of fields. They then read or change fields through the getters
 * and setters. Every field that neither the chosen constructor nor a setter has filled stays null.
 */
package cn.com.torbevik.coresystem.module.logic.expupdate.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

public class ExpThreadMonitor extends BaseEntity {

	/**
	 * Fixed serialization version; Java serialization compares it when reading an instance back,
	 * so changing it makes previously serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String tmId;
	private String pcMax;
	private String pcIp;
	private String pcName;
	private String tmType;
	private String tmthreadid;
	/**
	 * Counts and durations are boxed Longs, so null can mean not yet set; unboxing a null one in
	 * arithmetic throws NullPointerException.
	 */
	private Long tmFigureout;
	private Long tmfiguresucces;
	private Long tmFigurefiled;
	/**
	 * Times are kept as Strings, not Dates, so this class neither parses nor checks their format;
	 * ordering or subtracting them is left to callers.
	 */
	private String tmExestarttime;
	private String tmExestoptime;
	private String tmDbstatus;
	private String tmExestatus;
	private String thThreadstarttime;
	private String thThreadstoptime;
	private String thThreadstatus;
	private String thStandby;
	private Long tmPreProcessingtime;
	private Long tmProcessingtime;
	private Long tmEndprocessing;
	private String tmBackup;
	private Long tmSelecttime;
	private Long tmCounttime;

	public ExpThreadMonitor() {
	}

	/**
	 * Sets only pcMax and tmType; all other fields, including every counter, stay null.
	 */
	public ExpThreadMonitor(String pcMax, String tmType) {
		this.pcMax = pcMax;
		this.tmType = tmType;
	}

	/**
	 * Fills 14 of the 23 fields; tmthreadid, tmDbstatus, the three thThread fields, thStandby,
	 * tmEndprocessing, tmBackup and tmCounttime stay null. Neighbouring parameters often share a
	 * type, such as the three Long counts after tmType and the two time Strings after those, so
	 * swapped arguments still compile.
	 */
	public ExpThreadMonitor(String tmId, String pcMax, String pcIp, String pcName, String tmType, Long tmFigureout, Long tmfiguresucces,
			Long tmFigurefiled, String tmExestarttime, String tmExestoptime,
			String tmExestatus, Long tmPreProcessingtime, Long tmProcessingtime, Long tmSelecttime) {
		this.tmId = tmId;
		this.pcMax = pcMax;
		this.pcIp = pcIp;
		this.pcName = pcName;
		this.tmType = tmType;
		this.tmFigureout = tmFigureout;
		this.tmfiguresucces = tmfiguresucces;
		this.tmFigurefiled = tmFigurefiled;
		this.tmExestarttime = tmExestarttime;
		this.tmExestoptime = tmExestoptime;
		this.tmExestatus = tmExestatus;
		this.tmPreProcessingtime = tmPreProcessingtime;
		this.tmProcessingtime = tmProcessingtime;
		this.tmSelecttime = tmSelecttime;
	}

	/**
	 * Sets tmId, pcMax and tmExestarttime only; the rest stay null until setters run.
	 */
	public ExpThreadMonitor(String tmId, String pcMax, String tmExestarttime) {
		this.tmId = tmId;
		this.pcMax = pcMax;
		this.tmExestarttime = tmExestarttime;
	}

	public String getTmId() {
		return tmId;
	}

	public void setTmId(String tmId) {
		this.tmId = tmId;
	}

	public String getPcMax() {
		return pcMax;
	}

	public void setPcMax(String pcMax) {
		this.pcMax = pcMax;
	}

	public String getPcIp() {
		return pcIp;
	}

	public void setPcIp(String pcIp) {
		this.pcIp = pcIp;
	}

	public String getPcName() {
		return pcName;
	}

	public void setPcName(String pcName) {
		this.pcName = pcName;
	}

	public String getTmType() {
		return tmType;
	}

	public void setTmType(String tmType) {
		this.tmType = tmType;
	}

	/**
	 * tmthreadid and the other fields left out of the 14-argument constructor can only be filled
	 * through their setters.
	 */
	public String getTmthreadid() {
		return tmthreadid;
	}

	public void setTmthreadid(String tmthreadid) {
		this.tmthreadid = tmthreadid;
	}

	public Long getTmFigureout() {
		return tmFigureout;
	}

	public void setTmFigureout(Long tmFigureout) {
		this.tmFigureout = tmFigureout;
	}

	public Long getTmfiguresucces() {
		return tmfiguresucces;
	}

	public void setTmfiguresucces(Long tmfiguresucces) {
		this.tmfiguresucces = tmfiguresucces;
	}

	public Long getTmFigurefiled() {
		return tmFigurefiled;
	}

	public void setTmFigurefiled(Long tmFigurefiled) {
		this.tmFigurefiled = tmFigurefiled;
	}

	public String getTmExestarttime() {
		return tmExestarttime;
	}

	public void setTmExestarttime(String tmExestarttime) {
		this.tmExestarttime = tmExestarttime;
	}

	public String getTmExestoptime() {
		return tmExestoptime;
	}

	public void setTmExestoptime(String tmExestoptime) {
		this.tmExestoptime = tmExestoptime;
	}

	public String getTmDbstatus() {
		return tmDbstatus;
	}

	public void setTmDbstatus(String tmDbstatus) {
		this.tmDbstatus = tmDbstatus;
	}

	public String getTmExestatus() {
		return tmExestatus;
	}

	public void setTmExestatus(String tmExestatus) {
		this.tmExestatus = tmExestatus;
	}

	public String getThThreadstarttime() {
		return thThreadstarttime;
	}

	public void setThThreadstarttime(String thThreadstarttime) {
		this.thThreadstarttime = thThreadstarttime;
	}

	public String getThThreadstoptime() {
		return thThreadstoptime;
	}

	public void setThThreadstoptime(String thThreadstoptime) {
		this.thThreadstoptime = thThreadstoptime;
	}

	public String getThThreadstatus() {
		return thThreadstatus;
	}

	public void setThThreadstatus(String thThreadstatus) {
		this.thThreadstatus = thThreadstatus;
	}

	public String getThStandby() {
		return thStandby;
	}

	public void setThStandby(String thStandby) {
		this.thStandby = thStandby;
	}

	public Long getTmPreProcessingtime() {
		return tmPreProcessingtime;
	}

	public void setTmPreProcessingtime(Long tmPreProcessingtime) {
		this.tmPreProcessingtime = tmPreProcessingtime;
	}

	public Long getTmProcessingtime() {
		return tmProcessingtime;
	}

	public void setTmProcessingtime(Long tmProcessingtime) {
		this.tmProcessingtime = tmProcessingtime;
	}

	public Long getTmEndprocessing() {
		return tmEndprocessing;
	}

	public void setTmEndprocessing(Long tmEndprocessing) {
		this.tmEndprocessing = tmEndprocessing;
	}

	public String getTmBackup() {
		return tmBackup;
	}

	public void setTmBackup(String tmBackup) {
		this.tmBackup = tmBackup;
	}

	public Long getTmSelecttime() {
		return tmSelecttime;
	}

	public void setTmSelecttime(Long tmSelecttime) {
		this.tmSelecttime = tmSelecttime;
	}

	public Long getTmCounttime() {
		return tmCounttime;
	}

	public void setTmCounttime(Long tmCounttime) {
		this.tmCounttime = tmCounttime;
	}

	/**
	 * Static accessor for the serialization constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
