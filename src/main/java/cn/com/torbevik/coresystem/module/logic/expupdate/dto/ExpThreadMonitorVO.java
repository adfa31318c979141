/*
 * Holds one monitoring record for a worker thread: the machine it ran on, row counts, status
 * strings and start/stop times. Four duration fields are stored as milliseconds, and their setters
 * also fill a matching display string in hours:minutes:seconds.millis form through doFormat.
 * Setting thStandby also sets threadType, turning three known codes into readable labels. Records
 * are ordered by thStandby alone, so sorting groups them by that code.
 */
package cn.com.torbevik.coresystem.module.logic.expupdate.dto;

import java.io.Serializable;

/**
 * The raw Comparable compares only thStandby. A sorted set or map keyed on these objects would
 * treat two records with the same thStandby (ignoring case) as the same entry, even when their
 * other fields differ.
 */
public class ExpThreadMonitorVO implements Serializable, Comparable{

	private static final long serialVersionUID = -7145396400182146472L;

	private String id;

	private String pcMax;

    /** PC机器的ip，mac合二为一 */
    private String pcIp;

    private String pcName;


	private String tmType;

	private String tmthreadid;

	/** 需要更新的表 */
	private Long tmFigureout;

	/** 执行更新操作的数目 */
	private Long tmfiguresucces;

	/** 更新失败的数目 */
	private Long tmFigurefiled;

	/** 开始操作时间 点击开始更新的时间 */
	private String tmExestarttime;

	/** 结束操作时间 成功 更新的时间 */
	private String tmExestoptime;

	/** 数据库状态 */
	private String tmDbstatus;

	/** 执行状态 */
	private String tmExestatus;

	/** 线程启动时间 */
	private String thThreadstarttime;

	/** 线程停止时间 */
	private String thThreadstoptime;

	/** 线程状态 */
	private String thThreadstatus;

	/** 过程说明 */
	private String thStandby;

	/** 处理时间 */
	private Long tmPreProcessingtime;

	/** 执行操作时间 */
	private Long tmProcessingtime;

	/** 结束操作时间 */
	private Long tmEndprocessing;

	private String tmBackup;

	/** select语句执行时间 */
	private Long tmSelecttime;

	/** 计算时间 */
	private Long tmCounttime;


	/**
	 * Written by setThStandby as a side effect, so a value set here is lost if setThStandby is
	 * called afterwards.
	 */
	private String threadType;

	/** select语句执行时间 格式化后 */
	private String selecttime1;

	/** 执行操作时间 格式化后 */
	private String tmProcessingtime1;

	/** 处理时间 格式化后 */
	private String tmPreProcessingtime1;

	/** 计算时间 格式化后 */
	private String tmCounttime1;

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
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

	/**
	 * threadType first gets the raw code, then three codes matched without case are replaced by
	 * labels. Any other code, null included, is kept as is, since equalsIgnoreCase(null) returns
	 * false. For example, "op_failedupload" gives the failed-upload label, and "OTHER" gives
	 * "OTHER".
	 */
	public void setThStandby(String thStandby) {
		this.thStandby = thStandby;
		this.threadType = thStandby;
		if("OP_UNUPLOAD".equalsIgnoreCase(thStandby)){
			this.threadType="未上传处理线程";

		}else if("OP_FAILEDUPLOAD".equalsIgnoreCase(thStandby)){
			this.threadType="失败处理线程";

		}else if("OP_UPDATEUPLOAD".equalsIgnoreCase(thStandby)){
			this.threadType="更新处理线程";

		}
	}

	public String getId() {
		return id;
	}

	@Override
	public int compareTo(Object o) {
		// A non-ExpThreadMonitorVO argument falls through and compares as equal (0).
		if (o instanceof ExpThreadMonitorVO) {
			ExpThreadMonitorVO obj = (ExpThreadMonitorVO)o;
			// Comparison ignores case, so "OP_UNUPLOAD" and "op_unupload" sort as equal and return
			// 0.
			if(this.thStandby.compareToIgnoreCase(obj.getThStandby()) > 0){
				return 1;
			}else if(this.thStandby.compareToIgnoreCase(obj.getThStandby()) < 0){
				return -1;
			}
		}
		return 0;
	}

	public Long getTmPreProcessingtime() {
		return tmPreProcessingtime;
	}

	/**
	 * A null is stored as 0L so doFormat always gets a number, and tmPreProcessingtime1 is always
	 * refreshed; null therefore shows as "00:00:00.0".
	 */
	public void setTmPreProcessingtime(Long tmPreProcessingtime) {
		if (tmPreProcessingtime == null) {
			this.tmPreProcessingtime = 0L;
		} else {
			this.tmPreProcessingtime = tmPreProcessingtime;
		}

		this.tmPreProcessingtime1 = doFormat(this.tmPreProcessingtime);
	}

	public Long getTmProcessingtime() {
		return tmProcessingtime;
	}

	public void setTmProcessingtime(Long tmProcessingtime) {
		if (tmProcessingtime == null) {
			this.tmProcessingtime = 0L;
		} else {
			this.tmProcessingtime = tmProcessingtime;
		}

		this.tmProcessingtime1 = doFormat(this.tmProcessingtime);
	}

	public Long getTmEndprocessing() {
		return tmEndprocessing;
	}

	/**
	 * Unlike the other duration setters, this keeps null as given and has no formatted companion
	 * field.
	 */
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

	/**
	 * Same null-to-zero rule as the other duration setters; the formatted result goes to
	 * selecttime1, not to a field named after tmSelecttime.
	 */
	public void setTmSelecttime(Long tmSelecttime) {

		if (tmSelecttime == null) {
			this.tmSelecttime = 0L;
		} else {
			this.tmSelecttime = tmSelecttime;
		}

		this.selecttime1 = doFormat(this.tmSelecttime);
	}

	/**
	 * Splits a millisecond count into days, hours, minutes, seconds and leftover milliseconds by
	 * whole-number division, each step subtracting what the larger units already took. For
	 * example, 3723045 gives day 0, hour 1, min 2, s 3 and ss 45, so the result is "01:02:03.45".
	 */
	private String doFormat(Long time) {
		String str = null;
		long day = time / 86400000;
		long hour = time / 3600000 - day * 24;
		long min = time / 60000 - day * 24 * 60 - hour * 60;
		long s = time / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
		// ss is the leftover below one second and is not zero-padded, so 45 ms prints as ".45" and
		// 450 ms as ".450".
		long ss = time - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000
				- min * 60 * 1000 - s * 1000;
		// Days are folded back into the hour figure instead of shown apart, so 90061001 ms (1 day,
		// 1 h, 1 min, 1 s, 1 ms) prints as "25:01:01.1". Hour, minute and second parts are padded
		// to two digits only when below 10.
		str = (day * 24 + hour < 10 ? "0" + (day * 24 + hour) : (day * 24 + hour))
				+ ":"
				+ (min < 10 ? "0" + min : min)
				+ ":" + (s < 10 ? "0" + s : s) + "." + ss;
		return str;
	}

	public Long getTmCounttime() {
		return tmCounttime;
	}

	public void setTmCounttime(Long tmCounttime) {
		if (tmCounttime == null) {
			this.tmCounttime = 0L;
		} else {
			this.tmCounttime = tmCounttime;
		}
		this.tmCounttime1 = doFormat(this.tmCounttime);
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getThreadType() {
		return threadType;
	}

	public void setThreadType(String threadType) {
		this.threadType = threadType;
	}

	public String getSelecttime1() {
		return selecttime1;
	}

	public void setSelecttime1(String selecttime1) {
		this.selecttime1 = selecttime1;
	}

	public String getTmProcessingtime1() {
		return tmProcessingtime1;
	}

	/**
	 * Sets only the display string; the Long field is not touched, and the next
	 * setTmProcessingtime call overwrites this value. The same holds for the other three
	 * formatted-string setters.
	 */
	public void setTmProcessingtime1(String tmProcessingtime1) {
		this.tmProcessingtime1 = tmProcessingtime1;
	}

	public String getTmPreProcessingtime1() {
		return tmPreProcessingtime1;
	}

	public void setTmPreProcessingtime1(String tmPreProcessingtime1) {
		this.tmPreProcessingtime1 = tmPreProcessingtime1;
	}

	public String getTmCounttime1() {
		return tmCounttime1;
	}

	public void setTmCounttime1(String tmCounttime1) {
		this.tmCounttime1 = tmCounttime1;
	}
}
