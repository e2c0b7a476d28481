/*
 * A view model for a badge-collection widget that hands every shared service to the
 * WidgetViewModel base class and changes only dismissal and voting. On dismissal it first
 * publishes BADGE_COLLECTED on the shared animation flow and then runs the base dismissal. Voting
 * is a no-op, so any vote sent from the view is dropped.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.common.DataStoreDelegate
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.AnalyticsService
import com.melmetix.engagementsdk.DismissAction
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.ViewAnimationEvents
import com.melmetix.engagementsdk.core.data.models.RewardItem
import com.melmetix.engagementsdk.widget.data.models.Badge
import com.melmetix.engagementsdk.widget.domain.UserProfileDelegate
import com.melmetix.engagementsdk.widget.model.Resource
import com.melmetix.network.NetworkApiClient
import com.melmetix.utils.Once
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

class CollectBadgeWidgetViewModel(
    val badge: Badge,
    configurationOnce: Once<SdkConfiguration>,
    currentProfileOnce: Once<MelmeTixProfile>,
    onDismiss: (() -> Unit)?,
    analyticsService: AnalyticsService,
    private val animationEventsFlow: MutableStateFlow<ViewAnimationEvents>,
    networkApiClient: NetworkApiClient,
    rewardItemMapCache: Map<String, RewardItem>,
    userProfileRewardDelegate: UserProfileDelegate?,
    dataStoreDelegate: DataStoreDelegate,
    viewModelDispatcher: CoroutineDispatcher,
    uiDispatcher: CoroutineDispatcher

) : WidgetViewModel<Resource>(
    configurationOnce, currentProfileOnce, onDismiss,
    analyticsService, networkApiClient, rewardItemMapCache, userProfileRewardDelegate, dataStoreDelegate,
    viewModelDispatcher, uiDispatcher
) {

    override fun dismissWidget(action: DismissAction) {
        // Setting the event before delegating means observers of the flow see the badge-collected
        // animation before any base dismissal work runs.
        animationEventsFlow.value = ViewAnimationEvents.BADGE_COLLECTED
        super.dismissWidget(action)
    }

    override fun vote(value: String) {
        // Collecting a badge involves no vote
    }
}
