/*
 * Maps one resolved value to a fixed code for the CBM rule. The argument is resolved against the
 * variable pool, and only the single value it checks for returns a result.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.util.HashMap;

/**
 * CBM(content)规则
 * content解析结果为310280000时返回04024510，否则返回null
 */
public class CupBranchMappingRule implements IFixRule {
	@Override
	public String excute(String preFix, HashMap<String, Object> hashmap,
			String content) throws EsbException {
		if (null == content || null == hashmap)
		{
			return null;
		}
		if (null == preFix)
		{
			preFix = "";
		}
		//解析content
		content = DataProcUtil.ruleParser(preFix, hashmap, content);
		if (null == content)
		{
			Log.getInstance()
					.stdError(
							" CBM(content)规则-规则分析器提取出的数据为null");
			return null;
		}
		
		if("310280000".equals(content))
		{
			return "04024510";
		}
		
		
		// Any other value, and also a failed resolution, gives null.
		return null;
	}

}
