/*
 * Defines a file-private argument key string.
 */
package io.velbetia.gamechanger.versions.gamechanger.latest

private const val ARG_PARAM1 = "POSITION"
