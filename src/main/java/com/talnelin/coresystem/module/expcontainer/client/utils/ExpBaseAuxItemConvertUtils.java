/*
 * Converts a locally read ExpWayBillCheckItem into the ExpBaseAux item of an op code, by
 * reflection. The op code selects two class names from QueryProperties. The biz class is
 * instantiated once and cached, a fresh item is built through its String constructor, and the
 * biz's convertDataFromSQLServer fills that item. A missing method or item class ends in null.
 */
package com.talnelin.coresystem.module.expcontainer.client.utils;

import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpBiz;
import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpContainerBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.utils.QueryProperties;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Converts a local ExpWayBillCheckItem into the ExpBaseAux item of its op code; the item and biz
 * classes of each op code are configured in QueryProperties (opCode_ITEM_NAME / opCode_BIZ_NAME).
 */
public abstract class ExpBaseAuxItemConvertUtils {

	/**
	 * Cache of biz instances keyed by the op code as a decimal string. getExpBiz fills it lazily
	 * and nothing clears it, so each op code's biz is reused by every later conversion.
	 */
	private static HashMap<String, BaseExpBiz> expBizMap = new HashMap<String, BaseExpBiz>();
	private static final String ITEM_NAME_SUFFIX ="_ITEM_NAME";
	private static final String BIZ_NAME_SUFFIX ="_BIZ_NAME";
	private static final Log logger = LogFactory.getLog(ExpBaseAuxItemConvertUtils.class);

	
	/**
	 * The method is looked up first, so an unconfigured op code returns before any item is built.
	 * After the biz fills the item, an op record with an empty waybill number makes the result
	 * null, while an item without an op record is returned as it is.
	 */
	public static ExpBaseAux executeExpBizConvertDataFromSQLServerMethod(ExpWayBillCheckItem fromItem,int opCode){
		Method method=getExpBizMethod(opCode, "convertDataFromSQLServer", ExpWayBillCheckItem.class,ExpBaseAux.class);
		if(method==null) return null;
		ExpBaseAux toItem=getEmptyExpItem(opCode);
		if(toItem==null) return null;
		executeExpBizMethod(opCode,method,fromItem,toItem);
		if(toItem.getExpOpRecord()!=null){
			if(StringUtils.isEmpty(toItem.getExpOpRecord().getWaybillNo())) return null;
			return toItem;
		}
		return toItem;
	}
	
	/**
	 * 	指定业务类执行业务方法
	 */
	private static Object executeExpBizMethod(int opCode, Method method, Object... parameter) {
		Object biz = getExpBiz(opCode);
		Object rtn = null;
		if(method!=null) {
			try {
				rtn =method.invoke(biz, parameter);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} 
		}
		return rtn;
	}
	/**
	 * 	反射创建指定的业务类
	 */
	private static BaseExpBiz getExpBiz(int opCode) {
		// The key is String.valueOf(opCode), so op code 310 is cached under "310" and its class
		// name is read from "310_BIZ_NAME".
		if(expBizMap.get(String.valueOf(opCode))==null){
			BaseExpBiz expBiz=null;

			String bizName=QueryProperties.getProperty(opCode+BIZ_NAME_SUFFIX);
			if(StringUtils.isNotEmpty(bizName)){
				expBiz =(BaseExpBiz) Cast(bizName);
			}
			// A failed creation is not cached, so the next call for the same op code tries again.
			if(expBiz==null){
				logger.error("ExpBiz create error ! OpCode: "+opCode+"/bizName :" +bizName);
				return null;
			}
			expBizMap.put(String.valueOf(opCode), expBiz);
		}
		return expBizMap.get(String.valueOf(opCode));
	}
	/**
	 * With no arguments the class's no-arg constructor is used; otherwise its String constructor
	 * is used, as getEmptyExpItem does with "PDA". Each failure is logged against the class name
	 * and gives null.
	 */
	private static Object Cast(String url, Object... parameter){
		try {
			if(parameter==null||parameter.length==0){
				return Class.forName(url).newInstance();
			}else
				return Class.forName(url).getConstructor(String.class).newInstance(parameter);
		} catch (InstantiationException e) {
			logger.error(url, e);
		} catch (IllegalAccessException e) {
			logger.error(url, e);
		} catch (ClassNotFoundException e) {
			logger.error(url, e);
		} catch (Exception e) {
			logger.error(url, e);
		}
		return null;
	}
	/**
	 * 	反射创建指定的item对象
	 */
	private static ExpBaseAux getEmptyExpItem(int opCode) {
		ExpBaseAux newItem = null;
		String itemName=QueryProperties.getProperty(opCode+ITEM_NAME_SUFFIX);
		if(StringUtils.isNotEmpty(itemName))
			newItem =(ExpBaseAux)Cast(itemName,"PDA");
		if(newItem==null)
			logger.error("Item create error ! OpCode: "+opCode+"/itemName :" +itemName);
		return newItem;
	}
	/**
	 * 	获取业务类中的方法，找不到时沿父类向上查找（不含BaseExpContainerBiz）
	 */
	private static Method getExpBizMethod(int opCode, String methodName,Class... parameter) {
		Class<?> classType = null;
		Method method = null;
		String bizName=QueryProperties.getProperty(opCode+BIZ_NAME_SUFFIX);
		// Starts at the configured biz class and, on NoSuchMethodException, moves up to its
		// superclass. The search gives null at the top of the hierarchy or on reaching
		// BaseExpContainerBiz, which is never searched.
		while(method==null) {
			try {
				if(classType==null)
					classType =Class.forName(bizName);
				method = classType.getDeclaredMethod(methodName, parameter);
			} catch (ClassNotFoundException e) {
				logger.error("{" + bizName + "} class not found ! ");
				return null;
			} catch (SecurityException e) {
				logger.error("{" + bizName + "." + methodName
						+ "} method security wrong! ");
				return null;
			} catch (NoSuchMethodException e) {
				logger.error("{" + classType.getSimpleName() + "." + methodName
						+ "} method not be found ! ");
					classType=classType.getSuperclass();
					if(classType==null||classType==BaseExpContainerBiz.class)
						return null;
			}catch (Throwable e) {
				return null;
			}	
		}
		return method;
	}
}
