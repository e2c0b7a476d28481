package com.mux.stats.sdk.core.util;

/**
 * Stand-in for the Mux Data id helper (not served by the registry).
 */
public final class UUID {
    private UUID() {
    }

    public static String generateUUID() {
        return java.util.UUID.randomUUID().toString();
    }
}
