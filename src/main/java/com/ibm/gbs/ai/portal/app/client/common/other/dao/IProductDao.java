/*
 * Product persistence contract: save returns an Integer, rows load by id, and two list overloads
 * filter by status and userId, the longer one also by code and name; ProductDaoImpl is the Guice
 * default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.Product;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.ProductDaoImpl;

import java.util.List;

/**
 * 产品维护
 */
@ImplementedBy(ProductDaoImpl.class)
public interface IProductDao {
	/**
	 * @param product
	 */
	public Integer save(Product product);

	/**
	 * @param product
	 */
	public void saveOrUpdate(Product product);

	/**
	 * @param id
	 */
	public Product load(String id);

	/**
	 * @param product
	 */
	public void delete(Product product);

	/**
	 * @param productCode
	 * @param productName 
	 * @return
	 */
	public List<Product> list(String productCode, String productName, String status,String userId);

	/**
	 * Shorter overload, without the code or name filters.
	 */
	public List<Product> list(String status,String userId);

}
