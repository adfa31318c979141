/*
 * Keeps auxiliary container check items in a local table. insert stores a check item and, for
 * PDA-sourced operations, an upload task row in the same session and commit. Other methods look
 * items up, update them by waybill, check for the table or an index, read the highest version, and
 * build the table and its indexes. Each method opens its own session, closes it in finally, and
 * rethrows failures as ExpException code 950 through logSQLThrowableToFile. isComeFormPDA and
 * getVersionNumber are protected, so subclasses can override the upload-task decision and the
 * version tag.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpAuxContainerCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpAuxContainerCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpUploadTaskItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.lang.management.ManagementFactory;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ExpAuxContainerCheckItemDaoImpl extends BaseIbatisDao implements IExpAuxContainerCheckItemDao {

	@Override
	public int insert(ExpAuxContainerCheckItem item) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = getSqlSession();
			insertCount = sqlSession.insert("expAuxContainerCheckItem.insert", item);
			// 如果是PDA处理，需要将处理信息存储到上传任务中
			if (isComeFormPDA(item)) {
				ExpUploadTaskItem taskItem = new ExpUploadTaskItem();
				taskItem.setId(item.getId());
				taskItem.setCreateTime(new Date());
				// The uploader is the JVM runtime name reported by the platform MXBean.
				taskItem.setUploader(ManagementFactory.getRuntimeMXBean().getName());
				taskItem.setOpCode(item.getOpCode());
				taskItem.setWaybillno(item.getWaybillNo());
				// Tags the task with its source in the form ip/terminalCode/deviceType/version,
				// e.g. a PDA item gives "<ip>/<terminal>/PDA/<version>". The version part is empty
				// when the config lookup fails.
				taskItem.setExtend10(TerminalTool.getIp() + "/" + CommonConfig.getInstance().getTerminalCode() + "/" + item.getDeviceType() + "/" + getVersionNumber());
				// New tasks start with zero retries and status 1.
				taskItem.setRetryCount(new Integer(0));
				taskItem.setStatus(1);
				insertCount = sqlSession.insert("expUploadTaskItem.insert", taskItem);
			}
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return insertCount;
	}
	
	@Override
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expAuxContainerCheckItem.createTable", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
	
	@Override
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			return (Integer) sqlSession.selectOne("expAuxContainerCheckItem.tableExist", params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return 0;
	}
	
	/**
	 * params pass through addDBSchema first; a null result fails the Integer unboxing and becomes
	 * ExpException.
	 */
	@Override
	public int indexExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			return (Integer) sqlSession.selectOne("expAuxContainerCheckItem.indexExist", params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return 0;
	}
	
	@Override
	public long selectMaxVersion() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// A null result fails the Long unboxing and is reported as ExpException.
			return (Long) sqlSession.selectOne("expAuxContainerCheckItem.selectMaxVersion");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return 0;
	}
	
	@Override
	public void addIndex(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// params go to the mapped statement without addDBSchema, and no commit follows.
			sqlSession.selectOne("expAuxContainerCheckItem.addIndex", params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
	
	/**
	 * Only a device type of exactly "PDA" can qualify; a null device type gives false. For
	 * example, a PDA item with opCode 136 returns false, while one with opCode 135 returns true.
	 */
	protected boolean isComeFormPDA(ExpAuxContainerCheckItem item) {
		String deviceType = item.getDeviceType();
		if ("PDA".equals(deviceType)) {
			// 这两个操作码无需上报
			if (item.getOpCode() == 136 || item.getOpCode() == 176 ) {
				return false;
			}
			return true;
		}
		return false;
	}
	
	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950",null,"本地库执行出错");
	}
	
	/**
	 * Any failure while reading the system config gives an empty string, so the tag built in
	 * insert still keeps its slash-separated layout.
	 */
	protected String getVersionNumber() {
		String version = "";
		try {
			version = Toolkit.getConfigs("__system.config__")
					.getProperty("version.number");
		} catch (Exception e) {
			return "";
		}
		return version;
	}

	/**
	 * An opCode of -1 is sent as a null opCode, and other values as the Integer. When several rows
	 * match, only the first in the mapped query's order is returned; no match gives null.
	 */
	@Override
	public ExpAuxContainerCheckItem selectById(String waybillNo,
			String nextOrgCode,int opCode) throws ExpException {
		SqlSession sqlSession = null;
		List list = null;
		try {
			sqlSession = getSqlSession();		
			HashMap data = new HashMap();
			data.put("waybillno", waybillNo);
			data.put("nextOrgCode", nextOrgCode);
			if (-1 == opCode) {
				data.put("opCode", null);
			} else {
				data.put("opCode", Integer.valueOf(opCode));
			}
			list = sqlSession.selectList("expAuxContainerCheckItem.selectById",data);
			if(list == null || list.size() == 0){
				return null;
			}
			return (ExpAuxContainerCheckItem) list.get(0);
		} catch(Exception e){
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return null;
	}

	/**
	 * Runs the mapped update, not a delete, keyed by waybill number and opCode, with -1 sent as
	 * null as in selectById. After committing, it returns the updated-row count.
	 */
	public int deleteById(String wayBillNo,int opCode) throws ExpException {
		SqlSession sqlSession = null;
		int deleteCount = 0;
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			data.put("waybillno", wayBillNo);		
			if (-1 == opCode) {
				data.put("opCode", null);
			} else {
				data.put("opCode", Integer.valueOf(opCode));
			}
			deleteCount = sqlSession.update("expAuxContainerCheckItem.updateByWaybillNo",data);
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return deleteCount;
	}
	
	/**
	 * Like the two index builders below, runs one parameterless mapped statement through selectOne
	 * and discards the result, without a commit.
	 */
	@Override
    public void createWaybillNoIndex() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            sqlSession.selectOne("expAuxContainerCheckItem.createWaybillNoIndex");
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

	@Override
	public void createNextOrgCodeIndex() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            sqlSession.selectOne("expAuxContainerCheckItem.createNextOrgCodeIndex");
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
	}

	@Override
	public void createCreateTimeIndex() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            sqlSession.selectOne("expAuxContainerCheckItem.createCreateTimeIndex");
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
	}
}
