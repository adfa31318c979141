/*
 * Declares Product lookups by code and by filter, plus getExpressInfo. That method takes billDate
 * as a String and returns a HashMap of String keys to lists whose element type is not specified.
 * Guice binds the interface to ProductServiceImpl.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.Product;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.ProductServiceImpl;

import java.util.HashMap;
import java.util.List;

@ImplementedBy(ProductServiceImpl.class)
public interface IProductService {

	public Product load(String code);

	public List<Product> list(String code, String name, String stopFlag, String type);

	public HashMap<String, List<?>> getExpressInfo(String orgCode, String productCode, String billDate);

}
