/*
 * Static helpers that turn stored status values and codes into display text for the customer-check
 * screens. The compare and adjust helpers always return one of two labels. The item-name and
 * upload-status helpers return null for values they do not recognise.
 */
package com.talnelin.coresystem.module.expcustomer.client.common;

import org.apache.commons.lang.StringUtils;

/**
 * 根据配置参数返回相应的描述文本
 *
 */
public class StrutsDisply {
	/**比对状态描述 配置参数**/
	public static String getDiffStatusDisply(String diffStatus){
		// Null, empty and "0" all read as not compared, and any other value, even an unexpected
		// one, reads as compared.
		if(StringUtils.equals(diffStatus,"0") || StringUtils.isEmpty(diffStatus))
		return "未比对";
		else
		return "已比对";
	}
	/**调整状态描述 配置参数**/
	public static String getAdjustStatusDisply(String adjustFlg){
		// This follows the same rule: only null, empty or "0" count as not adjusted.
		if(StringUtils.equals(adjustFlg,"0")||StringUtils.isEmpty(adjustFlg))
		return "未调整";
		else
		return "已调整";
	}
	/**处理项目描述 配置参数**/
	public static String getDiffItemNameDisply(String diffItemCode){
		// StringUtils.equals is null-safe, so a null code falls through every branch and returns
		// null.
		if(StringUtils.equals(diffItemCode , Constans.COMP_DIFF_TYPE_WAYBILL_NO)){
			return Constans.COMP_DIFF_TYPE_WAYBILL_NO_VALUE;
		}else if(StringUtils.equals(diffItemCode , Constans.COMP_DIFF_TYPE_SEND_CUSTOMER)){
			return Constans.COMP_DIFF_TYPE_SEND_CUSTOMER_VALUE;
		}else if(StringUtils.equals(diffItemCode , Constans.COMP_DIFF_TYPE_DES_PROV)){
			return Constans.COMP_DIFF_TYPE_DES_PROV_VALUE;
		}else if(StringUtils.equals(diffItemCode , Constans.COMP_DIFF_TYPE_WEIGHT)){
			return Constans.COMP_DIFF_TYPE_WEIGHT_VALUE;
		}else{
			return null;
		}
	
	
	}
	
	/**处理数据状态描述**/
	public static String getStatusDisply(int status){
		// Only 0, 1, 2 and 9 have labels; for example, 3 returns null, so callers must handle a
		// missing label.
		if(status == 0)
		return "未上传";
		else if(status == 1)
		return "已上传";
		else if(status == 2)
		return "上传失败";
		else if(status == 9)
		return "不需上传";
		else 
		return null;
	}
}
