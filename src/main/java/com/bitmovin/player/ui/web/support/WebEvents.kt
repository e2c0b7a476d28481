/*
 * Gathers helpers for passing player events to a web UI: fixed lists of event classes, mapping an
 * event to a JavaScript handler name, escaping text for a JavaScript string literal, encoding URL
 * components, checking URLs and a lazily created logger. Each public method only delegates to a
 * private one.
 */
package com.bitmovin.player.ui.web.support

import android.net.Uri
import android.webkit.URLUtil
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.reflect.KClass

object WebEvents {

    /**
     * The logger is created on the first getLogger call and is named "WebEvents".
     */
    private val loggerLazy = lazy { LoggerFactory.getLogger(WebEvents::class.java.simpleName) }

    /**
     * Fullscreen and picture-in-picture availability events, kept apart from allEventClasses,
     * which contains none of them.
     */
    private val fullscreenEventClasses: List<KClass<out PlayerEvent>> = listOf(
        PlayerEvent.FullscreenEnabled::class,
        PlayerEvent.FullscreenDisabled::class,
        PlayerEvent.PictureInPictureAvailabilityChanged::class,
        PlayerEvent.FullscreenEnter::class,
        PlayerEvent.FullscreenExit::class,
    )

    /**
     * Mixes player and source events. The two Error types, Load and Loaded get fixed handler names
     * in buildEventHandlerName, and every other entry maps to "on" plus its simple class name.
     */
    private val allEventClasses: List<KClass<out Event>> = listOf(
        PlayerEvent.Play::class,
        PlayerEvent.Paused::class,
        PlayerEvent.StallStarted::class,
        PlayerEvent.StallEnded::class,
        PlayerEvent.PlaybackFinished::class,
        PlayerEvent.Seek::class,
        PlayerEvent.Seeked::class,
        PlayerEvent.TimeChanged::class,
        PlayerEvent.CastStart::class,
        PlayerEvent.CastTimeUpdated::class,
        PlayerEvent.CastAvailable::class,
        PlayerEvent.CastPaused::class,
        PlayerEvent.CastPlaying::class,
        PlayerEvent.CastPlaybackFinished::class,
        PlayerEvent.Error::class,
        SourceEvent.Error::class,
        PlayerEvent.CueEnter::class,
        PlayerEvent.CueExit::class,
        SourceEvent.Load::class,
        SourceEvent.Loaded::class,
        SourceEvent.Unloaded::class,
        PlayerEvent.TimeShifted::class,
        PlayerEvent.TimeShift::class,
        PlayerEvent.DvrWindowExceeded::class,
        PlayerEvent.Muted::class,
        PlayerEvent.Unmuted::class,
        SourceEvent.SubtitleAdded::class,
        SourceEvent.SubtitleTrackAdded::class,
        SourceEvent.SubtitleTrackChanged::class,
        SourceEvent.SubtitleChanged::class,
        SourceEvent.SubtitleRemoved::class,
        SourceEvent.SubtitleTrackRemoved::class,
        PlayerEvent.AdStarted::class,
        SourceEvent.AudioAdded::class,
        SourceEvent.AudioTrackAdded::class,
        PlayerEvent.AdBreakStarted::class,
        PlayerEvent.AdBreakFinished::class,
        PlayerEvent.AdSkipped::class,
        PlayerEvent.AdError::class,
        PlayerEvent.AdFinished::class,
        PlayerEvent.AdClicked::class,
        PlayerEvent.AdScheduled::class,
        SourceEvent.VideoDownloadQualityChanged::class,
        PlayerEvent.VideoPlaybackQualityChanged::class,
        SourceEvent.VideoQualityChanged::class,
        SourceEvent.VideoQualityAdded::class,
        SourceEvent.VideoQualityRemoved::class,
        SourceEvent.AudioQualityChanged::class,
        SourceEvent.AudioDownloadQualityChanged::class,
        PlayerEvent.AudioPlaybackQualityChanged::class,
        SourceEvent.AudioTrackChanged::class,
        SourceEvent.AudioChanged::class,
        SourceEvent.AudioRemoved::class,
        SourceEvent.AudioTrackRemoved::class,
        PlayerEvent.VrStereoChanged::class,
        PlayerEvent.VrViewingDirectionChanged::class,
        PlayerEvent.VrViewingDirectionChange::class,
        PlayerEvent.Ready::class,
        PlayerEvent.Playing::class,
        PlayerEvent.PlaylistTransition::class,
    )

    fun getFullscreenEventClasses(): List<KClass<out PlayerEvent>> {
        return fullscreenEventClasses
    }

    fun getAllEventClasses(): List<KClass<out Event>> {
        return allEventClasses
    }

    fun toHandlerName(event: Event): String {
        return buildEventHandlerName(event)
    }

    fun quoteJsString(value: String): String {
        return quoteString(value)
    }

    fun encodeComponent(value: String): String {
        return encodeUrlComponent(value)
    }

    fun isValidUrl(value: String): Boolean {
        return checkValidUrl(value)
    }

    fun getLogger(): Logger {
        return getLoggerInstance()
    }

    private fun getLoggerInstance(): Logger {
        return loggerLazy.value
    }

    // Wraps the value in a single-quoted JavaScript string literal
    private fun quoteString(value: String): String {
        // Backslashes are escaped first so the backslashes added by later replacements aren't
        // doubled. U+2028 and U+2029 are escaped because older JavaScript treats them as line
        // breaks inside string literals. Example: it's becomes 'it\'s'.
        return "'" + value.replace("\\", "\\\\").replace("'", "\\'")
            .replace("\n", "\\n").replace("\r", "\\r")
            .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029") + "'"
    }

    // Dots are percent-encoded as well, since Uri.encode leaves them untouched
    private fun encodeUrlComponent(value: String): String {
        // Example: "a b.c" becomes "a%20b%2Ec".
        return Uri.encode(value).replace(".", "%2E")
    }

    private fun checkValidUrl(value: String): Boolean {
        // Follows URLUtil's own rules, which check for known scheme prefixes rather than fully
        // parsing the URL.
        return URLUtil.isValidUrl(value)
    }

    private fun buildEventHandlerName(event: Event): String {
        // Matching is on the exact runtime class, so a subclass falls through to else.
        // PlayerEvent.Error and SourceEvent.Error would both yield "onError" otherwise. Example:
        // PlayerEvent.Paused gives "onPaused", while SourceEvent.Error gives "onSourceError".
        return when (event::class) {
            PlayerEvent.Error::class -> "onPlayerError"
            SourceEvent.Error::class -> "onSourceError"
            SourceEvent.Load::class -> "onSourceLoad"
            SourceEvent.Loaded::class -> "onSourceLoaded"
            else -> "on${event::class.simpleName!!}"
        }
    }
}
