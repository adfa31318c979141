/*
 * Holds one monitored item of a request or response: name, type, key, value, detail text, a
 * boolean result, and an error code, description and id. result is false until setResult is
 * called, and the string fields stay null until set.
 */
package com.framework.monitormessage;

/**
 * This Class is MonitorComponent. which has monitor component properties.
 */
public class MonitorComponent
{
	/**
	 * name
	 */
	private String name = null;
	/**
	 * type
	 */
	private String type = null;
	/**
	 * key
	 */
	private String key = null;
	/**
	 * value
	 */
	private String value = null;
	/**
	 * detail
	 */
	private String detail = null;
	/**
	 * result
	 */
	private boolean result;
	/**
	 * errorCode
	 */
	private String errorCode = null;
	/**
	 * errorDes
	 */
	private String errorDes = null;

	/**
	 * errorID is not part of the text MonitorMsg.toString prints for a component.
	 */
	private String errorID = null;

	public MonitorComponent()
	{
	}

	// Get and Set method
	public String getDetail()
	{
		return detail;
	}

	public String getErrorCode()
	{
		return errorCode;
	}

	public String getErrorDes()
	{
		return errorDes;
	}

	public String getKey()
	{
		return key;
	}

	public String getName()
	{
		return name;
	}

	public boolean getResult()
	{
		return result;
	}

	public String getType()
	{
		return type;
	}

	public String getValue()
	{
		return value;
	}

	public void setDetail(String detailText)
	{
		detail = detailText;
	}

	public void setErrorCode(String code)
	{
		errorCode = code;
	}

	public void setErrorDes(String des)
	{
		errorDes = des;
	}

	public void setKey(String keyName)
	{
		key = keyName;
	}

	public void setName(String componentName)
	{
		name = componentName;
	}

	public void setResult(boolean b)
	{
		result = b;
	}

	public void setType(String typeName)
	{
		type = typeName;
	}

	public void setValue(String valueText)
	{
		value = valueText;
	}

	public void setErrorID(String value)
	{
		errorID = value;
	}

	public String getErrorID()
	{
		return errorID;
	}

}
