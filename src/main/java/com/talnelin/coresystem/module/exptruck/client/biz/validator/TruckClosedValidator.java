/*
 * Checks a truck-closing scan before it is saved. run first lets the base validator run, then
 * fetches the same key's record under op code 130. That record's extend1/extend2 fill in or, after
 * a prompt, replace the line number and frequency. Input checks follow, and NEW records also get
 * the prior-scan and duplicate checks. Closing is refused when the line starts at the current
 * operating organization and the fetched record's package count is zero or less. A blank next
 * organization is copied from the fetched record. checkLineNextOrg separately checks where the
 * next organization sits on the line's route list.
 */
package com.talnelin.coresystem.module.exptruck.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.OrganizeInfoDialog;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckClosedItem;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 封车扫描校验器
 */
public class TruckClosedValidator extends BaseExpValidator
{
    /**
     * Steps run in a fixed order: line and frequency are settled first because checkItemInput and
     * the line lookup below read them. Any ExpException thrown stops the scan at that step.
     */
    @Override
    public void run(ExpBaseAux item) throws ExpException
    {
        // The base checks run before the null guard, so a null item still reaches them before this
        // method returns.
        super.run(item);

        // With no item there is nothing to cast or read, and getKey below would fail.
        if (item == null)
        {
            return;
        }

        // 封车item
        ExpTruckClosedItem expTruckClosedItem = (ExpTruckClosedItem) item;

        ExpCommonUtils.getSystemTime("封车查询上车记录，带上车线路");
        // 取出封车对应的上车扫描信息
        ExpWayBillCheckItem truckLoadingItem = this.getTruckLoadingItem(expTruckClosedItem.getKey());
        // If either field is blank, both are overwritten from the fetched record when it has
        // either extend value. For example, line "L1" with a blank frequency and extend1 "L2",
        // extend2 "F1" ends as line L2, frequency F1. The entered line is replaced too, and a
        // blank extend1 can blank it.
        if (StringUtils.isBlank(expTruckClosedItem.getLineNo()) || StringUtils.isBlank(expTruckClosedItem.getFrequencyId()))
        {
            if (null != truckLoadingItem && (StringUtils.isNotBlank(truckLoadingItem.getExtend1()) || StringUtils.isNotBlank(truckLoadingItem.getExtend2())))
            {
                // 前台封车未输入线路、频次信息，使用上车扫描的线路、频次
                expTruckClosedItem.setLineNo(truckLoadingItem.getExtend1());
                expTruckClosedItem.setFrequencyId(truckLoadingItem.getExtend2());
            }
        }
        else if (truckLoadingItem != null && StringUtils.isNotBlank(truckLoadingItem.getExtend1()) && !truckLoadingItem.getExtend1().equals(expTruckClosedItem.getLineNo()))
        {
            // Runs only when both fields were entered and the entered line differs from a
            // non-blank extend1. A result of 0 takes the fetched values, but only when extend2 is
            // non-blank; otherwise the entered line stays.
            int rlt = this.showMsgForTruck("300", null, "与上车线路不符", null, "提示", isComeFormPDA(item));
            if (rlt == 0)
            {
                // 以要封车的取上车扫描的线路、频次
                if (StringUtils.isNotBlank(truckLoadingItem.getExtend2()))
                {
                    expTruckClosedItem.setLineNo(truckLoadingItem.getExtend1());
                    expTruckClosedItem.setFrequencyId(truckLoadingItem.getExtend2());
                }
            }
        }
        ExpCommonUtils.getSystemTime("封车查询上车记录，带上车线路");

        /* 校验必输入完整性 */
        ExpCommonUtils.getSystemTime("检查必须输入项目");

        // Both branches run checkItemInput, so line, plate, label and seal input are always
        // validated. The plate-format check applies only to input not flagged as coming from a
        // PDA. The else-if condition is always true when it is reached.
        if (!isComeFormPDA(item))
        {
            this.checkItemInput(expTruckClosedItem);
            // checkItemInput has already rejected a blank plate, so checkVehiclePlateNo gets a
            // non-blank value here.
            this.checkVehiclePlateNo(expTruckClosedItem.getVehiclePlateNo());
        }
        else if (isComeFormPDA(item))
        {
            this.checkItemInput(expTruckClosedItem);
        }

        ExpCommonUtils.getSystemTime("检查必须输入项目结束");

        /* 检查是否有上车操作 */
        if ("NEW".equals(expTruckClosedItem.getExpOpRecord().getAuxOpCode()))
        {
            ExpCommonUtils.getSystemTime("封车检查是否有上车操作");
            // Passing whether a record was found lets isTruckLoading skip its own query when one
            // already exists.
            isTruckLoading(expTruckClosedItem, truckLoadingItem != null);
            ExpCommonUtils.getSystemTime("封车检查是否有上车操作结束");

            ExpCommonUtils.getSystemTime("重复插入检查");
            /** 重复插入检查 */
            this.isReInsert(expTruckClosedItem);
            // Runs only for NEW records, so an UPDATE of an existing closing is not rejected as a
            // repeat.
            ExpCommonUtils.getSystemTime("重复插入检查结束");
        }

        /** 车内件数检查 */
        ExpCommonUtils.getSystemTime("非始发节点进行车内件数检查");
        // The cached array is expected to hold four entries: transport type, start org, end org
        // and line property. Index 1, the start org, is the only one read below.
        String[] lineInfo = super.getLineSvc().getLineInfoFromCache(expTruckClosedItem.getLineNo());
        if (lineInfo == null || lineInfo.length != 4)
        {
            long start_line = System.currentTimeMillis();
            logger.debug("Line check , get the wrong value，查询DB4,当前时间：" + System.currentTimeMillis() + "线路NO：" + expTruckClosedItem.getLineNo());
            // On a cache miss the line is loaded from the service and only the first three slots
            // are filled. This is enough here because only the start org is used.
            Line line = this.getLineSvc().getLine(expTruckClosedItem.getLineNo());
            lineInfo = new String[4];
            lineInfo[0] = line.getTransType();
            lineInfo[1] = line.getStartOrgCode();
            lineInfo[2] = line.getEndOrgCode();
            long end_line = System.currentTimeMillis();
            logger.debug("Line check , get the wrong value，查询DB4结束，********************************************************耗时：" + (end_line - start_line));
            CommonUtils.gcObject(new Object[] { line, start_line, end_line });
        }
        else
        {
            logger.debug("Line check , get the right value");
        }
        ExpCommonUtils.getSystemTime("始发节点进行车内件数检查开始");
        // 始发节点上车件数为0时不允许封车
        if (StringUtils.equals(lineInfo[1], CommonConfig.getInstance().getOpOrgCode()) && truckLoadingItem != null && truckLoadingItem.getPkgQty().intValue() <= 0)
        {
            CommonUtils.gcObject(new Object[] { truckLoadingItem });
            // For example, a line whose start org equals the current operating org and a fetched
            // record with pkgQty 0 is rejected with code 901. At other organizations the count is
            // not checked.
            throw new ExpException("901", "", "空车，无法操作封车扫描");
        }
        ExpCommonUtils.getSystemTime("始发节点进行车内件数检查结束");

        ExpCommonUtils.getSystemTime("封车取上车的下一网点");
        // An entered next organization is kept. Only a blank one is filled, and only when a
        // fetched record exists.
        if (StringUtils.isBlank(expTruckClosedItem.getNextOrgCode()) && truckLoadingItem != null)
        {
            if (StringUtils.isNotBlank(truckLoadingItem.getNextOrgCode()))
            {
                // 前台封车未输入下一封车网点，取上车扫描时的下一网点
                expTruckClosedItem.setNextOrgCode(truckLoadingItem.getNextOrgCode());
            }
            else
            {
                logger.debug("该车签号做上车扫描时未指定下一网点");
            }
        }
        ExpCommonUtils.getSystemTime("封车取上车的下一网点结束");

        CommonUtils.gcObject(new Object[] { truckLoadingItem });
    }

    /**
     * 校验车辆条码
     * 
     * @param vehiclePlateNo
     *            车辆条码
     * @throws ExpException
     *             表示中文信息的异常
     */
    private void checkVehiclePlateNo(String vehiclePlateNo) throws ExpException
    {
        // A leading "*" is dropped before validation. For example, "*CP12345678" becomes
        // "CP12345678" and passes. "*" alone becomes empty and is reported as missing, and
        // "CP1234567" (seven digits) fails the pattern.
        if (vehiclePlateNo.startsWith("*"))
        {
            vehiclePlateNo = vehiclePlateNo.substring(1);
        }
        String regex = "^CP[0-9]{8}$";
        if (StringUtils.isEmpty(vehiclePlateNo))
        {
            throw new ExpException("901", null, "车辆条码不能为空");
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(vehiclePlateNo);
        if (!matcher.matches())
        {
            throw new ExpException("901", null, "车辆条码不合法");
        }
    }

    public static void main(String[] args)
    {
        // Standalone regex demo. matches() requires the whole input to match, so "CP123cp" prints
        // false.
        String regex = "^(CP|cp)[0-9]{3}$";
        String input = "CP123cp";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        System.out.println(matcher.matches());
    }

    /**
     * 校验铅封号
     * 
     * @param item
     *            封车扫描项目
     * @throws ExpException
     *             表示中文信息的异常
     */
    private void checkSealNumber(ExpTruckClosedItem item) throws ExpException
    {
        String backGateSealNo = item.getBackGateSealNo();// 后门铅封号
        String midGateSealNo = item.getMidGateSealNo();// 中门铅封号
        // Back and mid seal numbers are both looked up among records under op code 140.
        int opCode = 140;
        ExpWayBillCheckItem checkItem = getWayBillCheckItemDao().selectBySealId(backGateSealNo, opCode);// 相同节点的重复铅封
        ExpWayBillCheckItem midCheckItem = getWayBillCheckItemDao().selectBySealId(midGateSealNo, opCode);// 相同节点的重复铅封
        // The mid-gate seal is examined only when the back-gate branch is not taken. A duplicated
        // back seal is therefore the only one reported when both match.
        if (StringUtils.isNotEmpty(backGateSealNo) && checkItem != null)
        {// 后门铅封号重复
            // For UPDATE, a match is a duplicate only when it belongs to another key, so re-saving
            // the same closing passes. For NEW, any match is a duplicate.
            if ("UPDATE".equals(item.getExpOpRecord().getAuxOpCode()) && !StringUtils.equals(checkItem.getWaybillno(), item.getKey()))
            {
                throw new ExpException("231", null, "后门铅封号重复");
            }
            else if ("NEW".equals(item.getExpOpRecord().getAuxOpCode()))
            {
                throw new ExpException("231", null, "后门铅封号重复");
            }
        }
        else if (StringUtils.isNotEmpty(midGateSealNo) && midCheckItem != null)
        {// 中门铅封号重复
            if ("UPDATE".equals(item.getExpOpRecord().getAuxOpCode()) && !StringUtils.equals(midCheckItem.getWaybillno(), item.getKey()))
            {
                throw new ExpException("231", null, "中门铅封号重复");
            }
            else if ("NEW".equals(item.getExpOpRecord().getAuxOpCode()))
            {
                throw new ExpException("231", null, "中门铅封号重复");
            }
        }
    }

    /**
     * 重复插入检查
     * 
     * @param item
     *            封车扫描项目
     * @throws ExpException
     *             表示中文信息的异常
     */
    protected void isReInsert(ExpTruckClosedItem item) throws ExpException
    {
        // The lookup uses the record's own op code with the item key, so a second closing under
        // the same key is rejected with code 101.
        if (this.isExistInSQlServer(item.getKey(), item.getExpOpRecord().getOpCode().intValue()))
        {
            throw new ExpException("101", null, "重复封车");
        }
    }

    /**
     * 是否有上车操作
     * 
     * @param item
     *            封车扫描项目
     * @param isTruckLoading
     *            为true时不做检查
     * @throws ExpException
     *             表示中文信息的异常
     */
    protected void isTruckLoading(ExpTruckClosedItem item, boolean isTruckLoading) throws ExpException
    {
        // true means a prior record was already found in run, so no further query is needed.
        if (isTruckLoading)
        {
            return;
        }
        else
        {
            // 上下车判断
            if (CommonConfig.getInstance().shouldPreviousNextCmp())
            {
                // The lookup under op code 160 happens only when the configuration asks for
                // previous/next comparison. With that setting off, a missing prior scan is
                // allowed.
                if (!isExistInSQlServer(item.getKey(), 160))
                {
                    throw new ExpException("106", null, "未进行上车扫描");
                }
            }
        }

    }

    /**
     * 校验录入
     * 
     * @param item
     *            封车扫描项目
     * @return 校验结果【true/false】
     * @throws ExpException
     *             表示中文信息的异常
     */
    private boolean checkItemInput(ExpTruckClosedItem item) throws ExpException
    {
        ExpException ex = null;
        // On a cache miss with no line found, lineInfo holds four nulls. The frequency and
        // back-seal requirements then do not apply, and the line-existence check below raises
        // error 933.
        String[] lineInfo = super.getLineSvc().getLineInfoFromCache(item.getLineNo());
        if (lineInfo == null || lineInfo.length != 4) // check the line info from cache , if is wrong , then get from DB4
        {
            long start_line = System.currentTimeMillis();
            logger.debug("Line check , get the wrong value，查询DB4,当前时间：" + System.currentTimeMillis() + "线路NO：" + item.getLineNo());
            Line line = this.getLineSvc().getLine(item.getLineNo());
            lineInfo = new String[4];
            // 线路不存在时由下方校验报错
            if (line != null)
            {
                lineInfo[0] = line.getTransType();
                lineInfo[1] = line.getStartOrgCode();
                lineInfo[2] = line.getEndOrgCode();
                lineInfo[3] = line.getLineProperty();
            }
            long end_line = System.currentTimeMillis();
            logger.debug("Line check , get the wrong value，查询DB4结束，********************************************************耗时：" + (end_line - start_line));
            CommonUtils.gcObject(new Object[] { line, start_line, end_line });
        }
        else
        {
            logger.debug("Line check , get the right value");
        }
        // 校验线路
        if (StringUtils.isBlank(item.getLineNo()))
        {
            // The line checks stop at the first failure, in this order: blank, then format code
            // CODE0021, then existence through ILineService.
            throw new ExpException("901", "线路", "请输入线路");
        }
        else if (!checkNumberType(item.getLineNo(), "CODE0021"))
        {
            throw new ExpException("902", "线路", "线路条码不合法");
        }
        else if (BeanHolder.getBean(ILineService.class).getLine(item.getLineNo()) == null)
        {
            throw new ExpException("933", "线路", "线路不存在");
        }
        // 校验频次
        if (StringUtils.isBlank(item.getFrequencyId()) && StringUtils.equals(lineInfo[0], "MOT"))
        {
            // Frequency is mandatory only when the line's transport type (index 0) is "MOT".
            throw new ExpException("901", "频次", "请输入频次");
        }
        // 检查车牌号
        if (StringUtils.isBlank(item.getVehiclePlateNo()))
        {
            throw new ExpException("901", "车辆条形码", "请输入车辆条形码");
        }

        // 检查车签号码
        String truckLbl = item.getItemNumber();
        if (StringUtils.isBlank(truckLbl))
        {
            throw new ExpException("901", "车签号码", "请输入车签号");
        }

        else if (!checkNumberType(item.getItemNumber(), "CODE0004"))
        {
            throw new ExpException("902", "车签号码", "车签号码不合法");

        }

        // 如果后门铅封号没输入，且线路属于必录铅封号，则抛出异常
        if (StringUtils.isBlank(item.getBackGateSealNo()))
        {
            // Line property "A" (index 3) makes the back-gate seal mandatory. The exception also
            // carries a message key and a label parameter.
            if (StringUtils.equals(lineInfo[3], "A"))
            {
                ex = new ExpException("901", "后门铅封号", "请输入后门铅封号");
                ex.setMesageNo("err.necessary");
                ex.getParams().add("label.backgate.sealno");
                CommonUtils.gcObject(lineInfo);
                throw ex;
            }
            CommonUtils.gcObject(lineInfo);
        }

        // Seal numbers are optional otherwise, but any seal given must pass format code CODE0020.
        if (!StringUtils.isBlank(item.getBackGateSealNo()) && !checkNumberType(item.getBackGateSealNo(), "CODE0020"))
        {
            throw new ExpException("902", "后门铅封号", "后门铅封号不合法");
        }
        if (!StringUtils.isBlank(item.getMidGateSealNo()) && !checkNumberType(item.getMidGateSealNo(), "CODE0020"))
        {
            throw new ExpException("902", "中门铅封号", "中门铅封号不合法");
        }
        // Identical seals are rejected only when the back seal is non-blank. Two blank seals pass.
        if (!StringUtils.isBlank(item.getBackGateSealNo()) && StringUtils.equals(item.getBackGateSealNo(), item.getMidGateSealNo()))
        {
            throw new ExpException("902", "铅封号", "中门铅封号和后门铅封号不能相同");
        }
        // Both seals are also screened with ExpCommonUtils.checkEnoughChart, and a failure is
        // reported as containing full-width characters.
        if (!StringUtils.isBlank(item.getBackGateSealNo()) && !ExpCommonUtils.checkEnoughChart(item.getBackGateSealNo()))
        {
            throw new ExpException("902", "后门铅封号", "后门铅封号不能包含全角字符");
        }
        if (!StringUtils.isBlank(item.getMidGateSealNo()) && !ExpCommonUtils.checkEnoughChart(item.getMidGateSealNo()))
        {
            throw new ExpException("902", "中门铅封号", "中门铅封号不能包含全角字符");
        }
        // Every failure throws, so the result is always true; run ignores it.
        return true;
    }

    /**
     * 获取上车扫描
     * 
     * @param waybillNo
     *            扫描单号
     * @return ExpWayBillCheckItem 扫描项目
     * @throws ExpException
     *             异常
     */
    private ExpWayBillCheckItem getTruckLoadingItem(String waybillNo) throws ExpException
    {
        // Returns the record stored under op code 130 for this key, or whatever
        // getItemFormSQLServer gives when none exists. run treats null as not found.
        return this.getItemFormSQLServer(waybillNo, 130);
    }

    /**
     * 封车取上车的下一网点检查
     * 
     * @param item
     *            封车扫描项目
     * @param line
     *            线路对象
     * @throws ExpException
     *             异常
     */
    public void checkLineNextOrg(ExpTruckClosedItem item, Line line) throws ExpException
    {
        // -1 marks a next organization that was not found on the route list. The current index
        // defaults to 0 when the operating org is absent.
        int nextOrgIndex = -1; // 封车扫描的【下一网点】在【路由清单】中的序号
        int currentOrgIndex = 0; // 当前网点序号【路由清单】中的序号，初始为0
        // The route list for the item's line is read through OrganizeInfoDialog. The next
        // organization compared below comes from the op record, not from the item.
        List<String> list = OrganizeInfoDialog.getDesOrgList(item.getLineNo(), false);

        // 当前操作网点
        String currentOrgCode = CommonConfig.getInstance().getOpOrgCode();
        // 下一封车网点，排除始发网点
        if (StringUtils.equals(item.getExpOpRecord().getNextOrgCode(), line.getStartOrgCode()))
        {
            // The line's start organization can never be the next stop, whatever the route list
            // contains.
            throw new ExpException("901", "下一网点", "下一网点不能是起始网点");
        }

        if (list != null && list.size() > 0)
        {
            // If a code appears more than once, the last occurrence sets the index. For example,
            // with list [A,B,C] and current B, next A gives 0 < 1 and is rejected. Next C gives 2
            // and next B gives 1, and both pass.
            for (int i = 0; i < list.size(); i++)
            {
                if (StringUtils.equals(item.getExpOpRecord().getNextOrgCode(), list.get(i)))
                {
                    nextOrgIndex = i;
                }
                if (StringUtils.equals(currentOrgCode, list.get(i)))
                {
                    currentOrgIndex = i;
                }
            }
        }

        if (nextOrgIndex == -1)
        {
            // An empty or null route list leaves the index at -1, so every next organization is
            // rejected here.
            throw new ExpException("901", "下一网点", "下一网点不在该线路上");
        }
        if (nextOrgIndex < currentOrgIndex)
        {
            throw new ExpException("901", "下一网点", "下一网点在当前网点之前");
        }
    }
}
