package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizSignature;

import java.util.List;

/**
 * 功能表查询，插入jdbc
 *
 */
public interface IExpWkBizSignatureJdbcDao {
	/**
	 * 批量保存
	 * @param list
	 */
	public void saveBatchWkSignature(List<ExpWkBizSignature> list);
	/**
	 * 单个保存
	 * @param list
	 */
	public void saveWkSignature(ExpWkBizSignature list);
}
