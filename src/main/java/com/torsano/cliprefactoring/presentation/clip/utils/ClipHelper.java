/*
 * Interface without members that serves only as a common type for PrimaryClipHelper and
 * SecondaryClipHelper.
 */
package com.torsano.cliprefactoring.presentation.clip.utils;

public interface ClipHelper {
}
