/*
 * Fetches the rows of one organization's taking download table whose version is at least the
 * client's version and whose upload time falls in the last ten days. A count query with the same
 * filter runs first and picks either a plain ordered query or a subquery capped at 5000 rows. Both
 * queries share one argument list, and each row is mapped into an ExpTakingDownloadInfo. The
 * method then logs the row count with the elapsed time.
 */
package cn.com.torbevik.coresystem.module.logic.expbasedata.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.expbasedata.dao.IExpTakingJdbcDao;
import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpTakingDownloadInfo;

import com.ibm.gbs.ai.portal.framework.server.dao.jdbc.BaseJdbcDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class ExpTakingJdbcDaoImpl extends BaseJdbcDao implements IExpTakingJdbcDao  {
	
    @Override
    public List<ExpTakingDownloadInfo> synTakingData(ClientUpdateDataPack dataPack) {
        // Captured before the count query, so the logged duration covers both round trips.
        long time = System.currentTimeMillis();
        
        // Argument order must match the placeholders: orgCode first, versionNo second. The same
        // list feeds both the count query and the data query.
        List<Object> args = new ArrayList<Object>();
        
        args.add(dataPack.getOrgCode());
        args.add(dataPack.getVersionNo());
        
        // Uses the same filter as the data query, so the count decides which query form runs.
        String countSql = (new StringBuilder())
        .append("SELECT COUNT(ID) FROM ")
        .append("YTEXP")
        .append(".T_EXP_TAKING_DOWNLOAD_INFO T       WHERE T.ORG_CODE = ? AND T.VERSION_NO >= ?")
        .append(" AND T.UPLOAD_TIME>SYSDATE-10")
        .toString();
        
        // The count selects the query form: 4999 matching rows gives the plain query with every
        // row, while 5000 or more gives the capped form.
        int num = getJdbcTemplate().queryForInt(countSql, args.toArray());
        
        StringBuilder sql= new StringBuilder();
        sql.append("SELECT ID, WAYBILL_NO, WEIGHT, ORG_CODE, DES_ORG_CODE, RETURN_WAYBILL_NO, ");
        sql.append(" CREATE_TIME, UPLOAD_TIME, EMP_CODE, EFFECTIVE_TYPE_CODE, CREATE_USER_CODE, STATUS, REMARK, VERSION_NO  FROM ");
        
        // large result sets go through a ROWNUM-limited subquery
        if(num < 5000) {
            // This branch binds only the two filter arguments.
            sql.append("      ").append("YTEXP")
            .append(".T_EXP_TAKING_DOWNLOAD_INFO T ");
            sql.append("      WHERE T.ORG_CODE = ? AND T.VERSION_NO >= ? AND T.UPLOAD_TIME>SYSDATE-10");
            // Ordering by version lets the client resume from the highest version it has received.
            sql.append("      ORDER BY T.VERSION_NO ");
        } else {
        	// Ordering happens inside the subquery because Oracle assigns ROWNUM before ORDER BY
        	// at the same level. Filtering ROWNUM outside keeps the lowest versions rather than an
        	// arbitrary 5000 rows.
        	sql.append(" ( SELECT ID, WAYBILL_NO, WEIGHT, ORG_CODE, DES_ORG_CODE, RETURN_WAYBILL_NO, ");
        	sql.append("   CREATE_TIME, UPLOAD_TIME, EMP_CODE, EFFECTIVE_TYPE_CODE, CREATE_USER_CODE, STATUS, REMARK, VERSION_NO  FROM ");
            sql.append("   ").append("YTEXP")
            .append(".T_EXP_TAKING_DOWNLOAD_INFO T ");
            sql.append("      WHERE T.ORG_CODE = ? AND T.VERSION_NO >= ? AND T.UPLOAD_TIME>SYSDATE-10");
            sql.append("   ORDER BY T.VERSION_NO ASC ");
            sql.append(" ) WHERE ROWNUM <= ?");
            // Appended after orgCode and versionNo so it binds to the third placeholder, the
            // ROWNUM limit. With 12000 matches, only the 5000 lowest versions come back.
            args.add(5000);
        }
    	// The anonymous mapper builds one new object per result row, and its column names must
    	// match the select list above.
    	List<ExpTakingDownloadInfo> ExpTakingDownloadInfos = query(sql.toString(), args, new RowMapper() {
            @Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                ExpTakingDownloadInfo expTakingDownloadInfo = new ExpTakingDownloadInfo();
                expTakingDownloadInfo.setId(rs.getString("ID"));
                expTakingDownloadInfo.setWaybillNo(rs.getString("WAYBILL_NO"));
                // JDBC getDouble returns 0 for a SQL NULL, so a missing weight comes back as 0.0,
                // not null.
                expTakingDownloadInfo.setWeight(rs.getDouble("WEIGHT"));
                expTakingDownloadInfo.setOrgCode(rs.getString("ORG_CODE"));
                expTakingDownloadInfo.setDesOrgCode(rs.getString("DES_ORG_CODE"));
                expTakingDownloadInfo.setReturnWaybillNo(rs.getString("RETURN_WAYBILL_NO"));
                expTakingDownloadInfo.setCreateTime(rs.getTimestamp("CREATE_TIME"));
                expTakingDownloadInfo.setUploadTime(rs.getTimestamp("UPLOAD_TIME"));
                expTakingDownloadInfo.setEmpCode(rs.getString("EMP_CODE"));
                expTakingDownloadInfo.setEffectiveTypeCode(rs.getString("EFFECTIVE_TYPE_CODE"));
                expTakingDownloadInfo.setCreateUserCode(rs.getString("CREATE_USER_CODE"));
                expTakingDownloadInfo.setStatus(rs.getString("STATUS"));
                expTakingDownloadInfo.setRemark(rs.getString("REMARK"));
                // getLong likewise turns a NULL version into 0.
                expTakingDownloadInfo.setVersionNo(rs.getLong("VERSION_NO"));
                return expTakingDownloadInfo;
            }
    	});
    	// The elapsed time includes the count query as well as the data query.
    	logger.debug((new StringBuilder()).append("Query ").append(ExpTakingDownloadInfos.size())
    			.append(" data...").append(System.currentTimeMillis() - time).append("ms").toString());
        // With no matching rows the count is 0, so the plain query runs.
        return ExpTakingDownloadInfos;
	}
   
}
