package com.melmetix.common.model

/**
 * HTTP method of a request made through the SDK's network client.
 */
enum class RequestType {
    GET,
    POST,
    PUT,
    PATCH,
    DELETE
}
