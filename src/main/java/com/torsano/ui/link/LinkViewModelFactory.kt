/*
 * Builds a LinkViewModel for a ViewModelProvider. It takes the browser helper from the container's
 * dependencies and pairs it with the URL given at construction.
 */
package com.torsano.ui.link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.ui.common.BrowserIntentHelper

internal class LinkViewModelFactory (

        private val container: ItemsDisposable,
        private val linkUrl: String

) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Neither cast is checked at compile time. The container must also be an
        // AdSessionIdProvider and the provider must yield a BrowserIntentHelper, or a
        // ClassCastException is thrown.
        val webLinkManager = (container as AdSessionIdProvider).dependencies.webLinkManagerProvider.get() as BrowserIntentHelper

        // Whatever modelClass asks for, a LinkViewModel is returned, cast to T.
        return LinkViewModel(
                linkUrl = linkUrl,
                webLinkManager
        ) as T
    }
}
