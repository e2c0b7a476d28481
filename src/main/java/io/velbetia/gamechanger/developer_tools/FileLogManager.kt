package io.velbetia.gamechanger.developer_tools

import android.content.Context
import java.io.File

/** Reads saved session logs from the app's files directory. */
object FileLogManager {

    /**
     * The entries of [fileName] in the app's files directory, in file order; lines that are not
     * logcat lines are skipped. Empty when the file does not exist.
     */
    fun readSessionLogs(context: Context, fileName: String): List<LogEntry> {
        val file = File(context.filesDir, fileName)
        if (!file.exists()) return emptyList()
        return file.readLines().mapNotNull { parseLogcatLine(it) }
    }
}
