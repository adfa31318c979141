/*
 * Holds six String fields as public members, filled by one constructor and printed by toString in
 * constructor-argument order.
 */
package com.framework.cache.vo;

/**
 * ESB前置端对接柜员平台信息
 *
 */
public class EsbVirtualTeller {
	/**
	 * The parameter order (sysInstId, then requestsysId, then channelFlag before branchId) differs
	 * from the field declaration order. Callers must follow this parameter list, not the field
	 * list.
	 */
	public EsbVirtualTeller(String _sysInstId, String _requestsysId, String _channelFlag, String _branchId, String _VTBegin, String _VTEnd) {
        this.sysInstId = _sysInstId;
        this.requestsysId = _requestsysId;
        this.channelFlag = _channelFlag;
        this.branchId = _branchId;
        this.VTBegin = _VTBegin;
        this.VTEnd = _VTEnd;
        }

        public String requestsysId;
        public String branchId;
        public String channelFlag;
        public String sysInstId;
        public String VTBegin;
        public String VTEnd;
		public String toString(){
			StringBuffer msg = new StringBuffer("EsbVirtualTeller{");
			msg.append("|sysInstId="+sysInstId);
			msg.append("|requestsysId="+requestsysId);
			msg.append("|channelFlag="+channelFlag);
			msg.append("|branchId="+branchId);
			msg.append("|VTBegin="+VTBegin).append("|VTEnd="+VTEnd).append("}");
			return msg.toString();
		}
	
}
