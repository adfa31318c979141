/*
 * Validates one scanned pickup record before it is saved, throwing ExpException with a code and
 * message at the first rule it breaks. run is the entry point: after the base electronic-waybill
 * check, a trimmed 18-character waybill goes through the issuing-org check in greenhandCheck, and
 * any other length goes through the activated-material and store-side lookups. It then validates
 * the return-bill number and the required fields, and runs duplicate checks chosen by the record's
 * aux op code. The static keyDecode helpers turn an 18-digit waybill and a key string into a
 * six-digit code using digit-wise add and subtract modulo 10.
 */
package com.talnelin.coresystem.module.exptaking.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpTakingDownloadInfo;
import cn.com.torbevik.coresystem.module.logic.matactivate.domain.ActivedMaterial;
import cn.com.torbevik.coresystem.module.logic.mdmscan.util.DecodeUtil;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.ibm.gbs.ai.portal.framework.client.properties.VolumeMeasureConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.IBalanceAccountsBiz;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.BalanceAccounts;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillTakingItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 电子面单验证
 * 
 */
public class ExpPDATakingValidator extends BaseExpValidator {
  private static String GREEDHAND_KEY = "YTO";

  /**
   * Filled lazily by getBalanceAccountsBiz; methods read it through that getter, never directly.
   */
  private IBalanceAccountsBiz balanceAccountsBiz;

  /**
   * Returns the injected balance-accounts service, and on first use when the field is still null
   * resolves it from BeanHolder and caches it in the field.
   */
  @Inject
  public IBalanceAccountsBiz getBalanceAccountsBiz() {
    if (this.balanceAccountsBiz == null) {
      this.balanceAccountsBiz =
          BeanHolder.getBean(IBalanceAccountsBiz.class);
    }
    return this.balanceAccountsBiz;
  }

  /**
   * Checks run in a fixed order, and the first failure stops the rest. A ClassCastException
   * results if the item is not an ExpTakingItem. Some dialog paths throw RuntimeException instead
   * of ExpException.
   */
  @Override
  public void run(ExpBaseAux item) throws ExpException {
    // 验证数据，只对实例对象的属性进行检查
    if (item == null) {
      // A null item passes validation silently rather than failing.
      return;
    }
    ExpCommonUtils.getSystemTime("电子面单验证开始");
    // Each getSystemTime call pairs a start label with an end label around one stage, so stages
    // can be told apart.
    super.checkElectronicSurface(item.getKey());
    ExpCommonUtils.getSystemTime("电子面单验证结束");
    // Cast is needed for the taking-specific fields used below, such as the back number and
    // customer.
    ExpTakingItem expTakingItem = (ExpTakingItem) item;
    // The length is measured after trimming, so a waybill padded with spaces still takes the
    // 18-character path.
    if (item.getExpOpRecord().getWaybillNo().trim().length() == 18) {
      ExpCommonUtils.getSystemTime("外接电子面单验证开始");

      greenhandCheck(item, CommonConfig.getInstance().getOpOrgCode(), "运单号码");
      ExpCommonUtils.getSystemTime("外接电子面单验证结束");
    } else {
      // Non-18-character waybills must be found among the activated materials, unless their scan
      // type is CODE0027. After that, the store-side lookup is applied only when the config flag
      // is on and the number starts with neither "8" nor "D".
      ExpCommonUtils.getSystemTime("新的带出收派员、客户、运单激活/运单物料中存在检查开始");

      // 新的带出收派员、客户、运单激活/运单物料中存在检查
      activedMaterialCheck(expTakingItem);
      // 如果当前未激活且不在激活库
      if (CommonConfig.getInstance().shouldCheckActivedStoreDB()
          && !expTakingItem.getExpOpRecord().getWaybillNo().trim()
              .startsWith("8")
          && !expTakingItem.getExpOpRecord().getWaybillNo().trim()
              .startsWith("D")
          && !activedStoreSideCheck(expTakingItem)) {
        // Before rejecting, an error sound is played and the record is handed to
        // connectRemoteActivedStore, so both happen even though the scan fails with code 150.
        SoundPlayer.payNoYTO();
        connectRemoteActivedStore(item.getExpOpRecord());
        throw new ExpException("150", null, "非圆通有效面单，请换单！");
      }
      ExpCommonUtils.getSystemTime("新的带出收派员、客户、运单激活/运单物料中存在检查结束");

    }

    // The return-bill material check runs before checkItemInput has validated the back number's
    // format.
    if (!StringUtils.isBlank(expTakingItem.getItemBackNumber())) {
      materialReturnBillCheck(expTakingItem.getItemBackNumber(), CommonConfig.getInstance()
          .getOpOrgCode());
    }

    ExpCommonUtils.getSystemTime("检查必须输入项目");
    // 检查必须输入项目
    checkItemInput(expTakingItem);
    ExpCommonUtils.getSystemTime("检查必须输入项目结束");
    // Only "NEW" and "UPDATE" trigger duplicate checks; any other aux op code skips both branches.
    if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
      ExpCommonUtils.getSystemTime("重复插入检查");
      // 新增的
      // 重复取件检查
      isReInsert(expTakingItem);
      ExpCommonUtils.getSystemTime("重复插入检查结束");

      ExpCommonUtils.getSystemTime("回单重复绑定检查");
      // 回单重复绑定
      if (StringUtils.isNotBlank(expTakingItem.getItemBackNumber())) {
        checkBackNumber(expTakingItem.getItemBackNumber());
        checkBackNumberFromTaking(expTakingItem.getItemBackNumber());
      }
      ExpCommonUtils.getSystemTime("回单重复绑定检查结束");
    } else if ("UPDATE".equals(item.getExpOpRecord().getAuxOpCode())) {
      // 修改的记录
      // 做回单重复绑定检查，仅需进行绑定中的检查
      if (StringUtils.isNotBlank(expTakingItem.getItemBackNumber())) {
        // On update, a binding record with op code 310 and status "1" for this back number is
        // allowed when it belongs to this same waybill (matched by item key). It is rejected with
        // 161 when it belongs to any other waybill.
        ExpWayBillCheckItem checkItem = new ExpWayBillCheckItem();

        checkItem.setExtend1(expTakingItem.getItemBackNumber());
        checkItem.setOpCode(310);
        checkItem.setStatus("1");

        ExpWayBillCheckItem wayBillItem =
            getWayBillCheckItemDao().select(checkItem);
        if ((wayBillItem != null)
            && !StringUtils.equals(expTakingItem.getKey(), wayBillItem.getWaybillno())) {
          throw new ExpException("161", null, "回单重复绑定");
        }
        // The taking-side binding checks still run on update, exactly as for a new record.
        checkBackNumberFromTaking(expTakingItem.getItemBackNumber());
      }
    }
  }

  // 用于判断登陆网点与新增面单网点比较
  private void greenhandCheck(ExpBaseAux item, String orgCode, String type) throws ExpException {
    // The issuing org is decoded from the 18-digit waybill and compared with the operating org. A
    // BRANCH org may also pass through its related orgs, a parent-org match (when the AcMc flag is
    // on) or the activated-org whitelist. Any other org type passes only on an exact match or
    // through the whitelist.
    logger.info("entry WaybillNoEncodeServiceImpl decodeOrgCode...");

    // 判断获取新增面单网点
    String key =
        getScanNewSvc().getScanNumberTypeByKey(item.getKey().trim());
    // The scan number type found for the key is the second argument to the decoder, so the same
    // waybill can decode differently for different number types.
    String deCode = DecodeUtil.decodeEighteen(item.getKey().trim(), key);
    // Both codes are trimmed later, so they must be non-empty here; an empty decode or operating
    // org fails with 151.
    if (StringUtils.isEmpty(deCode)||StringUtils.isEmpty(orgCode)) {
      throw new ExpException("151", null, type+"外接电子面单不合法,操作网点或者面单发放网点为null！");
    }
    // 获取当前操作网点
    if("BRANCH".equals(CommonConfig.getInstance().getOpOrgType())){
      // 结单表数据
      BalanceAccounts bAccount = null;
      ExpTakingItem expTakingItem = (ExpTakingItem) item;
      // tableExist failures are logged and leave tableCount at 0, which skips the balance check
      // instead of failing the scan.
      int tableCount = 0;
      String orgCodeId = "";
      try {
        tableCount = getBalanceAccountsBiz().tableExist();
      } catch (Exception e) {
        logger.error(e.getMessage(), e);
      }
      // The account is looked up by the record's employee code. A balance below the warning fee,
      // for example 20 against 50, blocks the scan with 030.
      if ((tableCount != 0) && (tableCount > 0)) {
        // 进行结单表校验
        bAccount = new BalanceAccounts();
        orgCodeId = expTakingItem.getExpOpRecord().getEmpCode().trim();
        bAccount = getBalanceAccountsBiz().getAccountInfo(orgCodeId);
      }

      if ((bAccount != null) && (!bAccount.equals(""))) {
        // 账单信息表中已经结单,提示
        if (bAccount.getEmpBalance() < bAccount.getEmpWarningFee()) {
          String orgName = expTakingItem.getExpOpRecord().getEmpName().trim();
          throw new ExpException("030", null,
              "**业务员[" + orgName + "]" + "已经达到预警值," + "账户余额[" + bAccount.getEmpBalance()
                  + "]小于预警金额[" + bAccount.getEmpWarningFee() + "]," + "不能进行取件扫描操作！请与财务人员联系!");
        }
      }
      // 面单发放网点与当前网点是否不一致
      if (!deCode.trim().equals(orgCode.trim())) {
        // getRelationOrgCode returns an empty list when no relations exist, so the decoded org
        // then counts as not related.
        List<String> list = getRelationOrgCode(orgCode);
        boolean notInList = false;
        if (list == null) {
          notInList = true;
        } else {
          if (!list.contains(deCode)) {
            notInList = true;
          }
        }
        // 不在关联网点中
        if (notInList) {
          // With the AcMc flag on, a decoded org whose parent org equals the operating org is
          // accepted. An unknown org or a different parent falls through to the whitelist check.
          if (CommonConfig.getInstance().shouldCheckTakingAcMc()) {
            IOrgInfoService orgInfoService = BeanHolder.getBean(IOrgInfoService.class);
            OrgInfo orgInfo = orgInfoService.getOrgInfo(deCode);
            if (orgInfo != null) {
              if (!orgInfo.getParentOrgId().trim().equals(orgCode.trim())) {
                if (!this.checkActivatedOrgCode(orgCode, type, deCode)) {
                  throw new ExpException("151", null, type + "不属于当前网点！" + "当前操作网点" + orgCode + "面单发放网点" + deCode);
                }
              }
            } else {
              if (!this.checkActivatedOrgCode(orgCode, type, deCode)) {
                throw new ExpException("151", null, type + "不属于当前网点！" + "当前操作网点" + orgCode + "面单发放网点" + deCode);
              }
            }
          } else {
            if (!this.checkActivatedOrgCode(orgCode, type, deCode)) {
              throw new ExpException("151", null, type + "不属于当前网点！" + "当前操作网点" + orgCode + "面单发放网点" + deCode);
            }
          }
        }
      }
    }else{
      // Non-branch orgs skip the balance check and the related-org and parent-org checks.
      if (!deCode.trim().equals(orgCode.trim())) {
        if(!this.checkActivatedOrgCode(orgCode,type,deCode)){
          throw new ExpException("151", null, type+"不属于当前网点！" + "当前操作网点" + orgCode + "面单发放网点" + deCode);
        }
      }
    }
  }

  /**
   * Returns true only when the decoded issuing org is in the "activatedorgcode" list and the
   * operating org is in the "operatororgcode" list. Both lists are read through
   * getPropertyByBase64. Any exception is logged and yields false, so a read failure rejects
   * rather than admits. The type argument is not used here.
   */
  private boolean checkActivatedOrgCode(String orgCode, String type, String deCode) {
      boolean flag = false;
      try {
          List<String> activatedOrgCode = VolumeMeasureConfigProperties.getInstance()
              .getPropertyByBase64("activatedorgcode");
          // 支持哪些网点可以操作
          List<String> operatorOrgCode = VolumeMeasureConfigProperties.getInstance()
              .getPropertyByBase64("operatororgcode");
          if (activatedOrgCode.contains(deCode) && operatorOrgCode.contains(orgCode)) {
              flag = true;
          }
      } catch (Exception e) {
          logger.error("获取天猫快消品激活网点异常" + e.getMessage());
      }
      return flag;
  }

  /**
   * Splits the stored relation string on '|' and keeps every non-blank piece as it is, untrimmed.
   * For example "A|B||C" gives [A, B, C].
   */
  private List<String> getRelationOrgCode(String code) throws ExpException {
    // 判断所有的关联网点
    String relations = getOrgRelationItemDao().selectRelationOrgCodeByCode(code);
    // When no relation string is stored, this array of 20 nulls stays in place; every entry is
    // skipped, giving an empty list.
    String[] relationOrgCode = new String[20];
    if (relations != null) {
      relationOrgCode = relations.split("\\|");
    }
    List<String> list = new ArrayList<String>();
    for (int i = 0; (i < relationOrgCode.length) && (relationOrgCode.length > 0); i++) {
      if ((relationOrgCode[i] != null) && !"".equals(relationOrgCode[i].trim().toString())) {
        list.add(relationOrgCode[i]);
      }
    }
    return list;
  }

  /************************************************************************
   * 解码方法
   ************************************************************************/
  public static String keyDecode(String waybillCode, String key) {
    // 获取键值
    String keyStr = getKeyNumber(key);
    // 截取最后6位
    char allCodes[] = waybillCode.substring(12, 18).toCharArray();
    // The waybill needs at least 18 characters, and positions 12 to 17 must be digits. The derived
    // key is always six digits, one per character sliced out above.
    char keyNums[] = keyStr.toCharArray();
    String keyDeCode = "";
    for (int i = 0; i < allCodes.length; i++) {
      // 第一步：解码
      int codeNumber = Integer.valueOf(String.valueOf(allCodes[i]));
      int keyNum = Integer.valueOf(String.valueOf(keyNums[i]));
      // Each of the last six digits has the matching key digit subtracted modulo 10. For example,
      // waybill digit 3 with key digit 8 gives 5.
      keyDeCode += getSubValue(codeNumber, keyNum);
    }
    return coreDecode(waybillCode.substring(0, 12) + keyDeCode);
  }

  /**
   * Turns the key into six digits. Each character code is added to its left neighbour's
   * already-updated value; the first one wraps to the last original code. The total of these sums
   * is then repeated and cut to six characters. For "AB": 65+66=131, then 66+131=197, total 328,
   * giving "328328".
   */
  public static String getKeyNumber(String strKey) {
    /**
     * 组装各个Key码值
     */
    Integer count = 0;
    Integer codes[] = new Integer[strKey.length()];
    char keyChars[] = strKey.toCharArray();
    for (int i = 0; i < keyChars.length; i++) {
      codes[i] = (int) keyChars[i];

    }
    for (int i = 0; i < codes.length; i++) {

      int number = codes[i];
      int lastNumber = 0;
      // Position 0 uses the last element, which has not yet been updated; later positions use the
      // previous element after its update.
      if (i == 0) {
        lastNumber = codes[codes.length - 1];
      } else {
        lastNumber = codes[i - 1];

      }
      int res = number + lastNumber;
      codes[i] = res;
      count += res;

    }
    // The count is appended whole until the string has at least six characters, then cut, so a
    // one-digit count such as 7 gives "777777".
    String strKeyCode = count.toString();
    while (strKeyCode.length() < 6) {
      strKeyCode += count.toString();
    }
    strKeyCode = strKeyCode.substring(0, 6);
    return strKeyCode;
  }

  /**
   * Digit subtraction with borrow: 7-3 gives 4, and 3-7 gives 3+10-7=6. Only the last digit is
   * kept when the difference reaches 10 or more, which single-digit inputs never do.
   */
  public static int getSubValue(int num1, int num2) {
    Integer res = 0;
    if (num1 >= num2) {
      res = num1 - num2;

    } else {
      res = num1 + 10 - num2;

    }

    if (res >= 10) {
      String sres = res.toString();
      sres = sres.substring(sres.length() - 1);
      return Integer.valueOf(sres);
    }
    return res;
  }

  /**
   * Needs 18 digit characters. The first 12 digits are chained with getAddValue into allRes and
   * summed. That sum is expanded to six digits and subtracted from digits 12 to 17. Adjacent
   * results are then differenced from the end to get six output digits.
   */
  public static String coreDecode(String waybillCode) {
    char allCodes[] = waybillCode.toCharArray();
    Integer allRes[] = new Integer[18];
    Integer beforeCt = 0;
    // 核心编码第一步，求出前12位ct
    for (int i = 0; i < 12; i++) {
      int lastNumber = 0;
      int curNumber = Integer.valueOf(String.valueOf(allCodes[i]));
      // Position 0 adds digit 11 to digit 0. Position 2 ignores its own digit and adds results 0
      // and 1. Every other position adds its digit to the previous result.
      if (i == 0) {
        lastNumber = Integer.valueOf(String.valueOf(allCodes[11]));
      } else if (i == 2) {
        int threeCt = getAddValue(allRes[0], allRes[1]);
        allRes[i] = threeCt;
        beforeCt += threeCt;
        continue;

      } else {
        lastNumber = allRes[i - 1];

      }

      int ctRes = getAddValue(lastNumber, curNumber);
      allRes[i] = ctRes;
      beforeCt += ctRes;
    }
    // beforeCt is the sum of twelve values from 0 to 9, so it lies in 0 to 108. For example, 47
    // becomes [4,7,4,7,4,7].
    Integer beforeCts[] = getBeforeCtTo6(beforeCt);
    // 第二步：用1-6位与计算出来的进行相减
    for (int i = 0; i < 6; i++) {
      int nct =
          getSubValue(Integer.valueOf(String.valueOf(allCodes[i + 12])), beforeCts[i]);
      allRes[i + 12] = nct;
    }
    // 循环求公司资料编码
    Integer[] resOrgCodes = new Integer[6];
    for (int i = 0; i < 6; i++) {
      int nextNumber = 0;
      // resOrgCodes[5] is set in the first pass (i = 0), before it is read here in the last pass.
      // This ordering lets output digit 0 be computed against result 11 plus output digit 5.
      if (i == 5) {
        nextNumber = getAddValue(allRes[11], resOrgCodes[5]);
      } else {
        nextNumber = allRes[16 - i];

      }
      int nct = getSubValue(allRes[17 - i], nextNumber);
      resOrgCodes[5 - i] = nct;
    }

    // Concatenating Integers as strings yields exactly six characters, because every element is 0
    // to 9.
    String res =
        "" + resOrgCodes[0] + resOrgCodes[1] + resOrgCodes[2] + resOrgCodes[3]
            + resOrgCodes[4] + resOrgCodes[5];

    return res;
  }

  /**
   * Keeps only the last digit of the sum, so 7+8 gives 5 and 4+3 gives 7.
   */
  public static int getAddValue(int num1, int num2) {
    Integer res = num1 + num2;
    if (res >= 10) {
      String sres = res.toString();
      sres = sres.substring(sres.length() - 1);
      return Integer.valueOf(sres);
    }
    return res;

  }

  /**
   * Doubles the string until it has at least six characters, then cuts it. For example, 5 gives
   * "55555555", then "555555", then [5,5,5,5,5,5]. The input must be non-negative, because a '-'
   * would fail digit parsing.
   */
  public static Integer[] getBeforeCtTo6(Integer beforeCt) {
    String beforeCts = beforeCt.toString();
    while (beforeCts.length() < 6) {
      beforeCts += beforeCts;
    }
    beforeCts = beforeCts.substring(0, 6);
    Integer res[] = new Integer[6];
    char beforeCtc[] = beforeCts.toCharArray();
    for (int i = 0; i < beforeCtc.length; i++) {
      res[i] = Integer.valueOf(String.valueOf(beforeCtc[i]));
    }
    return res;
  }


  /**
   * 回单重复绑定
   * 
   * @param backNumber
   * @throws ExpException
   */
  private void checkBackNumber(String backNumber) throws ExpException {
    // 查询回单拦截记录
    ExpWayBillCheckItem checkItem = new ExpWayBillCheckItem();
    // An active (status "1") record with op code 310 for this back number means the back number is
    // already bound to a waybill. The same lookup with op code 330 is then done for bindings at
    // the current org.
    checkItem.setExtend1(backNumber);
    checkItem.setOpCode(310);
    checkItem.setStatus("1");
    checkItem = getWayBillCheckItemDao().select(checkItem);
    if ((checkItem != null) && !StringUtils.isBlank(checkItem.getWaybillno())) {
      throw new ExpException("161", null, "回单已经绑定到运单[" + checkItem.getWaybillno()
          + "]上");
    }

    // 当前网点绑定
    ExpWayBillCheckItem bindItem = new ExpWayBillCheckItem();
    // This check runs only after the 310 check has passed. Either hit throws 161 naming the bound
    // waybill.
    bindItem.setExtend1(backNumber);
    bindItem.setOpCode(330);
    bindItem.setStatus("1");
    bindItem = getWayBillCheckItemDao().select(bindItem);
    if ((bindItem != null) && !StringUtils.isBlank(bindItem.getWaybillno())) {
      throw new ExpException("161", null, "回单已经绑定到运单[" + bindItem.getWaybillno()
          + "]上");
    }
  }
  
  /**
   * 回单重复绑定
   * 
   * @param returnWaybillNo
   * @throws ExpException
   */
  private void checkBackNumberFromTaking(String returnWaybillNo) throws ExpException {
    // 查询回单拦截记录
      ExpTakingDownloadInfo checkItem = new ExpTakingDownloadInfo();
      // Looks in the taking download info by return waybill number with status "1". Any match with
      // a non-blank waybill rejects the back number.
      checkItem.setReturnWaybillNo(returnWaybillNo);
      checkItem.setStatus("1");
      checkItem = getTakingDownloadInfoItemDao().select(checkItem);
    if ((checkItem != null) && !StringUtils.isBlank(checkItem.getWaybillNo())) {
      throw new ExpException("161", null, "回单已经绑定到运单[" + checkItem.getWaybillNo()
          + "]上");
    }

    // 当前网点绑定
    String waybillNo = getExpWaybillTakingItemDao().selectByBackNumber(returnWaybillNo);
    // Also rejects the back number if a pickup record already holds it. Together with the
    // download-info lookup, a back number cannot be bound twice.
    if (StringUtils.isNotBlank(waybillNo)) {
      throw new ExpException("161", null, "回单已经绑定到运单[" + waybillNo
          + "]上");
    }
  }

  /**
   * 重复取件检查，已有取件记录时抛出异常
   * 
   * @param item
   * @throws ExpException
   */
  protected void isReInsert(ExpTakingItem item) throws ExpException {
    // Any existing record for this waybill with op code 311 means it was already picked up, so a
    // second new pickup is refused with 101.
    ExpWaybillTakingItem takingItem =
        getExpWaybillTakingItemDao().selectByWaybillNo(item.getRecord().getWaybillNo(),
            311); // 取件
    if (takingItem != null) {
      throw new ExpException("101", null, "重复取件");
    }
  }
  
  /**
   * Blocks pickup with 160 whenever the config flag reports the account as forbidden. The message
   * tells the user to resync base data after payment.
   */
  protected void isFeeEnough() throws ExpException {
    if (CommonConfig.getInstance().shouldTakingForbidden()) {
      throw new ExpException("160", null, "账户余额不足，禁止揽收\n  [提示]：总公司存款后30分钟，系统将开放客户端揽收功能，需要点击<帮助>菜单下<同步基础资料>功能");
    }

  }

  /**
   * 电子面单输入时验证
   * 
   * @param expTakingItem
   * @throws ExpException
   */
  public boolean activedStoreSideCheck(ExpTakingItem expTakingItem) throws ExpException {
    // Returns true only when the store-side lookup for the item key returns at least one entry; a
    // null or empty result gives false.
    ExpCommonUtils.getSystemTime("大号段DB4O查询开始");
    // 根据运单号获取物料信息
    List<TMatMaterialCompress> activedMaterials = getActivedStoreSide(expTakingItem.getKey());
    ExpCommonUtils.getSystemTime("大号段DB4O查询结束");
    if ((activedMaterials != null) && (activedMaterials.size() > 0)) {
      return true;
    }
    return false;
  }

  /**
   * 电子面单输入时验证
   * 
   * @param expTakingItem
   * @throws ExpException
   */
  public void activedMaterialCheck(ExpTakingItem expTakingItem) throws ExpException {
    // Finds the activated materials for the waybill. With matches, it checks balances, requires an
    // org-issued material and that material's org to match, then fills or checks the employee and
    // customer. With none, it checks the balance of the record's employee, then accepts only scan
    // type CODE0027.
    ExpCommonUtils.getSystemTime("物料DB4O查询开始");
    // 根据运单号获取物料信息
    List<ActivedMaterial> activedMaterials = getActivedMaterials(expTakingItem.getKey());
    ExpCommonUtils.getSystemTime("面单类型查询开始");

    // The scan type is fetched even when materials exist, because the CODE0027 exemption may be
    // needed in either branch.
    String scanType = getScanNewSvc().getScanNumberType(expTakingItem.getKey());
    ExpCommonUtils.getSystemTime("面单类型查询结束");
    if ((activedMaterials != null) && (activedMaterials.size() > 0)) {
      boolean isActivedForOrg = false;
      boolean isActivedForEmployee = false;
      boolean isActivedForClient = false;
      ActivedMaterial activedMaterialForEmployee = null;
      ActivedMaterial activedMaterialForClient = null;
      List<ActivedMaterial> activedMaterialsForOrg = new ArrayList<ActivedMaterial>();
      ActivedMaterial activedMaterialForOrg = null;
      // 按发放对象分类，并校验结单表余额
      ExpCommonUtils.getSystemTime("查询出来的物料轮询判断并赋值开始");
      // Keeps the first EMPLOYEE material and the first CLIENT material; every other org type is
      // collected as org-issued.
      for (ActivedMaterial activedMaterial : activedMaterials) {
        if ("EMPLOYEE".equals(activedMaterial.getOrgType())) {
          if (!isActivedForEmployee) {
            isActivedForEmployee = Boolean.TRUE;
            activedMaterialForEmployee = activedMaterial;
          }
        } else if ("CLIENT".equals(activedMaterial.getOrgType())) {
          if (!isActivedForClient) {
            isActivedForClient = Boolean.TRUE;
            activedMaterialForClient = activedMaterial;
          }
        } else {
          // 总公司或网点
          isActivedForOrg = Boolean.TRUE;
          activedMaterialsForOrg.add(activedMaterial);

        }

        // The balance check repeats for every material, not once per item, so any material tied to
        // an account under its warning fee aborts the scan.
        BalanceAccounts bAccount = null;
        int tableCount = 0;
        String orgCode = "";

        try {
          tableCount = getBalanceAccountsBiz().tableExist();
        } catch (Exception e) {
          logger.error(e.getMessage(), e);
        }

        if ((tableCount != 0) && (tableCount > 0)) {
          bAccount = new BalanceAccounts();
          // For an EMPLOYEE material the account of the issued employee is checked; for other
          // materials the account of the record's own employee is checked.
          if ("EMPLOYEE".equals(activedMaterial.getOrgType())) {
            orgCode = activedMaterial.getOrgCode();
            bAccount = getBalanceAccountsBiz().getAccountInfo(orgCode);
          } else {
            orgCode = expTakingItem.getExpOpRecord().getEmpCode().trim();
            bAccount = getBalanceAccountsBiz().getAccountInfo(orgCode);
          }

        }

        if ((bAccount != null) && (!bAccount.equals(""))) {
          // 账单信息表中已经结单,提示
          if (bAccount.getEmpBalance() < bAccount.getEmpWarningFee()) {
            String orgName;
            if ("EMPLOYEE".equals(activedMaterial.getOrgType())) {
              orgName = activedMaterial.getOrgName();
              throw new ExpException("030", null, "**业务员[" + orgName + "]" + "已经达到预警值,"
                  + "账户余额[" + bAccount.getEmpBalance() + "]小于预警金额[" + bAccount.getEmpWarningFee()
                  + "]," + "不能进行取件扫描操作！请与财务人员联系!");

            } else {
              orgName = expTakingItem.getExpOpRecord().getEmpName().trim();
              throw new ExpException("030", null, "**业务员[" + orgName + "]" + "已经达到预警值,"
                  + "账户余额[" + bAccount.getEmpBalance() + "]小于预警金额[" + bAccount.getEmpWarningFee()
                  + "]," + "不能进行取件扫描操作！请与财务人员联系!");
            }

          }
        }

      }
      ExpCommonUtils.getSystemTime("查询出来的物料轮询判断并赋值结束");

      // 判断取值，取第一条发放给网点的物料
      ExpCommonUtils.getSystemTime("发放给网点物取值料判断开始");
      // With several org-issued materials (a group waybill) the first one is used, just as with a
      // single one.
      if (activedMaterialsForOrg != null && activedMaterialsForOrg.size() > 0) {

        if (1 == activedMaterialsForOrg.size()) {
          isActivedForOrg = Boolean.TRUE;
          activedMaterialForOrg = activedMaterialsForOrg.get(0);
        } else {
          // 集团单

          isActivedForOrg = Boolean.TRUE;
          activedMaterialForOrg = activedMaterialsForOrg.get(0);
        }

      }
      ExpCommonUtils.getSystemTime("发放给网点物料取值判断结束");

      ExpCommonUtils.getSystemTime("物料激活验证开始");
      // Without an org-issued material, only scan type CODE0027 is accepted; employee-only or
      // client-only materials do not count.
      if (activedMaterialForOrg == null) {
        if (!StringUtils.equals("CODE0027", scanType)) {
          throw new ExpException("150", null, "运单号码不存在于物料中！");
        }
      } else {
        // 判断运单所属网点
        if (!CommonConfig.getInstance().shouldCheckTakingAcMc()) {
          // The org match is enforced only when the AcMc flag is off; with it on, any issuing org
          // passes here.
          String orgCode = CommonConfig.getInstance().getOpOrgCode();
          List<String> list = getRelationOrgCode(orgCode);
          String acOrgCode = activedMaterialForOrg.getOrgCode();
          // The operating org passes directly, as does the code "ALL"; any other issuing org must
          // be in the related-org list or the scan fails with 151.
          if (!StringUtils.equals(orgCode, acOrgCode)
              && !StringUtils.equals("ALL", acOrgCode)) {
            if (list == null) {
              throw new ExpException("151", null, "运单号码不属于当前网点！");
            } else if ((list != null) && !list.contains(acOrgCode)) {
              throw new ExpException("151", null, "运单号码不属于当前及关联网点！");
            }
          }
        }
      }
      ExpCommonUtils.getSystemTime("物料激活验证结束");

      ExpCommonUtils.getSystemTime("带出收派员开始");
      if (activedMaterialForEmployee != null) {
        String empCodeNew = null;
        // Yields null when the issued employee code is blank or has no cached name, in which case
        // nothing is filled in below.
        empCodeNew = getEmpCodebyMatNew(expTakingItem, activedMaterialForEmployee.getOrgCode());

        // PDA scans overwrite the record's employee with the issued one. Desktop scans fill the
        // item employee only when it was left blank.
        if (isComeFormPDA(expTakingItem)) {
          if (empCodeNew != null) {
            expTakingItem.getExpOpRecord().setEmpCode(empCodeNew);
            expTakingItem.getExpOpRecord().setEmpName(getEmp()
                .getEmployeeNameFromCache(empCodeNew));
          }
        } else {
          // 未输入收派员时带出激活的收派员
          if (StringUtils.isBlank(expTakingItem.getItemEmpCode()) && (empCodeNew != null)) {
            expTakingItem.setItemEmpCode(empCodeNew);
            expTakingItem.setItemEmpName(getEmp().getEmployeeNameFromCache(empCodeNew));

          }

        }

      }
      ExpCommonUtils.getSystemTime("带出收派员结束");

      ExpCommonUtils.getSystemTime("带出客户开始");
      if (activedMaterialForClient != null) {
        // 目前没有相应的寄件客户信息
        if (StringUtils.isBlank(expTakingItem.getItemCustomerCode())) {
          // 当扫入的客户条码为空，且激活的客户条码不为空时，则带出激活的客户
          if (!StringUtils.isBlank(activedMaterialForClient.getOrgCode())) {
            // The issued customer is copied only when none was entered. Its name comes from the
            // material, or from a lookup when the material has no name.
            expTakingItem.setItemCustomerCode(activedMaterialForClient.getOrgCode());
            if (StringUtils.isEmpty(activedMaterialForClient.getOrgName())) {
              expTakingItem.setItemCustomerName(getCustomerName(activedMaterialForClient
                  .getOrgCode()));
            } else {
              expTakingItem.setItemCustomerName(activedMaterialForClient.getOrgName());
            }
          }
        } else {
          // 当不为空的时候，不相等则弹出提示；
          if (!StringUtils.isBlank(expTakingItem.getItemCustomerCode())
              && !StringUtils.isBlank(activedMaterialForClient.getOrgCode())
              && !activedMaterialForClient.getOrgCode().equals(
                  expTakingItem.getItemCustomerCode())) {
            String errMsg =
                "当前运单没有发放给客户:" + expTakingItem.getItemCustomerName() + ",已经发放给:"
                    + activedMaterialForClient.getOrgName();

            // A different entered customer is a hard error (152) on PDA. On the desktop it plays
            // an error sound and asks for confirmation.
            if (isComeFormPDA(expTakingItem)) {
              throw new ExpException("152", errMsg);
            } else {
              SoundPlayer.palyError();
              boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", errMsg);
              if (!isClose) {
                // Declining the dialog aborts with an unchecked exception carrying an empty
                // message, not an ExpException.
                throw new RuntimeException("");
              }
            }


          }
        }

      }
      ExpCommonUtils.getSystemTime("带出客户结束");
    } else {
      // 评估余额不足，禁止打单
      BalanceAccounts bAccount = null;
      // Without any activated material, the balance of the record's employee is still checked
      // before the CODE0027 rule.
      int tableCount = 0;
      String orgCodeId = "";

      try {
        tableCount = getBalanceAccountsBiz().tableExist();
      } catch (Exception e) {
        logger.error(e.getMessage(), e);
      }
      if ((tableCount != 0) && (tableCount > 0)) {
        // 进行结单表校验
        bAccount = new BalanceAccounts();
        orgCodeId = expTakingItem.getExpOpRecord().getEmpCode().trim();
        bAccount = getBalanceAccountsBiz().getAccountInfo(orgCodeId);
      }

      if ((bAccount != null) && (!bAccount.equals(""))) {
        // 账单信息表中已经结单,提示
        if (bAccount.getEmpBalance() < bAccount.getEmpWarningFee()) {
          String orgName =
              expTakingItem.getExpOpRecord().getEmpName().trim();
          throw new ExpException("030", null, "**业务员[" + orgName + "]" + "已经达到预警值,"
              + "账户余额[" + bAccount.getEmpBalance() + "]小于预警金额[" + bAccount.getEmpWarningFee()
              + "]," + "不能进行取件扫描操作！请与财务人员联系!");
        }
      }

      // Any scan type other than CODE0027 is rejected, because the waybill has no material record.
      if (!StringUtils.equals("CODE0027", scanType)) {
        throw new ExpException("150", null, "运单号码不存在于物料中！");
      }
    }


  }

  /**
   * 检查必须输入项目
   */
  protected void checkItemInput(ExpTakingItem item) throws ExpException {
    // 运单号码
    if (StringUtils.isBlank(item.getItemNumber())) {
      // The waybill number must be present and match number type CODE0001 or CODE0027.
      throw new ExpException("901", "运单号码", "请输入运单号码");
    }

    ExpCommonUtils.getSystemTime("必输项-运单号码是否合法检查开始");
    if (!checkNumberType(item.getItemNumber(), "CODE0001")
        && !checkNumberType(item.getItemNumber(), "CODE0027")) {
      throw new ExpException("902", "运单号码", "运单号码不合法");
    }
    ExpCommonUtils.getSystemTime("必输项-运单号码是否合法检查结束");

    // 收派员
    if (StringUtils.isBlank(item.getExpOpRecord().getEmpCode())
        || ("null".equals(item.getExpOpRecord().getEmpCode()))) {
      throw new ExpException("901", "收派员", "当前运单没有发放给收派员，无法自动带出，请手动输入收派员");
    }
    // The employee code must be non-blank and not the literal "null", match CODE0012, and exist in
    // the employee service, in that order.
    ExpCommonUtils.getSystemTime("必输项-收派员是否存在及合法检查开始");
    if (!checkNumberType(item.getExpOpRecord().getEmpCode(),
        "CODE0012")) {
      throw new ExpException("902", "收派员", "收派员号码不合法");
    }

    // 收派员是否存在
    if (BeanHolder.getBean(IEmployeeService.class).getEmployeeInfo(null,
        item.getExpOpRecord().getEmpCode()) == null) {
      // The lookup passes null as the first argument and finds the employee by code alone.
      throw new ExpException("930", "收派员", "收派员不存在");
    }
    ExpCommonUtils.getSystemTime("必输项-收派员是否存在及合法检查结束");
    // 目的网点

    if (!StringUtils.isBlank(item.getExpOpRecord().getDesOrgCode())) {
      // The destination org is optional; when given it must match CODE0010 and exist.
      ExpCommonUtils.getSystemTime("必输项-目的网点是否合法检查开始");
      if (!checkNumberType(item.getExpOpRecord().getDesOrgCode(),
          "CODE0010")) {
        throw new ExpException("902", "目的网点", "目的网点条码不合法");
      }
      ExpCommonUtils.getSystemTime("必输项-目的网点是否合法检查结束");

      ExpCommonUtils.getSystemTime("必输项-目的网点是否存在检查开始");
      if(!BeanHolder.getBean(IOrgInfoService.class).isOrgExists(
          item.getExpOpRecord().getDesOrgCode())){
        // Only the message changes when the destination was filled automatically; both cases fail
        // with 931.
        if (item.isAutoDestOrg()) {
          throw new ExpException("931", "目的网点", "订单信息中的目的网点"
              + item.getExpOpRecord().getDesOrgCode() + "无法匹配");
        } else {
          throw new ExpException("931", "目的网点", "目的网点不存在");
        }
      }

      ExpCommonUtils.getSystemTime("必输项-目的网点是否存在检查结束");
    }


    // 快件类型
    if (StringUtils.isBlank(item.getItemDeliveryTypeCode())) {
      // The delivery type is always required.
      throw new ExpException("901", "快件类型", "请选择快件类型");
    }
    // 寄件客户
    if (StringUtils.isBlank(item.getItemCustomerCode()) || "null".equals(item.getItemCustomerCode())) {
    }else{
      // A blank customer or the literal "null" skips the customer check; any other value must
      // resolve to a known customer.
      ExpCommonUtils.getSystemTime("必输项-寄件客户是否存在检查开始");
      if (BeanHolder.getBean(ICustomerService.class).getCustomerByCode(
          item.getItemCustomerCode()) == null) {
        throw new ExpException("932", "寄件客户", "寄件客户不存在");
      }

      ExpCommonUtils.getSystemTime("必输项-寄件客户是否存在检查结束");
    }
    // 回单
    if (!StringUtils.isBlank(item.getItemBackNumber())) {
      ExpCommonUtils.getSystemTime("必输项-回单号是否合法检查开始");
      // The back number is optional, but when given it must match CODE0019.
      if (!checkNumberType(item.getItemBackNumber(), "CODE0019")) {
        throw new ExpException("902", "回单", "回单号码不合法");
      }
      ExpCommonUtils.getSystemTime("必输项-回单号是否合法检查结束");
    }

    // 重量必输和限制检查
    ExpCommonUtils.getSystemTime("必输项-重量必输和限制检查开始");
    // The weight checks come last, because they may open a confirmation dialog after every other
    // field check has passed.
    checkTakingMustWeight(item);
    ExpCommonUtils.getSystemTime("必输项-重量必输和限制检查结束");


  }

  /**
   * A weight or volume requirement needs at least one of the three weights. A maximum weight over
   * the hard limit fails; one over the warning limit asks the user to confirm. A negative scale
   * reading always fails.
   */
  private void checkTakingMustWeight(ExpTakingItem item) throws ExpException {
    // The weight and volume requirements apply the same three-weight test, so either flag alone is
    // enough to enforce it.
    if (item.isNeeWeight()) {
      if (ExpCommonUtils.isDoubleNull(item.getItemWeight1())
          && ExpCommonUtils.isDoubleNull(item.getItemWeight2())
          && ExpCommonUtils.isDoubleNull(item.getItemWeight3())) {
        throw new ExpException("910", null, "称入重，体积重，输入重三个中必须有一个值");
      }
    }

    if (item.isNeedVolume()) {
      if (ExpCommonUtils.isDoubleNull(item.getItemWeight1())
          && ExpCommonUtils.isDoubleNull(item.getItemWeight2())
          && ExpCommonUtils.isDoubleNull(item.getItemWeight3())) {
        throw new ExpException("910", null, "称入重，体积重，输入重三个中必须有一个值");
      }
    }
    // The hard limit is tested first, so a weight over both limits fails outright with no dialog.
    if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())
        && (item.getItemMaxWeight() > InputWeigthText.maxInputWeight)) {
      throw new ExpException("910", null, "重量必须小于" + InputWeigthText.maxInputWeight);
    } else if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())
        && (item.getItemMaxWeight() > InputWeigthText.waringInputWeight)) {
      // PDA scans skip the over-warning-limit confirmation and pass; on the desktop, declining it
      // aborts with an unchecked exception.
      if (!isComeFormPDA(item)) {
        boolean isClose =
            ExpDialogOpenUtils.openConfirmNoFocus(null, "确认",
                "重量大于了50公斤，请确认！");
        if (!isClose) {
          throw new RuntimeException("");
        }
      }

    }
    // Only the first weight is checked for being negative; a null first weight is skipped.
    if (item.getItemWeight1() != null && item.getItemWeight1() < 0) {
      // 电子称读取的重量为负数时不合法
      throw new ExpException("910", null, "电子称重读取重量为" + item.getItemWeight1() + " 不合法请检查电子称");

    }
  }

  /**
   * 根据运单号码
   * 
   * @param item
   * @return
   */
  protected String getEmpCodebyMat(ExpTakingItem item) throws ExpException {
    // Compares the entered employee with the one activated for this waybill; a blank on either
    // side counts as no conflict.
    boolean isThisEmp = true;

    String empCode = getActivatedMaterialEmployee(item.getKey());
    if (!StringUtils.isBlank(item.getItemEmpCode()) && (StringUtils.isBlank(empCode))) {
      isThisEmp = true;

    }
    // A conflict is only possible when both codes are non-blank and different.
    if (!StringUtils.isBlank(item.getItemEmpCode()) && !StringUtils.isBlank(empCode)
        && !StringUtils.equals(item.getItemEmpCode(), empCode)) {
      isThisEmp = false;
    }

    if (!isThisEmp) {
      String errMsg =
          "当前运单没有发放给收派员:" + item.getItemEmpName() + ",已经发放给:" + getEmployeeName(empCode);
      // PDA scans fail with 152 on a conflict; desktop scans play an error sound and ask for
      // confirmation, and declining aborts with an unchecked exception.
      if (isComeFormPDA(item)) {

        throw new ExpException("152", errMsg);
      }
      SoundPlayer.palyError();
      boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", errMsg);
      if (!isClose) {
        throw new RuntimeException("");
      }

    }

    // The activated employee code is returned even when it differs and the user confirmed, and
    // also when it is blank.
    return empCode;
  }

  /**
   * 根据运单号码
   * 
   * @param item
   * @param empCode
   * @return
   */
  protected String getEmpCodebyMatNew(ExpTakingItem item, String empCode) throws ExpException {
    // Returns the given employee code only if it is non-blank and has a non-blank name in the
    // employee cache. Otherwise returns null, so callers never fill in an uncached employee.
    boolean isThisEmp = true;

    String empCodeHere = null;

    // The return value depends only on empCode and the cache; the item's entered employee does not
    // change it.
    if (!StringUtils.isBlank(empCode)) {
      // 在缓存中不存在的情况下，代表是个无效的号
      if (StringUtils.isBlank(getEmp().getEmployeeNameFromCache(empCode))) {
        empCodeHere = null;
      } else {
        empCodeHere = empCode;
      }

    } else {
      empCodeHere = null;
    }

    if (!StringUtils.isBlank(item.getItemEmpCode()) && (StringUtils.isBlank(empCodeHere))) {
      isThisEmp = true;

    }
    if (!StringUtils.isBlank(item.getItemEmpCode()) && !StringUtils.isBlank(empCodeHere)
        && !StringUtils.equals(item.getItemEmpCode(), empCodeHere)) {
      isThisEmp = false;
    }

    // null means "nothing to fill in", which callers test before setting the employee.
    return empCodeHere;
  }

}
