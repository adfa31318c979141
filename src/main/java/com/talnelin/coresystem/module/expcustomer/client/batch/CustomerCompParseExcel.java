/*
 * Turns one spreadsheet row of jxl cells into an ExpCustomerDiffCompItem by copying each cell's
 * text into the bean property named at the same position in colmunsList. It also gives the
 * AbstractParseExcel base the column names, Chinese column titles, sheet title and output file
 * name for that same layout. The two static arrays are parallel, so index i of the title array
 * labels property i. The output file name is the only per-instance state and stays null until
 * setOutputFileName is called.
 */
package com.talnelin.coresystem.module.expcustomer.client.batch;

import com.talnelin.coresystem.module.expcommon.client.utils.AbstractParseExcel;
import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerDiffCompItem;

import java.lang.reflect.InvocationTargetException;

import jxl.Cell;

import org.apache.commons.beanutils.BeanUtils;

public class CustomerCompParseExcel extends AbstractParseExcel {
    
    private String outputFileName = null;


    public void setOutputFileName(String outputFileName) {
		this.outputFileName = outputFileName;
	}


	public Object parse(Cell[] colnumnValues) {
    	ExpCustomerDiffCompItem compItem = new ExpCustomerDiffCompItem();
        // The bound stops at colmunsList.length-1, so with 11 names only indexes 0 to 9 are read;
        // a row with fewer cells, e.g. 4, stops after index 3, and the properties not reached keep
        // their defaults.
        for (int i = 0; i < colmunsList.length-1 && i != colnumnValues.length; i++) {
            try {
            	if("waybillNo".equals(colmunsList[i])) {
            		// BeanUtils converts the cell text to the property's type; every branch does
            		// the same copy, so the name checks only decide whether a column is copied at
            		// all.
            		BeanUtils.setProperty(compItem, colmunsList[i],colnumnValues[i].getContents());
            	}else if("sendCustomerName".equals(colmunsList[i])) {
            		BeanUtils.setProperty(compItem, colmunsList[i],colnumnValues[i].getContents());
            	}else if("weight".equals(colmunsList[i])) {
            		BeanUtils.setProperty(compItem, colmunsList[i],colnumnValues[i].getContents());
            	}else if("destination".equals(colmunsList[i])) {
            		BeanUtils.setProperty(compItem, colmunsList[i],colnumnValues[i].getContents());
            	}else if("diffItemName".equals(colmunsList[i])) {
            		BeanUtils.setProperty(compItem, colmunsList[i],colnumnValues[i].getContents());
            	}else if("adjustFlg".equals(colmunsList[i])) {
            		BeanUtils.setProperty(compItem, colmunsList[i],colnumnValues[i].getContents());
            	}else if("adjustEmpCode".equals(colmunsList[i])) {
            		BeanUtils.setProperty(compItem, colmunsList[i],colnumnValues[i].getContents());
            	}else if("adjustEmpName".equals(colmunsList[i])) {
            		BeanUtils.setProperty(compItem, colmunsList[i],colnumnValues[i].getContents());
            	}else if("adjustOrgCode".equals(colmunsList[i])) {
            		BeanUtils.setProperty(compItem, colmunsList[i],colnumnValues[i].getContents());
            	}else if("adjustOrgName".equals(colmunsList[i])) {
            		BeanUtils.setProperty(compItem, colmunsList[i],colnumnValues[i].getContents());
            	}else if("adjustTime".equals(colmunsList[i])) {
            		BeanUtils.setProperty(compItem, colmunsList[i],colnumnValues[i].getContents());
            	}
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
            	logger.debug("拷贝excel数据异常");
                e.printStackTrace();
            }
        }
        return (Object) compItem;
    }

    public String[] getOutputColmunsTitle() {
        return colmunsTitleList;
    }

    public String[] getOutputColmuns() {
        return colmunsList;
    }

    private static final String outputTitle = "直客差异数据";
    public String getOutputTitle() {
        return outputTitle;
    }

    @Override
    public String getOutputFileName() {

        return outputFileName;
    }
    // 注意：请和colmunsList的顺序保持一致
    private static final String[] colmunsTitleList = {"运单号码","客户名称","重量","目的地","差异项目","调整状态","调整人代码","调整人名称","调整网点代码","调整网点名称","调整时间"};
    
    // 注意：请和colmunsTitleList的顺序保持一致
    public static final String[] colmunsList = {"waybillNo","sendCustomerName","weight","destination","diffItemName","adjustFlg","adjustEmpCode","adjustEmpName","adjustOrgCode","adjustOrgName","adjustTime"};
}
