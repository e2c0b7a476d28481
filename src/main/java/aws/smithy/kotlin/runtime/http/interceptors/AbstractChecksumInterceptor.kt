package aws.smithy.kotlin.runtime.http.interceptors

import aws.smithy.kotlin.runtime.InternalApi
import aws.smithy.kotlin.runtime.client.ProtocolRequestInterceptorContext
import aws.smithy.kotlin.runtime.http.request.HttpRequest

/**
 * Base interceptor that adds a checksum to the request
 * Concrete classes should specify how the checksum should be calculated and where it should be attached to the request
 */
@InternalApi
public abstract class AbstractChecksumInterceptor : HttpInterceptor {

    /**
     * Cache the checksum so that it is only calculated once per interceptor instance
     */
    private var cachedChecksum: String? = null

    override suspend fun modifyBeforeSigning(context: ProtocolRequestInterceptorContext<Any, HttpRequest>): HttpRequest {
        // A null result is not cached, so calculateChecksum runs again on the next call. A
        // non-null checksum is reused for every later call on this instance.
        if (cachedChecksum == null) cachedChecksum = calculateChecksum(context)

        // If applyChecksum returns null, the request passes through unchanged.
        cachedChecksum?.let { return applyChecksum(context, it) ?: context.protocolRequest }
        return context.protocolRequest
    }

    abstract suspend fun calculateChecksum(context: ProtocolRequestInterceptorContext<Any, HttpRequest>): String?

    abstract fun applyChecksum(context: ProtocolRequestInterceptorContext<Any, HttpRequest>, checksum: String): HttpRequest?
}
