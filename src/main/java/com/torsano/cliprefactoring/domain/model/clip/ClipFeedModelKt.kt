/*
 * Null-safe emptiness checks: a null feed always counts as empty, never as non-empty.
 */
@file:JvmName("ClipFeedModelKt")

package com.torsano.cliprefactoring.domain.model.clip

fun ClipFeedModel?.isEmpty(): Boolean = this == null || clips.isEmpty()

fun ClipFeedModel?.isNotEmpty(): Boolean = this != null && clips.isNotEmpty()
