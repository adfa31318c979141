/*
 * Abstract workflow driver. process runs one MsgObject through subclass hooks: initial, then post,
 * then prepare and post again while isContinue holds, and finally finish, logging the number of
 * rounds. The other methods map back-end field names to front-end names through message structures
 * held by the configured cache manager. They also read the matching request or response values and
 * fetch the configured formatter.
 */
package com.framework.workflow;

import com.adapter.formatter.IDataFormatter;
import com.framework.cache.ICacheManager;
import com.framework.cache.vo.FieldProperty;
import com.framework.cache.vo.MessageStructure;
import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.framework.handler.IServiceHandler;
import com.util.log.Log;

/**
 * <p>Title: 工作流基类</p>
 */
public abstract class BasicWorkflow implements IWorkflow,IConfigurable
{
	private String workflow_name;
	/**
	 * Count of post calls in the latest process run; it is reset at the start of each run and
	 * shared by all calls on this instance.
	 */
	protected int times;
	
	public BasicWorkflow() throws EsbException
	{
		workflow_name = "BasicWorkflow";
		times = 0;
	}
	
	protected abstract void init() throws EsbException;
	
	public void setWorkflowName(String name)
	{
		this.workflow_name = name;
	}
	
	public boolean isSupport(MsgObject mo) throws Exception
	{
		return false;
	}
	
	/**
	 * post runs once before isContinue is first asked; e.g. if isContinue returns true, true,
	 * false, then prepare runs twice, post runs three times, and the log reports 3.
	 */
	public MsgObject process(MsgObject mo,IServiceHandler biz) throws Exception
	{
		Log.getInstance().stdInfo(workflow_name + "工作流启动");
		
		boolean first = true;
		initial(mo);
		Log.getInstance().stdDebug("initial mo=" + new String(mo.write2Bytes()));
		times = 0;
		while(true)
		{
			if(!first)
			{
				if(isContinue(mo))
					prepare(mo);
				else
					break;
			}
			
			if(mo == null)
				break;
			
			post(mo);
			first = false;
			times++;
		}
		
		finish(mo);
		Log.getInstance().stdDebug("finish mo=" + new String(mo.write2Bytes()));
		
		Log.getInstance().stdInfo(workflow_name + "工作流结束，执行 " + times + "次");
		
		return mo;
	}

	public abstract void initial(MsgObject mo) throws EsbException;
	public abstract void prepare(MsgObject mo) throws EsbException;
	public abstract boolean isContinue(MsgObject mo) throws EsbException;
	public abstract void post(MsgObject mo) throws EsbException;
	public abstract void finish(MsgObject mo) throws EsbException;

	/**
	 * 通过后端返回字段获得请求字段名
	 */
	public String getReqNameFromBackFieldName(MsgObject mo, String tag) throws EsbException
	{
		// Searches the request fields of the structure fetched with flag 0, then with flag 1.
		// Returns req_field_name of the first field whose res_field_name equals tag, or null if
		// neither has one.
		ICacheManager cache = null;
		cache = (ICacheManager)ConfigManager.getInstance().get("CacheManager.Instance");
		String subServsID = mo.getServiceID();
		String requesterID = mo.getRequesterID();
		MessageStructure ms = cache.getMsgStructure(subServsID, requesterID, 0);
		for(int i = 0; i < ms.reqTotalFields.size(); i++)
		{
			FieldProperty fp = ms.reqTotalFields.get(i);
			if(fp.res_field_name.equals(tag))
				return fp.req_field_name;
		}
		ms = cache.getMsgStructure(subServsID, requesterID, 1);
		for(int i = 0; i < ms.reqTotalFields.size(); i++)
		{
			FieldProperty fp = ms.reqTotalFields.get(i);
			if(fp.res_field_name.equals(tag))
				return fp.req_field_name;
		}
		return null;
	}
	
	/**
	 * 通过后端返回字段获得返回字段名
	 */
	public String getResNameFromBackFieldName(MsgObject mo, String tag) throws EsbException
	{
		ICacheManager cache = null;
		cache = (ICacheManager)ConfigManager.getInstance().get("CacheManager.Instance");
		String subServsID = mo.getServiceID();
		String requesterID = mo.getRequesterID();
		// Same two-pass search over resTotalFields; the result is again the field's
		// req_field_name.
		MessageStructure ms = cache.getMsgStructure(subServsID, requesterID, 0);
		for(int i = 0; i < ms.resTotalFields.size(); i++)
		{
			FieldProperty fp = ms.resTotalFields.get(i);
			if(fp.res_field_name.equals(tag))
				return fp.req_field_name;
		}
		ms = cache.getMsgStructure(subServsID, requesterID, 1);
		for(int i = 0; i < ms.resTotalFields.size(); i++)
		{
			FieldProperty fp = ms.resTotalFields.get(i);
			if(fp.res_field_name.equals(tag))
				return fp.req_field_name;
		}
		return null;
	}
	
	/**
	 * 通过后端返回参数获得请求参数值
	 */
	public String getReqValueBackFieldName(MsgObject mo, String tag) throws EsbException
	{
		String front_tag = getReqNameFromBackFieldName(mo, tag);
		return mo.getRequestParameter(front_tag);
	}
	
	/**
	 * 通过后端返回参数获得前端返回字段值
	 */
	public String getResValueBackFieldName(MsgObject mo, String tag) throws EsbException
	{
		String front_tag = getResNameFromBackFieldName(mo, tag);
		return mo.getResponseParameter(front_tag);
	}
	
	/**
	 * 获取转化类型，配置参数为：Formatter.Instance
	 */
	public IDataFormatter getFormatter(MsgObject mo) throws EsbException
	{
		// mo is not used; the formatter comes only from the Formatter.Instance configuration
		// entry.
		IDataFormatter dataFormatter = null;
		dataFormatter = (IDataFormatter)ConfigManager.getInstance().get("Formatter.Instance");
		return dataFormatter;
	}
	
	public void release()
	{
	}

	public void refresh() throws EsbException
	{
		// Refreshing re-runs the subclass init.
		init();
	}

	public IStatus checkStatus() throws EsbException
	{
		// Reports a status built with true, whatever the state.
		return new BasicStatus(true);
	}

	public void compensate() throws EsbException
	{
	}
}
