/*
 * Registers a viewing session with the concurrency socket and keeps it alive with a JSON ping
 * {"type":"ping","sessionId":...}. The pings are posted on a main-looper handler that reschedules
 * itself. openSocket first calls stopPing, so a second call closes the previous socket and its
 * ping loop before opening a new one. A ping loop starts only from onOpen, only for the socket
 * still held, and ends on stopPing or on a socket failure.
 */
package io.velbetia.gamechanger.videos2.streamline

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.JsonObject
import io.velbetia.gamechanger.apis.GcApiUrls
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Keeps a live stream's viewing session registered with the concurrency socket
 * (STREAMLINE_SOCKET): the socket is opened for one session id and a ping naming that session is
 * sent at a fixed interval until stopPing.
 */
class StreamlineConcurrencyChecker(private val sessionId: String?) {

    companion object {
        private const val TAG = "StreamlineConcurrency"
        private const val PING_INTERVAL_MS = 30_000L
        /**
         * One client is shared by every checker and built on first use.
         */
        private val client: OkHttpClient by lazy { OkHttpClient() }
    }

    private val handler = Handler(Looper.getMainLooper())
    private var webSocket: WebSocket? = null

    /**
     * Each run sends a ping and then reposts itself, so the first ping goes out as soon as the
     * socket opens and then one every 30 s until the callbacks are removed.
     */
    private val pingRunnable = object : Runnable {
        override fun run() {
            sendPing()
            handler.postDelayed(this, PING_INTERVAL_MS)
        }
    }

    /**
     * Without a session id (no user or video) nothing is opened.
     */
    fun openSocket() {
        if (sessionId == null) {
            Log.w(TAG, "openSocket: no session id")
            return
        }
        stopPing()
        val request = Request.Builder().url(GcApiUrls.STREAMLINE_SOCKET).build()
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                Log.d(TAG, "onOpen")
                // onOpen is called off the main thread. Moving to the handler and checking
                // identity keeps a socket already replaced by openSocket or cleared by stopPing
                // from starting a ping loop.
                handler.post {
                    if (this@StreamlineConcurrencyChecker.webSocket === webSocket) {
                        handler.post(pingRunnable)
                    }
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                Log.d(TAG, "onMessage: $text")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.w(TAG, "onFailure", t)
                handler.removeCallbacks(pingRunnable)
            }
        })
    }

    private fun sendPing() {
        val message = JsonObject().apply {
            addProperty("type", "ping")
            addProperty("sessionId", sessionId)
        }
        webSocket?.send(message.toString())
    }

    fun stopPing() {
        handler.removeCallbacks(pingRunnable)
        // 1000 is the normal-closure code of the WebSocket protocol.
        webSocket?.close(1000, null)
        webSocket = null
    }
}
