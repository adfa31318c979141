/*
 * Validates truck-unloading scans before they are recorded. Each check either throws ExpException
 * to reject the scan or writes derived values back onto the item. run first reads the
 * integrated-sorting switch. When it is on, only a short set of checks runs per op code. When it
 * is off, the superclass checks run and then the full chain for op codes 170, 171 and 179, using
 * the P2P tables, label-age rules, weight rules and the unloading-open state. Process-wide state
 * is shared through three singletons: the last checked container in CommonRecord, the label-time
 * cache in CommonConst, and the cached TCP client that respcode uses to send route records as
 * length-prefixed JSON.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.google.gson.Gson;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.CommonConst;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.netty.nettyClientManage.NettyClientManage;
import com.ibm.gbs.ai.portal.framework.client.netty.tcp.TcpNettyClientObj;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.app.exp.main.controller.impl.ScanPrompControllerPDAValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PContainerItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PTakingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PTruckLoadingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IJdbcRutDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IRutLocalWaybillRouteDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IRutLocalWaybillRouteRespcodeDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.PDALocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUnLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpContainerThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.dialog.OrgCodeDialog;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpContainerCheckBoxManager;
import com.talnelin.coresystem.module.expcommon.client.utils.AdapterHelperUtil;

import java.io.IOException;
import java.net.Socket;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Shell;

/**
 * Inherits the shared validation helpers (checkNumberType, isTruckOpen, showMsgForContainer, the
 * DAO getters and the logger) from ExpContainerValidator and applies them to ExpTruckUnLoadingItem
 * scans.
 */
public class ExpTruckUnLoadingValidator extends ExpContainerValidator {
	                     
	DataBundle dataBundle=new DataBundle();
	List<ExpOpRecordResponse> expOpRecordResponses=null;
	/**
	 * Each of these DAOs is looked up from BeanHolder once per validator instance, when the
	 * instance is created, and not on every call.
	 */
	IRutLocalWaybillRouteDao  waybillRouteDao = BeanHolder.getBean(IRutLocalWaybillRouteDao.class); 
	IJdbcRutDao  jdbcRutDao = BeanHolder.getBean(IJdbcRutDao.class);
	IRutLocalWaybillRouteRespcodeDao waybillRouteRespcodeDao = BeanHolder.getBean(IRutLocalWaybillRouteRespcodeDao.class);	


	/**
	 * With this constructor checkBoxMgr and threadMgr stay unset, so the P2P step in run, which
	 * calls getCheckBoxMgr(), needs the two-argument constructor.
	 */
	public ExpTruckUnLoadingValidator(){}
	
	/**
	 * Stores the managers in the inherited fields; run reads the checkbox manager later to decide
	 * whether P2P org codes are filled in.
	 */
	public ExpTruckUnLoadingValidator(ExpContainerCheckBoxManager checkBoxMgr,ExpContainerThreadManager threadMgr){
		this.checkBoxMgr=checkBoxMgr;
		this.threadMgr=threadMgr;
	}
	
	
	/**
	 * Returns true only when the store-side lookup for the item key finds at least one material
	 * record. A null result and an empty list are treated the same way and both give false.
	 */
	public boolean activedStoreSideCheck(ExpTruckUnLoadingItem expTakingItem) throws ExpException{
		ExpCommonUtils.getSystemTime("大号段DB4O查询开始");
		List<TMatMaterialCompress> activedMaterials=getActivedStoreSide(expTakingItem.getKey());
	    ExpCommonUtils.getSystemTime("大号段DB4O查询结束");
		if(activedMaterials!=null&&activedMaterials.size()>0)
		   {return true;}
		else{return false;}
	}
	
	@Override
	public void run(ExpBaseAux item) throws ExpException {
		// If the config file cannot be read, the IOException is only logged and autoMatic stays
		// false, so the full validation path below is used.
		boolean autoMatic = Boolean.FALSE;
		try {
			SortingConfigProperties.getInstance();
		    autoMatic = SortingConfigProperties.checkIsOpen("KEY_INTEGRATED_SORTING");
		} catch (IOException e1) {
			logger.error(e1.getMessage(),e1);
		}
		 //判断自动化是否是开放的
		if(autoMatic){//如果是开放的就走以前的自动化流程
			// In integrated-sorting mode super.run is skipped, so only the op-code-specific checks
			// in this branch apply.
			ExpTruckUnLoadingItem truckUnLoadingItem = (ExpTruckUnLoadingItem)item;
			int opCode = truckUnLoadingItem.getOpCode();
			
			if(170==opCode){
				//1.判断是否是手持操作
				if(isComeFormPDA(truckUnLoadingItem)){
					//2.如果是手持操作判断是否是重复插入包序号
					isContainerReInsert(truckUnLoadingItem, opCode);
					
				}
			}else if(171 == opCode){//如果是下车操作 
				// The store-side check is skipped for waybills starting with "8" or "D" and for
				// item numbers containing "WB" or "ZB". For example, waybill "D123" goes straight
				// to the NEW duplicate check.
				if(CommonConfig.getInstance().shouldCheckActivedStoreDB()&&(!(truckUnLoadingItem.getExpOpRecord().getWaybillNo().trim().startsWith("8")))&&(!(truckUnLoadingItem.getExpOpRecord().getWaybillNo().trim().startsWith("D")))&&(!(truckUnLoadingItem.getItemNumber().trim().contains("WB")))&&(!(truckUnLoadingItem.getItemNumber().trim().contains("ZB")))){//判断圆通有效面单;
					// On a failed check the sound is played and the remote lookup is attempted
					// before throwing, so the rejection still happens whatever the remote call
					// does.
					if(!activedStoreSideCheck(truckUnLoadingItem)){
						SoundPlayer.payNoYTO();
						connectRemoteActivedStore(item.getExpOpRecord());
					    throw new ExpException("150",null,"非圆通有效面单，请换单！");	
					    }
				}
				if("NEW".equals(item.getExpOpRecord().getAuxOpCode())){//插入重复判断
					ExpCommonUtils.getSystemTime("重复插入检查");
					isReInsert(truckUnLoadingItem);
					ExpCommonUtils.getSystemTime("重复插入检查结束");
				}
			}else if(179==opCode){//下车计泡
				//2.重复计泡判断
				if("NEW".equals(item.getExpOpRecord().getAuxOpCode())){//插入重复判断
					ExpCommonUtils.getSystemTime("重复插入检查");
					isReInsert(truckUnLoadingItem);
					ExpCommonUtils.getSystemTime("重复插入检查结束");
				}
				//1.计泡检查必输项
				ExpCommonUtils.getSystemTime("计泡必输项检查开始");
				checkItemInputMsterBubble(truckUnLoadingItem);
				ExpCommonUtils.getSystemTime("计泡必输项检查结束");
				
			}
			
			
		}else{	
			// The superclass checks run before the null test below, so they must cope with a null
			// item themselves.
			super.run(item);
			if(item == null)
				return;
			
			//4*4扫描service 下车扫描校验
			ExpTruckUnLoadingItem truckUnLoadingItem = (ExpTruckUnLoadingItem)item;
			int opCode = truckUnLoadingItem.getOpCode();
			if(170 == opCode){//如果是包序号下车
				//1.判断是否是手持操作
				if(isComeFormPDA(truckUnLoadingItem)){
					// PDA scans carry the unload-open requirement in itemFeeFlag. It must be
					// copied into needUnOpen here, before checkTruckOpen reads it, because the
					// flag is reset to "0" further down.
					if("1".equals(truckUnLoadingItem.getItemFeeFlag()))
						truckUnLoadingItem.setNeedUnOpen(true);
					else
						truckUnLoadingItem.setNeedUnOpen(false);				
				}
				//2.检查下车录入是否合法
				checkTruckLoadType(truckUnLoadingItem);//检查是否是空运封装的车签
				checkContainerInput(truckUnLoadingItem);
				//3.检查包序号是否已经解车
				checkTruckOpen(truckUnLoadingItem,170);					
				
				// Clears the flag only after checkTruckOpen has consumed it through needUnOpen.
				if(isComeFormPDA(truckUnLoadingItem))
					truckUnLoadingItem.setItemFeeFlag("0");
				
				/**********************作废签校验***********************/
				if(CommonConfig.getInstance().shouldCheckContainerLabelAbolish()){
					ExpCommonUtils.getSystemTime("下车扫描，5个小时后本地不能再做下车扫描，车签作废");
					// For op code 170 the label-age check is keyed by the record's waybill number;
					// the 171 branch below uses the container number instead.
					String key=((ExpOpRecordContainer)truckUnLoadingItem.getExpOpRecord()).getWaybillNo();
					checkContainerLabel(truckUnLoadingItem,key);		
					ExpCommonUtils.getSystemTime("下车扫描，5个小时后本地不能再做下车扫描，车签作废");
				}
				/**********************作废签校验结束***********************/
				
				//4.重复插入检查
				if(isComeFormPDA(truckUnLoadingItem))
					isContainerReInsert(truckUnLoadingItem, opCode);
			}else if(171 == opCode){
				//下车扫描电子面单的校验
				if (("PDA").equals(truckUnLoadingItem.getExpOpRecord().getDeviceType())) {
					// Any exception from the electronic waybill check, checked or not, is turned
					// into the same ExpException "100" rejection for PDA devices.
					try {
						checkElectronicSurface(truckUnLoadingItem.getExpOpRecord().getWaybillNo());
					} catch (Exception e) {
						throw new ExpException("100","条码","非法的电子面单");
					}
				}
				/**********************作废签校验***********************/
				if(CommonConfig.getInstance().shouldCheckContainerLabelAbolish()){
					ExpCommonUtils.getSystemTime("下车扫描，5个小时后本地不能再做下车扫描，车签作废");
					String key=((ExpOpRecordContainer)truckUnLoadingItem.getExpOpRecord()).getContainerNo();
					checkContainerLabel(truckUnLoadingItem,key);
					
					ExpCommonUtils.getSystemTime("下车扫描，5个小时后本地不能再做下车扫描，车签作废");
				}
				
				//P2P校验
				if (CommonConfig.getInstance().isTransferP2P() && getCheckBoxMgr().needCalCost()){
					// When this rule is on, the previous and next org codes are always overwritten
					// from P2P data. Otherwise they are filled only when either one is still blank
					// on the item.
					if(CommonConfig.getInstance().shouldSystemOutputFirst()){//转运中心下车动态称是否计算与P2P快件关系的业务规则
						// Waybills starting with "WB" or "HQ" are looked up in the container table
						// (NEWP2P type) or the truck-loading table; all other waybills use the
						// taking table.
						if(item.getExpOpRecord().getWaybillNo().startsWith("WB") || item.getExpOpRecord().getWaybillNo().startsWith("HQ")){
							if(CommonConfig.P2pTypes.NEWP2P == CommonConfig.getInstance().getP2pType()){
								getOrgCodeByP2PContainer(item, truckUnLoadingItem);
							}else{
								getOrgCodeByP2PTruckLoading(item, truckUnLoadingItem);
							}
						}else{
							getOrgCodeByP2PTaking(item, truckUnLoadingItem);
						}
					}else{
						if (StringUtils.isBlank(truckUnLoadingItem.getItemPreOrgId()) || StringUtils.isBlank(truckUnLoadingItem.getItemToOrgId())){
							if(item.getExpOpRecord().getWaybillNo().startsWith("WB") || item.getExpOpRecord().getWaybillNo().startsWith("HQ")){
								if(CommonConfig.P2pTypes.NEWP2P == CommonConfig.getInstance().getP2pType()){
									getOrgCodeByP2PContainer(item, truckUnLoadingItem);
								}else{
									getOrgCodeByP2PTruckLoading(item, truckUnLoadingItem);
								}
							}else{
								getOrgCodeByP2PTaking(item, truckUnLoadingItem);
							}
						}
					}
					
				
				}
				
				// Derives the delivery type from the largest weight and the configured
				// file/package threshold, then stores its display name. stripToEmpty turns a
				// missing name into "".
				if (!(ExpCommonUtils.isDoubleNull(truckUnLoadingItem.getItemMaxWeight()))) {//重量不为空的才判断文件重量类型
					ExpCommonUtils.getSystemTime("根据重量判断文件类型");
					//最大重量（称重重量-体积重量和录入重量）取其大的值
					truckUnLoadingItem.setItemDeliveryTypeCode(getScaleSvc().getExpContentTypeByWeight(truckUnLoadingItem.getItemMaxWeight(),
						CommonConfig.getInstance().getFilePackagethreshold()));
					truckUnLoadingItem.setItemDeliveryTypeName(
						StringUtils.stripToEmpty(com.talnelin.coresystem.module.expcommon.client.BeanHolder.getBean(IExpressContentService.class).getExpressContentNameByCode(
								truckUnLoadingItem.getItemDeliveryTypeCode())));
					ExpCommonUtils.getSystemTime("根据重量判断文件类型结束");
				}

				ExpCommonUtils.getSystemTime("下车必输项检查开始");
				// Required-field checks run before the store-side check, so a missing or malformed
				// waybill number is reported first.
				checkItemInput(truckUnLoadingItem);
				if(CommonConfig.getInstance().shouldCheckActivedStoreDB()&&(!(truckUnLoadingItem.getExpOpRecord().getWaybillNo().trim().startsWith("8")))&&(!(truckUnLoadingItem.getExpOpRecord().getWaybillNo().trim().startsWith("D")))&&(!(truckUnLoadingItem.getItemNumber().trim().contains("WB")))&&(!(truckUnLoadingItem.getItemNumber().trim().contains("ZB")))){//判断圆通有效面单;
					if(!activedStoreSideCheck(truckUnLoadingItem)){
					connectRemoteActivedStore(item.getExpOpRecord());
				    throw new ExpException("150",null,"非圆通有效面单，请换单！");}
				}
				ExpCommonUtils.getSystemTime("下车必输项检查结束");
								
				//增加下一网点类型限制
				if (!StringUtils.isBlank(truckUnLoadingItem.getItemToOrgId())){
					ExpCommonUtils.getSystemTime("下一网点类型限制检查开始");
					checkOrgCodeType(truckUnLoadingItem.getItemToOrgId(),false);
					ExpCommonUtils.getSystemTime("下一网点类型限制检查结束");
				}
								
				//5.手持操作是否需要解车检查
				if (isComeFormPDA(truckUnLoadingItem)){
					if("1".equals(truckUnLoadingItem.getItemFeeFlag()))
						truckUnLoadingItem.setNeedUnOpen(true);
					else
						truckUnLoadingItem.setNeedUnOpen(false);
				}
				
				//6.检查解车
				String containerNo = CommonRecord.getInstance().getContainerNo();
				// The container number of the last checked record is cached in CommonRecord, so
				// the unloading-open check runs only once per container and not on every item
				// scanned from it. For example, three items from container C trigger one check,
				// and the next container triggers another.
				if(!containerNo.equals(truckUnLoadingItem.getRecord().getContainerNo())){
					ExpCommonUtils.getSystemTime("下车检查解车开始");
					checkTruckOpen(truckUnLoadingItem,171);
					CommonRecord.getInstance().setContainerNo(truckUnLoadingItem.getRecord().getContainerNo());
					ExpCommonUtils.getSystemTime("下车检查解车结束");
				}
				
				//7.重置电子面单标识
				if(isComeFormPDA(truckUnLoadingItem)){
					truckUnLoadingItem.setItemFeeFlag("0");
				}
				
				ExpCommonUtils.getSystemTime("路由检查");
				//路由检查
				routeCheck(truckUnLoadingItem);
				ExpCommonUtils.getSystemTime("路由检查结束");

				//4.重复插入检查
				if("NEW".equals(item.getExpOpRecord().getAuxOpCode())){
					ExpCommonUtils.getSystemTime("重复插入检查");
					isReInsert(truckUnLoadingItem);
					ExpCommonUtils.getSystemTime("重复插入检查结束");
				}
				//8.增加下车包重量匹配规则
				if (!CommonConfig.getInstance().getBalanceType().equals("DYN") 
						&& (StringUtils.isBlank(CommonConfig.getInstance().getOpOrgType())
						|| ("TRANSFER_CENTER").equals(CommonConfig.getInstance().getOpOrgType()))){
					ExpCommonUtils.getSystemTime("下车操作，非动态电子秤，对比重量开始");
					checkContainerWeight((ExpTruckUnLoadingItem)item);
					ExpCommonUtils.getSystemTime("下车操作，非动态电子秤，对比重量结束");
				}else{
					logger.debug("使用动态电子秤或者网点类型非中心，不执行重量比对");
				}
				
				// For non-PDA back-truck scans, the destination is taken from the PDA waybill
				// validator. A blank result stores the literal "无" so the field is never left
				// empty.
				if( truckUnLoadingItem.isBackTruckDes() && !isComeFormPDA(truckUnLoadingItem)){
					long satrt_isCurrentDestationNo = System.currentTimeMillis();
					logger.debug("2.0************************下车验证网点代号****************************");
					ScanPrompControllerPDAValidator validatorPda = new ScanPrompControllerPDAValidator();
					Map<String,String> map = new HashMap<String,String>();
					//运单校验 返回目响应码  目的网点代号
					map = validatorPda.validatorWaybill(item.getExpOpRecord().getWaybillNo(), item.getExpOpRecord().getOpCode(), item.getExpOpRecord().getCreateUserCode(), item.getExpOpRecord().getCreateUserName());
					if (StringUtils.isBlank(map.get("destationNo"))) {
						truckUnLoadingItem.getExpOpRecord().setDestationNo("无");
					}else{
						truckUnLoadingItem.getExpOpRecord().setDestationNo(map.get("destationNo"));
					}
					logger.debug("2.0****************************************下车返回网点代号耗时："+(System.currentTimeMillis()-satrt_isCurrentDestationNo));
				}
			}else if(179==opCode){//下车计泡
				// Bubble (volume) scans check for duplicates before checking required dimensions,
				// so a duplicate is reported even if its dimensions are missing.
				if("NEW".equals(item.getExpOpRecord().getAuxOpCode())){//插入重复判断
					ExpCommonUtils.getSystemTime("重复插入检查");
					isReInsert(truckUnLoadingItem);
					ExpCommonUtils.getSystemTime("重复插入检查结束");
				}
				//1.计泡检查必输项
				ExpCommonUtils.getSystemTime("计泡必输项检查开始");
				checkItemInputMsterBubble(truckUnLoadingItem);
				ExpCommonUtils.getSystemTime("计泡必输项检查结束");
					
			}
			
		}
	}
	
	
	/**
	 * Accepts the item only if its number is non-blank and matches at least one of the five number
	 * rules, and if height, length and width are all present. A single missing dimension rejects
	 * the item with code 910.
	 */
	private void checkItemInputMsterBubble(ExpTruckUnLoadingItem item) throws ExpException {
		if(StringUtils.isBlank(item.getItemNumber()))
            throw new ExpException("901", "运单号码", "请输入运单号码");
        
        ExpCommonUtils.getSystemTime("计泡必输项-运单条码是否合法检查开始");
        if(!checkNumberType(item.getItemNumber(), "CODE0001") 
        		&& !checkNumberType(item.getItemNumber(), "CODE0002") 
        		&& !checkNumberType(item.getItemNumber(), "CODE0003")
    			&& !checkNumberType(item.getItemNumber(), "CODE0019") 
        		&& !checkNumberType(item.getItemNumber(), "CODE0027"))
            throw new ExpException("902", "运单号码", "运单号码不合法");
        ExpCommonUtils.getSystemTime("计泡必输项-运单条码是否合法检查结束");
		//检查长宽高是否正确
        if( ExpCommonUtils.isDoubleNull(item.getItemHeight())
				|| ExpCommonUtils.isDoubleNull(item.getItemLength())
				|| ExpCommonUtils.isDoubleNull(item.getItemWidth()))
			throw new ExpException("910", null, "长，宽，高三个必须有值且大于0");
        
	}

	/**
	 * Copies the destination and origin org codes from the P2P taking record only when both are
	 * non-blank, so a partial record leaves the item untouched. Input weight is also copied,
	 * except at TRANSFER_CENTER orgs.
	 */
	private void getOrgCodeByP2PTaking(ExpBaseAux item,
			ExpTruckUnLoadingItem truckUnLoadingItem) throws ExpException {
		ExpCommonUtils.getSystemTime("上下网点带出P2P开始");
		ExpP2PTakingItem p2pTakingItem = getP2pTakingItem(item.getKey());
		if (p2pTakingItem != null) {
			if(StringUtils.isNotBlank(p2pTakingItem.getDesOrgCode()) && StringUtils.isNotBlank(p2pTakingItem.getOrgCode())){
				truckUnLoadingItem.getRecord().setNextOrgCode(p2pTakingItem.getDesOrgCode());//下一网点代码
				truckUnLoadingItem.getRecord().setPreviousOrgCode(p2pTakingItem.getOrgCode());//上一网点代码
				if (!("TRANSFER_CENTER").equals(CommonConfig.getInstance().getOpOrgType())){
					 truckUnLoadingItem.getRecord().setInputWeight(p2pTakingItem.getWeight());//录入重量
				}
			}
		}
		ExpCommonUtils.getSystemTime("上下网点带出P2P结束");
	}

	/**
	 * Same pattern as the taking lookup, but reads the truck-loading record and never touches the
	 * weight.
	 */
	private void getOrgCodeByP2PTruckLoading(ExpBaseAux item,
			ExpTruckUnLoadingItem truckUnLoadingItem) throws ExpException{
		ExpCommonUtils.getSystemTime("上下网点带出P2P开始");
		ExpP2PTruckLoadingItem p2pTruckLoadingItem = getP2pTruckLoadingItem(item.getKey());
		if (p2pTruckLoadingItem != null) {
			if(StringUtils.isNotBlank(p2pTruckLoadingItem.getNextOrgCode()) && StringUtils.isNotBlank(p2pTruckLoadingItem.getOrgCode())){
				truckUnLoadingItem.getRecord().setNextOrgCode(p2pTruckLoadingItem.getNextOrgCode());
				truckUnLoadingItem.getRecord().setPreviousOrgCode(p2pTruckLoadingItem.getOrgCode());
			}
		}
		ExpCommonUtils.getSystemTime("上下网点带出P2P结束");
	}
	
	/**
	 * Same pattern again, using the P2P container record; it is used for WB/HQ waybills when the
	 * P2P type is NEWP2P.
	 */
	private void getOrgCodeByP2PContainer(ExpBaseAux item,
			ExpTruckUnLoadingItem truckUnLoadingItem) throws ExpException{
		ExpCommonUtils.getSystemTime("上下网点带出P2P开始");
		ExpP2PContainerItem expP2PContainerItem=getP2pContainerItem(item.getKey());
		if(expP2PContainerItem!=null){
			if(StringUtils.isNotBlank(expP2PContainerItem.getNextOrgCode())&&StringUtils.isNotBlank(expP2PContainerItem.getOrgCode())){
				truckUnLoadingItem.getRecord().setNextOrgCode(expP2PContainerItem.getNextOrgCode());
				truckUnLoadingItem.getRecord().setPreviousOrgCode(expP2PContainerItem.getOrgCode());
			}
		}
		ExpCommonUtils.getSystemTime("上下网点带出P2P结束");
		
	}

	/**
	 * The container number must be non-blank and must pass number rule CODE0004. Both failures are
	 * reported with the "车签号码" field name.
	 */
	public void checkContainerInput(ExpTruckUnLoadingItem container) throws ExpException{
		if(StringUtils.isBlank(container.getContainerNumber()))
			throw new ExpException("901", "车签号码", "请输入车签号码");
		if(!checkNumberType(container.getContainerNumber(), "CODE0004"))
			throw new ExpException("902", "车签号码", "车签号码不合法");
	}
	/**
	 * Rejects only when a record with op code 230 exists for the key and the item's vehicle
	 * identification is exactly "MOT". Either condition alone passes.
	 */
	private void checkTruckLoadType(ExpTruckUnLoadingItem item) throws ExpException{
		//检查下车车签是否是已经做了航空发出的车签
		ExpWayBillCheckItem checkItem = getItemFormSQLServer(item.getKey(), 230);
		if(checkItem != null && StringUtils.equals("MOT", 
				item.getVehicleIdentificationNumber())){
			throw new ExpException("901", "车签号码", "该车签已经做航空发出");
		}
	}
	/**
	 * Validates the volume-weight cost first, then the waybill number, weights, receive/send type
	 * and sorting line, in that order. The first failing rule throws.
	 */
	private void checkItemInput(ExpTruckUnLoadingItem item) throws ExpException{
		//校验体积重量
		CheckCalCost(item);
		
		if(StringUtils.isBlank(item.getItemNumber()))
            throw new ExpException("901", "运单号码", "请输入运单号码");
        
        ExpCommonUtils.getSystemTime("下车必输项-运单条码是否合法检查开始");
        if(!checkNumberType(item.getItemNumber(), "CODE0001") 
        		&& !checkNumberType(item.getItemNumber(), "CODE0002") 
        		&& !checkNumberType(item.getItemNumber(), "CODE0003")
    			&& !checkNumberType(item.getItemNumber(), "CODE0019") 
        		&& !checkNumberType(item.getItemNumber(), "CODE0027"))
            throw new ExpException("902", "运单号码", "运单号码不合法");
        ExpCommonUtils.getSystemTime("下车必输项-运单条码是否合法检查结束");
        
        // Weight rules are skipped only for non-PDA scans when the balance type is "DYN". PDA
        // scans are always weight-checked.
        if(!CommonConfig.getInstance().getBalanceType().equals("DYN") || isComeFormPDA(item)){//使用动态电子秤且不是手持下车时，重量不是必输
        	ExpCommonUtils.getSystemTime("下车必输项-重量必输和限制检查开始");
            // Each of the two flags independently requires at least one of weight1, weight2 and
            // weight3 to be present; all three empty with either flag set rejects the item.
            if(item.isNeeWeight()
            		&&ExpCommonUtils.isDoubleNull(item.getItemWeight1())
            		&&ExpCommonUtils.isDoubleNull(item.getItemWeight2())
            		&&ExpCommonUtils.isDoubleNull(item.getItemWeight3()))
             throw new ExpException("910", null, "称入重，体积重，输入重三个中必须有一个值");
            
            if(item.isNeedVolume()
            		&&ExpCommonUtils.isDoubleNull(item.getItemWeight1())
            		&&ExpCommonUtils.isDoubleNull(item.getItemWeight2())
            		&&ExpCommonUtils.isDoubleNull(item.getItemWeight3()))
            	throw new ExpException("910", null, "称入重，体积重，输入重三个中必须有一个值");
            
        	if(!(ExpCommonUtils.isDoubleNull(item.getItemMaxWeight()))
        			&& item.getItemMaxWeight()>InputWeigthText.maxInputWeight)
                throw new ExpException("910", null, "重量必须小于" + InputWeigthText.maxInputWeight);
                
            // Above the warning weight, non-PDA scans need operator confirmation. Declining aborts
            // validation with an unchecked exception rather than ExpException.
            if(!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())
            		&& item.getItemMaxWeight()>InputWeigthText.waringInputWeight && !isComeFormPDA(item)){
            	boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(
						null,
						"确认",
						"重量大于了50公斤，请确认！");
				if(!isClose){
					throw new RuntimeException("");
				}
            }
            
            
            // Only a negative scale reading is rejected. A null reading is allowed here because it
            // was already covered by the presence checks above.
            if(item.getItemWeight1() != null && item.getItemWeight1() < 0)
                throw new ExpException("910", null, "电子称重读取重量为" + item.getItemWeight1() + " 不合法请检查电子称");
                           
      
            ExpCommonUtils.getSystemTime("下车必输项-重量必输和限制检查结束");
        }
	
        if(StringUtils.isBlank(item.getItemIoType()))
            throw new ExpException("220", "收发类型", "请选择收发类型");
        
         //按自动分拣配置检查自动分拣线
        Boolean automaticSorting=false;
        Boolean integratedSorting = Boolean.FALSE;
    	try {
    			SortingConfigProperties.getInstance();
    		 	automaticSorting = SortingConfigProperties.checkIsOpen("AUTOMATIC_SORTING");
    		 	SortingConfigProperties.getInstance();
    		 	integratedSorting = SortingConfigProperties.checkIsOpen("KEY_INTEGRATED_SORTING");	    		 	
    		} catch (IOException e) {
    			logger.error(e.getMessage(),e);
    		}
        // Sorting-line rules apply to non-PDA scans when either automatic or integrated sorting is
        // on. The line must be a number from 1 to 100 inclusive; for example, "0" and "101" are
        // both rejected.
        if(!isComeFormPDA(item) && (automaticSorting || integratedSorting) && StringUtils.isBlank(item.getLine()))
        	           throw new ExpException("901", "自动分拣线", "请输入自动分拣线");
              
              if(!isComeFormPDA(item) && (automaticSorting || integratedSorting) && (Integer.parseInt(item.getLine())<=0||Integer.parseInt(item.getLine())>100))
              	throw new ExpException("901", "自动分拣线", "请输入自动分拣线的区间是1-100");
  		

    		
    }
	
	/**
	 * Air-sealed bags ("FLT") never need the open check. Op code 170 looks up the item key and
	 * every other op code looks up the item's container number.
	 */
	private void checkTruckOpen(ExpTruckUnLoadingItem item,int opCode) throws ExpException{
		//航空封装袋，不需要判断解车
		if("FLT".equals(item.getVehicleIdentificationNumber()))
			return;
		
		boolean  needCheckOpenTruck = item.isNeedUnOpen();
		String key = null;
		if(opCode == 170){
			key = item.getKey();
		}else{
			key = item.getItemContainerNo();
		}
		// The two switches are evaluated separately, so a container that has not been opened can
		// trigger both message 302 and message 103. needUnOpen forces both checks regardless of
		// configuration.
		if((CommonConfig.getInstance().shouldUnloadingNeedOpen() || needCheckOpenTruck )
				&& !isTruckOpen(key)){
			showMsgForContainer("302",null,
					"未做解车扫描", CommonConfig.getInstance()
					.getTrunkUnloadingCheckShowType(), "提示",isComeFormPDA(item));
		}
		
		if((CommonConfig.getInstance().shouldPreviousNextCmp() || needCheckOpenTruck ) && !isTruckOpen(key)){
			showMsgForContainer("103",null,"未做解车扫描", 
					CommonConfig.getInstance().getPreviousNextCmpShowType(), "提示",isComeFormPDA(item));
		}
	
	}
	
	
	/**
	 * Treats a record as a duplicate if the same key, container and receive/send type already
	 * exists under the item's own op code or under 181 or 191.
	 */
	protected void isReInsert(ExpTruckUnLoadingItem item) throws ExpException{
		//1.校验拆包，拆笼，下车
		int [] opCodes = {item.getExpOpRecord().getOpCode(), 181, 
				191};
		if(isExistInSQlServer(item.getKey(),item.getItemContainerNo(),opCodes,item.getItemIoType())){
			throw new ExpException("101", null, "重复拆包/拆笼/下车/计泡，请检查收发类型");
		}
	}

	/**
	 * 检查下车包与P2P传输的包的重量差异
	 * @param item
	 * @throws ExpException
	 */
	protected void checkContainerWeight(ExpTruckUnLoadingItem item) throws ExpException{
		
		// With the switch off, nothing is compared and the check returns before any lookup.
		if(!CommonConfig.getInstance().shouldCheckPackageWeight()){
			ExpCommonUtils.getSystemTime("包笼下车，非动态电子秤，下车是否检查包重量开关没有打开，退出包重量对比");
			return;
		}
		ExpCommonUtils.getSystemTime("下车对比包重量开始");
		//根据包号查询P2P中转在建包时候传输到本地的包内快件信息
		ExpP2PTruckLoadingItem expP2PTruckLoadingItem = getP2PTruckLoadingItemDao().selectP2PItem(item.getKey(), 131);
		//判断查询得到的数据是否为空
		if(expP2PTruckLoadingItem!=null){
			
			//p2p传输的在建包时候的最大重量
			double weightdownload = expP2PTruckLoadingItem.getMaxWeight();
			
			logger.debug("获取到P2P传输的包号信息："+expP2PTruckLoadingItem.getContainerNo()+"该包P2P传输的建包的最大重量是"+weightdownload);
			
			//如果total为0那么代表他是后补的包，那么就不用对比重量		
			if(weightdownload != 0d ){
				//包当前的重量--------------查询出来是实时重量
				double weightnow = item.getExpOpRecord().getFeeWeight();
				//两种重量相差的绝对值
				double Tolerance = Math.abs(weightdownload-weightnow);
				//需要弹出升级提示的错误百分比，，可配置
				CommonConfig comconfig = CommonConfig.getInstance();
				double businessWeightRange = comconfig.getPackageWeightToleranceRange();
				logger.debug("该包号"+expP2PTruckLoadingItem.getContainerNo()+"目前下车称入重量是："+weightnow);
				logger.debug("P2P传输重量和目前下车重量的差异是："+Tolerance+"，目前组织业务规则配置的允许误差范围是："+businessWeightRange);
				// The allowed difference is proportional to the build weight. For example, a build
				// weight of 20 kg and a range of 0.1 allow 2 kg, so a current weight of 22.5 kg
				// (difference 2.5) shows message 122.
				if(Tolerance>weightdownload*businessWeightRange){
					String errorMsg = "该包建包总重量:"+weightdownload+"Kg,下车包重量："+weightnow+"Kg,重量差异超出了允许的范围";
					showMsgForContainer("122",
							null, errorMsg, CommonConfig.getInstance().getCheckPackageWeightShowType(), "提示",isComeFormPDA(item));
				}
			}
			
			CommonUtils.gcObject(weightdownload,expP2PTruckLoadingItem);
		}
		ExpCommonUtils.getSystemTime("下车对比包重量结束");
	}

	protected void checkContainerLabel(ExpTruckUnLoadingItem item,String key) throws ExpException {
		// A configured wait of 0 falls back to 12 hours.
		int waittime=CommonConfig.getInstance().getTruckAbolishWaitTime()==0?12:CommonConfig.getInstance().getTruckAbolishWaitTime();
		
		Date createTime=CommonConst.getInstance().getContainerLabelByKey(key);
		if(createTime!=null){
			long diff= new Date().getTime()-createTime.getTime(); 
            // Integer division truncates to whole hours. For example, 11 h 59 min gives 11 and
            // passes with a wait of 12, while 12 h 0 min gives 12 and is rejected.
            long hours=diff/(1000 * 60 * 60); 
            if(hours<waittime){
            	return;
            }else{
            	throw new ExpException("100",null,"车签作废，此车签不能再做下车扫描！");
            }
		}else{
			// On a cache miss, the first 170 record for the key is used, and its creation time is
			// cached before the age rule is applied. If no usable record exists, the label is
			// accepted.
			List<ExpWayBillCheckItem> list=getWayBillCheckItemDao().selectContainerById(key, 170);
			if(list!=null&&list.size()>0){
				if(StringUtils.isNotBlank(list.get(0).getWaybillno())&&list.get(0).getCreateTime()!=null){
					CommonConst.getInstance().addContainerLabel(list.get(0).getWaybillno(), list.get(0).getCreateTime());
					long diff= new Date().getTime()-list.get(0).getCreateTime().getTime(); 
		            long hours=diff/(1000 * 60 * 60); 
		            if(hours<waittime){
		            	return;
		            }else{
		            	throw new ExpException("100",null,"车签作废，此车签不能再做下车扫描！");
		            }
				}
			}
		}
		
	}	
	
	//路由检查功能配置
	protected void RouteCheckConifg(ExpBaseAux info) throws ExpException {
		// Builds one PDALocalWaybillRouteItem from the waybill's local routes and sends it through
		// respcode. Only the way the org code and type are chosen differs between the branches.
		ExpTruckUnLoadingItem item = (ExpTruckUnLoadingItem)info;
		//获取运单号码
		String waybillNo = info.getExpOpRecord().getWaybillNo();
		//获取最大的重量
		Double  weight = 0d;
		// Takes the largest of the fee, weighed, input and volume weights. For example, 2.0, 2.5,
		// 1.0 and 3.2 give 3.2.
		weight= item.getExpOpRecord().getFeeWeight();
		if(weight< item.getExpOpRecord().getWeighWeight())
			weight = item.getExpOpRecord().getWeighWeight(); 
		if(weight< item.getExpOpRecord().getInputWeight())
			weight = item.getExpOpRecord().getInputWeight(); 
		if(weight< item.getExpOpRecord().getVolumeWeight())
			weight = item.getExpOpRecord().getVolumeWeight();    
		List<LocalWaybillRouteItem> routes= null;		
		routes= jdbcRutDao.getWaybillRouteList(waybillNo); 
		PDALocalWaybillRouteItem localwayrut= new PDALocalWaybillRouteItem();
		//是否弹出下一站对话框
		boolean complement =CommonConfig.getInstance().getUnHint().contains(CommonConfig.getInstance().getOpOrgCode());
		String type=null; 
		
        // With the routing switch at "1" and no routing needed, the stored routes are ignored and
        // a type "1" record is sent with the org code taken from the dialog or left empty.
        if(CommonConfig.getInstance().getControlsRoutingButton().equals("1")&&(!item.isNeedRouting())){//路由开关为“1”且无需路由时，不查询路由
		    localwayrut.setTYPE("1");
			localwayrut.setWAYBILL_NO(waybillNo);
			localwayrut.setLINE(item.getLine());
			localwayrut.setPDA_NO(CommonConfig.getInstance().getPDA_NO());
	        if(!complement){//如果不是补中心操作模式
				OrgCodeDialog dialog= new OrgCodeDialog(new Shell());
				Object sorgcode=dialog.open();
				localwayrut.setORG_CODE(sorgcode.toString());
			}else{//如果是补中心操作模式
				localwayrut.setEMPLOYEE_NO(Session.getInstance().getClientUser().getUserName());
				localwayrut.setORG_CODE("");
			}
			localwayrut.setWIGHT(weight.toString());
			localwayrut.setDA_TOU_BI("");
			localwayrut.setDEST_CENTER("");
			respcode(localwayrut);	
			return;
		}else if(routes!=null&&routes.size()>0){
			//多条路由时按收件网点、大头笔、下一网点字段长度（短者优先）的顺序选取一条
			int iIndex=0;
			int iIndex_R=-1;
			int iIndex_Da=-1;
			int length=-1;
			int length_O=-1;
			// With several routes, a receive-type route (ioType "02" or 2) wins and stops the
			// loop. Otherwise the last route that has a daTouBi value wins, and failing that the
			// route with the shortest nextOrgs string. For example, [daTouBi X], [nextOrgs
			// "a,b,c"], [nextOrgs "a"] selects index 0.
			if(routes!=null&&routes.size()>1){//多路由数据进行路由
				//循环路由，进行路由选择，收件网点，大头笔，下一网几点组织数，字段长度，等
				for(int i=0;i<routes.size();i++){
					LocalWaybillRouteItem itemTemp = routes.get(i);
					if(itemTemp.getIoType()!=null&&(itemTemp.getIoType().equals("02")||Integer.parseInt(itemTemp.getIoType())==2)){
						iIndex_R = i;//收件网点为进行保存，不进行判断
						break;
					}else if(itemTemp.getDaTouBi()!=null&&!itemTemp.getDaTouBi().equals("")){
						iIndex_Da=i;//如果没有收件网点数据，进行大头笔判断
					}else if(itemTemp.getNextOrgs()!=null&&!itemTemp.getNextOrgs().equals("")){
						int length_i=itemTemp.getNextOrgs().length();
						if(length_i<length){
							length = length_i;
							length_O =i;
						}
						// length starts at -1, so the length_i < length test never succeeds for
						// the first candidate; this second test records that first candidate.
						if(length==-1){
							length = length_i;
							length_O =i;
						}
					}
				}
				if(iIndex_R>-1){
					iIndex = iIndex_R;
				}else if(iIndex_Da>-1){
					iIndex = iIndex_Da;
				}else if(length_O>-1){
					iIndex = length_O;
				}else{
					iIndex=0;
				}
				
			}
			
			

        	// Type is "0" when the chosen route has a destination org and "1" when it does not; in
        	// complement mode it is later recomputed from daTouBi.
        	type=routes.get(iIndex).getDestOrg()!=null?"0":"1";
        	
        	String nextOrgs=(routes.get(iIndex).getNextOrgs()==null?"":routes.get(iIndex).getNextOrgs());
	        // The first entry of the comma-separated nextOrgs is used as the org code. An empty
	        // nextOrgs falls back to the destination org, or to "" if that is missing too.
	        String[] split = nextOrgs.split(",");
			if(split.length>0 && !split[0].equals("")){
				localwayrut.setORG_CODE(split[0]);
			}else{
				localwayrut.setORG_CODE(routes.get(iIndex).getDestOrg()==null?"":routes.get(iIndex).getDestOrg());
			}

	    		    String modeSorting=null;
						try {
							modeSorting = SortingConfigProperties.getModeType("KEY_MODE_SORTING");
						} catch (IOException e) {
							e.printStackTrace();
						}
				// 如果目的地网点为空且不是补中心模式
			if((!StringUtils.isNotBlank(routes.get(iIndex).getDestOrg()) && !complement)||
						(StringUtils.isNotBlank(routes.get(iIndex).getDestOrg()) 
						 && !modeSorting.equals("6")
						 && (routes.get(iIndex).getDestOrg().equals("100901")//地址代码是100901
						 ||"100901".equals(routes.get(iIndex).getDestCenter()))//中心是100901
						 &&CommonConfig.getInstance().getOpOrgCode().equals("100901"))){//网点代码是100901
				SoundPlayer.palyError();
				OrgCodeDialog dialog= new OrgCodeDialog(new Shell());
				Object sorgcode=dialog.open();
				localwayrut.setORG_CODE(sorgcode.toString());
			}else if(complement){//如果是补中心操作模式
	        	type=routes.get(iIndex).getDaTouBi()!=null?"0":"1";
	        	localwayrut.setEMPLOYEE_NO(Session.getInstance().getClientUser().getUserName());
			}
			localwayrut.setWAYBILL_NO(routes.get(iIndex).getWaybillNo());
		    localwayrut.setTYPE(type);
		    localwayrut.setLINE(item.getLine());
		    localwayrut.setPDA_NO(CommonConfig.getInstance().getPDA_NO());
        	localwayrut.setDEST_CENTER(routes.get(iIndex).getDestCenter()==null?"":routes.get(iIndex).getDestCenter());
        	localwayrut.setDA_TOU_BI(routes.get(iIndex).getDaTouBi()==null?"":routes.get(iIndex).getDaTouBi());
			localwayrut.setWIGHT(weight.toString());
			respcode(localwayrut);
			
		}else{
			// When there is no local route, the record is built the same way as in the
			// routing-switch branch above.
			localwayrut.setTYPE("1");
			localwayrut.setWAYBILL_NO(waybillNo);
			localwayrut.setLINE(item.getLine());
			localwayrut.setPDA_NO(CommonConfig.getInstance().getPDA_NO());
	        if(!complement){//如果不是补中心操作模式
				OrgCodeDialog dialog= new OrgCodeDialog(new Shell());
				Object sorgcode=dialog.open();
				localwayrut.setORG_CODE(sorgcode.toString());
			}else{//如果是补中心操作模式
				localwayrut.setEMPLOYEE_NO(Session.getInstance().getClientUser().getUserName());
				localwayrut.setORG_CODE("");
			}
			localwayrut.setWIGHT(weight.toString());
			localwayrut.setDA_TOU_BI("");
			localwayrut.setDEST_CENTER("");
			respcode(localwayrut);
			}
	}
	
	
	
	/**
	 * Serialises the route record with Gson, prefixes it with an 8-character length field computed
	 * from the byte count of the JSON in the platform default charset, and sends it over the
	 * cached TCP client.
	 */
	public void respcode(PDALocalWaybillRouteItem localwayrut){

		      Socket socketClient = null;
	          String jsonEbtrs = new Gson().toJson(localwayrut, PDALocalWaybillRouteItem.class);
	          //根据json字串长度封装发送包（8个字节长度，高位补0）
	         String jsonEbtrsLth = AdapterHelperUtil.renewItem(String.valueOf(jsonEbtrs.getBytes().length), 8);         
	        //8位+json串
	         jsonEbtrs = jsonEbtrsLth + jsonEbtrs;
		     try {      			
                  // A new client is created, cached and connected only when none is cached or the
                  // cached one reports that it is disconnected. The one-second sleep gives the
                  // connection time to open before the first send.
                  if(NettyClientManage.getInstance().getSortInfo_NettyClient()==null
                		  ||(!NettyClientManage.getInstance().getSortInfo_NettyClient().IsConnected)){
                	TcpNettyClientObj item = new TcpNettyClientObj(CommonConfig.getInstance().getAutomateIP(),
            				Integer.parseInt(CommonConfig.getInstance().getAutomatePort()),1);
                	//放入缓存
                	NettyClientManage.getInstance().setSortInfo_NettyClient(item);	
                	NettyClientManage.getInstance().getSortInfo_NettyClient().Connect();
					Thread.sleep(1000);
                  }
                  NettyClientManage.getInstance().getSortInfo_NettyClient().SendData(jsonEbtrs);
		     }catch(Exception e){
		    	logger.debug(e);
		    	e.printStackTrace(); 
		     }
	 }


}
