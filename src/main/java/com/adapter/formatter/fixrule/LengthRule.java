/*
 * Resolves the whole content through DataProcUtil.ruleParser, without splitting it into arguments,
 * and returns the resolved value's character count as a decimal string.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.util.HashMap;

/**
 * 此适配器求变量的长度
 *
 */
public class LengthRule implements IFixRule {
	@Override
    public String excute(String preFix,HashMap<String, Object>  hashmap,String content)throws EsbException {
		if (content == null || hashmap == null){
			return null;
		}
		
		if (preFix == null){
			preFix = "";
		}
		
		
		content = DataProcUtil.ruleParser(preFix, hashmap, content);
		if (content == null){
			Log.getInstance().stdError(" L(content)规则-规则分析器提取出的数据为null");
			return null;
		}
		
		// For example, a resolved value "abc" gives "3"; an empty value gives "0".
		return String.valueOf(content.length());
	}
}
