/*
 * Supplies the cell text for a JFace table of delivery sign-off scans. Each row is an
 * ExpWayBillCheckItem scan or a HashMap summary per signing employee. Opcode 740 marks a
 * successful sign-off, and opcode 741 is the one that shows the not-signed code and reason.
 * Several extend fields mean different things depending on the opcode, so each column checks the
 * opcode before reading them. As in the other providers, a counter walks the columns and names
 * come from inherited lookups, with no state of its own.
 */
package com.talnelin.coresystem.module.expquery.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 签收扫描sheet数据列表显示Provider
 * 
 * 
 */
public class LocalSignQueryLabelProvider extends BaseQueryLabelPorvider implements ITableLabelProvider
{
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITableLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    @Override
    public void addListener(ILabelProviderListener listener)
    {

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITableLabelProvider#dispose()
     */
    @Override
    public void dispose()
    {

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
     */
    @Override
    public Image getColumnImage(Object element, int columnIndex)
    {
        // The table never shows images.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
     */
    @Override
    public String getColumnText(Object element, int columnIndex)
    {
        if (element instanceof ExpWayBillCheckItem)
        {
            // Item columns: 0 waybill, 1 status, 2 and 3 signing employee code and name, 4 signer,
            // 5 collected amount, 6 to-pay amount, 7 not-signed code, 8 not-signed reason, 9
            // operation time.
            int cnt = 0;
            ExpWayBillCheckItem item = (ExpWayBillCheckItem) element;

            // 调用业务规则转换数据
            Object signItem = this.executeExpBizConvertDataFromSQLServerMethod(item, item.getOpCode());
            signItem = null;

            if (signItem == null)
            {
                // Any opcode other than 740, including 741, shows the failed status text in column
                // 1.
                if (columnIndex == cnt++) //单号
                    return item.getWaybillno();
                else if (columnIndex == cnt++) //签收状态
                    return item.getOpCode() == 740 ? "签收成功" : "签收失败";
                else if (columnIndex == cnt++) //签收员工编码
                    return item.getExtend1();
                else if (columnIndex == cnt++) //签收员工名称
                    return this.getEmployeeName(item.getExtend1());
                else if (columnIndex == cnt++) //签收人
                {
                    // The signer stored in extend3 is shown only for a successful sign-off. Every
                    // other opcode gives "".
                    if (item.getOpCode() == 740)
                        return item.getExtend3();
                    else
                        return "";
                }
                else if (columnIndex == cnt++) //代收货款
                {
                    // On opcode 740, extend4 holds the collected amount and is parsed and
                    // reformatted through ExpCommonUtils.convertDoubleToString. A value that is
                    // non-blank but not a number makes Double.parseDouble throw
                    // NumberFormatException out of getColumnText.
                    if (item.getOpCode() == 740 && !StringUtils.isBlank(item.getExtend4()))
                        return ExpCommonUtils.convertDoubleToString(Double.parseDouble(item.getExtend4()));
                    else
                        return "";
                }
                else if (columnIndex == cnt++) //到付
                {
                    // Same parsing for the to-pay amount held in extend5 on opcode 740.
                    if (item.getOpCode() == 740 && !StringUtils.isBlank(item.getExtend5()))
                        return ExpCommonUtils.convertDoubleToString(Double.parseDouble(item.getExtend5()));
                    else
                        return "";
                }
                else if (columnIndex == cnt++) //不签代码
                {
                    // extend4 is read again here, but only on opcode 741, where it is shown as the
                    // not-signed code. On 740 the same field feeds the amount column, so one field
                    // never fills both columns.
                    if (item.getOpCode() == 741)
                        return item.getExtend4();
                    else
                        return "";
                }
                else if (columnIndex == cnt++) //不签原因
                {
                    // On opcode 741, the reason code in extend2 is looked up in the
                    // DELIVERY_FAIL_REASON category through getCodeName, with "" as the third
                    // argument.
                    if (item.getOpCode() == 741)
                        return this.getCodeName("DELIVERY_FAIL_REASON", item.getExtend2(), "");
                    else
                        return "";
                }
                else if (columnIndex == cnt++) //操作时间
                    return DateUtils.convert(item.getCreateTime());

            }
            else
            {
                ExpBaseAux aux = (ExpBaseAux) signItem;
                if (columnIndex == cnt++) //单号
                    return String.valueOf(getObjectProperty(aux, "itemNumber"));
                else if (columnIndex == cnt++) //签收状态
                    return item.getOpCode() == 740 ? "签收成功" : "签收失败";
                else if (columnIndex == cnt++) //签收员工编码
                    return String.valueOf(getObjectProperty(aux, "itemEmpCode"));
                else if (columnIndex == cnt++) //签收员工名称
                    return this.getEmployeeName(String.valueOf(getObjectProperty(aux, "itemEmpCode")));
                else if (columnIndex == cnt++) //签收人
                    return String.valueOf(getObjectProperty(aux, "receiverSignoff"));
                else if (columnIndex == cnt++) //代收货款
                {
                    if (!StringUtils.isBlank(String.valueOf(getObjectProperty(aux, "amountCollected"))))
                        return ExpCommonUtils.convertDoubleToString(Double.parseDouble(String.valueOf(getObjectProperty(aux,
                                "amountCollected"))));
                    else
                        return "";
                }
                else if (columnIndex == cnt++) //到付
                {
                    if (!StringUtils.isBlank(String.valueOf(getObjectProperty(aux, "amountAgency"))))
                        return ExpCommonUtils.convertDoubleToString(Double.parseDouble(String.valueOf(getObjectProperty(aux,
                                "amountAgency"))));
                    else
                        return "";
                }
                else if (columnIndex == cnt++) //不签代码
                    return String.valueOf(getObjectProperty(aux, "contact"));
                else if (columnIndex == cnt++) //不签原因
                    return this.getCodeName("DELIVERY_FAIL_REASON",
                            String.valueOf(getObjectProperty(aux, "deliveryFailReasonCode")), "");
                else if (columnIndex == cnt++) //操作时间
                    return DateUtils.convert((Date) getObjectProperty(aux, "createTime"));
            }
        }
        else if (element instanceof HashMap)
        {
            int cnt = 0;
            HashMap map = (HashMap) element;

            // Summary columns are 0 employee code from extend1 ("" when null), 1 that code
            // resolved to a name, and 2 the total_waybill value as text.
            if (columnIndex == cnt++) //签收员工编码
            {
                if (map.get("extend1") == null)
                    return "";
                else
                    return String.valueOf(map.get("extend1"));
            }
            else if (columnIndex == cnt++) //签收员工名称
                return this.getEmployeeName(String.valueOf(map.get("extend1")));
            else if (columnIndex == cnt++)
                return String.valueOf(map.get("total_waybill"));
        }
        // Returned for other element types and for indexes beyond a row shape's columns.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITableLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
     */
    @Override
    public boolean isLabelProperty(Object element, String property)
    {
        // Returning false keeps property-specific updates from relabelling these rows.
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITableLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    @Override
    public void removeListener(ILabelProviderListener listener)
    {

    }
}
