/*
 * Maps a response mode string to the character that starts the fragment or query part of a URL.
 */
package com.tngtech.keycloakmock.impl.session;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public enum ResponseMode {
    FRAGMENT("#"), QUERY("?");

    @Nonnull
    private final String sign;

    ResponseMode(@Nonnull String sign) {
        this.sign = sign;
    }

    @Nonnull
    public String getSign() {
        return sign;
    }

    @Nullable
    static ResponseMode fromValue(@Nullable String value) {
        // Null or empty input gives null; other input is upper-cased, so "query" yields QUERY,
        // while an unknown value makes valueOf throw IllegalArgumentException.
        return (value == null || value.isEmpty()) ? null : valueOf(value.toUpperCase(Locale.ROOT));
    }
}
