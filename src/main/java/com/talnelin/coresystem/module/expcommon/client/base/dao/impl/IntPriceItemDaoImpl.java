/*
 * Keeps a local copy of international price items and answers price lookups against it through
 * MyBatis mapped statements in the intPriceItem namespace. Each public method opens its own
 * SqlSession, runs its statements, commits where it writes, and closes the session in finally. Any
 * failure goes to logSQLThrowableToFile, which rethrows it as ExpException with code 950.
 * insertFromServer is the sync entry point: it checks for the local table with tableExist and
 * creates it with createTable when the check returns 0 or less. It then converts each server
 * IntPrice into an IntPriceItem and passes the batch to insert(List), which replaces rows one at a
 * time. selectById and selectByProcedure read the stored rows back.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.logic.freightintprice.domain.IntPrice;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IIntPriceItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.IntPriceItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * 内县对外运价辅助表。<br>
 *
 * 查询，新增，修改 本地库 <br>
 *
 */
@Singleton
public class IntPriceItemDaoImpl extends BaseIbatisDao implements
		IIntPriceItemDao
{
	/**
	 * 新增内县对外运价记录
	 *
	 * @param record
	 *            内县对外运价记录
	 * @return 新增行数
	 * @throws ExpException
	 */
	public int insert(IntPriceItem record) throws ExpException
	{
		SqlSession sqlSession = null;
		int i = 0;
		try
		{
			sqlSession = getSqlSession();
			// The single row is committed right after the statement. The catch always rethrows, so
			// the return below is reached only when no exception occurred.
			i = sqlSession.insert("intPriceItem.insert", record);
			sqlSession.commit(true);
		}
		catch (Exception e)
		{
			logSQLThrowableToFile(e);
		}
		finally
		{
			if (sqlSession != null)
			{
				sqlSession.close();
			}
		}
		return i;
	}

	/**
	 * 更新内县运价辅助表
	 *
	 * @param record
	 * @return
	 * @throws ExpException
	 */
	public int update(IntPriceItem record) throws ExpException
	{
		SqlSession sqlSession = null;
		int i = 0;
		try
		{
			sqlSession = getSqlSession();
			// The row is matched through the updateById statement, and i is the count that
			// statement reports.
			i = sqlSession.update("intPriceItem.updateById", record);
			sqlSession.commit(true);
		}
		catch (Throwable e)
		{
			// This catch takes Throwable rather than Exception, so errors as well as exceptions
			// are turned into ExpException here.
			logSQLThrowableToFile(e);
		}
		finally
		{
			if (sqlSession != null)
			{
				sqlSession.close();
			}
		}
		return i;
	}

	/**
	 * 根据ID查询内县运价辅助表记录
	 *
	 * @param id
	 * @return 记录，不存在时为null
	 */
	public IntPriceItem selectById(String id) throws ExpException
	{
		SqlSession sqlSession = null;
		try
		{
			sqlSession = getSqlSession();
			Map map = new HashMap();
			map.put("id", id);
			// The id goes in a one-key map, and selectList is used instead of selectOne, so
			// several matching rows raise no error. The first row is returned, and a null or empty
			// list gives null.
			List list = sqlSession.selectList("intPriceItem.selectById", map);
			if (list == null || list.size() == 0)
			{
				return null;
			}
			else
			{
				return (IntPriceItem) list.get(0);
			}
		}
		catch (Exception e)
		{
			logSQLThrowableToFile(e);
		}
		finally
		{
			if (sqlSession != null)
			{
				sqlSession.close();
			}
		}
		return null;
	}

	/**
	 * 查询辅助表里的最大版本号
	 *
	 * @return 辅助表里的最大版本号
	 */
	public long selectMaxVersion() throws ExpException
	{
		SqlSession sqlSession = null;
		try
		{
			sqlSession = getSqlSession();
			// If the mapped query yields null, unboxing it for the long return throws
			// NullPointerException. The catch turns that into ExpException rather than returning
			// 0.
			Long version = (Long) sqlSession
					.selectOne("intPriceItem.selectMaxVersion");
			return version;
		}
		catch (Exception e)
		{
			logSQLThrowableToFile(e);
		}
		finally
		{
			if (sqlSession != null)
			{
				sqlSession.close();
			}
		}
		return 0;
	}

	public void createTable(Map param) throws ExpException
	{
		SqlSession sqlSession = null;
		try
		{
			sqlSession = getSqlSession();
			// The DDL runs through selectOne with no commit. param must carry the key the mapped
			// statement expects, as insertFromServer supplies under tableName.
			sqlSession.selectOne("intPriceItem.createTable", param);
		}
		catch (Exception e)
		{
			logSQLThrowableToFile(e);
		}
		finally
		{
			if (sqlSession != null)
			{
				sqlSession.close();
			}
		}
	}

	public int tableExist(Map params) throws ExpException
	{
		SqlSession sqlSession = null;
		try
		{
			sqlSession = getSqlSession();
			// The caller's map goes through addDBSchema before the query. insertFromServer passes
			// that same map object on to createTable. The Integer result is unboxed, and the
			// caller reads a value above 0 as the table being present.
			addDBSchema(params);
			return (Integer) sqlSession.selectOne("intPriceItem.tableExist",
					params);
		}
		catch (Exception e)
		{
			logSQLThrowableToFile(e);
		}
		finally
		{
			if (sqlSession != null)
			{
				sqlSession.close();
			}
		}
		return 0;
	}

	/**
	 * 打印写文件异常信息出错，并且弹出出错信息
	 * 
	 * @throws ExpException
	 *             ExpException
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException
	{
		// Prints the stack trace, writes it to file through ExpCommonUtils, then always throws
		// ExpException code 950. A caller therefore never gets a normal return after a failed
		// statement.
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null,
				"本地库执行出错");
	}

	/** 内县对外运价表名:本地库 */
	private static final String T_MDM_INTERNATIONAL_PRICE = "T_MDM_INTERNATIONAL_PRICE";

	/** 数据库的表名 */
	private static final String TABLE_NAME = "tableName";

	/**
	 *
	 * @see com.talnelin.coresystem.module.expcommon.client.base.dao.IIntPriceItemDao#insertFromServer(java.util.List)
	 */
	@SuppressWarnings("unchecked")
	public int insertFromServer(List<ISynchronize> list) throws ExpException
	{
		int iResult = 0;

		// A null list skips the table check and the insert, and 0 is returned.
		if (list != null)
		{
			// 创建本地库的表,如果存在就不创建了
			Map map = new HashMap();
			map.put(TABLE_NAME, T_MDM_INTERNATIONAL_PRICE);
			// The table must exist before insert(List) deletes and inserts into it, so this check
			// runs before the loop. One map holding tableName is shared by both calls.
			if (tableExist(map) <= 0)
			{
				createTable(map);
			}
			List<IntPriceItem> localList = new ArrayList();
			for (ISynchronize syn : list)
			{
				// Null entries are skipped. Every other element is cast to IntPrice; a different
				// type throws ClassCastException, which this method does not catch.
				if (syn == null)
				{
					continue;
				}
				IntPrice intprice = (IntPrice) syn;
				IntPriceItem item = new IntPriceItem();
				item.setId(intprice.getId());

				// Several fields change names on the way: productPriceId comes from freightId and
				// aimIntAreaGroupId from toOrgGroupId.
				item.setProductPriceId(intprice.getFreightId());
				item.setFromOrgGroupId(intprice.getFromOrgGroupId());
				item.setForwarderGroupId(intprice.getForwarderGroupId());
				item.setCarrierGroupId(intprice.getCarrierGroupId());

				item.setAimIntAreaGroupId(intprice.getToOrgGroupId());

				item.setStartDate(intprice.getStartDate());
				item.setEndDate(intprice.getEndDate());
				item.setFixPrice(intprice.getFixPrice());
				item.setCarryType(intprice.getCarryType());
				item.setPriceTypeCode(intprice.getPriceTypeCode());
				item.setPriceTypeId(intprice.getPriceTypeId());

				item.setParm1(intprice.getParm1());
				item.setParm2(intprice.getParm2());
				item.setParm3(intprice.getParm3());
				item.setParm4(intprice.getParm4());
				item.setParm5(intprice.getParm5());

				// ruleCode is filled from scanRuleTypeCode, the same getter used for
				// scanRuleTypeCode below, while ruleId comes from priceRuleId.
				item.setRuleCode(intprice.getScanRuleTypeCode());
				item.setRuleId(intprice.getPriceRuleId());

				item.setFirstWeightPrice(intprice.getFirstWeightPrice());
				item.setFirstWeight(intprice.getFirstWeight());
				item.setUnitPrice(intprice.getUnitPrice());
				item.setAddWeightPrice(intprice.getAddWeightPrice());
				item.setAddWeightStep(intprice.getAddWeightStep());

				item.setWeightLeftRange(intprice.getWeightLeftRange());
				item.setWeightRightRange(intprice.getWeightRightRange());
				item.setPriceLeftRange(intprice.getPriceLeftRange());
				item.setPriceRightRange(intprice.getPriceRightRange());

				item.setChargeOrgId(intprice.getChargeOrgId());
				item.setOrgCode(intprice.getOrgCode());

				item.setDiscountRate(intprice.getDiscountRate());
				item.setPriceBottomLine(intprice.getPriceBottomLine());

				item.setDescription(intprice.getDescription());
				item.setExpressStatusCode(intprice.getExpressStatusCode());
				item.setExpressStatusId(intprice.getExpressStatusId());
				item.setScanRuleTypeCode(intprice.getScanRuleTypeCode());
				item.setScanRuleTypeId(intprice.getScanRuleTypeId());

				item.setCreateUserCode(intprice.getCreateUserCode());
				item.setCreateOrgCode(intprice.getCreateOrgCode());
				item.setCreateTime(intprice.getCreateTime());
				item.setModifyTime(intprice.getModifyTime());

				item.setStatus(intprice.getStatus());
				item.setVersionNo(intprice.getVersionNo());
				item.setModifyUserCode(intprice.getModifyUserCode());
				item.setModifyOrgCode(intprice.getModifyOrgCode());

				localList.add(item);
			}
			// The whole converted batch, which may be empty, goes through insert(List) in one
			// session. iResult is the sum of the per-row insert counts.
			iResult = insert(localList);
		}
		return iResult;
	}

	/**
	 * 先根据ID删除，再依次插入数据表中
	 *
	 * @param List
	 *            内县对外运价辅助表
	 * @return 新增行数
	 * @throws ExpException
	 * @see com.talnelin.coresystem.module.expcommon.client.base.dao.IIntPriceItemDao#insert(java.util.List)
	 */
	public int insert(List<IntPriceItem> list) throws ExpException
	{
		SqlSession sqlSession = null;
		int i = 0;
		try
		{
			sqlSession = getSqlSession();
			if (list != null)
			{
				for (IntPriceItem item : list)
				{
					// Each item is first deleted through intPriceItem.delete, with itself as
					// parameter, and then inserted. A re-sent record therefore replaces whatever
					// that delete matches instead of being added beside it. For three items that
					// each insert one row, i ends at 3.
					sqlSession.delete("intPriceItem.delete", item);
					i = i + sqlSession.insert("intPriceItem.insert", item);
				}
			}
			// One commit after the loop covers every delete and insert. If any statement fails,
			// the catch rethrows before this commit runs.
			sqlSession.commit(true);
		}
		catch (Exception e)
		{
			logSQLThrowableToFile(e);
		}
		finally
		{
			if (sqlSession != null)
			{
				sqlSession.close();
			}
		}
		return i;
	}

	/**
	 * 计算内县运价
	 *
	 * @param excuteOrgCode
	 *            operationOrgCode 操作网点 这个参数是用于传入查询条件，限定查询数据范围索有人都可以查自己网点的数据
	 *            searchOrgCode 目的网点 客户是 当前网点是发货网点，新增单据时，所有用户都飞系统网点，判断客户故这个参数
	 *            是目的网点
	 * @param priceTypeCode
	 *            priceTypeCode 价格类型，默认00：应收，可选择00/01 ,这个由渠道员角色控制修改，一般模式是
	 *            根据角色控制 ，权限符合，默认是应收，如果不符合就是应付
	 * @param expressStatusCode
	 *            expressStatus 单据状态
	 * @param scanRuleTypeCode
	 *            scanRuleType 扫描方式，单据录入时就决定了,符合规则CODE
	 * @param carryTypeCode
	 *            carryTypeCode 运营方式，单据录入决定 10：自营,20：承包
	 * @param expressContentCode
	 *            expressContentCode 托寄物
	 * @param effectiveTypeCode
	 *            effectiveTypeCode 生效时间类型 ：T001：发货时间 T002：揽收时间 T003：系统时间（适用录入单据）
	 *            优先使用系统时间
	 * @param businessTypeCode
	 *            businessTypeCode 业务类型:EXP：内县对外（详情见I_SYS_CODE_ITEM表，SYS_CODE为IA000
	 *            1）
	 * @param effectiveDateS
	 *            effectiveDateS 根据生效时间类型获取发货时间或者揽收时间或者系统时间给出字符串YYYY-MM-DD
	 * @param effectiveWeight
	 *            effectiveWeight 计费重量
	 * @param effectivePrice
	 *            effectivePrice 这个参数用于金额类型
	 * @fromOrgCode fromOrgCode 发货网点code 可以用来限定范围 是否允许跨省 目前默认跨省
	 * @toOrgCode toOrgCode 目的网点code
	 * @param carrierCode
	 *            carrierCode 运营航空公司，可选
	 * @param forwarderCode
	 *            forwarderCode 转运商CODE，可选
	 *
	 * @return List<IntPriceItem> 返回运价记录
	 * @throws ExpException
	 */
	public List<IntPriceItem> selectByProcedure(String excuteOrgCode,
			String priceTypeCode, String expressStatusCode,
			String scanRuleTypeCode, String carryTypeCode,
			String expressContentCode, String effectiveTypeCode,
			String businessTypeCode, String effectiveDateS,
			Double effectiveWeight, Double effectivePrice, String fromOrgCode,
			String toOrgCode, String carrierCode, String forwarderCode)
			throws ExpException
	{
		SqlSession sqlSession = null;
		try
		{
			sqlSession = getSqlSession();
			Map map = new HashMap();
			map.put("excuteOrgCode", excuteOrgCode);
			map.put("priceTypeCode", priceTypeCode);
			map.put("expressStatusCode", expressStatusCode);
			map.put("scanRuleTypeCode", scanRuleTypeCode);
			map.put("carryTypeCode", carryTypeCode);
			map.put("expressContentCode", expressContentCode);
			map.put("effectiveTypeCode", effectiveTypeCode);
			map.put("businessTypeCode", businessTypeCode);
			map.put("effectiveDateS", effectiveDateS);
			map.put("effectiveWeight", effectiveWeight);
			map.put("effectivePrice", effectivePrice);
			map.put("fromOrgCode", fromOrgCode);
			map.put("toOrgCode", toOrgCode);
			map.put("carrierCode", carrierCode);
			map.put("forwarderCode", forwarderCode);

			// Every argument is stored under its own parameter name, nulls included, so the
			// selectByProcedure mapping decides how an absent filter is treated. The list comes
			// back as MyBatis returned it.
			List list = sqlSession.selectList("intPriceItem.selectByProcedure", map);

			return list;
		}
		catch (Exception e)
		{
			logSQLThrowableToFile(e);
		}
		finally
		{
			if (sqlSession != null)
			{
				sqlSession.close();
			}
		}
		return null;
	}

	public static void main(String[] args)
	{
		// Manual check that calls selectByProcedure with fixed sample arguments and prints the
		// size of the result. An ExpException is only printed.
		IntPriceItemDaoImpl dao = new IntPriceItemDaoImpl();
		try
		{
			List<IntPriceItem> alist = dao.selectByProcedure("210045", "0014",
					"01", null, "10", "PKG", "T003", "EXP", "2011-09-30",
					1.00d, null, "210045", "210045", "DHL", "IA100901000001");
			System.out.print(alist.size());
		}
		catch (ExpException e)
		{
			e.printStackTrace();
		}
	}
}
