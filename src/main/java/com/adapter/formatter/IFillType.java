package com.adapter.formatter;

import com.framework.exception.EsbException;

/**
 * <P>功能说明</P>:该类完成填充类型的设置<br>
 * <P>使用说明</P>:填充类型是左对齐还是右对齐<br>
 */

public interface IFillType {
	
	/**
	 * 填充类型的基类名前缀
	 */
	public static final String FILL_TYPE = "Formatter.FillType.";

	/**
	 * 填充VO数据类的类型为左对齐还是右对齐
	 * @param basevo
	 * @param fillChar 是左边填充 还是右边填充
	 * @throws EsbException
	 */
	public void fillValue(BaseVO basevo,String fillChar) throws EsbException;
}
