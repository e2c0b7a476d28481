/*
 * Records each HTTP call made through this middleware: before forwarding a request it completes
 * the previous call, then appends the new one and stores the shared list in the request context.
 */
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.complete
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.io.Handler
import aws.smithy.kotlin.runtime.io.middleware.Middleware

/**
 * A middleware that captures [HttpCall]s and stores them in the [HttpOperationContext]'s list of calls
 */
internal class HttpCallMiddleware : Middleware<OperationRequest<HttpRequestBuilder>, HttpCall> {
    private val callList = mutableListOf<HttpCall>()

    override suspend fun <H : Handler<OperationRequest<HttpRequestBuilder>, HttpCall>> handle(
        request: OperationRequest<HttpRequestBuilder>,
        next: H,
    ): HttpCall {
        // The list persists across handle calls on this instance, so the earlier call is completed
        // before the next is made; the first time through, nothing is completed.
        if (callList.isNotEmpty()) callList.last().complete()
        val call = next.call(request)
        callList.add(call)

        request.context[HttpOperationContext.httpCallList] = callList
        return call
    }
}
