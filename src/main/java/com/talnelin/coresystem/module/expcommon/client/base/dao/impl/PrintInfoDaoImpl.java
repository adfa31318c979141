/*
 * Reads print information from the local database with the "expPrintInfo.selectPrintInfo"
 * statement, returning rows as maps, and converts any query failure into ExpException through
 * logSQLThrowableToFile.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IPrintInfoDao;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class PrintInfoDaoImpl extends BaseIbatisDao implements IPrintInfoDao{

    @Override
    public List<HashMap> selectPrintInfo(HashMap params) throws Exception {
        SqlSession sqlSession = null;
        List<HashMap> printInfo = null;
        try{
            sqlSession = getSqlSession();
            printInfo = sqlSession.selectList("expPrintInfo.selectPrintInfo",params);
            if(null == printInfo || printInfo.size() == 0){
                return null;
            }else{
               return printInfo; 
            }
        }catch(Exception e){
            logSQLThrowableToFile(e);
        }finally{
            if(null != sqlSession){
                sqlSession.close();
            }
        }
        return null;
    }

    /**
     * Unlike the other DAOs it does not print the stack trace; it only writes the throwable to
     * file before throwing ExpException code "950".
     */
    private void logSQLThrowableToFile(Throwable e) throws ExpException{
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950",
                null,"\u672c\u5730\u5e93\u6267\u884c\u51fa\u9519");
    }
}
