package cn.com.torbevik.coresystem.module.commons.exp.domain;

import java.util.Date;

/**
 * 装柜作业记录Entity类
 */

public class ExpOpRecordContainer extends AbstractExpOpRecord
{
	private static final long serialVersionUID = -6123974590650451121L;

	/**
	 * 快件内容代码D:文件Q:物品
	 */
	private String expressContentCode;

	/**
	 * 快件有效性代码Y:有效N:无效
	 */
	private String effectiveTypeCode;

	/**
	 * 运输类别代码A：特快，B :经济
	 */
	private String transportTypeCode;

	/**
	 * 称重重量
	 */
	private Double weighWeight;

	/**
	 * 录入重量
	 */
	private Double inputWeight;

	/**
	 * 包裹长度
	 */
	private Double pkgLength;

	/**
	 * 包裹宽度
	 */
	private Double pkgWidth;

	/**
	 * 包裹高度
	 */
	private Double pkgHeight;

	/**
	 * 体积重量
	 */
	private Double volumeWeight;

	/**
	 * 原寄地(组织)编码
	 */
	private String sourceOrgCode;

	/**
	 * 目的地(组织)编码
	 */
	private String desOrgCode;

	/**
	 * 柜号
	 */
	private String containerNo;

	/**
	 * 线路编号
	 */
	private String lineNo;

	/**
	 * 上站(组织)编码
	 */
	private String previousOrgCode;

	/**
	 * 下站(组织)编码
	 */
	private String nextOrgCode;

	/**
	 * 线路班次编码
	 */
	private String lineFrequencyNo;

	/**
	 * 车牌号码
	 */
	private String vehiclePlateNo;

	/**
	 * 装卸车标识
	 */
	private String ioType;

	/**
	 * 计费源发点
	 */
	private String billSourceOrgCode;

	/**
	 * 计费重量
	 */
	private Double feeWeight;

	/**
	 * 出柜标志： T:出库、F：未出库
	 */
	private String inOutFlag;

	/**
	 * 出柜时间
	 */
	private Date outTime;

	/**
	 * 业务扫描更新响应参数：目的省份、满足各操作产品和异常情况； 选项：KH、KT、KHF、KTF、LZH、SN、FZH、ZZH
	 * 类型：文本 KH：快件已从始发省出库，正在运往目的省； KT：快件已从始发省出库，到达快递转运中心； KHF：快件已从途经省出库，继续运往目的省；
	 * KTF：快件已从途经省出库，到达目的省； LZH：快件正由末级网点交接，进行投递时扫描； SN：收货异常； FZH：分拣中心应到未到；
	 * ZZH：派件网点应到未到；
	 */
	private String destationNo;

	/**
	 * 入柜货物与交接量自动更新
	 */
	private boolean itemInOutDiff;

	/**
	 * 快件状态参数：查询地点标识
	 */
	private String queryFlag;
	
	/**
	 * 退件标志
	 */
	private String returnPart;
	
	/**
	 * 删除明细的标志
	 */
	private String delPackageFlag;
	
	/**
	 * 是否转包
	 */
	private String type;

	
	/**
	 * 线路
	 */
	private String line;
		
	/**
	 * 维修代码
	 */
	private String repairCode;
	
	/**
	 *网点条码 
	 * */
	private String PDA_NO;
	
	/**
	 * 格口信息
	 */
	private  String lattice;
	
	/**
	 * 大头笔信息
	 * */
	private String datoubi;
	
	/**
	 * 目的中心
	 */
	private String destCenter;
	
	/**
	 * 分拣标志
	 */
	private String sortingFlag;

	public String getSortingFlag() {
		return sortingFlag;
	}

	public void setSortingFlag(String sortingFlag) {
		this.sortingFlag = sortingFlag;
	}

	/**
	 * These overrides store the value in this class's own field, so the parent's getter and setter
	 * for the same name are not used for this record type.
	 */
	@Override
	public String getDatoubi() {
		return datoubi;
	}

	@Override
	public void setDatoubi(String datoubi) {
		this.datoubi = datoubi;
	}

	@Override
	public String getDestCenter() {
		return destCenter;
	}

	@Override
	public void setDestCenter(String destCenter) {
		this.destCenter = destCenter;
	}

	@Override
	public String getLattice() {
		return lattice;
	}

	@Override
	public void setLattice(String lattice) {
		this.lattice = lattice;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public String getPDA_NO() {
		return PDA_NO;
	}

	@Override
	public void setPDA_NO(String pDA_NO) {
		PDA_NO = pDA_NO;
	}

	@Override
	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String getLine() {
		return line;
	}

	@Override
	public void setLine(String line) {
		this.line = line;
	}

	@Override
	public String getRepairCode() {
		return repairCode;
	}

	@Override
	public void setRepairCode(String repairCode) {
		this.repairCode = repairCode;
	}

	public String getReturnPart() {
		return returnPart;
	}
	
	public String getDelPackageFlag() {
		return delPackageFlag;
	}

	public void setDelPackageFlag(String delPackageFlag) {
		this.delPackageFlag = delPackageFlag;
	}

	public void setReturnPart(String returnPart) {
		this.returnPart = returnPart;
	}

	public String getDestationNo()
	{
		return destationNo;
	}

	public void setDestationNo(String destationNo)
	{
		this.destationNo = destationNo;
	}

	public String getQueryFlag()
	{
		return queryFlag;
	}

	public void setQueryFlag(String queryFlag)
	{
		this.queryFlag = queryFlag;
	}

	/**
	 * The field is a primitive boolean, so it reads false until it is set and can never be null.
	 */
	public boolean getItemInOutDiff()
	{
		return itemInOutDiff;
	}

	public void setItemInOutDiff(boolean itemInOutDiff)
	{
		this.itemInOutDiff = itemInOutDiff;
	}

	public String getBillSourceOrgCode()
	{
		return billSourceOrgCode;
	}

	public void setBillSourceOrgCode(String billSourceOrgCode)
	{
		this.billSourceOrgCode = billSourceOrgCode;
	}

	public Double getFeeWeight()
	{
		return feeWeight;
	}

	public void setFeeWeight(Double feeWeight)
	{
		this.feeWeight = feeWeight;
	}

	public String getInOutFlag()
	{
		return inOutFlag;
	}

	public void setInOutFlag(String inOutFlag)
	{
		this.inOutFlag = inOutFlag;
	}

	public Date getOutTime()
	{
		return outTime;
	}

	public void setOutTime(Date outTime)
	{
		this.outTime = outTime;
	}

	/**
	 * This returns the class's serialization id. Changing that constant makes serialized forms
	 * written earlier unreadable.
	 */
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	/**
	 * @return the 快件内容代码D:文件Q:物品
	 */
	public String getExpressContentCode()
	{
		return expressContentCode;
	}

	/**
	 * @param expressContentCode
	 *            the 快件内容代码D:文件Q:物品 to set
	 */
	public void setExpressContentCode(String expressContentCode)
	{
		this.expressContentCode = expressContentCode;
	}

	/**
	 * @return the 快件有效性代码Y:有效N:无效
	 */
	public String getEffectiveTypeCode()
	{
		return effectiveTypeCode;
	}

	/**
	 * @param effectiveTypeCode
	 *            the 快件有效性代码Y:有效N:无效 to set
	 */
	public void setEffectiveTypeCode(String effectiveTypeCode)
	{
		this.effectiveTypeCode = effectiveTypeCode;
	}

	/**
	 * @return the 运输类别代码A：特快，B :经济
	 */
	public String getTransportTypeCode()
	{
		return transportTypeCode;
	}

	/**
	 * @param transportTypeCode
	 *            the 运输类别代码A：特快，B :经济 to set
	 */
	public void setTransportTypeCode(String transportTypeCode)
	{
		this.transportTypeCode = transportTypeCode;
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
	 * @return the 录入重量
	 */
	public Double getInputWeight()
	{
		return inputWeight;
	}

	/**
	 * @param inputWeight
	 *            the 录入重量 to set
	 */
	public void setInputWeight(Double inputWeight)
	{
		this.inputWeight = inputWeight;
	}

	/**
	 * @return the 包裹长度
	 */
	public Double getPkgLength()
	{
		return pkgLength;
	}

	/**
	 * @param pkgLength
	 *            the 包裹长度 to set
	 */
	public void setPkgLength(Double pkgLength)
	{
		this.pkgLength = pkgLength;
	}

	/**
	 * @return the 包裹宽度
	 */
	public Double getPkgWidth()
	{
		return pkgWidth;
	}

	/**
	 * @param pkgWidth
	 *            the 包裹宽度 to set
	 */
	public void setPkgWidth(Double pkgWidth)
	{
		this.pkgWidth = pkgWidth;
	}

	/**
	 * @return the 包裹高度
	 */
	public Double getPkgHeight()
	{
		return pkgHeight;
	}

	/**
	 * @param pkgHeight
	 *            the 包裹高度 to set
	 */
	public void setPkgHeight(Double pkgHeight)
	{
		this.pkgHeight = pkgHeight;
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
	 * @return the 原寄地(组织)编码
	 */
	public String getSourceOrgCode()
	{
		return sourceOrgCode;
	}

	/**
	 * @param sourceOrgCode
	 *            the 原寄地(组织)编码 to set
	 */
	public void setSourceOrgCode(String sourceOrgCode)
	{
		this.sourceOrgCode = sourceOrgCode;
	}

	/**
	 * @return the 目的地(组织)编码
	 */
	public String getDesOrgCode()
	{
		return desOrgCode;
	}

	/**
	 * @param desOrgCode
	 *            the 目的地(组织)编码 to set
	 */
	public void setDesOrgCode(String desOrgCode)
	{
		this.desOrgCode = desOrgCode;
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
	 * @return the 线路编号
	 */
	public String getLineNo()
	{
		return lineNo;
	}

	/**
	 * @param lineNo
	 *            the 线路编号 to set
	 */
	public void setLineNo(String lineNo)
	{
		this.lineNo = lineNo;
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
	 * @return the 车牌号码
	 */
	public String getVehiclePlateNo()
	{
		return vehiclePlateNo;
	}

	/**
	 * @param vehiclePlateNo
	 *            the 车牌号码 to set
	 */
	public void setVehiclePlateNo(String vehiclePlateNo)
	{
		this.vehiclePlateNo = vehiclePlateNo;
	}

	/**
	 * @return the 装卸车标识
	 */
	public String getIoType()
	{
		return ioType;
	}

	/**
	 * @param ioType
	 *            the 装卸车标识 to set
	 */
	public void setIoType(String ioType)
	{
		this.ioType = ioType;
	}

	/**
	 * @return the 线路班次编码
	 */
	public String getLineFrequencyNo()
	{
		return lineFrequencyNo;
	}

	/**
	 * @param lineFrequencyNo
	 *            the 线路班次编码 to set
	 */
	public void setLineFrequencyNo(String lineFrequencyNo)
	{
		this.lineFrequencyNo = lineFrequencyNo;
	}

	/**
	 * 获取重量信息中最重(体积重量，录入重量，称重重量中最重的)
	 * 
	 * @return
	 */
	public Double getMaxWeight()
	{
		// When both input and volume weight are null, weighWeight is returned as is, so the result
		// is null if weighWeight is also null.
		if (this.inputWeight == null && this.volumeWeight == null)
		{
			return this.weighWeight;
		}
		else if (this.inputWeight == null)
		{
			// Only volume weight is set here, and a null weighWeight is skipped, so the volume
			// weight is returned. On a tie the volume weight wins:
			// weigh 2.0 and volume 2.0 give the volume object.
			return this.weighWeight != null && this.weighWeight.doubleValue() > this.volumeWeight.doubleValue() ? this.weighWeight
					: this.volumeWeight;
		}
		else if (this.volumeWeight == null)
		{
			// Only input weight is set here, and a null weighWeight is skipped, so the input
			// weight is returned. On a tie the input weight wins.
			return this.weighWeight != null && this.weighWeight.doubleValue() > this.inputWeight.doubleValue() ? this.weighWeight
					: this.inputWeight;
		}
		else
		{
			// The present values are compared with <, which auto-unboxes them, and a null
			// weighWeight is skipped. Starting from inputWeight means it wins any
			// tie. For example, input 3.0, weigh 2.5 and volume 4.2 return 4.2.
			Double maxWeight = this.inputWeight;
			if (this.weighWeight != null && maxWeight < this.weighWeight)
			{
				maxWeight = this.weighWeight;
			}

			if (maxWeight < this.volumeWeight)
			{
				maxWeight = this.volumeWeight;
			}
			return maxWeight;
		}
	}

	/**
	 * 获取操作具体信息
	 * 
	 * @param recordOrig
	 * @return
	 */
	public static ExpOpRecordContainer valueOf(
			ExpOpRecordContainer recordOrig)
	{
		// A null source yields an empty record, never null, so callers get an object they can
		// always fill in.
		ExpOpRecordContainer recordDest = new ExpOpRecordContainer();
		if (recordOrig != null)
		{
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
			// destationNo is copied even though it is declared in this class, while the other
			// fields of this class below it are copied as a group. Any new field has to be added
			// to this list by hand, or the copy will leave it null.
			recordDest.setDestationNo(recordOrig.getDestationNo());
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
			// The copy stops at ioType. billSourceOrgCode, feeWeight, inOutFlag, outTime,
			// itemInOutDiff, queryFlag, returnPart, delPackageFlag, type, line, repairCode,
			// PDA_NO, lattice, datoubi, destCenter and sortingFlag are left at their defaults in
			// the new record.
			recordDest.setExpressContentCode(recordOrig
					.getExpressContentCode());
			recordDest.setEffectiveTypeCode(recordOrig.getEffectiveTypeCode());
			recordDest.setTransportTypeCode(recordOrig.getTransportTypeCode());
			recordDest.setWeighWeight(recordOrig.getWeighWeight());
			recordDest.setInputWeight(recordOrig.getInputWeight());
			recordDest.setPkgLength(recordOrig.getPkgLength());
			recordDest.setPkgWidth(recordOrig.getPkgWidth());
			recordDest.setPkgHeight(recordOrig.getPkgHeight());
			recordDest.setVolumeWeight(recordOrig.getVolumeWeight());
			recordDest.setSourceOrgCode(recordOrig.getSourceOrgCode());
			recordDest.setDesOrgCode(recordOrig.getDesOrgCode());
			recordDest.setContainerNo(recordOrig.getContainerNo());
			recordDest.setLineNo(recordOrig.getLineNo());
			recordDest.setPreviousOrgCode(recordOrig.getPreviousOrgCode());
			recordDest.setNextOrgCode(recordOrig.getNextOrgCode());
			recordDest.setLineFrequencyNo(recordOrig.getLineFrequencyNo());
			recordDest.setVehiclePlateNo(recordOrig.getVehiclePlateNo());
			recordDest.setIoType(recordOrig.getIoType());
		}
		// Field values are shared by reference. The Date objects taken from the source, such as
		// uploadTime and createTime, are the same instances in both records.
		return recordDest;
	}
}
