package com.torsano.cliprefactoring.data.datasource.subtitle

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope

internal class SubtitleCacheWriter(
    private val scope: CoroutineScope,
    private val storage: SubtitleCacheStorage,
    private val fileName: String,
    private val content: InputStream
) {
    /**
     * An existing non-empty file is kept and content is not read. Returns null on any I/O error.
     */
    fun write(): String? {
        return runCatching {
            val cacheDir = File(storage.context.cacheDir, "storyteller_subtitle_cache")
            if (!cacheDir.exists()) cacheDir.mkdirs() // ensure exists
            val dataFile = File(cacheDir, fileName)
            val fileExists = dataFile.exists()
            val fileIsNotEmpty = dataFile.length() > 0
            if (!fileExists || !fileIsNotEmpty) {
                // use closes only the output file. The caller still owns content. A failed copy
                // deletes the partial file, so it is not found later as a cached subtitle.
                try {
                    FileOutputStream(dataFile).use { content.copyTo(it) }
                } catch (e: Exception) {
                    dataFile.delete()
                    throw e
                }
            }
            return dataFile.absolutePath
        }.getOrNull()
    }
}
