/*
 * Reads and writes export invoice records through Hibernate on top of BaseEntityDao; load, save,
 * update and delete pass straight to the base class after a trace log. getSyncMatListForAll
 * returns invoices in version-number order from a given version on, and keeps each batch near
 * PAGENUM rows by counting first and, when the count is larger, finding a bound version with a
 * rownum query on the physical table. queryByPage builds a native SQL page query over the invoice
 * table from the QueryPage conditions and an optional comma-separated waybill list. The two count
 * methods report how many invoices with status other than '0' share a waybill.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeInvoice;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpIeInvoiceDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnValue;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;

public class ExpIeInvoiceDaoImpl extends BaseEntityDao<ExpIeInvoice> implements IExpIeInvoiceDao {

	/**
	 * Batch size for getSyncMatListForAll: at or below this count every matching row is returned,
	 * above it the version of the row at this position becomes the batch's upper bound; it is also
	 * concatenated as text into that rownum SQL.
	 */
	public static final  Integer PAGENUM = 10000;
	public void delete(String id) {
		 logger.trace("entering dao method delete");
		 // Deletes by identifier through the base class remove.
		 super.remove(id);
	}

	public ExpIeInvoice load(String id) {
		 logger.trace("entering dao method load");
		return super.load(id);
	}

	@Override
	public String save(ExpIeInvoice entity) {
		 logger.trace("entering dao method save");
		 // The base save returns the generated identifier as a Serializable, and the cast assumes
		 // invoice ids are Strings.
		 return (String) super.save(entity);
	 }
	
	@Override
	public void update(ExpIeInvoice entity) {
		logger.trace("entering dao method update");
		 // Uses saveOrUpdate, so a transient invoice passed here is inserted instead of being
		 // rejected.
		 super.saveOrUpdate(entity);
	}
	
	public java.util.List<cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeInvoice> getSyncMatListForAll(ClientUpdateDataPack object){
		logger.trace("entering dao ...");
	    StringBuffer sql = new StringBuffer(800); 
		List<Object> args = new ArrayList<Object>();
		List<ExpIeInvoice> returnList = new ArrayList<ExpIeInvoice>();
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		// A null version means nothing is queried and the method returns null, not an empty list.
		Long versionNo = object.getVersionNo();
		String versionStr ="";
		if(null!= versionNo){
			// args is shared by the count query and the final HQL, so the lower bound must stay
			// its first element.
			args.add(versionNo);
			versionStr = versionNo.toString();
			sql.append(" select count(*) from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeInvoice a ") ;
			sql.append("  where a.versionNo >= ? ");
			int countFirst =super.count(sql.toString(), args);
			// Small case: the count fits in one batch, so the plain HQL needs only the single
			// start-version parameter already in args.
			if(countFirst <= PAGENUM){
				sql = new StringBuffer(800); 
				sql.append(" from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeInvoice a" );
				sql.append(" where  a.versionNo >= ? order by a.versionNo");
			}else{
				// too many rows: take the version number of the PAGENUM-th row as the upper bound of this batch
				sql = new StringBuffer(800);
				// Innermost query sorts by version_no, the middle one numbers the sorted rows with
				// rownum and keeps the first PAGENUM, and the outer one keeps only row number
				// PAGENUM; versionStr comes from a Long, so the concatenated text is a number.
				sql.append("select version_no as versionNo  ");

				sql.append(" from (select rownum as no, version_no          ");
				sql.append("          from (select version_no                  ");
				sql.append("                  from ytexp.T_EXP_IE_INVOICE                   ");
				sql.append("                 where  version_no>="+versionStr+"                ");
				sql.append("                 order by version_no) where rownum <= "+PAGENUM+")");  
				sql.append(" where no = "+PAGENUM+" ");
				
				// Maps the single versionNo column onto the ExpIeInvoice versionNo property, so
				// the result comes back as invoices with only that field filled.
				scallarList.add(new ColumnType("versionNo",Hibernate.LONG));
				List<ExpIeInvoice> list = super.findBySql(sql.toString(),null,null,scallarList,ExpIeInvoice.class);
				if(list !=null&&list.size()!=0){
					// Example: start version 500 and 25,000 matching rows, where the 10000th by
					// version has 9800; the batch is versions 500 to 9800, and since the bound is
					// inclusive, rows sharing version 9800 past position 10000 are returned too.
					Long versionNo_Max_2 = list.get(0).getVersionNo();
					args.add(versionNo_Max_2);
				}else{
					// With no row back the upper bound is 0, so the range only matches start
					// versions of 0 or below.
					args.add(new Long(0));
				}
				sql = new StringBuffer(800);;
				sql.append(" from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeInvoice a"); 
				// Placeholders take the start version added first and then the bound appended just
				// above.
				sql.append("  where a.versionNo >=? and a.versionNo <= ? ");
				sql.append("  order by a.versionNo  ");
			}
		
		// Runs whichever HQL was built, with args already in placeholder order: one value for the
		// small case, two for the bounded case.
		returnList = super.getHibernateTemplate().find(sql.toString(),args.toArray());
		return returnList;
		}
		return null;
    }
	
	public IPage<ExpIeInvoice> queryByPage(QueryPage queryPage,
			String queryWaybillNos) {

		logger.trace("entering dao...");

		StringBuffer sqlString = new StringBuffer();
		// Each alias must match an ExpIeInvoice property and an entry added to scalarList below,
		// because findPageBySql maps selected columns onto the bean by these names and types.
		sqlString.append("select a.id as id,");
		sqlString.append(" a.WAYBILL_NO as waybillNo,");
		sqlString.append(" a.EXCHANGE_WAYBILL_TYPE as exchangeWaybillType,");
		sqlString.append(" a.CARRIER_NO as carrierNo,");
		sqlString.append(" a.CARRIER_NAME as carrierName,");
		sqlString.append(" a.HS_NO as hsNo,");
		sqlString.append(" a.GOODS_NAME as goodsName,");
		sqlString.append(" a.GOODS_VALUE as goodsValue,");
		sqlString.append(" a.TRANS_FEE as transFee,");
		sqlString.append(" a.FC_FEE as fcFee,");
		sqlString.append(" a.EXPORT_DATE as exportDate,");
		sqlString.append(" a.SEND_CONTRY as sendContry,");
		sqlString.append(" a.SEND_PROV as sendProv,");
		sqlString.append(" a.CUSTOMER_CODE as customerCode,");
		sqlString.append(" a.CUSTOMER_NAME as customerName,");
		sqlString.append(" a.SEND_COMPANY as sendCompany,");
		sqlString.append(" a.SENDER_NAME as senderName,");
		sqlString.append(" a.SENDER_PHONE as senderPhone,");
		sqlString.append(" a.SENDER_ADDRESS as senderAddress,");
		sqlString.append(" a.RECEIVE_COMPANY as receiveCompany,");
		sqlString.append(" a.RECEIVER_NAME as receiverName,");
		sqlString.append(" a.RECEIVER_PHONE as receiverPhone,");
		sqlString.append(" a.RECEIVER_ID as receiverId,");
		sqlString.append(" a.RECEIVER_ADDRESS as receiverAddress,");
		sqlString.append(" a.DES_ORG_CODE as desOrgCode,");
		sqlString.append(" a.DES_ORG_NAME as desOrgName,");
		sqlString.append(" a.ORG_CODE as orgCode,");
		sqlString.append(" a.ORG_NAME as orgName,");
		sqlString.append(" a.BACKUP1 as backup1,");
		sqlString.append(" a.BACKUP2 as backup2,");
		sqlString.append(" a.BACKUP3 as backup3,");
		sqlString.append(" a.BACKUP4 as backup4,");
		sqlString.append(" a.BACKUP5 as backup5,");
		sqlString.append(" a.REMARK as remark,");
		sqlString.append(" a.STATUS as status,");
		sqlString.append(" a.TRANSFER_STATUS as transferStatus,");
		sqlString.append(" a.CREATE_TIME as createTime,");
		sqlString.append(" a.CREATE_USER_CODE as createUserCode,");
		sqlString.append(" a.CREATE_USER_NAME as createUserName,");
		sqlString.append(" a.CREATE_ORG_CODE as createOrgCode,");
		sqlString.append(" a.CREATE_TERMINAL as createTerminal,");
		sqlString.append(" a.DEVICE_TYPE as deviceType,");
		sqlString.append(" a.REF_ID as refId,");
		sqlString.append(" a.MODIFY_TIME as modifyTime,");
		sqlString.append(" a.MODIFY_USER_CODE as modifyUserCode,");
		sqlString.append(" a.MODIFY_USER_NAME as modifyUserName,");
		sqlString.append(" a.MODIFY_ORG_CODE as modifyOrgCode,");
		sqlString.append(" a.MODIFY_TERMINAL as modifyTerminal,");
		sqlString.append(" a.VERSION_NO as versionNo,");
		sqlString.append(" a.TOTAL_QTY as totalQty,");
		sqlString.append(" a.TOTAL_AMT as totalAmt ");


		// Bind values in placeholder order: waybill numbers first, then the conditions in the
		// order the query condition list gives them.
		List<Object> argsSql = new ArrayList<Object>();

		boolean empFlag = false;
		boolean cusFlag = false;
		
		sqlString.append(" from ytexp.t_exp_ie_invoice a ");
		
		StringBuffer inputSql = new StringBuffer("");
		
		// Each waybill number becomes its own placeholder, so the values are bound, not pasted
		// into the SQL.
		if (StringUtils.isNotEmpty(queryWaybillNos)) {
			inputSql.append(" and a.waybill_no in (").append(toWaybillNoList(queryWaybillNos, argsSql)).append(")");
		}

		boolean hasWhere = false;
		List<ColumnValue> args = queryPage.getQueryConditionList();
		if (args != null && args.size() > 0) {
			// Column names are matched case-insensitively; conditions with other names, or
			// rejected by isNotNullValue, add nothing to the SQL or the arguments.
			for (ColumnValue cv : args) {
				if (cv.isNotNullValue()) {
					if ("CREATEORGCODE".equalsIgnoreCase(cv
							.getColumnName())) {
						argsSql.add(cv.getValue());
						inputSql.append(" and a.CREATE_ORG_CODE = ?");
					} else if ("DESORGCODE".equalsIgnoreCase(cv
							.getColumnName())) {
						// Joins the basic-info table on waybill and opens the WHERE clause
						// directly on sqlString, which is why hasWhere is set and the 'where 1=1'
						// below is skipped; the join condition binds nothing, so argument order is
						// kept.
						sqlString.append(",  ytexp.T_EXP_IE_BASIC_INFO b where a.waybill_no = b.WAYBILL_NO  ");
						argsSql.add(cv.getValue());
						inputSql.append(" and b.EXCH_ORG_CODE = ?");
						hasWhere = true;
					} else if ("BEGINTIME".equalsIgnoreCase(cv	.getColumnName())) {
						argsSql.add(cv.getValue());
						inputSql.append(" and a.create_time >= ?");
					} else if ("ENDTIME".equalsIgnoreCase(cv.getColumnName())) {
						argsSql.add(cv.getValue());
						inputSql.append(" and a.create_time <= ?");
					} else if ("CUSTOMERCODE".equalsIgnoreCase(cv.getColumnName())) {
						argsSql.add(cv.getValue());
						inputSql.append(" and  a.CUSTOMER_CODE = ? ");
						cusFlag = true;
					}
				}
			}
		}
		
		// Every filter in inputSql and the status check start with 'and', so a WHERE must already
		// be present before them.
		if(!hasWhere){
			sqlString.append(" where 1=1 ");
		}
		// Rows with status '0' never appear in the page.
		sqlString.append(" and a.status <>'0' ");

		// Types are appended to the list QueryPage already holds, not to a fresh list.
		List<ColumnType> scalarList = queryPage.getScalarList();
		scalarList.add(new ColumnType("id", Hibernate.STRING));

		scalarList.add(new ColumnType("waybillNo", Hibernate.STRING));
		scalarList.add(new ColumnType("exchangeWaybillType", Hibernate.STRING));
		scalarList.add(new ColumnType("carrierNo", Hibernate.STRING));
		scalarList.add(new ColumnType("carrierName", Hibernate.STRING));
		scalarList.add(new ColumnType("hsNo", Hibernate.STRING));
		scalarList.add(new ColumnType("goodsName", Hibernate.STRING));
		scalarList.add(new ColumnType("goodsValue", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("transFee", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("fcFee", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("exportDate", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("sendContry", Hibernate.STRING));
		scalarList.add(new ColumnType("sendProv", Hibernate.STRING));
		scalarList.add(new ColumnType("customerCode", Hibernate.STRING));
		scalarList.add(new ColumnType("customerName", Hibernate.STRING));
		scalarList.add(new ColumnType("sendCompany", Hibernate.STRING));
		scalarList.add(new ColumnType("senderName", Hibernate.STRING));
		scalarList.add(new ColumnType("senderPhone", Hibernate.STRING));
		scalarList.add(new ColumnType("senderAddress", Hibernate.STRING));
		scalarList.add(new ColumnType("receiveCompany", Hibernate.STRING));
		scalarList.add(new ColumnType("receiverName", Hibernate.STRING));
		scalarList.add(new ColumnType("receiverPhone", Hibernate.STRING));
		scalarList.add(new ColumnType("receiverId", Hibernate.STRING));
		scalarList.add(new ColumnType("receiverAddress", Hibernate.STRING));
		scalarList.add(new ColumnType("desOrgCode", Hibernate.STRING));
		scalarList.add(new ColumnType("desOrgName", Hibernate.STRING));
		scalarList.add(new ColumnType("orgCode", Hibernate.STRING));
		scalarList.add(new ColumnType("orgName", Hibernate.STRING));
		scalarList.add(new ColumnType("backup1", Hibernate.STRING));
		scalarList.add(new ColumnType("backup2", Hibernate.STRING));
		scalarList.add(new ColumnType("backup3", Hibernate.STRING));
		scalarList.add(new ColumnType("backup4", Hibernate.STRING));
		scalarList.add(new ColumnType("backup5", Hibernate.STRING));
		scalarList.add(new ColumnType("remark", Hibernate.STRING));
		scalarList.add(new ColumnType("status", Hibernate.STRING));
		scalarList.add(new ColumnType("transferStatus", Hibernate.STRING));
		scalarList.add(new ColumnType("createTime", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("createUserCode", Hibernate.STRING));
		scalarList.add(new ColumnType("createUserName", Hibernate.STRING));
		scalarList.add(new ColumnType("createOrgCode", Hibernate.STRING));
		scalarList.add(new ColumnType("createTerminal", Hibernate.STRING));
		scalarList.add(new ColumnType("deviceType", Hibernate.STRING));
		scalarList.add(new ColumnType("refId", Hibernate.STRING));
		scalarList.add(new ColumnType("modifyTime", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("modifyUserCode", Hibernate.STRING));
		scalarList.add(new ColumnType("modifyUserName", Hibernate.STRING));
		scalarList.add(new ColumnType("modifyOrgCode", Hibernate.STRING));
		scalarList.add(new ColumnType("modifyTerminal", Hibernate.STRING));
		scalarList.add(new ColumnType("versionNo", Hibernate.LONG));
		scalarList.add(new ColumnType("totalQty", Hibernate.INTEGER));
		scalarList.add(new ColumnType("totalAmt", Hibernate.DOUBLE));
	
		// inputSql goes after the status filter, and rows are ordered by status, then newest
		// create time first; the finished text is also stored back on queryPage.
		sqlString.append(inputSql).append(" order by a.status,a.create_time desc");
		queryPage.setSqlString(sqlString.toString());

		// Page size, page index and sort map come from queryPage; argsSql supplies the values for
		// every placeholder.
		return super.findPageBySql(sqlString.toString(), argsSql, queryPage.getPageSize(), queryPage.getPageIndex(),
				queryPage.getSortMap(), scalarList, ExpIeInvoice.class);
	}

	/**
	 * Turns "A1, 'B2'" into ?,? and adds A1 and B2 to args. Each entry is trimmed and one pair of
	 * surrounding single quotes is removed.
	 */
	private static String toWaybillNoList(String waybillNos, List<Object> args) {
		StringBuilder list = new StringBuilder();
		// String.split drops trailing empty pieces, so "A1," yields one value, while an inner
		// empty piece as in "A1,,B2" becomes an empty-string parameter.
		for (String no : waybillNos.split(",")) {
			String value = no.trim();
			// A lone quote has length 1 and is kept unchanged.
			if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
				value = value.substring(1, value.length() - 1);
			}
			if (list.length() > 0) {
				list.append(",");
			}
			list.append("?");
			args.add(value);
		}
		return list.toString();
	}

    /**
     * Counts invoices whose status is not '0' for the waybill, narrowed to orgCode only when it is
     * non-empty.
     */
    public int count(String waybillNo, String orgCode){
        List<Object> args = new ArrayList<Object>();
        StringBuilder queryString = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeInvoice a " +
                "where a.status <> ? and a.waybillNo = ? ");
        args.add("0");
        args.add(waybillNo);
        if(StringUtils.isNotEmpty(orgCode)){
            queryString.append(" and a.orgCode = ? ");
            args.add(orgCode);
        }
        return super.count(queryString.toString(), args);
    }
    
    /**
     * Counts other invoices with the same waybill and status not '0'; when the invoice carries an
     * id that row is excluded, so a stored record does not count itself, and without an id every
     * match counts.
     */
    public int loadExpIeInoviceByWaybillNo(ExpIeInvoice invoice){
    	 List<Object> args = new ArrayList<Object>();
         StringBuilder queryString = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeInvoice a " +
                 "where a.status <> ? and a.waybillNo = ?  ");
         args.add("0");
         args.add(invoice.getWaybillNo());
         if(StringUtils.isNotEmpty(invoice.getId())){
             queryString.append(" and a.id<> ?");
             args.add(invoice.getId());
         }
         return super.count(queryString.toString(), args);
    }
}
