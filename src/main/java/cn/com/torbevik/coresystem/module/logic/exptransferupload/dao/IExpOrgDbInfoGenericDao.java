/*
 * Declares two read-only lookups keyed by a code string, one returning an ExpOrgDbInfoResponse and
 * the other an ExpOrgDbInfoDto.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOrgDbInfoDto;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOrgDbInfoResponse;

public interface IExpOrgDbInfoGenericDao {
	public ExpOrgDbInfoResponse queryExpOrgDbInfo(String code);
	public ExpOrgDbInfoDto queryExpOrgDbFrontInfo(String code);
}
