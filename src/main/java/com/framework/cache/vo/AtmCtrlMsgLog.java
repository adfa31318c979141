/*
 * Carries one log entry as a long timestamp plus five String fields, all public and all set
 * together by the constructor. toString writes every field as pipe-separated name=value pairs,
 * with the timestamp as a decimal number.
 */
package com.framework.cache.vo;

/**
 * 请求加载atm参数日志
 *
 */
public class AtmCtrlMsgLog {
	/**
	 * Arguments are stored without checks, so a null is kept and later prints as null.
	 */
	public AtmCtrlMsgLog(long _timestamp, String _atm_no, String _msg_type, String _atm_cmd, String _time, String _msg_data) {
        this.timestamp = _timestamp;
        this.atm_no = _atm_no;
        this.msg_type = _msg_type;
        this.atm_cmd = _atm_cmd;
        this.time = _time;
        this.msg_data = _msg_data;
        }

        public long timestamp;
        public String atm_no;
        public String msg_type;
        public String atm_cmd;
        public String time;
        public String msg_data;
		public String toString(){
			StringBuffer msg = new StringBuffer("AtmCtrlMsgLog{");
			msg.append("|timestamp="+timestamp).append("|atm_no="+atm_no)
			.append("|msg_type="+msg_type).append("|atm_cmd="+atm_cmd)
			.append("|time="+time).append("|msg_data="+msg_data);
			msg.append("}");
			return msg.toString();
		}
}
