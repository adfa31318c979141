package com.ibm.gbs.ai.portal.framework.server.service;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the server services: a logger named after the concrete class.
 */
public abstract class BaseService {

	/**
	 * getClass() is the runtime subclass, so each service logs under its own class name.
	 */
	protected final Log logger = LogFactory.getLog(getClass());
}
