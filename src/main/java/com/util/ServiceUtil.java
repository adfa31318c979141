/*
 * Static helpers for moving fields between a MsgObject's request, response and extended attributes
 * when a request is relayed to a backend and its reply mapped back. The pagination helpers form a
 * round trip: hasNextPage and speResponsePageControl read the backend's OPM-PAGE-CTL group from a
 * response, genRequestPageControl turns that group into INM paging keys for the next call, and
 * speRequestPageControl and hasRequestPageControl build or detect the INM-PAGE-CTL group on a
 * request. The remaining methods merge maps, test for a message group, pad an apply key, build a
 * unique id and look up account and city data in the configured cache.
 */
package com.util;

import com.framework.cache.ICacheManager;
import com.framework.cache.vo.ActBinInfo;
import com.framework.config.ConfigManager;
import com.framework.dommsg.GroupRecord;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class ServiceUtil {
	/**
	 * UP_PAGE and NEXT_PAGE are the values genRequestPageControl writes as INM-PAGE-UP-DOWN.
	 */
	public static final String UP_PAGE = "1";
	public static final String NEXT_PAGE = "2";
	public static final String OVER  = "1";
	public static final String NEXT = "0";
	
	
	/**
	 * 接入系统的请求mo转换为对应的后台
	 * @param mo
	 * @param bodyMap
	 */
	public static void mapKeySetMoBody(MsgObject mo, Map<String,String> bodyMap)
	{
		// Each entry maps a source request key to a target key. Reads and writes hit the same mo,
		// so when a target name is also a later source key, the result depends on the map's
		// iteration order.
		Iterator<Entry<String, String>> i = bodyMap.entrySet().iterator();
		while(i.hasNext())
		{
			Entry<String, String> obj = i.next();
			// This message is built on every entry, even when debug logging is off, because it is
			// not guarded the way the response variant is.
			Log.getInstance().bizDebug("ibs key:"+obj.getKey()+" cbod key:"+bodyMap.get(obj.getKey())+
					" value:"+mo.getRequestParameter(obj.getKey()),mo);
			String value  = mo.getRequestParameter(obj.getKey());
			// A null or empty value is written as "", so the target key always ends up set, and
			// non-empty values are trimmed.
			if(value!=null && value.length()>0)
				mo.setRequestParameter(bodyMap.get(obj.getKey()), value.trim() );
			else
				mo.setRequestParameter(bodyMap.get(obj.getKey()), "" );
		}
	}
	
	/**
	 * 后台返回的响应mo转换为接入系统要求的mo
	 * @param mo
	 * @param bodyMap
	 */
	public static void mapKeySetMoResponseBody(MsgObject mo, Map<String,String> bodyMap)
	{
		Iterator<Entry<String, String>> i = bodyMap.entrySet().iterator();
		while(i.hasNext())
		{
			Entry<String, String> obj = i.next();
			// The guard skips building the string when debug is off, so getResponseParameter is
			// only called twice when logging is enabled.
			if(Log.getInstance().isBizDebugEnabled())
			Log.getInstance().bizDebug("cbod key:"+obj.getKey()+" ibs key:"+bodyMap.get(obj.getKey())+
					" value:"+mo.getResponseParameter(obj.getKey()),mo);
			String value  = mo.getResponseParameter(obj.getKey());
			// Unlike the request variant, values are copied untrimmed; null or empty still becomes
			// "".
			if(value!=null && value.length()>0)
				mo.setResponseParameter(bodyMap.get(obj.getKey()), value );
			else
				mo.setResponseParameter(bodyMap.get(obj.getKey()), "");
		}
	}
	
	/**
	 * 设置子交易的body部分mo field
	 * @param mo
	 * @param bodymap
	 */
	public static void mapSetMoBoby(MsgObject mo, HashMap<String,String> bodymap)
	{
		// A null map is only logged; the mo is left unchanged and no exception is raised.
		if(bodymap == null){
			Log.getInstance().bizError("HashMap对象为空",mo);
		}
		if(bodymap != null){
			Iterator<Entry<String, String>> i = bodymap.entrySet().iterator();
			while(i.hasNext())
			{
				Entry<String, String> obj = i.next();
				mo.setRequestParameter(obj.getKey(), obj.getValue());
			}
		}
	}
	
	/**
	 * 设置子交易的报文头
	 * @param mo
	 * @param headmap
	 */
	public static void mapSetMohead(MsgObject mo, HashMap<String,String> headmap)
	{
		if(headmap == null){
			Log.getInstance().bizError("HashMap对象为空",mo);
		}
		if(headmap != null){
			Iterator<Entry<String, String>> i = headmap.entrySet().iterator();
			while(i.hasNext())
			{
				Entry<String, String> obj = i.next();
				// Entries go to the current extended attributes, which act as the sub-transaction
				// header, not to the request body.
				mo.setCurrentExtAttribute(obj.getKey(), obj.getValue());
			}
		}
	}
	
	
	
	/**
	 * 判断cbod后台返回结果是否有下一页
	 * @param respmo
	 * @return
	 * @throws EsbException
	 */
	public static boolean hasNextPage(MsgObject respmo) throws EsbException
	{
		boolean flag = false;
		// size() is called without a null check, so the response must carry an OPM-PAGE-CTL array
		// (possibly empty).
		ArrayList<GroupRecord> extPageCTL = respmo.getExtAttributeGroupArray("OPM-PAGE-CTL");
	    // Anything other than exactly one group leaves flag false, meaning no next page.
	    if(extPageCTL.size() == 1){
	    	String pageNoData = extPageCTL.get(0).getValue("OPM-PAGE-NO-DATA");
	    	// OPM-PAGE-NO-DATA null, blank or "0" means more data; e.g. " 0 " trims to "0" and
	    	// yields true. "1" or any other value yields false.
	    	if(pageNoData == null || "".equalsIgnoreCase(pageNoData.trim()) || "0".equalsIgnoreCase(pageNoData.trim())){
	    		flag = true;
	    	}else if("1".equalsIgnoreCase(pageNoData.trim())){
	    		flag = false;//说明已经是最后一页
	    	}
	    	
	    }
	   return flag;
	}

	/**
	 * 为cbod后台交易生成请求分页控制域
	 * @param responseMo
	 * @param page 1为上一页 2为下一页
	 * @return 构造好的分页域
	 * @throws EsbException
	 */
	public static ArrayList<GroupRecord> genRequestPageControl(MsgObject responseMo,String page) throws EsbException
	{
		// Stays null unless the response holds exactly one OPM-PAGE-CTL group, so callers must
		// handle a null result.
		ArrayList<GroupRecord> resExtPageCTL = null;
		GroupRecord gr = new GroupRecord();
		ArrayList<GroupRecord> extPageCTL = responseMo.getExtAttributeGroupArray("OPM-PAGE-CTL");
		if(extPageCTL != null && extPageCTL.size()==1){
			  resExtPageCTL = new ArrayList<GroupRecord>();
			  String pageStaKey = extPageCTL.get(0).getValue("OPM-PAGE-STA-KEY");
		      String pageEndKey = extPageCTL.get(0).getValue("OPM-PAGE-END-KEY");
		      // The OPM start and end keys from the last response become the INM keys of the next
		      // request, and page picks the direction (UP_PAGE or NEXT_PAGE).
		      gr.setValue("INM-PAGE-STA-KEY", pageStaKey);
		      gr.setValue("INM-PAGE-END-KEY", pageEndKey);
		      gr.setValue("INM-PAGE-UP-DOWN", page);
		      resExtPageCTL.add(gr);
		}
		
		return resExtPageCTL;
	}
	
	/**
	 * 为cbod后台交易生成响应分页控制域（若请求分页控制域不存在）
	 * @param responseMo
	 * @throws EsbException
	 */
	public static void speResponsePageControl(MsgObject responseMo) throws EsbException
	{
		// Copies the three OPM paging values into flat response parameters so they reach the
		// caller; with no single group, nothing is written.
		ArrayList<GroupRecord> extPageCTL = responseMo.getExtAttributeGroupArray("OPM-PAGE-CTL");
		if(extPageCTL != null && extPageCTL.size()==1){
			  String pageStaKey = extPageCTL.get(0).getValue("OPM-PAGE-STA-KEY");
		      String pageEndKey = extPageCTL.get(0).getValue("OPM-PAGE-END-KEY");
		      String pageNoData = extPageCTL.get(0).getValue("OPM-PAGE-NO-DATA");
		      responseMo.setResponseParameter("OPM-PAGE-STA-KEY", pageStaKey);
		      responseMo.setResponseParameter("OPM-PAGE-END-KEY", pageEndKey);
		      responseMo.setResponseParameter("OPM-PAGE-NO-DATA", pageNoData);
		 }
	}
	
	/**
	 * 生成请求分页控制域
	 * @param requestMo 请求mo
	 * @throws EsbException
	 */
	public static void speRequestPageControl(MsgObject requestMo) throws EsbException
	{
		ArrayList<GroupRecord> reqExtPageCTL = null;
		// The three keys are read from the request's extended attributes, where an incoming caller
		// supplies its own paging values.
		String pageStaKey = requestMo.getReqExtAttribute("INM-PAGE-STA-KEY");
		String pageEndKey = requestMo.getReqExtAttribute("INM-PAGE-END-KEY");
		String pageUpDown = requestMo.getReqExtAttribute("INM-PAGE-UP-DOWN");
		
		// The group is built only when all three INM attributes are present, and is then added to
		// requestMo's extended attributes, where hasRequestPageControl looks for it.
		if(pageStaKey != null && pageEndKey != null && pageUpDown !=null ){
			//生成分页控制域
			reqExtPageCTL = new ArrayList<GroupRecord>();
	    	GroupRecord gr = new GroupRecord();
	    	gr.setName("INM-PAGE-CTL");
	    	gr.setValue("INM-PAGE-STA-KEY", pageStaKey);
		    gr.setValue("INM-PAGE-END-KEY", pageEndKey);
		    gr.setValue("INM-PAGE-UP-DOWN", pageUpDown);
		    reqExtPageCTL.add(gr);
		    requestMo.setExtAttributeGroupArray("INM-PAGE-CTL", reqExtPageCTL);
		 }
	}
	
	/**
	 * 判断该传入的mo是否由分页控制域
	 * @param mo
	 * @return 若有分页控制域返回true
	 * @throws EsbException
	 */
	public static boolean hasRequestPageControl(MsgObject mo) throws EsbException
	{
		// True either when the INM-PAGE-CTL group already exists or when the three raw INM
		// attributes are present, so it also returns true before speRequestPageControl has built
		// the group.
		ArrayList<GroupRecord> extPageCTL = mo.getExtAttributeGroupArray("INM-PAGE-CTL");
		if(extPageCTL != null && extPageCTL.size()==1){
			  return true;
		}
		String pageStaKey = mo.getReqExtAttribute("INM-PAGE-STA-KEY");
		String pageEndKey = mo.getReqExtAttribute("INM-PAGE-END-KEY");
		String pageUpDown = mo.getReqExtAttribute("INM-PAGE-UP-DOWN");
		if(pageStaKey != null && pageEndKey != null && pageUpDown !=null ){
			//IBS的分页控制域
			return true;
		}
		return false;
	}
	
	/**
	 * 合并两个hashmap
	 * @param hashmap1 合并后的HashMap增加 hasshmap2 的内容
	 * @param hashmap2
	 */
	public static HashMap<String, String> mergeHashMap(HashMap<String, String> hashmap1, HashMap<String, String> hashmap2)
	{
		// hashmap1 is changed in place and returned, not copied; on a duplicate key hashmap2's
		// value wins, e.g. {a=1} and {a=2,b=3} give {a=2,b=3}. Both null returns null.
		if(hashmap1==null&&hashmap2!=null)
			return hashmap2;
		if(hashmap1!=null&&hashmap2==null)
			return hashmap1;
		if(hashmap1!=null&&hashmap2!=null)
		{
			hashmap1.putAll(hashmap2);
			return hashmap1;
		}
		return null;
	}
	
	/**
	 * 由返回的mo判断交易是否处理成功
	 * @param mo
	 * @return
	 */
	public static boolean CbodBusIsProcessSuc(MsgObject mo)
	{
		boolean flag = false;
		// Success here means only that OPM-MSG-GRP is present with at least one record; its
		// contents are not inspected.
		ArrayList<GroupRecord> al = mo.getExtAttributeGroupArray("OPM-MSG-GRP");
		if(al!=null)
		{
			if(al.size()>0)
			{
				flag = true;
			}
		}
		return flag;
	}
	
	/**
	 * 批量查询，通过小于 4 位的LUNO，补 A 到 4 位，生成申请号
	 */
	public static String genSDCMApplyKey(String luno)
	{
		// The original length is saved first because luno grows inside the loop. For example, "12"
		// gets 4-2=2 prefixes and becomes "AA12"; four or more characters are returned unchanged,
		// and null throws NullPointerException.
		int length = luno.length();
		if(luno.length()<4)
		{
			for(int i = 0;i<4-length;i++)
			{
				luno = "A" + luno;
			}
			return luno;
		}
		return luno;
	}
	
	/**
	 * 由请求方ID、服务流水号和服务时间拼成esb唯一号
	 * @param mo
	 * @return
	 */
	public static String getEsbUniqueNumber(MsgObject mo)
	{
		String requesterID = mo.getRequesterID();
		String serviceSN = mo.getServiceSN();
		String serviceDateTime = mo.getServiceDateTime();
		String extID =  ".";
		// Joins the three parts with dots, e.g. "R1", "42" and "T" give "R1.42.T"; a null part
		// appears as the text "null".
		return requesterID + extID + serviceSN + extID + serviceDateTime;
	}
	
	
	/**
	 * <pre>
	 *     银行专属功能扩展
	 * 根据截取卡号前8位查询账号属性（账号所属总行、分行、地市、地域）；
	 * 查不到再用卡号前3位查
	 * </pre>
	 * @param mo
	 * @param actNo
	 * @return
	 * @throws EsbException
	 */
	public static ActBinInfo getActBin(MsgObject mo, String actNo) throws EsbException
	{
		// The length check uses the trimmed number, but the prefixes below are taken from actNo as
		// passed.
		if(actNo == null || actNo.trim().length()<8) 
		{
			Log.getInstance().bizError("账号为空或长度小于8位!", mo);
			return null;
		}
		// A missing cache is an error (E000A401), whereas bad input only logs and returns null.
		ICacheManager cache = (ICacheManager) ConfigManager.getInstance().get("CacheManager.Instance");
		if (cache == null) {
			throw new EsbException("E000A401");
		}
		// Tries the 8-character prefix first and falls back to the 3-character prefix; e.g.
		// "62270012345" tries "62270012", then "622". Null means neither prefix matched.
		ActBinInfo actBinInfo = cache.getActBin(actNo.substring(0, 8));
		if(actBinInfo == null) 
		{
			actBinInfo = cache.getActBin(actNo.substring(0, 3));
		}
		return actBinInfo;
	}
	
	/**
	 * <pre>
	 *     银行专属功能扩展
	 * 根据地市代码查询对应的CUP代码
	 * </pre>
	 * @param mo
	 * @param citycode
	 * @return
	 * @throws EsbException
	 */
	public static String getCUPByCityCode(MsgObject mo, String citycode) throws EsbException
	{
		// Only codes of exactly two characters are looked up; anything else is logged and yields
		// null.
		if(citycode == null || citycode.length()!=2) 
		{
			Log.getInstance().bizError("地市码为空或长度不为2位!", mo);
			return null;
		}
		ICacheManager cache = (ICacheManager) ConfigManager.getInstance().get("CacheManager.Instance");
		if (cache == null) {
			throw new EsbException("E000A401");
		}
		String cup_org = cache.getCUPByCityCode(citycode);
		return cup_org;
	}
}
