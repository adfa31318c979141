/*
 * Business logic for exchange items. It validates each item with ExpIeExchangeValidator and builds
 * an item from a waybill check record plus an invoice record. For SQL Server storage it maps the
 * item's fields onto the generic extend and number columns of ExpWayBillCheckItem and back again.
 * It also assembles invoice print data as a header plus numbered detail rows, and deletes items
 * either through the remote server or locally. The inherited weight and content-type update is
 * turned into a no-op.
 */
package com.talnelin.coresystem.module.expie.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillExch;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpIeInvoiceDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpIeInvoiceItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expie.client.biz.IExpIeExchangeBiz;
import com.talnelin.coresystem.module.expie.client.biz.validator.ExpIeExchangeValidator;
import com.talnelin.coresystem.module.expie.client.domain.ExpIeExchangeItem;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExpIeExchangeBizImpl extends ExpIeBaseBiz implements IExpIeExchangeBiz {
	
	@Override
	protected void itemValidate(ExpBaseAux item) throws ExpException {
		// The cast expects every validated item to be an ExpIeExchangeItem; any other ExpBaseAux
		// subtype throws ClassCastException here.
		ExpIeExchangeItem ieExchItem = (ExpIeExchangeItem)item;
		ExpIeExchangeValidator  validator = new ExpIeExchangeValidator();
		validator.run(ieExchItem);
	}

	/**
	 * 根据参数加载件造单。
	 * <p>
	 * ieExchageItem:不为null
	 * <p>
	 * item：如果不为null，则表明成功从运单审核信息队里获取数据；
	 * 如果为null，则表明没有成功从运单审核信息队里获取数据；
	 * <p>
	 * expIeInvoiceItem：如果不为null，则表明成功从发票队里获取数据；
	 * 如果为null，则表明没有成功从发票队里获取数据；
	 */
	@Override
	public ExpIeExchangeItem loadInvoiceData(String waybillNo) throws ExpException {
		
		ExpIeExchangeItem ieExchageItem = new ExpIeExchangeItem();
		
		// ieExchageItem必然不为null，因为该Model在客户端生成
		
		//
		// 获取运单审核信息数据
		//
		ExpWayBillCheckItem item = super.getWayBillCheckItemDao().selectById(waybillNo, 521);
		
		// 给件号赋值
		ieExchageItem.setItemNumber(waybillNo);
				
		// Without a check record the IO, delivery and time type codes stay unset, but the item is
		// still returned if an invoice exists.
		if (item != null) {
			// 有运单审核信息数据时
			ieExchageItem.setItemIoType(item.getIoType());
			ieExchageItem.setItemDeliveryTypeCode(item.getExpressContentCode());
			ieExchageItem.setItemTimeTypeCode(item.getEffectiveTypeCode());
		}
				
		//
		// 获取发票信息数据
		//
		ExpIeInvoiceItem expIeInvoiceItem = super.getExpIeInvoiceItemDao().selectById(waybillNo);
		
		if (expIeInvoiceItem != null) {
			// 填充发票信息
			ieExchageItem.setCarrierNo(expIeInvoiceItem.getCarrierNo());
			ieExchageItem.setCarrierName(expIeInvoiceItem.getCarrierName());
			ieExchageItem.setHsNo(expIeInvoiceItem.getHsNo());
			ieExchageItem.setGoods(expIeInvoiceItem.getGoodsName());
			ieExchageItem.setDesOrgCode(expIeInvoiceItem.getDesOrgCode());
			ieExchageItem.setDesOrgName(expIeInvoiceItem.getDesOrgName());
			ieExchageItem.setDesAddress(expIeInvoiceItem.getReceiverAddress());
			ieExchageItem.setQuatity(expIeInvoiceItem.getTotalQty());
		} else {
			// The invoice record decides the result: when it is missing, the method returns null
			// even if a check record was found, so callers must treat null as not found.
			return null;
		}
		
		return ieExchageItem;
	}

	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		// The base conversion fills the common columns; a null result is passed straight back
		// before the cast below can run.
		if(item == null){
			return item;
		}
		
		ExpIeExchangeItem ieExchangeItem = (ExpIeExchangeItem)data;

		item.setEffectiveTypeCode(ieExchangeItem.getItemTimeTypeCode());
		item.setExpressContentCode(ieExchangeItem.getItemDeliveryTypeCode());
		item.setIoType(ieExchangeItem.getItemIoType());
		// The exchange waybill goes into containerNo here, and is read back from containerNo when
		// converting from SQL Server.
		item.setContainerNo(ieExchangeItem.getExchangeWaybillNo());
		// Fixed column layout: extend2 to extend8 hold HS number, carrier number, carrier name,
		// destination org code, destination org name, address and goods, and number1 holds
		// quantity. convertDataFromSQLServer reads extend2 to extend7 back by the same positions,
		// so the two methods must change together.
		item.setExtend2(ieExchangeItem.getHsNo());
		item.setExtend3(ieExchangeItem.getCarrierNo());
		item.setExtend4(ieExchangeItem.getCarrierName());
		item.setExtend5(ieExchangeItem.getDesOrgCode());
		item.setExtend6(ieExchangeItem.getDesOrgName());
		item.setExtend7(ieExchangeItem.getDesAddress());
		item.setExtend8(ieExchangeItem.getGoods());
		item.setNumber1(ieExchangeItem.getQuatity());
		
		// Stores ip/terminalCode/deviceType/version joined by slashes; for example, parts A, B,
		// PDA and 3 give "A/B/PDA/3". convertDataFromSQLServer takes index 2 back as the device
		// type. The op record of data must be non-null here.
		item.setExtend10(
				new StringBuilder().append(TerminalTool.getIp()).append("/")
				.append(CommonConfig.getInstance().getTerminalCode())
				.append("/")
				.append(data.getExpOpRecord().getDeviceType())
				.append("/").append(getVersionNumber()).toString());
		
		return item;
	}
	
	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem,ExpBaseAux toItem) {
		super.convertDataFromSQLServer(fromItem, toItem);
		// The base class runs first with the raw arguments; this check only guards the field
		// copying below.
		if(toItem == null || fromItem == null){
			return;
		}
		
		ExpIeExchangeItem ieExchangeItem = (ExpIeExchangeItem)toItem;
		ieExchangeItem.setItemTimeTypeCode(fromItem.getEffectiveTypeCode());
		ieExchangeItem.setItemDeliveryTypeCode(fromItem.getExpressContentCode());
		ieExchangeItem.setItemIoType(fromItem.getIoType());
		ieExchangeItem.setExchangeWaybillNo(fromItem.getContainerNo());
		ieExchangeItem.setHsNo(fromItem.getExtend2());
		ieExchangeItem.setCarrierNo(fromItem.getExtend3());
		ieExchangeItem.setCarrierName(fromItem.getExtend4());
		ieExchangeItem.setDesOrgCode(fromItem.getExtend5());
		ieExchangeItem.setDesOrgName(fromItem.getExtend6());
		// Goods (extend8) and quantity (number1) are written on save but are not copied back here.
		ieExchangeItem.setDesAddress(fromItem.getExtend7());
		
		String extend10 = fromItem.getExtend10();
		if(extend10 != null){
			// StringUtils.split merges adjacent separators and drops empty tokens, so an empty
			// part shifts later ones left. For example, "A//PDA/3" yields three tokens, fails the
			// length check and leaves the device type unchanged.
			String[] pcinfo = StringUtils.split(extend10, "/");
			if((pcinfo != null) && (pcinfo.length >= 4)){
				ieExchangeItem.getExpOpRecord().setDeviceType(pcinfo[2]);
			}
		}	
	}

	@Override
	public HashMap<String, Object> getInvoicePrintData(String key) throws ExpException {
		// When no invoice matches the key, an empty map is returned rather than null.
		HashMap<String, Object> container = new HashMap<String, Object>();
	
		ExpIeInvoiceItem expIeInvoiceItem = super.getExpIeInvoiceItemDao().selectById(key);
		if (null != expIeInvoiceItem) {
			// 表头
			container.put("TITLE_KEY", expIeInvoiceItem);
			
			// 表体
			List<ExpIeInvoiceDetailItem> list = super.getExpIeInvoiceDetailItemDao().selectByRefId(
					expIeInvoiceItem.getId());
			
			// DETAIL_KEY is added only when at least one detail row exists, so print code must
			// handle its absence.
			if (null != list && list.size() > 0) {
				container.put("DETAIL_KEY", setPrintNo(list));
			}
		}
		
		return container;
	}

	/**
	 * 设置打印nO数据。
	 * 
	 * @param list
	 * 
	 * @return List<InvoiceDetailItem>
	 */
	private List<ExpIeInvoiceDetailItem> setPrintNo(List<ExpIeInvoiceDetailItem> list) {
		// Numbers rows 1 to n in list order, changing the DAO's objects in place; for example,
		// three rows get No 1, 2 and 3.
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setNo((i + 1));
		}
		return list;
	}

	@Override
	public void deleteItem(ExpBaseAux item, boolean isRemote) throws ExpException {
		// 设置操作类型
		if(item.getExpOpRecord() != null){
			// Set before itemValidate, so validation runs with the DELETE op code in place; items
			// without an op record skip this.
			item.getExpOpRecord().setAuxOpCode("DELETE");	
		}
		// validate
		itemValidate(item);
		
		// Remote path: the server deletes first, and SQL Server is cleaned only after status 1.
		// Local path: the DB4O copy is deleted first, then SQL Server.
		if (isRemote) {
			// 连接远程服务器
			connectRemote(item, DELETE_DATA_ACTION);
			// 判断其操作是否成功
			if (1 != item.getStatus()) {
				// A failure on a PDA item raises code "100" with the server memo as a separate
				// argument; other failures get the memo appended to the message.
				if(this.isComeFormPDA(item)){
					throw new ExpException("100", null,item.getMemo());
				}
				throw new ExpException("远程删除失败： " + item.getMemo());
			}
			// 先删除SQLServer数据
			deleteSQLServer(item);
		} else {
			// 先删除本地数据
			deleteDB4O(item, getDB4OItemKey());
			// 再删除远端数据
			deleteSQLServer(item);
		}
	}
	
	/**
	 * 重写方法，是空方法，不需要更新重量和内物类型 
	 */
	@Override
	public void updateItemWeightAndContentType(ExpBaseAux item,Double weight) throws ExpException{
		
	}
}
