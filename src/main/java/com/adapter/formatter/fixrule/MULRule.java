/*
 * Multiplies any number of rule arguments: the content is split, each piece is resolved against
 * the map, and the resolved values are parsed as int and multiplied in order.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.util.HashMap;

/**
 * 此适配器是多个数字的乘积
 *
 */
public class MULRule implements IFixRule {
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
			Log.getInstance().stdError(" MUL(N1,N2,N3,...,Nn)规则-按规则提取出的数据为null,content="+content);
			return null;
		}
		
		for(int i=0,s=temp.length;i<s;i++){
			temp[i] = DataProcUtil.ruleParser(preFix, hashmap, temp[i]);
			if (temp[i] == null){
				Log.getInstance().stdError(" MUL(N1,N2,N3,...,Nn)规则-规则分析器提取出的数据为null");
				return null;
			}
		}
		
		// Starts at 1 so the first factor is taken as is; for example 2, 3 and 4 give 24.
		int mul = 1;
		for(int i=0,s=temp.length;i<s;i++){
			try{
				mul *= Integer.valueOf(temp[i]).intValue();
			}catch(Exception ex){
				Log.getInstance().stdError(" MUL(N1,N2,N3,...,Nn)规则-按规则提取出的数据不是数字,错误部分为"+temp[i]);
				throw new EsbException("E000A322", " MUL(N1,N2,N3,...,Nn)规则-按规则提取出的数据不是数字,错误部分为"+temp[i],ex);
				
			}
		}
		
		return String.valueOf(mul);
	}
}
