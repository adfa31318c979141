/*
 * Validates one imported waybill row by running a fixed chain of checks and returning the first
 * error message, or null when every check passes. validate calls, in order: required fields, the
 * waybill-number scan rule, numeric formats, the send date, yes/no flags, district codes,
 * effective-type/express-type/settlement codes, collection and arrive-pay amounts, then collection
 * and arrive-pay permissions of the origin and destination orgs. Each check returns a message or
 * null, and validate stops at the first non-blank one. Code lookups go through BatchUtils
 * services, the IScanRuleNewService bean and the operator org code from CommonConfig. Order
 * matters: the amount and permission checks parse numbers and convert flags that earlier checks
 * have already restricted.
 */
package com.talnelin.coresystem.module.expwaybill.client.batch;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.talnelin.coresystem.module.expcommon.client.utils.BatchUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expwaybill.client.BeanHolder;

import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 运单批量导入校验
 */
public class WaybillBatchValidate {

    /**
     * 校验批量的运单数据
     *
     * @param waybillImport
     * @return 第一个校验失败的提示信息，全部通过时为 null
     */
    public static String validate(WaybillImport waybillImport) {
        // ret is overwritten by each step, so it reaches the final return only as the result of
        // the last check.
        String ret = null;
        // 检查必输项
        ret = checkMustInput(waybillImport);
        // A blank result means the step passed, so the order of steps decides which single message
        // the user sees. For example, a row with no waybill number reports the required-field
        // message and never the scan-rule message.
        if (!StringUtils.isBlank(ret)) {
            return ret;
        }

        // 检查扫描规则
        ret = checkScanRule(waybillImport);
        if (!StringUtils.isBlank(ret)) {
            return ret;
        }

        // 检查数字字段
        ret = checkNumber(waybillImport);
        if (!StringUtils.isBlank(ret)) {
            return ret;
        }

        // 检查日期格式
        ret = checkDate(waybillImport);
        if (!StringUtils.isBlank(ret)) {
            return ret;
        }

        // 检查布尔字段
        ret = checkBoolean(waybillImport);
        if (!StringUtils.isBlank(ret)) {
            return ret;
        }

        // 检查行政区划编码
        ret = checkDistrictCode(waybillImport);
        if (!StringUtils.isBlank(ret)) {
            return ret;
        }


        // 检查时效、快件类型和结算方式代码
        ret = checkScanNumberType(waybillImport);
        if (!StringUtils.isBlank(ret)) {
            return ret;
        }


        // 检查代收和到付金额
        ret = checkArriveAndAgencyFee(waybillImport);
        if (!StringUtils.isBlank(ret)) {
            return ret;
        }

        // 检查到付代收权限
        ret = checkArriveAndAgencyPriv(waybillImport);
        if (!StringUtils.isBlank(ret)) {
            return ret;
        }

        // Reached only when every step returned blank, so this returns checkArriveAndAgencyPriv's
        // null.
        return ret;
    }

    /**
     * 检查时效、快件类型和结算方式代码
     *
     * @param abi
     * @return
     */
    private static String checkScanNumberType(WaybillImport abi) {
        // Each code is optional and is checked only when present; it is trimmed, then resolved to
        // a name through BatchUtils, and a blank name means the code is unknown. The express type
        // is always checked, because checkMustInput already requires it.
        if (!StringUtils.isBlank(abi.getEffectiveTypeCode())) {
            if (StringUtils.isBlank(BatchUtils.getEffectiveTypeName(StringUtils.trimToEmpty(abi.getEffectiveTypeCode())))) {
                return "时效代码无效";
            }
        }
        if (!StringUtils.isBlank(abi.getExpressContentCode())) {
            //快件类型
            if (StringUtils.isBlank(BatchUtils.getExpressContentNameByCode(StringUtils.trimToEmpty(abi.getExpressContentCode())))) {
                return "快件类型代码无效";
            }
        }
        // 检查结算方式
        if (!StringUtils.isBlank(abi.getPayType())) {
            // Settlement codes are resolved against the "SETTLEMENT_TYPE" dictionary rather than a
            // dedicated lookup.
            if (StringUtils.isBlank(BatchUtils.getDictName("SETTLEMENT_TYPE", StringUtils.trimToEmpty(abi.getPayType())))) {
                return "结算方式代码无效";
            }
        }

        return null;
    }

    /**
     * Checks the six address codes in turn, sender before receiver and province, city, then town,
     * and returns on the first code whose district name is blank. Codes are passed untrimmed, and
     * each code is checked only for existence, not for belonging to the level above it.
     */
    private static String checkDistrictCode(WaybillImport abi) {
        if (!StringUtils.isBlank(abi.getSenderProv())) {
            // 检查行政区划
            String value = BatchUtils.getDistrictName(abi.getSenderProv());
            if (StringUtils.isBlank(value)) {
                return "寄件人地址省编码无效";
            }
        }
        if (!StringUtils.isBlank(abi.getSenderCity())) {
            String value = BatchUtils.getDistrictName(abi.getSenderCity());
            if (StringUtils.isBlank(value)) {
                return "寄件地址市县编码无效";
            }
        }
        if (!StringUtils.isBlank(abi.getSenderTown())) {
            String value = BatchUtils.getDistrictName(abi.getSenderTown());
            if (StringUtils.isBlank(value)) {
                return "寄件地址区镇编码无效";
            }
        }

        if (!StringUtils.isBlank(abi.getReceiverProv())) {
            // 检查行政区划
            String value = BatchUtils.getDistrictName(abi.getReceiverProv());
            if (StringUtils.isBlank(value)) {
                return "收件人地址省份编码无效";
            }
        }
        if (!StringUtils.isBlank(abi.getReceiverCity())) {
            String value = BatchUtils.getDistrictName(abi.getReceiverCity());
            if (StringUtils.isBlank(value)) {
                return "收件人地址市县编码无效";
            }
        }
        if (!StringUtils.isBlank(abi.getReceiverTown())) {
            String value = BatchUtils.getDistrictName(abi.getReceiverTown());
            if (StringUtils.isBlank(value)) {
                return "收件人地址区镇编码无效";
            }
        }


        return null;
    }


    /**
     * 检查必输项
     *
     * @param waybillImport
     * @return
     */
    private static String checkMustInput(WaybillImport waybillImport) {
        // Fields are checked one at a time, so a row missing several fields reports only the
        // first, in this order.
        if (StringUtils.isBlank(waybillImport.getWaybillNo())) {
            return "运单号码不为能空";
        }
        if (StringUtils.isBlank(waybillImport.getTakingEmpCode())) {
            return "收件员编码不为能空";
        }
        if (StringUtils.isBlank(waybillImport.getDesOrgCode())) {
            return "目的网点不为能空";
        }

        if (StringUtils.isBlank(waybillImport.getExpressContentCode())) {
            return "快件类型不为能空";
        }

        if (StringUtils.isBlank(waybillImport.getSenderName())) {
            return "寄件人姓名不为能空";
        }
        // At least one contact number is needed. For example, a blank mobile with a non-blank tel
        // passes, and both blank fails.
        if (StringUtils.isBlank(waybillImport.getSenderMobilePhone()) && StringUtils.isBlank(waybillImport.getSenderTel())) {
            return "寄件人手机号码和电话必输入一个";
        }
        // The receiver follows the same name-then-phone rule as the sender above.
        if (StringUtils.isBlank(waybillImport.getReceiverName())) {
            return "收件人姓名不为能空";
        }
        if (StringUtils.isBlank(waybillImport.getReceiverMobilePhone()) && StringUtils.isBlank(waybillImport.getReceiverTel())) {
            return "收件人手机号码和电话必输入一个";
        }
        return null;
    }

    /**
     * 校验代收和代付到付
     *
     * @param waybillImport
     * @return
     */
    private static String checkArriveAndAgencyPriv(WaybillImport waybillImport) {
        // The whole permission check is skipped unless at least one of collection, arrive-pay or
        // air-waybill post-pay is set to yes. checkBoolean has already limited these flags to 是, 否
        // or blank.
        if (!BatchUtils.covertBoolean(waybillImport.getIsAengtPay())
                && !BatchUtils.covertBoolean(waybillImport.getIsArrivePay())
                && !BatchUtils.covertBoolean(waybillImport.getIsAirWaybillPostPay())) {
            return null;
        }
        // The waybill number is classified twice, by the BatchUtils scan service's detail type and
        // by IScanRuleNewService's type. A match on either accepted value is enough to allow
        // collection or arrive-pay.
        String matScanNumberType = BatchUtils.getScanSvc().getScanNumberDeatilType(waybillImport.getWaybillNo());
        String scanNumberType = BeanHolder.getBean(IScanRuleNewService.class).getScanNumberType(waybillImport.getWaybillNo());

        // The empty branch lets qualifying waybills fall through to the org permission checks.
        if ("10010002".equals(matScanNumberType) || "CODE0027".equals(scanNumberType)) {
            // 只有这两类面单才能选择到付或代收
        } else {
            return "非到付代收面单，不能选择到付代收，请检查";
        }
        // 校验始发和目的网点的代收、到付权限
        OrgInfo destOrgInfo = BatchUtils.getOrginfo().getOrgInfo(waybillImport.getDesOrgCode());
        OrgInfo sourceOrgInfo = BatchUtils.getOrginfo().getOrgInfo(CommonConfig.getInstance().getOpOrgCode());
        // Both orgs and their additional info must exist; otherwise the row is rejected with the
        // missing-finance-info message below.
        if (destOrgInfo != null && sourceOrgInfo != null && destOrgInfo.getOrgAddInfo() != null && sourceOrgInfo.getOrgAddInfo() != null) {
            String destCanAgencyFund = destOrgInfo.getOrgAddInfo().getCanAgencyFund();
            String destCanPostPay = destOrgInfo.getOrgAddInfo().getCanPostPay();
            String sourceCanAgencyFund = sourceOrgInfo.getOrgAddInfo().getCanAgencyFund();
            // 判断三种权限是否有
            if (StringUtils.isBlank(destCanAgencyFund)) {
                destCanAgencyFund = "N";
            }
            if (StringUtils.isBlank(destCanPostPay)) {
                destCanPostPay = "N";
            }
            if (StringUtils.isBlank(sourceCanAgencyFund)) {
                sourceCanAgencyFund = "N";
            }
            // Collection needs both ends. For example, destination "Y" with source "N" yields "N".
            if (StringUtils.equals(destCanAgencyFund, "Y")
                    && StringUtils.equals(sourceCanAgencyFund, "Y")) {
                destCanAgencyFund = "Y";
            } else {
                destCanAgencyFund = "N";
            }
            // 始发网点所属区域不在这几个城市/省份编码内时，没有代收权限
            if (!StringUtils.isBlank(sourceOrgInfo.getDistrictId())) {
                District sourceDistrict = BatchUtils.getDistrictSvc().getDistrictInfo(sourceOrgInfo.getDistrictId());
                if (sourceDistrict != null) {
                    String sourceCity = null;
                    String sourceProvince = null;
                    if (sourceDistrict.getLevel() == 2) {
                        sourceProvince = sourceDistrict.getCode();
                    } else if (sourceDistrict.getLevel() == 3) {
                        sourceCity = sourceDistrict.getCode();
                    } else if (sourceDistrict.getLevel() == 4) {
                        sourceCity = sourceDistrict.getParentCode();
                        // 继续搜索出省份
                        District parentDistrict = BatchUtils.getDistrictSvc().getDistrictInfo(sourceDistrict.getParentId());
                        sourceProvince = parentDistrict.getParentCode();
                    }
                    if (StringUtils.equals(sourceCity, "110000")
                            || StringUtils.equals(sourceCity, "310000")
                            || StringUtils.equals(sourceCity, "440100")
                            || StringUtils.equals(sourceProvince, "010")
                            || StringUtils.equals(sourceProvince, "021")) {
                        // Assigning "Y" to a value that is already "Y" leaves it unchanged, so the
                        // effect of this branch is only to keep the earlier result.
                        if (StringUtils.equals(destCanAgencyFund, "Y")) {
                            destCanAgencyFund = "Y";
                        }
                    } else {
                        destCanAgencyFund = "N";
                    }
                }
            } else {
                destCanAgencyFund = "N";
            }

            // Permission failures are reported after all three flags are settled: collection
            // first, then arrive-pay.
            if (BatchUtils.covertBoolean(waybillImport.getIsAengtPay())
                    && StringUtils.equals(destCanAgencyFund, "N")) {
                return "无代收权限，不能选择代收,请检查";
            }
            // Arrive-pay and air-waybill post-pay share the destination post-pay flag, so either
            // choice is rejected when it is "N".
            if (BatchUtils.covertBoolean(waybillImport.getIsArrivePay()) || BatchUtils.covertBoolean(waybillImport.getIsAirWaybillPostPay())) {
                // 判断到付权限
                if (StringUtils.equals(destCanPostPay, "N")) {
                    return "目的网点无到付权限，不能选择到付或者民航到付,请检查";
                }
            }
        } else {
            return "无始发和目的网点的财务信息，不能做到付代收";
        }

        return null;
    }

    /**
     * 判断是否为合法的数字
     *
     * @return
     */
    private static boolean pandun(String str) {

        // Returns true only when the string is non-blank and Double.parseDouble accepts it. For
        // example, "12.5" and "1e3" give true, and "abc" gives false.
        if (StringUtils.isBlank(str)) {
            return false;
        }

        if ("".equals(str.trim())) {
            //再一次判断
            return false;
        }
        boolean ret = true;
        try {
            Double.parseDouble(str);
            ret = true;
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    /**
     * 校验代收和代付到付的金额
     *
     * @param waybillImport
     * @return
     */
    private static String checkArriveAndAgencyFee(WaybillImport waybillImport) {

        // 代收的金额
        // 这里也要判断是不是数字

        if ((!StringUtils.isBlank(waybillImport.getAgencyPaymentAmt())) && (!pandun(waybillImport.getAgencyPaymentAmt()))) {
            // This format guard runs before the branches below, which call Double.parseDouble on
            // the same amount.
            return "输入代收金额格式错误";
        }
        // Three mutually exclusive collection cases. First, flag 是 with an amount that is blank or
        // accepted by ExpCommonUtils.isDoubleNull: the amount is missing. Second, blank flag with
        // an amount isDoubleNull rejects: the flag is missing. Third, flag 否 with such an amount:
        // the amount is invalid. For example, flag 是 with a blank amount returns the first
        // message.
        if (!StringUtils.isBlank(waybillImport.getIsAengtPay()) && BatchUtils.covertBoolean(waybillImport.getIsAengtPay())
                && (StringUtils.isBlank(waybillImport.getAgencyPaymentAmt()) || ExpCommonUtils.isDoubleNull(Double.parseDouble(waybillImport.getAgencyPaymentAmt())))) {
            return "选择了代收，必须输入代收金额";
        } else if (StringUtils.isBlank(waybillImport.getIsAengtPay()) && !StringUtils.isBlank(waybillImport.getAgencyPaymentAmt()) && (StringUtils.isBlank(waybillImport.getAgencyPaymentAmt()) || !ExpCommonUtils.isDoubleNull(Double.parseDouble(waybillImport.getAgencyPaymentAmt())))) {
            return "输入代收金额,必须选择是代收";
        } else if (!StringUtils.isBlank(waybillImport.getIsAengtPay()) && !BatchUtils.covertBoolean(waybillImport.getIsAengtPay()) && (!StringUtils.isBlank(waybillImport.getAgencyPaymentAmt()) && !ExpCommonUtils.isDoubleNull(Double.parseDouble(waybillImport.getAgencyPaymentAmt())))) {
            return "代收选择为否，输入代收金额无效";
        }

        //到付的金额
        // 这里也要判断是不是数字
        if ((!StringUtils.isBlank(waybillImport.getArrivedPayServiceAmt())) && (!pandun(waybillImport.getArrivedPayServiceAmt()))) {
            return "输入到付金额格式错误";
        }

        // Arrive-pay and air-waybill post-pay both draw on ArrivedPayServiceAmt, so each selected
        // flag demands that one field.
        if (!StringUtils.isBlank(waybillImport.getIsArrivePay())) {
            if (BatchUtils.covertBoolean(waybillImport.getIsArrivePay())
                    && (StringUtils.isBlank(waybillImport.getArrivedPayServiceAmt()) || ExpCommonUtils.isDoubleNull(Double.parseDouble(waybillImport.getArrivedPayServiceAmt())))) {
                return "选择了到付，必须输入到付金额";
            }
        }
        if (!StringUtils.isBlank(waybillImport.getIsAirWaybillPostPay())) {
            if (BatchUtils.covertBoolean(waybillImport.getIsAirWaybillPostPay())
                    && (StringUtils.isBlank(waybillImport.getArrivedPayServiceAmt()) || ExpCommonUtils.isDoubleNull(Double.parseDouble(waybillImport.getArrivedPayServiceAmt())))) {
                return "选择了民航到付，必须输入到付金额";
            }
        }

        // A blank flag is treated like 否 here: an entered arrive amount with neither arrive flag
        // set to 是 is rejected.
        if (StringUtils.isBlank(waybillImport.getIsArrivePay()) || !BatchUtils.covertBoolean(waybillImport.getIsArrivePay())) {
            if (StringUtils.isBlank(waybillImport.getIsAirWaybillPostPay()) || !BatchUtils.covertBoolean(waybillImport.getIsAirWaybillPostPay())) {
                if (!StringUtils.isBlank(waybillImport.getArrivedPayServiceAmt()) && !ExpCommonUtils.isDoubleNull(Double.parseDouble(waybillImport.getArrivedPayServiceAmt()))) {
                    return "输入到付金额,必须选择是到付或者是民航到付";
                }

            }
        }

        return null;
    }

    /**
     * 运单扫描规则校验
     * 类型不是 CODE0001 或 CODE0027 的为无效运单号码
     *
     * @param waybillImport
     * @return
     */
    private static String checkScanRule(WaybillImport waybillImport) {
        // This guard makes the check independent of checkMustInput having run first.
        if (StringUtils.isBlank(waybillImport.getWaybillNo())) {
            return "运单号码必须输入";
        }
        String scanRule = null;
        // Any Throwable from the scan service lookup becomes an illegal-barcode message instead of
        // propagating to validate's caller.
        try {
            scanRule = BatchUtils.getScanSvc().getScanNumberType(waybillImport.getWaybillNo());
        } catch (Throwable e) {
            return "非法的运单条码";
        }
        // Only the two listed types are accepted, and a null type from the service is rejected
        // too.
        if (!"CODE0001".equals(scanRule) && !"CODE0027".equals(scanRule)) {
            return "无效运单号码";
        }
        return null;
    }

    /**
     * 检查exl为数字的项目
     *
     * @return
     */
    private static String checkNumber(WaybillImport waybilli) {
        // Accepts unsigned integers or decimals with at most two fractional digits, trailing dot
        // allowed. For example, "12", "12.5", "12." and "12.50" match, while "-1", "1.234", ".5"
        // and " 12" do not. The pattern is recompiled on every call.
        java.util.regex.Pattern p = java.util.regex.Pattern.compile("(^[0-9]+$|^[0-9]+\\.[0-9]{0,2}$)|(^[0-9]+$|^[0-9]$)", java.util.regex.Pattern.CASE_INSENSITIVE);
        if (!StringUtils.isBlank(waybilli.getPkgHeight())
                && !p.matcher(waybilli.getPkgHeight()).matches()) {
            return "高不是数字，请输入数字";
        }
        if (!StringUtils.isBlank(waybilli.getPkgWidth())
                && !p.matcher(waybilli.getPkgWidth()).matches()) {
            return "宽不是数字，请输入数字";
        }
        if (!StringUtils.isBlank(waybilli.getPkgLength())
                && !p.matcher(waybilli.getPkgLength()).matches()) {
            return "长不是数字，请输入数字";
        }
        if (!StringUtils.isBlank(waybilli.getInputWeight())
                && !p.matcher(waybilli.getInputWeight()).matches()) {
            return "重量不是数字，请输入数字";
        }
        if (!StringUtils.isBlank(waybilli.getProtectServiceAmt())
                && !p.matcher(waybilli.getProtectServiceAmt()).matches()) {
            return "保价金额不是数字，请输入数字";
        }
        if (!StringUtils.isBlank(waybilli.getAgencyPaymentAmt())
                && !p.matcher(waybilli.getAgencyPaymentAmt()).matches()) {
            return "代收金额不是数字，请输入数字";
        }
        if (!StringUtils.isBlank(waybilli.getArrivedPayServiceAmt())
                && !p.matcher(waybilli.getArrivedPayServiceAmt()).matches()) {
            return "到付金额不是数字，请输入数字";
        }
        if (!StringUtils.isBlank(waybilli.getTransAmt())
                && !p.matcher(waybilli.getTransAmt()).matches()) {
            return "运费不是数字，请输入数字";
        }
        // Goods quantity uses the same pattern, so a value such as "2.5" passes here.
        if (!StringUtils.isBlank(waybilli.getGoodsNumber())
                && !p.matcher(waybilli.getGoodsNumber()).matches()) {
            return "托寄物数量不是数字，请输入数字";
        }
        return null;
    }

    /**
     * 检查日期格式
     *
     * @param waybillImport
     * @return
     */
    private static String checkDate(WaybillImport waybillImport) {
        // Matches a year of four digits starting with 2, a month 1 to 12 and a day 1 to 31, each
        // with an optional leading zero, separated by hyphens. Only the shape and these ranges are
        // checked.
        java.util.regex.Pattern p = java.util.regex.Pattern.compile("(^2[0-9]{3}-((0[1-9])|([1-9])|(1[0-2]))-((0[1-9])|([1-9])|([1-2][0-9])|(3[0-1]))$)", java.util.regex.Pattern.CASE_INSENSITIVE);
        // Only the send time is checked, and a blank value passes.
        if (!StringUtils.isBlank(waybillImport.getSendTime())) {
            if (!p.matcher(waybillImport.getSendTime()).matches()) {
                return "日期格式错误，请输入xxxx-xx-xx格式";
            }else{
                return null;
            }
        }else {
            return null;
        }

    }

    /**
     * 检查布尔字段
     *
     * @param waybillImport
     * @return
     */
    private static String checkBoolean(WaybillImport waybillImport) {
        // Each flag is optional; when present it must be exactly 是 or 否 with no trimming, so a
        // value with surrounding spaces fails. Because this runs before the amount and permission
        // checks, BatchUtils.covertBoolean there sees only these values or blank.
        if (!StringUtils.isBlank(waybillImport.getSmsFlag())) {
            if (!StringUtils.equals(waybillImport.getSmsFlag(), "是")
                    && !StringUtils.equals(waybillImport.getSmsFlag(), "否")) {
                return "是否短信回复输入不正确，请填入是或者否";
            }
        }
        if (!StringUtils.isBlank(waybillImport.getIsAengtPay())) {
            if (!StringUtils.equals(waybillImport.getIsAengtPay(), "是")
                    && !StringUtils.equals(waybillImport.getIsAengtPay(), "否")) {
                return "是否代收输入不正确，请填入是或者否";
            }
        }
        if (!StringUtils.isBlank(waybillImport.getIsArrivePay())) {
            if (!StringUtils.equals(waybillImport.getIsArrivePay(), "是")
                    && !StringUtils.equals(waybillImport.getIsArrivePay(), "否")) {
                return "是否到付输入不正确，请填入是或者否";
            }
        }
        // Air-waybill post-pay is the last flag checked; reaching the return below means every
        // present flag is 是 or 否.
        if (!StringUtils.isBlank(waybillImport.getIsAirWaybillPostPay())) {
            if (!StringUtils.equals(waybillImport.getIsAirWaybillPostPay(), "是")
                    && !StringUtils.equals(waybillImport.getIsAirWaybillPostPay(), "否")) {
                return "是否民航到付输入不正确，请填入是或者否";
            }
        }
        return null;

    }


}
