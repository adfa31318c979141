package com.adapter.formatter.fixrule;

import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;

import java.util.HashMap;

/**
 * ContainKey规则
 * @see IFixRule
 */
public class ContainKeyRule implements IFixRule
{

	/* (non-Javadoc)
	 * <p>Title:excute</p>
	 * <p>Description:ContainKeyRule的规则分析器</p>
	 * @param preFix 变量名前缀
	 * @param hashmap	平台变量池
	 * @param content	规则原始字符串
	 * @return
	 * @throws EsbException
	 * @see com.adapter.formatter.IFixRule#excute(java.lang.String, java.util.HashMap, java.lang.String)
	 */
	@Override
	public String excute(String preFix, HashMap<String, Object> hashmap,
			String content) throws EsbException
	{
		if(null == content||null == hashmap) return null;
		if(null == preFix) preFix ="";
		// Only the key is trimmed before the prefix is added; the content is looked up literally,
		// not resolved through ruleParser.
		content = preFix + content.trim();
		// Tests key presence only, so a key mapped to null still gives "TRUE".
		if(hashmap.containsKey(content)){
			return "TRUE";
		}else{
			return "FALSE";
		}
	}

}
