/*
 * Resolves a single rule argument against the map and strips its leading zeros with
 * CommonUtil.removeLeftZero, returning an empty string for a blank value.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.CommonUtil;
import com.util.log.Log;

import java.util.HashMap;

/**
 * 此适配器是去左补零
 */
public class RemoveLeftZeroRule implements IFixRule {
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
			Log.getInstance().stdError(" REMVLEFT0(V(AMOUNT))规则-按规则提取出的数据为null,content="+content);
			return null;
		}
		// One argument only; other counts throw E000A322, unlike the null cases above and below,
		// which return null.
		if (temp.length != 1){
			Log.getInstance().stdError(" REMVLEFT0(V(AMOUNT))规则-按规则提取出的数据不满足格式要求");
			throw new EsbException("E000A322", " REMVLEFT0(V(AMOUNT))规则-按规则提取出的数据不满足格式要求");
		}
		
		temp[0] = DataProcUtil.ruleParser(preFix, hashmap, temp[0]);
		
		if (temp[0] == null){
			Log.getInstance().stdError(" REMVLEFT0(V(AMOUNT))规则-规则分析器提取出的数据为null");
			return null;
		}
		
		if (temp[0] != null && !temp[0].trim().equals("")){
			String result = CommonUtil.removeLeftZero(temp[0]);
			// A three-character result gets one "0" put back in front, so ".56" becomes "0.56".
			if(result.length()==3)result = "0".concat(result);
			return result;
		}else{
			return "";
		}
		
		
	}
	
	/**
	 * Runs the rule with blank content and a map holding a padded "amount" value, then prints the
	 * result.
	 */
	public static void main(String[] args){
		RemoveLeftZeroRule mv = new RemoveLeftZeroRule();
		HashMap<String, Object> hm = new HashMap<String, Object>();
		hm.put("amount","   000.56");
		try{
			String result = null;
			result = mv.excute("", hm ,"    ");

			System.out.print(result);
		}catch(EsbException e){
			e.printStackTrace();
		}
		
	}
}
