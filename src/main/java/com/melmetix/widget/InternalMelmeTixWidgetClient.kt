/*
 * Runs the widget client's create, fetch, publish, delete and option-update operations as HTTP
 * calls through networkApiClient. Each public operation runs inside safeCallBack, whose block
 * receives the current profile and the SDK configuration as a pair. Most create calls POST the
 * serialized request to a URL from the configuration via createWidget. Publish, delete and
 * prediction option updates first fetch the widget and then act on a URL from the server's copy of
 * it. buildWidgetList records the latest list response and replaces widgetInteractionRepository on
 * each call, so that repository is set only after a list has been built.
 */
package com.melmetix.widget

import com.melmetix.BaseClient
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.WidgetsRequestParameters
import com.melmetix.engagementsdk.getWidgetDetailUrl
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.engagementsdk.widget.WidgetType
import com.melmetix.engagementsdk.widget.data.models.PublishedWidgetListResponse
import com.melmetix.engagementsdk.widget.data.respository.WidgetInteractionRepository
import com.melmetix.engagementsdk.widget.model.Option
import com.melmetix.engagementsdk.widget.model.Resource
import com.melmetix.network.NetworkApiClient
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.Once
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * configurationOnce and currentProfileOnce are passed to BaseClient, and buildWidgetList later
 * reads them back through members of that name to build the interaction repository and to load the
 * profile.
 */
internal class InternalMelmeTixWidgetClient(
    configurationOnce: Once<SdkConfiguration>,
    currentProfileOnce: Once<MelmeTixProfile>,
    sdkScope:  CoroutineScope ,
    uiScope: CoroutineScope,
    internal val networkApiClient: NetworkApiClient
) : BaseClient(configurationOnce, currentProfileOnce, sdkScope, uiScope), MelmeTixWidgetClient {
    /**
     * Holds the response from the most recent buildWidgetList call and is overwritten on every
     * call, with null when processResult yields nothing.
     */
    private var publishedWidgetListResponse: PublishedWidgetListResponse? = null
    /**
     * Only buildWidgetList assigns this, with a new repository on each call, so reading it before
     * any list has been built throws UninitializedPropertyAccessException.
     */
    lateinit var widgetInteractionRepository: WidgetInteractionRepository
    override fun publishWidget(
        request: PublishWidgetRequest,
        melmeTixCallback: MelmeTixCallback<PublishWidgetResponse>
    ) {

        // The widget is fetched first because the schedule URL comes from the server copy of the
        // widget, not from the request. If the lookup fails, the callback error becomes a thrown
        // MelmeTixException, and a null error message becomes an empty one.
        safeCallBack(melmeTixCallback) { (profile, _) ->
            val widget = suspendCoroutine<Resource> { continuation ->
                getWidget(GetWidgetRequest(
                    id = request.id,
                    type = request.type
                )) { result, error ->
                    if (result != null) continuation.resume(result)
                    else continuation.resumeWithException(MelmeTixException(error.orEmpty()))
                }
            }

            // The request is sent with PUT to the schedule URL from the fetched widget, and a
            // widget without one fails the whole call.
            widget.scheduleUrl?.let { url ->
                val networkRes = networkApiClient.put(url,
                    request.toJsonString(),
                    profile.accessToken)
                processResult(networkRes)
            } ?: throw MelmeTixException("No Schedule Url")
        }
    }

    override fun deleteWidget(
        request: DeleteWidgetRequest,
        melmeTixCallback: MelmeTixCallback<MelmeTixEmptyResponse>
    ) {
        // Uses the same fetch-then-act pattern as publishWidget, but the DELETE goes to the
        // widget's own url as returned by the server rather than to one built from the request's
        // id.
        safeCallBack(melmeTixCallback) { (profile, _) ->
            val widget = suspendCoroutine<Resource> { continuation ->
                getWidget(GetWidgetRequest(
                    id = request.id,
                    type = request.type
                )) { result, error ->
                    if (result != null) continuation.resume(result)
                    else continuation.resumeWithException(MelmeTixException(error.orEmpty()))
                }
            }

            val url = widget.url
            url.let {
                val networkRes =
                    networkApiClient.delete(url, profile.accessToken)
                processResult(networkRes)
            }
        }
    }

    /**
     * Callers use this entry point directly, and publishWidget, deleteWidget and
     * updatePredictionFollowUp also call it internally, wrapping its callback in suspendCoroutine
     * to get a suspending result.
     */
    override fun getWidget(request: GetWidgetRequest, melmeTixCallback: MelmeTixCallback<Resource>
    ) {

        safeCallBack(melmeTixCallback) { getWidgetDetails(it, request) }
    }

    /**
     * Builds the detail URL from the configuration using the request's id and type, sends a GET
     * with the profile's access token and parses the body with processResult, whose type is
     * inferred here as Resource. createPredictionFollowUpWidget calls this directly because it
     * already holds the pair, so it skips the callback round trip.
     */
    internal suspend fun getWidgetDetails(
        pair: Pair<MelmeTixProfile, SdkConfiguration>,
        request: GetWidgetRequest
    ): Resource {
        val url = pair.second.getWidgetDetailUrl(request.id, request.type)
        val networkRes = networkApiClient.get(url, pair.first.accessToken)
        return processResult(networkRes)
    }

    /**
     * Like the other create methods below, this picks the configuration URL for its widget kind
     * and leaves the POST to createWidget.
     */
    override fun createTextPoll(
        request: CreateTextPollRequest,
        melmeTixCallback: MelmeTixCallback<Resource>
    ) {

        safeCallBack(melmeTixCallback) { (profile, config) ->
            return@safeCallBack createWidget(request,config.textPollUrl,  profile.accessToken)
        }
    }

    override fun createImagePoll(
        request: CreateImagePollRequest,
        melmeTixCallback: MelmeTixCallback<Resource>
    ) {
        safeCallBack(melmeTixCallback) { (profile, config) ->
            return@safeCallBack createWidget(request, config.imagePollUrl, profile.accessToken)
        }
    }

    override fun createAlert(request: CreateAlertRequest, melmeTixCallback: MelmeTixCallback<Resource>) {
        safeCallBack(melmeTixCallback) { (profile, config) ->
            return@safeCallBack createWidget(request, config.alertsUrl, profile.accessToken)
        }    }

    override fun createTextPrediction(
        request: CreateTextPredictionRequest,
        melmeTixCallback: MelmeTixCallback<Resource>
    ) {
        safeCallBack(melmeTixCallback) { (profile, config) ->
            return@safeCallBack createWidget(request, config.textPredictionUrl, profile.accessToken)
        }
    }

    override fun createImagePrediction(
        request: CreateImagePredictionRequest,
        melmeTixCallback: MelmeTixCallback<Resource>
    ) {
        safeCallBack(melmeTixCallback) { (profile, config) ->
            return@safeCallBack createWidget(request, config.imagePredictionUrl, profile.accessToken)
        }
    }

    /**
     * Text and image option updates differ only in the WidgetType they pass on, which ends up in
     * getWidgetDetailUrl when the prediction is fetched.
     */
    override fun updateTextPredictionOption(
        request: UpdateTextPredictionOptions,
        melmeTixCallback: MelmeTixCallback<Option>
    ) {
        safeCallBack(melmeTixCallback) { (profile, _) ->
            updatePredictionFollowUp(
                request.predictionId,
                WidgetType.TEXT_PREDICTION,
                request.optionId,
                request.rewardItemId,
                request.isCorrect,
                request.rewardItemAmount,
                profile.accessToken
            )
        }
    }

    override fun updateImagePredictionOption(
        request: UpdateImagePredictionOptions,
        melmeTixCallback: MelmeTixCallback<Option>
    ) {
        safeCallBack(melmeTixCallback) { (profile, _) ->

            updatePredictionFollowUp(
                request.predictionId,
                WidgetType.IMAGE_PREDICTION,
                request.optionId,
                request.rewardItemId,
                request.isCorrect,
                request.rewardItemAmount,
                profile.accessToken
            )

        }
    }

    /**
     * Posts a follow-up for a text or image prediction to the follow-up URL that the server
     * returns for that prediction, not to a URL from the configuration.
     */
    override fun createPredictionFollowUpWidget(
        request: CreatePredictionFollowUpWidgetRequest,
        melmeTixCallback: MelmeTixCallback<Resource>
    ) {
        safeCallBack(melmeTixCallback) {
            val (profile, _) = it
            // The prediction is fetched before the type check below, so an unsupported widgetType
            // still costs one GET before the call fails.
            val predictionWidget = getWidgetDetails(it,request= GetWidgetRequest(request.widgetId, request.widgetType) )

            predictionWidget.followUpUrl?.let { followUpUrl ->
                // The id key of the body depends on the prediction's type
                val idKey = when (request.widgetType) {
                    WidgetType.TEXT_PREDICTION -> "text_prediction_id"
                    WidgetType.IMAGE_PREDICTION -> "image_prediction_id"
                    else -> throw MelmeTixException("Widget Type Incorrect")
                }
                // For example, a TEXT_PREDICTION with widgetId w1 and correctOptionId o2 produces
                // a body built from the map text_prediction_id to w1 and correct_option_id to o2.
                val networkRes = networkApiClient.post(
                    followUpUrl,
                    mapOf(
                        idKey to request.widgetId,
                        "correct_option_id" to request.correctOptionId
                    ).toJsonString(),
                    profile.accessToken
                )
                processResult(networkRes)
            } ?: throw MelmeTixException("No Follow up url found")
        }
    }

    override fun createTextQuiz(
        request: CreateTextQuizRequest,
        melmeTixCallback: MelmeTixCallback<Resource>
    ) {
        safeCallBack(melmeTixCallback) { (profile, config) ->
            return@safeCallBack createWidget(request, config.textQuizUrl, profile.accessToken)
        }    }

    override fun createImageQuiz(
        request: CreateImageQuizRequest,
        melmeTixCallback: MelmeTixCallback<Resource>
    ) {
        safeCallBack(melmeTixCallback) { (profile, config) ->
            return@safeCallBack createWidget(request, config.imageQuizUrl, profile.accessToken)
        }
    }

    override fun createRichPost(
        request: CreateRichPostRequest,
        melmeTixCallback: MelmeTixCallback<Resource>
    ) {
        safeCallBack(melmeTixCallback) { (profile, config) ->
            return@safeCallBack createWidget(request, config.richPostsUrl, profile.accessToken)
        }
    }

    override fun createCheerMeter(
        request: CreateCheerMeterRequest,
        melmeTixCallback: MelmeTixCallback<Resource>
    ) {
        safeCallBack(melmeTixCallback) { (profile, config) ->
            return@safeCallBack createWidget(request, config.cheerMeterUrl, profile.accessToken)
        }
    }

    override fun createImageNumberPrediction(
        request: CreateImageNumberPredictionRequest,
        melmeTixCallback: MelmeTixCallback<Resource>
    ) {
        safeCallBack(melmeTixCallback) { (profile, config) ->
            return@safeCallBack createWidget(request, config.imageNumberPredictionUrl, profile.accessToken)
        }
    }

    override fun updateImageNumberPredictionOption(
        request: UpdateImageNumberPredictionOptionRequest,
        melmeTixCallback: MelmeTixCallback<Option>
    ) {
        // The destructured values are rejoined with `to` because
        // updateImageNumberPredictionOptionBody takes the profile and configuration as one Pair.
        safeCallBack(melmeTixCallback) { (profile, config) ->
            updateImageNumberPredictionOptionBody(request, (profile to config) )
        }
    }

    /**
     * This follow-up is a plain POST to its own configuration URL, unlike
     * createPredictionFollowUpWidget, which posts to a URL taken from the fetched prediction.
     */
    override fun createImageNumberPredictionFollowUp(
        request: CreateImageNumberPredictionFollowUpRequest,
        melmeTixCallback: MelmeTixCallback<Resource>
    ) {
        safeCallBack(melmeTixCallback) { (profile, config) ->
            return@safeCallBack createWidget(request, config.imageNumberPredictionFollowUpsUrl, profile.accessToken)
        }
    }

    override fun createTextAsk(
        request: CreateTextAskRequest,
        melmeTixCallback: MelmeTixCallback<Resource>
    ) {
        safeCallBack(melmeTixCallback) { (profile, config) ->
            return@safeCallBack createWidget(request, config.textAskUrl, profile.accessToken)
        }
    }

    override fun getWidgets(
        programId: String,
        requestParams: WidgetsRequestParameters?,
        melmeTixCallback: MelmeTixCallback<List<Resource>>
    ) {
        // All of the list work happens in getWidgetsBody, and this block ignores the profile and
        // configuration pair it is given.
        safeCallBack(melmeTixCallback) {
            getWidgetsBody(programId, requestParams)
        }
    }

    /**
     * Fetches the published widgets for a program, records the response, loads the profile's
     * interactions and returns only results whose kind maps to a WidgetType. The kind is tested
     * with a suffix added: a kind of text-poll is looked up as text-poll-created, and any kind
     * containing follow-up, such as text-prediction-follow-up, is looked up as
     * text-prediction-follow-up-updated. A null response gives an empty list.
     */
    internal suspend fun buildWidgetList(
        programId: String,
        url: String,
        params: List<Pair<String, String>> = emptyList()
    ): List<Resource> {

        // This GET passes only the query params and sends no access token.
        val networkRes = networkApiClient.get(url, params = params)
        val listResponse: PublishedWidgetListResponse? = processResult(networkRes)
        publishedWidgetListResponse = listResponse
        // A new repository is built and stored in the field on every call, even for an empty list,
        // so the field always matches the programId of the latest call.
        val repository = WidgetInteractionRepository(
            programId,
            currentProfileOnce,
            configurationOnce,
            networkApiClient
        )
        widgetInteractionRepository = repository
        // Interactions are fetched only when the response has at least one result. The check runs
        // before the kind filter below, so a list whose widgets are all dropped still triggers the
        // fetch.
        if (listResponse?.results.isNullOrEmpty().not()) {
            val profile = currentProfileOnce()
            // String.replace swaps every {profile_id} placeholder in the template for the current
            // profile's id.
            val widgetInteractionUrl =
                listResponse?.widgetInteractionsUrlTemplate?.replace("{profile_id}", profile.id)
                    .orEmpty()

            repository.fetchAndStoreWidgetInteractions(
                widgetInteractionUrl,
                profile.accessToken
            )
        }

        // Keeps only the widgets whose kind maps to a known widget type
        return listResponse?.results?.filter { resource ->
            WidgetType.fromString(
                if (resource.kind.contains(
                        "follow-up"
                    )
                ) "${resource.kind}-updated" else "${resource.kind}-created"
            ) != null
        } ?: emptyList()

    }

    /**
     * Fetches the prediction through getWidget, finds the option whose id equals optionId, and
     * PATCHes that option's url with the option serialized after its three reward fields are
     * replaced.
     */
    private suspend fun updatePredictionFollowUp(
        predictionId: String,
        widgetType: WidgetType,
        optionId: String,
        rewardItemId: String?,
        isCorrect: Boolean?,
        rewardItemAmount: Double?,
        accessToken: String
    ): Option {
        // The coroutine stays suspended until getWidget's callback runs. A null result resumes it
        // with a MelmeTixException carrying the callback's error text.
        val prediction = suspendCoroutine<Resource> { continuation ->
            getWidget(GetWidgetRequest(predictionId, widgetType)) { result, error ->
                if (result != null) continuation.resume(result)
                else continuation.resumeWithException(MelmeTixException(error.orEmpty()))
            }
        }
        // copy overwrites all three fields with the arguments, so a null argument replaces the
        // option's current value with null in the body. A prediction with no options and one with
        // no matching id both end in the same exception.
        return prediction.options?.firstOrNull { it.id == optionId }?.let { option ->
            val networkRes = networkApiClient.patch(
                option.url, option.copy(
                    isCorrect = isCorrect,
                    rewardItemId = rewardItemId,
                    rewardItemAmount = rewardItemAmount
                ).toJsonString(), accessToken
            )

            processResult(networkRes)
        } ?: throw MelmeTixException(message = "No Prediction Option Url")
    }
    
    /**
     * Every create method shares this: it serializes the request object, whatever its type, to
     * JSON, POSTs it with the access token, and returns the parsed Resource.
     */
    private suspend fun createWidget(
        request: Any,
        url: String,
        accessToken: String
    ): Resource {
        val networkRes = networkApiClient.post(
            url,
            request.toJsonString(),
            accessToken
        )
        return processResult(networkRes)
    }
}
