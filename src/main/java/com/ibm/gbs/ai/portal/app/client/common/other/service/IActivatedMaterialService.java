/*
 * Declares lookups keyed by material code, returning the linked organization or employee as a
 * String or the ActivedMaterial record itself, plus the records for one issue business code;
 * @ImplementedBy makes ActivatedMaterialServiceImpl Guice's default binding.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.matactivate.domain.ActivedMaterial;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.ActivatedMaterialServiceImpl;

import java.util.List;

@ImplementedBy(ActivatedMaterialServiceImpl.class)
public interface IActivatedMaterialService {

	/**
	 * Interface constants, so they are implicitly public static final.
	 */
	public static final String ORG_TYPE_EMPLOYEE = "EMPLOYEE";
	public static final String ORG_TYPE_CLIENT = "CLIENT";
	public static final String ORG_TYPE_SUB_DEPARTMENT = "SUB_DEPARTMENT";
	public static final int DEFUALT_EXPIRE_DAYS = 365;

	public String getActivatedMaterialOrg(String materialCode);

	public String getActivatedMaterialEmployee(String materialCode);

	public ActivedMaterial getActivatedMaterial(String materialCode);

	public List<ActivedMaterial> getActivedMaterials(String materialIssueBusinessCode);

}
