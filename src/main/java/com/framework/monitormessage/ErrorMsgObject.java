/*
 * Carries one error report as plain string fields: source, code, description, time, level, type,
 * request and service identifiers, branch, teller and trace. toString renders all of them on one
 * line. Every field starts null, and the setters store values without checking them.
 */
package com.framework.monitormessage;

/**
 * This Class is Error Message.
 *
 */
public class ErrorMsgObject
{

	/**
	 * Source name of error
	 */
	private String srcName = null;
	/**
	 * Source type of error
	 */
	private String srcType = null;
	/**
	 * ErrorCode
	 */
	private String errorCode = null;
	/**
	 * Error description
	 */
	private String errorDes = null;
	/**
	 * Error time
	 */
	private String errorTime = null;
	/**
	 * Error level
	 */
	private String errorLevel = null;
	/**
	 * type
	 */
	private String type = null;
	/**
	 * request ID
	 */
	private String requestID = null;
	/**
	 * servs ID
	 */
	private String servsID = null;

	/**
	 * servs SN
	 */
	private String servsSN = null;

	/**
	 * trace
	 */
	private String trace = null;

	/**
	 * Branch and teller identifiers, which toString prints just before trace.
	 */
	private String branchID = null;

	private String tellerID = null;

	/**
	 * setType accepts any string; nothing in this class restricts type to these two constants.
	 */
	public static final String TYPE_ADAPTER = "ADAPTER_E";

	public static final String TYPE_BROKER = "BROKER_E";

	// Get and Set method
	public String getErrorCode()
	{
		return errorCode;
	}

	public String getErrorDes()
	{
		return errorDes;
	}

	public String getErrorLevel()
	{
		return errorLevel;
	}

	public String getSrcName()
	{
		return srcName;
	}

	public String getErrorTime()
	{
		return errorTime;
	}

	public String getRequestID()
	{
		return requestID;
	}

	public String getSrcType()
	{
		return srcType;
	}

	public String getTrace()
	{
		return trace;
	}

	public String getServsID()
	{
		return servsID;
	}

	public String getServsSN()
	{
		return servsSN;
	}

	public String getType()
	{
		return type;
	}

	public void setErrorCode(String code)
	{
		errorCode = code;
	}

	public void setErrorDes(String des)
	{
		errorDes = des;
	}

	public void setErrorLevel(String level)
	{
		errorLevel = level;
	}

	public void setSrcName(String name)
	{
		srcName = name;
	}

	public void setErrorTime(String time)
	{
		errorTime = time;
	}

	public void setRequestID(String requestId)
	{
		requestID = requestId;
	}

	public void setSrcType(String srcTypeValue)
	{
		srcType = srcTypeValue;
	}

	public void setTrace(String traceValue)
	{
		trace = traceValue;
	}

	public void setServsID(String servsIdValue)
	{
		servsID = servsIdValue;
	}

	public void setServsSN(String servsSnValue)
	{
		servsSN = servsSnValue;
	}

	public void setType(String typeValue)
	{
		type = typeValue;
	}

	public String getBranchID()
	{
		return branchID;
	}

	public void setBranchID(String branchID)
	{
		this.branchID = branchID;
	}

	public String getTellerID()
	{
		return tellerID;
	}

	public void setTellerID(String tellerID)
	{
		this.tellerID = tellerID;
	}

	/**
	 * Builds the text from the fields in a fixed order, and a field holding the text "null" prints
	 * the same as an unset one. For example, if only errorCode is set to E1, the output is
	 * "ErrorMsgObject{|srcName=null|srcType=null|errorCode=E1|...|trace=null}".
	 */
	public String toString()
	{
		StringBuffer msg = new StringBuffer("ErrorMsgObject{");

		// Each name is preceded by "|", so the output has a "|" right after the opening brace.
		msg.append("|srcName="+(srcName==null?"null":srcName));
		msg.append("|srcType="+(srcType==null?"null":srcType));
		msg.append("|errorCode="+(errorCode==null?"null":errorCode));
		msg.append("|errorDes="+(errorDes==null?"null":errorDes));
		msg.append("|errorTime="+(errorTime==null?"null":errorTime));
		msg.append("|errorLevel="+(errorLevel==null?"null":errorLevel));
		msg.append("|type="+(type==null?"null":type));
		msg.append("|requestID="+(requestID==null?"null":requestID));
		msg.append("|servsID="+(servsID==null?"null":servsID));
		msg.append("|servsSN="+(servsSN==null?"null":servsSN));
		msg.append("|branchID="+(branchID==null?"null":branchID));
		msg.append("|tellerID="+(tellerID==null?"null":tellerID));
		msg.append("|trace="+(trace==null?"null":trace));
		msg.append("}");

		return msg.toString();
	}
}
