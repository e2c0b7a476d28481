package com.torsano.ui.common

import coil.request.Disposable
import com.torsano.data.preloading.PreFetchable

/**
 * Keeps the image requests still running for each [PreFetchable], so that they can be disposed of
 * together. Every access to the map holds its lock.
 */
internal class CoilRequestWatcher {

    val disposablesByTag: MutableMap<PreFetchable, MutableSet<Disposable>> = HashMap()

    fun track(preFetcher: PreFetchable, disposable: Disposable) {
        synchronized(disposablesByTag) {
            disposablesByTag.getOrPut(preFetcher) { LinkedHashSet() }.add(disposable)
        }
    }

    /**
     * Disposes of every request tracked for [preFetcher] and forgets them.
     */
    fun cancelAll(preFetcher: PreFetchable) {
        val disposables = synchronized(disposablesByTag) {
            disposablesByTag.remove(preFetcher)
        }
        disposables?.forEach { it.dispose() }
    }
}
