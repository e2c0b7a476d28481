/*
 * Looks up a subtitle file by name in a fixed subfolder of the app cache directory. It returns the
 * file's absolute path only when the file exists and is not empty.
 */
package com.torsano.cliprefactoring.data.datasource.subtitle

import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class SubtitleCacheLookup(
    private val scope: CoroutineScope,
    private val storage: SubtitleCacheStorage,
    private val fileName: String
) {
    fun find(): String? {
        // Any exception thrown by the file checks makes the lookup return null.
        return runCatching {
            val cacheDir = File(storage.context.cacheDir, "storyteller_subtitle_cache")
            if (!cacheDir.exists()) cacheDir.mkdirs() // ensure exists
            val dataFile = File(cacheDir, fileName)
            val fileExists = dataFile.exists()
            val fileIsNotEmpty = dataFile.length() > 0
            if (fileExists && fileIsNotEmpty) {
                return dataFile.absolutePath
            }
            return null
        }.getOrNull()
    }
}
