/*
 * Stateless ClipHelper implementation, reached through its INSTANCE singleton.
 */
package com.torsano.cliprefactoring.presentation.clip.utils;

public final class PrimaryClipHelper implements ClipHelper {
    public static final PrimaryClipHelper INSTANCE = new PrimaryClipHelper();
}
