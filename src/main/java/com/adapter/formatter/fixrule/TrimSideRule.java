/*
 * Resolves its single argument through DataProcUtil.ruleParser and strips leading and trailing
 * whitespace. A null content, map or parser result returns null.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.util.HashMap;

/****************************************************************
* Description:
 * 将数据内容前后的空格去除后转换返回<br>
 * 规则格式:TRIMSIDE(content)<br>
 * 规则所能解析的数据内容最小单元参看DataProcUtil的ruleParser方法<br>
*****************************************************************/
public class TrimSideRule implements IFixRule {

	public String excute(String preFix,HashMap<String,Object> hashmap,String content) throws EsbException{
		if(content == null || hashmap == null){
			return null;
		}
		
		if(preFix == null){
			preFix = "";
		}
		
		content = DataProcUtil.ruleParser(preFix, hashmap, content);
		if(content ==null){
			Log.getInstance().stdError(" TRIMSIDE(content)规则-规则分析器提取出的数据为null");
			return null;
		}
		
		// String.trim drops characters at or below U+0020 from both ends, so tabs and line breaks
		// go too while inner spaces stay. An all-blank value becomes "".
		return content.trim();
	}
}
