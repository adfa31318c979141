/*
 * Constants shared by the adapter's configuration and monitoring code: default configuration file
 * paths, log message texts, command words and their separator, component and class names, and
 * configuration keys. Classes get them by implementing this interface, as ConfigCommand does, so
 * the names can be used unqualified.
 */
package com.framework.config;

/**
 * 适配器配置监控程序的基本运行常数
 * 
 */
public interface ConfigConstants
{
    /**
     * Both paths are relative, so they resolve against the process's working directory. One points
     * to a properties file and the other to an XML file.
     */
    public static final String DEFAULT_CONFIG_FILE_NAME_PROP = "./config/config.properties";

    public static final String DEFAULT_CONFIG_FILE_NAME_XML = "./config/config.xml";

    /**
     * Every MSG_ text begins with the same bracketed tag, which sets adapter messages apart in a
     * shared log. Those ending in a colon read as prefixes for a following component name or
     * detail.
     */
    public final static String MSG_START_INFO = "[适配器消息] 适配器已经正常运行。";

    public final static String MSG_ERROR_COMPONENT = "[适配器消息] 此组件启动失败: ";

    public final static String MSG_ERROR_COMPENSATE = "[适配器消息] 此组件的补偿启动动作失败: ";

    public final static String MSG_INFO_COMPENSATE = "[适配器消息] 此组件的补偿启动动作执行完毕: ";

    public final static String MSG_START_ERROR = "[适配器消息] 适配器启动失败，请检查各配置项是否设置正确。";

    public final static String MSG_STATUS_INFO = "[适配器消息] 此守护型组件运行正常：";

    public final static String MSG_STATUS_ERROR = "[适配器消息] 此守护型组件不在运行状态：";

    public final static String MSG_COMPONENT_LOAD = "[适配器消息] 此组件启动正常: ";

    public final static String MSG_COMPONENT_RELEASE = "[适配器消息] 此组件正常释放: ";

    public final static String MSG_DAEMON_START = "[适配器消息] 此守护线程启动正常: ";

    public final static String MSG_DAEMON_STOP = "[适配器消息] 此守护线程已经被正常停止：";

    public final static String MSG_DAEMON_STOP_EXCEPTION = "[适配器消息] 此守护线程不能被正常停止：";

    public final static String MSG_STOP = "[适配器消息] 适配器已经正常退出。";

    public final static String MSG_REFRESH_CONFIGURE_SUCCESS = "[适配器消息] 动态更新此组件配置项成功：";

    public final static String MSG_REFRESH_CONFIGURE_FAIL = "[适配器消息] 动态更新此组件配置项失败：";
    
    public final static String MSG_REFRESH_CONFIGURE_FATAL  = "[适配器消息] 读取适配器配置文件失败！";
    
    public final static String MSG_REFRESH_INSTANCE_INFO  = "[适配器消息] 动态更新组件的实例成功。";

    public final static String MSG_COMMAND = "[适配器消息] 适配器收到如下命令：";

    public final static String MSG_COMMAND_ERROR = "[适配器消息] 命令执行失败：错误的命令格式。";

    public final static String MSG_REFRESH_INSTANCE_ERROR = "[适配器消息] 动态更新组件实例发生异常。";

    public final static String MSG_REFRESH_CACHE_INFO = "[适配器消息] 动态更新缓存信息成功。";

    public final static String MSG_REFRESH_CACHE_ERROR = "[适配器消息] 动态更新缓存信息发生失败，缓存数据可能与数据库不一致，建议重启适配器。";

    public final static String MSG_REFRESH_CACHE_MISSING = "[适配器消息] 系统中没有运行的动态缓存组件，更新缓存信息失败。";

    public final static String MSG_REQUIRED_ITEMS_MISSING = "[适配器消息] 适配器启动失败，缺少必须的组件：";

    public final static String MSG_REFRESH_VIRTUALTELLER_SUCCESS = "[适配器消息] 动态更新虚拟柜员配置成功。";

    public final static String MSG_REFRESH_VIRTUALTELLER_FAIL = "[适配器消息] 动态更新虚拟柜员配置失败。";

    public final static String MSG_CHECK_VIRTUALTELLER_SUCCESS = "[适配器消息] 检查虚拟柜员配置成功。";

    public final static String MSG_CHECK_VIRTUALTELLER_FAIL = "[适配器消息] 检查虚拟柜员配置失败。";

    public final static String MSG_RESET_PINMACKEY_SUCCESS = "[适配器消息] 手动重置密钥命令执行成功。";

    public final static String MSG_RESET_PINMACKEY_FAIL = "[适配器消息] 手动重置密钥命令执行失败。";

    public final static String MSG_BIZ_OPEN_SUCCESS = "[适配器消息] 交易开启命令执行成功。";

    public final static String MSG_BIZ_STOP_SUCCESS = "[适配器消息] 交易暂停受理命令执行成功。";

    public final static String MSG_UPDATE_FINGER_CODE_SUCCESS = "[适配器消息] 手动更新指纹特征码命令执行成功。";

    public final static String MSG_UPDATE_FINGER_CODE_FAIL = "[适配器消息] 手动更新指纹特征码命令执行失败。";

    /**
     * Joining a name, KEY_SPLIT and one of these suffixes yields a dotted key such as
     * Log.ClassName. This is the same dotted shape as the Heart.* and ConfigDaemon.* keys.
     */
    public final static String KEY_SUFFIX_CLASSNAME = "ClassName";

    public final static String KEY_SUFFIX_INSTANCE = "Instance";

    public final static String KEY_SPLIT = ".";

    public final static String COMMON_LOAD_SEQUENCE = "Common.LoadSequence";

    /**
     * The COMMAND_ values from here on are command words. ConfigCommand takes a command word as
     * the text before the first separator in a command string.
     */
    public final static String COMMAND_STOP = "STOP";

    public final static String COMMAND_STOP_RECEIVE = "STOPRECEIVE";

    public final static String COMMAND_START_RECEIVE = "STARTRECEIVE";

    public final static String COMMAND_SIGN_SHUTDOWN = "SIGNSHUTDOWN";

    public final static String COMMAND_BIZ_STOP = "BIZSTOP";

    public final static String COMMAND_BIZ_OPEN = "BIZOPEN";

    public final static String COMMAND_CHECK_STATUS = "CHECKSTATUS";

    public final static String COMMAND_CHECK_DAEMON_STATUS = "CHECKDAEMONSTATUS";

    public final static String COMMAND_REFRESH_CONFIGURE = "REFRESHCONFIGURE";

    public final static String COMMAND_REFRESH_INSTANCE = "REFRESHINSTANCE";

    public final static String COMMAND_REFRESH_CACHE = "REFRESHCACHE";

    public final static String COMMAND_REFRESH_VIRTUALTELLER = "REFRESHVT";
    
    public final static String COMMAND_CHECK_VIRTUALTELLER = "CHECKVT";

    public final static String COMMAND_RESET_PMK = "RESETPMK";

    /**
     * ConfigCommand splits on this string when parsing and joins with it in toString. Changing it
     * therefore changes both the accepted input and the formatted output.
     */
    public final static String COMMAND_SPLIT = "|";

    /**
     * COMMAND_ALL and COMMAND_CACHE_ALL hold the same text, so a parameter compared against either
     * one matches the same input.
     */
    public final static String COMMAND_ALL = "ALL";

    /**
     * ConfigCommand falls back to this word in three cases: a null command string, an object built
     * with no command, and toString meeting a null command.
     */
    public final static String COMMAND_UNKNOWN = "UNKNOWN";

    public final static String COMMAND_SHUTDOWN = "SHUTDOWN";

    public final static String COMMAND_CACHE_ALL = "ALL";

    public final static String COMMAND_CACHE_METADATA = "METADATA";
    
    public final static String COMMAND_CACHE_MSGSTRUCTURE = "MSGSTRUCTURE";

    public final static String COMMAND_CACHE_EXTMSG = "EXTMSG";
    
    public final static String COMMAND_FINGER_UPDATE = "FINGERUPDATE"; //更新指纹特征码

    /**
     * Short component names sit beside fully qualified class names in the _CLASS constants. Those
     * class names are plain strings, so the compiler does not catch a moved or renamed class.
     */
    public final static String COMPONENT_LOG = "Log";

    public final static String COMPONENT_LOG_CLASS = "com.ibm.adapter.framework.log.Log";

    public final static String COMPONENT_CONFIG_MANAGER = "ConfigManager";

    public final static String COMPONENT_CONFIG_DAEMON = "ConfigDaemon";

    public final static String COMPONENT_CONNECTION = "Connection";

    /**
     * These two texts carry no bracketed tag, unlike the MSG_ texts.
     */
    public final static String ERROR_COMPONENT_NAME = "本适配器没有此组件，请检查监控客户端与服务器组件的配置是否一致";
    
    public final static String COMPONENT_CAN_NOT_REFRESH = "此组件不是可配置组件，不能刷新，请检查监控客户端与服务器组件的配置是否一致";    

    public final static String COMPONENT_ERRORMONITORSTACK = "ErrorMonitorStack";

    public final static String COMPONENT_ERRORMONITORSTACK_CLASS = "com.ibm.adapter.framework.errorhandler.ErrorMonitorStack";

    public final static String COMPONENT_ERRORHANDLER = "ErrorHandler";

    public final static String COMPONENT_ERRORHANDLER_CLASS = "com.ibm.adapter.framework.errorhandler.ErrorHandler";

    public final static String DAEMON_MONITOR = "MonitorDaemon";

    /**
     * Configuration keys for the config daemon: host, port, channel, CCSID, queue manager, and the
     * command and result queues. Each key begins with COMPONENT_CONFIG_DAEMON followed by
     * KEY_SPLIT.
     */
    public final static String CONFIGDAEMON_HOST_NAME = "ConfigDaemon.HostName";

    public final static String CONFIGDAEMON_PORT = "ConfigDaemon.Port";

    public final static String CONFIGDAEMON_CHANNEL = "ConfigDaemon.Channel";

    public final static String CONFIGDAEMON_CCSID = "ConfigDaemon.CCSID";

    public final static String CONFIGDAEMON_QUEUE_MANAGER = "ConfigDaemon.QueueManager";

    public final static String CONFIGDAEMON_QUEUE_COMMAND = "ConfigDaemon.CommandQueue";

    public final static String CONFIGDAEMON_QUEUE_RESULT = "ConfigDaemon.ResultQueue";

}
