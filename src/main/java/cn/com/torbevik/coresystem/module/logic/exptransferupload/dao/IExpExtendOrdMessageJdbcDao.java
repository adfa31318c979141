/*
 * Declares saving of order messages, overloaded to take either a list of them or one message at a
 * time; neither overload returns a value.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpOrdMessage;

import java.util.List;

public interface IExpExtendOrdMessageJdbcDao {

	public void save(List<ExpOrdMessage> ordMessages);
	public void save(ExpOrdMessage ordMessage);
}
