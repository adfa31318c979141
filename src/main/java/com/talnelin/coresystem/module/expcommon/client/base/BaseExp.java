/*
 * Base class for express-operation client code. It sends operation records to server actions over
 * a transport picked from each record's opCode, device type and the caller's class name, and
 * writes the server's per-record replies back onto local ExpBaseAux items as status, memo and uid.
 * Any transport failure goes through connectError, which marks the affected items and always ends
 * by throwing ExpRemoteException. The class also wraps the local db4o-style cache for insert,
 * query, update and delete, resolves services and DAOs lazily through BeanHolder or @Inject
 * setters, and runs material and message-display checks. Two pieces of static state are shared
 * across instances: the cached front-database info and ExpUpLoadingDataThread.dealOnceCount, which
 * limits batch size.
 */
package com.talnelin.coresystem.module.expcommon.client.base;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOrgDbInfoDto;
import cn.com.torbevik.coresystem.module.logic.exptransfer.domain.ExpFrontDbInfo;
import cn.com.torbevik.coresystem.module.logic.matactivate.domain.ActivedMaterial;
import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.Customer;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgCityMap;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;

import com.db4o.ObjectSet;
import com.db4o.query.Query;
import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.ForbiddenUserException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IActivatedMaterialService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICarrierService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDataDictService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDistrictService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDriverService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEffectiveTypeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IForwarderService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILateReasonService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOPFrequencyService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanStoreSideService;
import com.ibm.gbs.ai.portal.framework.client.core.control.DataProgressBar;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.SendDataOffLineException;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.session.SessionTimeoutException;
import com.ibm.gbs.ai.portal.framework.client.core.session.UserForbiddenException;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.util.ClassUtils;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IAddrCensubConfigDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpAuxContainerCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpCustomerInfoItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpFrontDbInfoDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpLineFrequencyCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpMotAirTransItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpP2PContainerItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpP2PTruckLoadingItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpPackageDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpPersonalityDownloadInfoItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpTakingDownloadInfoItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpTakingInfoDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpTransReqItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillReturnItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillTakingSortingItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWaybillDownloadInfoItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWaybillSoundsFloorItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWaybillTakingItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWaybillWantedItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IOrgPackageRuleItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IOrgPackageRuleItemIIDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IOrgRelationItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.ISeriesLineDownloadInfoItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemIIDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.SeriesLineDownloadInfoItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpDB4OException;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpRemoteException;
import com.talnelin.coresystem.module.expcommon.client.base.service.IRouteSameOfficeService;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IJdbcRutDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IRutLocalWaybillRouteDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.IRouteCheckService;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.IWaybillRouteService;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class BaseExp {
	/**
	 * Built from getClass(), so each subclass logs under its own runtime class name and not under
	 * BaseExp.
	 */
	protected final Log logger = LogFactory.getLog(getClass());
	/**
	 * connectError compares this case-insensitively with a SocketException message to choose
	 * between the "network timeout" text and the generic server-failure text.
	 */
	private static String SOCKET_EXCEPTION_CONN_RESET="Connection reset";
	/**
	 * The action constants are relative URLs handed to the transport's sendData. They are
	 * protected and non-final, so a subclass may reassign them. This one is the default action for
	 * connectRemote(record).
	 */
	protected String LOAD_DATA_ACTION = "exptransfer"
			+ "/loadExpOpRecord";
	protected String UPDATE_DATA_ACTION = "exptransfer"
			+ "/updateExpOpRecord";
	protected String SAVE_DATA_ACTION = "exptransfer"
			+ "/saveExpOpRecord";
	/**
	 * Default batch upload URL for connectRemote(ExpBaseAux[]) and connectRemoteTruck. In
	 * connectRemote(ExpBaseAux[]), the last item with a non-empty actionUrl replaces it.
	 */
	protected String MULTI_DATA_ACTION = "exptransfer"
			+ "/persistExpOpRecords";
	/**
	 * Batch action path, beside MULTI_DATA_ACTION.
	 */
	protected String MULTI_DATA_BATCH_ACTION =  "exptransfer"
			+ "/saveBatch";
	protected String DELETE_DATA_ACTION = "exptransfer"
			+ "/deleteExpOpRecord";

	protected String CONTAINER_LOAD_ALL_DATA_ACTION =  "expcontainer"
	+ "/listExpOpRecordContainer";
	
	protected String CONTAINER_UPDATE_DATA_ACTION = "expcontainer"
		+ "/updateExpOpRecordContainer";
	
	protected String CONTAINER_LOAD_ITEMS_ACTION = "expcontainer"
		+ "/listExpOpRecordForRevise";
	
	/**
	 * Action used by connectRemoteWaybillInput(record) to fetch the collection amount for a
	 * waybill.
	 */
	protected String CONTAINER_LOAD_DELIVERY_AMT_ACTION = "expcontainer"
		+ "/listWaybillInputDeliveryAmt";
	
	/**
	 * Action used by connectRemoteCodWaybillInput(record).
	 */
	protected String SIGNIN_LOAD_DELIVERY_AMT_ACTION = "expsignin"
		+ "/listExpOpRecordSigninCod";
	
	/**
	 * The only action path declared static final here, so no instance can reassign it.
	 */
	protected static final String WEIGHT_BRIDGE_INFO_ACTION = "loadometerWeighingEx/getCarInfoByCarNumber";
	protected String HISTORY_BILL_INFO_ACTION = "loadometerWeighing/query";
	
	//返单仓
	protected String RETURN_LOAD_CHECK_ACTION = "expreturn"
		+ "/listExpOpRecordReturnThree";
	
	
	//返单仓 查询本次货物是否有送货
    protected String RETURN_LOAD_CHECK_SIGNATURE_HANDON_ACTION = "expreturn"
		+ "/querySignatureAndHandonInfo";
	
    //返单仓 重复校验
    protected String RETURN_LOAD_REPEATED_VALIDATOR_ACTION = "expreturn"
		+ "/listExpOpRecordReturnRetValidator";
    //已返单扫描号码
	protected String RETURN_SERVER_QUERY_INFO_ACTION = "expreturn"
		+ "/queryExpOpRecordReturnInfo";
	
	
	//返单仓发件网点
	protected String RETURN_LOAD_ISSUE_ORG_ACTION = "expreturn"
		+ "/listExpOpRecordReturnIssueOrg";
	
	//返单仓领取权限验证 非生产资料
	protected String RETURN_LOAD_TAKING_ACTION = "expreturn"
		+ "/listExpOpRecordReturnTaking";
	
	//返单仓 复合运单验证
	protected String RETURN_ORDER_LOAD_CHECK_ACTION = "expreturn"
		+ "/listExpOpRecordReturnOrder";
	
	//返单仓 省份目的地信息
	protected String THREE_SECTION_PROVINCES_ADRESS_INFO_ACTION = "expreturn"
		+ "/listExpOpRecordBlineThreeSectionAdress";
	/**
	 * Action used by connectRemoteCodBLineThreeSectionInfo(record).
	 */
	protected String THREE_SECTION__INFO_ACTION = "expreturn"
		+ "/listExpOpRecordBlineThreeSectionInfo";
	
	/**
	 * Path for loading truck-departure data.
	 */
	protected String LOAD_TRUCK_DEPART = "exptruck"
			+ "/loadDepartTruck";
	/**
	 * Feedback modes compared in showMsg and showMsgForContainer. A null mode is treated as ALERT,
	 * and LABEL or any unknown mode returns 0 with nothing shown.
	 */
	public static final String SHOW_TYPE_ALERT="ALERT";
	public static final String SHOW_TYPE_COMFIRM="COMFIRM";
	public static final String SHOW_TYPE_LABEL="LABEL";
	
	/**
	 * Per-instance guard so the forbidden-user dialog is scheduled at most once. The first
	 * ForbiddenUserException raises it from 0 to 1, and every later one skips the dialog but still
	 * throws.
	 */
	protected int SHOULD_SHOW_FORBIDDENUSER_LABEL=0;

	/**查询要操作的物理库对应的中心库id*/
	protected static ExpFrontDbInfo expFrontDbInfo = null;
	
	
	/**
	 * Passes no items, so the ExpRemoteException that follows carries a message chosen only from
	 * the throwable's type.
	 */
	protected void connectError(Throwable t) throws ExpRemoteException {
		connectError(t, null);
	}
	
	/**
	 * Used by connectRemoteActivedStore, which always sends through the "expUploadInfoWeb"
	 * transport.
	 */
	protected String ACTIVED_STORE_VALIDATOR_ACTION = "exptransfer"
		+ "/saveErrorWaybill";

	
	
	protected IEffectiveTypeService efftype;// 日常效
	protected IExpressContentService expcon;// 运内容日常改
	protected IOrgInfoService orginfo;// 网点改
	protected IEmployeeService emp;// 工
	protected IDriverService driver;// 驾驶员
	protected ICustomerService customer;// 户
	protected IScanRuleService scanSvc;// 描与喷码规则表
	protected IOPFrequencyService opFreqSvc;// 业务频次
	protected ILineService lineSvc;// 线路接口
	protected IExpScaleService scaleSvc;
	protected IDataDictService datadict;// 字典表
	protected IDistrictService districtSvc;
	protected IWaybillRouteService wayBillRouteSvc;// 运单
	protected ILateReasonService reasonSvc;
	protected IRouteCheckService routeCheckSvc;
	
	
	protected ICarrierService carrierService;
	protected IForwarderService forwarderService;	
	protected IScanRuleNewService scanNewSvc;// 描与喷码规则表
	protected IRouteSameOfficeService sameOfficeService;
	/**
	 * Resolved lazily by getExpFrontDbInfoDao. It is consulted only while the static
	 * expFrontDbInfo is still null.
	 */
	protected IExpFrontDbInfoDao expFrontDbInfoDao;
	/**
	 * Always throws ExpRemoteException, on every branch, after logging the connection state, the
	 * exception class and the stack trace. When items are given, each one is marked failed first,
	 * so callers can persist the failure state before the exception reaches them.
	 */
	protected void connectError(Throwable t, ExpBaseAux[] items)
			throws ExpRemoteException {
		logger.error("当前网络状态："+Client.getConnectionMonitor().isConnection(),t);
		logger.error(t.getClass());
		t.printStackTrace();
		// Only a ForbiddenUserException triggers the dialog, and only while the per-instance guard
		// is still 0.
		if(t instanceof ForbiddenUserException && SHOULD_SHOW_FORBIDDENUSER_LABEL<=0){
			SHOULD_SHOW_FORBIDDENUSER_LABEL++;
			
			// asyncExec runs the block on the SWT UI thread, so this works even when the error
			// came from a background upload thread. Display.getCurrent() inside the block is valid
			// only there. The session is marked unused before the dialog opens, and System.exit(0)
			// ends the client as soon as the user closes it.
			Display.getDefault().asyncExec(new Runnable() {
				
				public void run() {
					Shell sh = Display.getCurrent().getActiveShell();
					Session.getInstance().setUsed(false);
					MessageDialog.openInformation(sh,  "用户禁用提示",
                            "用户被禁用提示 : "+"该用户已经被禁用,不允许再操作，请立即关闭客户端使用其他用户账号登录");
				 
					System.exit(0);
				}
			});
		}
		
		// Each item gets status 2, the same failure status getResponseData sets. Only the memo
		// varies with the throwable type: session timeout (retrying), user forbidden (no
		// permission), offline, or a generic server error to be re-uploaded later.
		if(items!=null && items.length>0){
			for(ExpBaseAux item : items){
				if(t instanceof SessionTimeoutException){
					item.setStatus(2);
					item.setMemo("正在重试!");
				}
				else if(t instanceof UserForbiddenException){
					item.setStatus(2);
					item.setMemo("当前用户无此权限,请切换用户!");
				}else if(t instanceof SendDataOffLineException){
					item.setStatus(2);
					item.setMemo("离线状态下不能访问或操作远程数据!");
				}else{
					item.setStatus(2);
					item.setMemo("服务器运行错误!稍后会重新上传.");
				}
			}			
		}
		
		// The message precedence runs as follows. With items, the first item's memo is thrown, and
		// it matches the others because one throwable set them all. Without items, offline gives
		// the offline text. A SocketException whose message is "connection RESET" in any case
		// gives the timeout text. Every other case gives the generic failure.
		if(items!=null && items.length>0){
			throw new ExpRemoteException(items[0].getMemo());
		}else if(t instanceof SendDataOffLineException){
			throw new ExpRemoteException("离线状态下不能访问或操作远程数据!");
		}else if (t instanceof SocketException){
			SocketException socketEx=(SocketException)t;
			if (SOCKET_EXCEPTION_CONN_RESET.equalsIgnoreCase(socketEx.getMessage())){
				throw new ExpRemoteException("网络超时，请稍后重试!");
			}else{
				throw new ExpRemoteException("服务器处理失败");
			}			
		}
		else{
			throw new ExpRemoteException("服务器处理失败");
		}
	}
	
	/**
	 * 发送数据
	 * @param url
	 * @param data
	 * @param deviceType PC/PDA
	 * @return
	 * @throws Throwable
	 */
	protected Object sendData(String url,Object data,String deviceType,String auxOpCode,Integer opCode) throws Throwable{
		// A null opCode becomes 0, which getIndexData maps to index 0, so the record falls through
		// to the class-name and device-type routing below.
		if(opCode==null || StringUtils.isEmpty(String.valueOf(opCode))){
			opCode=0;
		}
		int index = getIndexData(opCode);
		
		// Index 1 goes through the "expcontainerInfoWeb" transport, with one exception: the
		// listExpOpRecordReturnForDes URL uses the default transport.
		if (index == 1) {
			if("expreturn/listExpOpRecordReturnForDes".equals(url)){
				return Client.getTransporter().sendData(url, data);
			}else{
				return Client.getTransporter("expcontainerInfoWeb").sendData(url, data);
			}
		} else if(index == 2){
			return Client.getTransporter("expUploadInfoWeb").sendData(url, data);
		}else if (getClass().getName().endsWith("Thread")){
			return Client.getTransporter().sendData(url, data);
		}else{
			// For "PC", only an auxOpCode of "DELETE" is sent directly; every other PC request
			// goes through DataProgressBar. Outside "PC", "PDA" is sent directly, and anything
			// else, including null, goes through DataProgressBar. For example, PC with UPDATE
			// gives DataProgressBar.sendData.
			if ("PC".equals(deviceType)){
				if (StringUtils.equals("DELETE", auxOpCode)){
					return Client.getTransporter().sendData(url, data);
				}if ("PDA".equals(deviceType)){
					return Client.getTransporter().sendData(url, data);
				}else{
					 return DataProgressBar.sendData(url, data);
				}
			}else{
				if ("PDA".equals(deviceType)){
					return Client.getTransporter().sendData(url, data);
				}else{
					return DataProgressBar.sendData(url, data);
				}
			}
		}
		
	}
	
	/**
	 * 根据opCode选择上传通道
	 * @param opCode
	 * @return
	 */
	protected int getIndexData(Integer opCode) {
		// Fixed opCode sets choose the channel. For example, 530 gives 1, 740 gives 2, and 0 or
		// 1140 gives 0. The parameter is unboxed in the comparisons, so callers must pass a
		// non-null Integer or a NullPointerException follows.
		int index = 0;
		if(110 == opCode || 111 == opCode || 114 == opCode || 130 == opCode
				|| 131 == opCode || 139 == opCode || 140 == opCode || 160 == opCode || 169 == opCode
				|| 170 == opCode || 171 == opCode || 180 == opCode|| 181 == opCode || 530 == opCode 
				|| 531 == opCode || 570 == opCode || 571 == opCode || 179 == opCode 
				|| 266 == opCode){
			index = 1;
		}else if (311 == opCode 
				|| 310 == opCode
				|| 710 == opCode
				|| 740 == opCode
				|| 741 == opCode
				){
			index = 2;
		}
		return index;
	}
	
	/**
	 * 处理一条数据
	 * @param item
	 */
	@SuppressWarnings("unchecked")
	protected List<AbstractExpOpRecord> connectRemoteList(ExpBaseAux item, String action)
	throws ExpException {
		// Sends one record and expects a list back. It is routed by the record's own device type,
		// auxOpCode and opCode through sendData.
		DataBundle dataBundle = new DataBundle();
		AbstractExpOpRecord record=item.getExpOpRecord();
		logger.debug(record.getWaybillNo()+" /  "+record.getExpType()+"  /  "+record.getOrgCode()+"  /  "+record.getOpCode());
		dataBundle.setObject(record);
		List<AbstractExpOpRecord> remoteItems = null;
		DataBundle resultDataBundle=null;
		try {
			 resultDataBundle=(DataBundle)sendData(action, dataBundle,record.getDeviceType(),record.getAuxOpCode(),record.getOpCode());
			// Returns null when the server replies with a null object. Any failure, including a
			// bad cast, goes to connectError without items and surfaces as ExpRemoteException.
			remoteItems = (List<AbstractExpOpRecord>) resultDataBundle
					.getObject();
			if (remoteItems != null) {
				if(logger.isDebugEnabled()){
					for(AbstractExpOpRecord remoteItem:remoteItems)
					logger.debug("远程取得一条记录   成功！Action : " + action + " LocalId：" + item.getKey() + " remoteKey:" +remoteItem.getWaybillNo()+ " remoteId:" +remoteItem.getId());
				}
			}
		} catch (Throwable t) {
			connectError(t);
		}
		return remoteItems;
	}
	
	/**
	 * 查询数据选中数据源
	 * @param expOpRecord
	 */
	protected void setRecoredFrontDbInfo(AbstractExpOpRecord expOpRecord) {
		// The cache is static, so the first org code looked up fills it for every instance. Later
		// records with a different org code reuse that same info. If the DAO returns null, the
		// lookup is tried again on the next call.
		if(expFrontDbInfo == null){
			expFrontDbInfo = getExpFrontDbInfoDao().queryByOrgCode(expOpRecord.getOrgCode());
		}
		
		if(expFrontDbInfo !=null){
			// Copies the cached connection details into a fresh DTO on each record. The record
			// then carries the data-source choice to the server, while the cached entity itself is
			// never attached.
			ExpOrgDbInfoDto expOrgDbInfoDto = new ExpOrgDbInfoDto();
			expOrgDbInfoDto.setId(expFrontDbInfo.getId());
			expOrgDbInfoDto.setDatasource(expFrontDbInfo.getDatasource());
			expOrgDbInfoDto.setDbip(expFrontDbInfo.getDbip());
			expOrgDbInfoDto.setDbport(expFrontDbInfo.getDbport());
			expOrgDbInfoDto.setDbpssword(expFrontDbInfo.getDbpssword());
			expOrgDbInfoDto.setDbsid(expFrontDbInfo.getDbsid());
			expOrgDbInfoDto.setDbusername(expFrontDbInfo.getDbusername());
			expOrgDbInfoDto.setDriverClassName(expFrontDbInfo.getDriverClassName());
			expOrgDbInfoDto.setMaxconn(expFrontDbInfo.getMaxconn());
			expOrgDbInfoDto.setMinconn(expFrontDbInfo.getMinconn());
			expOrgDbInfoDto.setOrgcode(expFrontDbInfo.getOrgcode());
			expOrgDbInfoDto.setOrgname(expFrontDbInfo.getOrgname());
			expOpRecord.setExpOrgDbInfoDto(expOrgDbInfoDto);
		}
	}
	
	/**
	 * 查询数据选中数据源
	 * @param expOpRecord
	 */
	protected void setRecoredFrontDbInfo(ExpWaybillInput expOpRecord) {
		// Same as the AbstractExpOpRecord overload, but keyed by sourceOrgCode. Both overloads
		// share one static cache, so whichever runs first decides the info.
		if(expFrontDbInfo == null){
			expFrontDbInfo = getExpFrontDbInfoDao().queryByOrgCode(expOpRecord.getSourceOrgCode());
		}
		
		if(expFrontDbInfo !=null){
			ExpOrgDbInfoDto expOrgDbInfoDto = new ExpOrgDbInfoDto();
			expOrgDbInfoDto.setId(expFrontDbInfo.getId());
			expOrgDbInfoDto.setDatasource(expFrontDbInfo.getDatasource());
			expOrgDbInfoDto.setDbip(expFrontDbInfo.getDbip());
			expOrgDbInfoDto.setDbport(expFrontDbInfo.getDbport());
			expOrgDbInfoDto.setDbpssword(expFrontDbInfo.getDbpssword());
			expOrgDbInfoDto.setDbsid(expFrontDbInfo.getDbsid());
			expOrgDbInfoDto.setDbusername(expFrontDbInfo.getDbusername());
			expOrgDbInfoDto.setDriverClassName(expFrontDbInfo.getDriverClassName());
			expOrgDbInfoDto.setMaxconn(expFrontDbInfo.getMaxconn());
			expOrgDbInfoDto.setMinconn(expFrontDbInfo.getMinconn());
			expOrgDbInfoDto.setOrgcode(expFrontDbInfo.getOrgcode());
			expOrgDbInfoDto.setOrgname(expFrontDbInfo.getOrgname());
			expOpRecord.setExpOrgDbInfoDto(expOrgDbInfoDto);
		}
	}
	/**
	 * 处理一条数据
	 * @param item
	 */
	protected Object connectRemote(ExpBaseAux item)
	throws ExpException {
		// Goes through the record overload, which sends to LOAD_DATA_ACTION with the record's own
		// device type.
		AbstractExpOpRecord record = item.getExpOpRecord();
		return connectRemote(record);
	}
	
	protected Object connectRemote(AbstractExpOpRecord record)
	throws ExpException {
		return connectRemote(record,LOAD_DATA_ACTION,record.getDeviceType());
	}
	
	
	@SuppressWarnings("unchecked")
	protected Object connectRemote(Object recordObject,String action)
	throws ExpException {
		// With no device type given, "PC" is assumed. In sendData that routes through
		// DataProgressBar unless the opCode picks a dedicated channel.
		return connectRemote(recordObject,action,"PC");
	}
	
	/**
	 * 处理一条数据
	 * @param recordObject
	 */
	protected Object connectRemote(Object recordObject,String action,String deviceType) throws ExpException {
		// Generic single request: wraps any object in a DataBundle and returns the reply's object,
		// or null.
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(recordObject);
		Object remoteItem = null;
		DataBundle resultDataBundle=null;
		AbstractExpOpRecord record=null;
		try {
			// Only an AbstractExpOpRecord contributes its opCode to routing. Other payloads pass
			// null, which sendData turns into 0.
			if(recordObject instanceof AbstractExpOpRecord){
				 record=(AbstractExpOpRecord)recordObject;
				 resultDataBundle = (DataBundle) sendData(action, dataBundle,deviceType,null,record.getOpCode());
			}else{
				resultDataBundle = (DataBundle) sendData(action, dataBundle, deviceType,null,null);				
			}
			// A null reply bundle throws NullPointerException here. The catch below turns it into
			// the generic server-failure ExpRemoteException.
			remoteItem = resultDataBundle.getObject();
			if (remoteItem != null) {
				logger.debug("远程取得一条记录   成功！Action : " + action);
			} else {
				logger.debug("远程取得一条记录   失败！Action : " + action);
			}
		} catch (Throwable t) {
			connectError(t);
		}
		return remoteItem;
	}
	
	/**
	 * 处理一条数据
	 * @param item
	 */
	protected Object connectRemoteWaybillInput(ExpBaseAux item)
	{
		AbstractExpOpRecord record = item.getExpOpRecord();
		// The default 0.00, a boxed Double, is returned when the remote call throws. The error is
		// logged and not rethrown, so callers cannot tell a failure from a real zero amount.
		Object obj = 0.00;
		try {
			obj = connectRemoteWaybillInput(record);
		} catch (ExpException e) {
			logger.error("从服务端获取代收货款金额失败！"+e.getMessage());
		}
		return obj;
	}
	
	protected Object connectRemoteWaybillInput(AbstractExpOpRecord record)
	throws ExpException {
		// Routes through the three-argument overload, which sends on the default transport
		// directly and does not use deviceType.
		return connectRemoteWaybillInput(record,CONTAINER_LOAD_DELIVERY_AMT_ACTION,record.getDeviceType());
	}
	
	/**
	 * 获取COD代收货款运单信息
	 */
	protected Object connectRemoteCodWaybillInput(AbstractExpOpRecord record)
	throws ExpException {
		return connectRemoteCodWaybillInput(record,SIGNIN_LOAD_DELIVERY_AMT_ACTION,record.getDeviceType());
	}
	
	
	/**
	 * 获取COD代收货款运单信息
	 * @param recordObject
	 * @param action
	 * @return
	 * @throws ExpException
	 */
	protected Object connectRemoteCodWaybillInput(Object recordObject,String action,String deviceType) 
	throws ExpException {
		// Sends straight to the default transport, bypassing sendData routing and not using
		// deviceType. A null reply bundle yields null rather than an exception.
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(recordObject);
		Object remoteItem = null;
		try {
			DataBundle resultDataBundle = (DataBundle) Client.getTransporter().sendData(action, dataBundle);
			if(resultDataBundle!=null){
				remoteItem = resultDataBundle.getObject();
			}
			if (remoteItem != null) {
				logger.debug("远程取得一条记录   成功！Action : " + action);
			} else {
				logger.debug("远程取得一条记录   失败！Action : " + action);
			}
		} catch (Throwable t) {
			connectError(t);
		}
		return remoteItem;
	}
	
	/**
	 * 处理一条数据
	 * @param recordObject
	 */
	protected Object connectRemoteWeighbridge(Object recordObject,String action) throws ExpRemoteException {
		// Always uses the "expcontainerInfoWeb" transport. The declared ExpRemoteException is the
		// only checked failure, coming from connectError.
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(recordObject);
		Object remoteItem = null;
		try {
			DataBundle resultDataBundle = (DataBundle) Client.getTransporter("expcontainerInfoWeb").sendData(action, dataBundle);
			if(resultDataBundle!=null){
				remoteItem = resultDataBundle.getObject();
			}
			if (remoteItem != null) {
				logger.debug("远程取得一条记录   成功！Action : " + action);
			} else {
				logger.debug("远程取得一条记录   失败！Action : " + action);
			}
		} catch (Throwable t) {
			connectError(t);
		}
		return remoteItem;
	}
	
	/**
	 * 获取返单仓获取重复性
	 */
	protected Object connectRemoteCodRetOperationRepeatedvalidator(AbstractExpOpRecord record)
	throws ExpException {
		// Uses the record's device type, though the overload it calls sends on the default
		// transport whatever the device type.
		return connectRemoteCodRetOperationRepeatedvalidator(record,RETURN_LOAD_REPEATED_VALIDATOR_ACTION,record.getDeviceType());
	}
	
	
	/**
	 * 获取返单仓重复性校验结果
	 * @param recordObject
	 * @param action
	 * @param deviceType
	 * @return
	 * @throws ExpException
	 */
	protected Object connectRemoteCodRetOperationRepeatedvalidator(Object recordObject,String action,String deviceType) 
	throws ExpException {
		// The return-warehouse lookups below all share this pattern. Each sends on the default
		// transport with no progress bar, ignores deviceType, returns null for a null bundle or
		// object, and converts failures via connectError.
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(recordObject);
		Object remoteItem = null;
		try {
			DataBundle resultDataBundle = (DataBundle) Client.getTransporter().sendData(action, dataBundle);
			if(resultDataBundle!=null){
				remoteItem = resultDataBundle.getObject();
			}
			if (remoteItem != null) {
				logger.debug("远程取得一条记录   成功！Action : " + action);
			} else {
				logger.debug("远程取得一条记录   失败！Action : " + action);
			}
		} catch (Throwable t) {
			connectError(t);
		}
		return remoteItem;
	}
	
	
	protected Object connectRetOperationIsSignatureAndIsDelivery(String theScanningNumbers)
	throws ExpException {
		// The payload is the raw scanning-numbers string, not a record, and the device type is
		// null.
		return connectRemoteReturnIsSignatureAndIsDelivery(theScanningNumbers,RETURN_LOAD_CHECK_SIGNATURE_HANDON_ACTION,null);
	}
	
	protected Object connectRemoteReturnIsSignatureAndIsDelivery(Object recordObject,String action,String deviceType) 
	throws ExpException {
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(recordObject);
		Object remoteItem = null;
		try {
			DataBundle resultDataBundle = (DataBundle) Client.getTransporter().sendData(action, dataBundle);
			if(resultDataBundle!=null){
				remoteItem = resultDataBundle.getObject();
			}
			if (remoteItem != null) {
				logger.debug("远程取得一条记录   成功！Action : " + action);
			} else {
				logger.debug("远程取得一条记录   失败！Action : " + action);
			}
		} catch (Throwable t) {
			connectError(t);
		}
		return remoteItem;
	}

	
	/**
	 * 获取返单仓运单信息
	 */
	protected Object connectRemoteCodRetOperation(AbstractExpOpRecord record)
	throws ExpException {
		// Sends the record to RETURN_LOAD_CHECK_ACTION.
		return connectRemoteCodRetOperation(record,RETURN_LOAD_CHECK_ACTION,record.getDeviceType());
	}
	
	
	/**
	 * 获取返单仓运单信息
	 * @param recordObject
	 * @param action
	 * @param deviceType
	 * @return
	 * @throws ExpException
	 */
	protected Object connectRemoteCodRetOperation(Object recordObject,String action,String deviceType) 
	throws ExpException {
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(recordObject);
		Object remoteItem = null;
		try {
			DataBundle resultDataBundle = (DataBundle) Client.getTransporter().sendData(action, dataBundle);
			if(resultDataBundle!=null){
				remoteItem = resultDataBundle.getObject();
			}
			if (remoteItem != null) {
				logger.debug("远程取得一条记录   成功！Action : " + action);
			} else {
				logger.debug("远程取得一条记录   失败！Action : " + action);
			}
		} catch (Throwable t) {
			connectError(t);
		}
		return remoteItem;
	}
	
	
	/**
	 * 查询复单仓已返单扫入号码
	 */
	protected Object connectRemoteCodRetOperationForInfo(String scanNumber)
	throws ExpException {
		// The payload is only the scan number string, sent to RETURN_SERVER_QUERY_INFO_ACTION.
		return connectRemoteCodRetOperationInfo(scanNumber,RETURN_SERVER_QUERY_INFO_ACTION,null);
	}
	
	
	/**
	 * 查询复单仓已返单扫入号码
	 * @param recordObject
	 * @param action
	 * @param deviceType
	 * @return
	 * @throws ExpException
	 */
	protected Object connectRemoteCodRetOperationInfo(Object recordObject,String action,String deviceType) 
	throws ExpException {
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(recordObject);
		Object remoteItem = null;
		try {
			DataBundle resultDataBundle = (DataBundle) Client.getTransporter().sendData(action, dataBundle);
			if(resultDataBundle!=null){
				remoteItem = resultDataBundle.getObject();
			}
			if (remoteItem != null) {
				logger.debug("远程取得一条记录   成功！Action : " + action);
			} else {
				logger.debug("远程取得一条记录   失败！Action : " + action);
			}
		} catch (Throwable t) {
			connectError(t);
		}
		return remoteItem;
	}
	
	
	/**
	 * 获取返单仓发件网点
	 */
	protected Object connectRemoteCodRetOperationIssueOrg(AbstractExpOpRecord record)
	throws ExpException {
		// Sends the record to RETURN_LOAD_ISSUE_ORG_ACTION.
		return connectRemoteCodRetOperationIssueOrg(record,RETURN_LOAD_ISSUE_ORG_ACTION,record.getDeviceType());
	}
	
	/**
	 * 获取返单仓发件网点
	 * @param recordObject
	 * @param action
	 * @param deviceType
	 * @return
	 * @throws ExpException
	 */
	protected Object connectRemoteCodRetOperationIssueOrg(Object recordObject,String action,String deviceType) 
	throws ExpException {
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(recordObject);
		Object remoteItem = null;
		try {
			DataBundle resultDataBundle = (DataBundle) Client.getTransporter().sendData(action, dataBundle);
			if(resultDataBundle!=null){
				remoteItem = resultDataBundle.getObject();
			}
			if (remoteItem != null) {
				logger.debug("远程取得一条记录   成功！Action : " + action);
			} else {
				logger.debug("远程取得一条记录   失败！Action : " + action);
			}
		} catch (Throwable t) {
			connectError(t);
		}
		return remoteItem;
	}
	
	
	/**
	 * 获取返单领取权限验证 非生产资料
	 */
	protected Object connectRemoteCodRetOperationTaking(AbstractExpOpRecord record)
	throws ExpException {
		// Sends the record to RETURN_LOAD_TAKING_ACTION.
		return connectRemoteCodRetOperationTaking(record,RETURN_LOAD_TAKING_ACTION,record.getDeviceType());
	}
	
	/**
	 * 获取返单领取权限验证 非生产资料
	 * @param recordObject
	 * @param action
	 * @param deviceType
	 * @return
	 * @throws ExpException
	 */
	protected Object connectRemoteCodRetOperationTaking(Object recordObject,String action,String deviceType) 
	throws ExpException {
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(recordObject);
		Object remoteItem = null;
		try {
			DataBundle resultDataBundle = (DataBundle) Client.getTransporter().sendData(action, dataBundle);
			if(resultDataBundle!=null){
				remoteItem = resultDataBundle.getObject();
			}
			if (remoteItem != null) {
				logger.debug("远程取得一条记录   成功！Action : " + action);
			} else {
				logger.debug("远程取得一条记录   失败！Action : " + action);
			}
		} catch (Throwable t) {
			connectError(t);
		}
		return remoteItem;
	}

	

	/**
	 * 获取返单仓复合单验证
	 */
	protected Object connectRemoteCodRetOperationOrder(AbstractExpOpRecord record)
	throws ExpException {
		// Sends the record to RETURN_ORDER_LOAD_CHECK_ACTION.
		return connectRemoteCodRetOperationOrder(record,RETURN_ORDER_LOAD_CHECK_ACTION,record.getDeviceType());
	}
	
	/**
	 * 获取返单仓复合单验证
	 * @param recordObject
	 * @param action
	 * @param deviceType
	 * @return
	 * @throws ExpException
	 */
	protected Object connectRemoteCodRetOperationOrder(Object recordObject,String action,String deviceType) 
	throws ExpException {
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(recordObject);
		Object remoteItem = null;
		try {
			DataBundle resultDataBundle = (DataBundle) Client.getTransporter().sendData(action, dataBundle);
			if(resultDataBundle!=null){
				remoteItem = resultDataBundle.getObject();
			}
			if (remoteItem != null) {
				logger.debug("远程取得一条记录   成功！Action : " + action);
			} else {
				logger.debug("远程取得一条记录   失败！Action : " + action);
			}
		} catch (Throwable t) {
			connectError(t);
		}
		return remoteItem;
	}
	
	
	/**
	 * 获取返单仓 省份目的地
	 */
	protected Object connectRemoteCodBLineThreeSectionOrder(AbstractExpOpRecord record)
	throws ExpException {
		// Sends the record to THREE_SECTION_PROVINCES_ADRESS_INFO_ACTION through a private
		// three-argument overload.
		return connectRemoteCodBLineThreeSectionOrder(record,THREE_SECTION_PROVINCES_ADRESS_INFO_ACTION,record.getDeviceType());
	}
	
	/**
	 * @param recordObject
	 * @param action
	 * @param deviceType
	 * @return
	 * @throws ExpRemoteException
	 */
	private Object connectRemoteCodBLineThreeSectionOrder(Object recordObject,String action,String deviceType) throws ExpRemoteException {
		// Private, so it is reachable only through the single-record overload above.
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(recordObject);
		Object remoteItem = null;
		try {
			DataBundle resultDataBundle = (DataBundle) Client.getTransporter().sendData(action, dataBundle);
			if(resultDataBundle!=null){
				remoteItem = resultDataBundle.getObject();
			}
			if (remoteItem != null) {
				logger.debug("远程取得一条记录   成功！Action : " + action);
			} else {
				logger.debug("远程取得一条记录   失败！Action : " + action);
			}
		} catch (Throwable t) {
			connectError(t);
		}
		return remoteItem;
	}
	
	/**
	 * 获取返单仓三段信息
	 */
	protected Object connectRemoteCodBLineThreeSectionInfo(AbstractExpOpRecord record)
	throws ExpException {
		return connectRemoteCodBLineThreeSectionInfo(record,THREE_SECTION__INFO_ACTION,record.getDeviceType());
	}
	
	/**
	 * @param recordObject
	 * @param action
	 * @param deviceType
	 * @return
	 * @throws ExpRemoteException
	 */
	private Object connectRemoteCodBLineThreeSectionInfo(Object recordObject,String action,String deviceType) 
	throws ExpRemoteException {
		// Private helper behind connectRemoteCodBLineThreeSectionInfo(record). It follows the same
		// default-transport pattern.
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(recordObject);
		Object remoteItem = null;
		try {
			DataBundle resultDataBundle = (DataBundle) Client.getTransporter().sendData(action, dataBundle);
			if(resultDataBundle!=null){
				remoteItem = resultDataBundle.getObject();
			}
			if (remoteItem != null) {
				logger.debug("远程取得一条记录   成功！Action : " + action);
			} else {
				logger.debug("远程取得一条记录   失败！Action : " + action);
			}
		} catch (Throwable t) {
			connectError(t);
		}
		return remoteItem;
	}
	

	
	protected Object connectRemoteWaybillInput(Object recordObject,String action,String deviceType) 
	throws ExpException {
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(recordObject);
		Object remoteItem = null;
		try {
			// Unlike the COD variants, this one reads the bundle without a null check. A null
			// reply therefore ends in the generic server-failure exception from connectError.
			DataBundle resultDataBundle = (DataBundle) Client.getTransporter().sendData(action, dataBundle);
			remoteItem = resultDataBundle.getObject();
			if (remoteItem != null) {
				logger.debug("远程取得一条记录   成功！Action : " + action);
			} else {
				logger.debug("远程取得一条记录   失败！Action : " + action);
			}
		} catch (Throwable t) {
			connectError(t);
		}
		return remoteItem;
	}
	
	/**
	 * 处理一条数据,并将数据处理结果放入item
	 * @param item
	 */
	protected void connectRemote(ExpBaseAux item, String action)
			throws ExpException {

		// Uploads one item and records the outcome on the item itself rather than returning it.
		DataBundle dataBundle = new DataBundle();
		AbstractExpOpRecord record=item.getExpOpRecord();
		
		// The front-database info must be attached before the record is wrapped and sent, or the
		// server gets no data-source details for it.
		setRecoredFrontDbInfo(record);
		
		dataBundle.setObject(record);
		Object expOpRecordResponse = null;
		try {
			DataBundle resultDataBundle=(DataBundle)sendData(action, dataBundle,record.getDeviceType(),record.getAuxOpCode(),record.getOpCode());
			expOpRecordResponse= resultDataBundle.getObject();
			// Two reply shapes are handled. An ExpOpRecordResponse is applied via getResponseData.
			// A String counts as success, giving status 1 and location 1. Any other reply leaves
			// the item unchanged.
			if(expOpRecordResponse instanceof ExpOpRecordResponse){
				getResponseData((ExpOpRecordResponse)expOpRecordResponse,item);
			}else if(expOpRecordResponse instanceof String){
				logger.debug("远程处理一条记录   成功！Action : " + action + " LocalId：" + item.getKey());
				item.setStatus(1);
				item.setLocation(1);
			}
		} catch (Throwable t) {
			// On failure this item gets status 2 and a memo, and the ExpRemoteException propagates
			// to the caller.
			connectError(t,new ExpBaseAux[]{item});
		} 
	}
	
	
	/**
	 * 处理一批数据,并将数据处理结果放入items
	 * @param items
	 */
	@SuppressWarnings("unchecked")
	protected void connectRemote(ExpBaseAux[] items)
			throws ExpException {
		
		// Batch upload. It collects every item's record, picks one transport for the whole batch,
		// and maps the positional replies back onto the items.
		long time_start_connect=System.currentTimeMillis();
		logger.debug("2.0************************进入connectRemote(ExpBaseAux[] items)准备数据(取出record)上传,需上传数据量："+items.length+",当前时间："+time_start_connect);
		DataBundle dataBundle = new DataBundle();
		ArrayList<AbstractExpOpRecord> records = new ArrayList<AbstractExpOpRecord>();
		String transfer_Url = MULTI_DATA_ACTION;
		String deviceType = null;
		String auxOpCode=null;
		Integer opCode=null;
		Boolean b1=Boolean.FALSE;
		Boolean b2=Boolean.FALSE;
		Boolean b3=Boolean.FALSE;
		// The routing fields (deviceType, auxOpCode, opCode) are taken from whichever item comes
		// last. The b1, b2 and b3 flags track which getIndexData channels appear across the batch.
		for (ExpBaseAux item : items) {
			AbstractExpOpRecord record = item.getExpOpRecord();
			
			setRecoredFrontDbInfo(record);
			
			deviceType = record.getDeviceType();
			auxOpCode = record.getAuxOpCode();
			opCode=record.getOpCode();
			
			int i=getIndexData(opCode);
			if(i==1){
				b1=Boolean.TRUE;
			}else if(i==2){
				b2=Boolean.TRUE;
			}else{
				b3=Boolean.TRUE;
			}
			records.add(record);
			// An item's own actionUrl overrides the default batch URL, and the last non-empty one
			// wins.
			if(StringUtils.isEmpty(item.getActionUrl()) == false){
				transfer_Url = item.getActionUrl();
			}
		}
		// A batch that contains any index-0 record, or mixes index-1 and index-2 records, is sent
		// with opCode 1140, which getIndexData maps to 0. For example, opCodes {110, 310} give
		// 1140. A batch of only 110s keeps 110 and uses the container channel.
		if(b3 || (b1 && b2)){
			opCode=1140;//默认走exptransferUploadInfoServlet
		}
		
		// An empty items array returns here without any request.
		if(records ==null || records.size() == 0){
			return ;
		}else{
			//Tracing
			try {
				AbstractExpOpRecord exp = records.get(0);
				if (exp instanceof ExpOpRecordTaking) {
					int opCode2 = exp.getOpCode().intValue();
					
				}
			} catch (Exception e) {
			
			}
			//End
			dataBundle.setObject(records);
			// Sends the current static batch-size limit with the batch, so the server can check it
			// against its own maximum.
			dataBundle.setLong(ExpUpLoadingDataThread.dealOnceCount);
			List<ExpOpRecordResponse> expOpRecordResponses = null;
			try {
				long time_start_senddata=System.currentTimeMillis();
				logger.debug("2.0************************connectRemote(ExpBaseAux[] items)准备数据完毕,开始执行上传,当前时间："+time_start_senddata+"准备数据(取出record)耗时："+(time_start_senddata-time_start_connect));
				DataBundle resultDataBundle = (DataBundle) sendData(transfer_Url, dataBundle,deviceType,auxOpCode,opCode);
				long time_end_senddate=System.currentTimeMillis();
				logger.debug("2.0************************connectRemote(ExpBaseAux[] items)数据上传完毕,当前时间："+time_end_senddate+",数据上传执行时间："+(time_end_senddate-time_start_senddata));
				expOpRecordResponses = (List<ExpOpRecordResponse>) resultDataBundle.getObject();
				CommonUtils.gcObject(new Object[]{time_start_senddata,time_end_senddate});
				// Replies are positional: response i is applied to items[i]. This relies on the
				// server returning them in submission order.
				if(expOpRecordResponses !=null && expOpRecordResponses.size()>0){
					// When the first reply carries the batch-error message, the server has refused
					// the batch size. Its maximum becomes the new static dealOnceCount for all
					// later uploads, and the records are re-sent in chunks.
					if("exptransfer.records.batch.upload.error".equals(expOpRecordResponses.get(0).getMessage())==false){
						//数量没有不匹配-----更新items状态
						for(int i=0;i<expOpRecordResponses.size();i++){
							ExpOpRecordResponse expOpRecordResponse = expOpRecordResponses.get(i);
							getResponseData(expOpRecordResponse,items[i]);
						}
					}else{//数量不匹配
						ExpUpLoadingDataThread.dealOnceCount=new Long(expOpRecordResponses.get(0).getMaximum()).intValue();
						int dealCount=ExpUpLoadingDataThread.dealOnceCount;
						// For example, 250 records with a maximum of 100 give chunks of 100, 100
						// and 50. The offsets passed are 0, 100 and 200, so each chunk's replies
						// land on the right items.
						ArrayList<ArrayList<AbstractExpOpRecord>> lists=splitExpBaseAuxItems(records,ExpUpLoadingDataThread.dealOnceCount);
						if(lists !=null && lists.size()>0){
							int index=0;
							for(ArrayList<AbstractExpOpRecord> listRecord:lists){
								// The original error reply is passed in, so isUnmatchedRecordCount
								// takes its split-and-resend branch for each chunk.
								isUnmatchedRecordCount(items, listRecord,
										expOpRecordResponses, dataBundle,
										resultDataBundle, dealCount,
										transfer_Url, deviceType, auxOpCode, index,opCode);
								index+=listRecord.size();
							}
						}
						
					}
				}
				
			} catch (Throwable t) {
				// Any failure during send or mapping marks every item in the batch failed and
				// throws.
				connectError(t,items);
			}
			long time_end_connect=System.currentTimeMillis();
			logger.debug("connectRemote(ExpBaseAux[] items)结束,当前时间："+time_start_connect+",总共耗时："+(time_end_connect-time_start_connect));
			CommonUtils.gcObject(new Object[]{time_start_connect,time_end_connect});
		}
	}
	
	
	/**
	 * 处理一批数据,返回处理结果
	 * @param items
	 */
	@SuppressWarnings("unchecked")
	protected List<ExpOpRecordResponse> connectRemoteTruck(ExpBaseAux[] items)
			throws ExpException {
		
		// Prepares the batch like connectRemote(ExpBaseAux[]) but does not classify channels: it
		// routes with the last record's opCode. It returns the raw reply list for the caller to
		// interpret, without applying it to the items.
		long time_start_connect=System.currentTimeMillis();
		logger.debug("2.0************************进入connectRemote(ExpBaseAux[] items)准备数据(取出record)上传,需上传数据量："+items.length+",当前时间："+time_start_connect);
		DataBundle dataBundle = new DataBundle();
		ArrayList<AbstractExpOpRecord> records = new ArrayList<AbstractExpOpRecord>();
		String transfer_Url = MULTI_DATA_ACTION;
		String deviceType = null;
		String auxOpCode=null;
		Integer opCode=null;
		List<ExpOpRecordResponse> expOpRecordResponses = null;
		for (ExpBaseAux item : items) {
			AbstractExpOpRecord record = item.getExpOpRecord();
			
			setRecoredFrontDbInfo(record);
			deviceType = record.getDeviceType();
			auxOpCode = record.getAuxOpCode();
			opCode=record.getOpCode();
			records.add(record);
		}
		
		if(records ==null || records.size() == 0){
			//Tracing
			try {
				AbstractExpOpRecord exp = records.get(0);
				if (exp instanceof ExpOpRecordTaking) {
					int opCode2 = exp.getOpCode().intValue();
					
				}
			} catch (Exception e) {
			
			}
			//End
		}
		// Always sends to MULTI_DATA_ACTION, even for an empty items array, since nothing returns
		// early here.
		dataBundle.setObject(records);
		dataBundle.setLong(ExpUpLoadingDataThread.dealOnceCount);
			try {
				long time_start_senddata=System.currentTimeMillis();
				logger.debug("2.0************************connectRemote(ExpBaseAux[] items)准备数据完毕,开始执行上传,当前时间："+time_start_senddata+"准备数据(取出record)耗时："+(time_start_senddata-time_start_connect));
				DataBundle resultDataBundle = (DataBundle) sendData(transfer_Url, dataBundle,deviceType,auxOpCode,opCode);
				long time_end_senddate=System.currentTimeMillis();
				logger.debug("2.0************************connectRemote(ExpBaseAux[] items)数据上传完毕,当前时间："+time_end_senddate+",数据上传执行时间："+(time_end_senddate-time_start_senddata));
				expOpRecordResponses = (List<ExpOpRecordResponse>) resultDataBundle.getObject();
				
				CommonUtils.gcObject(new Object[]{time_start_senddata, time_end_senddate});
				
			} catch (Throwable t) {
				connectError(t,items);
			}
			long time_end_connect=System.currentTimeMillis();
			logger.debug("connectRemote(ExpBaseAux[] items)结束,当前时间："+time_start_connect+",总共耗时："+(time_end_connect-time_start_connect));
			
			CommonUtils.gcObject(new Object[]{time_start_connect,time_end_connect});
		
		// Null when the server replies with a null object. Transport failures never reach here,
		// because connectError throws.
		return expOpRecordResponses;
	}
	
	
    /**
     * 处理一批数据,并将数据处理结果放入items
     * @param items
     */
    @SuppressWarnings("unchecked")
    private int isUnmatchedRecordCount(ExpBaseAux[] items,
            ArrayList<AbstractExpOpRecord> records,
            List<ExpOpRecordResponse> expOpRecordResponses, DataBundle dataBundle,
            DataBundle resultDataBundle, int dealOnceCount, String transfer_Url,
            String deviceType, String auxOpCode, int index,Integer opCode) throws ExpException {
        // Recursive chunk handler. The index argument is the offset of the first record of this
        // chunk within items.
        List<ExpOpRecordResponse> returnexpOpRecordResponses = null;
        // Returns -1 without touching any item when there is no reply or no record to handle.
        if(expOpRecordResponses ==null || expOpRecordResponses.size() == 0){
            return -1;
        }
        
        if(records ==null || records.size() == 0){
            return -1;
        }
        try {
            // Normal reply: the responses are applied to consecutive items starting at the chunk's
            // offset.
            if("exptransfer.records.batch.upload.error".equals(expOpRecordResponses.get(0).getMessage())==false){
                //数量没有不匹配-----更新items状态
                for(int i=0;i<expOpRecordResponses.size();i++){
                    ExpOpRecordResponse expOpRecordResponse = expOpRecordResponses.get(i);
                    getResponseData(expOpRecordResponse,items[index]);
                    index++;
                }
            }else{
                //数量不匹配
                ExpUpLoadingDataThread.dealOnceCount=new Long(expOpRecordResponses.get(0).getMaximum()).intValue();
                int dealOnceCountNew=ExpUpLoadingDataThread.dealOnceCount;
                ArrayList<ArrayList<AbstractExpOpRecord>> lists=splitExpBaseAuxItems(records,dealOnceCountNew);
                if(lists !=null && lists.size()>0){
                    for(ArrayList<AbstractExpOpRecord> listRecord:lists){
                        DataBundle dataBundle1 = new DataBundle();
                        dataBundle1.setObject(listRecord);
                        dataBundle1.setLong(dealOnceCountNew);
                        resultDataBundle = (DataBundle) sendData(transfer_Url, dataBundle1,deviceType,auxOpCode,opCode);
                        returnexpOpRecordResponses = (List<ExpOpRecordResponse>) resultDataBundle.getObject();
                        isUnmatchedRecordCount(items, listRecord,
                                returnexpOpRecordResponses, dataBundle, resultDataBundle,
                                dealOnceCountNew, transfer_Url, deviceType, auxOpCode,
                                index,opCode);
                        index += listRecord.size();
                    }
                }
            }
        } catch (Throwable t) {
            // A failure in any chunk marks all items of the whole batch failed, not only this
            // chunk, and throws.
            t.printStackTrace();
            connectError(t,items);
        }
                                
        // Returns this chunk's record count. connectRemote ignores the value and advances its own
        // offset by the chunk size.
        return records.size();
    }
	  
	  /**
     * 拆分数据
     * @param items
     * @param maxDealCount 最大处理条数
     * @return
     */
    private ArrayList<ArrayList<AbstractExpOpRecord>> splitExpBaseAuxItems(ArrayList<AbstractExpOpRecord> items,int maxDealCount) {
        // Returns null for a null or empty list. maxDealCount must be positive once the list is
        // non-empty, since it is used as a divisor.
        if (items == null || items.size() == 0) {
            return null;
        }
        ArrayList<ArrayList<AbstractExpOpRecord>> list = new ArrayList<ArrayList<AbstractExpOpRecord>>();
        int size = items.size();
        if (size > maxDealCount) {
            // Ceiling division. For example, size 250 and max 100 give totalPage 3, with ranges
            // [0,100), [100,200) and [200,250); the last toIndex is clamped to the size.
            int totalPage=size / maxDealCount;
            if(size % maxDealCount !=0){
                totalPage+=1;
            }
            for (int i = 0; i < totalPage; i++) {
                int fromIndex = 0;
                if (i == 0) {
                    fromIndex = 0;
                } else {
                    fromIndex = i * maxDealCount;
                }
                int toIndex = fromIndex + maxDealCount;
                toIndex = toIndex <= items.size() ? toIndex : items.size();
                // Each chunk is copied into its own ArrayList, so it no longer depends on the
                // source list's subList view.
                ArrayList<AbstractExpOpRecord> newItems = new ArrayList<AbstractExpOpRecord>(items
                        .subList(fromIndex, toIndex));
                list.add(newItems);
            }
            return list;
        } else {
            // When the list fits, the same list object is returned as the only chunk, without a
            // copy.
            list.add(items);
            return list;
        }
    }

	/**
	 * 处理每条数据得到的响应信息
	 * @param expOpRecordResponse
	 * @param item
	 */
	protected void getResponseData(ExpOpRecordResponse expOpRecordResponse,ExpBaseAux item){
		// Success gives status 1, location 1, the server id as uid, and the server message as
		// memo. The server time is also pushed into ExpCommonUtils so the client clock follows it.
		if("SUCCESS".equals(expOpRecordResponse.getType())){
			logger.debug("远程插入一条记录   成功！LocalId："+item.getKey()+",remoteId:"+expOpRecordResponse.getId());
				item.setMemo(expOpRecordResponse.getMessage());
				item.setStatus(1);
				item.setLocation(1);
				item.setUid(expOpRecordResponse.getId());
			
				// For opCode 114 with auxOpCode DELETE or UPDATE, the server's refId is copied
				// onto the record. The record needs a non-null opCode, and a non-null auxOpCode
				// whenever opCode is 114.
				if(item.getExpOpRecord().getOpCode().intValue()==114
						&& (item.getExpOpRecord().getAuxOpCode().equals("DELETE")
						|| item.getExpOpRecord().getAuxOpCode().equals("UPDATE")
						)){
					item.getExpOpRecord().setRefId(expOpRecordResponse.getRefId());
				}
				item.setResponseType(expOpRecordResponse.getType());
				ExpCommonUtils.setCurrentTime(expOpRecordResponse.getServerTime());
		}else{
			// Any other type counts as failure: status 2 with the server message. Location and uid
			// are left as they were.
			logger.error("远程插入一条记录    失败！LocalId："+item.getKey()+",remoteId:"+expOpRecordResponse.getId()+" 警告信息："+expOpRecordResponse.getMessage());
			item.setMemo(expOpRecordResponse.getMessage());
			item.setStatus(2);
			item.setResponseType(expOpRecordResponse.getType());
		}
	}
	
	/**
	 * Lazy getter pattern used throughout: the value comes from the setter or the first BeanHolder
	 * lookup and is then cached per instance.
	 */
	public IExpFrontDbInfoDao getExpFrontDbInfoDao() {
		if (expFrontDbInfoDao == null)
			expFrontDbInfoDao = BeanHolder.getBean(IExpFrontDbInfoDao.class);
		return expFrontDbInfoDao;
	}

	public void setExpFrontDbInfoDao(IExpFrontDbInfoDao expFrontDbInfoDao) {
		this.expFrontDbInfoDao = expFrontDbInfoDao;
	}
		
	public ICarrierService getCarrierService(){
		if (carrierService==null){
			carrierService=BeanHolder.getBean(ICarrierService.class);
		}
		return carrierService;
	}
	
	public IForwarderService getForwarderService(){
		if(forwarderService==null){
			forwarderService=BeanHolder.getBean(IForwarderService.class);
		}
		return forwarderService;
	}
	
	/**
	 * Delegates to the lazily resolved carrier service.
	 */
	public String getCarrierName(String carrierNo){
		return getCarrierService().getCarrierName(carrierNo);
	}
	
	public String getForwarderName(String forwarderNo){
		return getForwarderService().getForwarderName(forwarderNo);
	}
	
		
	public IRouteCheckService getRouteCheckSvc() {
		if (routeCheckSvc  == null) {
			routeCheckSvc  = BeanHolder.getBean(IRouteCheckService.class);
		}
		return routeCheckSvc;
	}

	public void setRouteCheckSvc(IRouteCheckService routeCheckSvc) {
		this.routeCheckSvc = routeCheckSvc;
	}
	
	public IRouteSameOfficeService getSameOfficeService() {
        if (sameOfficeService  == null) {
            sameOfficeService  = BeanHolder.getBean(IRouteSameOfficeService.class);
        }
        return sameOfficeService;
    }

    public void setSameOfficeService(IRouteSameOfficeService sameOfficeService) {
        this.sameOfficeService = sameOfficeService;
    }

	/**
	 * Guice method injection fills these setters when the injector creates the instance. Otherwise
	 * the getters fall back to BeanHolder.
	 */
	@Inject
	public void setReasonSvc(ILateReasonService reasonSvc) {
		this.reasonSvc = reasonSvc;
	}


	@Inject
	public void setWayBillRouteSvc(IWaybillRouteService wayBillRouteSvc) {
		this.wayBillRouteSvc = wayBillRouteSvc;
	}

	@Inject
	public void setDistrictSvc(IDistrictService districtSvc) {
		this.districtSvc = districtSvc;
	}

	/**
	 * Stores into the datadict field, which getDatadict reads.
	 */
	@Inject
	public void setDataDictSvc(IDataDictService dataDictSvc) {
		this.datadict = dataDictSvc;
	}

	@Inject
	public void setScaleSvc(IExpScaleService scaleSvc) {
		this.scaleSvc = scaleSvc;
	}

	@Inject
	public void setScanNewSvc(IScanRuleNewService scanNewSvc) {
		this.scanNewSvc = scanNewSvc;
	}

	@Inject
	public void setLineSvc(ILineService opLineSvc) {
		this.lineSvc = opLineSvc;
	}

	@Inject
	public void setOpFreqSvc(IOPFrequencyService opFreqSvc) {
		this.opFreqSvc = opFreqSvc;
	}

	@Inject
	public void setScanSvc(IScanRuleService scanSvc) {
		this.scanSvc = scanSvc;
	}

	@Inject
	public void setEfftype(IEffectiveTypeService efftype) {
		this.efftype = efftype;
	}

	@Inject
	public void setExpcon(IExpressContentService expcon) {
		this.expcon = expcon;
	}

	@Inject
	public void setOrginfo(IOrgInfoService orginfo) {
		this.orginfo = orginfo;
	}

	@Inject
	public void setEmp(IEmployeeService emp) {
		this.emp = emp;
	}

	@Inject
	public void setCustomer(ICustomerService customer) {
		this.customer = customer;
	}

	public IWaybillRouteService getWayBillRouteSvc() {
		if (wayBillRouteSvc == null) {
			wayBillRouteSvc = BeanHolder.getBean(IWaybillRouteService.class);
		}
		return wayBillRouteSvc;
	}

	public ILateReasonService getLateReasonSvc() {
		if (reasonSvc == null) {
			reasonSvc = BeanHolder.getBean(ILateReasonService.class);
		}
		return reasonSvc;
	}

	public IDataDictService getDatadict() {
		if (datadict == null) {
			datadict = BeanHolder.getBean(IDataDictService.class);
		}
		return datadict;
	}

	public IEffectiveTypeService getEfftype() {
		if (efftype == null) {
			efftype = BeanHolder.getBean(IEffectiveTypeService.class);
		}
		return efftype;
	}

	public IExpressContentService getExpcon() {
		if (expcon == null) {
			expcon = BeanHolder.getBean(IExpressContentService.class);
		}
		return expcon;
	}

	public IOrgInfoService getOrginfo() {
		if (orginfo == null) {
			orginfo = BeanHolder.getBean(IOrgInfoService.class);
		}
		return orginfo;
	}

	public IEmployeeService getEmp() {
		if (emp == null) {
			emp = BeanHolder.getBean(IEmployeeService.class);
		}
		return emp;
	}
	
	/**
	 * The driver service has no setter, so it only ever comes from BeanHolder.
	 */
	public IDriverService getDriver() {
		if (driver == null) {
			driver = BeanHolder.getBean(IDriverService.class);
		}
		return driver;
	}	
	
	public ICustomerService getCustomer() {
		if (customer == null) {
			customer = BeanHolder.getBean(ICustomerService.class);
		}
		return customer;
	}

	public IScanRuleService getScanSvc() {
		if (scanSvc == null) {
			scanSvc = BeanHolder.getBean(IScanRuleService.class);
		}
		return scanSvc;
	}
	
	
	public IScanRuleNewService getScanNewSvc() {
		if (scanNewSvc == null) {
			scanNewSvc = BeanHolder.getBean(IScanRuleNewService.class);
		}
		return scanNewSvc;
	}

	public IOPFrequencyService getOpFreqSvc() {
		if (opFreqSvc == null) {
			opFreqSvc = BeanHolder.getBean(IOPFrequencyService.class);
		}
		return opFreqSvc;
	}

	
	public ILineService getLineSvc() {
		if (lineSvc == null) {
			lineSvc = BeanHolder.getBean(ILineService.class);
		}
		return lineSvc;
	}

	public IExpScaleService getScaleSvc() {
		if (scaleSvc == null) {
			scaleSvc = BeanHolder.getBean(IExpScaleService.class);
		}
		return scaleSvc;
	}

	public IDistrictService getDistrictSvc() {
		if (districtSvc == null) {
			districtSvc = BeanHolder.getBean(IDistrictService.class);
		}
		return districtSvc;
	}

	/**
	 * A blank frequency number returns null without a service call.
	 */
	public Line getLineByFreq(String freqNo) {
		if (StringUtils.isBlank(freqNo)) {
			return null;
		}
		return getLineSvc().getLineByFQ(freqNo);
	}

	/**
	 * The name lookups below return "" for a blank id. stripToEmpty also turns a null or padded
	 * service result into a trimmed string, so callers never get null.
	 */
	public String getOrgName(String orgId) {
		if (StringUtils.isBlank(orgId)) {
			return "";
		}
		return StringUtils.stripToEmpty(getOrginfo().getOrgName(orgId));
	}
	
	/**
	 * @see IOrgInfoService#isOrgExists
	 * @param orgId
	 */
	public boolean isOrgExists(String orgId){
		if (StringUtils.isBlank(orgId)) {
			return false;
		}
		return getOrginfo().isOrgExists(orgId);
	}

	public String getEffectiveTypeName(String typeCode) {
		if (StringUtils.isBlank(typeCode)) {
			return "";
		}
		return StringUtils.stripToEmpty(getEfftype().getEffectiveTypeName(
				typeCode));
	}

	public String getExpressContentNameByCode(String exprressContentCode) {
		if (StringUtils.isBlank(exprressContentCode)) {
			return "";
		}
		return StringUtils.stripToEmpty(getExpcon().getExpressContentNameByCode(
				exprressContentCode));
	}

	public String getEmployeeName(String employessId) {
		if (StringUtils.isBlank(employessId)) {
			return "";
		}
		// The employee service is called with null as its first argument and the id as its second.
		return StringUtils.stripToEmpty(getEmp().getEmployeeName(null, employessId));
	}

	public String getDriverName(String driverNo) {
		if (StringUtils.isBlank(driverNo)) {
			return "";
		}
		return StringUtils.stripToEmpty(getDriver().getDriverName( driverNo));
	}
	
	public String getCustomerName(String customerId) {
		if (StringUtils.isBlank(customerId)) {
			return "";
		}
		// The lookup is scoped to the current operating org code from CommonConfig.
		return StringUtils.stripToEmpty(getCustomer().getCustomerName(customerId,CommonConfig.getInstance().getOpOrgCode()));
	}
	
	/**
	 * 根据客户编码查询客户是否为代收货款客户，若是则返回true否则返回false
	 * 首先判定该客户是否为代收货款客户，其次判定该客户是否审核通过
	 */
	public boolean isCustomerAudit(String customerCode){
		// Returns true only when both flags are exactly "Y". A missing customer, a null flag, "N"
		// or any other value gives false. For example, isCod "Y" with isAuditPass "P" reaches the
		// inner check and returns false.
		Customer customer = getCustomer().getCustomerByCode(customerCode);
		if(customer == null){
			return false;
		}
		
		String isCodCustomer = customer.getIsCod();
		String isAuditPass = customer.getIsAuditPass();
		if(isCodCustomer == null || isCodCustomer.equals("N")){
			return false;
		}
		else if(isAuditPass == null || isAuditPass.equals("N")){
			return false;
		}else{
			if(isCodCustomer.equals("Y") && isAuditPass.equals("Y")){
				return true;
			}else{
				return false;
			}
		}
	}
	
	/**
	 * Queries the system cache, not the app cache the other helpers use, and returns the first
	 * OrgCityMap with an equal cityCode, or null. Failures are rethrown as RuntimeException with
	 * only the message, and the manager is released in every case.
	 */
	public OrgCityMap getOrgMapByCityCode(String cityCode){
		if(cityCode == null){
			return null;
		}
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(OrgCityMap.class);
			query.descend("cityCode").constrain(cityCode).equal();
			List<OrgCityMap> localData = query.execute();
			if(localData != null && localData.size() > 0){
				OrgCityMap o =localData.get(0);
				return o;
			}else{
				return null;
			}
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}
	
	public String getLineName(String lineId) {
		if (StringUtils.isBlank(lineId)) {
			return "";
		}
		return StringUtils.stripToEmpty(getLineSvc().getLineName(lineId));
	}

	public String getLineFrequencyName(String freqNo) {
		if (StringUtils.isBlank(freqNo)) {
			return "";
		}
		return StringUtils.stripToEmpty(getLineSvc().getLineFrequencyName(freqNo));
	}

	public String getFrequencyName(String type, String frequencyNo) {
		if (StringUtils.isBlank(frequencyNo)) {
			return "";
		}
		return StringUtils.stripToEmpty(getOpFreqSvc()
				.getOPFrequencyName(
						CommonConfig.getInstance().getOpOrgCode(), type,
						frequencyNo));
	}

	/**
	 * Precedence: a non-empty FrequencyName is returned as is. Otherwise a null or empty code
	 * gives null, and only then is the data dictionary consulted.
	 */
	public String getCodeName(String type, String code, String FrequencyName) {
		if (StringUtils.isNotEmpty(FrequencyName)) {
			return FrequencyName;
		} else if (code == null || "".equals(code)) {
			return null;
		} else {
			return getDatadict().getCodeName(type, code);
		}
	}

	/**
	 * App-level cache manager used by the DB4O helpers below. Each helper obtains its own manager
	 * and releases or commits it before returning.
	 */
	protected ICacheManager getCacheMsg() {

		return Toolkit.getCacheManager(Toolkit.CacheType.app);
	}

	/**
	 * 取得保存在DB4O数据库的对象的分类的key
	 * 
	 * @return
	 */
	protected String getDB4OContainerKey() {
		// Default key spec "key". The helpers split a key spec on commas via analyzeDB4OKey.
		return "key";
	}

	/**
	 * 取得保存在DB4O数据库的对象的具体的key
	 * 
	 * @return
	 */
	protected String getDB4OItemKey() {
		return "key";
	}

	/**
	 * Splits a comma-separated key spec into the property names the cache uses to identify a
	 * stored object.
	 */
	protected String[] analyzeDB4OKey(String key) {
		return key.split(",");
	}

	/**
	 * Builds a log suffix from the properties named by the second and later key parts, skipping
	 * the first. For example, "key,waybillNo,orgCode" gives "   /<waybillNo>/<orgCode>". A
	 * property that cannot be read or cast to String shows as empty.
	 */
	private String getKeyValue(ExpBaseAux data, String key) {
		String[] keys = analyzeDB4OKey(key);
		String rtn = "   ";
		for (int i = 1; i < keys.length; i++) {
			String value = "";
			try {
				value = (String) ClassUtils.getObjectProperty(data, keys[i]);

			} catch (Exception e) {
			}
			rtn += "/" + value;
		}
		return rtn;
	}

	protected void insertDB4O(ExpBaseAux data, String key) throws ExpException {
		logger.debug(getClass() + " insertDB4O :" + data.getKey()
				+ getKeyValue(data, key));

		ICacheManager cacheMgr = this.getCacheMsg();
		try {
			// PDA-origin items are saved as they are. Other items first get a new pdauid, the hash
			// of a random UUID, and are then saved under the parsed keys.
			if(isComeFormPDA(data)){
				cacheMgr.saveDirectly(data);
			}else{
				data.setPdauid(UUID.randomUUID().hashCode());
				cacheMgr.save(data, analyzeDB4OKey(key));
			}
		} catch (Exception e) {
			throw new ExpDB4OException(e.getMessage());
		} finally {
			// Pooled managers are released, and non-pooled ones are committed instead. A commit
			// failure here is only logged, so the insert still looks successful to the caller.
			if(cacheMgr.isPoolValidate()){
				cacheMgr.release();
			}else{
				try {
					cacheMgr.commit();
				} catch (Exception e) {
					logger.error("DB4O Commit失败");
				}
			}
		}



	}

	/**
	 * Saves items one by one under keys parsed once. A failing item is logged and skipped, so one
	 * bad item neither stops the rest nor reaches the caller as an exception.
	 */
	protected void insertDB4Os(ExpBaseAux[] data, String key)
			throws ExpException {
		ICacheManager cacheMgr = this.getCacheMsg();
		try {
			String[] trueKey = analyzeDB4OKey(key);
			for (ExpBaseAux item : data) {
				try {
					if(isComeFormPDA(item)){
						cacheMgr.saveDirectly(item);
					}else{
						item.setPdauid(UUID.randomUUID().hashCode());
						cacheMgr.save(item, trueKey);
					}
				} catch (Exception e) {
					logger.error("DB4O insert失败：" + item.getKey());
				}
			}
		} finally {
			if(cacheMgr.isPoolValidate()){
				cacheMgr.release();
			}else{
				try {
					cacheMgr.commit();
				} catch (Exception e) {
					logger.error("DB4O Commit失败");
				}
			}
		}

	}

	@SuppressWarnings( { "unchecked" })
	protected List<? extends ExpBaseAux> getAllDB4O(
			Class<? extends ExpBaseAux> clszz) throws ExpException {
		// Returns every cached object of the given class. A query failure becomes
		// ExpDB4OException, and the manager is released or committed afterwards.
		ICacheManager cacheMgr = this.getCacheMsg();
		try {
			return cacheMgr.query(clszz);

		} catch (Exception e) {
			throw new ExpDB4OException(e.getMessage());
		} finally {
			if(cacheMgr.isPoolValidate()){
				cacheMgr.release();
			}else{
				try {
					cacheMgr.commit();
				} catch (Exception e) {
					logger.error("DB4O Commit失败");
				}
			}
			
		}
	}

	@SuppressWarnings( { "unused", "unchecked" })
	protected ExpBaseAux getOneByKeyDB4O(Class<? extends ExpBaseAux> clszz,
			String key, String value) throws ExpException {
		// Single-field lookup that returns the first object whose key property equals value, or
		// null when none matches.
		ICacheManager cacheMgr = this.getCacheMsg();
		try {
			Query query = cacheMgr.getQuery();
			query.constrain(clszz);
			query.descend(key).constrain(value);
			ObjectSet<ExpBaseAux> items = query.execute();
			if (items.size() <= 0) {
				return null;
			} else {
				return items.next();
			}
		} catch (Exception e) {
			throw new ExpDB4OException(e.getMessage());
		} finally {
			if(cacheMgr.isPoolValidate()){
				cacheMgr.release();
			}else{
				try {
					cacheMgr.commit();
				} catch (Exception e) {
					logger.error("DB4O Commit失败");
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	protected ExpBaseAux getOneByKeyDB4O(ExpBaseAux item,
			String DB40Key) throws ExpException {
		// Query by example: each non-empty key part whose property on item is non-null becomes an
		// equality constraint. If every part is skipped, the query matches any stored object of
		// item's class. For example, "key,waybillNo" with a null waybillNo constrains only key.
		ICacheManager cacheMgr = this.getCacheMsg();
		try {
			Query query = cacheMgr.getQuery();
			query.constrain(item.getClass());
			String[] keys = DB40Key.split(",");
			for (int i = 0; i < keys.length; i ++){
				String key = keys[i];
				if (StringUtils.isEmpty(key)){
					continue;
				}
				Object value = null;
				try {
					value = ClassUtils.getObjectProperty(item,key);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(value ==null){
					continue;
				}
				query.descend(key).constrain(value);
			}
			ObjectSet<ExpBaseAux> items = query.execute();
			if (items.size() > 0) {
				return items.next();
			} else {
				return null;
			}
		} catch (Exception e) {
			throw new ExpDB4OException(e.getMessage());
		} finally {
			if(cacheMgr.isPoolValidate()){
				cacheMgr.release();
			}else{
				try {
					cacheMgr.commit();
				} catch (Exception e) {
					logger.error("DB4O Commit失败");
				}
			}
		}
	}
	/**
	 * Truncates to at most topCount results. For example, 5 matches with topCount 3 give the first
	 * 3, and Math.min keeps a large topCount from passing the end.
	 */
	protected List<ExpBaseAux> getAllByKeyDB4O(
			Class<? extends ExpBaseAux> clszz, String key, Object value,int topCount) throws ExpException {
		List<ExpBaseAux> list = getAllByKeyDB4O(clszz, key, value);
		
		return list.subList(0, Math.min(list.size(), topCount));
	}
	
	@SuppressWarnings( { "unchecked" })
	protected List<ExpBaseAux> getAllByKeyDB4O(
			Class<? extends ExpBaseAux> clszz, String key, Object value) throws ExpException {
		ICacheManager cacheMgr = this.getCacheMsg();
		try {
			Query query = cacheMgr.getQuery();
			query.constrain(clszz);
			query.descend(key).constrain(value);
			List<ExpBaseAux> items = query.execute();
			// Returns a subList view over the whole query result, not a separate copy.
			return items.subList(0, items.size());
		} catch (Exception e) {
			throw new ExpDB4OException(e.getMessage());
		} finally {
			if(cacheMgr.isPoolValidate()){
				cacheMgr.release();
			}else{
				try {
					cacheMgr.commit();
				} catch (Exception e) {
					logger.error("DB4O Commit失败");
				}
			}
		}

	}

	protected void updateDB4O(ExpBaseAux data, String key) throws ExpException {
		logger.debug(getClass() + " updateDB4O :" + data.getKey()
				+ getKeyValue(data, key));
		ICacheManager cacheMgr = this.getCacheMsg();
		try {
			// The commit happens inside the try, so unlike the batch helpers a commit failure here
			// becomes ExpDB4OException. Pooled managers are only released.
			cacheMgr.update(data, analyzeDB4OKey(key));
			if(!cacheMgr.isPoolValidate()){
				cacheMgr.commit();
			}
		} catch (Exception e) {
			throw new ExpDB4OException(e.getMessage());
		}finally{
			if(cacheMgr.isPoolValidate()){
				cacheMgr.release();
			}
		}
	}

	protected void updateDB4Os(ExpBaseAux[] data, String key)
			throws ExpException {
		ICacheManager cacheMgr = this.getCacheMsg();
		try {
			for (ExpBaseAux item : data) {
				try {
					// Per-item update failures are logged and skipped. A commit failure in the
					// finally block is also only logged.
					cacheMgr.update(item, analyzeDB4OKey(key));
				} catch (Exception e) {
					logger.error("DB4O update失败：" + item.getKey());
				}
			}
		} finally {
			if(cacheMgr.isPoolValidate()){
				cacheMgr.release();
			}else{
				try {
					cacheMgr.commit();
				} catch (Exception e) {
					logger.error("DB4O Commit失败");
				}
			}
		}
	}

	protected void deleteDB4O(Class<? extends ExpBaseAux> clszz, String key,
			String value) throws ExpException {
		logger.debug(getClass() + " deleteDB4O :" + value);
		ICacheManager cacheMgr = this.getCacheMsg();
		try {
			// The lookup opens and releases its own cache manager, and this method then deletes
			// the result through a second one.
			Object o = getOneByKeyDB4O(clszz, key, value);
			cacheMgr.delete(o);
			if (!cacheMgr.isPoolValidate()) {
				cacheMgr.commit();
			}
		} catch (Exception e) {
			throw new ExpDB4OException(e.getMessage());
		} finally {
			if(cacheMgr.isPoolValidate()){
				cacheMgr.release();
			}
		}
	}

	protected void deleteDB4Os(ExpBaseAux[] data, String key)
			throws ExpException {
		ICacheManager cacheMgr = this.getCacheMsg();
		try {
			String[] trueKey = analyzeDB4OKey(key);
			for (ExpBaseAux item : data) {
				try {
					// Deletes items one by one under keys parsed once. Failing items are logged
					// and skipped.
					cacheMgr.delete(item, trueKey);
				} catch (Exception e) {
					logger.error("DB4O delete失败：" + item.getKey());
				}
			}
		} finally {
			if(cacheMgr.isPoolValidate()){
				cacheMgr.release();
			}else{
				try {
					cacheMgr.commit();
				} catch (Exception e) {
					logger.error("DB4O Commit失败");
				}
			}
		}
	}

	protected boolean deleteDB4O(ExpBaseAux item, String key)
			throws ExpException {
		logger.debug(getClass() + " deleteDB4O :" + item.getKey()
				+ getKeyValue(item, key));
		// Takes the app cache directly, the same one getCacheMsg returns. Returns true whenever no
		// exception was thrown.
		ICacheManager cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.app);
		try {
			cacheMgr.delete(item, analyzeDB4OKey(key));
			if(!cacheMgr.isPoolValidate()){
				cacheMgr.commit();
			}
		} catch (Exception e) {
			throw new ExpDB4OException(e.getMessage());
		} finally {
			if(cacheMgr.isPoolValidate()){
				cacheMgr.release();
			}
		}

		return true;
	}

	/**
	 * DAO fields below are resolved lazily from BeanHolder on first use and then cached per
	 * instance.
	 */
	private IExpWayBillCheckItemDao waybillCheckItemDao = null;
	private IExpWayBillReturnItemDao waybillReturnItemDao = null;
	private IExpWayBillTakingSortingItemDao waybillTakingSortingItemDao =null;
	
	protected IExpWayBillCheckItemDao getWayBillCheckItemDao() {
		if (waybillCheckItemDao == null) {
			waybillCheckItemDao = BeanHolder
					.getBean(IExpWayBillCheckItemDao.class);
		}
		return waybillCheckItemDao;
	}
	
	//提取配货交接
	protected IExpWayBillTakingSortingItemDao getWayBillTakingSortingItemDao(){
		if(waybillTakingSortingItemDao ==null){
			waybillTakingSortingItemDao = BeanHolder.getBean(IExpWayBillTakingSortingItemDao.class);
		}
		return waybillTakingSortingItemDao;
	}
	
	protected IExpWayBillReturnItemDao getWayBillReturnItemDao() {
		if (waybillReturnItemDao == null) {
			waybillReturnItemDao = BeanHolder
					.getBean(IExpWayBillReturnItemDao.class);
		}
		return waybillReturnItemDao;
	}

	private IExpAuxContainerCheckItemDao auxContainerItemDao = null;

	protected IExpAuxContainerCheckItemDao getAuxContainerCheckItemDao() {
		if (auxContainerItemDao == null) {
			auxContainerItemDao = BeanHolder
					.getBean(IExpAuxContainerCheckItemDao.class);
		}
		return auxContainerItemDao;
	}
	

	/**
	 * Static, unlike the other DAOs, so one instance is shared by every BaseExp and reachable from
	 * static code.
	 */
	private static IOrgRelationItemDao orgRelationItemDao = null;
	protected static IOrgRelationItemDao getOrgRelationItemDao(){
		if(orgRelationItemDao == null){
			orgRelationItemDao = BeanHolder.getBean(IOrgRelationItemDao.class);
		}
		
		return orgRelationItemDao;
	}
	private IExpMotAirTransItemDao expMotAirTransItemDao;
	protected IExpMotAirTransItemDao getExpMotAirTransItemDao() {
		if (expMotAirTransItemDao == null) {
			expMotAirTransItemDao = BeanHolder.getBean(IExpMotAirTransItemDao.class);
		}
		return expMotAirTransItemDao;
	}
	
	private IExpTakingDownloadInfoItemDao takingDownloadInfoItemDao = null;
	
	protected IExpTakingDownloadInfoItemDao getTakingDownloadInfoItemDao(){
		if (takingDownloadInfoItemDao == null) {
			takingDownloadInfoItemDao = BeanHolder.getBean(IExpTakingDownloadInfoItemDao.class);
		}
		return takingDownloadInfoItemDao;
	}
	
	private IOrgPackageRuleItemDao OrgPackageRuleItemDao =null;
	protected  IOrgPackageRuleItemDao  getOrgPackageRuleItemDao(){
		if(OrgPackageRuleItemDao == null){
			// Resolved by implementation class rather than interface, as are the
			// OrgPackageRuleItemII and series-line DAOs below.
			OrgPackageRuleItemDao = BeanHolder.getBean(OrgPackageRuleItemDaoImpl.class);
		}
		return OrgPackageRuleItemDao;
	}
	
	private IOrgPackageRuleItemIIDao OrgPackageRuleItemIIDao =null;
	protected  IOrgPackageRuleItemIIDao  getOrgPackageRuleItemIIDao(){
		if(OrgPackageRuleItemIIDao == null){
			OrgPackageRuleItemIIDao = BeanHolder.getBean(OrgPackageRuleItemIIDaoImpl.class);
		}
		return OrgPackageRuleItemIIDao;
	}
	
	private ISeriesLineDownloadInfoItemDao seriesLineDownloadInfoItemDao = null;
	
	/**
	 * Despite its name, returns the series-line download DAO.
	 */
	protected ISeriesLineDownloadInfoItemDao getTruckLoadingDownloadInfoItemDao(){
		if (seriesLineDownloadInfoItemDao == null) {
			seriesLineDownloadInfoItemDao = BeanHolder.getBean(SeriesLineDownloadInfoItemDaoImpl.class);
		}
		return seriesLineDownloadInfoItemDao;
	}
	
	private IRutLocalWaybillRouteDao newRutLocalWaybillRouteDao = null;
	protected IRutLocalWaybillRouteDao getNewRutLocalWaybillRouteDao() {
		if (newRutLocalWaybillRouteDao == null) {
			newRutLocalWaybillRouteDao = BeanHolder.getBean(IRutLocalWaybillRouteDao.class);
		}
		return newRutLocalWaybillRouteDao;
	}
	
	private IJdbcRutDao jdbcRutDao = null;
	protected IJdbcRutDao getjdbcRutDao(){
		if(jdbcRutDao == null){
			jdbcRutDao = BeanHolder.getBean(IJdbcRutDao.class);
		}
		return jdbcRutDao;
	}
	
	private IExpLineFrequencyCheckItemDao expLineFrequencyCheckItemDao = null;
	protected IExpLineFrequencyCheckItemDao getExpLineFrequencyCheckItemDao() {
		if (expLineFrequencyCheckItemDao == null) {
			expLineFrequencyCheckItemDao = BeanHolder
					.getBean(IExpLineFrequencyCheckItemDao.class);
		}
		return expLineFrequencyCheckItemDao;
	}
	
   private IExpCustomerInfoItemDao customerInfoItemDao=null;
   protected IExpCustomerInfoItemDao getCustomerInfoItemDao() {
          if(customerInfoItemDao==null){
        	  customerInfoItemDao=BeanHolder.getBean(IExpCustomerInfoItemDao.class);
          }
          return customerInfoItemDao;
   }    
   
   private IExpWaybillWantedItemDao expWaybillWantedItemDao=null;

   protected IExpWaybillWantedItemDao getWaybillWantedItemDao() {
		if (expWaybillWantedItemDao == null) {
			expWaybillWantedItemDao = BeanHolder.getBean(IExpWaybillWantedItemDao.class);
		}
		return expWaybillWantedItemDao;
	}
   
   
   private IExpWaybillDownloadInfoItemDao expWaybillDownloadInfoItemDao=null;
   
   protected IExpWaybillDownloadInfoItemDao getWaybillDownloadInfoItemDao() {
	   if(expWaybillDownloadInfoItemDao==null){
		   expWaybillDownloadInfoItemDao=BeanHolder.getBean(IExpWaybillDownloadInfoItemDao.class);
	   }
	   return expWaybillDownloadInfoItemDao;
   }
   

   private IExpPersonalityDownloadInfoItemDao expPersonalityDownloadInfoItemDao=null;
   
   protected IExpPersonalityDownloadInfoItemDao getPersonalityDownloadInfoItemDao() {
	   if(expPersonalityDownloadInfoItemDao==null){
		   expPersonalityDownloadInfoItemDao=BeanHolder.getBean(IExpPersonalityDownloadInfoItemDao.class);
	   }
	   return expPersonalityDownloadInfoItemDao;
   }
   
   private IAddrCensubConfigDao addrCensubConfigDao=null;
   
   protected IAddrCensubConfigDao getAddrCensubConfigDao() {
	   if(addrCensubConfigDao==null){
		   addrCensubConfigDao=BeanHolder.getBean(IAddrCensubConfigDao.class);
	   }
	   return addrCensubConfigDao;
   }
   
   
   private IExpWaybillSoundsFloorItemDao expWaybillSoundsFloorItemDao=null;
   
   protected IExpWaybillSoundsFloorItemDao getWaybillSoundsFloorItemDao() {
	   if(expWaybillSoundsFloorItemDao==null){
		   expWaybillSoundsFloorItemDao=BeanHolder.getBean(IExpWaybillSoundsFloorItemDao.class);
	   }
	   return expWaybillSoundsFloorItemDao;
   }
   
   
   private IExpTransReqItemDao expTransReqItemDao = null;
		protected IExpTransReqItemDao   getTransReqItemDao(){
			if (expTransReqItemDao == null ) {
				expTransReqItemDao = BeanHolder.getBean(IExpTransReqItemDao.class);
			}
			return expTransReqItemDao;
		}
   //加入P2P容器装车

   private IExpP2PContainerItemDao expP2PContainerItemDao = null;
	protected IExpP2PContainerItemDao getP2PContainerItemDao(){
		if(expP2PContainerItemDao == null){
			expP2PContainerItemDao = BeanHolder.getBean(IExpP2PContainerItemDao.class);
		}
		return expP2PContainerItemDao;
	}


    //加入P2P货物车辆装车
	private IExpP2PTruckLoadingItemDao expP2PTruckLoadingItemDao = null;
	protected IExpP2PTruckLoadingItemDao getP2PTruckLoadingItemDao(){
		if(expP2PTruckLoadingItemDao == null){
			expP2PTruckLoadingItemDao = BeanHolder.getBean(IExpP2PTruckLoadingItemDao.class);
		}
		return expP2PTruckLoadingItemDao;
	}
	
	// 加入无码打包以及寄件
	private IExpPackageDao packageDao = null;
	protected IExpPackageDao getExpPackageDao() {
		if(packageDao == null){
			packageDao = BeanHolder.getBean(IExpPackageDao.class);
		}
		return packageDao;
	}
	
	// 加入提取配货交接
	private IExpTakingInfoDao takingInfoDao = null;
	protected IExpTakingInfoDao getExpTakingInfoDao() {
		if(takingInfoDao == null){
			takingInfoDao = BeanHolder.getBean(IExpTakingInfoDao.class);
		}
		return takingInfoDao;
	}

	
	private IExpWaybillTakingItemDao expWaybillTakingItemDao = null;
	protected IExpWaybillTakingItemDao getExpWaybillTakingItemDao() {
		if(expWaybillTakingItemDao == null){
			expWaybillTakingItemDao = BeanHolder.getBean(IExpWaybillTakingItemDao.class);
		}
		return expWaybillTakingItemDao;
	} 

		/**
		 * True only when the item and its record exist and the record's device type is exactly
		 * "PDA". The insert helpers use this to choose saveDirectly.
		 */
		protected boolean isComeFormPDA(ExpBaseAux item) {
			if(item != null && item.getExpOpRecord() != null){
				String  deviceType = item.getExpOpRecord().getDeviceType();	
				if("PDA".equals(deviceType)){
					return true;
				}
			}
			return false;
		}
	  
	/**
	 * Numbers whose scan type is "CODE0027" skip every check. Otherwise the number must have an
	 * activated-material org, error "150" if it has none, and that org must equal baseOrgCode,
	 * error "151" if not.
	 */
	protected void materialCheck(String wayBillNo,String baseOrgCode,String type) throws ExpException{
		boolean needCheck = true;
		//判断是否为免流程规则 
		String scanType = getScanNewSvc().getScanNumberType(wayBillNo);
		if(StringUtils.equals("CODE0027", scanType)){
			return ;
		}
		
		//物料校验
		IActivatedMaterialService service = BeanHolder.getBean(IActivatedMaterialService.class);
		String orgCode = service.getActivatedMaterialOrg(wayBillNo);
		
		//物料是否存在 
		if(StringUtils.isEmpty(orgCode) && needCheck){
			throw new ExpException("150",null,type+"不存在于物料中！");
		}
		
		//物料是否是本部门的
		if(!StringUtils.equals(baseOrgCode, orgCode) && needCheck){
			throw new ExpException("151",null,type+"不属于当前网点！");
		}		
	}

	// 校验物料是否过期
	protected void materialExpireCheck(String wayBillNo,String baseOrgCode,String type) throws ExpException{
				
		//判断是否为免流程规则 
		String scanType = getScanNewSvc().getScanNumberType(wayBillNo);
		// The same "CODE0027" exemption applies before the expiry check.
		if(StringUtils.equals("CODE0027", scanType)){
			return ;
		}
		
		//物料校验
		IActivatedMaterialService service = BeanHolder.getBean(IActivatedMaterialService.class);
		// The material record itself is loaded here, so existence, owning org and expiry are all
		// judged from one lookup.
		ActivedMaterial activeMaterial = service.getActivatedMaterial(wayBillNo);

		//物料是否存在 
		if(activeMaterial == null){
			throw new ExpException("150",null,type+"不存在于物料中！");
		}
		
		//物料是否是本部门的
		if(!StringUtils.equals(baseOrgCode, activeMaterial.getOrgCode())){
			throw new ExpException("151",null,type+"不属于当前网点！");
		}				
		
		// 判断过期
		if(activeMaterial.getExpireTime().getTime()<new Date().getTime()){
			throw new ExpException("150",null,type+"已过期");
		}		
	}		
	
	/**
	 * 验证物料
	 * @param wayBillNo
	 * @param baseOrgCode
	 * @param type
	 * @param msgType  业务提示方式 
	 * @param isFromPDA 页面来源
	 * @throws ExpException
	 */
	protected void materialCheck(String wayBillNo,String baseOrgCode,String type,String msgType,boolean isFromPDA) throws ExpException{
		//判断是否为免流程规则 
		String scanType = getScanNewSvc().getScanNumberType(wayBillNo);
		// Same exemption and the same two checks, but failures go through showMsg. With ALERT or a
		// null msgType they throw ExpException; with COMFIRM on a PC the user may confirm and
		// continue.
		if(StringUtils.equals("CODE0027", scanType)){
			return ;
		}
		
		//物料校验
		IActivatedMaterialService service = BeanHolder.getBean(IActivatedMaterialService.class);
		String orgCode = service.getActivatedMaterialOrg(wayBillNo);
		
		//物料是否存在 
		if(StringUtils.isEmpty(orgCode)){		
			showMsg("150",null, type+"不存在于物料中！", msgType,"物料校验", false, isFromPDA);
		}
		
		//物料是否是本部门的
		else if(!StringUtils.equals(baseOrgCode, orgCode) ){
			showMsg("151",null,type+"不属于当前网点！", msgType,"物料校验", false, isFromPDA);
		}		
	}
	
	/**
	 * Return-bill check with no scan-type exemption. Both a missing org and a foreign org raise
	 * code "151".
	 */
	protected void materialReturnBillCheck(String returnBill,String baseOrgCode) throws ExpException{
		boolean needCheck = true;

		//物料校验
		IActivatedMaterialService service = BeanHolder.getBean(IActivatedMaterialService.class);
		String orgCode = service.getActivatedMaterialOrg(returnBill);
		
		//物料是否存在 
		if(StringUtils.isEmpty(orgCode) && needCheck){
			throw new ExpException("151",null,"不存在于物料中！");
		}
		
		//物料是否是本部门的
		if(!StringUtils.equals(baseOrgCode, orgCode) && needCheck){
			throw new ExpException("151",null,"回单号码不属于当前网点！");
		}
	}

	/**
	 * Returns the activating employee's code only if it is non-blank and resolves to a non-blank
	 * employee name; otherwise null.
	 */
	protected String getActivatedMaterialEmployee(String waybillNo) throws ExpException{
		IActivatedMaterialService service = BeanHolder.getBean(IActivatedMaterialService.class);
		String empCode = service.getActivatedMaterialEmployee(waybillNo);
		if(StringUtils.isBlank(empCode) == false){
			if(StringUtils.isBlank(getEmployeeName(empCode))){
				return null;
			}else{
				return empCode;
			}
		}else{
			return null;
		}
	}
	
	/**
	 * Returns the service's list of activated materials for the number as is.
	 */
	protected List<ActivedMaterial> getActivedMaterials(String waybillNo){
		
		IActivatedMaterialService service = BeanHolder.getBean(IActivatedMaterialService.class);
		List<ActivedMaterial> list = service.getActivedMaterials(waybillNo);
		
		return list;
	}
	
	/**
	 * Returns the service's store-side list for the number as is.
	 */
	protected List<TMatMaterialCompress> getActivedStoreSide(String waybillNo){
		
		IScanStoreSideService service = BeanHolder.getBean(IScanStoreSideService.class);
		List<TMatMaterialCompress> list = service.getActivedStoreSide(waybillNo);
		
		return list;
	}
	
	/**
	 * 获取当前程序的版本号
	 * @return 当前程序版本号
	 */
	protected String getVersionNumber(){
		// Any failure reading the system config returns an empty string.
		try {
			return Toolkit.getConfigs("__system.config__").getProperty("version.number");
		} catch (Exception e) {
		}
		return "";
	}
	
	/**
	 * ALERT throws ExpException. COMFIRM on a PC opens a confirm dialog: OK returns 0, and cancel
	 * throws a RuntimeException with an empty message to abort the caller. COMFIRM on a PDA
	 * follows CommonRecord's isFirstTransfer mode. The focus flag is not used.
	 */
	protected int showMsgForContainer(String errorCode,String fieldName,String errorMessage,String feedbackType,String title, boolean focus,boolean isFromPDA) throws ExpException{
		if(feedbackType == null){
			feedbackType = SHOW_TYPE_ALERT;
		}
		
		if(SHOW_TYPE_ALERT.equals(feedbackType)){
			throw new ExpException(errorCode,fieldName,errorMessage);
		}
		
		else if(SHOW_TYPE_COMFIRM.equals(feedbackType)){
			if(isFromPDA==false){
				boolean isClose=ExpDialogOpenUtils.openConfirmNoFocus(null, title,
						errorMessage+"\n点确定继续操作；点取消中断操作。");
				if(isClose){
					return 0;
				}else{
					throw new RuntimeException("");
				}
			}else{
				//判断是否唯一提示 
				if(CommonRecord.getInstance().getIsFirstTransfer().equals("0")){//唯一提示
					if(title.equals("物料校验"))
					{
						throw new ExpException(errorCode,fieldName,errorMessage);
					}else if(title.equals("建包规则")){
						throw new ExpException(errorCode,fieldName,errorMessage);
					}
					
				}else if (CommonRecord.getInstance().getIsFirstTransfer().equals("1")
			                ||CommonRecord.getInstance().getIsFirstTransfer().equals("3")
					)//判断是否即时提示
				{
					//即时提示
					CommonRecord.getInstance().setFeedBack("COMFIRM");
					CommonRecord.getInstance().setMessage(errorMessage);
			    }
				else if(CommonRecord.getInstance().getIsFirstTransfer().equals("2"))//判断是否是弹出确认
				{
				
				}
			 return 0;
			}
		}
		else if(SHOW_TYPE_LABEL.equals(feedbackType)){
			
			
		}
		return 0;
	}
	
	protected int showMsgForContainer(String errorCode,String fieldName,String errorMessage,String feedbackType,String title, boolean isFromPDA)throws ExpException{
		return showMsgForContainer(errorCode, fieldName, errorMessage, feedbackType, title,false, isFromPDA);
	}
	
	protected int showMsgForTruck(String errorCode,String fieldName,String errorMessage,String feedbackType,String title, boolean isFromPDA)throws ExpException{
		return showMsgForTruck(errorCode, fieldName, errorMessage, feedbackType, title,false, isFromPDA);
	}
	/**
	 * Ignores errorCode, fieldName and feedbackType. On a PC it opens the line-choice dialog and
	 * returns 0 when that dialog returns true, else 1. A PDA always gets 1.
	 */
	protected int showMsgForTruck(String errorCode,String fieldName,String errorMessage,String feedbackType,String title, boolean focus,boolean isFromPDA) throws ExpException{
	
			if(isFromPDA==false){
				boolean isClose=ExpDialogOpenUtils.openLineNoFocus(null, title,
						errorMessage+"\n请选择上车线路或者封车线路");
				if(isClose){
					return 0;
				}else{
					return 1;
				}
			}else{
				return 1;
			}
			
	}
	
	/**
	 * Like showMsgForContainer, except that a PDA COMFIRM throws only for the exact material-check
	 * title and otherwise returns 0.
	 */
	protected int showMsg(String errorCode,String fieldName,String errorMessage,String feedbackType,String title, boolean focus,boolean isFromPDA) throws ExpException{
		if(feedbackType == null){
			feedbackType = SHOW_TYPE_ALERT;
		}
		
		if(SHOW_TYPE_ALERT.equals(feedbackType)){
			throw new ExpException(errorCode,fieldName,errorMessage);
		}
		else if(SHOW_TYPE_COMFIRM.equals(feedbackType)){
			if(isFromPDA==false){
				boolean isClose=ExpDialogOpenUtils.openConfirmNoFocus(null, title,
						errorMessage+"\n点确定继续操作；点取消中断操作。");
				if(isClose){
					return 0;
				}else{
					throw new RuntimeException("");
				}
			}else{
				if(title.equals("物料校验"))
				{
					throw new ExpException(errorCode,fieldName,errorMessage);
				}
				return 0;
			}
		}
		else if(SHOW_TYPE_LABEL.equals(feedbackType)){
		}
		return 0;
	}
	
	protected int showMsg(String errorCode,String fieldName,String errorMessage,String feedbackType,String title, boolean isFromPDA)throws ExpException{
		return showMsg(errorCode, fieldName, errorMessage, feedbackType, title,false, isFromPDA);
	}
	
	/**
	 * 处理一条数据
	 * @param record
	 */
	protected Object connectRemoteActivedStore(AbstractExpOpRecord record) throws ExpException {
		return connectRemoteActivedStore(record,ACTIVED_STORE_VALIDATOR_ACTION,record.getDeviceType());
	}
	/**
	 * Uses the "expUploadInfoWeb" transport directly, bypassing sendData routing. A null reply
	 * bundle yields null.
	 */
	protected Object connectRemoteActivedStore(Object recordObject,String action,String deviceType) throws ExpException {
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(recordObject);
		Object remoteItem = null;
		try {
			DataBundle resultDataBundle = (DataBundle) Client.getTransporter("expUploadInfoWeb").sendData(action, dataBundle);
			if(resultDataBundle!=null){
				remoteItem = resultDataBundle.getObject();
			}
			if (remoteItem != null) {
				logger.debug("远程取得一条记录   成功！Action : " + action);
			} else {
				logger.debug("远程取得一条记录   失败！Action : " + action);
			}
		} catch (Throwable t) {
			connectError(t);
		}
		return remoteItem;
	}
}
