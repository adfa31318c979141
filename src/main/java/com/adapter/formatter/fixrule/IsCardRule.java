/*
 * Resolves one rule argument through DataProcUtil.ruleParser with the given prefix and map, then
 * reports whether it equals "A" as the string "TRUE" or "FALSE".
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.PublicPrint;
import com.util.log.Log;

import java.util.HashMap;

/**
 * 此适配器判断提取出的值是否为A
 *
 */
public class IsCardRule implements IFixRule {
	// 参数个数为1
	@Override
    public String excute(String preFix,HashMap<String, Object>  hashmap,String content)throws EsbException {
		if (content == null || hashmap == null){
			return null;
		}
		
		if (preFix == null){
			preFix = "";
		}
		
		String[] temp = DataProcUtil.splitFixRuleString(content);
		if (temp == null){
			Log.getInstance().stdError(" ISCRD(content)规则-按规则提取出的数据为null,content="+content);
			return null;
		}
		// Exactly one argument is accepted; any other count is thrown as E000A322 instead of
		// returning null.
		if (temp.length != 1){
			Log.getInstance().stdError(" ISCRD(content)规则-按规则提取出的数据不满足格式要求");
			PublicPrint.printStringArray(temp);
			throw new EsbException("E000A322", " ISCRD(content)规则-按规则提取出的数据不满足格式要求");
		}
		
		temp[0] = DataProcUtil.ruleParser(preFix, hashmap, temp[0]);
		if (temp[0] == null){
			Log.getInstance().stdError(" ISCRD(content)规则-规则分析器提取出的数据为null");
			return null;
		}
		
		// Comparison ignores case, so "a" also gives "TRUE"; every other value, empty included,
		// gives "FALSE".
		if ("A".equalsIgnoreCase(temp[0])){
			return "TRUE";
		}else{
			return "FALSE";
		}	 
	}
}
