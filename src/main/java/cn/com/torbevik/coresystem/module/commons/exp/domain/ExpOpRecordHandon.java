/*
 * Carries the data of one handover scan as a plain entity: it adds handover fields (staff,
 * weights, container, neighbouring stations, sign-off values, transit kind) to those inherited
 * from AbstractExpOpRecord. No logic links the fields: each getter returns what its setter last
 * stored. Any field may be null except the primitive itemInOutDiff, which defaults to false. The
 * static valueOf builds a fresh record and fills it field by field from another one, so callers
 * get a separate object whose own fields hold the same references as the source.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

/**
 * 交接单交接作业记录Entity类
 */

public class ExpOpRecordHandon extends AbstractExpOpRecord
{
	/**
	 * Fixed serial version for Java serialization; if this value changes, records serialized
	 * before the change no longer deserialize into this class.
	 */
	private static final long serialVersionUID = -8468253304715805558L;
	
	/**
	 *交接单类型  Ma差错交接
	 * */
	private String  handonType;

	/**
	 * 交接人工号
	 */
	private String empCode;

	/**
	 * 交接人姓名
	 */
	private String empName;

	/**
	 * 称重重量
	 */
	private Double weighWeight;

	/**
	 * 体积重量
	 */
	private Double volumeWeight;

	/**
	 * 交接条码
	 * 
	 * @deprecated
	 */
	@Deprecated
	private String handonId;

	/**
	 * 柜号
	 */
	private String containerNo;

	/**
	 * 上站(组织)编码
	 */
	private String previousOrgCode;

	/**
	 * 下站(组织)编码
	 */
	private String nextOrgCode;

	/**
	 * 签收次数
	 */
	private Integer deliverySeq;

	/**
	 * 签收总次数（签收操作代码第一次签收为5+签收次数，签收总次数相同，后续操作不算做同一单快件）
	 */
	private Integer siginoffOpCode;

	/**
	 * 第一次签收标志:最后签收时为：true,没有或前边签收时存在false
	 */
	private String fstSuccessSiginoff;

	/**
	 * 签收条码
	 */
	private String siginoffId;

	/**
	 * 入柜货物与交接量自动更新
	 */
	private boolean itemInOutDiff;
	
	/**
	 * 交接人电话
	 */
	private String empPhone;
	
	/**
	 * 交接了的网点所在城市
	 */
	private String orgCityName;
	
	/**
	 * 组织类型 =2(乐速退)的单据在插入扫描记录表时再查询一次运单信息后交接单情况
	 */
	private String orgType;
	/**
	 * 转运件出入库操作识别
	 * ==1(一级网点一级部到,二级网点二级部门)
	 * ==2(一级网点到二级网点,二级部门到一级网点)
	 * ==3(跨航空，铁路，公路)
	 */
	private String transitType;
	
	
	public String getOrgCityName() {
		return orgCityName;
	}

	public void setOrgCityName(String orgCityName) {
		this.orgCityName = orgCityName;
	}

	/**
	 * Stored as text; no method in this class interprets it, so any special handling of a value
	 * such as "2" must be done by callers.
	 */
	public String getOrgType() {
		return orgType;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}

	public String getEmpPhone() {
		return empPhone;
	}

	public void setEmpPhone(String empPhone) {
		this.empPhone = empPhone;
	}

	/**
	 * Primitive boolean, so unlike the boxed fields it is never null and starts as false; the
	 * accessor uses the get prefix rather than is, and valueOf copies it through that name.
	 */
	public boolean getItemInOutDiff()
	{
		return itemInOutDiff;
	}

	public void setItemInOutDiff(boolean itemInOutDiff)
	{
		this.itemInOutDiff = itemInOutDiff;
	}

	/**
	 * Boxed Integer that stays null until set; callers doing arithmetic on it must check for null
	 * first, since unboxing null throws NullPointerException.
	 */
	public Integer getDeliverySeq()
	{
		return deliverySeq;
	}

	public void setDeliverySeq(Integer deliverySeq)
	{
		this.deliverySeq = deliverySeq;
	}

	/**
	 * @return the 交接人工号
	 */
	public String getEmpCode()
	{
		return empCode;
	}

	public String getHandonType() {
		return handonType;
	}

	public void setHandonType(String handonType) {
		this.handonType = handonType;
	}

	/**
	 * @param empCode
	 *            the 交接人工号 to set
	 */
	public void setEmpCode(String empCode)
	{
		this.empCode = empCode;
	}

	/**
	 * @return the 交接人姓名
	 */
	public String getEmpName()
	{
		return empName;
	}

	/**
	 * @param empName
	 *            the 交接人姓名 to set
	 */
	public void setEmpName(String empName)
	{
		this.empName = empName;
	}

	/**
	 * @return the 称重重量
	 */
	public Double getWeighWeight()
	{
		return weighWeight;
	}

	/**
	 * @param weighWeight
	 *            the 称重重量 to set
	 */
	public void setWeighWeight(Double weighWeight)
	{
		this.weighWeight = weighWeight;
	}

	/**
	 * @return the 体积重量
	 */
	public Double getVolumeWeight()
	{
		return volumeWeight;
	}

	/**
	 * @param volumeWeight
	 *            the 体积重量 to set
	 */
	public void setVolumeWeight(Double volumeWeight)
	{
		this.volumeWeight = volumeWeight;
	}

	/**
	 * @return the 交接条码
	 * 
	 * @deprecated
	 */
	@Deprecated
	public String getHandonId()
	{
		// Deprecated but still kept in step: valueOf copies it, so a value set here survives
		// duplication.
		return handonId;
	}

	/**
	 * @param handonId
	 *            the 交接条码 to set
	 * 
	 * @deprecated
	 */
	@Deprecated
	public void setHandonId(String handonId)
	{
		this.handonId = handonId;
	}

	/**
	 * @return the 柜号
	 */
	public String getContainerNo()
	{
		return containerNo;
	}

	/**
	 * @param containerNo
	 *            the 柜号 to set
	 */
	public void setContainerNo(String containerNo)
	{
		this.containerNo = containerNo;
	}

	/**
	 * @return the 上站(组织)编码
	 */
	public String getPreviousOrgCode()
	{
		return previousOrgCode;
	}

	/**
	 * @param previousOrgCode
	 *            the 上站(组织)编码 to set
	 */
	public void setPreviousOrgCode(String previousOrgCode)
	{
		this.previousOrgCode = previousOrgCode;
	}

	/**
	 * @return the 下站(组织)编码
	 */
	public String getNextOrgCode()
	{
		return nextOrgCode;
	}

	/**
	 * @param nextOrgCode
	 *            the 下站(组织)编码 to set
	 */
	public void setNextOrgCode(String nextOrgCode)
	{
		this.nextOrgCode = nextOrgCode;
	}

	/**
	 * @return the 签收次数
	 */
	public Integer getSiginoffOpCode()
	{
		return siginoffOpCode;
	}

	/**
	 * @param siginoffOpCode
	 *            the 签收次数 to set
	 */
	public void setSiginoffOpCode(Integer siginoffOpCode)
	{
		this.siginoffOpCode = siginoffOpCode;
	}

	/**
	 * @return the 第一次签收标志:最后签收时为：true,没有或前边签收时存在false
	 */
	public String getFstSuccessSiginoff()
	{
		// The flag is a String, not a boolean, so callers compare text such as "true" and must
		// handle null for records where it was never set.
		return fstSuccessSiginoff;
	}

	/**
	 * @param fstSuccessSiginoff
	 *            the 第一次签收标志:最后签收时为：true,没有或前边签收时存在false to set
	 */
	public void setFstSuccessSiginoff(String fstSuccessSiginoff)
	{
		this.fstSuccessSiginoff = fstSuccessSiginoff;
	}

	/**
	 * @return the 签收条码
	 */
	public String getSiginoffId()
	{
		return siginoffId;
	}

	/**
	 * @param siginoffId
	 *            the 签收条码 to set
	 */
	public void setSiginoffId(String siginoffId)
	{
		this.siginoffId = siginoffId;
	}

	/**
	 * Held as text; the field note lists codes 1 to 3, but nothing here checks the value, so any
	 * string is accepted.
	 */
	public String getTransitType() {
		return transitType;
	}

	public void setTransitType(String transitType) {
		this.transitType = transitType;
	}

	/**
	 * 获取操作具体信息
	 * 
	 * @param recordOrig
	 * @return
	 */
	public static ExpOpRecordHandon valueOf(ExpOpRecordHandon recordOrig)
	{
		// The new instance is made before the null check, so a null source yields an empty record
		// with null references and itemInOutDiff false, never a null result.
		ExpOpRecordHandon recordDest = new ExpOpRecordHandon();
		if (null != recordOrig)
		{
			// Inherited fields come first through the base accessors; only those listed here carry
			// over, and any other base field keeps the new instance's default.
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
			// From here the class's own fields are copied; each of the eighteen declared in this
			// class appears once, so a field added later must be added here too or copies will
			// lose it.
			recordDest.setHandonType(recordOrig.getHandonType());
			recordDest.setEmpCode(recordOrig.getEmpCode());
			recordDest.setEmpName(recordOrig.getEmpName());
			recordDest.setWeighWeight(recordOrig.getWeighWeight());
			recordDest.setVolumeWeight(recordOrig.getVolumeWeight());
			recordDest.setHandonId(recordOrig.getHandonId());
			recordDest.setContainerNo(recordOrig.getContainerNo());
			recordDest.setPreviousOrgCode(recordOrig.getPreviousOrgCode());
			recordDest.setNextOrgCode(recordOrig.getNextOrgCode());
			recordDest.setSiginoffOpCode(recordOrig.getSiginoffOpCode());
			recordDest.setSiginoffId(recordOrig.getSiginoffId());
			recordDest.setFstSuccessSiginoff(recordOrig
					.getFstSuccessSiginoff());
			recordDest.setEmpPhone(recordOrig.getEmpPhone());
			recordDest.setOrgCityName(recordOrig.getOrgCityName());
			recordDest.setOrgType(recordOrig.getOrgType());
			recordDest.setTransitType(recordOrig.getTransitType());
			recordDest.setItemInOutDiff(recordOrig.getItemInOutDiff());
			recordDest.setDeliverySeq(recordOrig.getDeliverySeq());
		}
		// The result shares the source's field objects; because this class's own fields are
		// Strings, Integers and Doubles, which are immutable, calling a setter on either record
		// leaves the other unchanged.
		return recordDest;
	}

}
