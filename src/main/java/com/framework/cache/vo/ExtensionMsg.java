/*
 * Describes extra fields attached to one application system's request and response messages: two
 * FieldProperty lists, plus flags for whether each side needs MAC or PIN handling. The constructor
 * sets only the id and type. Callers fill the public lists and flags afterwards. Both lists start
 * empty rather than null.
 */
package com.framework.cache.vo;

import java.util.ArrayList;

/**
 * 消息定制扩展字段信息
 *
 */
public class ExtensionMsg {
	
	public final static String REQ_CONTROL = "I";
	public final static String RES_CONTROL = "O";
	public final static int REQ_TYPE = 0;
	public final static int RES_TYPE = 1;
	

	//应用系统ID
	public String apps_sys_id 				= null;
	//应用系统type
	public int apps_sys_type;
	//请求
	public ArrayList<FieldProperty> req_ext = new ArrayList<FieldProperty>();
	//响应
	public ArrayList<FieldProperty> res_ext = new ArrayList<FieldProperty>();
	
	public boolean req_ext_needMac = false;
	public boolean req_ext_needPin = false;
	public boolean res_ext_needMac = false;
	public boolean res_ext_needPin = false;
	
	

	public ExtensionMsg(String apps_sys_id, int apps_sys_type)
	{
		this.apps_sys_id = apps_sys_id;
		this.apps_sys_type = apps_sys_type;
	}
	
	public String toString()
	{
		StringBuffer msg = new StringBuffer("ExtensionMsg{\n");
		msg.append("|apps_sys_id="+apps_sys_id+"\n");
		
		//Request Fields
		msg.append("Request Extension Fields: \n");
		// Each element prints through its own toString with a 0-based index, and an empty list
		// prints only its heading. A null element would throw NullPointerException at
		// o.toString().
		int s = this.req_ext.size();
		for (int i = 0; i < s; i++)
		{
			Object o = this.req_ext.get(i);
			msg.append("req ext["+i+"]="+o.toString()+"\n");
		}
		
		//Response Fields
		msg.append("Response Extension Fields: \n");
		s = this.res_ext.size();
		for (int i = 0; i < s; i++)
		{
			Object o =  this.res_ext.get(i);
			msg.append("res ext["+i+"]="+o.toString()+"\n");
		}
		msg.append("}\n");
		return msg.toString();
	}
}
