/*
 * Groups app version data by platform; it holds only an Android entry.
 */
package io.velbetia.gamechanger.models

data class AppVersions(
    val android: AndroidVersion,
)
