/*
 * Stand-in for the TrueTime clock library (not served by the registry): only what the app calls. The
 * library keeps a clock synced with NTP servers; here the clock is this machine's own, so sync() has
 * nothing to fetch and now() is the system time.
 */
package com.instacart.truetime.time

import java.util.Date

class TrueTimeImpl {

    fun sync() {
    }

    fun now(): Date = Date()
}
