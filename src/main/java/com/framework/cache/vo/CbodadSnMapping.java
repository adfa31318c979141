/*
 * Groups a service serial number, a service time, an application system id and a teller id as
 * public fields filled by one constructor. toString prints them as pipe-separated pairs.
 */
package com.framework.cache.vo;

public class CbodadSnMapping {
	    
    public CbodadSnMapping(String _service_sn, String _service_time, String _app_sys_id, String _teller_id) {
        this.service_sn = _service_sn;
        this.service_time = _service_time;
        this.app_sys_id = _app_sys_id;
        this.teller_id = _teller_id;
        }

        public String service_sn;
        public String service_time;
        public String app_sys_id;
        public String teller_id;
		public String toString(){
			StringBuffer msg = new StringBuffer("CbodadSnMapping{");
			// The ternaries put the text null in place of an unset field. Plain string
			// concatenation prints the same text, so the output is identical either way.
			msg.append("|service_sn="+(this.service_sn!=null?this.service_sn:"null")).append("|service_date="+(this.service_time!=null?this.service_time:"null"))
			.append("|app_sys_id="+(this.app_sys_id!=null?this.app_sys_id:"null")).append("|teller_id="+(this.teller_id!=null?this.teller_id:"null"));
			msg.append("}");
			return msg.toString();
		}

}
