/*
 * Declares no members, so implementing it only adds a shared type.
 */
package com.torsano.cliprefactoring.presentation.clip.single;

public interface ClipEventMarker {}
