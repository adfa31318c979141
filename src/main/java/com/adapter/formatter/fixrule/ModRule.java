/*
 * Divides the first rule argument successively by each following one using int division, after
 * resolving every argument against the map and stripping leading zeros with
 * CommonUtil.removeLeftZero before parsing.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.CommonUtil;
import com.util.log.Log;

import java.util.HashMap;

/**
 * 此适配器是多个数字的除积
 *
 */
public class ModRule implements IFixRule {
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
			Log.getInstance().stdError(" MOD(N1,N2,N3,...,Nn)规则-按规则提取出的数据为null,content="+content);
			return null;
		}
		
		for(int i=0,s=temp.length;i<s;i++){
			temp[i] = DataProcUtil.ruleParser(preFix, hashmap, temp[i]);
			if (temp[i] == null){
				Log.getInstance().stdError(" MOD(N1,N2,N3,...,Nn)规则-规则分析器提取出的数据为null");
				return null;
			}
		}
		
		int mod = 0;
		int tempMod = 1;
		// Kept outside the try so the catch can report the argument in use when a failure
		// happened.
		int i = 0;
		try{
			mod = Integer.valueOf(CommonUtil.removeLeftZero(temp[0]));
			for(i=1;i<temp.length;i++){
				tempMod = Integer.valueOf(CommonUtil.removeLeftZero(temp[i]));
				// A zero divisor raises E000A322 here; since it is inside the try, the catch below
				// rethrows it wrapped in a new E000A322.
				if (tempMod == 0){
					Log.getInstance().stdError(" MOD(N1,N2,N3,...,Nn)规则-按规则提取出的数据不是数字,错误部分为"+temp[i]);
					throw new EsbException("E000A322", " MOD(N1,N2,N3,...,Nn)规则-按规则提取出的数据不是数字,错误部分为"+temp[i]);
			
				}
				// Integer division truncates toward zero: 100, 7 and 2 give 100/7 = 14, then 14/2
				// = 7.
				mod /= tempMod;
			}
		}catch(Exception ex){
			Log.getInstance().stdError(" MOD(N1,N2,N3,...,Nn)规则-按规则提取出的数据不是数字,错误部分为"+temp[i]);
			throw new EsbException("E000A322", " MOD(N1,N2,N3,...,Nn)规则-按规则提取出的数据不是数字,错误部分为"+temp[i], ex);
			
		}
		
		return String.valueOf(mod);
	}
}
