/*
 * Defines an unchecked exception for date-time rule violations, with the standard message and
 * cause constructors.
 */
package com.ibm.gbs.ai.portal.app.client.common.exception;

public class LocalDateTimeViolationException extends RuntimeException {
    private static final long serialVersionUID = -5829629651352344710L;

    public LocalDateTimeViolationException() {
        // Chains to the message constructor with "", so getMessage() is empty rather than null.
        this("");
    }

    public LocalDateTimeViolationException(String message) {
        super(message);
    }

    public LocalDateTimeViolationException(String message, Exception source) {
        super(message, source);
    }

    public LocalDateTimeViolationException(Exception source) {
        super(source);
    }

}
