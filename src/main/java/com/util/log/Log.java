/*
 * Sets up a single shared logging component that sends text to several log4j loggers, all named in
 * configuration: a standard logger, performance, record and daemon loggers, and a business logger.
 * The constructor runs `_init`, which reads settings through `ConfigManager` and loads a
 * code-to-description properties file, then stores the instance in a static field; `getInstance`
 * hands that instance to other code. Every write method checks that its logger exists and the
 * level is enabled, renders the payload (exception, byte array, `MsgObject` or plain object) and
 * prefixes the instance description. Business writes choose a per-branch, per-service, per-teller
 * or per-system file logger from `logType` and a parameter. Those loggers are built lazily and
 * cached in `logInstances` under a composite key.
 */
package com.util.log;

import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.FileUtil;
import com.util.PublicPrint;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.Priority;
import org.apache.log4j.RollingFileAppender;

/**
 * <p><b>Title:        </b>Log.java
 *  <p><b>Description:  </b>Log component used by all components.
 *                   It reads the Log component's configuration items and
 *                   sets up the standard, performance, record, daemon and
 *                   business loggers.
 *  The code should be in this format.
 *  log.performance("Performance Log.");
 *  if (IBMLog.isInfoEnabled())
 *  log.stdInfo("Standard Info Log."); log.stdInfo(object);
 *  log.stdInfo(new Exception("..."));
 *  if (IBMLog.isBizErrorEnabled())
 *  log.bizError("Business Error Log."); log.bizError(object);
 *  log.bizError(new Exception("..."));
 */
public class Log implements IConfigurable {

	/**
	 * Static singleton slot; it stays null until a constructor finishes `_init` without error, and
	 * the constructor checks it to refuse a second instance.
	 */
	private static Log IBMLog = null;

	private String logname = null;

	/**
	 * Standard logger used by the `std*` methods and the `is*Enabled` checks; it is null when
	 * `Log.Logger` is not configured, and every user tests for that null first.
	 */
	private Logger log4j = null;

	/**
	 * Performance, record, daemon and business loggers, each looked up by the name given in its
	 * own configuration key and left null when that key is absent.
	 */
	private Logger pLogger = null;

	private Logger rLogger = null;

	private Logger dLogger = null;

	private Logger bLogger = null;

	/**
	 * Charset name from `Log.Encoding`, used to decode byte payloads and set as the encoding of
	 * every file appender built here.
	 */
	private String logEncoding = null;

	private String appSysID = null;

	private String appInstID = null;

	/**
	 * Prefix put in front of each message and each per-type file name, for example `EsbAdInst_07_`
	 * when `Adapter.INSTID` is `07`, or nothing when that key is absent.
	 */
	private String appInstDesc = null;
	/**
	 * Chooses how business loggers split into files: 1 branch, 2 service, 3 teller, 9 system type,
	 * 0 the business logger itself; any other value gives a `Default` file; it falls back to 0
	 * when `Log.LogType` is missing or not a number.
	 */
	private int logType;

	/**
	 * Raw code-to-text entries loaded from `libfile`; `processErrorMessage` splits them into the
	 * two maps below.
	 */
	private Properties messages = new Properties();

	private Hashtable<String,String> errorMessages = new Hashtable<String,String>();

	private Hashtable<String,String> errorLevels = new Hashtable<String,String>();

	/**
	 * Cache of business loggers keyed by `loggerName|TYPE|type|para`; a failed build caches the
	 * business logger under that key, so the build is not tried again until `release` clears the
	 * cache.
	 */
	private Hashtable<String,Logger> logInstances = new Hashtable<String,Logger>();

	/**
	 * Relative path of the error message properties file; it is read on each `_init`, so a change
	 * through `setLibFile` only applies to a later construction or `refresh`.
	 */
	private static String libfile = "./config/loglibrary.properties";

	public static void setLibFile(String LibFile) {
		libfile = LibFile;
	}

    /**
     * Log create
     *
     * @throws EsbException Should not initiate Log component more than one time.
     */
	public Log() throws EsbException {
		// Guards the singleton: once an instance exists, any further construction throws with code
		// `E000A907` before reading any configuration.
		if (IBMLog != null) {
			throw new EsbException("E000A907",
					"Failed to init Log component: "
							+ "Should not initiate Log component more than one time.");
		}
		try {
			_init();
		}
		catch (Exception e) {
			// Any failure inside `_init` is reported with the same code, whatever its cause, and
			// the static field stays null, so construction can be tried again.
			throw new EsbException("E000A907",
					"Failed to init Log component: "
							+ "Can't get configuration items properly.");
		}
		// Only published after `_init` succeeds, so `getInstance` never returns a half-initialised
		// component.
		IBMLog = this;
	}

	/**
	 * Returns null until a constructor call has completed.
	 */
	public static Log getInstance() {
		return IBMLog;
	}

    /**
     * get string in logEncoding charset
     * @param 	byte[]
     * @return  string
     */
	private String getString(byte[] bytes) {
		// Decodes with `logEncoding`; any failure, including an unsupported or absent charset
		// name, is swallowed and the result is an empty string rather than null.
		String temp = null;
		try {
			if (bytes != null) {
				temp = new String(bytes, logEncoding);
			}
		} catch (Exception e) {
		}
		if (temp == null) {
			return "";
		} else {
			return temp;
		}
	}

    /**
     * get string in logEncoding charset
     * @param 	MsgObject
     * @return  string
     */
	private String getMsgObject(MsgObject mo) {
		String temp = null;
		try {
			if (mo != null) {
				// Serialises the message with `write2Bytes` and decodes it as `getString` does;
				// null input or any failure gives an empty string.
				temp = new String(mo.write2Bytes(), logEncoding);
			}
		} catch (Exception e) {
		}
		if (temp == null) {
			return "";
		} else {
			return temp;
		}
	}

    /**
     * write Debug Message
     * @param 	o
     * @return  void
     * @see	    Debug Level. Standard Message level. Not Business Type.
     */
    public void stdDebug(Object o) {
        // Null payloads are dropped silently; the enabled check comes before any payload
        // formatting, so disabled levels cost nothing more.
        if (o == null)       return;
        if (log4j == null || !(log4j.isDebugEnabled()))   return;
        // The order of type tests decides the format: exceptions keep their stack trace as the
        // throwable argument, byte arrays and `MsgObject`s are decoded as text, and anything else
        // uses `toString` through concatenation.
        if (o instanceof Exception) {
            log4j.debug(this.appInstDesc+o, (Throwable) o);
        } else if (o instanceof byte[]) {
            log4j.debug(this.appInstDesc+getString((byte[])o));
        } else if (o instanceof MsgObject) {
            log4j.debug(this.appInstDesc+getMsgObject((MsgObject) o));
        } else {
            log4j.debug(this.appInstDesc+o);
        }
    }

    /**
     * write Information Message
     * @param 	o
     * @return  void
     * @see	    Information Level. Standard Message level. Not Business Type.
     */
    public void stdInfo(Object o) {
        if (o == null)       return;
        if (log4j == null || !(log4j.isInfoEnabled()))    return;

        if (o instanceof Exception) {
            log4j.info(this.appInstDesc+o, (Throwable) o);
        } else if (o instanceof byte[]) {
            log4j.info(this.appInstDesc+getString((byte[])o));
        } else if (o instanceof MsgObject) {
            log4j.info(this.appInstDesc+getMsgObject((MsgObject) o));
        } else {
            log4j.info(this.appInstDesc+o);
        }
    }

    /**
     * write Warning Message
     * @param 	o
     * @return  void
     * @see	    Warning Level. Standard Message level. Not Business Type.
     */
    public void stdWarn(Object o) {
        if (o == null)      return;
        // Uses `isEnabledFor` with a `Priority` because log4j has no convenience check for WARN
        // and above.
        if (log4j == null || !(log4j.isEnabledFor(Priority.WARN)))  return;
        if (o instanceof Exception) {
            log4j.warn(this.appInstDesc+o, (Throwable) o);
        } else if (o instanceof byte[]) {
            log4j.warn(this.appInstDesc+getString((byte[])o));
        } else if (o instanceof MsgObject) {
            log4j.warn(this.appInstDesc+getMsgObject((MsgObject) o));
        } else {
            log4j.warn(this.appInstDesc+o);
        }
    }

    /**
     * write Error Message
     * @param 	o
     * @return  void
     * @see	    Error Level. Standard Message level. Not Business Type.
     */
    public void stdError(Object o) {
        if (o == null)      return;
        if (log4j == null || !(log4j.isEnabledFor(Priority.ERROR)))  return;
        if (o instanceof Exception) {
            log4j.error(this.appInstDesc+o, (Throwable) o);
        } else if (o instanceof byte[]) {
            log4j.error(this.appInstDesc+getString((byte[])o));
        } else if (o instanceof MsgObject) {
            log4j.error(this.appInstDesc+getMsgObject((MsgObject) o));
        } else {
            log4j.error(this.appInstDesc+o);
        }
    }

    /**
     * write Fatal Message
     * @param 	o
     * @return  void
     * @see	    Fatal Level. Standard Message level. Not Business Type.
     */
    public void stdFatal(Object o) {
        if (o == null)      return;
        if (log4j == null || !(log4j.isEnabledFor(Priority.FATAL)))   return;
        if (o instanceof Exception) {
            log4j.fatal(this.appInstDesc+o, (Throwable) o);
        } else if (o instanceof byte[]) {
            log4j.fatal(this.appInstDesc+getString((byte[])o));
        } else if (o instanceof MsgObject) {
            log4j.fatal(this.appInstDesc+getMsgObject((MsgObject) o));
        } else {
            log4j.fatal(this.appInstDesc+o);
        }
    }

    /**
     * write Trace Message, written at warning level when fatal level is enabled
     * @param 	o
     * @return  void
     * @see	    Standard Message level. Not Business Type.
     */
    public void stdTrace(Object o) {
        if (o == null)      return;
        // The gate tests FATAL, but the write is at WARN; log4j's `warn` still applies its own
        // WARN check, so output appears only when WARN is enabled on the standard logger.
        if (log4j == null || !(log4j.isEnabledFor(Priority.FATAL)))   return;
        if (o instanceof Exception) {
            log4j.warn(this.appInstDesc+o, (Throwable) o);
        } else if (o instanceof byte[]) {
            log4j.warn(this.appInstDesc+getString((byte[])o));
        } else if (o instanceof MsgObject) {
            log4j.warn(this.appInstDesc+getMsgObject((MsgObject) o));
        } else {
            log4j.warn(this.appInstDesc+o);
        }
    }

    /**
     * performance
     * @param 	o
     * @return  void
     */
    public void performance(Object o) {
        if(o==null)     return;
        // Performance lines are written at DEBUG, so the performance logger must be set to DEBUG
        // for them to appear; payloads are always rendered with `toString`, with no special
        // handling for bytes or exceptions.
        if(pLogger == null || !(pLogger.isDebugEnabled())) return;
        pLogger.debug(this.appInstDesc+o);
    }

    /**
     * record
     * @param 	o
     * @return  void
     */
    public void record(Object o) {
        if(o==null)     return;
        // Record and daemon entries go out at INFO through `record` and `daemon`, and at ERROR
        // through the `*Error` variants, each on its own configured logger.
        if(rLogger == null || !(rLogger.isInfoEnabled()))  return;
        rLogger.info(this.appInstDesc+o);
    }

    /**
     * recordError
     * @param 	o
     * @return  void
     */
    public void recordError(Object o) {
        if(o==null)     return;
        if(rLogger == null || !(rLogger.isEnabledFor(Priority.ERROR)))  return;
        rLogger.error(this.appInstDesc+o);
    }
    /**
     * daemon
     * @param 	o
     * @return  void
     */
    public void daemon(Object o) {
        if(o==null)     return;
        if(dLogger == null || !(dLogger.isInfoEnabled()))  return;
        dLogger.info(this.appInstDesc+o);
    }

    /**
     * daemonError
     * @param 	o
     * @return  void
     */
    public void daemonError(Object o) {
        if(o==null)     return;
        if(dLogger == null || !(dLogger.isEnabledFor(Priority.ERROR)))  return;
        dLogger.error(this.appInstDesc+o);
    }

    /**
     * Builds a one-line context header from the message's service id, sub-service id, serial
     * number, time and requester id; a null message gives a fixed notice instead, and null fields
     * become empty text through `checkValue`.
     */
    private String getMOInfo(MsgObject mo){
        if (mo == null) {
            return "当前处理的交易未产生mo";
        }
        StringBuffer info = new StringBuffer();
        info.append("当前处理的交易：service_id=" + checkValue(mo.getServiceID()));
        info.append(",sub_service_id=" + checkValue(mo.getCurrentProcessProperty("service_id")));
        info.append(",service_sn=" + checkValue(mo.getServiceSN()));
        info.append(",service_time=" + checkValue(mo.getServiceDateTime()));
        info.append(",requester_id=" + checkValue(mo.getRequesterID()));
        return info.toString();
    }

    private String checkValue(String value){
        return value != null ? value : "";
    }

    /**
     * Accepts a file only if its canonical path lies strictly under the canonical `./log`
     * directory, so a name whose parameter part resolves elsewhere, for example through `..`,
     * returns false and the caller falls back to the business logger.
     */
    private boolean isInLogDir(String fileName) {
        if (fileName == null) return false;
        try {
            String base = new File("./log").getCanonicalPath();
            String path = new File(fileName).getCanonicalPath();
            // Appending the separator makes a sibling such as `./logX/a.log` fail the prefix test
            // even though its path text begins with the same characters.
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /** 'user' file log */
    public void bizDebug(Object o, Object param) {
        if (o == null)       return;
        // A null parameter is replaced by the string `NoPara`, so it takes the `String` branch
        // below and lands in a `NoPara` file for types 1, 2, 3 and the default type.
        if (param == null) param = "NoPara";
        if (bLogger == null || !(bLogger.isDebugEnabled())) return;
        Logger temp = null;
        // Chooses the target logger from the parameter's type; a parameter that is neither
        // `MsgObject` nor `String` leaves `temp` null and the business logger itself is used.
        if (param instanceof MsgObject) {
            temp = this.getLoggerByType((MsgObject)param, logType);
        } else if (param instanceof String) {
            temp = this.getLoggerByType((String)param, logType);
        }
        if (temp == null) temp = bLogger;
        if (o instanceof Exception) {
            temp.debug(this.appInstDesc + o, (Throwable) o);
        } else if (o instanceof byte[]) {
            temp.debug(this.appInstDesc + getString((byte[]) o));
        } else if (o instanceof MsgObject) {
            temp.debug(this.appInstDesc + getMsgObject((MsgObject) o));
        } else {
            temp.debug(this.appInstDesc + o);
        }
    }

    /** 'user' file log */
    public void bizInfo(Object o, Object param) {
        if (o == null)       return;
        if (param == null) param = "NoPara";
        if (bLogger == null || !(bLogger.isInfoEnabled())) return;
        Logger temp = null;
        if (param instanceof MsgObject) {
            temp = this.getLoggerByType((MsgObject)param, logType);
        } else if (param instanceof String) {
            temp = this.getLoggerByType((String)param, logType);
        }
        if (temp == null) temp = bLogger;
        if (o instanceof Exception) {
            temp.info(this.appInstDesc + o, (Throwable) o);
        } else if (o instanceof byte[]) {
            temp.info(this.appInstDesc + getString((byte[]) o));
        } else if (o instanceof MsgObject) {
            temp.info(this.appInstDesc + getMsgObject((MsgObject) o));
        } else {
            temp.info(this.appInstDesc + o);
        }
    }

    /** 'user' file log */
    public void bizWarn(Object o, Object param) {
        if (o == null)      return;
        if (param == null) param = "NoPara";
        if (bLogger == null || !(bLogger.isEnabledFor(Priority.WARN)))  return;
        Logger temp = null;
        if (param instanceof MsgObject) {
            temp = this.getLoggerByType((MsgObject)param, logType);
            // For warning and above, a `MsgObject` parameter also writes the transaction context
            // line from `getMOInfo` just before the message itself, into the same per-type file.
            temp.warn(getMOInfo((MsgObject)param));
        } else if (param instanceof String) {
            temp = this.getLoggerByType((String)param, logType);
        }
        if (temp == null) temp = bLogger;
        if (o instanceof Exception) {
            temp.warn(this.appInstDesc + o, (Throwable) o);
        } else if (o instanceof byte[]) {
            temp.warn(this.appInstDesc + getString((byte[]) o));
        } else if (o instanceof MsgObject) {
            temp.warn(this.appInstDesc + getMsgObject((MsgObject) o));
        } else {
            temp.warn(this.appInstDesc + o);
        }
    }

    /** 'user' file log */
    public void bizError(Object o, Object param) {
        if (o == null)      return;
        if (param == null) param = "NoPara";
        if (bLogger == null || !(bLogger.isEnabledFor(Priority.ERROR)))   return;
        Logger temp = null;
        if (param instanceof MsgObject) {
            temp = this.getLoggerByType((MsgObject)param, logType);
            temp.error(getMOInfo((MsgObject)param));
        } else if (param instanceof String) {
            temp = this.getLoggerByType((String)param, logType);
        }
        if (temp == null) temp = bLogger;
        if (o instanceof Exception) {
            temp.error(this.appInstDesc + o, (Throwable) o);
        } else if (o instanceof byte[]) {
            temp.error(this.appInstDesc + getString((byte[]) o));
        } else if (o instanceof MsgObject) {
            temp.error(this.appInstDesc + getMsgObject((MsgObject) o));
        } else {
            temp.error(this.appInstDesc + o);
        }
    }

    /** 'user' file log */
    public void bizFatal(Object o, Object param) {
        if (o == null)      return;
        if (param == null) param = "NoPara";
        if (bLogger == null || !(bLogger.isEnabledFor(Priority.FATAL)))   return;
        Logger temp = null;
        if (param instanceof MsgObject) {
            temp = this.getLoggerByType((MsgObject)param, logType);
            temp.fatal(getMOInfo((MsgObject)param));
        } else if (param instanceof String) {
            temp = this.getLoggerByType((String)param, logType);
        }
        if (temp == null) temp = bLogger;
        if (o instanceof Exception) {
            temp.fatal(this.appInstDesc + o, (Throwable) o);
        } else if (o instanceof byte[]) {
            temp.fatal(this.appInstDesc + getString((byte[]) o));
        } else if (o instanceof MsgObject) {
            temp.fatal(this.appInstDesc + getMsgObject((MsgObject) o));
        } else {
            temp.fatal(this.appInstDesc + o);
        }
    }

    /**
     * bizInfo by use ByKEY
     * @param 	String ErrorKey <BR>
     *          MsgObject
     * @return  void
     */
    public void bizInfoByKey(String key, MsgObject mo)
    {
        if(key == null)
            return;

        // Text is `[key] description`, for example `[E100] Timeout`; an unknown key gives `[E100]
        // Undefined ErrorDesc`.
        String desc = "[" + key + "] " + generate(key);
        if(this.bLogger != null && (this.bLogger.isInfoEnabled()))
        {
            // Unlike the `biz*` methods, the message is passed straight to the lookup, so the
            // type-9 branch there handles a null message too.
            Logger temp = this.getLoggerByType(mo, logType);
            temp.info(getMOInfo(mo));
            temp.info(this.appInstDesc + desc);
        }
    }

    /**
     * bizWarn by use ByKEY
     * @param 	String ErrorKey <BR>
     *          MsgObject
     * @return  void
     */
    public void bizWarnByKey(String key, MsgObject mo)
    {
        if(key == null)
            return;

        String desc = "[" + key + "] " + generate(key);
        if(this.bLogger != null && (this.bLogger.isEnabledFor(Priority.WARN)))
        {
            Logger temp = this.getLoggerByType(mo, logType);
            temp.warn(getMOInfo(mo));
            temp.warn(this.appInstDesc + desc);
        }
    }

    /**
     * bizError by use ByKEY
     * @param 	String ErrorKey <BR>
     *          MsgObject
     * @return  void
     */
    public void bizErrorByKey(String key, MsgObject mo)
    {
        if(key == null)
            return;

        String desc = "[" + key + "] " + generate(key);
        if(this.bLogger != null && (this.bLogger.isEnabledFor(Priority.ERROR)))
        {
            Logger temp = this.getLoggerByType(mo, logType);
            temp.error(getMOInfo(mo));
            temp.error(this.appInstDesc + desc);
        }
    }

    /**
     * bizFatalByKey by use KEY
     * @param 	String ErrorKey <BR>
     *          MsgObject
     * @return  void
     */
    public void bizFatalByKey(String key, MsgObject mo)
    {
        if(key == null)
            return;

        String desc = "[" + key + "] " + generate(key);
        if(this.bLogger != null && (this.bLogger.isEnabledFor(Priority.FATAL)))
        {
            Logger temp = this.getLoggerByType(mo, logType);
            temp.fatal(getMOInfo(mo));
            temp.fatal(this.appInstDesc + desc);
        }
    }

    private Logger getLoggerByType(MsgObject mo, int type) {
        // messages carrying SIGN_FLAG go to the ResetPMK log
        if ( mo != null) {
            // A `SIGN_FLAG` request attribute overrides the configured type, sending the message
            // to the `ResetPMK` file.
            if ( mo.getReqExtAttribute("SIGN_FLAG") != null) {
                type = 98;
            }
        }
        // `para` starts empty, so type 98 and unknown types reached through this overload build
        // keys ending in `|`; those keys do not end in `NoPara`, so such loggers get daily rolling
        // files.
        String para = "", fileName = null;
        if (type == 98) {
            fileName = "./log/" + this.appInstDesc + "ResetPMK" + ".log";
        } else if (type == 1) {
            if (mo == null) {
                para = "NoPara";
            } else {
                // Branch id is read relative to `appSysID`; a missing value becomes `NoPara`, so
                // all such messages share one `BranchIDNoPara` file with size-based rolling.
                para = mo.getBranchID(this.appSysID);
                if (para == null) para = "NoPara";
            }
            fileName = "./log/" + this.appInstDesc + "BranchID" + para + ".log";
        } else if (type == 2) {
            if (mo == null) {
                para = "NoPara";
            } else {
                para = mo.getServiceID();
                if (para == null) para = "NoPara";
            }
            fileName = "./log/" + this.appInstDesc + "ServiceID" + para + ".log";
        } else if (type == 3) {
            if (mo == null) {
                para = "NoPara";
            } else {
                para = mo.getReqExtAttribute("INM-TELLER-ID");
                if (para == null) para = "NoPara";
            }
            fileName = "./log/" + this.appInstDesc + "TellerID" + para + ".log";
        } else if (type == 9) {
            if (mo == null) {
                para = "NoPara";
            }
            else {
                // Joins system type and CMT number, for example `1` and `121` give `1121`; this
                // value becomes the cache key suffix, while the file name uses the CMT number
                // alone.
                para = mo.getReqExtAttribute("SYS_TYPE") + "" +
                        mo.getReqExtAttribute("CMT_NO");
            }
            // A null message or a missing `SYS_TYPE` throws inside this block; the exception goes
            // to the standard log, `fileName` stays null, `isInLogDir` rejects it and the business
            // logger is used and cached.
            try {
                if ( mo.getReqExtAttribute("SYS_TYPE").equals("1")) { //BEPS
                    fileName = "./log/" + this.appInstDesc + "BEPS" + "_" +
                            mo.getReqExtAttribute("CMT_NO") + ".log";
                }
                else if (",0,2," .indexOf( mo.getReqExtAttribute(
                        "SYS_TYPE")) > 0) {
                    // The `indexOf(...) > 0` test matches `0` (index 1) and `2` (index 3), while a
                    // value such as `5` gives -1 and falls to the generic file named after the
                    // joined `para`.
                    fileName = "./log/" + this.appInstDesc + "HVPS" + "_" +
                            mo.getReqExtAttribute("CMT_NO") + ".log";
                }
                else {
                    fileName = "./log/" + this.appInstDesc + para + ".log";
                }
            } catch (Exception e) {
                this.getInstance().stdError(e);
            }
        }
        else {
            fileName = "./log/" + this.appInstDesc + "Default" + para + ".log";
        }
        // Callers check `bLogger` for null first; this method reads its name and uses it as the
        // fallback logger.
        String name = this.bLogger.getName();
        if (name == null) name = "bLogger";
        // Example key: business logger named `biz`, type 2, service `S01` gives `biz|TYPE|2|S01`;
        // the same key also becomes the name of the log4j logger built for it.
        String key = name + "|TYPE|" + type + "|" + para;
        Logger temp = null;
        if (this.logInstances.containsKey(key)) {
            temp = this.logInstances.get(key);
        } else if (type == 0) {
            temp = this.bLogger;
            this.logInstances.put(key, this.bLogger);
        } else {
            // The file must pass the directory check and be created by `FileUtil.createFile`
            // before an appender is built; the `&&` means a rejected path never reaches file
            // creation.
            if (isInLogDir(fileName) && FileUtil.createFile(fileName)) {
                temp = this.getInternalLogger(key, fileName);
                if (temp != null) {
                    this.logInstances.put(key, temp);
                } else {
                    this.bLogger.error(" Log : cannot getLogger for log key=" +
                                       key + ",fileName=" + fileName);
                    temp = this.bLogger;
                    this.logInstances.put(key, this.bLogger);
                }
            } else {
                this.bLogger.error(
                        " Log : cannot createFile for logger key=" + key +
                        ",fileName=" + fileName);
                temp = this.bLogger;
                this.logInstances.put(key, this.bLogger);
            }
        }
        return temp;
    }

    private Logger getLoggerByType(String mo, int type) {
        // String form of the lookup: the caller supplies the parameter text directly, so no
        // `SIGN_FLAG` override applies, and null becomes `NoPara`.
        String para = mo, fileName = null;
        if (para == null) {
            para = "NoPara";
            //根据输入的mo参数选择输出的log文件,请记得取完MO后设置一下类型和参数
        }
        if (type == 98) {
            fileName = "./log/" + this.appInstDesc + "ResetPMK" + ".log";
        }
        else if (type == 1) {
            fileName = "./log/" + this.appInstDesc + "BranchID" + para + ".log";
        } else if (type == 2) {
            fileName = "./log/" + this.appInstDesc + "ServiceID" + para + ".log";
        } else if (type == 3) {
            fileName = "./log/" + this.appInstDesc + "TellerID" + para + ".log";
        } else if (type == 9) {
            try {
                // For type 9 the first character is the system type and the rest the CMT number,
                // for example `1121` gives `BEPS_121`; with `NoPara` the first character is `N`,
                // so the generic `NoPara` file is chosen.
                String MBFEtype = para.substring(0, 1);
                String cmtNo = para.substring(1);
                if (MBFEtype.equals("1")) { //BEPS
                    fileName = "./log/" + this.appInstDesc + "BEPS" + "_" +
                            cmtNo +
                            ".log";
                }
                else if (",0,2," .indexOf(MBFEtype) > 0) {
                    // Same `,0,2,` test as the message overload: `0` and `2` select the HVPS file.
                    fileName = "./log/" + this.appInstDesc + "HVPS" + "_" +
                            cmtNo +
                            ".log";
                }
                else {
                    fileName = "./log/" + this.appInstDesc + para + ".log";
                }
            } catch (Exception e) {
                this.getInstance().stdError(e);
            }
        } else {
            fileName = "./log/" + this.appInstDesc + "Default" + para + ".log";
        }
        String name = this.bLogger.getName();
        if (name == null) name = "bLogger";
        // Key layout matches the message overload, so both overloads share cache entries when type
        // and parameter agree.
        String key = name + "|TYPE|" + type + "|" + para;
        Logger temp = null;
        if (this.logInstances.containsKey(key)) {
            temp = this.logInstances.get(key);
        } else if (type == 0) {
            temp = this.bLogger;
            this.logInstances.put(key, this.bLogger);
        } else {
            if (isInLogDir(fileName) && FileUtil.createFile(fileName)) {
                temp = this.getInternalLogger(key, fileName);
                if (temp != null) {
                    this.logInstances.put(key, temp);
                } else {
                    this.bLogger.error(" Log : cannot getLogger for log key=" +
                                       key + ",fileName=" + fileName);
                    temp = this.bLogger;
                    this.logInstances.put(key, this.bLogger);
                }
            } else {
                this.bLogger.error(
                        " Log : cannot createFile for logger key=" + key +
                        ",fileName=" + fileName);
                temp = this.bLogger;
                this.logInstances.put(key, this.bLogger);
            }
        }
        return temp;
    }

    /**
     * create logger
     * @param 	String
     * @return  logger
     */
    private synchronized Logger getInternalLogger(String loggerName, String fileName) {
        // Synchronized so two threads building loggers do not interleave appender removal and
        // addition on the same named log4j logger.
        Logger logger = null;
        try {
            // Keys ending in `NoPara` collect messages from many sources, so they use a
            // size-limited rolling file: 10MB per file and up to 50 backups; other keys roll by
            // day.
            if (loggerName.endsWith("NoPara")) {
                RollingFileAppender appender = null;
                logger = Logger.getLogger(loggerName);
                // Clearing appenders first means a rebuild after `release` replaces the old file
                // appender instead of adding a second one that would write every line twice.
                logger.removeAllAppenders();
                logger.setLevel(this.bLogger.getLevel());
                // With additivity on, events also reach appenders of ancestor loggers, the root
                // included, as well as this file.
                logger.setAdditivity(true);
                PatternLayout layout = new PatternLayout();
                layout.setConversionPattern("[%d{ISO8601}]: %-5r %t [%-5p] %m%n");
                appender = new RollingFileAppender(layout, fileName);
                appender.setMaxFileSize("10MB");
                appender.setMaxBackupIndex(50);
                appender.setEncoding(this.logEncoding);
                appender.setAppend(true);
                appender.activateOptions();
                logger.addAppender(appender);
            } else {
                DailyRollingFileAppender appender = null;
                logger = Logger.getLogger(loggerName);
                logger.removeAllAppenders();
                logger.setLevel(this.bLogger.getLevel());
                logger.setAdditivity(true);
                PatternLayout layout = new PatternLayout();
                layout.setConversionPattern("[%d{ISO8601}]: %-5r %t [%-5p] %m%n");
                // The date pattern renames the previous day's file with a `.yyyy-MM-dd` suffix at
                // midnight rollover.
                appender = new DailyRollingFileAppender(layout, fileName, "'.'yyyy-MM-dd");
                appender.setEncoding(this.logEncoding);
                appender.setAppend(true);
                appender.activateOptions();
                logger.addAppender(appender);
            }
            return logger;
        } catch (Exception e) {
            // Returns null on any failure so the caller can log the key and fall back to the
            // business logger.
            bLogger.error(e);
            return null;
        }
    }


    /**
     * This method is for loggers to judge if Debug level enabled.
     *
     * @return boolean
     */
	public boolean isDebugEnabled() {
		// All these checks answer false when the matching logger is not configured, so guarded
		// call sites skip formatting as well.
		if (this.log4j == null)
			return false;
		return this.log4j.isDebugEnabled();
	}

    /**
     * This method is for loggers to judge if Debug level enabled.
     *
     * @return boolean
     */
	public boolean isBizDebugEnabled() {
		if (this.bLogger == null)
			return false;
		return this.bLogger.isDebugEnabled();
	}

    /**
     * This method is for loggers to judge if Info level enabled.
     *
     * @return boolean
     */
	public boolean isInfoEnabled() {
		if (this.log4j == null)
			return false;
		return this.log4j.isInfoEnabled();
	}

    /**
     * This method is for loggers to judge if Info level enabled.
     *
     * @return boolean
     */
	public boolean isBizInfoEnabled() {
		if (this.bLogger == null)
			return false;
		return this.bLogger.isInfoEnabled();
	}

    /**
     * This method is for loggers to judge if Warning level enabled.
     *
     * @return boolean
     */
	public boolean isWarnEnabled() {
		if (this.log4j == null)
			return false;
		return this.log4j.isEnabledFor(Priority.WARN);
	}

    /**
     * This method is for loggers to judge if Warning level enabled.
     *
     * @return boolean
     */
	public boolean isBizWarnEnabled() {
		if (this.bLogger == null)
			return false;
		return this.bLogger.isEnabledFor(Priority.WARN);
	}

    /**
     * This method is for loggers to judge if Error level enabled.
     *
     * @return boolean
     */
	public boolean isErrorEnabled() {
		if (this.log4j == null)
			return false;
		return this.log4j.isEnabledFor(Priority.ERROR);
	}

    /**
     * This method is for loggers to judge if Error level enabled.
     *
     * @return boolean
     */
	public boolean isBizErrorEnabled() {
		if (this.bLogger == null)
			return false;
		return this.bLogger.isEnabledFor(Priority.ERROR);
	}

    /**
     * This method is for loggers to judge if Fatal level enabled.
     *
     * @return boolean
     */
	public boolean isFatalEnabled() {
		if (this.log4j == null)
			return false;
		return this.log4j.isEnabledFor(Priority.FATAL);
	}

    /**
     * This method is for loggers to judge if Fatal level enabled.
     *
     * @return boolean
     */
	public boolean isBizFatalEnabled() {
		if (this.bLogger == null)
			return false;
		return this.bLogger.isEnabledFor(Priority.FATAL);
	}

    /**
     * This method is for user to generate error description from 'ErrorCode'.
     *
     * @param ErrorCode
     * @return ErrorDescription
     */
	public String generate(String key) {
		// Looks up the text part of a code loaded from `libfile`; null or unknown codes give
		// `Undefined ErrorDesc`, never null.
		if (key == null) {
			return "Undefined ErrorDesc";
		} else {
			if (this.errorMessages.containsKey(key))
				return this.errorMessages.get(key);
			else
				return "Undefined ErrorDesc";
		}
	}

    /**
     * This method is for user to generate errlor level from 'ErrorCode'.
     *
     * @param ErrorCode
     * @return ErrorLevel
     */
	public String getErrorLevel(String code) {
		// Returns the part after `||` in the entry, or null when the code is null, unknown, or its
		// entry had no `||`.
		if (code == null) {
			return null;
		} else {
			if (this.errorLevels.containsKey(code))
				return this.errorLevels.get(code);
			else
				return null;
		}
	}

    /**
     * This method is clearing all error messages.
     *
     * @return void
     */
	public void release() {
		// Clearing `logInstances` makes the next business write rebuild its file logger; the
		// message maps stay empty until `_init` runs again, for example through `refresh`.
		this.errorMessages.clear();
		this.errorLevels.clear();
		this.logInstances.clear();
		this.messages.clear();
	}

    /**
     * This method is for init configuration.
     * @throws Exception failed to init Log component: Can't get configuration items properly. <BR>
     */
	private void _init() throws Exception {
		// Each logger name is read from configuration; log4j returns the same logger object for
		// the same name, so a refresh with unchanged names keeps the existing loggers.
		if (ConfigManager.getInstance().get("Log.Logger") != null) {
			this.log4j = Logger.getLogger((String) ConfigManager.getInstance().get("Log.Logger"));
		} else {
			this.log4j = null;
		}
		// The encoding is read before any logger is built, so appenders created after a refresh
		// use the new value; appenders already cached keep the old one.
		this.logEncoding = (String) ConfigManager.getInstance().get("Log.Encoding");
		this.appSysID = (String) ConfigManager.getInstance().get("Adapter.SYSID");
		this.appInstID = (String) ConfigManager.getInstance().get("Adapter.INSTID");
		// Instance description is rebuilt on each init, so it changes after a refresh if
		// `Adapter.INSTID` changed.
		if (this.appInstID != null) {
			this.appInstDesc = "EsbAdInst_" + this.appInstID + "_";
		} else {
			this.appInstDesc = "";
		}
		try {
			// A missing key passes null to `parseInt`, which throws, and a non-numeric value
			// throws too; both cases select type 0.
			this.logType = Integer.parseInt((String) ConfigManager.getInstance().get("Log.LogType"));
		} catch (Exception ex) {
			logType = 0;
		}
		FileInputStream istream = null;
		try {
			// Failure to open or parse the file propagates, which makes the constructor or
			// `refresh` fail; the loggers below are then left as they were before this call.
			istream = new FileInputStream(Log.libfile);
			this.messages.load(istream);
			// Entries are added to the existing maps; on refresh, codes still in the file are
			// overwritten, while codes removed from the file stay until `release`.
			this.processErrorMessage();
			istream.close();
		} catch (Exception ex) {
			throw ex;
		} finally {
			try {
				istream.close();
			} catch (Exception e) {}
		}
		// Performance, record, daemon and business loggers are resolved after the message file, so
		// a bad file path leaves them unset on first construction.
		if (ConfigManager.getInstance().get("Log.PerformanceLogger") != null) {
			this.pLogger = Logger.getLogger((String) ConfigManager.getInstance().get("Log.PerformanceLogger"));
		} else {
			this.pLogger = null;
		}
		if (ConfigManager.getInstance().get("Log.RecordLogger") != null) {
			this.rLogger = Logger.getLogger((String) ConfigManager.getInstance().get("Log.RecordLogger"));
		} else {
			this.rLogger = null;
		}
		if (ConfigManager.getInstance().get("Log.DaemonLogger") != null) {
			this.dLogger = Logger.getLogger((String) ConfigManager.getInstance().get("Log.DaemonLogger"));
		} else {
			this.dLogger = null;
		}
		if (ConfigManager.getInstance().get("Log.BizLogger") != null) {
			this.bLogger = Logger.getLogger((String) ConfigManager.getInstance().get("Log.BizLogger"));
		} else {
			this.bLogger = null;
		}
	}

    /**
     * This method is for refresh configuration.
     *
     * @throws EsbException
     */
	public void refresh() throws EsbException {
		// Writes through the singleton rather than `this`; both are the same object once
		// construction has completed.
		this.getInstance().stdDebug("Log refresh begin");
		try {
			// Re-runs the full init, then `PublicPrint.refresh`; the second is skipped if the
			// first throws.
			this._init();
			PublicPrint.refresh();
			this.getInstance().stdDebug("Log refresh end");
		} catch (Exception ex) {
			// Failure is logged as a header line followed by the exception with its stack trace,
			// then reported with code `E000A908`.
			this.getInstance().stdError("日志组件刷新错误：");
			this.getInstance().stdError(ex);
			throw new EsbException("E000A908");
		}
	}

    /**
     * This method is for checking component's status.
     *
     * @return status of the component
     */
	public IStatus checkStatus() throws EsbException {
		getInstance().stdDebug("Log checkStatus begin");
		// Healthy means the standard logger is configured and the two message maps exist; the
		// business, performance, record and daemon loggers are not checked.
		if (this.log4j == null || this.errorMessages == null
				|| this.errorLevels == null) {
			getInstance().stdDebug("Log checkStatus end");
			return new BasicStatus(false,
					"Log(日志组件)状态存在问题，内部实例变量为null");
		}
		getInstance().stdDebug("Log checkStatus end");
		return new BasicStatus(true, "Log(日志组件)运行良好");
	}


    /**
     * This method is to compensate last transaction.
     *
     * @throws EsbException
     */
	public void compensate() throws EsbException {
		// nothing to do here
	}

    /**
     * Splits the loaded messages into error descriptions and error levels
     * ("description||level").
     */
	private void processErrorMessage() {
		// Splits each `description||level` entry, for example `Timeout||3` into description
		// `Timeout` and level `3`.
		if (this.messages != null) {
			Iterator<Object> it = this.messages.keySet().iterator();
			while (it.hasNext()) {
				String code = (String) it.next();
				if (code != null) {
					String detail = (String) this.messages.get(code);
					if (detail != null) {
						// Splits at the first `||`, so `a||b||c` gives description `a` and level
						// `b||c`.
						int index = detail.indexOf("||");
						int len = "||".length();
						if (index != -1) {
							this.errorMessages.put(code, detail.substring(0,
									index));
							this.errorLevels.put(code, detail.substring(
									index + len, detail.length()));
						} else {
							// Entries without `||` store only a description, so `getErrorLevel`
							// returns null for them.
							this.errorMessages.put(code, detail);
						}
					}
				}
			}
		}
	}

	/**
	 * Empty static hook with no effect.
	 */
	public static void test() {
	}

    /**
     * This method is for getting a logger.
     *
     * @return logger instance
     */
	public Logger getLogger(Object object) {
		// A null argument returns the standard logger itself; other arguments give a child logger
		// whose name is `logname`, a dot, then the class name or the given string.
		if (object == null)
			return this.log4j;
		// A `Class` uses its own name, a `String` is used as given, and any other object uses the
		// name of its runtime class.
		if (object instanceof Class)
			return Logger.getLogger(this.logname + "." + ((Class<?>)object).getName());
		else if (object instanceof String)
			return Logger.getLogger(this.logname + "." + (String)object);
		else
			return Logger.getLogger(this.logname + "." + object.getClass().getName());
	}
}
