/*
 * Base view model for the videos2 screens, holding one LiveData per kind of data (config, feed,
 * schedule, session, entitlements, search, playlists and so on). Every loader method here has an
 * empty body, so each holder stays at its initial empty value unless a subclass overrides the
 * loaders to fill it. Screens observe the holders, and clearSession is the only method that writes
 * to them here.
 */
package io.velbetia.gamechanger.videos2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.velbetia.gamechanger.videos2.models.Videos2Category
import io.velbetia.gamechanger.videos2.models.Videos2Config
import io.velbetia.gamechanger.videos2.models.Videos2Content
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.videos2.models.Videos2Membership
import io.velbetia.gamechanger.videos2.models.Videos2SearchResponse
import io.velbetia.gamechanger.videos2.models.Videos2VideoResponse
import io.velbetia.gamechanger.videos2.streamline.models.PlaylistResponse
import io.velbetia.gamechanger.videos2.streamline.models.PlaylistVideosResponse

import org.json.JSONObject

open class Videos2ViewModel : ViewModel() {
    open val config = MutableLiveData<Videos2Config?>()
    open val categories = MutableLiveData<List<Videos2Category>?>()
    open val contentFeed = MutableLiveData<Videos2Content?>()
    open val scheduleEvents = MutableLiveData<List<Videos2Data>?>()
    open val session = MutableLiveData<Videos2VideoResponse?>()

    /**
     * Holds the error body of a failed session check, kept apart from session so observers can
     * tell a failure from a success; clearSession resets both.
     */
    open val sessionError = MutableLiveData<JSONObject?>()
    open val userEntitlements = MutableLiveData<Any?>()
    open val memberships = MutableLiveData<Map<String, Videos2Membership>?>()
    open val searchResults = MutableLiveData<Videos2SearchResponse>()
    open val singleVideo = MutableLiveData<Videos2VideoResponse?>()
    open val playlistList = MutableLiveData<PlaylistResponse?>()
    open val playlistData = MutableLiveData<PlaylistVideosResponse?>()

    open fun getPlaylists() {
    }

    open fun initialise() {
    }

    /**
     * Uses value rather than postValue, so it must be called on the main thread; observers of both
     * holders are notified with null.
     */
    fun clearSession() {
        session.value = null
        sessionError.value = null
    }

    open fun loadContentFeed() {
    }

    open fun loadSchedule() {
    }

    /**
     * pageIndex and pageSize are passed on unchecked; nothing here limits their range or rejects a
     * null search term.
     */
    open fun videoSearch(
        tag: String?,
        searchTerm: String?,
        searchFields: Array<String>?,
        filters: Map<String, Videos2Filter?>?,
        pageIndex: Int,
        pageSize: Int
    ) {}

    open fun getVideoById(videoId: String) {
    }

    open fun loadUserEntitlements() {
    }

    open fun logout() {
    }

    open fun getPlaylistVideos(playlistId: String) {
    }

    open fun doSessionCheck(videoData: Videos2Data) {
    }
}
