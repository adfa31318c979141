/*
 * Holds the connection name, field delimiter and command codes of a text protocol:
 * SocketSecurityImp builds each request as a command code followed by delimiter-terminated fields
 * and sends it over the connection named by HSM_CONNECT_STR.
 */
package com.framework.security.socket;

public interface SocketSecurityConstant
{
    /**
     * Connection name passed to ServiceConnectionMapping to look up the client connection manager.
     */
    public static final String HSM_CONNECT_STR      = "HSM";
    public static final String HSM_STR_DELIM        = "|";
    /**
     * Regex form of the delimiter for String.split; an unescaped | is an empty alternation in a
     * regex and would split between every character.
     */
    public static final String HSM_STR_DELIM_SPLIT  = "\\|";
    
    /**
     * Codes go as text in the first field of a request; SocketSecurityImp sends 1, 2, 5, 6, 7, 11,
     * 14, 21 and 22.
     */
    public static final String HSM_GENERATE_PIK     = "1";
    public static final String HSM_GENERATE_ATM_PIK = "3";
    public static final String HSM_STORE_PIK        = "5";
    public static final String HSM_ENCRYPT_PIN      = "7";
    public static final String HSM_VERIFY_PIN       = "9";
    public static final String HSM_TRANSLATE_PIN    = "11";
    public static final String HSM_VERIFY_BOOKPIN   = "13";
    public static final String HSM_GENERATE_ATM_MAC = "15";
    public static final String HSM_GENERATE_PINOFFSET = "17"; 
    public static final String HSM_VERIFY_ZZPIN       = "19";
    public static final String HSM_GENERATE_MAK       = "2";
    public static final String HSM_GENERATE_ATM_MAK   = "4";
    public static final String HSM_STORE_MAK          = "6";
    public static final String HSM_GENERATE_OFFSET    = "8";
    public static final String HSM_CHANGE_PIN         = "10";
    public static final String HSM_TRANSLATE_ATM_PIN  = "12";
    public static final String HSM_GENERATE_MAC       = "14";
    public static final String HSM_GENERATE_CVN       = "16";
	public static final String HSM_GENERATE_CHECK_PIN = "18";
	public static final String HSM_GENERATE_ANSI_MAC  = "20";
	public static final String HSM_GENERATE_MAC_BY_MAK = "21";
	public static final String HSM_VERIFY_MAC  = "22";
}
