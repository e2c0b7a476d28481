/*
 * Filters log calls by level and passes them to a replaceable bridge and an optional string
 * handler. Each reified extension keys the message by the caller's static type and passes a lazy
 * message to the central log function. That function runs the message only when the level reaches
 * minimumLogLevel. Throwables go to the bridge's exception logger, and other non-null, non-Unit
 * values go to its plain logger.
 */
package com.melmetix.utils

inline fun <reified T> T.logVerbose(noinline message : () -> Any?) {
    log(T::class.java, LogLevel.Verbose, message)
}

inline fun <reified T> T.logDebug(noinline message : () -> Any?) {
    log(T::class.java, LogLevel.Debug, message)
}

inline fun <reified T> T.logInfo(noinline message : () -> Any?) {
    log(T::class.java, LogLevel.Info, message)
}

inline fun <reified T> T.logWarn(noinline message : () -> Any?) {
    log(T::class.java, LogLevel.Warn, message)
}

inline fun <reified T> T.logError(noinline message : () -> Any?) {
    log(T::class.java, LogLevel.Error, message)
}

inline fun <reified T> T.logAssert(noinline message : () -> Any?) {
    log(T::class.java, LogLevel.Assert, message)
}

fun registerLogsHandler(logHandler: (log: String) -> Unit) {
    handler = logHandler
}

fun unregisterLogsHandler() {
    handler = null
}

private var handler: ((log: String) -> Unit)? = null

fun registerLoggerBridge(bridge: SDKLoggerBridge) {
    loggerBridge = bridge
}

fun unregisterLoggerBridge() {
    // The bridge is reset to a new default instead of null, so log never needs a null check on it.
    loggerBridge = SDKLoggerBridge()
}

/**
 * Levels below this are dropped before any message lambda runs.
 */
var minimumLogLevel = LogLevel.Warn

private var loggerBridge = SDKLoggerBridge()

fun <T> log(klass: Class<out T>, level: LogLevel, message : () -> Any?) {
    if (level >= minimumLogLevel) {
        val messageString = message()
        // canonicalName is null for anonymous and local classes, so those share the fallback key.
        val key = klass.canonicalName ?: "com.melmetix"
        when (messageString) {
            is Throwable -> loggerBridge.exceptionLogger(level, key, messageString.message ?: "", messageString)
            is Unit, null -> {}
            else -> loggerBridge.logger(level, key, messageString.toString())
        }
        // The lambda runs again here, so a null result reaches the handler as the text "null".
        handler?.invoke(message().toString())
    }

}

/**
 * Same as [logDebug] and its siblings with the level as a parameter: the key is the caller's
 * static type T.
 */
inline fun <reified T> T.log(level: LogLevel = LogLevel.Debug, noinline message: () -> Any?) {
    log(T::class.java, level, message)
}
