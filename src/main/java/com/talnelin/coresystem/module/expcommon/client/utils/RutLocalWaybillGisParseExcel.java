/*
 * Turns one spreadsheet row read with jxl into a RutLocalWaybillGis bean and describes how GIS
 * sorting data is exported. colmunsList fixes the column order of a row and also names the bean
 * properties. colmunsTitleList gives the matching header captions by index. The export file name
 * is held per instance and stays null until setOutputFileName is called.
 */
package com.talnelin.coresystem.module.expcommon.client.utils;

import com.talnelin.coresystem.module.expcommon.client.base.domain.RutLocalWaybillGis;

import java.lang.reflect.InvocationTargetException;

import jxl.Cell;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 
 * 模块描述：GIS分拣数据excel解析
 *
 */
public class RutLocalWaybillGisParseExcel extends AbstractParseExcel {
	
	private static final String outputTitle = "GIS分拣数据";
	
	// excel导出文件名 
	private String outputFileName = null;
    

	/**
	 * @param outputFileName the outputFileName to set
	 */
	public void setOutputFileName(String outputFileName) {
		this.outputFileName = outputFileName;
	}

	public Object parse(Cell[] colnumnValues) {
		RutLocalWaybillGis rGis = new RutLocalWaybillGis();
		// Walks the cells by position and stops at whichever comes first, the end of the row or
		// one short of colmunsList's length; a four-cell row fills waybill through reasonDesc, and
		// an empty row returns a bean with nothing set.
		for (int i = 0; i < colmunsList.length - 1 && i != colnumnValues.length; i++) {
			try {
				if("waybill".equals(colmunsList[i])){
					// Each branch copies the cell's text into the property of the same name
					// through BeanUtils.setProperty, which converts the string to the property's
					// type.
					BeanUtils.setProperty(rGis, colmunsList[i], colnumnValues[i].getContents());
				}else if("arrvCode".equals(colmunsList[i])){
					BeanUtils.setProperty(rGis, colmunsList[i], colnumnValues[i].getContents());
				}else if("flag".equals(colmunsList[i])){
					BeanUtils.setProperty(rGis, colmunsList[i], colnumnValues[i].getContents());
				}else if("reasonDesc".equals(colmunsList[i])){
					BeanUtils.setProperty(rGis, colmunsList[i], colnumnValues[i].getContents());
				}else if("destinationNo".equals(colmunsList[i])){
					BeanUtils.setProperty(rGis, colmunsList[i], colnumnValues[i].getContents());
				}else if("createtime".equals(colmunsList[i])){
					BeanUtils.setProperty(rGis, colmunsList[i], colnumnValues[i].getContents());
				}else if("opCode".equals(colmunsList[i])){
					BeanUtils.setProperty(rGis, colmunsList[i], colnumnValues[i].getContents());
				}
			} catch (IllegalAccessException e) {
				// A failing cell is printed and skipped, so the rest of the row is still copied
				// and a partly filled bean is returned.
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				logger.debug("拷贝excel数据异常");
				e.printStackTrace();
			}
		}
		return rGis;
	}
	
	public String[] getOutputColmunsTitle(){
	      return colmunsTitleList;
	}
	
	public String[] getOutputColmuns(){
	      return colmunsList;
	}

	@Override
	public String getOutputTitle() {
		return outputTitle;
	}
	
	@Override
	public String getOutputFileName(){
		return outputFileName;
	}
	
    /**
     * Captions line up with colmunsList index by index, for example 运单号 for waybill and 创建时间 for
     * createtime.
     */
    private static final String[] colmunsTitleList = {"运单号","目的网点","成功标示","描述","网点代号","创建时间","操作码标识"};
	
    public static final String[] colmunsList = {"waybill","arrvCode","flag",
										"reasonDesc","destinationNo","createtime","opCode"};
}
