/*
 * Models a transport line: its owning, start and end organisations, number, name, type codes,
 * distance and time figures, status and lock times, plus links to a virtual dedicated line and to
 * sets of frequencies and sections. Four constructors leave it in different states. The
 * no-argument and number-and-status constructors keep both sets as empty HashSets. The id-only and
 * full constructors set those sets to null, and the full one also nulls the virtual line link.
 * Getters return the stored set itself, so edits through them change this object.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Line extends BaseEntity implements ISynchronize {

    private static final long serialVersionUID = -6446343283516339703L;

    /**
     * 线路所属机构名称
     */
    private String orgName;

    /**
     * 线路所属机构编号
     */
    private String orgCode;

    /**
     * 线路所属机构机构类型
     */
    private String orgType;

    /**
     * 线路起点机构名称
     */
    private String startOrgName;

    /**
     * 线路起点机构编号
     */
    private String startOrgCode;

    /**
     * 线路起点机构类型
     */
    private String startOrgType;

    /**
     * 线路终点机构名称
     */
    private String endOrgName;

    /**
     * 线路终点机构编号
     */
    private String endOrgCode;

    /**
     * 线路终点机构类型
     */
    private String endOrgType;

    /**
     * 线路编号
     */
    private String lineNo;

    /**
     * 线路名称
     */
    private String lineName;

    /**
     * 线路性质
     */
    private String lineProperty;

    /**
     * 运输类型 1-一级,2-二级,3-虚拟专线
     */
    private String transType;

    /**
     * 开通时间
     */
    private Date unlockTime;

    /**
     * 干线运输类型1 干线，2 支线
     */
    private Short transAirType;

    /**
     * 线路区域类型 1 大区内，2 跨大区
     */
    private Short lineArea;

    /**
     * 所在省份
     */
    private String province;

    /**
     * 全路程距离
     */
    private Double fullDistance;

    /**
     * 全路程时效
     */
    private Integer fullTakeTime;

    /**
     * 库存分配说明
     */
    private String inventoryAllocationNote;

    /**
     * 装车区域
     */
    private String stowageArea;

    /**
     * 线路状态 0已生效，1已失效，2暂停，3已开通未启用
     */
    private Short lineStatus;

    /**
     * 备注
     */
    private String remark;

    /**
     * 线路类型
     */
    private String status;

    /**
     * 乐观锁
     */
    private Long versionNo;

    /**
     * 虚拟专线Id
     */
    private String fictitiousLineId;
    
    /**
     * 运距
     */
    private Double feeCost;
    
    /**
     * 锁定时间
     */
    private Date lockTime;
    
    /**
     * 命令线Id
     */
    private String commandLineId;
    
    /**
     * 线路类型
     */
    private String lineTypeId;
    
    /**
     * 起点油区
     */
    private String startFuelRegion;
    
    /**
     * 终点油区
     */
    private String endFuelRegion;
    
    /**
     * 同步数据的时间
     */
    private Date editTime;

    /**
     * 虚拟专线关联对象
     */
    private FictitiousLine fictitiousLine;

    /**
     * 关联班次
     */
    private Set<LineFrequency> lineFrequencies = new HashSet<LineFrequency>(0);

    /**
     * 关联线路区段
     */
     private Set<LineSection> lineSections = new HashSet<LineSection>(0);

    /**
     * Keeps the field initialisers, so lineFrequencies and lineSections start as empty sets ready
     * for add calls.
     */
    public Line() {
    }

    /**
     * Holds only the inherited id. Setting both collections to null overrides their empty-set
     * initialisers, so getLineFrequencies() and getLineSections() return null and callers must
     * check before iterating or adding.
     */
    public Line(String id) {
        this.id = id;
        this.lineFrequencies = null;
        this.lineSections = null;
    }

    /**
     * Sets only number and status; unlike the id-only constructor it keeps the empty sets from the
     * field initialisers.
     */
    public Line(String lineNo, Short lineStatus) {
        this.lineNo = lineNo;
        this.lineStatus = lineStatus;
    }

    /**
     * Fills the scalar fields in the exact parameter order shown. feeCost sits between unlockTime
     * and transAirType, and many neighbours share a type, so swapped arguments compile silently.
     * fictitiousLineId, lockTime, commandLineId, lineTypeId and both fuel regions are not
     * parameters and stay null.
     */
    public Line(String id, String orgName, String orgCode, String orgType, String startOrgName, String startOrgCode,
            String startOrgType, String endOrgName, String endOrgCode, String endOrgType, String lineNo,
            String lineName, String lineProperty, String transType, Date unlockTime, Double feeCost, Short transAirType,
            Short lineArea, String province, Double fullDistance, Integer fullTakeTime, String inventoryAllocationNote,
            String stowageArea, Short lineStatus, String remark, String status, Long versionNo, Date editTime) {
        this.id = id;
        this.orgName = orgName;
        this.orgCode = orgCode;
        this.orgType = orgType;
        this.startOrgName = startOrgName;
        this.startOrgCode = startOrgCode;
        this.startOrgType = startOrgType;
        this.endOrgName = endOrgName;
        this.endOrgCode = endOrgCode;
        this.endOrgType = endOrgType;
        this.lineNo = lineNo;
        this.lineName = lineName;
        this.lineProperty = lineProperty;
        this.transType = transType;
        this.unlockTime = unlockTime;
        this.feeCost = feeCost;
        this.transAirType = transAirType;
        this.lineArea = lineArea;
        this.province = province;
        this.fullDistance = fullDistance;
        this.fullTakeTime = fullTakeTime;
        this.inventoryAllocationNote = inventoryAllocationNote;
        this.stowageArea = stowageArea;
        this.lineStatus = lineStatus;
        this.remark = remark;
        this.status = status;
        this.versionNo = versionNo;
        // Runs after the field initialisers, so a line built this way has a null virtual line and
        // null sets, not empty ones.
        this.fictitiousLine = null;
        this.lineFrequencies = null;
        this.lineSections = null;
        this.editTime = editTime;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getStartOrgName() {
        return startOrgName;
    }

    public void setStartOrgName(String startOrgName) {
        this.startOrgName = startOrgName;
    }

    public String getStartOrgCode() {
        return startOrgCode;
    }

    public void setStartOrgCode(String startOrgCode) {
        this.startOrgCode = startOrgCode;
    }

    public String getStartOrgType() {
        return startOrgType;
    }

    public void setStartOrgType(String startOrgType) {
        this.startOrgType = startOrgType;
    }

    public String getEndOrgName() {
        return endOrgName;
    }

    public void setEndOrgName(String endOrgName) {
        this.endOrgName = endOrgName;
    }

    public String getEndOrgCode() {
        return endOrgCode;
    }

    public void setEndOrgCode(String endOrgCode) {
        this.endOrgCode = endOrgCode;
    }

    public String getEndOrgType() {
        return endOrgType;
    }

    public void setEndOrgType(String endOrgType) {
        this.endOrgType = endOrgType;
    }

    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineProperty() {
        return lineProperty;
    }

    public void setLineProperty(String lineProperty) {
        this.lineProperty = lineProperty;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    /**
     * Returns the stored Date itself, so mutating the result changes this line's unlock time.
     */
    public Date getUnlockTime() {
        return unlockTime;
    }

    public void setUnlockTime(Date unlockTime) {
        this.unlockTime = unlockTime;
    }

    /**
     * A Short code rather than an enum, so any number is accepted, not only the two values in the
     * field note.
     */
    public Short getTransAirType() {
        return transAirType;
    }

    public void setTransAirType(Short transAirType) {
        this.transAirType = transAirType;
    }

    public Short getLineArea() {
        return lineArea;
    }

    public void setLineArea(Short lineArea) {
        this.lineArea = lineArea;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Double getFullDistance() {
        return fullDistance;
    }

    public void setFullDistance(Double fullDistance) {
        this.fullDistance = fullDistance;
    }

    public Integer getFullTakeTime() {
        return fullTakeTime;
    }

    public void setFullTakeTime(Integer fullTakeTime) {
        this.fullTakeTime = fullTakeTime;
    }

    public String getStowageArea() {
        return stowageArea;
    }

    public void setStowageArea(String stowageArea) {
        this.stowageArea = stowageArea;
    }

    /**
     * Accepts any Short; this class does not enforce the 0 to 3 set in the field note, and it
     * returns null when unset.
     */
    public Short getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(Short lineStatus) {
        this.lineStatus = lineStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * This String status is separate from the Short lineStatus; neither setter updates the other.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Nothing in this class increments the version; setVersionNo stores whatever is passed,
     * including null.
     */
    public Long getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Long versionNo) {
        this.versionNo = versionNo;
    }

    public Date getEditTime() {
        return editTime;
    }

    public void setEditTime(Date editTime) {
        this.editTime = editTime;
    }

    public String getInventoryAllocationNote() {
        return inventoryAllocationNote;
    }

    public void setInventoryAllocationNote(String inventoryAllocationNote) {
        this.inventoryAllocationNote = inventoryAllocationNote;
    }

    /**
     * The virtual line object and fictitiousLineId are separate fields; setting one leaves the
     * other as it was, so they can disagree.
     */
    public FictitiousLine getFictitiousLine() {
        return fictitiousLine;
    }

    public void setFictitiousLine(FictitiousLine fictitiousLine) {
        this.fictitiousLine = fictitiousLine;
    }

    public String getFictitiousLineId() {
        return fictitiousLineId;
    }

    public void setFictitiousLineId(String fictitiousLineId) {
        this.fictitiousLineId = fictitiousLineId;
    }

    /**
     * Returns the live set, or null after the id-only or full constructor; adding to it changes
     * this line's frequencies directly.
     */
    public Set<LineFrequency> getLineFrequencies() {
        return lineFrequencies;
    }

    /**
     * Replaces the set reference only. It does not point each LineFrequency back at this line, so
     * callers linking both sides must also call setLine on each one.
     */
    public void setLineFrequencies(Set<LineFrequency> lineFrequencies) {
        this.lineFrequencies = lineFrequencies;
    }

    public void setFeeCost(Double feeCost) {
		this.feeCost = feeCost;
	}

	/**
	 * Separate from fullDistance, with no check that the two agree.
	 */
	public Double getFeeCost() {
		return feeCost;
	}

	/**
	 * No constructor sets the lock time, so it stays null until setLockTime is called.
	 */
	public Date getLockTime() {
		return lockTime;
	}

	public void setLockTime(Date lockTime) {
		this.lockTime = lockTime;
	}

	/**
	 * Refers to a command line only by an id string; there is no object field for it.
	 */
	public String getCommandLineId() {
		return commandLineId;
	}

	public void setCommandLineId(String commandLineId) {
		this.commandLineId = commandLineId;
	}

	public String getLineTypeId() {
		return lineTypeId;
	}

	public void setLineTypeId(String lineTypeId) {
		this.lineTypeId = lineTypeId;
	}

	public String getStartFuelRegion() {
		return startFuelRegion;
	}

	public void setStartFuelRegion(String startFuelRegion) {
		this.startFuelRegion = startFuelRegion;
	}

	public String getEndFuelRegion() {
		return endFuelRegion;
	}

	public void setEndFuelRegion(String endFuelRegion) {
		this.endFuelRegion = endFuelRegion;
	}

	/**
	 * Like the frequencies getter, it returns the live set, or null after the id-only or full
	 * constructor.
	 */
	public Set<LineSection> getLineSections() {
        return lineSections;
    }

    /**
     * Replaces the reference, so a caller still holding the old set no longer affects this line.
     */
    public void setLineSections(Set<LineSection> lineSections) {
        this.lineSections = lineSections;
    }

}
