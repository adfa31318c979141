/*
 * Turns an 18-character bar code into six digits, and separately hashes a numeric code into one
 * check digit. decodeEighteen builds a six-digit key with getKeyNumber and subtracts it from the
 * last six code digits. It turns any leading letters into digits with findNumberIndex and
 * transformInerger, then passes all 18 digits to coreDecode. Every arithmetic step keeps one
 * decimal digit through getAddValue and getSubValue, and no state is shared between calls.
 */
package cn.com.torbevik.coresystem.module.logic.mdmscan.util;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecodeUtil {
	/**
	 * Hashes the code plus "{YTO}" with SHA-1 and reads the first three digest bytes as six hex
	 * digits, at most 0xFFFFFF, so the int cannot overflow. It returns the last decimal digit.
	 */
	public static int encryptYTO(long barCode) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		String salt = "YTO";
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		md.update((barCode+"{"+salt+"}").getBytes("UTF-8"));
		byte[] hashs = md.digest();
		StringBuffer sBuffer = new StringBuffer();
		for (int i = 0; i < 3; i++) {  
			sBuffer.append(Integer.toString((hashs[i] & 0xff) + 0x100, 16).substring(1));
	    }
		int result = Integer.parseInt(sBuffer.toString(), 16);
		return result%10;
	}
	
	/** 十八位内容跟key生成的秘钥，进行减值运算*/
	public static String decodeEighteen(String barCode,String key){
		String keyStr = getKeyNumber(key);
		//获取秘钥六位，和条码右边6位进行运算
		char[] codes = barCode.substring(12,18).toCharArray();
		char[] keyNums = keyStr.toCharArray();
		String keyDeCode = "";
		for(int i = 0;i < codes.length; i++){
			// Integer.valueOf rejects non-digit characters, so code positions 12 to 17 must be
			// decimal digits.
			int codeNumber = Integer.valueOf(codes[i]+"");
			int keyNum = Integer.valueOf(keyNums[i]+"");
			keyDeCode += getSubValue(codeNumber, keyNum);
		}
		//获取十八位条码的前12位
		String twelveChar = barCode.substring(0,12);
		// Index 0 means the code starts with a digit, so there are no letters to convert.
		int index = findNumberIndex(barCode); 
		if(index != 0){
			String letterStr = transformInerger(barCode.substring(0,index));
			twelveChar = letterStr + barCode.substring(index,12);
		}
		return coreDecode(twelveChar + keyDeCode);
	}
	
	/**
	 * Returns the position of the first decimal digit, or Integer.MAX_VALUE when there is none;
	 * indexOf finds the same spot because it looks for the first occurrence of that digit.
	 */
	public static int findNumberIndex(String code){
		Pattern pattern = Pattern.compile("[0-9]{1}"); 
		Matcher matcher = pattern.matcher(code);
		String findStr = "";
		if(matcher.find()){
			findStr = matcher.group(0);
		}
		if(StringUtils.isEmpty(findStr)){
			return Integer.MAX_VALUE;
		}else{
			return code.indexOf(findStr);
		}
	}
	
	/** 字母转数字：取字符编码前两位数字之差，如 A(65) --> 1*/
	public static String transformInerger(String strNum){
		String buffer = "";
		char[] arr = strNum.toCharArray();
		for(int i = 0 ; i < arr.length; i++){
			int k = arr[i];
			String j = k+"";
			// Each character gives exactly one digit, so the converted prefix keeps its length and
			// the front part stays twelve characters.
			int m = Math.abs(Integer.valueOf(j.substring(0,1))-Integer.valueOf(j.substring(1,2)));
			buffer += m;
		}
		return buffer;
	}
	
	public static String coreDecode(String code){
		char[] allCodes = code.toCharArray();
		//该数组12-17存储的是第2层编号结果
		Integer[] allRes = new Integer[18];
		Integer beforeCt = 0;
		//第一层生成自定义码 0- 11 存 0-11
		for(int i = 0; i < 12; i++){
			int lastNumber = 0;
			int curNumber = Integer.valueOf(allCodes[i]+"");
			if(i == 0){ 
				lastNumber = Integer.valueOf(allCodes[11]+"");
			}else if(i == 2){
				/**按照规则，第三位是前两位运算结果  number0+number1*/
				//从数组中取前两位结果
				int threeCt = getAddValue(allRes[0],allRes[1]);
				//存放在数组中
				allRes[i] = threeCt;
				//累加前面所有校验码结果
				beforeCt += threeCt;
				continue;
			}else{
				lastNumber = allRes[i-1];
			}
			//按照规则进行累加运算
			int ctRes = getAddValue(lastNumber,curNumber);
			allRes[i] = ctRes;
			//累加前面所有校验码结果
			beforeCt += ctRes; 
		}
		//beforeCt获取前面生成自定校验码结果后，追加到12-17 生成自定码结果
		Integer[] beforeCts = getBeforeCtTo6(beforeCt);
		
		for(int i = 0; i < 6; i++){
			//条码后六位与前面累加生成的校验码进行减法运算
			int nct = getSubValue(Integer.valueOf(allCodes[i+12]+""), beforeCts[i]);
			allRes[12 + i] = nct;
		}
		Integer[] resOrgCodes = new Integer[6];
		// Works from the top down: output k is slot 12+k minus the slot before it, mod 10. Output
		// 5 is filled first because the final step needs it.
		for(int i = 0;i < 6; i++){
			int nextNumber = 0;
			if(i == 5){
				nextNumber = getAddValue(allRes[11],resOrgCodes[5]);
			}else{
				nextNumber = allRes[16 - i];
			}
			int nct = getSubValue(allRes[17 - i],nextNumber);
			resOrgCodes[5-i] = nct;
		}
		String res = resOrgCodes[0] + "" + resOrgCodes[1] + "" + resOrgCodes[2] + "" + resOrgCodes[3] + "" + resOrgCodes[4] + "" + resOrgCodes[5] + "";
		return res;
	}
	
	
	/**
	 * Each character code gets the already-updated previous code added, and the first character
	 * uses the last original code. The sum is repeated to six digits: "YTO" gives 168, 252 and
	 * 331, total 751, so the result is "751751".
	 */
	public static String getKeyNumber(String strKey){
		Integer count = 0 ;
		Integer[] codes = new Integer[strKey.length()];
		char[] keyChars = strKey.toCharArray();
		for(int i = 0; i < keyChars.length; i++){
			codes[i] =(int)keyChars[i];
		}
		for(int i= 0; i < codes.length; i++){
			int number = codes[i];
			int lastNumber = 0;
			if(i == 0){
				lastNumber = codes[codes.length - 1];
			}else{
				lastNumber = codes[i-1];
			}
			int res = number+lastNumber;
			codes[i] = res; 
			count = count + res;
		}
		String keyStr = count.toString();
		while(keyStr.length() < 6){
			keyStr += count.toString();
		}
		keyStr = keyStr.substring(0,6);
		return keyStr;
	}
	
	/**
	 * For single digits the result is already 0 to 9, so 3 minus 7 gives 6.
	 */
	public static int getSubValue(int num1, int num2){
		Integer res = 0;
		if(num1 >= num2 ){
			res = num1 - num2;
		}else{
			res = num1 + 10 - num2;
		}
		if(res >= 10){
			String sres = res.toString();
			sres = sres.substring(sres.length() -1 );
			return Integer.valueOf(sres);
		}else{
		    return res;
		}
	}
	
	/**
	 * Keeps the last digit, so 7 plus 8 gives 5.
	 */
	public static int getAddValue(int num1, int num2){
		Integer res = num1 + num2;
		if(res >= 10){
			String sres = res.toString();
			sres = sres.substring(sres.length() -1 );
			return Integer.valueOf(sres);
		}else{
		    return res;
		}
	}
	
	/**将前12位校验码累加结果重复拼接并截取成6位数字*/
	public static Integer[] getBeforeCtTo6(Integer beforeCt){
		String beforeCts = beforeCt.toString();
		// The text doubles until it is six long: 54 becomes "54545454", which is cut to "545454".
		while(beforeCts.length() < 6){
			beforeCts  += beforeCts ;
		}
		beforeCts = beforeCts.substring(0,6);
		Integer[] res = new Integer[6];
		char[] beforeCtc = beforeCts.toCharArray();
		for(int i=0;i<beforeCtc.length;i++){
			res[i] = Integer.valueOf(beforeCtc[i]+"");
		}
		return res;
	}
	
	public static void main(String[] args) {
		String barCode = "884324011449387003";
		String key = "YTO";
		long startTime = System.currentTimeMillis();
		String result = decodeEighteen(barCode,key);
		System.out.println("解密结果："+result+ " time="+(System.currentTimeMillis()-startTime));
	}

}
