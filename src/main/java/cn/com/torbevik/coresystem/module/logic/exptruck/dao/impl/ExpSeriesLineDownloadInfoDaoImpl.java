/*
 * Returns download info rows for an organisation from a client's version number onward. A count
 * first decides the path: either every matching row is read, or a version cap is found with native
 * SQL and rows are read up to it. Rows are always read in ascending version order, and a null
 * version number yields null.
 */
package cn.com.torbevik.coresystem.module.logic.exptruck.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeInvoice;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.exptruck.dao.IExpSeriesLineDownloadInfoDao;
import cn.com.torbevik.coresystem.module.logic.exptruck.domain.ExpSeriesLineDownloadInfo;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Hibernate;


public class ExpSeriesLineDownloadInfoDaoImpl extends
		BaseEntityDao<ExpSeriesLineDownloadInfo> implements
		IExpSeriesLineDownloadInfoDao {

	/**
	 * Row threshold for one pass; the cap lookup takes the version found at position PAGENUM-1,
	 * which is 9999.
	 */
	public static final Integer PAGENUM = 10000;
	
	@SuppressWarnings("unchecked")
	@Override
 	public List<ExpSeriesLineDownloadInfo> getSyncListForAll(ClientUpdateDataPack object){
		
		logger.trace("entering dao ...");	
		StringBuffer sql = new StringBuffer(800);
		List<Object> args = new ArrayList<Object>();
		List<ExpSeriesLineDownloadInfo> returnList = new ArrayList<ExpSeriesLineDownloadInfo>();    
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		Long versionNo = object.getVersionNo();
		String versionStr = "";
		// A null versionNo returns null rather than an empty list.
		if(versionNo != null){
			args.add(object.getOrgCode());
			args.add(versionNo);
			versionStr = versionNo.toString();
			sql.append(" select count(*) from cn.com.torbevik.coresystem.module.logic.exptruck.domain.ExpSeriesLineDownloadInfo t "
					+ "  where t.orgCode=? and t.versionNo >= ? ");		
			// The count is taken with HQL on the entity using the same orgCode and versionNo
			// arguments that the final query reuses.
			int countFirst = super.count(sql.toString(), args);
			// When at most PAGENUM rows match, all of them are read in ascending versionNo order.
			if(countFirst <= PAGENUM){
				sql = new StringBuffer(800);
				sql.append(" from cn.com.torbevik.coresystem.module.logic.exptruck.domain.ExpSeriesLineDownloadInfo t "
						+"where t.orgCode=? and t.versionNo >= ? order by t.versionNo");				
			}else{
				// too many rows: look up the version number at the end of the first page and cap the query there
				sql = new StringBuffer(800);
				// The native query ranks versions in ascending order and picks the one at position
				// 9999, with the org code inlined as a quoted literal through quoteLiteral.
				sql.append("select version_no as versionNo   from (select rownum as no, version_no           from (select version_no                   from ytexp.T_EXP_OP_RECORD_TRUCK_DOWNINFO                  where ORG_CODE="
						+ quoteLiteral(object.getOrgCode()) + " and version_no>=" + versionStr
						+ "                 order by version_no) "
						+ "         where rownum <= " + PAGENUM
						+ ") "
						+ " where no = " + (PAGENUM-1)
						+ "  ");
				scallarList.add(new ColumnType("versionNo",Hibernate.LONG));				
				// Only the versionNo of the first mapped row is used; when no row is found, the
				// upper bound becomes 0.
				List<ExpIeInvoice> list = super.findBySql(sql.toString(),null,null, scallarList,ExpIeInvoice.class);
				if(list != null && list.size()!=0){
					Long  versionNo_Max = list.get(0).getVersionNo();
					args.add(versionNo_Max);
				}else{
					args.add(new Long(0));
				}
				sql = new StringBuffer(800);
				// Rows from versionNo up to the cap, both inclusive, are read, so repeated
				// versions at the boundary can push the count past PAGENUM-1.
				sql.append(" from cn.com.torbevik.coresystem.module.logic.exptruck.domain.ExpSeriesLineDownloadInfo t "
						+" where t.orgCode=? and t.versionNo >= ? and t.versionNo <= ? "
						+" order by t.versionNo  ");	
			}			
			returnList = (List<ExpSeriesLineDownloadInfo>)super.getHibernateTemplate().find(sql.toString(), args.toArray());	
			return returnList;
		}
		return null;
	}

	/**
	 * Wraps the value in single quotes and doubles any quote inside it, so O'K becomes 'O''K'.
	 */
	private static String quoteLiteral(String value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
}
