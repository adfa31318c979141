/*
 * Builds and converts express operation items for the PDA three-section flow on top of
 * BaseExpRecordBiz. For an operation code, the item or validator class name is read from
 * PDAProperties and the class is instantiated reflectively by Cast. getExpItem wraps a record in
 * such an item, keyed by its waybill number. convertDataForSQLServer copies that record's address
 * and operator fields onto the generic check item after the base conversion.
 */
package com.talnelin.coresystem.module.exptransfer.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBlineThreeSectionItem;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.IExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exptransfer.client.biz.IExpBLinePDAThreeSectionBIz;
import com.talnelin.coresystem.module.exptransfer.client.domain.ExpPDABLineThreeSectionItem;

import org.apache.commons.lang.StringUtils;

public class ExpPDABLineThreeeSctionBizImpl extends BaseExpRecordBiz implements IExpBLinePDAThreeSectionBIz {

	/**
	 * Suffixes appended to the decimal opCode to form property keys; for opCode 30 the keys are
	 * "30_VALIDATOR_NAME" and "30_ITEM_NAME".
	 */
	private static final String VALIDATOR_NAME_SUFFIX = "_VALIDATOR_NAME";
	private static final String ITEM_NAME_SUFFIX = "_ITEM_NAME";
	
	@Override
	public void insertItem(ExpBaseAux item, boolean isRemote)
			throws ExpException {
		super.insertItem(item, isRemote);
	}

	@Override
	protected void itemValidate(ExpBaseAux item) throws ExpException {
		// Looks up the validator for the record's opCode and only logs its class when one is
		// found. getValidator logs a missing validator as an error, and no exception is thrown
		// here.
		int opCode = item.getExpOpRecord().getOpCode();
		IExpValidator validator = getValidator(opCode);
		if (validator != null) {
			logger.debug("validator创建成功" + validator.getClass());
		}
		
	}

	/**
	 * Starts from the base conversion, then fills the extend fields from the three-section record.
	 * extend10 joins four parts with "/": the local IP, the configured terminal code, the record's
	 * device type and the version number.
	 */
	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if(item == null) return item;
		// Requires data to be an ExpPDABLineThreeSectionItem; any other ExpBaseAux subtype throws
		// ClassCastException here.
		ExpPDABLineThreeSectionItem threeSectionItem = (ExpPDABLineThreeSectionItem) data;
		item.setWaybillno(threeSectionItem.getExpOpRecord().getWaybillNo());//-运单号
		item.setExtend3(threeSectionItem.getExpOpRecord().getMatchCode());//-1-匹配值
		item.setExtend7(threeSectionItem.getExpOpRecord().getRecipientAddress());//-收件地详细
		item.setExtend2(threeSectionItem.getExpOpRecord().getRecipientProvName());//-收件省名称
		item.setExtend4(threeSectionItem.getExpOpRecord().getRecipientCityName());//-收件地区市
		item.setExtend6(threeSectionItem.getExpOpRecord().getRecipientTownName());//-收件地乡镇
		item.setExtend8(threeSectionItem.getExpOpRecord().getSenderAddress());//-发件地详细
		item.setExtend13(threeSectionItem.getExpOpRecord().getSenderProvName());//-发件省名称
		item.setExtend14(threeSectionItem.getExpOpRecord().getSenderCityName());//-发件地区市
		item.setExtend15(threeSectionItem.getExpOpRecord().getSenderTownName());//-发件地乡镇
		item.setCreateUserName(threeSectionItem.getExpOpRecord().getCreateUserName());//-快件场操作员
		item.setExtend16(threeSectionItem.getExpOpRecord().getType());//-操作员的类型(小件员、站点操作员、dc操作员、owner操作员等)
		
		//-扫描版本号：IP/机器Code/PDA标识/版本号
		item.setExtend10(TerminalTool.getIp() + "/" + CommonConfig.getInstance().getTerminalCode() + "/" + data.getExpOpRecord().getDeviceType() + "/" + getVersionNumber());//-扫描版本号
		
		return item;
	}

	@Override
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight)
			throws ExpException {
	}
	
	/**
	 * 从配置文件中根据OpCode取得Validator
	 * @param opCode
	 * @return 验证类实例  取不到返回null
	 */
	private IExpValidator getValidator(int opCode) {
		IExpValidator validator = null;
		String validatorName = PDAProperties.getProperty(String
				.valueOf(opCode) + VALIDATOR_NAME_SUFFIX);
		// Yields null when the key is missing or empty, or when Cast fails. A class that loads but
		// does not implement IExpValidator throws ClassCastException from this cast instead.
		if (StringUtils.isNotEmpty(validatorName)) {
			validator = (IExpValidator)Cast(validatorName);
		}

		if (validator == null) {
			logger.error("Validator create error ! OpCode: " + opCode
					+ "/validatorName :" + validatorName);
		}
		return validator;
	}
	
	/**
	 * @param url 创建对象的类的全路径
	 * @param parameter 参数
	 * @return 创建对象的类的实例
	 */
	private Object Cast(String url, Object... parameter) {
		try {
			// Cast(name) passes an empty varargs array, so the length is 0 and the no-argument
			// constructor is used.
			if(parameter == null || parameter.length == 0){
				return Class.forName(url).newInstance();
			}
			// Otherwise the class needs a public single-String constructor, and the array becomes
			// its argument list, so only one argument works; getExpItem passes "PDA".
			return Class.forName(url).getConstructor(String.class).newInstance(parameter);
		} catch (InstantiationException e) {
			logger.error(url, e);
			return null;
		} catch (IllegalAccessException e) {
			logger.error(url, e);
			return null;
		} catch (ClassNotFoundException e) {
			logger.error(url, e);
			return null;
		} catch (Exception e) {
			logger.error(url, e);
			return null;
		}
	}

	@Override
	public ExpBaseAux getExpItem(int opCode, AbstractExpOpRecord record) {
		ExpBaseAux newItem = null;
		String itemName = PDAProperties.getProperty(String
				.valueOf(opCode) + ITEM_NAME_SUFFIX);
		if (StringUtils.isNotEmpty(itemName)) {
			newItem = (ExpBaseAux) Cast(itemName,"PDA");
		}
		if(newItem == null){
			logger.error("Item create error ! OpCode: " + opCode
					+ "/itemName :" + itemName);
		}else{
			// Reached only when creation succeeded. The record must be non-null here, since its
			// waybill number becomes the item key.
			newItem.setExpOpRecord(record);
			newItem.setKey(record.getWaybillNo());
		}
		return newItem;
	}

}
