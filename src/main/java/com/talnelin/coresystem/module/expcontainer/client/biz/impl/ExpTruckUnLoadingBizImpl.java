/*
 * Validates truck-unloading records and maps them to and from the SQL Server waybill-check row.
 * For each item, itemValidate optionally checks the container, fills in any missing scale weight,
 * reads the dimensions and volume weight when needed, and derives the content type from the
 * weight. It then computes the fee weight and runs the item validator last, so that check sees
 * every value filled in earlier. convertDataForSQLServer and convertDataFromSQLServer copy fields
 * for op codes 170, 171 and 179 on top of what the parent class maps. The inherited checkBoxMgr,
 * threadMgr and scaleSvc are shared by all the methods.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMItem;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMUtils;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpTruckUnLoadingBiz;
import com.talnelin.coresystem.module.expcontainer.client.biz.validator.ExpTruckUnLoadingValidator;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUnLoadingItem;

import org.apache.commons.lang.StringUtils;

public class ExpTruckUnLoadingBizImpl extends ExpContainerDownBiz implements IExpTruckUnLoadingBiz {
	/**
	 * Each call builds a new validator from the inherited managers and runs it on the container.
	 * Any ExpException it throws reaches the caller unchanged.
	 */
	protected void containerValidate(ExpBaseAux container) throws ExpException {
		ExpTruckUnLoadingItem truckUnLoadingItem = (ExpTruckUnLoadingItem) container;
		ExpTruckUnLoadingValidator validator = new ExpTruckUnLoadingValidator(checkBoxMgr, threadMgr);
		validator.run(truckUnLoadingItem);
	}

	/**
	 * The steps run in a fixed order: container check, scale weight, volume, content type, fee
	 * weight, then the item check. setFeeWeight and the final validator depend on the weights and
	 * content type set before them.
	 */
	protected void itemValidate(ExpBaseAux container, ExpBaseAux item) throws ExpException {
		ExpTruckUnLoadingItem truckUnLoadingContainer = (ExpTruckUnLoadingItem) container;
		ExpTruckUnLoadingItem truckUnLoadingItem = (ExpTruckUnLoadingItem) item;
		ExpTruckUnLoadingValidator validator = new ExpTruckUnLoadingValidator(checkBoxMgr, threadMgr);

		// 操作码为179时不校验容器
		ExpCommonUtils.getSystemTime("检查容器");
		// For op code 179 the container is not checked again. Every other op code runs the
		// container validator before any weighing happens.
		if (!(item.getExpOpRecord().getOpCode().equals(179)))
			validator.run(truckUnLoadingContainer);
		ExpCommonUtils.getSystemTime("检查容器结束");

		// 如果是PDA录入的不管点重量多少都可以称重
		// 非动态平衡模式下直接称重
		if (!CommonConfig.getInstance().getBalanceType().equals("DYN") || this.isComeFormPDA(item)) {
			// 尚未称重时读取电子秤重量
			if (ExpCommonUtils.isDoubleNull(truckUnLoadingItem.getItemWeight1())) {
				// This runs only when weight1 is still empty and either the balance type is not
				// "DYN" or the item came from a PDA. A weight the user has already entered is
				// never overwritten here.
				ExpCommonUtils.getSystemTime("读取电子秤重量");
				Double digitalWeight = scaleSvc.getWeight();
				ExpCommonUtils.getSystemTime("读取电子秤重量结束");
				// A null reading leaves weight1 empty. The item validator at the end then sees no
				// scale weight.
				if (digitalWeight != null) {
					truckUnLoadingItem.setItemWeight1(digitalWeight.toString());
				}
			}
		}

		// The dimensions come from the measuring device and are stored on the item as text. Later
		// they are written to the row as "length;width;height".
		if (truckUnLoadingItem.isNeedVolume()) {
            VOSMItem vi = VOSMUtils.getVolumeLeagth();
			truckUnLoadingItem.setItemLength(String.valueOf(vi.getLength()));
			truckUnLoadingItem.setItemWidth(String.valueOf(vi.getWidth()));
			truckUnLoadingItem.setItemHeight(String.valueOf(vi.getHeight()));

			// The volume weight is computed from the three dimension strings and the configured
			// volume ratio. If the result is null, weight3 keeps its earlier value.
			Double volumeWeight = scaleSvc.calVolumeWeight(truckUnLoadingItem.getItemLength(), truckUnLoadingItem.getItemWidth(), truckUnLoadingItem.getItemHeight(), CommonConfig
					.getInstance().getVolumeRatio());
			if (volumeWeight != null) {
				truckUnLoadingItem.setItemWeight3(String.valueOf(volumeWeight));
			}
		}

		// The content type is derived only when a maximum weight is present. The scale service
		// compares it with the configured file/package threshold, and stripToEmpty turns a missing
		// name into "".
		if (!ExpCommonUtils.isDoubleNull(truckUnLoadingItem.getItemMaxWeight())) {
			ExpCommonUtils.getSystemTime("根据重量判断文件类型");
			// 根据重量判断文件类型
			truckUnLoadingItem.setItemDeliveryTypeCode(scaleSvc.getExpContentTypeByWeight(truckUnLoadingItem.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold()));
			truckUnLoadingItem.setItemDeliveryTypeName(StringUtils.stripToEmpty(BeanHolder.getBean(IExpressContentService.class).getExpressContentNameByCode(
					truckUnLoadingItem.getItemDeliveryTypeCode())));
			ExpCommonUtils.getSystemTime("根据重量判断文件类型结束");
		}
		// 处理计费重量
		truckUnLoadingItem.setFeeWeight();

		// 校验单件
		ExpCommonUtils.getSystemTime("检查单件");
		// The item check runs after the fee weight is set, so it validates the final weights and
		// content type.
		validator.run(truckUnLoadingItem);
		ExpCommonUtils.getSystemTime("检查单件结束");
	}
	
	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if (item  == null)
			return item;
		ExpTruckUnLoadingItem truckUnLoadingItem = (ExpTruckUnLoadingItem) data;
		// Op code 171 copies the parcel's type, content, weight, org codes, container, IO type and
		// creator. It sets the package quantity to 1.
		if (truckUnLoadingItem.getOpCode() == 171) {
			item.setEffectiveTypeCode(truckUnLoadingItem.getItemTimeTypeCode());
			item.setExpressContentCode(truckUnLoadingItem.getItemDeliveryTypeCode());
			item.setPkgQty(1);
			item.setWeight(truckUnLoadingItem.getItemMaxWeight());
			item.setPreviousOrgCode(truckUnLoadingItem.getItemPreOrgId());
			item.setNextOrgCode(truckUnLoadingItem.getItemToOrgId());
			item.setContainerNo(truckUnLoadingItem.getItemContainerNo());
			item.setIoType(truckUnLoadingItem.getItemIoType());
			item.setExtend5(truckUnLoadingItem.getRecord().getCreateUserCode());
			// The three dimensions are joined with ";". For example, 30, 20 and 10 become
			// "30;20;10". String.valueOf writes a missing dimension as the text "null".
			// convertDataFromSQLServer splits this format back apart.
			StringBuffer sb = new StringBuffer();
			sb.append(String.valueOf(truckUnLoadingItem.getItemLength()));
			sb.append(";");
			sb.append(String.valueOf(truckUnLoadingItem.getItemWidth()));
			sb.append(";");
			sb.append(String.valueOf(truckUnLoadingItem.getItemHeight()));
			item.setExtend6(sb.toString());
			// The weights 1 to 3 are stored as text in extend7 to extend9. The reverse mapping
			// reads them back from the same slots.
			item.setExtend7(String.valueOf(truckUnLoadingItem.getItemWeight1()));
			item.setExtend8(String.valueOf(truckUnLoadingItem.getItemWeight2()));
			item.setExtend9(String.valueOf(truckUnLoadingItem.getItemWeight3()));
			
			//拼接扩展字段10，格式：IP/终端/设备类型/版本号
			item.setExtend10(new StringBuilder(String.valueOf(TerminalTool.getIp())).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/")
	                .append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber()).toString());
		
			// extend13 carries the vehicle identification number. It is set for all three op
			// codes.
			item.setExtend13(truckUnLoadingItem.getVehicleIdentificationNumber());
		} else if (truckUnLoadingItem.getOpCode() == 170) {
			// Only records whose aux op code is "NEW" get a package quantity of 0, the frequency
			// number, the creator and the terminal string. The vehicle identification number and
			// source org code below are set for every 170 record.
			if ("NEW".equals(data.getExpOpRecord().getAuxOpCode())) {
				item.setPkgQty(0);
				item.setExtend1(truckUnLoadingItem.getRecord().getFrequencyNo());
				item.setExtend5(truckUnLoadingItem.getRecord().getCreateUserCode());
				item.setExtend10(new StringBuilder(String.valueOf(TerminalTool.getIp())).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/")
		                .append(data.getExpOpRecord().getDeviceType()).append("/").append(this.getVersionNumber()).toString());
			}
			item.setExtend13(truckUnLoadingItem.getVehicleIdentificationNumber());
			item.setSourceOrgCode(truckUnLoadingItem.getRecord().getSourceOrgCode());
		} else if (truckUnLoadingItem.getOpCode() == 179) {
			// Op code 179 writes the same fields as the 171 branch. A change to one branch usually
			// needs the same change in the other.
			item.setEffectiveTypeCode(truckUnLoadingItem.getItemTimeTypeCode());
			item.setExpressContentCode(truckUnLoadingItem.getItemDeliveryTypeCode());
			item.setPkgQty(1);
			item.setWeight(truckUnLoadingItem.getItemMaxWeight());
			item.setPreviousOrgCode(truckUnLoadingItem.getItemPreOrgId());
			item.setNextOrgCode(truckUnLoadingItem.getItemToOrgId());
			item.setContainerNo(truckUnLoadingItem.getItemContainerNo());
			item.setIoType(truckUnLoadingItem.getItemIoType());
			item.setExtend5(truckUnLoadingItem.getRecord().getCreateUserCode());
			StringBuffer sb = new StringBuffer();
			sb.append(String.valueOf(truckUnLoadingItem.getItemLength()));
			sb.append(";");
			sb.append(String.valueOf(truckUnLoadingItem.getItemWidth()));
			sb.append(";");
			sb.append(String.valueOf(truckUnLoadingItem.getItemHeight()));
			item.setExtend6(sb.toString());
			item.setExtend7(String.valueOf(truckUnLoadingItem.getItemWeight1()));
			item.setExtend8(String.valueOf(truckUnLoadingItem.getItemWeight2()));
			item.setExtend9(String.valueOf(truckUnLoadingItem.getItemWeight3()));
			
			//拼接扩展字段10，格式：IP/终端/设备类型/版本号
			item.setExtend10(new StringBuilder(String.valueOf(TerminalTool.getIp())).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/")
	                .append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber()).toString());
			
			item.setExtend13(truckUnLoadingItem.getVehicleIdentificationNumber());
		}
		return item;
	}
	
	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		super.convertDataFromSQLServer(fromItem, toItem);
		if (toItem == null || fromItem == null) {
			return;
		}

		ExpTruckUnLoadingItem truckUnLoadingItem = (ExpTruckUnLoadingItem) toItem;
		if (fromItem.getOpCode() == 171) {
			truckUnLoadingItem.setItemTimeTypeCode(fromItem.getEffectiveTypeCode());
			truckUnLoadingItem.setItemDeliveryTypeCode(fromItem.getExpressContentCode());
			truckUnLoadingItem.setItemPreOrgId(fromItem.getPreviousOrgCode());
			truckUnLoadingItem.setItemToOrgId(fromItem.getNextOrgCode());
			truckUnLoadingItem.setItemContainerNo(fromItem.getContainerNo());
			truckUnLoadingItem.setItemIoType(fromItem.getIoType());
			truckUnLoadingItem.getRecord().setCreateUserCode(fromItem.getExtend5());
			// The package quantity becomes the count string and the row weight becomes the total
			// weight.
			truckUnLoadingItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
			truckUnLoadingItem.setTotalWeight(String.valueOf(fromItem.getWeight()));
			String extend6 = fromItem.getExtend6();
			// Commons-lang split returns null for null input and merges adjacent separators. So
			// "30;;10" yields only two parts, and the dimensions stay unchanged unless at least
			// three parts come back.
			String[] voluArgs = StringUtils.split(extend6, ";");
			if (voluArgs != null && voluArgs.length >= 3) {
				truckUnLoadingItem.setItemLength(voluArgs[0]);
				truckUnLoadingItem.setItemWidth(voluArgs[1]);
				truckUnLoadingItem.setItemHeight(voluArgs[2]);
			}
			truckUnLoadingItem.setItemWeight1(fromItem.getExtend7());
			truckUnLoadingItem.setItemWeight2(fromItem.getExtend8());
			truckUnLoadingItem.setItemWeight3(fromItem.getExtend9());
			// The fee flag is set to "1" only when the next org code is not blank. Otherwise the
			// existing flag is left as it is.
			if (fromItem.getNextOrgCode() != null && StringUtils.isNotBlank(fromItem.getNextOrgCode())) {
				truckUnLoadingItem.getExpOpRecord().setFeeFlag("1");	
			}
		} else if (fromItem.getOpCode() == 170) {
			// Op code 170 restores only the count, the creator and the frequency number. The org,
			// weight and dimension fields of the item are left untouched.
			truckUnLoadingItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
			truckUnLoadingItem.getRecord().setCreateUserCode(fromItem.getExtend5());
			truckUnLoadingItem.getRecord().setFrequencyNo(fromItem.getExtend1());
		} else if (fromItem.getOpCode() == 179) {
			// This mirrors the 171 branch field for field, including the dimension parsing and the
			// fee-flag rule.
			truckUnLoadingItem.setItemTimeTypeCode(fromItem.getEffectiveTypeCode());
			truckUnLoadingItem.setItemDeliveryTypeCode(fromItem.getExpressContentCode());
			truckUnLoadingItem.setItemPreOrgId(fromItem.getPreviousOrgCode());
			truckUnLoadingItem.setItemToOrgId(fromItem.getNextOrgCode());
			truckUnLoadingItem.setItemContainerNo(fromItem.getContainerNo());
			truckUnLoadingItem.setItemIoType(fromItem.getIoType());
			truckUnLoadingItem.getRecord().setCreateUserCode(fromItem.getExtend5());
			truckUnLoadingItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
			truckUnLoadingItem.setTotalWeight(String.valueOf(fromItem.getWeight()));
			String extend6 = fromItem.getExtend6();
			String[] voluArgs = StringUtils.split(extend6, ";");
			if (voluArgs != null && voluArgs.length >= 3) {
				truckUnLoadingItem.setItemLength(voluArgs[0]);
				truckUnLoadingItem.setItemWidth(voluArgs[1]);
				truckUnLoadingItem.setItemHeight(voluArgs[2]);
			}
			truckUnLoadingItem.setItemWeight1(fromItem.getExtend7());
			truckUnLoadingItem.setItemWeight2(fromItem.getExtend8());
			truckUnLoadingItem.setItemWeight3(fromItem.getExtend9());
			if (fromItem.getNextOrgCode() != null && StringUtils.isNotBlank(fromItem.getNextOrgCode())) {
				truckUnLoadingItem.getExpOpRecord().setFeeFlag("1");	
			}
		}
	}

	/**
	 * Unlike itemValidate, a non-null weight here always replaces weight1, even if the item was
	 * already weighed. The content type is then derived again, but the fee weight and validators
	 * are not run.
	 */
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
		ExpTruckUnLoadingItem truckUnLoadingItem = (ExpTruckUnLoadingItem) item;

		if (weight != null) {
			truckUnLoadingItem.setItemWeight1(weight.toString());

		}

		// This is the same maximum-weight-to-content-type step as in itemValidate, with the same
		// threshold and name lookup. An empty maximum weight leaves the current content type in
		// place.
		if (!ExpCommonUtils.isDoubleNull(truckUnLoadingItem.getItemMaxWeight())) {

			ExpCommonUtils.getSystemTime("根据重量判断文件类型");
			// 根据重量判断文件类型
			truckUnLoadingItem.setItemDeliveryTypeCode(scaleSvc.getExpContentTypeByWeight(truckUnLoadingItem.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold()));
			truckUnLoadingItem.setItemDeliveryTypeName(StringUtils.stripToEmpty(BeanHolder.getBean(IExpressContentService.class).getExpressContentNameByCode(
					truckUnLoadingItem.getItemDeliveryTypeCode())));
			ExpCommonUtils.getSystemTime("根据重量判断文件类型结束");

		}

	}
}
