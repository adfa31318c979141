/*
 * Base business class over BaseExp that adds only a logger named after the runtime subclass.
 */
package com.talnelin.coresystem.module.expcommon.client.base.biz;

import com.talnelin.coresystem.module.expcommon.client.base.BaseExp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseExpBiz extends BaseExp {
	protected final Log logger = LogFactory.getLog(getClass());
   
}
