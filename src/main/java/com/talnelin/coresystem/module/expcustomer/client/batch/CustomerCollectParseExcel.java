/*
 * Maps one Excel row of collection data to an ExpCustomerTakingItem by column position. It also
 * describes the same columns for export, with titles, field names, a sheet title and a file name
 * that can be set. colmunsTitleList and colmunsList run in parallel: index i of each names the
 * same column.
 */
package com.talnelin.coresystem.module.expcustomer.client.batch;

import com.talnelin.coresystem.module.expcommon.client.utils.AbstractParseExcel;
import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerTakingItem;

import java.lang.reflect.InvocationTargetException;

import jxl.Cell;

import org.apache.commons.beanutils.BeanUtils;

public class CustomerCollectParseExcel extends AbstractParseExcel {

	private static final String outputTitle = "揽收数据";

	/**
	 * 导出文件用
	 */
	private String outputFileName = null;

	public void setOutputFileName(String outputFileName) {
		this.outputFileName = outputFileName;
	}

	public CustomerCollectParseExcel() {
	}

	/**
	 * Cell i is copied to property colmunsList[i] through BeanUtils, which converts the text to
	 * the property's type. The loop stops at whichever comes first, the end of the row or the
	 * second-to-last column, so collectTime is never read. Every branch makes the same copy. A
	 * failed copy is printed and skipped, leaving that property unset.
	 */
	public Object parse(Cell[] colnumnValues) {
		ExpCustomerTakingItem takingItem = new ExpCustomerTakingItem();
		for (int i = 0; i < (colmunsList.length - 1)
				&& i != colnumnValues.length; i++) {
			try {
				if ("diffStatus".equals(colmunsList[i])) {
					BeanUtils.setProperty(takingItem, colmunsList[i],
							colnumnValues[i].getContents());
				} else if ("waybillno".equals(colmunsList[i])) {
					BeanUtils.setProperty(takingItem, colmunsList[i],
							colnumnValues[i].getContents());
				}else if ("extend3".equals(colmunsList[i])) {
					BeanUtils.setProperty(takingItem, colmunsList[i],
							colnumnValues[i].getContents());
				}else if ("weight".equals(colmunsList[i])) {
					BeanUtils.setProperty(takingItem, colmunsList[i],
							colnumnValues[i].getContents());
				}else if ("desOrgCode".equals(colmunsList[i])) {
					BeanUtils.setProperty(takingItem, colmunsList[i],
							colnumnValues[i].getContents());
				} else {
					BeanUtils.setProperty(takingItem, colmunsList[i],
							colnumnValues[i].getContents());
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				logger.debug("拷贝excel数据异常");
				e.printStackTrace();
			}
		}
		return takingItem;
	}

	public String[] getOutputColmunsTitle() {
		return colmunsTitleList;
	}

	public String[] getOutputColmuns() {
		return colmunsList;
	}

	public String getOutputTitle() {
		return outputTitle;
	}

	public String getOutputFileName() {
		return outputFileName;
	}

	private static final String[] colmunsTitleList = { "比对状态",
			"扫描单号",
			"揽收扫描客户",
			"揽收重量", 
			"目的地省份",
			"揽收时间" 
	};

	/**
	 * Reordering this array changes both which cell fills which property and the order of the
	 * export columns; colmunsTitleList must be kept in step.
	 */
	public static final String[] colmunsList = { 
		"diffStatus",
		"waybillno",
		"extend3",
		"weight", 
		"desOrgCode",
		"collectTime" 
	};

}
