/*
 * Holds one channel's settings as public fields: group and channel ids, a name, start and stop
 * time strings, an integer status and local flag, and a functionMap flag string. needVirtualTeller
 * tests the first character of functionMap the same way AppInfo does. toString lists all eight
 * fields.
 */
package com.framework.cache.vo;

/**
 * 通道信息
 *
 */
public class ChannelInfo {
	public ChannelInfo(String _groupId, String _channelId, String _channelName, String _startTime, String _stopTime, int _status, int _localFlag, String _functionMap) {
        this.groupId = _groupId;
        this.channelId = _channelId;
        this.channelName = _channelName;
        this.startTime = _startTime;
        this.stopTime = _stopTime;
        this.status = _status;
        this.localFlag = _localFlag;
        this.functionMap = _functionMap;
        }
		

        public String groupId;
        public String channelId;
        public String channelName;
        public String startTime;
        public String stopTime;
        public int status;
        public int localFlag;
        public String functionMap;

        /**
         * True only when functionMap starts with "1", so "1000" gives true and "0100" gives false.
         * A null functionMap throws NullPointerException and an empty one throws
         * StringIndexOutOfBoundsException, so the constructor must receive at least one character.
         */
        public boolean needVirtualTeller(){
		    
		    String temp = functionMap.substring(0, 1);
		    if("1".equals(temp))
		    	return true;
		    else
		    	return false;
        }
	
		public String toString(){
			StringBuffer msg = new StringBuffer("ChannelList{");
			msg.append("|groupId="+groupId);
			msg.append("|channelId="+channelId).append("|channelName="+channelName);
			msg.append("|startTime="+startTime).append("|stopTime="+stopTime);
			msg.append("|status="+status).append("|localFlag="+localFlag);
			msg.append("|functionMap="+functionMap).append("}");
			return msg.toString();
		}
}
