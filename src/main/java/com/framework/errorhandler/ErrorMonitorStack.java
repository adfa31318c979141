/*
 * Provides one shared, bounded last-in-first-out buffer of error messages: producers push, and the
 * ErrorHandler thread pops. Capacity comes from configuration, with 10000 as the default. Both
 * operations lock the same monitor and use wait and notify, so a pop blocks while the buffer is
 * empty and a push blocks while it is full. Each wakes one waiting thread after it changes the
 * count.
 */
package com.framework.errorhandler;

import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.framework.monitormessage.ErrorMsgObject;
import com.util.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ErrorMonitorStack 
{
	/* 私有的错误队列实例 */
    private static ErrorMonitorStack _instance = null;		
    /**
     * Counts the messages held and always matches the list size, so the newest message sits at
     * index minus one.
     */
    private int index = 0;
    private List<ErrorMsgObject> errorMsgStack = Collections.synchronizedList(new ArrayList<ErrorMsgObject>());
    private static final int DEF_STACK_MAX_SIZE = 10000;
    private int maxStackSize;
    
    private static final String KEY_ERROR_STACK_MAX_SIZE 
    								= "ErrorHandler.MaxStackSize";
    
    /* 限制构造，获得该类实例 */
    protected ErrorMonitorStack() throws EsbException
    {
    	try{
    		ConfigManager cm = ConfigManager.getInstance();
    		String strSize = (String)cm.get(KEY_ERROR_STACK_MAX_SIZE);
    		// A missing or empty value uses 10000; a non-numeric value throws and is wrapped as
    		// E000A016.
    		if(strSize != null && strSize.length() != 0)
    			this.maxStackSize = Integer.parseInt(strSize);
    		else
    			this.maxStackSize = DEF_STACK_MAX_SIZE;
    	}catch(Exception e){
    		Log.getInstance().stdError("ErrorMonitorStack初始化错误："+e.getMessage());
    		Log.getInstance().stdTrace(e);
    		throw new EsbException("E000A016", e);
    	}
    }
    
    public static synchronized ErrorMonitorStack getInstance() throws EsbException
    {
    	if(_instance == null)
    		_instance = new ErrorMonitorStack();
    	
    	return _instance;
    }
    
    /**
     * 监控线程从堆栈取错误消息
     */
    public synchronized ErrorMsgObject popErrorMsg() throws EsbException
    {
    	// An interrupt while waiting returns null, and the run loop skips null messages.
    	while(index == 0)
    	{
    		try {
    			wait();
    		} catch (InterruptedException e) {
    			Log.getInstance().stdDebug("ErrorHandlerStack, "
    							+"pop wait has been interrupted.");
    			return null;
			}
    	}
    	      	
    	--index;
    	notify();
    	//因为是从顶部取消息，所以得到错误消息的引用即可
    	ErrorMsgObject resultMsg;
    	// Taking from the top makes the order last in, first out: after pushing A, B and C, the
    	// first pop returns C.
    	resultMsg = errorMsgStack.get(this.index); 	
    	errorMsgStack.remove(this.index);
    	
    	return resultMsg;
    }
    
    /**
     * 压入错误消息
     */
    public synchronized void pushErrorMsg(ErrorMsgObject errorMsg) throws EsbException
    {
    	// An interrupt while waiting drops the message without adding it.
    	while(index == this.maxStackSize)
    	{
    		try {
    			wait();
    		} catch (InterruptedException e) {
    			Log.getInstance().stdDebug("ErrorHandlerStack, " 
    							+ "push wait has been interrupted.");
    			return;
			}
    	}

    	++index;
    	notify();
    	//将错误消息的引用放入堆栈
    	errorMsgStack.add(errorMsg);    	
    }
    
    /**
     * 返回当前栈深度
     */
    public int getIndex()
    {
        Log.getInstance().stdDebug("Current Stack deepth == " + this.index);
    	return this.index;
    }

}
