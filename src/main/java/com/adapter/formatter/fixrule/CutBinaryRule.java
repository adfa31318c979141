/*
 * Implements CUTBIN(content,N1,N2): takes N2 bytes starting at byte offset N1 from the resolved
 * content and returns them as a string. All three arguments are resolved against the variable
 * pool, the offsets are parsed as integers, and the range is checked against the byte length
 * before copying.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.PublicPrint;
import com.util.log.Log;

import java.util.HashMap;

/**
 * CUTBIN(content,N1,N2)规则
 * @Description:从content仅按字节截取content中[N1，N1+N2)部分字符串
 * @see IFixRule
 */
public class CutBinaryRule implements IFixRule {

	/* (non-Javadoc)
	 * <p>Title:excute</p>
	 * <p>Description:CutBinaryRule的规则分析器</p>
	 * @param preFix 变量名前缀
	 * @param hashmap	平台变量池
	 * @param content	规则原始字符串
	 * @return
	 * @throws EsbException
	 * @see com.adapter.formatter.IFixRule#excute(java.lang.String, java.util.HashMap, java.lang.String)
	 */
	@Override
	public String excute(String preFix, HashMap<String, Object> hashmap,
			String content) throws EsbException {

		if(null == content||null == hashmap) return null;
		if(null == preFix) preFix ="";
		
		String temp[] = DataProcUtil.splitFixRuleString(content);
		if(null == temp){
			Log.getInstance().stdError(" CUTBIN(content,N1,N2)规则-按规则提取出的数据为null,content="+content);
			return null;
		}
		
		if(3!=temp.length){
			Log.getInstance().stdError(" CUTBIN(content,N1,N2)规则-按规则提取出的数据不满足格式要求");
			PublicPrint.printStringArray(temp);
			throw new EsbException("E000A322", " CUTBIN(content,N1,N2)规则-按规则提取出的数据不满足格式要求");
		}

		for(int i=0,s=3;i<s;i++){
			temp[i] = DataProcUtil.ruleParser(preFix,hashmap, temp[i]);
			if(null == temp[i]){
				Log.getInstance().stdError(" CUTBIN(content,N1,N2)规则-规则分析器提取出的数据为null");
				return null;
			}
		}

		int num1=0;
		int num2=0;
		// Encoding and decoding use the platform default charset, so a cut through a multi-byte
		// character can yield a malformed character in the result.
		byte [] cutcon=temp[0].getBytes();
		
		try{
		   num1 = Integer.valueOf(temp[1]);
		   num2 = Integer.valueOf(temp[2]);
		}catch(Exception ex){
			Log.getInstance().stdError(" CUTBIN(content,N1,N2)规则-按规则提取出的数据不是数字");
			PublicPrint.printStringArray(temp);
			throw new EsbException("E000A322", " CUTBIN(content,N1,N2)规则-按规则提取出的数据不是数字",ex);
		}

		// The check means every index the copy loop reads lies inside the array. For example, with
		// content "ABCDEF", 2,3 is allowed and returns "CDE", while 4,3 needs 7 bytes and throws.
		if(num1<0||num2<0||num1+num2>cutcon.length)
		{
			Log.getInstance().stdError(" CUTBIN(content,N1,N2)规则-content中无法截取指定的部分");
			PublicPrint.printStringArray(temp);
			throw new EsbException("E000A322", " CUTBIN(content,N1,N2)规则-content中无法截取指定的部分");
		}
		
		// A zero N2 gives an empty array and an empty string.
		byte [] returncon=new byte[num2];
		for(int i=num1;i<num1+num2;i++)
		{
			returncon[i-num1]=cutcon[i];
		}
		
		return new String(returncon);
	}

}
