/*
 * Holds one stop-to-stop leg of a run: a LineFrequency linked to a LineSection, with transfer
 * times at both ends, a day-span flag, running time, average speed, the leg's position in the run,
 * status and version. The full constructor fills only scalar values and the plain id strings
 * freqId, freqNo and sectionId, and leaves both object references null. Code built from flat
 * columns therefore reads the ids, while code that wires objects together uses the setters.
 * LineSection points back through its lineFrequencyDetails set, and neither side updates the
 * other.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.ArrayList;
import java.util.List;

/**
 * LineFrequencyDetail entity.
 */

public class LineFrequencyDetail extends BaseEntity implements ISynchronize {
	private static final long serialVersionUID = 7596493724997417879L;
	/**
	 * Object link to the section; sectionId carries the same section as a plain string, and
	 * nothing here keeps the two in step, so setting one leaves the other unchanged.
	 */
	private LineSection lineSection;// 关联的网路
	private LineFrequency lineFrequency;// 关联的班次
	private String startTransTime;// 起点中转时间
	private String endTransTime;// 终点中转时间
	private Short daySpan;// 跨天标记(0-当天；1-第二天)
	private Integer takeTime;// 行驶时间
	private Double averageSpeed; // 平均速度
	/**
	 * Positions start at 1 per the note; TrackRecord.orders is documented as this value minus 1,
	 * so a leg at 3 here is node 2 there.
	 */
	private Short orders;// 顺序(班次与区间关系从始发地排在第几个顺序 1,2,3,4,5..)
	private String status;// 状态(0-有效；1-无效)
	private Long versionNo; // 版本号
	private String freqId;// 班次id
	private String freqNo;// 班次号
	private String sectionId;// id
	/**
	 * Starts as an empty list for every constructor, because the field initializer runs before
	 * either constructor body. The getter hands out this same list, so callers that add to it
	 * change this entity, and setLineSectionList can replace it with null.
	 */
	private List<LineSection> lineSectionList = new ArrayList<LineSection>(); // 区间List

	// Constructors

	/** default constructor */
	public LineFrequencyDetail() {
	}

	/* full constructor */
	public LineFrequencyDetail(String id, String freqId, String freqNo,
			String sectionId, String startTransTime, String endTransTime,
			Short daySpan, Integer takeTime, Double averageSpeed,
			Short orders, String status, Long versionNo) {
		// id is the field inherited from BaseEntity, so this constructor also fills the base
		// identity.
		this.id = id; // id
		this.freqId = freqId;// 班次id
		this.freqNo = freqNo;// 班次号
		this.sectionId = sectionId; // 网路id
		this.startTransTime = startTransTime;
		this.endTransTime = endTransTime;
		this.daySpan = daySpan;
		this.takeTime = takeTime;
		this.averageSpeed = averageSpeed;
		this.orders = orders;
		this.status = status;
		this.versionNo = versionNo;
		// Explicitly null even though that is the default, so after this constructor only the id
		// strings above identify the section and run.
		this.lineSection = null;
		this.lineFrequency = null;
	}

	// Property accessors
	public LineSection getLineSection() {
		return this.lineSection;
	}

	public void setLineSection(LineSection lineSection) {
		this.lineSection = lineSection;
	}

	public LineFrequency getLineFrequency() {
		return this.lineFrequency;
	}

	public void setLineFrequency(LineFrequency lineFrequency) {
		this.lineFrequency = lineFrequency;
	}

	public String getStartTransTime() {
		return this.startTransTime;
	}

	public void setStartTransTime(String startTransTime) {
		this.startTransTime = startTransTime;
	}

	public String getEndTransTime() {
		return this.endTransTime;
	}

	public void setEndTransTime(String endTransTime) {
		this.endTransTime = endTransTime;
	}

	public Short getDaySpan() {
		return this.daySpan;
	}

	public void setDaySpan(Short daySpan) {
		this.daySpan = daySpan;
	}

	public Short getOrders() {
		return this.orders;
	}

	public void setOrders(Short orders) {
		this.orders = orders;
	}

	public void setTakeTime(Integer takeTime) {
		this.takeTime = takeTime;
	}

	public Integer getTakeTime() {
		return takeTime;
	}

	public void setAverageSpeed(Double averageSpeed) {
		this.averageSpeed = averageSpeed;
	}

	public Double getAverageSpeed() {
		return averageSpeed;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

	public Long getVersionNo() {
		return this.versionNo;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public String getFreqId() {
		return freqId;
	}

	public void setFreqId(String freqId) {
		this.freqId = freqId;
	}

	public String getFreqNo() {
		return freqNo;
	}

	public void setFreqNo(String freqNo) {
		this.freqNo = freqNo;
	}

	public String getSectionId() {
		return sectionId;
	}

	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}

	public List<LineSection> getLineSectionList() {
		return lineSectionList;
	}

	public void setLineSectionList(List<LineSection> lineSectionList) {
		this.lineSectionList = lineSectionList;
	}
}
