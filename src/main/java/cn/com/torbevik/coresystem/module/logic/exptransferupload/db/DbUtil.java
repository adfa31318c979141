package cn.com.torbevik.coresystem.module.logic.exptransferupload.db;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JDBC helpers for the front-database connections.
 */
public class DbUtil {

    private static final Log logger = LogFactory.getLog(DbUtil.class);

    /**
     * Holds only static helpers, so instances are never created.
     */
    private DbUtil() {
    }

    /**
     * Closes the connection quietly: a null connection is ignored, a failure is only logged.
     */
    public static void close(Connection conn) {
        if (conn == null) {
            return;
        }
        // A close failure is logged, not thrown, so this can run in a finally block without
        // replacing an exception already in flight.
        try {
            conn.close();
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
        }
    }
}
