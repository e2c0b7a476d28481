/* Stand-in for the CRM messaging SDK (not served by the registry): how much a log output gets. */
package com.comapi.internal.log;

public enum LogLevel {
    OFF, DEBUG
}
