/*
 * Implements IF(cond, value1[, value2]). It resolves the condition first, and then resolves and
 * returns only the branch the condition selects, so the other branch is never evaluated. The
 * condition must resolve to "TRUE" or "FALSE", compared ignoring case and surrounding spaces. Any
 * other value throws.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.PublicPrint;
import com.util.log.Log;

import java.util.HashMap;

/**
 * If规则
 * @see IFixRule
 */
public class IfRule implements IFixRule
{

	/* (non-Javadoc)
	 * <p>Title:excute</p>
	 * <p>Description:IfRule的规则分析器</p>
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
		
		String temp[] = DataProcUtil.splitFixRuleString(content);
		if(null == temp )
		{
			Log.getInstance().stdError(" IF('TRUE/FALSE', value1, value2)规则-按规则提取出的数据为null,content="+content);
			return null;
		}
		// Only the condition is resolved at this point. The argument count is checked later,
		// inside each branch.
		temp[0] = DataProcUtil.ruleParser(preFix,hashmap, temp[0]);
		if( null == temp[0] )
		{
			Log.getInstance().stdError(" IF('TRUE/FALSE', value1, value2规则-规则分析器提取出的数据为null");
			return null;
		}
		
		if( "TRUE".equalsIgnoreCase(temp[0].trim())  )
		{
			// The true branch accepts two or three arguments and reads only value1, so a value2
			// that would resolve to null does not matter here.
			if( (2!=temp.length) && (3!=temp.length) )
			{
				Log.getInstance().stdError(" IF('TRUE/FALSE', value1[, value2])规则-按规则提取出的数据不满足格式要求");
				PublicPrint.printStringArray(temp);
				throw new EsbException("E000A322", " IF('TRUE/FALSE', value1[, value2])规则-按规则提取出的数据不满足格式要求");
			}
			
			temp[1] = DataProcUtil.ruleParser(preFix,hashmap, temp[1]);
			if( null == temp[1] )
			{
				Log.getInstance().stdError(" IF('TRUE/FALSE', value1[, value2])规则-规则分析器提取出的数据为null");
				return null;
			}
			return temp[1];
		}
		else if( "FALSE".equalsIgnoreCase(temp[0].trim())  )
		{
			// A false condition with no value2 returns an empty string. With exactly three
			// arguments, value2 is resolved and returned. Any other count, including a lone
			// condition, throws.
			if(2==temp.length)//没有value2时返回空串，否则参数个数必须为3
			{
				return "";
			}
			else if(3!=temp.length)
			{
				Log.getInstance().stdError(" IF('TRUE/FALSE', value1[, value2])规则-按规则提取出的数据不满足格式要求");
				PublicPrint.printStringArray(temp);
				throw new EsbException("E000A322", " IF('TRUE/FALSE', value1[, value2])规则-按规则提取出的数据不满足格式要求");
			}
			
			temp[2] = DataProcUtil.ruleParser(preFix,hashmap, temp[2]);
			if( null == temp[2] )
			{
				Log.getInstance().stdError(" IF('TRUE/FALSE', value[1, value2])规则-规则分析器提取出的数据为null");
				return null;
			}
			return temp[2];
		}
		else
		{
			throw new EsbException("E000A322", " IF('TRUE/FALSE', value1[, value2])规则第一个参数返回值必须是'TURE'或者'FALSE'");
		}
		
	}

}
