/*
 * Defines an unchecked exception for GUI login failures. Besides the usual message and cause, it
 * carries an optional description string. Only the (message, desc) constructor and setDesc assign
 * that description; every other constructor leaves it null.
 */
package com.ibm.gbs.ai.portal.app.client.common.exception;

public class GUILoginException extends RuntimeException {
    private static final long serialVersionUID = 6675347033948244880L;

    private String desc;

    public GUILoginException() {
        // Delegates with an empty message, so getMessage() returns "" rather than null.
        this("");
    }

    public GUILoginException(String message) {
        super(message);
    }

    public GUILoginException(String message, String desc) {
        super(message);
        this.desc = desc;
    }

    public GUILoginException(String message, Exception source) {
        super(message, source);
    }

    public GUILoginException(Exception source) {
        super(source);
    }

    /**
     * 描述
     * @return
     */
    public String getDesc() {
        return desc;
    }

    /**
     * 描述
     * @param desc
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

}
