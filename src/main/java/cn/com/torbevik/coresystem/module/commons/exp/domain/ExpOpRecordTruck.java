/*
 * Holds a truck-related operation record: the shared record fields inherited from
 * AbstractExpOpRecord, plus volume, line, vehicle, driver, seal, next-organization and card-swipe
 * details. Apart from plain accessors, the static valueOf builds a new instance by copying fields
 * from an existing one, so a caller gets a separate record without changing the source object. The
 * only class-level state is two string constants.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

public class ExpOpRecordTruck extends AbstractExpOpRecord{

	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 5653821413160642721L;
	
	/**
	 * String codes "1" and "0" for overtime and normal. No method here compares against them, and
	 * as String values they must be compared with equals rather than ==.
	 */
	public static final String TURCK_OVERTIME = "1";
	public static final String TURCK_NORMAL = "0";
	
	/** 体积 */
	private Double volume;
	/** 线路号 */
	private String lineNo;
	/** 车牌号 */
	private String vehiclePlateNo;
	/** 司机 */
	private String driverNo;
	/** 中门铅封号 */
	private String midGateSealNo;
	/** 后门铅封号 */
	private String backGateSealNo;
	/** 铅封状态 */
	private String sealStatus;
	/** 铅封损坏原因 */
	private String sealBreakReason;
	/** 下一部地址码 */
	private String nextOrgCode;
	
	/*** 超时标识 */
	private String otFlag;
	
	/** 是否查询 */
	private String queryFlag;
	
	/**  卡id */
	private String cardId;
	
	/**  卡刷卡类型  1或者空为登车刷卡 2为理货刷卡*/
	private String cardSwingType;

	public String getCardSwingType() {
		return cardSwingType;
	}

	public void setCardSwingType(String cardSwingType) {
		this.cardSwingType = cardSwingType;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getQueryFlag() {
		return queryFlag;
	}

	public void setQueryFlag(String queryFlag) {
		this.queryFlag = queryFlag;
	}

	public String getLineNo() {
		return lineNo;
	}

	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

	public String getVehiclePlateNo() {
		return vehiclePlateNo;
	}

	public void setVehiclePlateNo(String vehiclePlateNo) {
		this.vehiclePlateNo = vehiclePlateNo;
	}

	public String getDriverNo() {
		return driverNo;
	}

	public void setDriverNo(String driverNo) {
		this.driverNo = driverNo;
	}

	public String getMidGateSealNo() {
		return midGateSealNo;
	}

	public void setMidGateSealNo(String midGateSealNo) {
		this.midGateSealNo = midGateSealNo;
	}

	public String getBackGateSealNo() {
		return backGateSealNo;
	}

	public void setBackGateSealNo(String backGateSealNo) {
		this.backGateSealNo = backGateSealNo;
	}

	public String getSealStatus() {
		return sealStatus;
	}

	public void setSealStatus(String sealStatus) {
		this.sealStatus = sealStatus;
	}

	public String getSealBreakReason() {
		return sealBreakReason;
	}

	public void setSealBreakReason(String sealBreakReason) {
		this.sealBreakReason = sealBreakReason;
	}

	public Double getVolume() {
		return volume;
	}

	public void setVolume(Double volume) {
		this.volume = volume;
	}

	public String getNextOrgCode() {
		return nextOrgCode;
	}

	public void setNextOrgCode(String nextOrgCode) {
		this.nextOrgCode = nextOrgCode;
	}

	public String getOtFlag() {
		return otFlag;
	}

	public void setOtFlag(String otFlag) {
		this.otFlag = otFlag;
	}
	
	/**
	 * Returns a new record and never null. For a null argument every field keeps its default;
	 * otherwise inherited and truck fields are copied one by one through their accessors.
	 * queryFlag, cardId and cardSwingType are not among the copied fields, so they stay null in
	 * the result. A field added to this class or its parent needs its own line here to be carried
	 * over.
	 */
	public static ExpOpRecordTruck valueOf(ExpOpRecordTruck recordOrig) {
		ExpOpRecordTruck recordDest = new ExpOpRecordTruck();
		if (null != recordOrig) {
			// Inherited fields from AbstractExpOpRecord, copied in this order: waybill and type,
			// quantity and fees, organization, operation and route codes, statuses, then create
			// and modify audit data.
			recordDest.setWaybillNo(recordOrig.getWaybillNo());
			recordDest.setExpType(recordOrig.getExpType());
			recordDest.setPkgQty(recordOrig.getPkgQty());
			recordDest.setFeeFlag(recordOrig.getFeeFlag());
			recordDest.setFeeAmt(recordOrig.getFeeAmt());
			recordDest.setOrgCode(recordOrig.getOrgCode());
			recordDest.setOpOrgType(recordOrig.getOpOrgType());
			recordDest.setFrequencyNo(recordOrig.getFrequencyNo());
			recordDest.setOpCode(recordOrig.getOpCode());
			recordDest.setAuxOpCode(recordOrig.getAuxOpCode());
			recordDest.setRouteCode(recordOrig.getRouteCode());
			recordDest.setAuxRouteCode(recordOrig.getAuxRouteCode());
			recordDest.setStatus(recordOrig.getStatus());
			recordDest.setTransferStatus(recordOrig.getTransferStatus());
			recordDest.setTraceStatus(recordOrig.getTraceStatus());
			recordDest.setUploadTime(recordOrig.getUploadTime());
			recordDest.setCreateTime(recordOrig.getCreateTime());
			recordDest.setCreateUserCode(recordOrig.getCreateUserCode());
			recordDest.setCreateUserName(recordOrig.getCreateUserName());
			recordDest.setCreateOrgCode(recordOrig.getCreateOrgCode());
			recordDest.setCreateTerminal(recordOrig.getCreateTerminal());
			recordDest.setDeviceType(recordOrig.getDeviceType());
			recordDest.setRemark(recordOrig.getRemark());
			recordDest.setRefId(recordOrig.getRefId());
			recordDest.setModifyTime(recordOrig.getModifyTime());
			recordDest.setModifyUserCode(recordOrig.getModifyUserCode());
			recordDest.setModifyUserName(recordOrig.getModifyUserName());
			recordDest.setModifyOrgCode(recordOrig.getModifyOrgCode());
			recordDest.setModifyTerminal(recordOrig.getModifyTerminal());
			// Truck-specific fields declared in this class.
			recordDest.setVolume(recordOrig.getVolume());
			recordDest.setLineNo(recordOrig.getLineNo());
			recordDest.setVehiclePlateNo(recordOrig.getVehiclePlateNo());
			recordDest.setDriverNo(recordOrig.getDriverNo());
			recordDest.setMidGateSealNo(recordOrig.getMidGateSealNo());
			recordDest.setBackGateSealNo(recordOrig.getBackGateSealNo());
			recordDest.setSealStatus(recordOrig.getSealStatus());
			recordDest.setSealBreakReason(recordOrig.getSealBreakReason());
			recordDest.setNextOrgCode(recordOrig.getNextOrgCode());
			recordDest.setOtFlag(recordOrig.getOtFlag());
		}
		return recordDest;
	}
}
