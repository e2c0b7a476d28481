package io.velbetia.gamechanger.utils

/**
 * This tag is file-private, so no other file can reference it.
 */
private const val TAG = "DateUtil"
