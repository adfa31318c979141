/*
 * Resolves its single argument through DataProcUtil.ruleParser and removes every space character
 * from the result. A null content, map or parser result returns null.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.util.HashMap;

/****************************************************************
* Description:
 * 去掉字符串里所有的空格,包括左空格,右空格,中间空格,举例:aa bb  cc,去掉空格后为aabbcc<br>
 * 规则格式:TRIM(content)<br>
 * content数据内容不能为空<br>
 * 规则所能解析的数据内容最小单元参看DataProcUtil的ruleParser方法<br>
*****************************************************************/
public class TrimRule implements IFixRule {

	public String excute(String preFix,HashMap<String,Object> hashmap,String content) throws EsbException{
		if(content == null || hashmap == null){
			return null;
		}
		
		if(preFix == null){
			preFix = "";
		}
		
		content = DataProcUtil.ruleParser(preFix, hashmap, content);
		if(content ==null){
			Log.getInstance().stdError(" TRIM(content)规则-规则分析器提取出的数据为null");
			return null;
		}
		
		// Only the plain space is removed, while tabs and line breaks stay; for example, "aa bb
		// cc" becomes "aabbcc". replaceAll reads its pattern as a regex, and a single space
		// matches literally.
		return content.replaceAll(" ", "");
	}
}
