/*
 * Builds error code strings and holds lookup tables of module and category definitions. A static
 * initializer fills one table for modules and one for categories, both keyed by two-digit codes;
 * the find methods read them and throw EsbException for an unknown code. getErrorCode turns a
 * short code, such as a module code plus a category code, into a full one by prepending a prefix
 * that is built from configuration on first use and then cached. getErrorLevel reads the last two
 * characters of a full code as its category and returns that category's level.
 */
package com.framework.errorcode;

import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.util.Hashtable;

public class ErrCode {

	/**
	 * Result of getPrefix, null until the first getErrorCode call with a code of four or fewer
	 * characters, then kept for the life of the class, so later configuration changes are not
	 * picked up.
	 */
	private static String prefix = null;
	/**
	 * Module and category codes share values such as 01, so they live in separate tables;
	 * Hashtable rejects null keys, which is why the add methods skip a null code.
	 */
	private static Hashtable<String,ErrorModule> err_module = new Hashtable<String,ErrorModule>();
	private static Hashtable<String,ErrorCategory> err_category = new Hashtable<String,ErrorCategory>();
	/**
	 * Configuration keys that getPrefix reads for the three values after EEE.
	 */
	private static String CONF_PLATFORM_OPT = "ErrorCode.Platform";
	private static String CONF_SUBPLAT_OPT = "ErrorCode.SubPlatform";
	private static String CONF_ADAPTER_OPT = "ErrorCode.Adapter";

	// 模块部分
	public static final String ERRM_NUL = "00"; // 保留
	public static final String ERRM_CFG = "01"; // 配置管理组件
	public static final String ERRM_LOG = "02"; // 日志组件
	public static final String ERRM_MQ = "03"; // MQ访问组件
	public static final String ERRM_ERRMON = "04"; // 错误监控组件
	public static final String ERRM_REQDIS = "05"; // 请求派发器组件
	public static final String ERRM_RESDIS = "06"; // 响应派出器组件
	public static final String ERRM_BIZ = "07"; // 交易处理组件
	public static final String ERRM_FMT = "08"; // 格式化组件
	public static final String ERRM_CACHE = "09"; // 缓冲组件
	public static final String ERRM_CONNPOOL = "10"; // 连接池组件
	public static final String ERRM_CONN = "11"; // 连接器组件
	public static final String ERRM_VT = "12"; // 虚拟柜员组件
	public static final String ERRM_DBCONN = "13"; // 数据库连接池组件
	public static final String ERRM_OTHER = "99"; // 其它组件

	// 分类部分
	public static final String ERRC_NUL = "00"; // 保留
	public static final String ERRC_INIT = "01"; // 组件初始化错
	public static final String ERRC_NULL = "02"; // 对象为null错
	public static final String ERRC_REFRESH = "03"; // 组件刷新错
	public static final String ERRC_TIMEOUT = "04"; // 超时错
	public static final String ERRC_GETMQ = "05"; // 读MQ错
	public static final String ERRC_PUTMQ = "06"; // 写MQ错
	public static final String ERRC_CONNMQ = "07"; // 与MQ连接错
	public static final String ERRC_FORMAT = "08"; // 格式转换错
	public static final String ERRC_MIS_INFO = "09"; // 信息不完整错
	public static final String ERRC_LEN_OVER = "10"; // 长度超长
	public static final String ERRC_ENCRYPT = "11"; // 加密错
	public static final String ERRC_DECRYPT = "12"; // 解密错
	public static final String ERRC_MO_OP = "13"; // MO操作错
	public static final String ERRC_MIS_MSGSTRU = "14"; // 缺少报文结构信息错
	public static final String ERRC_MIS_META = "15"; // 缺少元数据错
	public static final String ERRC_NUM_CONV = "16"; // 数值类型转换错
	public static final String ERRC_MUST_NULL = "17"; // 必填项为空错
	public static final String ERRC_READ_STREAM = "18"; // 流读出错
	public static final String ERRC_WRITE_STREAM = "19"; // 流写入错
	public static final String ERRC_DB_CONN = "20"; // 数据库联接错
	public static final String ERRC_DB_OP = "21"; // 数据库操作错
	public static final String ERRC_OUTOF_VT = "22"; // 无可用的虚拟柜员错
	public static final String ERRC_REL_VT = "23"; // 虚拟柜员释放错
	public static final String ERRC_GETVT_TIMEOUT = "24"; // 取虚拟柜员超时
	public static final String ERRC_DISPATCH_VT = "25"; // 分配虚拟柜员错
	public static final String ERRC_CALL_INTERFACE = "26"; // 接口调用错
	public static final String ERRC_NET_TIMEOUT = "27"; // 网络操作超时
	public static final String ERRC_MQ_OP_TIMEOUT = "28"; // MQ处理超时
	public static final String ERRC_REQ_TIMEOUT = "29"; // 请求超时
	public static final String ERRC_RES_TIMEOUT = "30"; // 响应超时
	public static final String ERRC_ENC_TIMEOUT = "31"; // 加密超时
	public static final String ERRC_DEC_TIMEOUT = "32"; // 解密超时
	public static final String ERRC_MULTI_DENY = "33"; // 不允许多次创建实例错
	public static final String ERRC_ENCODING = "34"; // 字符编码转换错
	public static final String ERRC_CACHE_NULL = "35"; // Cache组件为空错
	public static final String ERRC_DATA_ERROR = "36"; // 数据项取值不符合数据字典定义错
	

	public static final String ERRC_OTHER = "99"; // 其它错


	// 特殊错误代码
	public static final String ERR_LOG_INIT = "0301";
	public static final String ERR_OTHER = "9999";
	
	static{
		// Runs once when the class is initialized, so both tables are full before any lookup;
		// reading one of the String constants above from other code does not by itself initialize
		// the class, since they are compile-time constants.
		ErrCode.init();
	}
	
	/**
	 * 初始化函数
	 */
	private static void init(){

		// 模块部分
		ErrCode.addModule(ErrCode.ERRM_NUL, "NUL", "保留");
		ErrCode.addModule(ErrCode.ERRM_CFG, "CFG", "配置管理组件");
		ErrCode.addModule(ErrCode.ERRM_LOG, "LOG", "日志组件");
		ErrCode.addModule(ErrCode.ERRM_MQ, "MQ", "MQ访问组件");
		ErrCode.addModule(ErrCode.ERRM_ERRMON, "ERRMON", "错误监控组件");
		ErrCode.addModule(ErrCode.ERRM_REQDIS, "REQDIS", "请求派发器组件");
		ErrCode.addModule(ErrCode.ERRM_RESDIS, "RESDIS", "响应派出器组件");
		ErrCode.addModule(ErrCode.ERRM_BIZ, "BIZ", "交易处理组件");
		ErrCode.addModule(ErrCode.ERRM_FMT, "FMT", "格式化组件");
		ErrCode.addModule(ErrCode.ERRM_CACHE, "CACHE", "缓冲组件");
		ErrCode.addModule(ErrCode.ERRM_CONNPOOL, "CONNPOOL", "连接池组件");
		ErrCode.addModule(ErrCode.ERRM_CONN, "CONN", "连接器组件");
		ErrCode.addModule(ErrCode.ERRM_VT, "VT", "虚拟柜员组件");		
		ErrCode.addModule(ErrCode.ERRM_DBCONN, "DBCONN", "数据库连接池组件");
		ErrCode.addModule(ErrCode.ERRM_OTHER, "OTHER", "其它组件");
		
		// 分类部分
		ErrCode.addCategory(ErrCode.ERRC_NUL, "NUL", "保留", "");
		ErrCode.addCategory(ErrCode.ERRC_INIT, "INIT", "组件初始化错", "");
		ErrCode.addCategory(ErrCode.ERRC_NULL, "NULL", "对象为null错", "");
		ErrCode.addCategory(ErrCode.ERRC_REFRESH, "REFRESH", "组件刷新错", "");
		ErrCode.addCategory(ErrCode.ERRC_TIMEOUT, "TIMEOUT", "超时错", "");
		ErrCode.addCategory(ErrCode.ERRC_GETMQ, "GETMQ", "读MQ错", "");
		ErrCode.addCategory(ErrCode.ERRC_PUTMQ, "PUTMQ", "写MQ错", "");
		ErrCode.addCategory(ErrCode.ERRC_CONNMQ, "CONNMQ", "与MQ连接错", "");
		ErrCode.addCategory(ErrCode.ERRC_FORMAT, "FORMAT", "格式转换错", "");
		ErrCode.addCategory(ErrCode.ERRC_MIS_INFO, "MIS_INFO", "信息不完整错", "");
		ErrCode.addCategory(ErrCode.ERRC_LEN_OVER, "LEN_OVER", "长度超长", "");
		ErrCode.addCategory(ErrCode.ERRC_ENCRYPT, "ENCRYPT", "加密错", "");
		ErrCode.addCategory(ErrCode.ERRC_DECRYPT, "DECRYPT", "解密错", "");
		ErrCode.addCategory(ErrCode.ERRC_MO_OP, "MO_OP", "MO操作错", "");
		ErrCode.addCategory(ErrCode.ERRC_MIS_MSGSTRU, "MIS_MSGSTRU", "缺少报文结构信息错", "");
		ErrCode.addCategory(ErrCode.ERRC_MIS_META, "MIS_META", "缺少元数据错", "");
		ErrCode.addCategory(ErrCode.ERRC_NUM_CONV, "NUM_CONV", "数值类型转换错", "");
		ErrCode.addCategory(ErrCode.ERRC_MUST_NULL, "MUST_NULL", "必填项为空错", "");
		ErrCode.addCategory(ErrCode.ERRC_READ_STREAM, "READ_STREAM", "流读出错", "");
		ErrCode.addCategory(ErrCode.ERRC_WRITE_STREAM, "WRITE_STREAM", "流写入错", "");
		ErrCode.addCategory(ErrCode.ERRC_DB_CONN, "DB_CONN", "数据库联接错", "");
		ErrCode.addCategory(ErrCode.ERRC_DB_OP, "DB_OP", "数据库操作错", "");
		ErrCode.addCategory(ErrCode.ERRC_OUTOF_VT, "OUTOF_VT", "无可用的虚拟柜员错", "");
		ErrCode.addCategory(ErrCode.ERRC_REL_VT, "REL_VT", "虚拟柜员释放错", "");
		ErrCode.addCategory(ErrCode.ERRC_GETVT_TIMEOUT, "GETVT_TIMEOUT", "取虚拟柜员超时", "");
		ErrCode.addCategory(ErrCode.ERRC_DISPATCH_VT, "DISPATCH_VT", "分配虚拟柜员错", "");
		ErrCode.addCategory(ErrCode.ERRC_CALL_INTERFACE, "CALL_INTERFACE", "接口调用错", "");
		ErrCode.addCategory(ErrCode.ERRC_NET_TIMEOUT, "NET_TIMEOUT", "网络操作超时", "");
		ErrCode.addCategory(ErrCode.ERRC_MQ_OP_TIMEOUT, "MQ_OP_TIMEOUT", "MQ处理超时", "");
		ErrCode.addCategory(ErrCode.ERRC_REQ_TIMEOUT, "REQ_TIMEOUT", "请求超时", "");
		ErrCode.addCategory(ErrCode.ERRC_RES_TIMEOUT, "RES_TIMEOUT", "响应超时", "");
		ErrCode.addCategory(ErrCode.ERRC_ENC_TIMEOUT, "ENC_TIMEOUT", "加密超时", "");
		ErrCode.addCategory(ErrCode.ERRC_DEC_TIMEOUT, "DEC_TIMEOUT", "解密超时", "");
		ErrCode.addCategory(ErrCode.ERRC_MULTI_DENY, "MULTI_DENY", "不允许多次创建实例错", "");
		ErrCode.addCategory(ErrCode.ERRC_ENCODING, "ENCODING", "字符编码转换错", "");
		ErrCode.addCategory(ErrCode.ERRC_CACHE_NULL, "CACHE_NULL", "Cache组件为空错", "");
		ErrCode.addCategory(ErrCode.ERRC_DATA_ERROR, "DATA_ERROR", "数据项取值不符合数据字典定义错", "");
		ErrCode.addCategory(ErrCode.ERRC_OTHER, "OTHER", "其它错", "");
			
	}
	
	/**
	 * 增加错误模块定义
	 * @param module		错误模块编号
	 * @param name			错误模块名称
	 * @param desc			错误模块描述
	 */
	private static void addModule(String module, String name, String desc) {
		// Registering the same code again replaces the earlier entry.
		if(module != null){
			ErrorModule m = new ErrorModule(name, module, desc);
			ErrCode.err_module.put(module, m);
		}
	}
	
	/**
	 * 增加错误分类定义
	 * @param category		错误分类编号
	 * @param name			错误分类名称
	 * @param desc			错误分类描述
	 * @param level			错误等级
	 */
	private static void addCategory(String category, String name,
			String desc, String level) {
		// Every category added in init passes an empty level and this method is private, so
		// getErrorLevel returns that empty string for any known category.
		if(category != null){
			ErrorCategory c = new ErrorCategory(name, category, desc, level);
			ErrCode.err_category.put(category, c);
		}
	}
	
	/**
	 * 取得错误码，检查长度是否超过4
	 * 格式：PPPSSA
	 * PPP：固定前缀 EEE
	 * SS：平台编码与子平台编码
	 * A：适配器编码
	 * XXXX：错误信息
	 * 
	 * @param	code	错误代码
	 * @return	返回组合后的错误码，错误为4位，则加上前缀返回 如果已经是大于4为错误码则直接返回
	 */
	public static String getErrorCode(String code){
		// Codes longer than four characters count as complete, so EEE2200301 comes back unchanged;
		// a null code throws NullPointerException here.
		if(code.length() > 4){
			return code;
		}
		// The prefix is computed on the first short code and reused by every later call.
		if(ErrCode.prefix == null){
			ErrCode.prefix = ErrCode.getPrefix();
		}
		// With no configured values the prefix is EEE220, so code 0301 becomes EEE2200301.
		return ErrCode.prefix + code;
	}
	
	/**
	 * 取得错误码，检查长度是否超过4
	 * 格式：PPPSSA
	 * PPP：固定前缀 EEE
	 * SS：平台编码与子平台编码
	 * A：适配器编码
	 * XXXX：错误信息
	 * 
	 * @param	module		错误模块编号
	 * @param	category	错误分类编号
	 * @return	返回组合后的错误码，错误为4位，则加上前缀返回 如果已经是大于4为错误码则直接返回
	 */
	public static String getErrorCode(String module, String category){
		// Plain concatenation, so module 03 and category 06 give 0306 before the prefix is added;
		// a null argument turns into the text null, which makes the string longer than four
		// characters, so it is returned without a prefix.
		return ErrCode.getErrorCode(module+category);
	}
	
	/**
	 * 描述：
	 * <pre>
	 * 	根据错误模块编号取得错误模块定义
	 * </pre>
	 * 方法属性：
	 * @param module		错误模块编号
	 * @return				返回ErrorModule定义
	 */
	public ErrorModule findErrModule(String module) throws EsbException{
		// Instance method over the static table, so every instance sees the same definitions; an
		// unknown module raises EsbException with code 9999, while a null module throws
		// NullPointerException from the Hashtable lookup.
		ErrorModule em = null;
		// Matching is on the exact string, so 1 does not find the entry for 01.
		em = ErrCode.err_module.get(module);
		if (em == null) {
			throw new EsbException(ErrCode.ERR_OTHER ,"找不到对应的错误模块定义[" + module + "]");
		}
		return em;
	}
	
	/**
	 * 描述：
	 * <pre>
	 * 	根据错误分类码取得错误代码定义
	 * </pre>
	 * 方法属性：
	 * @param category		错误分类代码
	 * @return				返回ErrorCategory定义
	 */
	public ErrorCategory findErrCategory(String category) throws EsbException{
		// Same lookup rules as findErrModule, over the category table.
		ErrorCategory ec = null;
		ec = ErrCode.err_category.get(category);
		if (ec == null) {
			throw new EsbException(ErrCode.ERR_OTHER ,"找不到对应的错误分类定义[" + category + "]");
		}
		return ec;
	}
	
	/**
	 * 描述：
	 * <pre>
	 * 	根据错误码取得错误代码的ERR_LEVEL
	 * </pre>
	 * 方法属性：
	 * @param errorcode		错误代码
	 * @return				返回字符类型的ERR_LEVEL
	 */
	public String getErrorLevel(String errorcode) throws EsbException{
		// The category is taken as the final two characters, so EEE2200308 yields 08 and then the
		// FORMAT category; a code shorter than two characters throws
		// StringIndexOutOfBoundsException.
		int pos = errorcode.length();
		String category = errorcode.substring(pos-2);
		ErrorCategory ec = findErrCategory(category);
		return ec.getLevel();
	}
	
	/**
	 * 取得前缀代码
	 * 格式：PPPSSA
	 * PPP：固定前缀 EEE
	 * SS：平台编码与子平台编码
	 * A：适配器编码
	 * @return	返回组合后的前缀code
	 */
	private static String getPrefix(){
		
		StringBuffer buf = new StringBuffer();
		
		String s = null;
		ConfigManager cm = null;
		
		// Fixed head of every prefix, followed in order by the platform, subplatform and adapter
		// values.
		buf.append("EEE");
		
		try {
			cm = ConfigManager.getInstance();
			
			s = (String)cm.get(CONF_PLATFORM_OPT);
			// Missing keys fall back to 2, 2 and 0; a present value is appended whole with no
			// length check, so a two-character platform value shifts every later position.
			if(s == null){
				buf.append("2");
			}else{
				buf.append(s);
			}
			
			s = (String)cm.get(CONF_SUBPLAT_OPT);
			if(s == null){
				buf.append("2");
			}else{
				buf.append(s);
			}
			
			s = (String)cm.get(CONF_ADAPTER_OPT);
			if(s == null){
				buf.append("0");
			}else{
				buf.append(s);
			}
			// E.g. platform 3, subplatform 1 and no adapter key give EEE310.
			return buf.toString();
		} catch (Exception e) {
			Log.getInstance().stdTrace(e);
			// Any failure, including a configuration value that is not a String, yields this
			// fallback, which has no adapter digit; getErrorCode caches it like any other prefix,
			// so 0301 then becomes EEE220301.
			return "EEE22";
		}
	}
}
