/*
 * Declares saving a RutInterfaceOpr record; save returns a String to the caller.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.RutInterfaceOpr;

public interface IRutInterfaceOprDao {
	
	
	public String save(RutInterfaceOpr r);
	
	
}
