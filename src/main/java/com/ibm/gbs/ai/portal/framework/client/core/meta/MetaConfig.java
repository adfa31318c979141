/*
 * Holds a map of configuration values keyed by name, created empty by the constructor.
 */
package com.ibm.gbs.ai.portal.framework.client.core.meta;

import java.util.HashMap;
import java.util.Map;

public class MetaConfig {

	private Map<String, Object> configs;
	
	public MetaConfig(){
		this.configs = new HashMap<String, Object>();
	}
}
