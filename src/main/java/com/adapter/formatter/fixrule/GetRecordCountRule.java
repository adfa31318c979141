/*
 * Reads a stored record count for the GETRC(GROUP_FORMID) rule. It resolves its single argument to
 * a name, adds the suffix "#COUNT#", and looks that key up in the variable pool.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.util.HashMap;

/**
 * GetRecordCount规则
 * @see IFixRule
 */
public class GetRecordCountRule implements IFixRule
{

	/* (non-Javadoc)
	 * <p>Title:excute</p>
	 * <p>Description:GetRecordCountRule的规则分析器</p>
	 * @param preFix 变量名前缀
	 * @param hashmap	平台变量池
	 * @param content	规则原始字符串
	 * @return
	 * @throws EsbException
	 * @see com.adapter.formatter.IFixRule#excute(java.lang.String, java.util.HashMap, java.lang.String)
	 */
	@Override
	public String excute(String preFix, HashMap<String, Object> hashmap,
			String content) throws EsbException
	{
		if(null == content||null == hashmap) return null;
		if(null == preFix) preFix ="";
		
		String temp[] = DataProcUtil.splitFixRuleString(content);
		// An argument count other than one is treated like a failed split: it is logged and null
		// is returned, with no exception.
		if(null == temp || temp.length!=1){
			Log.getInstance().stdError(" GETRC(GROUP_FORMID)规则-按规则提取出的数据为null,content="+content);
			return null;
		}

		temp[0] = DataProcUtil.ruleParser(preFix,hashmap, temp[0]);
		if(null == temp[0]){
			Log.getInstance().stdError(" GETRC(GROUP_FORMID)规则-规则分析器提取出的数据为null");
			return null;
		}
		
		String  filedName = temp[0].concat("#COUNT#");
		// A missing key and a key mapped to null both give "0". Otherwise the stored object's
		// toString() is returned, whatever its type.
		if(null != hashmap.get(filedName))
		{
			return hashmap.get(filedName).toString();
		}
		else
		{
			return "0";
		}
	}

}
