/*
 * Unchecked exception carrying only a message, so throwing methods need not declare it.
 */
package com.tngtech.keycloakmock.impl.session;

public class InvalidSessionStateException extends RuntimeException {
    public InvalidSessionStateException(String message) {
        super(message);
    }
}
