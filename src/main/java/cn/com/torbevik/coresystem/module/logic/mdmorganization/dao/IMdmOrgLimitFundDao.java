package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.MdmOrgLimitFund;

import com.ibm.gbs.ai.portal.framework.server.domain.IUser;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.List;
import java.util.Map;

/**
 * Data access for the organization-to-fund-limit (资金额度) records, with paging, code lookups and
 * version-aware deletes.
 */
public interface IMdmOrgLimitFundDao {

	/**
	 * mdm组织_对应资金额度管理新增功能
	 * 
	 * @param mdmOrgLimitFund
	 * @return
	 */
	public String add(MdmOrgLimitFund mdmOrgLimitFund);

	/**
	 * 删除数据
	 * @param ids
	 * @return
	 */
	public int delete(String[] ids);
	/**
	 * 删除不为正式版数据
	 * @param ids
	 * @return
	 */
	public int deleteNotReal(String[] ids,IUser user);

	/**
	 * 更新组织_对应资金额度数据
	 * @param mdmOrgLimitFund mdmOrgLimitFund
	 * @return
	 */
	public int updateMdmOrgLimitFund(MdmOrgLimitFund mdmOrgLimitFund);

	/**
	 * 数据总数
	 * @return
	 */
	public int getCountTotal();

	/**
	 * Loads a single record by primary key. Use getByCode when only the business code is known.
	 */
	public MdmOrgLimitFund getById(String id);
	
	/**
	 * 检查code是否存在
	 * @param code code
	 * @return
	 */
	public int checkCode(String code);
	
	/**
	 * 组织_对应资金额度管理分页查询
	 * @param quePage 分页查询参数
	 * @return IPage
	 */
	public IPage<MdmOrgLimitFund> searchFenYe(QueryPage quePage, Map<String, String> keys);
	
	/**
	 * 根据code查询
	 * @param code code
	 * @return
	 */
	public List<MdmOrgLimitFund> getByCode(String code);
}
