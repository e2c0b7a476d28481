/*
 * Keeps logcat dumps as files 0 to 2 in app storage, 0 being newest. init shifts slots up, so call
 * it before saveCurrentSession overwrites slot 0; getSessionLogs reads a slot back as lines.
 */
package io.velbetia.gamechanger.developer_tools

import android.content.Context
import android.util.Log
import java.io.File
import java.util.Date

object SessionLogger {
    private const val LOG_FILE_PREFIX = "session_log_"
    private const val MAX_SESSIONS = 3

    fun init(context: Context) {
        rotateLogs(context)
    }

    fun saveCurrentSession(context: Context) {
        try {
            // The -d flag dumps the buffer and exits, so readText returns rather than blocking.
            val process = Runtime.getRuntime().exec("logcat -d -v time")
            val logs = process.inputStream.bufferedReader().use { it.readText() }
            
            val currentFile = File(context.filesDir, "${LOG_FILE_PREFIX}0.txt")
            // writeText truncates the old content before the logs are appended.
            currentFile.writeText("--- Session Saved: ${Date()} ---\n")
            currentFile.appendText(logs)
        } catch (e: Exception) {
            // Process or file errors are only logged, never thrown.
            Log.e("SessionLogger", "Failed to save session logs", e)
        }
    }

    private fun rotateLogs(context: Context) {
        // Runs downwards: with MAX_SESSIONS 3, file 1 moves to 2 before file 0 moves to 1.
        for (i in MAX_SESSIONS - 2 downTo 0) {
            val oldFile = File(context.filesDir, "$LOG_FILE_PREFIX$i.txt")
            if (oldFile.exists()) {
                val newFile = File(context.filesDir, "$LOG_FILE_PREFIX${i + 1}.txt")
                oldFile.renameTo(newFile)
            }
        }
    }

    fun getSessionLogs(context: Context, sessionIndex: Int): List<String> {
        // A missing file or unused index gives an empty list.
        val logFile = File(context.filesDir, "$LOG_FILE_PREFIX$sessionIndex.txt")
        return if (logFile.exists()) {
            logFile.readLines()
        } else {
            emptyList()
        }
    }
}
