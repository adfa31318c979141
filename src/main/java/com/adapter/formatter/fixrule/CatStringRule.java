/*
 * Implements CATS(C1,...,Cn): the rule text is split into any number of arguments, each is
 * resolved against the variable pool with the prefix, and the results are joined in order with no
 * separator.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.util.HashMap;

/**
 * CATS(C1，C2，...，Cn)规则
 * @see IFixRule
 */
public class CatStringRule implements IFixRule {

	/* (non-Javadoc)
	 * <p>Title:excute</p>
	 * <p>Description:CatStringRule 的规则分析器</p>
	 * @param preFix 变量名前缀
	 * @param hashmap	平台变量池
	 * @param content	规则原始字符串
	 * @return
	 * @throws EsbException
	 * @see com.adapter.formatter.IFixRule#excute(java.lang.String, java.util.HashMap, java.lang.String)
	 */
	@Override
	public String excute(String preFix, HashMap<String, Object> hashmap,
			String content) throws EsbException {

		if(null == content||null == hashmap) return null;
		if(null == preFix) preFix ="";
		
		String temp[] = DataProcUtil.splitFixRuleString(content);
		if(null == temp){
			Log.getInstance().stdError(" CATS(C1,C2,C3,...,Cn)规则-按规则提取出的数据为null,content="+content);
			return null;
		}
		
		// Every argument is resolved before joining starts, so one null result discards the whole
		// output.
		for(int i=0,s=temp.length;i<s;i++){
			temp[i] = DataProcUtil.ruleParser(preFix,hashmap, temp[i]);
			if(null == temp[i]){
				Log.getInstance().stdError(" CATS(C1,C2,C3,...,Cn)规则-规则分析器提取出的数据为null");
				return null;
			}
		}

		// No argument count is enforced; an empty argument array gives an empty string.
		String result = "";
		for(int i=0,s=temp.length;i<s;i++){
			result += temp[i];
		}
		return result;
	}

}
