/*
 * Holds the string constants that name the parts of a service message, so code that builds or
 * reads a message uses one spelling for each name. The names cover a tree rooted at "Service" with
 * a "Service_Header" and a "Service_Body", the response and process sections inside it, and the
 * pieces used to build path expressions over that tree. The class is final and holds no instance
 * state, so each value is read as a static field. Java copies compile-time String constants like
 * these into the classes that use them, so after changing a value those classes must be
 * recompiled.
 */
package com.framework.msgobject;

public final class IBMMSG {
	public static final String EXCEPTION = "Exception";
	/**
	 * Three status values; as String constants they match only text with exactly the same
	 * upper-case spelling.
	 */
	public static final String STATUS_FAIL = "FAIL";
	public static final String STATUS_COMPLETE = "COMPLETE";
	public static final String STATUS_INPROCESS = "INPROCESS";
	/**
	 * Element names for the message root and its header child, followed by the header's
	 * identifying fields.
	 */
	public static final String ROOT = "Service";
	public static final String HEADER = "Service_Header";
	public static final String SERVICE_SN = "service_sn";
	public static final String SUB_SERVICE_SN = "sub_service_sn";
	public static final String SERVICE_ID = "service_id";
	public static final String SERVICE_TIME = "service_time";
	public static final String REQUESTER_ID = "requester_id";

	/**
	 * Names inside the response part of the header: an overall status, the error reporter, and a
	 * code with its description.
	 */
	public static final String SERVICE_RESPONSE = "service_response";
	public static final String RESPONSE_STATUS = "status";
	public static final String RESPONSE_REPORTER = "err_reporter";
	public static final String RESPONSE_CODE = "code";
	public static final String RESPONSE_DESC = "desc";

	public static final String RESPONSE_REQUESTER_CODE = "requester_code";
	public static final String RESPONSE_REQUESTER_DESC = "requester_desc";

	/**
	 * Names for the process list element, each process entry within it, and the current, total and
	 * next counters.
	 */
	public static final String PROCESSES = "processes";
	public static final String PROCESS = "process";
	public static final String TARGET_ID = "target_id";
	public static final String SUB_TARGET_ID = "sub_target_id";
	public static final String PROCESSES_CURRENT = "currentprocess";
	public static final String PROCESSES_TOTAL = "total";
	public static final String PROCESSES_NEXT = "nextprocess";
	public static final String PROCESS_ID = "id";
	public static final String EXT_ATTRIBUTE = "ext_attributes";
	public static final String KEY_LABEL = "KEY_LABEL";
	public static final String T_KEY_LABEL = "T_KEY_LABEL";
	public static final String SIGN_FLAG = "SIGN_FLAG";
	public static final String FASTCHANNEL_FLAG = "FASTCHANNEL_FLAG";

	/**
	 * Payload element names come in plain, cbod and mid variants, and each is a distinct element
	 * name.
	 */
	public static final String REQUEST = "request";
	public static final String CBOD_REQUEST = "cbodrequest";

	public static final String RESPONSE = "response";
	public static final String CBOD_RESPONSE = "cbodresponse";

	public static final String MID_REQUEST = "midrequest";
	public static final String MID_RESPONSE = "midresponse";


	/**
	 * Body element name; p_type names a field-type attribute whose values defined here are the
	 * single letters G, A and S.
	 */
	public static final String BODY = "Service_Body";
	public static final String LOOP_NUM = "loop_num";
	public static final String FIELD_TYPE_NAME = "p_type";
	public static final String FIELD_TYPE_G = "G";
	public static final String FIELD_TYPE_A = "A";
	public static final String FIELD_TYPE_S = "S";
	public static final String MSG_SERV_PROVIDER_BIZ_DATE = "provider_biz_date";
	public static final String MSG_SERV_PROVIDER_PROCESS_DATE = "provider_process_date";
	public static final String MSG_SERV_PROVIDER_PROCESS_TIME = "provider_process_time";
	public static final String MSG_SERV_PROVIDER_SERVS_LOG = "provider_servs_log";
	public static final String MSG_SERV_PROVIDER_MSG_CODE = "provider_msg_code";
	public static final String MSG_SERV_PROVIDER_MSG_DESC = "provider_msg_desc";

	public static final String CHANNEL_ID = "channel_id";
	public static final String VERSION_ID = "version_id";
	public static final String BRANCH_ID = "branch_id";
	public static final String SYS_ID = "sys_id";
	public static final String MSG_SERV_ORG_REQ_ID = "org_requester_id";
	public static final String MSG_SND_SERVS_SN = "INM_SND_TX_LOG_NO";
	/**
	 * System ids are kept as four-digit strings, because an int would drop the leading zeros and
	 * "0001" would become 1.
	 */
	public static final String DCC_SYS_ID = "0001";
	public static final String ECIF_SYS_ID = "0007";
	public static final String IPSS_SYS_ID = "0010";

	public static final String FORM = "FORM";
	public static final String FORM_ID = "ID";


	public static final String ASYNC_REVERSAL_SERVICE_ID = "async_reversal_service_id";
	public static final String MSG_PAGE_CONTROL = "page_control";
	/**
	 * Page-control values are the text "1" and "0" rather than numbers, so they are compared as
	 * strings.
	 */
	public static final String NEED_PAGE_ALL = "1";
	public static final String PAGE_DEFAULT = "0";

	public static final String REQ_SERVICE_ID = "req_service_id";
	public static final String NEED_REQUEST = "need_request";

	public static final String ElementSplit = "/";
	public static final String AttributeSplitStart = "[@";
	public static final String AttributeSplitEnd = "]";

	/**
	 * These names use hyphens instead of underscores, so they stay distinct from the
	 * underscore-spelled names above.
	 */
	public static final String CM_PIK = "CM-PIK";
	public static final String CM_PIKCKV = "CM-PIKCKV";
	public static final String CM_MAK = "CM-MAK";
	public static final String CM_MAKCKV = "CM-MAKCKV";

	public static final String TELLER_IDENTIFY = "TELLER-IDENTIFY";
	public static final String BRANCHID_IDENTIFY = "BRANCHID-IDENTIFY";
	public static final String BRANCHID_VALUE = "*";

	public static final String INM_BRANCH_ID = "INM-BRANCH-ID";
	public static final String INM_TELLER_ID = "INM-TELLER-ID";
	public static final String CMT_NO = "CMT_NO";
	public static final String SYS_TYPE = "SYS_TYPE";
	public static final String INM_TERM_TYP = "INM-TERM-TYP";
	public static final String INM_TERM_SRL = "INM-TERM-SRL";

	public static final String MULTI_REQUEST = "multi_request";
	public static final String BATCH_TARGET = "batch_target";

}
