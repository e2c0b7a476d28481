/*
 * Receives a Coil Disposable and removes it from the set tracked for preFetcher, locking on the
 * shared disposablesByTag map. A pre-fetcher with no entry is skipped.
 */
package com.torsano.data.preloading

import coil.request.Disposable

internal class DisposableRemover(val watcher: ImagePreloader, val preFetcher: PreFetchable): (Disposable) -> Unit {
    override fun invoke(req: Disposable) {
        synchronized(watcher.coilRequestWatcher.disposablesByTag) {
            watcher.coilRequestWatcher.disposablesByTag[preFetcher]?.remove(req)
        }
    }

}
