/*
 * Supplies the cell text for a JFace table of general scan-query results. Rows are either
 * ExpWayBillCheckItem records or HashMap summaries counted by scan type. Each department field is
 * read as a string that may hold two parts separated by "|", and the parts fill two adjacent
 * columns. getColumnText finds the requested cell by comparing the index with a counter that each
 * check advances. Opcode names come from OpCodeUtils, and the class keeps no state.
 */
package com.talnelin.coresystem.module.expquery.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.utils.OpCodeUtils;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 扫描查询sheet数据列表显示Provider
 * 
 * 
 */
public class LocalSearchQueryLabelProvider extends BaseQueryLabelPorvider implements ITableLabelProvider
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
        // No images are shown for any cell.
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
            // Item columns: 0 waybill, 1 scan type name, 2 scan time, 3 and 4 sending department
            // parts, 5 and 6 current scanning department parts, 7 and 8 destination department
            // parts.
            int cnt = 0;
            ExpWayBillCheckItem item = (ExpWayBillCheckItem) element;

            if (columnIndex == cnt++) //单号
                return item.getWaybillno();
            else if (columnIndex == cnt++) //扫描类型
                return OpCodeUtils.convertOpCodeName(item.getOpCode());
            else if (columnIndex == cnt++) //扫描时间
                return DateUtils.convert(item.getCreateTime());
            else if (columnIndex == cnt++) //寄件部门
            {
                // The part before the first "|" goes in this column and the part after it goes in
                // the next. For "A|B" the columns show "A" and "B". With no "|" in the value,
                // substringBefore returns the whole string and substringAfter returns "", so the
                // second column is empty. A null field empties both columns.
                if (item.getPreviousOrgCode() != null)
                    return StringUtils.substringBefore(item.getPreviousOrgCode(), "|");
                else
                    return "";
            }
            else if (columnIndex == cnt++)
            {
                if (item.getPreviousOrgCode() != null)
                    return StringUtils.substringAfter(item.getPreviousOrgCode(), "|");
                else
                    return "";
            }
            else if (columnIndex == cnt++) //当前扫描部门
            {
                // Same split for the current scanning department in columns 5 and 6.
                if (item.getNextOrgCode() != null)
                    return StringUtils.substringBefore(item.getNextOrgCode(), "|");
                else
                    return "";
            }
            else if (columnIndex == cnt++)
            {
                if (item.getNextOrgCode() != null)
                    return StringUtils.substringAfter(item.getNextOrgCode(), "|");
                else
                    return "";
            }
            else if (columnIndex == cnt++) //到件部门
            {
                // Same split for the destination department in columns 7 and 8.
                if (item.getDesOrgCode() != null)
                    return StringUtils.substringBefore(item.getDesOrgCode(), "|");
                else
                    return "";
            }
            else if (columnIndex == cnt++)
            {
                if (item.getDesOrgCode() != null)
                    return StringUtils.substringAfter(item.getDesOrgCode(), "|");
                else
                    return "";
            }
        }
        else if (element instanceof HashMap)
        {
            // Summary columns are 0 the scan type name, built from the map's opCode converted with
            // String.valueOf, and 1 the total_waybill value as text.
            int cnt = 0;
            HashMap map = (HashMap) element;
            if (columnIndex == cnt++) // 扫描类型
                return OpCodeUtils.convertOpCodeName(String.valueOf(map.get("opCode")));
            else if (columnIndex == cnt++)
                return String.valueOf(map.get("total_waybill"));
        }
        // Returned for other element types and for column indexes past the last check.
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
        // False means updates naming particular properties do not trigger a relabel.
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
