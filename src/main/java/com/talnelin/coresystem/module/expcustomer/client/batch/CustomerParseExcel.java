/*
 * Maps a spreadsheet row of jxl cells onto a CustomerImport bean for the direct-customer import,
 * using colmunsList to name the property each cell index fills. It also gives the
 * AbstractParseExcel base that list, its parallel title array, the sheet title and an output file
 * name. The file name is instance state, set through setOutputFileName and null before that.
 */
package com.talnelin.coresystem.module.expcustomer.client.batch;

import com.talnelin.coresystem.module.expcommon.client.utils.AbstractParseExcel;

import java.lang.reflect.InvocationTargetException;

import jxl.Cell;

import org.apache.commons.beanutils.BeanUtils;

public class CustomerParseExcel extends AbstractParseExcel {
    
	   private static final String outputTitle = "直客比对差异数据";
	    private String outputFileName = null;
	    // 注意：请和colmunsList的顺序保持一致
	    private static final String[] colmunsTitleList = {"运单号码", "客户编号", "客户名称", "目的地省份", "重量", "处理结果"};

	    // 注意：请和colmunsTitleList的顺序保持一致
	    public static final String[] colmunsList ={"waybillNo", "customerCode", "customerName", "desProv","weight", "result"};
	    public static final String SUCCESS = "_成功";
	    public static final String FAIL="_失败";
    public Object parse(Cell[] colnumnValues) {
    	CustomerImport importData = new CustomerImport();
    	// With six names the bound admits indexes 0 to 4 only, so the result column is not read
    	// from the row; a shorter row ends the loop at its own length.
    	for (int i = 0; i < colmunsList.length-1 && i != colnumnValues.length; i++) {
            try {
            	if("waybillNo".equals(colmunsList[i])) {
            		BeanUtils.setProperty(importData, colmunsList[i],colnumnValues[i].getContents());
            	}else if("customerCode".equals(colmunsList[i])) {
            		BeanUtils.setProperty(importData, colmunsList[i],colnumnValues[i].getContents());
            	}else if("customerName".equals(colmunsList[i])) {
            		BeanUtils.setProperty(importData, colmunsList[i],colnumnValues[i].getContents());
            	}else if("desProv".equals(colmunsList[i])) {
            		BeanUtils.setProperty(importData, colmunsList[i],colnumnValues[i].getContents());
            	}else if("weight".equals(colmunsList[i])) {
            		BeanUtils.setProperty(importData, colmunsList[i],colnumnValues[i].getContents());
            	}else {
            		BeanUtils.setProperty(importData, colmunsList[i],colnumnValues[i].getContents());
            	}
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
            	logger.debug("拷贝excel数据异常");
                e.printStackTrace();
            }
        }
        return (Object) importData;
    }

    
    public void setOutputFileName(String outputFileName) {
		this.outputFileName = outputFileName;
	}


	public String[] getOutputColmunsTitle() {
        return colmunsTitleList;
    }

    public String[] getOutputColmuns() {
        return colmunsList;
    }

   
    @Override
    public String getOutputTitle() {
        return outputTitle;
    }

    @Override
    public String getOutputFileName() {

        return outputFileName;
    }

}
