/*
 * Value object for a teller authorization, holding the teller ID and two supervisor values, spvA
 * and spvB, all null until set through public fields or setters.
 */
package com.framework.leadauth;

/*
柜员授权VO对象类
*/
public class LeadAuthVo
{
	public String tellerID=null;
	public String spvA=null;
	public String spvB=null;

	public String getTellerID()
	{
		return tellerID;
	}

	public void setTellerID(String tellerID)
	{
		this.tellerID = tellerID;
	}

	public String getSpvA()
	{
		return spvA;
	}

	public void setSpvA(String spvA)
	{
		this.spvA = spvA;
	}

	public String getSpvB()
	{
		return spvB;
	}

	public void setSpvB(String spvB)
	{
		this.spvB = spvB;
	}
}
