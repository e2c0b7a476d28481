/*
 * Downloads a subtitle into a storyteller_subtitle_cache folder under the repository's cacheDir
 * and returns the local absolute path, or null. An existing non-empty file with the derived name
 * is returned without a network call. Any exception is logged with the URL and yields null.
 */
package com.torsano.data.clips

import java.io.File
import java.io.FileOutputStream
import java.net.URI

internal class SubtitleDownloadAction(
    private val service: ClipRepositoryImpl,
    private val subtitleUrl: String
) {
    suspend fun download(): String? {
        return try {
            val cacheDirectory = File("${service.cacheDir}/storyteller_subtitle_cache")
            if (subtitleUrl.isEmpty()) {
                return null
            }

            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdir()
            }

            val urlWithoutQueryArgs = URI(subtitleUrl).path
                .replace("/", "_")

            val localFileUrl = File(cacheDirectory.absolutePath + "/" + "${urlWithoutQueryArgs}")

            if (localFileUrl.exists() && localFileUrl.length() != 0L) {
                return localFileUrl.absolutePath
            }

            val responseBody = service.clipsRemoteDataSource.downloadSubtitle(subtitleUrl) ?: return null
            val inputStream = responseBody.byteStream()
            responseBody.use {
                val fileOutputStream = FileOutputStream(localFileUrl)

                try {
                    fileOutputStream.use { output ->
                        inputStream.copyTo(output)
                    }
                } catch (e: Exception) {
                    // A partly written file is removed before rethrowing, so a later call does not
                    // find a truncated non-empty file and return it as cached.
                    localFileUrl.delete()
                    throw e
                }
            }

            localFileUrl.absolutePath
        } catch (e: Exception) {
            service.loggingService.error("Error downloading subtitle from $subtitleUrl", e, "Storyteller")
            null
        }
    }
}
