package com.talnelin.coresystem.module.expcommon.client.utils;

import jxl.Cell;

/**
 * 
 * excel解析操作接口
 *
 */
public interface IParseExcel {
	
	/**
	 * 解析excel表格的行为
	 * @param colnumnValues 行数组
	 * @return Object bean的实例
	 */
	Object parse(Cell[] colnumnValues);
	
	/**
	 * 导出表头
	 * @return 显示表头
	 */
	public String[] getOutputColmunsTitle();
	
	/**
	 * 导出列对应的属性名
	 * @return 属性名数组
	 */
	public String[] getOutputColmuns();
	
	/**
	 * 最终导出完整excel主标题
	 * @return
	 */
	public String getOutputTitle();
	
	/**
	 * 最终导出完整excel文件名
	 * @return
	 */
	public String getOutputFileName();
	
	/**
	 * 获取保存导出文件目录
	 * @return
	 */
	public String getOutputFileDirectory();
	

}
