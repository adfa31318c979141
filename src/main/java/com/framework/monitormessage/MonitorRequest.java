/*
 * Holds a request type code and an optional list of components, which is created on the first
 * addComponent. getComponentAt returns null instead of throwing when there is no list or when the
 * index is outside 0 to size - 1, for example -1 or size.
 */
package com.framework.monitormessage;

import java.util.ArrayList;

/**
 * This Class is MonitorRequest. which has request properties.
 */
public class MonitorRequest
{

	/**
	 * message type
	 */
	private String msgType = null;
	/**
	 * array of request components
	 */
	private ArrayList<MonitorComponent> components = null;

	// Define request type
	public static final String MONITOR_REQUEST_ADDAPTER_HEALTHCHECK = "ADCK";
	public static final String MONITOR_REQUEST_ADDAPTER_REFRESH = "ADRF";
	public static final String MONITOR_REQUEST_ADDAPTER_COMPONENT_REFRESH = "ADCOMRF";
	public static final String MONITOR_REQUEST_ADDAPTER_REFRESH_DB = "ADRFDB";
	/**
	 * MBCK and MBRF have no counterparts among MonitorDaemonParameter's type codes.
	 */
	public static final String MONITOR_REQUEST_MB_HEALTHCHECK = "MBCK";
	public static final String MONITOR_REQUEST_MB_REFRESH = "MBRF";

	public ArrayList<MonitorComponent> getComponents()
	{
		return components;
	}

	public String getMsgType()
	{
		return msgType;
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
	 * Stores the caller's list itself, so a later addComponent appends to that same list, and
	 * passing null makes the next add start a new one.
	 */
	public void setComponents(ArrayList<MonitorComponent> list)
	{
		components = list;
	}

	public void setMsgType(String type)
	{
		msgType = type;
	}

}
