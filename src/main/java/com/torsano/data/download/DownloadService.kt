package com.torsano.data.download

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads a page's media into the cache folder shared through the SDK's FileProvider
 * (res/xml/storyteller_file_paths.xml), so another app can be given a content uri to it.
 */
internal class DownloadService(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
) {
    /**
     * Downloads [url] as the file of [id] (replacing an earlier download) and returns its content
     * uri and mime type. A failed request throws an [IOException].
     */
    suspend fun download(id: String, url: String): Pair<Uri, String> = withContext(Dispatchers.IO) {
        okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) throw IOException("Download failed: HTTP ${response.code}")
            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            val mimeType = body.contentType()?.let { "${it.type}/${it.subtype}" }
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                ?: "application/octet-stream"
            val dir = File(context.cacheDir, SHARED_DIR).apply { mkdirs() }
            val file = File(dir, if (extension.isNullOrEmpty()) id else "$id.$extension")
            file.outputStream().use { body.byteStream().copyTo(it) }
            FileProvider.getUriForFile(context, context.packageName + AUTHORITY_SUFFIX, file) to mimeType
        }
    }

    companion object {
        const val SHARED_DIR = "storyteller_shared"
        const val AUTHORITY_SUFFIX = ".storyteller.fileprovider"
    }
}
