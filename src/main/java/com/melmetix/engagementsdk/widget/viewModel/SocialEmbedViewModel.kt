/*
 * Drives a social-embed widget by parsing the widget payload into a Resource at construction,
 * publishing it on dataFlow and marking the widget READY. Dismissal can be called directly or
 * fired by the one-shot timeout. Either way it reports a dismiss event to analytics, invokes the
 * dismiss callback and then clears all state, so dataFlow becomes null and the callback is
 * dropped. Interactivity and impression calls go to BaseViewModel helpers, using the widget id,
 * type and program id captured in init.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.common.DataStoreDelegate
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.AnalyticsService
import com.melmetix.engagementsdk.AnalyticsWidgetInteractionInfo
import com.melmetix.engagementsdk.DismissAction
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.WidgetInfos
import com.melmetix.engagementsdk.core.data.models.RewardItem
import com.melmetix.engagementsdk.widget.WidgetType
import com.melmetix.engagementsdk.widget.domain.UserProfileDelegate
import com.melmetix.engagementsdk.widget.model.Resource
import com.melmetix.engagementsdk.widget.model.WidgetImpressions
import com.melmetix.engagementsdk.widget.utils.toAnalyticsString
import com.melmetix.engagementsdk.widget.widgetModel.SocialEmbedWidgetModel
import com.melmetix.network.NetworkApiClient
import com.melmetix.serialization.gson
import com.melmetix.utils.LogLevel
import com.melmetix.utils.Once
import com.melmetix.utils.log
import com.melmetix.widget.parseDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class SocialEmbedViewModel(
    val widgetInfos: WidgetInfos,
    configurationOnce: Once<SdkConfiguration>,
    currentProfileOnce: Once<MelmeTixProfile>,
    analyticsService: AnalyticsService,
    networkApiClient: NetworkApiClient,
    private var onDismiss: (() -> Unit)?,
    rewardItemMapCache: Map<String, RewardItem>,
    userProfileRewardDelegate: UserProfileDelegate?,
    dataStoreDelegate: DataStoreDelegate,
    viewModelDispatcher: CoroutineDispatcher,
    uiDispatcher: CoroutineDispatcher
) :
    BaseViewModel(
        configurationOnce,
        currentProfileOnce,
        analyticsService,
        networkApiClient,
        rewardItemMapCache,
        userProfileRewardDelegate,
        dataStoreDelegate,
        viewModelDispatcher,
        uiDispatcher
    ), SocialEmbedWidgetModel {

    /**
     * Lets startDismissTimout run only one timer coroutine at a time. It is reset when that timer
     * fires or when onClear runs.
     */
    private var timeoutStarted = false
    val dataFlow = MutableStateFlow<Resource?>(null)


    private var currentWidgetId: String = ""
    private var programId: String = ""

    /**
     * Parses the payload again on every read, so each access returns a new Resource and still
     * works after onClear has set dataFlow to null.
     */
    override val widgetData: Resource
        get() = gson.fromJson(widgetInfos.payload, Resource::class.java)

    private val interactionData =
        AnalyticsWidgetInteractionInfo()

    private var currentWidgetType: WidgetType? = null

    init {
        val socialEmbedResource = gson.fromJson(widgetInfos.payload.toString(), Resource::class.java)
        dataFlow.value = socialEmbedResource
        widgetStateFlow.value = WidgetStates.READY
        interactionData.widgetDisplayed()
        currentWidgetType = WidgetType.fromString(widgetInfos.type)
        currentWidgetId = widgetInfos.widgetId
        // Uses an empty string when the payload has no program id, so markAsInteractive always
        // passes a non-null value.
        programId = dataFlow.value?.programId ?: ""
    }

    fun dismissWidget(action: DismissAction) {
        // Sends dismiss analytics only while both the data and the widget type are set. Since
        // onClear nulls both, a second dismiss only writes a debug log.
        dataFlow.value?.let { data ->
            currentWidgetType?.let {
                analyticsService.trackWidgetDismiss(
                    it.toAnalyticsString(),
                    widgetInfos.widgetId,
                    data.programId ?: "",
                    interactionData,
                    false,
                    action
                )
            }
        } ?: log(SocialEmbedViewModel::class.java, LogLevel.Debug) { "social embed data is null" }
        log(SocialEmbedViewModel::class.java, LogLevel.Debug) { "dismiss Social embed Widget, reason:${action.name}" }
        // The callback runs before onClear sets it to null, so a repeated dismiss or a later
        // finish() does not invoke it again.
        onDismiss?.invoke()
        onClear()
    }

    fun startDismissTimout(timeout: String, onDismiss: () -> Unit) {
        // An empty timeout string starts no timer, and a call made while a timer is pending is
        // ignored.
        if (!timeoutStarted && timeout.isNotEmpty()) {
            timeoutStarted = true
            uiScope.launch {
                delay(parseDuration(timeout))
                dismissWidget(DismissAction.TIMEOUT)
                // This parameter hides the field of the same name and runs after dismissWidget has
                // already invoked and dropped the field callback.
                onDismiss()
                timeoutStarted = false
            }
        }
    }

    override fun onClear() {
        // Runs the base cleanup first, then resets this model's state so the next dismiss or
        // timeout starts fresh.
        super.onClear()
        dataFlow.value = null
        timeoutStarted = false
        currentWidgetType = null
        interactionData.reset()
        onDismiss = null
    }

    override fun finish() {
        // Invokes the callback only, with no analytics and no state reset.
        onDismiss?.invoke()
    }

    override fun markAsInteractive() {
        trackWidgetBecameInteractive(currentWidgetType, currentWidgetId, programId)
    }

    override fun registerImpression(
        url: String,
        melmeTixCallback: (WidgetImpressions, String) -> Unit
    ) {
        registerImpressionApi(url, melmeTixCallback)
    }
}
