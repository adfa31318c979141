/*
 * Holds one vehicle departure and arrival record for a line section: line, frequency and section
 * identifiers, origin and destination organizations, vehicle and driver, expected and actual
 * times, delay figures, and display ordering. Expected times are kept as Strings and actual times
 * as Dates. The three delay values are plain Integers supplied by the caller, so nothing here
 * computes a delay from the times. The only logic is getLevel, which turns the delay flag into a
 * level of 5; every other accessor reads or writes its field unchanged.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.dto;

import java.util.Date;

/**
 * @Description 车辆发车停车dto
 *
 */
public class DepartureParkingDto {
	/**
	 * 记录ID
	 */
	private String id;
	/**
	 * 虚拟线路名称
	 */
	private String fictitiousLineName;
	/**
	 * 线路ID
	 */
	private String lineId;
	/**
	 * 线路名称
	 */
	private String lineName;
	/**
	 * 线路轨迹ID
	 */
	private String trackId;
	/**
	 * 趟次
	 */
	private String lineNo;
	/**
	 * 线路属性
	 */
	private String lineProperty;
	/**
	 * 线路属性名称
	 */
    private String linePropertyName;
	/**
	 * 发车网点
	 */
	private String lineStartOrgName;
	/**
	 * 发车网点代码
	 */
	private String lineStartOrgCode;
	/**
	 * 到车网点
	 */
	private String lineEndOrgName;
	/**
	 * 到车网点代码
	 */
	private String lineEndOrgCode;
	/**
	 * 线路频率ID
	 */
	private String lineFrequencyId;
	/**
	 * 频率号
	 */
	private String lineFrequencyNo;
	/**
	 * 线路区间ID
	 */
	private String lineSectionId;
	/**
	 * 始发地
	 */
	private String startOrgName;
	/**
	 * 始发地代码
	 */
	private String startOrgCode;
	/**
	 * 目的地
	 */
	private String endOrgName;
	/**
	 * 目的地 代码
	 */
	private String endOrgCode;

	/**
	 * 顺序
	 */
	private Short lineSectionOrder;
	/**
	 * 车牌号码
	 */
	private String vehiclePlateNo;
	/**
	 * 车队
	 */
	private String vehicleOrgName;
	/**
	 * 车队代码
	 */
	private String vehicleOrgCode;
	/**
	 * 司机姓名
	 */
	private String driverName;
	/**
	 * 司机工号
	 */
	private String driverNo;
	/**
	 * 是否申请延误报备
	 */
	private Short applyForDelay;
	/**
	 * 时间跨度
	 */
	private Short daySpan;
	/**
	 * 预计发车时间
	 */
	private String departureTimeExpected;
	/**
	 * 实际发车时间
	 */
	private Date departureTimeActual;
	/**
	 * 发车时间延误
	 */
	private Integer departureTimeDelay;
	/**
	 * 预计到车时间
	 */
	private String arrivalTimeExpected;
	/**
	 * 实际到车时间
	 */
	private Date arrivalTimeActual;
	/**
	 * 到车时间延误
	 */
	private Integer arrivalTimeDelay;
	/**
	 * 预计行驶时间
	 */
	private Integer runtimeExpected;
	/**
	 * 实际行驶时间
	 */
	private Integer runtimeActual;
	/**
	 * 行驶时间延误
	 */
	private Integer runtimeDelay;
	/**
	 * 排序
	 */
	private int orders;
	/**
	 * 包含延误
	 */
	private Boolean delay = Boolean.FALSE;
	/**
	 * 等级
	 */
	private int level = 0;
    /**
     * 出发是否负责
     */
    private Boolean departureCharge;
	/**
	 * 出发是否负责名称
	 */
	private String departureChargeName;
	/**
	 * 线路轨迹创建时间
	 */
	private Date trackCreateTime;
	/**
	 * Track creation time, and the startTime and waybillNo fields further down, are declared
	 * between the accessors rather than with the other fields, so look there too when adding or
	 * renaming a field.
	 */
	public Date getTrackCreateTime() {
		return trackCreateTime;
	}
	public void setTrackCreateTime(Date trackCreateTime) {
		this.trackCreateTime = trackCreateTime;
	}
	/**
	 * 线路开始时间
	 */
	private String startTime;
	/**
	 * Boolean with no default, so null means the responsibility flag was never set;
	 * departureChargeName is stored separately and is not derived from it.
	 */
	public Boolean getDepartureCharge() {
		return departureCharge;
	}
	public void setDepartureCharge(Boolean departureCharge) {
		this.departureCharge = departureCharge;
	}

	/**
	 * Delay figures are stored as given and never derived from the expected and actual times, so
	 * callers must keep them consistent.
	 */
	public Integer getDepartureTimeDelay() {
		return departureTimeDelay;
	}
	public void setDepartureTimeDelay(Integer departureTimeDelay) {
		this.departureTimeDelay = departureTimeDelay;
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
	/**
	 * Starts as Boolean.FALSE, but the setter accepts null, and getLevel treats null the same as
	 * false.
	 */
	public Boolean getDelay() {
		return delay;
	}
	public void setDelay(Boolean delay) {
		this.delay = delay;
	}
	/**
	 * Primitive int, so an unset sort order reads as 0 rather than null.
	 */
	public int getOrders() {
		return orders;
	}
	public void setOrders(int orders) {
		this.orders = orders;
	}
	/**
	 * Kept as a String with no parsing, so its format is whatever the caller stored.
	 */
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	/**
	 * 运单号
	 */
	private String waybillNo;
	
	/**
	 * Waybill number kept as given, with no format or null check.
	 */
	public String getWaybillNo() {
		return waybillNo;
	}
	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}
	/**
	 * Line name and fictitiousLineName are independent fields, and setting one leaves the other
	 * unchanged.
	 */
	public void setLineName(String lineName) {
		this.lineName = lineName;
	}
	public String getLineName() {
		return lineName;
	}
	public void setLineFrequencyNo(String lineFrequencyNo) {
		this.lineFrequencyNo = lineFrequencyNo;
	}
	public String getLineFrequencyNo() {
		return lineFrequencyNo;
	}
	public void setVehiclePlateNo(String vehiclePlateNo) {
		this.vehiclePlateNo = vehiclePlateNo;
	}
	public String getVehiclePlateNo() {
		return vehiclePlateNo;
	}
	/**
	 * Stored as a nullable Short with no range check.
	 */
	public void setDaySpan(Short daySpan) {
		this.daySpan = daySpan;
	}
	public Short getDaySpan() {
		return daySpan;
	}
	public void setVehicleOrgName(String vehicleOrgName) {
		this.vehicleOrgName = vehicleOrgName;
	}
	public String getVehicleOrgName() {
		return vehicleOrgName;
	}
	public void setLineProperty(String lineProperty) {
		this.lineProperty = lineProperty;
	}
	public String getLineProperty() {
		return lineProperty;
	}
	public String getDriverName() {
		return driverName;
	}
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	public String getDriverNo() {
		return driverNo;
	}
	public void setDriverNo(String driverNo) {
		this.driverNo = driverNo;
	}
	/**
	 * Assigns 5 to the field whenever delay is TRUE; the null check keeps a cleared flag from
	 * throwing on unboxing. Once set, the 5 persists: if delay later becomes FALSE, this still
	 * returns 5 until setLevel changes it. With delay FALSE and no setLevel call, it returns the
	 * default 0.
	 */
	public int getLevel() {
		//包含延误
		if(delay != null && delay) {
			level = 5;
		}
		return level;
	}
	/**
	 * A level set here survives the next getLevel call only while delay is not TRUE; with delay
	 * TRUE it is replaced by 5.
	 */
	public void setLevel(int level) {
		this.level = level;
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

	/**
	 * Sequence of the section within its line, kept as a nullable Short, so sorting on it must
	 * handle null.
	 */
	public Short getLineSectionOrder() {
		return lineSectionOrder;
	}
	public void setLineSectionOrder(Short lineSectionOrder) {
		this.lineSectionOrder = lineSectionOrder;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getFictitiousLineName() {
		return fictitiousLineName;
	}
	public void setFictitiousLineName(String fictitiousLineName) {
		this.fictitiousLineName = fictitiousLineName;
	}
	public String getLineNo() {
		return lineNo;
	}
	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}
	public String getLineFrequencyId() {
		return lineFrequencyId;
	}
	public void setLineFrequencyId(String lineFrequencyId) {
		this.lineFrequencyId = lineFrequencyId;
	}
	public String getLineSectionId() {
		return lineSectionId;
	}
	public void setLineSectionId(String lineSectionId) {
		this.lineSectionId = lineSectionId;
	}
	public String getVehicleOrgCode() {
		return vehicleOrgCode;
	}
	public void setVehicleOrgCode(String vehicleOrgCode) {
		this.vehicleOrgCode = vehicleOrgCode;
	}
	public String getLineId() {
		return lineId;
	}
	public void setLineId(String lineId) {
		this.lineId = lineId;
	}
	public String getLineStartOrgName() {
		return lineStartOrgName;
	}
	public void setLineStartOrgName(String lineStartOrgName) {
		this.lineStartOrgName = lineStartOrgName;
	}
	public String getLineStartOrgCode() {
		return lineStartOrgCode;
	}
	public void setLineStartOrgCode(String lineStartOrgCode) {
		this.lineStartOrgCode = lineStartOrgCode;
	}
	public String getLineEndOrgName() {
		return lineEndOrgName;
	}
	public void setLineEndOrgName(String lineEndOrgName) {
		this.lineEndOrgName = lineEndOrgName;
	}
	public String getLineEndOrgCode() {
		return lineEndOrgCode;
	}
	public void setLineEndOrgCode(String lineEndOrgCode) {
		this.lineEndOrgCode = lineEndOrgCode;
	}
	/**
	 * Expected times come back exactly as the stored String while actual times are Dates, so
	 * comparing them needs parsing outside this class.
	 */
	public String getDepartureTimeExpected() {
		return departureTimeExpected;
	}
	public void setDepartureTimeExpected(String departureTimeExpected) {
		this.departureTimeExpected = departureTimeExpected;
	}
	/**
	 * Returns the stored Date object itself, so changes made through it change this record.
	 */
	public Date getDepartureTimeActual() {
		return departureTimeActual;
	}
	public void setDepartureTimeActual(Date departureTimeActual) {
		this.departureTimeActual = departureTimeActual;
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
	public String getLinePropertyName() {
		return linePropertyName;
	}
	public void setLinePropertyName(String linePropertyName) {
		this.linePropertyName = linePropertyName;
	}
	public String getTrackId() {return trackId;}
	public void setTrackId(String trackId) {this.trackId = trackId;}
	/**
	 * Short here, not the Boolean that DelayPunishDto uses for the same name, so values are not
	 * directly interchangeable between the two.
	 */
	public Short getApplyForDelay() {return applyForDelay;}
	public void setApplyForDelay(Short applyForDelay) {this.applyForDelay = applyForDelay;}
	/**
	 * Text paired with departureCharge but set independently, so it can disagree with the flag if
	 * only one is updated.
	 */
	public String getDepartureChargeName() {return departureChargeName;}
	public void setDepartureChargeName(String departureChargeName) {this.departureChargeName = departureChargeName;}
}
