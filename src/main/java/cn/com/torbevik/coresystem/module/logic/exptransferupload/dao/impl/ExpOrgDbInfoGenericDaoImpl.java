/*
 * Looks up the front database connection settings assigned to an org with native Oracle SQL. It
 * joins t_exp_org_dbinfo to t_exp_frontdb_info on fdbid and maps the row to ExpOrgDbInfoDto
 * through a list of string scalars. One method wraps a success flag and the DTO in a response, and
 * also selects the front database status and org id. The other accepts only front databases with
 * status 1 and returns the DTO directly. Both read at most one row.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOrgDbInfoDto;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOrgDbInfoResponse;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOrgDbInfoGenericDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseGenericDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Hibernate;

public class ExpOrgDbInfoGenericDaoImpl extends BaseGenericDao implements IExpOrgDbInfoGenericDao {

	/**
	 * 根据orgcode查找数据库信息
	 */
	public ExpOrgDbInfoResponse queryExpOrgDbInfo(String orgcode) {
		// Result starts as true and turns false only when the query throws; a query that finds
		// nothing still reports true, with no DTO set.
		ExpOrgDbInfoResponse response = new ExpOrgDbInfoResponse();
		response.setResult(true);
		StringBuilder sb = new StringBuilder();
		sb.append("select t2.id as id,t2.datasource as datasource,t1.orgcode as orgcode,t1.orgname as orgname,");
		sb.append(" t2.driverClassName as driverClassName,t2.dbusername as dbusername,t2.dbpssword as dbpssword,");
		sb.append(" t2.dbip as dbip,t2.dbport as dbport,t2.dbsid as dbsid,t2.minconn as minconn,t2.maxconn as maxconn,t2.status,t1.id as orgid");
		sb.append(" from ytexp.t_exp_org_dbinfo t1,ytexp.t_exp_frontdb_info t2 ");
		sb.append(" where t2.id=t1.fdbid ");
		// A null or empty orgcode adds no org filter, so the first joined row of any org comes
		// back. Otherwise single quotes are doubled, so A'B appears as 'A''B' in the SQL.
		if(null != orgcode && !"".equals(orgcode)){
			sb.append(" and t1.orgcode='"+orgcode.replace("'", "''")+"'");
		}
		// rownum <= 1 limits Oracle to a single row, so the get(0) below takes that row.
		sb.append(" and rownum <= 1 ");
		
		// Each name here must match a column alias in the select. Every one is read as a string,
		// including dbport, minconn and maxconn, so callers convert them if they need numbers.
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		scallarList.add(new ColumnType("id",Hibernate.STRING));
		scallarList.add(new ColumnType("datasource",Hibernate.STRING));
		scallarList.add(new ColumnType("orgcode",Hibernate.STRING));
		scallarList.add(new ColumnType("orgname",Hibernate.STRING));
		scallarList.add(new ColumnType("driverClassName",Hibernate.STRING));
		scallarList.add(new ColumnType("dbusername",Hibernate.STRING));
		scallarList.add(new ColumnType("dbpssword",Hibernate.STRING));
		scallarList.add(new ColumnType("dbip",Hibernate.STRING));
		scallarList.add(new ColumnType("dbport",Hibernate.STRING));
		scallarList.add(new ColumnType("dbsid",Hibernate.STRING));
		scallarList.add(new ColumnType("minconn",Hibernate.STRING));
		scallarList.add(new ColumnType("maxconn",Hibernate.STRING));
		scallarList.add(new ColumnType("status",Hibernate.STRING));
		scallarList.add(new ColumnType("orgid",Hibernate.STRING));
		try{
			List<ExpOrgDbInfoDto> expOrgDbInfoDtoList = super.findBySql(sb.toString(), null, null,scallarList, ExpOrgDbInfoDto.class);
			if(expOrgDbInfoDtoList != null && expOrgDbInfoDtoList.size() >0){
				ExpOrgDbInfoDto expOrgDbInfoDto = expOrgDbInfoDtoList.get(0);
				response.setExpOrgDbInfoDto(expOrgDbInfoDto);
			}
		}catch(Exception e){
			response.setResult(false);
			e.getMessage();
			e.printStackTrace();
		}
		
		return response;
	}

	/**
	 * 根据orgcode查找正在使用的数据库信息
	 */
	public ExpOrgDbInfoDto queryExpOrgDbFrontInfo(String orgcode) {

		StringBuilder sb = new StringBuilder();
		sb.append("select t2.id as id,t2.datasource as datasource,t1.orgcode as orgcode,t1.orgname as orgname,");
		sb.append(" t2.driverClassName as driverClassName,t2.dbusername as dbusername,t2.dbpssword as dbpssword,");
		sb.append(" t2.dbip as dbip,t2.dbport as dbport,t2.dbsid as dbsid,t2.minconn as minconn,t2.maxconn as maxconn");
		sb.append(" from ytexp.t_exp_org_dbinfo t1,ytexp.t_exp_frontdb_info t2 ");
		// Unlike queryExpOrgDbInfo, only front databases with status 1 qualify, and status and
		// orgid are not selected.
		sb.append(" where t2.id=t1.fdbid and t2.status=1 ");
		if(null != orgcode && !"".equals(orgcode)){
			sb.append(" and t1.orgcode='"+orgcode.replace("'", "''")+"'");
		}
		sb.append(" and rownum <= 1 ");
		
		
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		scallarList.add(new ColumnType("id",Hibernate.STRING));
		scallarList.add(new ColumnType("datasource",Hibernate.STRING));
		scallarList.add(new ColumnType("orgcode",Hibernate.STRING));
		scallarList.add(new ColumnType("orgname",Hibernate.STRING));
		scallarList.add(new ColumnType("driverClassName",Hibernate.STRING));
		scallarList.add(new ColumnType("dbusername",Hibernate.STRING));
		scallarList.add(new ColumnType("dbpssword",Hibernate.STRING));
		scallarList.add(new ColumnType("dbip",Hibernate.STRING));
		scallarList.add(new ColumnType("dbport",Hibernate.STRING));
		scallarList.add(new ColumnType("dbsid",Hibernate.STRING));
		scallarList.add(new ColumnType("minconn",Hibernate.STRING));
		scallarList.add(new ColumnType("maxconn",Hibernate.STRING));
		try{
			List<ExpOrgDbInfoDto> expOrgDbInfoDtoList = super.findBySql(sb.toString(), null, null,scallarList, ExpOrgDbInfoDto.class);
			if(expOrgDbInfoDtoList != null && expOrgDbInfoDtoList.size() >0){
				ExpOrgDbInfoDto expOrgDbInfoDto = expOrgDbInfoDtoList.get(0);
				return expOrgDbInfoDto;
			}
			return null;
		}catch(Exception e){
			e.getMessage();
			e.printStackTrace();
			return null;
		}

	}

}
