/*
 * Holds one log line's timestamp, level, tag and message, all kept as strings.
 */
package io.velbetia.gamechanger.developer_tools

data class LogEntry(
    val timestamp: String,
    val level: String,
    val tag: String,
    val message: String
)
