/*
 * Holds a response's source name, its overall boolean result, an error code and description, and a
 * component list built the same way as in MonitorRequest. result is false until set, and
 * getComponentAt returns null for a missing list or an out-of-range index rather than throwing.
 */
package com.framework.monitormessage;

import java.util.ArrayList;

/**
 * This Class is MonitorResponse. which has response properties.
 */
public class MonitorResponse
{

	/**
	 * source name
	 */
	private String srcName = null;
	/**
	 * result
	 */
	private boolean result;
	/**
	 * ErrorCode
	 */
	private String ErrorCode = null;

	/**
	 * Error description
	 */
	private String ErrorDes = null;

	/**
	 * array response component
	 */
	private ArrayList<MonitorComponent> components = null;

	public ArrayList<MonitorComponent> getComponents()
	{
		return components;
	}

	public MonitorComponent getComponentAt(int comIndex)
	{
		if(components == null)
			return null;
		if(!(comIndex >= 0 && comIndex < components.size()))
		{
			return null;
		}
		return components.get(comIndex);
	}

	// Set methods
	public void addComponent(MonitorComponent comToAdd)
	{
		if(components == null)
		{
			components = new ArrayList<MonitorComponent>();
		}
		components.add(comToAdd);
	}

	/**
	 * Keeps the given list reference, so changes the caller makes to it afterwards show up here,
	 * and addComponent appends to it.
	 */
	public void setComponents(ArrayList<MonitorComponent> list)
	{
		components = list;
	}

	public boolean getResult()
	{
		return result;
	}

	public String getSrcName()
	{
		return srcName;
	}

	public void setResult(boolean b)
	{
		result = b;
	}

	public void setSrcName(String str)
	{
		srcName = str;
	}

	public String getErrorCode()
	{
		return ErrorCode;
	}

	public String getErrorDes()
	{
		return ErrorDes;
	}

	public void setErrorCode(String code)
	{
		ErrorCode = code;
	}

	public void setErrorDes(String des)
	{
		ErrorDes = des;
	}

}
