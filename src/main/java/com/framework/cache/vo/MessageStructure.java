/*
 * Describes a message pair by request and response ids and an optional service id. It holds public
 * lists of FieldProperty entries for each side, and flags for MAC and PIN needs. Both lists start
 * empty, and callers add fields and set the flags after construction.
 */
package com.framework.cache.vo;

import java.util.ArrayList;

/**
 * 消息对象
 *
 */
public class MessageStructure {

	/**
	 * With this constructor servId stays null, and toString prints it as null.
	 */
	public MessageStructure(int reqid, int repid)
	{
		reqMsgId = reqid;
		resMsgId = repid;
	}
	
	public MessageStructure(int reqid, int repid, String servid)
	{
		reqMsgId = reqid;
		resMsgId = repid;
		servId = servid;
	}


	
	//请求消息ID
	public int reqMsgId;
	//响应消息ID
	public int resMsgId;
	//服务ID
	public String servId;

	//请求字段
	public ArrayList<FieldProperty> reqTotalFields = new ArrayList<FieldProperty>();
	public boolean req_field_needMac = false;
	public boolean req_field_needPin = false;
	
	//响应字段
	public ArrayList<FieldProperty> resTotalFields = new ArrayList<FieldProperty>();
	public boolean res_field_needMac = false;
	public boolean res_field_needPin = false;
	
	public String toString()
	{
		StringBuffer msg = new StringBuffer("MessageStructure{\n");
		msg.append("|reqMsgId="+reqMsgId).append("|resMsgId="+resMsgId).append("|servId="+servId);
		
		//Request Fields
		msg.append("Request Fields: \n");
		// Fields print one per line with a 0-based index through FieldProperty.toString. An empty
		// list prints only its heading.
		int s = this.reqTotalFields.size();
		for (int i = 0; i < s; i++)
		{
			Object o = this.reqTotalFields.get(i);
			msg.append("req["+i+"]="+o.toString()+"\n");
		}
		
		//Response Fields
		msg.append("Response Fields: \n");
		s = this.resTotalFields.size();
		for (int i = 0; i < s; i++)
		{
			Object o =  this.resTotalFields.get(i);
			msg.append("res["+i+"]="+o.toString()+"\n");
		}
		msg.append("}\n");
		return msg.toString();
	}
}
