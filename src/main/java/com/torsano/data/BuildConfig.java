package com.torsano.data;

/**
 * Build flags of the SDK (release build).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
