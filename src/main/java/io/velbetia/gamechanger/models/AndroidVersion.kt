/*
 * Holds an Android minimum version number, version label and store link.
 */
package io.velbetia.gamechanger.models

data class AndroidVersion(
    val minVersionNumber: Int,
    val version: String,
    val storeLink: String,
)
