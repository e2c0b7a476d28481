/*
 * Builds the on-screen view for one engagement widget. The single method first gets a view model
 * from all the passed-in services, repositories and caches, then maps the widget's type string to
 * a view class. It gives that view the theme, font provider, optional theme attributes and the
 * view model, and finally stamps it with the widget's id and info. A type with no matching branch
 * yields null instead of a view, even though the view model was already built. Nothing is kept
 * between calls, so each call builds a fresh model and view.
 */
package com.melmetix.engagementsdk.widget

import android.content.Context

import com.melmetix.common.DataStoreDelegate
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.AnalyticsService
import com.melmetix.engagementsdk.MelmeTixEngagementTheme
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.ViewAnimationEvents
import com.melmetix.engagementsdk.WidgetInfos
import com.melmetix.engagementsdk.core.data.models.RewardItem
import com.melmetix.engagementsdk.widget.data.respository.WidgetInteractionRepository
import com.melmetix.engagementsdk.widget.domain.UserProfileDelegate
import com.melmetix.engagementsdk.widget.repository.ProgramRepository
import com.melmetix.engagementsdk.widget.view.AlertWidgetView
import com.melmetix.engagementsdk.widget.view.CheerMeterView
import com.melmetix.engagementsdk.widget.view.CollectBadgeWidgetView
import com.melmetix.engagementsdk.widget.view.EmojiSliderWidgetView
import com.melmetix.engagementsdk.widget.view.NumberPredictionView
import com.melmetix.engagementsdk.widget.view.PollView
import com.melmetix.engagementsdk.widget.view.PredictionView
import com.melmetix.engagementsdk.widget.view.QuizView
import com.melmetix.engagementsdk.widget.view.SocialEmbedWidgetView
import com.melmetix.engagementsdk.widget.view.TextAskView
import com.melmetix.engagementsdk.widget.view.components.PointsTutorialView
import com.melmetix.engagementsdk.widget.view.components.VideoAlertWidgetView
import com.melmetix.network.NetworkApiClient
import com.melmetix.realtime.RealTimeClientMessage
import com.melmetix.utils.LogLevel
import com.melmetix.utils.Once
import com.melmetix.utils.log

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stateless factory: the one method reads only its arguments, so one instance can serve any number
 * of widgets.
 */
internal class WidgetProvider: WidgetProviderCore() {

    /**
     * Returns a new, fully set-up widget view for widgetInfos, or null when its type has no view
     * here. The view model is built before the type is checked, so an unknown type such as "foo"
     * still costs a model build before null comes back. The dispatcher arguments default to
     * Dispatchers.Default for the view model and Dispatchers.Main for UI work; both are only
     * handed on to getWidgetModel.
     */
    @Suppress("UNUSED_VARIABLE", "CyclomaticComplexMethod")
     fun get(
        widgetMessagingClient: ((RealTimeClientMessage) -> Unit)? = null,
        widgetInfos: WidgetInfos,
        context: Context,
        analyticsService: AnalyticsService,
        configurationOnce: Once<SdkConfiguration>,
        onDismiss: (() -> Unit)?,
        currentProfileOnce: Once<MelmeTixProfile>,
        programRepository: ProgramRepository? = null,
        animationEventsFlow: MutableStateFlow<ViewAnimationEvents>,
        widgetThemeAttributes: WidgetViewThemeAttributes,
        melmeTixEngagementTheme: MelmeTixEngagementTheme?,
        widgetInteractionRepository: WidgetInteractionRepository? = null,
        networkApiClient: NetworkApiClient,
        rewardItemMapCache: Map<String, RewardItem>,
        userProfileRewardDelagate: UserProfileDelegate?,
        dataStoreDelegate: DataStoreDelegate,
        viewModelDispatcher: CoroutineDispatcher = Dispatchers.Default,
        uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
        predictionLottieAnimationPath: ((uri: String) -> String)?,
    ): SpecifiedWidgetView? {
        // Built once and shared with whichever view is picked below. It is never attached to
        // anything when the type falls through to null.
        val viewModel = getWidgetModel(
            widgetMessagingClient,
            widgetInfos,
            analyticsService,
            configurationOnce,
            currentProfileOnce,
            onDismiss,
            programRepository,
            animationEventsFlow,
            widgetInteractionRepository,
            networkApiClient,
            rewardItemMapCache,
            userProfileRewardDelagate,
            dataStoreDelegate,
            predictionLottieAnimationPath,
            viewModelDispatcher,
            uiDispatcher
        )
        log(WidgetProvider::class.java, LogLevel.Debug) { "WidgetProvider: WidgetModel : $viewModel for ${widgetInfos.widgetId},${widgetInfos.type}" }
        // Each recognised WidgetType maps to exactly one view class, and several types share a
        // view. Any value not listed, including whatever fromString gives for an unknown string,
        // reaches the else branch.
        val widgetView: SpecifiedWidgetView? = when (WidgetType.fromString(widgetInfos.type)) {
            WidgetType.ALERT -> {
                // Alert-style views get only the theme, font provider and model, never
                // widgetViewThemeAttributes.
                AlertWidgetView(context).also {
                    // When melmeTixEngagementTheme is null, widgetsTheme and fontFamilyProvider
                    // are set to null rather than left unset. The same holds in every branch.
                    it.widgetsTheme = melmeTixEngagementTheme?.widgets
                    it.fontFamilyProvider = melmeTixEngagementTheme?.fontFamilyProvider
                    it.widgetViewModel = viewModel
                }
            }
            WidgetType.VIDEO_ALERT -> {
                VideoAlertWidgetView(context).also {
                    it.widgetsTheme = melmeTixEngagementTheme?.widgets
                    it.fontFamilyProvider = melmeTixEngagementTheme?.fontFamilyProvider
                    it.widgetViewModel = viewModel
                }
            }
            // Text and image quizzes use the same QuizView; the view gets no separate flag for the
            // variant.
            WidgetType.TEXT_QUIZ, WidgetType.IMAGE_QUIZ -> {
                QuizView(context).also {
                    // Only quiz, prediction, poll, cheer meter, emoji slider, text ask and number
                    // prediction views get widgetThemeAttributes. The other five view classes
                    // never see it.
                    it.widgetViewThemeAttributes = widgetThemeAttributes
                    it.widgetsTheme = melmeTixEngagementTheme?.widgets
                    it.fontFamilyProvider = melmeTixEngagementTheme?.fontFamilyProvider
                    // In every branch widgetViewModel is the last property set, after the theme
                    // fields. New branches should follow the same order so the views all start
                    // from the same state.
                    it.widgetViewModel = viewModel
                }
            }
            // Base and follow-up prediction types, text or image, all map to PredictionView.
            WidgetType.IMAGE_PREDICTION,
            WidgetType.IMAGE_PREDICTION_FOLLOW_UP,
            WidgetType.TEXT_PREDICTION,
            WidgetType.TEXT_PREDICTION_FOLLOW_UP -> {
                PredictionView(context).also {
                    it.widgetViewThemeAttributes = widgetThemeAttributes
                    it.widgetsTheme = melmeTixEngagementTheme?.widgets
                    it.fontFamilyProvider = melmeTixEngagementTheme?.fontFamilyProvider
                    it.widgetViewModel = viewModel
                }
            }
            WidgetType.TEXT_POLL, WidgetType.IMAGE_POLL -> {
                PollView(context).also {
                    it.widgetViewThemeAttributes = widgetThemeAttributes
                    it.widgetsTheme = melmeTixEngagementTheme?.widgets
                    it.fontFamilyProvider = melmeTixEngagementTheme?.fontFamilyProvider
                    it.widgetViewModel = viewModel
                }
            }
            // A points tutorial is built from this provider like any other widget type, with the
            // same model wiring.
            WidgetType.POINTS_TUTORIAL -> {
                PointsTutorialView(context).also {
                    it.widgetsTheme = melmeTixEngagementTheme?.widgets
                    it.fontFamilyProvider = melmeTixEngagementTheme?.fontFamilyProvider
                    it.widgetViewModel = viewModel
                }
            }
            WidgetType.COLLECT_BADGE -> {
                CollectBadgeWidgetView(context).also {
                    it.widgetsTheme = melmeTixEngagementTheme?.widgets
                    it.fontFamilyProvider = melmeTixEngagementTheme?.fontFamilyProvider
                    it.widgetViewModel = viewModel
                }
            }
            WidgetType.CHEER_METER -> {
                CheerMeterView(context).also {
                    it.widgetsTheme = melmeTixEngagementTheme?.widgets
                    it.fontFamilyProvider = melmeTixEngagementTheme?.fontFamilyProvider
                    // Here, and for the emoji slider, the theme attributes are set after the theme
                    // fields rather than before. Even so, they still come before the view model.
                    it.widgetViewThemeAttributes = widgetThemeAttributes
                    it.widgetViewModel = viewModel
                }
            }
            // IMAGE_SLIDER is the type that selects the emoji slider view.
            WidgetType.IMAGE_SLIDER -> {
                EmojiSliderWidgetView(context).also {
                    it.widgetsTheme = melmeTixEngagementTheme?.widgets
                    it.fontFamilyProvider = melmeTixEngagementTheme?.fontFamilyProvider
                    it.widgetViewThemeAttributes = widgetThemeAttributes
                    it.widgetViewModel = viewModel
                }
            }
            WidgetType.SOCIAL_EMBED -> {
                SocialEmbedWidgetView(context).also {
                    it.widgetsTheme = melmeTixEngagementTheme?.widgets
                    it.fontFamilyProvider = melmeTixEngagementTheme?.fontFamilyProvider
                    it.widgetViewModel = viewModel
                }
            }
            WidgetType.TEXT_ASK -> {
                TextAskView(context).also {
                    it.widgetViewThemeAttributes = widgetThemeAttributes
                    it.widgetsTheme = melmeTixEngagementTheme?.widgets
                    it.fontFamilyProvider = melmeTixEngagementTheme?.fontFamilyProvider
                    it.widgetViewModel = viewModel
                }
            }
            // All four number prediction variants, base or follow-up and text or image, share
            // NumberPredictionView.
            WidgetType.TEXT_NUMBER_PREDICTION,
            WidgetType.TEXT_NUMBER_PREDICTION_FOLLOW_UP,
            WidgetType.IMAGE_NUMBER_PREDICTION,
            WidgetType.IMAGE_NUMBER_PREDICTION_FOLLOW_UP
            -> {
                NumberPredictionView(context).also {
                    it.widgetViewThemeAttributes = widgetThemeAttributes
                    it.widgetsTheme = melmeTixEngagementTheme?.widgets
                    it.fontFamilyProvider = melmeTixEngagementTheme?.fontFamilyProvider
                    it.widgetViewModel = viewModel
                }
            }
            else -> {
                // Null here means no id or info is set below, and the caller gets null back.
                null
            }
        }
        // fromString is evaluated again just for this message; its result is not reused from the
        // when above.
        log(WidgetProvider::class.java, LogLevel.Debug) { "WidgetProvider: Widget created from provider, type: ${WidgetType.fromString(widgetInfos.type)}" }
        log(WidgetProvider::class.java, LogLevel.Debug) { "WidgetProvider: WidgetView Created: $widgetView" }

        // The id is assigned only after the view and its model are fully set up, and only when a
        // view exists.
        if (widgetView != null) {
            widgetView.widgetId = widgetInfos.widgetId
        }
        // widgetInfos is attached last and the same view instance is returned. A null view passes
        // through unchanged.
        return widgetView?.also { it.widgetInfos = widgetInfos }
    }
}
