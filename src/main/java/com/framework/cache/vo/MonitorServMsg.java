/*
 * Groups the field mappings of one service: serv_id identifies it, and msg_list holds its
 * MonitorMsgMapping entries in insertion order.
 */
package com.framework.cache.vo;

import java.util.ArrayList;

public class MonitorServMsg {
	
  //服务号,服务名等
  public String  serv_id;
  

  // 服务域定义
  public ArrayList<MonitorMsgMapping> msg_list = new ArrayList<MonitorMsgMapping>();
  

  public MonitorServMsg(String serv_id) {
	this.serv_id = serv_id;
  }


  public String toString() {
    StringBuffer msg = new StringBuffer("MonitorServMsg{\n");
    msg.append("|" + "serv_id=" + serv_id + "\n");
    msg.append("Fields: \n");
    // The list size is read once, and each entry is printed on its own line with its index.
    for(int i=0,s=msg_list.size(); i<s; i++)
	{
      Object o = msg_list.get(i);
      msg.append("msg_list[" + i + "]=" + o.toString() + "\n");
	}
    msg.append("}\n");
    return msg.toString();
  }
}
