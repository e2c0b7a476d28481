/*
 * Keeps the link screen's state for one URL and offers a static helper that shares text through a
 * chooser. When created, it sets a starting state holding the URL and 0, and it does this on the
 * main dispatcher.
 */
package com.torsano.ui.link

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torsano.device.sharing.ShareChooser
import com.torsano.ui.common.BaseViewModel
import com.torsano.ui.common.BrowserIntentHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LinkViewModel (
    val linkUrl: String,
    val webLinkManager: BrowserIntentHelper
) : BaseViewModel() {

    val state = MutableLiveData<LinkState>()
    val events = MutableLiveData<LinkAction>()

    // INITIALISATION

    init {

        // The state is set inside a Main-dispatcher coroutine because LiveData.value may only be
        // assigned on the main thread.
        viewModelScope.launch (Dispatchers.Main) {
            state.value = LinkState(linkUrl, 0)
        }

    }

    companion object {
        fun shareText(activityContext: LinkActivity, textToShare: String?) {
            val intent = Intent().apply {
                // A null text becomes an empty string, so the send intent always carries
                // EXTRA_TEXT.
                putExtra(Intent.EXTRA_TEXT, textToShare ?: "")
                type = "text/plain"
                action = Intent.ACTION_SEND
            }

            ShareChooser(
                activityContext,
                intent,
                null
            ).startShare()
        }
    }
}
