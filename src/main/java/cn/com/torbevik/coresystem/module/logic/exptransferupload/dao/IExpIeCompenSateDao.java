package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeCompenSate;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.Map;

/**
 * 补流单Dao层
 */
public interface IExpIeCompenSateDao {

	/**
	 * Paged search; the map carries String key/value query conditions alongside the page info.
	 */
	public IPage<ExpIeCompenSate> search(QueryPage pageInfo,
			Map<String, String> map);

	/**
	 * Paged search driven only by the QueryPage, with no extra condition map.
	 */
	public IPage<ExpIeCompenSate> searchByPage(QueryPage pageInfo);

	/**
	 * 保存补流单信息
	 * @param compenSate
	 * @return
	 */
	public String save(ExpIeCompenSate compenSate);
	
	/**
	 * 查找补流单信息
	 * @param id
	 * @return
	 */
	public ExpIeCompenSate loadById(String id);

	/**
	 * 修改补流单
	 * @param compenSate
	 * @return
	 */
	public String updateCompensate(ExpIeCompenSate compenSate);

	/**
	 * 判断运单是否存在
	 * @param waybillNo
	 * @return
	 */
	public boolean checkExists(String waybillNo);
}
