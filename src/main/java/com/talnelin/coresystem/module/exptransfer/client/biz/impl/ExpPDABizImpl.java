/*
 * Routes PDA express operation records to per-opCode business, validator and item classes whose
 * names are read from PDA properties under keys such as opCode + "_BIZ_NAME". The SQL-server
 * insert, update, delete and convert methods, getResponseData, afterInsertItem and the array
 * insertItem each look up a same-named method by reflection. The lookup starts on the configured
 * class and walks up its superclasses, and the method is invoked on a cached instance. Most of
 * them fall back to the inherited implementation when no method is found. itemValidate fills
 * derived fields on the item (in/out diff flag, destination, download flag, weights) for certain
 * opCodes, and in most paths runs the configured validator. A single insert with opCode 176 first
 * makes sure a 175 container record exists, and afterInsertItem can write a local route row for
 * 310 and 114.
 */
package com.talnelin.coresystem.module.exptransfer.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTakingPackage;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpBiz;
import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpContainerBiz;
import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.IExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.dao.ITimeEffectiveItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.TimeEffectiveItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerBaseItem;
import com.talnelin.coresystem.module.exptaking.client.biz.impl.ExpPDATakingBizImpl;
import com.talnelin.coresystem.module.exptaking.client.biz.impl.ExpTakingBizImpl;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;
import com.talnelin.coresystem.module.exptakingpackage.client.biz.impl.ExpTakingPackageBizImpl;
import com.talnelin.coresystem.module.exptakingpackage.client.domain.ExpTakingPackageItem;
import com.talnelin.coresystem.module.exptransfer.client.biz.IExpPDABiz;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The four biz fields are lazily filled caches kept on the instance. Only expBiz is replaced when
 * the configured class name changes; the other three keep the first instance they were given.
 */
public class ExpPDABizImpl extends BaseExpRecordBiz implements IExpPDABiz {

    private final Log logger = LogFactory.getLog(ExpPDABizImpl.class);
    
    /** The Constant DEFAULT_FLT_CONTAINER_NO. */
    private final static String DEFAULT_FLT_CONTAINER_NO = "CQ00000000";
    
    /** The Constant VALIDATOR_NAME_SUFFIX. */
    private static final String VALIDATOR_NAME_SUFFIX = "_VALIDATOR_NAME";
    
    /** The Constant ITEM_NAME_SUFFIX. */
    private static final String ITEM_NAME_SUFFIX = "_ITEM_NAME";
    
    /** The Constant BIZ_NAME_SUFFIX. */
    private static final String BIZ_NAME_SUFFIX = "_BIZ_NAME";
    
    /** The exp biz */ 
    private BaseExpBiz expBiz;
    
    /** The exp taking biz */
    private ExpTakingBizImpl expTakingBizImpl;
    
    /** The exp PDATaking biz */
    private ExpPDATakingBizImpl expPDATakingBizImpl;
    
    /** The exp taking package biz */
    private ExpTakingPackageBizImpl expTakingPackageBizImpl;
    
    /**
     * Created directly with new, and read only by afterInsertItem to find the route plan for the
     * operating org, the destination org and the effective type.
     */
    ITimeEffectiveItemDao timeEffectiveItemDao = new TimeEffectiveItemDaoImpl();
    
    /**
     * Remote action sent to connectRemote with a waybill number to get the container number for a
     * 176 record. A null answer makes insertItem use DEFAULT_FLT_CONTAINER_NO.
     */
    private static final String FILL_CONTAINER_NO_ACTION = "expcontainer/getFltContainerNo";
 
    /**
     * The first item's opCode picks the method for the whole batch, so every item in the array is
     * assumed to share it. Unlike the other dispatching methods, if the configured class or its
     * superclasses below BaseExpContainerBiz declare no insertItem(ExpBaseAux[], boolean), nothing
     * is inserted and only a debug line is logged. A null or empty array is also only logged.
     */
    public void insertItem(final ExpBaseAux[] items, boolean isRemote)throws ExpException {
        if(items != null && items.length > 0) {
            int opCode = items[0].getExpOpRecord().getOpCode();
            Method method = getExpBizMethod(opCode, "insertItem", ExpBaseAux[].class, boolean.class);
            if (method != null) {
                logger.debug(new StringBuilder("找到").append(opCode).append("的多条insertItem方法！").toString());
                executeExpBizMethod(opCode, method, items, isRemote);
            } else {
                logger.debug(new StringBuilder("找不到").append(opCode).append("的多条insertItem方法！").toString());
            }
        } else {
            logger.debug(this.getClass()+"insertItem, 新增0条");
        }
    }
    
    /**
     * Only opCode 176 gets extra work before the inherited insert. The container number is asked
     * from the remote side by waybill number, and DEFAULT_FLT_CONTAINER_NO is used when the answer
     * is null. The matching 175 container record is then checked for locally. Every other opCode
     * goes straight to the inherited insertItem.
     */
    @Override
    public void insertItem(ExpBaseAux item, boolean isRemote) throws ExpException {
    	if (176 == item.getExpOpRecord().getOpCode()) {
            Object result = this.connectRemote(item.getExpOpRecord().getWaybillNo(), FILL_CONTAINER_NO_ACTION,"PDA");
            String containerNo = DEFAULT_FLT_CONTAINER_NO; 
            if (result != null) {
                // The remote result is expected to be the container number as a String; an object
                // of any other type fails this cast with ClassCastException.
                containerNo = (String)result; 
            } else {
                logger.warn("不存在该航空发货车签,取默认值:" + DEFAULT_FLT_CONTAINER_NO);
            }
            ExpBaseAux aux = getFltContainer(item, containerNo);
            // When a 175 record for the container already exists, nothing new is created; either
            // way the number is written onto the incoming record. This assumes every 176 record is
            // an ExpOpRecordContainer.
            if (selectSQLServer(containerNo, 175) == null) {
                // This is this class's own insertSQLServer override, so the new 175 record is
                // dispatched to whatever class is configured for opCode 175. It is written locally
                // before being sent remotely with SAVE_DATA_ACTION.
                insertSQLServer(aux);
                connectRemote(aux, SAVE_DATA_ACTION);
            }
            ExpOpRecordContainer fltContainer = (ExpOpRecordContainer) item.getExpOpRecord();
            fltContainer.setContainerNo(containerNo);
        }
        super.insertItem(item, isRemote);
    }
    
    /**
     * Builds a 175 ExpOpRecordContainer whose key and waybill number are both the container
     * number, with expType "40" and a package quantity of 1. Org, aux op code, creator, create
     * time, terminal and device type are copied from the incoming record.
     */
    private ExpBaseAux getFltContainer(ExpBaseAux item, String containerNo) {
        ExpBaseAux aux = new ExpBaseAux();
        ExpOpRecordContainer container = new ExpOpRecordContainer();
        aux.setKey(containerNo);
        aux.setExpOpRecord(container);
        container.setWaybillNo(containerNo);
        container.setExpType("40");
        container.setPkgQty(1);
        container.setOrgCode(item.getExpOpRecord().getOrgCode());
        container.setOpCode(175);
        container.setAuxOpCode(item.getExpOpRecord().getAuxOpCode());
        container.setCreateUserCode(item.getExpOpRecord().getCreateUserCode());
        container.setCreateUserName(item.getExpOpRecord().getCreateUserName());
        container.setCreateOrgCode(item.getExpOpRecord().getCreateOrgCode());
        container.setCreateTime(item.getExpOpRecord().getCreateTime());
        container.setCreateTerminal(item.getExpOpRecord().getCreateTerminal());
        container.setDeviceType(item.getExpOpRecord().getDeviceType());
        // The modify fields are read back from container rather than from item, so these lines
        // depend on the create fields having been set just above. Moving them earlier would leave
        // them null.
        container.setModifyUserCode(container.getCreateUserCode());
        container.setModifyUserName(container.getCreateUserName());
        container.setModifyOrgCode(container.getCreateOrgCode());
        container.setModifyTime(container.getCreateTime());
        container.setModifyTerminal(container.getCreateTerminal());
        return aux;
    }

    /**
     * 校验实体
     * @param item the item to validate
     */
    protected void itemValidate(final ExpBaseAux item) throws ExpException {
        // The integrated sorting switch starts as false and stays false if the sorting config
        // throws IOException. In that case the last else branch below runs, and the validator runs
        // for any opCode that has one configured.
        Boolean autoMatic = Boolean.FALSE;
        /**
         * 分拣过滤校验逻辑开关。
         */
        try {
            SortingConfigProperties.getInstance();
            autoMatic = SortingConfigProperties.checkIsOpen("KEY_INTEGRATED_SORTING");
        } catch (IOException e1) {
            logger.error(e1.getMessage(), e1);
        }
        int opCode = item.getExpOpRecord().getOpCode();
        // For every opCode except 114, 160 and 140, copies getItemInOutDiff from the record onto
        // the item's setItemInOutDiff by reflection. The getter must be declared on the record's
        // own class, while the setter is searched on the item's class and then on its direct
        // superclass only. Any failure, including a missing method or a null Boolean result, is
        // printed and ignored, and the item's flag is then left unchanged.
        if(item.getExpOpRecord() != null 
                && item.getExpOpRecord().getOpCode()!=114
                && item.getExpOpRecord().getOpCode()!=160
                && item.getExpOpRecord().getOpCode()!=140){
        	try {
        		Class clazz = item.getExpOpRecord().getClass();
        		Class itemClazz = item.getClass();
        		Method clazzMethod = clazz.getDeclaredMethod("getItemInOutDiff");
        		Method itemclazzMethod = null;
        		try {
        			 itemclazzMethod = itemClazz.getDeclaredMethod("setItemInOutDiff", boolean.class);
        		} catch (NoSuchMethodException e) {
        			 itemclazzMethod = itemClazz.getSuperclass().getDeclaredMethod("setItemInOutDiff", boolean.class);
        		}
        		Boolean result = (Boolean)clazzMethod.invoke(item.getExpOpRecord());
        		itemclazzMethod.invoke(item, result.booleanValue());
			} catch (Throwable e) {
				e.printStackTrace();
			} 
        }
        // For 310, the biz configured for that opCode derives the destination by order and the
        // destination, weight and effective type, each step gated by its own CommonRecord switch.
        // The item must be an ExpTakingItem or the cast fails.
        if (310 == item.getExpOpRecord().getOpCode()) {
            ExpTakingBizImpl biz = getExpTakingBiz(item.getExpOpRecord().getOpCode());
            if (CommonRecord.getInstance().isAutoDesOrg()) {
                biz.calcItemDestByOrder((ExpTakingItem)item);
            }
            if (CommonRecord.getInstance().isCheckPdaTaking()) {
                biz.calcItemDestWeightEffectiveType((ExpTakingItem)item);
            }
        }
        // Unlike 310, opCode 311 always computes the destination by order, with no switch, through
        // the cached ExpPDATakingBizImpl.
        if (311 == item.getExpOpRecord().getOpCode()) {
            ExpPDATakingBizImpl biz = getPDAExpTakingBiz(item.getExpOpRecord().getOpCode());
            biz.calcItemDestByOrder((ExpTakingItem)item);
        }
        
        // When the view type is "1", destination calculation is skipped and only the download flag
        // is set. It is "1" when a check item with op code 171 exists for the waybill, otherwise
        // "0". Any other view type, including null, takes the same switch-gated destination steps
        // as 310, but through the package biz.
        if (114 == item.getExpOpRecord().getOpCode()) {
        	ExpTakingPackageItem exItem = (ExpTakingPackageItem) item;
        	if(exItem.getExpOpRecord().getViewType()!=null && exItem.getRecord().getViewType().equals("1")){
        		logger.debug("快速建包");
        		ExpWayBillCheckItem dateDownLoading = getWayBillCheckItemDao().selectById(exItem.getExpOpRecord().getWaybillNo(),171);
        		if(dateDownLoading != null){
        			exItem.setDownLoadingFlag("1");
        		}else{
        			exItem.setDownLoadingFlag("0");
        		}
        	}else{
        		ExpTakingPackageBizImpl biz = getExpTakingPackageBiz(item.getExpOpRecord().getOpCode());
        		if (CommonRecord.getInstance().isAutoDesOrg()) {
        			biz.calcItemDestByOrder((ExpTakingPackageItem)item);
        		}
        		if (CommonRecord.getInstance().isCheckPdaTaking()) {
        			biz.calcItemDestWeightEffectiveType((ExpTakingPackageItem)item);
        		}
        	}  
        }

        // getValidator builds a new validator instance on every call. When none is configured or
        // it cannot be created, the error is logged there and no validation runs, rather than the
        // call failing.
        IExpValidator validator = getValidator(opCode);
        if (validator != null) {
            logger.debug(new StringBuilder("validator创建成功").append(validator.getClass()).toString());
        }

        // For a record that is not an ExpOpRecordContainer an empty container is used, so the
        // sorting flag test below needs no separate type check.
        ExpOpRecordContainer container = new ExpOpRecordContainer();
        if (item.getExpOpRecord() instanceof ExpOpRecordContainer) {
            container = (ExpOpRecordContainer) item.getExpOpRecord();
        }
        // With sorting flag "1" and the integrated sorting switch on, the validator runs only for
        // opCodes 110, 111, 170, 171, 130 and 131. Any other opCode then goes unvalidated. In
        // every other case the validator runs whenever one was created.
        if ("1".equals(container.getSortingFlag()) && autoMatic) {
            logger.debug("自动分拣过滤校验。");
            if (opCode == 110 || opCode == 111 || opCode == 170
                    || opCode == 171) {
                if (validator != null) {
                    validator.run(item);
                }
            } else if (opCode == 130 || opCode == 131) {
                if (validator != null) {
                    validator.run(item);
                }
            }
        } else {
            if (validator != null) {
                validator.run(item);
            }
        }
        /** 获取运单最近的三次称重的重量*/
        if(item.getExpOpRecord().getOpCode()==114){
        	// For 114, stored weights are looked up only when all three item weights are empty by
        	// isDoubleNull, so weights already on the item are not overwritten.
        	ExpTakingPackageItem takingItem = (ExpTakingPackageItem)item;
        	if(ExpCommonUtils.isDoubleNull(takingItem.getItemWeight1()) && ExpCommonUtils.isDoubleNull(takingItem.getItemWeight2()) && 
        			ExpCommonUtils.isDoubleNull(takingItem.getItemWeight3())){
        		getThreeMaxWeight(takingItem);
        	}
        }else{
        	// Every other opCode goes to setWeightFromContainer, which acts only on 111, 121 and
        	// 131.
        	setWeightFromContainer(item);
        }
        
    }
	
    
    /**
     * 获取运单最近的三次的称重重量。
     * @param baseItem
     * @throws ExpException
     */
    private void getThreeMaxWeight(ExpTakingPackageItem baseItem) throws ExpException{
    	// The check item is fetched by item number across these six op codes; which row comes back
    	// is decided by selectMaxWeight. A null result leaves the item unchanged.
    	int[] opCodes=new int[]{310,181,191,171,110,120};
    	ExpWayBillCheckItem result = getWayBillCheckItemDao().selectMaxWeight(baseItem.getItemNumber(), opCodes);
    	if(result==null){
    		return;
    	}
    	// Extend7, extend8 and extend9 carry weights as strings, and each usable one is copied to
    	// its matching slot independently. For example, extend7 "1.5" with extend8 blank sets
    	// weight1 to "1.5" and leaves weight2 as it was. A non-blank string that is not a number
    	// makes Double.parseDouble throw NumberFormatException out of this method.
    	String weight1=result.getExtend7();
    	String weight2=result.getExtend8();
    	String weight3=result.getExtend9();
    	if((!StringUtils.isBlank(weight1) && !ExpCommonUtils.isDoubleNull(Double.parseDouble(weight1)))||
    			(!StringUtils.isBlank(weight2) && !ExpCommonUtils.isDoubleNull(Double.parseDouble(weight2)))||
    			(!StringUtils.isBlank(weight3) && !ExpCommonUtils.isDoubleNull(Double.parseDouble(weight3)))){
    		if(!StringUtils.isBlank(weight1) && !ExpCommonUtils.isDoubleNull(Double.parseDouble(weight1))){
    			baseItem.setItemWeight1(weight1);
    		}
    		if(!StringUtils.isBlank(weight2) && !ExpCommonUtils.isDoubleNull(Double.parseDouble(weight2))){
    			baseItem.setItemWeight2(weight2);
    		}
    		if(!StringUtils.isBlank(weight3) && !ExpCommonUtils.isDoubleNull(Double.parseDouble(weight3))){
    			baseItem.setItemWeight3(weight3);
    		}
    	}else{
    		// Only when none of the three strings gives a weight is the row's weight column used.
    		// It is copied into weight1, and only when the item's own op code is 121 or 131.
    		Double weight=result.getWeight();
    		if(!ExpCommonUtils.isDoubleNull(weight) && 
            			(baseItem.getOpCode()==121 || baseItem.getOpCode()==131)){
            		baseItem.setItemWeight1(String.valueOf(weight));
            }
    	}
    	
    }
    
    
    /**
     * Only opCode 750 is dispatched to the configured class. When that class and its superclasses
     * below BaseExpContainerBiz declare no getResponseData(ExpOpRecordResponse, ExpBaseAux), the
     * inherited version runs, as it does for every other opCode.
     */
    @Override
    protected void getResponseData(ExpOpRecordResponse expOpRecordResponse,
            ExpBaseAux item) {
        int opCode = item.getExpOpRecord().getOpCode();
        if(750 == opCode){
            Method method = getExpBizMethod(opCode, "getResponseData",ExpOpRecordResponse.class, ExpBaseAux.class);
            if (method != null) {
                executeExpBizMethod(opCode, method, expOpRecordResponse, item);
                logger.debug(new StringBuilder("执行").append(opCode).append("的getResponseData方法成功！").toString());
            }else{
                logger.debug(new StringBuilder("执行").append(opCode).append("的getResponseData方法失败！执行父类该方法！").toString());
                super.getResponseData(expOpRecordResponse, item);
            }
        }else{
            super.getResponseData(expOpRecordResponse, item);
        }
        
    }

    /**
     * Takes one of three paths. Opcodes 140 and 160 dispatch to the configured class's
     * afterInsertItem, falling back to the inherited one. Opcodes 310 and 114, when CommonConfig
     * enables the destination-by-effective-type filter, first write a local route row. Everything
     * else runs the inherited method.
     */
    @Override
    public void afterInsertItem(ExpBaseAux item) {
        int opCode = item.getExpOpRecord().getOpCode();
        if (140 == opCode || 160 == opCode) {
            Method method = getExpBizMethod(opCode, "afterInsertItem", ExpBaseAux.class);
            if (method != null) {
                executeExpBizMethod(opCode, method, item);
                logger.debug(new StringBuilder("执行").append(opCode).append("的afterInsertItem方法成功！").toString());
            } else {
                logger.debug(new StringBuilder("执行").append(opCode).append("的afterInsertItem方法失败！执行父类该方法！").toString());
                super.afterInsertItem(item);
            }
        } else if (310 == opCode
                && CommonConfig.getInstance().shouldFilterDestOrgInEffective()) {
            try {
                LocalWaybillRouteItem packageRoute = new LocalWaybillRouteItem();
                packageRoute.setId(UUID.randomUUID().toString());
                packageRoute.setWaybillNo(item.getExpOpRecord()
                        .getWaybillNo());
                // createTime is set first because the delete time below is derived from it:
                // createTime plus getLocalDataLifeDay days in milliseconds. For example, 3 days
                // adds 3 × 86,400,000 = 259,200,000 ms.
                packageRoute.setCreateTime(new Date());
                String allNextOrgs = null;
                List<TimeEffectiveItem> timeEffectiveItemlist = null;
                ExpOpRecordTaking expOpRecordTaking=(ExpOpRecordTaking)item.getExpOpRecord();
                // The route plan is looked up by the logged-in user's org, the record's
                // destination org and its effective type code, and only the first returned item's
                // plan is used. An empty result or a blank plan returns from inside the try, so
                // the inherited afterInsertItem is not called for this item.
                timeEffectiveItemlist=timeEffectiveItemDao.selectByDestOrgAndEffective(Session.getInstance().getClientUser().getOrgCode(), expOpRecordTaking.getDesOrgCode(), expOpRecordTaking.getEffectiveTypeCode());
                if (timeEffectiveItemlist == null || timeEffectiveItemlist.size() == 0) {
                    return;
                } else {
                    allNextOrgs = timeEffectiveItemlist.get(0).getPlan();
                    if (StringUtils.isBlank(allNextOrgs)) {
                        return;
                    }
                    // 去掉路由中的第一个网点
                    allNextOrgs = allNextOrgs.substring(allNextOrgs.indexOf(",") + 1);
                    // nextOrgs keeps the plan after its first comma, so "A,B,C" becomes "B,C". A
                    // plan with no comma, such as "A", stays "A" because indexOf returns -1 and
                    // substring(0) keeps the whole string.
                    packageRoute.setNextOrgs(allNextOrgs);
                }
                // The item must be an ExpTakingItem for the air-forbidden flag. A failed cast,
                // like any exception here, is caught below and logged, and the inherited
                // afterInsertItem still runs after it.
                if (((ExpTakingItem) item).getItemAirForbidden()) {
                    packageRoute.setIsAirEmbargo("1");
                } else {
                    packageRoute.setIsAirEmbargo("0");
                }
                        // 下载时间
                packageRoute.setDownloadTime(new Date());
                // 删除时间
                packageRoute.setDeadTime(new Date(packageRoute.getCreateTime().getTime()
                        + CommonConfig.getInstance().getLocalDataLifeDay() * 24 * 60
                        * 60 * 1000));

                long timeBegin = System.currentTimeMillis();
                Calendar now = Calendar.getInstance();
                // days holds the current day of the month (1 to 31), not a count of days; on the
                // 17th it is 17.
                int days = now.get(Calendar.DAY_OF_MONTH);
                packageRoute.setDays(days);
                getNewRutLocalWaybillRouteDao().insert(
                        packageRoute);

                // The timing covers only the calendar read and the local insert, not the route
                // plan lookup.
                long timeEnd = System.currentTimeMillis();
                logger.debug(new StringBuilder("揽收生成路由插入本地数据库")
                        .append(timeEnd - timeBegin).append("ms").toString());
            } catch (Exception e) {
                logger.error("揽收生成的路由数据插入数据库异常", e);
            }
            super.afterInsertItem(item);
        }else if (114 == opCode
                && CommonConfig.getInstance().shouldFilterDestOrgInEffective()) {
            try {
            	logger.info("收入建包产生路由开始");
                LocalWaybillRouteItem packageRoute = new LocalWaybillRouteItem();
                packageRoute.setId(UUID.randomUUID().toString());
                packageRoute.setWaybillNo(item.getExpOpRecord()
                        .getWaybillNo());
                packageRoute.setCreateTime(new Date());
                String allNextOrgs = null;
                List<TimeEffectiveItem> timeEffectiveItemlist = null;
                // Same route building as the 310 branch, except the record must be an
                // ExpOpRecordTakingPackage and the item an ExpTakingPackageItem. The lookup
                // parameters and the lookup's duration are also logged at info level. A missing
                // plan again returns before the inherited afterInsertItem.
                ExpOpRecordTakingPackage expOpRecordTaking=(ExpOpRecordTakingPackage)item.getExpOpRecord();
                logger.info("查询路由时效的参数:操作网点"+Session.getInstance().getClientUser().getOrgCode()+
                		"目的网点:"+expOpRecordTaking.getDesOrgCode()+
                		"产品时效:"+expOpRecordTaking.getEffectiveTypeCode());
                long start=System.currentTimeMillis();
                timeEffectiveItemlist=timeEffectiveItemDao.selectByDestOrgAndEffective(Session.getInstance().getClientUser().getOrgCode(), expOpRecordTaking.getDesOrgCode(), expOpRecordTaking.getEffectiveTypeCode());
                long end=System.currentTimeMillis();
                logger.info("pda收入建包扫描包路由查询路由时效数据所用的时间:"+(end-start));
                if (timeEffectiveItemlist == null || timeEffectiveItemlist.size() == 0) {
                    return;
                } else {
                    allNextOrgs = timeEffectiveItemlist.get(0).getPlan();
                    if (StringUtils.isBlank(allNextOrgs)) {
                        return;
                    }
                    allNextOrgs = allNextOrgs.substring(allNextOrgs.indexOf(",") + 1);
                    packageRoute.setNextOrgs(allNextOrgs);
                }
                if (((ExpTakingPackageItem) item).getItemAirForbidden()) {
                    packageRoute.setIsAirEmbargo("1");
                } else {
                    packageRoute.setIsAirEmbargo("0");
                }
                        // 下载时间
                packageRoute.setDownloadTime(new Date());
                // 删除时间
                packageRoute.setDeadTime(new Date(packageRoute.getCreateTime().getTime()
                        + CommonConfig.getInstance().getLocalDataLifeDay() * 24 * 60
                        * 60 * 1000));

                long timeBegin = System.currentTimeMillis();
                Calendar now = Calendar.getInstance();
                int days = now.get(Calendar.DAY_OF_MONTH);
                packageRoute.setDays(days);
                getNewRutLocalWaybillRouteDao().insert(
                        packageRoute);

                long timeEnd = System.currentTimeMillis();
                logger.debug(new StringBuilder("揽收生成路由插入本地数据库")
                        .append(timeEnd - timeBegin).append("ms").toString());
            } catch (Exception e) {
                logger.error("揽收生成的路由数据插入数据库异常", e);
            }
            super.afterInsertItem(item);
        } else {
            super.afterInsertItem(item);
        }
    }

    /**
     * Dispatches to the configured class's insertSQLServer(ExpBaseAux) and otherwise to the
     * inherited one. Once a method is found it counts as handled even if invoking it hit an
     * argument or access error. Exceptions thrown by the target arrive as RuntimeException, not
     * ExpException.
     */
    @Override
    protected void insertSQLServer(ExpBaseAux data) throws ExpException {
        int opCode = data.getExpOpRecord().getOpCode();
        Method method = getExpBizMethod(opCode, "insertSQLServer", ExpBaseAux.class);
        if (method != null) {
            executeExpBizMethod(opCode, method, data);
            logger.debug(new StringBuilder("执行").append(opCode).append("的insertSQLServer方法成功！").toString());
        } else {
            logger.debug(new StringBuilder(String.valueOf(opCode)).append("的insertSQLServer方法不存在！执行父类该方法！").toString());
            super.insertSQLServer(data);
        }
    }


    /**
     * Same dispatch as insertSQLServer, using updateSQLServer(ExpBaseAux) on the configured class.
     */
    @Override
    protected void updateSQLServer(ExpBaseAux data) throws ExpException {
        int opCode = data.getExpOpRecord().getOpCode();
        Method method = getExpBizMethod(opCode, "updateSQLServer", ExpBaseAux.class);
        if (method != null) {
            executeExpBizMethod(opCode, method, data);
            logger.debug(new StringBuilder("执行").append(opCode).append("的updateSQLServer方法成功！").toString());
        } else {
            logger.debug(new StringBuilder(String.valueOf(opCode)).append("的updateSQLServer方法 不存在！执行父类该方法！").toString());
            super.updateSQLServer(data);
        }

    }

    /**
     * Same dispatch as insertSQLServer, using deleteSQLServer(ExpBaseAux) on the configured class.
     */
    @Override
    protected void deleteSQLServer(ExpBaseAux data) throws ExpException {
        int opCode = data.getExpOpRecord().getOpCode();
        Method method = getExpBizMethod(opCode, "deleteSQLServer", ExpBaseAux.class);
        if (method != null) {
            executeExpBizMethod(opCode, method, data);
            logger.debug(new StringBuilder("执行").append(opCode).append("的deleteSQLServer方法成功！").toString());
        } else {
            logger.debug(new StringBuilder(String.valueOf(opCode)).append("的deleteSQLServer方法不存在！执行父类该方法！").toString());
            super.deleteSQLServer(data);
        }
    }

    /**
     * Falls back to the inherited conversion whenever the configured method is missing, returns
     * null, or throws. An error is logged in each of those cases before the fallback.
     */
    @Override
    public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
        ExpWayBillCheckItem item = null;
        int opCode = data.getExpOpRecord().getOpCode();
        Method method = getExpBizMethod(opCode, "convertDataForSQLServer", ExpBaseAux.class);
        if (method != null) {
            try {
                // A RuntimeException is caught here, including a target exception wrapped by
                // executeExpBizMethod and a ClassCastException when the result is not an
                // ExpWayBillCheckItem; item then stays null.
                item = (ExpWayBillCheckItem) executeExpBizMethod(opCode, method, data);
            } catch (RuntimeException e) {
            }
        }
        if (item == null) {
            logger.error(new StringBuilder("执行").append(opCode).append(
                    "的convertDataForSQLServer方法失败！执行父类该方法").toString());
            item = super.convertDataForSQLServer(data);
        } else {
            logger.debug(new StringBuilder("执行").append(opCode).append("的convertDataForSQLServer方法成功！").toString());
        }
        return item;
    }

    /**
     * Execute exp biz method.
     * 
     * @param opCode the op code
     * @param method the method
     * @param parameter the parameter
     * 
     * @return the object
     */
    private Object executeExpBizMethod(int opCode, Method method, Object... parameter) {
        // The Method comes from the class configured for opCode, and the target object is the
        // expBiz created for that same class.
        Object biz = getExpBiz(opCode);
        Object rtn = null;
        if (method != null) {
            try {
                // Argument and access failures are swallowed, so callers cannot tell them from a
                // void method or a null return. Exceptions thrown by the target method are
                // rethrown unchecked.
                rtn = method.invoke(biz, parameter);
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                // The wrapper's cause is the target's own exception, so callers that need it, for
                // example an ExpException, must unwrap it with getCause().
                throw new RuntimeException(e.getTargetException());
            }
        }
        // Null is returned for void methods, for a null return, and for swallowed argument or
        // access errors alike.
        return rtn;
    }
    
    /**
     * Gets the exp biz.
     * 
     * @param opCode the op code
     * 
     * @return the exp biz
     */
    private BaseExpBiz getExpBiz(int opCode) {
        // expBiz is cached and recreated whenever an opCode is configured with a different
        // class, so it matches the class getExpBizMethod resolves for that opCode.
        // The biz class name is read from the PDA properties under the key opCode +
        // "_BIZ_NAME", for example "310_BIZ_NAME".
        String bizName = PDAProperties.getProperty(String.valueOf(opCode) + BIZ_NAME_SUFFIX);
        // If two opCodes, say 140 and 160, name different classes, alternating calls between them
        // rebuild expBiz on every call. A null or empty name leaves expBiz null, and the error is
        // logged.
        if (expBiz == null || !expBiz.getClass().getName().equals(bizName)) {
            expBiz = null;
            if (StringUtils.isNotEmpty(bizName)) {
                expBiz = (BaseExpBiz)Cast(bizName);
            }
            if (expBiz == null) {
                logger.error("ExpBiz create error ! OpCode: " + opCode + "/bizName :" + bizName);
            }
        }
        return expBiz;
    }
    
    /**
     * Gets the PDA exp taking biz.
     * 
     * @param opCode the op code
     * 
     * @return the PDA exp taking biz
     */
    private ExpPDATakingBizImpl getPDAExpTakingBiz(int opCode) {
        // Created once, from the class named for the first opCode it is called with, and then
        // reused whatever opCode follows. A failed creation leaves the field null, so creation is
        // tried again on the next call.
        if (expPDATakingBizImpl == null) {
            String bizName = PDAProperties.getProperty(String.valueOf(opCode) + BIZ_NAME_SUFFIX);
            if (StringUtils.isNotEmpty(bizName)) {
                expPDATakingBizImpl = (ExpPDATakingBizImpl)Cast(bizName);
            }
            if (expPDATakingBizImpl == null) {
                logger.error("ExpBiz create error ! OpCode: " + opCode + "/bizName :" + bizName);
            }
        }
        return expPDATakingBizImpl;
    }
    
    /**
     * Gets the exp taking biz.
     * 
     * @param opCode the op code
     * 
     * @return the exp taking biz
     */
    private ExpTakingBizImpl getExpTakingBiz(int opCode) {
        // Same lazy, create-once caching as getPDAExpTakingBiz, cast to ExpTakingBizImpl. A
        // configured class of another type fails the cast with ClassCastException.
        if (expTakingBizImpl == null) {
            String bizName = PDAProperties.getProperty(String.valueOf(opCode) + BIZ_NAME_SUFFIX);
            if (StringUtils.isNotEmpty(bizName)) {
                expTakingBizImpl = (ExpTakingBizImpl)Cast(bizName);
            }
            if (expTakingBizImpl == null) {
                logger.error("ExpBiz create error ! OpCode: " + opCode + "/bizName :" + bizName);
            }
        }
        return expTakingBizImpl;
    }
    
    /**
     * Gets the exp taking package biz.
     * 
     * @param opCode the op code
     * 
     * @return the exp taking package biz
     */
    private ExpTakingPackageBizImpl getExpTakingPackageBiz(int opCode) {
        // Same lazy, create-once caching as getPDAExpTakingBiz, cast to ExpTakingPackageBizImpl
        // for the 114 destination steps.
        if (expTakingPackageBizImpl == null) {
            String bizName = PDAProperties.getProperty(String.valueOf(opCode) + BIZ_NAME_SUFFIX);
            if (StringUtils.isNotEmpty(bizName)) {
                expTakingPackageBizImpl = (ExpTakingPackageBizImpl)Cast(bizName);
            }
            if (expTakingPackageBizImpl == null) {
                logger.error("ExpBiz create error ! OpCode: " + opCode + "/bizName :" + bizName);
            }
        }
        return expTakingPackageBizImpl;
    }
    
    /**
     * Gets the exp biz method.
     * 
     * @param opCode the op code
     * @param methodName the method name
     * @param parameter the parameter
     * 
     * @return the exp biz method
     */
    private Method getExpBizMethod(int opCode, String methodName, Class... parameter) {
        // Finds a method declared with exactly these parameter types on the configured class, then
        // on each superclass in turn, stopping before BaseExpContainerBiz. Methods declared on
        // BaseExpContainerBiz or above are therefore never returned, and callers use their own
        // fallback. For C extends B extends BaseExpContainerBiz, C is checked, then B, then null
        // is returned.
        Class<?> classType = null;
        Method method = null;
        String bizName = PDAProperties.getProperty(String.valueOf(opCode) + BIZ_NAME_SUFFIX);
        while (method == null) {
            try {
                if (classType == null) {
                    // A missing property gives a null name. Class.forName rejects it with
                    // NullPointerException, which the last handler catches, so the result is null.
                    classType = Class.forName(bizName);
                }
                method = classType.getDeclaredMethod(methodName, parameter);
            } catch (ClassNotFoundException e) {
                logger.error("{" + bizName + "} class not found ! ");
                return null;
            } catch (SecurityException e) {
                logger.error("{" + bizName + "." + methodName + "} method security wrong! ");
                return null;
            } catch (NoSuchMethodException e) {
                logger.error("{" + classType.getSimpleName() + "." + methodName + "} method not be found ! ");
                classType = classType.getSuperclass();
                if (classType != null && classType != BaseExpContainerBiz.class) {
                    // continue with the superclass
                } else {
                    return null;
                }
            } catch (Throwable e) {
                return null;
            }
        }
        if (method != null) {
            logger.debug("{" + classType.getSimpleName() + "." + methodName + "} method be found ! ");
        }
        return method;
    }

    
    /**
     * Gets the validator.
     * 
     * @param opCode the op code
     * 
     * @return the validator
     */
    private IExpValidator getValidator(int opCode) {
        // The validator class is named under opCode + "_VALIDATOR_NAME" and created through its
        // no-argument constructor; it is not cached.
        IExpValidator validator = null;
        String validatorName = PDAProperties.getProperty(String.valueOf(opCode) + VALIDATOR_NAME_SUFFIX);
        if (StringUtils.isNotEmpty(validatorName)) {
            validator = (IExpValidator)Cast(validatorName);
        }
        if (validator == null) {
            logger.error("Validator create error ! OpCode: " + opCode + "/validatorName :" + validatorName);
        }
        return validator;
    }

    /**
     * Gets the exp item.
     * 
     * @param opCode the op code
     * @param record the record
     * 
     * @return the exp item
     */
    public ExpBaseAux getExpItem(int opCode, AbstractExpOpRecord record) {
        // The item class is named under opCode + "_ITEM_NAME" and built through its one-String
        // constructor with "PDA". The new item gets the record and uses the record's waybill
        // number as its key. A missing or failing class gives null, which callers must handle.
        ExpBaseAux newItem = null;
        String itemName = PDAProperties.getProperty(String.valueOf(opCode) + ITEM_NAME_SUFFIX);
        if (StringUtils.isNotEmpty(itemName)) {
            newItem = (ExpBaseAux)Cast(itemName, "PDA");
        }
        if (newItem == null) {
            logger.error("Item create error ! OpCode: " + opCode + "/itemName :" + itemName);
        } else {
            newItem.setExpOpRecord(record);
            newItem.setKey(record.getWaybillNo());
        }
        return newItem;
    }

    /**
     * Creates an instance of the named class.
     * 
     * @param url the class name
     * @param parameter the constructor argument, if any
     * 
     * @return the object
     */
    private Object Cast(String url, Object... parameter) {
        // With no arguments, the no-argument constructor is used. With any arguments, the
        // constructor taking exactly one String is called with them, so two arguments or a
        // non-String one fail. Every failure is logged with the class name and turned into null.
        try {
             if (parameter == null || parameter.length == 0) {
                 return Class.forName(url).newInstance();
             } else {
                 // 带一个String参数的构造方法
                 return Class.forName(url).getConstructor(new Class[] {String.class}).newInstance(parameter);
             }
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
    
    /**
     * Acts only for opCodes 111, 131 and 121, and only when weigh, input and volume weights are
     * all empty by isDoubleNull. The item must then be an ExpContainerBaseItem or the cast fails.
     */
    private void setWeightFromContainer(ExpBaseAux item) throws ExpException{
    	if(item.getExpOpRecord().getOpCode() == 111 || item.getExpOpRecord().getOpCode()==131 || item.getExpOpRecord().getOpCode() == 121){
    		ExpContainerBaseItem baseItem = (ExpContainerBaseItem)item;
    		Double weighWeigh = baseItem.getRecord().getWeighWeight();
    		Double inputWeight = baseItem.getRecord().getInputWeight();
    		Double volumeWeight = baseItem.getRecord().getVolumeWeight();
    		if(ExpCommonUtils.isDoubleNull(weighWeigh) && ExpCommonUtils.isDoubleNull(inputWeight) && ExpCommonUtils.isDoubleNull(volumeWeight)){
    			setThreeMaxWeight(baseItem);
    		}
    	}
    }
	/**
     * 获取运单最近的三次的称重重量。
     * @param item
     * @throws ExpException
     */
    protected void setThreeMaxWeight(ExpContainerBaseItem item) throws ExpException{
    	// Looks up by waybill number over the same six op codes as getThreeMaxWeight, but uses
    	// only the weight column. The delivery content type is then set from that weight and the
    	// file package threshold, even when the weight is null.
    	int[] opCodes=new int[]{310,181,191,171,110,120};
    	ExpWayBillCheckItem result = getWayBillCheckItemDao().selectMaxWeight(item.getRecord().getWaybillNo(), opCodes);
    	if(result==null){
    		return;
    	}
    	Double weight=result.getWeight();
    	if(!ExpCommonUtils.isDoubleNull(weight) && 
    			(item.getRecord().getOpCode()==111 || item.getRecord().getOpCode()==131 || item.getRecord().getOpCode()==121)){
    		item.setItemWeight1(String.valueOf(weight));
    	}
    	item.setItemDeliveryTypeCode(scaleSvc.getExpContentTypeByWeight(weight,CommonConfig.getInstance().getFilePackagethreshold()));
    	// stripToEmpty turns a null content name into "" and trims spaces, so the delivery type
    	// name set here is never null.
    	item.setItemDeliveryTypeName(StringUtils.stripToEmpty(BeanHolder.getBean(IExpressContentService.class).getExpressContentNameByCode(item.getItemDeliveryTypeCode())));
    }
    
    /**
     * Prepares an item for remote sending without a local insert. The sorting switch is read as in
     * itemValidate, but the two-argument itemValidate is called, and the auto-sorting list is 110,
     * 111, 113, 130 and 131 instead of 170 and 171. With isRemote false, nothing is sent and
     * nothing is thrown after validation.
     */
    public void insertItemOffLine(ExpBaseAux item, boolean isRemote) throws ExpException {
        Boolean autoMatic = Boolean.FALSE;
        /**
         * 分拣过滤校验逻辑开关。
         */
        try {
            SortingConfigProperties.getInstance();
            autoMatic = SortingConfigProperties.checkIsOpen("KEY_INTEGRATED_SORTING");
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        }
        if (item.getExpOpRecord() != null) {
            // The aux op code is set to "NEW" before validation, so the validation below sees that
            // value.
            item.getExpOpRecord().setAuxOpCode("NEW");
        }

        ExpOpRecordContainer container = new ExpOpRecordContainer();
        if (item.getExpOpRecord() instanceof ExpOpRecordContainer) {
            container = (ExpOpRecordContainer) item.getExpOpRecord();
        } 
        if("1".equals(container.getSortingFlag()) && autoMatic){
            logger.debug("自动分拣过滤校验。");
            if (item.getExpOpRecord().getOpCode() == 110
                    || item.getExpOpRecord().getOpCode() == 111
                    || item.getExpOpRecord().getOpCode() == 113) {
                ExpCommonUtils.getSystemTime("数据验证");
                itemValidate(null, item);
                ExpCommonUtils.getSystemTime("数据验证结束");
            } else if (item.getExpOpRecord().getOpCode() == 130 || item.getExpOpRecord().getOpCode() == 131) {
                ExpCommonUtils.getSystemTime("数据验证");
                itemValidate(null,item);
                ExpCommonUtils.getSystemTime("数据验证结束");
            }
        }else{
            ExpCommonUtils.getSystemTime("数据验证");
            itemValidate(null,item);
            ExpCommonUtils.getSystemTime("数据验证结束");
        }

        
        // 主键为空时生成UUID
        if (item.getExpOpRecord() != null
                && (item.getExpOpRecord().getId() == null || "".equals(item.getExpOpRecord()
                .getId().trim()))) {
            // An id that is null, empty or whitespace only, such as "  ", is replaced with a
            // random UUID; any other id is kept as is.
            item.getExpOpRecord().setId(UUID.randomUUID().toString());
        }
        if (isRemote) {
            connectRemote(item, SAVE_DATA_ACTION);
            // The status left on the item after connectRemote decides the outcome. Any value other
            // than 1 throws ExpException with code "100" and the item's memo as the message.
            if (1 != item.getStatus()) {
                throw new ExpException("100", null, item.getMemo());
            }
        }
        
    }

	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight)
			throws ExpException {
	}



   
}
