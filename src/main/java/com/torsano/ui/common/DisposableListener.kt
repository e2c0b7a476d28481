package com.torsano.ui.common

import coil.request.Disposable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Request listener that hands the request's [Disposable] to [onDone] once the request has finished,
 * whether it succeeded, failed or was cancelled. The disposable exists only after the request was
 * enqueued, so it is set afterwards.
 */
internal class DisposableListener(private val onDone: (Disposable) -> Unit) : ImageRequest.Listener {

    @Volatile
    var disposable: Disposable? = null

    override fun onSuccess(request: ImageRequest, result: SuccessResult) = done()

    override fun onError(request: ImageRequest, result: ErrorResult) = done()

    override fun onCancel(request: ImageRequest) = done()

    private fun done() {
        disposable?.let(onDone)
    }
}
