/*
 * Stand-in for the CRM messaging SDK (not served by the registry): the log levels per output. Only the
 * console (logcat) is written to here; nothing goes to a file or over the network.
 */
package com.comapi.internal.log;

public class LogConfig {
    private LogLevel fileLevel = LogLevel.OFF;
    private LogLevel consoleLevel = LogLevel.OFF;
    private LogLevel networkLevel = LogLevel.OFF;

    public LogConfig setFileLevel(LogLevel level) {
        fileLevel = level;
        return this;
    }

    public LogConfig setConsoleLevel(LogLevel level) {
        consoleLevel = level;
        return this;
    }

    public LogConfig setNetworkLevel(LogLevel level) {
        networkLevel = level;
        return this;
    }

    public boolean logsToConsole() {
        return consoleLevel != LogLevel.OFF;
    }
}
