package cn.com.torbevik.coresystem.module.logic.motmonitoring.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * Entity holding one bundle's measured and system-recorded quantity, weight and volume, together
 * with the line totals and cost shares derived from them. All fields are boxed wrappers, so every
 * getter can return null until its setter is called, and callers that unbox must check first.
 */
public class TrackWeight extends BaseEntity {
	/**
	 * Fixed serial version so serialized instances keep deserializing while the field list stays
	 * compatible; change it only when the serialized form is meant to break.
	 */
	private static final long serialVersionUID = -1867612666440588235L;

	/** 基本属性 - 标识ID. */
	private String trackId;

	/** 捆包来源营业部. */
	private String startOrgName;

	/** 捆包来源营业部编码. */
	private String startOrgCode;

	/** 目的营业部. */
	private String endOrgName;

	/** 目的营业部编码. */
	private String endOrgCode;

	/** 实际里程. */
	private Double actualLength;
	
	/** 捆包实测件数. */
	private Integer quantity;
	
	/** 捆包实测重量. */
	private Double weight;
	
	/** 捆包实测体积. */
	private Double volume;

	/** 捆包系统件数. */
	private Integer quantitySys;
	
	/** 捆包系统重量. */
	private Double weightSys; 

	/** 捆包系统体积. */
	private Double volumeSys;
	
	/** 捆包重量是否有值. */
	private Boolean weightGet; 
	
	/** 捆包件数是否有值. */
	private Boolean quantityGet; 
	
	/** 捆包体积是否有值. */
	private Boolean volumeGet; 

	/** 捆包吨公里. */
	private Double tonKilometer;
	
	/** 线路_支线总重量. */
	private Long commandLineWeight; 
	
	/** 线路_支线总件数. */
	private Long commandLineQuantity;

	/** 线路_支线总吨公里. */
	private Long commandLineTonKilometer;

	/** 吨公里占比. */
	private Double tonKilometerPercent;

	/** 线路承包成本. */
	private Double commandLineCost;
	
	/** 过称皮重分摊成本. */
	private Double weightingShareCost;
	
	/** 落地配分摊成本. */
	private Double transferShareCost;

	/** 记录状态. */
	private Short status;

	/** 创建时间. */
	private Date createTime;

	/** 来源族.  */
	private Short orders;

	/**
	 * Method getTrackId
	 * 
	 * @return the trackId
	 */
	public String getTrackId() {
		// The identifier kept here is separate from any id held by BaseEntity; the two are never
		// synchronized by this class.
		return trackId;
	}

	/**
	 * Method setTrackId
	 * 
	 * @param trackId
	 *            the trackId to set
	 */
	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	/**
	 * Method getStartOrgName
	 * 
	 * @return the startOrgName
	 */
	public String getStartOrgName() {
		return startOrgName;
	}

	/**
	 * Method setStartOrgName
	 * 
	 * @param startOrgName
	 *            the startOrgName to set
	 */
	public void setStartOrgName(String startOrgName) {
		this.startOrgName = startOrgName;
	}

	/**
	 * Method getStartOrgCode
	 * 
	 * @return the startOrgCode
	 */
	public String getStartOrgCode() {
		return startOrgCode;
	}

	/**
	 * Method setStartOrgCode
	 * 
	 * @param startOrgCode
	 *            the startOrgCode to set
	 */
	public void setStartOrgCode(String startOrgCode) {
		this.startOrgCode = startOrgCode;
	}

	/**
	 * Method getEndOrgName
	 * 
	 * @return the endOrgName
	 */
	public String getEndOrgName() {
		return endOrgName;
	}

	/**
	 * Method setEndOrgName
	 * 
	 * @param endOrgName
	 *            the endOrgName to set
	 */
	public void setEndOrgName(String endOrgName) {
		this.endOrgName = endOrgName;
	}

	/**
	 * Method getEndOrgCode
	 * 
	 * @return the endOrgCode
	 */
	public String getEndOrgCode() {
		return endOrgCode;
	}

	/**
	 * Method setEndOrgCode
	 * 
	 * @param endOrgCode
	 *            the endOrgCode to set
	 */
	public void setEndOrgCode(String endOrgCode) {
		this.endOrgCode = endOrgCode;
	}

	/**
	 * Method getActualLength
	 * 
	 * @return the actualLength
	 */
	public Double getActualLength() {
		return actualLength;
	}

	/**
	 * Method setActualLength
	 * 
	 * @param actualLength
	 *            the actualLength to set
	 */
	public void setActualLength(Double actualLength) {
		this.actualLength = actualLength;
	}

	/**
	 * Method getQuantity
	 * 
	 * @return the quantity
	 */
	public Integer getQuantity() {
		return quantity;
	}

	/**
	 * Method setQuantity
	 * 
	 * @param quantity
	 *            the quantity to set
	 */
	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	/**
	 * Method getWeight
	 * 
	 * @return the weight
	 */
	public Double getWeight() {
		return weight;
	}

	/**
	 * Method setWeight
	 * 
	 * @param weight
	 *            the weight to set
	 */
	public void setWeight(Double weight) {
		this.weight = weight;
	}

	/**
	 * Method getVolume
	 * 
	 * @return the volume
	 */
	public Double getVolume() {
		return volume;
	}

	/**
	 * Method setVolume
	 * 
	 * @param volume
	 *            the volume to set
	 */
	public void setVolume(Double volume) {
		this.volume = volume;
	}

	/**
	 * Method getTonKilometer
	 * 
	 * @return the tonKilometer
	 */
	public Double getTonKilometer() {
		// Stored as supplied, never recomputed from weight and actualLength here, so it goes stale
		// if either of those is changed afterwards without resetting this value.
		return tonKilometer;
	}

	/**
	 * Method setTonKilometer
	 * 
	 * @param tonKilometer
	 *            the tonKilometer to set
	 */
	public void setTonKilometer(Double tonKilometer) {
		this.tonKilometer = tonKilometer;
	}

	/**
	 * Method getCommandLineWeight
	 * 
	 * @return the commandLineWeight
	 */
	public Long getCommandLineWeight() {
		// The line totals use Long while the per-bundle values use Double, so totals assigned from
		// fractional sums lose their fraction at the caller.
		return commandLineWeight;
	}

	/**
	 * Method setCommandLineWeight
	 * 
	 * @param commandLineWeight
	 *            the commandLineWeight to set
	 */
	public void setCommandLineWeight(Long commandLineWeight) {
		this.commandLineWeight = commandLineWeight;
	}

	/**
	 * Method getCommandLineQuantity
	 * 
	 * @return the commandLineQuantity
	 */
	public Long getCommandLineQuantity() {
		return commandLineQuantity;
	}

	/**
	 * Method setCommandLineQuantity
	 * 
	 * @param commandLineQuantity
	 *            the commandLineQuantity to set
	 */
	public void setCommandLineQuantity(Long commandLineQuantity) {
		this.commandLineQuantity = commandLineQuantity;
	}

	/**
	 * Method getCommandLineTonKilometer
	 * 
	 * @return the commandLineTonKilometer
	 */
	public Long getCommandLineTonKilometer() {
		// Long total that a ton-kilometer percentage would be divided against; a zero or null
		// value here leaves no valid ratio, so callers must guard before dividing.
		return commandLineTonKilometer;
	}

	/**
	 * Method setCommandLineTonKilometer
	 * 
	 * @param commandLineTonKilometer
	 *            the commandLineTonKilometer to set
	 */
	public void setCommandLineTonKilometer(Long commandLineTonKilometer) {
		this.commandLineTonKilometer = commandLineTonKilometer;
	}

	/**
	 * Method getTonKilometerPercent
	 * 
	 * @return the tonKilometerPercent
	 */
	public Double getTonKilometerPercent() {
		// Plain stored value with no range check; nothing here forces it into 0 to 1 or 0 to 100,
		// so the scale is whatever the caller used.
		return tonKilometerPercent;
	}

	/**
	 * Method setTonKilometerPercent
	 * 
	 * @param tonKilometerPercent
	 *            the tonKilometerPercent to set
	 */
	public void setTonKilometerPercent(Double tonKilometerPercent) {
		this.tonKilometerPercent = tonKilometerPercent;
	}

	/**
	 * Method getCommandLineCost
	 * 
	 * @return the commandLineCost
	 */
	public Double getCommandLineCost() {
		return commandLineCost;
	}

	/**
	 * Method setCommandLineCost
	 * 
	 * @param commandLineCost
	 *            the commandLineCost to set
	 */
	public void setCommandLineCost(Double commandLineCost) {
		this.commandLineCost = commandLineCost;
	}

	/**
	 * Method getWeightingShareCost
	 * 
	 * @return the weightingShareCost
	 */
	public Double getWeightingShareCost() {
		return weightingShareCost;
	}

	/**
	 * Method setWeightingShareCost
	 * 
	 * @param weightingShareCost
	 *            the weightingShareCost to set
	 */
	public void setWeightingShareCost(Double weightingShareCost) {
		this.weightingShareCost = weightingShareCost;
	}

	/**
	 * Method getTransferShareCost
	 * 
	 * @return the transferShareCost
	 */
	public Double getTransferShareCost() {
		return transferShareCost;
	}

	/**
	 * Method setTransferShareCost
	 * 
	 * @param transferShareCost
	 *            the transferShareCost to set
	 */
	public void setTransferShareCost(Double transferShareCost) {
		this.transferShareCost = transferShareCost;
	}

	/**
	 * Method getStatus
	 * 
	 * @return the status
	 */
	public Short getStatus() {
		// Record status as a boxed Short; null means unset, not a default status.
		return status;
	}

	/**
	 * Method setStatus
	 * 
	 * @param status
	 *            the status to set
	 */
	public void setStatus(Short status) {
		this.status = status;
	}

	/**
	 * Method getCreateTime
	 * 
	 * @return the createTime
	 */
	public Date getCreateTime() {
		// The Date reference is returned directly, so mutating it also changes this entity's
		// state.
		return createTime;
	}

	/**
	 * Method setCreateTime
	 * 
	 * @param createTime
	 *            the createTime to set
	 */
	public void setCreateTime(Date createTime) {
		// Keeps the caller's Date reference rather than a copy, so later changes to that object
		// show through here.
		this.createTime = createTime;
	}

	/**
	 * Method getOrders
	 * 
	 * @return the orders
	 */
	public Short getOrders() {
		// Boxed Short, so callers comparing values should use equals rather than == outside the
		// small cached range.
		return orders;
	}

	/**
	 * Method setOrders
	 * 
	 * @param orders
	 *            the orders to set
	 */
	public void setOrders(Short orders) {
		this.orders = orders;
	}

	/**
	 * Flag meant to say whether a measured weight is present; it is set independently and is never
	 * derived from weight being non-null, so the two can disagree.
	 */
	public Boolean getWeightGet() {
		return weightGet;
	}

	public void setWeightGet(Boolean weightGet) {
		this.weightGet = weightGet;
	}

	/**
	 * Independent flag, never tied to whether quantity holds a value.
	 */
	public Boolean getQuantityGet() {
		return quantityGet;
	}

	public void setQuantityGet(Boolean quantityGet) {
		this.quantityGet = quantityGet;
	}

	/**
	 * Independent flag, never tied to whether volume holds a value.
	 */
	public Boolean getVolumeGet() {
		return volumeGet;
	}

	public void setVolumeGet(Boolean volumeGet) {
		this.volumeGet = volumeGet;
	}

	/**
	 * System-recorded count, kept beside the measured quantity so the two can be compared; neither
	 * one overwrites the other.
	 */
	public Integer getQuantitySys() {
		return quantitySys;
	}

	public void setQuantitySys(Integer quantitySys) {
		this.quantitySys = quantitySys;
	}

	public Double getWeightSys() {
		return weightSys;
	}

	public void setWeightSys(Double weightSys) {
		this.weightSys = weightSys;
	}

	public Double getVolumeSys() {
		return volumeSys;
	}

	public void setVolumeSys(Double volumeSys) {
		this.volumeSys = volumeSys;
	}
}
