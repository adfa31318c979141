/*
 * Searches customers in the system db4o cache through their CustomerOrg links, and loads a
 * customer by id. list queries CustomerOrg, requiring the link and its customer to be VALID and
 * the customer's used flag to be 'Y'. It then adds each non-null filter as a constraint on the
 * linked customer, its org, its operating org or its contacts, and maps each hit to its customer.
 * Both methods release the borrowed cache manager in finally and rethrow failures as
 * RuntimeException with only the message.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.Customer;
import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.CustomerOrg;

import com.db4o.query.Query;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ICustomerDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit.CacheType;

import java.util.ArrayList;
import java.util.List;

@Singleton
public class CustomerDaoImpl implements ICustomerDao {

	/**
	 * Null parameters are skipped, so a call with all nulls returns every valid, used customer
	 * linked to a valid org; mobilePhone matches against any of the customer's contacts.
	 */
	public List<Customer> list(String code, String name, String orgCode, String type, String enterpriceType, String mainProduct,
			String operatorOrgCode, String mobilePhone) {
		// If not found cache data,must be close the connection
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(CacheType.system);

			Query query = cacheMgr.getQuery();
			// Results come from CustomerOrg rows, so a customer linked to two matching orgs
			// appears twice in the returned list.
			query.constrain(CustomerOrg.class);
			query.descend("cust").descend("used").constrain('Y');
			query.descend("cust").descend("status").constrain("VALID");
			query.descend("status").constrain("VALID");
			if (code != null)
				query.descend("cust").descend("code").constrain(code);
			if (name != null)
				query.descend("cust").descend("name").constrain(name);
			if (type != null) {
				query.descend("cust").descend("type").constrain(type);
			}
			if (enterpriceType != null) {
				query.descend("cust").descend("enterpriceType").constrain(enterpriceType);
			}
			if (mainProduct != null) {
				query.descend("cust").descend("mainProduct").constrain(mainProduct);
			}
			if (orgCode != null) {
				query.descend("org").descend("code").constrain(orgCode);
			}
			if (operatorOrgCode != null) {
				query.descend("cust").descend("operateOrgInfo").descend("code").constrain(operatorOrgCode);
			}
			
			if (mobilePhone != null) {
				query.descend("cust").descend("customerContacts").descend("mobilePhone").constrain(mobilePhone);
			}

			@SuppressWarnings("unchecked")
			List<CustomerOrg> localData = query.execute();
			List<Customer> result = new ArrayList<Customer>();
			// Both branches return the same list, which is empty rather than null when no
			// CustomerOrg matches.
			if (localData != null && localData.size() > 0) {

				for (int i = 0; i < localData.size(); i++) {
					CustomerOrg o = localData.get(i);
					result.add(o.getCust());
				}
				return result;
			} else {
				return result;
			}

		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}

	}

	public Customer load(String id) {
		// If not found cache data,must be close the connection
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(CacheType.system);
			// The cache is asked for a Customer by its id, and the untyped result is cast back to
			// Customer.
			return (Customer) cacheMgr.getById(Customer.class, id);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}

}
