/*
 * Renders PrintDetailData rows for a seven-column query table: the outlet code and name, the
 * package name, the waybill number, the print date, and the operator code and name. Elements of
 * any other type, and column indexes above 6, yield null.
 */
package com.talnelin.coresystem.module.expprint.client.ui.provider;

import cn.com.torbevik.coresystem.module.logic.expprint.domain.PrintDetailData;

import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 功能:查询打印数据Tableviewer的LabelProvider 并且展示获取到的值
 */
public class PrintSelectGridLabelProvider extends ExpLabelProvider implements ITableLabelProvider {

	private static final Log logger = LogFactory.getLog(PrintSelectGridLabelProvider.class);

	public PrintSelectGridLabelProvider() {
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		try {
			if (element instanceof PrintDetailData) {
				PrintDetailData item = (PrintDetailData) element;
				if (columnIndex == 0) // 拆发网点编码
					return item.getTakeApartOrgCode();
				else if (columnIndex == 1) // 拆发网点名称
					return item.getTakeApartOrgName();
				else if (columnIndex == 2) // 包签名称
					return item.getPackageName();
				else if (columnIndex == 3) // 运单号
					return item.getWayBillNo();
				else if (columnIndex == 4) {
					// Parsing and reformatting with the same pattern reduces the stored value to
					// its date part. parse(String) stops after the yyyy-MM-dd prefix, so any
					// trailing time text is dropped. A value that does not start with a date, or a
					// null value, throws an exception.
					SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
					Date d = sf.parse(item.getPrintData());
					return sf.format(d);
				} else if (columnIndex == 5)// 操作人编码
					return item.getPrintPersonCode();
				else if (columnIndex == 6)// 操作人姓名
					return item.getPrintPersonName();
			} else {
				return null;
			}
		} catch (Exception e) {
			// Every exception, including a parse failure in the date column, is only logged, and
			// the cell shows null.
			logger.error(e);
		}
		return null;
	}

	public void addListener(ILabelProviderListener listener) {

	}

	public void dispose() {

	}

	public boolean isLabelProperty(Object element, String property) {

		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}
}
