/*
 * Moves a number's decimal point left or right by a resolved count using BigDecimal, accepting a
 * number with one trailing non-numeric character by dropping that character. The three arguments,
 * direction, count and number, are resolved against the map first; a number that cannot be read
 * either way, or a direction other than "right" or "left", gives "0.00".
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 按左右标志(right/left)和位数移动数字的小数点；
 * 数字可带一个字符后缀，无法解析时返回0.00
 *
 */
public class MovePointRule implements IFixRule {
	// 参数个数必须为3
	@Override
    public String excute(String preFix,HashMap<String, Object>  hashmap,String content)throws EsbException {
    	Log.getInstance().stdDebug("MovePointRule entry..... :"+content);
		if (content == null || hashmap == null) {
			return null;
		}

		if (preFix == null) {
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
		
		//提取出来要参与操作的数字
		String value= temp[2];
		//如果数字值可直接解析
		if(value!=null && isInt(value)){
			BigDecimal bg=new BigDecimal(value.trim());
			//右移，左移
			if(temp[0].equalsIgnoreCase("right")){
				return bg.movePointRight(Integer.valueOf(temp[1])).toString();
			}else if(temp[0].equalsIgnoreCase("left")){
				return bg.movePointLeft(Integer.valueOf(temp[1])).toString();
			}	
		}
		//数字值如果带后缀
		else if(value!=null && value.length()>=1  && isInt(value.substring(0,value.length()-1).trim())){
			BigDecimal bg=new BigDecimal(value.substring(0,value.length()-1).trim());
			//右移，左移
			if(temp[0].equalsIgnoreCase("right")){
				return bg.movePointRight(Integer.valueOf(temp[1])).toString();
			}else if(temp[0].equalsIgnoreCase("left")){
				return bg.movePointLeft(Integer.valueOf(temp[1])).toString();
			}	
		}
		//数字值既不能解析，也不是带字符后缀的数字
		else{
			Log.getInstance().stdWarn("该字段定义为金额字段，但数值=["+value+"],适配器返回0.00");
		}
		
		return "0.00";
	}
	
	/**
	 * True when the trimmed text is non-blank and accepted by the BigDecimal constructor, so
	 * decimals and exponents such as "1E3" pass as well as whole numbers.
	 */
	private boolean isInt(String value){
		if(value!=null && !value.trim().equals("")){
			try{
				new BigDecimal(value.trim());
				return true;
			}catch(Exception e){
				return false;
			}
		}else
			return false;
	}

	public static void main(String[] args) {
		String value="A";
		System.out.println(value.substring(0,value.length()-1));
		System.out.println(value);
	}
}
