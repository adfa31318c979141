/*
 * Resolves its single argument through DataProcUtil.ruleParser and strips only leading whitespace.
 * A null content, map or parser result returns null.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.util.HashMap;

/****************************************************************
* Description:
 * 去掉数据内容左侧的空格,保留中间及右侧的空格.<br>
 * 规则格式:TRIMLEFTSIDE(content)<br>
 * 规则所能解析的数据内容最小单元参看DataProcUtil的ruleParser方法<br>
*****************************************************************/
public class TrimLeftSideRule implements IFixRule {

	public String excute(String preFix,HashMap<String,Object> hashmap,String content) throws EsbException{
		if(content == null || hashmap == null){
			return null;
		}
		
		if(preFix == null){
			preFix = "";
		}
		
		content = DataProcUtil.ruleParser(preFix, hashmap, content);
		if(content ==null){
			Log.getInstance().stdError(" TRIMLEFTSIDE(content)规则-规则分析器提取出的数据为null");
			return null;
		}
		
		//在末尾加上一个0,使trim只去掉左侧的空格
		content = content + "0";
		
		//去掉左侧的空格
		content = content.trim();
				
		//去掉后面加出的0,并返回结果
		return content.substring(0, content.length()-1);
	}
}
