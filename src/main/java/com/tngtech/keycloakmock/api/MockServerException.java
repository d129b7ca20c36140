/*
 * Unchecked exception pairing a message with its cause, constructible only inside this package.
 */
package com.tngtech.keycloakmock.api;

import javax.annotation.Nonnull;

public class MockServerException extends RuntimeException {
    MockServerException(@Nonnull String message, @Nonnull Throwable cause) {
        super(message, cause);
    }
}
