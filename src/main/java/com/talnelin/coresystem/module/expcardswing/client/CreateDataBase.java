/*
 * Creates a fixed-name SQL Server database by running the sqlcmd command-line tool. create first
 * asks the server whether the database exists. It then picks a storage folder from the server's
 * first database file, writes a CREATE DATABASE script into the caller's folder, and runs that
 * script with sqlcmd -i. Connection settings live in static fields that getInstance fills once
 * from SQLServerConfigProperties. Every sqlcmd call goes through exec, which joins the trimmed
 * output lines into one string that the callers parse.
 */
package com.talnelin.coresystem.module.expcardswing.client;

import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.Base64Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CreateDataBase {

    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * Status strings: OK means go on. The existence check and the file writer use the same error
     * values, so "1001" or "1002" alone does not tell which step produced it.
     */
    private static final String OK = "1000";
    private static final String BAT_ERROR_1001 = "1001";
    private static final String BAT_ERROR_1002 = "1002";
    private static final String BAT_ERROR_1003 = "1003";
    private static final String CREATE_ERROR_1001 = "1001";
    private static final String CREATE_ERROR_1002 = "1002";
    /**
     * The same name is also written out literally in the sp_dboption line of the script, so
     * renaming it means changing both places.
     */
    public static final String DATABASE_NAME = "ytodb210045";

    private static CreateDataBase createDataBase = null;
    /**
     * Connection values are shared by all instances and built into every sqlcmd command line; init
     * overwrites them when the properties object exists.
     */
    private static String username = "sa";
    private static String password = null;
    private static String host = "192.168.12.246";
    private static String port = "1433";
    /**
     * Folder for the .mdf and .LDF files. It is set on the first createSQL call and reused
     * afterwards, so a later call with another path still uses the first folder.
     */
    private static String dbpath = null;

    /**
     * init runs only when the shared instance is first built, so the properties are read once;
     * later calls return the same object.
     */
    public static CreateDataBase getInstance() {
        if (createDataBase == null) {
            createDataBase = new CreateDataBase();
            init();
        }
        return createDataBase;
    }

    private static void init() {
        SQLServerConfigProperties prop = SQLServerConfigProperties.getInstance();

        // If the properties object is missing, the built-in connection values stay in use; there is
        // no built-in password, the settings file holds it.
        if (prop != null) {
            // Each value replaces the built-in one exactly as getProperty returns it, with no
            // fallback to the built-in value.
            username = prop.getProperty("username");
            password = prop.getProperty("password");
            host = prop.getProperty("host");
            port = prop.getProperty("port");
        }
    }

    /**
     * 功能：创建数据库<br>
     * 功能描述：创建数据库<br>
     * 
     * @param path
     * @return
     */
    public int create(String path) {
        // 1、查询是否存在数据库
        String result = isDatabase();
        // c changes only when the database is missing: 1001 if running the script fails, 1002 if
        // writing it fails. If isDatabase reports the database exists, or returns its own error
        // code, create still returns 1000.
        int c = 1000;
        if (result.equals(OK)) {// 不存在数据库createSQL
            // 2、创建SQL脚本
            result = createSQL(path);

            if (result.equals(OK)) {
                // 3、创建数据库createDatabse
                boolean success = createDatabse(path);
                if (!success) {
                    c = 1001;
                }
            } else {// 创建失败，返回错误码
                logger.error("创建数据库脚本失败：" + result);
                c = 1002;
            }
        }

        return c;
    }

    /**
     * 功能：判断数据库是否存在<br>
     * 功能描述：判断数据库是否存在<br>
     * 
     * @return 不存在返回1000；已存在返回1002；执行失败返回1001；无输出返回1003
     */
    public String isDatabase() {

        // The query counts databases with the fixed name, so the output holds 0 or 1 along with
        // whatever else sqlcmd prints.
        String command = "sqlcmd -U " + username + " -P " + password + " -S "
                + host + "," + port + " -Q "
                + "\"select count(1) from sys.databases where name='"
                + DATABASE_NAME + "'\"";
        String resule = null;
        try {
            resule = exec(command);
            // exec joins output lines with no separator, so an empty string means sqlcmd printed
            // nothing on standard output.
            if (resule == null || "".equals(resule)) {
                return BAT_ERROR_1003;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return BAT_ERROR_1001;
        }

        // With spaces removed, the whole output is searched for any '0' character. Output
        // containing a 0 (count 0, database absent) gives OK. Output with no 0 anywhere, such as a
        // count of 1, gives 1002.
        resule = resule.replace(" ", "");
        if (resule.indexOf("0") < 0) {
            return BAT_ERROR_1002;
        }
        return OK;
    }

    /**
     * 功能：返回SQL Server的默认存储数据库文件路径<br>
     * 功能描述：返回SQL Server的默认存储数据库文件路径<br>
     * 
     * @return
     */
    private String getDefaultPath() {
        // Asks for the first physical file path in sys.database_files of the login's current
        // database and keeps only its folder part.
        String command = "sqlcmd -U " + username + " -P " + password + " -S "
                + host + "," + port + " -Q "
                + "\"select top 1 physical_name from sys.database_files\"";

        String resule = null;
        try {
            resule = exec(command);
            // Example: joined output "physical_name-----C:\Data\master.mdf" loses its dashes and
            // column name, then is cut after the last backslash, leaving "C:\Data\". With no
            // backslash the result is empty; if exec throws, null is returned. In both cases
            // createSQL falls back to the caller's path.
            resule = resule.replace("-", "");
            resule = resule.replace("physical_name", "");
            resule = resule.substring(0, resule.lastIndexOf("\\") + 1);
            logger.info("SQL默认路径：" + resule);
        } catch (Exception e) {
            logger.error("获取默认路径失败。", e);
        }

        return resule;
    }

    /**
     * 功能：SQL脚本<br>
     * 功能描述：SQL脚本<br>
     * 
     * @return
     */
    private String createSQL(String path) {
        // 获取数据库默认存放磁盘路径
        String defaultPath = getDefaultPath();
        // path is joined directly to file names here, in createFileWrite and in createDatabse, so
        // it must end with a separator, as the path in main does.
        if (defaultPath == null || "".equals(defaultPath)) {
            defaultPath = path;
        }
        if (dbpath == null || "".equals(dbpath)) {
            dbpath = defaultPath;
        }
        StringBuffer sb = new StringBuffer();
        // GO lines split the script into batches for sqlcmd. The database is created from master,
        // and its data and log files are named after DATABASE_NAME inside dbpath.
        sb.append("USE [master]").append("\n");
        sb.append("GO").append("\n");
        sb.append("CREATE DATABASE [").append(DATABASE_NAME)
                .append("] ON  PRIMARY ").append("\n");
        sb.append("( NAME = N'ytodbprint', FILENAME = N'").append(dbpath)
                .append(DATABASE_NAME)
                .append(".mdf' , SIZE = 41216KB , MAXSIZE = UNLIMITED, FILEGROWTH = 1024KB )")
                .append("\n");
        sb.append(" LOG ON ").append("\n");
        sb.append("( NAME = N'ytodbprint_log', FILENAME = N'").append(dbpath)
                .append(DATABASE_NAME)
                .append("_log.LDF' , SIZE = 13632KB , MAXSIZE = 2048GB , FILEGROWTH = 10%)")
                .append("\n");
        sb.append(" COLLATE Chinese_PRC_CI_AS").append("\n");
        sb.append("GO").append("\n");
        // Full-text is enabled only when the server reports it installed, so the same script also
        // runs on servers without it.
        sb.append("IF (1 = FULLTEXTSERVICEPROPERTY('IsFullTextInstalled'))")
                .append("\n");
        sb.append("begin").append("\n");
        sb.append("EXEC [").append(DATABASE_NAME)
                .append("].[dbo].[sp_fulltext_database] @action = 'enable'")
                .append("\n");
        sb.append("end").append("\n");
        sb.append("GO").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET ANSI_NULL_DEFAULT OFF ").append("\n");
        sb.append("").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET ANSI_NULLS OFF").append("\n");
        sb.append("").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET ANSI_PADDING OFF ").append("\n");
        sb.append("").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET ANSI_WARNINGS OFF ").append("\n");
        sb.append("").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET ARITHABORT OFF ").append("\n");
        sb.append("").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET AUTO_CLOSE OFF ").append("\n");
        sb.append("").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET AUTO_CREATE_STATISTICS ON ").append("\n");
        sb.append("").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET AUTO_SHRINK OFF ").append("\n");
        sb.append("").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET AUTO_UPDATE_STATISTICS ON ").append("\n");
        sb.append("").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET CURSOR_CLOSE_ON_COMMIT OFF ").append("\n");
        sb.append("").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET CURSOR_DEFAULT  GLOBAL").append("\n");
        sb.append("").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET CONCAT_NULL_YIELDS_NULL OFF ").append("\n");
        sb.append("").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET NUMERIC_ROUNDABORT OFF ").append("\n");
        sb.append("").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET QUOTED_IDENTIFIER OFF ").append("\n");
        sb.append("").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET RECURSIVE_TRIGGERS OFF ").append("\n");
        sb.append("").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET  READ_WRITE ").append("\n");
        sb.append("").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET RECOVERY FULL ").append("\n");
        sb.append("").append("\n");
        sb.append("ALTER DATABASE [").append(DATABASE_NAME)
                .append("] SET  MULTI_USER ").append("\n");
        sb.append("GO").append("\n");
        // This last block calls sp_dboption only when the @@microsoftversion test passes.
        sb.append(
                "if ( ((@@microsoftversion / power(2, 24) = 8) and (@@microsoftversion & 0xffff >= 760)) or ")
                .append("\n");
        sb.append("\t\t(@@microsoftversion / power(2, 24) >= 9) )").append(
                "begin ").append("\n");
        sb.append(
                "\texec dbo.sp_dboption @dbname =  N'ytodb210045', @optname = 'db chaining', @optvalue = 'OFF'")
                .append("\n");
        sb.append(" end").append("\n");

        // 写入脚本文件
        String result = createFileWrite(path, sb.toString(), "GBK");
        // A writer error code passes through unchanged; create logs it and returns 1002.
        if (!result.equals(OK)) {// 创建SQL动态脚本文件失败
            return result;
        }
        return OK;
    }

    /**
     * 
     * 功能：创建SQL脚本文件<br>
     * 功能描述：创建SQL脚本文件<br>
     * 
     * @param path
     * @param content
     * @param encoding
     *            编码
     * @return
     */
    private String createFileWrite(String path, String content, String encoding) {
        // 创建SQL脚本
        if (encoding == null || "".equals(encoding)) {
            // A null or empty encoding falls back to UTF-8; createSQL always passes GBK.
            encoding = "UTF-8";
        }
        // The script goes to path + DATABASE_NAME + ".sql", the same file name createDatabse later
        // hands to sqlcmd -i.
        File file = new File(path + DATABASE_NAME + ".sql");
        try {
            if (!file.exists()) {
                // createNewFile returns false only if the file appeared after the exists check,
                // which gives 1002. An IOException, such as a missing folder, goes to the catch
                // and gives 1001.
                boolean createNewFile = file.createNewFile();
                if (!createNewFile) {
                    return CREATE_ERROR_1002;
                }
            }
            if (file.isFile() && file.exists()) {
                // FileOutputStream opened without append truncates, so an existing script is
                // overwritten, not extended.
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(new FileOutputStream(file),
                                encoding));
                writer.write(content);
                writer.close();
            }
        } catch (Exception e) {
            // 创建SQL脚本文件失败
            e.printStackTrace();
            return CREATE_ERROR_1001;
        }

        return OK;
    }

    /**
     * 功能：创建数据库<br>
     * 功能描述：创建数据库<br>
     * 
     * @param path
     */
    private boolean createDatabse(String path) {
        // Only an exception from exec sets success to false. exec does not check the exit status,
        // so SQL errors that sqlcmd prints still count as success and show up only in exec's info
        // log.
        boolean success = true;
        String command = "sqlcmd -U " + username + " -P " + password + " -S "
                + host + "," + port + " -i \"" + path
                + DATABASE_NAME + ".sql\"";
        System.out.println("create databse cmd:" + maskPassword(command));
        try {
            exec(command);
        } catch (Exception e) {// 创建数据库失败
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    // 隐藏命令行中的密码，避免写入日志
    private static String maskPassword(String command) {
        // The password is masked only where it stands between " -P " and a space, which holds in
        // all three command strings here because " -S " follows it. With no password the command
        // comes back unchanged.
        if (command == null || password == null || "".equals(password)) {
            return command;
        }
        return command.replace(" -P " + password + " ", " -P ****** ");
    }

    /**
     * 功能：执行命令<br>
     * 功能描述：获取命令执行的输出<br>
     * 
     * @param command
     */
    public String exec(String command) throws Exception {
        // Runs the command with Runtime.exec and reads standard output as GBK until it ends,
        // trimming each line and joining them with no separator. Standard error is not read, and
        // the method returns without waiting for the exit status.
        logger.debug("command:" + maskPassword(command));
        StringBuffer sb = new StringBuffer();
        Runtime runtime = Runtime.getRuntime();

        Process process = runtime.exec(command);

        InputStream inputStream = process.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                inputStream, "GBK"));
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line.trim());
        }

        process.getOutputStream().close();
        logger.info("SQLCMD：" + sb.toString());
        return sb.toString();
    }

    /**
     * Runs the whole flow by hand against a sample folder. Building the object directly skips
     * getInstance, so init does not run and the built-in connection values stay in place.
     */
    public static void main(String[] args) {
        String path = "D:\\process\\中文测试\\";
        CreateDataBase javaExec = new CreateDataBase();
        javaExec.create(path);

        System.out.println(Base64Utils.decodeToString("cGFzc3cwcmQ="
                .getBytes()));
    }
}
