/*
 * Subtracts the second of exactly two rule arguments from the first: both are resolved against the
 * map with the prefix, parsed as int and the difference is returned as a decimal string.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.PublicPrint;
import com.util.log.Log;

import java.util.HashMap;

/**
 * 此适配器是减
 *
 */
public class MinusRule implements IFixRule {
	// 参数个数是2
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
			Log.getInstance().stdError(" MINUS(N1,N2)规则-按规则提取出的数据为null,content="+content);
			return null;
		}
		// Any count other than two is logged, the pieces printed, and E000A322 thrown.
		if (temp.length != 2){
			Log.getInstance().stdError(" MINUS(N1,N2)规则-按规则提取出的数据不满足格式要求");
			PublicPrint.printStringArray(temp);
			throw new EsbException("E000A322", " MINUS(N1,N2)规则-按规则提取出的数据不满足格式要求");
		}
		
		for(int i=0;i<temp.length;i++){
			temp[i] = DataProcUtil.ruleParser(preFix, hashmap, temp[i]);
			if (temp[i] == null){
				Log.getInstance().stdError(" MINUS(N1,N2)规则-规则分析器提取出的数据为null");
				return null;
			}
		}
		
		int num1 = 0;
		int num2 = 0;
		// Both values are parsed before subtracting, so either failing, such as "12.5", raises
		// E000A322 with the parse error as cause.
		try{
			num1 = Integer.valueOf(temp[0]);
			num2 = Integer.valueOf(temp[1]);
		}catch(Exception ex){
			Log.getInstance().stdError(" MINUS(N1,N2)规则-按规则提取出的数据不是数字");
			PublicPrint.printStringArray(temp);
			throw new EsbException("E000A322", " MINUS(N1,N2)规则-按规则提取出的数据不是数字",ex);
		}
		
		// For example "10" and "3" give "7", and "3" and "10" give "-7".
		return String.valueOf(num1 - num2);
	}
}
