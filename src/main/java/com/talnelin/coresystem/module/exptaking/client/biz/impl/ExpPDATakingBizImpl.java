/*
 * Fills in, checks and stores a waybill-taking record entered on a handheld terminal. itemValidate
 * runs a fixed sequence on an ExpTakingItem: it takes the weight from the scale, works out the
 * volume weight, can fill customer, salesman and destination from downloaded waybill records
 * through calcItemDestByOrder, runs the validator, and finally sets the delivery type from the
 * maximum weight. The other methods move the item to and from the SQL Server side, converting it
 * into waybill rows and inserting, updating or deleting them through the inherited DAOs. The
 * inherited scaleSvc and logger are used throughout.
 */
package com.talnelin.coresystem.module.exptaking.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgCityMap;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMItem;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillTakingItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.BeanHolder;
import com.talnelin.coresystem.module.exptaking.client.biz.IExpPDATakingBiz;
import com.talnelin.coresystem.module.exptaking.client.biz.convertor.ExpTakingConvertor;
import com.talnelin.coresystem.module.exptaking.client.biz.validator.ExpPDATakingValidator;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * PDA发货录单 <br>
 * 
 */
public class ExpPDATakingBizImpl extends ExpTakingBaseBiz implements
		IExpPDATakingBiz {

	/**
	 * Nothing happens after a PDA item is inserted; the item is left exactly as it was.
	 */
	@Override
	public void afterInsertItem(ExpBaseAux item) {
	}

	/**
	 * The steps run in a fixed order: weights and destination are filled first so that the
	 * validator checks the derived values, and the delivery type is set only after validation has
	 * passed.
	 */
	protected void itemValidate(ExpBaseAux item) throws ExpException {

		// Any item that is not an ExpTakingItem fails here with a ClassCastException before any
		// field is touched.
		ExpTakingItem takingItem = (ExpTakingItem) item;
		ExpPDATakingValidator validator = new ExpPDATakingValidator();

		String auto = "连接电子称时取得重量数据";

		// Each stage is wrapped in a pair of getSystemTime calls, one with a label and one with
		// the same label plus a suffix.
		ExpCommonUtils.getSystemTime(auto);
		// The scale is read only when weight1 is empty, so a weight the user typed in is kept; a
		// null scale reading leaves it empty.
		if (ExpCommonUtils.isDoubleNull(takingItem.getItemWeight1())) {
			Double digitalWeight = scaleSvc.getWeight();
			if (digitalWeight != null) {
				takingItem.setItemWeight1(digitalWeight.toString());
			}
		}
		ExpCommonUtils.getSystemTime(auto + "结束");

		String calc = "计算体积重";

		ExpCommonUtils.getSystemTime(calc);
		// When volume is needed, measured dimensions overwrite whatever was entered; otherwise the
		// volume weight is computed only if all three entered dimensions are non-empty. The result
		// goes into weight3, and a null result leaves the old weight3 in place.
		if (takingItem.isNeedVolume()) {
			VOSMItem vi = VOSMUtils.getVolumeLeagth();
			takingItem.setItemLength(String.valueOf(vi.getLength()));
			takingItem.setItemWidth(String.valueOf(vi.getWidth()));
			takingItem.setItemHeight(String.valueOf(vi.getHeight()));
			Double volumeWeight = scaleSvc.calVolumeWeight(takingItem
					.getItemLength(), takingItem.getItemWidth(), takingItem
					.getItemHeight(), CommonConfig.getInstance()
					.getVolumeRatio());

			if (volumeWeight != null) {
				takingItem.setItemWeight3(String.valueOf(volumeWeight));
			}
		} else if (!ExpCommonUtils.isDoubleNull(takingItem.getItemLength())
				&& !ExpCommonUtils.isDoubleNull(takingItem.getItemWidth())
				&& !ExpCommonUtils.isDoubleNull(takingItem.getItemHeight())) {

			Double volumeWeight = scaleSvc.calVolumeWeight(takingItem
					.getItemLength(), takingItem.getItemWidth(), takingItem
					.getItemHeight(), CommonConfig.getInstance()
					.getVolumeRatio());
			if (volumeWeight != null) {
				takingItem.setItemWeight3(String.valueOf(volumeWeight));
			}
		}

		ExpCommonUtils.getSystemTime(calc + "结束");
		// This runs before the validator, so the validator sees the derived customer, salesman and
		// destination.
		if (takingItem.isAutoDestOrg()) { //判断是否启用自动带目的网点
			calc = "计算订单目的网点";
			ExpCommonUtils.getSystemTime(calc+"开始");
			calcItemDestByOrder(takingItem) ;
			ExpCommonUtils.getSystemTime(calc+"结束");
		}
		String validate = "数据验证";

		ExpCommonUtils.getSystemTime(validate + "开始");
		// An ExpException thrown here ends itemValidate, so the delivery type is not set for
		// invalid items.
		validator.run(takingItem);
		ExpCommonUtils.getSystemTime(validate + "结束");

		String clean = "系统根据重量判断文件类型";

		ExpCommonUtils.getSystemTime(clean);
		// The delivery type code comes from the maximum weight and the configured threshold, and
		// its name is then looked up by that code; stripToEmpty turns a missing name into "".
		if (!ExpCommonUtils.isDoubleNull(takingItem.getItemMaxWeight())) {

			takingItem.setItemDeliveryTypeCode(scaleSvc
					.getExpContentTypeByWeight(takingItem.getItemMaxWeight(),
							CommonConfig.getInstance()
									.getFilePackagethreshold()));

			takingItem.setItemDeliveryTypeName(StringUtils
					.stripToEmpty(BeanHolder.getBean(IExpressContentService.class)
							.getExpressContentNameByCode(
									takingItem.getItemDeliveryTypeCode())));
		}

		ExpCommonUtils.getSystemTime(clean + "结束");
	}

	/**
	 * 根据订单 自动带出目的网店
	 * 
	 * @param takingItem
	 */
	public void calcItemDestByOrder(ExpTakingItem takingItem) {

		// getExpOpRecord must not be null; otherwise this throws before the blank check below.
		String waybillNo = takingItem.getExpOpRecord().getWaybillNo() ; 
		logger.debug("自动带目的网点开始 .... 单号："+waybillNo) ;

		String cityCode = null;
		String contryCode = null;
		String orgCode = null;
		String orgName = null;
		String customerId = null;
		String empCode = null;
		String customerName = null;
		String empName = null;

		//判断数据传过来的运单号  是否为空
		if (StringUtils.isBlank(waybillNo)) {
			// A blank waybill number leaves the item unchanged.
			return;
		}

		try {
			List<ExpWaybillDownloadInfoItem> waybillDownInfoItemList = this
					.getWaybillDownloadInfoItemDao().selectByWaybillNo(
							waybillNo);
			// 自带出客户
			logger.debug("自动带出客户...."+"单号:"+waybillNo);
			// Customer code and name are written together, and only when a name is found for the
			// id.
			customerId = this.getCustomerIdFromList(waybillDownInfoItemList);
			if (customerId != null) {
				customerName = this.getCustomerName(customerId);
				if (StringUtils.isBlank(customerName)) {
					logger.error("按照客户编号未找到客户名称");
				} else {
					takingItem.getExpOpRecord()
							.setCustomerName(customerName);
					takingItem.getExpOpRecord()
							.setCustomerCode(customerId);
				}
			}
			logger.debug("自动带出客户结束..."+"单号："+waybillNo);
			// 自动带出业务员
			logger.debug("自动带出业务员...."+"单号:"+waybillNo);
			// The salesman follows the same rule: code and name are set only when a name is found.
			empCode = this.getEmployeeFromList(waybillDownInfoItemList);
			if (empCode != null) {
				empName = this.getEmployeeName(empCode.trim());
				if (StringUtils.isBlank(empName)) {
					logger.error("按照业务员编号未找到业务员名称");
				} else {
					takingItem.getExpOpRecord()
							.setEmpName(empName);
					takingItem.getExpOpRecord()
							.setEmpCode(empCode.trim());
				}
			}
			logger.debug("自动带出业务员结束..."+"单号："+waybillNo);
			
			// 获取邮寄线下单中的目的结算网点
			boolean flag = true;
			if (waybillDownInfoItemList != null && waybillDownInfoItemList.size() > 0){
				for (ExpWaybillDownloadInfoItem item : waybillDownInfoItemList) {
					// 获取线下结算网点
					if (item.getDesSrcOrg() != null
							&& StringUtils.isNotBlank(item.getDesSrcOrg())) {
						String DesSrcName = this.getOrgName(item.getDesSrcOrg());
						takingItem.setItemDesOrgCode(item.getDesSrcOrg());
						takingItem.setItemDesOrgName(DesSrcName);
						flag = false;
						break;
					}else{
						String currDataSource = item.getDataSource();
						// Records whose data source is neither ORD_ONLNE nor ORD_OFFLNE are
						// skipped, including records with no data source.
						if (!("ORD_ONLNE".equals(currDataSource)||"ORD_OFFLNE".equals(currDataSource))){
						    continue;
						}					
						// 省份编号不使用
						if (item.getRecipientProvCode() != null)
							item.getRecipientProvCode().trim();
						// cityCode and contryCode are overwritten for each order-sourced record,
						// and the loop stops at the first record with a non-blank city, so both
						// values come from the last record examined.
						cityCode = (item.getRecipientCityCode() == null)? null: item.getRecipientCityCode().trim();
						
						contryCode = (item.getRecipientCountryCode() == null)? null: item.getRecipientCountryCode().trim();
						if (StringUtils.isNotBlank(cityCode)) {
							break;
						}
					}
					
				}
			}	
			
			// Only the codes from the order records are used here; if both are blank, nothing more
			// is changed.
			if (flag){
				// 没有线下邮寄目的结算网点
				if (StringUtils.isBlank(cityCode)&& StringUtils.isBlank(contryCode)) {
					return;
				}

				logger.debug("自动带目的网点 , 区县编号："+contryCode+",城市编号："+cityCode) ;
				// The county code is mapped first, and the city code is mapped only when the
				// county finds nothing.
				OrgCityMap orgCityMap = this.getOrgMapByCityCode(contryCode);
				if (orgCityMap == null) {
					logger.debug("按区县编号未找到对应城市关系数据："+contryCode) ;
					orgCityMap = this.getOrgMapByCityCode(cityCode);
				}

				if (orgCityMap == null) {
					logger.debug("按城市编号仍未找到对应城市关系数据："+cityCode) ;
					return;
				}
				orgCode = orgCityMap.getTransferCenterCode();
				orgName = orgCityMap.getTransferCenterName();
				logger.debug("自动带目的网点 , 目的网点编号："+orgCode+",目的网点名称："+orgName) ;
				// A null transfer-centre code leaves every destination field untouched, while a
				// null name is still written alongside a non-null code.
				if (orgCode != null) {
					takingItem.getExpOpRecord()
							.setDesOrgCode(orgCode);
					takingItem.setItemDesOrgCode(orgCode);
					takingItem.setItemDesOrgName(orgName);
				}
			}
			logger.debug("自动带目的网点成功结束 .... 单号："+waybillNo) ;
		} catch (ExpException e) {
			logger.error("获取运单下载数据 Sql Server 出错！");
			e.printStackTrace();
		}

	}

	/**
	 * Returns the trimmed customer id of the first order-sourced record whose id is non-blank, or
	 * null if no record is order-sourced. If the last order-sourced record holds only spaces, for
	 * example "  ", it returns "" rather than null.
	 */
	private String getCustomerIdFromList(
			List<ExpWaybillDownloadInfoItem> waybillDownInfoItemList) {
		String customerId = null;
		if (waybillDownInfoItemList != null && waybillDownInfoItemList.size() > 0) {
			for(ExpWaybillDownloadInfoItem item : waybillDownInfoItemList){
				// 只取数据源为订单的记录：ORD_ONLNE / ORD_OFFLNE
				String currDataSource = item.getDataSource();
				if (!("ORD_ONLNE".equals(currDataSource)||"ORD_OFFLNE".equals(currDataSource))){
					continue;
				}
				customerId = (item.getCustomerId()==null)?null:item.getCustomerId().trim(); // 客户编号
				if (StringUtils.isNotBlank(customerId)) {
					break;
				}
			}
		}
		return customerId;
	}

	/**
	 * Same selection as for the customer id, applied to the employee code.
	 */
	private String getEmployeeFromList(
			List<ExpWaybillDownloadInfoItem> waybillDownInfoItemList) {
		String empCode = null;
		if (waybillDownInfoItemList != null && waybillDownInfoItemList.size() > 0) {
			for(ExpWaybillDownloadInfoItem item : waybillDownInfoItemList){
				// 只取数据源为订单的记录：ORD_ONLNE / ORD_OFFLNE
				String currDataSource = item.getDataSource();
				if (!("ORD_ONLNE".equals(currDataSource)||"ORD_OFFLNE".equals(currDataSource))){
					continue;
				}
				empCode = (item.getEmployeeCode()==null)?null:item.getEmployeeCode().trim(); // 业务员
				if (StringUtils.isNotBlank(empCode)) {
					break;		
				}
		    }	
		}				
		return empCode;
	}

	/**
	 * Builds on the base conversion; a null result from the base is returned as it is.
	 */
	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data){
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if (item == null){
			return item;
		}
		ExpTakingItem takingItem = (ExpTakingItem) data;
		// Joins parent waybill, air-forbidden flag and order number with "/"; through string
		// concatenation a null field appears as the text "null".
		item.setContainerNo(takingItem.getItemParentWaybillNo() + "/" + takingItem.getItemAirForbidden()+ "/" +takingItem.getItemOrderNumber());
		item.setExtend1(takingItem.getItemBackNumber());
		item.setExtend2(takingItem.getItemEmpCode());
		item.setExtend3(takingItem.getItemCustomerCode());
		item.setExtend4(takingItem.getItemFrequencyId());		
		item.setExtend5(takingItem.getItemPayTypeCode());
		
		// The dimensions are joined with ";", so 30, 20 and 10 give "30;20;10"; a null dimension
		// becomes "null".
		StringBuffer sb = new StringBuffer();
		sb.append(String.valueOf(takingItem.getItemLength()));
		sb.append(";");
		sb.append(String.valueOf(takingItem.getItemWidth()));
		sb.append(";");
		sb.append(String.valueOf(takingItem.getItemHeight()));
		item.setExtend6(sb.toString());
		
		item.setExtend7(String.valueOf(takingItem.getItemWeight1()));
		item.setExtend8(String.valueOf(takingItem.getItemWeight2()));
		item.setExtend9(String.valueOf(takingItem.getItemWeight3()));
		// Records terminal IP, terminal code, device type and version, separated by "/".
		item.setExtend10(TerminalTool.getIp() + "/"+ CommonConfig.getInstance().getTerminalCode() + "/"+ data.getExpOpRecord().getDeviceType() + "/"+ this.getVersionNumber());
		// parseInt throws NumberFormatException when the count is null or not numeric; for
		// example, "3" gives 3.
		item.setNumber1(Integer.parseInt(takingItem.getItemCount()));
		item.setExtend13(takingItem.getExpOpRecord().getBusinessTypeCode());
		item.setExtend14(takingItem.getExpOpRecord().getIeFlag());
		item.setExtend15(takingItem.getExpOpRecord().getParentchildFlag());
		return item;
	}
	
	/**
	 * All of the work is delegated to the shared ExpTakingConvertor instance.
	 */
	public void convertDataFromSQLServer(ExpWaybillTakingItem fromItem,ExpBaseAux toItem){
		ExpTakingConvertor.getInstance().convertDataFromSQLServer(fromItem,toItem);
	}
	
	/**
	 * A null weight keeps the current weight1; the delivery type is then recomputed in the same
	 * way as the last step of itemValidate.
	 */
	public void updateItemWeightAndContentType(ExpBaseAux item,Double weight) throws ExpException{
		ExpTakingItem takingItem = (ExpTakingItem)item;
		if (weight != null){
			takingItem.setItemWeight1(weight.toString());
		}
		if (!ExpCommonUtils.isDoubleNull(takingItem.getItemMaxWeight())) {

			takingItem.setItemDeliveryTypeCode(scaleSvc
					.getExpContentTypeByWeight(takingItem.getItemMaxWeight(),
							CommonConfig.getInstance()
									.getFilePackagethreshold()));

			takingItem.setItemDeliveryTypeName(StringUtils
					.stripToEmpty(BeanHolder.getBean(IExpressContentService.class)
							.getExpressContentNameByCode(
									takingItem.getItemDeliveryTypeCode())));
		}
	}	

	public void insertSQLServer(ExpBaseAux data) throws ExpException {

		ExpWaybillTakingItem expWaybillTaking = ExpTakingConvertor.getInstance().convertDataForSQLServer(data);
		// A null conversion result is only logged, so the caller gets no exception and no row is
		// inserted.
		if (expWaybillTaking != null){
			logger.debug("insertSQLServer :"+data.getKey()+"/"+data.getExpOpRecord().getOpCode());
			getExpWaybillTakingItemDao().insertItem(expWaybillTaking);
		}else{
			logger.error("insertSQLServer error!");
		}
		logger.debug("insertSQLServer End!");
	}

	protected void updateSQLServer(ExpBaseAux data) throws ExpException {
		ExpWaybillTakingItem expWaybillTaking = ExpTakingConvertor.getInstance().convertDataForSQLServer(data);
		// As with insert, a failed conversion is logged and no update is made.
		if (expWaybillTaking != null){
			logger.debug("updateSQLServer :"+data.getKey()+"/"+data.getExpOpRecord().getOpCode());
			getExpWaybillTakingItemDao().update(expWaybillTaking);
		}else{
			logger.error("updateSQLServer error!");
		}
		logger.debug("updateSQLServer End!");
	}

	protected void deleteSQLServer(ExpBaseAux data) throws ExpException {
		logger.debug("deleteSQLServer :"+data.getKey()+"/"+data.getExpOpRecord().getOpCode()+"/"+data.getUid());
		// Status "1" deletes by key and op code. Any other status deletes by local uid first and
		// falls back to key and op code when no rows were removed.
		if ("1".equals(data.getStatus())){
			this.getExpWaybillTakingItemDao().delete(data.getKey(), data.getExpOpRecord().getOpCode());
		}else{
			int deleteCount = this.getExpWaybillTakingItemDao().deleteByLocalId(data.getUid());
			if (deleteCount <= 0){
				this.getExpWaybillTakingItemDao().delete(data.getKey(), data.getExpOpRecord().getOpCode());
			}
		}
		logger.debug("deleteSQLServer End!");
	}
}
