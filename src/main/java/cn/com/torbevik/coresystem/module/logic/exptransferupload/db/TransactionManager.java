/*
 * Runs one JDBC connection as a single manual transaction: beginTranscation turns auto-commit off,
 * work is done on that same connection, and one of commit or rollback ends it. Both endings pass
 * the connection to DbUtil.close in a finally block even when the SQL call fails, and
 * SQLExceptions surface as DbException.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.db;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.exception.DbException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 简单的管理数据库事务事物
 */
public class TransactionManager {

    private Connection conn;

    public TransactionManager(Connection conn)
    {
        this.conn = conn;
    }

    /**
     * 开启事务
     * 
     * */
    public void beginTranscation() throws DbException
    {
        try
        {
            conn.setAutoCommit(false);
        }
        catch (SQLException e)
        {
            throw new DbException("事务开始出现异常", e);
        }
    }

    /**
     * 提交事务
     * */
    public void commit() throws DbException {
        try {
            conn.commit();
        } catch (SQLException e) {
            throw new DbException("事务提交出现失异常", e);
        } finally {
            DbUtil.close(conn);
        }
    }

    /**
     * 回滚事务
     * */
    public void rollback() throws DbException {
        try {
            conn.rollback();
        }catch (SQLException e) {
            throw new DbException("回滚事务出现失异常", e);
        } finally {
            DbUtil.close(conn);
        }
    }
}
