package com.framework.cache.vo;

/**
 * 网点信息
 *
 */
public class BranchIdMapping
{
	/**
	 * DCC专用网点
	 */
	private String dccBranchId;
	/**
	 * 授权管理系统编号
	 */
	private String targetAppsSysId;
	/**
	 * 映射网点编号
	 */
	private String targetBranchId;
	
	/**
	 * The constructor is package-private, so only classes in com.framework.cache.vo can create
	 * instances. Callers elsewhere must be handed one.
	 */
	BranchIdMapping()
	{
	}
	
	/**
	 * @return Returns the dccBranchId.
	 */
	public String getDccBranchId()
	{
		return dccBranchId;
	}
	/**
	 * @return Returns the targetAppsSysId.
	 */
	public String getTargetAppsSysId()
	{
		return targetAppsSysId;
	}
	/**
	 * @return Returns the targetBranchId.
	 */
	public String getTargetBranchId()
	{
		return targetBranchId;
	}
	/**
	 * @param string The dccBranchId to set.
	 */
	public void setDccBranchId(String string)
	{
		// The setters store values as given, without trimming or null checks.
		dccBranchId = string;
	}
	/**
	 * @param string The targetAppsSysId to set.
	 */
	public void setTargetAppsSysId(String string)
	{
		targetAppsSysId = string;
	}
	/**
	 * @param string The targetBranchId to set.
	 */
	public void setTargetBranchId(String string)
	{
		targetBranchId = string;
	}
}
