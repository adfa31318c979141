/*
 * Data access for organization limit fund records, built on the generic entity base. It loads by
 * id, saves and updates entities, counts valid rows by code with a native SQL query, and lists
 * records for a code through HQL with the newest first.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IMdmOrgLimitFundDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.MdmOrgLimitFund;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.domain.IUser;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class MdmOrgLimitFundDaoImpl extends BaseEntityDao<MdmOrgLimitFund> implements IMdmOrgLimitFundDao {
    /**
     * Table name spliced into the native SQL of checkCode.
     */
    protected static final String TABLE_NAME = "T_MDM_ORG_LIMIT_MESSAGE";
    /**
     * Fully qualified entity name spliced into the HQL of getByCode, so HQL resolves the entity
     * without an import alias.
     */
    protected static final String CLASS_NAME = "cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.MdmOrgLimitFund";

    @Override
    public int delete(String[] codes) {
        return 0;
    }

    @Override
    public int deleteNotReal(String[] codes, IUser user) {
        return 0;
    }

    @Override
    public int getCountTotal() {
        return 0;
    }

    @Override
    public MdmOrgLimitFund getById(String sid) {
        return super.load(sid);
    }

    @Override
    public String add(MdmOrgLimitFund mdmOrgLimitFund) {
        // Returns the generated identifier, cast on the assumption that it is a String.
        return (String)super.save(mdmOrgLimitFund);
    }

    @Override
    public int checkCode(String code) {

        // Only rows with status VALID are counted. The status literal is part of the SQL text,
        // while the code goes through a bound parameter.
        final StringBuffer buffer =
                new StringBuffer("select count(*) from  " + TABLE_NAME + "  where status='" + "VALID" + "'  ");
        final List<Object> list = new ArrayList<Object>();
        // A null or empty code adds no filter, so the count then covers every valid row in the
        // table.
        if (code != null && !"".equals(code)) {
            buffer.append(" and CODE =?");
            list.add(code);
        }
        List listCount = (List)this.getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query sqlQuery = session.createSQLQuery(buffer.toString());
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        // Positional parameters are bound from index 0, in the order they were
                        // added to the list.
                        sqlQuery.setParameter(i, list.get(i));
                    }
                }
                return sqlQuery.list();
            }
        });
        // The count comes back as a database numeric object, so it is turned into a String and
        // parsed rather than cast. An empty result yields 0.
        if (listCount != null && !listCount.isEmpty())
            return Integer.valueOf(String.valueOf(listCount.get(0)));
        else
            return 0;
    }

    @Override
    public IPage<MdmOrgLimitFund> searchFenYe(QueryPage queryPage, Map<String, String> searchFields) {
        return null;
    }

    @Override
    public int updateMdmOrgLimitFund(MdmOrgLimitFund MdmOrgLimitFund) {
        super.update(MdmOrgLimitFund);
        // Returns 1 whenever the update returns without an exception; the number of rows touched
        // is not checked.
        return 1;
    }

    @Override
    public List<MdmOrgLimitFund> getByCode(String sname) {
        String hqlString =
                " from " + CLASS_NAME + " a  where  a.code=? ";
        Map<String, String> sortMap = new HashMap<String, String>();
        // The sort map asks the base finder to order matches by createTime descending, newest
        // first.
        sortMap.put("createTime", "desc");
        List<Object> args = new ArrayList<Object>();
        args.add(sname);
        @SuppressWarnings("unchecked")
        List<MdmOrgLimitFund> list = super.findByHql(hqlString, args, sortMap);
        return list;
    }
}
