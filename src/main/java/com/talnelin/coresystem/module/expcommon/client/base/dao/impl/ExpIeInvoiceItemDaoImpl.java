/*
 * Stores invoice headers and their detail rows in local tables through MyBatis statements in the
 * expIeInvoiceItem and expIeInvoiceDetailItem namespaces. Each method opens its own SqlSession and
 * closes it in finally. Each method sends any failure to logSQLThrowableToFile, which logs it and
 * throws ExpException. insertFromServer is the sync path: it ensures the detail table exists
 * through the detail item DAO, copies each ExpIeInvoice and its detail list into local items, and
 * passes both lists to the two-list insert, which replaces them under one commit. tableExist,
 * createTable and alterColmunlength handle setup of the header table.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeInvoice;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeInvoiceDetail;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpIeInvoiceDetailItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpIeInvoiceItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpIeInvoiceDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpIeInvoiceItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

@Singleton
public class ExpIeInvoiceItemDaoImpl extends BaseIbatisDao implements
        IExpIeInvoiceItemDao {
    /**
     * Value put under TABLE_NAME in the map that insertFromServer hands to the detail DAO's
     * tableExist and createTable.
     */
    private static final String T_EXP_IE_INVOICE_DETAIL = "T_EXP_IE_INVOICE_DETAIL";
    private static final String TABLE_NAME = "tableName";
    
    private IExpIeInvoiceDetailItemDao expIeInvoiceDetailItemDao = BeanHolder.getBean(IExpIeInvoiceDetailItemDao.class);

    public int insert(ExpIeInvoiceItem item) throws ExpException {
        SqlSession sqlSession = null;
        int insertCount = 0;
        try {
            sqlSession = getSqlSession();
            insertCount = sqlSession.insert("expIeInvoiceItem.insert", item);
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

    public int update(ExpIeInvoiceItem item) throws ExpException {
        SqlSession sqlSession = null;
        int updateCount = 0;
        try {
            sqlSession = getSqlSession();
            updateCount = sqlSession.update("expIeInvoiceItem.updateById", item);
            sqlSession.commit(true);
        } catch (Throwable e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }

        return updateCount;
    }

    /**
     * The argument is stored under the key "waybillNo", the name selectById receives. The first
     * matching row is returned, or null when none match.
     */
    public ExpIeInvoiceItem selectById(String wayBillNo) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            Map data = new HashMap();
            data.put("waybillNo", wayBillNo);
            List list = sqlSession.selectList("expIeInvoiceItem.selectById", data);
            if (null == list || list.size() == 0) {
                return null;
            } else {
                return (ExpIeInvoiceItem) list.get(0);
            }
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return null;
    }

    // Always throws, so callers' catch blocks never fall through.
    private void logSQLThrowableToFile(Throwable e) throws ExpException {
        // Prints and logs the throwable, then throws the fixed "950" ExpException without e among
        // its arguments.
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null,
                "\u672c\u5730\u5e93\u6267\u884c\u51fa\u9519");
    }

    @SuppressWarnings("unused")
    @Override
    public int insertFromServer(List<ISynchronize> list) throws ExpException {
        if (list != null) {
        	Map map =new HashMap();
        	map.put(TABLE_NAME, T_EXP_IE_INVOICE_DETAIL);
        	if(expIeInvoiceDetailItemDao.tableExist(map)<=0){
        		expIeInvoiceDetailItemDao.createTable(map);
        	}
            List<ExpIeInvoiceItem> localList = new ArrayList<ExpIeInvoiceItem>();
            List<ExpIeInvoiceDetailItem> detailList = new ArrayList<ExpIeInvoiceDetailItem>();
            Iterator<ISynchronize> it = list.iterator();
            while (it.hasNext()) {
                ISynchronize syn = it.next();
                if (null == syn) {
                    continue;
                }
                ExpIeInvoiceItem item = new ExpIeInvoiceItem();
                // Each non-null element must be an ExpIeInvoice; any other type throws
                // ClassCastException, which is not caught here and leaves the method before any
                // invoice is inserted.
                ExpIeInvoice serverInvoice = (ExpIeInvoice)syn;
                List<ExpIeInvoiceDetail> details = serverInvoice.getExpIeInvoiceDetails();
                // Details are copied before their header, so copied details stay in detailList
                // even if the header's copy then fails and the header is dropped. Copy failures
                // only print a stack trace.
                if(details != null){
                    for (ExpIeInvoiceDetail detailSer : details) {
                        ExpIeInvoiceDetailItem itemDetail = new ExpIeInvoiceDetailItem();
                        try {
                            BeanUtils.copyProperties(itemDetail, detailSer);
                            detailList.add(itemDetail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    BeanUtils.copyProperties(item, syn);
                    localList.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return insert(localList, detailList);
        } else {
            return 0;
        }
    }

    @Override
    public int insert(List<ExpIeInvoiceItem> list,
            List<ExpIeInvoiceDetailItem> detailList) throws ExpException {
        SqlSession sqlSession = null;
        int insertCount = 0;
        int insertDetaliCount = 0;
        try {
            sqlSession = getSqlSession();
            if (list != null) {
                // Existing rows are deleted first so the server copy replaces them.
                for (ExpIeInvoiceItem item : list) {
                    sqlSession.delete("expIeInvoiceItem.delete", item);
                    insertCount += sqlSession.insert("expIeInvoiceItem.insert", item);
                }
                // Details follow the same delete-then-insert pattern in the same session and run
                // only when list is non-null.
                for (ExpIeInvoiceDetailItem itemDetail : detailList) {
                    sqlSession.delete("expIeInvoiceDetailItem.delete", itemDetail);
                    insertDetaliCount += sqlSession.insert("expIeInvoiceDetailItem.insert", itemDetail);
                }
            }
            // One forced commit covers every header and detail; if any statement fails, the catch
            // throws before this commit.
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

    /**
     * The Long from selectMaxVersion is unboxed straight into a long local.
     */
    public long selectMaxVersion() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            long maxVersion = (Long) sqlSession.selectOne("expIeInvoiceItem.selectMaxVersion");
            return maxVersion;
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
    public void createTable(Map param) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            sqlSession.selectOne("expIeInvoiceItem.createTable", param);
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
            return (Integer) sqlSession.selectOne("expIeInvoiceItem.tableExist", params);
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
    public void alterColmunlength(Map params, int lengthInput) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            addDBSchema(params);
            Integer length = (Integer) sqlSession.selectOne("expIeInvoiceItem.colmunlength", params);
            if (null != length && length != lengthInput) {
                params.put("length", lengthInput);
                // The query session is closed and replaced before the alter; finally closes
                // whichever session is current.
                sqlSession.close();
                sqlSession = getSqlSession();
                sqlSession.selectOne("expIeInvoiceItem.alterColmun", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }

    }
     
    public IExpIeInvoiceDetailItemDao getExpIeInvoiceDetailItemDao() {
        return expIeInvoiceDetailItemDao;
    }
    /**
     * Guice calls this after construction, overriding the value the field initializer took from
     * BeanHolder.
     */
    @Inject
    public void setExpIeInvoiceDetailItemDao(IExpIeInvoiceDetailItemDao expIeInvoiceDetailItemDao) {
        this.expIeInvoiceDetailItemDao = expIeInvoiceDetailItemDao;
    }
}
