/*
 * Declares a store-side contract that looks up TMatMaterialCompress items by a code string and
 * reloads all store sides. Guice binds it to ScanStoreSideServiceImpl by default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.ScanStoreSideServiceImpl;

import java.util.List;

@ImplementedBy(ScanStoreSideServiceImpl.class)
public interface IScanStoreSideService {

	/**
	 * 获取已激活的门店物料
	 * @param code
	 * @return
	 */
	List<TMatMaterialCompress> getActivedStoreSide(String code);
	
	/**
	 * 重取加载所有门店
	 */
	void reloadAllStoreSide();
}
