/*
 * Maps one spreadsheet row of jxl cells onto an ExpP2PContainerItem by column position, and
 * describes the export layout: column titles, bean property names, a title built from the date
 * range and a caller-set file name. colmunsList drives the mapping, so cell i fills the property
 * named at index i. Construct the object with both dates before asking for the title, and call
 * setOutputFileName before reading the file name.
 */
package com.talnelin.coresystem.module.expcommon.client.utils;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PContainerItem;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import jxl.Cell;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 差异比较数据的Excel解析与导出
 * 
 */
public class DiffDataParseExecl extends AbstractParseExcel {

	
	private Date startTime;
	private Date endTime;
	/**
	 * Formats both bounds to day precision, and is used only for the title.
	 */
	DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	private String outputTitle = null;
	private String outputFileName = null;
	public DiffDataParseExecl() {
	}

	public DiffDataParseExecl(Date startTime,Date endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
	}
	public void setOutputFileName(String outputFileName){
		this.outputFileName = outputFileName;
	}
	public Object parse(Cell[] cells) {
		
		ExpP2PContainerItem p2pItem = new ExpP2PContainerItem();
		// A row with fewer cells ends the loop early; for example, three cells set only waybillNo,
		// containerNo and weight.
		for (int i=0;i<colmunsList.length-1;i++) { 
			
			if(i==cells.length){
				break;
			}			
			try {
				
				if("waybillNo".equals(colmunsList[i])){
					
					// BeanUtils.setProperty converts the cell's text to the property's declared
					// type before setting it.
					BeanUtils.setProperty(p2pItem, colmunsList[i],cells[i].getContents());
				
				}else if("containerNo".equals(colmunsList[i])){
					
					BeanUtils.setProperty(p2pItem, colmunsList[i], cells[i].getContents());
					
				}else if("weight".equals(colmunsList[i])){
					
					BeanUtils.setProperty(p2pItem, colmunsList[i], cells[i].getContents());
					
					
				}else if("orgCode".equals(colmunsList[i])){
					
					BeanUtils.setProperty(p2pItem, colmunsList[i], cells[i].getContents());
					
				}else if("previousOrgCode".equals(colmunsList[i])){
					
					BeanUtils.setProperty(p2pItem, colmunsList[i], cells[i].getContents());
					
				}else if("nextOrgCode".equals(colmunsList[i])){
					
					BeanUtils.setProperty(p2pItem, colmunsList[i], cells[i].getContents());
					
		
				}else if("desOrgCode".equals(colmunsList[i])){
					BeanUtils.setProperty(p2pItem, colmunsList[i], cells[i].getContents());
					
				}else if("createTime".equals(colmunsList[i])){
					BeanUtils.setProperty(p2pItem, colmunsList[i], cells[i].getContents());
					
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				logger.debug("拷贝excel数据异常");
				e.printStackTrace();
			}		
		}	
		
		return p2pItem;
	}

	@Override
	public String[] getOutputColmunsTitle() {
		return colmunsTitleList;
	}

	@Override
	public String[] getOutputColmuns() {
		
		return colmunsList;
	}

	@Override
	public String getOutputTitle() {
		// Rebuilt on every call. A null startTime or endTime, as left by the no-argument
		// constructor, makes format throw.
		outputTitle = new StringBuilder("差异比较数据导出  (起")
				.append(format.format(startTime)).append("至")
				.append(format.format(endTime)).append(")")
				.toString();

		return outputTitle;
	}

	@Override
	public String getOutputFileName() {

		return outputFileName;
	}

	/**
	 * Titles line up index by index with colmunsList, so reordering one array requires reordering
	 * the other.
	 */
	private static final String[] colmunsTitleList = { "运单号", "容器号", "重量",
			"网点代号", "前一网点代号", "下一网点代号", "目的网点代号", "创建时间" };
	
	public static final String[] colmunsList = { "waybillNo",
		"containerNo", "weight", "orgCode",
		"previousOrgCode", "nextOrgCode",  "desOrgCode", "createTime" };

}
