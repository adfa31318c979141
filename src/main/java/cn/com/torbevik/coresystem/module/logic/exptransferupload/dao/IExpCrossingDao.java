/*
 * Declares one operation: saving an ExpCrossing entity, with no result returned.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpCrossing;

public interface IExpCrossingDao {
	public void save(ExpCrossing exo);
}
