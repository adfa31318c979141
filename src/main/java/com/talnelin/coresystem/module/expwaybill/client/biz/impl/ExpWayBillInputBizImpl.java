/*
 * Manages waybill entry records on a client: it validates them, loads and saves them through
 * remote actions, and mirrors each one into a local check-item row. Insert, update and delete tag
 * the item with an aux op code (NEW, UPDATE, DELETE) before delegating to the base class, and
 * convertDataForSQLServer reads that code to decide whether to fill the creation fields. Many
 * fields are packed into slash-joined extend columns on the way out and split back on the way in,
 * so the two conversion methods must keep the same field order. Remote replies set status and
 * location on the item, and updateSQLServer reads that status to mark the local row as uploaded.
 * Separately, free-text addresses are matched to organization codes by district name.
 */
package com.talnelin.coresystem.module.expwaybill.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.expwaybill.dto.WaybillResponse;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDistrictService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.core.control.DataProgressBar;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.util.DateUtil;
import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expwaybill.client.BeanHolder;
import com.talnelin.coresystem.module.expwaybill.client.biz.IExpWayBillInputBiz;
import com.talnelin.coresystem.module.expwaybill.client.biz.validator.ExpWayBillInputValidator;
import com.talnelin.coresystem.module.expwaybill.client.domain.ExpWayBillInputItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 运单录入业务类
 */
public class ExpWayBillInputBizImpl extends BaseExpRecordBiz implements IExpWayBillInputBiz{
	protected final Log logger = LogFactory.getLog(getClass());
	
	//定义了一些常用的时间类型
	public static final String ABBREVIATION_DATA_FORMAT = "yyyyMMddHHmmss";
	/**
	 * Pattern for the input time stored after the slash in extend7; the compact pattern above is
	 * used for the send time kept in extend8.
	 */
	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/** 查询无主单据动作 */
	public static final String QUERY_ACTION = "expwaybill/queryNoInputDigest";
	/**
	 * 为数据相关操作指定远程的action
	 */
	public void initBiz(Class<? extends ExpBaseAux> dataClszz) {
		// The action names are assigned after super.initBiz, so these are the values in effect
		// once initialization returns.
		super.initBiz(dataClszz);
		LOAD_DATA_ACTION = "expwaybill/loadExpWaybillInput";
		UPDATE_DATA_ACTION = "expwaybill/updateExpWaybill";
		SAVE_DATA_ACTION = "expwaybill/saveExpWaybill";
		DELETE_DATA_ACTION = "expwaybill/deleteExpWaybillInput";
	}

	/**
	 * A new validator is built for each call; the cast means any item that is not an
	 * ExpWayBillInputItem fails with ClassCastException before validation.
	 */
	protected void itemValidate(ExpBaseAux item) throws ExpException{
		ExpWayBillInputItem waybillInputItem = (ExpWayBillInputItem)item;
		ExpWayBillInputValidator validator = new ExpWayBillInputValidator();
		validator.run(waybillInputItem);
	}
	
	/**
	 * On the remote path, the server copy is wrapped into the caller's own item, which is marked
	 * status 1 and location 1 and returned; null means the server had no record. The local path
	 * looks the key up in DB4O instead.
	 */
	public ExpBaseAux getItem(ExpBaseAux item, boolean isRemote) throws ExpException{
		if(isRemote){
			ExpWaybillInput remoteItem = (ExpWaybillInput) connectRemote(item);
			if(remoteItem!=null){
				((ExpWayBillInputItem)item).setWaybillInput(remoteItem);
				item.setStatus(1);
				item.setLocation(1);
				return item;
			}
			return null;
		}else{
			return getOneByKeyDB4O(dataClszz, this.getDB4OItemKey(), item.getKey());
		}
	}
	
	/**
	 * The op code is set before the base insert so the local row is built with creation fields. A
	 * fresh random UUID replaces any existing id, and that id becomes the local row id. The item
	 * must already hold a waybill input.
	 */
	public void insertItem(ExpBaseAux item,boolean isRemote) throws ExpException {
		((ExpWayBillInputItem)item).setAuxOpCode("NEW");
		((ExpWayBillInputItem)item).getWaybillInput().setId(UUID.randomUUID().toString());
		super.insertItem(item, isRemote);
	}
	/**
	 * UPDATE makes convertDataForSQLServer set only the modify fields.
	 */
	public void updateItem(ExpBaseAux item,boolean isRemote) throws ExpException {
		((ExpWayBillInputItem)item).setAuxOpCode("UPDATE");
		super.updateItem(item, isRemote);
	}
	/**
	 * The op code is set before delegating, in the same way as insert and update.
	 */
	public void deleteItem(ExpBaseAux item,boolean isRemote) throws ExpException {
		((ExpWayBillInputItem)item).setAuxOpCode("DELETE");
		super.deleteItem(item, isRemote);
	}
	
	
	/**
	 * Only the local key is sent to the load action. If sending or casting throws, connectError
	 * handles it, and null is returned if connectError returns normally.
	 */
	protected Object connectRemote(ExpBaseAux item) throws ExpException{
		DataBundle dataBundle = new DataBundle();
		//这里放的是dataKey
		dataBundle.setObject(item.getKey());

		ExpWaybillInput remoteItem=null;
		try {
			DataBundle resultDataBundle = (DataBundle)DataProgressBar.sendData(LOAD_DATA_ACTION, dataBundle);
			remoteItem = (ExpWaybillInput) resultDataBundle.getObject();
			if (remoteItem != null) 
				logger.debug("远程取得一条记录   成功！"+"Action : "+LOAD_DATA_ACTION+" LocalId："+ item.getKey()+"remoteId:"+remoteItem.getId());
		} catch (Throwable t) {
			connectError(t);
		}
		return remoteItem;
	}
	/**
	 * Sends the upload copy of the waybill to the given action. A WaybillResponse is judged by
	 * getResponseData, and a bare String counts as success. Any other reply leaves status and
	 * location unchanged.
	 */
	protected void connectRemote(ExpBaseAux item,String url) throws ExpException{
		
		DataBundle dataBundle = new DataBundle();
		ExpWaybillInput record = ((ExpWayBillInputItem)item).getUpLoadingWaybillInput();
		dataBundle.setObject(record);
		Object expOpRecordResponse=null;
		
		try {
			DataBundle resultDataBundle = (DataBundle)DataProgressBar.sendData(url, dataBundle);
			expOpRecordResponse = resultDataBundle.getObject();
			//判断处理结果		返回data Object：String
			if(expOpRecordResponse instanceof WaybillResponse){
				getResponseData((WaybillResponse)expOpRecordResponse,item);
			}else if(expOpRecordResponse instanceof String){
					logger.debug("远程处理一条记录   成功！"+"Action : "+url+" LocalId："+ item.getKey());
					item.setStatus(1);
					item.setLocation(1);
			}
		}catch (Throwable t) {
			connectError(t,new ExpBaseAux[]{item});
		}
	}
	/******************************
 	 * 处理远程返回信息
 	 * @param response
 	 *****************************/
 	protected void getResponseData(WaybillResponse response,ExpBaseAux info){
 		// Success is decided only by an exact match on the message key; any other key, including
 		// null, takes the failure branch.
 		ExpWayBillInputItem item = (ExpWayBillInputItem) info;
 		
 		//对response的处理 判断处理结果
 		if("expwaybill.gui.check.success".equals(response.getMessageKey())){	
 			logger.debug("远程处理一条记录   成功！LocalId："+ item.getKey()+",remoteId:"+response.getId());
 			item.setMemo(response.getMessage());
 			item.setStatus(1);
 			item.setLocation(1);
 			item.setUid(response.getId());
 			// On success the item takes the server's id as its uid, and the shared current time is
 			// reset to the server time. Later calls to ExpCommonUtils.getCurrentTime, such as the
 			// row timestamps, follow that time.
 			ExpCommonUtils.setCurrentTime(response.getServerTime());
 		}
 		else{
 			logger.error("远程处理一条记录    失败！LocalId："+ item.getKey()+",remoteId:"+response.getId()+" 警告信息："+response.getMessage());
 			item.setMemo(response.getMessage());
 			// Status 2 marks the record as rejected while keeping the server message in memo;
 			// location is not changed, unlike on success.
 			item.setStatus(2);
 		}
 	}
	/**
	 * 插入记录到本地库
	 * @param data
	 * @throws ExpException
	 */
	protected void insertSQLServer(ExpBaseAux data) throws ExpException {
		// The row id comes from the waybill input's id, which insertItem has just set to a new
		// UUID.
		ExpWayBillCheckItem insertItem = convertDataForSQLServer(data);
		if(insertItem!=null){
			logger.debug("insertSQLServer :"+data.getKey());
			this.getWayBillCheckItemDao().insert(insertItem);
		}else{
			logger.error("insertSQLServer error!");
		}
		logger.debug("insertSQLServer End!");
	}

	/**
	 * 更新本地库中记录
	 * @param data
	 * @throws ExpException
	 */
	protected void updateSQLServer(ExpBaseAux data) throws ExpException {
		ExpWayBillCheckItem updateItem = convertDataForSQLServer(data);
		if(updateItem!=null){
			// 350 is the same op code that convertDataForSQLServer writes into the row.
			logger.debug("updateSQLServer :"+data.getKey()+"/"+350);
			this.getWayBillCheckItemDao().update(updateItem);
			if(data.getStatus()==1){//远程更新成功：与上传线程一样标记已上传
				// Status is 1 only after a remote success. The memo (the server message from
				// getResponseData) is passed together with the row id.
				this.getWayBillCheckItemDao().updateUpLoadingFlagByUUID(data.getMemo(), updateItem.getId(), null);
			}
		}else{
			logger.error("updateSQLServer error!");
		}
		logger.debug("updateSQLServer End!");
	}
	/**
	 * 删除本地库中一条记录
	 * @param data
	 * @throws ExpException
	 */
	protected void deleteSQLServer(ExpBaseAux data) throws ExpException {
		logger.debug("deleteSQLServer :"+data.getKey());
		// Deletes by the record key together with op code 350, matching the op code stored on
		// insert.
		this.getWayBillCheckItemDao().delete(data.getKey(),350);
		logger.debug("deleteSQLServer End!");
	}
	protected void deleteSQLServer(String dataKey) {
	}
	
	/**
	 * 转换成SQLServerItem对象并产生主键
	 * @param data
	 * @return
	 */
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data){
		// Builds a new row on each call from the input item's fields; nothing is read from the
		// existing local row.
		ExpWayBillInputItem wayBillInputItem = (ExpWayBillInputItem) data;
		ExpWayBillCheckItem item = new ExpWayBillCheckItem();
		String id = wayBillInputItem.getWaybillInput().getId();
		if(StringUtils.isEmpty(id)){
			logger.error("从record里面未取得id,自己生成Id！");
			// The generated id is only used for this row and is not written back to the record, so
			// converting the same item again yields a different id.
			id = UUID.randomUUID().toString();
		}
		item.setId(id);
		item.setWaybillno(wayBillInputItem.getWaybillNo());
		item.setExpType("10");
		item.setPkgQty(1);//前台单票录入多票信息保存在票数中
		item.setOpCode(350);
		item.setStatus("1");//录单方式：1：键盘录入   2：扫描仪扫描录入
		item.setCreateTime(ExpCommonUtils.getCurrentTime());
		// Uses the same compact pattern that convertDataFromSQLServer applies to extend8 when
		// reading back.
		item.setExtend8(DateUtil.parseDate(wayBillInputItem.getSendTime(), ABBREVIATION_DATA_FORMAT));
		item.setEffectiveTypeCode(wayBillInputItem.getEffectiveTypeCode());
		item.setExpressContentCode(wayBillInputItem.getExpressContentCode());
		// Packed as "takingEmp/billType/length/width/height". Only the first segment is read back,
		// via substringBefore. Null parts are written as the text "null" by string concatenation.
		item.setExtend4(wayBillInputItem.getTakingEmpCode()+"/"
			+wayBillInputItem.getWaybillInput().getBillType()+"/"				//单据类型
			+wayBillInputItem.getPkgLength() + "/"
			+wayBillInputItem.getPkgWidth() + "/"
			+wayBillInputItem.getPkgHeight());									//揽件人 / 单据类型 / 长 / 宽 / 高
		item.setSourceOrgCode(wayBillInputItem.getSourceOrgCode());
		item.setDesOrgCode(wayBillInputItem.getDesOrgCode());
		item.setExtend13(wayBillInputItem.getSenderCustomerCode());//客商
		item.setExtend14(wayBillInputItem.getSenderTel());//固定电话
		item.setExtend15(wayBillInputItem.getSenderName());//名字
		// The province/city/town order must match the positional split in
		// convertDataFromSQLServer, which needs all three parts.
		item.setExtend16(wayBillInputItem.getSenderProv()+"/"//省份
						+wayBillInputItem.getSenderCity()+"/"//市
						+wayBillInputItem.getSenderTown());//县
		item.setExtend1(wayBillInputItem.getSenderMobilePhone());//移动电话
		item.setDesc1(wayBillInputItem.getSenderApp());//大头客户
		item.setExtend17(wayBillInputItem.getReceiverCustomerCode());
		item.setExtend18(wayBillInputItem.getReceiverTel());
		item.setExtend19(wayBillInputItem.getReceiverName());
		item.setExtend20(wayBillInputItem.getReceiverProv()+"/"
							+wayBillInputItem.getReceiverCity()+"/"
							+wayBillInputItem.getReceiverTown());
		item.setExtend2(wayBillInputItem.getReceiverMobilePhone());
		item.setDesc2(wayBillInputItem.getReceiverApp());
		// Weight comes from the waybill input, not from the item-level weight string.
		item.setWeight(wayBillInputItem.getWaybillInput().getInputWeight());
		item.setExtend3(wayBillInputItem.getVolume());
		// Four parts, goods/number/sms flag/remark; reading back requires at least four tokens.
		item.setExtend9(wayBillInputItem.getGoods()+"/"//物品
						+wayBillInputItem.getGoodsNumber()+"/"//数量
						+wayBillInputItem.getSmsFlag()+"/"//短信标记0-非短信，1-短信，2-其他
						+wayBillInputItem.getRemark());//备注
		item.setExtend5(wayBillInputItem.getPayType()+"/"//运输费支付方式
						+wayBillInputItem.getTransAmt()+"/"//运费
						+wayBillInputItem.getToatalAmt());								//全部补缴运费
		// Written as "arrivedPay/protectGoods:protectService/agencyPayment", for example
		// "5/100:2/0".
		item.setExtend6(getExpIncrementServicesString(wayBillInputItem));
		item.setExtend7(wayBillInputItem.getWayBillInputer()+"/"
						+wayBillInputItem.getInputTime());
		// Terminal fingerprint "ip/terminalCode/PC/version"; it is never parsed back.
		item.setExtend10(TerminalTool.getIp()+"/"
						+CommonConfig.getInstance().getTerminalCode()+"/"
						+"PC" + "/"
						+this.getVersionNumber());
		item.setAuxOpCode(wayBillInputItem.getAuxOpCode());
		//当插入操作
		if(StringUtils.equals(wayBillInputItem.getAuxOpCode(), "NEW")){
			// Creation fields are filled only for NEW, so an update does not overwrite who created
			// the row.
			item.setCreateTime(ExpCommonUtils.getCurrentTime());
			item.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
			item.setCreateOrgCode(Session.getInstance().getClientUser().getBelongToOrgCode());
			item.setCreateUserCode(Session.getInstance().getClientUser().getUserCode());
			item.setCreateUserName(Session.getInstance().getClientUser().getEmployeeName());
		}
		//当更新操作
		item.setModifyTime(ExpCommonUtils.getCurrentTime());
		// Modify fields are set for every op code, so a NEW row also carries the modifier, equal
		// to the creator.
		item.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
		item.setModifyOrgCode(Session.getInstance().getClientUser().getBelongToOrgCode());
		item.setModifyUserCode(Session.getInstance().getClientUser().getUserCode());
		item.setModifyUserName(Session.getInstance().getClientUser().getEmployeeName());
		item.setModifyTerminal(CommonConfig.getInstance().getTerminalCode());
		item.setDeviceType(CommonConfig.getInstance().getDeviceType());
		return item;
	}
	
	/**
	 * 从本地库对象转换回运单录入对象
	 * @param fromItem
	 * @param toItem
	 */
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem,ExpBaseAux toItem) {
		// Returns silently if either argument is null or the item has no waybill input; no fields
		// are copied in that case.
		if(toItem==null||fromItem==null) return; 
		ExpWayBillInputItem inputItem= (ExpWayBillInputItem)toItem;
		//inputItem转入里面的对象 运单
		ExpWaybillInput input = inputItem.getWaybillInput();
		if(input==null) return ;
		input.setId(fromItem.getId());
		input.setWaybillNo(fromItem.getWaybillno());
		input.setCreateTime(fromItem.getCreateTime());
		input.setCreateTime(fromItem.getCreateTime());
		input.setModifyTime(fromItem.getModifyTime());
		input.setCreateOrgCode(fromItem.getCreateOrgCode());
		input.setCreateUserCode(fromItem.getCreateUserCode());
		input.setCreateUserName(fromItem.getCreateUserName());
		input.setModifyOrgCode(fromItem.getModifyOrgCode());
		input.setModifyUserCode(fromItem.getModifyUserCode());
		input.setModifyUserName(fromItem.getModifyUserName());
		
		inputItem.setWaybillNo(fromItem.getWaybillno());
		inputItem.setSendTime(DateUtil.parseDate(fromItem.getExtend8(),ABBREVIATION_DATA_FORMAT));
		inputItem.setEffectiveTypeCode(fromItem.getEffectiveTypeCode());
		inputItem.setExpressContentCode(fromItem.getExpressContentCode());
		
		inputItem.setTakingEmpCode(StringUtils.substringBefore(fromItem.getExtend4(), "/"));
		inputItem.setSourceOrgCode(fromItem.getSourceOrgCode());
		inputItem.setDesOrgCode(fromItem.getDesOrgCode());
		
		inputItem.setSenderCustomerCode(fromItem.getExtend13());
		inputItem.setSenderTel(fromItem.getExtend14());
		inputItem.setSenderName(fromItem.getExtend15());
		inputItem.setSenderMobilePhone(fromItem.getExtend1());
		inputItem.setSenderApp(fromItem.getDesc1());
		String extend16 = fromItem.getExtend16();
		if(StringUtils.isNotEmpty(extend16)){
			// StringUtils.split drops empty tokens, so the spaces added at both ends keep empty
			// first and last parts as positions. For example, "/A/" becomes " /A/ ", which splits
			// to [" ","A"," "] and trims to "", "A", "". An empty middle part such as "x//y" still
			// collapses to two tokens, so nothing is set.
			String[] itemArgs = StringUtils.split(" "+extend16+" ","/");
			if(itemArgs!=null && itemArgs.length>=3){
				inputItem.setSenderProv(StringUtils.trimToEmpty(itemArgs[0]));
				inputItem.setSenderCity(StringUtils.trimToEmpty(itemArgs[1]));
				inputItem.setSenderTown(StringUtils.trimToEmpty((itemArgs[2])));
				}
			}
		inputItem.setReceiverCustomerCode(fromItem.getExtend17());
		inputItem.setReceiverTel(fromItem.getExtend18());
		inputItem.setReceiverName(fromItem.getExtend19());
		String extend20 = fromItem.getExtend20();
		if(StringUtils.isNotEmpty(extend20)){
			// The receiver's "prov/city/town", padded and split as the sender's above.
			String[] itemArgs = StringUtils.split(" "+extend20+" ","/");
			if(itemArgs!=null && itemArgs.length>=3){
				inputItem.setReceiverProv(StringUtils.trimToEmpty(itemArgs[0]));
				inputItem.setReceiverCity(StringUtils.trimToEmpty(itemArgs[1]));
				inputItem.setReceiverTown(StringUtils.trimToEmpty((itemArgs[2])));
			}
		}
		inputItem.setReceiverMobilePhone(fromItem.getExtend2());
		inputItem.setReceiverApp(fromItem.getDesc2());
		
		inputItem.getWaybillInput().setInputWeight(fromItem.getWeight());
		inputItem.setVolume(fromItem.getExtend3());
		
		
		String extend9 = fromItem.getExtend9();
		if(StringUtils.isNotEmpty(extend9)){
			// Needs all four packed parts; with fewer tokens the goods, number, sms flag and
			// remark stay as they were.
			String[] itemArgs = StringUtils.split(" "+extend9+" ","/");
			if(itemArgs!=null && itemArgs.length>=4){
				inputItem.setGoods(StringUtils.trimToEmpty(itemArgs[0]));
				inputItem.setGoodsNumber(StringUtils.trimToEmpty(itemArgs[1]));
				inputItem.setSmsFlag(StringUtils.trimToEmpty((itemArgs[2])));
				inputItem.setRemark(StringUtils.trimToEmpty((itemArgs[3])));
			}
		}
		String extend5 = fromItem.getExtend5();
		if(StringUtils.isNotEmpty(extend5)){
			String[] itemArgs = StringUtils.split(" "+extend5+" ","/");
			if(itemArgs!=null && itemArgs.length>=3){
				inputItem.setPayType(StringUtils.trimToEmpty(itemArgs[0]));
				inputItem.setTransAmt(StringUtils.trimToEmpty(itemArgs[1]));
				inputItem.setToatalAmt(StringUtils.trimToEmpty((itemArgs[2])));
			}
		}
		if(fromItem.getWeight()!=null){
			// Weight is also mirrored into the item's string field; a null weight leaves that
			// field unchanged.
			inputItem.setInputWeight(fromItem.getWeight()+"");
		}
		// Splits extend6 back into the four service amounts.
		getExpIncrementServicesString(fromItem, inputItem);
		
		String inputerInfo = fromItem.getExtend7();
		if(StringUtils.isNotEmpty(inputerInfo)){
			// The inputer name and time from extend7 override the creation user name and time
			// copied from the row columns above. If the time fails to parse, the column value is
			// kept.
			String[] inputerArgs = StringUtils.split(" "+inputerInfo+" ","/");
			if(inputerArgs!=null && inputerArgs.length>=2){
				inputItem.getWaybillInput().setCreateUserName(inputerArgs[0]);
				try{
					inputItem.getWaybillInput().setCreateTime(DateUtil.parseDate(inputerArgs[1], DATE_TIME_FORMAT));
				}catch(Exception ex){
					//录入时间解析失败时忽略
				}
			}
		}
	}
	/**
	 * Reverses the packing done by the String-returning overload. There is no space padding here,
	 * so an empty leading segment collapses: "/1:2/3" yields two tokens and nothing is set. Goods
	 * and service amounts are only set when the middle segment has both sides of the colon.
	 */
	private void getExpIncrementServicesString(ExpWayBillCheckItem fromItem,ExpWayBillInputItem inputItem){
		String extend6 = fromItem.getExtend6();
		if(StringUtils.isNotEmpty(extend6)){
			String[] extends6Args = StringUtils.split(extend6,"/");
			if(extends6Args!=null && extends6Args.length>=3){
				inputItem.setArrivedPayServiceAmt(extends6Args[0]);
				
				String goodAndServiceAmt = extends6Args[1];
				String[] goodAndServiceAmtArgs = StringUtils.split(goodAndServiceAmt,":");
				if(goodAndServiceAmtArgs!=null && goodAndServiceAmtArgs.length>=2){
					inputItem.setProtectGoodsAmt(goodAndServiceAmtArgs[0]);
					inputItem.setProtectServiceAmt(goodAndServiceAmtArgs[1]);
				}
				inputItem.setAgencyPaymentAmt(extends6Args[2]);
			}
		}
	}
	
	/**
	 * Null amounts appear as the text "null" in the packed string, and that text comes back
	 * unchanged when the row is read.
	 */
	private String getExpIncrementServicesString(ExpWayBillInputItem wayBillInputItem){
		String incrementServicesString = "";
		incrementServicesString+=wayBillInputItem.getArrivedPayServiceAmt()+"/";
		incrementServicesString+=wayBillInputItem.getProtectGoodsAmt()+":";
		incrementServicesString+=wayBillInputItem.getProtectServiceAmt()+"/";
		incrementServicesString+=wayBillInputItem.getAgencyPaymentAmt();
		
		return incrementServicesString;
	}
	
	public List<ExpWaybillInput> queryNoWaybillInput(Object record) throws ExpException{
		// The remote reply is cast unchecked; an element of another type fails only when it is
		// used.
		return (List<ExpWaybillInput>) super.connectRemote(record, QUERY_ACTION);
	}
	
	/**
	 * A null or empty list returns an empty list without loading any districts or organizations.
	 */
	public List<String> queryNoOrgInfoInput(List<String> inputAddress){
		
		List<String> lst = new ArrayList<String>();
		if(inputAddress != null && inputAddress.size()>0){
			lst= getOrgCodeByAddress(inputAddress);
		}
		return lst;
	}
	
	
	/**
	 * Each call loads all districts and all VALID organizations once, then scans them for every
	 * address. The method is synchronized, so concurrent callers run one at a time.
	 */
	public synchronized List<String> getOrgCodeByAddress(List<String> input){
		List<String> lst=new ArrayList<String>();
		// "districtCode-orgCode,...;count": the orgs of the most specific districts the address
		// names (count 0: no org serves it).
		List<District> districts = BeanHolder.getBean(IDistrictService.class).getDistrictList(null, null, null);
		List<OrgInfo> orgs = BeanHolder.getBean(IOrgInfoService.class).findOrg(null, null, null, "VALID");
		for(String s:input){
				// A one-element array holds the match count, which also builds the comma
				// separators below.
				int[] res = new int[1];
				StringBuilder st = new StringBuilder();
				// Levels are tried from 9 down to 1, and the loop stops after the first level that
				// yields any district-org pair. For example, if no level-3 district matches but a
				// level-2 name is found with two orgs, the entry is "d-o1,d-o2;2". Levels below 2
				// are then skipped.
				for (int level = 9; level > 0 && res[0] == 0; level--) {
					for (District d : districts) {
						// Matching is a plain substring test of the district name within the
						// address; blank names are skipped.
						if (d.getLevel() != level || StringUtils.isBlank(d.getName()) || !StringUtils.contains(s, d.getName())) {
							continue;
						}
						for (OrgInfo org : orgs) {
							if (d.getId().equals(org.getDistrictId())) {
								// The comma is added only before the second and later pairs,
								// because res[0] is read before it is incremented.
								st.append(res[0]++ == 0 ? "" : ",").append(d.getCode()).append("-").append(org.getCode());
							}
						}
					}
				}
				// Every address yields exactly one entry, ";0" when nothing matched, so results
				// line up with the input by position.
				lst.add(st.append(";").append(res[0]).toString());
				// This size check is met only after the last address has been added.
				if(lst.size()==input.size()){
					break;
				}
		}
		return lst;
	}
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight)
			throws ExpException {
	
	}

	
	
}
