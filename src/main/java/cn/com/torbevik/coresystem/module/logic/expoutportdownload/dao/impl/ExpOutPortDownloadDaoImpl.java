/*
 * Reads rows from the port record table through a JdbcTemplate built from the injected data
 * source, so setDataSource must run before getSyncListForAll. The query is built as text plus
 * positional arguments: a positive version number in the pack adds a greater-than filter, while a
 * null pack, a null version or a version of zero or below returns every row. Each result row maps
 * into one item, and runtime database errors are printed and then rethrown to the caller.
 */
package cn.com.torbevik.coresystem.module.logic.expoutportdownload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.expoutportdownload.dao.IExpOutPortDownloadDao;
import cn.com.torbevik.coresystem.module.logic.expoutportdownload.domain.ExpOpRecordPortItem;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

public class ExpOutPortDownloadDaoImpl implements IExpOutPortDownloadDao {

	private JdbcTemplate jdbcTemplate;

	public void setDataSource(DataSource dataSource) {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}
	
	@Override
	public List<ExpOpRecordPortItem> getSyncListForAll(ClientUpdateDataPack object)
	{
		StringBuffer sql = new StringBuffer(800);
		List<Object> args = new ArrayList<Object>();
		List<ExpOpRecordPortItem> returnList = new ArrayList<ExpOpRecordPortItem>();
		String versionStr = "";
		Long versionNo  = null ;
		if(object!=null){
			versionNo = object.getVersionNo();
		}
		sql.append(" select t.id,t.des_org_code,t.lay_number,t.status_code,t.version_no  from ytexp.t_exp_op_record_port t ");
	   
		// only rows newer than the client's version; no positive version means a full download
		if(versionNo!=null&&versionNo>0){
			// The version is bound as its string form, so the comparison with the numeric column
			// is left to the database's type conversion.
			versionStr = versionNo.toString();
		   sql.append("  where t.version_no > ?  ");
			 args.add(versionStr);
		}
	
		try {
			returnList = jdbcTemplate.query(sql.toString(),args.toArray(),
					new RowMapper(){
				@Override
				public Object mapRow(ResultSet rs, int row) throws SQLException
				{
					ExpOpRecordPortItem input = new ExpOpRecordPortItem();
					input.setId(rs.getString("id"));
					input.setDes_org_code(rs.getString("des_org_code"));
					// JDBC getInt and getLong return 0 for a SQL NULL, so a missing layer or
					// version value reaches the item as 0 rather than null.
					input.setLay_number(rs.getInt("lay_number"));
					input.setStatus_code(rs.getString("status_code"));
					input.setVersion_no(rs.getLong("version_no"));

					return input;
				}
			});
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw e;
		}
		
		return returnList;
	}
}
