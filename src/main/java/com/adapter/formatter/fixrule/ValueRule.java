/*
 * Looks up a map entry keyed by the prefix joined to the resolved argument and returns that
 * entry's string value. The argument goes through DataProcUtil.ruleParser first, so the key name
 * itself may be computed. A null content, map or parser result returns null, and a missing key
 * throws EsbException E000A322.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.util.HashMap;

/****************************************************************
* Description:
 * 从hashmap中根据给定的键名取得相应的值.<br>
 * 规则格式:V(content)<br>
 * 键名对应的值不存在时,抛出响应异常<br>
 * 规则所能解析的数据内容最小单元参看DataProcUtil的ruleParser方法<br>
 * 从hashmap中找数据时，键名=preFix+content<br>
*****************************************************************/
public class ValueRule implements IFixRule {

	public String excute(String preFix,HashMap<String,Object> hashmap,String content) throws EsbException{
		if(content == null || hashmap == null){
			return null;
		}
		
		if(preFix == null){
			preFix = "";
		}
		
		content = DataProcUtil.ruleParser(preFix, hashmap, content);
		if(content ==null){
			Log.getInstance().stdError(" V(content)规则-规则分析器提取出的数据为null");
			return null;
		}
		
		// For example, prefix "req." and resolved content "name" look up "req.name". A null prefix
		// was turned into "" above, so then the key is just the content.
		Object obj = hashmap.get(preFix+content);
		if(obj == null){
			Log.getInstance().stdError(" V(content)规则-hashmap取值失败"+preFix+content);
			throw new EsbException("E000A322"," V(content)规则-hashmap取值失败"+preFix+content);
		}
		
		// The map value must be a BaseVO; any other type makes this cast throw ClassCastException,
		// which is not wrapped in EsbException.
		BaseVO basevo = (BaseVO)obj;
		// A present entry whose value is null is only logged, and that null is returned instead of
		// an exception.
		if(basevo.getValue() ==null){
			Log.getInstance().stdError(" V(content)规则-hashmap取值为null"+preFix+content);
		}
		
		return basevo.getValue();
	}
}
