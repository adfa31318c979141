/*
 * Declares writing signature records, either as a list in one call or one record at a time;
 * neither returns a value.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;

import java.util.List;

public interface IExpOpRecordSignatureJdbcDao {

	public void saveBatchRecordSignature(List<ExpOpRecordSignature> list);

	public void saveRecordSignature(ExpOpRecordSignature signature);

}
