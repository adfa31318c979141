/*
 * Holds one vehicle's record as a plain bean: its VehicleOwner and FictitiousLine links, two pairs
 * of organisation name and code, identification numbers, body and cargo-box sizes, fuel and weight
 * figures, purchase and logo costs, and approval, online, offline and execution dates. Every
 * accessor reads or writes its field directly, with no validation, conversion or derived value, so
 * a null or out-of-range value passed in is stored and returned unchanged. Three constructors give
 * an empty object, an object carrying only a plate number, and one that also hands an id up to
 * BaseEntity; every other field starts null.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.Date;

/**
 * 车辆
 */
public class Vehicle extends BaseEntity implements ISynchronize {
	/**
	 * Fixed version for Java serialization; changing it makes Vehicle data serialized under the
	 * old value fail to deserialize.
	 */
	private static final long serialVersionUID = 2956463296525994734L;

	// 车主
	private VehicleOwner vehicleOwner;

	// 拟制线路
	private FictitiousLine fictitiousLine;

	// 车队所属部门
	private String orgName;

	// 车队所属部门编码
	private String orgCode;

	// 资产所属部门名称
	private String feeOrgName;
	
	// 资产所属部门编码
	private String feeOrgCode;
	
	// 车牌号码
	private String vehiclePlateNo;

	// 购车时间
	private Date vehiclePurchaseDate;

	// 车辆品牌
	private String vehicleBrand;

	// 发动机号
	private String engineNo;

	// 车辆架号
	private String vehicleShelfNumber;

	// 配置等级
	private String configureLevel;

	// 车辆性质
	private String vehicleProperty;

	// 状态， 停用,启用
	private String status;

	// 版本号
	private Long versionNo;

	// 车身体积： 立方米
	private Double vehicleTypeVolume;

	// 车辆装载吨位： 公斤
	private Double vehicleWeight;

	// 车辆自重载： 公斤
	private Double vehicleLoad;

	// 每公里耗油量： 升
	private Double fuelConsumption;

	// 发动机燃料类型： 汽油 柴油 复合
	private String motorFuelType;

	// 车辆长
	private Double length;

	// 车辆宽
	private Double wide;

	// 车辆高
	private Double high;

	// 马力
	private Short horsepower;

	// 车辆型号
	private String vehicleType;

	// 创建人姓名
	private String creatorName;

	// 创建人编码
	private String creatorCode;

	// 创建人机构名称
	private String creatorOrgName;

	// 创建人机构编码
	private String creatorOrgCode;

	// 车辆关联的银行账户信息
	private String bankAccountId;
	
	//车身类型ID
	private  String vehicleTypeId;
	
	// 车箱长
	private Double containerLength;

	// 车箱宽
	private Double containerWide;

	// 车箱高
	private Double containerHigh;
	
	//创投金是否扣减
	private Boolean ventureFundDeduction;
	
	//logo是否需求
	private Boolean logoNeeds;
	
	//logo装贴日期
	private Date logoDate;
	
	//logo费用
	private Double logoCost;
	
	//logo费用扣减日期
	private Date logoDeductionDate;
	
	//车辆上线日期
	private Date onlineDate;
	
	//车辆下线日期
	private Date offlineDate;
	
	//采购车款
	private Double buyingPrice;
	
	//采购税款
	private Double purchaseTax;
	
	//货箱费用
	private Double containerCost;
	
	//备注
	private String remark;
	
	//审核状态
	private Short approveStatus;
	
	//最近执行日期
	private Date latestExecutionDate;
	
	//线路性质
	private String lineProperty;
	
	//车牌号
	private String vehicleNo;
	
	/**
	 * vehicleNo is a separate field from vehiclePlateNo; the constructors set only vehiclePlateNo,
	 * so this stays null until setVehicleNo is called, and neither setter updates the other field.
	 */
	public String getVehicleNo() {
		return vehicleNo;
	}

	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

	/**
	 * Leaves every field declared in this class null; callers fill it through the setters.
	 */
	public Vehicle() {
		// 无参数构造函数
	}

	/**
	 * 用于查询
	 * 
	 * @param vehiclePlateNo
	 */
	public Vehicle(String vehiclePlateNo) {
		// Only the plate number is set, with owner, line and all other fields left null, so the
		// object carries a single value to match on.
		this.vehiclePlateNo = vehiclePlateNo;
	}

	/**
	 * 按标识ID和车牌号码构造
	 * 
	 * @param id
	 * @param vehiclePlateNo
	 */
	public Vehicle(String id, String vehiclePlateNo) {
		// The id is passed to the BaseEntity constructor first, since Java requires the super call
		// as the constructor's first statement, and the plate number is stored after it.
		super(id);
		this.vehiclePlateNo = vehiclePlateNo;
	}

	/**
	 * Returns the same VehicleOwner object that was set, not a copy, so changes made through the
	 * returned object show on this vehicle too.
	 */
	public VehicleOwner getVehicleOwner() {
		return vehicleOwner;
	}

	public void setVehicleOwner(VehicleOwner vehicleOwner) {
		this.vehicleOwner = vehicleOwner;
	}

	/**
	 * orgCode and orgName belong to the fleet's department and are kept apart from feeOrgCode and
	 * feeOrgName, the asset department; no accessor keeps the two pairs in step.
	 */
	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * Date is mutable and the field is returned directly, so a caller that changes the returned
	 * Date also changes this vehicle's purchase date; the same holds for every other Date accessor
	 * here.
	 */
	public Date getVehiclePurchaseDate() {
		return vehiclePurchaseDate;
	}

	public void setVehiclePurchaseDate(Date vehiclePurchaseDate) {
		this.vehiclePurchaseDate = vehiclePurchaseDate;
	}

	public String getVehicleBrand() {
		return vehicleBrand;
	}

	public void setVehicleBrand(String vehicleBrand) {
		this.vehicleBrand = vehicleBrand;
	}

	public String getEngineNo() {
		return engineNo;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public String getVehicleShelfNumber() {
		return vehicleShelfNumber;
	}

	public void setVehicleShelfNumber(String vehicleShelfNumber) {
		this.vehicleShelfNumber = vehicleShelfNumber;
	}

	public String getConfigureLevel() {
		return configureLevel;
	}

	public void setConfigureLevel(String configureLevel) {
		this.configureLevel = configureLevel;
	}

	/**
	 * Stored as given; nothing in this class increments or compares it.
	 */
	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

	public String getVehiclePlateNo() {
		return vehiclePlateNo;
	}

	public void setVehiclePlateNo(String vehiclePlateNo) {
		this.vehiclePlateNo = vehiclePlateNo;
	}

	/**
	 * Like vehicleOwner, the FictitiousLine object is shared with the caller rather than copied.
	 */
	public FictitiousLine getFictitiousLine() {
		return fictitiousLine;
	}

	public void setFictitiousLine(FictitiousLine fictitiousLine) {
		this.fictitiousLine = fictitiousLine;
	}

	public String getVehicleProperty() {
		return vehicleProperty;
	}

	public void setVehicleProperty(String vehicleProperty) {
		this.vehicleProperty = vehicleProperty;
	}

	public Double getVehicleTypeVolume() {
		return vehicleTypeVolume;
	}

	public void setVehicleTypeVolume(Double vehicleTypeVolume) {
		this.vehicleTypeVolume = vehicleTypeVolume;
	}

	/**
	 * The setters store the number unchanged, in the units the field comments give, and accept
	 * null, zero or negative values alike.
	 */
	public Double getVehicleWeight() {
		return vehicleWeight;
	}

	public void setVehicleWeight(Double vehicleWeight) {
		this.vehicleWeight = vehicleWeight;
	}

	public Double getVehicleLoad() {
		return vehicleLoad;
	}

	public void setVehicleLoad(Double vehicleLoad) {
		this.vehicleLoad = vehicleLoad;
	}

	public Double getFuelConsumption() {
		return fuelConsumption;
	}

	public void setFuelConsumption(Double fuelConsumption) {
		this.fuelConsumption = fuelConsumption;
	}

	public String getMotorFuelType() {
		return motorFuelType;
	}

	public void setMotorFuelType(String motorFuelType) {
		this.motorFuelType = motorFuelType;
	}

	/**
	 * length, wide and high hold the outer body size, kept apart from containerLength,
	 * containerWide and containerHigh for the cargo box; nothing here derives vehicleTypeVolume
	 * from either set, so it has to be set on its own.
	 */
	public Double getLength() {
		return length;
	}

	public void setLength(Double length) {
		this.length = length;
	}

	public Double getWide() {
		return wide;
	}

	public void setWide(Double wide) {
		this.wide = wide;
	}

	public Double getHigh() {
		return high;
	}

	public void setHigh(Double high) {
		this.high = high;
	}

	/**
	 * A Short holds at most 32767; a caller narrowing a larger int to Short before calling the
	 * setter gets a wrapped value.
	 */
	public Short getHorsepower() {
		return horsepower;
	}

	public void setHorsepower(Short horsepower) {
		this.horsepower = horsepower;
	}

	/**
	 * status is free text; nothing checks it against the enabled and disabled states named in the
	 * field comment, and the review state is kept separately in the Short approveStatus.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getCreatorCode() {
		return creatorCode;
	}

	public void setCreatorCode(String creatorCode) {
		this.creatorCode = creatorCode;
	}

	public String getCreatorOrgName() {
		return creatorOrgName;
	}

	public void setCreatorOrgName(String creatorOrgName) {
		this.creatorOrgName = creatorOrgName;
	}

	public String getCreatorOrgCode() {
		return creatorOrgCode;
	}

	public void setCreatorOrgCode(String creatorOrgCode) {
		this.creatorOrgCode = creatorOrgCode;
	}

	public String getFeeOrgName() {
		return feeOrgName;
	}

	public void setFeeOrgName(String feeOrgName) {
		this.feeOrgName = feeOrgName;
	}

	public String getFeeOrgCode() {
		return feeOrgCode;
	}

	public void setFeeOrgCode(String feeOrgCode) {
		this.feeOrgCode = feeOrgCode;
	}

	/**
	 * vehicleTypeId holds an identifier string and is set independently of vehicleType, so the two
	 * can disagree.
	 */
	public String getVehicleTypeId() {
		return vehicleTypeId;
	}

	public void setVehicleTypeId(String vehicleTypeId) {
		this.vehicleTypeId = vehicleTypeId;
	}

	public Double getContainerLength() {
		return containerLength;
	}

	public void setContainerLength(Double containerLength) {
		this.containerLength = containerLength;
	}

	public Double getContainerWide() {
		return containerWide;
	}

	public void setContainerWide(Double containerWide) {
		this.containerWide = containerWide;
	}

	public Double getContainerHigh() {
		return containerHigh;
	}

	public void setContainerHigh(Double containerHigh) {
		this.containerHigh = containerHigh;
	}

	public Boolean getVentureFundDeduction() {
		return ventureFundDeduction;
	}

	public void setVentureFundDeduction(Boolean ventureFundDeduction) {
		this.ventureFundDeduction = ventureFundDeduction;
	}

	/**
	 * Boolean rather than boolean, so null is a third state besides true and false, and unboxing a
	 * null value into a boolean throws NullPointerException.
	 */
	public Boolean getLogoNeeds() {
		return logoNeeds;
	}

	public void setLogoNeeds(Boolean logoNeeds) {
		this.logoNeeds = logoNeeds;
	}

	public Date getLogoDate() {
		return logoDate;
	}

	public void setLogoDate(Date logoDate) {
		this.logoDate = logoDate;
	}

	public Double getLogoCost() {
		return logoCost;
	}

	public void setLogoCost(Double logoCost) {
		this.logoCost = logoCost;
	}

	public Date getLogoDeductionDate() {
		return logoDeductionDate;
	}

	public void setLogoDeductionDate(Date logoDeductionDate) {
		this.logoDeductionDate = logoDeductionDate;
	}

	/**
	 * onlineDate and offlineDate are set independently; nothing checks that the offline date comes
	 * after the online date.
	 */
	public Date getOnlineDate() {
		return onlineDate;
	}

	public void setOnlineDate(Date onlineDate) {
		this.onlineDate = onlineDate;
	}

	public Date getOfflineDate() {
		return offlineDate;
	}

	public void setOfflineDate(Date offlineDate) {
		this.offlineDate = offlineDate;
	}

	/**
	 * buyingPrice, purchaseTax, containerCost and logoCost are separate Doubles; no total is
	 * derived from them in this class.
	 */
	public Double getBuyingPrice() {
		return buyingPrice;
	}

	public void setBuyingPrice(Double buyingPrice) {
		this.buyingPrice = buyingPrice;
	}

	public Double getPurchaseTax() {
		return purchaseTax;
	}

	public void setPurchaseTax(Double purchaseTax) {
		this.purchaseTax = purchaseTax;
	}

	public Double getContainerCost() {
		return containerCost;
	}

	public void setContainerCost(Double containerCost) {
		this.containerCost = containerCost;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * approveStatus is a Short code whose allowed values are not defined here; any Short, or null,
	 * is accepted.
	 */
	public Short getApproveStatus() {
		return approveStatus;
	}

	public void setApproveStatus(Short approveStatus) {
		this.approveStatus = approveStatus;
	}

	/**
	 * Set only through this setter; nothing in this class updates it when other fields change.
	 */
	public Date getLatestExecutionDate() {
		return latestExecutionDate;
	}

	public void setLatestExecutionDate(Date latestExecutionDate) {
		this.latestExecutionDate = latestExecutionDate;
	}

	/**
	 * Holds only an identifier string, not a linked object as vehicleOwner is, so whatever it
	 * refers to has to be looked up by callers.
	 */
	public String getBankAccountId() {
		return bankAccountId;
	}

	public void setBankAccountId(String bankAccountId) {
		this.bankAccountId = bankAccountId;
	}

	public String getLineProperty() {
		return lineProperty;
	}

	/**
	 * The last accessor pair; like the others it stores the string as given, with no check against
	 * a set of line types.
	 */
	public void setLineProperty(String lineProperty) {
		this.lineProperty = lineProperty;
	}
}
