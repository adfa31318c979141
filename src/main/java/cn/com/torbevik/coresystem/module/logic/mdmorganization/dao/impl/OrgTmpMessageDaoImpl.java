/*
 * Persists, loads, deletes and lists OrgTmpMessage records; the simple methods delegate straight
 * to the inherited base DAO. list builds HQL with an optional code filter. findBeforeYesterday
 * runs native SQL over t_mdm_org_message and maps its column aliases back onto OrgTmpMessage
 * through a list of ColumnType scalars.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgTmpMessageDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgTmpMessage;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;

public class OrgTmpMessageDaoImpl extends BaseEntityDao<OrgTmpMessage> implements IOrgTmpMessageDao {

	@Override
	public String save(OrgTmpMessage orgTmpMessage) {
		logger.trace("enter Dao...");
		return (String) super.save(orgTmpMessage);
	}

	@Override
	public void saveOrUpdate(OrgTmpMessage orgTmpMessage) {
		logger.trace("enter Dao...");
		super.saveOrUpdate(orgTmpMessage);
	}

	@Override
	public OrgTmpMessage load(String id) {
		logger.trace("enter Dao...");
		return super.load(id);
	}

	@Override
	public void delete(OrgTmpMessage orgTmpMessage) {
		logger.trace("enter Dao...");
		super.remove(orgTmpMessage);
	}

	@Override
	public List<OrgTmpMessage> list(String code) {
		logger.trace("enter Dao...");
		List<Object> args = new ArrayList<Object>(0);
		StringBuffer hql = new StringBuffer();
		// The constant "1=1" condition lets the optional filter start with " and". Code "X" gives
		// "from OrgTmpMessage where 1=1 and code = ?", while a null or empty code lists every
		// message.
		hql.append("from OrgTmpMessage where 1=1");
		if (StringUtils.isNotEmpty(code)) {
			hql.append(" and code = ?");
			args.add(code);
		}
		return super.findByValue(hql.toString(), args.toArray());
	}

	@SuppressWarnings({ "unused", "unchecked" })
	@Override
	public List<OrgTmpMessage> findBeforeYesterday(Integer batchSize,
			Date startTime) {
		logger.trace("enter Dao...");
	    // Arguments follow placeholder order: startTime for create_time >= ?, then batchSize for
	    // rownum <= ?.
	    List<Object> arg  = new ArrayList<Object>();
	    arg.add(startTime);
	    arg.add(batchSize);
		
    	// Selects messages created at or after startTime, at most batchSize rows. to_char renders
    	// create_time as text in yyyy-mm-dd hh24:mi:ss form, which is why createTimestamp is
    	// declared as a string scalar below.
    	String sql = "select t.id, t.code as code, t.name as name, t.type_code as typeCode,t.parent_code as parentCode,t.type,t.operate_type as operateType, t.description, t.regular_chain as regularChain,t.used as used  ,t.status ,to_char(t.create_time,'yyyy-mm-dd hh24:mi:ss') as createTimestamp from t_mdm_org_message t where t.create_time >= ? and rownum <= ? order by t.create_time"; 
		// Each ColumnType name has to equal a select alias or a bare column name exactly, for
		// example parentCode for t.parent_code. All twelve entries, one per selected column, are
		// typed as Hibernate.STRING.
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType id = new ColumnType();
		id.setColumn("id");
		id.setType(Hibernate.STRING);
		scallarList.add(id);
		ColumnType code = new ColumnType();
		code.setColumn("code");
		code.setType(Hibernate.STRING);
		scallarList.add(code);
		ColumnType name = new ColumnType();
		name.setColumn("name");
		name.setType(Hibernate.STRING);
		scallarList.add(name);
		ColumnType parentCode = new ColumnType();
		parentCode.setColumn("parentCode");
		parentCode.setType(Hibernate.STRING);
		scallarList.add(parentCode);
		ColumnType type = new ColumnType();
		type.setColumn("type");
		type.setType(Hibernate.STRING);
		scallarList.add(type);
		ColumnType typeCode = new ColumnType();
		typeCode.setColumn("typeCode");
		typeCode.setType(Hibernate.STRING);
		scallarList.add(typeCode);
		ColumnType operateType = new ColumnType();
		operateType.setColumn("operateType");
		operateType.setType(Hibernate.STRING);
		scallarList.add(operateType);
		ColumnType regularChain = new ColumnType();
		regularChain.setColumn("regularChain");
		regularChain.setType(Hibernate.STRING);
		scallarList.add(regularChain);
		ColumnType description = new ColumnType();
		description.setColumn("description");
		description.setType(Hibernate.STRING);
		scallarList.add(description);
		ColumnType status = new ColumnType();
		status.setColumn("status");
		status.setType(Hibernate.STRING);
		scallarList.add(status);
		ColumnType used = new ColumnType();
		used.setColumn("used");
		used.setType(Hibernate.STRING);
		scallarList.add(used);
		ColumnType createTime = new ColumnType();
		createTime.setColumn("createTimestamp");
		createTime.setType(Hibernate.STRING);
		scallarList.add(createTime);
	    
		// The entity class argument matches the List<OrgTmpMessage> return type, and the third
		// argument is passed as null.
		return  this.findBySql(sql, arg, null, scallarList, OrgTmpMessage.class);
	}


}
