package com.torsano.ui.util

import androidx.compose.runtime.compositionLocalOf

/**
 * The key-navigation dispatcher of the screen, or null where there is none (touch-only use).
 */
internal val ActionDispatcherLocal = compositionLocalOf<ActionDispatcher?> { null }
