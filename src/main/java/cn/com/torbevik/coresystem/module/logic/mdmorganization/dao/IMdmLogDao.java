/*
 * Persists one MdmLogDto per call, and the method returns nothing for the caller to check.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.MdmLogDto;

public interface IMdmLogDao {
	
	/**
	 * 保存mdm log
	 * @param logDto
	 */
	public void saveLog(MdmLogDto logDto);

}
