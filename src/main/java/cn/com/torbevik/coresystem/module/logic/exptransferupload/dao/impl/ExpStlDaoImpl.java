/*
 * Reads and deletes charge rows in the ytstl settlement schema through Hibernate native SQL.
 * deleteStl counts the rows with a given id and operation time whose send bill number is still
 * "NG", and calls delChargeRecord only when that count is non-zero. getBillNo searches
 * T_STL_EXP_CHARGE and then its archive table for a send bill number other than "NG" that belongs
 * to an operation record.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpStlDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class ExpStlDaoImpl extends BaseEntityDao<ExpOpRecordContainer> implements IExpStlDao {

    @Override
    public boolean deleteStl(final String id, final Date createTime, String waybillNo, Integer opCode) {
        int result = 1;
        // Counts with the same id, time and "NG" filter that delChargeRecord deletes with, so the
        // check and the delete match the same rows.
        final StringBuffer sql = new StringBuffer("select count(t.id) from ytstl.t_stl_exp_charge t  where t.id = ? and t.oper_time = ? and t.send_bill_no = 'NG' ");
        final List<Object> args = new ArrayList<Object>();
        args.add(id);
        args.add(createTime);
        
        result = ((Number) this.getHibernateTemplate().execute(new HibernateCallback() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException {
                SQLQuery query = session.createSQLQuery(sql.toString());
                if(args!=null && args.size()>0){
                    int i = 0;
                    for(Object arg : args){
                        query.setParameter(i++, arg);
                    }
                }
                
                return query.uniqueResult();
            }
        })).intValue();
        // When no row matches, the method reports success without deleting, so a row that is
        // already gone or has a real bill number still yields true.
        if (result == 0){
            return true;
        }
        return this.delChargeRecord(id, createTime);
    }

    @Override
    public boolean delChargeRecord(String id, Date createTime) {
        StringBuffer sql = new StringBuffer();
        sql.append("delete from ytstl.t_stl_exp_charge t  where t.id = ? and t.oper_time = ? and t.send_bill_no = 'NG'");
        List<Object> args = new ArrayList<Object>();
        args.add(id);
        args.add(createTime);
        // Only exactly one deleted row counts as success; zero or several deleted rows return
        // false.
        int result = this.executeSql(sql.toString(), args);
        if (result == 1)
            return true;
        else
            return false;
    }

    @Override
    public String getBillNo(final ExpOpRecordContainer record) {

    	String result = null;
        record.getIoType();
        
        try {
        	
        	 result = (String)this.getHibernateTemplate().execute(new HibernateCallback() {

     			@Override
     		public Object doInHibernate(Session session)
     				throws HibernateException, SQLException {
     			
     			// In Oracle date arithmetic, 1/24/60/60 of a day is one second, so an operation at
     			// 10:00:05 matches charge rows stamped from 10:00:04 to 10:00:06.
     			StringBuffer stl_Exp_Charge = new StringBuffer(
     					"SELECT t.id,t.SEND_BILL_NO FROM  YTSTL.T_STL_EXP_CHARGE t WHERE t.waybill_no=? AND t.oper_org_code=?"
     							+ "  AND  t.OPER_TIME >=(?-(1/24/60/60))  AND t.OPER_TIME <= (?+(1/24/60/60)) AND t.op_code=? and t.express_status=?");
     			
     			StringBuffer stl_Exp_Charge_Archive = new StringBuffer(
     					"SELECT t.id,t.send_bill_no FROM ytstl.T_STL_EXP_CHARGE_ARCHIVE t WHERE t.waybill_no=? AND t.oper_org_code=? "
     							+ " AND  t.OPER_TIME >= (?-(1/24/60/60)) AND t.OPER_TIME <= (?+(1/24/60/60)) and t.op_code=? and t.express_status=?");
     			
     			
     			String waybillNo = null;
     			String operOrgCode = null;
     			Date operTime = null;
     			Integer opCode = null;
     			String ioType = null;
     			
     			
     			waybillNo = record.getWaybillNo();
     			operOrgCode =  record.getOrgCode();
     			operTime = record.getCreateTime();
     			opCode = record.getOpCode();
     			ioType = record.getIoType();
     			
     			
     			// The create time is added twice, once for the lower bound and once for the upper
     			// bound, so this list lines up with the six placeholders in order.
     			List<Object> stl_Exp_ChargeValues = new ArrayList<Object>();
     			stl_Exp_ChargeValues.add(waybillNo);  //运单号
     			stl_Exp_ChargeValues.add(operOrgCode);  //操作部门 
     			stl_Exp_ChargeValues.add(operTime);  //操作时间-1s
     			stl_Exp_ChargeValues.add(operTime);  //操作时间+1s
     			stl_Exp_ChargeValues.add(opCode);  //操作码
     			stl_Exp_ChargeValues.add(ioType);  //收寄类型
     			
     			
     			List<Object> stl_Exp_Charge_ArchiveValues = new ArrayList<Object>();
     			stl_Exp_Charge_ArchiveValues.add(waybillNo);  //运单号
     			stl_Exp_Charge_ArchiveValues.add(operOrgCode);  //操作部门 
     			stl_Exp_Charge_ArchiveValues.add(operTime);  //操作时间-1s
     			stl_Exp_Charge_ArchiveValues.add(operTime);  //操作时间+1s
     			stl_Exp_Charge_ArchiveValues.add(opCode);  //操作码
     			stl_Exp_Charge_ArchiveValues.add(ioType);  //收寄类型
     			
     			
     			SQLQuery queryCharge = session.createSQLQuery(stl_Exp_Charge.toString());   
     			for(int i=0; i<stl_Exp_ChargeValues.size(); i++){
     				queryCharge.setParameter(i, stl_Exp_ChargeValues.get(i));
     			}
     			// Returns the first row whose second column is not "NG"; a null bill number also
     			// passes this test and is returned as null.
     			List<Object[]> idAndSendBillNos = queryCharge.list();
     			if(idAndSendBillNos != null && idAndSendBillNos.size()>0){
     				for(Object[] objects : idAndSendBillNos){
     					
     					if(!"NG".equals(objects[1])){
     						return objects[1];
     					}
     				}
     			}

     			// The archive table is searched only when the live table gives no usable bill
     			// number.
     			SQLQuery queryChargeArchive = session.createSQLQuery(stl_Exp_Charge_Archive.toString());
     			for(int i=0; i<stl_Exp_Charge_ArchiveValues.size(); i++){
     				queryChargeArchive.setParameter(i, stl_Exp_Charge_ArchiveValues.get(i));
     				
     			}
     			List<Object[]> idAndBillNos = queryChargeArchive.list();
     			if(idAndBillNos != null && idAndBillNos.size()>0){
     				for(Object[] objects : idAndBillNos){
     					
     					if(!"NG".equals(objects[1])){
     						return objects[1];
     					}
     				}
     			}
     			
     			// Null when neither table has a bill number other than "NG".
     			return null;
     			}	
     		}); 
        }  
        catch (Exception e) {
        	// Any failure is printed and swallowed, so the caller gets null, exactly as when no
        	// bill number exists.
        	e.printStackTrace();
        }
        return result;
    }
}
