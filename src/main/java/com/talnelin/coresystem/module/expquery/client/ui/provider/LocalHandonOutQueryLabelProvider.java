/*
 * Supplies the cell text for a JFace table of outgoing scans: building a bag, building a cage and
 * loading a vehicle. Rows are either ExpWayBillCheckItem scans or HashMap summary rows.
 * getColumnText selects a value by comparing the column index with a counter that each check
 * increments, so the sequence of checks is the column layout. Names are resolved through lookups
 * inherited from BaseQueryLabelPorvider. The class keeps no state, and its listener, image and
 * label-property hooks are empty.
 */
package com.talnelin.coresystem.module.expquery.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;

import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 建包、建笼、上车扫描sheet数据列表显示Provider
 * 
 * 
 */
public class LocalHandonOutQueryLabelProvider extends BaseQueryLabelPorvider implements ITableLabelProvider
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
        // Cells in this table carry text only, so there is never an image.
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
            // Item columns in check order: 0 waybill, 1 operator, 2 and 3 next station code and
            // name, 4 scan type, 5 container, 6 express content, 7 operation time, 8 network scan.
            // Unlike the incoming-scan table, there is no previous-station pair, so for example
            // the container sits at index 5 here, not 7.
            int cnt = 0;
            ExpWayBillCheckItem item = (ExpWayBillCheckItem) element;

            // 调用业务规则转换数据
            Object handonIn = this.executeExpBizConvertDataFromSQLServerMethod(item, item.getOpCode());
            handonIn = null;
            if (handonIn == null)
            {
                if (columnIndex == cnt++) // 单号
                    return item.getWaybillno();

                if (columnIndex == cnt++) // 操作员
                {
                    // An operator code in extend5 that is null or only whitespace yields "" rather
                    // than a name lookup.
                    if (!StringUtils.isBlank(item.getExtend5()))
                        return this.getEmployeeName(item.getExtend5());
                    else
                        return "";
                }

                if (columnIndex == cnt++) // 下一站
                    return item.getNextOrgCode();
                if (columnIndex == cnt++)
                    return this.getOrgName(item.getNextOrgCode());

                if (columnIndex == cnt++)// 扫描类型
                {
                    // Labels exist only for opcodes 111, 121 and 131. Column 4 with any other
                    // opcode ends at the final return null. Because the remaining checks are
                    // else-if branches of this one, cnt has already reached 5 when they start.
                    if (item.getOpCode() == 111) // 建包
                        return "建包";
                    else if (item.getOpCode() == 121) // 建笼
                        return "建笼";
                    else if (item.getOpCode() == 131) // 上车
                        return "上车";
                }
                else if (columnIndex == cnt++) // 集装箱
                    return item.getContainerNo();
                else if (columnIndex == cnt++) // 快递内容
                    return this.getExpressContentNameByCode(item.getExpressContentCode());
                else if (columnIndex == cnt++) // 操作时间
                    return DateUtils.convert(item.getCreateTime());
                else if (columnIndex == cnt++) // 网点扫描
                    return item.getExtend10();
            }
            else
            {
                ExpBaseAux aux = (ExpBaseAux) handonIn;
                if (columnIndex == cnt++) // 单号
                    return String.valueOf(getObjectProperty(aux, "itemNumber"));

                if (columnIndex == cnt++) // 操作员
                    return "";

                if (columnIndex == cnt++) // 下一站
                    return String.valueOf(getObjectProperty(aux, "itemToOrgName"));
                if (columnIndex == cnt++)
                    return this.getOrgName(String.valueOf(getObjectProperty(aux, "itemToOrgName")));

                if (columnIndex == cnt++)// 扫描类型
                {
                    if (item.getOpCode() == 111)
                        return "建包";
                    else if (item.getOpCode() == 121)
                        return "建笼";
                    else if (item.getOpCode() == 131)
                        return "上车";
                }
                else if (columnIndex == cnt++) // 集装箱
                    return String.valueOf(getObjectProperty(aux, "itemContainerNo"));
                else if (columnIndex == cnt++) // 快递内容
                    return this.getExpressContentNameByCode(String.valueOf(getObjectProperty(aux, "itemDeliveryTypeCode")));
                else if (columnIndex == cnt++) // 操作时间
                    return DateUtils.convert((Date) getObjectProperty(aux.getExpOpRecord(), "createTime"));
                else if (columnIndex == cnt++) // 网点扫描
                    return String.valueOf(getObjectProperty(aux, "extend10"));
            }
        }
        else if (element instanceof HashMap)
        {
            // Summary columns are 0 operator code, 1 operator name (both from extend5), 2 and 3
            // next station code and name, and 4 the total_waybill value turned into text.
            int cnt = 0;
            HashMap map = (HashMap) element;
            if (columnIndex == cnt++) // 操作员
            {
                // A missing or null extend5 gives an empty string in both operator columns.
                if (map.get("extend5") != null)
                    return String.valueOf(map.get("extend5"));
                else
                    return "";
            }
            else if (columnIndex == cnt++)
            {
                if (map.get("extend5") != null)
                    return this.getEmployeeName(String.valueOf(map.get("extend5")));
                else
                    return "";
            }
            else if (columnIndex == cnt++) //下一站
                return map.get("nextOrgCode") == null ? "" : String.valueOf(map.get("nextOrgCode"));
            else if (columnIndex == cnt++)
                return this.getOrgName(String.valueOf(map.get("nextOrgCode")));
            else if (columnIndex == cnt++)
                return String.valueOf(map.get("total_waybill"));
        }
        // Null comes back for other element types, indexes beyond the last column of a row shape,
        // and unlabelled opcodes.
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
        // With false, property-specific viewer updates never cause these labels to be recomputed.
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
