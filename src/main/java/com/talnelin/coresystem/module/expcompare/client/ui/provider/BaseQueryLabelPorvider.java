/*
 * Label-provider base that turns a waybill check item into a domain item for a given op code,
 * using reflection. The op code selects two QueryProperties entries: "<opCode>_BIZ_NAME" names a
 * business class and "<opCode>_ITEM_NAME" names the item class. The business class's
 * convertDataFromSQLServer copies the check item into a new empty item. The result is kept only
 * when it has an op record with a waybill number. Business objects are cached per op code, and
 * lookup failures are logged and show up as null.
 */
package com.talnelin.coresystem.module.expcompare.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.ClassUtils;
import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpBiz;
import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpContainerBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.utils.QueryProperties;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseQueryLabelPorvider extends ExpLabelProvider {
	private final Log logger = LogFactory.getLog(BaseQueryLabelPorvider.class);
	private static final String ITEM_NAME_SUFFIX = "_ITEM_NAME";
	private static final String BIZ_NAME_SUFFIX = "_BIZ_NAME";
	/**
	 * Cache of business objects keyed by the op code's decimal string. An entry is added only when
	 * creation succeeds, so a failed creation is tried again on every call.
	 */
	private HashMap<String, BaseExpBiz> expBizMap = new HashMap<String, BaseExpBiz>();

	/**
	 * Reads a property through ClassUtils and turns every reflection failure into null, so null
	 * means either a missing value or a failed read.
	 */
	protected Object getObjectProperty(Object item, String propertiesName) {
		try {
			return ClassUtils.getObjectProperty(item, propertiesName);
		} catch (SecurityException e) {
			return null;
		} catch (IllegalArgumentException e) {
			return null;
		} catch (NoSuchMethodException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		} catch (InvocationTargetException e) {
			return null;
		}
	}

	/**
	 * Example: opCode 30 uses "30_BIZ_NAME" to find the method and "30_ITEM_NAME" to create the
	 * empty item. The method is invoked with (fromItem, toItem), fills toItem in place, and its
	 * return value is ignored. The result is null when the method or the item cannot be obtained,
	 * when no op record is set, or when its waybill number is null or empty.
	 */
	protected ExpBaseAux executeExpBizConvertDataFromSQLServerMethod(ExpWayBillCheckItem fromItem, int opCode) {
		Method method = this.getExpBizMethod(opCode, "convertDataFromSQLServer", ExpWayBillCheckItem.class,
				ExpBaseAux.class);
		if (method == null) {
			return null;
		}
		ExpBaseAux toItem = this.getEmptyExpItem(opCode);
		if (toItem == null) {
			return null;
		}
		this.executeExpBizMethod(opCode, method, fromItem, toItem);
		if (toItem.getExpOpRecord() != null) {
			if (StringUtils.isEmpty(toItem.getExpOpRecord().getWaybillNo())) {
				return null;
			}
			return toItem;
		}
		return null;
	}

	/**
	 * Invokes the method on the cached business object. Any invocation exception is swallowed and
	 * null is returned, so a failure looks the same as a void method.
	 */
	private Object executeExpBizMethod(int opCode, Method method, Object... parameter) {
		Object biz = this.getExpBiz(opCode);
		Object rtn = null;
		if (method != null) {
			try {
				rtn = method.invoke(biz, parameter);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
		return rtn;
	}

	/**
	 * On first use for an op code, creates the business object through its no-argument constructor
	 * and caches it; a missing name or failed creation is logged and returns null.
	 */
	private BaseExpBiz getExpBiz(int opCode) {
		if (this.expBizMap.get(String.valueOf(opCode)) == null) {
			BaseExpBiz expBiz = null;
			String bizName = QueryProperties.getProperty(String.valueOf(opCode) + BaseQueryLabelPorvider.BIZ_NAME_SUFFIX);
			if (StringUtils.isNotEmpty(bizName)) {
				expBiz = (BaseExpBiz) this.Cast(bizName);
			}
			if (expBiz == null) {
				this.logger
						.error("ExpBiz create error ! OpCode: " + opCode + "/bizName :" + bizName);
				return null;
			}
			this.expBizMap.put(String.valueOf(opCode), expBiz);
		}
		return this.expBizMap.get(String.valueOf(opCode));
	}

	@SuppressWarnings("unchecked")
	private Method getExpBizMethod(int opCode, String methodName, Class... parameter) {
		Class classType = null;
		Method method = null;
		String bizName = QueryProperties.getProperty(String.valueOf(opCode) + BaseQueryLabelPorvider.BIZ_NAME_SUFFIX);
		while (true) {
			try {
				if (classType == null) {
					classType = Class.forName(bizName);
				}
				method = classType.getDeclaredMethod(methodName, parameter);
				break;
			} catch (ClassNotFoundException e) {
				this.logger.error("{" + bizName + "} class not found ! ");
				return null;
			} catch (SecurityException e) {
				this.logger.error("{" + bizName + "." + methodName + "} method security wrong! ");
				return null;
			} catch (NoSuchMethodException e) {
				this.logger.error("{" + classType.getSimpleName() + "." + methodName + "} method not be found ! ");
				// look the method up in the superclasses, stopping at the container biz
				classType = classType.getSuperclass();
				if (classType == null || classType == BaseExpContainerBiz.class) {
					return null;
				} else {
					continue;
				}
			} catch (Throwable e) {
				// Any other failure ends the search with null, including a null class name or a
				// class that cannot be initialized.
				return null;
			}
		}
		return method;
	}

	/**
	 * Creates the configured item class through its constructor that takes one String, passing the
	 * fixed argument "PDA". A missing name or a failed construction logs an error and returns
	 * null.
	 */
	private ExpBaseAux getEmptyExpItem(int opCode) {
		ExpBaseAux newItem = null;
		String itemName = QueryProperties.getProperty(String.valueOf(opCode) + BaseQueryLabelPorvider.ITEM_NAME_SUFFIX);
		if (StringUtils.isNotEmpty(itemName)) {
			newItem = (ExpBaseAux) this.Cast(itemName, "PDA");
		}
		if (newItem == null) {
			this.logger
					.error("Item create error ! OpCode: " + opCode + "/itemName :" + itemName);
		}
		return newItem;
	}

	@SuppressWarnings("unchecked")
	private Object Cast(String url, Object... parameter) {
		try {
			if (parameter == null || parameter.length == 0) {
				return Class.forName(url).newInstance();
			} else {
				return Class.forName(url).getConstructor(String.class).newInstance(parameter);
			}
		} catch (InstantiationException e) {
			this.logger.error(url, e);
			return null;
		} catch (IllegalAccessException e) {
			this.logger.error(url, e);
			return null;
		} catch (ClassNotFoundException e) {
			this.logger.error(url, e);
			return null;
		} catch (Exception e) {
			this.logger.error(url, e);
			return null;
		}
	}

}
