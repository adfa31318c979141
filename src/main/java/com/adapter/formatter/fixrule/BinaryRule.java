/*
 * Turns a decimal number into a fixed-width hexadecimal string for the B(N,length,mode) rule. The
 * rule text is split into three arguments, and each argument is resolved against the variable pool
 * using the prefix. The number is then zero-padded or cut to length*2 hex digits. Mode 1 returns
 * that string as it is, and mode 2 returns it with its two halves swapped.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.PublicPrint;
import com.util.log.Log;

import java.util.HashMap;

/**
 * B(N,length,mode)规则
 * @Description: N为十进制数，length为转换成十六进制后的字节长度，
 * 如果实际字节长度比参数设定的字节长度短，就进行高位补零操作。
 * 如果实际字节比参数设定的字节长，就进行截取低位字节操作。
 * mode表示模式，mode=1时，直接返回转换结果，mode=2时，将转换结果的前后两半互换后返回。
 * 例如B(20, 4, 1), 首先把数字20转换成十六进制数据0x14,由于该十六进制数据长度小于参数设定的4个字节，
 * 所以需要高位进行补零操作，补零后的结果是0x00000014，mode为1，所以最终的结果是0x00000014。
 * @see IFixRule
 */
public class BinaryRule implements IFixRule {

	/* (non-Javadoc)
	 * <p>Title:excute</p>
	 * <p>Description:BinaryRule 的规则分析器</p>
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
			Log.getInstance().stdError(" B(N,length,mode)规则-按规则提取出的数据为null,content="+content);
			return null;
		}
		
		// Exactly three arguments are required; a wrong count is a format error and throws, while
		// a null split only logs and returns null.
		if(3!=temp.length){
			Log.getInstance().stdError(" B(N,length,mode)规则-按规则提取出的数据不满足格式要求");
			PublicPrint.printStringArray(temp);
			throw new EsbException("E000A322", " B(N,length,mode)规则-按规则提取出的数据不满足格式要求");
		}

		// Any argument that resolves to null stops the rule with null and no exception.
		for(int i=0,s=temp.length;i<s;i++){
			temp[i] = DataProcUtil.ruleParser(preFix,hashmap, temp[i]);
			if(null == temp[i]){
				Log.getInstance().stdError(" B(N,length,mode)规则-规则分析器提取出的数据为null");
				return null;
			}
		}

		int num=0;
		int length=0;
		try
		{
			num = Integer.valueOf(temp[0]);
			length = Integer.valueOf(temp[1]);
		}
		catch(Exception ex)
		{

			Log.getInstance().stdError(" B(N,length,mode)规则-按规则提取出的数据不是数字");
			PublicPrint.printStringArray(temp);
			throw new EsbException("E000A322", " B(N,length,mode)规则-按规则提取出的数据不是数字",ex);
		}

		String mode = temp[2];

		// Each byte is two hex digits, so the target width is length*2 characters, and toHexString
		// gives lowercase digits with no leading zeros.
		String result = Integer.toHexString(num);
		int distance = length*2-result.length();
		if(distance>0)
		{
			for(int i=0;i<distance;i++)
				result = "0"+result;
		}
		else if(distance<0){
			result = result.substring(result.length()-length*2 ,result.length());
		}
		if("1".equals(mode)){
			return result;
		}else if("2".equals(mode)){
			// For example, B(20,4,2) pads to "00000014", and swapping its halves gives "00140000".
			// The width is always even, so the halves are equal in size.
			result = result.substring(result.length()/2 ,result.length()) + result.substring(0 ,result.length()/2);
			return result;
		}else{
			Log.getInstance().stdError(" B(N,mode)规则-按规则提取出的mode不存在");
			PublicPrint.printStringArray(temp);
			throw new EsbException("E000A322", " B(N,mode)规则-按规则提取出的mode不存在");
		}
		
	}
}
