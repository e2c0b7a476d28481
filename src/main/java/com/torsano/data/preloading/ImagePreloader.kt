/*
 * Warms Coil's caches with the images a story page will show, picking URIs by page type. Video
 * pages use the play card, image pages use the page URI, and poll and quiz pages use each of their
 * images. Every request is enqueued on the shared ImageLoader, and its Disposable is tracked under
 * the pre-fetcher in CoilRequestWatcher. A DisposableRemover reached through the request's
 * listener removes that Disposable from the watcher again.
 */
package com.torsano.data.preloading

import android.content.Context
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.Disposable
import coil.request.ImageRequest
import com.torsano.data.stories.StoryStatusRepository
import com.torsano.domain.entities.pages.Page
import com.torsano.remote.dtos.PageType
import com.torsano.ui.common.CoilRequestWatcher
import com.torsano.ui.common.DisposableListener

internal class ImagePreloader(val applicationContext: Context, val statusRepo: StoryStatusRepository, val coilRequestWatcher: CoilRequestWatcher, val imageLoader: ImageLoader): ImagePreloadService {
    /**
     * Page types other than these four preload nothing.
     */
    fun preloadPage(page: Page, preFetcher: PreFetchable) {
        if(page.type == PageType.VIDEO) {
            preloadUri(page.playCardUri, preFetcher)
        }

        if(page.type == PageType.IMAGE) {
            preloadUri(page.uri, preFetcher)
        }

        if(page.type == PageType.POLL) {
            for(u in page.pollImages) {
                preloadUri(u, preFetcher)
            }
        }


        if(page.type == PageType.QUIZ) {
            for(u in page.engagementData.quiz.imageUris) {
                preloadUri(u, preFetcher)
            }
        }
    }

    fun preloadUri(uri: String, preFetcher: PreFetchable) {
        val listener = DisposableListener(DisposableRemover(this, preFetcher))
        // Only the memory cache policy is set explicitly; the other policies keep the loader's
        // defaults.
        val req = ImageRequest.Builder(applicationContext).data(uri).memoryCachePolicy(CachePolicy.ENABLED).listener(listener).build()

        val disposable: Disposable = imageLoader.enqueue(req)
        // The listener can only be given its Disposable after enqueue returns, since enqueue is
        // what creates it.
        listener.disposable = disposable

        coilRequestWatcher.track(preFetcher, disposable)
    }
}
