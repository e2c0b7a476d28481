/*
 * Declares a top-level constant that is emitted into a JVM class named TableDataKt.
 */
@file:JvmName("TableDataKt")

package io.velbetia.gamechanger.models.tables

const val serialVersionUID = -8860426494192667260L
