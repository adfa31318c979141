package com.ibm.gbs.ai.portal.app.client.common.balance;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BalanceReder extends Thread {

	private static final Log logger = LogFactory.getLog(BalanceReder.class);
	
	
	private static final int MAX_LEN = 13;	//读取的最大长度（1：原来版本 2：动态版本）
	public static final int EMPTY_RETRY_COUNTS = 4;
	public static  final int MAX_READ_WAIT =10;
	
	protected InputStream inputStream = null;
	
	private Float exWeight;
	
	private Float realWeight;	//电子秤实时数据(获取静态称重时--此数据可靠)
	
	private Float dynBackWeight;//动态称重返回重量
	
	private String commData;
	
	public static  Float ZERO_WEIGHT = 0.0f;

	private static String STR_SPLIT = "=";
	
	private static String STR_ZERO = "0"; 
	
	private static String STR_EMPTY = " ";
	
	private static String STR_NEGATIVE = "-";
	
	private static String STR_DOT = ".";
	
	private static float FLT_DIFF = (float)0.051;
	
	private static int WEIGHT_VALID_BIT = 7;	
	
	protected boolean runingFlag = true;
	
	private boolean newDynWeightCanReadFlag = false;
	
	private boolean newDynWeightStartReadFlag = false;
	
	private int logTimes = 0;

	private Long canReadTime = null;
	
	/**
	 * 缓存动态录入的数据流
	 */
	private Map<Integer,String> lstDynData = new HashMap<Integer,String>();
	
	/**
	 * 缓存动态录入的重量信息
	 */
	private Map<Integer,Float> lstDynWeight = new HashMap<Integer,Float>();
	
	private static int recordIndex = 0;
	
	private static int weightIndex = 0;
	
	private static int fstWeightIndex = 0;
	
	public BalanceReder(InputStream in) {
		inputStream = in;
		realWeight = ZERO_WEIGHT;	
		if(inputStream != null) {
			try {
				//启动读流后第一个数据为残余数据,需预先读取
				
				byte[] firstBuffer = new byte[256];
				int firstRead = in.read(firstBuffer, 0, 24);
				byte[] read = new byte[firstRead];
				System.arraycopy(firstBuffer, 0, read, 0, firstRead);
				logger.debug("初始化流,预读:"+new String(read));
				
			}catch (IOException e) {
				logger.error("初始化流,预读错误:"+e);
			}
			
		}
	}
	
	private void writeLog(String logText){
		if(logTimes <=5){
			logger.debug(logText);
		}
	}
	
	public void run() {
		while(runingFlag){
			String strWeight = null;
			long nReadTime = System.currentTimeMillis();
			try {
				if(inputStream.available() >= MAX_LEN){
					byte[] readBuffer = new byte[1024];
					
					int readNums = inputStream.read(readBuffer);
					byte[] buf  = new byte[readNums];
					//原版本称重数据流#动态称重数据流
					commData = new String(readBuffer);
					String balanceType = CommonConfig.getInstance().getBalanceType();

					if(StringUtils.equals("OLD", balanceType)){
						for(int i = 0;i < readNums;i ++){
							buf [readNums - i - 1] = readBuffer[i];

						}
						
						strWeight = new String(buf);
						
						setWeight(parseWeight(strWeight.trim()));
						
					}else if(StringUtils.equals("DYN", balanceType)){
						writeLog("线程读取到动态连续式数据流...");
						strWeight = new String(readBuffer);
						
						writeLog("数据流为："+strWeight);
						
						setDynBackWeight(parseDynWeight(strWeight));
					}else if(StringUtils.equals("DYNREC", balanceType)){
						strWeight = new String(readBuffer);
						
						lstDynData.put(recordIndex++, strWeight.trim());
						
						if(lstDynData.size() > 10){
							lstDynData.remove(recordIndex-11);
						}
						
						Float recWeight = parseDynRecWeight(strWeight.trim());
						if(recWeight != null){
							lstDynWeight.put(weightIndex++, recWeight);
						}
					}

				
				} else {
					Thread.sleep(10);
				}
			} catch (Exception e){	
				
				logger.error("读电子秤串口异常:"+strWeight,e);
			}
			logTimes ++;
		}

	}
	
	private void setDynWeight(Float parseDynWeight) {

	}
	
	String dynRecWeight = "";
	
	private Float parseDynRecWeight(String str) {
		Float weight = null;
		
		System.out.println("str:"+str.length());
		
		String lastString = str.substring(str.length() - 2);
		
		if(str.length() >= 37 && lastString.equals("kg")){
			weight = buildWeightRecord(str);
		}else{
			dynRecWeight += str;
			
			System.out.println("dynRecWeight:"+dynRecWeight.length());
			
			if(dynRecWeight.length() >= 37 && lastString.equals("kg")){
				weight = buildWeightRecord(dynRecWeight);
				dynRecWeight = "";
			}
		}
		
		if(weight == null){
			if(StringUtils.contains(str, "kg")){
				
				int ePos = StringUtils.indexOf(str, "k");
				int bPos = ePos -10;
				String wStr = StringUtils.substring(str, bPos,ePos);
				if(NumberUtils.isNumber(wStr)){
					weight = Float.valueOf(wStr);
				}else{
					weight =  ZERO_WEIGHT;
				}	
			}else if(StringUtils.contains(dynRecWeight, "kg")){
				int ePos = StringUtils.indexOf(dynRecWeight, "k");
				int bPos = ePos -10;
				String wStr = StringUtils.substring(dynRecWeight, bPos,ePos);
				if(NumberUtils.isNumber(wStr)){
					weight = Float.valueOf(wStr);
				}else{
					weight =  ZERO_WEIGHT;
				}	
			}
			
		}
		
		return weight;
	}

	private Float buildWeightRecord(String str){
		System.out.println(str);

		Float weight = null;
		
		String wStr = str.substring(str.length()-12,str.length()-2).trim();
		
		if(NumberUtils.isNumber(wStr)){
			weight = Float.valueOf(wStr);
		}else{
			weight =  ZERO_WEIGHT;
		}		
		
		return weight;
	}
	
	/**
	 * 解析动态重量
	 * @param str
	 */
	private Float parseDynWeight(String str){
		writeLog("开始转换动态重量数据...");
		Float weight = null;
		
		int startPos = StringUtils.indexOf(str,"\u0002");
		int endPos = StringUtils.indexOf(str,"\u0002",startPos+1);
		
		if(startPos == 0 && endPos == -1){
			str = StringUtils.substring(str,0).trim();
		}else{
			str = StringUtils.substring(str,startPos,endPos).trim();
		}
			
		writeLog("截取到稳定的重量值串："+str);

		String flgOK = StringUtils.substring(str,2,3);
		byte[] bytes = flgOK.getBytes();
		String hex = Integer.toBinaryString(bytes[0]).toString();
		
		writeLog("解析是否称重结束标志:"+hex);
		String overflag = StringUtils.substring(hex, (hex.length()-3), (hex.length()-2));
		
		if(overflag.equals("1")){
			
			String wStr = str.substring(9);

			if(NumberUtils.isNumber(wStr)){
				weight = Float.valueOf(wStr)/100;
			}else{
				weight =  ZERO_WEIGHT;
			}	
			
			canReadTime = (canReadTime == null ? System.currentTimeMillis() :canReadTime);
			
			if(System.currentTimeMillis() - canReadTime > 1000){
				setNewDynWeightCanReadFlag(false);	
				writeLog("稳定状态,1秒后失效(开始|结束)标志："+isNewDynWeightStartReadFlag()+"|"+isNewDynWeightCanReadFlag());
			}else{
				setDynBackWeight(weight);	
				setNewDynWeightCanReadFlag(true);
				writeLog("稳定状态(开始|结束)标志："+isNewDynWeightStartReadFlag()+"|"+isNewDynWeightCanReadFlag());
			}

		}else if(overflag.equals("0")){
			setNewDynWeightCanReadFlag(false);	
			setDynBackWeight(null);
			canReadTime = null;
			setNewDynWeightStartReadFlag(true);
			
			writeLog("不稳定状态(开始|结束)标志："+isNewDynWeightStartReadFlag()+"|"+isNewDynWeightCanReadFlag());
		}
		
		writeLog("获取动态连续式(重量|开始|结束)："+weight+"|"+isNewDynWeightStartReadFlag()+"|"+isNewDynWeightCanReadFlag());
		
		return weight;
		
	}
	
	protected Float getAccurateMaxWeightStr(String str) {
		Float rtn = null;
		List<Float> fl = valueOf(str);
		if(fl != null) {
			for(int i = 0; i < fl.size() - 1; i++){
				Float tmpContinuous = pickOutWeight(fl.get(i), fl.get(i+1));
				if(tmpContinuous != null){
					if(rtn == null){
						rtn = tmpContinuous;
					} else {
						if(tmpContinuous.compareTo(rtn) > 0){
							rtn = tmpContinuous;
						}
					}
				}
			}
			if(rtn == null){
				Float tmpMax = pickOutWeight(fl);
				if(tmpMax != null){
					rtn = tmpMax;
					return rtn;
				}
			}
			return rtn;
		}
		return rtn;
	}
	
	private void setWeight(Float thisWeight) {
		if( realWeight != null) {
			exWeight = realWeight.floatValue();
		} 
		if(thisWeight != null) {
			realWeight = thisWeight;
		} else {
			realWeight = null;
		}
	}

	/**convert the input string to a float list with the condition
	 * ======0.00=======
	 *     or
	 *    12.27=34.45
     *
	 * @param str
	 * @return
	 */
	protected static List<Float> valueOf(String str){		
		if(!StringUtils.isEmpty(str)) {
			str = str.replaceAll(STR_EMPTY, STR_ZERO);
			str = str.substring(StringUtils.indexOf(str, STR_SPLIT), 
					StringUtils.lastIndexOf(str, STR_SPLIT));
			StringTokenizer st = new StringTokenizer(str,STR_SPLIT,false); 
			List<Float> fl = new ArrayList<Float>();
			while(st.hasMoreTokens()){  
				String token = st.nextToken();
				if(token.startsWith(STR_NEGATIVE)) { 
					fl.add(ZERO_WEIGHT);
					continue;
				}
				if(NumberUtils.isNumber(token)) {
					fl.add(Float.valueOf(token));
				}
			} 
			if(!fl.isEmpty()) {
				return fl;
			}
		}
		return null;
	}
	
	/** convert the input string to a float the condition
	 * ======0.00=======
	 *     or
	 *    12.27=34.45
     *
	 * @param str
	 * @return
	 */
	protected static Float parseWeight(String str){
		Float weight = null;
		if(!StringUtils.isEmpty(str)) {
			str = str.replaceAll(STR_EMPTY, STR_ZERO);
			if(WEIGHT_VALID_BIT == StringUtils.indexOf(str, STR_SPLIT)) {
				str = StringUtils.substringBefore(str, STR_SPLIT);
			} else if(WEIGHT_VALID_BIT == (
					str.length() - str.lastIndexOf(STR_SPLIT) - 1)
						  && 
					str.indexOf(STR_SPLIT) == str.lastIndexOf(STR_SPLIT)){
						str = StringUtils.substringAfter(str, STR_SPLIT);
			} else if(str.indexOf(STR_SPLIT) > 0 && 
				str.indexOf(STR_SPLIT) == str.lastIndexOf(STR_SPLIT)){
					String[] tw = str.split(STR_SPLIT);  
					if(tw != null){ 
						if(2 == tw.length){
							if(1 == tw[0].indexOf(STR_DOT)) {
								return getWeightFromString(tw[1]);
							} else if(1 == (tw[1].length() - tw[1].lastIndexOf(STR_DOT))) {
								return getWeightFromString(tw[0]);
							} else {
								Float w1 = getWeightFromString(tw[0]);
								Float w2 = getWeightFromString(tw[1]);
								if(w1 == null && w2 == null){
									System.out.println("只有一个等号/同时为空/str:"+str);
									return null;
								} else if(w1 == null) {
									return w2;
								} else if(w2 == null) {
									return w1;
								} else {
									return w1.floatValue() > w2.floatValue()?w1:w2;
								}
							}
						}
					}
			} else {
				str = StringUtils.substringBetween(str, STR_SPLIT);
			}
			weight =getWeightFromString(str);
		} 
		return weight;
	}
	
	private static Float getWeightFromString(String str) {
		Float weight = null;
		if(!StringUtils.isEmpty(str) 
			&& (
				NumberUtils.isNumber(str))
			) {
			weight = Float.valueOf(str);
		}
		return weight;
	}
	
	protected static Float pickOutWeight(Float f1, Float f2) {
		Float tmp = null;
		if(FLT_DIFF >= Math.abs(f1.floatValue() - f2.floatValue())){
			tmp = f1.compareTo(f2) > 0 ?f1:f2;
		} 
		return tmp;
	}
	
	protected static Float pickOutWeight(List<Float> fl) {
		Float tmp = null;
		int n = fl.size();
		if(n > 1){
			Collections.sort(fl);
			tmp = fl.get(n-2);
		}
		return tmp;
	}

	public boolean isRuningFlag() {
		return runingFlag;
	}

	public void setRuningFlag(boolean runingFlag) {
		this.runingFlag = runingFlag;
	}

	public Float getRealWeight() {
		return realWeight;
	}

	public void setRealWeight(Float realWeight) {
		this.realWeight = realWeight;
	}


	public Float getExWeight() {
		return exWeight;
	}

	public void setExWeight(Float exWeight) {
		this.exWeight = exWeight;
	}
	
	public String getCommData() {
		return commData;
	}

	public void setCommData(String commData) {
		this.commData = commData;
	}

	public static void main(String[] args) {
		
		String str = "0002.50=4442.09";
		
		System.out.println("1:"+(str.length() - str.lastIndexOf(STR_SPLIT) - 1));
	}
	
	public Map<Integer,String> getLstDynData() {
		return lstDynData;
	}

	public void setLstDynData(Map<Integer,String> lstDynData) {
		this.lstDynData = lstDynData;
	}

	public Map<Integer,Float> getLstDynWeight() {
		return lstDynWeight;
	}

	public void setLstDynWeight(Map<Integer,Float> lstDynWeight) {
		this.lstDynWeight = lstDynWeight;
	}

	public void setFstWeightIndex(int fstWeightIndex) {
		BalanceReder.fstWeightIndex = fstWeightIndex;
	}

	public int getFstWeightIndex() {
		return fstWeightIndex;
	}

	public static int getRecordIndex() {
		return recordIndex;
	}

	public static void setRecordIndex(int recordIndex) {
		BalanceReder.recordIndex = recordIndex;
	}

	public void setDynBackWeight(Float dynBackWeight) {
		this.dynBackWeight = dynBackWeight;
	}

	public Float getDynBackWeight() {
		logTimes = 0;
		return dynBackWeight;
	}

	public synchronized void setNewDynWeightCanReadFlag(boolean newDynWeightCanReadFlag) {
		this.newDynWeightCanReadFlag = newDynWeightCanReadFlag;
	}

	public boolean isNewDynWeightCanReadFlag() {
		return newDynWeightCanReadFlag;
	}

	public synchronized void setNewDynWeightStartReadFlag(boolean newDynWeightStartReadFlag) {
		this.newDynWeightStartReadFlag = newDynWeightStartReadFlag;
	}

	public boolean isNewDynWeightStartReadFlag() {
		return newDynWeightStartReadFlag;
	}	
	
}
