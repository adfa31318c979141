/*
 * Describes one section of a line between a start and an end organization, each with a code, name
 * and type, plus the section's name, code, length, order within the line, remark, status, version
 * and the LineFrequencyDetail legs that run over it. The two multi-argument constructors fill
 * different fields. The sixteen-argument one sets the flat lineId, lineNo and lineStatus and
 * leaves line null. The fifteen-argument one sets status and wraps lineId in a new Line, leaving
 * the lineId field null. Callers therefore read the line id from getLineId or getLine().getId(),
 * depending on which constructor built the object.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.HashSet;
import java.util.Set;

/**
 * LineSection entity. 线路网路信息
 */

public class LineSection extends BaseEntity implements ISynchronize{

	private static final long serialVersionUID = -6533219856316900010L;

	/**
	 * Object link to the parent line; lineId holds a line id as a plain string and is not kept in
	 * step with it.
	 */
	private Line line;
	private String startOrgCode;
	private String startOrgName;
	private String startOrgType;
	private String endOrgCode;
	private String endOrgName;
	private String endOrgType;
	private String lineSectionName;
	private String lineSectionCode;
	private Double lineSectionLength;
	private Short lineSectionOrder;
	private String remark;
	/**
	 * String status here, separate from the Short lineStatus below; only the fifteen-argument
	 * constructor fills this one.
	 */
	private String status;// 状态(0:有效;1:无效)
	private Long versionNo;
	/**
	 * Initial capacity 0 only sizes the empty set; the initializer runs before each constructor
	 * body, so the null assigned by both multi-argument constructors replaces it.
	 */
	private Set<LineFrequencyDetail> lineFrequencyDetails = new HashSet<LineFrequencyDetail>(0);
	private String lineId;// 隐藏属性字段
	private String lineNo;// 隐藏属性字段
	/**
	 * Filled only by the sixteen-argument constructor, which never touches status, so an object
	 * from that constructor has status null.
	 */
	private Short lineStatus;// 隐藏属性字段



	public Short getLineStatus() {
		return lineStatus;
	}

	public void setLineStatus(Short lineStatus) {
		this.lineStatus = lineStatus;
	}

	// Constructors

	/** default constructor */
	public LineSection() {
	}

	/** minimal constructor */
	public LineSection(String id) {
		// Leaves every other field at its initializer, so lineFrequencyDetails is an empty set
		// here rather than null.
		this.id = id;
	}

	/** full constructor */
	public LineSection(String id, String lineId, String lineNo, String startOrgCode,
			String startOrgName, String startOrgType, String endOrgCode,
			String endOrgName, String endOrgType, String lineSectionName,
			String lineSectionCode, Double lineSectionLength,
			Short lineSectionOrder, String remark,Short lineStatus, Long versionNo) {
		this.id = id;
		this.lineId = lineId; // 头表id
		this.lineNo=lineNo; // 头表线路代码
		this.startOrgCode = startOrgCode; // 起点网点代码
		this.startOrgName = startOrgName; // 起点网点名称
		this.startOrgType = startOrgType; // 起点网点类型
		this.endOrgCode = endOrgCode; // 终点网点代码
		this.endOrgName = endOrgName; // 终点网点名称
		this.endOrgType = endOrgType; // 终点网点类型
		this.lineSectionName = lineSectionName; // 线路网路名称
		this.lineSectionCode = lineSectionCode; // 线路网路代码
		this.lineSectionLength = lineSectionLength; // 线路长度
		this.lineSectionOrder = lineSectionOrder; // 线路顺序
		this.remark = remark; // 备注
		this.lineStatus=lineStatus;// 线路状态
		this.versionNo = versionNo; // 版本号
		this.line = null;
		this.lineFrequencyDetails = null;
	}
	
	public LineSection(String id, String lineId, String startOrgCode,
			String startOrgName, String startOrgType, String endOrgCode,
			String endOrgName, String endOrgType, String lineSectionName,
			String lineSectionCode, Double lineSectionLength,
			Short lineSectionOrder, String remark,
			String status, Long versionNo) {
		this.id=id;
		// Builds a Line carrying only the id; other Line fields stay as its no-argument
		// constructor leaves them, and this.lineId is never set on this path.
		this.line = new Line();
		this.line.setId(lineId); // 头表id
		this.startOrgCode = startOrgCode; // 起点网点代码
		this.startOrgName = startOrgName; // 起点网点名称
		this.startOrgType = startOrgType; // 起点网点类型
		this.endOrgCode = endOrgCode; // 终点网点代码
		this.endOrgName = endOrgName; // 终点网点名称
		this.endOrgType = endOrgType; // 终点网点类型
		this.lineSectionName = lineSectionName; // 线路网路名称
		this.lineSectionCode = lineSectionCode; // 线路网路代码
		this.lineSectionLength = lineSectionLength; // 线路长度
		this.lineSectionOrder = lineSectionOrder; // 线路顺序
		this.remark = remark; // 备注
		this.status = status;// 状态(0:有效;1:无效)
		this.versionNo = versionNo; // 版本号
		this.lineFrequencyDetails = null;
	}

	// Property accessors

	public Line getLine() {
		return this.line;
	}

	public void setLine(Line line) {
		this.line = line;
	}

	public String getStartOrgCode() {
		return this.startOrgCode;
	}

	public void setStartOrgCode(String startOrgCode) {
		this.startOrgCode = startOrgCode;
	}

	public String getStartOrgName() {
		return this.startOrgName;
	}

	public void setStartOrgName(String startOrgName) {
		this.startOrgName = startOrgName;
	}

	public String getStartOrgType() {
		return this.startOrgType;
	}

	public void setStartOrgType(String startOrgType) {
		this.startOrgType = startOrgType;
	}

	public String getEndOrgCode() {
		return this.endOrgCode;
	}

	public void setEndOrgCode(String endOrgCode) {
		this.endOrgCode = endOrgCode;
	}

	public String getEndOrgName() {
		return this.endOrgName;
	}

	public void setEndOrgName(String endOrgName) {
		this.endOrgName = endOrgName;
	}

	public String getEndOrgType() {
		return this.endOrgType;
	}

	public void setEndOrgType(String endOrgType) {
		this.endOrgType = endOrgType;
	}

	public String getLineSectionName() {
		return this.lineSectionName;
	}

	public void setLineSectionName(String lineSectionName) {
		this.lineSectionName = lineSectionName;
	}

	public String getLineSectionCode() {
		return this.lineSectionCode;
	}

	public void setLineSectionCode(String lineSectionCode) {
		this.lineSectionCode = lineSectionCode;
	}

	public Double getLineSectionLength() {
		return this.lineSectionLength;
	}

	public void setLineSectionLength(Double lineSectionLength) {
		this.lineSectionLength = lineSectionLength;
	}

	public Short getLineSectionOrder() {
		return this.lineSectionOrder;
	}

	public void setLineSectionOrder(Short lineSectionOrder) {
		this.lineSectionOrder = lineSectionOrder;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns the stored set itself, which is null after either multi-argument constructor, so
	 * callers must check before iterating.
	 */
	public Set<LineFrequencyDetail> getLineFrequencyDetails() {
		return lineFrequencyDetails;
	}

	public void setLineFrequencyDetails(
			Set<LineFrequencyDetail> lineFrequencyDetails) {
		this.lineFrequencyDetails = lineFrequencyDetails;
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

	public String getLineId() {
		return lineId;
	}

	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

	public String getLineNo() {
		return lineNo;
	}

	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}


}
