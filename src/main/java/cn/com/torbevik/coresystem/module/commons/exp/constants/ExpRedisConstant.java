/*
 * Key names and mode flags for the express module's Redis use, all plain strings.
 */
package cn.com.torbevik.coresystem.module.commons.exp.constants;

/**
 * Exp模块发送Redis的Constants
 *
 */

public class ExpRedisConstant {

	public static final String EXP_REDIS_KEY = "EXP_REDIS_KEY";
	public static final String MDM_MASTER_SLAVE_KEY = "MDM_MASTER_SLAVE_KEY";
	public static final String EXP_LOAD_FROM_REDIS_KEY = "EXP_LOAD_FROM_REDIS_KEY";
	
	
	/**
	 * The three database modes are "0", "1" and "2"; their names split them by master or slave
	 * database and by whether download is included.
	 */
	public static final String USE_MASTER_DATABASE_WITH_DOWNLOAD = "0";
	public static final String USE_SLAVER_DATABASE_WITHOUT_DOWNLOAD = "1";
	public static final String USE_MASTER_DATABASE_WITHOUT_DOWNLOAD = "2";
	
}
