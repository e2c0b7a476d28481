/*
 * Declares the asynchronous operations for creating, reading, publishing, deleting and updating
 * widgets and their options. Every method takes its input, mostly as a single request object, and
 * reports back through a callback whose first argument carries the result and whose second carries
 * an error message. Both arguments are nullable, so callers must check which one arrived. Only
 * getWidgets takes a program id and query parameters instead of a request object, and it hands
 * back a list.
 */
package com.melmetix.widget

import com.melmetix.engagementsdk.WidgetsRequestParameters
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.engagementsdk.widget.model.Option
import com.melmetix.engagementsdk.widget.model.Resource

/**
 * PredictionResumeCallback has the same (Resource?, String?) callback shape as the create and get
 * methods here, so those calls can be awaited from a coroutine.
 */
interface MelmeTixWidgetClient {

    fun createTextPrediction(
        request: CreateTextPredictionRequest,
        melmeTixCallback: (Resource?, String?) -> Unit
    )

    fun createImageNumberPrediction(
        request: CreateImageNumberPredictionRequest,
        melmeTixCallback: (Resource?, String?) -> Unit
    )

    fun createImageNumberPredictionFollowUp(
        request: CreateImageNumberPredictionFollowUpRequest,
        melmeTixCallback: (Resource?, String?) -> Unit
    )

    fun createImagePrediction(
        request: CreateImagePredictionRequest,
        melmeTixCallback: (Resource?, String?) -> Unit
    )

    fun createPredictionFollowUpWidget(
        request: CreatePredictionFollowUpWidgetRequest,
        melmeTixCallback: (Resource?, String?) -> Unit
    )

    fun createTextPoll(
        request: CreateTextPollRequest,
        melmeTixCallback: (Resource?, String?) -> Unit
    )

    fun createImagePoll(
        request: CreateImagePollRequest,
        melmeTixCallback: (Resource?, String?) -> Unit
    )

    fun createTextAsk(
        request: CreateTextAskRequest,
        melmeTixCallback: (Resource?, String?) -> Unit
    )

    fun createImageQuiz(
        request: CreateImageQuizRequest,
        melmeTixCallback: (Resource?, String?) -> Unit
    )

    fun createTextQuiz(
        request: CreateTextQuizRequest,
        melmeTixCallback: (Resource?, String?) -> Unit
    )

    fun createAlert(
        request: CreateAlertRequest,
        melmeTixCallback: (Resource?, String?) -> Unit
    )

    fun createCheerMeter(
        request: CreateCheerMeterRequest,
        melmeTixCallback: (Resource?, String?) -> Unit
    )

    fun getWidget(
        request: GetWidgetRequest,
        melmeTixCallback: (Resource?, String?) -> Unit
    )

    /**
     * Unlike the create methods, this result is a PublishWidgetResponse with status and timing
     * fields rather than a Resource.
     */
    fun publishWidget(
        request: PublishWidgetRequest,
        melmeTixCallback: (PublishWidgetResponse?, String?) -> Unit
    )

    fun createRichPost(
        request: CreateRichPostRequest,
        melmeTixCallback: (Resource?, String?) -> Unit
    )

    /**
     * Deletion has no result body, so success arrives as a MelmeTixEmptyResponse.
     */
    fun deleteWidget(
        request: DeleteWidgetRequest,
        melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit
    )

    fun getWidgets(
        programId: String,
        requestParams: WidgetsRequestParameters,
        melmeTixCallback: (List<Resource>?, String?) -> Unit
    )

    /**
     * The three option updates return an Option rather than a whole widget Resource.
     */
    fun updateTextPredictionOption(
        request: UpdateTextPredictionOptions,
        melmeTixCallback: (Option?, String?) -> Unit
    )

    fun updateImageNumberPredictionOption(
        request: UpdateImageNumberPredictionOptionRequest,
        melmeTixCallback: (Option?, String?) -> Unit
    )

    fun updateImagePredictionOption(
        request: UpdateImagePredictionOptions,
        melmeTixCallback: (Option?, String?) -> Unit
    )
}
