package com.ibm.gbs.ai.portal.framework.client.base.service;

/**
 * The Class BaseService.
 */
public class BaseService{
}
