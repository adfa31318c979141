/*
 * Holds one metadata entry: an id, a type code, a length with a separate actual length, a dec
 * value and a pid, plus string constants for the type codes. Every constructor trims the type it
 * is given, and the fields are public, so callers read and change them directly.
 */
package com.framework.cache.vo;

public class MetaData {
    public int metaId;
    public String type;
    public int length;
    public int actualLength;
    public int dec;
    public int pid;

    /**
     * Because the constructors trim, an argument of " N " is stored as "N", which equals
     * TYPE_NUMBER.
     */
    public static final String TYPE_GROUP = "G";
    public static final String TYPE_FORM = "F";
    public static final String TYPE_NUMBER = "N";
    public static final String TYPE_PBN = "PBN";
    public static final String TYPE_BINARY = "B";
    public static final String TYPE_BINARY_LEN = "BL";
    public static final String TYPE_BINARY_HEX = "BH";
    public static final String TYPE_UNDERLINE_NUMBER = "_N";
    public static final String TYPE_SPRING = "SP";

    public MetaData() {
    }

    public MetaData(int id, String type, int length, int dec) {
        this.metaId = id;
        // A null type stays null, since calling trim on it would throw; any other value loses its
        // leading and trailing whitespace.
        this.type = (type == null ? type : type.trim());
        this.length = length;
        // actualLength starts equal to length, but later changes to one do not update the other.
        this.actualLength = length;
        this.dec = dec;
    }

    public MetaData(int id, String type, int length, int dec, int pid) {
        this.metaId = id;
        this.type = (type == null ? type : type.trim());
        this.length = length;
        this.actualLength = length;
        this.dec = dec;
        this.pid = pid;
    }

    /**
     * Leaves metaId, dec and pid at 0, for example new MetaData("G", 5) has pid 0.
     */
    public MetaData(String type, int length) {
        this.type = (type == null ? type : type.trim());
        this.length = length;
        this.actualLength = length;
    }

    public MetaData(String type) {
        this.type = (type == null ? type : type.trim());
    }

    public String toString() {
        // Each field follows a '|' after "MetaData{", and a null type prints as "null".
        StringBuffer msg = new StringBuffer("MetaData{");
        msg.append("|"+"metaId="+metaId);
        msg.append("|"+"type="+type);
        msg.append("|"+"length="+length);
        msg.append("|"+"actualLength="+actualLength);
        msg.append("|"+"dec="+dec);
        msg.append("|"+"pid="+pid+"}");
        return msg.toString();
    }
}
