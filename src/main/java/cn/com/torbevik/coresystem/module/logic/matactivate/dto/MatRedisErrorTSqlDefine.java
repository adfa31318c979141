/*
 * SQL text to insert into and read back from the material Redis error table.
 */
package cn.com.torbevik.coresystem.module.logic.matactivate.dto;

public class MatRedisErrorTSqlDefine {
    /**
     * Binds eight values in column order, ID first.
     */
    public static final String INSERT_MAT_REDIS_ERROR = "INSERT INTO YTEXP.T_MAT_REDIS_ERROR" +
            "(ID,START_NO,END_NO,CREATE_TIME,STATUS,REDIS_KEY,REDIS_VALUE,REDIS_DATA_TYPE)" +
            "VALUES(?,?,?,?,?,?,?,?)";

    /**
     * Binds status, then data type; only rows past a fixed creation-time cutoff are returned.
     */
    public static final String SEARCH_MAT_REDIS_ERROR = " select E.REDIS_KEY as redisKey,E.REDIS_VALUE as redisValue from ytexp.t_mat_redis_error e "+
            " where E.STATUS=?  and e.redis_data_type = ? " +
            " AND E.CREATE_TIME >= TO_DATE('2013-10-30 00:00:00','YYYY-MM-DD HH24:MI:SS') ";
}
