/*
 * Supplies cell text for PrintSumdata summary rows: the print date, the outlet code, the outlet
 * name, the package name and the print count, in columns 0 to 4. Unlike the other providers, it
 * implements ITableLabelProvider directly instead of extending ExpLabelProvider. No images are
 * supplied, and the listener methods do nothing.
 */
package com.talnelin.coresystem.module.expprint.client.ui.provider;

import cn.com.torbevik.coresystem.module.logic.expprint.domain.PrintSumdata;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 功能:本地包签库，汇总数据表的数据Provider
 */
public class PrintSumLabelProvider
implements ITableLabelProvider
{

 /**
  * The logger is registered under PrintSelectGridLabelProvider, so this class's errors appear
  * under that name in the log.
  */
 private static final Log logger = LogFactory.getLog(PrintSelectGridLabelProvider.class);

 public PrintSumLabelProvider()
 {
 }

 public Image getColumnImage(Object element, int columnIndex)
 {
     return null;
 }

 public String getColumnText(Object element, int columnIndex)
 {
     try
     {
         // Other element types return null at once. A column index past 4 falls through all the
         // checks to the final return null.
         if(!(element instanceof PrintSumdata)){
             return null;
         }
         PrintSumdata item = (PrintSumdata)element;
         if(columnIndex == 0) //打印日期
             return item.getPrintData();
         if(columnIndex == 1) //网点编码
        	 return item.getPageOrgCode();
         if(columnIndex == 2) //网点名称
        	 return item.getPageOrgName();
         if(columnIndex == 3) //包签名称
             return item.getPackageName();
         if(columnIndex == 4) //打印数量
             return item.getPrintCount();
         
     }
     catch(Exception e)
     {
         // Getter exceptions are logged, and the cell shows null.
         logger.error(e);
     }
     return null;
 }

 public void addListener(ILabelProviderListener listener)
 {
 }

 public void dispose()
 {
 }

 public boolean isLabelProperty(Object element, String property)
 {
     return false;
 }

 public void removeListener(ILabelProviderListener listener)
 {
 }
}
