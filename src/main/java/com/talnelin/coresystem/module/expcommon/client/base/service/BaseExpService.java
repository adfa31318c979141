/*
 * Empty subclass of the framework BaseService that adds no members of its own.
 */
package com.talnelin.coresystem.module.expcommon.client.base.service;

import com.ibm.gbs.ai.portal.framework.client.base.service.BaseService;

public class BaseExpService extends BaseService {

}
