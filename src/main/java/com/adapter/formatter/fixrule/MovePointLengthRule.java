/*
 * Moves a number's decimal point left or right with BigDecimal, then left-pads the text with zeros
 * to a target width. Arguments are direction, shift count, number and width; only the first three
 * go through ruleParser.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 按左右标志(right/left)和位数移动数字的小数点，
 * 再在左边补0至指定的总长度
 *
 */
public class MovePointLengthRule implements IFixRule {
	// 参数依次为左右标志、移动位数、数字、总长度
	@Override
    public String excute(String preFix,HashMap<String, Object>  hashmap,String content)throws EsbException {
		String retstr = "";
		String tempstr = "";
		if (content == null || hashmap == null){
			return null;
		}
		
		if (preFix == null){
			preFix = "";
		}
		
		String[] temp = DataProcUtil.splitFixRuleString(content);
		if (temp == null){
			Log.getInstance().stdError(" RI(Content,N)规则-按规则提取出的数据为null,content="+content);
			return null;
		}
		
		//依次提取出左右的标志位、移动的位数n、数字
		for(int i=0;i<3;i++){
			temp[i] = DataProcUtil.ruleParser(preFix, hashmap, temp[i]);
			if (temp[i] == null){
				Log.getInstance().stdError(" CUT(content,N1,N2)规则-规则分析器提取出的数据为null");
				return null;
			}
		}
		
		// When the direction is neither "right" nor "left", retstr stays empty and the result is
		// only zeros of the target width.
		if(temp[2]!=null){
			//提取出来要参与操作的数字
			BigDecimal bg=new BigDecimal(temp[2].trim());
			//右移，左移
			if(temp[0].equalsIgnoreCase("right"))
				retstr=bg.movePointRight(Integer.valueOf(temp[1])).toString();
			else if(temp[0].equalsIgnoreCase("left"))
				retstr=bg.movePointLeft(Integer.valueOf(temp[1])).toString();
		}
		//依总长度，左补0
		int i=Integer.valueOf(temp[3]).intValue()-retstr.length();
		for(int j=0;j<i;j++)
			tempstr = "0" + tempstr;
		return tempstr+retstr;
	}
	public static void main(String[] args){
		String tempstr="";
		for(int j=0;j<5;j++)
			tempstr = "0" + tempstr;
		System.out.println(tempstr);
	}
}
