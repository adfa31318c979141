/*
 * Declares a string rule, excute, which returns text derived from an input string, a rule map and
 * an original value.
 */
package com.adapter.formatter;

import com.framework.exception.EsbException;

import java.util.HashMap;

public interface IFixRule {
	
	public static final String FIX_RULE = "Formatter.FixRule.";
	
	public String excute(String inStr,HashMap<String, Object> fixRuleMap,String original)throws EsbException;
	
}
