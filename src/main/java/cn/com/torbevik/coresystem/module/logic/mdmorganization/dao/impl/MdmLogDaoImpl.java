/*
 * Writes one log entry by calling a stored procedure with three string arguments: log type, JSON
 * payload and content. Null fields become empty strings and over-long ones are cut down before the
 * call. A failure during the call is logged and not thrown, so the caller's own work goes on.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IMdmLogDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.MdmLogDto;

import com.ibm.gbs.ai.portal.framework.server.dao.jdbc.BaseJdbcDao;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.CallableStatementCreator;
import org.springframework.jdbc.core.SqlParameter;

public class MdmLogDaoImpl extends BaseJdbcDao implements IMdmLogDao {

    @Override
    public void saveLog(MdmLogDto log) {
        logger.info("entry MdmLogDaoImpl..");
        // A null log or a null content means nothing is written and the method returns quietly.
        if (log == null || log.getContent() == null) {
            return;
        }
        if (log.getJson() == null) {
            log.setJson("");
        }
        if (log.getLogType() == null) {
            log.setLogType("");
        }
        if (log.getContent() == null) {
            log.setContent("");
        }

        // Limits are 100 characters for the type and 1000 each for JSON and content; a
        // 1500-character JSON keeps only its first 1000 characters. The values are final so the
        // anonymous creator below can capture them.
        final String logType = log.getLogType().length() > 100 ? log.getLogType().substring(0, 100) : log.getLogType();
        final String json = log.getJson().length() > 1000 ? log.getJson().substring(0, 1000) : log.getJson();
        final String conent = log.getContent().length() > 1000 ? log.getContent().substring(0, 1000) : log.getContent();

        try {
            String prc = "{call ytmdm.MDM_LOG_SAVE(?,?,?)}";
            List<SqlParameter> para = new ArrayList<SqlParameter>();

            // The creator binds the truncated values to the three placeholders in order. The
            // parameter list passed with it is empty, so no output parameters are declared.
            this.getJdbcTemplate().call(new CallableStatementCreator() {
                public CallableStatement createCallableStatement(Connection conn) throws SQLException {
                    CallableStatement cs;
                    cs = conn.prepareCall("{call ytmdm.MDM_LOG_SAVE(?,?,?)}");
                    cs.setString(1, logType);
                    cs.setString(2, json);
                    cs.setString(3, conent);
                    return cs;
                }
            }, para);
        } catch (Exception e) {
            // Only the exception message is logged; the stack trace is dropped.
            logger.error("MdmLogDaoImpl saveLog error.." + e.getMessage());
        }

    }
}
