/*
 * Writes organization change reminders as raw SQL inserts into the message table, two rows per
 * call. Both rows are addressed to the changed organization and start unread. The first row's
 * belong_org_code is the fixed code 999999, and the second row's is the changed organization
 * itself. The two-argument method takes its title and content from fields filled through the
 * setters, so they must be configured before it runs.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgBank;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgChangeReminderDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 加盟商变更提醒----中台提醒相应加盟商
 */
public class OrgChangeReminderDaoImpl extends BaseEntityDao<OrgBank> 
	implements IOrgChangeReminderDao {
	/**
	 * read_status is fixed at 0 in the statement. The six placeholders bind id, title, content,
	 * to_org_code, create_time and belong_org_code, in that order.
	 */
	private static final String INSERT_SQL = "insert into ytstl.t_stl_message(id, title, content, read_status, to_org_code, create_time,belong_org_code) values (?, ?, ?, 0, ?, ?, ?)";
	private String title;
	private String content;
	
	@Override
	public void insertOrgChangeReminder(String updatedOrgName,
			String updatedOrgCode) {
		logger.trace("enter" + this.getClass().getSimpleName() + "-->method: insertOrgChangeReminder() ");
		// content is used as a MessageFormat pattern whose {0} takes the organization name:
		// pattern 'Org {0} changed' with name X gives 'Org X changed'.
		String msg = MessageFormat.format(this.content, updatedOrgName);
		List<Object> args = new ArrayList<Object>();
		args.add(StringUtils.getUUID());
		args.add(this.title);
		args.add(msg);
		args.add(updatedOrgCode);
		args.add(new Date());
		args.add("999999");
		executeSql(INSERT_SQL, args);
		// 再插入一条归属于被变更机构本身的消息
		List<Object> args1 = new ArrayList<Object>();
		args1.add(StringUtils.getUUID());
		args1.add(this.title);
		args1.add(msg);
		args1.add(updatedOrgCode);
		args1.add(new Date());
		args1.add(updatedOrgCode);
		executeSql(INSERT_SQL, args1);
	}

	@Override
	public void insertOrgChangeReminder(String title, String content,String updatedOrgCode) {
		logger.trace("enter" + this.getClass().getSimpleName() + "-->method: insertOrgChangeReminder() ");
		List<Object> args = new ArrayList<Object>();
		args.add(StringUtils.getUUID());
		args.add(title);
		args.add(content);
		args.add(updatedOrgCode);
		args.add(new Date());
		args.add("999999");
		executeSql(INSERT_SQL, args);
		// 再插入一条归属于被变更机构本身的消息
		List<Object> args1 = new ArrayList<Object>();
		args1.add(StringUtils.getUUID());
		args1.add(title);
		args1.add(content);
		args1.add(updatedOrgCode);
		args1.add(new Date());
		args1.add(updatedOrgCode);
		executeSql(INSERT_SQL, args1);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
