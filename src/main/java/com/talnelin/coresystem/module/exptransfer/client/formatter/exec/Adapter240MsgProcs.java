/*
 * Converts one PDA batch message for operation 240 into a PdaOpRecordTakings container. The mty
 * and trace header fields are copied, and respcode is set to "000" before any record is read. Each
 * element of the records array then becomes one ExpOpRecordTaking, added in array order, and the
 * finished list is attached to the container. The array is handled all or nothing: either every
 * record maps and the container is returned, or a JSONException is thrown and no container comes
 * back.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.talnelin.coresystem.module.exptransfer.client.common.BusiParamConstant;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecords;
import com.talnelin.coresystem.module.exptransfer.client.domain.op.PdaOpRecordTakings;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

/**
 * PDA适配实现 - 操作码 240
 * 
 */
public class Adapter240MsgProcs implements IBaseAdapterMsgProcs, BusiParamConstant {
	/**
	 * Instance-level list; adapterReqMsgProcs collects each message's records into its own
	 * local list, so a reused instance returns only the current message's records.
	 */
	List<ExpOpRecordTaking> list = new ArrayList<ExpOpRecordTaking>();
	
	public 	AbstractPdaOpRecords adapterReqMsgProcs(String msg)
			throws JSONException {

		AbstractPdaOpRecords bean = new PdaOpRecordTakings();
		List<ExpOpRecordTaking> list = new ArrayList<ExpOpRecordTaking>();
		
		// Parsing and the header reads sit outside the try. A malformed message, or a missing mty
		// or trace, therefore throws json-lib's own exception rather than the records message
		// below.
		JSONObject reqjo = JSONObject.fromObject(msg);
		
		bean.setMty(reqjo.getString("mty"));
		bean.setTrace(reqjo.getString("trace"));
		bean.setRespcode("000");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		try{
			
			// A message without a records key fails here and becomes the records error. An empty
			// array yields a container with an empty list.
			reqjo.getJSONArray("records");
			
			for(int i=0;i<reqjo.getJSONArray("records").size();i++)
			{
				JSONObject jsonObject = JSONObject.fromObject(reqjo.getJSONArray("records").get(i));
				ExpOpRecordTaking taking = new ExpOpRecordTaking(); 
				taking.setId(jsonObject.getString("id"));
				taking.setWaybillNo(jsonObject.getString("waybillNo"));
				taking.setOrgCode(jsonObject.getString("billSrcOrg"));
				taking.setDatasource(jsonObject.getString("dataSource"));
				taking.setDesOrgCode(jsonObject.getString("desSrcOrg"));
				taking.setStatus(jsonObject.getString("status"));
				//收件人
				taking.setEmpName("".equals(jsonObject.getString("recipientName"))?null:jsonObject.getString("recipientName"));
				//收件地址
				taking.setDesCountry("".equals(jsonObject.getString("recipientAddress"))?null:jsonObject.getString("recipientAddress"));
				//收件手机
				taking.setEmpCode("".equals(jsonObject.getString("recipientMobile"))?null:jsonObject.getString("recipientMobile"));
				//收件固话
				taking.setModifyUserName("".equals(jsonObject.getString("recipientPhone"))?null:jsonObject.getString("recipientPhone"));
				// 操作时间 <- createTime
				Date date = AdapterHelperUtil.formatDate(jsonObject.getString("createTime"));
				taking.setCreateTime(new Timestamp(
						date.getTime()));
				taking.setEffectiveTypeCode(jsonObject.getString("effectiveTypeCode"));
				// getDouble needs a number or numeric text; anything else fails the whole batch.
				taking.setInputWeight(jsonObject.getDouble("weight"));
				list.add(taking);
			}
		}catch(Exception e){
			// Any failure in a record, whether a missing key, a bad number or a bad date, replaces
			// the whole message with one JSONException; records already added go with the local list.
			throw new JSONException("JSON解析出错,records解析出错");
		}
		
		bean.setOpRecords(list);
		
		return bean;

	}

		
}
