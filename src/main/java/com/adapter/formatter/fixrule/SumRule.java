/*
 * Adds any number of numeric arguments and returns the total as a plain decimal string. Pieces
 * come from DataProcUtil.splitFixRuleString, and each is resolved through DataProcUtil.ruleParser
 * before any parsing, so arguments may be nested rules or map lookups. A null from either step
 * returns null. The first piece that fails to parse throws EsbException E000A322 naming that
 * piece. Unlike the two-argument rules, no piece count is enforced.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.math.BigDecimal;
import java.util.HashMap;

/****************************************************************
* Description:
 * 根据指定的规则将指定的内容相加.<br>
 * 规则格式:SUM(N1,N2,N3,...,Nn)<br>
 * 若N1,N2,N3,...,Nn不为数字,抛出响应异常<br>
 * 规则所能解析的数据内容最小单元参看DataProcUtil的ruleParser方法<br>
*****************************************************************/
public class SumRule implements IFixRule {

	public String excute(String preFix,HashMap<String,Object> hashmap,String content) throws EsbException{
		if(content == null || hashmap == null){
			return null;
		}
		
		if(preFix == null){
			preFix = "";
		}
		
		//拆分出各个参数
		String temp[] = DataProcUtil.splitFixRuleString(content);
		//检测拆分出的各个参数
		if(temp == null){
			Log.getInstance().stdError(" SUM(N1,N2,N3,...,Nn)规则-按规则提取出的数据为null,content="+content);
			return null;
		}
		
		//调用相应的规则分析器分别分析参数的内容
		int s=temp.length;
		// Every piece is resolved first; a single null aborts the whole sum before any number is
		// parsed.
		for(int i=0;i<s;i++){
			temp[i] = DataProcUtil.ruleParser(preFix, hashmap, temp[i]);
			//检测内容分析返回的值
			if(temp[i] == null){
				Log.getInstance().stdError(" SUM(N1,N2,N3,...,Nn)规则-规则分析器提取出的数据为null");
				return null;
			}
		}
		
		//算出提取出的内容的和，再转换成字符串并返回
		double part = 0;
		BigDecimal sum = BigDecimal.ZERO;
		int i=0,s1=temp.length;
		for (;i<s1;i++) {
			try{
				// Double.valueOf accepts forms like "1e3"; parts beyond about 15
				// significant digits lose precision in the double.
				part = Double.valueOf(temp[i]);
				// BigDecimal.valueOf(double) uses the double's shortest string form, so 0.1 enters
				// as exactly 0.1 rather than its binary expansion.
				sum = sum.add(BigDecimal.valueOf(part));
			}catch(Exception ex){
				Log.getInstance().stdError(" SUM(N1,N2,N3,...,Nn)规则-按规则提取出的数据不是数字,错误部分为"+temp[i]);
				throw new EsbException("E000A322"," SUM(N1,N2,N3,...,Nn)规则-按规则提取出的数据不是数字,错误部分为"+temp[i],ex);
			}			
		}

		// Parts are added as decimals, so 0.1+0.2 yields "0.3"; whole sums print without a decimal point.
		return sum.stripTrailingZeros().toPlainString();
	}
	
	/*********************************下面是测试方法区域*******************************/
	public static void main(String[] args) {
		SumRule mv = new SumRule();
		HashMap<String,Object> hm = new HashMap<String,Object>();
		
		try {
			String result = null;
			// 111111111111111 plus 322222222222223 gives "433333333333334", with no decimal point.
			result = mv.excute("", hm, "111111111111111,322222222222223");
			
			System.out.print(result);
		} catch (EsbException e) {			
			e.printStackTrace();
		}
	}
}
