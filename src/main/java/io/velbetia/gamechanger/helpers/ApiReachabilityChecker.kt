/*
 * Reports whether the network can reach a fixed HTTPS address by sending a HEAD request on the IO
 * dispatcher. Any 2xx or 3xx status counts as reachable, and any I/O failure, including a timeout,
 * counts as unreachable.
 */
package io.velbetia.gamechanger.helpers

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ApiReachabilityChecker {

    private const val TIMEOUT_MS     = 8_000   // 8 s connect and read timeout

    suspend fun isApiReachable(): Boolean = withContext(Dispatchers.IO) {
        val httpsUrl = URL("https://google.com/")
        var connection: HttpURLConnection? = null
        try {
            connection = httpsUrl.openConnection() as HttpURLConnection
            connection.apply {
                requestMethod  = "HEAD"          // tiny — no body transfer
                connectTimeout = TIMEOUT_MS
                readTimeout    = TIMEOUT_MS
                connect()
            }
            val code = connection.responseCode
            code in 200..399
        } catch (e: IOException) {
            false
        } finally {
            // Runs on success and on failure alike, so the connection is released even when
            // connect or responseCode threw.
            connection?.disconnect()
        }
    }
}
