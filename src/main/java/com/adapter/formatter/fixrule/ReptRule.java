/*
 * Repeats the first of two arguments as many times as the second argument says. The raw content is
 * split by DataProcUtil.splitFixRuleString, and each piece is resolved through
 * DataProcUtil.ruleParser with the same prefix and map; only then is the second piece read as the
 * count. A null from the splitter or the parser is logged and returned as null. A wrong argument
 * count, a non-integer count or a negative count throws EsbException with code E000A322.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.PublicPrint;
import com.util.log.Log;

import java.util.HashMap;

/****************************************************************
* Description: <br>
 * 根据指定的规则将指定的内容重复显示N次.<br>
 * 规则格式:REPT(Content,N)<br>
 * 符合内容必须为两个(Content,N)<br>
 * a)Content需要重复的内容,N为重复的次数<br>
 * b)REPT(Content,N)若不是两个,抛出响应异常<br>
 * c)REPT(Content,N)若N不是数字或小于0,抛出响应异常<br>
 * 规则所能解析的数据内容最小单元参看DataProcUtil的ruleParser方法.<br>
*****************************************************************/
public class ReptRule implements IFixRule {

	public String excute(String preFix,HashMap<String,Object> hashmap,String content) throws EsbException{
		// A missing content or map returns null before any parsing, so callers get "no value"
		// rather than an exception.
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
			Log.getInstance().stdError(" REPT(Content,N)规则-按规则提取出的数据为null,content="+content);
			return null;
		}
		// Exactly two pieces are required, so "ab" alone or "ab,2,3" fails here before either
		// piece is resolved.
		if(temp.length !=2){
			Log.getInstance().stdError(" REPT(Content,N)规则-按规则提取出的数据不满足格式要求");
			PublicPrint.printStringArray(temp);
			throw new EsbException("E000A322"," REPT(Content,N)规则-按规则提取出的数据不满足格式要求");
		}
		
		//调用相应的规则分析器分别分析参数的内容
		int s=temp.length;
		// Both pieces are resolved before the count is parsed, so the count may itself come from a
		// nested rule or a map lookup.
		for(int i=0;i<s;i++){
			temp[i] = DataProcUtil.ruleParser(preFix, hashmap, temp[i]);
			//检测内容分析返回的值
			if(temp[i] == null){
				Log.getInstance().stdError(" REPT(Content,N)规则-规则分析器提取出的数据为null");
				return null;
			}
		}
		
		//解析重复次数
		int num = 0;
		content = temp[0];
		try{
			// Integer.valueOf does not trim and rejects decimals or values beyond int range, so "
			// 2", "2.0" or "3000000000" all land in the catch.
			num = Integer.valueOf(temp[1]);
		}catch(Exception ex){
			Log.getInstance().stdError(" REPT(Content,N)规则-按规则提取出的数据不是数字");
			PublicPrint.printStringArray(temp);
			throw new EsbException("E000A322"," REPT(Content,N)规则-按规则提取出的数据不是数字",ex);
		}
		
		// Zero is allowed and yields an empty string; only negative counts are rejected.
		if(num <0){
			Log.getInstance().stdError(" REPT(Content,N)规则-content无法按此规则循环指定的部分");
			PublicPrint.printStringArray(temp);
			throw new EsbException("E000A322"," REPT(Content,N)规则-content无法按此规则循环指定的部分");
		}
		
		//算出最终的结果并返回
		StringBuffer result = new StringBuffer();
		// Example: resolved pieces "ab" and "3" append "ab" three times, giving "ababab".
		for(int i=0;i<num;i++){
			result.append(content);
		}
		
		return result.toString();
	}
}
