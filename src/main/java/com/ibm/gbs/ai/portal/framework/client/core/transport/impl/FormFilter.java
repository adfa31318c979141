/*
 * Contract for turning one map of form values into another map.
 */
package com.ibm.gbs.ai.portal.framework.client.core.transport.impl;

import java.util.Map;

/**
 * 表单过滤器
 */
public interface FormFilter {
     Map<String, ?> filter(Map<String, ?> inMap);
}
