/*
 * Holds one record of a vehicle's fields as a serializable entity whose accessors store and return
 * values unchanged, with no validation or derived values. It repeats every data field of Vehicle
 * under the same name and type and adds vehicleId. In place of Vehicle's vehicleOwner and
 * fictitiousLine object references, it holds the String ids vehicleOwnerId and fictitiousLineId.
 * Unlike Vehicle and VehicleForBill, it does not implement ISynchronize. All fields start null
 * because all are boxed or reference types.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import java.util.Date;

/**
 * A pending or past version of a vehicle: the vehicle fields, with owner and fictitious line held by id.
 */
public class VehicleHistory extends BaseEntity {

	/**
	 * Fixed at 1L and compared when a stream is read. A different value makes records serialized
	 * earlier fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Id of the vehicle this record belongs to, kept as a String. Nothing here checks that such a
	 * vehicle exists or stops several records from sharing the same value.
	 */
	private String vehicleId;
	/**
	 * Owner and line are kept as ids, so a by-name property copy between Vehicle and
	 * VehicleHistory leaves these two fields untouched. It also leaves Vehicle's vehicleOwner and
	 * fictitiousLine untouched, so mapping them needs separate code.
	 */
	private String vehicleOwnerId;
	private String fictitiousLineId;
	/**
	 * orgName and orgCode are set independently, as are feeOrgName and feeOrgCode. Nothing checks
	 * that a name matches its code.
	 */
	private String orgName;
	private String orgCode;
	private String feeOrgName;
	private String feeOrgCode;
	/**
	 * vehiclePlateNo and vehicleNo are separate fields, and setting one leaves the other as it
	 * was.
	 */
	private String vehiclePlateNo;
	private Date vehiclePurchaseDate;
	private String vehicleBrand;
	private String engineNo;
	private String vehicleShelfNumber;
	private String configureLevel;
	private String vehicleProperty;
	/**
	 * status is free text, while approveStatus is a Short code. Each has its own setter, and
	 * neither changes the other.
	 */
	private String status;
	/**
	 * Boxed Long, stored as given. It changes only through setVersionNo, so this record keeps the
	 * version it was given even when the Vehicle's own versionNo later moves on.
	 */
	private Long versionNo;
	/**
	 * Boxed Double, null when unset. Arithmetic that unboxes a null measurement throws
	 * NullPointerException.
	 */
	private Double vehicleTypeVolume;
	private Double vehicleWeight;
	private Double vehicleLoad;
	private Double fuelConsumption;
	private String motorFuelType;
	/**
	 * The outer dimensions here and containerLength, containerWide and containerHigh are
	 * independent. None is computed from another.
	 */
	private Double length;
	private Double wide;
	private Double high;
	/**
	 * Short range is -32768 to 32767, so 40000 needs a cast, and the cast wraps it to -25536.
	 */
	private Short horsepower;
	private String vehicleType;
	private String bankAccountId;
	/**
	 * vehicleTypeId and vehicleType are stored apart, with no lookup between them.
	 */
	private String vehicleTypeId;
	private Double containerLength;
	private Double containerWide;
	private Double containerHigh;
	/**
	 * Boolean with three states: null, true and false. Unboxing a null value in a condition throws
	 * NullPointerException, and the same holds for logoNeeds.
	 */
	private Boolean ventureFundDeduction;
	private Boolean logoNeeds;
	/**
	 * The logo date, cost and deduction date keep their values whatever logoNeeds holds. Nothing
	 * clears them when it is false.
	 */
	private Date logoDate;
	private Double logoCost;
	private Date logoDeductionDate;
	/**
	 * setOnlineDate and setOfflineDate keep the Date object passed in, so a caller that later
	 * changes that object also changes this record. No order between the two dates is enforced.
	 */
	private Date onlineDate;
	private Date offlineDate;
	/**
	 * The purchase amounts are independent Double values. No tax or total is derived from them
	 * here.
	 */
	private Double buyingPrice;
	private Double purchaseTax;
	private Double containerCost;
	private String remark;
	/**
	 * Approval code read by motbasedata.common.ApproveStatus.getDesc, which returns null for null
	 * or an unknown code. The description is therefore null while this field is unset.
	 */
	private Short approveStatus;
	private String lineProperty;
	private String vehicleNo;
	private String vehicleModel;
	private String engineModel;
	private Double emission;
	/**
	 * power is a boxed Double and horsepower a boxed Short. Neither is derived from the other.
	 */
	private Double power;

	public String getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getVehicleOwnerId() {
		return vehicleOwnerId;
	}

	public void setVehicleOwnerId(String vehicleOwnerId) {
		this.vehicleOwnerId = vehicleOwnerId;
	}

	public String getFictitiousLineId() {
		return fictitiousLineId;
	}

	public void setFictitiousLineId(String fictitiousLineId) {
		this.fictitiousLineId = fictitiousLineId;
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

	public String getVehiclePlateNo() {
		return vehiclePlateNo;
	}

	public void setVehiclePlateNo(String vehiclePlateNo) {
		this.vehiclePlateNo = vehiclePlateNo;
	}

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

	public String getVehicleProperty() {
		return vehicleProperty;
	}

	public void setVehicleProperty(String vehicleProperty) {
		this.vehicleProperty = vehicleProperty;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

	public Double getVehicleTypeVolume() {
		return vehicleTypeVolume;
	}

	public void setVehicleTypeVolume(Double vehicleTypeVolume) {
		this.vehicleTypeVolume = vehicleTypeVolume;
	}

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

	public Short getHorsepower() {
		return horsepower;
	}

	public void setHorsepower(Short horsepower) {
		this.horsepower = horsepower;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	public String getBankAccountId() {
		return bankAccountId;
	}

	public void setBankAccountId(String bankAccountId) {
		this.bankAccountId = bankAccountId;
	}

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

	public Short getApproveStatus() {
		return approveStatus;
	}

	public void setApproveStatus(Short approveStatus) {
		this.approveStatus = approveStatus;
	}

	public String getLineProperty() {
		return lineProperty;
	}

	public void setLineProperty(String lineProperty) {
		this.lineProperty = lineProperty;
	}

	public String getVehicleNo() {
		return vehicleNo;
	}

	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

	public String getVehicleModel() {
		return vehicleModel;
	}

	public void setVehicleModel(String vehicleModel) {
		this.vehicleModel = vehicleModel;
	}

	public String getEngineModel() {
		return engineModel;
	}

	public void setEngineModel(String engineModel) {
		this.engineModel = engineModel;
	}

	public Double getEmission() {
		return emission;
	}

	public void setEmission(Double emission) {
		this.emission = emission;
	}

	public Double getPower() {
		return power;
	}

	public void setPower(Double power) {
		this.power = power;
	}

}
