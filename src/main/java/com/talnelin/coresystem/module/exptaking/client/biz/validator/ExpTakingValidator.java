/*
 * Checks a pickup scan record through a fixed sequence in run, which calls private and inherited
 * helpers in turn. The sequence covers return-bill bindings, then either an 18-character decode
 * path or a material-activation path, then timeliness, real-name registration, required fields,
 * COD control, destination stop-send state and finally the SN number. Several helpers read the
 * CommonConfig singleton for switches and the operating org, and the balance checks share one
 * lazily created IBalanceAccountsBiz. The static digit helpers getKeyNumber, getSubValue,
 * getAddValue, getBeforeCtTo6 and coreDecode combine in keyDecode to turn an 18-digit number and a
 * key into six digits. OrderCheckConifg builds a route item from download data and hands it to
 * respcode, which sends it over a TCP client that it reconnects when needed.
 */
package com.talnelin.coresystem.module.exptaking.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpRealNamedBillRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpTakingDownloadInfo;
import cn.com.torbevik.coresystem.module.logic.matactivate.domain.ActivedMaterial;
import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.Customer;
import cn.com.torbevik.coresystem.module.logic.mdmscan.util.DecodeUtil;

import com.google.gson.Gson;
import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.CommonConst;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpCodExpcontrolService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.netty.nettyClientManage.NettyClientManage;
import com.ibm.gbs.ai.portal.framework.client.netty.tcp.TcpNettyClientObj;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.properties.VolumeMeasureConfigProperties;
import com.ibm.gbs.ai.portal.framework.server.exception.DaoException;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.IBalanceAccountsBiz;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpSpareparts_RealNameDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.ITimeEffectiveItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.AddrCensubConfigItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.BalanceAccounts;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpAlipayOrderItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.PDALocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.utils.AdapterHelperUtil;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Validates one taking (pickup) scan before it is saved. Any rule that fails stops the save by
 * throwing ExpException. On the PC client, some rules ask the operator to confirm instead, and
 * throw a RuntimeException if the dialog is not confirmed.
 */
public class ExpTakingValidator extends BaseExpValidator
{
    
    private static String GREEDHAND_KEY = "YTO";
    
    /**
     * Filled on the first getBalanceAccountsBiz call and reused after that; the balance checks in
     * this class reach it only through that getter, not through the field.
     */
    private IBalanceAccountsBiz balanceAccountsBiz;
    
    /**
     * Creates the balance-account service from BeanHolder on first use and reuses it after that,
     * so the balance checks below can run even if nothing has been injected.
     */
    @Inject
    public IBalanceAccountsBiz getBalanceAccountsBiz()
    {
        if (balanceAccountsBiz == null)
        {
            balanceAccountsBiz = BeanHolder.getBean(IBalanceAccountsBiz.class);
        }
        return balanceAccountsBiz;
    }
    
    /**
     * The order of the checks matters. The operating org code is copied onto the item before the
     * COD check reads it. The destination org is checked before it is looked up for stop-send. The
     * SN number is set only after every other rule has passed.
     */
    public void run(ExpBaseAux item) throws ExpException
    {
        // A null item passes without any checks.
        if (item == null)
        {
            return;
        }
        
        // 电子面单校验
        ExpCommonUtils.getSystemTime("电子面单验证开始");
        // The inherited electronic-surface check runs on the raw key before the cast below, so it
        // sees every item passed in, whatever its subtype.
        super.checkElectronicSurface(item.getKey());
        ExpCommonUtils.getSystemTime("电子面单验证结束");
        // The cast assumes every item reaching this validator is an ExpTakingItem; any other
        // subtype fails with a ClassCastException.
        ExpTakingItem expTakingItem = (ExpTakingItem)item;
        // getExpOpRecord is dereferenced without a null test here and in most later steps, so the
        // record must be present on every item that reaches this point.
        expTakingItem.setOrgCode(item.getExpOpRecord().getOrgCode());
        // 0.如果余额不足则不能接件
        isFeeEnough();
        
        // 1.重复录入判断
        if ("NEW".equals(item.getExpOpRecord().getAuxOpCode()))
        {
            // Only an aux op code of exactly NEW gets the duplicate check and the two strict
            // return-bill checks; any other code, UPDATE included, skips them.
            ExpCommonUtils.getSystemTime("重复插入检查");
            isReInsert(expTakingItem);
            ExpCommonUtils.getSystemTime("重复插入检查结束");
            // 回单重复绑定检查
            ExpCommonUtils.getSystemTime("回单重复绑定检查");
            // isNotEmpty lets a return number made only of spaces through to the binding checks,
            // while the UPDATE branch below uses isNotBlank and skips such a value.
            if (StringUtils.isNotEmpty(expTakingItem.getItemBackNumber()))
            {
                checkBackNumber(expTakingItem.getItemBackNumber());
                checkBackNumberFromTaking(expTakingItem.getItemBackNumber());
            }
            ExpCommonUtils.getSystemTime("回单重复绑定检查结束");
        }
        else if ("UPDATE".equals(item.getExpOpRecord().getAuxOpCode()) && StringUtils.isNotBlank(expTakingItem.getItemBackNumber()))
        {
            // For an update only an op-code-310 binding is looked up, and a binding to this same
            // waybill is allowed; the op-code-330 lookup made for new records is not done here.
            ExpWayBillCheckItem checkItem = new ExpWayBillCheckItem();
            checkItem.setExtend1(expTakingItem.getItemBackNumber());
            checkItem.setOpCode(310);
            checkItem.setStatus("1");
            
            checkItem = getWayBillCheckItemDao().select(checkItem);
            // 表示当前回单已经绑定了其他的运单号码
            if (checkItem != null && !StringUtils.equals(expTakingItem.getKey(), checkItem.getWaybillno()))
            {
                throw new ExpException("161", null, "回单重复绑定");
            }
            // 获取绑定关系
            checkBackNumberFromTaking(expTakingItem.getItemBackNumber());
        }
        
        // 电子面单校验
        if (item.getExpOpRecord().getWaybillNo().trim().length() == 18)
        {
            // A trimmed number of exactly 18 characters takes the decode and org comparison in
            // greenhandCheck; every other length takes the material path in the else branch, where
            // the store check and its reject sit.
            ExpCommonUtils.getSystemTime("外接电子面单验证开始");
            greenhandCheck(item, CommonConfig.getInstance().getOpOrgCode(), "运单号码");
            ExpCommonUtils.getSystemTime("外接电子面单验证结束");
        }
        else
        {
            ExpCommonUtils.getSystemTime("新的带出收派员、客户、运单激活/运单物料中存在检查开始");
            // activedMaterialCheck may fill in the employee and the customer from the material
            // bindings, and those filled values are what checkItemInput later finds on the item.
            activedMaterialCheck(expTakingItem);
            // Numbers starting with "8" or "D" skip the large-range store lookup even when that
            // check is switched on.
            if (CommonConfig.getInstance().shouldCheckActivedStoreDB()
                && !expTakingItem.getExpOpRecord().getWaybillNo().trim().startsWith("8")
                && !expTakingItem.getExpOpRecord().getWaybillNo().trim().startsWith("D"))
            {
                // activedStoreSideCheck gives false only when the store lookup returns no rows for
                // the key.
                if (!activedStoreSideCheck(expTakingItem))
                {
                    // If connectRemoteActivedStore throws, that exception leaves run instead of
                    // the code-150 one, and the sound has already played.
                    SoundPlayer.payNoYTO();
                    // The remote store is contacted before the exception is thrown, so that call
                    // happens even though the scan is rejected.
                    connectRemoteActivedStore(item.getExpOpRecord());
                    throw new ExpException("150", null, "非圆通有效面单，请换单！");
                }
            }
            ExpCommonUtils.getSystemTime("新的带出收派员、客户、运单激活/运单物料中存在检查结束");
        }
        // The return bill material check runs for new and updated records alike, whenever a return
        // number is present.
        if (!StringUtils.isBlank(expTakingItem.getItemBackNumber()))
        {
            // The operating org from CommonConfig, not the org code on the record, is passed along
            // with the return number.
            materialReturnBillCheck(expTakingItem.getItemBackNumber(),
                CommonConfig.getInstance().getOpOrgCode());
        }
        
        // 时效检查
        checkTakingEffective(expTakingItem);
        
        // 实名制检查
        if(CommonConfig.getInstance().shouldCheckRealNameDB())
            checkTakingPickUp(expTakingItem); 
        // 3.扫描项校验
       ExpCommonUtils.getSystemTime("检查必须输入项目");
       // A PC entry gets the full required-field check. A PDA entry only gets the destination-org
       // and weight checks, and is forced to need weight when the config asks for it. The COD
       // check runs on both paths.
       if(!isComeFormPDA(expTakingItem)){        
            // checkItemInput throws at the first missing or invalid field and ends with the weight
            // checks, so the PC path runs checkTakingMustWeight as well.
            checkItemInput(expTakingItem);
            // ifNeedCheckedCod reads the org code copied onto the item at the start of run; an org
            // type other than BRANCH skips checkItemCod.
            if(ifNeedCheckedCod(expTakingItem))
            {
            	checkItemCod(expTakingItem);
            }
       }
       else{
    	    // The PDA path skips the employee, time type, delivery type, count, customer and
    	    // return-number checks that checkItemInput makes on PC entries.
    	    checkPDADesOrg(expTakingItem);
      	   if (CommonConfig.getInstance().shouldCheckTakingNeedWeight())
      	   {
      		   // Setting the flag before checkTakingMustWeight makes its first rule demand at
      		   // least one of the three weights; with the config off, the flag keeps the value the
      		   // item arrived with.
      		   expTakingItem.setNeeWeight(true);
      	   }
            if(ifNeedCheckedCod(expTakingItem))
            {
            	checkItemCod(expTakingItem);
            }
      	   // Here the weight rules run after the COD check, while on PC they run inside
      	   // checkItemInput before it, so the first error shown can differ between the two paths.
      	   checkTakingMustWeight(expTakingItem);
       }
       ExpCommonUtils.getSystemTime("检查必须输入项目结束");
        //接件管控
        OrgInfo orgInfo = getOrginfo().getOrgInfo(expTakingItem.getItemDesOrgCode());
        // getOrgInfo's result is used without a null test; on both paths the destination code has
        // already passed isOrgExists before this lookup.
        logger.debug("目的网点【" + orgInfo.getCode() + "】是否停派：" +  orgInfo.getIsStopSend());
        // Only the exact flag Y blocks the scan; null or any other value lets it through.
        if("Y".equals(orgInfo.getIsStopSend())){
        	throw new ExpException(null,"目的网点",expTakingItem.getItemDesOrgCode() + ",该网点处于管控期！");
        }
        // 5.根据运单号码注入SNNO
        ExpAlipayOrderItem item_  = getPersonalityDownloadInfoItemDao().select(item.getExpOpRecord().getWaybillNo());
        // The SN number is written only when the download DAO finds a row for this waybill; with
        // no row the record keeps its current SN number.
        if(item_ != null)
            item.getExpOpRecord().setSnNo(item_.getAssignItemId());
    }
    
    /**
     * 菜鸟电子面单校验
     * 
     * @param item
     * @param orgCode
     *          当前操作网点
     * @throws ExpException
     */
    private void greenhandCheck(ExpBaseAux item, String orgCode, String type)
        throws ExpException
    {
        // decodeOrgCode
        logger.info("entry WaybillNoEncodeServiceImpl decodeOrgCode...");
        // The number type found for the trimmed key is passed with the same trimmed key to
        // DecodeUtil.decodeEighteen, and the decoded text is what every org comparison below
        // tests.
        String key = getScanNewSvc().getScanNumberTypeByKey(item.getKey().trim());
        String deCode = DecodeUtil.decodeEighteen(item.getKey().trim(), key);
        // If reading the sorting config fails, the long error message with both org codes is used.
        boolean Automatic = false;
        // Automatic only chooses which code-151 message is thrown; it never changes whether a
        // mismatch is rejected.
        try{
         Automatic = SortingConfigProperties.checkIsOpen("KEY_INTEGRATED_SORTING");
        }
        catch (IOException e) {
         Automatic = false;
        }
        // An empty decode result or an empty operating org is always rejected, before any balance
        // or org comparison.
        if (StringUtils.isEmpty(deCode) || StringUtils.isEmpty(orgCode))
        {
            throw new ExpException("151", null, type + "菜鸟电子面单不合法,操作网点或者面单发放网点为null！");
        }
        else
        {
            // Only BRANCH orgs get the employee balance check and the relation/parent-org
            // exceptions. Other org types only compare the decoded org directly and check the
            // activated-org list.
            if ("BRANCH".equals(CommonConfig.getInstance().getOpOrgType()))
            {
                // 业务员账户余额检查
                BalanceAccounts bAccount = null;
                // run has already cast the same object to ExpTakingItem, so this cast holds for
                // every item that reaches here through run.
                ExpTakingItem expTakingItem = (ExpTakingItem)item;
                int tableCount = 0;
                String orgCodeId = "";
                try
                {
                    // 判断余额表是否存在
                    tableCount = getBalanceAccountsBiz().tableExist();
                }
                catch (Exception ex)
                {
                    // The failure is only logged and the scan continues to the org comparison.
                    logger.error(ex.getMessage(), ex);
                }
                // The balance check is skipped when the balance table is missing or when
                // tableExist throws; in that case bAccount stays null.
                if (tableCount != 0 && tableCount > 0)
                {// 表存在
                    // The new object is replaced at once by getAccountInfo's result, so when the
                    // account lookup returns null the balance rule below is skipped.
                    bAccount = new BalanceAccounts();
                    // 根据业务员查询业务员预警值
                    orgCodeId = expTakingItem.getExpOpRecord().getEmpCode().trim();
                    bAccount = getBalanceAccountsBiz().getAccountInfo(orgCodeId);
                }
                // The comparison is strict: a balance of 20 against a warning fee of 50 is
                // rejected, while a balance equal to the warning fee passes.
                if (bAccount != null && !bAccount.equals(""))
                {
                    // 业务员账户余额已到达预警值,则不能进行接单	
                    if (bAccount.getEmpBalance() < bAccount.getEmpWarningFee())
                    {
                        String orgName = expTakingItem.getExpOpRecord().getEmpName()
                            .trim();
                        throw new ExpException("030", null, "**业务员[" + orgName + "]已经达到预警值,"
                            + "账户余额[" + bAccount.getEmpBalance() + "]"
                            + "小于预警金额[" + bAccount.getEmpWarningFee() + "]," + "不能进行揽收扫描操作！"
                            + "请与财务人员联系!");
                    }
                }
                
                // Both codes are trimmed here, so a decoded 123456 equals an operating org of
                // 123456 followed by a space; on a match every org rule below is skipped.
                if (!deCode.trim().equals(orgCode.trim()))
                {
                    /*
                     * 如果操作部门 与 面单发放部门 不一致，则判定是否存在关联关系
                     */
                    List<String> list = getRelationOrgCode(orgCode);
                    boolean notRelatedOrg = false;
                    if (list == null)
                    {
                        notRelatedOrg = true;
                    }
                    else
                    {
                        if (!list.contains(deCode))
                        {
                            notRelatedOrg = true;
                        }
                    }
                    if (notRelatedOrg)
                    { // 不属于当前或关联网点
                        // With this switch on, an issuing org whose parent is the operating org
                        // (by code or by id) is accepted. With it off, only the activated-org
                        // config can save a mismatch.
                        if (CommonConfig.getInstance().shouldCheckTakingAcMc())
                        {// 如果管控选择检查运单号码与当前网点一致化，那么需要判断这个网点的类型
                            // The issuing org is looked up by the decoded code; when none is
                            // found, the else branch below goes straight to checkActivatedOrgCode.
                            IOrgInfoService orgInfoService = BeanHolder.getBean(IOrgInfoService.class);
                            OrgInfo orgInfo = orgInfoService.getOrgInfo(deCode);
                            if (orgInfo != null)
                            {
                                // This relies on getParentOrgId being non-null for every org
                                // found.
                                if (!orgInfo.getParentOrgId().trim().equals(orgCode.trim())
                                    && !orgInfo.getParentOrgId().trim()
                                        .equals(CommonConfig.getInstance().getOpOrgId().trim()))
                                {
                                	// checkActivatedOrgCode is the last chance: true means both
                                	// the decoded org and the operating org are in the configured
                                	// lists, and the mismatch is accepted.
                                	if(!checkActivatedOrgCode(orgCode,type,deCode)){
                                		if(!Automatic)
                                		{throw new ExpException("151",
                                            null,
                                            type + "不属于当前网点！" + "当前操作网点" + orgCode
                                                + "面单发放网点" + deCode);}
                                		else
                                		{
                                        throw new ExpException("151",
                                                null,
                                                type + "不属于当前网点，请重新扫描。");
                                		}
                                	}
                                }
                            }
                            else
                            {
                            	if(!checkActivatedOrgCode(orgCode,type,deCode)){
                            	if(!Automatic)
                        		{
                                throw new ExpException("151", null, type + "不属于当前网点！" + "当前操作网点"
                                    + orgCode + "面单发放网点" + deCode);
                        		}
                        		else
                        		{
                        	    throw new ExpException("151",
                        	            null,
                        	            type + "不属于当前网点，请重新扫描。");
                        		}
                            	}
                            }
                        }
                        else
                        {
                          //天猫快消品校验
                            if(!checkActivatedOrgCode(orgCode,type,deCode)){
                            	if(!Automatic)
                        		{
                               throw new ExpException("151", null, type + "不属于当前网点！" + "当前操作网点"
                                + orgCode + "面单发放网点" + deCode);
                        		}
                        		else
                        		{
                            throw new ExpException("151",
                                    null,
                                    type + "不属于当前网点，请重新扫描。");
                        		}
                            }
                        }
                    }
                }
            }
            else
            {
            	if (!deCode.trim().equals(orgCode.trim()))
            	{
                 if(!checkActivatedOrgCode(orgCode,type,deCode)){
                	 if(!Automatic)
             		{
                    throw new ExpException("151", null, type + "不属于当前网点！" + "当前操作网点"
                    + orgCode + "面单发放网点" + deCode);
             		}
             		else
             		{
                throw new ExpException("151",
                        null,
                        type + "不属于当前网点，请重新扫描。");
             		}
                 }
            	}	
            }
        }
    }
    /**
     * 天猫快消品激活网点校验
     * @return true表示激活网点且操作网点允许操作
     * @param orgCode 操作网点
     * @param type 扫描类型
     * @param deCode 激活网点
     */
    private boolean checkActivatedOrgCode(String orgCode,String type,String deCode){
    	boolean flag = false;
    	List<String> activatedOrgCode;
		try {
			// Both lists are read through getPropertyByBase64 on every call; nothing is kept
			// between calls.
			activatedOrgCode = VolumeMeasureConfigProperties.getInstance().getPropertyByBase64("activatedorgcode");
			List<String> operatorOrgCode =	VolumeMeasureConfigProperties.getInstance().getPropertyByBase64("operatororgcode");
			 // Both tests must hold: with an activated list of A1 and an operator list of B1,
			 // deCode A1 with org B1 gives true, while org B2 gives false.
			 if(activatedOrgCode.contains(deCode) && operatorOrgCode.contains(orgCode))
	         {
	        	flag = true;
	         }
		} catch (Exception e) {
			// Any exception, including one from a null list, is logged and leaves the result
			// false, so a failed config read counts as not activated.
			logger.error("获取天猫快消品激活网点异常" + e.getMessage());
		}
		return flag;
    }
    
    /**
     * 获取关联网点
     * 
     * @param code
     * @return
     * @throws ExpException
     */
    private List<String> getRelationOrgCode(String code)
        throws ExpException
    {
        // The DAO result is one string of org codes separated by vertical bars, and may be null.
        String relationCodes = getOrgRelationItemDao().selectRelationOrgCodeByCode(code);
        // With a null result this 20-slot array of nulls is what the loop walks, so the method
        // returns an empty list rather than null.
        String[] relationOrgCode = new String[20];
        if (relationCodes != null)
        {
            // For example, 100|200||300 splits into four parts; the empty part is dropped below,
            // leaving 100, 200 and 300.
            relationOrgCode = relationCodes.split("\\|");
        }
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < relationOrgCode.length; i++)
        {
            if (relationOrgCode.length > 0)
            {
                // Entries are trimmed only for the blank test; a kept entry with a leading space
                // keeps it, so contains with the bare code would not match that entry.
                if (relationOrgCode[i] != null && !"".equals(relationOrgCode[i].trim().toString()))
                {
                    list.add(relationOrgCode[i]);
                }
            }
        }
        return list;
    }
    
    /**
     * 电子校验码解码
     * 
     * @param waybillCode
     * @param key
     * @return
     */
    public static String keyDecode(String waybillCode, String key)
    {
        // getKeyNumber always yields six characters, one for each of the six code digits taken
        // below.
        String keyStr = getKeyNumber(key);
        // Each of the last six digits is reduced by the key digit at the same position, modulo 10.
        // For example, code digit 3 with key digit 7 gives 6.
        char[] codes = waybillCode.substring(12, 18).toCharArray();
        // waybillCode needs at least 18 characters, and positions 12 to 17 must be digits, or
        // Integer.valueOf throws NumberFormatException.
        char[] keyNums = keyStr.toCharArray();
        String keyDeCode = "";
        for (int i = 0; i < codes.length; i++)
        {
            int codeNumber = Integer.valueOf(codes[i] + "");
            int keyNum = Integer.valueOf(keyNums[i] + "");
            keyDeCode += getSubValue(codeNumber, keyNum);
        }
        // For example, code digits 555555 with key 328328 become 237237, since 5 - 8 wraps to 7;
        // they replace the last six digits before coreDecode runs on all 18.
        return coreDecode(waybillCode.substring(0, 12) + keyDeCode);
    }
    
    /***
     * 获取真实key值
     * 
     * @param strKey
     * @return
     */
    public static String getKeyNumber(String strKey)
    {
        Integer count = 0;
        Integer[] codes = new Integer[strKey.length()];
        char[] keyChars = strKey.toCharArray();
        for (int i = 0; i < keyChars.length; i++)
        {
            // Each character is turned into its char value, for example A into 65.
            codes[i] = (int)keyChars[i];
        }
        String keyStr;
        for (int i = 0; i < codes.length; i++)
        {
            int number = codes[i];
            int lastNumber = 0;
            // Position 0 pairs with the last original value, while every later position pairs with
            // the value just updated at i - 1, so each step builds on the previous sum.
            if (i == 0)
            {
                lastNumber = codes[codes.length - 1];
            }
            else
            {
                lastNumber = codes[i - 1];
            }
            int res = number + lastNumber;
            codes[i] = res;
            // count totals the updated values: for key AB, codes 65 and 66 become 65 + 66 = 131
            // and 66 + 131 = 197, and count is 328.
            count += res;
        }
        keyStr = count.toString();
        // The count text is appended whole until it has six characters and is then cut to six, so
        // 328 gives 328328 and 1234 gives 12341234 cut to 123412.
        while (keyStr.length() < 6)
        {
            keyStr += count.toString();
        }
        keyStr = keyStr.substring(0, 6);
        return keyStr;
    }
    
    /**
     * 电子生成码用到的减法
     * 
     * @param num1
     * @param num2
     * @return
     */
    public static int getSubValue(int num1, int num2)
    {
        Integer res = 0;
        // For digit inputs this is subtraction modulo 10: 8 and 2 give 6, while 2 and 8 give 2 +
        // 10 - 8 = 4.
        if (num1 >= num2)
        {
            res = num1 - num2;
        }
        else
        {
            res = num1 + 10 - num2;
        }
        // For single digits the result is already 0 to 9; only inputs outside that range reach
        // this branch, where the last digit is kept, so 15 and 3 give 12 and then 2.
        if (res >= 10)
        {
            String sres = res.toString();
            sres = sres.substring(sres.length() - 1);
            return Integer.valueOf(sres);
        }
        return res;
    }
    
    /**
     * coreDecode解码
     * 
     * @param waybillCode
     * @return
     */
    public static String coreDecode(String waybillCode)
    {
        char[] allCodes = waybillCode.toCharArray();
        // allRes holds 18 working digits: 0 to 11 from the chained sums below, and 12 to 17 from
        // the subtraction step after them.
        Integer[] allRes = new Integer[18];
        Integer beforeCt = 0;
        for (int i = 0; i < 12; i++)
        {
            int lastNumber = 0;
            int curNumber = Integer.valueOf(allCodes[i] + "");
            if (i == 0)
            {
                // Position 0 adds the first and the twelfth input digits; for example, 4 and 9
                // give 13, kept as 3.
                lastNumber = Integer.valueOf(allCodes[11] + "");
            }
            else
            {
                // Position 2 does not use its own input digit; it is the sum of results 0 and 1,
                // modulo 10.
                if (i == 2)
                {
                    int threeCt = getAddValue(allRes[0], allRes[1]);
                    allRes[i] = threeCt;
                    beforeCt += threeCt;
                    continue;
                }
                lastNumber = allRes[i - 1];
            }
            // Continuing the example, an input digit 5 at position 1 gives 3 + 5 = 8, and position
            // 2 then becomes 3 + 8 = 11, kept as 1; from position 3 on each result adds the
            // previous result to the input digit.
            int ctRes = getAddValue(lastNumber, curNumber);
            allRes[i] = ctRes;
            beforeCt += ctRes;
        }
        // beforeCt is the plain sum of the twelve results, at most 12 × 9 = 108, and
        // getBeforeCtTo6 spreads it into six digits.
        Integer[] beforeCts = getBeforeCtTo6(beforeCt);
        for (int i = 0; i < 6; i++)
        {
            // Each of input digits 12 to 17 is reduced by the matching spread digit, modulo 10,
            // filling allRes 12 to 17.
            int nct = getSubValue(Integer.valueOf(allCodes[i + 12] + ""), beforeCts[i]);
            allRes[i + 12] = nct;
        }
        Integer[] resOrgCodes = new Integer[6];
        for (int i = 0; i < 6; i++)
        {
            int nextNumber = 0;
            // resOrgCodes[5] was already written at i == 0, so this step reads a value that has
            // been filled in.
            if (i == 5)
            {
                // The first output digit instead subtracts, from result 12, the sum modulo 10 of
                // result 11 and output digit 5.
                nextNumber = getAddValue(allRes[11], resOrgCodes[5]);
            }
            else
            {
                // For i from 0 to 4, output digit 5 - i is result 17 - i minus result 16 - i, so
                // output digit 5 comes from results 17 and 16, and output digit 1 from results 13
                // and 12.
                nextNumber = allRes[16 - i];
            }
            int nct = getSubValue(allRes[17 - i], nextNumber);
            resOrgCodes[5 - i] = nct;
        }
        // The six output digits are joined in order 0 to 5 into a six-character string.
        String res = resOrgCodes[0] + "" + resOrgCodes[1] + "" + resOrgCodes[2] + ""
            + resOrgCodes[3] + "" + resOrgCodes[4] + "" + resOrgCodes[5];
        return res;
    }
    
    /**
     * 电子生成码用到的加法
     * 
     * @param num1
     * @param num2
     * @return
     */
    public static int getAddValue(int num1, int num2)
    {
        // Addition keeping only the last digit: 7 and 8 give 15, kept as 5, while 3 and 4 give 7
        // unchanged.
        Integer res = num1 + num2;
        if (res >= 10)
        {
            String sres = res.toString();
            sres = sres.substring(sres.length() - 1);
            return Integer.valueOf(sres);
        }
        return res;
    }
    
    /**
     * 两个相加的6位
     * 
     * @param beforeCt
     * @return
     */
    public static Integer[] getBeforeCtTo6(Integer beforeCt)
    {
        String beforeCts = beforeCt.toString();
        while (beforeCts.length() < 6)
        {
            // The text doubles itself on each pass, unlike getKeyNumber, which appends the
            // original count: 47 becomes 4747, then 47474747, cut to 474747, and 5 becomes 555555.
            beforeCts += beforeCts;
        }
        beforeCts = beforeCts.substring(0, 6);
        Integer[] res = new Integer[6];
        char[] beforeCtc = beforeCts.toCharArray();
        for (int i = 0; i < beforeCtc.length; i++)
        {
            // Each character must be a digit; from coreDecode beforeCt is a sum of results from 0
            // to 9, so it is never negative.
            res[i] = Integer.valueOf(beforeCtc[i] + "");
        }
        return res;
    }
    
    /**
     * 收件对比检查
     * 
     * @param expTakingItem
     * @throws ExpException
     */
    private void checkPDATaking(ExpTakingItem expTakingItem)
        throws ExpException
    {
        // 如果为接件则进行检查
        if (expTakingItem.isCheckPDATaking() || CommonConfig.getInstance().shouldCheckPDATaking())
        {
            // Either the item's own flag or the config switch is enough to run the comparison, and
            // the PDA origin is passed through to the message step.
            checkPDATakingInSqlserver(expTakingItem.getExpOpRecord().getWaybillNo(),
                isComeFormPDA(expTakingItem));
        }
        else
        {
            return;
        }
    }
    
    /**
     * A missing PDA_TK download row and a DAO failure both produce a message. When the row is
     * found, nothing is shown.
     */
    private void checkPDATakingInSqlserver(String waybillNo, boolean isPDAItem)
        throws ExpException
    {
        String messageText = null;
        try
        {
            // Only a row whose source type is PDA_TK counts as taking data for this waybill.
            ExpWaybillDownloadInfoItem waybillInfoItem = getWaybillDownloadInfoItemDao().selectBySourceType(waybillNo,
                                                                                                            "PDA_TK");
            if (waybillInfoItem == null)
            {
                // 没有收件数据
                messageText = "该单号没有收件数据，请检查是否未下载运单数据！";
            }
        }
        catch (DaoException ex)
        {
            // 查询SQL server 出错
            messageText = "检查运单下载数据时， SQL Server 出错！";
        }
        
        // The show type is read even when there is nothing to show; it is handed to showMsg with
        // code 117, the title, the message and the PDA flag.
        String showType = CommonConfig.getInstance().getCheckPDATakingShowType();
        
        if (messageText != null)
            showMsg("117",
                null,
                messageText,
                showType,
                "收件对比",
                false,
                isPDAItem);
    }
    
    private void checkBackNumber(String backNumber)
        throws ExpException
    {
        // 检查回单
        ExpWayBillCheckItem checkItem = new ExpWayBillCheckItem();
        // The probe matches on the return number in extend1, op code 310 and status 1; a row with
        // any other status is not treated as a binding.
        checkItem.setExtend1(backNumber);
        checkItem.setOpCode(310);
        checkItem.setStatus("1");
        
        checkItem = getWayBillCheckItemDao().select(checkItem);
        
        // A return bill bound under either op code 310 or op code 330 to any waybill at all is
        // rejected here. This method is used for new records only.
        if (checkItem != null && !StringUtils.isBlank(checkItem.getWaybillno()))
        {
            throw new ExpException("161", null, "回单已经绑定到运单[" + checkItem.getWaybillno() + "]上");
        }
        
        ExpWayBillCheckItem bindCheckItem = new ExpWayBillCheckItem();
        bindCheckItem.setExtend1(backNumber);
        bindCheckItem.setOpCode(330);
        bindCheckItem.setStatus("1");
        
        // The second probe differs only in op code 330, and is reached only when no 310 binding
        // with a waybill was found.
        bindCheckItem = getWayBillCheckItemDao().select(bindCheckItem);
        
        if (bindCheckItem != null && !StringUtils.isBlank(bindCheckItem.getWaybillno()))
        {
            throw new ExpException("161", null,
                "回单已经绑定到运单[" + bindCheckItem.getWaybillno() + "]上");
        }
    }
    
    private void checkBackNumberFromTaking(String returnWaybillNo)
        throws ExpException
    {
        // 检查回单
        ExpTakingDownloadInfo checkItem = new ExpTakingDownloadInfo();
        // Status 1 is part of the match, so a row in another status is ignored.
        checkItem.setReturnWaybillNo(returnWaybillNo);
        checkItem.setStatus("1");
        
        // Also rejects a return number already recorded in the taking download table with a
        // waybill attached.
        checkItem = getTakingDownloadInfoItemDao().select(checkItem);
        
        if (checkItem != null && !StringUtils.isBlank(checkItem.getWaybillNo()))
        {
            throw new ExpException("161", null,
                "回单已经绑定到运单[" + checkItem.getWaybillNo() + "]上");
        }
    }
    
    /**
     * 重复插入判定逻辑
     * 
     * @param item
     * @throws ExpException
     */
    protected void isReInsert(ExpTakingItem item)
        throws ExpException
    {
        // A duplicate means the key already exists in the store for the same op code.
        if (isExistInSQlServer(item.getKey(), item.getExpOpRecord().getOpCode())){
            // Code 101 marks the duplicate; run calls this only for records whose aux op code is
            // NEW.
            throw new ExpException("101", null, "重复揽收");
        }
    }
    
    /**
     * 如果接件账户余额不足，禁止接件操作
     * 
     * @throws ExpException
     */
    protected void isFeeEnough()
        throws ExpException
    {
        // This is controlled only by config; it does not look at any account value here.
        if (CommonConfig.getInstance().shouldTakingForbidden())
        {
            throw new ExpException("160",
                null,
                "账户余额不足，禁止揽收\n  [提示]：总公司存款后30分钟，系统将开放客户端揽收功能，需要点击<帮助>菜单下<同步基础资料>功能");
        }
    }
    
    /**
     * 进行物料实时监控检查
     * 
     * @param expTakingItem
     *            揽件数据
     * @return true 有效面单， false，无效面单
     */
    public boolean activedStoreSideCheck(ExpTakingItem expTakingItem)
        throws ExpException
    {
        ExpCommonUtils.getSystemTime("大号段DB4O查询开始");
        // The store is queried by the item's key as it stands, while run's prefix test uses the
        // trimmed waybill number on the record.
        List<TMatMaterialCompress> activedMaterials = getActivedStoreSide(expTakingItem.getKey());
        ExpCommonUtils.getSystemTime("大号段DB4O查询结束");
        if (activedMaterials != null && activedMaterials.size() > 0)
        {
            return true;
        }else 
        {
            return false;
        }
     }
    
    /**
     * 对物料绑定检查
     * 
     * @param expTakingItem
     * @throws ExpException
     */
    public void activedMaterialCheck(ExpTakingItem expTakingItem)
        throws ExpException
    {
        ExpCommonUtils.getSystemTime("物料DB4O查询开始");
        // The material rows and the scan number type are both fetched up front; the type is used
        // only to exempt CODE0027 numbers from the expiry handling below.
        List<ActivedMaterial> activedMaterials = getActivedMaterials(expTakingItem.getKey());
        ExpCommonUtils.getSystemTime("物料DB4O查询结束");
        ExpCommonUtils.getSystemTime("面单类型查询开始");
        String scanType = getScanNewSvc().getScanNumberType(expTakingItem.getKey());
        ExpCommonUtils.getSystemTime("面单类型查询结束");
        // With at least one row, the rows are sorted into employee, client and org bindings; with
        // none, the final else branch runs a balance check and the expiry handling instead.
        if (activedMaterials != null && activedMaterials.size() > 0)
        {
            boolean isActivedForOrg = false;
            boolean isActivedForEmployee = false;
            boolean isActivedForClient = false;
            
            ActivedMaterial activedMaterialForEmployee = null;
            ActivedMaterial activedMaterialForClient = null;
            List<ActivedMaterial> activedMaterialsForOrg = new ArrayList<ActivedMaterial>();
            ActivedMaterial activedMaterialForOrg = null;
            ExpCommonUtils.getSystemTime("查询出来的物料轮询判断并赋值开始");
            ActivedMaterial activedMaterial = null;
            
            for (Iterator<ActivedMaterial> iter = activedMaterials.iterator(); iter.hasNext();)
            {
                activedMaterial = iter.next();
                
                // Only the first EMPLOYEE row is kept for carrying the employee over; later
                // EMPLOYEE rows are still balance-checked but otherwise ignored.
                if ("EMPLOYEE".equals(activedMaterial.getOrgType()))
                {
                    if (!isActivedForEmployee)
                    {
                        isActivedForEmployee = true;
                        activedMaterialForEmployee = activedMaterial;
                    }
                }
                else if ("CLIENT".equals(activedMaterial.getOrgType()))
                {
                    // Likewise only the first CLIENT row is kept for carrying the customer over.
                    if (!isActivedForClient)
                    {
                        isActivedForClient = true;
                        activedMaterialForClient = activedMaterial;
                    }
                }
                else
                {
                    // Any other org type, null included, counts as an org binding, and all such
                    // rows are collected.
                    isActivedForOrg = true;
                    activedMaterialsForOrg.add(activedMaterial);
                }
                
                // The balance is checked once for every material row, using the bound employee for
                // EMPLOYEE rows and the scanning employee for all other rows.
                BalanceAccounts bAccount = null;
                // These steps sit inside the loop, so tableExist and an account lookup run once
                // per row; three rows mean three lookups, and the first row that fails the balance
                // rule stops the loop with code 030.
                int tableCount = 0;
                String orgCode = "";
                try 
                {
                    // 判断余额表是否存在
                    tableCount = getBalanceAccountsBiz().tableExist();
                } catch (Exception ex) 
                {
                    logger.error(ex.getMessage(),ex);
                }
                if (tableCount != 0 && tableCount > 0)
                {// 表存在
                    bAccount = new BalanceAccounts();  
                    // 判断激活网点的运单物料类型
                    if ("EMPLOYEE".equals(activedMaterial.getOrgType()))
                    {// 表示绑定到业务员上
                        // 查询预警值
                        orgCode = activedMaterial.getOrgCode().trim();
                        // For an EMPLOYEE row the bound employee's account is checked, and that
                        // employee may differ from the one scanning.
                        bAccount = getBalanceAccountsBiz().getAccountInfo(orgCode); 
                    }
                    else 
                    {
                        // 根据业务员查询业务员预警值
                        orgCode = expTakingItem.getExpOpRecord().getEmpCode().trim();
                        bAccount = getBalanceAccountsBiz().getAccountInfo(orgCode);
                    }
                }  
                // As in greenhandCheck, a null account result skips the rule, and only a balance
                // strictly below the warning fee fails.
                if (bAccount != null && !bAccount.equals(""))
                {
                    // 成立条件表示,当前物料绑定到业务员，且物料所绑定的业务员账户余额已到达预警值,则不能进行接单
                    if (bAccount.getEmpBalance() < bAccount.getEmpWarningFee())
                    {
                       // The message names the bound employee for an EMPLOYEE row and the record's
                       // employee for any other row.
                       if ("EMPLOYEE".equals(activedMaterial.getOrgType()))
                       {
                           String orgName = activedMaterial.getOrgName();
                          throw new ExpException("030",null,"**业务员[" + orgName + "]已经达到预警值,"+"账户余额["+bAccount.getEmpBalance() + "]"+ "小于预警金额["+bAccount.getEmpWarningFee() + "],"+ "不能进行揽收扫描操作！"+ "请与财务人员联系!");
                       }
                       else 
                       {      
                          String orgName = expTakingItem.getExpOpRecord().getEmpName();
                          throw new ExpException("030",null,"**业务员[" + orgName + "]已经达到预警值,"+"账户余额["+bAccount.getEmpBalance() + "]"+ "小于预警金额["+bAccount.getEmpWarningFee() + "],"+ "不能进行揽收扫描操作！"+ "请与财务人员联系!");
                       }
                    }
                }
            }
            ExpCommonUtils.getSystemTime("查询出来的物料轮询判断并赋值结束");
            
            // 物料按照网点
            ExpCommonUtils.getSystemTime("发放给网点物取值料判断开始");
            // When several org rows exist, the first one always wins, whatever the count.
            if (activedMaterialsForOrg != null && activedMaterialsForOrg.size() > 0)
            {
                if (1 == activedMaterialsForOrg.size())
                {
                    isActivedForOrg = true;
                    activedMaterialForOrg = activedMaterialsForOrg.get(0);
                }
                else
                {
                    isActivedForOrg = true;
                    activedMaterialForOrg = activedMaterialsForOrg.get(0);
                }
            }
            ExpCommonUtils.getSystemTime("发放给网点物料取值判断结束");
            
            ExpCommonUtils.getSystemTime("物料激活验证开始");
            // A null org binding here means the rows held only EMPLOYEE and CLIENT bindings;
            // result 154 is then appended to the record whatever the switch, and the switch only
            // decides whether the operator is stopped.
            if (activedMaterialForOrg == null)
            {
                // 物料已过有效期
                if(!StringUtils.equals("CODE0027",scanType)){
                    ((ExpOpRecordTaking)expTakingItem.getExpOpRecord()).appendCheckResult("EXP_MATERIAL_EXPIRE_CHECK",
                        "154");
                    // 运单物料检查开关判断
                    if (CommonConfig.getInstance().shouldCheckMaterialExpire())
                    {
                        // 声音提示
                        SoundPlayer.palyError();
                        
                        // A PDA is rejected outright, while a PC only shows a confirmation and the
                        // save goes on.
                        if (isComeFormPDA(expTakingItem))
                        {
                            throw new ExpException("150", null, "非本网点有效面单，请换单！");
                        }
                        else
                        {
                            ExpDialogOpenUtils.openConfirmNewMater(null, "确认", "非本网点有效面单，请换单");
                        }
                    }
                }
            }
            else
            {
                // 如果不为提单营业点，物料必须为本单位
                if (!CommonConfig.getInstance().shouldCheckTakingAcMc())
                {
                    // This org match runs only with the AcMc switch off; with it on, any org
                    // binding is accepted at this point.
                    String orgCode = CommonConfig.getInstance().getOpOrgCode();
                    List<String> list = getRelationOrgCode(orgCode);
                    
                    // An org binding of ALL, the operating org itself, or any org in its relation
                    // list passes; the relation list is read before this comparison even when the
                    // codes match.
                    String acOrgCode = activedMaterialForOrg.getOrgCode();
                    if(!StringUtils.equals(orgCode, acOrgCode)
                        && !StringUtils.equals("ALL",acOrgCode)){
                        if (list == null){
                            throw new ExpException("151",null,"运单号码不属于当前网点！");
                        }
                        else if (list != null && !list.contains(acOrgCode))
                        {
                            throw new ExpException("151",null,"运单号码不属于当前及关联网点！");
                        }
                }
                }
            }
            ExpCommonUtils.getSystemTime("物料激活验证结束");
           
           // 检查激活的收派员处理
            ExpCommonUtils.getSystemTime("带出收派员开始");
            if (activedMaterialForEmployee != null){
                String empCodeNew = null;
                // getEmpCodebyMatNew can itself stop a PDA scan, or ask the PC operator to
                // confirm, when the item already names a different employee.
                empCodeNew = getEmpCodebyMatNew(expTakingItem, activedMaterialForEmployee.getOrgCode());
                // The employee from the material is used only when the operator left the employee
                // blank and the code exists in the cache.
                if (StringUtils.isBlank(expTakingItem.getItemEmpCode()) && empCodeNew != null)
                {
                    // The name comes from the same employee cache that getEmpCodebyMatNew checked,
                    // where it was non-blank, since a non-null code is only returned in that case.
                    expTakingItem.setItemEmpCode(empCodeNew);
                    expTakingItem.setItemEmpName(getEmp().getEmployeeNameFromCache(empCodeNew));
                }
            }
            ExpCommonUtils.getSystemTime("带出收派员结束");
            
            // 检查激活的客户处理
            ExpCommonUtils.getSystemTime("带出客户开始");
            if (activedMaterialForClient != null){
                // A blank customer is filled from the client binding. The customer name falls back
                // to a lookup when the binding has no name.
                if (StringUtils.isBlank(expTakingItem.getItemCustomerCode())){
                    if (!StringUtils.isBlank(activedMaterialForClient.getOrgCode())){
                        expTakingItem.setItemCustomerCode(activedMaterialForClient.getOrgCode());
                        if(StringUtils.isEmpty(activedMaterialForClient.getOrgName())){
                           expTakingItem.setItemCustomerName(getCustomerName(activedMaterialForClient.getOrgCode()));
                       }else{
                            expTakingItem.setItemCustomerName(activedMaterialForClient.getOrgName());
                        }
                    }
                } else if (!StringUtils.isBlank(expTakingItem.getItemCustomerCode())
                        && !StringUtils.isBlank(activedMaterialForClient.getOrgCode())
                        && !activedMaterialForClient.getOrgCode().equals(expTakingItem.getItemCustomerCode())) {
                    // Reached only when both customer codes are non-blank and differ; an equal
                    // customer code passes without any message.
                    String errMsg = "当前运单没有发放给客户:" + expTakingItem.getItemCustomerName()
                            + ",已经发放给:" + activedMaterialForClient.getOrgName();
                    // A PDA gets code 152 with this message, while a PC operator hears the error
                    // sound and must confirm, and a refusal throws a RuntimeException with an
                    // empty message.
                    if (isComeFormPDA(expTakingItem))
                        throw new ExpException("152", errMsg);
                    else {
                        SoundPlayer.palyError();
                        boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", errMsg);
                        if (!isClose)
                            throw new RuntimeException(""); 
                    }
                }
            }
            ExpCommonUtils.getSystemTime("带出客户结束");
        }
        else
        {   // 余额不足禁止接件验证
            // With no material rows at all, only the scanning employee's balance is checked, and
            // the number is then marked and handled as not valid for this org, as in the
            // no-org-binding case above.
            BalanceAccounts bAccount = null;
            int tableCount = 0;
            String orgCodeId = "";
            try 
            {
                // 判断余额表是否存在
                tableCount = getBalanceAccountsBiz().tableExist();
            } catch (Exception ex) 
            {
                logger.error(ex.getMessage(), ex);
            }
            if (tableCount != 0 && tableCount > 0)
            {// 表存在
                bAccount = new BalanceAccounts();
                // 根据业务员查询业务员预警值
                orgCodeId = expTakingItem.getExpOpRecord().getEmpCode().trim();
                bAccount = getBalanceAccountsBiz().getAccountInfo(orgCodeId);
            }
            if (bAccount != null && !bAccount.equals(""))
            {
                // 业务员账户余额已到达预警值,则不能进行接单
                if (bAccount.getEmpBalance() < bAccount.getEmpWarningFee())
                {
                    String orgName = expTakingItem.getExpOpRecord().getEmpName().trim();
                    throw new ExpException("030", null, "**业务员[" + orgName + "]已经达到预警值,"
                        + "账户余额[" + bAccount.getEmpBalance() + "]"
                        + "小于预警金额[" + bAccount.getEmpWarningFee() + "]," + "不能进行揽收扫描操作！"
                        + "请与财务人员联系!");
                }
            }
            
            // 物料过有效期
            if(!StringUtils.equals("CODE0027",scanType)){
                ((ExpOpRecordTaking)expTakingItem.getExpOpRecord()).appendCheckResult("EXP_MATERIAL_EXPIRE_CHECK",
                    "154");
                // 运单物料检查开关判断
                if (CommonConfig.getInstance().shouldCheckMaterialExpire())
                {
                    // 声音提示
                    SoundPlayer.palyError();
                    if (isComeFormPDA(expTakingItem))
                    {
                        throw new ExpException("150", null, "非本网点有效面单，请换单！");
                    }
                    else
                    {
                        ExpDialogOpenUtils.openConfirmNewMater(null, "确认", "非本网点有效面单，请换单");
                    }
                }
            }
        }
    }
    
    /**
     * A PDA entry only checks that the destination org is present, matches barcode type CODE0010,
     * and exists.
     */
    protected void checkPDADesOrg(ExpTakingItem item)
            throws ExpException
        {
            // 目的网点
            if (StringUtils.isBlank(item.getItemDesOrgCode()))
            {
                throw new ExpException("901", "目的网点", "请输入目的网点");
            }
            
            // 目的网点是否合法
            if (!checkNumberType(item.getItemDesOrgCode(), "CODE0010"))
            {
                // The destination code must match barcode type CODE0010; checkItemInput makes the
                // same test on PC entries.
                throw new ExpException("902", "目的网点", "目的网点条码不合法");
            }
            
            // 网点是否存在
            IOrgInfoService orgInfoService = BeanHolder.getBean(IOrgInfoService.class);
            if (!orgInfoService.isOrgExists(item.getItemDesOrgCode()))
            {
                throw new ExpException("931", "目的网点", "目的网点不存在");
            }
        }
    
    /**
     * 检查项校验
     * 
     * @param item
     * @throws ExpException
     */
    protected void checkItemInput(ExpTakingItem item)
        throws ExpException
    {
        // 运单号码
        if (StringUtils.isBlank(item.getItemNumber()))
        {
            // Checks run in a fixed order and the first failure throws, so the operator sees one
            // message at a time, starting with the waybill number.
            throw new ExpException("901", "运单号码", "请输入运单号码");
        }
        
        // 运单号码是否合法
        ExpCommonUtils.getSystemTime("必输项-运单号码是否合法检查开始");
        // The waybill number is accepted as either barcode type CODE0001 or barcode type CODE0027.
        if (!checkNumberType(item.getItemNumber(), "CODE0001") 
            && !checkNumberType(item.getItemNumber(), "CODE0027"))
        {
            throw new ExpException("902", "运单号码", "运单号码不合法");
        }
        ExpCommonUtils.getSystemTime("必输项-运单号码是否合法检查结束");
        // 收派员是否存在及合法
        if (StringUtils.isBlank(item.getItemEmpCode()))
        {
            throw new ExpException("901", "收派员", "当前运单没有发放给收派员，无法自动带出，请手动输入收派员");
        }
        ExpCommonUtils.getSystemTime("必输项-收派员是否存在及合法检查开始");
        // The employee code must match barcode type CODE0012 before its existence is looked up.
        if (!checkNumberType(item.getItemEmpCode(), "CODE0012"))
        {
            throw new ExpException("902", "收派员", "收派员号码不合法");
        }
        
        // With integrated sorting on, the employee existence lookup is skipped. If reading the
        // sorting config fails, both the lookup and the exception are skipped.
        try{
            boolean Automatic = SortingConfigProperties.checkIsOpen("KEY_INTEGRATED_SORTING");
            if(!Automatic){
            IEmployeeService employeeService = BeanHolder.getBean(IEmployeeService.class);
            if (employeeService.getEmployeeInfo(null, item.getItemEmpCode()) == null)
            {
                // The catch below takes only IOException, so this ExpException still leaves the
                // method.
                throw new ExpException("930", "收派员", "收派员不存在");
            }
            }
            }
            catch (IOException e) {
            }
        ExpCommonUtils.getSystemTime("必输项-收派员是否存在及合法检查结束");
        // 目的网点是否存在及合法
        if (StringUtils.isBlank(item.getItemDesOrgCode()))
        {
            throw new ExpException("901", "目的网点", "请输入目的网点");
        }
        ExpCommonUtils.getSystemTime("必输项-目的网点是否合法检查开始");
        if (!checkNumberType(item.getItemDesOrgCode(), "CODE0010"))
        {
            throw new ExpException("902", "目的网点", "目的网点条码不合法");
        }
        ExpCommonUtils.getSystemTime("必输项-目的网点是否合法检查结束");
        ExpCommonUtils.getSystemTime("必输项-目的网点是否存在检查开始");
        IOrgInfoService orgInfoService = BeanHolder.getBean(IOrgInfoService.class);
        if (!orgInfoService.isOrgExists(item.getItemDesOrgCode()))
        {
        	// The error text names the source of the destination, either the PDA comparison or the
        	// order data, so the operator knows where the bad code came from.
        	if (item.isCheckPDATaking() || CommonConfig.getInstance().shouldCheckPDATaking())
        	{
        		throw new ExpException("931", "目的网点", "对比了收件，收件信息中的目的网点" + item.getItemDesOrgCode() + "无法匹配");
        	}
        	else
        	{
        		if (item.isAutoDestOrg())
        		{
        			throw new ExpException("931", "目的网点", "界面勾选了取订单数据目的网点，订单信息中的目的网点" + item.getItemDesOrgCode()+ "无法匹配");
        		}
        		else
        		{
        			throw new ExpException("931", "目的网点", "目的网点不存在");
        		}
        	}
        }
        ExpCommonUtils.getSystemTime("必输项-目的网点是否存在检查结束");
        // 派送时效是否选择了
        if (StringUtils.isBlank(item.getItemTimeTypeCode()))
        {
            throw new ExpException("901", "派送时效", "请选择派送时效");
        }
        
        // 快件类型是否存在
        if (StringUtils.isBlank(item.getItemDeliveryTypeCode()))
        {
            throw new ExpException("901", "快件类型", "请选择快件类型");
        }
        
        // Only a blank count or the exact text "0" is rejected here; values such as "00" or "-1"
        // pass this check.
        if (StringUtils.isBlank(item.getItemCount()) || "0".equals(item.getItemCount()))
        {
            throw new ExpException("910", "件数", "件数必须大于0");
        }
        
        if (!StringUtils.isBlank(item.getItemCustomerCode()))
        {
            // 客户是否存在
            ExpCommonUtils.getSystemTime("必输项-寄件客户是否存在检查开始");
            try {
                // The customer lookup follows the employee rule: skipped with integrated sorting
                // on and when the config read throws IOException; a blank customer code is not
                // looked up at all.
                boolean Automatic = SortingConfigProperties.checkIsOpen("KEY_INTEGRATED_SORTING");
                if (!Automatic)
                {
                ICustomerService customerService = BeanHolder.getBean(ICustomerService.class);
                if (customerService.getCustomerByCode(item.getItemCustomerCode()) == null)
                {
                    throw new ExpException("932", "寄件客户", "寄件客户不存在");
                }
                }
                }
            catch (IOException e) {
                
            }
            ExpCommonUtils.getSystemTime("必输项-寄件客户是否存在检查结束");
        }
        
        // 存在 回单
        if (!StringUtils.isBlank(item.getItemBackNumber()))
        {
            ExpCommonUtils.getSystemTime("必输项-回单号是否合法检查开始");
            // A return number is checked against barcode type CODE0019 only when one is present.
            if (!checkNumberType(item.getItemBackNumber(), "CODE0019"))
            {
                throw new ExpException("902", "回单", "回单号码不合法");
            }
            ExpCommonUtils.getSystemTime("必输项-回单号是否合法检查结束");
        }
        
        // 重量必输和限制
        ExpCommonUtils.getSystemTime("必输项-重量必输和限制检查开始");
        // The weight rules run after every field check, and checkPkgWeight then gets the weight
        // flag, the delivery type and the max weight.
        checkTakingMustWeight(item);
        ExpCommonUtils.getSystemTime("必输项-重量必输和限制检查结束");
        
        // 检查快递包
        checkPkgWeight(item.isNeeWeight(), item.getItemDeliveryTypeCode(), item.getItemMaxWeight());
    }
    
    /**
     * The COD control applies only when the operating org's type is BRANCH.
     */
    public boolean ifNeedCheckedCod(ExpTakingItem item){
    	// The org type comes from CommonConst for the org code that run copied onto the item; any
    	// type other than BRANCH, null included, gives false.
    	String orgType = CommonConst.getInstance().getOrgType(item.getOrgCode());
    	if("BRANCH".equals(orgType)){
    		return true;
    	}
    	return false;
    }
    
    /**
     * 检查Cod网点控制信息
     * @param item
     * @throws ExpException
     */
    public void checkItemCod(ExpTakingItem item)
    throws ExpException{

    	// Only numbers starting with "D" are checked. The COD data is expected as "X-Y", and an
    	// "N" in either part blocks the taking. A value with no "-" makes index 1 throw.
    	if(StringUtils.isNotBlank(item.getItemNumber()) && item.getItemNumber().startsWith("D"))
    	{
    		IExpCodExpcontrolService expCodExpcontrolService = BeanHolder.getBean(IExpCodExpcontrolService.class);
    		// A blank org code on the item is treated as a missing org and fails with code 931,
    		// but only for numbers starting with D.
    		if (StringUtils.isNotBlank(item.getOrgCode())) {
    			String codData = expCodExpcontrolService.getCodInfos(item.getOrgCode());
    			if (StringUtils.isNotBlank(codData)) {
    				// Blank COD data means no restriction; otherwise Y-Y passes, Y-N and N-Y both
    				// fail with code 951, and Y-Y-N passes because only the first two parts are
    				// read.
    				String canAgencyFund = codData.split("-")[0];
    				String canPostPay = codData.split("-")[1];
    				if (StringUtils.equals("N", canAgencyFund)
    						|| StringUtils.equals("N", canPostPay)) {
    					throw new ExpException("951", "操作网点", item.getOrgCode()
    							+ ",此网点已暂停代收/到付业务，禁止揽收");
    				}
    			}
    		} else {
    			throw new ExpException("931", "此网点", "此网点不存在");
    		}
    	}
    }
    
    /**
     * Comment 检查重量检查项
     * 
     * @param item
     * @throws ExpException
     */
    private void checkTakingMustWeight(ExpTakingItem item)
        throws ExpException
    {
        // 重量必须输入检查
        if (item.isNeeWeight()
            && (ExpCommonUtils.isDoubleNull(item.getItemWeight1()))
            && (ExpCommonUtils.isDoubleNull(item.getItemWeight2()))
            && (ExpCommonUtils.isDoubleNull(item.getItemWeight3())))
        {
            // Thrown only when the weight flag is on and ExpCommonUtils.isDoubleNull holds for all
            // three weights; one usable value in any of them is enough.
            throw new ExpException("910", null, "称入重，体积重，输入重三个中必须有一个值");
        }
        
        if (item.isNeedVolume()
            && (ExpCommonUtils.isDoubleNull(item.getItemWeight1()))
            && (ExpCommonUtils.isDoubleNull(item.getItemWeight2()))
            && (ExpCommonUtils.isDoubleNull(item.getItemWeight3())))
        {
            // The volume flag applies the same three-weight rule on its own, so either flag alone
            // can demand a weight.
            throw new ExpException("910", null, "称入重，体积重，输入重三个中必须有一个值");
        }
        
        // A max weight above maxInputWeight fails here with code 910, before the warning branch
        // below is reached.
        if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())
            && item.getItemMaxWeight() > InputWeigthText.maxInputWeight)
        {
            throw new ExpException("910", null, "重量必须小于" + InputWeigthText.maxInputWeight);
        }
        
        // A missing max weight skips this check. Above the warning limit, a PDA is rejected
        // while a PC asks for confirmation.
        if (item.getItemMaxWeight() != null
            && item.getItemMaxWeight().doubleValue() > InputWeigthText.waringInputWeight)
        {
            // 如果来自PDA
            if (isComeFormPDA(item))
            {
                throw new ExpException("910", null, "重量必须小于"
                    + InputWeigthText.waringInputWeight);
            }
            else
            {
                // Confirming lets the save go on; refusing throws a RuntimeException with an empty
                // message.
                boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null,"确认","重量大于了50公斤，请确认！");
                if (!isClose)
                    throw new RuntimeException(""); 
            }
        }
        
        // A negative scale reading is rejected even when the other weights are fine.
        if (item.getItemWeight1() != null && item.getItemWeight1() < 0)
        {
            throw new ExpException("910", null, "电子称重读取重量为" + item.getItemWeight1()
                + " 不合法请检查电子称");
        }
    }
    
    /**
     * 获得激活的收派员
     * 
     * @param item
     * @return
     * @throws ExpException
     */
    protected String getEmpCodebyMat(ExpTakingItem item)
        throws ExpException
    {
        String empCode = null;
        boolean isThisEmp = true;
        
        // 获取揽件单号的收派员
        empCode = getActivatedMaterialEmployee(item.getKey());
        // A blank bound employee causes no conflict, and neither does a blank item employee; only
        // two non-blank codes that differ do, for example E1 on the item and E2 bound to the
        // material.
        if (!StringUtils.isBlank(item.getItemEmpCode()) && StringUtils.isBlank(empCode))
        {
            isThisEmp = true;
        }
        if (!StringUtils.isBlank(item.getItemEmpCode()) && !StringUtils.isBlank(empCode)
            && !StringUtils.equals(item.getItemEmpCode(), empCode))
        {
            isThisEmp = false;
        }
        
        if (!isThisEmp)
        {
            // The message names the item's employee and, through getEmployeeName, the bound one.
            String errMsg = "当前运单没有发放给收派员:" + item.getItemEmpName() + ",已经发放给:"
                + getEmployeeName(empCode);
            
            if (isComeFormPDA(item))
                throw new ExpException("152", errMsg);
            else
            {
                SoundPlayer.palyError();
                
                boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null,"确认", errMsg);
                if (!isClose)
                    throw new RuntimeException("");
            }
        }
        // The bound code is returned as the lookup gave it, whether or not it matched the item's
        // employee.
        return empCode;
    }
    
    /**
     * Like getEmpCodebyMat, but the passed code is used only when the employee cache knows a name
     * for it; otherwise the result is null and no conflict can arise.
     */
    protected String getEmpCodebyMatNew(ExpTakingItem item,String empCode)
        throws ExpException
    {
        String empCodeHere = null;
        boolean isThisEmp = true;
        if (!StringUtils.isBlank(empCode)){
            // A code for which the cache has no name is treated as no binding, so it neither
            // conflicts nor gets carried onto the item.
            if (StringUtils.isBlank(getEmp().getEmployeeNameFromCache(empCode))){
                empCodeHere = null;
            }else{
                empCodeHere = empCode;
            }
        }else{
            empCodeHere = null;
        }
        
        if (!StringUtils.isBlank(item.getItemEmpCode()) && StringUtils.isBlank(empCodeHere)){
            isThisEmp = true;
        }
        if (!StringUtils.isBlank(item.getItemEmpCode()) && !StringUtils.isBlank(empCodeHere)
            && !StringUtils.equals(item.getItemEmpCode(), empCodeHere)){
            isThisEmp = false;
        }
        
        if (!isThisEmp){
            // The name shown is read again from the cache for the kept code.
            String errMsg = "当前运单没有发放给收派员:" +item.getItemEmpName() + ",已经发放给:"
                +getEmp().getEmployeeNameFromCache(empCodeHere);
            
            if (isComeFormPDA(item))
                throw new ExpException("152", errMsg);
            else{
                SoundPlayer.palyError();
                
                boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null,"确认", errMsg);
                if (!isClose)
                    throw new RuntimeException("");
            }
        }
        return empCodeHere;
    }
    
    /**
     * 检查时效
     */
    private void checkTakingEffective(ExpTakingItem item)
        throws ExpException
    {
        if (!CommonConfig.getInstance().shouldCheckTakingEffective())
        {
            return;
        }
        
        // 来自 PDA接件，可以考虑检查
        if (!CommonConfig.getInstance().shouldFilterDestOrgInEffective())
        {
        }
        else
        {
            // With the filter switch on, only items whose destination came from order data or from
            // the PDA comparison are checked; any other item returns here.
            if (item.isAutoDestOrg() || item.isCheckPDATaking())
            {
            }
            else
            {
                return;
            }
        }
        boolean flag = false;
        String destOrgCode = item.getItemDesOrgCode();
        String destOrgName = item.getItemDesOrgName();
        String effectiveCode = item.getItemTimeTypeCode();
        String effectiveName = item.getItemTimeTypeName();
        StringBuffer sbSuportEffective = new StringBuffer();
        
        // 获得时效
        ITimeEffectiveItemDao timeEffectiveItemDao = BeanHolder.getBean(ITimeEffectiveItemDao.class);
        List<TimeEffectiveItem> list = null;
        
        String effectiveNameByCode = null;
        try
        {
            // 根据目的网点获取支持的时效
            list = timeEffectiveItemDao.selectByDestOrgAndEffective(CommonConfig.getInstance()
                .getOpOrgCode(), destOrgCode,null);
            // Rows are fetched by operating org and destination with a null effective code, so the
            // chosen code is matched in the loop rather than in the query.
            if (list != null && list.size() > 0)
            {
                logger.debug("当前所选时效：[" + effectiveCode + "]-->["
                    + getEffectiveTypeName(effectiveCode) + "]");
                logger.debug("当前网点到目的网点[" + destOrgCode + "]的可用时效有：");
                // Each row's name is set from getEffectiveTypeName before the match test, and the
                // list of names is only built up to the first match, since the loop breaks there.
                for (TimeEffectiveItem o : list)
                {
                    effectiveNameByCode = getEffectiveTypeName(o.getEffectiveCode());
                    o.setEffectiveName(effectiveNameByCode);
                    
                    logger.debug("[" + o.getEffectiveCode() + "]-->["
                        + getEffectiveTypeName(o.getEffectiveCode()) + "];");
                    
                    sbSuportEffective.append(getEffectiveTypeName(o.getEffectiveCode()) + ",");
                    
                    // 如果时效在其中，不再报错
                    if (o.getEffectiveCode().equalsIgnoreCase(effectiveCode))
                    {
                        // The match ignores case, so a chosen code k1 matches a row code K1.
                        flag = true;
                        break;
                        
                    }
                }
                
                // 已设置时效找不到时，取第一条
                if (!flag)
                {
                    // With no match the item takes the first row's code and the name set on it in
                    // the loop; for a chosen code X and rows A and B, the item ends up with A and
                    // no error is raised.
                    item.setItemTimeTypeCode(list.get(0).getEffectiveCode());
                    item.setItemTimeTypeName(list.get(0).getEffectiveName());
                    flag = true;
                }
            }
            else
            {
                // 没有这个时效，也不作处理
                flag = true;
                // An empty or null list means no rule for this route, and the chosen code is kept.
                return;
                
            }
        }
        catch (Exception e)
        {
            // Any failure in the lookup or the loop is logged, and the item stays as it was when
            // the failure happened.
            logger.error("根据目的网点:" + destOrgCode + "， 时效编码:" + effectiveCode
                + "获取时效数据异常");
            // 不作处理
            flag = true;
            return;
        }
        if (!flag)
        {
            String msgOrg = StringUtils.isNotBlank(destOrgName) ? destOrgName : getOrgName(destOrgCode);
            String msgEff = StringUtils.isNotBlank(effectiveName) ? effectiveName : getEffectiveTypeName(effectiveCode);
            logger.debug("当前网点到目的网点[" + msgOrg + "]不满足[" + effectiveCode + "]-->["
                + msgEff + "]时效的要求!");
            
            String errMsg = "当前网点到目的网点[" + msgOrg + "]不满足[" + msgEff + "]时效的要求!\n" + "当前可供选择的时效有：["+sbSuportEffective.toString()+"]，请在界面选择后再保存";
            
            if (isComeFormPDA(item))
            {
                logger.debug("来自PDA，设置当前处理数据值为：" + item.getRecord().getWaybillNo());
                // 来自PDA
                CommonRecord.getInstance().setCurrentEffectWaybillNoPDA(item.getRecord().getWaybillNo());
            }
            else
            {
                logger.debug("来自PC，设置当前处理数据值为：" + item.getRecord().getWaybillNo());
                // 来自PC
                CommonRecord.getInstance().setCurrentEffectWaybillNoPC(item.getRecord().getWaybillNo());
            }
            throw new ExpException("111", null, errMsg);
        }
    }
    
    /**
     * @param takingTime
     *            面单揽件时间 09:00:00
     * @param effectiveTime
     *            09:00 配表时效
     * @return true 表示符合时效要求 false 表示不符合时效要求
     * @throws Exception
     */
    private boolean compareEffectiveTime(Date takingTime, String effectiveTime)
        throws Exception
    {
        if (takingTime != null && !StringUtils.isBlank(effectiveTime))
        {
            // Only hour and minute are formatted, so seconds are dropped: a taking time of
            // 09:00:59 compares as 09:00.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            String timeTaking = format.format(takingTime);
            
            int ret = timeTaking.compareTo(effectiveTime);
            // String comparison orders times correctly only when effectiveTime is also zero-padded
            // HH:mm; 08:59 or 09:00 against 09:00 gives true, and 09:01 gives false.
            return ret <= 0;
        }
        else
        {
            // A null taking time or a blank effective time throws a plain Exception instead of
            // returning false.
            throw new Exception("格式转换异常");
        }
    }
    
    /**
     * Sends the route item as JSON, prefixed by its byte length padded to 8 places, to the sorting
     * TCP client. When the client is missing or not connected, it reconnects and waits one second
     * before sending. Failures are only logged.
     */
    public void respcode(PDALocalWaybillRouteItem localwayrut){
        Gson gson = new Gson();
        String jsonEbtrs = gson.toJson(localwayrut, PDALocalWaybillRouteItem.class);
        // The length is taken from getBytes() with the platform charset, so it counts bytes rather
        // than chars.
        String jsonEbtrsLth = AdapterHelperUtil.renewItem(
            String.valueOf(jsonEbtrs.getBytes().length), 8);
        // The message is the length field followed directly by the JSON; a 123-byte JSON gets the
        // 8-place form of 123 in front.
        jsonEbtrs = jsonEbtrsLth + jsonEbtrs;
        
        try 
        {
            // The client is held in the NettyClientManage singleton, so a replacement set here is
            // the one later calls find.
            if (NettyClientManage.getInstance().getSortInfo_NettyClient() == null
                || NettyClientManage.getInstance().getSortInfo_NettyClient().IsConnected == false)
            {
                // A non-numeric port makes Integer.parseInt throw; that, like a failed connect or
                // send, ends in the catch below and nothing is sent.
                TcpNettyClientObj item = new TcpNettyClientObj(CommonConfig.getInstance().getAutomateIP(),
                    Integer.parseInt(CommonConfig.getInstance().getAutomatePort()), 1);
                
                NettyClientManage.getInstance().setSortInfo_NettyClient(item);
                NettyClientManage.getInstance().getSortInfo_NettyClient().Connect();
                // The one-second pause blocks the calling thread, so a reconnect adds at least a
                // second to the call that triggered it.
                Thread.sleep(1000);
            }
            
            NettyClientManage.getInstance().getSortInfo_NettyClient().SendData(jsonEbtrs);
           
        } 
        catch (Exception e) 
        {
            logger.debug(e);
            e.printStackTrace();
        }
    }

    protected void  OrderCheckConifg(ExpBaseAux info) throws ExpException
    {
        // The cast assumes an ExpTakingItem; getLine is read from it further down.
        ExpTakingItem item = (ExpTakingItem)info;        
        String waybillNo = item.getExpOpRecord().getWaybillNo();
        // For the fallback path the largest of the weighed, input and volume weights is sent. This
        // relies on all three being non-null.
        Double weight = 0.0;
        weight = item.getExpOpRecord().getWeighWeight();
        // For weighed 1.2, input 0.8 and volume 2.0, weight ends as 2.0.
        if (weight < item.getExpOpRecord().getInputWeight())
            weight = item.getExpOpRecord().getInputWeight();
        if (weight < item.getExpOpRecord().getVolumeWeight())
            weight = item.getExpOpRecord().getVolumeWeight();
        
        PDALocalWaybillRouteItem localwayrut = new PDALocalWaybillRouteItem();
        // Only the first row of the waybill's download data is used.
        List selectByWaybillNo = getWaybillDownloadInfoItemDao().selectByWaybillNo(waybillNo);
        ExpWaybillDownloadInfoItem expWaybillDownloadInfoItem = null;
        if(selectByWaybillNo != null && !selectByWaybillNo.isEmpty()){
            expWaybillDownloadInfoItem = (ExpWaybillDownloadInfoItem)selectByWaybillNo.get(0);                
        }
        // With a download record, its destination, weight and recipient field are used and TYPE is
        // "0". Without one, values from the scan record are used and TYPE is "1".
        if(expWaybillDownloadInfoItem != null){
            localwayrut.setWAYBILL_NO(waybillNo);
            // The download row's destination wins when set; a null one falls back to the record's
            // destination.
            localwayrut.setORG_CODE(expWaybillDownloadInfoItem.getDesSrcOrg() == null ? item.getExpOpRecord().getDesOrgCode() : expWaybillDownloadInfoItem.getDesSrcOrg());
            // With a download row, its own weight is sent as is, not the largest weight computed
            // above.
            localwayrut.setWIGHT(expWaybillDownloadInfoItem.getWeight().toString());
            // In both branches the employee number is the logged-in user's name from Session.
            localwayrut.setEMPLOYEE_NO(Session.getInstance().getClientUser().getUserName());
            localwayrut.setDA_TOU_BI(expWaybillDownloadInfoItem.getRecipientCountryId());
            localwayrut.setTYPE("0");
        }else{
            localwayrut.setWAYBILL_NO(waybillNo);
            localwayrut.setORG_CODE(item.getExpOpRecord().getDesOrgCode());
            localwayrut.setWIGHT(weight.toString());
            localwayrut.setEMPLOYEE_NO(Session.getInstance().getClientUser().getUserName());
            localwayrut.setDA_TOU_BI("");
            localwayrut.setTYPE("1");
        }
        // LINE defaults to 1 when the item has none; PDA_NO is always 1 and DEST_CENTER always
        // empty.
        localwayrut.setLINE(item.getLine() == null ? "1" :item.getLine());            
        localwayrut.setPDA_NO("1");
        localwayrut.setDEST_CENTER("");
        
        // DA_TOU_BI holds the recipient field copied from the download row above, so this test and
        // the match below look at the same value.
        if(expWaybillDownloadInfoItem != null && localwayrut.getDA_TOU_BI() != null){
            // A recipient field made only of Han characters is mapped to a centre short code. The
            // middle row of the matches is taken, as index size/2, and "-000-000" is appended.
            Pattern pattern=Pattern.compile("[\u4e00-\u9fa5]+");
            boolean matches = pattern.matcher(expWaybillDownloadInfoItem.getRecipientCountryId()).matches();
            if(matches){
                List selectCenshortCodeByWaybillNo = getAddrCensubConfigDao().selectCenshortCodeByWaybillNo(expWaybillDownloadInfoItem.getRecipientCountryId());
                if(selectCenshortCodeByWaybillNo != null && !selectCenshortCodeByWaybillNo.isEmpty()){
                    int size = selectCenshortCodeByWaybillNo.size();
                    // For five rows index 2, the third row, is taken; for four rows index 2 is
                    // taken as well.
                    AddrCensubConfigItem addrCensubConfigItem = (AddrCensubConfigItem)selectCenshortCodeByWaybillNo.get(size / 2);
                    // When the pattern does not match or no rows come back, DA_TOU_BI keeps the
                    // raw recipient field.
                    localwayrut.setDA_TOU_BI(addrCensubConfigItem.getDes_censhort_code() + "-000-000");
                }
            }
        }
        // Sending happens in both branches, with TYPE 1 when no download row was found.
        this.respcode(localwayrut);
    }
    
    /**
     * 实名制检查
     * @param item
     * @throws ExpException
     */
    private void checkTakingPickUp(ExpTakingItem item) throws ExpException {
        // A customer of type "BJ", or a record with no customer at all, must have a real-name
        // record for the waybill. Other customer types skip the check.
        if (item != null) {
            if (StringUtils.isNotEmpty(item.getExpOpRecord().getCustomerCode())) {
                // 根据客户编号查询
                ICustomerService customerService = BeanHolder
                        .getBean(ICustomerService.class);
                // The existence check uses the record's customer code, but the lookup here uses
                // the item's customer code field.
                Customer customer = customerService.getCustomerByCode(item.getItemCustomerCode());
                String type = "";
                // A customer code that finds no customer leaves the type empty, so the real-name
                // check is skipped.
                if(customer!=null){
                    type = customer.getType();
                }
                if ("BJ".equals(type)) 
                {
                    checkRealNamedBillRecord(item);
                }
            }else { //寄件客户为空则在实名登记表中按面单查询
                checkRealNamedBillRecord(item);
            }
        }
    }

    private void checkRealNamedBillRecord(ExpTakingItem item) throws ExpException {
      IExpSpareparts_RealNameDao expRealNamedBillRecordDao = BeanHolder
      .getBean(IExpSpareparts_RealNameDao.class);
      List<ExpRealNamedBillRecord> list = null;
      String waybillNo = item.getExpOpRecord().getWaybillNo();
      // The lookup uses the record's waybill number untrimmed.
      list = expRealNamedBillRecordDao.selectByBillNo(waybillNo);
      // An empty or null result means no real-name registration was made before taking.
      if (list == null || list.isEmpty()) {
          // The text 未实名制 is passed as the error code here, where the other checks pass numeric
          // codes.
          throw new ExpException("未实名制", null, "收入前没有进行实名认证,请先做取件实名认证！");
      }
    }
    
    
}
