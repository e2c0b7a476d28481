/*
 * Provides a lazily computed value plus a StateFlow that starts at null and receives every result
 * block produces, including refreshes.
 */
package com.melmetix.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs [block] once under a mutex and caches its result; passing `refresh = true` runs it again.
 */
class Once<out T : Any>(private val block: suspend () -> T) {
    private var value: T? = null
    private val mutex = Mutex()
    private val mutableStateFlow = MutableStateFlow<T?>(value = null)

    suspend operator fun invoke(refresh: Boolean = false): T =
        mutex.withLock {
            // Null means not yet computed, so callers queued on the mutex behind the first run
            // reuse its result instead of rerunning block.
            if (value == null || refresh) {
                val result = block()
                value = result
                mutableStateFlow.tryEmit(result)
                result
            } else {
                checkNotNull(value)
            }
        }

    fun flow(): StateFlow<T?> = mutableStateFlow
}
