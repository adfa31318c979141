/*
 * Records one leg of a track from a start organization to an end organization: expected and actual
 * departure and arrival, manual-capture flags with the chosen time strings, delays, expected and
 * actual running time, section length, loads sent and received with system-filled copies, door
 * seal numbers, a late flag, day span, node order and creation time. Expected times are Strings
 * while actual times are Dates, and every delay and runtime value is stored as given; nothing here
 * computes one from another. Start-side load fields default to 0 or 0.0, whereas end-side ones
 * stay null until set, so callers need different null handling for the two sides.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

public class TrackRecord extends BaseEntity {
    private static final long serialVersionUID = 6424782782091415590L;
	/**
	 * Links the record to its Track by id string; there is no object reference back to Track.
	 */
	private String trackId;//轨迹编号
    private String startOrgName;//起点网点名称
    private String startOrgCode;//起点网点代码
    private String endOrgName;//终点网点名称
    private String endOrgCode;//终点网点代码
    /**
     * Kept as a String, unlike departureTimeActual, so comparing the two needs the caller to parse
     * this value in whatever format it was written.
     */
    private String departureTimeExpected;//预计发车时间
    private Date departureTimeActual;//实际发车时间
    /**
     * Boxed flag, null until set; the time picked during a manual capture is stored separately as
     * text in departureTimeUser, and nothing here copies it into departureTimeActual.
     */
    private Boolean departureTimeGet; // 是否手动点获取发车时间
	private String departureTimeUser; // 手动点获取发车时间时 选择的时间串
    /**
     * Stored, not derived: setting departureTimeActual does not change this value, so a caller
     * that updates the actual time must also refresh the delay.
     */
    private Integer departureTimeDelay;//发车时间延时
    private Boolean departureCharge;//发车延迟超时收费标志
    private String arrivalTimeExpected;//预计到车时间
    private Date arrivalTimeActual;//实际到车时间
    private Boolean arrivalTimeGet; // 是否手动获取到车时间
	private String arrivalTimeUser; // 手动点获取到车时间时 选择的时间串
    private Integer arrivalTimeDelay;//到车时间延时
    /**
     * The three runtime values are independent; with runtimeExpected 120 and runtimeActual 150,
     * runtimeDelay stays null until a caller sets it.
     */
    private Integer runtimeExpected;//预计行车时间
    private Integer runtimeActual;//实际行车时间
    private Integer runtimeDelay;//行车时间延时
    /**
     * Plain Double separate from LineSection.lineSectionLength, so later changes to a section do
     * not reach this field.
     */
    private Double sectionLength;//网路长度
    /**
     * Start-side counters begin at 0 or 0.0, so a fresh record reads 0 rather than null for start
     * loads; they still return null if a setter is given null.
     */
    private Integer startOrgQuantity = 0;//起点发货车数
    private Double startOrgWeight = 0.0;//起点发货车重
    private Double startOrgVolume = 0.0;//起点发货车方
    /**
     * The Sys fields hold system-filled figures alongside the entered ones above; each pair is set
     * independently, so the two may differ.
     */
    private Integer startOrgQuantitySys = 0;//起点发货车数(系统填充)
    private Double startOrgWeightSys = 0.0;//起点发货车重(系统填充)
    private Double startOrgVolumeSys = 0.0;//起点发货车方(系统填充)
    /**
     * End-side counters have no initializer, unlike the start side, so they are null until arrival
     * data is set; unboxing them earlier throws NullPointerException.
     */
    private Integer endOrgQuantity;//终点到车车数
    private Double endOrgWeight;//终点到车车重
    private Double endOrgVolume;//终点到车车方
    private Integer endOrgQuantitySys;//终点到车车数(系统填充)
    private Double endOrgWeightSys;//终点到车车重(系统填充)
    private Double endOrgVolumeSys;//终点到车车方（系统填充）
    /**
     * Seal numbers are free text with no format check here.
     */
    private String sideDoorSealNo;//侧门封条号
    private String rearDoorSealNo;//后门封条号
    /**
     * Stored separately from the numeric delay fields, so a nonzero arrivalTimeDelay does not set
     * it.
     */
    private Boolean delay;//晚点
    /**
     * Short flag as in LineFrequencyDetail.daySpan; null when never set.
     */
    private Short daySpan;//跨天标记
    /**
     * This class does not apply the offset in the note; for a leg at order 3 in
     * LineFrequencyDetail, the caller must store 2 here.
     */
    private Short orders;//轨迹节点顺序(原班次定义顺序-1为轨迹节点顺序)
    private Date createTime; //创建时间

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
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

    public String getDepartureTimeExpected() {
        return departureTimeExpected;
    }

    public void setDepartureTimeExpected(String departureTimeExpected) {
        this.departureTimeExpected = departureTimeExpected;
    }

    public Date getDepartureTimeActual() {
        return departureTimeActual;
    }

    public void setDepartureTimeActual(Date departureTimeActual) {
        this.departureTimeActual = departureTimeActual;
    }

    public Integer getDepartureTimeDelay() {
        return departureTimeDelay;
    }

    public void setDepartureTimeDelay(Integer departureTimeDelay) {
        this.departureTimeDelay = departureTimeDelay;
    }

    public String getArrivalTimeExpected() {
        return arrivalTimeExpected;
    }

    public void setArrivalTimeExpected(String arrivalTimeExpected) {
        this.arrivalTimeExpected = arrivalTimeExpected;
    }

    public Date getArrivalTimeActual() {
        return arrivalTimeActual;
    }

    public void setArrivalTimeActual(Date arrivalTimeActual) {
        this.arrivalTimeActual = arrivalTimeActual;
    }

    public Integer getArrivalTimeDelay() {
        return arrivalTimeDelay;
    }

    public void setArrivalTimeDelay(Integer arrivalTimeDelay) {
        this.arrivalTimeDelay = arrivalTimeDelay;
    }

    public Integer getRuntimeExpected() {
        return runtimeExpected;
    }

    public void setRuntimeExpected(Integer runtimeExpected) {
        this.runtimeExpected = runtimeExpected;
    }

    public Integer getRuntimeActual() {
        return runtimeActual;
    }

    public void setRuntimeActual(Integer runtimeActual) {
        this.runtimeActual = runtimeActual;
    }

    public Integer getRuntimeDelay() {
        return runtimeDelay;
    }

    public void setRuntimeDelay(Integer runtimeDelay) {
        this.runtimeDelay = runtimeDelay;
    }

    public Double getSectionLength() {
        return sectionLength;
    }

    public void setSectionLength(Double sectionLength) {
        this.sectionLength = sectionLength;
    }

    public Integer getStartOrgQuantity() {
        return startOrgQuantity;
    }

    public void setStartOrgQuantity(Integer startOrgQuantity) {
        this.startOrgQuantity = startOrgQuantity;
    }

    public Double getStartOrgWeight() {
        return startOrgWeight;
    }

    public void setStartOrgWeight(Double startOrgWeight) {
        this.startOrgWeight = startOrgWeight;
    }

    public Double getStartOrgVolume() {
        return startOrgVolume;
    }

    public void setStartOrgVolume(Double startOrgVolume) {
        this.startOrgVolume = startOrgVolume;
    }

    public Integer getEndOrgQuantity() {
        return endOrgQuantity;
    }

    public void setEndOrgQuantity(Integer endOrgQuantity) {
        this.endOrgQuantity = endOrgQuantity;
    }

    public Double getEndOrgWeight() {
        return endOrgWeight;
    }

    public void setEndOrgWeight(Double endOrgWeight) {
        this.endOrgWeight = endOrgWeight;
    }

    public Double getEndOrgVolume() {
        return endOrgVolume;
    }

    public void setEndOrgVolume(Double endOrgVolume) {
        this.endOrgVolume = endOrgVolume;
    }

    public String getSideDoorSealNo() {
        return sideDoorSealNo;
    }

    public void setSideDoorSealNo(String sideDoorSealNo) {
        this.sideDoorSealNo = sideDoorSealNo;
    }

    public String getRearDoorSealNo() {
        return rearDoorSealNo;
    }

    public void setRearDoorSealNo(String rearDoorSealNo) {
        this.rearDoorSealNo = rearDoorSealNo;
    }

    public Boolean getDelay() {
        return delay;
    }

    public void setDelay(Boolean delay) {
        this.delay = delay;
    }

    public Short getOrders() {
        return orders;
    }

    public void setOrders(Short orders) {
        this.orders = orders;
    }


    public Short getDaySpan() {
        return daySpan;
    }

    public void setDaySpan(Short daySpan) {
        this.daySpan = daySpan;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

	public Boolean getDepartureTimeGet() {
		return departureTimeGet;
	}

	public void setDepartureTimeGet(Boolean departureTimeGet) {
		this.departureTimeGet = departureTimeGet;
	}

	public Boolean getArrivalTimeGet() {
		return arrivalTimeGet;
	}

	public void setArrivalTimeGet(Boolean arrivalTimeGet) {
		this.arrivalTimeGet = arrivalTimeGet;
	}

	public String getDepartureTimeUser() {
		return departureTimeUser;
	}

	public void setDepartureTimeUser(String departureTimeUser) {
		this.departureTimeUser = departureTimeUser;
	}

	public String getArrivalTimeUser() {
		return arrivalTimeUser;
	}

	public void setArrivalTimeUser(String arrivalTimeUser) {
		this.arrivalTimeUser = arrivalTimeUser;
	}

	public void setDepartureCharge(Boolean departureCharge) {
		this.departureCharge = departureCharge;
	}

	public Boolean getDepartureCharge() {
		return departureCharge;
	}

	public Integer getStartOrgQuantitySys() {
		return startOrgQuantitySys;
	}

	public void setStartOrgQuantitySys(Integer startOrgQuantitySys) {
		this.startOrgQuantitySys = startOrgQuantitySys;
	}

	public Double getStartOrgWeightSys() {
		return startOrgWeightSys;
	}

	public void setStartOrgWeightSys(Double startOrgWeightSys) {
		this.startOrgWeightSys = startOrgWeightSys;
	}

	public Double getStartOrgVolumeSys() {
		return startOrgVolumeSys;
	}

	public void setStartOrgVolumeSys(Double startOrgVolumeSys) {
		this.startOrgVolumeSys = startOrgVolumeSys;
	}

	public Integer getEndOrgQuantitySys() {
		return endOrgQuantitySys;
	}

	public void setEndOrgQuantitySys(Integer endOrgQuantitySys) {
		this.endOrgQuantitySys = endOrgQuantitySys;
	}

	public Double getEndOrgWeightSys() {
		return endOrgWeightSys;
	}

	public void setEndOrgWeightSys(Double endOrgWeightSys) {
		this.endOrgWeightSys = endOrgWeightSys;
	}

	public Double getEndOrgVolumeSys() {
		return endOrgVolumeSys;
	}

	public void setEndOrgVolumeSys(Double endOrgVolumeSys) {
		this.endOrgVolumeSys = endOrgVolumeSys;
	}
	
}
